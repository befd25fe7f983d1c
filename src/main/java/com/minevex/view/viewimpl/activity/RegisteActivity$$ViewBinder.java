/*
 * Binder that looks up the header view by id, casts it to CommonActivityHeaderView and stores it
 * in the activity's header field; unbind clears that field so the activity no longer holds the
 * view.
 */
package com.minevex.view.viewimpl.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.minevex.view.widget.CommonActivityHeaderView;
import com.mitanor.coolplay.R;

public class RegisteActivity$$ViewBinder<T extends com.minevex.view.viewimpl.activity.RegisteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.<CommonActivityHeaderView>castView(view, R.id.header, "field 'header'");
  }

  @Override
  public void unbind(T target) {
    target.header = null;
  }
}
