/*
 * Loads banners, venue lists and categories for a boutique screen and passes each result to a
 * view. Every load subscribes to the injected ServerProxy stream, makes one signed server call
 * inside flatMap, switches delivery to the Android main thread and subscribes view callbacks. The
 * two-argument init must run before loadBanner, loadVenues or loadMoreVenues, because those read
 * iBoutiqueView, and the venue loads also apply the stored transformer.
 */
package com.minevex.module.presenter;

import android.content.Context;

import com.minevex.gloable.ExceptionHanlder;
import com.minevex.module.domain.TopShopInfo;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.minevex.view.IBoutiqueView;
import com.minevex.view.ICategoryView;

import framework.view.IView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BoutiquePresenter extends BasePresenter {

    /**
     * Filled by presenterComponent.inject. Each load subscribes to it again, and the server call
     * runs whenever it emits a ServerProxy, on whatever thread that emission happens.
     */
    @Inject
    Observable<ServerProxy> proxy;

    /**
     * Set from the raw Transformer passed to init, so its element type is unchecked. Only the
     * venue loads compose it, and they do so after the main-thread switch.
     */
    Observable.Transformer<List<TopShopInfo>, List<TopShopInfo>> endponit;

    IBoutiqueView iBoutiqueView;

    /**
     * Injects first, then casts the view to IBoutiqueView. A view of another type fails here with
     * ClassCastException, before the transformer is stored.
     */
    @Override
    public void init(IView iview, Observable.Transformer endpoint) {
        presenterComponent.inject(this);
        iBoutiqueView = (IBoutiqueView) iview;
        this.endponit = endpoint;
    }

    /**
     * Injects proxy but sets neither the view nor the transformer, so loadCategories is the only
     * load usable after this.
     */
    public void init() {
        presenterComponent.inject(this);
    }

    public void loadBanner(final String defErrorMessage) {
        Context context = iBoutiqueView.getViewContext();
        // The error handler is built from the view context and defErrorMessage when the call
        // starts, not when an error arrives.
        proxy.flatMap(serverProxy -> Observable.just(serverProxy.getBanners(RequestHelper.getSignature())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        bannerInfos -> iBoutiqueView.updateBanner(bannerInfos),
                        ExceptionHanlder.getExceptionHandler(context, defErrorMessage)
                );
    }

    public void loadVenues(final int currentPage, final int categoryID, final int cityId, final Action1 errorAct) {
        final Context context = iBoutiqueView.getViewContext();

        // A categoryID of -1 selects getTopVenueList, and any other value, such as 3, selects
        // getVenueList. Both receive the same parameters, so -1 is still passed to
        // buildBoutiqueVenuesParam.
        if (categoryID != -1) {
            proxy.flatMap(serverProxy -> Observable.just(serverProxy.getVenueList(RequestHelper.buildBoutiqueVenuesParam(context, currentPage, categoryID, cityId), RequestHelper.getSignature())))
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(endponit)
                    .subscribe(
                            venueInfos -> {
                                iBoutiqueView.updateVenues(venueInfos);
                            }, errorAct);
        } else {
            proxy.flatMap(serverProxy -> Observable.just(serverProxy.getTopVenueList(RequestHelper.buildBoutiqueVenuesParam(context, currentPage, categoryID, cityId), RequestHelper.getSignature())))
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(endponit)
                    .subscribe(
                            venueInfos -> {
                                iBoutiqueView.updateVenues(venueInfos);
                            }, errorAct
                    );
        }
    }

    /**
     * Same request and category branching as loadVenues; the only difference is that results go to
     * updateMoreVenues.
     */
    public void loadMoreVenues(final int currentPage, final int categoryID, final int cityId, final Action1 errorAct) {
        final Context context = iBoutiqueView.getViewContext();
        if (categoryID != -1) {
            proxy.flatMap(serverProxy -> Observable.just(serverProxy.getVenueList(RequestHelper.buildBoutiqueVenuesParam(context, currentPage, categoryID, cityId), RequestHelper.getSignature())))
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(endponit)
                    .subscribe(
                            venueInfos -> {
                                iBoutiqueView.updateMoreVenues(venueInfos);
                            }, errorAct
                    );
        } else {
            proxy.flatMap(serverProxy -> Observable.just(serverProxy.getTopVenueList(RequestHelper.buildBoutiqueVenuesParam(context, currentPage, categoryID, cityId), RequestHelper.getSignature())))
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(endponit)
                    .subscribe(
                            venueInfos -> {
                                iBoutiqueView.updateMoreVenues(venueInfos);
                            }, errorAct
                    );
        }
    }

    public void loadCategories(final ICategoryView iCategoryView, final Action1 errorAct) {
        // Reads no field besides proxy, so it works after either init, and results go to the
        // ICategoryView passed in.
        proxy.flatMap(serverProxy -> Observable.just(serverProxy.getCategories(RequestHelper.getSignature())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> iCategoryView.showCategory(list), errorAct);
    }
}
