/*
 * Injects a FwShareFragment: the held BaseFragment injector first fills the inherited members,
 * then one FwSharePresenter from the held provider is stored in the presenter field. create only
 * forwards to the constructor.
 */
package com.minevex.view.viewimpl.fragment;

import com.minevex.module.presenter.FwSharePresenter;
import com.minevex.view.viewimpl.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills FwShareFragment's presenter field, after BaseFragment's own members have been injected.
 */
public final class FwShareFragment_MembersInjector implements MembersInjector<FwShareFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<FwSharePresenter> presenterProvider;

  public FwShareFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<FwSharePresenter> presenterProvider) {
    // These checks run only with assertions enabled; otherwise a null is kept and fails later
    // during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FwShareFragment instance) {
    // Rejects a null target before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base members first, then the presenter field, all on the same fragment instance.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<FwShareFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<FwSharePresenter> presenterProvider) {
    return new FwShareFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
