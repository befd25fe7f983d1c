/*
 * Sets the injected presenter of BlogFragment from a Provider, after the BaseFragment injector has
 * handled the inherited members. create is a static factory that just calls the constructor.
 */
package com.minevex.view.viewimpl.fragment;

import com.minevex.module.presenter.BlogCategoryPresenter;
import com.minevex.view.viewimpl.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills BlogFragment's injected fields (presenter) after BaseFragment's own members.
 */
public final class BlogFragment_MembersInjector implements MembersInjector<BlogFragment> {
  /**
   * Runs first in injectMembers, for members declared in BaseFragment.
   */
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<BlogCategoryPresenter> presenterProvider;

  public BlogFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<BlogCategoryPresenter> presenterProvider) {
    // These asserts only check when assertions are enabled; otherwise a null argument fails later,
    // in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BlogFragment instance) {
    // A null target fails at once with a clear message rather than inside the supertype injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Calls get on every injection; whether that yields a new presenter depends on the provider's
    // scope.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<BlogFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<BlogCategoryPresenter> presenterProvider) {
    return new BlogFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
