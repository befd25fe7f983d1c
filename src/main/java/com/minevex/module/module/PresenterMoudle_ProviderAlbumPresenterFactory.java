/*
 * Adapts PresenterMoudle.providerAlbumPresenter() to dagger's Factory and calls it again on every
 * get(), so whether callers share one AlbumPresenter depends only on what that module method
 * returns.
 */
package com.minevex.module.module;

import com.minevex.module.presenter.AlbumPresenter;

import dagger.internal.Factory;

public final class PresenterMoudle_ProviderAlbumPresenterFactory implements Factory<AlbumPresenter> {
  private final PresenterMoudle module;

  public PresenterMoudle_ProviderAlbumPresenterFactory(PresenterMoudle module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Rejects a null from the module with a NullPointerException, so nothing injected ever receives
   * a null presenter.
   */
  @Override
  public AlbumPresenter get() {
    AlbumPresenter provided = module.providerAlbumPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AlbumPresenter> create(PresenterMoudle module) {
    return new PresenterMoudle_ProviderAlbumPresenterFactory(module);
  }
}
