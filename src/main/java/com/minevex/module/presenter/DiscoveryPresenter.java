/*
 * Loads a discovery banner and pages of video details through an injected stream of server
 * proxies, and hands each result to the discovery view. The init method must run first, because it
 * injects proxy and stores the view and the list transformer that every load method reads. Each
 * load turns every emitted proxy into one server call and moves delivery to the Android main
 * thread. Errors go to a handler built from the view's context and a fallback message.
 */
package com.minevex.module.presenter;

import android.content.Context;

import com.minevex.gloable.ExceptionHanlder;
import com.minevex.module.domain.VideoDetail;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.minevex.view.IDiscoveryView;

import framework.view.IView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class DiscoveryPresenter extends BasePresenter
{

    @Inject
    Observable<ServerProxy> proxy;

    IDiscoveryView iDiscoveryView;
    Observable.Transformer<List<VideoDetail>, List<VideoDetail>> endpoint;

    @Override
    public void init(IView view, Observable.Transformer endpoint)
    {
        presenterComponent.inject(this);
        iDiscoveryView = (IDiscoveryView) view;
        this.endpoint = endpoint;
    }

    public void loadBanner(String defErrorMessage)
    {
        final Context context = iDiscoveryView.getViewContext();
        // The server call runs inside flatMap on whatever thread proxy emits on. Only the delivery
        // of the banner to initBanner is moved to the main thread.
        proxy.flatMap(serverProxy -> Observable.just(serverProxy.getDiscoveryBanner(RequestHelper.getSignature())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(discovery -> iDiscoveryView.initBanner(discovery), ExceptionHanlder.getExceptionHandler(context,defErrorMessage));
    }

    public void loadVideos(int pagenum, String defErrorMessage)
    {
        final Context context = iDiscoveryView.getViewContext();
        // pagenum is sent as the pageNumber request parameter. The list passes through endpoint
        // after the switch to the main thread, so the transformer's operators receive main-thread
        // emissions.
        proxy.flatMap(serverProxy -> Observable.just(serverProxy.getVideoList(RequestHelper.buildIntParam("pageNumber", pagenum),RequestHelper.getSignature())))
                .observeOn(AndroidSchedulers.mainThread()).compose(endpoint)
                .subscribe(list -> iDiscoveryView.loadVideos(list), ExceptionHanlder.getExceptionHandler(context,defErrorMessage));
    }

    /**
     * Sends the same request as loadVideos and differs only in giving the list to reloadVideos
     * instead of loadVideos.
     */
    public void reLoadVideos(int pagenum, String defErrorMessage)
    {
        final Context context = iDiscoveryView.getViewContext();
        proxy.flatMap(serverProxy -> Observable.just(serverProxy.getVideoList(RequestHelper.buildIntParam("pageNumber", pagenum),RequestHelper.getSignature())))
                .observeOn(AndroidSchedulers.mainThread()).compose(endpoint)
                .subscribe(list -> iDiscoveryView.reloadVideos(list), ExceptionHanlder.getExceptionHandler(context,defErrorMessage));
    }
}
