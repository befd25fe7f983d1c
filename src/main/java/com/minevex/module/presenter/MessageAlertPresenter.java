/*
 * Asks the server whether new comment or coupon notices exist and rebroadcasts the answer as an
 * Intent with the Cast.CAST_ALERT action. init only injects proxy, which getMessageAlert needs;
 * the reply is handled on the main thread and any error is printed instead of shown.
 */
package com.minevex.module.presenter;

import android.content.Context;
import android.content.Intent;

import com.minevex.gloable.Cast;
import com.minevex.module.domain.Alert;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;

import framework.view.IView;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class MessageAlertPresenter extends BasePresenter {
    @Inject
    Observable<ServerProxy> proxy;
    @Override
    public void init(IView iView, Observable.Transformer transformer) {
        presenterComponent.inject(this);
    }
    public void getMessageAlert(final Context context){
        proxy.flatMap(new Func1<ServerProxy, Observable<Alert>>() {
            @Override
            public Observable<Alert> call(ServerProxy serverProxy) {
                return Observable.just(serverProxy.getMessageAlert(RequestHelper.getSignature()));
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Alert>() {
                    @Override
                    public void call(Alert alert) {
                        // Both extras are always set, true or false, so receivers can read isAlert
                        // and isCoupon without a default; a reply with only a new coupon sends
                        // isAlert false and isCoupon true.
                        Intent i=new Intent(Cast.CAST_ALERT);
                        if(alert.has_new_comment_notice) i.putExtra("isAlert",true);
                        else i.putExtra("isAlert",false);
                        if(alert.has_new_coupon_notice) i.putExtra("isCoupon",true);
                        else i.putExtra("isCoupon",false);
                        // The broadcast goes through the context the caller passed in.
                        context.sendBroadcast(i);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
