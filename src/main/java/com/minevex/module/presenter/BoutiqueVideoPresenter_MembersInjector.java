/*
 * Dagger members injector for BoutiqueVideoPresenter. It runs the BasePresenter injector first,
 * then assigns proxy from its provider, calling get once per injected instance.
 */
package com.minevex.module.presenter;

import com.minevex.module.impl.ServerProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

public final class BoutiqueVideoPresenter_MembersInjector
        implements MembersInjector<BoutiqueVideoPresenter> {
    private final MembersInjector<BasePresenter> supertypeInjector;
    private final Provider<Observable<ServerProxy>> proxyProvider;

    public BoutiqueVideoPresenter_MembersInjector(
            MembersInjector<BasePresenter> supertypeInjector,
            Provider<Observable<ServerProxy>> proxyProvider) {
        // These checks act only when assertions are enabled, so otherwise a null supertypeInjector
        // or proxyProvider fails later, at injectMembers.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert proxyProvider != null;
        this.proxyProvider = proxyProvider;
    }

    @Override
    public void injectMembers(BoutiqueVideoPresenter instance) {
        // A null instance throws NullPointerException whatever the assertion settings, before
        // either injector or provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            supertypeInjector.injectMembers(instance);
            instance.proxy = proxyProvider.get();
        }
    }

    /**
     * Static factory that builds the injector exactly as the constructor does, from the same two
     * arguments.
     */
    public static MembersInjector<BoutiqueVideoPresenter> create(
            MembersInjector<BasePresenter> supertypeInjector,
            Provider<Observable<ServerProxy>> proxyProvider) {
        return new BoutiqueVideoPresenter_MembersInjector(supertypeInjector, proxyProvider);
    }
}
