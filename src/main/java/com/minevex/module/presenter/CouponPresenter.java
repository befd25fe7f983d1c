/*
 * Sends the add-read-coupon-tag request to the server with a request signature. The success result
 * is only logged on the main thread, and errors print their stack trace, so no view is kept and
 * init only injects.
 */
package com.minevex.module.presenter;

import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.orhanobut.logger.Logger;

import framework.view.IView;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class CouponPresenter extends BasePresenter {
    @Inject
    Observable<ServerProxy> proxy;


    @Override
    public void init(IView iView, Observable.Transformer endpoint) {
        // This must run before addReadCouponTag, which dereferences the injected proxy.
        presenterComponent.inject(CouponPresenter.this);
    }

    public void addReadCouponTag(){
        proxy.flatMap(serverProxy -> Observable.just(serverProxy.addReadCouponTag(RequestHelper.getSignature())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResultBean -> {
                    Logger.d("");
                }, error -> {
                    error.printStackTrace();
                });
    }

}
