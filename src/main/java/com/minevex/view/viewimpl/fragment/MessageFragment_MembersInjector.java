/*
 * Injects a MessageFragment: the held BaseFragment injector fills the inherited members, then the
 * held provider's MessagePresenter is assigned to the presenter field. Both dependencies are fixed
 * when the injector is built by the constructor or by create.
 */
package com.minevex.view.viewimpl.fragment;

import com.minevex.module.presenter.MessagePresenter;
import com.minevex.view.viewimpl.base.BaseFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MessageFragment's presenter field, after BaseFragment's own members have been injected.
 */
public final class MessageFragment_MembersInjector implements MembersInjector<MessageFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<MessagePresenter> presenterProvider;

  public MessageFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<MessagePresenter> presenterProvider) {
    // Enforced only when assertions are enabled; a null otherwise passes and fails inside
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MessageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass fields are filled first, then the subclass's own field.
    supertypeInjector.injectMembers(instance);
    // One presenter is fetched per injected fragment.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MessageFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<MessagePresenter> presenterProvider) {
    return new MessageFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
