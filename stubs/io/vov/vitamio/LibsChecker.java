// Plain stand-in of the video library's start-up check: there are no native libraries to check,
// so the check passes.
package io.vov.vitamio;

import android.app.Activity;

public class LibsChecker {

    public static boolean checkVitamioLibs(Activity activity) {
        return true;
    }
}
