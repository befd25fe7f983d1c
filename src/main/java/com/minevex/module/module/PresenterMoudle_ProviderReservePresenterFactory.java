/*
 * Wraps one PresenterMoudle so dagger can obtain a ReservePresenter through Factory.get(), which
 * forwards to providerReservePresenter() each time and throws NullPointerException if that returns
 * null.
 */
package com.minevex.module.module;

import com.minevex.module.presenter.ReservePresenter;

import dagger.internal.Factory;

public final class PresenterMoudle_ProviderReservePresenterFactory implements Factory<ReservePresenter> {
  private final PresenterMoudle module;

  public PresenterMoudle_ProviderReservePresenterFactory(PresenterMoudle module) {
    // Checked only when assertions are enabled; otherwise a null module shows up as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ReservePresenter get() {
    ReservePresenter provided = module.providerReservePresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ReservePresenter> create(PresenterMoudle module) {
    return new PresenterMoudle_ProviderReservePresenterFactory(module);
  }
}
