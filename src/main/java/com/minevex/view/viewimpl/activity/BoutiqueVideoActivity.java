/*
 * Shows boutique videos in a paged, pull-to-refresh list. loadOrders asks the presenter for page
 * currentPage, and the presenter answers through show. show appends to mInfoList, flags the end on
 * a short or empty page, shows the empty view when nothing has loaded, and then calls loadFinish.
 * onScroll prefetches the next page, adds an end footer once the data is exhausted, and switches
 * the loading indicator. Pull-to-refresh removes the footer, empties the list and reloads page 1.
 * bind requests the first page.
 */
package com.minevex.view.viewimpl.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.minevex.gloable.CornApplication;
import com.minevex.gloable.Constant;
import com.minevex.gloable.UMtag;
import com.minevex.module.domain.BoutiqueVideo;
import com.minevex.module.presenter.BoutiqueVideoPresenter;
import com.minevex.view.IBoutiqueVideoView;
import com.minevex.view.adapter.BoutiqueVideoAdapter;
import com.minevex.view.manager.PreLoadingManager;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.minevex.view.widget.CommonActivityHeaderView;
import com.mitanor.coolplay.R;
import com.umeng.analytics.MobclickAgent;

import framework.global.Global;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class BoutiqueVideoActivity extends BaseActivity implements IBoutiqueVideoView, AbsListView.OnScrollListener {

    /**
     * Passed to the presenter with every page request.
     */
    @BindString(R.string.def_no_network)
    String defError;

    @Inject
    BoutiqueVideoPresenter presenter;

    @Bind(R.id.material_style_ptr_frame)
    PtrFrameLayout materialStylePtrFrame;
    @Bind(R.id.ll_blog_loading)
    LinearLayout llBlogLoading;
    @Bind(R.id.rl_order_empty)
    RelativeLayout rlOrderEmpty;

    @Bind(R.id.list_container)
    ListView listContainer;
    @Bind(R.id.header)
    CommonActivityHeaderView header;
    private BoutiqueVideoAdapter mAdapter;
    /**
     * The adapter is built over this same list instance, so addAll and clear followed by
     * notifyDataSetChanged update the screen; the field must not be replaced with a new list.
     */
    private ArrayList<BoutiqueVideo> mInfoList = new ArrayList<>();

    private boolean isLoading;

    /**
     * Set to this in onSubCreate; init uses it to build the adapter, so it has to come after
     * onSubCreate.
     */
    private Activity context;

    private List<BoutiqueVideo> list;
    /**
     * Nothing here assigns it, so it stays -1; loadFinish then treats the elapsed time as the
     * current time plus 1 ms, which makes its delay 0.
     */
    private long mStartLoadingTime = -1;
    private int currentPage = 1;
    private boolean isLoadFinishData;
    /**
     * Tracks whether the end footer is currently attached to the list.
     */
    private boolean isEmptyShow;
    /**
     * Kept so that a refresh can remove exactly the footer that was added.
     */
    private View mFooterView;
    private View view;

    @Override
    public void onSubCreate(Bundle savedInstanceState) {
        CornApplication.getInstance().addActivity(this);
        setContentView(R.layout.fragment_boutique_video);
        // Binding must follow setContentView so the views exist.
        ButterKnife.bind(this);
        context = this;
        activityComponent.inject(this);
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void init() {
        header.setTitle(R.string.boutique_video);
        presenter.init(this, getEndpoint());
        listContainer.requestFocus();
        // A transparent selector, so tapped rows are not highlighted.
        listContainer.setSelector(new ColorDrawable(0));
        listContainer.setOnScrollListener(this);
        mAdapter = new BoutiqueVideoAdapter(context, mInfoList);
        listContainer.setAdapter(mAdapter);
        initPtr(view);
    }

    @Override
    public void bind() {
        header.setLeftAreaClickListener(v -> {
            MobclickAgent.onEvent(this, UMtag.boutique_venue_back);
            finish();
        });
        // The first page is requested here, after init has set up the presenter and the adapter.
        loadOrders();
    }

    private void loadOrders() {
        // Pages of 10, the size show and the prefetch points in onScroll count on.
        presenter.loadBoutiqueVideo(currentPage, Constant.DEF_PAGE_SIZE, defError);
    }

    public Observable.Transformer getEndpoint() {
        return bindUntilEvent(Global.END_POINT);
    }

    @Override
    public void show(List<BoutiqueVideo> list) {
        // For example, a reply of 7 items is appended and ends paging; a reply of 10 keeps paging
        // open.
        if (list != null && list.size() > 0) {
            // A short page counts as the last one.
            if (list.size() < 10) {
                isLoadFinishData = true;
            }
            rlOrderEmpty.setVisibility(View.GONE);
            mInfoList.addAll(list);
            mAdapter.notifyDataSetChanged();
        }else{
            // A null or empty reply ends paging. The empty view appears only if nothing has been
            // loaded yet, so rows already shown stay visible.
            isLoadFinishData = true;
            if (mInfoList != null && mInfoList.size() == 0) {
                rlOrderEmpty.setVisibility(View.VISIBLE);
            }
        }
        // Runs on every path, including a null reply, so isLoading is always cleared after a
        // response.
        loadFinish();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * 滚动到预加载位置时加载下一页，数据全部加载完后添加底部视图，
     * 并根据加载状态显示或隐藏加载提示
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        int lastPosition = firstVisibleItem + visibleItemCount;
        if (!isLoading && !isLoadFinishData) {
            // Same thresholds as pages of 10: page 1 uses 8 and page 2 uses 15. Unlike the blog
            // list, there is no separate check for reaching the bottom.
            int target = (currentPage - 1) * 10 + 5;
            if (currentPage == 1) target = 8;
            if (lastPosition >= target) {//最后一个可见item位置达到预加载阈值
                isLoading = true;
                currentPage++;
                loadOrders();
            }
        }
        // isEmptyShow makes sure the footer is added once. A refresh resets it and removes the
        // footer.
        if (isLoadFinishData && !isEmptyShow) {
            isEmptyShow = true;
            // The empty layout is reused as an end footer, with its tv_empty child hidden.
            View view_orders_empty = View.inflate(context, R.layout.view_boutique_empty, null);
            View tv_empty = view_orders_empty.findViewById(R.id.tv_empty);
            tv_empty.setVisibility(View.GONE);
            mFooterView = view_orders_empty;
            listContainer.addFooterView(view_orders_empty);
        }
        // The indicator shows only when the list is scrolled fully to the end while a request is
        // open.
        if (lastPosition >= totalItemCount && isLoading) {
            llBlogLoading.setVisibility(View.VISIBLE);
        } else {
            llBlogLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Public and guarded, so calling it before init has created the adapter does nothing.
     */
    public void clear() {
        if (mAdapter != null && mInfoList != null) {
            mInfoList.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initPtr(View view) {
        PreLoadingManager preLoadingManager = new PreLoadingManager(context);
        preLoadingManager.manager(materialStylePtrFrame, new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listContainer, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // isLoading blocks onScroll prefetching until the new page 1 arrives, and
                // resetting the footer lets it be added again after the next end of data.
                isLoading = true;
                isLoadFinishData = false;
                currentPage = 1;
                if (isEmptyShow) {
                    listContainer.removeFooterView(mFooterView);
                    isEmptyShow = false;
                }
                // Clears the backing list and notifies the adapter.
                clear();
                loadOrders();
            }
        });
    }

    private void loadFinish() {
        isLoading = false;
        // The refresh animation is kept up for at least 1000 ms from mStartLoadingTime; a load
        // that started 300 ms ago waits another 700 ms.
        int min = 1000;//表示保持动画1秒的时间
        long delay = Math.max(0, min - (System.currentTimeMillis() - mStartLoadingTime));

        materialStylePtrFrame.postDelayed(() -> {
            TransitionDrawable transaction = new TransitionDrawable(new Drawable[]{
                    new ColorDrawable(Color.WHITE)
            });
            transaction.startTransition(200);
            // Runs on the frame's message queue once the delay has passed, which ends the
            // pull-to-refresh state.
            materialStylePtrFrame.refreshComplete();
        }, delay);
    }
}
