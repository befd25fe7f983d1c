/*
 * Dagger members injector for BoutiquePresenter. It first runs the BasePresenter injector, then
 * sets the proxy field with one provider get per injected instance.
 */
package com.minevex.module.presenter;

import com.minevex.module.impl.ServerProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

public final class BoutiquePresenter_MembersInjector implements MembersInjector<BoutiquePresenter> {
    private final MembersInjector<BasePresenter> supertypeInjector;
    private final Provider<Observable<ServerProxy>> proxyProvider;

    public BoutiquePresenter_MembersInjector(
            MembersInjector<BasePresenter> supertypeInjector,
            Provider<Observable<ServerProxy>> proxyProvider) {
        // Java assert statements run only when assertions are enabled, so otherwise a null
        // argument goes unnoticed until injection uses it.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert proxyProvider != null;
        this.proxyProvider = proxyProvider;
    }

    @Override
    public void injectMembers(BoutiquePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Base-class members are filled before this class's own proxy field.
            supertypeInjector.injectMembers(instance);
            instance.proxy = proxyProvider.get();
        }
    }

    public static MembersInjector<BoutiquePresenter> create(
            MembersInjector<BasePresenter> supertypeInjector,
            Provider<Observable<ServerProxy>> proxyProvider) {
        return new BoutiquePresenter_MembersInjector(supertypeInjector, proxyProvider);
    }
}
