/*
 * Adapts PresenterMoudle.providerMyCollectPresenter() to dagger's Factory and calls it again on
 * every get(), so whether callers share one MyCollectPresenter depends only on what that module
 * method returns.
 */
package com.minevex.module.module;

import com.minevex.module.presenter.MyCollectPresenter;

import dagger.internal.Factory;

public final class PresenterMoudle_ProviderMyCollectPresenterFactory implements Factory<MyCollectPresenter> {
  private final PresenterMoudle module;

  public PresenterMoudle_ProviderMyCollectPresenterFactory(PresenterMoudle module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Rejects a null from the module with a NullPointerException, so nothing injected ever receives
   * a null presenter.
   */
  @Override
  public MyCollectPresenter get() {
    MyCollectPresenter provided = module.providerMyCollectPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MyCollectPresenter> create(PresenterMoudle module) {
    return new PresenterMoudle_ProviderMyCollectPresenterFactory(module);
  }
}
