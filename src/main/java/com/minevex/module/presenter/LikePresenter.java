/*
 * Sends a like change for a target to the server and reports the boolean reply to a view. init
 * injects proxy and stores a cast view; likeChange instead uses the view passed to it for context,
 * result and error reporting.
 */
package com.minevex.module.presenter;

import android.content.Context;

import com.minevex.gloable.ExceptionHanlder;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.minevex.view.ILikeView;

import framework.view.IView;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class LikePresenter extends BasePresenter {
    @Inject
    Observable<ServerProxy> proxy;
    ILikeView iview;

    @Override
    public void init(IView iView, Observable.Transformer transformer) {
        presenterComponent.inject(this);
        iview=(ILikeView)iView;
    }

    public void likeChange(final ILikeView iLikeView, final String type, final int resId, final int targetId, String defErrorMessage){
        final Context context=iLikeView.getViewContext();
        proxy.flatMap(new Func1<ServerProxy, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(ServerProxy serverProxy) {
                // type, resId and targetId are packed by RequestHelper.buildLikeParam into one
                // request parameter and sent with a signature; the call runs when proxy emits, and
                // only the reply is moved to the main thread.
                return Observable.just(serverProxy.likeContent(RequestHelper.buildLikeParam(type,resId,targetId), RequestHelper.getSignature()));
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean like) {
                        iLikeView.showLikeResult(like);
                    }
                },ExceptionHanlder.getExceptionHandler(context,defErrorMessage));
    }
}
