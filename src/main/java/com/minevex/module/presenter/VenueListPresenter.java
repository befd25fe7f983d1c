/*
 * Loads a city's venue list for one category and hands it to the view on the Android main thread.
 * loadVenues always fetches page 1 and shows it, while reloadVenues fetches a chosen page, shows
 * it through reShowVenues and, on failure, tells the caller before the shared ExceptionHanlder
 * runs. init must come first, as it fills the injected proxy and stores the view.
 */
package com.minevex.module.presenter;

import android.content.Context;

import com.minevex.gloable.ExceptionHanlder;
import com.minevex.module.domain.TopShopInfo;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.minevex.view.IVenueListView;

import framework.view.IView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 场馆列表控制类
 *
 *
 */
public class VenueListPresenter extends BasePresenter {
    @Inject
    Observable<ServerProxy> proxy;

    IVenueListView iview;
    Observable.Transformer<List<TopShopInfo>, List<TopShopInfo>> endpoint;

    @Override
    public void init(IView iview, Observable.Transformer endpoint) {
        presenterComponent.inject(this);
        this.iview = (IVenueListView) iview;
        this.endpoint = endpoint;
    }

    /**
     * 加载场馆列表的第一页
     */
    public void loadVenues(int cityId, int categoryId, String defErrorText) {
        final Context context = iview.getViewContext();
        // The request params are built from the context, city, category and the fixed page number
        // 1.
        proxy.flatMap(api -> Observable.just(api.getCategoryVenueList(RequestHelper.buildCategoryVenueListParam(context, cityId, categoryId, 1), RequestHelper.getSignature())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> iview.showVenues(resp), ExceptionHanlder.getExceptionHandler(context, defErrorText));
    }

    /**
     * 重新加载场馆列表
     */
    public void reloadVenues(int cityId, int categoryId, int pageNo, String defErrorText, Action1<Throwable> failed) {
        final Context context = iview.getViewContext();
        proxy.flatMap(api -> Observable.just(api.getCategoryVenueList(RequestHelper.buildCategoryVenueListParam(context, cityId, categoryId, pageNo), RequestHelper.getSignature())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> iview.reShowVenues(resp), e -> {
                    // The caller's callback runs before the default handler; failed must be
                    // non-null or this lambda itself throws NullPointerException.
                    failed.call(e);
                    ExceptionHanlder.getExceptionHandler(context, defErrorText).call(e);
                });
    }
}
