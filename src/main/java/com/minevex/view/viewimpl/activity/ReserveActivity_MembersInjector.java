/*
 * Injects a ReserveActivity in two steps: BaseActivity's members through the supertype injector,
 * then the presenter field from a ReservePresenter provider, with one get for each injectMembers
 * call.
 */
package com.minevex.view.viewimpl.activity;

import com.minevex.module.presenter.ReservePresenter;
import com.minevex.view.viewimpl.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ReserveActivity's presenter field, after BaseActivity's own members have been injected.
 */
public final class ReserveActivity_MembersInjector implements MembersInjector<ReserveActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<ReservePresenter> presenterProvider;

  public ReserveActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ReservePresenter> presenterProvider) {
    // These checks are active only with assertions enabled; otherwise a null argument fails inside
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ReserveActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injection has to finish before the presenter is requested and assigned.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Returns a new injector on each call.
   */
  public static MembersInjector<ReserveActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<ReservePresenter> presenterProvider) {
    return new ReserveActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
