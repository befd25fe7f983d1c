/*
 * Fills the injected fields of a MessageAlertPresenter. The members that BasePresenter declares
 * are filled first by the supertype injector, and then the proxy field is taken from its provider.
 */
package com.minevex.module.presenter;

import com.minevex.module.impl.ServerProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

public final class MessageAlertPresenter_MembersInjector
    implements MembersInjector<MessageAlertPresenter> {
  private final MembersInjector<BasePresenter> supertypeInjector;
  private final Provider<Observable<ServerProxy>> proxyProvider;

  public MessageAlertPresenter_MembersInjector(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<Observable<ServerProxy>> proxyProvider) {
    // These asserts only run when assertions are enabled at runtime, so a null argument can
    // otherwise be stored without any error.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert proxyProvider != null;
    this.proxyProvider = proxyProvider;
  }

  @Override
  public void injectMembers(MessageAlertPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype injector runs first, so BasePresenter's members are set before the subclass
    // field is assigned.
    supertypeInjector.injectMembers(instance);
    // The provider is asked once for each injectMembers call, and whether it hands back a shared
    // Observable depends on its binding.
    instance.proxy = proxyProvider.get();
  }

  public static MembersInjector<MessageAlertPresenter> create(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<Observable<ServerProxy>> proxyProvider) {
    return new MessageAlertPresenter_MembersInjector(supertypeInjector, proxyProvider);
  }
}
