/*
 * Connects FwShareFragment's five annotated fields, four image buttons and one cancel row, to
 * views in the inflated layout and clears them again. bind finds each required id and casts the
 * view to the field's type, and unbind nulls the same five fields.
 */
package com.minevex.view.viewimpl.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;

public class FwShareFragment$$ViewBinder<T extends com.minevex.view.viewimpl.fragment.FwShareFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id, or a view of another type, stops binding with an error that names the field,
    // such as 'ivFrameworkWeixinRoom'.
    view = (View) finder.findRequiredView(source, R.id.iv_framework_weixin_room, "field 'ivFrameworkWeixinRoom'");
    target.ivFrameworkWeixinRoom = (ImageView) finder.castView(view, R.id.iv_framework_weixin_room, "field 'ivFrameworkWeixinRoom'");
    view = (View) finder.findRequiredView(source, R.id.iv_framework_weixin_chat, "field 'ivFrameworkWeixinChat'");
    target.ivFrameworkWeixinChat = (ImageView) finder.castView(view, R.id.iv_framework_weixin_chat, "field 'ivFrameworkWeixinChat'");
    view = (View) finder.findRequiredView(source, R.id.iv_framework_weibo, "field 'ivFrameworkWeibo'");
    target.ivFrameworkWeibo = (ImageView) finder.castView(view, R.id.iv_framework_weibo, "field 'ivFrameworkWeibo'");
    view = (View) finder.findRequiredView(source, R.id.iv_framework_cancel, "field 'ivFrameworkCancel'");
    target.ivFrameworkCancel = (ImageView) finder.castView(view, R.id.iv_framework_cancel, "field 'ivFrameworkCancel'");
    view = (View) finder.findRequiredView(source, R.id.ll_framework_cancel, "field 'llFrameworkCancel'");
    target.llFrameworkCancel = (LinearLayout) finder.castView(view, R.id.ll_framework_cancel, "field 'llFrameworkCancel'");
  }

  /**
   * After this the fragment must not touch these fields until bind runs again.
   */
  @Override public void unbind(T target) {
    target.ivFrameworkWeixinRoom = null;
    target.ivFrameworkWeixinChat = null;
    target.ivFrameworkWeibo = null;
    target.ivFrameworkCancel = null;
    target.llFrameworkCancel = null;
  }
}
