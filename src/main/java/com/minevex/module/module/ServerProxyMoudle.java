/*
 * Binds Observable<ServerProxy> to whatever RetrofitHelper.createEngine returns, calling it again
 * on each unscoped request.
 */
package com.minevex.module.module;

import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RetrofitHelper;

import dagger.Module;
import dagger.Provides;

import rx.Observable;

@Module
public class ServerProxyMoudle {
    @Provides
    Observable<ServerProxy> providerServerProxy()
    {
        return new RetrofitHelper().createEngine();
    }
}
