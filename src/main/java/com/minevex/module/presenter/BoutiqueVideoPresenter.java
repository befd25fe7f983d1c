/*
 * Loads one page of boutique videos and passes the list to an IBoutiqueVideoView. init must run
 * first: it stores the view and the transformer and injects proxy. loadBoutiqueVideo then makes a
 * signed getVenueVideo call inside flatMap, moves delivery to the main thread, applies the
 * transformer and sends the results to iview.show.
 */
package com.minevex.module.presenter;

import android.content.Context;

import com.minevex.gloable.ExceptionHanlder;
import com.minevex.module.domain.BoutiqueVideo;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.minevex.view.IBoutiqueVideoView;

import framework.view.IView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class BoutiqueVideoPresenter extends BasePresenter {

    IBoutiqueVideoView iview;
    Observable.Transformer<List<BoutiqueVideo>, List<BoutiqueVideo>> endpoint;

    @Inject
    Observable<ServerProxy> proxy;

    @Override
    public void init(IView view, Observable.Transformer endpoint) {
        iview = (IBoutiqueVideoView) view;
        this.endpoint = endpoint;
        // Injection runs after the view and transformer are stored, and only proxy depends on it,
        // so the order inside init does not affect those two fields.
        presenterComponent.inject(this);
    }

    public void loadBoutiqueVideo(int page, int pagesize, final String defError) {
        Context context = iview.getViewContext();
        // page and pagesize go into buildBoutiqueVideoParam unchecked. Errors go to a handler
        // built from the view context and defError at the time of this call.
        proxy.flatMap(serverProxy -> Observable.just(serverProxy.getVenueVideo(RequestHelper.buildBoutiqueVideoParam(page, pagesize), RequestHelper.getSignature())))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(endpoint)
                .subscribe(tempList -> iview.show(tempList), ExceptionHanlder.getExceptionHandler(context, defError));
    }
}
