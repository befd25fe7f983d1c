/*
 * Dagger Factory that supplies Observable<ServerProxy> by calling the module's providerServerProxy
 * on every get(). It rejects a null result with NullPointerException, because the provider method
 * is not marked @Nullable.
 */
package com.minevex.module.module;

import com.minevex.module.impl.ServerProxy;

import dagger.internal.Factory;

import rx.Observable;

public final class ServerProxyMoudle_ProviderServerProxyFactory implements Factory<Observable<ServerProxy>> {
  private final ServerProxyMoudle module;

  public ServerProxyMoudle_ProviderServerProxyFactory(ServerProxyMoudle module) {  
    // The assert runs only when assertions are enabled; otherwise a null module is caught only
    // later, when get() dereferences it.
    assert module != null;
    this.module = module;
  }

  @Override
  public Observable<ServerProxy> get() {  
    Observable<ServerProxy> provided = module.providerServerProxy();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Observable<ServerProxy>> create(ServerProxyMoudle module) {  
    return new ServerProxyMoudle_ProviderServerProxyFactory(module);
  }
}
