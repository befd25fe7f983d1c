/*
 * Base for presenters: each instance builds its own PresenterComponent from a new
 * ServerProxyMoudle. Subclasses inject themselves through it and receive the view and transformer
 * in init.
 */
package com.minevex.module.presenter;

import com.minevex.module.component.DaggerPresenterComponent;
import com.minevex.module.component.PresenterComponent;
import com.minevex.module.module.ServerProxyMoudle;

import framework.view.IView;

import rx.Observable;

public abstract class BasePresenter {
    protected PresenterComponent presenterComponent ;
    public BasePresenter(){
        presenterComponent= DaggerPresenterComponent.builder()
        .serverProxyMoudle(new ServerProxyMoudle())
        .build();
    }
    public abstract void init(IView v, Observable.Transformer endpoint);
}
