/*
 * Fills DiscoveryFragment's injected field. The BaseFragment injector runs first, then
 * boutiquePresenter is set from its provider.
 */
package com.minevex.view.viewimpl.fragment;

import com.minevex.module.presenter.BoutiquePresenter;
import com.minevex.view.viewimpl.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscoveryFragment_MembersInjector implements MembersInjector<DiscoveryFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<BoutiquePresenter> boutiquePresenterProvider;

  /**
   * Both arguments are checked only by assert, which has an effect only when assertions are
   * enabled.
   */
  public DiscoveryFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<BoutiquePresenter> boutiquePresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert boutiquePresenterProvider != null;
    this.boutiquePresenterProvider = boutiquePresenterProvider;  
  }

  @Override
  public void injectMembers(DiscoveryFragment instance) {  
    // A null instance fails at once with an explicit message, rather than at the first field
    // access.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);  
    // The provider is asked on every call, so whether separate instances share one presenter
    // depends on how that provider is scoped.
    instance.boutiquePresenter = boutiquePresenterProvider.get();  
  }

  public static MembersInjector<DiscoveryFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<BoutiquePresenter> boutiquePresenterProvider) {  
    return new DiscoveryFragment_MembersInjector(supertypeInjector, boutiquePresenterProvider);
  }
}
