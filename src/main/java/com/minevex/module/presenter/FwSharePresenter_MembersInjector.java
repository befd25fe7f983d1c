/*
 * A Dagger member injector for FwSharePresenter. It injects the BasePresenter fields through a
 * delegate, then fills proxy with the value from its provider.
 */
package com.minevex.module.presenter;

import com.minevex.module.impl.ServerProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

public final class FwSharePresenter_MembersInjector implements
    MembersInjector<FwSharePresenter> {
  private final MembersInjector<BasePresenter> supertypeInjector;
  private final Provider<Observable<ServerProxy>> proxyProvider;

  public FwSharePresenter_MembersInjector(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<Observable<ServerProxy>> proxyProvider) {
    // The asserts are active only when the JVM enables assertions. Otherwise null arguments are
    // stored silently and fail at the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert proxyProvider != null;
    this.proxyProvider = proxyProvider;
  }

  @Override
  public void injectMembers(FwSharePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection runs before proxy is set. Each call performs a separate
    // proxyProvider.get().
    supertypeInjector.injectMembers(instance);
    instance.proxy = proxyProvider.get();
  }

  public static MembersInjector<FwSharePresenter> create(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<Observable<ServerProxy>> proxyProvider) {
    return new FwSharePresenter_MembersInjector(supertypeInjector, proxyProvider);
  }
}
