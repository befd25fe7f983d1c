/*
 * Shows blog items in a multi-column, pull-to-refresh list, filtered by a sport category picked on
 * another screen. loadData asks the presenter for page currentPage of sportType, and the presenter
 * answers through showBlog, which appends the page or, on an empty page, marks the end of the
 * data. Either path then calls loadFinish to clear isLoading and stop the refresh animation.
 * onScroll requests the next page once the last visible position reaches a threshold or the list
 * bottom, and pull-to-refresh restarts at page 1 with an emptied adapter. isLoading and
 * isLoadFinishData are static, so every instance of this activity shares them.
 */
package com.minevex.view.viewimpl.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.module.domain.BlogItem;
import com.minevex.module.presenter.BlogCategoryPresenter;
import com.minevex.util.UIHelper;
import com.minevex.view.IBlogCategoryView;
import com.minevex.view.adapter.StaggeredAdapter;
import com.minevex.view.manager.PreLoadingManager;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.mitanor.coolplay.R;
import com.huewu.pla.lib.MultiColumnListView;
import com.huewu.pla.lib.internal.PLA_AbsListView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import framework.global.Global;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class BlogListActivity extends BaseActivity implements IBlogCategoryView,
        PLA_AbsListView.OnScrollListener {

    @Inject
    BlogCategoryPresenter presenter;

    @Bind(R.id.tv_category_detail_title)
    TextView tvCategoryDetailTitle;
    @Bind(R.id.tv_video_share)
    TextView tvVideoShare;
    @Bind(R.id.ll_blog_list_back)
    LinearLayout llBlogListBack;
    @Bind(R.id.list)
    MultiColumnListView listView;
    @Bind(R.id.ll_blog_loading)
    LinearLayout llBlogLoading;
    @Bind(R.id.material_style_ptr_frame)
    PtrFrameLayout materialStylePtrFrame;
    private long mStartLoadingTime = -1;
    /**
     * Stays -1 until onActivityResult receives a categoryId other than -1, and is sent with every
     * page request.
     */
    private int sportType = -1;

    private StaggeredAdapter mAdapter;
    /**
     * Being static, this flag keeps its value from one instance of the activity to the next and is
     * shared between them.
     */
    private static boolean isLoading = false; // 控制是否正在发送网络请求
    /**
     * Page number sent to the presenter: it starts at 1, is raised before each next-page request,
     * and goes back to 1 on refresh or a category change.
     */
    private int currentPage = 1;
    private List<BlogItem> tempList;
    private static boolean isLoadFinishData = false;//是否全部数据都加载完毕
    private String categoryName;

    @BindString(R.string.def_no_network)
    String tipNoNetwork;
    @BindString(R.string.title_blog)
    String titleBlog;

    private View view;

    @Override
    public void onSubCreate(Bundle savedInstanceState) {
        CornApplication.getInstance().addActivity(this);
        view = View.inflate(this, R.layout.activity_blog_list, null);
        setContentView(view);
        // Binding has to follow setContentView, because the bound views must already be in the
        // content hierarchy.
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        // presenter stays null until this injection runs, so init, which calls presenter.init,
        // must come after it.
        activityComponent.inject(this);
    }

    /**
     * Built by BaseActivity's bindUntilEvent with Global.END_POINT and passed to presenter.init.
     */
    public Observable.Transformer<List<BlogItem>, List<BlogItem>> getEndpoint() {
        return bindUntilEvent(Global.END_POINT);
    }

    @Override
    public void init() {
        presenter.init(this, getEndpoint());
        tvCategoryDetailTitle.setText(titleBlog);
        // The adapter is created here but attached in bind, so bind depends on init having run
        // first.
        mAdapter = new StaggeredAdapter(this, false);//列表适配器
        // No page is requested here; loadData is only called from the refresh handler and from
        // onScroll.
        initPtr();
    }

    @Override
    public void bind() {
        llBlogListBack.setOnClickListener(v -> {
            MobclickAgent.onEvent(this, UMtag.blog_list_page_back);
            finish();
        });

        tvVideoShare.setOnClickListener(v -> {
            MobclickAgent.onEvent(this, UMtag.blog_list_page_filter);
            UIHelper.sportCategoryPager(BlogListActivity.this);
        });
        listView.setOnScrollListener(this);//列表滚动事件监听
        listView.setAdapter(mAdapter);
        // A color value of 0 is fully transparent, so tapped items show no highlight.
        listView.setSelector(new ColorDrawable(0));
    }

    private void loadData() {
        presenter.loadData(currentPage, sportType, tipNoNetwork);
    }

    @Override
    public void showBlog(List<BlogItem> list) {
        // A null list changes nothing, so isLoading and the refresh indicator keep whatever state
        // they had.
        if (list != null) {
            // Once this is set, onScroll stops asking for pages until a refresh or a category
            // change clears it.
            if (list.size() == 0) {//如果为空，已经没有数据加载
                isLoadFinishData = true;
                loadFinish();
                if (llBlogLoading != null) {
                    llBlogLoading.setVisibility(View.GONE);
                }
            } else {
                mAdapter.addItemLast(list);
                isLoading = false;
                llBlogLoading.setVisibility(View.GONE);
                loadFinish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not checked; any result that carries a categoryId other
        // than -1 switches the filter. autoRefresh then runs onRefreshBegin, which empties the
        // adapter and reloads page 1.
        if (data != null) {//全类别分类
            int categoryId = data.getIntExtra("categoryId", -1);
            if (categoryId != -1) {
                sportType = categoryId;
                categoryName = data.getStringExtra("categoryName");
                tvCategoryDetailTitle.setText(categoryName);
                currentPage = 1;
                isLoadFinishData = false;
                materialStylePtrFrame.autoRefresh();
            }
        }
    }

    @Override
    public void onBackPressed() {
        MobclickAgent.onEvent(this, UMtag.blog_list_page_back);
        finish();
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, UMtag.blog_list_page);
        MobclickAgent.onPageStart(UMtag.blog_list_page);
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(UMtag.blog_list_page);
        MobclickAgent.onPause(this);
    }

    private void initPtr() {
        PreLoadingManager preLoadingManager = new PreLoadingManager(this);
        preLoadingManager.manager(materialStylePtrFrame, new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes listView rather than content, so a pull starts a refresh only while the
                // list itself is scrolled to the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isLoadFinishData = false;
                // Setting isLoading here blocks onScroll from asking for a next page while page 1
                // is loading.
                isLoading = true;
                currentPage = 1;
                loadData();
                mAdapter.clear();
                listView.setSelection(0);
            }
        });
    }

    /**
     * Called for both empty and non-empty pages, so it is where the refresh animation always ends
     * after a reply.
     */
    private void loadFinish() {
        isLoading = false;
        mAdapter.notifyDataSetChanged();
        materialStylePtrFrame.refreshComplete();
    }

    @Override
    public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
        // When scrolling stops and no request is open, the loading indicator is hidden.
        if (scrollState == SCROLL_STATE_IDLE && !isLoading) {
            llBlogLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Counts items up to the last visible one; for example, first 10 with 5 visible gives 15.
        int lastPosition = firstVisibleItem + visibleItemCount;

        if (!isLoadFinishData) {
            // Prefetch points assume pages of 10: page 1 uses 8, page 2 uses 15, page 3 uses 25.
            // On page 2, a lastPosition of 15 requests page 3.
            int target = (currentPage - 1) * 10 + 5;
            if (currentPage == 1)
                target = 8;
            // Reaching the very bottom also loads the next page. Both checks test isLoading, so at
            // most one request is made per scroll callback.
            if (totalItemCount != 0 && (visibleItemCount + firstVisibleItem) == totalItemCount) {
                if (!isLoading) {//没有正在加载数据时才加载数据
                    isLoading = true;
                    currentPage++;
                    loadData();
                }
            }

            if (lastPosition >= target && !isLoading) {//最后一个可见item位置达到预加载阈值
                isLoading = true;
                currentPage++;
                loadData();
            }
        }

        // The indicator is shown only when the last visible item is at or next to the end and a
        // request is open; in every other case it is hidden.
        llBlogLoading.setVisibility(View.GONE);
        if (lastPosition >= totalItemCount - 1 && isLoading) {
            llBlogLoading.setVisibility(View.VISIBLE);
        }
    }
}
