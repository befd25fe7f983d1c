/*
 * Turns PresenterMoudle.providerVenueVideoPresenter() into a dagger Factory: each get() asks the
 * module again and refuses a null result with NullPointerException, keeping no presenter of its
 * own.
 */
package com.minevex.module.module;

import com.minevex.module.presenter.VenueVideoPresenter;

import dagger.internal.Factory;

public final class PresenterMoudle_ProviderVenueVideoPresenterFactory implements Factory<VenueVideoPresenter> {
  private final PresenterMoudle module;

  public PresenterMoudle_ProviderVenueVideoPresenterFactory(PresenterMoudle module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public VenueVideoPresenter get() {
    VenueVideoPresenter provided = module.providerVenueVideoPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Does the same as the constructor but is typed as Factory, so callers depend only on the
   * interface.
   */
  public static Factory<VenueVideoPresenter> create(PresenterMoudle module) {
    return new PresenterMoudle_ProviderVenueVideoPresenterFactory(module);
  }
}
