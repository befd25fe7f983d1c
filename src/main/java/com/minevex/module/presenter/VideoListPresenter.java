/*
 * Fetches one page of videos for a type id and shows them on an IVideoListView. init must run
 * before loadData, because it injects proxy and casts the view. The cast throws ClassCastException
 * for any other view type. init also stores the endpoint transformer.
 */
package com.minevex.module.presenter;

import android.content.Context;

import com.minevex.gloable.ExceptionHanlder;
import com.minevex.module.domain.VideoDetail;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.minevex.view.IVideoListView;

import framework.view.IView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class VideoListPresenter extends BasePresenter {

  IVideoListView iview;
  @Inject
  Observable<ServerProxy> proxy;
  Observable.Transformer<List<VideoDetail>, List<VideoDetail>> endpoint;

  @Override
  public void init(IView iView, Observable.Transformer endpoint) {
    presenterComponent.inject(this);
    iview = (IVideoListView) iView;
    this.endpoint = endpoint;
  }

  /**
   * The request is built inside flatMap when proxy emits, from currentPage and typeId plus a fresh
   * signature. The list is delivered after observeOn moves the result to the main thread. Errors
   * reach a handler built from the view's context and errorMessage.
   */
  public void loadData(int currentPage, int typeId, String errorMessage) {
    Context context = iview.getViewContext();
    proxy.flatMap(serverProxy -> Observable.just(
      serverProxy.getVideoList(RequestHelper.buildCategoryParam(currentPage, typeId),
        RequestHelper.getSignature())
    )).observeOn(AndroidSchedulers.mainThread())
      .subscribe(o -> {
        iview.showVideos(o);
      }, ExceptionHanlder.getExceptionHandler(context, errorMessage));
  }

}
