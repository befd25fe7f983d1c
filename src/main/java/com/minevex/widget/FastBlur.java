package com.minevex.widget;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap in memory: two rounds of a running box average, across and then down, with
 * the edge pixels repeated past the borders.
 */
public class FastBlur {

    /**
     * Returns the blurred bitmap: the given one when it may be reused and is mutable, else a
     * copy. A radius under 1 leaves the pixels as they are.
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        // Only a mutable bitmap takes setPixels, so an immutable one is always copied as
        // ARGB_8888, even when reuse is allowed.
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
                ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        // Each round is a horizontal pass into tmp, then a vertical pass back into pix, so after
        // both rounds the result is in pix.
        for (int round = 0; round < 2; round++) {
            boxBlur(pix, tmp, h, w, w, 1, radius);
            boxBlur(tmp, pix, w, h, 1, w, radius);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Averages each of the lines (len pixels, step apart; lines lineStep apart) over 2r+1 pixels. */
    private static void boxBlur(int[] in, int[] out, int lines, int len, int lineStep, int step, int r) {
        // The window is 2r+1 pixels wide: with r = 2, div = 5 and each output is the mean of five
        // pixels.
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, red = 0, g = 0, b = 0;
            // Offsets below 0 clamp to the first pixel, so with r = 2 the starting sum counts
            // pixel 0 three times.
            for (int k = -r; k <= r; k++) {
                int p = in[base + clamp(k, len) * step];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] = (a / div) << 24 | (red / div) << 16 | (g / div) << 8 | (b / div);
                // The window slides by adding the pixel entering at i+r+1 and dropping the one
                // leaving at i-r, both clamped to the line's ends.
                int pIn = in[base + clamp(i + r + 1, len) * step];
                int pOut = in[base + clamp(i - r, len) * step];
                a += (pIn >>> 24) - (pOut >>> 24);
                red += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
