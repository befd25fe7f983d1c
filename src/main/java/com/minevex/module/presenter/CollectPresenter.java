/*
 * Sends add or remove requests for videos and blogs by id, and shows every server reply in one
 * collect view. init must run first: it injects the proxy and stores the view, and each call later
 * reads that view's context to build its error handler. Unlike the other presenters, the
 * transformer passed to init is ignored, so replies reach the view unchanged on the main thread.
 */
package com.minevex.module.presenter;

import android.content.Context;

import com.minevex.gloable.ExceptionHanlder;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.minevex.view.ICollectView;

import framework.view.IView;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class CollectPresenter extends BasePresenter
{
    @Inject
    Observable<ServerProxy> proxy;
    /**
     * This field holds the view for both the video calls and the blog calls. It is null until init
     * runs, so calling any request method earlier throws a NullPointerException.
     */
    ICollectView iCollectVideo;
    @Override
    public void init(IView iview,Observable.Transformer endpoint) {
        presenterComponent.inject(this);
        iCollectVideo = (ICollectView)(iview);
    }

    public void addCollectVideo(int videoId,String defError)
    {

        // The context is read once per call, before subscribing, and the error handler keeps it.
        Context context = iCollectVideo.getViewContext();
        // The id is sent as its decimal string, so 42 becomes "42". A negative id is sent with its
        // sign.
        proxy.flatMap(
                serverProxy ->  Observable.just(serverProxy.addCollectVideo(String.valueOf(videoId), RequestHelper.getSignature()))
        )
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
                result -> {iCollectVideo.showResult(result);},
               ExceptionHanlder.getExceptionHandler(context,defError)

        );
    }

    public void remvoeCollectVideo(int videoId,String defError)
    {

        Context context = iCollectVideo.getViewContext();
        proxy.flatMap(
                serverProxy ->  Observable.just(serverProxy.remvoeCollectVideo(String.valueOf(videoId),RequestHelper.getSignature()))
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {iCollectVideo.showResult(result);},
                        ExceptionHanlder.getExceptionHandler(context,defError)

                );
    }
    /**
     * Same flow as the video methods, with the blog id converted to a string and the reply shown
     * on the same view.
     */
    public void addCollectBlog(int blogId,String defError)
    {

        Context context = iCollectVideo.getViewContext();
        proxy.flatMap(
                serverProxy ->  Observable.just(serverProxy.addCollectBlog(String.valueOf(blogId), RequestHelper.getSignature()))
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {iCollectVideo.showResult(result);},
                        ExceptionHanlder.getExceptionHandler(context,defError)

                );
    }

    public void remvoeCollectBlog(int blogId,String defError)
    {

        Context context = iCollectVideo.getViewContext();
        proxy.flatMap(
                serverProxy ->  Observable.just(serverProxy.remvoeCollectBlog(String.valueOf(blogId),RequestHelper.getSignature()))
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {iCollectVideo.showResult(result);},
                        ExceptionHanlder.getExceptionHandler(context,defError)

                );
    }

}
