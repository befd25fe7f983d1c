/*
 * Callback through which a view receives a single LikeDetail object.
 */
package com.minevex.view;

import com.minevex.module.domain.LikeDetail;

import framework.view.IView;

public interface ILikeDetailView extends IView {

    public void showLikeDetail(LikeDetail detail);
}
