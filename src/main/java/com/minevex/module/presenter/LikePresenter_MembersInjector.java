/*
 * Sets LikePresenter's injected members: inherited ones through the BasePresenter injector, then
 * proxy from its provider.
 */
package com.minevex.module.presenter;

import com.minevex.module.impl.ServerProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

public final class LikePresenter_MembersInjector implements MembersInjector<LikePresenter> {
    private final MembersInjector<BasePresenter> supertypeInjector;
    private final Provider<Observable<ServerProxy>> proxyProvider;

    public LikePresenter_MembersInjector(MembersInjector<BasePresenter> supertypeInjector, Provider<Observable<ServerProxy>> proxyProvider) {
        // Assertions check for null only when enabled, so a missing dependency otherwise surfaces
        // at injection time.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert proxyProvider != null;
        this.proxyProvider = proxyProvider;
    }

    @Override
    public void injectMembers(LikePresenter instance) {
        // An explicit check that, unlike the asserts, always runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // Runs after the supertype step, so proxy is set last.
        instance.proxy = proxyProvider.get();
    }

    public static MembersInjector<LikePresenter> create(MembersInjector<BasePresenter> supertypeInjector, Provider<Observable<ServerProxy>> proxyProvider) {
        return new LikePresenter_MembersInjector(supertypeInjector, proxyProvider);
    }
}
