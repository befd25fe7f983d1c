/*
 * Callbacks that give a view a TopShopInfo list through either showVenues or reShowVenues.
 */
package com.minevex.view;

import com.minevex.module.domain.TopShopInfo;

import framework.view.IView;

import java.util.List;

public interface IVenueListView extends IView{

    public void showVenues(List<TopShopInfo> venues);

    public void reShowVenues(List<TopShopInfo> venues);

}
