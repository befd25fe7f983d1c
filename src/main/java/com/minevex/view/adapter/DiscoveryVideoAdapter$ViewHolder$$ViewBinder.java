/*
 * Assigns the four view fields of a video row holder from the row view by resource id, and clears
 * them again on unbind. findRequiredView fails with the field's name when an id is missing from
 * the layout. castView converts each view to the field's declared type, so the cover becomes a
 * RoundedImageView and the author icon a CircleImageView.
 */
package com.minevex.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;

public class DiscoveryVideoAdapter$ViewHolder$$ViewBinder<T extends DiscoveryVideoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_discovery_video_cover, "field 'ivDiscoveryVideoCover'");
    target.ivDiscoveryVideoCover = finder.castView(view, R.id.iv_discovery_video_cover, "field 'ivDiscoveryVideoCover'");
    view = finder.findRequiredView(source, R.id.tv_discovery_video_title, "field 'tvDiscoveryVideoTitle'");
    target.tvDiscoveryVideoTitle = finder.castView(view, R.id.tv_discovery_video_title, "field 'tvDiscoveryVideoTitle'");
    view = finder.findRequiredView(source, R.id.iv_discovery_video_icon, "field 'ivDiscoveryVideoIcon'");
    target.ivDiscoveryVideoIcon = finder.castView(view, R.id.iv_discovery_video_icon, "field 'ivDiscoveryVideoIcon'");
    view = finder.findRequiredView(source, R.id.tv_discovery_video_author, "field 'tvDiscoveryVideoAuthor'");
    target.tvDiscoveryVideoAuthor = finder.castView(view, R.id.tv_discovery_video_author, "field 'tvDiscoveryVideoAuthor'");
  }

  /**
   * Nulls the four fields that bind set, so a released holder keeps no view references.
   */
  @Override public void unbind(T target) {
    target.ivDiscoveryVideoCover = null;
    target.tvDiscoveryVideoTitle = null;
    target.ivDiscoveryVideoIcon = null;
    target.tvDiscoveryVideoAuthor = null;
  }
}
