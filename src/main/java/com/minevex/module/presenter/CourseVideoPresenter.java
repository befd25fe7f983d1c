/*
 * Fetches the video list or blog list for an album id from the server and passes the list to the
 * course-detail view on the Android main thread. init must be called first, since it injects proxy
 * and stores the view and the transformer. Each fetch reads the view's context and the proxy, then
 * routes failures to a handler built from that context and the caller's message.
 */
package com.minevex.module.presenter;

import android.content.Context;

import com.minevex.gloable.ExceptionHanlder;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.minevex.view.ICourseDetailVideoView;

import framework.view.IView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class CourseVideoPresenter extends BasePresenter {
    @Inject
    Observable<ServerProxy> proxy;

    ICourseDetailVideoView iview;
    Observable.Transformer<List<String>, List<String>> endpoint;

    @Override
    public void init(IView iView, Observable.Transformer endpoint) {
        presenterComponent.inject(CourseVideoPresenter.this);
        this.iview = (ICourseDetailVideoView)iView;
        this.endpoint = endpoint;
    }

    public void getCourseDetail(String albumid, String msg) {
        final Context context = iview.getViewContext();
        // The server call runs when proxy emits, with a freshly built signature. observeOn only
        // moves delivery, so showVideo runs on the UI thread.
        proxy.flatMap(serverProxy ->
                Observable.just(serverProxy.getCourseDetail(
                        albumid,
                        RequestHelper.getSignature())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    List list = (List) object;
                    iview.showVideo(list);
                }, ExceptionHanlder.getExceptionHandler(context, msg));
    }

    public void getCourseBlogDetail(String albumid, String msg) {
        final Context context = iview.getViewContext();
        proxy.flatMap(serverProxy ->
                Observable.just(serverProxy.getCourseBlogDetail(
                        albumid,
                        RequestHelper.getSignature())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    List list = (List) object;
                    iview.showBlogs(list);
                }, ExceptionHanlder.getExceptionHandler(context, msg));
    }
}
