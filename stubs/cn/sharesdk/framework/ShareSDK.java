// Plain stand-in of the ShareSDK entry point (share and third-party sign-in): no network. Nobody is
// signed in unless a run or test calls setSignedInUser; see Platform for what the calls answer.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class ShareSDK {

    private static final HashMap<String, Platform> PLATFORMS = new HashMap<String, Platform>();
    private static PlatformDb signedInUser;

    public static void initSDK(Context context) {
    }

    public static synchronized Platform getPlatform(String name) {
        Platform plat = PLATFORMS.get(name);
        if (plat == null) {
            plat = new Platform(name);
            PLATFORMS.put(name, plat);
        }
        return plat;
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static void removeCookieOnAuthorize(boolean remove) {
    }

    public static void deleteCache() {
    }

    public static void setPlatformDevInfo(String platform, HashMap<String, Object> info) {
    }

    /** For runs and tests: the user that a sign-in reports (null: sign-in is cancelled). */
    public static synchronized void setSignedInUser(String userId, String userName, String userIcon, String token) {
        signedInUser = userId == null ? null : new PlatformDb(userId, userName, userIcon, token);
    }

    static synchronized PlatformDb signedInUser() {
        return signedInUser;
    }
}
