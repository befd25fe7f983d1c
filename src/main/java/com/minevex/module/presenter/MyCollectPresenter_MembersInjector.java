/*
 * Injects a MyCollectPresenter. The supertype injector first sets the BasePresenter members, and
 * then proxy is assigned from the provider.
 */
package com.minevex.module.presenter;

import com.minevex.module.impl.ServerProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

public final class MyCollectPresenter_MembersInjector implements MembersInjector<MyCollectPresenter> {
  private final MembersInjector<BasePresenter> supertypeInjector;
  private final Provider<Observable<ServerProxy>> proxyProvider;

  public MyCollectPresenter_MembersInjector(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<Observable<ServerProxy>> proxyProvider) {
    // When assertions are disabled, these checks are skipped and null dependencies are accepted
    // silently.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert proxyProvider != null;
    this.proxyProvider = proxyProvider;
  }

  @Override
  public void injectMembers(MyCollectPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class is filled before the subclass field, matching the order in the other
    // presenter injectors.
    supertypeInjector.injectMembers(instance);
    instance.proxy = proxyProvider.get();
  }

  /**
   * This factory just wraps the constructor, so the same assert checks apply.
   */
  public static MembersInjector<MyCollectPresenter> create(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<Observable<ServerProxy>> proxyProvider) {
    return new MyCollectPresenter_MembersInjector(supertypeInjector, proxyProvider);
  }
}
