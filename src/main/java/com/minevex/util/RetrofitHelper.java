/*
 * Wraps a freshly made ServerProxy in an Rx Observable that emits it only when the device has a
 * network, and otherwise fails with a RetrofitException carrying a localized message. Callers
 * chain their requests onto the emitted proxy.
 */
package com.minevex.util;

import android.content.Context;

import com.minevex.gloable.CornApplication;
import com.minevex.module.impl.ServerProxy;
import com.mitanor.coolplay.R;

import framework.global.RetrofitException;

import rx.Observable;
import rx.schedulers.Schedulers;

public class RetrofitHelper {


    public static Observable<ServerProxy> createEngine() {

        final Context context = CornApplication.getInstance();
        ServerProxy proxy = new ServerProxy();

        // Resolved once here, on the calling thread, so the lambda only has to throw a ready
        // string.
        final String defMessge = context.getResources().getString(R.string.def_no_network);

        Observable<ServerProxy> engine = Observable.just(proxy)
                .map(serverProxy -> {
                    // This runs when the Observable is subscribed, on the IO thread, and not when
                    // createEngine is called. The throw reaches the subscriber through onError.
                    if (!NetworkUtils.isAvailable(context)) {
                        throw new RetrofitException(defMessge);
                    }
                    return serverProxy;
                })
                .subscribeOn(Schedulers.io());  // 指定 subscribe() 发生在 IO 线程;

        return engine;
    }


}
