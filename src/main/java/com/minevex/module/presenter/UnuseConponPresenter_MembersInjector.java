package com.minevex.module.presenter;

import com.minevex.module.impl.ServerProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

/**
 * Fills the injectable fields of an UnuseConponPresenter by running the BasePresenter injector on
 * it and then assigning its proxy from the stored provider; create is a static shortcut to the
 * constructor.
 */
public final class UnuseConponPresenter_MembersInjector implements MembersInjector<UnuseConponPresenter> {
    private final MembersInjector<BasePresenter> supertypeInjector;
    private final Provider<Observable<ServerProxy>> proxyProvider;

    public UnuseConponPresenter_MembersInjector(
            MembersInjector<BasePresenter> supertypeInjector,
            Provider<Observable<ServerProxy>> proxyProvider) {
        // Both arguments are required; these asserts reject null only when JVM assertions are on.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert proxyProvider != null;
        this.proxyProvider = proxyProvider;
    }

    @Override
    public void injectMembers(UnuseConponPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base fields come first, so the subclass assignment below always runs after them.
        supertypeInjector.injectMembers(instance);
        instance.proxy = proxyProvider.get();
    }

    public static MembersInjector<UnuseConponPresenter> create(
            MembersInjector<BasePresenter> supertypeInjector,
            Provider<Observable<ServerProxy>> proxyProvider) {
        return new UnuseConponPresenter_MembersInjector(supertypeInjector, proxyProvider);
    }
}
