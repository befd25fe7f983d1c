/*
 * Loads the like details for one target id and shows them on a view. init injects proxy and stores
 * the view, but getLikeDetail works on the view passed in, using it both for the context of the
 * error handler and for showing the result, which arrives on the main thread.
 */
package com.minevex.module.presenter;

import android.content.Context;

import com.minevex.gloable.ExceptionHanlder;
import com.minevex.module.domain.LikeDetail;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.minevex.view.ILikeDetailView;

import framework.view.IView;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class LikeDetailPresenter extends BasePresenter {
    @Inject
    Observable<ServerProxy> proxy;
    ILikeDetailView iLikeDetail;

    @Override
    public void init(IView iView, Observable.Transformer transformer) {
        presenterComponent.inject(this);
        iLikeDetail=(ILikeDetailView)iView;
    }
    /**
     * targetId is sent as its decimal string, so 42 becomes "42"; proxy must already be injected
     * by init or this call throws NullPointerException.
     */
    public void getLikeDetail(final ILikeDetailView iLikeDetailView,final int targetId,String defErrorMessage){
        final Context context = iLikeDetailView.getViewContext();
        proxy.flatMap(new Func1<ServerProxy, Observable<LikeDetail>>() {
            @Override
            public Observable<LikeDetail> call(ServerProxy serverProxy) {
                return Observable.just(serverProxy.getLikeDetail(String.valueOf(targetId), RequestHelper.getSignature()));
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LikeDetail>() {
                    @Override
                    public void call(LikeDetail likeDetail) {
                        iLikeDetailView.showLikeDetail(likeDetail);
                    }
                }, ExceptionHanlder.getExceptionHandler(context, defErrorMessage));
    }
}
