/*
 * Loads a user's unused coupons, either page by page or for one venue, and shows them in the view
 * on the Android main thread. Each load method calls the injected server proxy with a signed
 * request and routes failures to ExceptionHanlder with the caller's default text.
 */
package com.minevex.module.presenter;

import android.content.Context;

import com.minevex.gloable.ExceptionHanlder;
import com.minevex.module.domain.Coupon;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.minevex.view.IUnuseCouponView;

import framework.view.IView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 未使用优惠券控制类
 *
 *
 */
public class UnuseConponPresenter extends BasePresenter {
    @Inject
    Observable<ServerProxy> proxy;
    IUnuseCouponView iview;
    Observable.Transformer<List<Coupon>, List<Coupon>> endpoint;

    @Override
    public void init(IView iview, Observable.Transformer endpoint) {
        // Must run before either load method, since proxy and iview stay null until then.
        presenterComponent.inject(this);
        this.iview = (IUnuseCouponView) iview;
        this.endpoint = endpoint;
    }

    /**
     * 加载未使用的优惠券
     *
     * @param page         页索引
     * @param defErrorText 默认的错误信息
     */
    public void loadUnuseCoupons(int page, String defErrorText) {
        // Captured now so the error handler uses the view's context at call time.
        final Context context = iview.getViewContext();
        proxy.flatMap(api -> Observable.just(api.getCouponsUnuse(RequestHelper.buildIntParam("pageNumber", page), RequestHelper.getSignature())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> iview.showUnuseCoupons(resp), ExceptionHanlder.getExceptionHandler(context, defErrorText));
    }

    /**
     * 加载场馆未使用的优惠券
     */
    public void loadVenueUnuseCoupons(int venueId, String defErrorText) {
        final Context context = iview.getViewContext();
        // Keyed by shopId instead of a page number; the result reaches the same showUnuseCoupons
        // callback as paged loads.
        proxy.flatMap(api -> Observable.just(api.getCouponsVenue(RequestHelper.buildIntParam("shopId", venueId), RequestHelper.getSignature())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> iview.showUnuseCoupons(resp), ExceptionHanlder.getExceptionHandler(context, defErrorText));
    }
}
