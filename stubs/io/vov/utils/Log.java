// Plain stand-in of the video library's log helper: writes to Android's log.
package io.vov.utils;

public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
