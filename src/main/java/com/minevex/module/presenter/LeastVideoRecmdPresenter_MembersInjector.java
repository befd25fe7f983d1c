/*
 * Injects LeastVideoRecmdPresenter: after rejecting a null instance, it runs the BasePresenter
 * injector for inherited members and then assigns proxy from proxyProvider.
 */
package com.minevex.module.presenter;

import com.minevex.module.impl.ServerProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

public final class LeastVideoRecmdPresenter_MembersInjector implements MembersInjector<LeastVideoRecmdPresenter> {
    private final MembersInjector<BasePresenter> supertypeInjector;
    private final Provider<Observable<ServerProxy>> proxyProvider;

    public LeastVideoRecmdPresenter_MembersInjector(MembersInjector<BasePresenter> supertypeInjector, Provider<Observable<ServerProxy>> proxyProvider) {
        // Null arguments are caught here only when assertions are enabled.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert proxyProvider != null;
        this.proxyProvider = proxyProvider;
    }

    @Override
    public void injectMembers(LeastVideoRecmdPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // Each injection calls get once, so every presenter receives the stream the provider
        // supplies at that moment.
        instance.proxy = proxyProvider.get();
    }

    /**
     * Static factory that does the same as the constructor.
     */
    public static MembersInjector<LeastVideoRecmdPresenter> create(MembersInjector<BasePresenter> supertypeInjector, Provider<Observable<ServerProxy>> proxyProvider) {
        return new LeastVideoRecmdPresenter_MembersInjector(supertypeInjector, proxyProvider);
    }
}
