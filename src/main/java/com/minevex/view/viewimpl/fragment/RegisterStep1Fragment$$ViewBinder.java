/*
 * Binds the views and strings of RegisterStep1Fragment from a layout source. bind looks up each
 * view by id, casts it to the field's type and stores it on the target, then loads four strings
 * from the source's resources. unbind clears only the four view fields and leaves the strings set.
 */
package com.minevex.view.viewimpl.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;

public class RegisterStep1Fragment$$ViewBinder<T extends RegisterStep1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is absent, so a layout
    // missing any of these four views cannot be bound.
    view = finder.findRequiredView(source, R.id.input_phonenum, "field 'inputPhonenum'");
    target.inputPhonenum = finder.castView(view, R.id.input_phonenum, "field 'inputPhonenum'");
    view = finder.findRequiredView(source, R.id.btn_complete_1, "field 'btnComplete1'");
    target.btnComplete1 = finder.castView(view, R.id.btn_complete_1, "field 'btnComplete1'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.ll_regist_service, "field 'llRegistService'");
    target.llRegistService = finder.castView(view, R.id.ll_regist_service, "field 'llRegistService'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.tipEmptyPhoneNum = res.getString(R.string.tip_empty_phonenum);
    target.tipAlreadyRegist = res.getString(R.string.tip_already_regist);
    // This string comes from a different package's R class than the other three.
    target.appName = res.getString(com.huewu.pla.R.string.app_name);
    target.tipConfirm = res.getString(R.string.tip_confirm);
  }

  @Override public void unbind(T target) {
    target.inputPhonenum = null;
    target.btnComplete1 = null;
    target.tvContent = null;
    target.llRegistService = null;
  }
}
