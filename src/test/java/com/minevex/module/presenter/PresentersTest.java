/*
 * Drives CityPresenter and VenueListPresenter with stub views that record in fields whatever the
 * presenter hands them. The presenters are tested under two failures: no active network, and the
 * server stopped. Results arrive asynchronously, so each test awaits a flag or a toast before
 * asserting that no list was shown.
 */
package com.minevex.module.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.minevex.ServerTestCase;
import com.minevex.gloable.CornApplication;
import com.minevex.module.domain.City;
import com.minevex.module.domain.TopShopInfo;
import com.minevex.view.ICitySelectView;
import com.minevex.view.IVenueListView;
import com.mitanor.coolplay.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import rx.Observable;

/** Presenters ask the server through ServerProxy and hand the converted reply to their view. */
public class PresentersTest extends ServerTestCase {

    /**
     * The identity transformer passes each request through unchanged, so no lifecycle binding can
     * cut it short.
     */
    private final Observable.Transformer<Object, Object> untilDestroyed = source -> source;

    /**
     * These fields stay null until a view method is called, so assertNull shows that nothing was
     * shown.
     */
    private List<City> cities;
    private boolean citiesError;
    private List<TopShopInfo> venues;

    private final ICitySelectView cityView = new ICitySelectView() {
        public Context getViewContext() {
            return activity;
        }

        public void showCities(List<City> list) {
            cities = list;
        }

        public void getcitiesError() {
            citiesError = true;
        }
    };

    private final IVenueListView venueView = new IVenueListView() {
        public Context getViewContext() {
            return activity;
        }

        public void showVenues(List<TopShopInfo> list) {
            venues = list;
        }

        // Refreshed lists are ignored, since no test here expects one.
        public void reShowVenues(List<TopShopInfo> list) {
        }
    };

    @Test
    public void noNetworkReachesTheViewBeforeAnyRequest() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) CornApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the app see itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        CityPresenter cityPresenter = new CityPresenter();
        cityPresenter.init(cityView, untilDestroyed);
        cityPresenter.getCities(cityView);
        // The city presenter reports the failure through the view's error method rather than a
        // toast.
        await(() -> citiesError);
        assertNull(cities);

        VenueListPresenter venuePresenter = new VenueListPresenter();
        venuePresenter.init(venueView, untilDestroyed);
        // The third argument is the message for a failed load. When offline, the toast shows
        // def_no_network instead.
        venuePresenter.loadVenues(1, 2, "load failed");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.def_no_network), toastText());
        assertNull(venues);
    }

    @Test
    public void anUnreachableServerShowsTheScreensOwnError() throws Exception {
        // With the server stopped, the request fails to connect, and the toast shows the message
        // the caller passed in.
        server.stop();
        VenueListPresenter presenter = new VenueListPresenter();
        presenter.init(venueView, untilDestroyed);
        presenter.loadVenues(1, 2, "load failed");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("load failed", toastText());
        assertNull(venues);
    }
}
