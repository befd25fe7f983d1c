/*
 * Wraps one PresenterMoudle so dagger can obtain an IconPresenter through Factory.get(), which
 * forwards to providerIconPresenter() each time and throws NullPointerException if that returns
 * null.
 */
package com.minevex.module.module;

import com.minevex.module.presenter.IconPresenter;

import dagger.internal.Factory;

public final class PresenterMoudle_ProviderIconPresenterFactory implements Factory<IconPresenter> {
  private final PresenterMoudle module;

  public PresenterMoudle_ProviderIconPresenterFactory(PresenterMoudle module) {
    // Checked only with assertions enabled; otherwise a null module fails on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public IconPresenter get() {
    IconPresenter provided = module.providerIconPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IconPresenter> create(PresenterMoudle module) {
    return new PresenterMoudle_ProviderIconPresenterFactory(module);
  }
}
