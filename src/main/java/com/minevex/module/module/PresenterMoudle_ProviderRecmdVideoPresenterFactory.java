/*
 * Adapts PresenterMoudle.providerRecmdVideoPresenter() to dagger's Factory and calls it again on
 * every get(), so whether callers share one RecmdVideoPresenter depends only on what that module
 * method returns.
 */
package com.minevex.module.module;

import com.minevex.module.presenter.RecmdVideoPresenter;

import dagger.internal.Factory;

public final class PresenterMoudle_ProviderRecmdVideoPresenterFactory implements Factory<RecmdVideoPresenter> {
  private final PresenterMoudle module;

  public PresenterMoudle_ProviderRecmdVideoPresenterFactory(PresenterMoudle module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Rejects a null from the module with a NullPointerException, so nothing injected ever receives
   * a null presenter.
   */
  @Override
  public RecmdVideoPresenter get() {
    RecmdVideoPresenter provided = module.providerRecmdVideoPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RecmdVideoPresenter> create(PresenterMoudle module) {
    return new PresenterMoudle_ProviderRecmdVideoPresenterFactory(module);
  }
}
