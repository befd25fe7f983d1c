/*
 * Injects CollectBlogFragment: the BaseFragment injector runs first, then the presenter field is
 * filled from a Provider of ColllectContentPresenter. CollectVideoFragment's injector uses the
 * same presenter type. create wraps the constructor.
 */
package com.minevex.view.viewimpl.fragment;

import com.minevex.module.presenter.ColllectContentPresenter;
import com.minevex.view.viewimpl.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills CollectBlogFragment's presenter field, after BaseFragment's own members have been injected.
 */
public final class CollectBlogFragment_MembersInjector implements MembersInjector<CollectBlogFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  /**
   * Supplies the same presenter type that the video collection injector uses.
   */
  private final Provider<ColllectContentPresenter> presenterProvider;

  public CollectBlogFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<ColllectContentPresenter> presenterProvider) {
    // Active only with assertions enabled; otherwise nulls pass through here.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CollectBlogFragment instance) {
    // Fails fast on a null target with a descriptive message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Set after the supertype step, so the inherited members are in place first.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<CollectBlogFragment> create(MembersInjector<BaseFragment> supertypeInjector,
      Provider<ColllectContentPresenter> presenterProvider) {
    return new CollectBlogFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
