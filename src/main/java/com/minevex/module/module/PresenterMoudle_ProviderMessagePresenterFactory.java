/*
 * Turns PresenterMoudle.providerMessagePresenter() into a dagger Factory: each get() asks the
 * module again and refuses a null result with NullPointerException, keeping no presenter of its
 * own.
 */
package com.minevex.module.module;

import com.minevex.module.presenter.MessagePresenter;

import dagger.internal.Factory;

public final class PresenterMoudle_ProviderMessagePresenterFactory implements Factory<MessagePresenter> {
  private final PresenterMoudle module;

  public PresenterMoudle_ProviderMessagePresenterFactory(PresenterMoudle module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MessagePresenter get() {
    MessagePresenter provided = module.providerMessagePresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Does the same as the constructor but is typed as Factory, so callers depend only on the
   * interface.
   */
  public static Factory<MessagePresenter> create(PresenterMoudle module) {
    return new PresenterMoudle_ProviderMessagePresenterFactory(module);
  }
}
