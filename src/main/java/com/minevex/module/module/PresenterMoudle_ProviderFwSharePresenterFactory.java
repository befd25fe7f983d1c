/*
 * Adapts PresenterMoudle.providerFwSharePresenter() to dagger's Factory and calls it again on
 * every get(), so whether callers share one FwSharePresenter depends only on what that module
 * method returns.
 */
package com.minevex.module.module;

import com.minevex.module.presenter.FwSharePresenter;

import dagger.internal.Factory;

public final class PresenterMoudle_ProviderFwSharePresenterFactory implements Factory<FwSharePresenter> {
  private final PresenterMoudle module;

  public PresenterMoudle_ProviderFwSharePresenterFactory(PresenterMoudle module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Rejects a null from the module with a NullPointerException, so nothing injected ever receives
   * a null presenter.
   */
  @Override
  public FwSharePresenter get() {
    FwSharePresenter provided = module.providerFwSharePresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FwSharePresenter> create(PresenterMoudle module) {
    return new PresenterMoudle_ProviderFwSharePresenterFactory(module);
  }
}
