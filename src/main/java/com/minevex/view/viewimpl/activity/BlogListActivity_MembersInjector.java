/*
 * Injects a BlogListActivity in two steps: BaseActivity's members through the supertype injector
 * first, then the presenter field from a BlogCategoryPresenter provider. Each injectMembers call
 * asks the provider once.
 */
package com.minevex.view.viewimpl.activity;

import com.minevex.module.presenter.BlogCategoryPresenter;
import com.minevex.view.viewimpl.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills BlogListActivity's injected fields (presenter) after BaseActivity's own members.
 */
public final class BlogListActivity_MembersInjector implements MembersInjector<BlogListActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<BlogCategoryPresenter> presenterProvider;

  public BlogListActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<BlogCategoryPresenter> presenterProvider) {
    // These asserts are checked only when assertions are enabled, so a null usually shows up
    // later, during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BlogListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass members go first, so BaseActivity's fields are set before the subclass's own.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<BlogListActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<BlogCategoryPresenter> presenterProvider) {
    return new BlogListActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
