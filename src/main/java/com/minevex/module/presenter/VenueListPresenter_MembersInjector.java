/*
 * Fills the injected members of a VenueListPresenter. Each injectMembers call first runs the
 * BasePresenter injector on the instance and then sets proxy from the provider. The provider is
 * asked again on every call. The static create method builds the injector from the same two
 * collaborators as the constructor.
 */
package com.minevex.module.presenter;

import com.minevex.module.impl.ServerProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

public final class VenueListPresenter_MembersInjector implements MembersInjector<VenueListPresenter> {
  private final MembersInjector<BasePresenter> supertypeInjector;
  private final Provider<Observable<ServerProxy>> proxyProvider;

  public VenueListPresenter_MembersInjector(
      MembersInjector<BasePresenter> supertypeInjector, Provider<Observable<ServerProxy>> proxyProvider) {  
    // An assert only checks when assertions are enabled at run time, so otherwise a null
    // collaborator is accepted here and fails later.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert proxyProvider != null;
    this.proxyProvider = proxyProvider;
  }

  @Override
  public void injectMembers(VenueListPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are filled before the subclass field, so the inherited state is in place
    // when proxy is written.
    supertypeInjector.injectMembers(instance);
    instance.proxy = proxyProvider.get();
  }

  public static MembersInjector<VenueListPresenter> create(
      MembersInjector<BasePresenter> supertypeInjector, Provider<Observable<ServerProxy>> proxyProvider) {  
    return new VenueListPresenter_MembersInjector(supertypeInjector, proxyProvider);
  }
}
