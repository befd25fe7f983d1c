/*
 * Shows a paged list of venues under a banner pager, filtered by a city and a category that are
 * restored from preferences and changed through selectCity and selectCategory. init hands the
 * injected presenter this view and finds the widgets; bind then sets up adapters and listeners and
 * requests the banners and the first page. The view callbacks updateVenues, updateMoreVenues and
 * updateBanner append to venueList and refresh the adapters. The scroll listener drives both the
 * top bar's fade and paging, sharing currentPage, isLoading and isLoadFinish with every reset path
 * so that a second page request does not start while one is still out. A new-activity badge, a
 * broadcast receiver registered between onResume and onPause, and the show/hide flag decide when
 * the activity pager opens.
 */
package com.minevex.view.viewimpl.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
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
import android.widget.ListView;
import android.widget.TextView;

import com.minevex.gloable.Cast;
import com.minevex.gloable.Constant;
import com.minevex.gloable.UMtag;
import com.minevex.module.domain.Banner;
import com.minevex.module.domain.Category;
import com.minevex.module.domain.TopShopInfo;
import com.minevex.module.presenter.BoutiquePresenter;
import com.minevex.util.LoadingManager;
import com.minevex.util.PFUtils;
import com.minevex.util.StringUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.UIHelper;
import com.minevex.view.IBoutiqueView;
import com.minevex.view.ICategorySelectView;
import com.minevex.view.adapter.BannerAdapter;
import com.minevex.view.adapter.BoutiqueAdapter;
import com.minevex.view.manager.BoutiqueCategoryManager;
import com.minevex.view.viewimpl.activity.FrameWorkActivity;
import com.minevex.view.viewimpl.base.BaseFragment;
import com.mitanor.coolplay.R;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import framework.global.Global;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action1;

/**
 * 精选场馆
 *
 */
public class BoutiqueFragment extends BaseFragment implements ICategorySelectView,IBoutiqueView,View.OnClickListener,AdapterView.OnItemClickListener{

    private ListView listview;
    /**
     * isLoadFinish, isLoading and currentPage drive paging: currentPage starts at 1, isLoading
     * holds back the scroll triggers while a request is out, and isLoadFinish is set once a later
     * page returns fewer than 10 venues.
     */
    public boolean isLoadFinish = false;
    public boolean isLoading = false;
    public int currentPage = 1;
    /**
     * initDefData overwrites both ids from preferences; a categoryId of -1 is the default and has
     * its own analytics case in selectCategory.
     */
    public int cityId = 1;
    public int categoryId = -1;
    private View header;
    private ViewPager guidePages;
    private ArrayList<View> viewList = new ArrayList<View>();
    private ImageView[]  imageViews;
    private int currentItem ;//当前显示的页
    private View view_bottom_loading;
    private boolean isEmptyShow = false;
    private LinearLayout ll_boutique_top;
    private TextView tv_boutique_city_select;
    private LinearLayout ll_boutique_city_select;
    private View root;
    private View view_boutique_bg;
    private LinearLayout viewGroup;
    private Animation routeAnim;

