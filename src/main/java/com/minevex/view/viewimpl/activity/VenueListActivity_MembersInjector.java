/*
 * Injects a VenueListActivity. BaseActivity's members are set first through the supertype
 * injector, then the presenter field from a VenueListPresenter provider, whose get runs once for
 * each injectMembers call.
 */
package com.minevex.view.viewimpl.activity;

import com.minevex.module.presenter.VenueListPresenter;
import com.minevex.view.viewimpl.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills VenueListActivity's presenter field, after BaseActivity's own members have been injected.
 */
public final class VenueListActivity_MembersInjector implements MembersInjector<VenueListActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<VenueListPresenter> presenterProvider;

  public VenueListActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<VenueListPresenter> presenterProvider) {
    // Checked only with assertions enabled; otherwise a null argument throws when injectMembers
    // calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(VenueListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass members are set before the subclass field.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<VenueListActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<VenueListPresenter> presenterProvider) {
    return new VenueListActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
