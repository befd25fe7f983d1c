/*
 * Performs member injection for CkdPresenter. It rejects a null instance before doing anything,
 * then delegates to the BasePresenter injector, and last stores one value obtained from the proxy
 * provider.
 */
package com.minevex.module.presenter;

import com.minevex.module.impl.ServerProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

public final class CkdPresenter_MembersInjector implements MembersInjector<CkdPresenter> {
  private final MembersInjector<BasePresenter> supertypeInjector;
  private final Provider<Observable<ServerProxy>> proxyProvider;

  public CkdPresenter_MembersInjector(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<Observable<ServerProxy>> proxyProvider) {
    // These checks apply only under enabled assertions. The constructor itself never throws on
    // null.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert proxyProvider != null;
    this.proxyProvider = proxyProvider;
  }

  @Override
  public void injectMembers(CkdPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.proxy = proxyProvider.get();
  }

  /**
   * Static factory taking the same two dependencies as the constructor. It adds no checks of its
   * own.
   */
  public static MembersInjector<CkdPresenter> create(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<Observable<ServerProxy>> proxyProvider) {
    return new CkdPresenter_MembersInjector(supertypeInjector, proxyProvider);
  }
}
