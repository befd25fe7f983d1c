/*
 * Wraps one PresenterMoudle so dagger can obtain a LikePresenter through Factory.get(), which
 * forwards to providerLikePresenter() each time and throws NullPointerException if that returns
 * null.
 */
package com.minevex.module.module;

import com.minevex.module.presenter.LikePresenter;

import dagger.internal.Factory;

public final class PresenterMoudle_ProviderLikePresenterFactory implements Factory<LikePresenter> {
  private final PresenterMoudle module;

  public PresenterMoudle_ProviderLikePresenterFactory(PresenterMoudle module) {
    // Checked only with assertions enabled; otherwise a null module fails on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public LikePresenter get() {
    LikePresenter provided = module.providerLikePresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LikePresenter> create(PresenterMoudle module) {
    return new PresenterMoudle_ProviderLikePresenterFactory(module);
  }
}