    /**
     * bindView hands this list to the adapter. Reset paths clear it in place and the update
     * callbacks append to it, so the object itself is never replaced.
     */
    private List<TopShopInfo> venueList = new ArrayList<>() ;
    private List<Banner> bannerList;
    private BoutiqueAdapter boutiqueAdapter;
    private BannerAdapter bannerAdapter;
    private ImageView iv_act_alert;
    private ImageView iv_act_alert_up;
    private LinearLayout ll_act_container;
    /**
     * Static, assigned in onAttach, and used as the Context for toasts, analytics, the no-network
     * text and the city picker.
     */
    private static FrameWorkActivity activity;
    private LinearLayout ll_boutique_category;
    private TextView tv_boutique_category;
    private ImageView iv_category_arror;
    public boolean isCategoryShow;
    private ActReceiver actReceiver;
    private String tipNoNetwork;
    /**
     * True after onSubCreateView or show(), false after hide() or onDestroy; showActcontainer
     * opens the activity pager only while it is true.
     */
    private boolean isBoutiqueShow;
    @Inject
    BoutiquePresenter presenter;
    private BoutiqueCategoryManager manager;
    public String categoryName;
    public String cityName;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a FrameWorkActivity, whose showCitySelect is called
        // from onClick.
        this.activity=(FrameWorkActivity)activity;
    }

    @Override
    public View onSubCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root=inflater.inflate(R.layout.fragment_boutique, container, false);
        // Injection happens here, before init calls presenter.init on the injected field.
        activityComponent.inject(this);
        tipNoNetwork=activity.getResources().getString(R.string.def_no_network);
        isBoutiqueShow=true;
        return root;
    }

    @Override
    public void init() {
        // init has to run before bind, because bindView and initAlertAnim use the widgets that
        // initView finds.
        presenter.init(this,getEndpoint());
        initDefData();
        initView();
    }

    @Override
    public void bind() {
        bindView();
        initAlertAnim();
        // The banners and the first venue page are requested only after bindView has set the list
        // adapter and footer.
        loadBanner();
        loadVenues();
    }

    /**
     * 加载Banner
     */
    private void loadBanner() {
       presenter.loadBanner(tipNoNetwork);
    }

    /**
     * 加载场馆列表
     */
    private void loadVenues() {
        isLoading=true;
        // On failure only isLoading is cleared.
        Action1 errorAct = e -> {
            isLoading=false;
            ToastUtil.buildToast(activity,tipNoNetwork);
        };
        // Asks for currentPage with the current category and city. updateVenues appends the page
        // and clears isLoading.
        presenter.loadVenues(currentPage,categoryId,cityId,errorAct);
    }
    /**
     * 加载更多场馆
     */
    private void loadMoreVenues() {
        isLoading=true;
        // Captures the page this request is for, so a failure that arrives after a reset to page 1
        // leaves currentPage alone. For example, if page 3 fails while currentPage is still 3, it
        // drops to 2, and the next bottom scroll advances it to 3 again.
        final int page = currentPage;
        Action1 errorAct = e -> {
            isLoading=false;
            // The scroll trigger advanced currentPage; it steps back so the failed page is asked
            // for again.
            if (currentPage == page) {
                currentPage--;
            }
            ToastUtil.buildToast(activity,tipNoNetwork);
        };
        presenter.loadMoreVenues(currentPage,categoryId,cityId,errorAct);
    }

    @Override
    public Context getViewContext() {
        return activity;
    }

    @Override
    public void updateVenues(List<com.minevex.module.domain.TopShopInfo> list) {
        // Appends rather than replaces. Reset paths clear venueList before calling loadVenues, so
        // the first page lands in an empty list.
        venueList.addAll(list);
        isLoading=false;
        if(boutiqueAdapter!=null){
            boutiqueAdapter.notifyDataSetChanged();
        }
        LoadingManager.hideLoadingAnim();
    }
    @Override
    public void updateMoreVenues(List<com.minevex.module.domain.TopShopInfo> list) {
        venueList.addAll(list);
        // 10 is the page size assumed here and in onScroll's mid-page check. A short page of, say,
        // 7 rows marks the end, which blocks both scroll triggers, and removes the loading footer.
        if(list.size()<10){
            isLoadFinish=true;
            Logger.d("没有更多加载，移除当前footer");
            listview.removeFooterView(view_bottom_loading);
        }
        if(boutiqueAdapter!=null){
            boutiqueAdapter.notifyDataSetChanged();
        }
        isLoading=false;
        LoadingManager.hideLoadingAnim();
    }

    @Override
    public void updateBanner(List<com.minevex.module.domain.Banner> list) {
        	bannerList=list;
			// One indicator dot is built per banner before the adapter is set, so onPageSelected
			// has a dot for every page.
			fillGuanggao(bannerList.size());
			// The served support library (r7) has no child fragment managers, so the banner pages
			// go to the host's manager, as DiscoveryFragment's pages do.
			bannerAdapter=new BannerAdapter(getFragmentManager(),getActivity(),bannerList);
			guidePages.setAdapter(bannerAdapter);
    }

    private void initDefData() {
        // selectCategory writes the category values back; def_cityid and def_cityname are only
        // read here.
        cityId= PFUtils.getPrefInt(getActivity(),"def_cityid",1);
        cityName=PFUtils.getPrefString(getActivity(),"def_cityname","北京");
        categoryId=PFUtils.getPrefInt(getActivity(),"def_category_id",-1);
        categoryName=PFUtils.getPrefString(getActivity(),"def_category_name","精选场馆");
    }

    private void bindView() {
        tv_boutique_category.setText(categoryName);
        tv_boutique_city_select.setText(cityName);
        ll_boutique_city_select.setOnClickListener(this);
        // The header added in initView and this footer both go in before setAdapter, which
        // ListView requires on older platform versions.
        listview.addFooterView(view_bottom_loading);
        listview.setOnItemClickListener(this);
        //监听活动容器点击事件
        ll_act_container.setOnClickListener(this);
        //初始化ListView数据
        boutiqueAdapter=new BoutiqueAdapter(getActivity(),venueList);
        //给listview设置adapter
        listview.setAdapter(boutiqueAdapter);
        //给选择分类添加监听事件
        ll_boutique_category.setOnClickListener(v->{
            // When the panel is not marked as shown, a new BoutiqueCategoryManager is built on
            // each tap, the arrow turns 180 degrees and showCategory(1) is called. Otherwise the
            // existing manager hides the panel and the arrow resets.
            if(!isCategoryShow){
                isCategoryShow=false;
                iv_category_arror.setRotation(180);
                manager=new BoutiqueCategoryManager(this,ll_boutique_top,presenter,iv_category_arror);
                manager.showCategory(1);
            }else{
                iv_category_arror.setRotation(0);
                isCategoryShow=true;
                manager.hideCategory();
            }
        });
    }

    private void initAlertAnim() {
        //标记是否是新的活动，false~是新的活动；true~不是新的新的活动
        boolean isNew = PFUtils.getPrefBoolean(getActivity(),"act_read",false);
        // On the first view of a new activity, showActcontainer marks it read at once, so later
        // launches take the else branch and show the plain icon.
        if(!isNew){
            //显示最新活动
            showActcontainer();
        }else{
            iv_act_alert.setImageResource(R.drawable.act_normal);
            iv_act_alert_up.setVisibility(View.INVISIBLE);
        }
    }

    private void startAlertAnim() {
        //把装好的路线装在Imageview中。并设定匀速移动（不然会快时满时的）
        iv_act_alert.setImageResource(R.drawable.act_new_bg);
        iv_act_alert_up.setVisibility(View.VISIBLE);
        iv_act_alert_up.setImageResource(R.drawable.act_new);
        routeAnim =  AnimationUtils.loadAnimation(getActivity(), R.anim.anim_act_alert);
        LinearInterpolator lir=new LinearInterpolator();
        routeAnim.setInterpolator(lir);
        // setAnimation followed by start runs the route immediately; showActcontainer stops it
        // with clearAnimation.
        iv_act_alert.setAnimation(routeAnim);
        routeAnim.start();
    }

    private void initView() {
        //精选场馆下的轮番动画；
        header= LayoutInflater.from(getActivity()).inflate(R.layout.viewpage_header, null);
        guidePages = (ViewPager)header.findViewById(R.id.guidePages);
        // Keeps Constant.def_pagesize banner pages alive on each side of the current one.
        guidePages.setOffscreenPageLimit(Constant.def_pagesize);
        viewGroup= (LinearLayout)header. findViewById(R.id.viewGroup);
        ll_act_container= (LinearLayout) root.findViewById(R.id.ll_act_container);

        listview= (ListView) root.findViewById(R.id.mylistview);
        ll_boutique_top= (LinearLayout) root.findViewById(R.id.ll_boutique_top);
        tv_boutique_city_select= (TextView) root.findViewById(R.id.tv_boutique_city_select);
        ll_boutique_city_select= (LinearLayout) root.findViewById(R.id.ll_boutique_city_select);
        view_boutique_bg=root.findViewById(R.id.view_boutique_bg);
        //精选场馆下的活动提示
        iv_act_alert=(ImageView) root.findViewById(R.id.iv_act_alert);
        iv_act_alert_up=(ImageView) root.findViewById(R.id.iv_act_alert_up);
        iv_category_arror=(ImageView) root.findViewById(R.id.iv_category_arror);

        //给分类选择和城市选择添加移动事件
        bindTopMenuListener();

        //listview header
        listview.addHeaderView(header);
        //viewpage的监听事件
        guidePages.setOnPageChangeListener(new NavigationPageChangeListener());
        //实例化listview底部更多footer；
        view_bottom_loading = View.inflate(getActivity(), R.layout.view_bottom_loading, null);
        //初始化精选场馆分类
        ll_boutique_category= (LinearLayout) root.findViewById(R.id.ll_boutique_category);
        tv_boutique_category= (TextView) root.findViewById(R.id.tv_boutique_category);
    }

    /**
     * 给分类选择和城市选择添加移动事件
     */
    private void bindTopMenuListener() {
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs on every scroll step. The top bar's alpha is the banner's distance from the
                // top of the visible frame divided by the banner's height. With the frame top at
                // 50, a 300 px banner at y = -100 gives |-150| / 300 = 0.5.
                Rect temp = new Rect();
                guidePages.getWindowVisibleDisplayFrame(temp);
                int stateH = temp.top;
                // A banner that has not been measured yet has height 0, which gives an infinite or
                // NaN percent; updateTopMenu ignores both.
                float pageHeight = guidePages.getMeasuredHeight();
                //计算当前位置
                int[] position = new int[2];
                guidePages.getLocationOnScreen(position);
                //返回的是距离屏幕最左侧距离
                int x = position[0];
                //返回的是距离屏幕顶部的距离
                int y = position[1];
                float percent = Math.abs(y - stateH) / pageHeight;
                updateTopMenu(percent);
                //listview 的滚动到底部
                if(totalItemCount != 0){
                    // Fires when the last adapter row is visible, which includes the footer row.
                    // The isLoading guard keeps this check and the mid-page check below from both
                    // requesting the same page; isLoadFinish stops it after the last page.
                    if (firstVisibleItem + visibleItemCount == totalItemCount
                            && !isLoading && !isLoadFinish) {
                        Log.d("TET", "Loading……");
                        isLoading = true;
                        currentPage++;
                        loadMoreVenues();
                    }
                }
                if (firstVisibleItem + visibleItemCount ==totalItemCount ){
                    if(isLoadFinish){//加载数据结束

                    }
                }
                // Adds the empty footer the first time isLoadFinish is seen; isEmptyShow stops it
                // from being added again on later scroll events.
                if(isLoadFinish&&!isEmptyShow){
                    isEmptyShow=true;
                    Logger.d("滑到底部");
                    View  view_boutique_empty=  View.inflate(activity, R.layout.view_boutique_empty, null);
                    listview.addFooterView(view_boutique_empty);
                }
                int lastPosition =  listview.getLastVisiblePosition();
                // Mid-page prefetch. With 10 rows per page, page 1 triggers at last visible
                // position 6 and page 2 at 16, so the next page loads before the bottom is
                // reached. The match must be exact, so a fling past that position skips it and the
                // bottom check above takes over.
                int total=(currentPage-1)*10+5+1;
                if(lastPosition==total){
                    Logger.d(lastPosition+"开始加载");
                    if(!isLoading&&!isLoadFinish){
                        isLoading = true;
                        currentPage++;
                        loadMoreVenues();
                    }
                }
            }
        });
    }
    @Override
    public void selectCategory(Category category) {
        // The arrow resets even for a null category, but only a non-null one changes the filter.
        // Ids outside the listed cases just skip the analytics event.
        iv_category_arror.setRotation(0);
        if(category!=null){
            switch (category.id) {
                case -1:
                    MobclickAgent.onEvent(activity, UMtag.discovery_categoty_all);
                    break;
                case 1:
                    MobclickAgent.onEvent(activity, UMtag.categoty_kart);
                    break;
                case 2:
                    MobclickAgent.onEvent(activity, UMtag.categoty_fight);
                    break;
                case 3:
                    MobclickAgent.onEvent(activity, UMtag.categoty_climbin);
                    break;
                case 6:
                    MobclickAgent.onEvent(activity, UMtag.categoty_arrows);
                    break;
                case 7:
                    MobclickAgent.onEvent(activity, UMtag.categoty_ride);
                    break;
                case 8:
                    MobclickAgent.onEvent(activity, UMtag.categoty_kendo);
                    break;
                case 10:
                    MobclickAgent.onEvent(activity, UMtag.categoty_fencing);
                    break;
                case 11:
                    MobclickAgent.onEvent(activity, UMtag.categoty_diving);
                    break;
                case 12:
                    MobclickAgent.onEvent(activity, UMtag.categoty_skate);
                    break;
                case 14:
                    MobclickAgent.onEvent(activity, UMtag.categoty_extreme);
                    break;
                case 15:
                    MobclickAgent.onEvent(activity, UMtag.categoty_ski);
                    break;
            }
            //选择分类
            this.categoryId=category.id;
            categoryName=category.name;
            PFUtils.setPrefInt(activity, "def_category_id",category.id);
            PFUtils.setPrefString(activity, "def_category_name",category.name);
            tv_boutique_category.setText(categoryName);
            // Clears isLoading and isLoadFinish so the scroll triggers are free again, returns to
            // page 1, removes the loading footer and scrolls to the top before page 1 of the new
            // category is requested.
            isLoading = false;
            isLoadFinish=false;
            currentPage=1;
            listview.removeFooterView(view_bottom_loading);
            listview.setSelection(0);
            boutiqueAdapter.clareSet();
            boutiqueAdapter.clareMap();
            boutiqueAdapter.clareCategory(activity);
            venueList.clear();
            //清空数据 重新加载预览
            loadVenues();
        }
    }
    //上拉滚动时调整顶部菜单背景的透明度;
    private void updateTopMenu(float percent) {
        // Values outside 0..1 leave the last alpha in place. Examples are 1.4, once the banner has
        // scrolled more than its own height away, and NaN.
        if(percent>=0&&percent<=1f){
            view_boutique_bg.setAlpha(percent);
        }
    }
    //遍历生成启动的预览图片
    public void fillGuanggao(int num) {
        // Builds num full-size placeholder images into viewList, then num dots in viewGroup. Dot 0
        // starts out selected to match the pager's first page.
        for (int i = 0; i < num; i++) {
            ImageView iv = new ImageView(getActivity());
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            iv.setBackgroundResource(R.drawable.app_icon);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            viewList.add(iv);
        }
        imageViews = new ImageView[num];
        for (int i = 0; i < num; i++) {
            ImageView imageView1 = new ImageView(getActivity());
            imageView1 = new ImageView(getActivity());
            imageView1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView1.setPadding(7, 7, 7, 7);
            imageViews[i] =  imageView1;
            if (i == 0) {
                imageViews[i].setImageDrawable(getResources().getDrawable(R.drawable.index_selected));
            } else {
                imageViews[i].setImageDrawable(getResources().getDrawable(R.drawable.index_unselected));
            }
            viewGroup.addView(imageViews[i]);
        }
    }
    /**
     * 监听页面滚动事件
     * <p/>
     */
    class NavigationPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
        @Override
        public void onPageScrollStateChanged(int state) {
        }
        @Override
        public void onPageSelected(int newPosition) {
            // Only the dot at newPosition shows as selected. imageViews needs one entry per banner
            // page, as fillGuanggao builds them.
            currentItem = newPosition;
            for (int i = 0; i < imageViews.length; i++) {
                if (newPosition == i) {
                    imageViews[i].setImageDrawable(getResources().getDrawable(R.drawable.index_selected));
                } else {
                    imageViews[i].setImageDrawable(getResources().getDrawable(R.drawable.index_unselected));
                }
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        isBoutiqueShow =false;
    };
    @Override
    public void onClick(View view) {
        // Only the city selector and the activity container register this listener, both in
        // bindView.
        switch(view.getId()){
            case R.id.ll_boutique_city_select:
                MobclickAgent.onEvent(getActivity(), UMtag.boutique_page_venue_select_city);
                activity.showCitySelect();
                break;
            case R.id.ll_act_container:
                showActcontainer();
                break;
        }
    }

    /**
     * 显示最新活动
     */
    private void showActcontainer() {
        MobclickAgent.onEvent(getActivity(), UMtag.boutique_page_venue_act);
        //标记为已阅读；
        PFUtils.setPrefBoolean(getActivity(), "act_read", true);
        //清除移动动画，并换图
        if(iv_act_alert!=null) {
            iv_act_alert.clearAnimation();
            iv_act_alert.setImageResource(R.drawable.act_normal);
            iv_act_alert_up.setVisibility(View.INVISIBLE);
        }
        //判断活动内容；
        String actImage = PFUtils.getPrefString(getActivity(), "act_imags","");
		// Opens the activity pager only when a non-empty image value is stored, that value is not
		// the text "null", and this page is showing.
		if(!StringUtils.isEmpty(actImage)&&!"null".equals(actImage)&& isBoutiqueShow){
            UIHelper.actPager(getActivity());
		}

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
        Logger.d("Boutique点击"+postion);
        MobclickAgent.onEvent(getActivity(), UMtag.boutique_page_venue_detail);
        // Positions 0 and 1 are skipped. From position 2 on, position - 2 is the venueList index,
        // so position 5 opens venueList.get(3).
        if(postion>1){
            int  tempPosition=postion-2;
            if(venueList!=null&&venueList.size()>0){
                UIHelper.venueDetail(getActivity(),venueList.get(tempPosition).shopId);
            }
        }
    }
    /**
     *
     * 刷新列表数据
     * */
    public void scrollTopAndrefresh(){
        // Unlike selectCity and selectCategory, this also reloads the banners and leaves the
        // adapter's caches alone. The loading footer is added again after both requests start.
        isLoadFinish=false;
        currentPage=1;
        listview.setSelection(0);
        venueList.clear();
        if(bannerList!=null){
            bannerList.clear();
        }
        if(bannerAdapter!=null){
            bannerAdapter.notifyDataSetChanged();
        }
        if(boutiqueAdapter!=null){
            boutiqueAdapter.notifyDataSetChanged();
        }
        loadBanner();
        loadVenues();
        listview.addFooterView(view_bottom_loading);
    }
    public void selectCity(int cityid, String city) {
        //选择城市
        if(this.cityId!=cityid){
            isLoading = false;
            isLoadFinish=false;
            currentPage=1;
            listview.removeFooterView(view_bottom_loading);
            this.cityId=cityid;
            listview.setSelection(0);
            boutiqueAdapter.clareSet();
            boutiqueAdapter.clareMap();
            boutiqueAdapter.clareCategory(activity);
            tv_boutique_city_select.setText(city);
            venueList.clear();
            //清空数据 重新加载预览
            loadVenues();
        }
    }

    public void scrollTop(){
        if(listview!=null) {
          // Scrolls to position 0 over 100 ms with no offset.
          listview.smoothScrollToPositionFromTop(0,0,100);
        }
    }

    /* Boutique 点击收藏或者是取消收藏后通知列表界面更新*/
    public void updateInfo(int venueId, boolean isFavatite){
        // Does nothing before bindView has created the adapter.
        if(boutiqueAdapter!=null){
            boutiqueAdapter.updateCollect(venueId, isFavatite);
        }
    }

    public void logout() {
        if( boutiqueAdapter!=null){
            boutiqueAdapter.logout();
        }
    }
    public void login() {
        if( boutiqueAdapter!=null){
            // Only runs once the adapter exists, meaning after bind.
            boutiqueAdapter.clareMap();
            boutiqueAdapter.clareSet();
            boutiqueAdapter.clareCategory(activity);
            //重新加载
            currentPage=1;
            isLoadFinish=false;
            venueList.clear();
            loadVenues();
        }
    }

    /**
     * Each broadcast with the action Cast.CAST_LOAD_ACT has the same effect as a tap on the
     * activity container.
     */
    class ActReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            showActcontainer();
        }
    }

    public Observable.Transformer<List<TopShopInfo>, List<TopShopInfo>> getEndpoint() {
        // Passed to presenter.init in init and built by the base class's bindUntilEvent with
        // Global.FRAGMENT_END_POINT.
        return bindUntilEvent(Global.FRAGMENT_END_POINT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver is registered on each resume and unregistered on each pause, so it only
        // listens while the fragment is resumed.
        actReceiver=new ActReceiver();
        IntentFilter actFilter = new IntentFilter();
        actFilter.addAction(Cast.CAST_LOAD_ACT);
        getActivity().registerReceiver(actReceiver, actFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(actReceiver!=null){
            getActivity().unregisterReceiver(actReceiver);
        }
    }
    public void show() {
        // show and hide pair the analytics page start and end, and they set isBoutiqueShow, which
        // controls whether showActcontainer opens the activity pager.
        isBoutiqueShow =true;
        Log.d("UM","CW-show:"+getClass().getSimpleName());
        MobclickAgent.onEvent(getActivity(), UMtag.boutique_page);
        MobclickAgent.onPageStart(UMtag.boutique_page);
    }
    public void hide() {
        // onDestroy also clears this flag but does not end the analytics page.
        isBoutiqueShow =false;
        Log.d("UM","CW-hide:"+getClass().getSimpleName());
        MobclickAgent.onPageEnd(UMtag.boutique_page);
    }

}
