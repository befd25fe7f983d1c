/*
 * Lists the blogs of one sport category in two columns, with pull-to-refresh and paging.
 * Pull-to-refresh and refresh(Category) both reset to page 1, clear the adapter and ask the
 * presenter for data. The scroll listener requests the next page when the last visible position
 * reaches a prefetch point. The presenter answers through showBlog, which appends items or marks
 * the end on an empty page. isLoading and isLoadFinishData stop requests from overlapping or
 * running past the end.
 */
package com.minevex.view.viewimpl.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minevex.module.domain.BlogItem;
import com.minevex.module.domain.Category;
import com.minevex.module.presenter.BlogCategoryPresenter;
import com.minevex.util.PFUtils;
import com.minevex.view.IBlogCategoryView;
import com.minevex.view.adapter.StaggeredAdapter;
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

/**
 * 发现页的攻略列表：两列、下拉刷新、滚动到预加载位置时加载下一页；refresh 换运动类别。
 */
public class BlogFragment extends BaseFragment implements IBlogCategoryView, PLA_AbsListView.OnScrollListener {

    /**
     * Null until onSubCreateView calls activityComponent.inject, so init must run after it.
     */
    @Inject
    BlogCategoryPresenter presenter;

    MultiColumnListView listView;
    PtrFrameLayout materialStylePtrFrame;
    /**
     * Set in onAttach and returned by getViewContext in place of getActivity.
     */
    private Context context;
    private View view;
    private StaggeredAdapter mAdapter;
    private int sportType = -1;
    /**
     * Counts from 1, is raised before each next-page request and is reset to 1 on refresh.
     */
    private int currentPage = 1;
    /**
     * True from a request until loadFinish, and blocks further page loads from onScroll.
     */
    private boolean isLoading;
    /**
     * Set when a page comes back empty; only a refresh clears it.
     */
    private boolean isLoadFinishData;
    private String defNoNetwork;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public View onSubCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(context, R.layout.fragment_blog_list2, null);
        listView = (MultiColumnListView) view.findViewById(R.id.list);
        materialStylePtrFrame = (PtrFrameLayout) view.findViewById(R.id.material_style_ptr_frame);
        defNoNetwork = context.getResources().getString(R.string.def_no_network);
        // Fills the injected presenter field, which init uses next.
        activityComponent.inject(this);
        // The category chosen on the discovery tab, -1 for all.
        sportType = PFUtils.getPrefInt(context, "def_discovery_category_id", -1);
        return view;
    }

    @Override
    public void init() {
        // The transformer ends presenter streams at the fragment event held in
        // Global.FRAGMENT_END_POINT.
        presenter.init(this, getEndpoint());
        mAdapter = new StaggeredAdapter(context, false);
        initPtr();
    }

    @Override
    public void bind() {
        listView.setOnScrollListener(this);
        listView.setSelector(new ColorDrawable(0));
        listView.setAdapter(mAdapter);
    }

    public Observable.Transformer<List<BlogItem>, List<BlogItem>> getEndpoint() {
        return bindUntilEvent(Global.FRAGMENT_END_POINT);
    }

    private void loadData() {
        presenter.loadData(currentPage, sportType, defNoNetwork);
    }

    @Override
    public void showBlog(List<BlogItem> list) {
        // A null list is ignored. An empty list means there are no more pages, and both empty and
        // non-empty lists end the loading state and the refresh header.
        if (list != null) {
            if (list.size() == 0) {
                isLoadFinishData = true;
            } else {
                mAdapter.addItemLast(list);
            }
            loadFinish();
        }
    }

    @Override
    public Context getViewContext() {
        return context;
    }

    private void initPtr() {
        PreLoadingManager preLoadingManager = new PreLoadingManager(context);
        preLoadingManager.manager(materialStylePtrFrame, new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clearing the end flag and the page count lets paging start over. isLoading keeps
                // onScroll from firing while page 1 loads.
                isLoadFinishData = false;
                isLoading = true;
                currentPage = 1;
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
                loadData();
            }
        });
    }

    /**
     * Shows the blogs of another sport category, from page 1.
     */
    public void refresh(Category category) {
        // autoRefresh goes through onRefreshBegin, which resets paging and loads with this new
        // sportType.
        sportType = category.id;
        materialStylePtrFrame.autoRefresh();
    }

    private void loadFinish() {
        isLoading = false;
        mAdapter.notifyDataSetChanged();
        materialStylePtrFrame.refreshComplete();
    }

    @Override
    public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // One past the last visible position: first 5 with 4 visible gives 9.
        int lastPosition = firstVisibleItem + visibleItemCount;
        if (!isLoadFinishData && !isLoading && totalItemCount != 0) {
            // Same prefetch points as the blog list: 8 on page 1, then (page - 1) * 10 + 5.
            int target = currentPage == 1 ? 8 : (currentPage - 1) * 10 + 5;
            // On page 1 the target is 8, so a lastPosition of 9 loads page 2; on page 3 the target
            // is 25. Reaching the end of a short list also loads, for example when all 6 of 6
            // items are visible.
            if (lastPosition >= target || lastPosition == totalItemCount) {
                isLoading = true;
                currentPage++;
                loadData();
            }
        }
    }
}
