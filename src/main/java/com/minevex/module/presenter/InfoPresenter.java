/*
 * Sends a device code to the server and discards the reply apart from a debug log. init fills
 * proxy through the presenter component, so it must run before updateDeviceToken, which chains the
 * request onto that injected stream and delivers the result on the Android main thread.
 */
package com.minevex.module.presenter;

import com.minevex.module.domain.Result;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.orhanobut.logger.Logger;

import framework.view.IView;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class InfoPresenter extends BasePresenter{
    @Inject
    Observable<ServerProxy> proxy;
    @Override
    public void init(IView iView, Observable.Transformer transformer) {
        // View and transformer are ignored; this only injects proxy.
        presenterComponent.inject(this);
    }
    public void updateDeviceToken(final String deviceCode){
        proxy.flatMap(new Func1<ServerProxy, Observable<Result>>() {
            @Override
            public Observable<Result> call(ServerProxy serverProxy) {
                // The server call runs when proxy emits, on that stream's thread; observeOn only
                // moves delivery of the result to the main thread.
                return Observable.just(serverProxy.updateDeviceToken(RequestHelper.buildStringParam("deviceCode",deviceCode),RequestHelper.getSignature()));
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result>() {
                    @Override
                    public void call(Result tempList) {
                        Logger.d("");
                    }
                },new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
