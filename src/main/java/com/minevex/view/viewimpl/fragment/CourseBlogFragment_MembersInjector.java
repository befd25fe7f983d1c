/*
 * Injects a CourseBlogFragment by running the held BaseFragment injector on it and then assigning
 * a CourseVideoPresenter from the held provider to its presenter field. Both collaborators are
 * fixed at construction; create is a plain factory over the constructor.
 */
package com.minevex.view.viewimpl.fragment;

import com.minevex.module.presenter.CourseVideoPresenter;
import com.minevex.view.viewimpl.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills CourseBlogFragment's injected fields (presenter) after BaseFragment's own members.
 */
public final class CourseBlogFragment_MembersInjector implements MembersInjector<CourseBlogFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<CourseVideoPresenter> presenterProvider;

  public CourseBlogFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<CourseVideoPresenter> presenterProvider) {
    // Checked only when assertions are enabled; a null provider otherwise surfaces as a
    // NullPointerException during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CourseBlogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass injector runs first so inherited fields are ready before the presenter is
    // set.
    supertypeInjector.injectMembers(instance);
    // One provider call per injection.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<CourseBlogFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<CourseVideoPresenter> presenterProvider) {
    return new CourseBlogFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
