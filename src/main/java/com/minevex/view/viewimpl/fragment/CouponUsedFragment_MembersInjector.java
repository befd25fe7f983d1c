/*
 * Injects a CouponUsedFragment in two steps: the held BaseFragment injector fills the inherited
 * members, then a UsedConponPresenter taken from the held provider is written to the presenter
 * field. The static create method only forwards to the constructor.
 */
package com.minevex.view.viewimpl.fragment;

import com.minevex.module.presenter.UsedConponPresenter;
import com.minevex.view.viewimpl.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills CouponUsedFragment's presenter field, after BaseFragment's own members have been injected.
 */
public final class CouponUsedFragment_MembersInjector implements MembersInjector<CouponUsedFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<UsedConponPresenter> presenterProvider;

  public CouponUsedFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UsedConponPresenter> presenterProvider) {
    // The asserts check nothing unless assertions are enabled, so a null argument is stored as is
    // and fails later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CouponUsedFragment instance) {
    // Fails fast with an explicit message instead of letting the base injector meet the null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members first, then the subclass's own field.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<CouponUsedFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UsedConponPresenter> presenterProvider) {
    return new CouponUsedFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
