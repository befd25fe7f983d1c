package com.minevex.module.presenter;

import android.content.Context;

import com.minevex.gloable.ExceptionHanlder;
import com.minevex.module.domain.BlogItem;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.minevex.view.IVenueRecmdVideoView;

import framework.view.IView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Presenter that loads recommended videos for a venue: init injects proxy, then binds the
 * IVenueRecmdVideoView and keeps a transformer. loadData fetches through proxy and shows the items
 * on the Android main thread.
 */
public class RecmdVideoPresenter extends BasePresenter {


    IVenueRecmdVideoView iVenueRecmdVideoView;

    Observable.Transformer<List<BlogItem>, List<BlogItem>> endponit;

    @Inject
    Observable<ServerProxy> proxy;

    @Override
    public void init(IView iview, Observable.Transformer endpoint) {
        presenterComponent.inject(this);
        this.iVenueRecmdVideoView = (IVenueRecmdVideoView) iview;
        this.endponit = endpoint;
    }

    public void loadData(int venueId, String defErrormessage) {
        Context context = iVenueRecmdVideoView.getViewContext();
        // The venue id is sent as its decimal string, so 42 becomes "42", and the page is fixed at
        // 1. Errors go to ExceptionHanlder's handler with the view's context and default message.
        proxy.flatMap(p -> Observable.just(p.getVenueRecmdVideos(String.valueOf(venueId), RequestHelper.buildIntParam("pageNumber", 1), RequestHelper.getSignature())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> iVenueRecmdVideoView.showRecmdVideos(items), ExceptionHanlder.getExceptionHandler(context,defErrormessage));

    }
}
