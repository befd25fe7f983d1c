/*
 * Fetches collected videos or collected blogs, one page at a time, from the server and passes the
 * resulting list to the collect-content view on the Android main thread. init must run before
 * either fetch, because it fills the injected proxy stream and stores the view that both fetches
 * use. Each fetch flat-maps the proxy into a server call. Failures go to a handler built from the
 * view's context and the caller's message.
 */
package com.minevex.module.presenter;

import android.content.Context;

import com.minevex.gloable.ExceptionHanlder;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.minevex.view.ICollectContentView;

import framework.view.IView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ColllectContentPresenter extends BasePresenter {
    @Inject
    Observable<ServerProxy> proxy;
    ICollectContentView iCollectContentView;

    @Override
    public void init(IView iView, Observable.Transformer endpoint) {
        // Injection comes first; if it is skipped, proxy stays null and both fetch methods fail on
        // their first line.
        presenterComponent.inject(ColllectContentPresenter.this);
        this.iCollectContentView = (ICollectContentView) iView;
    }

    public void getCollectVideos(int currentPage, String msg) {
        final Context context = iCollectContentView.getViewContext();
        // The page parameters and signature are built inside the lambda, so they are rebuilt each
        // time proxy emits. observeOn moves only the delivery of the result to the UI thread.
        proxy.flatMap(serverProxy ->
                Observable.just(serverProxy.getCollectVideos(
                        RequestHelper.buildCollectParam(currentPage),
                        RequestHelper.getSignature())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    // The emitted value is cast straight to a raw List before it is handed to the
                    // view.
                    List data = (List) object;
                    iCollectContentView.showCollectVideos(data);
                }, ExceptionHanlder.getExceptionHandler(context, msg));
    }

    public void getCollectBlogs(int currentPage, String msg) {
        final Context context = iCollectContentView.getViewContext();
        proxy.flatMap(serverProxy ->
                Observable.just(serverProxy.getCollectBlogs(
                        RequestHelper.buildCollectParam(currentPage),
                        RequestHelper.getSignature())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    List data = (List) object;
                    iCollectContentView.showCollectBlogs(data);
                }, ExceptionHanlder.getExceptionHandler(context, msg));
    }
}
