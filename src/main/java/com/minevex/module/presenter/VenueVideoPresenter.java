/*
 * Loads one page of a venue's videos and delivers the list to a view on the Android main thread.
 * init must run before getVenueVideos. It injects proxy through presenterComponent and stores the
 * view and the transformer that each request later composes into its stream.
 */
package com.minevex.module.presenter;

import android.content.Context;

import com.minevex.gloable.ExceptionHanlder;
import com.minevex.module.domain.VideoDetail;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.minevex.view.IVenueVideos;

import framework.view.IView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class VenueVideoPresenter extends BasePresenter {

  IVenueVideos iVenueVideos;
  @Inject
  Observable<ServerProxy> proxy;
  Observable.Transformer<List<VideoDetail>, List<VideoDetail>> endponit;

  @Override
  public void init(IView iView, Observable.Transformer endpoint) {
    presenterComponent.inject(this);
    iVenueVideos = (IVenueVideos) iView;
    endponit = endpoint;
  }

  /**
   * Nothing runs until subscribe. The request is built inside flatMap when proxy emits a
   * ServerProxy, so it runs on the thread proxy emits on. observeOn then moves results and errors
   * to the main thread, and endponit is applied after that switch. The list goes to the view
   * argument rather than the stored field. Errors go to a handler made from that view's context
   * and defError.
   */
  public void getVenueVideos(IVenueVideos view, int venueId, int currentPage, String defError) {
    Context context = view.getViewContext();
    proxy.flatMap(serverProxy -> Observable.just(
        serverProxy.getVenueVideos(RequestHelper.buildVenueVideoParam(venueId, currentPage),
            RequestHelper.getSignature())
      ))
      .observeOn(AndroidSchedulers.mainThread())
      .compose(endponit)
      .subscribe(videoDetails -> view.showVenueVideos(videoDetails),
        ExceptionHanlder.getExceptionHandler(context, defError));

  }
}
