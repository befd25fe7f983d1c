/*
 * Connects ForgetStep2Fragment's annotated fields to the views of an inflated layout and clears
 * them again. bind looks up four required views by id, casts each to its field's type, and reads
 * one string resource through the source's context. unbind nulls only the four view fields and
 * leaves the string in place.
 */
package com.minevex.view.viewimpl.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minevex.view.widget.LoginInputView;
import com.mitanor.coolplay.R;

public class ForgetStep2Fragment$$ViewBinder<T extends com.minevex.view.viewimpl.fragment.ForgetStep2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error that quotes the field name when the id is
    // absent, so a layout lacking any of these ids cannot be bound.
    view = (View) finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = (TextView) finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = (View) finder.findRequiredView(source, R.id.input_phonenum, "field 'inputPhonenum'");
    target.inputPhonenum = (LoginInputView) finder.castView(view, R.id.input_phonenum, "field 'inputPhonenum'");
    view = (View) finder.findRequiredView(source, R.id.input_password, "field 'inputPassword'");
    target.inputPassword = (LoginInputView) finder.castView(view, R.id.input_password, "field 'inputPassword'");
    view = (View) finder.findRequiredView(source, R.id.btn_complete_2, "field 'btnComplete2'");
    target.btnComplete2 = (TextView) finder.castView(view, R.id.btn_complete_2, "field 'btnComplete2'");
    target.tipIdentifyCode = finder.getContext(source).getResources().getString(R.string.tip_get_identfycode);
  }

  @Override public void unbind(T target) {
    target.tvHint = null;
    target.inputPhonenum = null;
    target.inputPassword = null;
    target.btnComplete2 = null;
  }
}
