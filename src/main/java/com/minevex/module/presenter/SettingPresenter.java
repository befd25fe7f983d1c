/*
 * Loads the settings screen data: init fills the injected proxy and keeps the view, then
 * getSettingInfo asks the server proxy for settings and hands the reply to the view on the Android
 * main thread.
 */
package com.minevex.module.presenter;

import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.minevex.view.ISettingView;

import framework.view.IView;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 设置控制类
 *
 *
 */
public class SettingPresenter extends BasePresenter {
    @Inject
    Observable<ServerProxy> proxy;
    ISettingView iSettingView;

    @Override
    public void init(IView iview, Observable.Transformer endpoint) {
        // init must run before getSettingInfo, since both proxy and iSettingView are null until
        // here.
        presenterComponent.inject(this);
        iSettingView = (ISettingView) iview;
    }

    public void getSettingInfo() {
        proxy.flatMap(api -> Observable.just(api.getSettingInfo(RequestHelper.getSignature())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> iSettingView.showSetting(resp), error -> error.printStackTrace());
    }
}
