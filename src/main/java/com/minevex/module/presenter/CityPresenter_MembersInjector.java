/*
 * Fills the injected field of CityPresenter. injectMembers first runs the BasePresenter injector
 * on the same instance and only then sets proxy, so base-class members are in place before the
 * subclass field.
 */
package com.minevex.module.presenter;

import com.minevex.module.impl.ServerProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

public final class CityPresenter_MembersInjector implements MembersInjector<CityPresenter> {
  private final MembersInjector<BasePresenter> supertypeInjector;
  private final Provider<Observable<ServerProxy>> proxyProvider;

  public CityPresenter_MembersInjector(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<Observable<ServerProxy>> proxyProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise null arguments are
    // stored unchecked.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert proxyProvider != null;
    this.proxyProvider = proxyProvider;
  }

  @Override
  public void injectMembers(CityPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get is called on every injection, so each presenter receives whatever the provider returns
    // at that moment.
    instance.proxy = proxyProvider.get();
  }

  public static MembersInjector<CityPresenter> create(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<Observable<ServerProxy>> proxyProvider) {
    return new CityPresenter_MembersInjector(supertypeInjector, proxyProvider);
  }
}
