/*
 * Injects a VideoDetailActivity: BaseActivity's members first through the supertype injector, then
 * five presenter fields, each from its own provider. Each provider is asked once per injectMembers
 * call, in the order presenter, likePresenter, collectPresenter, courseVideoPresenter,
 * likeDetailPresenter. If one get throws, the fields before it stay set and those after it stay
 * unset.
 */
package com.minevex.view.viewimpl.activity;

import com.minevex.module.presenter.CollectPresenter;
import com.minevex.module.presenter.CourseVideoPresenter;
import com.minevex.module.presenter.LikeDetailPresenter;
import com.minevex.module.presenter.LikePresenter;
import com.minevex.module.presenter.VideoDetailPresenter;
import com.minevex.view.viewimpl.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills VideoDetailActivity's injected fields (presenter, likePresenter, collectPresenter,
 * courseVideoPresenter, likeDetailPresenter) after BaseActivity's own members.
 */
public final class VideoDetailActivity_MembersInjector implements MembersInjector<VideoDetailActivity> {
  /**
   * This fills the members declared in BaseActivity; the five providers below fill only this
   * activity's own fields.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<VideoDetailPresenter> presenterProvider;
  private final Provider<LikePresenter> likePresenterProvider;
  private final Provider<CollectPresenter> collectPresenterProvider;
  private final Provider<CourseVideoPresenter> courseVideoPresenterProvider;
  private final Provider<LikeDetailPresenter> likeDetailPresenterProvider;

  public VideoDetailActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<VideoDetailPresenter> presenterProvider,
      Provider<LikePresenter> likePresenterProvider,
      Provider<CollectPresenter> collectPresenterProvider,
      Provider<CourseVideoPresenter> courseVideoPresenterProvider,
      Provider<LikeDetailPresenter> likeDetailPresenterProvider) {
    // Every assert is checked only when assertions are enabled. Without them, a null provider is
    // stored and fails only when its get is reached during injection, after the fields before it
    // have already been assigned.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert likePresenterProvider != null;
    this.likePresenterProvider = likePresenterProvider;
    assert collectPresenterProvider != null;
    this.collectPresenterProvider = collectPresenterProvider;
    assert courseVideoPresenterProvider != null;
    this.courseVideoPresenterProvider = courseVideoPresenterProvider;
    assert likeDetailPresenterProvider != null;
    this.likeDetailPresenterProvider = likeDetailPresenterProvider;
  }

  @Override
  public void injectMembers(VideoDetailActivity instance) {
    // A null activity throws before the supertype injector or any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype step runs first, so BaseActivity's members are in place before any presenter
    // is obtained.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
    instance.likePresenter = likePresenterProvider.get();
    instance.collectPresenter = collectPresenterProvider.get();
    instance.courseVideoPresenter = courseVideoPresenterProvider.get();
    // The last assignment; only when it finishes are all five presenter fields set.
    instance.likeDetailPresenter = likeDetailPresenterProvider.get();
  }

  /**
   * The arguments pass to the constructor in the same order. The five providers have distinct
   * generic types, so a swapped argument does not compile.
   */
  public static MembersInjector<VideoDetailActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<VideoDetailPresenter> presenterProvider,
      Provider<LikePresenter> likePresenterProvider,
      Provider<CollectPresenter> collectPresenterProvider,
      Provider<CourseVideoPresenter> courseVideoPresenterProvider,
      Provider<LikeDetailPresenter> likeDetailPresenterProvider) {
    return new VideoDetailActivity_MembersInjector(supertypeInjector, presenterProvider, likePresenterProvider, collectPresenterProvider, courseVideoPresenterProvider, likeDetailPresenterProvider);
  }
}
