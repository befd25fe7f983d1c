package com.minevex.module.presenter;

import android.content.Context;

import com.minevex.gloable.ExceptionHanlder;
import com.minevex.module.domain.Coupon;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.minevex.view.IReserveView;

import framework.view.IView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Presenter that checks which coupons apply to a shop: init injects proxy before binding the
 * IReserveView. checkCouponStatus fetches the coupons through proxy and passes them to the view on
 * the Android main thread.
 */
public class ReservePresenter extends BasePresenter {

    IReserveView iview;

    @Inject
    Observable<ServerProxy> proxy;

    Observable.Transformer<List<Coupon>, List<Coupon>> endpoint;

    @Override
    public void init(IView iview, Observable.Transformer endpoint) {
        presenterComponent.inject(this);
        this.iview = (IReserveView) iview;
        this.endpoint = endpoint;
    }

    public void checkCouponStatus(int mShopId, String defErrorMessage) {
        Context context = iview.getViewContext();
        // The shop id is sent as the int parameter "shopId". The context is read when the call is
        // made and passed with the default message to ExceptionHanlder's handler, which receives
        // any failure.
        proxy.flatMap(p -> Observable.just(p.getCouponsVenue(RequestHelper.buildIntParam("shopId", mShopId), RequestHelper.getSignature())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(coupons -> iview.updateCouponStatus(coupons),
                        ExceptionHanlder.getExceptionHandler(context, defErrorMessage));
    }
}
