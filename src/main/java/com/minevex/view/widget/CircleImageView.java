/*
 * Replaces ImageView's own drawing with a single filled circle. On each draw the current drawable
 * is turned into a Bitmap, scaled by a Matrix so it covers the largest centred square inside the
 * padding, and painted through a clamped BitmapShader as a circle inscribed in that square. The
 * Paint and Matrix are reused across draws; the shader is rebuilt each time so it follows the
 * current drawable.
 */
package com.minevex.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its image cropped to the largest circle that fits the view, the image
 * scaled to fill it from the centre (avatars).
 */
public class CircleImageView extends ImageView {

    /**
     * Anti-aliased so the circle's edge is smooth; only its shader changes from draw to draw.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is never called, so nothing is drawn unless this method paints the circle.
        Bitmap bitmap = toBitmap(getDrawable());
        // The content area inside the padding; the circle must fit within it.
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // An empty drawable or a content area with no room leaves the view blank.
        if (bitmap == null || w <= 0 || h <= 0) {
            return;
        }
        float size = Math.min(w, h);
        // The larger of the two ratios makes the bitmap cover the square on both axes. Example:
        // square 100, bitmap 200x100: ratios 0.5 and 1.0, scale 1, so the bitmap is drawn 200x100
        // and its sides overflow.
        float scale = Math.max(size / bitmap.getWidth(), size / bitmap.getHeight());
        // Centres the square in the content area; for content 100x60, size is 60 and left moves in
        // by 20.
        float left = getPaddingLeft() + (w - size) / 2f;
        float top = getPaddingTop() + (h - size) / 2f;
        matrix.setScale(scale, scale);
        // Scale first, then shift so the scaled bitmap's centre lands on the square's centre. In
        // the 200x100 example the x shift is left + (100 - 200) / 2 = left - 50, which shows the
        // middle 100 pixels.
        matrix.postTranslate(left + (size - bitmap.getWidth() * scale) / 2f,
                top + (size - bitmap.getHeight() * scale) / 2f);
        // CLAMP repeats edge pixels past the bitmap's bounds, though the covering scale keeps the
        // circle inside the bitmap.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // The circle's radius is half the square's side, so it touches the square's edges.
        canvas.drawCircle(left + size / 2f, top + size / 2f, size / 2f, paint);
    }

    /**
     * Returns the bitmap behind a BitmapDrawable directly; any other drawable is rendered into a
     * new ARGB_8888 bitmap at its intrinsic size, which happens again on every onDraw call.
     */
    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, so each side is raised to at least 1
        // pixel, the smallest size createBitmap accepts.
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
