/*
 * Fills the injectable fields of a UsedConponPresenter: injectMembers rejects a null instance,
 * runs the BasePresenter injector, then sets proxy from the provider held since construction.
 */
package com.minevex.module.presenter;

import com.minevex.module.impl.ServerProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

public final class UsedConponPresenter_MembersInjector implements MembersInjector<UsedConponPresenter> {
    private final MembersInjector<BasePresenter> supertypeInjector;
    private final Provider<Observable<ServerProxy>> proxyProvider;

    public UsedConponPresenter_MembersInjector(
            MembersInjector<BasePresenter> supertypeInjector,
            Provider<Observable<ServerProxy>> proxyProvider) {
        // Null arguments are caught here only when assertions are enabled at run time.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert proxyProvider != null;
        this.proxyProvider = proxyProvider;
    }

    @Override
    public void injectMembers(UsedConponPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // A value is fetched from the provider on every injection rather than once at
        // construction.
        instance.proxy = proxyProvider.get();
    }

    /**
     * Static factory with the same arguments as the constructor.
     */
    public static MembersInjector<UsedConponPresenter> create(
            MembersInjector<BasePresenter> supertypeInjector,
            Provider<Observable<ServerProxy>> proxyProvider) {
        return new UsedConponPresenter_MembersInjector(supertypeInjector, proxyProvider);
    }
}
