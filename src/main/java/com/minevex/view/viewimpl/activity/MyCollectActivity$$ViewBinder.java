/*
 * Binds MyCollectActivity's view fields to views in the given source: bind looks each view up by
 * id and casts it to the field's type, and unbind clears those same fields. The three tab views
 * are looked up a second time for the tabs list, so the list and the single fields refer to the
 * same TextView instances.
 */
package com.minevex.view.viewimpl.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.tv_collect_tab_venue, "field 'tvCollectTabVenue'");
    target.tvCollectTabVenue = finder.castView(view, R.id.tv_collect_tab_venue, "field 'tvCollectTabVenue'");
    view = finder.findRequiredView(source, R.id.tv_collect_tab_video, "field 'tvCollectTabVideo'");
    target.tvCollectTabVideo = finder.castView(view, R.id.tv_collect_tab_video, "field 'tvCollectTabVideo'");
    view = finder.findRequiredView(source, R.id.tv_collect_tab_article, "field 'tvCollectTabArticle'");
    target.tvCollectTabArticle = finder.castView(view, R.id.tv_collect_tab_article, "field 'tvCollectTabArticle'");
    view = finder.findRequiredView(source, R.id.vpi_collect, "field 'vpiCollect'");
    target.vpiCollect = finder.castView(view, R.id.vpi_collect, "field 'vpiCollect'");
    view = finder.findRequiredView(source, R.id.vp_collect, "field 'vpCollect'");
    target.vpCollect = finder.castView(view, R.id.vp_collect, "field 'vpCollect'");
    // The list order is venue, video, article, which matches the pager positions 0, 1 and 2 that
    // the activity uses for these tabs.
    target.tabs = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.tv_collect_tab_venue, "field 'tabs'"),
        finder.<TextView>findRequiredView(source, R.id.tv_collect_tab_video, "field 'tabs'"),
        finder.<TextView>findRequiredView(source, R.id.tv_collect_tab_article, "field 'tabs'")
    );
  }

  /**
   * Clears every field that bind set, including the tabs list, so the target no longer holds
   * references to the views.
   */
  @Override public void unbind(T target) {
    target.header = null;
    target.tvCollectTabVenue = null;
    target.tvCollectTabVideo = null;
    target.tvCollectTabArticle = null;
    target.vpiCollect = null;
    target.vpCollect = null;
    target.tabs = null;
  }
}
