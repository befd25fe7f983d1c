/*
 * Fills CourseActivity's injected fields. injectMembers first runs the BaseActivity injector on
 * the instance, then sets presenter and iconPresenter from their providers. create is the factory
 * that takes the three dependencies.
 */
package com.minevex.view.viewimpl.activity;

import com.minevex.module.presenter.AlbumPresenter;
import com.minevex.module.presenter.IconPresenter;
import com.minevex.view.viewimpl.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseActivity_MembersInjector implements MembersInjector<CourseActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<AlbumPresenter> presenterProvider;
  private final Provider<IconPresenter> iconPresenterProvider;

  public CourseActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<AlbumPresenter> presenterProvider,
      Provider<IconPresenter> iconPresenterProvider) {  
    // These asserts check for null only when assertions are enabled; otherwise a null argument is
    // stored and fails only when it is used.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert iconPresenterProvider != null;
    this.iconPresenterProvider = iconPresenterProvider;
  }

  @Override
  public void injectMembers(CourseActivity instance) {
    // A null instance is rejected before any injector or provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class injector runs first, so BaseActivity's fields are set before the two
    // presenters are assigned.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
    instance.iconPresenter = iconPresenterProvider.get();
  }

  public static MembersInjector<CourseActivity> create(MembersInjector<BaseActivity> supertypeInjector,
      Provider<AlbumPresenter> presenterProvider,
      Provider<IconPresenter> iconPresenterProvider) {  
    return new CourseActivity_MembersInjector(supertypeInjector, presenterProvider, iconPresenterProvider);
  }
}
