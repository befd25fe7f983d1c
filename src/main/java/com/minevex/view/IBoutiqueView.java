/*
 * Callbacks that give a view a list of Banner objects and two TopShopInfo lists, one through
 * updateVenues and one through updateMoreVenues.
 */
package com.minevex.view;

import com.minevex.module.domain.Banner;
import com.minevex.module.domain.TopShopInfo;

import framework.view.IView;

import java.util.List;

public interface IBoutiqueView  extends IView {

    public void updateBanner(List<Banner> banners);

    public void updateVenues(List<TopShopInfo> shopInfos);

    public void updateMoreVenues(List<TopShopInfo> shopInfos);
}
