/*
 * Shows and hides one loading popup held in a single static PopupWindow, so only one is tracked at
 * a time. Hiding keeps the reference, and the next show builds a new window because the old one is
 * no longer showing.
 */
package com.minevex.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.mitanor.coolplay.R;

public class LoadingManager {
    private static PopupWindow pw;

    /**
     * 显示加载动画
     */
    public static void showLoadingAnim(Context context, View view) {
        if (pw == null || !pw.isShowing()) {
            View popview = LayoutInflater.from(context).inflate(R.layout.popupwindow, null);
            pw = new PopupWindow(popview, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            // The context must be an Activity, because it is cast to read the display size.
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;

            // With a 1080-pixel-wide screen at density 3, x is 540 - 60 = 480. The popup's left
            // edge therefore sits 20 dp left of centre, and its top sits at half the screen
            // height.
            int x = (int) (width / 2 - 20 * dm.density);
            int y = height / 2;
            pw.setBackgroundDrawable(new BitmapDrawable());
            pw.setFocusable(false);
            pw.setOutsideTouchable(false);
            pw.showAtLocation(view, Gravity.TOP | Gravity.LEFT, x, y);
        }
    }

    /**
     * 隐藏加载动画
     */
    public static void hideLoadingAnim() {
        if (pw != null && pw.isShowing()) {
            pw.dismiss();
        }
    }
}
