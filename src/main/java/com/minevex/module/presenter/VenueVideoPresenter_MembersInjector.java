/*
 * Fills the injected members of a VenueVideoPresenter. Each injectMembers call first runs the
 * BasePresenter injector and then sets proxy from the provider, which is asked again on every
 * call. The static create method wraps the constructor and takes the same two collaborators.
 */
package com.minevex.module.presenter;

import com.minevex.module.impl.ServerProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

public final class VenueVideoPresenter_MembersInjector implements MembersInjector<VenueVideoPresenter> {
  private final MembersInjector<BasePresenter> supertypeInjector;
  private final Provider<Observable<ServerProxy>> proxyProvider;

  public VenueVideoPresenter_MembersInjector(
      MembersInjector<BasePresenter> supertypeInjector, Provider<Observable<ServerProxy>> proxyProvider) {  
    // An assert only checks when assertions are enabled at run time, so otherwise a null
    // collaborator is accepted here.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert proxyProvider != null;
    this.proxyProvider = proxyProvider;
  }

  @Override
  public void injectMembers(VenueVideoPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members must be filled before the subclass field. The null check above makes a
    // null instance fail before either step.
    supertypeInjector.injectMembers(instance);
    instance.proxy = proxyProvider.get();
  }

  public static MembersInjector<VenueVideoPresenter> create(
      MembersInjector<BasePresenter> supertypeInjector, Provider<Observable<ServerProxy>> proxyProvider) {  
    return new VenueVideoPresenter_MembersInjector(supertypeInjector, proxyProvider);
  }
}
