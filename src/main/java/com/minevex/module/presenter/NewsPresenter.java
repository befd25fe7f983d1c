/*
 * Presenter for comments on a target: each method fetches from the injected ServerProxy
 * observable, moves delivery to the Android main thread and passes the result to a view callback,
 * sending failures to ExceptionHanlder's handler built from the view's context and the given
 * default message. init must run first, because it binds the view and triggers injection of proxy,
 * which is null until then.
 */
package com.minevex.module.presenter;

import android.content.Context;

import com.minevex.gloable.ExceptionHanlder;
import com.minevex.module.domain.Comment;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.minevex.view.ICommentLeastView;
import com.minevex.view.viewimpl.INewsView;

import framework.view.IView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * for news
 */
public class NewsPresenter extends BasePresenter {

    /**
     * Set by init through an unchecked cast, so a view that is not an INewsView fails there with
     * ClassCastException.
     */
    INewsView iview;

    @Inject
    Observable<ServerProxy> proxy;

    /**
     * Raw transformer from init; only loadNews composes it into its stream.
     */
    Observable.Transformer<List<Comment>,List<Comment>> endpoint;

    @Override
    public void init(IView iview, Observable.Transformer endpoint) {
        this.iview = (INewsView) iview;
        this.endpoint = endpoint;
        // Injection runs after the fields are assigned, so proxy is set only once this line
        // completes.
        presenterComponent.inject(this);
    }

    public void loadNews(String target, int targetId, int currentPage, String defErrormessage) {

        Context context = iview.getViewContext();
        // The server call runs inside flatMap when proxy emits, and its result is wrapped with
        // Observable.just; an exception it throws goes to the error handler, not to the caller.
        proxy.flatMap(p -> Observable.just(p.getCommentList(RequestHelper.buildCommentParam(target, targetId, currentPage), RequestHelper.getSignature())))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(endpoint)
                .subscribe(
                        items -> iview.showNews(items),
                        ExceptionHanlder.getExceptionHandler(context, defErrormessage)
                );

    }

    /**
     * Uses the view passed in, not the one bound by init, for both the context and the result.
     */
    public void loadLeast(ICommentLeastView iCommentLeastView, String target, int targetId, String defErrormessage) {

        Context context = iCommentLeastView.getViewContext();
        proxy.flatMap(p -> Observable.just(p.getCommomLeast(RequestHelper.buildLeastCommentParam(target, targetId), RequestHelper.getSignature())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list -> iCommentLeastView.showLeast(list),
                        ExceptionHanlder.getExceptionHandler(context, defErrormessage)
                );
    }

    public void addComment(String target, int targetId, int commentId,String content, String defErrormessage) {
        Context context = iview.getViewContext();
        proxy.flatMap(p -> Observable.just(p.addComment(RequestHelper.buildAddCommentParam(target, targetId, commentId, content), RequestHelper.getSignature())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> iview.addCommentFinish(result),
                        ExceptionHanlder.getExceptionHandler(context, defErrormessage)
                );


    }

}
