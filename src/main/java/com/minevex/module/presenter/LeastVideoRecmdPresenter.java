/*
 * Fetches the latest recommended videos from the server and hands the list to the view. init
 * injects proxy and casts the given view to ILeastRecmdView, so it must run before
 * getLeastRecmdVideos; the request is chained onto the proxy stream, results arrive on the main
 * thread, and errors go to the ExceptionHanlder handler with the caller's fallback message.
 */
package com.minevex.module.presenter;

import android.content.Context;

import com.minevex.gloable.ExceptionHanlder;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.minevex.view.ILeastRecmdView;

import framework.view.IView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class LeastVideoRecmdPresenter extends BasePresenter {
    @Inject
    Observable<ServerProxy> proxy;
    ILeastRecmdView iLeastRecmdView;

    @Override
    public void init(IView iView, Observable.Transformer transformer) {
        presenterComponent.inject(this);
        // A view that is not an ILeastRecmdView throws ClassCastException here.
        iLeastRecmdView=(ILeastRecmdView)iView;
    }

    public void getLeastRecmdVideos(String defErrorMessage) {
        // Read before subscribing so the error handler is built with this view's context.
        final Context context = iLeastRecmdView.getViewContext();
        proxy.flatMap(new Func1<ServerProxy, Observable<List>>() {
                    @Override
                    public Observable<List> call(ServerProxy serverProxy) {
                        return Observable.just(serverProxy.
                                getLeastRecmdVideos(RequestHelper.
                                        getSignature()));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List>() {
                        @Override
                        public void call(List tempList) {
                            iLeastRecmdView.showLeastRecmVideos(tempList);
                        }
                    },ExceptionHanlder.getExceptionHandler(context,defErrorMessage));
    }
}
