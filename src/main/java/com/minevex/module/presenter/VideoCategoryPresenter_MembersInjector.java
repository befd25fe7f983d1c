/*
 * Fills the injected members of a VideoCategoryPresenter. Each injectMembers call first runs the
 * BasePresenter injector on the instance and then assigns proxy from the provider. The provider is
 * queried again on every call. The static create method builds the injector from the same two
 * collaborators.
 */
package com.minevex.module.presenter;

import com.minevex.module.impl.ServerProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

public final class VideoCategoryPresenter_MembersInjector implements MembersInjector<VideoCategoryPresenter> {
  private final MembersInjector<BasePresenter> supertypeInjector;
  private final Provider<Observable<ServerProxy>> proxyProvider;

  public VideoCategoryPresenter_MembersInjector(
      MembersInjector<BasePresenter> supertypeInjector, Provider<Observable<ServerProxy>> proxyProvider) {  
    // An assert only checks when assertions are enabled at run time, so otherwise a null argument
    // is stored without complaint.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert proxyProvider != null;
    this.proxyProvider = proxyProvider;
  }

  @Override
  public void injectMembers(VideoCategoryPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members come first, so the subclass field is written last.
    supertypeInjector.injectMembers(instance);
    instance.proxy = proxyProvider.get();
  }

  public static MembersInjector<VideoCategoryPresenter> create(
      MembersInjector<BasePresenter> supertypeInjector, Provider<Observable<ServerProxy>> proxyProvider) {  
    return new VideoCategoryPresenter_MembersInjector(supertypeInjector, proxyProvider);
  }
}
