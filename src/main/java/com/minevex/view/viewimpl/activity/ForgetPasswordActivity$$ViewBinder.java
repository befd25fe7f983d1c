/*
 * Binds the single header view of the forget-password screen and clears it again on unbind.
 */
package com.minevex.view.viewimpl.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
  }

  @Override public void unbind(T target) {
    target.header = null;
  }
}
