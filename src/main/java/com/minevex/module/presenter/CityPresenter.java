/*
 * Fetches the full city list from the server and hands it to a city selection view. init must run
 * first, because it injects the proxy stream and stores the transformer that getCities later
 * applies. Both the result and any error reach the view on the Android main thread.
 */
package com.minevex.module.presenter;

import com.minevex.module.domain.City;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.minevex.view.ICitySelectView;

import framework.view.IView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class CityPresenter extends BasePresenter
{
    @Inject
    Observable<ServerProxy> proxy;

    ICitySelectView iCitySelectView;

    /**
     * Set from the raw transformer passed to init. It is applied after the switch to the main
     * thread, so its work also runs there.
     */
    Observable.Transformer<List<City>,List<City>> endponit;

    @Override
    public void init(IView iview, Observable.Transformer endpoint) {
        presenterComponent.inject(this);
        iCitySelectView = (ICitySelectView)iview;
        endponit = endpoint;
    }

    public void getCities(ICitySelectView iview){

        iview.getViewContext();
        // The signed request runs inside flatMap only once the proxy stream emits. Its list is
        // wrapped with just, so a single list flows on.
        proxy.flatMap(serverProxy -> Observable.just(serverProxy.getAllCities(RequestHelper.getSignature())))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(endponit)
                .subscribe(tempList -> {
                            List<City> result  = tempList;
                            // The result goes to the iview argument, not to the field stored by
                            // init.
                            iview.showCities(result);

                        },
                        e -> {
                            // Errors from the request or from the transformer both end here. The
                            // throwable itself is dropped.
                            iview.getcitiesError();
                        }
                );

    }

}
