/*
 * Fills a CommentFragment's injected fields with Dagger. injectMembers first lets the BaseFragment
 * injector handle the inherited fields, then takes a NewsPresenter and a LikePresenter from their
 * providers and writes them into presenter and likePresenter.
 */
package com.minevex.view.viewimpl.fragment;

import com.minevex.module.presenter.LikePresenter;
import com.minevex.module.presenter.NewsPresenter;
import com.minevex.view.viewimpl.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentFragment_MembersInjector implements MembersInjector<CommentFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<NewsPresenter> presenterProvider;
  private final Provider<LikePresenter> likePresenterProvider;

  public CommentFragment_MembersInjector(MembersInjector<BaseFragment> supertypeInjector,
                         Provider<NewsPresenter> presenterProvider,
                         Provider<LikePresenter> likePresenterProvider) {  
    // These null checks run only when the JVM has assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert likePresenterProvider != null;
    this.likePresenterProvider = likePresenterProvider;
  }

  @Override
  public void injectMembers(CommentFragment instance) {  
    // A null fragment is rejected with NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider again, so whether two fragments share a presenter depends on the
    // provider's scope rather than on this class.
    instance.presenter = presenterProvider.get();
    instance.likePresenter = likePresenterProvider.get();
  }

  public static MembersInjector<CommentFragment> create(MembersInjector<BaseFragment> supertypeInjector, Provider<NewsPresenter> presenterProvider, Provider<LikePresenter> likePresenterProvider) {  
      return new CommentFragment_MembersInjector(supertypeInjector, presenterProvider, likePresenterProvider);
  }
}
