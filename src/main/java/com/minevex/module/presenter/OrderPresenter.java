/*
 * Presenter for the order list and coupon push: init injects proxy first, then binds the
 * IOrderView and the list transformer. Both loaders fetch through proxy, deliver on the Android
 * main thread and hand any error to the Action1 the caller supplies.
 */
package com.minevex.module.presenter;

import com.minevex.module.domain.OrderInfo;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.minevex.view.IOrderView;

import framework.view.IView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class OrderPresenter extends BasePresenter {


    IOrderView iOrderView;

    @Inject
    Observable<ServerProxy> proxy;

    Observable.Transformer<List<OrderInfo>, List<OrderInfo>> endponit;

    @Override
    public void init(IView iview, Observable.Transformer endpoint) {
        presenterComponent.inject(this);
        this.iOrderView = (IOrderView) iview;
        this.endponit = endpoint;
    }

    /**
     * The page goes to the server as the int parameter "pageNumber", and the result passes through
     * the transformer from init before updateData sees it.
     */
    public void loadOrders(int pageNum, Action1 defErrorAction) {

        proxy.flatMap(p -> Observable.just(p.getOrderList(RequestHelper.buildIntParam("pageNumber", pageNum), RequestHelper.getSignature())))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(endponit)
                .subscribe(orders -> {
                    iOrderView.updateData(orders);
                }, defErrorAction);

    }

    public void loadCouponPush(Action1 defErrorAction) {
        // Only a signature is sent, and the content goes to showCouponPush without the
        // transformer.
        proxy.flatMap(p -> Observable.just(p.getCouponPush(RequestHelper.getSignature())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(content -> iOrderView.showCouponPush(content), defErrorAction);

    }
}
