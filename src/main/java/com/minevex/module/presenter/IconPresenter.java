/*
 * Requests icons for a list of category names and passes the returned list to an icon-update view.
 * The init method must run first to inject proxy and store the view and the list transformer.
 */
package com.minevex.module.presenter;

import android.content.Context;

import com.minevex.gloable.ExceptionHanlder;
import com.minevex.module.domain.ICON;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.minevex.view.IIconUpdate;

import framework.view.IView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class IconPresenter extends BasePresenter {
	@Inject
	Observable<ServerProxy> proxy;
	Observable.Transformer<List<ICON>, List<ICON>> endponit;
	IIconUpdate iIconUpdate;

	@Override
	public void init(IView iview, Observable.Transformer endpoint) {
		presenterComponent.inject(this);
		iIconUpdate = (IIconUpdate) iview;
		endponit = endpoint;
	}

	/**
	 * All category names are packed into one request parameter. On the main thread the reply
	 * passes through the stored transformer and is cast to a raw List for updateIcon. Errors use a
	 * handler built from the view's context and defError.
	 */
	public void getCategoryList(List<String> categoryList, String defError) {
        final Context context = iIconUpdate.getViewContext();
        proxy.flatMap(proxy -> Observable.just(proxy.getCategoryIcon(RequestHelper.buildIconParam(categoryList), RequestHelper.getSignature())))
				.observeOn(AndroidSchedulers.mainThread()).compose(endponit)
				.subscribe(tempList -> iIconUpdate.updateIcon((List) tempList), ExceptionHanlder.getExceptionHandler(context,defError));
	}
}
