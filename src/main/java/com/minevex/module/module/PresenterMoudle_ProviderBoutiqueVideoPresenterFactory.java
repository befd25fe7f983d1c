/*
 * Adapts PresenterMoudle.providerBoutiqueVideoPresenter() to dagger's Factory and calls it again
 * on every get(), so whether callers share one BoutiqueVideoPresenter depends only on what that
 * module method returns.
 */
package com.minevex.module.module;

import com.minevex.module.presenter.BoutiqueVideoPresenter;

import dagger.internal.Factory;

public final class PresenterMoudle_ProviderBoutiqueVideoPresenterFactory implements Factory<BoutiqueVideoPresenter> {
  private final PresenterMoudle module;

  public PresenterMoudle_ProviderBoutiqueVideoPresenterFactory(PresenterMoudle module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Rejects a null from the module with a NullPointerException, so nothing injected ever receives
   * a null presenter.
   */
  @Override
  public BoutiqueVideoPresenter get() {
    BoutiqueVideoPresenter provided = module.providerBoutiqueVideoPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BoutiqueVideoPresenter> create(PresenterMoudle module) {
    return new PresenterMoudle_ProviderBoutiqueVideoPresenterFactory(module);
  }
}
