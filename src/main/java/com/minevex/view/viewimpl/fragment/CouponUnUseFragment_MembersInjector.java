/*
 * Keeps two providers handed to the constructor or to create. Each injectMembers call first runs
 * the BaseFragment injector on the fragment, then takes one presenter from the provider and stores
 * it in the fragment's presenter field.
 */
package com.minevex.view.viewimpl.fragment;

import com.minevex.module.presenter.UnuseConponPresenter;
import com.minevex.view.viewimpl.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills CouponUnUseFragment's presenter field, after BaseFragment's own members have been injected.
 */
public final class CouponUnUseFragment_MembersInjector implements MembersInjector<CouponUnUseFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<UnuseConponPresenter> presenterProvider;

  public CouponUnUseFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UnuseConponPresenter> presenterProvider) {
    // These are assert statements, so they check only when assertions are enabled; otherwise a
    // null provider first shows up as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CouponUnUseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are filled before the subclass field, so the base part of the fragment is
    // set up by the time presenter is assigned.
    supertypeInjector.injectMembers(instance);
    // get() runs on every injection; whether repeated injections share one presenter depends on
    // the provider's binding.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<CouponUnUseFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UnuseConponPresenter> presenterProvider) {
    return new CouponUnUseFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
