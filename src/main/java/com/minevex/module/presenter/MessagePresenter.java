/*
 * Loads a page of messages and marks messages as read through the injected ServerProxy observable.
 * Results are observed on the Android main thread. init must run before either request method,
 * because it stores the view and transformer and has the component fill proxy. loadMessage passes
 * the list through the caller's transformer to the view, while addReadTarget only logs the
 * outcome.
 */
package com.minevex.module.presenter;

import android.content.Context;

import com.minevex.gloable.ExceptionHanlder;
import com.minevex.module.domain.Message;
import com.minevex.module.domain.Result;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.minevex.view.IMessageView;
import com.orhanobut.logger.Logger;

import framework.view.IView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MessagePresenter extends BasePresenter {

    @Inject
    Observable<ServerProxy> proxy;

    IMessageView iview;
    Observable.Transformer<List<Message>, List<Message>> endpoint;

    /**
     * A view that is not an IMessageView fails the cast with a ClassCastException. Injection runs
     * last here, after both fields are stored.
     */
    @Override
    public void init(IView iview, Observable.Transformer endpoint) {
        this.iview=(IMessageView) iview;
        this.endpoint=endpoint;
        presenterComponent.inject(this);
    }

    public void loadMessage(int currentPage,String defErrormessage){
        // The context is read from the view up front so that the error handler can use it.
        Context context=iview.getViewContext();

        // Each ServerProxy emitted is mapped to its getMessageList result for the given page. The
        // endpoint transformer is applied after the switch to the main thread, and failures go to
        // a handler built from the context and the default message.
        proxy.flatMap(p -> Observable.just(p.getMessageList(RequestHelper.buildMessageParam(currentPage), RequestHelper.getSignature())))
        .observeOn(AndroidSchedulers.mainThread())
        .compose(endpoint)
        .subscribe(messages -> iview.showMessage(messages), ExceptionHanlder.getExceptionHandler(context,defErrormessage));
    }

    public void addReadTarget(){
        // The read-tag Result is only logged and errors only print a stack trace, so the view is
        // never told about the outcome.
        proxy.flatMap(p->Observable.just(p.addReadTag(RequestHelper.getSignature())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Result s) -> Logger.d("消息置为已读"), throwable -> throwable.printStackTrace());
    }
}
