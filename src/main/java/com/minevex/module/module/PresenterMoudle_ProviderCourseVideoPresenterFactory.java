/*
 * Adapts PresenterMoudle.providerCourseVideoPresenter() to dagger's Factory and calls it again on
 * every get(), so whether callers share one CourseVideoPresenter depends only on what that module
 * method returns.
 */
package com.minevex.module.module;

import com.minevex.module.presenter.CourseVideoPresenter;

import dagger.internal.Factory;

public final class PresenterMoudle_ProviderCourseVideoPresenterFactory implements Factory<CourseVideoPresenter> {
  private final PresenterMoudle module;

  public PresenterMoudle_ProviderCourseVideoPresenterFactory(PresenterMoudle module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Rejects a null from the module with a NullPointerException, so nothing injected ever receives
   * a null presenter.
   */
  @Override
  public CourseVideoPresenter get() {
    CourseVideoPresenter provided = module.providerCourseVideoPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CourseVideoPresenter> create(PresenterMoudle module) {
    return new PresenterMoudle_ProviderCourseVideoPresenterFactory(module);
  }
}
