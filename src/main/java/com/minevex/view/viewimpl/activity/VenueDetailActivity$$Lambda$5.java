/*
 * Receives request errors through Response.ErrorListener and hands each VolleyError, unchanged, to
 * _lambda$getTicketsById$86 on the VenueDetailActivity captured at creation.
 */
package com.minevex.view.viewimpl.activity;

import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.VolleyError;

final class VenueDetailActivity$$Lambda$5 implements Response.ErrorListener {
    /**
     * The activity that receives every error this listener gets, fixed at construction.
     */
    private final VenueDetailActivity arg$1;

    private VenueDetailActivity$$Lambda$5(VenueDetailActivity venueDetailActivity) {
        this.arg$1 = venueDetailActivity;
    }

    private static Response.ErrorListener get$Lambda(VenueDetailActivity venueDetailActivity) {
        return new VenueDetailActivity$$Lambda$5(venueDetailActivity);
    }

    /**
     * Each call returns a new listener bound to the given activity, so two requests can report to
     * two different activities.
     */
    public static Response.ErrorListener lambdaFactory$(VenueDetailActivity venueDetailActivity) {
        return new VenueDetailActivity$$Lambda$5(venueDetailActivity);
    }

    @Override // com.mitanor.base.network.http.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        this.arg$1._lambda$getTicketsById$86(volleyError);
    }
}
