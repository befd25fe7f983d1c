/*
 * Injects BoutiqueFragment in two steps: the supertype injector first, then the presenter field
 * from its Provider. create builds the injector from the same two arguments.
 */
package com.minevex.view.viewimpl.fragment;

import com.minevex.module.presenter.BoutiquePresenter;
import com.minevex.view.viewimpl.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills BoutiqueFragment's presenter field, after BaseFragment's own members have been injected.
 */
public final class BoutiqueFragment_MembersInjector implements MembersInjector<BoutiqueFragment> {
  /**
   * Handles inherited members and is always called before the field is set.
   */
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<BoutiquePresenter> presenterProvider;

  public BoutiqueFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<BoutiquePresenter> presenterProvider) {
    // Checked only when the JVM runs with assertions on.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BoutiqueFragment instance) {
    // A null instance is rejected before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection takes a value from the provider; sharing or not depends on the provider's
    // binding.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<BoutiqueFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<BoutiquePresenter> presenterProvider) {
    return new BoutiqueFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
