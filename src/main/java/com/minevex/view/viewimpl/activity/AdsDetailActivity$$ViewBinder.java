/*
 * Binds AdsDetailActivity's views and default share strings. bind looks up each required view by
 * id in source and casts it into the matching target field, then reads two string resources from
 * the source's context. unbind clears only the view fields, so the two strings keep their values.
 * The activity calls this through ButterKnife.bind(this) in onSubCreate, after setContentView, so
 * every id here must exist in that layout.
 */
package com.minevex.view.viewimpl.activity;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;

public class AdsDetailActivity$$ViewBinder<T extends com.minevex.view.viewimpl.activity.AdsDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the inflated layout; the quoted field
        // text only names the field in that error message.
        view = (View) finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
        view = (View) finder.findRequiredView(source, R.id.ll_ads_back, "field 'llAdsBack'");
        target.llAdsBack = finder.castView(view, R.id.ll_ads_back, "field 'llAdsBack'");
        view = (View) finder.findRequiredView(source, R.id.ll_ads_share, "field 'llAdsShare'");
        target.llAdsShare = finder.castView(view, R.id.ll_ads_share, "field 'llAdsShare'");
        view = (View) finder.findRequiredView(source, R.id.iv_share_weixin_room, "field 'ivShareWeixinRoom'");
        target.ivShareWeixinRoom = finder.castView(view, R.id.iv_share_weixin_room, "field 'ivShareWeixinRoom'");
        view = (View) finder.findRequiredView(source, R.id.iv_share_weixin_chat, "field 'ivShareWeixinChat'");
        target.ivShareWeixinChat = finder.castView(view, R.id.iv_share_weixin_chat, "field 'ivShareWeixinChat'");
        view = (View) finder.findRequiredView(source, R.id.iv_share_weibo, "field 'ivShareWeibo'");
        target.ivShareWeibo = finder.castView(view, R.id.iv_share_weibo, "field 'ivShareWeibo'");
        view = (View) finder.findRequiredView(source, R.id.iv_share_cancel, "field 'ivShareCancel'");
        target.ivShareCancel = finder.castView(view, R.id.iv_share_cancel, "field 'ivShareCancel'");
        view = (View) finder.findRequiredView(source, R.id.fl_ads_container, "field 'flAdsContainer'");
        target.flAdsContainer = finder.castView(view, R.id.fl_ads_container, "field 'flAdsContainer'");
        // Resources come from the source's context, so these strings follow that context's locale
        // and configuration.
        Resources res = finder.getContext(source).getResources();
        target.defShrTitle =res.getString(R.string.def_ads_shr_title);
        target.defShrContent =res.getString(R.string.def_ads_shr_content);
    }

    /**
     * Nulling the fields drops the references to the layout's views; any code reading them after
     * this gets null.
     */
    @Override
    public void unbind(T target) {
        target.webView = null;
        target.llAdsBack = null;
        target.llAdsShare = null;
        target.ivShareWeixinRoom = null;
        target.ivShareWeixinChat = null;
        target.ivShareWeibo = null;
        target.ivShareCancel = null;
        target.flAdsContainer = null;
    }
}
