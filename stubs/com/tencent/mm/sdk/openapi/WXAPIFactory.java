// Plain stand-in of the WeChat SDK's factory: no WeChat app here, so the API reports it not
// installed and not supported, unless a run or test calls setAppInstalled(true). Registering does
// nothing.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    private static volatile boolean appInstalled;

    /** For runs and tests: whether the WeChat app counts as installed (false by default). */
    public static void setAppInstalled(boolean installed) {
        appInstalled = installed;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return appInstalled;
            }

            @Override
            public boolean isWXAppInstalled() {
                return appInstalled;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return appInstalled;
            }
        };
    }
}
