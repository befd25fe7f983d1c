/*
 * Shows a venue's videos in a multi-column list with pull-to-refresh and paged loading. init hands
 * the presenter this view and a lifecycle transformer. onRefreshBegin or onScroll then ask the
 * presenter for page cueerntPage of venueId. The presenter answers through showVenueVideos, which
 * appends the page or marks the end, then calls loadFinish to close the refresh. The static flags
 * isLoading and isLoadFinishData gate onScroll so that only one page request is in flight and none
 * follows an empty page.
 */
package com.minevex.view.viewimpl.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.minevex.module.domain.Category;
import com.minevex.module.domain.VideoDetail;
import com.minevex.module.presenter.VenueVideoPresenter;
import com.minevex.view.IVenueVideos;
import com.minevex.view.adapter.VideoListAdapter;
import com.minevex.view.manager.PreLoadingManager;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.minevex.view.widget.CommonActivityHeaderView;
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

public class ContentActivity extends BaseActivity implements IVenueVideos, PLA_AbsListView.OnScrollListener {

    /**
     * Set once a page comes back empty; after that onScroll asks for no more pages until a refresh
     * clears it.
     */
    static boolean isLoadFinishData = false;//true:已经加载了所有的数据；false：数据未加载完成
    static boolean isLoading = false;//true：表示正在加载数据；false：不在加载数据


    @Bind(R.id.list)
    MultiColumnListView listView;

    Context context;
    @Bind(R.id.material_style_ptr_frame)
    PtrFrameLayout materialStylePtrFrame;
    @Inject
    VenueVideoPresenter presenter;
    @Bind(R.id.header)
    CommonActivityHeaderView header;
    @BindString(R.string.def_no_network)
    String defNoNetwork;
    VideoListAdapter mAdapter;//list列表适配器
    View view;
    long mStartLoadingTime = -1;// 开始加载的时间(用于计算加载持续的时间)
    View empty;
    int sportType = -1;

    /**
     * Page number sent by loadData; onScroll raises it before each request and a refresh resets it
     * to 1.
     */
    int cueerntPage = 1;//当前页数

    private int venueId;

    @Override
    public void onSubCreate(Bundle savedInstanceState) {
        // setContentView must come first, because ButterKnife.bind looks the bound views up in the
        // content just set. venueId is -1 when the starting intent carries no "venueId" extra.
        setContentView(R.layout.activity_content);
        ButterKnife.bind(this);
        activityComponent.inject(this);
        this.context = this;
        venueId = getIntent().getIntExtra("venueId", -1);
    }

    @Override
    public void init() {
        header.setLeftAreaClickListener(view -> finish());
        header.setTitle(R.string.title_content);
        presenter.init(this, getEndpoint());
        // isLoading starts true, so onScroll requests nothing until a pull-to-refresh loads page 1
        // and showVenueVideos clears the flag.
        isLoading = true;
        mAdapter = new VideoListAdapter(context, false);
        initPtr(view);
    }

