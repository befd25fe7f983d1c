/*
 * Dagger members injector for VideoFragment. It first runs the BaseFragment injector so inherited
 * fields are filled, then sets presenter and leastVideoRecmdPresenter from their providers, with
 * one get call for each field on each injection. create is the factory for the injector. A null
 * instance throws NullPointerException.
 */
package com.minevex.view.viewimpl.fragment;

import com.minevex.module.presenter.LeastVideoRecmdPresenter;
import com.minevex.module.presenter.VideoCategoryPresenter;
import com.minevex.view.viewimpl.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoFragment_MembersInjector implements MembersInjector<VideoFragment> {

  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<VideoCategoryPresenter> presenterProvider;

  private final Provider<LeastVideoRecmdPresenter> leastVideoRecmdPresenterProvider;

  public VideoFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector, Provider<VideoCategoryPresenter> presenterProvider, Provider<LeastVideoRecmdPresenter> leastVideoRecmdPresenterProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise null providers are
    // stored and fail later at injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert leastVideoRecmdPresenterProvider != null;
    this.leastVideoRecmdPresenterProvider = leastVideoRecmdPresenterProvider;
  }

  @Override
  public void injectMembers(VideoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype runs first, so the base class's injected fields are set before this class's
    // own fields.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
    instance.leastVideoRecmdPresenter = leastVideoRecmdPresenterProvider.get();
  }

  public static MembersInjector<VideoFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<VideoCategoryPresenter> presenterProvider, Provider<LeastVideoRecmdPresenter> leastVideoRecmdPresenterProvider) {  
      return new VideoFragment_MembersInjector(supertypeInjector, presenterProvider, leastVideoRecmdPresenterProvider);
  }
}
