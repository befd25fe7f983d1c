/*
 * Binds the web view and, in the listed order, the back control, share control and ads container
 * into the activity's list. Each lookup is required, so a layout missing any of these ids fails at
 * bind time; unbind clears both fields.
 */
package com.minevex.view.viewimpl.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;

public class ServiceAgreenmentActivity$$ViewBinder<T extends com.minevex.view.viewimpl.activity.ServiceAgreenmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.<WebView>castView(view, R.id.webView, "field 'webView'");
    target.viewList = ButterKnife.Finder.listOf(
        finder.<View>findRequiredView(source, R.id.ll_ads_back, "field 'viewList'"),
        finder.<View>findRequiredView(source, R.id.ll_ads_share, "field 'viewList'"),
        finder.<View>findRequiredView(source, R.id.fl_ads_container, "field 'viewList'")
      );
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.viewList = null;
  }
}
