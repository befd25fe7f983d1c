/*
 * Injects CollectVideoFragment: the BaseFragment injector runs first, then the
 * ColllectContentPresenter field is filled from a Provider. The blog collection injector follows
 * the same pattern, and create wraps the constructor.
 */
package com.minevex.view.viewimpl.fragment;

import com.minevex.module.presenter.ColllectContentPresenter;
import com.minevex.view.viewimpl.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills CollectVideoFragment's presenter field, after BaseFragment's own members have been injected.
 */
public final class CollectVideoFragment_MembersInjector implements MembersInjector<CollectVideoFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  /**
   * Same presenter type as the blog collection injector; separate calls to get may or may not
   * share one instance.
   */
  private final Provider<ColllectContentPresenter> presenterProvider;

  public CollectVideoFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<ColllectContentPresenter> presenterProvider) {
    // Checked only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CollectVideoFragment instance) {
    // A null target throws before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Runs after the supertype injector, so the inherited members are set first.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<CollectVideoFragment> create(MembersInjector<BaseFragment> supertypeInjector,
      Provider<ColllectContentPresenter> presenterProvider) {
    return new CollectVideoFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
