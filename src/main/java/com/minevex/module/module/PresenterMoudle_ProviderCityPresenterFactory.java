/*
 * Wraps one PresenterMoudle so dagger can obtain a CityPresenter through Factory.get(), which
 * forwards to providerCityPresenter() each time and throws NullPointerException if that returns
 * null.
 */
package com.minevex.module.module;

import com.minevex.module.presenter.CityPresenter;

import dagger.internal.Factory;

public final class PresenterMoudle_ProviderCityPresenterFactory implements Factory<CityPresenter> {
  private final PresenterMoudle module;

  public PresenterMoudle_ProviderCityPresenterFactory(PresenterMoudle module) {
    // Checked only with assertions enabled; otherwise a null module fails on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public CityPresenter get() {
    CityPresenter provided = module.providerCityPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CityPresenter> create(PresenterMoudle module) {
    return new PresenterMoudle_ProviderCityPresenterFactory(module);
  }
}
