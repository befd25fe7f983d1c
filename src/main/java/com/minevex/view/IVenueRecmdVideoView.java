/*
 * Callback through which a view receives a list of VideoDetail entries.
 */
package com.minevex.view;

import com.minevex.module.domain.VideoDetail;

import framework.view.IView;

import java.util.List;

public interface IVenueRecmdVideoView extends IView {

    public void showRecmdVideos(List<VideoDetail> data);
}
