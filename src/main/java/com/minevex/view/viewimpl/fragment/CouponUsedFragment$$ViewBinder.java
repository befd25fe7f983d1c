/*
 * Wires a CouponUsedFragment to its layout for Butter Knife. bind looks up four views by id, casts
 * each one to its field's widget type and assigns it. It then reads the no-network text from the
 * resources of the context behind source. unbind clears the same four view fields.
 */
package com.minevex.view.viewimpl.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;

// Generated code from Butter Knife. Do not modify!
public class CouponUsedFragment$$ViewBinder<T extends com.minevex.view.viewimpl.fragment.CouponUsedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, putting the quoted field
    // description in its message, so each of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.fl_loading_container, "field 'flLoadingContainer'");
    target.flLoadingContainer = (FrameLayout) finder.castView(view, R.id.fl_loading_container, "field 'flLoadingContainer'");
    view = finder.findRequiredView(source, R.id.rl_coupon_unuse_empty, "field 'rlCouponUnuseEmpty'");
    target.rlCouponUnuseEmpty = (RelativeLayout) finder.castView(view, R.id.rl_coupon_unuse_empty, "field 'rlCouponUnuseEmpty'");
    view = finder.findRequiredView(source, R.id.ll_venue_list_loading, "field 'llVenueListLoading'");
    target.llVenueListLoading = (LinearLayout) finder.castView(view, R.id.ll_venue_list_loading, "field 'llVenueListLoading'");
    view = finder.findRequiredView(source, R.id.lv_coupons_unuse, "field 'lvCouponsUnuse'");
    target.lvCouponsUnuse = (ListView) finder.castView(view, R.id.lv_coupons_unuse, "field 'lvCouponsUnuse'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.tipNoNetwork = res.getString(R.string.def_no_network);
  }

  /**
   * Only the view references are cleared; tipNoNetwork keeps its string.
   */
  @Override public void unbind(T target) {
    target.flLoadingContainer = null;
    target.rlCouponUnuseEmpty = null;
    target.llVenueListLoading = null;
    target.lvCouponsUnuse = null;
  }
}
