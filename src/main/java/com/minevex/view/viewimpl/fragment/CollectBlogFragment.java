/*
 * Shows the user's collected blog posts in a multi-column list with pull-to-refresh and paged
 * loading. init() wires ColllectContentPresenter, creates the adapter and hooks the refresh
 * handler; bind() adds footer and header and attaches adapter and scroll listener. A refresh, or
 * scrolling toward the end, calls loadData() for cueerntPage, and pages come back through
 * showCollectBlogs, which appends them and completes the refresh via loadFinish(). isLoading and
 * isLoadFinishData gate the scroll-triggered requests.
 */
package com.minevex.view.viewimpl.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.minevex.module.domain.BlogItem;
import com.minevex.module.domain.Category;
import com.minevex.module.domain.VideoDetail;
import com.minevex.module.presenter.ColllectContentPresenter;
import com.minevex.view.ICollectContentView;
import com.minevex.view.adapter.StaggeredAdapter;
import com.minevex.view.manager.PreLoadingManager;
import com.minevex.view.viewimpl.base.BaseFragment;
import com.mitanor.coolplay.R;
import com.huewu.pla.lib.MultiColumnListView;
import com.huewu.pla.lib.internal.PLA_AbsListView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import javax.inject.Inject;

public class CollectBlogFragment extends BaseFragment implements ICollectContentView,
        PLA_AbsListView.OnScrollListener {
    /**
     * Both flags are static, so they are shared by every instance of this fragment class, not held
     * per fragment.
     */
    static boolean isLoadFinishData = false;
    static boolean isLoading = false;
    @Bind(R.id.list)
    MultiColumnListView listView;
    @Bind(R.id.material_style_ptr_frame)
    PtrFrameLayout materialStylePtrFrame;
    @BindString(R.string.def_no_network)
    String defNoNetwork;

    StaggeredAdapter mAdapter;
    /**
     * While this stays -1, loadFinish's delay works out to 0, since the elapsed time far exceeds
     * 1000 ms.
     */
    long mStartLoadingTime = -1;
    int sportType = -1;
    int cueerntPage = 1;
    Context context;
    String categoryName;
    @Inject
    ColllectContentPresenter presenter;
    View view;
    View empty;


    public CollectBlogFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public View onSubCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(context, R.layout.activity_blog_list, null);
        ButterKnife.bind(this, view);
        view.findViewById(R.id.rl_blog_list_title).setVisibility(View.GONE);
        activityComponent.inject(this);
        return view;
    }

    @Override
    public void init() {
        presenter.init(this, null);
        isLoading = true;
        mAdapter = new StaggeredAdapter(context, true);
        initPtr(view);
    }

    @Override
    public void bind() {

        empty = View.inflate(context, R.layout.view_boutique_empty, null);
        View tv_empty = empty.findViewById(R.id.tv_empty);
        View empty_top_divider = empty.findViewById(R.id.view_empty_top_divider);
        empty_top_divider.setVisibility(View.VISIBLE);
        tv_empty.setVisibility(View.GONE);
        // The footer is added only when none exists, so calling bind again does not stack footers;
        // it starts hidden and showCollectBlogs reveals it.
        if (listView.getFooterViewsCount() == 0) {
            listView.addFooterView(empty);
            empty.setVisibility(View.GONE);
        }
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        TextView header = new TextView(context);
        // Header height is 10 dp converted to pixels, e.g. 30 px at density 3.0.
        header.setHeight((int) (10 * metrics.density));
        listView.addHeaderView(header);
        listView.setOnScrollListener(this);

        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // mAdapter comes from init(), which therefore has to run before this for the list to get
        // an adapter.
        listView.setAdapter(mAdapter);

    }

    private void loadData() {
        presenter.getCollectBlogs(cueerntPage, "加载收藏文章失败");
    }

    @Override
    public void showCollectVideos(List<VideoDetail> videoList) {

    }

    @Override
    public void showCollectBlogs(List<BlogItem> blogList) {
        // A null list changes nothing, so isLoading stays as set by whoever requested the page.
        if (blogList != null) {
            // An empty page marks the end of data, which stops onScroll from requesting more until
            // a refresh clears the flag.
            if (blogList.size() == 0) {
                isLoadFinishData = true;
                isLoading = false;
                loadFinish();
            } else {
                mAdapter.addItemLast(blogList);
                isLoading = false;
                loadFinish();
                // The footer appears only once at least four items are in the adapter, counting
                // all pages loaded so far.
                if (mAdapter.getCount() >= 4) {
                    empty.setVisibility(View.VISIBLE);
                } else {
                    empty.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    public Context getViewContext() {
        return context;
    }

    private void initPtr(View view) {
        PreLoadingManager preLoadingManager = new PreLoadingManager(context);
        preLoadingManager.manager(materialStylePtrFrame, new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when the list itself is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets paging to page 1 and empties the adapter so the reload replaces the old
                // rows instead of following them.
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
        // Records the category id, then starts the frame's refresh, handled by onRefreshBegin
        // above.
        sportType = category.id;
        materialStylePtrFrame.autoRefresh();
    }

    private void loadFinish() {
        isLoading = false;
        mAdapter.notifyDataSetChanged();
        // Keeps the spinner for at least one second after mStartLoadingTime: 400 ms elapsed gives
        // 600 ms, and anything past 1000 ms gives 0.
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
        // last is one past the final visible position, e.g. first 3 with 5 visible gives 8.
        int last = firstVisibleItem + visibleItemCount;
        if (!isLoadFinishData) {
            // Position at which the next page is requested ahead of reaching the end
            int target = (cueerntPage - 1) * 10 + 5;

            // Page 3 gives a target of (3-1)*10+5 = 25; the log shows the value before the page-1
            // override below.
            Log.d("REF", "last:" + last + "\t\t" + "target" + target);
            // On page 1 the threshold is fixed at 8, replacing the formula's 5.
            if (cueerntPage == 1) {
                target = 8;
            }
            // Reaching the exact bottom of a non-empty list also requests the next page; setting
            // isLoading here makes the target check below skip in the same call.
            if (totalItemCount != 0 && visibleItemCount + firstVisibleItem == totalItemCount) {
                if (!isLoading) {
                    isLoading = true;
                    cueerntPage++;
                    loadData();
                }
            }
            // Requests the next page once the target row is visible, but only while no load is
            // running.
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
