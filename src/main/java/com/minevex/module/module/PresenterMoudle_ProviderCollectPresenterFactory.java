/*
 * Adapts PresenterMoudle.providerCollectPresenter() to dagger's Factory and calls it again on
 * every get(), so whether callers share one CollectPresenter depends only on what that module
 * method returns.
 */
package com.minevex.module.module;

import com.minevex.module.presenter.CollectPresenter;

import dagger.internal.Factory;

public final class PresenterMoudle_ProviderCollectPresenterFactory implements Factory<CollectPresenter> {
  private final PresenterMoudle module;

  public PresenterMoudle_ProviderCollectPresenterFactory(PresenterMoudle module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Rejects a null from the module with a NullPointerException, so nothing injected ever receives
   * a null presenter.
   */
  @Override
  public CollectPresenter get() {
    CollectPresenter provided = module.providerCollectPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CollectPresenter> create(PresenterMoudle module) {
    return new PresenterMoudle_ProviderCollectPresenterFactory(module);
  }
}
