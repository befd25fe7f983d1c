/*
 * Adapts a ButterKnife view action into a call to a static VenueDetailActivity method, passing the
 * view and its list index through unchanged.
 */
package com.minevex.view.viewimpl.activity;

import android.view.View;

import butterknife.ButterKnife;

final class VenueDetailActivity$$Lambda$2 implements ButterKnife.Action {
    /**
     * The action keeps no state, so one shared instance serves every caller.
     */
    private static final VenueDetailActivity$$Lambda$2 instance = new VenueDetailActivity$$Lambda$2();

    private VenueDetailActivity$$Lambda$2() {
    }

    /**
     * Returns the same shared instance on every call rather than creating a new object.
     */
    public static ButterKnife.Action lambdaFactory$() {
        return instance;
    }

    @Override // butterknife.ButterKnife.Action
    public void apply(View view, int i) {
        VenueDetailActivity._lambda$new$83(view, i);
    }
}
