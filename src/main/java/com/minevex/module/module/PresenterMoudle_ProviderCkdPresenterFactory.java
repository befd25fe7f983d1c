/*
 * Turns PresenterMoudle.providerCkdPresenter() into a dagger Factory: each get() asks the module
 * again and refuses a null result with NullPointerException, keeping no presenter of its own.
 */
package com.minevex.module.module;

import com.minevex.module.presenter.CkdPresenter;

import dagger.internal.Factory;

public final class PresenterMoudle_ProviderCkdPresenterFactory implements Factory<CkdPresenter> {
  private final PresenterMoudle module;

  public PresenterMoudle_ProviderCkdPresenterFactory(PresenterMoudle module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CkdPresenter get() {
    CkdPresenter provided = module.providerCkdPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Does the same as the constructor but is typed as Factory, so callers depend only on the
   * interface.
   */
  public static Factory<CkdPresenter> create(PresenterMoudle module) {
    return new PresenterMoudle_ProviderCkdPresenterFactory(module);
  }
}
