/*
 * Sends an exchange code to the server and passes the returned list of strings to a view. init
 * injects the proxy and stores the transformer. exchange then signs the request, switches to the
 * main thread, applies the transformer and reports failures through the shared exception handler
 * built from the given context and default message.
 */
package com.minevex.module.presenter;

import android.content.Context;

import com.minevex.gloable.ExceptionHanlder;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.minevex.view.ICkdView;

import framework.view.IView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class CkdPresenter extends BasePresenter
{
    @Inject
    Observable<ServerProxy> proxy;
    ICkdView iview;
    Observable.Transformer<List<String>,List<String>> endpoint;
    @Override
    public void init(IView iview,Observable.Transformer endpoint) {
        presenterComponent.inject(this);
        this.iview = (ICkdView)iview;
        this.endpoint = endpoint;
    }

    public void exchange(ICkdView iview,Context context,String param,String defErrorMessage)
    {


        // The code is wrapped under the key "exchangeCode" before signing. A null param is passed
        // on to buildStringParam as given.
        proxy.flatMap(serverProxy -> Observable.just(serverProxy.exchange(RequestHelper.buildStringParam("exchangeCode",param),RequestHelper.getSignature())))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(endpoint)
                .subscribe(
                        it -> {
                            // This uses the method's iview argument. The field set in init is not
                            // read in this method.
                            iview.deliverResult(it);
                        }
                        ,
                        ExceptionHanlder
                                .getExceptionHandler(context,defErrorMessage)
                );
    }

}
