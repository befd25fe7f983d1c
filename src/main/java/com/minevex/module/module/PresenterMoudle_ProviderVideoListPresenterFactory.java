/*
 * Hands out the VideoListPresenter that PresenterMoudle's providerVideoListPresenter returns,
 * calling the module once for each get.
 */
package com.minevex.module.module;

import com.minevex.module.presenter.VideoListPresenter;

import dagger.internal.Factory;

public final class PresenterMoudle_ProviderVideoListPresenterFactory implements Factory<VideoListPresenter> {
  private final PresenterMoudle module;

  public PresenterMoudle_ProviderVideoListPresenterFactory(PresenterMoudle module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public VideoListPresenter get() {
    VideoListPresenter provided = module.providerVideoListPresenter();
    // A null result throws at once instead of reaching an injected field.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Each call wraps the same module in a new factory.
   */
  public static Factory<VideoListPresenter> create(PresenterMoudle module) {
    return new PresenterMoudle_ProviderVideoListPresenterFactory(module);
  }
}
