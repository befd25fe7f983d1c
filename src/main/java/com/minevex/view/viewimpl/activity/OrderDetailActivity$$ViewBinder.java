/*
 * Binds the order detail screen's views and strings onto an OrderDetailActivity. bind looks up
 * each layout view by id, casts it to the field's declared type and stores it on the target, then
 * reads six strings from the resources of the source's context. unbind clears the view fields
 * again, so bind must run before the activity touches those fields and unbind after it stops using
 * them. The quoted text passed with each id names the field and is what ButterKnife reports if a
 * view is missing or has the wrong type.
 */
package com.minevex.view.viewimpl.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.view.widget.CommonActivityHeaderView;
import com.mitanor.coolplay.R;
import com.makeramen.RoundedImageView;

public class OrderDetailActivity$$ViewBinder<T extends com.minevex.view.viewimpl.activity.OrderDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, so a layout lacking any of these ids makes binding
   * fail rather than leaving a null field. castView then checks the view against the field's type;
   * for example, the view with id iv_isUse must be a TextView.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_project, "field 'tvProject'");
    target.tvProject = (TextView) finder.castView(view, R.id.tv_project, "field 'tvProject'");
    view = finder.findRequiredView(source, R.id.iv_isUse, "field 'ivIsUse'");
    target.ivIsUse = (TextView) finder.castView(view, R.id.iv_isUse, "field 'ivIsUse'");
    view = finder.findRequiredView(source, R.id.iv_order_detail_venueimg, "field 'ivOrderDetailVenueimg'");
    target.ivOrderDetailVenueimg = (RoundedImageView) finder.castView(view, R.id.iv_order_detail_venueimg, "field 'ivOrderDetailVenueimg'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = (TextView) finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.tv_order_expired, "field 'tvOrderExpired'");
    target.tvOrderExpired = (TextView) finder.castView(view, R.id.tv_order_expired, "field 'tvOrderExpired'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_expired, "field 'tvOrderDetailExpired'");
    target.tvOrderDetailExpired = (TextView) finder.castView(view, R.id.tv_order_detail_expired, "field 'tvOrderDetailExpired'");
    view = finder.findRequiredView(source, R.id.tv_order_desc, "field 'tvOrderDesc'");
    target.tvOrderDesc = (TextView) finder.castView(view, R.id.tv_order_desc, "field 'tvOrderDesc'");
    view = finder.findRequiredView(source, R.id.ll_cdk_container, "field 'llCdkContainer'");
    target.llCdkContainer = (LinearLayout) finder.castView(view, R.id.ll_cdk_container, "field 'llCdkContainer'");
    view = finder.findRequiredView(source, R.id.tv_detail_process, "field 'tvDetailProcess'");
    target.tvDetailProcess = (TextView) finder.castView(view, R.id.tv_detail_process, "field 'tvDetailProcess'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_playinfo, "field 'tvOrderDetailPlayinfo'");
    target.tvOrderDetailPlayinfo = (TextView) finder.castView(view, R.id.tv_order_detail_playinfo, "field 'tvOrderDetailPlayinfo'");
    view = finder.findRequiredView(source, R.id.tv_order_detail_ticketinfo, "field 'tvOrderDetailTicketinfo'");
    target.tvOrderDetailTicketinfo = (TextView) finder.castView(view, R.id.tv_order_detail_ticketinfo, "field 'tvOrderDetailTicketinfo'");
    view = finder.findRequiredView(source, R.id.tv_buyTime, "field 'tvBuyTime'");
    target.tvBuyTime = (TextView) finder.castView(view, R.id.tv_buyTime, "field 'tvBuyTime'");
    view = finder.findRequiredView(source, R.id.tv_payWay, "field 'tvPayWay'");
    target.tvPayWay = (TextView) finder.castView(view, R.id.tv_payWay, "field 'tvPayWay'");
    view = finder.findRequiredView(source, R.id.tv_orderNumber, "field 'tvOrderNumber'");
    target.tvOrderNumber = (TextView) finder.castView(view, R.id.tv_orderNumber, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = (CommonActivityHeaderView) finder.castView(view, R.id.header, "field 'header'");
    // The string fields are filled only after all views are found, from the same context that
    // supplied the views. They are plain values that do not refer to the view hierarchy.
    Resources res = finder.getContext(source).getResources();
    target.titleOrderDetail = res.getString(R.string.title_order_detail);
    target.tipBuyDate = res.getString(R.string.tip_buy_date);
    target.tipBuyType = res.getString(R.string.tip_buy_type);
    target.tipOrderSerialno = res.getString(R.string.tip_order_serialno);
    target.tipOrderExpired = res.getString(R.string.tip_order_expired);
    target.tipUnused = res.getString(R.string.tip_unused);
  }

  /**
   * Only the fifteen view fields are cleared, which drops the activity's references to its view
   * hierarchy. The six string fields keep their values after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvProject = null;
    target.ivIsUse = null;
    target.ivOrderDetailVenueimg = null;
    target.tvDetail = null;
    target.tvOrderExpired = null;
    target.tvOrderDetailExpired = null;
    target.tvOrderDesc = null;
    target.llCdkContainer = null;
    target.tvDetailProcess = null;
    target.tvOrderDetailPlayinfo = null;
    target.tvOrderDetailTicketinfo = null;
    target.tvBuyTime = null;
    target.tvPayWay = null;
    target.tvOrderNumber = null;
    target.header = null;
  }
}
