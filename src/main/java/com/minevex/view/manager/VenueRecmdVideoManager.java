/*
 * Drives the venue-recommended-video block on a video detail page. manager() stores the extra
 * dividers, injects and binds the presenter, finds the views and fills the show and hide lists,
 * wires the "more" tap, and then asks the presenter for the venue's videos. The presenter answers
 * through showRecmdVideos, which shows the block, puts at most four videos into a fresh adapter,
 * toggles the "more" row, and 300 ms later sizes the GridView on the basis of two cells per row.
 * manager() has to run before any callback, because showRecmdVideos relies on the views and lists
 * that init() sets up.
 */
package com.minevex.view.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.minevex.gloable.UMtag;
import com.minevex.module.component.DaggerActivityComponent;
import com.minevex.module.domain.VideoDetail;
import com.minevex.module.module.PresenterMoudle;
import com.minevex.module.presenter.RecmdVideoPresenter;
import com.minevex.util.UIHelper;
import com.minevex.view.IVenueRecmdVideoView;
import com.minevex.view.adapter.VideoRecmdAdapter;
import com.minevex.view.viewimpl.activity.VenueDetailActivity;
import com.mitanor.coolplay.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 视频详情页，场馆推荐视频板块视图
 * <p/>
 * Presenter RecmdVideoPresenter
 * View IVenueRecmdVideoView
 * 逻辑描述：
 * 第一步：初始化本地变量与视图；第二步：绑定事件；第三步：获取推荐视频的数据并展示
 */
public class VenueRecmdVideoManager implements IVenueRecmdVideoView {
    /**
     * 定义View,集合标示：在构造函数时传递参数，其余为类中变量
     * 根视图
     */
    private View root;
    //分隔线，长布局根视图（长布局为固定资源文件）
    private View divider, dividerEmpty, dividertop, bottom, top;
    //相关视频的主标题布局
    private RelativeLayout rl_venue_recmd_title;
    //表格视图，多个相关视频列表
    private GridView gl_venue_recmd_container;
    //更多按钮的布局
    private RelativeLayout rl_venue_recmd_more;
    // ：在view内下载的数据
    private List<VideoDetail> recmdVideos = new ArrayList<VideoDetail>();
    /**
     * 第一梯队变量池
     * //视频适配器
     */
    private VideoRecmdAdapter mAdapter;
    /**
     * 第二梯队变量池
     * Presenter，使用dagger2注入Presenter
     */
    @Inject
    RecmdVideoPresenter presenter;
    /**
     * 第三梯队变量池
     * 由以上变量计算出来的变量
     */
    private VenueDetailActivity context;
    /**
     * Stays -1 until manager() sets it, and the "more" tap passes this value to the list page.
     */
    private int venueId = -1;
    /**
     * 临时变量
     */
    List<View> showViewList = new ArrayList<View>();
    /**
     * Unlike showViewList, this list also holds rl_venue_recmd_more, because on the show path that
     * row's visibility is set on its own from the video count.
     */
    List<View> hideViewList = new ArrayList<View>();

    /**
     * 构造函数
     *
     * @param context
     * @param root
     * @param divider
     */
    public VenueRecmdVideoManager(Context context, View root, View divider) {
        // The cast throws ClassCastException unless the caller is a VenueDetailActivity, and
        // init() needs that type for getEndpoint().
        this.context = (VenueDetailActivity)context;
        this.root = root;
        this.divider = divider;
    }

    //第一步：初始化本地变量与视图；
    public void manager(int venueId, View dividertop, View dividerEmpty, View bottom) {
        this.venueId = venueId;
        this.dividerEmpty = dividerEmpty;
        this.dividertop = dividertop;
        this.bottom = bottom;
        // Order matters: bind() and loadData() both use the views and the presenter that init()
        // fills in.
        init();
        //第二步：绑定事件
        bind();
        //第三步：获取推荐视频的数据
        loadData(venueId);
    }

    /**
     * 初始化：注入presenter，查找视图并填充显示/隐藏视图集合
     */
    private void init() {
        // Injection assigns the presenter field, so it must come before the presenter.init call on
        // the next line, which would otherwise hit null.
        DaggerActivityComponent.builder().presenterMoudle(new PresenterMoudle()).build().inject(this);//第一步：注入（dagger2使用方法）
        // Registers this object as the presenter's view, which is how showRecmdVideos gets called
        // back.
        presenter.init(this,context.getEndpoint());//第二步：activity的绑定
        //id初始化
        gl_venue_recmd_container = (GridView) root.findViewById(R.id.gl_venue_recmd_container);
        rl_venue_recmd_title = (RelativeLayout) root.findViewById(R.id.rl_venue_recmd_title);
        rl_venue_recmd_more = (RelativeLayout)root.findViewById(R.id.rl_venue_recmd_more);
        //视图集合初始化
        showViewList.add(rl_venue_recmd_title);
        showViewList.add(dividerEmpty);
        showViewList.add(dividertop);
        showViewList.add(divider);
        // The root itself is in the list, so SHOW also reveals the whole block.
        showViewList.add(root);
        showViewList.add(bottom);

        hideViewList.add(rl_venue_recmd_title);
        hideViewList.add(rl_venue_recmd_more);
        hideViewList.add(dividerEmpty);
        hideViewList.add(dividertop);
        hideViewList.add(divider);
        hideViewList.add(root);
        hideViewList.add(bottom);
    }

