/*
 * Wraps one PresenterMoudle so dagger can obtain a ColllectContentPresenter through Factory.get(),
 * which forwards to providerColllectContentPresenter() each time and throws NullPointerException
 * if that returns null.
 */
package com.minevex.module.module;

import com.minevex.module.presenter.ColllectContentPresenter;

import dagger.internal.Factory;

public final class PresenterMoudle_ProviderColllectContentPresenterFactory implements Factory<ColllectContentPresenter> {
  private final PresenterMoudle module;

  public PresenterMoudle_ProviderColllectContentPresenterFactory(PresenterMoudle module) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null module shows up as
    // a NullPointerException on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ColllectContentPresenter get() {
    ColllectContentPresenter provided = module.providerColllectContentPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ColllectContentPresenter> create(PresenterMoudle module) {
    return new PresenterMoudle_ProviderColllectContentPresenterFactory(module);
  }
}
