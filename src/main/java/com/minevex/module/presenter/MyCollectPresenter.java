/*
 * Lists a user's collected venues page by page and removes single venues from the collection,
 * using the injected ServerProxy observable. Results are observed on the Android main thread. init
 * stores the view and a list transformer and injects proxy, and it must precede both requests.
 * Callbacks go to the view passed into each call, while the error-handler context comes from the
 * view stored by init.
 */
package com.minevex.module.presenter;

import android.content.Context;
import android.view.View;

import com.minevex.gloable.ExceptionHanlder;
import com.minevex.module.domain.VisitedVenueInfo;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.minevex.view.IMyCollectView;

import framework.view.IView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MyCollectPresenter extends BasePresenter {

    @Inject
    Observable<ServerProxy> proxy;
    IMyCollectView iview;
    Observable.Transformer<List<VisitedVenueInfo>,List<VisitedVenueInfo>> endpoint;

    /**
     * Injection happens before the fields are assigned, but neither step reads the other's fields,
     * so their order does not matter.
     */
    @Override
    public void init(IView iview, Observable.Transformer endpoint) {
        presenterComponent.inject(this);
        this.iview=(IMyCollectView) iview;
        this.endpoint=endpoint;
    }

    /**
     * The endpoint parameter shadows the field, so the transformer passed in here, typed for
     * String, is the one applied. Success is reported to the iView argument along with the View v
     * it concerns.
     */
    public void removeCollect(IMyCollectView iView ,View v ,String venueId,
                              Observable.Transformer<String,String> endpoint,String defError ){
        // The context comes from the field iview, not from the iView argument.
        Context context=iview.getViewContext();
        proxy.flatMap(p -> Observable.just(p.removeCollect(venueId, RequestHelper.getSignature())))
        .observeOn(AndroidSchedulers.mainThread())
        .compose(endpoint)
        .subscribe(msgSuccess -> iView.removeCollectSuccess(v,msgSuccess),
                ExceptionHanlder.getExceptionHandler(context,defError));
    }

    /**
     * This call uses the list transformer stored by init, and the page number is sent as the int
     * parameter "pageNumber".
     */
    public void loadData(IMyCollectView iView, int currentPage, String defError) {
        Context context=iview.getViewContext();
        proxy.flatMap(p -> Observable.just(p.getCollectVenues(RequestHelper.buildIntParam("pageNumber",currentPage),RequestHelper.getSignature())))
        .observeOn(AndroidSchedulers.mainThread())
        .compose(endpoint)
        .subscribe(tempList -> iView.showMyCollectVenues(tempList),
                ExceptionHanlder.getExceptionHandler(context,defError));
    }
}
