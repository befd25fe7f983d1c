/*
 * Builds an RxJava error callback that prints the stack trace and shows a toast; the text is a
 * RetrofitException's own message, or else the default passed in.
 */
package com.minevex.gloable;

import android.content.Context;

import com.minevex.util.ToastUtil;

import framework.global.RetrofitException;

import rx.functions.Action1;

public class ExceptionHanlder {
    public static Action1 getExceptionHandler(Context context, String defMessage){
        final String message = defMessage;
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                String errorMsg = message;
                // Any other throwable, such as an IOException, keeps the default message.
                if(throwable instanceof RetrofitException){
                    errorMsg = throwable.getMessage();
                }
                ToastUtil.buildToast(context, errorMsg);
            }
        };
    }
}
