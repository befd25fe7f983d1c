/*
 * Fills an InfoPresenter's injected field: injectMembers first lets the BasePresenter injector set
 * inherited members, then stores a fresh value from proxyProvider into proxy.
 */
package com.minevex.module.presenter;

import com.minevex.module.impl.ServerProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

public final class InfoPresenter_MembersInjector implements MembersInjector<InfoPresenter> {
    private final MembersInjector<BasePresenter> supertypeInjector;
    private final Provider<Observable<ServerProxy>> proxyProvider;

    public InfoPresenter_MembersInjector(MembersInjector<BasePresenter> supertypeInjector, Provider<Observable<ServerProxy>> proxyProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null argument fails
        // later, in injectMembers.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert proxyProvider != null;
        this.proxyProvider = proxyProvider;
    }

    @Override
    public void injectMembers(InfoPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass members are set first, so the subclass field is filled on an already prepared
        // base.
        supertypeInjector.injectMembers(instance);
        instance.proxy = proxyProvider.get();
    }

    public static MembersInjector<InfoPresenter> create(MembersInjector<BasePresenter> supertypeInjector, Provider<Observable<ServerProxy>> proxyProvider) {
        return new InfoPresenter_MembersInjector(supertypeInjector, proxyProvider);
    }
}
