/*
 * Injects LikeDetailPresenter in two steps, inherited BasePresenter members first and proxy
 * second, and refuses a null target with a NullPointerException.
 */
package com.minevex.module.presenter;

import com.minevex.module.impl.ServerProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

public final class LikeDetailPresenter_MembersInjector implements MembersInjector<LikeDetailPresenter> {
    private final MembersInjector<BasePresenter> supertypeInjector;
    private final Provider<Observable<ServerProxy>> proxyProvider;

    public LikeDetailPresenter_MembersInjector(MembersInjector<BasePresenter> supertypeInjector, Provider<Observable<ServerProxy>> proxyProvider) {
        // Guards that only act when assertions are enabled.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert proxyProvider != null;
        this.proxyProvider = proxyProvider;
    }

    @Override
    public void injectMembers(LikeDetailPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // proxy is package-private in the presenter, which lets this class in the same package
        // assign it directly.
        instance.proxy = proxyProvider.get();
    }

    /**
     * Returns a new injector wrapping the two given dependencies.
     */
    public static MembersInjector<LikeDetailPresenter> create(MembersInjector<BasePresenter> supertypeInjector, Provider<Observable<ServerProxy>> proxyProvider) {
        return new LikeDetailPresenter_MembersInjector(supertypeInjector, proxyProvider);
    }
}
