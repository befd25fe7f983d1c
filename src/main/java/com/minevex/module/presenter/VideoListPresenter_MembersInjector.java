/*
 * Fills the members of a VideoListPresenter: the injector for its BasePresenter parent runs first,
 * then the proxy field gets a fresh value from the provider on every call. The static factory and
 * the constructor build the same object. The constructor checks its arguments only with assert, so
 * with assertions off a null injector or provider fails only when injectMembers runs.
 */
package com.minevex.module.presenter;

import com.minevex.module.impl.ServerProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

public final class VideoListPresenter_MembersInjector implements MembersInjector<VideoListPresenter> {
  private final MembersInjector<BasePresenter> supertypeInjector;
  private final Provider<Observable<ServerProxy>> proxyProvider;

  public VideoListPresenter_MembersInjector(MembersInjector<BasePresenter> supertypeInjector,
      Provider<Observable<ServerProxy>> proxyProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert proxyProvider != null;
    this.proxyProvider = proxyProvider;
  }

  @Override
  public void injectMembers(VideoListPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.proxy = proxyProvider.get();
  }

  public static MembersInjector<VideoListPresenter> create(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<Observable<ServerProxy>> proxyProvider) {
    return new VideoListPresenter_MembersInjector(supertypeInjector, proxyProvider);
  }
}