    /**
     * 第二步：绑定事件
     */
    private void bind() {
        rl_venue_recmd_more.setOnClickListener(view -> {//按钮事件：跳转视频列表界面
            MobclickAgent.onEvent(context, UMtag.recmd_video_more);
            UIHelper.recmdVideoListPage(context, venueId);
        });
        // A transparent selector keeps tapped grid cells from being highlighted.
        gl_venue_recmd_container.setSelector(new ColorDrawable(0));//设定透明选择器
    }

    /**
     * 第三步：获取推荐视频的数据
     *
     * @param venueId
     */
    private void loadData(int venueId) {
        // The no-network text is read here and handed to the presenter, which decides when to use
        // it.
        String tipNoNetwork = context.getResources().getString(R.string.def_no_network);
        presenter.loadData(venueId, tipNoNetwork);
    }

    @Override
    public Context getViewContext() {
        return this.context;
    }

    /**
     * 视图显示的主要函数，加载视图
     *
     * @param list
     */
    @Override
    public void showRecmdVideos(List<VideoDetail> list) {
        // A null or empty list returns without touching any view, so the block keeps whatever
        // visibility it had before.
        if (list != null && list.size() > 0) {
            // Results are appended to those of earlier calls, so a repeated callback grows the
            // list and the first four of the combined list are shown.
            recmdVideos.addAll(list);
            //展示并填充数据
            List<VideoDetail> tmepList = new ArrayList<>();
            if (recmdVideos != null && recmdVideos.size() > 0) {
                ButterKnife.apply(showViewList, SHOW);
                // For example, 6 videos show the "more" row and the first four cells, while 3
                // videos show all three and hide the row.
                if (recmdVideos.size() > 4) {
                    rl_venue_recmd_more.setVisibility(View.VISIBLE);
                    for (int i = 0; i < 4; i++) {
                        tmepList.add(recmdVideos.get(i));
                    }
                } else {
                    tmepList.addAll(recmdVideos);
                    rl_venue_recmd_more.setVisibility(View.GONE);
                }
                // A new adapter is built on each call; the arguments -1, false and "" differ from
                // the course grid, which passes its course id, true and a name.
                mAdapter = new VideoRecmdAdapter(context, -1, false, "");
                mAdapter.addItemLast(tmepList);
                gl_venue_recmd_container.setAdapter(mAdapter);

                //动态设定高度
                new Handler().postDelayed(() -> setListViewHeightBasedOnChildren(gl_venue_recmd_container), 300);
            } else {
                ButterKnife.apply(hideViewList, HIDE);
            }
        }
    }

    /***
     * 动态设置GridView高度
     * @param listView
     */
    @SuppressLint("NewApi")
    public static void setListViewHeightBasedOnChildren(GridView listView) {
        // Sets the grid's height to fit every row, assuming two cells per row and rows as tall as
        // their cells; it returns early when there is no adapter or no items.
        if (listView == null) return;

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null || listAdapter.getCount() == 0) {
            return;
        }
        int allItemHeights = 0;
        // 上一步骤生成的临时变量
        View listItem = null;
        int num;
        // An even count measures every cell, while an odd count leaves out the last cell and adds
        // it back after the loop.
        if (listAdapter.getCount() % 2 == 0) {
            num = listAdapter.getCount();
        } else {
            num = listAdapter.getCount() - 1;
        }
        for (int i = 0; i < num; i++) {
            // After the loop listItem holds the last measured cell, which stands in for the height
            // of the odd last cell.
            listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) uses UNSPECIFIED in both dimensions, so this is the cell's natural
            // height with no width limit.
            listItem.measure(0, 0); //计算子项View 的宽高
            allItemHeights += listItem.getMeasuredHeight(); //统计所有子项的总高度
            allItemHeights += listView.getVerticalSpacing();
        }

        // The GridView must already have layout params, or setting the height below throws.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (listAdapter.getCount() % 2 == 0) {
            // Each row's height plus spacing is counted twice, once per cell, so halving gives the
            // total; four cells of 100 with spacing 10 give 440 / 2 = 220.
            params.height = allItemHeights / 2;
        } else {
            if (listItem != null) {
                // With three such cells the loop sums two to 220, and 110 + 100 + 10 = 220 adds
                // the last row.
                params.height = (allItemHeights / 2) + listItem.getMeasuredHeight() + listView.getVerticalSpacing();
            } else {
                // Reached when the count is 1, since the loop above did not run; the single cell
                // alone sets the height.
                listItem = listAdapter.getView(0, null, listView);
                listItem.measure(0, 0); //计算子项View 的宽高
                allItemHeights += listItem.getMeasuredHeight(); //统计所有子项的总高度
                allItemHeights += listView.getVerticalSpacing();
                // With one cell of 100 and spacing 10, the height is 110.
                params.height = allItemHeights;
            }
        }
        listView.setLayoutParams(params);
    }

    /**
     * SHOW and HIDE are applied to each view in a list by ButterKnife.apply; the index argument is
     * ignored.
     */
    ButterKnife.Action<View> SHOW = (view, index) -> {
        view.setVisibility(View.VISIBLE);
    };
    ButterKnife.Action<View> HIDE = (view, index) -> {
        view.setVisibility(View.GONE);
    };
}
