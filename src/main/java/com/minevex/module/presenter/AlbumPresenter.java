/*
 * Presenter that loads album data and an album banner through the injected ServerProxy stream and
 * hands the results to an IAlbumView. init must run first: it injects proxy through the component
 * from BasePresenter and stores the view and the endpoint transformer. Each loader maps the proxy
 * emission to a single request result, switches to the Android main thread and composes the
 * endpoint. It then delivers the value to the view, sending failures to the handler built from the
 * view's context and the default message.
 */
package com.minevex.module.presenter;

import android.content.Context;

import com.minevex.gloable.ExceptionHanlder;
import com.minevex.module.domain.Album;
import com.minevex.module.domain.AlbumItem;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.minevex.view.IAlbumView;

import framework.view.IView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class AlbumPresenter extends BasePresenter {
    @Inject
    Observable<ServerProxy> proxy;

    IAlbumView iview;
    /**
     * Stored here and composed into both loaders, as BlogCategoryPresenter composes its endpoint.
     */
    Observable.Transformer<List<Album>, List<Album>> endpoint;

    /**
     * Casting the single raw transformer lets both loaders compose it despite their different
     * element types; the cast is unchecked, so the compiler does not verify that the types match.
     */
    @SuppressWarnings("unchecked")
    private <T> Observable.Transformer<T, T> applyEndpoint() {
        return (Observable.Transformer<T, T>) (Observable.Transformer) endpoint;
    }

    @Override
    public void init(IView iview, Observable.Transformer endpoint) {
        // Injection comes first so proxy is set before either loader can subscribe to it.
        presenterComponent.inject(this);
        this.iview = (IAlbumView) iview;
        this.endpoint = endpoint;
    }

    public void loadData(String defError) {
        // Reading the context here dereferences iview, so calling a loader before init throws
        // NullPointerException at once.
        Context viewContext = this.iview.getViewContext();

        proxy.flatMap(serverProxy1 -> {

            // The request runs only when proxy emits, and Observable.just wraps whatever getAlbums
            // returns as the single value passed downstream.
            return Observable.just(serverProxy1.getAlbums(RequestHelper.getSignature()));
        })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(applyEndpoint())
                .subscribe(tempList -> {
                    this.iview.showAlbums(tempList);
                }, ExceptionHanlder.getExceptionHandler(viewContext, defError));
    }

    public void  getAlbumBanner(String defError)
    {
        Context viewContext = this.iview.getViewContext();

        proxy.flatMap(serverProxy1 -> {

            return Observable.just(serverProxy1.getAlbumBanner(RequestHelper.getSignature()));
        })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(applyEndpoint())
                .subscribe((AlbumItem banner) -> {
                    this.iview.showBanner(banner);
                },ExceptionHanlder.getExceptionHandler(viewContext,defError));
    }
}
