/*
 * Fetches share information from the server and passes it to the share view, or tells the view
 * that the update failed.
 */
package com.minevex.module.presenter;

import com.minevex.module.domain.City;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.minevex.view.IFwShareView;

import framework.view.IView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class FwSharePresenter extends BasePresenter {
	@Inject
	Observable<ServerProxy> proxy;
	Observable.Transformer<List<City>, List<City>> endponit;
	IFwShareView iFwShareView;
	
	@Override
	public void init(IView iview, Observable.Transformer endpoint) {
		presenterComponent.inject(this);
		iFwShareView = (IFwShareView) iview;
		endponit = endpoint;
	}

	/**
	 * No transformer is applied here, and every error just calls updateAppShareFail without a
	 * context or message. The init method must have set proxy and the view before this runs.
	 */
	public void loadShareInfo() {
		proxy.flatMap(proxy -> Observable.just(proxy.getShareInfo(RequestHelper.getSignature())))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(shareInfo -> iFwShareView.updateAppShareinfo(shareInfo),
						(e) -> iFwShareView.updateAppShareFail());
	}
}
