/*
 * Injects an OrderFragment in two steps: the held BaseFragment injector runs on it, then an
 * OrderPresenter from the held provider goes into its presenter field. create is a static shortcut
 * for the constructor.
 */
package com.minevex.view.viewimpl.fragment;

import com.minevex.module.presenter.OrderPresenter;
import com.minevex.view.viewimpl.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills OrderFragment's presenter field, after BaseFragment's own members have been injected.
 */
public final class OrderFragment_MembersInjector implements MembersInjector<OrderFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<OrderPresenter> presenterProvider;

  public OrderFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<OrderPresenter> presenterProvider) {
    // Only an assertion; with assertions off, nulls are stored and fail on first use.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OrderFragment instance) {
    // A null fragment is refused with a NullPointerException before any injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members before the presenter.
    supertypeInjector.injectMembers(instance);
    // Calls the provider once per injection.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<OrderFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<OrderPresenter> presenterProvider) {
    return new OrderFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
