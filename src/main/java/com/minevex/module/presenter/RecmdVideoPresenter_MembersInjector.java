package com.minevex.module.presenter;

import com.minevex.module.impl.ServerProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

/**
 * Dagger members injector for RecmdVideoPresenter that fills BasePresenter's fields through the
 * supertype injector and then assigns proxy from the provider, in that order.
 */
public final class RecmdVideoPresenter_MembersInjector
    implements MembersInjector<RecmdVideoPresenter> {
  private final MembersInjector<BasePresenter> supertypeInjector;
  private final Provider<Observable<ServerProxy>> proxyProvider;

  public RecmdVideoPresenter_MembersInjector(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<Observable<ServerProxy>> proxyProvider) {
    // Checked only when assertions are enabled at runtime.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert proxyProvider != null;
    this.proxyProvider = proxyProvider;
  }

  @Override
  public void injectMembers(RecmdVideoPresenter instance) {
    // A null target fails with NullPointerException before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.proxy = proxyProvider.get();
  }

  /**
   * Static factory that only forwards its two arguments to the constructor.
   */
  public static MembersInjector<RecmdVideoPresenter> create(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<Observable<ServerProxy>> proxyProvider) {
    return new RecmdVideoPresenter_MembersInjector(supertypeInjector, proxyProvider);
  }
}
