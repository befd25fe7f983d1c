/*
 * Fills and clears the ten bound view fields of FrameWorkActivity. bind looks up each required
 * view by resource id in source and casts it into the matching field. unbind sets the same ten
 * fields back to null. ButterKnife.bind(this) in the activity is what drives bind.
 */
package com.minevex.view.viewimpl.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;

/**
 * The type bound lets this binder serve FrameWorkActivity or a subclass of it. The target's fields
 * are package-private, so the binder assigns them directly.
 */
public class FrameWorkActivity$$ViewBinder<T extends com.minevex.view.viewimpl.activity.FrameWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if source has no view with this id,
    // so binding stops at the first missing view. castView then checks the found view against the
    // field's type.
    view = finder.findRequiredView(source, R.id.iv_boutique, "field 'ivBoutique'");
    target.ivBoutique = finder.castView(view, R.id.iv_boutique, "field 'ivBoutique'");
    view = finder.findRequiredView(source, R.id.ll_menu_boutique, "field 'llMenuBoutique'");
    target.llMenuBoutique = finder.castView(view, R.id.ll_menu_boutique, "field 'llMenuBoutique'");
    view = finder.findRequiredView(source, R.id.iv_discovery, "field 'ivDiscovery'");
    target.ivDiscovery = finder.castView(view, R.id.iv_discovery, "field 'ivDiscovery'");
    view = finder.findRequiredView(source, R.id.ll_menu_discovery, "field 'llMenuDiscovery'");
    target.llMenuDiscovery = finder.castView(view, R.id.ll_menu_discovery, "field 'llMenuDiscovery'");
    view = finder.findRequiredView(source, R.id.iv_order, "field 'ivOrder'");
    target.ivOrder = finder.castView(view, R.id.iv_order, "field 'ivOrder'");
    view = finder.findRequiredView(source, R.id.ll_menu_order, "field 'llMenuOrder'");
    target.llMenuOrder = finder.castView(view, R.id.ll_menu_order, "field 'llMenuOrder'");
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'ivSetting'");
    target.ivSetting = finder.castView(view, R.id.iv_setting, "field 'ivSetting'");
    view = finder.findRequiredView(source, R.id.ll_menu_me, "field 'llMenuMe'");
    target.llMenuMe = finder.castView(view, R.id.ll_menu_me, "field 'llMenuMe'");
    view = finder.findRequiredView(source, R.id.tv_alert_message, "field 'tvAlertMessage'");
    target.tvAlertMessage = finder.castView(view, R.id.tv_alert_message, "field 'tvAlertMessage'");
    view = finder.findRequiredView(source, R.id.tv_alert_setting, "field 'tvAlertSetting'");
    target.tvAlertSetting = finder.castView(view, R.id.tv_alert_setting, "field 'tvAlertSetting'");
  }

  @Override
  public void unbind(T target) {
    // Drops every view reference that bind set, so the target holds no views after unbinding.
    target.ivBoutique = null;
    target.llMenuBoutique = null;
    target.ivDiscovery = null;
    target.llMenuDiscovery = null;
    target.ivOrder = null;
    target.llMenuOrder = null;
    target.ivSetting = null;
    target.llMenuMe = null;
    target.tvAlertMessage = null;
    target.tvAlertSetting = null;
  }
}
