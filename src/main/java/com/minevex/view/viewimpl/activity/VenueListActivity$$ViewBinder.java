/*
 * Connects VenueListActivity's annotated fields to views in the source layout, sends item clicks
 * on the venue list to the activity's onItemClick, and reads the no-network message string into
 * tipNoNetwork. unbind nulls the five view fields and leaves the string field as it is.
 */
package com.minevex.view.viewimpl.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;

public class VenueListActivity$$ViewBinder<T extends com.minevex.view.viewimpl.activity.VenueListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_venue_list_back, "field 'llVenueListBack'");
        target.llVenueListBack = (LinearLayout) finder.castView(view, R.id.ll_venue_list_back, "field 'llVenueListBack'");
        view = finder.findRequiredView(source, R.id.tv_venue_list_title, "field 'tvVenueListTitle'");
        target.tvVenueListTitle = (TextView) finder.castView(view, R.id.tv_venue_list_title, "field 'tvVenueListTitle'");
        // The message text names both the field and the click handler because this one view backs
        // both bindings.
        view = finder.findRequiredView(source, R.id.lv_venue_list_container, "field 'lvVenueListContainer' and method 'onItemClick'");
        target.lvVenueListContainer = (ListView) finder.castView(view, R.id.lv_venue_list_container, "field 'lvVenueListContainer'");
        ((AdapterView<?>) view).setOnItemClickListener(
            new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(
                AdapterView<?> p0,
                View p1,
                int p2,
                long p3
            ) {
            target.onItemClick(p0, p1, p2, p3);
            }
            });
        view = finder.findRequiredView(source, R.id.ll_venue_list_loading, "field 'llVenueListLoading'");
        target.llVenueListLoading = (LinearLayout) finder.castView(view, R.id.ll_venue_list_loading, "field 'llVenueListLoading'");
        view = finder.findRequiredView(source, R.id.fl_loading_container, "field 'flLoadingContainer'");
        target.flLoadingContainer = (FrameLayout) finder.castView(view, R.id.fl_loading_container, "field 'flLoadingContainer'");
        // The string is read through the source's context resources rather than a view lookup, so
        // it needs no id in the layout.
        target.tipNoNetwork = finder.getContext(source).getResources().getString(R.string.def_no_network);
    }

    @Override public void unbind(T target) {
        target.llVenueListBack = null;
        target.tvVenueListTitle = null;
        target.lvVenueListContainer = null;
        target.llVenueListLoading = null;
        target.flLoadingContainer = null;
    }
}
