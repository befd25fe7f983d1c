/*
 * Loads the user's used coupons one page at a time. init fills the injected proxy and stores the
 * view, and the load method requests a page through the server proxy with a signature and shows
 * the list on the Android main thread.
 */
package com.minevex.module.presenter;

import android.content.Context;

import com.minevex.gloable.ExceptionHanlder;
import com.minevex.module.domain.Coupon;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.minevex.view.IUsedCouponView;

import framework.view.IView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 已使用的优惠券控制类
 *
 *
 */
public class UsedConponPresenter extends BasePresenter {
    @Inject
    Observable<ServerProxy> proxy;
    IUsedCouponView iview;
    Observable.Transformer<List<Coupon>, List<Coupon>> endpoint;

    @Override
    public void init(IView iview, Observable.Transformer endpoint) {
        // Must precede loading; the cast needs a view implementing IUsedCouponView.
        presenterComponent.inject(this);
        this.iview = (IUsedCouponView) iview;
        this.endpoint = endpoint;
    }

    /**
     * 加载已使用的优惠券
     *
     * @param page         页索引
     * @param defErrorText 默认的错误信息
     */
    public void loadUnuseCoupons(int page, String defErrorText) {
        // Requests getCouponsUsed for the given page and passes the list to showUsedCoupons; any
        // error goes to ExceptionHanlder with defErrorText.
        final Context context = iview.getViewContext();
        proxy.flatMap(api -> Observable.just(
                api.getCouponsUsed(RequestHelper.buildIntParam("pageNumber", page), RequestHelper.getSignature()))
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> iview.showUsedCoupons(resp), ExceptionHanlder.getExceptionHandler(context, defErrorText));
    }
}
