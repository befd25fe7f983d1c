/*
 * Callback through which a view receives a list of BoutiqueVideo items.
 */
package com.minevex.view;

import com.minevex.module.domain.BoutiqueVideo;

import framework.view.IView;

import java.util.List;

public interface IBoutiqueVideoView extends IView {

    public void show(List<BoutiqueVideo> datas);
}
