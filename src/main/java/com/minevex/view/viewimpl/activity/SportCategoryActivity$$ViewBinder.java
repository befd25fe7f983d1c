/*
 * Generated binder that looks up three required views in the source and casts them into the
 * activity's fields, then clears those fields on unbind. The quoted field names serve only as
 * error text when a view is missing or has the wrong type.
 */
package com.minevex.view.viewimpl.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;

public class SportCategoryActivity$$ViewBinder<T extends SportCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws instead of returning null when the id is absent, so all three
    // fields are set once bind returns.
    view = finder.findRequiredView(source, R.id.lv_venue_comment, "field 'gvSportCategoryContainer'");
    target.gvSportCategoryContainer = finder.castView(view, R.id.lv_venue_comment, "field 'gvSportCategoryContainer'");
    view = finder.findRequiredView(source, R.id.sl_sport_category, "field 'slSportCategory'");
    target.slSportCategory = finder.castView(view, R.id.sl_sport_category, "field 'slSportCategory'");
    view = finder.findRequiredView(source, R.id.ll_sport_back, "field 'llSportBack'");
    target.llSportBack = finder.castView(view, R.id.ll_sport_back, "field 'llSportBack'");
  }

  /**
   * Nulls the same three fields so the activity stops holding the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.gvSportCategoryContainer = null;
    target.slSportCategory = null;
    target.llSportBack = null;
  }
}
