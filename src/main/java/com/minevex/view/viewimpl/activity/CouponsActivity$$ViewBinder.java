/*
 * Binds the coupons screen's views, view group and colours onto a CouponsActivity instance, and
 * clears those view references again when unbinding. Each single field is looked up as a required
 * view, then cast to the field's declared type.
 */
package com.minevex.view.viewimpl.activity;

import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;
import com.viewpagerindicator.UnderlinePageIndicator;

public class CouponsActivity$$ViewBinder<T extends com.minevex.view.viewimpl.activity.CouponsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_ckd_back, "field 'llCkdBack'");
    target.llCkdBack = finder.castView(view, R.id.ll_ckd_back, "field 'llCkdBack'");
    view = finder.findRequiredView(source, R.id.tv_coupon_cdk, "field 'tvCouponCdk'");
    target.tvCouponCdk = finder.castView(view, R.id.tv_coupon_cdk, "field 'tvCouponCdk'");
    view = finder.findRequiredView(source, R.id.tv_coupon_unuse, "field 'tvCouponUnuse'");
    target.tvCouponUnuse = finder.castView(view, R.id.tv_coupon_unuse, "field 'tvCouponUnuse'");
    view = finder.findRequiredView(source, R.id.tv_coupon_used, "field 'tvCouponUsed'");
    target.tvCouponUsed = finder.castView(view, R.id.tv_coupon_used, "field 'tvCouponUsed'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    // This group covers the tab container plus three views that are also bound singly above (used
    // tab, indicator, code button), so each of those is looked up twice. The activity hides all
    // four together in one call.
    target.viewList = ButterKnife.Finder.listOf(
        finder.<android.view.View>findRequiredView(source, R.id.ll_coupon_tab_container, "field 'viewList'"), 
        finder.<android.view.View>findRequiredView(source, R.id.tv_coupon_used, "field 'viewList'"), 
        finder.<android.view.View>findRequiredView(source, R.id.indicator, "field 'viewList'"), 
        finder.<android.view.View>findRequiredView(source, R.id.tv_coupon_cdk, "field 'viewList'"));
    // The colours are resolved once at bind time from the source's resources. They are stored as
    // plain ints, so unbind has nothing to clear for them.
    Resources res = finder.getContext(source).getResources();
    target.tcOrange = res.getColor(R.color.tc_orange);
    target.tcBlack = res.getColor(R.color.black);
  }

  /**
   * Only the view references and the view list are nulled; tcOrange and tcBlack keep their values
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.llCkdBack = null;
    target.tvCouponCdk = null;
    target.tvCouponUnuse = null;
    target.tvCouponUsed = null;
    target.indicator = null;
    target.pager = null;
    target.viewList = null;
  }
}
