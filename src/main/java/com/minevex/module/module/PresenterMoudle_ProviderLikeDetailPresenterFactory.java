/*
 * Adapts PresenterMoudle.providerLikeDetailPresenter() to dagger's Factory and calls it again on
 * every get(), so whether callers share one LikeDetailPresenter depends only on what that module
 * method returns.
 */
package com.minevex.module.module;

import com.minevex.module.presenter.LikeDetailPresenter;

import dagger.internal.Factory;

public final class PresenterMoudle_ProviderLikeDetailPresenterFactory implements Factory<LikeDetailPresenter> {
  private final PresenterMoudle module;

  public PresenterMoudle_ProviderLikeDetailPresenterFactory(PresenterMoudle module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Rejects a null from the module with a NullPointerException, so nothing injected ever receives
   * a null presenter.
   */
  @Override
  public LikeDetailPresenter get() {
    LikeDetailPresenter provided = module.providerLikeDetailPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LikeDetailPresenter> create(PresenterMoudle module) {
    return new PresenterMoudle_ProviderLikeDetailPresenterFactory(module);
  }
}
