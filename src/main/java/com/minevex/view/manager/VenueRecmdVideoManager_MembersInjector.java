/*
 * Sets a VenueRecmdVideoManager's presenter field from a RecmdVideoPresenter provider, calling get
 * once for each injectMembers call.
 */
package com.minevex.view.manager;

import com.minevex.module.presenter.RecmdVideoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills VenueRecmdVideoManager's presenter field; the manager has no injected supertype.
 */
public final class VenueRecmdVideoManager_MembersInjector implements MembersInjector<VenueRecmdVideoManager> {
  private final Provider<RecmdVideoPresenter> presenterProvider;

  public VenueRecmdVideoManager_MembersInjector(Provider<RecmdVideoPresenter> presenterProvider) {
    // The assert is checked only when assertions are enabled; otherwise a null provider fails
    // later, inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(VenueRecmdVideoManager instance) {
    // A null instance is rejected before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Returns a new injector around the given provider on every call.
   */
  public static MembersInjector<VenueRecmdVideoManager> create(
      Provider<RecmdVideoPresenter> presenterProvider) {
    return new VenueRecmdVideoManager_MembersInjector(presenterProvider);
  }
}
