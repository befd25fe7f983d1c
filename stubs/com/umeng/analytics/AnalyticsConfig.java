// Plain stand-in of the UMeng analytics SDK's settings: nothing is sent, so nothing to set.
package com.umeng.analytics;

public class AnalyticsConfig {

    public static void enableEncrypt(boolean enable) {
    }
}
