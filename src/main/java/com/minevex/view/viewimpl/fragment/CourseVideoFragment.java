/*
 * Shows an album's videos in a multi-column list with pull-to-refresh. onSubCreateView inflates
 * and binds the layout and reads the album id. init gives the presenter this view and a lifecycle
 * transformer, then builds the adapter that bind attaches, so bind expects init to have run. A
 * pull or refresh resets the paging state and asks the presenter for the album, and the presenter
 * answers through showVideo, which appends the items and ends the refresh. The isLoading and
 * isLoadFinishData flags are static, so every instance of this fragment shares them.
 */
package com.minevex.view.viewimpl.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.minevex.module.domain.BlogItem;
import com.minevex.module.domain.Category;
import com.minevex.module.domain.VideoDetail;
import com.minevex.module.presenter.CourseVideoPresenter;
import com.minevex.view.ICourseDetailVideoView;
import com.minevex.view.adapter.VideoListAdapter;
import com.minevex.view.manager.PreLoadingManager;
import com.minevex.view.viewimpl.base.BaseFragment;
import com.mitanor.coolplay.R;
import com.huewu.pla.lib.MultiColumnListView;
import com.huewu.pla.lib.internal.PLA_AbsListView;

import framework.global.Global;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class CourseVideoFragment extends BaseFragment implements ICourseDetailVideoView,PLA_AbsListView.OnScrollListener {

    private View view;
    @Bind(R.id.list)
    MultiColumnListView listView;

    @Bind(R.id.material_style_ptr_frame)
    PtrFrameLayout materialStylePtrFrame;
    @Inject
    CourseVideoPresenter presenter;
    Context context;
    private VideoListAdapter mAdapter;
    private int albumid;
    private long mStartLoadingTime = -1;
    /**
     * Static, so a load started by one instance blocks scroll-triggered loads in every other
     * instance.
     */
    private static boolean isLoading=false;
    private static boolean isLoadFinishData=false;
    private View empty;
    private List<VideoDetail> tempList;
    private int sportType = -1;
    /**
     * One-based page counter for scroll loads, reset to 1 on every refresh.
     */
    private int cueerntPage=1;
    @BindString(R.string.def_no_network)
    String defNoNetwork;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public View onSubCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        view = View.inflate(context, R.layout.fragment_blog_list2, null);
        ButterKnife.bind(this, view);
        activityComponent.inject(this);
        // Bundle.getInt returns 0 when "albumid" is absent.
        albumid=getArguments().getInt("albumid");
        return view;
    }

    @Override
    public void init() {
        presenter.init(this, getEndpoint());
        // Starts true so scroll events can't request data before the first refresh delivers it.
        isLoading=true;
        mAdapter=new VideoListAdapter(context,false);
        initPtr(view);
    }



    @Override
    public void bind() {
        empty = View.inflate(context, R.layout.view_boutique_empty, null);
        View tvEmpty=empty.findViewById(R.id.tv_empty);
        tvEmpty.setVisibility(View.GONE);
        // The footer is added only once, so repeated bind calls don't stack footers, and it stays
        // hidden until a large response arrives.
        if (listView.getFooterViewsCount() == 0) {
            listView.addFooterView(empty);
            empty.setVisibility(View.GONE);
        }
        View view = View.inflate(context, R.layout.comment_header, null);

        listView.addHeaderView(view);
        listView.setOnScrollListener(this);
        // A color of 0 is fully transparent, which hides the pressed-item highlight.
        listView.setSelector(new ColorDrawable(0));
        listView.setAdapter(mAdapter);
    }

    private void loadData(){
        if(!isLoadFinishData){
            // Sends the album id as a string along with the bound no-network text.
            presenter.getCourseDetail(String.valueOf(albumid), defNoNetwork);
        }

    }

    @Override
    public void showVideo(List<VideoDetail> videoDetailList) {
        // A null list leaves the flags and the refresh indicator unchanged.
        if (videoDetailList!=null){
            if (videoDetailList.size() == 0){
                isLoadFinishData=true;
                isLoading=false;
                loadFinish();

            }else {
                mAdapter.addItemLast(videoDetailList);
                isLoading=false;
                // Both branches mark loading as finished, so onScroll requests nothing more until
                // the next refresh resets the flag.
                isLoadFinishData = true;
                loadFinish();
                // The footer appears only when this response holds more than 8 items, e.g. 9 items
                // show it and 8 do not.
                if(videoDetailList.size()>8){
                    empty.setVisibility(View.VISIBLE);
                }

            }


        }
    }

    @Override
    public void showBlogs(List<BlogItem> blogItems) {

    }

    @Override
    public Context getViewContext() {
        return context;
    }

    public Observable.Transformer<List<VideoDetail>, List<VideoDetail>> getEndpoint() {
        return bindUntilEvent(Global.FRAGMENT_END_POINT);
    }



    private void initPtr(View view) {
        final PreLoadingManager preLoadingManager = new PreLoadingManager(context);
        preLoadingManager.manager(materialStylePtrFrame, new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only while the list is at its top, testing listView instead of the
                // content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Resets the flags and page before the request so later scroll callbacks page from
                // 1 again.
                isLoadFinishData=false;
                isLoading=true;
                cueerntPage=1;
                loadData();
                // Clears the old items and scrolls to the top so the response replaces them
                // instead of appending to them.
                mAdapter.clear();
                listView.setSelection(0);

            }
        });
    }

    public void refresh(Category category){
        sportType=category.id;
        // autoRefresh runs the handler's onRefreshBegin as if the user had pulled.
        materialStylePtrFrame.autoRefresh();

    }

    private void loadFinish() {
        isLoading=false;
        mAdapter.notifyDataSetChanged();
        long loadingTime = System.currentTimeMillis() - mStartLoadingTime;
        // Holds the indicator for at least one second from mStartLoadingTime: a 300 ms load waits
        // 700 ms, and a 1500 ms load waits 0.
        long delay = Math.max(0, 1000 - loadingTime);
        materialStylePtrFrame.postDelayed(() -> {
            TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{
                    new ColorDrawable(0xffffffff)
            });
            transitionDrawable.startTransition(200);
            // Hides the pull header once the delay has passed.
            materialStylePtrFrame.refreshComplete();
        }, delay);

    }

    @Override
    public void onScrollStateChanged(PLA_AbsListView plaAbsListView, int scrollState) {

        // 当不滚动时
        if (scrollState == SCROLL_STATE_IDLE) {
            if ( !isLoading) {
            }
        }

    }

    @Override
    public void onScroll(PLA_AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int lastPosition = firstVisibleItem + visibleItemCount;
        if(!isLoadFinishData){
            // Prefetch threshold in list positions: page 2 gives 15 and page 3 gives 25, while
            // page 1 is overridden to 8 below.
            int target=(cueerntPage-1)*10+5;
            Log.d("REF","last:"+lastPosition+"\t\t"+"target"+target);
            if(cueerntPage==1){
                target=8;
            }
            // 判断是ListView滚动到最底部得到数据
            if (totalItemCount != 0 && firstVisibleItem + visibleItemCount == totalItemCount && !isLoading) {

                // Setting isLoading before loadData stops the threshold check below from sending a
                // second request in the same callback.
                isLoading=true;
                cueerntPage+=1;
                loadData();
            }
            // Loads the next page early once the last visible position reaches the threshold, e.g.
            // position 15 on page 2.
            if(lastPosition>=target && !isLoading){

                isLoading=true;
                cueerntPage+=1;
                loadData();

            }
        }
        if ( lastPosition >= (totalItemCount - 1)&&isLoading) {

        }


    }
}
