/*
 * Injects a VideoListActivity in two steps: BaseActivity's members through the supertype injector
 * first, then the presenter field from a VideoListPresenter provider. The provider is asked once
 * for each injectMembers call.
 */
package com.minevex.view.viewimpl.activity;

import com.minevex.module.presenter.VideoListPresenter;
import com.minevex.view.viewimpl.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills VideoListActivity's injected fields (presenter) after BaseActivity's own members.
 */
public final class VideoListActivity_MembersInjector implements MembersInjector<VideoListActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<VideoListPresenter> presenterProvider;

  public VideoListActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<VideoListPresenter> presenterProvider) {
    // These asserts are checked only when assertions are enabled, so a null usually shows up
    // later, during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(VideoListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass members go first, so BaseActivity's fields are set before the subclass's own.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<VideoListActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<VideoListPresenter> presenterProvider) {
    return new VideoListActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