    @Override
    public void bind() {
        //设置空view和尾view
        empty = View.inflate(context, R.layout.view_boutique_empty, null);
        // The footer stays hidden until the first non-empty page arrives in showVenueVideos.
        empty.setVisibility(View.GONE);
        View tv_empty = empty.findViewById(R.id.tv_empty);
        (tv_empty).setVisibility(View.GONE);
        listView.addFooterView(empty);
        listView.setOnScrollListener(this);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT)); //取消选中颜色
        listView.setAdapter(mAdapter);
    }

    private void loadData() {
        presenter.getVenueVideos(this,venueId,cueerntPage, defNoNetwork);
    }

    @Override
    public void showVenueVideos(List<VideoDetail> details) {
        // A null list is ignored entirely: no flag changes and loadFinish is not called.
        if (details == null) return;
        // An empty page ends paging: with isLoadFinishData set, onScroll stops requesting pages.
        if (details.size() == 0) {
            isLoadFinishData = true;//当返回数据为空的时候，说明没有更多的数据了，重新设置isLoadFinishData = true;
            isLoading = false;//关闭正在加载数据的状态
            loadFinish();
        } else {
            mAdapter.addItemLast(details);
            isLoading = false;//关闭正在加载数据的状态
            loadFinish();
            empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    private void initPtr(View view) {
        PreLoadingManager preLoadingManager = new PreLoadingManager(context);
        preLoadingManager.manager(materialStylePtrFrame, new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // A refresh starts over: paging is reopened, page 1 is requested, the adapter is
                // emptied and the list goes back to the top.
                isLoadFinishData = false;
                isLoading = true;//打开正在加载数据的状态
                cueerntPage = 1;
                loadData();
                mAdapter.clear();
                listView.setSelection(0);
            }
        });
    }

    /**
     * Stores the category id in sportType and starts the frame's refresh.
     */
    public void refresh(Category category) {
        sportType = category.id;
        materialStylePtrFrame.autoRefresh();
    }

    private void loadFinish() {
        isLoading = false;//当加载完数据后，修改该状态，这样保证在加载数据中时用户不会一直滚动，拖动引起的重复加载
        mAdapter.notifyDataSetChanged();

        // 保证加载时间至少 1s
        long delay = Math.max(0, 1 * 1000 - (System.currentTimeMillis() - mStartLoadingTime));
        // delay is whatever is left of one second since mStartLoadingTime: a load begun 300 ms ago
        // waits 700 ms, and one begun 1500 ms ago gets max(0, -500) = 0.
        materialStylePtrFrame.postDelayed(() -> {
            TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{new ColorDrawable(Color.WHITE)});
            transitionDrawable.startTransition(200);
            // refreshComplete runs only after the delay and ends the pull-to-refresh indicator.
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
        // lastPosition is one past the last visible index: items 10 to 15 visible gives 10 + 6 =
        // 16.
        int lastPosition = firstVisibleItem + visibleItemCount;
        // 滚动到预加载位置时提前加载下一页的数据
        if (isLoadFinishData) {//该变量用来判断是否已经加载完所有的数据
        } else {
            // basePosition is the prefetch threshold, 5 items past the start of the previous page.
            // Page 2 gives 1 * 10 + 5 = 15 and page 3 gives 25; page 1 is overridden to 8.
            int basePosition = ((cueerntPage - 1) * 10 + 5);
            Log.d("REF", "last:" + lastPosition + "\t\ttarget" + basePosition);
            //首页的预加载位置为8
            if (cueerntPage == 1) {
                basePosition = 8;
            }
            //当页面滚动到底部的时候，开始加载下一页的数据
            if ((totalItemCount != 0) && ((firstVisibleItem + visibleItemCount) == totalItemCount) && !isLoading) {
                // Bottom check: it fires only on a non-empty list whose last item is visible, e.g.
                // first 12 + visible 8 == total 20.
                isLoading = true;//设置正在加载数据的状态
                // The page is raised before loadData, so the request asks for the next page.
                cueerntPage = cueerntPage + 1;
                //开始加载下页数据
                loadData();
            }
            // This check also tests isLoading, so only one page is requested at a time, even
            // right after the bottom-of-list check above.
            if (lastPosition >= basePosition && !isLoading) {
                // Prefetch: with page 2 current and lastPosition 16 ≥ 15, page 3 is requested
                // before the bottom is reached.
                isLoading = true;//设置正在加载数据的状态
                cueerntPage = cueerntPage + 1;
                //开始加载下页数据
                loadData();
            }
        }

        if (lastPosition >= totalItemCount - 1 && isLoading) {
        }

    }

    /**
     * init passes this transformer to the presenter, tying its video streams to Global.END_POINT
     * of this activity.
     */
    public Observable.Transformer<List<VideoDetail>, List<VideoDetail>> getEndpoint() {
        return bindUntilEvent(Global.END_POINT);
    }
}
