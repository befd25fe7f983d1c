/*
 * A Dagger member injector for FeedBackPresenter. It delegates BasePresenter field injection to
 * supertypeInjector, then assigns proxy from proxyProvider.
 */
package com.minevex.module.presenter;

import com.minevex.module.impl.ServerProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

public final class FeedBackPresenter_MembersInjector implements
    MembersInjector<FeedBackPresenter> {
  private final MembersInjector<BasePresenter> supertypeInjector;
  private final Provider<Observable<ServerProxy>> proxyProvider;

  public FeedBackPresenter_MembersInjector(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<Observable<ServerProxy>> proxyProvider) {
    // These null checks run only with JVM assertions enabled. Without assertions, a null injector
    // or provider is accepted here and only fails once injectMembers uses it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert proxyProvider != null;
    this.proxyProvider = proxyProvider;
  }

  @Override
  public void injectMembers(FeedBackPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order is supertype fields first, then proxy. A null instance is rejected before anything
    // is injected.
    supertypeInjector.injectMembers(instance);
    instance.proxy = proxyProvider.get();
  }

  public static MembersInjector<FeedBackPresenter> create(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<Observable<ServerProxy>> proxyProvider) {
    return new FeedBackPresenter_MembersInjector(supertypeInjector, proxyProvider);
  }
}
