/*
 * Hands out the VideoDetailPresenter that PresenterMoudle's providerVideoDetailPresenter builds,
 * with one module call for each get, so whether callers share an instance depends on that module
 * method.
 */
package com.minevex.module.module;

import com.minevex.module.presenter.VideoDetailPresenter;

import dagger.internal.Factory;

public final class PresenterMoudle_ProviderVideoDetailPresenterFactory implements Factory<VideoDetailPresenter> {
  private final PresenterMoudle module;

  public PresenterMoudle_ProviderVideoDetailPresenterFactory(PresenterMoudle module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public VideoDetailPresenter get() {
    VideoDetailPresenter provided = module.providerVideoDetailPresenter();
    // A null from the module becomes a NullPointerException here, so an injection target never
    // receives null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<VideoDetailPresenter> create(PresenterMoudle module) {
    return new PresenterMoudle_ProviderVideoDetailPresenterFactory(module);
  }
}
