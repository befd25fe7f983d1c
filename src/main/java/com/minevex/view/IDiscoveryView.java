/*
 * Callbacks that give a view a DiscoveryBanner and VideoDetail lists, with loadVideos and
 * reloadVideos as separate entry points for the videos.
 */
package com.minevex.view;

import com.minevex.module.domain.DiscoveryBanner;
import com.minevex.module.domain.VideoDetail;

import framework.view.IView;

import java.util.List;

public interface IDiscoveryView extends IView{

    public void loadVideos(List<VideoDetail> data);
    public void initBanner(DiscoveryBanner response);

    public void reloadVideos(List<VideoDetail> data);
}
