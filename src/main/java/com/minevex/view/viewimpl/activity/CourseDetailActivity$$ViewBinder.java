/*
 * Binds CourseDetailActivity's header: bind finds the required header view by id in source and
 * casts it to CommonActivityHeaderView, and unbind sets it back to null.
 */
package com.minevex.view.viewimpl.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.minevex.view.widget.CommonActivityHeaderView;
import com.mitanor.coolplay.R;

public class CourseDetailActivity$$ViewBinder<T extends CourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = (CommonActivityHeaderView) finder.castView(view, R.id.header, "field 'header'");
  }

  @Override
  public void unbind(T target) {
    target.header = null;
  }
}
