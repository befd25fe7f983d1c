/*
 * Binds ForgetStep1Fragment's button and phone input by id, then loads its two tip strings from
 * the resources of the source's context.
 */
package com.minevex.view.viewimpl.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.view.widget.LoginInputView;
import com.mitanor.coolplay.R;

public class ForgetStep1Fragment$$ViewBinder<T extends ForgetStep1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_complete_1, "field 'btnComplete1'");
    target.btnComplete1 = finder.castView(view, R.id.btn_complete_1, "field 'btnComplete1'");
    view = finder.findRequiredView(source, R.id.input_phonenum, "field 'inputPhonenum'");
    target.inputPhonenum = finder.castView(view, R.id.input_phonenum, "field 'inputPhonenum'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    // The strings are read once at bind time, from the resources current at that moment.
    target.tipForgetPhone = res.getString(R.string.tip_forget_phone);
    target.tipForgetError = res.getString(R.string.tip_forget_error);
  }

  /**
   * Only the two view fields are cleared; the tip strings stay set because they hold no view
   * references.
   */
  @Override public void unbind(T target) {
    target.btnComplete1 = null;
    target.inputPhonenum = null;
  }
}
