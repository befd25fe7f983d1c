/*
 * Supplies the injected proxy field of CollectPresenter after first running the BasePresenter
 * injector on the same instance. A null instance is rejected with a NullPointerException before
 * any injection happens.
 */
package com.minevex.module.presenter;

import com.minevex.module.impl.ServerProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

public final class CollectPresenter_MembersInjector implements MembersInjector<CollectPresenter> {
  private final MembersInjector<BasePresenter> supertypeInjector;
  private final Provider<Observable<ServerProxy>> proxyProvider;

  public CollectPresenter_MembersInjector(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<Observable<ServerProxy>> proxyProvider) {
    // Null dependencies are caught here only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert proxyProvider != null;
    this.proxyProvider = proxyProvider;
  }

  @Override
  public void injectMembers(CollectPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is asked anew on each call, so the same injector can serve many presenters.
    instance.proxy = proxyProvider.get();
  }

  /**
   * Static factory with the same two dependencies as the constructor. It adds no checks of its
   * own.
   */
  public static MembersInjector<CollectPresenter> create(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<Observable<ServerProxy>> proxyProvider) {
    return new CollectPresenter_MembersInjector(supertypeInjector, proxyProvider);
  }
}
