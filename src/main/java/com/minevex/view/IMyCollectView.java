/*
 * Callbacks that give a view a list of VisitedVenueInfo, and that report a removal along with the
 * Android View involved and the shop id.
 */
package com.minevex.view;

import android.view.View;

import com.minevex.module.domain.VisitedVenueInfo;

import framework.view.IView;

import java.util.List;

public interface IMyCollectView extends IView {

    void showMyCollectVenues(List<VisitedVenueInfo> shopInfo);

    void removeCollectSuccess(View view, String shopId);
}
