package com.minevex.view.widget;

import com.minevex.module.domain.TopShopInfo;
import com.minevex.module.domain.VideoDetail;

import framework.view.IView;

import java.util.List;

/**
 * A video's detail screen: the video itself and the venues recommended with it.
 */
public interface IVideoDetailView extends IView {

    void updateVideoDetail(VideoDetail videoDetail);

    /**
     * The venues recommended with the video currently shown.
     */
    void showRecmdVenue(List<TopShopInfo> venues);
}
