/*
 * Callbacks that give a view a list of VideoDetail entries and, separately, a list of BlogItem
 * entries.
 */
package com.minevex.view;

import com.minevex.module.domain.BlogItem;
import com.minevex.module.domain.VideoDetail;

import framework.view.IView;

import java.util.List;

public interface ICollectContentView extends IView {

    public void showCollectVideos(List<VideoDetail> videos);

    public void showCollectBlogs(List<BlogItem> blogs);
}
