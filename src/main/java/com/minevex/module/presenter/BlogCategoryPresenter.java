/*
 * Presenter that fetches one page of blog items for a sport type and shows them on an
 * IBlogCategoryView. init injects proxy and stores the view and the transformer. loadData then
 * maps the proxy emission to a getBlogList call, switches to the main thread, composes the
 * transformer and hands the list to the view. Errors go to the handler made from the view's
 * context and the default message.
 */
package com.minevex.module.presenter;

import android.content.Context;

import com.minevex.gloable.ExceptionHanlder;
import com.minevex.module.domain.BlogItem;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.minevex.view.IBlogCategoryView;

import framework.view.IView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class BlogCategoryPresenter extends BasePresenter {
    @Inject
    Observable<ServerProxy> proxy;

    IBlogCategoryView iBlogCategoryView;
    Observable.Transformer<List<BlogItem>,List<BlogItem>> endponit;

    @Override
    public void init(IView v, Observable.Transformer endpoint) {
        presenterComponent.inject(this);
        iBlogCategoryView=(IBlogCategoryView)v;
        endponit=endpoint;
    }

    public void loadData(int currentPage,int sportType,String defErrormessage)
    {
        Context viewContext= this.iBlogCategoryView.getViewContext();

        // RequestHelper turns the sport type into request parameters, and the page is sent as
        // text; for example, currentPage 2 becomes "2". A signature is computed for each call.
        proxy.flatMap(serverProxy1 -> Observable.just(serverProxy1.getBlogList(RequestHelper.buildBlogListParam(sportType),String.valueOf(currentPage),RequestHelper.getSignature())))
             .observeOn(AndroidSchedulers.mainThread())
                .compose(endponit)
                .subscribe(list -> {
                    iBlogCategoryView.showBlog(list);
                },ExceptionHanlder.getExceptionHandler(viewContext,defErrormessage));
    }
}
