/*
 * Wraps one PresenterMoudle so dagger can obtain a VenueListPresenter through Factory.get(), which
 * forwards to providerVenueListPresenter() each time and throws NullPointerException if that
 * returns null.
 */
package com.minevex.module.module;

import com.minevex.module.presenter.VenueListPresenter;

import dagger.internal.Factory;

public final class PresenterMoudle_ProviderVenueListPresenterFactory implements Factory<VenueListPresenter> {
  private final PresenterMoudle module;

  public PresenterMoudle_ProviderVenueListPresenterFactory(PresenterMoudle module) {
    // Checked only with assertions enabled; otherwise a null module fails on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public VenueListPresenter get() {
    VenueListPresenter provided = module.providerVenueListPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<VenueListPresenter> create(PresenterMoudle module) {
    return new PresenterMoudle_ProviderVenueListPresenterFactory(module);
  }
}
