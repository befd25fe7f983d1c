/*
 * Sends feedback content and contact details to the server and shows the server's string reply on
 * a feedback view. The init method must run first so that proxy, the view and the reply
 * transformer are set.
 */
package com.minevex.module.presenter;

import android.content.Context;

import com.minevex.gloable.ExceptionHanlder;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.minevex.view.IFeedBackView;

import framework.view.IView;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class FeedBackPresenter extends BasePresenter {
	@Inject
	Observable<ServerProxy> proxy;
	Observable.Transformer<String, String> endpoint;
	IFeedBackView iview;

	@Override
	public void init(IView iview, Observable.Transformer endpoint) {
		presenterComponent.inject(this);
		this.iview = (IFeedBackView) iview;
		this.endpoint = endpoint;
	}

	/**
	 * The context and showResult come from the view argument, not the field set by init. The reply
	 * passes through endpoint on the main thread before it reaches showResult.
	 */
	public void feekback(IFeedBackView iview, String content, String contact, String defErrorMessage) {
        Context context = iview.getViewContext();
        proxy.flatMap(proxy -> Observable.just(proxy.feedBack(RequestHelper.buildfeekBackParam(content, contact), RequestHelper.getSignature())))
				.observeOn(AndroidSchedulers.mainThread()).compose(endpoint)
				.subscribe(result -> iview.showResult(result), ExceptionHanlder.getExceptionHandler(context, defErrorMessage));
	}
}
