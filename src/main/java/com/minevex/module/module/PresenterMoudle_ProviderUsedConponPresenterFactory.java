/*
 * Adapts PresenterMoudle.providerUsedConponPresenter() to dagger's Factory and calls it again on
 * every get(), so whether callers share one UsedConponPresenter depends only on what that module
 * method returns.
 */
package com.minevex.module.module;

import com.minevex.module.presenter.UsedConponPresenter;

import dagger.internal.Factory;

public final class PresenterMoudle_ProviderUsedConponPresenterFactory implements Factory<UsedConponPresenter> {
  private final PresenterMoudle module;

  public PresenterMoudle_ProviderUsedConponPresenterFactory(PresenterMoudle module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Rejects a null from the module with a NullPointerException, so nothing injected ever receives
   * a null presenter.
   */
  @Override
  public UsedConponPresenter get() {
    UsedConponPresenter provided = module.providerUsedConponPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UsedConponPresenter> create(PresenterMoudle module) {
    return new PresenterMoudle_ProviderUsedConponPresenterFactory(module);
  }
}
