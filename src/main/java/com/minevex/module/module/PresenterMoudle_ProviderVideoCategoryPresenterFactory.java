/*
 * Adapts PresenterMoudle.providerVideoCategoryPresenter() to dagger's Factory and calls it again
 * on every get(), so whether callers share one VideoCategoryPresenter depends only on what that
 * module method returns.
 */
package com.minevex.module.module;

import com.minevex.module.presenter.VideoCategoryPresenter;

import dagger.internal.Factory;

public final class PresenterMoudle_ProviderVideoCategoryPresenterFactory implements Factory<VideoCategoryPresenter> {
  private final PresenterMoudle module;

  public PresenterMoudle_ProviderVideoCategoryPresenterFactory(PresenterMoudle module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Rejects a null from the module with a NullPointerException, so nothing injected ever receives
   * a null presenter.
   */
  @Override
  public VideoCategoryPresenter get() {
    VideoCategoryPresenter provided = module.providerVideoCategoryPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<VideoCategoryPresenter> create(PresenterMoudle module) {
    return new PresenterMoudle_ProviderVideoCategoryPresenterFactory(module);
  }
}
