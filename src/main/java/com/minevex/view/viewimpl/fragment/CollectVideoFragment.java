/*
 * Shows the user's collected videos in a multi-column list with pull-to-refresh and paged loading.
 * init() connects ColllectContentPresenter and creates the VideoListAdapter and refresh handler,
 * and bind() adds a hidden footer, an inflated header and the scroll listener. Pulling to refresh
 * restarts at page 1, and scrolling near or onto the end moves cueerntPage forward and calls
 * loadData(); pages return through showCollectVideos, which appends them and completes the refresh
 * via loadFinish(). The static isLoading and isLoadFinishData flags gate these requests.
 */
package com.minevex.view.viewimpl.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import com.minevex.module.presenter.ColllectContentPresenter;
import com.minevex.view.ICollectContentView;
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

public class CollectVideoFragment extends BaseFragment implements ICollectContentView,
        PLA_AbsListView.OnScrollListener {
    @BindString(R.string.def_no_network)
    String defNoNetwork;
    @Bind(R.id.list)
    MultiColumnListView listView;
    @Bind(R.id.material_style_ptr_frame)
    PtrFrameLayout materialStylePtrFrame;
    @Inject
    ColllectContentPresenter presenter;
    /**
     * Static, so every CollectVideoFragment instance reads and writes the same two flags.
     */
    private static boolean isLoadFinishData = false;
    private static boolean isLoading = false;



    private VideoListAdapter mAdapter;
    /**
     * At -1, loadFinish sees a huge elapsed time and waits 0 ms.
     */
    private long mStartLoadingTime = -1;
    private int sportType = -1;
    private int cueerntPage = 1;
    Context context;
    private View view;
    private View empty;
    private List<VideoDetail> tempList;

    public CollectVideoFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public View onSubCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(context, R.layout.fragment_blog_list2, null);
        ButterKnife.bind(this, view);
        activityComponent.inject(this);
        return view;
    }

    @Override
    public void init() {
        presenter.init(this, null);
        // Holding the flag true blocks scroll-triggered loads until showCollectVideos clears it.
        isLoading = true;
        mAdapter = new VideoListAdapter(context, true);
        initPtr(view);
    }

    @Override
    public void bind() {

        empty = View.inflate(context, R.layout.view_boutique_empty, null);
        View tv_empty = empty.findViewById(R.id.tv_empty);
        tv_empty.setVisibility(View.GONE);
        // Adding the footer only when none exists keeps repeated bind calls from stacking footers;
        // it stays hidden until enough items load.
        if (listView.getFooterViewsCount() == 0) {
            empty.setVisibility(View.GONE);
            listView.addFooterView(empty);
        }

        View commentHeader = View.inflate(context, R.layout.comment_header, null);
        listView.addHeaderView(commentHeader);
        listView.setOnScrollListener(this);

        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Needs mAdapter from init(); without it the list gets a null adapter.
        listView.setAdapter(mAdapter);
    }

    private void loadData() {
        // Once an empty page has set isLoadFinishData, no request is sent until a refresh clears
        // it.
        if (!isLoadFinishData) {
            presenter.getCollectVideos(cueerntPage, "加载收藏视频失败");
        }
    }

    @Override
    public Context getViewContext() {
        return context;
    }

    @Override
    public void showCollectVideos(List<VideoDetail> videoList) {
        // A null list leaves isLoading untouched, so scroll loading stays blocked if it was set.
        if (videoList != null) {
            if (videoList.size() == 0) {
                // An empty page ends paging: onScroll and loadData both stop requesting until a
                // refresh.
                isLoadFinishData = true;
                isLoading = false;
                loadFinish();
            } else {
                mAdapter.addItemLast(videoList);
                isLoading = false;
                // A non-empty page leaves the end-of-data flag clear, so further pages can load.
                isLoadFinishData = false;
                loadFinish();
                // The footer shows once the adapter holds three or more videos across all loaded
                // pages.
                if (mAdapter.getCount() >= 3) {
                    empty.setVisibility(View.VISIBLE);
                } else {
                    empty.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showCollectBlogs(List<BlogItem> blogList) {

    }

    public Observable.Transformer<List<VideoDetail>, List<VideoDetail>> getEndpoint() {
        return bindUntilEvent(Global.FRAGMENT_END_POINT);
    }

    private void initPtr(View view) {
        PreLoadingManager preLoadingManager = new PreLoadingManager(context);
        preLoadingManager.manager(materialStylePtrFrame, new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down starts only when the list is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clearing isLoadFinishData before loadData lets the guard there send the page-1
                // request.
                isLoadFinishData = false;
                isLoading = true;
                cueerntPage = 1;
                loadData();
                mAdapter.clear();
                listView.setSelection(0);
            }
        });
    }

    public void refresh(Category category) {
        // Stores the category id and triggers the frame's refresh, which onRefreshBegin handles.
        sportType = category.id;
        materialStylePtrFrame.autoRefresh();
    }

    private void loadFinish() {
        isLoading = false;
        mAdapter.notifyDataSetChanged();
        // E.g. 250 ms since mStartLoadingTime leaves 750 ms to wait; past 1000 ms the wait is 0.
        long delay = Math.max(0, 1000 - (System.currentTimeMillis() - mStartLoadingTime));
        materialStylePtrFrame.postDelayed(() -> {
            TransitionDrawable transitionDrawable =
                    new TransitionDrawable(new Drawable[]{new ColorDrawable(0xffffffff)});
            transitionDrawable.startTransition(200);
            materialStylePtrFrame.refreshComplete();
        }, delay);
    }

    @Override
    public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && !isLoading) {
        }
    }

    @Override
    public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // last is one past the final visible position, e.g. first 10 plus 6 visible gives 16.
        int last = firstVisibleItem + visibleItemCount;
        if (!isLoadFinishData) {
            // Position at which the next page is requested ahead of reaching the end
            int target = (cueerntPage - 1) * 10 + 5;

            // Page 2 gives (2-1)*10+5 = 15; the page-1 case is replaced by 8 below.
            Log.d("REF", "last:" + last + "\t\t" + "target" + target);
            if (cueerntPage == 1) {
                target = 8;
            }
            // Hitting the exact bottom of a non-empty list also asks for the next page; isLoading
            // set here makes the target check below skip in the same call.
            if (totalItemCount != 0 && visibleItemCount + firstVisibleItem == totalItemCount) {
                if (!isLoading) {
                    isLoading = true;
                    cueerntPage++;
                    loadData();
                }
            }
            // This check waits for any pending request before bumping the page again.
            if (last >= target && !isLoading) {
                isLoading = true;
                cueerntPage++;
                loadData();
            }
        }

        if (last >= totalItemCount - 1) {
            if (isLoading) {
            }
        }
    }
}
