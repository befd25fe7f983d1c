/*
 * Wires a CouponUnUseFragment to its inflated view. bind finds six views by id in the source: the
 * loading overlay, the coupon list, the empty-state layout, the select button's text and bar, and
 * the loading footer. It casts each view to its field type and assigns it, then reads the
 * no-network text from resources. unbind sets the six view fields to null and leaves the string
 * alone.
 */
package com.minevex.view.viewimpl.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;

public class CouponUnUseFragment$$ViewBinder<T extends CouponUnUseFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Each findRequiredView call fails, naming the quoted field, when its id is not in the
        // source, so every one of these views has to be in the fragment's layout.
        view = finder.findRequiredView(source, R.id.fl_loading_container, "field 'flLoadingContainer'");
        target.flLoadingContainer = (FrameLayout) finder.castView(view, R.id.fl_loading_container, "field 'flLoadingContainer'");
        view = finder.findRequiredView(source, R.id.lv_coupons_unuse, "field 'lvCouponsUnuse'");
        target.lvCouponsUnuse = (ListView) finder.castView(view, R.id.lv_coupons_unuse, "field 'lvCouponsUnuse'");
        view = finder.findRequiredView(source, R.id.rl_coupon_unuse_empty, "field 'rlCouponUnuseEmpty'");
        target.rlCouponUnuseEmpty = (RelativeLayout) finder.castView(view, R.id.rl_coupon_unuse_empty, "field 'rlCouponUnuseEmpty'");
        view = finder.findRequiredView(source, R.id.tv_select_coupons, "field 'tvSelectCoupons'");
        target.tvSelectCoupons = (TextView) finder.castView(view, R.id.tv_select_coupons, "field 'tvSelectCoupons'");
        view = finder.findRequiredView(source, R.id.ll_select_coupons, "field 'llSelectCoupons'");
        target.llSelectCoupons = (LinearLayout) finder.castView(view, R.id.ll_select_coupons, "field 'llSelectCoupons'");
        view = finder.findRequiredView(source, R.id.ll_venue_list_loading, "field 'llVenueListLoading'");
        target.llVenueListLoading = (LinearLayout) finder.castView(view, R.id.ll_venue_list_loading, "field 'llVenueListLoading'");
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        target.tipNoNetwork = res.getString(R.string.def_no_network);
    }

    @Override
    public void unbind(T target) {

        // CouponUnUseFragment.onDestroyView reaches this through ButterKnife.unbind, so the
        // fragment stops holding the views once its view is destroyed.
        target.flLoadingContainer = null;
        target.lvCouponsUnuse = null;
        target.rlCouponUnuseEmpty = null;
        target.tvSelectCoupons = null;
        target.llSelectCoupons = null;
        target.llVenueListLoading = null;
    }
}
