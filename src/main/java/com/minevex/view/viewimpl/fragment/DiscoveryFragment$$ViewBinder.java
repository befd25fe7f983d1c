/*
 * Looks up each of the eight views that DiscoveryFragment binds by resource id in the given
 * source, casts it to the field's declared type and assigns it to the target; unbind clears the
 * same eight fields. The quoted field names are passed only as labels that the finder puts in its
 * error message when a view is missing or has the wrong type.
 */
package com.minevex.view.viewimpl.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;
import com.viewpagerindicator.UnderlinePageIndicator;

public class DiscoveryFragment$$ViewBinder<T extends DiscoveryFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes binding
   * throw at that lookup instead of leaving a null field. The assignments run in field order, so
   * such a failure leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vpi_discovery, "field 'vpi_discovery'");
    target.vpi_discovery = finder.castView(view, R.id.vpi_discovery, "field 'vpi_discovery'");
    view = finder.findRequiredView(source, R.id.vp_discovery, "field 'vp_discovery'");
    target.vp_discovery = finder.castView(view, R.id.vp_discovery, "field 'vp_discovery'");
    view = finder.findRequiredView(source, R.id.tv_discovery_tab_video, "field 'tab_video'");
    target.tab_video = finder.castView(view, R.id.tv_discovery_tab_video, "field 'tab_video'");
    view = finder.findRequiredView(source, R.id.tv_discovery_tab_article, "field 'tab_article'");
    target.tab_article = finder.castView(view, R.id.tv_discovery_tab_article, "field 'tab_article'");
    view = finder.findRequiredView(source, R.id.tv_discovery_category, "field 'tvDiscoveryCategory'");
    target.tvDiscoveryCategory = finder.castView(view, R.id.tv_discovery_category, "field 'tvDiscoveryCategory'");
    view = finder.findRequiredView(source, R.id.iv_discovery_arror, "field 'iv_discovery_arror'");
    target.iv_discovery_arror = finder.castView(view, R.id.iv_discovery_arror, "field 'iv_discovery_arror'");
    view = finder.findRequiredView(source, R.id.ll_discovery_category, "field 'llDiscoveryCategory'");
    target.llDiscoveryCategory = finder.castView(view, R.id.ll_discovery_category, "field 'llDiscoveryCategory'");
    view = finder.findRequiredView(source, R.id.fl_discovery_top, "field 'flDiscoveryTop'");
    target.flDiscoveryTop = finder.castView(view, R.id.fl_discovery_top, "field 'flDiscoveryTop'");
  }

  /**
   * Sets each bound view field back to null so the fragment holds no views after its view is gone;
   * DiscoveryFragment reaches this through ButterKnife.unbind in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.vpi_discovery = null;
    target.vp_discovery = null;
    target.tab_video = null;
    target.tab_article = null;
    target.tvDiscoveryCategory = null;
    target.iv_discovery_arror = null;
    target.llDiscoveryCategory = null;
    target.flDiscoveryTop = null;
  }
}
