/*
 * Loads one video's detail and the venues recommended for it, pushing each result to an
 * IVideoDetailView on the main thread. init must run first to inject proxy and set iview. The two
 * load methods are separate streams with separate error handlers. loadRecmdVenues reads the
 * recommended shop ids from a VideoDetail the caller supplies.
 */
package com.minevex.module.presenter;

import android.content.Context;

import com.minevex.gloable.ExceptionHanlder;
import com.minevex.module.domain.VideoDetail;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.minevex.view.widget.IVideoDetailView;

import framework.view.IView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class VideoDetailPresenter extends BasePresenter {

  Observable.Transformer<VideoDetail, VideoDetail> endpoint;
  IVideoDetailView iview;
  @Inject
  Observable<ServerProxy> proxy;

  @Override
  public void init(IView iView, Observable.Transformer endpoint) {
    presenterComponent.inject(this);
    iview = (IVideoDetailView) iView;
    this.endpoint = endpoint;
  }

  /**
   * The view's context is read when the call is made, so iview must already be set by init.
   */
  public void loadVideoDetail(int resourceId, String errorMessage) {
    final Context context = iview.getViewContext();
    // resourceId is sent as its decimal string; for example, 42 becomes "42". The signature is
    // computed inside the lambda, at the moment proxy emits.
    proxy.flatMap(serverProxy -> Observable.just(
            serverProxy.getVideoDetail(String.valueOf(resourceId), RequestHelper.getSignature()))
    ).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
      iview.updateVideoDetail(o);
    }, ExceptionHanlder.getExceptionHandler(context, errorMessage));
  }

  public void loadRecmdVenues(VideoDetail videoDetail, String errorMessage){
    final Context context = iview.getViewContext();
    // recommendShopIds is read inside the flatMap lambda, so a null videoDetail fails when proxy
    // emits rather than at this call.
    proxy.flatMap(serverProxy -> Observable.just(serverProxy.getRecmdVenueList(
      RequestHelper.buildRecmdVenues(videoDetail.recommendShopIds), RequestHelper.getSignature()
    ))).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
      // The result is cast to a raw List before it reaches the view.
      iview.showRecmdVenue((List) o);
    }, ExceptionHanlder.getExceptionHandler(context, errorMessage));
  }
}
