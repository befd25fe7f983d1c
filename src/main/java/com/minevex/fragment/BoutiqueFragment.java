/*
 * Drives a venue list screen whose list header is an auto-rotating banner pager, with a city
 * selector and an activity alert icon above it. onCreateView reads the saved city, builds the
 * views and fires BannerTask requests; their results arrive as messages on banHandler
 * (BannerHandler), which fills the pager and appends to venueList, the list that backs
 * BoutiqueAdapter. The list's scroll listener fades the top bar as the banner scrolls away and
 * requests further pages, guarded by isLoading and isLoadFinish. A Timer advances the banner every
 * five seconds and passes each step to a main-thread handler, with isTimerAlive pairing
 * startHeadLooper and stopHeadLooper. A receiver registered in onResume and removed in onPause
 * restarts the alert animation.
 */
package com.minevex.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.minevex.adapter.BannerAdapter;
import com.minevex.adapter.BoutiqueAdapter;
import com.minevex.constant.Cast;
import com.minevex.constant.Constant;
import com.minevex.constant.UMtag;
import com.minevex.domain.Banner;
import com.minevex.engine.BannerTask;
import com.minevex.util.LoadingManager;
import com.minevex.util.PFUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.UIHelper;
import com.minevex.view.FrameWorkActivity;
import com.minevex.widget.MyListView;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.json.info.TopShopInfo;
import com.mitanor.coolplay.util.StringUtils;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页--精选 界面
 */
