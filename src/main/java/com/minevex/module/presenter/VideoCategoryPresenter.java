/*
 * Fetches one page of videos for a category type and shows them on an IVideoCategoryView. init
 * must be called before loadData, because it injects proxy and casts the given view. The cast
 * throws ClassCastException if the view does not implement IVideoCategoryView.
 */
package com.minevex.module.presenter;

import android.content.Context;

import com.minevex.gloable.ExceptionHanlder;
import com.minevex.module.domain.VideoDetail;
import com.minevex.module.impl.ServerProxy;
import com.minevex.util.RequestHelper;
import com.minevex.view.IVideoCategoryView;

import framework.view.IView;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class VideoCategoryPresenter extends BasePresenter {

  Observable.Transformer<List<VideoDetail>, List<VideoDetail>> endpoint;
  IVideoCategoryView iview;
  @Inject
  Observable<ServerProxy> proxy;

  @Override
  public void init(IView iView, Observable.Transformer endpoint) {
    presenterComponent.inject(this);
    iview = (IVideoCategoryView)iView;
    this.endpoint = endpoint;
  }

  /**
   * The request is built inside flatMap each time proxy emits, from currentPage and type plus a
   * fresh signature. The resulting list is delivered on the main thread. Any error goes to a
   * handler built from the view's context and errorMessage. A null iview, meaning init was not
   * called, throws here before any request is made.
   */
  public void loadData(int currentPage, int type, String errorMessage){
    Context context = iview.getViewContext();
    proxy.flatMap(serverProxy -> Observable.just(
      serverProxy.getVideoList(RequestHelper.buildCategoryParam(currentPage, type),
        RequestHelper.getSignature())
    )).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
      iview.showVideos(o);
    }, ExceptionHanlder.getExceptionHandler(context, errorMessage));
  }

}
