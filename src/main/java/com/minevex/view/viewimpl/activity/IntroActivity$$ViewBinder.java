/*
 * Binds the intro screen's pager and indicator layout by resource ID into the target's
 * package-visible fields, and clears them again on unbind.
 */
package com.minevex.view.viewimpl.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;

public class IntroActivity$$ViewBinder<T extends IntroActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only in the error ButterKnife raises when the ID is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.vp_ads_pager, "field 'vpAdsPager'");
    target.vpAdsPager = finder.castView(view, R.id.vp_ads_pager, "field 'vpAdsPager'");
    view = finder.findRequiredView(source, R.id.layout_indicator, "field 'layoutIndicator'");
    target.layoutIndicator = finder.castView(view, R.id.layout_indicator, "field 'layoutIndicator'");
  }

  /**
   * Nulling the fields drops the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.vpAdsPager = null;
    target.layoutIndicator = null;
  }
}
