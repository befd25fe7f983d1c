/*
 * Injects ContentActivity, which sits in the fragment package but extends BaseActivity. The
 * BaseActivity injector runs first, then the VenueVideoPresenter field is taken from a Provider.
 * create is a static factory over the constructor.
 */
package com.minevex.view.viewimpl.fragment;

import com.minevex.module.presenter.VenueVideoPresenter;
import com.minevex.view.viewimpl.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills ContentActivity's presenter field, after BaseActivity's own members have been injected.
 */
public final class ContentActivity_MembersInjector implements MembersInjector<ContentActivity> {
  /**
   * Handles the members ContentActivity inherits from BaseActivity, not BaseFragment.
   */
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<VenueVideoPresenter> presenterProvider;

  public ContentActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<VenueVideoPresenter> presenterProvider) {
    // These checks apply only with assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ContentActivity instance) {
    // A null activity is rejected before either injection step.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Filled after the BaseActivity step; each injection asks the provider again.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ContentActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<VenueVideoPresenter> presenterProvider) {
    return new ContentActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