public class BoutiqueFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Static, so it is set by the latest onAttach and shared by every instance; the tasks, toasts
     * and city picker all go through it.
     */
    private static FrameWorkActivity activity;

    private String TAG = "BoutiqueFragment";

    // 广告轮播
    private ViewPager guidePages;
    // 点
    private LinearLayout viewGroup;
    private ArrayList<View> viewList = new ArrayList<View>();

    // 指示
    private ImageView[] imageViews;

    // 场馆list
    private MyListView listview;

    private View header;

    // 活动提醒动画
    private Animation routeAnim;

    // 城市名称
    private TextView tv_boutique_city_select;
    private LinearLayout ll_boutique_city_select;
    public String cityName;
    // 底部加载
    private View view_bottom_loading;

    private Handler banHandler = new BannerHandler();

    private BannerAdapter bannerAdapter;
    private List<Banner> bannerList;

    private BoutiqueAdapter boutiqueAdapter;
    // 顶部导航
    private LinearLayout ll_boutique_top;
    private View view_boutique_bg;

    /**
     * One-based page index sent with each venue request, and used by the preload formula in the
     * scroll listener.
     */
    public int currentPage = 1;
    public int cityId = 1;

    /**
     * True while a page request is in flight, cleared by the page replies in BannerHandler, so one
     * scroll gesture cannot queue several requests.
     */
    public boolean isLoading = false;
    /**
     * Set once a page returns fewer than 10 venues; blocks preloading and triggers the one-time
     * empty footer.
     */
    public boolean isLoadFinish = false;

    // 根布局
    private View root;
    // 活动
    private LinearLayout ll_act_container;
    private ImageView iv_act_alert;
    private ImageView iv_act_alert_up;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        BoutiqueFragment.activity = (FrameWorkActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        root = inflater.inflate(R.layout.fragment_boutique, container, false);

        // The city must be read first: bindView shows cityName and the venue request below sends
        // cityId.
        initLocalCityId();
        initView();
        bindView();
        initAlertAnim();

        // The banner request and the first page request run in parallel, so their replies can
        // arrive in either order.
        BannerTask bannerTask = new BannerTask(activity, banHandler); // 轮播图数据请求
        bannerTask.execute(100); // 存入线程池
        BannerTask venueTask = new BannerTask(activity, banHandler, cityId, currentPage); // 场馆数据请求
        venueTask.execute(101);
        // Stopping first resets isTimerAlive, so the start call below always creates a fresh timer
        // even if an old one was running.
        stopHeadLooper();
        startHeadLooper(); // 开始轮播
        return root;
    }

    /**
     * 获取本地当前城市ID
     */
    private void initLocalCityId() {
        // Falls back to city id 1 and its name when nothing is stored yet; selectCity changes the
        // id only in memory.
        cityId = PFUtils.getPrefInt(getActivity(), "def_cityid", 1);
        cityName = PFUtils.getPrefString(getActivity(), "def_cityname", "北京");
    }

    private void bindView() {
        tv_boutique_city_select.setText(cityName);
        ll_boutique_city_select.setOnClickListener(this);
        // The loading footer was inflated in initView, so initView must run before bindView.
        listview.addFooterView(view_bottom_loading);
        listview.setOnItemClickListener(this);
        ll_act_container.setOnClickListener(this);
    }

    /**
     * 活动通知的动画初始化
     */
    private void initAlertAnim() {
        // A stored false, or no value, means the activity has not been opened yet, so the alert
        // animates; onClick stores true.
        boolean isNew = PFUtils.getPrefBoolean(getActivity(), "act_read", false);
        if (!isNew) { // 如果活动没有被阅读
            startAlertAnim();
        } else {
            iv_act_alert.setImageResource(R.drawable.act_normal);
            iv_act_alert_up.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 开启动画
     */
    private void startAlertAnim() {
        iv_act_alert.setImageResource(R.drawable.act_new_bg);
        iv_act_alert_up.setVisibility(View.VISIBLE);
        iv_act_alert_up.setImageResource(R.drawable.act_new);
        // 加载动画
        routeAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_act_alert);
        // 使用ImageView显示动画
        LinearInterpolator lir = new LinearInterpolator();
        // A linear interpolator keeps the alert animation at a constant speed instead of easing at
        // its ends.
        routeAnim.setInterpolator(lir);
        iv_act_alert.setAnimation(routeAnim);
        routeAnim.start();
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        pb_loading = (ProgressBar) root.findViewById(R.id.pb_loading);
        // Inflated without a parent because ListView supplies the layout parameters when it is
        // added as a header.
        header = LayoutInflater.from(getActivity()).inflate(R.layout.viewpage_header, null);
        guidePages = (ViewPager) header.findViewById(R.id.guidePages);
        guidePages.setOffscreenPageLimit(Constant.def_pagesize);
        viewGroup = (LinearLayout) header.findViewById(R.id.viewGroup);
        ll_act_container = (LinearLayout) root.findViewById(R.id.ll_act_container);
        listview = (MyListView) root.findViewById(R.id.mylistview);
        ll_boutique_top = (LinearLayout) root.findViewById(R.id.ll_boutique_top);
        tv_boutique_city_select = (TextView) root.findViewById(R.id.tv_boutique_city_select);
        ll_boutique_city_select = (LinearLayout) root.findViewById(R.id.ll_boutique_city_select);
        view_boutique_bg = root.findViewById(R.id.view_boutique_bg);
        iv_act_alert = (ImageView) root.findViewById(R.id.iv_act_alert);
        iv_act_alert_up = (ImageView) root.findViewById(R.id.iv_act_alert_up);

        bindTopMenuListener();
        // The header goes in before any adapter is set, as older ListView versions require; the
        // adapter is only set later in BannerHandler.
        listview.addHeaderView(header);

        // 设置广告板监听
        guidePages.setOnPageChangeListener(new NavigationPageChangeListener());
        // Only inflated here; bindView adds it as a footer, and it is removed when the last page
        // arrives.
        view_bottom_loading = View.inflate(getActivity(), R.layout.view_bottom_loading, null);
    }

    /**
     * 头部的透明度及分页加载
     */
    private void bindTopMenuListener() {
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs on every scroll frame, so it does only a few measurements and at most one
                // request.
                Rect temp = new Rect();// screen rect (full screen)
                guidePages.getWindowVisibleDisplayFrame(temp);
                int stateH = temp.top;
                // Measured height is 0 before the first layout pass, which makes the ratio below
                // Infinity or NaN; updateTopMenu ignores both.
                float pageHeight = guidePages.getMeasuredHeight();
                int[] position = new int[2];
                guidePages.getLocationOnScreen(position); // 获得该viewpage在整个屏幕下的x、y坐标
                int x = position[0];
                int y = position[1];
                // Distance of the banner top from the top of the visible window, as a share of
                // banner height. Example: window top 50, banner y -100, height 300 gives 150 / 300
                // = 0.5, so the bar is half opaque.
                float percent = Math.abs(y - stateH) / pageHeight;
                updateTopMenu(percent);

                // 当最后一项完成后
                if (totalItemCount != 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
                    // Reached when the last visible row is the last row, the footer included; the
                    // zero check avoids firing on an empty list before the adapter exists.
                    if (!isLoading) {
                        Log.d("TET", "Loading……");
                        isLoading = true;
                        currentPage = currentPage + 1;
                        BannerTask venueTask = new BannerTask(activity, banHandler, cityId, currentPage); // 请求数据
                        venueTask.execute(102);
                    }
                }

                // 没有更多条目后显示空白底部
                if (isLoadFinish && !isEmptyShow) { // 没有数据后显示一次即可
                    // isEmptyShow is never reset here, so the empty footer is added at most once.
                    isEmptyShow = true;
                    Logger.d("滑到底部");
                    View view_boutique_empty = View.inflate(activity, R.layout.view_boutique_empty, null);
                    listview.addFooterView(view_boutique_empty);
                }

                int lastPosition = listview.getLastVisiblePosition();
                // Preloads when the last visible position reaches the middle of the newest page.
                // Pages hold 10 items and position 0 is the header, so page 1 triggers at 6 and
                // page 2 at 16.
                if (lastPosition == (currentPage - 1) * 10 + 5 + 1) { // 滑到当前页中间位置时预加载下一页
                    Logger.d(lastPosition + "开始加载");
                    if (!isLoading && !isLoadFinish) {
                        isLoading = true;
                        currentPage = currentPage + 1;
                        BannerTask venueTask = new BannerTask(activity, banHandler, cityId, currentPage); // 请求数据
                        venueTask.execute(102);
                    }
                }

            }
        });
    }

    /**
     * Guards the one-time empty footer added in the scroll listener.
     */
    private boolean isEmptyShow = false;

    /**
     * Percentages outside 0 to 1 leave the alpha unchanged, so once the banner is fully scrolled
     * away the bar keeps its last in-range value.
     */
    private void updateTopMenu(float percent) {
        if (percent >= 0 && percent <= 1) { // 方法内部调，不能保证数据的大小范围
            view_boutique_bg.setAlpha(percent);
        }
    }

    /**
     * 填充广告板内容
     * 
     * @param size
     */
    public void fillGuanggao(int size) {
        // Adds one placeholder view per banner to viewList; the pager itself is filled by
        // BannerAdapter.
        for (int i = 0; i < size; i++) {
            ImageView iv = new ImageView(getActivity());
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            iv.setBackgroundResource(com.huewu.pla.R.drawable.ic_launcher);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            viewList.add(iv);
        }

        // 广告板滑动
        try {
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 广告板上的小点
        imageViews = new ImageView[size];
        // Builds one indicator dot per banner; imageViews.length is also the modulus the timer
        // uses to wrap currentItem.
        for (int i = 0; i < size; i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView = new ImageView(getActivity());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setPadding(20, 0, 0, 0);
            imageViews[i] = imageView;
            // Dot 0 starts selected, matching the pager's initial page; onPageSelected updates the
            // dots afterwards.
            if (i == 0) {
                imageViews[i].setImageDrawable(getResources().getDrawable(R.drawable.index_selected));
            } else {
                imageViews[i].setImageDrawable(getResources().getDrawable(R.drawable.index_unselected));
            }
            viewGroup.addView(imageViews[i]);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopHeadLooper();
    }

    /**
     * True while a timer is scheduled; startHeadLooper checks it so repeated calls do not stack
     * timers.
     */
    private boolean isTimerAlive;

    /**
     * 方法名称:stopHeadLooper 功能描述:停止广告板的滚动
     */
    public void stopHeadLooper() {
        // Cleared even when no timer exists, so the next startHeadLooper always schedules one.
        isTimerAlive = false;
        Log.d("REF", "stop--stop--stop--stop--stop--stop--stop--stop");
        // A cancelled Timer cannot be rescheduled, so both objects are dropped and startHeadLooper
        // builds new ones.
        if (pagerLooperTimer != null && pagerLooperTask != null) {
            pagerLooperTimer.cancel();
            pagerLooperTask.cancel();
            pagerLooperTimer = null;
            pagerLooperTask = null;
        }

    }

    private Timer pagerLooperTimer;
    private TimerTask pagerLooperTask;

    /**
     * Called from onCreateView, each banner reply and the page listener; only the first call after
     * a stop has any effect.
     */
    public void startHeadLooper() {
        Log.d("REF", "start--start--start--start--start--start--start--start");
        if (!isTimerAlive) {
            isTimerAlive = true;
            pagerLooperTimer = new Timer("PagerLooper");
            pagerLooperTask = new TimerTask() {

                @Override
                public void run() {
                    // The timer can fire before the banner reply arrives; until then there are no
                    // dots and no step is taken.
                    if (imageViews != null) {
                        // Wraps to the first banner after the last. Example: with 3 banners, 2
                        // becomes (2 + 1) % 3 = 0.
                        currentItem = (currentItem + 1) % imageViews.length;
                        handler.obtainMessage().sendToTarget();
                    }
                }
            };

            // First step after 5 s, then every 5 s on the timer's own thread, never the UI thread.
            pagerLooperTimer.scheduleAtFixedRate(pagerLooperTask, 5000L, 5000L);
        }
    }

    /**
     * Written by the timer thread and by onPageSelected on the main thread; handler reads it when
     * moving the pager.
     */
    private int currentItem;

    /**
     * Created with the thread that builds the fragment, so handleMessage runs on that thread's
     * looper and may touch views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Skips the step when the fragment is no longer attached, since a queued message can
            // outlive the view.
            if (isAdded()) {
                guidePages.setCurrentItem(currentItem);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_boutique_city_select:
                MobclickAgent.onEvent(getActivity(), UMtag.boutique_page_venue_select_city);
                activity.showCitySelect();
                break;
            case R.id.ll_act_container:
                MobclickAgent.onEvent(getActivity(), UMtag.boutique_page_venue_act);
                // The read flag is stored before any activity content is checked, so the alert
                // stays off even when nothing is running.
                PFUtils.setPrefBoolean(getActivity(), "act_read", true);
                if (iv_act_alert != null) {
                    iv_act_alert.clearAnimation();
                    iv_act_alert.setImageResource(R.drawable.act_normal);
                    iv_act_alert_up.setVisibility(View.INVISIBLE);
                }
                String actImage = PFUtils.getPrefString(getActivity(), "act_imags", "");
                // A stored literal "null" string counts as having no activity, the same as an
                // empty value.
                if (!StringUtils.isEmpty(actImage) && !"null".equals(actImage)) {
                    UIHelper.actPager(getActivity());

                } else {
                    ToastUtil.buildToast(activity, "当前没有活动哦^_^");
                }
                break;
            default:
                break;
        }

    }

    /**
     * Holds every loaded venue across pages; BoutiqueAdapter is built over this same list, so
     * appends show after notifyDataSetChanged.
     */
    private List<TopShopInfo> venueList = new ArrayList<TopShopInfo>();
    private ProgressBar pb_loading;

    // 条目点击
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.d("Boutique滑动中" + position);
        MobclickAgent.onEvent(getActivity(), UMtag.boutique_page_venue_detail);
        // Position 0 is the banner header, so list positions are shifted down by one to index
        // venueList. Example: position 3 opens venueList.get(2).
        if (position >= 1) {
            // Clicks on footers fall past the end of venueList and are ignored by the size check.
            int tempPosition = position - 1;
            if (venueList != null && tempPosition < venueList.size())
                UIHelper.venueDetail(getActivity(), venueList.get(tempPosition).shopId);
        }
    }

    /**
     * Clears the shared lists and notifies the adapters before re-requesting, so the stale rows
     * vanish at once.
     */
    public void scrollTopAndrefresh() {
        isLoadFinish = false;
        currentPage = 1;
        listview.setSelection(0);
        venueList.clear();
        if (bannerList != null) { // 先初始化数据
            bannerList.clear();
        }
        if (bannerAdapter != null) { // 先初始化数据
            bannerAdapter.notifyDataSetChanged();
        }
        if (boutiqueAdapter != null) { // 先初始化数据
            boutiqueAdapter.notifyDataSetChanged();
        }
        BannerTask bannerTask = new BannerTask(activity, banHandler); // 轮播图数据请求
        bannerTask.execute(100); // 存入线程池
        BannerTask venueTask = new BannerTask(activity, banHandler, cityId, currentPage); // 分页数据请求
        venueTask.execute(101); // 存入线程池
        // Restores the loading footer, which the last page reply removes.
        listview.addFooterView(view_bottom_loading);
    }

    /**
     * Does nothing when the same city is picked again, so the loaded pages are kept.
     */
    public void selectCity(int cityId, String cityName) {
        if (this.cityId != cityId) { // 选择了新城市
            isLoadFinish = false;
            currentPage = 1;
            this.cityId = cityId;
            listview.setSelection(0);
            // boutiqueAdapter is only created by the first page reply, so it can still be null
            // here.
            if (boutiqueAdapter != null) {
                // Resets the adapter's per-item state alongside the list so rows from the old city
                // do not keep it.
                boutiqueAdapter.clareSet();
                boutiqueAdapter.clareMap();
            }
            tv_boutique_city_select.setText(cityName);
            venueList.clear();
            BannerTask venueTask = new BannerTask(activity, banHandler, cityId, currentPage); // 分页数据请求
            venueTask.execute(101); // 存入线程池
        }
    }

    /**
     * Animates to the top over 100 ms instead of jumping, unlike the setSelection used when
     * refreshing.
     */
    public void scrollTop() {
        if (listview != null) {
            listview.smoothScrollToPositionFromTop(0, 0, 100);
        }
    }

    public void updateInfo(int index, boolean flag) {
        if (boutiqueAdapter != null) {
            boutiqueAdapter.updateCollect(index, flag);
        }
    }

    /**
     * Has no effect until the first page has built the adapter.
     */
    public void logout() {
        if (boutiqueAdapter != null) {
            boutiqueAdapter.logout();
        }
    }

    /**
     * Reloads the first page only when an adapter exists, that is after at least one page reply.
     */
    public void login() {
        if (boutiqueAdapter != null) {
            boutiqueAdapter.clareMap();
            boutiqueAdapter.clareSet();
            currentPage = 1;
            venueList.clear();
            BannerTask venueTask = new BannerTask(activity, banHandler, cityId, currentPage); // 分页数据请求
            venueTask.execute(101); // 存入线程池
        }
    }

    /**
     * Receives the BannerTask results on the main thread, keyed by msg.what.
     */
    class BannerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes 0, 3 and 4 carry data in msg.obj; 1 and 2 are failures; any other code only
            // hides the loading animation.
            int flag = msg.what;

            switch (flag) {
                case 0: // 轮播图
                    // Each banner reply replaces the list and appends another set of dots to
                    // viewGroup.
                    bannerList = (List<Banner>) msg.obj;
                    Logger.d(bannerList.toString());
                    fillGuanggao(bannerList.size());
                    bannerAdapter = new BannerAdapter(getChildFragmentManager(), getActivity(), bannerList); // 子Fragment内不能用getFragmentManager，需要getChildFragmentManager
                    guidePages.setAdapter(bannerAdapter);
                    startHeadLooper(); // 开始轮播
                    break; // Banner for Viewpage
                case 3: // 场馆首页
                    // A first-page reply appends to venueList, so callers clear it before
                    // requesting page 1.
                    List<TopShopInfo> templist = (List<TopShopInfo>) msg.obj;
                    venueList.addAll(templist);
                    // A new adapter is built and set on every first-page reply, which also drops
                    // the ListView's scroll position.
                    boutiqueAdapter = new BoutiqueAdapter(getActivity(), venueList);
                    listview.setAdapter(boutiqueAdapter);
                    isLoading = false;
                    pb_loading.setVisibility(View.GONE);
                    break; // Venue for ListView
                case 4: // 场馆更多
                    List<TopShopInfo> morelist = (List<TopShopInfo>) msg.obj;
                    venueList.addAll(morelist);
                    // A short page marks the end: with pages of 10, a reply of 7 sets isLoadFinish
                    // and removes the loading footer.
                    if (morelist.size() < 10) { // 没有更多条目了，需要隐藏加载
                        isLoadFinish = true;
                        Logger.d("没有更多加载，移除当前footer");
                        listview.removeFooterView(view_bottom_loading);
                    }
                    if (boutiqueAdapter != null) {// 最后一次没数据 adapter就是null
                        boutiqueAdapter.notifyDataSetChanged();
                    }
                    isLoading = false;
                    break; // Venue for ListView
                case 1:
                case 2: // 请求失败
                    // Both failure codes show the same no-network message and leave isLoading
                    // unchanged.
                    ToastUtil.buildToast(activity, activity.getResources().getString(R.string.def_no_network));
                    break;
            }
            // Runs after every message, failures included, so the loading animation always ends.
            LoadingManager.hideLoadingAnim();
        }
    }

    /**
     * 广告板翻页监听
     */
    class NavigationPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * 滑动中重置轮播计时
         */
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // Called on every scroll frame, so the five-second countdown restarts while the user
            // drags and never fires mid-swipe.
            stopHeadLooper();
            startHeadLooper();
        }

        /**
         * 滑动停止后继续轮播
         */
        @Override
        public void onPageScrollStateChanged(int arg0) {
            // State 0 is the idle state; restarting here is a no-op if onPageScrolled already
            // restarted the timer.
            if (arg0 == 0) {
                startHeadLooper();
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the timer's index in step with manual swipes, so the next automatic step moves
            // on from the page the user chose.
            currentItem = position;
            for (int i = 0; i < imageViews.length; i++) {
                if (position == i) {
                    imageViews[i].setImageDrawable(getResources().getDrawable(R.drawable.index_selected));
                } else {
                    imageViews[i].setImageDrawable(getResources().getDrawable(R.drawable.index_unselected));
                }
            }

        }
    }

    /**
     * show and hide bracket the analytics page time and are expected to be called in pairs.
     */
    public void show() {
        Log.d("UM", "CW-show:" + getClass().getSimpleName());
        MobclickAgent.onEvent(getActivity(), UMtag.boutique_page);
        MobclickAgent.onPageStart(UMtag.boutique_page);
    }

    public void hide() {
        Log.d("UM", "CW-hide:" + getClass().getSimpleName());
        MobclickAgent.onPageEnd(UMtag.boutique_page);
    }

    /**
     * 广告板轮播动画
     *
     */
    private class ViewPagerTask implements Runnable {
        public void run() {
            currentItem = (currentItem + 1) % imageViews.length;
            handler.obtainMessage().sendToTarget();
        }
    }

    /**
     * 广告内部实现滚动
     */
    @SuppressWarnings("unused")
    private ViewPagerTask viewPagerTask;

    /**
     * Recreated on each resume and unregistered on each pause, so it is registered only while the
     * fragment is visible.
     */
    private ActReceiver actReceiver;

    @Override
    public void onResume() {
        super.onResume();
        actReceiver = new ActReceiver();
        IntentFilter actFilter = new IntentFilter();
        actFilter.addAction(Cast.CAST_LOAD_ACT);
        getActivity().registerReceiver(actReceiver, actFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause that comes before any resume has created the receiver.
        if (actReceiver != null) {
            getActivity().unregisterReceiver(actReceiver);
        }
    }

    /**
     * 监听共用通道activity发送的广播
     * 
     */
    class ActReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each matching broadcast restarts the alert animation and icons, even after the
            // activity was marked read.
            startAlertAnim();
        }

    }
}
