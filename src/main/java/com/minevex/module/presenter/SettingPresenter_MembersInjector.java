package com.minevex.module.presenter;

import com.minevex.module.impl.ServerProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

/**
 * Fills the injectable fields of a SettingPresenter. create or the constructor keep the
 * BasePresenter injector and a proxy provider, and injectMembers applies the base injector before
 * setting proxy from the provider.
 */
public final class SettingPresenter_MembersInjector implements MembersInjector<SettingPresenter> {
    private final MembersInjector<BasePresenter> supertypeInjector;
    private final Provider<Observable<ServerProxy>> proxyProvider;

    public SettingPresenter_MembersInjector(
            MembersInjector<BasePresenter> supertypeInjector,
            Provider<Observable<ServerProxy>> proxyProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert proxyProvider != null;
        this.proxyProvider = proxyProvider;
    }

    @Override
    public void injectMembers(SettingPresenter instance) {
        // A null instance is rejected with NullPointerException before either injector step
        // touches it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        supertypeInjector.injectMembers(instance);
        // Each call takes a value from proxyProvider.get(), so every injected presenter asks the
        // provider once.
        instance.proxy = proxyProvider.get();
    }

    public static MembersInjector<SettingPresenter> create(
            MembersInjector<BasePresenter> supertypeInjector,
            Provider<Observable<ServerProxy>> proxyProvider) {
        return new SettingPresenter_MembersInjector(supertypeInjector, proxyProvider);
    }
}
