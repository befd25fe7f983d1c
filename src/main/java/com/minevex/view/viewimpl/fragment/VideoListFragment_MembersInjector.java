/*
 * Injects a VideoListFragment: the held BaseFragment injector fills the inherited members, then a
 * DiscoveryPresenter from the held provider is written to the presenter field. create builds the
 * same injector as the constructor.
 */
package com.minevex.view.viewimpl.fragment;

import com.minevex.module.presenter.DiscoveryPresenter;
import com.minevex.view.viewimpl.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills VideoListFragment's injected fields (presenter) after BaseFragment's own members.
 */
public final class VideoListFragment_MembersInjector implements MembersInjector<VideoListFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<DiscoveryPresenter> presenterProvider;

  public VideoListFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DiscoveryPresenter> presenterProvider) {
    // Assertion checks only; with assertions off, null arguments are kept and fail during
    // injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(VideoListFragment instance) {
    // A null target is rejected with an explicit message before either dependency is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members first, then the subclass field.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<VideoListFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<DiscoveryPresenter> presenterProvider) {
    return new VideoListFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
