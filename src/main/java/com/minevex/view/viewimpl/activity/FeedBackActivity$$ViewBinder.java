/*
 * Binds the feedback screen's five views and its three tip strings onto the activity's
 * package-visible fields. It does this through ButterKnife's Finder, and unbind later clears only
 * the view fields.
 */
package com.minevex.view.viewimpl.activity;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails at bind time if the layout lacks the id, so a renamed view shows
    // up at once rather than as a null field.
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.et_text, "field 'etText'");
    target.etText = finder.castView(view, R.id.et_text, "field 'etText'");
    view = finder.findRequiredView(source, R.id.tv_textlength, "field 'tvTextlength'");
    target.tvTextlength = finder.castView(view, R.id.tv_textlength, "field 'tvTextlength'");
    view = finder.findRequiredView(source, R.id.et_access, "field 'etAccess'");
    target.etAccess = finder.castView(view, R.id.et_access, "field 'etAccess'");
    view = finder.findRequiredView(source, R.id.ll_rootview, "field 'llRootview'");
    target.llRootview = finder.castView(view, R.id.ll_rootview, "field 'llRootview'");
    // The strings are resolved from the source's resources during binding, and unbind leaves them
    // in place since they hold no view.
    Resources res = finder.getContext(source).getResources();
    target.tipEmpty = res.getString(R.string.tip_feedback_empty);
    target.tipThks = res.getString(R.string.tip_feedback_thks);
    target.tipNoNetwork = res.getString(R.string.def_no_network);
  }

  @Override public void unbind(T target) {
    target.header = null;
    target.etText = null;
    target.tvTextlength = null;
    target.etAccess = null;
    target.llRootview = null;
  }
}
