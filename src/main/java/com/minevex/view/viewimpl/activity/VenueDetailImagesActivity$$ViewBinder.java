/*
 * Finds the image pager and its line indicator in the source view and stores them in the target
 * activity's fields; unbind sets both back to null so the activity no longer holds them.
 */
package com.minevex.view.viewimpl.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.mitanor.coolplay.R;
import com.viewpagerindicator.LinePageIndicator;

public class VenueDetailImagesActivity$$ViewBinder<T extends com.minevex.view.viewimpl.activity.VenueDetailImagesActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, so a layout without this id makes binding fail, and the quoted
        // field name appears in the error message.
        view = finder.findRequiredView(source, R.id.vp_ads_pager, "field 'vpAdsPager'");
        target.vpAdsPager = (ViewPager) finder.castView(view, R.id.vp_ads_pager, "field 'vpAdsPager'");
        view = finder.findRequiredView(source, R.id.image_ticket_indicator, "field 'imageTicketIndicator'");
        target.imageTicketIndicator = (LinePageIndicator) finder.castView(view, R.id.image_ticket_indicator, "field 'imageTicketIndicator'");
    }

    @Override public void unbind(T target) {
        target.vpAdsPager = null;
        target.imageTicketIndicator = null;
    }
}
