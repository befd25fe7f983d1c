/*
 * Connects the four views of a video grid cell to the fields of
 * BoutiqueVideoVideoAdapter.ViewHolder and releases them again; ViewHolder's constructor reaches
 * this through ButterKnife.bind.
 */
package com.minevex.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;

public class BoutiqueVideoVideoAdapter$ViewHolder$$ViewBinder<T extends BoutiqueVideoVideoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is found by id in source and cast to the field's own type; the quoted field name
     * goes into the error raised when a required view is missing.
     */
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view1;
        view1 = finder.findRequiredView(source, R.id.iv_discovery_video_cover, "field 'ivDiscoveryVideoCover'");
        target.ivDiscoveryVideoCover = finder.castView(view1, R.id.iv_discovery_video_cover, "field 'ivDiscoveryVideoCover'");
        view1 = finder.findRequiredView(source, R.id.tv_discovery_video_title, "field 'tvDiscoveryVideoTitle'");
        target.tvDiscoveryVideoTitle = finder.castView(view1, R.id.tv_discovery_video_title, "field 'tvDiscoveryVideoTitle'");
        view1 = finder.findRequiredView(source, R.id.iv_discovery_video_icon, "field 'ivDiscoveryVideoIcon'");
        target.ivDiscoveryVideoIcon = finder.castView(view1, R.id.iv_discovery_video_icon, "field 'ivDiscoveryVideoIcon'");
        view1 = finder.findRequiredView(source, R.id.tv_discovery_video_author, "field 'tvDiscoveryVideoAuthor'");
        target.tvDiscoveryVideoAuthor = finder.castView(view1, R.id.tv_discovery_video_author, "field 'tvDiscoveryVideoAuthor'");
    }

    /**
     * Nulling the fields drops the holder's references to the cell's views.
     */
    @Override public void unbind(T target) {
        target.ivDiscoveryVideoCover = null;
        target.tvDiscoveryVideoTitle = null;
        target.ivDiscoveryVideoIcon = null;
        target.tvDiscoveryVideoAuthor = null;
    }
}
