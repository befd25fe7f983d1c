/*
 * Turns a click on any view into a call on one specific VenueDetailActivity instance, which is
 * captured when the listener is created and passed the clicked view.
 */
package com.minevex.view.viewimpl.activity;

import android.view.View;

final class VenueDetailActivity$$Lambda$3 implements View.OnClickListener {
    /**
     * The activity this listener forwards to; it is fixed at construction and never reassigned.
     */
    private final VenueDetailActivity arg$1;

    private VenueDetailActivity$$Lambda$3(VenueDetailActivity venueDetailActivity) {
        this.arg$1 = venueDetailActivity;
    }

    private static View.OnClickListener get$Lambda(VenueDetailActivity venueDetailActivity) {
        return new VenueDetailActivity$$Lambda$3(venueDetailActivity);
    }

    /**
     * Each call creates a new listener bound to the given activity; listeners are not shared
     * between activities.
     */
    public static View.OnClickListener lambdaFactory$(VenueDetailActivity venueDetailActivity) {
        return new VenueDetailActivity$$Lambda$3(venueDetailActivity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.arg$1._lambda$bind$84(view);
    }
}
