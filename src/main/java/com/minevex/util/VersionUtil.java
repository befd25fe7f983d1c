/*
 * Reads the app's own version name and decides whether a server version string is newer than the
 * local one. A saved temp_version preference, when set, replaces the local version in the
 * comparison.
 */
package com.minevex.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersionUtil {

    /**
     * Returns this package's versionName from PackageManager, or an empty string if the package
     * lookup fails.
     */
    public static String getVersion(Context context) {
        String version = "";
        PackageManager pm = context.getPackageManager();
        // PackageManager可以检索与包相关的各种各样的信息
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // 根据应用的包名得到应用详细信息
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * localV is used only while the temp_version preference is missing or "0"; any other saved
     * value is compared instead.
     */
    public static boolean compareVersion(Context context, String serverV,
                                         String localV) {
        String tempVersion = PFUtils.getPrefString(context, "temp_version",
                "0");
        boolean bCompare = false;
        if (tempVersion.equals("0")) {
            bCompare = compare(serverV, localV);
        } else {
            bCompare = compare(serverV, tempVersion);
        }
        return bCompare;
    }

    /**
     * True only when serverV is strictly newer, comparing the first three dot-separated parts as
     * integers in order: "1.2.10" against "1.2.9" gives true at the third part because 10 > 9, and
     * equal versions give false. Both strings need at least three numeric parts or parsing throws,
     * and parts past the third are ignored.
     */
    public static boolean compare(String serverV, String localV) {
        String[] sArr = serverV.split("\\.");
        String[] lArr = localV.split("\\.");

        int s1 = Integer.parseInt(sArr[0]);
        int s2 = Integer.parseInt(sArr[1]);
        int s3 = Integer.parseInt(sArr[2]);

        int l1 = Integer.parseInt(lArr[0]);
        int l2 = Integer.parseInt(lArr[1]);
        int l3 = Integer.parseInt(lArr[2]);

        if (s1 > l1) {
            return true;
        } else if (s1 == l1 && s2 > l2) {
            return true;
        } else if (s1 == l1 && s2 == l2 && s3 > l3) {
            return true;
        } else {
            return false;
        }
    }
}
