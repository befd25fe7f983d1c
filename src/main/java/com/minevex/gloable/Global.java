/*
 * Holds process-wide helpers: a long toast on the application context, a lazily cached external
 * storage path, and two click throttles, each keeping its own last-accepted time in a static
 * field.
 */
package com.minevex.gloable;

import android.widget.Toast;

import com.minevex.util.DeviceUtils;

public class Global {

    public static final String DB_NAME = "corn.db";

    public static final boolean IS_RELEASE = true;

    private static final long CLICK_INTERBAL = 700;

    private static final long CLICK_INTERVAL = 700;
    private static final String MAIN_DIRECTORY = "/mitanor/cornassit";
    /**
     * 上一次点击的时间点，用于防止按钮重复点击
     */
    private static long sLastClickTime = 0;

    private static long sLastLeftTopClickTime = 0;

    /**
     * 外部存储主目录
     */
    private static String sExternalMainPath = null;

    public static void showToast(int resId){
        Toast.makeText(CornApplication.getInstance(), resId, Toast.LENGTH_LONG).show();
    }

    public static String getExternalMainPath() {
        // The result is cached only after the SD card path comes back non-null; until then every
        // call asks again and returns an empty string.
        if (sExternalMainPath == null) {
            final String path = DeviceUtils.getSDCardAbsolutePath();
            if (path != null) {
                sExternalMainPath = path + MAIN_DIRECTORY;
            }
        }
        return sExternalMainPath != null ? sExternalMainPath : "";
    }

    public static boolean allowClick() {
        long currentTime = System.currentTimeMillis();
        // Only accepted clicks update the time, so steady tapping cannot extend the block; e.g.
        // with the last accepted click at 1000 ms, a click at 1500 is refused (500 is not over
        // 700) and one at 1800 passes.
        if ((currentTime - sLastClickTime) > CLICK_INTERVAL) {
            sLastClickTime = currentTime;
            return true;
        } else {
            return false;
        }
    }

    public static boolean allowLeftTopClick() {
        long currentTime = System.currentTimeMillis();

        // This throttle has its own timestamp, so a main click and a top-left click within 700 ms
        // of each other both pass.
        if ((currentTime - sLastLeftTopClickTime) > CLICK_INTERVAL) {
            sLastLeftTopClickTime = currentTime;
            return true;
        } else {
            return false;
        }
    }
}
