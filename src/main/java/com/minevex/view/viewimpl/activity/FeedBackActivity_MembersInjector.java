/*
 * Injects a FeedBackActivity. The members declared in BaseActivity are filled first through the
 * supertype injector, then the presenter field gets one FeedBackPresenter from its provider for
 * each injectMembers call.
 */
package com.minevex.view.viewimpl.activity;

import com.minevex.module.presenter.FeedBackPresenter;
import com.minevex.view.viewimpl.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills FeedBackActivity's presenter field, after BaseActivity's own members have been injected.
 */
public final class FeedBackActivity_MembersInjector implements MembersInjector<FeedBackActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<FeedBackPresenter> presenterProvider;

  public FeedBackActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector,
      Provider<FeedBackPresenter> presenterProvider) {
    // Enforced only with assertions enabled; a null otherwise fails at its first use in
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(FeedBackActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If this step throws, the presenter field below is never assigned.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  /**
   * Passes both arguments to the constructor in the same order.
   */
  public static MembersInjector<FeedBackActivity> create(MembersInjector<BaseActivity> supertypeInjector,
      Provider<FeedBackPresenter> presenterProvider) {
    return new FeedBackActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
