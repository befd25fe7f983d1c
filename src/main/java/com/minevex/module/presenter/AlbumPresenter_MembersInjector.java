/*
 * Fills AlbumPresenter's injected fields. It runs the BasePresenter injector first and then sets
 * proxy from the provider, calling get() once per injection.
 */
package com.minevex.module.presenter;

import com.minevex.module.impl.ServerProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

public final class AlbumPresenter_MembersInjector implements MembersInjector<AlbumPresenter> {
  private final MembersInjector<BasePresenter> supertypeInjector;
  private final Provider<Observable<ServerProxy>> proxyProvider;

  public AlbumPresenter_MembersInjector(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<Observable<ServerProxy>> proxyProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert proxyProvider != null;
    this.proxyProvider = proxyProvider;
  }

  @Override
  public void injectMembers(AlbumPresenter instance) {  
    // A null instance is refused explicitly rather than failing partway through.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are filled before the subclass field, matching Java's field order from
    // base to derived.
    supertypeInjector.injectMembers(instance);
    instance.proxy = proxyProvider.get();
  }

  public static MembersInjector<AlbumPresenter> create(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<Observable<ServerProxy>> proxyProvider) {  
    return new AlbumPresenter_MembersInjector(supertypeInjector, proxyProvider);
  }
}
