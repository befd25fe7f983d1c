/*
 * Wraps one PresenterMoudle so dagger can obtain a BlogCategoryPresenter through Factory.get(),
 * which forwards to providerBlogCategoryPresenter() each time and throws NullPointerException if
 * that returns null.
 */
package com.minevex.module.module;

import com.minevex.module.presenter.BlogCategoryPresenter;

import dagger.internal.Factory;

public final class PresenterMoudle_ProviderBlogCategoryPresenterFactory implements Factory<BlogCategoryPresenter> {
  private final PresenterMoudle module;

  public PresenterMoudle_ProviderBlogCategoryPresenterFactory(PresenterMoudle module) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null module shows up as
    // a NullPointerException on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public BlogCategoryPresenter get() {
    BlogCategoryPresenter provided = module.providerBlogCategoryPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BlogCategoryPresenter> create(PresenterMoudle module) {
    return new PresenterMoudle_ProviderBlogCategoryPresenterFactory(module);
  }
}
