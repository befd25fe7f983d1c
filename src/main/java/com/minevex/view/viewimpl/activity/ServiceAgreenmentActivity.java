/*
 * Shows the page named by the intent's "url" extra in a web view taken from the ads detail layout,
 * with that layout's back, share and container views hidden. onSubCreate normalises the address,
 * init hides the views and applies web settings, and bind loads the page. The back key walks web
 * history before leaving.
 */
package com.minevex.view.viewimpl.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.gloable.CornApplication;
import com.minevex.util.WebSettingBuilder;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.mitanor.coolplay.R;
import com.umeng.message.PushAgent;

import java.util.List;

public class ServiceAgreenmentActivity extends BaseActivity {

    @Bind(R.id.webView)
    WebView webView;

    private String url;
    ButterKnife.Action<View> HIDE = new ButterKnife.Action<View>() {
        @Override
        public void apply(View view, int i) {
            view.setVisibility(View.GONE);
        }
    };
    @Bind({R.id.ll_ads_back, R.id.ll_ads_share, R.id.fl_ads_container})
    List<View> viewList;

    @Override
    public void onSubCreate(Bundle savedInstanceState) {

        setContentView(R.layout.ads_detail);
        ButterKnife.bind(this);

        CornApplication.getInstance().addActivity(this);
        PushAgent.getInstance(this).onAppStart();

        url = getIntent().getStringExtra("url");
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
    }

    @Override
    public void init() {
        ButterKnife.apply(viewList, HIDE);
        WebSettingBuilder.buildSetting(webView.getSettings());
    }

    @Override
    public void bind() {
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading in the same view keeps followed links inside this
                // web view.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // With no history left, the window's view tree is emptied before the default back
                // handling runs.
                ViewGroup view = (ViewGroup) getWindow().getDecorView();
                view.removeAllViews();
            }
            return super.onKeyDown(keyCode, event);
        }
    }

}
