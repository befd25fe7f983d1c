/*
 * A Dagger member injector for DiscoveryPresenter. It first fills the BasePresenter fields through
 * a delegate injector, then sets proxy from its provider.
 */
package com.minevex.module.presenter;

import com.minevex.module.impl.ServerProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

public final class DiscoveryPresenter_MembersInjector implements
    MembersInjector<DiscoveryPresenter> {
  private final MembersInjector<BasePresenter> supertypeInjector;
  private final Provider<Observable<ServerProxy>> proxyProvider;

  public DiscoveryPresenter_MembersInjector(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<Observable<ServerProxy>> proxyProvider) {
    // The asserts check for null only when the JVM runs with assertions enabled. Otherwise a null
    // argument is stored, and the first injectMembers call then throws a NullPointerException.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert proxyProvider != null;
    this.proxyProvider = proxyProvider;
  }

  @Override
  public void injectMembers(DiscoveryPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected before proxy, and proxyProvider.get() is called again on every
    // injection.
    supertypeInjector.injectMembers(instance);
    instance.proxy = proxyProvider.get();
  }

  public static MembersInjector<DiscoveryPresenter> create(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<Observable<ServerProxy>> proxyProvider) {
    return new DiscoveryPresenter_MembersInjector(supertypeInjector, proxyProvider);
  }
}
