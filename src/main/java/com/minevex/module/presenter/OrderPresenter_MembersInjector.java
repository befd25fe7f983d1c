/*
 * Dagger members injector for OrderPresenter: injectMembers rejects null with a
 * NullPointerException, runs the BasePresenter injector and then sets proxy from its provider, the
 * only field the subclass injects.
 */
package com.minevex.module.presenter;

import com.minevex.module.impl.ServerProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

public final class OrderPresenter_MembersInjector implements MembersInjector<OrderPresenter> {
  private final MembersInjector<BasePresenter> supertypeInjector;
  private final Provider<Observable<ServerProxy>> proxyProvider;

  public OrderPresenter_MembersInjector(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<Observable<ServerProxy>> proxyProvider) {
    // Enforced only when assertions are enabled at runtime.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert proxyProvider != null;
    this.proxyProvider = proxyProvider;
  }

  @Override
  public void injectMembers(OrderPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.proxy = proxyProvider.get();
  }

  /**
   * Static factory that passes both arguments straight to the constructor.
   */
  public static MembersInjector<OrderPresenter> create(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<Observable<ServerProxy>> proxyProvider) {
    return new OrderPresenter_MembersInjector(supertypeInjector, proxyProvider);
  }
}
