/*
 * Injects CityBlurFragment by first running the BaseFragment injector and then taking its
 * CityPresenter from a Provider. The static create method is the factory form of the constructor.
 */
package com.minevex.view.viewimpl.fragment;

import com.minevex.module.presenter.CityPresenter;
import com.minevex.view.viewimpl.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills CityBlurFragment's presenter field, after BaseFragment's own members have been injected.
 */
public final class CityBlurFragment_MembersInjector implements MembersInjector<CityBlurFragment> {
  /**
   * Covers members inherited from BaseFragment and runs before the presenter is set.
   */
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<CityPresenter> presenterProvider;

  public CityBlurFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<CityPresenter> presenterProvider) {
    // Null checks here work only with assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CityBlurFragment instance) {
    // Rejects a null target before touching either injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A new get per injection; the provider's scope decides whether instances are shared.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<CityBlurFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<CityPresenter> presenterProvider) {
    return new CityBlurFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
