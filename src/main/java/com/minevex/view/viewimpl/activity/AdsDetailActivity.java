/*
 * Shows a page in a WebView with a back button and a share menu that opens and closes. init reads
 * the page url and the share title, description, image and share url from the launching intent,
 * and fills an empty title or description from bound string resources. bind wires the buttons and
 * loads the page. The views bound in onSubCreate are used by init, and the url set by init is
 * loaded in bind, so the three must run in that order. The isShowing flag, kept in step with the
 * menu container's visibility, is shared by the share toggle and the back key.
 */
package com.minevex.view.viewimpl.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.minevex.gloable.CornApplication;
import com.minevex.util.StringUtils;
import com.minevex.util.WebSettingBuilder;
import com.minevex.view.manager.ShareManager;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.mitanor.coolplay.R;
import com.umeng.message.PushAgent;

public class AdsDetailActivity extends BaseActivity {

    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.ll_ads_back)
    LinearLayout llAdsBack;
    @Bind(R.id.ll_ads_share)
    LinearLayout llAdsShare;
    @Bind(R.id.iv_share_weixin_room)
    ImageView ivShareWeixinRoom;
    @Bind(R.id.iv_share_weixin_chat)
    ImageView ivShareWeixinChat;
    @Bind(R.id.iv_share_weibo)
    ImageView ivShareWeibo;
    @Bind(R.id.iv_share_cancel)
    ImageView ivShareCancel;
    @Bind(R.id.fl_ads_container)
    FrameLayout flAdsContainer;

    @BindString(R.string.def_ads_shr_title)
    String defShrTitle;
    @BindString(R.string.def_ads_shr_content)
    String defShrContent;

    /**
     * Page address after init has added a scheme if needed; it is loaded once, in bind.
     */
    private String url;
    private String shareImg;
    private String shareDesc;
    private String shareName;
    private String shrurl;

    /**
     * True while flAdsContainer is VISIBLE; only showShareMenu and hideShareMenu change it.
     */
    private boolean isShowing;

    @Override
    public void onSubCreate(Bundle savedInstanceState) {
        CornApplication.getInstance().addActivity(this);
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.ads_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        url = getIntent().getStringExtra("url");

        //分享标题
        shareName = getIntent().getStringExtra("name");
        // When StringUtils.isEmpty reports the extra empty, the default title bound from resources
        // is used instead; the image and share url get no such default.
        if (StringUtils.isEmpty(shareName)) {
            shareName = defShrTitle;
        }

        //分享背景图片
        shareImg = getIntent().getStringExtra("image");

        //分享描述
        shareDesc = getIntent().getStringExtra("desc");
        if (StringUtils.isEmpty(shareDesc)) {
            shareDesc = defShrContent;
        }

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        //要分享的页面url
        shrurl = getIntent().getStringExtra("shrurl");

        WebSettingBuilder.buildSetting(webView.getSettings());
    }

    @Override
    public void bind() {
        llAdsBack.setOnClickListener((v) -> finish());
        // The same button opens or closes the menu, depending on isShowing.
        llAdsShare.setOnClickListener((v) -> {
            if (isShowing)
                hideShareMenu();
            else
                showShareMenu();
        });

        // Each share icon shares first and then closes the menu.
        ivShareWeixinRoom.setOnClickListener((v) -> {
            shareWechatRoom();
            hideShareMenu();
        });

        ivShareWeixinChat.setOnClickListener((v) -> {
            shareWechat();
            hideShareMenu();
        });

        ivShareWeibo.setOnClickListener((v) -> {
            shareSina();
            hideShareMenu();
        });

        ivShareCancel.setOnClickListener((v) -> hideShareMenu());

        webView.loadUrl(url);
        // Returning true after loading the link in this same WebView keeps navigation inside the
        // screen and adds to the WebView history that the back key walks through.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void showShareMenu() {
        flAdsContainer.setVisibility(View.VISIBLE);
        isShowing = true;
    }

    private void hideShareMenu() {
        flAdsContainer.setVisibility(View.GONE);
        isShowing = false;
    }

    private void shareSina() {
        // A new ShareManager is built for each share; none is kept between clicks.
        ShareManager shareManager = new ShareManager(this);
        shareManager.shareSina(shareImg, shrurl, shareName, shareDesc);
    }

    private void shareWechat() {
        ShareManager shareManager = new ShareManager(this);
        // Unlike shareSina, the two chat shares take the description before the url and pass
        // shrurl in two parameter slots.
        shareManager.shareWeChat(shareImg, shareDesc, shrurl, shrurl, shareName);
    }

    private void shareWechatRoom() {
        ShareManager shareManager = new ShareManager(this);
        shareManager.shareWeChatRoom(shareImg, shareDesc, shrurl, shrurl, shareName);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With web history, back goes back one page. Otherwise an open menu is closed, or else the
        // window's views are removed and the screen finishes. Other keys go to the default
        // handling; the back key returns true, so it never
        // reaches the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
        } else if (isShowing) {
            hideShareMenu();
        } else {
            ViewGroup view = (ViewGroup) getWindow().getDecorView();
            view.removeAllViews();
            finish();
        }
        return true;
    }
}
