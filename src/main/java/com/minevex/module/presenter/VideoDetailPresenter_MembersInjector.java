/*
 * Fills the injected members of a VideoDetailPresenter. Each injectMembers call runs the
 * BasePresenter injector first and then sets proxy from the provider, which is asked again on
 * every call. The static create method wraps the constructor and takes the same two collaborators.
 */
package com.minevex.module.presenter;

import com.minevex.module.impl.ServerProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

public final class VideoDetailPresenter_MembersInjector implements MembersInjector<VideoDetailPresenter> {
  private final MembersInjector<BasePresenter> supertypeInjector;
  private final Provider<Observable<ServerProxy>> proxyProvider;

  public VideoDetailPresenter_MembersInjector(
      MembersInjector<BasePresenter> supertypeInjector, Provider<Observable<ServerProxy>> proxyProvider) {  
    // An assert only checks when assertions are enabled at run time, so otherwise a null
    // collaborator is accepted here.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert proxyProvider != null;
    this.proxyProvider = proxyProvider;
  }

  @Override
  public void injectMembers(VideoDetailPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are injected before proxy.
    supertypeInjector.injectMembers(instance);
    instance.proxy = proxyProvider.get();
  }

  public static MembersInjector<VideoDetailPresenter> create(
      MembersInjector<BasePresenter> supertypeInjector, Provider<Observable<ServerProxy>> proxyProvider) {  
    return new VideoDetailPresenter_MembersInjector(supertypeInjector, proxyProvider);
  }
}
