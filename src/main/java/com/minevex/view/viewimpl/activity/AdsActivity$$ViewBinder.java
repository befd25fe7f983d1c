/*
 * Fills AdsActivity's four annotated fields: the pager, the circle indicator, the close button and
 * the container frame. bind finds each view by id with findRequiredView, which fails if the id is
 * missing from the layout, then casts it to the field type. unbind sets all four references back
 * to null, so the activity must not touch them after unbinding.
 */
package com.minevex.view.viewimpl.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.mitanor.coolplay.R;
import com.viewpagerindicator.CirclePageIndicator;

public class AdsActivity$$ViewBinder<T extends AdsActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_ads_pager, "field 'vpAdsPager'");
    target.vpAdsPager = finder.castView(view, R.id.vp_ads_pager, "field 'vpAdsPager'");
    view = finder.findRequiredView(source, R.id.ads_indicator, "field 'adsIndicator'");
    target.adsIndicator = finder.castView(view, R.id.ads_indicator, "field 'adsIndicator'");
    view = finder.findRequiredView(source, R.id.iv_act_close, "field 'ivActClose'");
    target.ivActClose = finder.castView(view, R.id.iv_act_close, "field 'ivActClose'");
    view = finder.findRequiredView(source, R.id.ll_ads_container, "field 'llAdsContainer'");
    target.llAdsContainer = finder.castView(view, R.id.ll_ads_container, "field 'llAdsContainer'");
  }

  /**
   * Clearing the references stops the target from holding views after unbind.
   */
  @Override public void unbind(T target) {
    target.vpAdsPager = null;
    target.adsIndicator = null;
    target.ivActClose = null;
    target.llAdsContainer = null;
  }
}
