/*
 * Fills the injectable fields of a ReservePresenter. The constructor or create stores two
 * collaborators, and injectMembers first runs the BasePresenter injector on the instance, then
 * assigns its proxy field from the provider.
 */
package com.minevex.module.presenter;

import com.minevex.module.impl.ServerProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

public final class ReservePresenter_MembersInjector implements MembersInjector<ReservePresenter> {
    private final MembersInjector<BasePresenter> supertypeInjector;
    private final Provider<Observable<ServerProxy>> proxyProvider;

    public ReservePresenter_MembersInjector(
            MembersInjector<BasePresenter> supertypeInjector,
            Provider<Observable<ServerProxy>> proxyProvider) {
        // These null checks run only when JVM assertions are enabled; otherwise a null argument is
        // stored and fails later in injectMembers.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert proxyProvider != null;
        this.proxyProvider = proxyProvider;
    }

    @Override
    public void injectMembers(ReservePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited fields are filled before the subclass's own proxy field.
        supertypeInjector.injectMembers(instance);
        instance.proxy = proxyProvider.get();
    }

    public static MembersInjector<ReservePresenter> create(
            MembersInjector<BasePresenter> supertypeInjector,
            Provider<Observable<ServerProxy>> proxyProvider) {
        return new ReservePresenter_MembersInjector(supertypeInjector, proxyProvider);
    }
}
