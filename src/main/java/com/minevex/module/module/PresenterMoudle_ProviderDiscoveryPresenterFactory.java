/*
 * Wraps one PresenterMoudle so dagger can obtain a DiscoveryPresenter through Factory.get(), which
 * forwards to providerDiscoveryPresenter() each time and throws NullPointerException if that
 * returns null.
 */
package com.minevex.module.module;

import com.minevex.module.presenter.DiscoveryPresenter;

import dagger.internal.Factory;

public final class PresenterMoudle_ProviderDiscoveryPresenterFactory implements Factory<DiscoveryPresenter> {
  private final PresenterMoudle module;

  public PresenterMoudle_ProviderDiscoveryPresenterFactory(PresenterMoudle module) {
    // Checked only when assertions are enabled; otherwise a null module fails on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public DiscoveryPresenter get() {
    DiscoveryPresenter provided = module.providerDiscoveryPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DiscoveryPresenter> create(PresenterMoudle module) {
    return new PresenterMoudle_ProviderDiscoveryPresenterFactory(module);
  }
}
