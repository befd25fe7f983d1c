package com.minevex.module.presenter;

import com.minevex.module.impl.ServerProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

/**
 * Fills a ColllectContentPresenter's injected fields. It first delegates to the BasePresenter
 * injector and then assigns the value currently returned by the proxy provider to the presenter's
 * proxy field.
 */
public final class ColllectContentPresenter_MembersInjector
    implements MembersInjector<ColllectContentPresenter> {
  private final MembersInjector<BasePresenter> supertypeInjector;
  private final Provider<Observable<ServerProxy>> proxyProvider;

  public ColllectContentPresenter_MembersInjector(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<Observable<ServerProxy>> proxyProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider is stored
    // as is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert proxyProvider != null;
    this.proxyProvider = proxyProvider;
  }

  @Override
  public void injectMembers(ColllectContentPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected first, so the base presenter state exists before the subclass
    // field is set.
    supertypeInjector.injectMembers(instance);
    instance.proxy = proxyProvider.get();
  }

  public static MembersInjector<ColllectContentPresenter> create(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<Observable<ServerProxy>> proxyProvider) {
    return new ColllectContentPresenter_MembersInjector(supertypeInjector, proxyProvider);
  }
}
