/*
 * Wraps a call to one VenueDetailActivity instance's _lambda$initRecmdVideo$85 as a Runnable, so
 * it can be handed to anything that runs Runnables.
 */
package com.minevex.view.viewimpl.activity;

final class VenueDetailActivity$$Lambda$4 implements Runnable {
    /**
     * The activity that run calls into, captured once at construction.
     */
    private final VenueDetailActivity arg$1;

    private VenueDetailActivity$$Lambda$4(VenueDetailActivity venueDetailActivity) {
        this.arg$1 = venueDetailActivity;
    }

    private static Runnable get$Lambda(VenueDetailActivity venueDetailActivity) {
        return new VenueDetailActivity$$Lambda$4(venueDetailActivity);
    }

    /**
     * Creates a fresh Runnable on every call, each tied to the activity passed in.
     */
    public static Runnable lambdaFactory$(VenueDetailActivity venueDetailActivity) {
        return new VenueDetailActivity$$Lambda$4(venueDetailActivity);
    }

    @Override // java.lang.Runnable
    public void run() {
        this.arg$1._lambda$initRecmdVideo$85();
    }
}
