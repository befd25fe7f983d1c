/*
 * Shows a paged list of comments for one news item, with pull-to-refresh, loading of further pages
 * as the user scrolls, and a floating menu for acting on a chosen comment. NewsPresenter fetches
 * pages and reports back through showNews or addCommentFinish; showNews appends to mInfoList,
 * which the CommentAdapter was built with, and loadFinish then clears isLoading and ends the
 * refresh animation. The paging state (currentPage, isLoading, isLoadFinishData) is shared by
 * onScroll, the refresh handler and addCommentFinish, and each of them resets or advances it
 * before calling loadOrders.
 */
package com.minevex.view.viewimpl.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.minevex.module.domain.Comment;
import com.minevex.module.presenter.LikePresenter;
import com.minevex.module.presenter.NewsPresenter;
import com.minevex.util.ToastUtil;
import com.minevex.view.ILikeView;
import com.minevex.view.adapter.CommentAdapter;
import com.minevex.view.manager.EditorManager;
import com.minevex.view.manager.PreLoadingManager;
import com.minevex.view.viewimpl.INewsView;
import com.minevex.view.viewimpl.base.BaseFragment;
import com.mitanor.coolplay.R;
import com.orhanobut.logger.Logger;

import framework.global.Global;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class CommentFragment extends BaseFragment implements INewsView, ILikeView, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, View.OnTouchListener {

    @Bind(R.id.list_container)
    ListView listContainer;
    @Bind(R.id.ll_blog_loading)
    LinearLayout llBlogLoading;

    @Bind(R.id.iv_order_logo)
    ImageView ivOrderLogo;
    @Bind(R.id.empty_tips)
    TextView emptyTips;
    @Bind(R.id.rl_order_empty)
    RelativeLayout rlOrderEmpty;

    @Bind(R.id.ll_editor_menu_container)
    LinearLayout ll_editor_menu_container;

    @Bind(R.id.material_style_ptr_frame)
    PtrFrameLayout materialStylePtrFrame;
    /**
     * Host activity kept from onAttach; it serves as the context for inflating, the adapter,
     * toasts and the refresh manager.
     */
    private Activity context;

    /**
     * Every loaded comment, in load order. It is handed to the adapter, so a refresh clears it and
     * each page is appended to it before notifyDataSetChanged.
     */
    private ArrayList<Comment> mInfoList = new ArrayList<>();

    @Inject
    NewsPresenter presenter;

    @Inject
    LikePresenter likePresenter;

    @BindString(R.string.def_no_network)
    String defErrorMessage;

    private CommentAdapter mAdapter;

    private List<Comment> list;

    private boolean isEmptyShow;
    private boolean isLoading;
    /**
     * Set once a page returns fewer than 10 comments or none. This stops onScroll from asking for
     * more until a refresh or a new comment resets it.
     */
    private boolean isLoadFinishData;

    private long mStartLoadingTime = -1;   // 监测加载时间，防止闪抖动

    private int currentPage = 1;

    private View root;

    private View view;

    /**
     * 新闻ID
     */
    private int id;

    /**
     * 新闻类型
     */
    private String type;

    @Bind(R.id.tv_comment_editor_float_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_comment_editor_reply)
    TextView tvReply;
    @Bind(R.id.tv_comment_editor_report)
    TextView tvReport;

    @Bind(R.id.ll_comment_editor)
    LinearLayout ll_comment_editor;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public View onSubCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        root = inflater.inflate(R.layout.fragment_comment, container, false);

        ButterKnife.bind(this, root);

        // Presenters are injected only after the views are bound, and init uses both, so init
        // depends on this method having run first.
        activityComponent.inject(this);

        return root;
    }

    @Override
    public void init() {

        /**
         * 接收新闻类型和ID
         */
        Bundle arguments = this.getArguments();

        // The fragment must be created with arguments carrying a "type" string and an "id" int;
        // without an arguments bundle, this line throws.
        this.type = arguments.getString("type");
        this.id = arguments.getInt("id");
        // init or inject presenter
        presenter.init(this, getEndpoint());
        likePresenter.init(this, null);

        listContainer.requestFocus();
        listContainer.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listContainer.setOnScrollListener(this);
        listContainer.setOnItemClickListener(this);
        View commentHeader = View.inflate(context, R.layout.view_comment_header, null);
        listContainer.addHeaderView(commentHeader);
        mAdapter = new CommentAdapter(context, this, mInfoList, likePresenter, this);
        listContainer.setAdapter(mAdapter);
        listContainer.setOnTouchListener(this);
        initPtr(view);

        focusComment = null;

        editorManager = new EditorManager(this, presenter, type, id);
        editorManager.manage(context, root);
    }

    @Override
    public void bind() {

        // Cancel, reply and report each hide the action menu and bring back the editor bar,
        // undoing what fetchComment did, and each clears focusComment at the end.
        tvCancel.setOnClickListener(v -> {
            ll_editor_menu_container.setVisibility(View.GONE);
            editorManager.clear();
            ll_comment_editor.setVisibility(View.VISIBLE);
            focusComment = null;
            editorManager.clear();

        });

        tvReply.setOnClickListener(v -> {
            ll_editor_menu_container.setVisibility(View.GONE);
            editorManager.clear();
            ll_comment_editor.setVisibility(View.VISIBLE);
            // The focused comment is passed to the editor before the field is cleared; swapping
            // these two lines would pass null.
            editorManager.parpred(focusComment);
            focusComment = null;

        });

        tvReport.setOnClickListener(v -> {
            ll_editor_menu_container.setVisibility(View.GONE);
            editorManager.clear();
            ll_comment_editor.setVisibility(View.VISIBLE);
            ToastUtil.buildToastNoIcon(context, "举报完成");
            focusComment = null;
            editorManager.clear();

        });
    }

    public Observable.Transformer getEndpoint() {
        return this.bindUntilEvent(Global.FRAGMENT_END_POINT);
    }

    public void show() {
        Log.d("UM", "CW-show:" + getClass().getSimpleName());
    }

    public void hide() {
        Log.d("UM", "CW-hide:" + getClass().getSimpleName());
    }

    @Override
    public void showLikeResult(boolean result) {
        if (result) {
            Logger.d("点赞操作" + result);
        }
    }

    @Override
    public void showNews(List<Comment> list) {
        // A non-empty page hides the empty placeholder and is appended. A null or empty page marks
        // the list finished, and the placeholder appears only when nothing has been loaded at all.
        if (list != null && list.size() > 0) {
            rlOrderEmpty.setVisibility(View.GONE);
            // The footer-count check adds the footer on the first non-empty page only, so later
            // pages do not stack more footers.
            if (listContainer.getFooterViewsCount() == 0) {
                View view_orders_empty = View.inflate(context, R.layout.view_orders_empty, null);
                listContainer.addFooterView(view_orders_empty);
            }
            // Pages hold 10 comments, so a shorter page is taken as the last one. For example,
            // with 7 comments isLoadFinishData becomes true and scrolling requests nothing more.
            if (list.size() < 10) {
                isLoadFinishData = true;
            }
            mInfoList.addAll(list);
            mAdapter.notifyDataSetChanged();
        } else {
            isLoadFinishData = true;
            if (mInfoList != null && mInfoList.size() == 0) {
                rlOrderEmpty.setVisibility(View.VISIBLE);
                TextView textView = (TextView) rlOrderEmpty.findViewById(R.id.empty_tips);
                textView.setText("楼主，请留下您的评论吧。");
            }
        }
        loadFinish();

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    @Override
    public void addCommentFinish(boolean result) {
        if (result) {
            ToastUtil.buildToastNoIcon(context, "发布成功");
            // After a successful post the list restarts from page 1. isLoading is set first so
            // that onScroll cannot request a page while the cleared list is being refilled.
            isLoading = true;
            isLoadFinishData = false;
            currentPage = 1;
            mInfoList.clear();
            loadOrders();
            listContainer.setSelection(0);
        } else {
            ToastUtil.buildToastNoIcon(context, "评论发布失败");
        }
    }

    private void loadOrders() {
        presenter.loadNews(type, id, currentPage, defErrorMessage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    public void scrollTop() {
        if (listContainer != null) {
            listContainer.smoothScrollToPositionFromTop(0, 0, 100);
        }
    }

    public void clear() {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // scrollPoint counts list rows up to the last visible one, with the header and footer
        // included.
        int scrollPoint = firstVisibleItem + visibleItemCount;
        if (!isLoading && !isLoadFinishData) {
            // The prefetch threshold sits 5 rows into the last loaded page, or at 8 rows while
            // only page 1 has been requested. For example, after page 2 is requested, index is
            // (2-1)*10+5 = 15, so once 15 rows are reached page 3 is requested.
            int index = (currentPage - 1) * 10 + 5;
            if (currentPage == 1) {
                index = 8;
            }
            if (scrollPoint >= index) {
                isLoading = true;
                currentPage++;
                loadOrders();
            }
        }
        if (isLoadFinishData && !isEmptyShow) {
            isEmptyShow = true;
        }
        // The loading indicator shows only while a request is pending and the list is scrolled to
        // its very end.
        if (scrollPoint >= totalItemCount && isLoading) {
            llBlogLoading.setVisibility(View.VISIBLE);
        } else {
            llBlogLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (editorManager != null) {
                    editorManager.checkState();
                }
                break;
        }
        return false;
    }

    /**
     * 管理整个评论事件的监听
     */
    private EditorManager editorManager;

    /**
     * 移除焦点
     */
    public void removeFocus() {
        if (editorManager != null) {
            editorManager.removeFocus();
        }
    }

    private Comment focusComment;

    /**
     * Selecting a comment swaps the editor bar for the action menu and remembers the comment for
     * tvReply. The views are null-checked because unbind clears them.
     */
    public void fetchComment(Comment targetComment) {
        if (ll_editor_menu_container != null) {
            ll_editor_menu_container.setVisibility(View.VISIBLE);
        }

        if (ll_comment_editor != null) {
            ll_comment_editor.setVisibility(View.GONE);
        }
        focusComment = targetComment;

    }

    /***
     * -------------------------- 下拉刷新 --------------------------------
     */
    private void initPtr(View root) {

        PreLoadingManager manager = new PreLoadingManager(context);

        PtrHandler handler = new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the list itself is at its top; this is checked on
                // listContainer rather than on the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listContainer, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull resets paging exactly as a new comment does: page 1, not finished, list
                // emptied, then reloaded; the adapter is also told to clear.
                isLoading = true;
                isLoadFinishData = false;
                currentPage = 1;
                mInfoList.clear();
                loadOrders();
                if (mAdapter != null) {
                    mAdapter.clear();
                }
            }
        };

        manager.manager(materialStylePtrFrame, handler);
    }

    private void loadFinish() {
        isLoading = false;
        // The refresh animation is held for at least one second from mStartLoadingTime. If loading
        // began 300 ms ago, delay is 700 ms; if more than a second has passed, it is 0.
        long delay = Math.max(0, 1000 - (System.currentTimeMillis() - mStartLoadingTime));
        materialStylePtrFrame.postDelayed(() -> {
            TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{new ColorDrawable(Color.WHITE)});
            transitionDrawable.startTransition(200);
            materialStylePtrFrame.refreshComplete();
        }, delay);
    }
}
