/*
 * Shows the blog entries of one album, taken from the "albumid" argument, in a multi-column list
 * wrapped in a pull-to-refresh frame. A pull, or refresh(Category) through autoRefresh, resets
 * paging, asks the presenter for the album's blogs and clears the adapter. The presenter answers
 * through showBlogs, which appends the items and closes the refresh header via loadFinish.
 * onScroll can request more while isLoadFinishData is false and no request is pending.
 * isLoadFinishData and isLoading are static, so every instance of this fragment shares their
 * values.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.minevex.module.domain.BlogItem;
import com.minevex.module.domain.Category;
import com.minevex.module.domain.VideoDetail;
import com.minevex.module.presenter.CourseVideoPresenter;
import com.minevex.view.ICourseDetailVideoView;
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
 * 攻略
 */

public class CourseBlogFragment extends BaseFragment implements ICourseDetailVideoView, PLA_AbsListView.OnScrollListener {

    Context context;

    @Bind(R.id.list)
    MultiColumnListView listView;
    @Bind(R.id.material_style_ptr_frame)
    PtrFrameLayout materialStylePtrFrame;

    @Bind(R.id.ll_blog_loading)
    LinearLayout llBlogLoading;
    private StaggeredAdapter mAdapter;
    private View view;
    /**
     * Start time for the minimum refresh display in loadFinish; at -1 the elapsed time exceeds
     * 1000 ms, so no delay is added.
     */
    private long mStartLoadingTime = -1;
    private int sportType = -1;
    private static boolean isLoadFinishData = false;

    private static boolean isLoading = false;
    /**
     * Counts scroll-triggered requests and picks the load threshold; every refresh resets it to 1.
     */
    private int cueerntPage = 1;
    private int albumid;
    private View empty;

    @Inject
    CourseVideoPresenter presenter;
    private String categoryName;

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
        //获取专辑ID
        albumid = getArguments().getInt("albumid");
        return view;
    }

    @Override
    public void init() {
        llBlogLoading.setVisibility(View.GONE);
        presenter.init(this, getEndpoint());
        // Marks a load as pending, so onScroll sends nothing before the first refresh delivers
        // data.
        isLoading = true;
        mAdapter = new StaggeredAdapter(context, false);
        initPtr(view);
    }

    @Override
    public void bind() {

        //添加一个10dp的header底

        Display dd = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        dd.getMetrics(metrics);
        TextView textView = new TextView(context);
        // 10 dp in pixels, e.g. 30 px at density 3.
        textView.setHeight((int) (10 * metrics.density));
        listView.addHeaderView(textView);
        //添加底部
        empty = View.inflate(context, R.layout.view_boutique_empty, null);
        empty.setVisibility(View.GONE);
        View tv = empty.findViewById(R.id.tv_empty);
        tv.setVisibility(View.GONE);
        // Adds the footer only when the list has none, so running bind again does not stack a
        // second one.
        if (listView.getFooterViewsCount() == 0) {
            listView.addFooterView(empty);
        }

        listView.setOnScrollListener(this);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setAdapter(mAdapter);
    }

    private void loadData() {
        // Only the album id and the no-network text go to the presenter; the page counter is not
        // sent.
        if (!isLoadFinishData) {
            presenter.getCourseBlogDetail(String.valueOf(albumid), defNoNetwork);
        }
    }

    @Override
    public void showVideo(List<VideoDetail> blogs) {

    }

    @Override
    public void showBlogs(List<BlogItem> blogs) {
        // A null list changes nothing, leaving isLoading set and the refresh header open. Any
        // non-null list, empty or not, sets isLoadFinishData, so scrolling requests nothing more
        // until the next refresh.
        if (blogs != null) {
            if (blogs.size() == 0) {
                isLoadFinishData = true;
                isLoading = false;
                loadFinish();
            } else {
                isLoadFinishData = true;
                mAdapter.addItemLast(blogs);
                isLoading = false;
                loadFinish();
                // The footer appears only when this batch holds three or more blogs.
                if (blogs.size() >= 3) {
                    empty.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public Context getViewContext() {
        return context;
    }

    @BindString(R.string.def_no_network)
    String defNoNetwork;

    public Observable.Transformer<List<BlogItem>, List<BlogItem>> getEndpoint() {

        return bindUntilEvent(Global.FRAGMENT_END_POINT);
    }

    private void initPtr(View view) {
        PreLoadingManager preLoadingManager = new PreLoadingManager(context);
        preLoadingManager.manager(materialStylePtrFrame, new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when listView itself is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // isLoadFinishData must be reset before loadData, which does nothing while it is
                // true.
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
        sportType = category.id;
        // Starts the frame's refresh, which runs onRefreshBegin above.
        this.materialStylePtrFrame.autoRefresh();
    }

    private void loadFinish() {
        isLoading = false;
        mAdapter.notifyDataSetChanged();
        // Keeps the refresh header up until 1000 ms after mStartLoadingTime: 300 ms elapsed gives
        // a 700 ms delay, and 1000 ms or more gives 0.
        long delay = Math.max(0, 1000 - (System.currentTimeMillis() - mStartLoadingTime));
        int colorTo = 0xffffffff;
        materialStylePtrFrame.postDelayed(() -> {
            TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{
                    new ColorDrawable(colorTo)
            });
            transitionDrawable.startTransition(200);
            materialStylePtrFrame.refreshComplete();
        }, delay);
    }

    @Override
    public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            if (!isLoading) {

            }
        }
    }

    @Override
    public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        int last = firstVisibleItem + visibleItemCount;
        if (!isLoadFinishData) {
            // A load starts on either of two triggers: the last row is exactly in view on a
            // non-empty list, or the last visible position reaches the threshold. The threshold is
            // 8 on page 1 and 5 + (page - 1) * 10 after that, e.g. 15 on page 2. isLoading is set
            // before loadData, so each callback sends at most one request.
            int target = 5 + (cueerntPage - 1) * 10;
            Log.d("REF", "last:" + last + "\t\ttarget" + target);
            if (cueerntPage == 1) {
                target = 8;
            }
            if (totalItemCount != 0 && (visibleItemCount + firstVisibleItem) == totalItemCount) {
                if (!isLoading) {
                    isLoading = true;
                    cueerntPage++;
                    loadData();//请求网络数据
                }
            }
            if (last >= target && !isLoading) {
                isLoading = true;
                cueerntPage++;
                loadData();
            }

        }
        if (last >= totalItemCount - 1 && isLoading) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views that showBlogs, loadFinish and onScroll use.
        ButterKnife.unbind(this);
    }
}
