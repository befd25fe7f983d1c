package com.minevex.util;

import android.webkit.WebSettings;

/**
 * Settings of the app's web pages (blogs, activities, the service agreement): script and storage
 * on, pages fitted to the screen.
 */
public class WebSettingBuilder {

    public static void buildSetting(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        // WebView leaves localStorage off unless this is enabled.
        settings.setDomStorageEnabled(true);
        // Together with overview mode, pages load zoomed out to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
    }
}
