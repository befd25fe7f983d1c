/*
 * Wraps one PresenterMoudle so dagger can obtain a NewsPresenter through Factory.get(), which
 * forwards to providerNewsPresenter() each time and throws NullPointerException if that returns
 * null.
 */
package com.minevex.module.module;

import com.minevex.module.presenter.NewsPresenter;

import dagger.internal.Factory;

public final class PresenterMoudle_ProviderNewsPresenterFactory implements Factory<NewsPresenter> {
  private final PresenterMoudle module;

  public PresenterMoudle_ProviderNewsPresenterFactory(PresenterMoudle module) {
    // Checked only with assertions enabled; otherwise a null module fails on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public NewsPresenter get() {
    NewsPresenter provided = module.providerNewsPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NewsPresenter> create(PresenterMoudle module) {
    return new PresenterMoudle_ProviderNewsPresenterFactory(module);
  }
}
