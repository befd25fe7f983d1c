/*
 * Injects a VenueCollectFragment: the held BaseFragment injector handles the inherited members,
 * then one MyCollectPresenter from the held provider is assigned to the presenter field. The
 * providers are fixed at construction; create only forwards to the constructor.
 */
package com.minevex.view.viewimpl.fragment;

import com.minevex.module.presenter.MyCollectPresenter;
import com.minevex.view.viewimpl.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills VenueCollectFragment's presenter field, after BaseFragment's own members have been injected.
 */
public final class VenueCollectFragment_MembersInjector implements MembersInjector<VenueCollectFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<MyCollectPresenter> presenterProvider;

  public VenueCollectFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
      Provider<MyCollectPresenter> presenterProvider) {
    // The asserts check only when assertions are enabled, so a null slips through and fails inside
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(VenueCollectFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base injector goes first so the presenter is assigned on top of a fragment whose
    // inherited members are already set.
    supertypeInjector.injectMembers(instance);
    // Fresh get() on every call.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<VenueCollectFragment> create(MembersInjector<BaseFragment> supertypeInjector,
      Provider<MyCollectPresenter> presenterProvider) {
    return new VenueCollectFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
