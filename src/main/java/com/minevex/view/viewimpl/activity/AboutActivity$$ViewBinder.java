/*
 * Fills AboutActivity's annotated fields. bind looks up the header, version and agreement views
 * through findRequiredView, which fails when the id is missing from the layout. It casts each view
 * to its field type and loads the about string from the source's resources. unbind clears only the
 * three view references and leaves the string field set.
 */
package com.minevex.view.viewimpl.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.minevex.view.widget.CommonActivityHeaderView;
import com.mitanor.coolplay.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.tv_app_version, "field 'tvAppVersion'");
    target.tvAppVersion = finder.castView(view, R.id.tv_app_version, "field 'tvAppVersion'");
    view = finder.findRequiredView(source, R.id.tv_deal, "field 'tvDeal'");
    target.tvDeal = finder.castView(view, R.id.tv_deal, "field 'tvDeal'");
    // The string comes from resources, not from a view, so unbind has nothing to release for it.
    target.service_agreement_title = finder.getContext(source).getResources().getString(R.string.app_about);
  }

  @Override public void unbind(T target) {
    target.header = null;
    target.tvAppVersion = null;
    target.tvDeal = null;
  }
}
