/*
 * Fills BlogH5Activity's three presenter fields for Dagger. injectMembers first runs the
 * BaseActivity injector on the same instance, then takes one object from each provider. create is
 * the factory that builds the injector from the four dependencies.
 */
package com.minevex.view.viewimpl.activity;

import com.minevex.module.presenter.CollectPresenter;
import com.minevex.module.presenter.LikeDetailPresenter;
import com.minevex.module.presenter.LikePresenter;
import com.minevex.view.viewimpl.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlogH5Activity_MembersInjector implements MembersInjector<BlogH5Activity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<LikeDetailPresenter> presenterProvider;
  private final Provider<LikePresenter> likePresenterProvider;
  private final Provider<CollectPresenter> collectPresenterProvider;

  public BlogH5Activity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<LikeDetailPresenter> presenterProvider,
      Provider<LikePresenter> likePresenterProvider,
      Provider<CollectPresenter> collectPresenterProvider) {  
    // These checks run only when Java assertions are enabled with -ea.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert likePresenterProvider != null;
    this.likePresenterProvider = likePresenterProvider;
    assert collectPresenterProvider != null;
    this.collectPresenterProvider = collectPresenterProvider;
  }

  @Override
  public void injectMembers(BlogH5Activity instance) {
    // A null instance throws before any provider is asked, so no injection runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype goes first, so BaseActivity fields are set before the presenters.
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider again; whether it returns a shared or a new presenter depends on
    // the provider's binding.
    instance.presenter = presenterProvider.get();
    instance.likePresenter = likePresenterProvider.get();
    instance.collectPresenter = collectPresenterProvider.get();
  }

  public static MembersInjector<BlogH5Activity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<LikeDetailPresenter> presenterProvider,
      Provider<LikePresenter> likePresenterProvider,
      Provider<CollectPresenter> collectPresenterProvider) {  
      return new BlogH5Activity_MembersInjector(supertypeInjector, presenterProvider, likePresenterProvider, collectPresenterProvider);
  }
}
