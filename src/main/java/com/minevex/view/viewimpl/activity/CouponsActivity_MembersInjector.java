/*
 * Injects a CouponsActivity. The supertype injector fills the members declared in BaseActivity
 * first, then the presenter field gets one CouponPresenter from its provider for each
 * injectMembers call.
 */
package com.minevex.view.viewimpl.activity;

import com.minevex.module.presenter.CouponPresenter;
import com.minevex.view.viewimpl.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills CouponsActivity's presenter field, after BaseActivity's own members have been injected.
 */
public final class CouponsActivity_MembersInjector implements MembersInjector<CouponsActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<CouponPresenter> presenterProvider;

  public CouponsActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<CouponPresenter> presenterProvider) {
    // Checked only when assertions are enabled; otherwise a null surfaces when injectMembers calls
    // it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CouponsActivity instance) {
    // A null activity throws before either injector step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Each call builds a new injector around the same two arguments.
   */
  public static MembersInjector<CouponsActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<CouponPresenter> presenterProvider) {
    return new CouponsActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
