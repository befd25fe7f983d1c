/*
 * Injects a BoutiqueVideoActivity: first the members declared in BaseActivity through the
 * supertype injector, then the presenter field from a BoutiqueVideoPresenter provider, with one
 * get for each injectMembers call.
 */
package com.minevex.view.viewimpl.activity;

import com.minevex.module.presenter.BoutiqueVideoPresenter;
import com.minevex.view.viewimpl.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills BoutiqueVideoActivity's injected fields (presenter) after BaseActivity's own members.
 */
public final class BoutiqueVideoActivity_MembersInjector implements MembersInjector<BoutiqueVideoActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<BoutiqueVideoPresenter> presenterProvider;

  public BoutiqueVideoActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<BoutiqueVideoPresenter> presenterProvider) {
    // Checked only with assertions enabled; otherwise a null argument fails when injectMembers
    // first uses it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BoutiqueVideoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If the supertype step throws, the presenter stays unset.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Arguments go straight to the constructor in the same order.
   */
  public static MembersInjector<BoutiqueVideoActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<BoutiqueVideoPresenter> presenterProvider) {
    return new BoutiqueVideoActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
