/*
 * Injects a MessagePresenter in two steps. The supertype injector sets the BasePresenter members,
 * and then proxy receives the Observable supplied by the stored provider.
 */
package com.minevex.module.presenter;

import com.minevex.module.impl.ServerProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Observable;

public final class MessagePresenter_MembersInjector implements MembersInjector<MessagePresenter> {
  private final MembersInjector<BasePresenter> supertypeInjector;
  private final Provider<Observable<ServerProxy>> proxyProvider;

  public MessagePresenter_MembersInjector(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<Observable<ServerProxy>> proxyProvider) {
    // The null checks here only take effect when the JVM has assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert proxyProvider != null;
    this.proxyProvider = proxyProvider;
  }

  @Override
  public void injectMembers(MessagePresenter instance) {
    // A null instance is rejected explicitly rather than failing later inside the supertype
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is queried again on every injection.
    instance.proxy = proxyProvider.get();
  }

  public static MembersInjector<MessagePresenter> create(
      MembersInjector<BasePresenter> supertypeInjector,
      Provider<Observable<ServerProxy>> proxyProvider) {
    return new MessagePresenter_MembersInjector(supertypeInjector, proxyProvider);
  }
}
