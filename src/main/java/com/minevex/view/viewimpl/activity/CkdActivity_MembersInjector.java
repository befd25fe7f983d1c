/*
 * Injects a CkdActivity in two steps: BaseActivity's members through the supertype injector first,
 * then the presenter field from a CkdPresenter provider. The provider is asked once for each
 * injectMembers call.
 */
package com.minevex.view.viewimpl.activity;

import com.minevex.module.presenter.CkdPresenter;
import com.minevex.view.viewimpl.base.BaseActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills CkdActivity's injected fields (presenter) after BaseActivity's own members.
 */
public final class CkdActivity_MembersInjector implements MembersInjector<CkdActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;
  private final Provider<CkdPresenter> presenterProvider;

  public CkdActivity_MembersInjector(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<CkdPresenter> presenterProvider) {
    // The asserts run only when assertions are enabled, so a null usually appears later, as a
    // NullPointerException during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CkdActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype members come first; the presenter is read only after they are set.
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<CkdActivity> create(
      MembersInjector<BaseActivity> supertypeInjector,
      Provider<CkdPresenter> presenterProvider) {
    return new CkdActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
