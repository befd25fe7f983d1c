/*
 * Lists the user's unused coupons in one of two modes: paged in browse mode, or, with isSelect
 * set, one shop's coupons to choose from. Arguments read in onSubCreateView pick the mode. init
 * builds the list spacers and the adapter, bind wires the select button and scroll listener, and
 * each onResume clears the list and asks the presenter for the first batch. Results return through
 * showUnuseCoupons, which appends them or marks the end. onScroll requests further pages and shows
 * a loading footer, and onScrollStateChanged shows a toast at the bottom once everything is
 * loaded.
 */
package com.minevex.view.viewimpl.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.minevex.gloable.UMtag;
import com.minevex.module.domain.Coupon;
import com.minevex.module.presenter.UnuseConponPresenter;
import com.minevex.util.StringUtils;
import com.minevex.util.ToastUtil;
import com.minevex.view.IUnuseCouponView;
import com.minevex.view.adapter.UnUseCouponsAdapter;
import com.minevex.view.viewimpl.base.BaseFragment;
import com.mitanor.coolplay.R;
import com.umeng.analytics.MobclickAgent;

import framework.global.Global;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class CouponUnUseFragment extends BaseFragment implements IUnuseCouponView, AbsListView.OnScrollListener {
    @Bind(R.id.fl_loading_container)
    FrameLayout flLoadingContainer;
    @Bind(R.id.lv_coupons_unuse)
    ListView lvCouponsUnuse;
    @Bind(R.id.rl_coupon_unuse_empty)
    RelativeLayout rlCouponUnuseEmpty;
    @Bind(R.id.tv_select_coupons)
    TextView tvSelectCoupons;
    @Bind(R.id.ll_select_coupons)
    LinearLayout llSelectCoupons;
    @Bind(R.id.ll_venue_list_loading)
    LinearLayout llVenueListLoading;
    @Inject
    UnuseConponPresenter presenter;
    @BindString(R.string.def_no_network)
    String tipNoNetwork;
    UnUseCouponsAdapter adapter;
    Context context;

    /**
     * The list handed to the adapter in init; onResume clears it and showUnuseCoupons appends to
     * it, each before notifying the adapter.
     */
    List<Coupon> coupons = new ArrayList<>();


    int mShopId;
    boolean isSelect;
    /**
     * -1 means no coupon is preselected; in select mode it decides whether the select button
     * starts enabled.
     */
    int selectPosition = -1;
    boolean isLoadFinishData = false;//true：表示已经加载 完成剩余的所有数据；false：表示还有数据没有加载
    boolean isLastShow = false;//用来判断滑到底部的toast显示变量
    /**
     * Whether tapping the select button does anything; init and changeStatus set it.
     */
    boolean isEnable = false;
    boolean isLoading = false;//true：表示正在加载数据；false：不在加载数据
    int currentPage = 1;//当前页数

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onSubCreateView, so context is already set when the view is built.
        this.context = activity;
    }

    View root;

    @Override
    public View onSubCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_coupons_unuse, container, false);
        ButterKnife.bind(this, root);
        activityComponent.inject(this);
        presenter.init(this, getEndpoint());
        // getArguments must be non-null here. A missing key reads as 0 or false, so selectPosition
        // is -1 only when the caller passes -1.
        selectPosition = getArguments().getInt("selectPosition");
        isSelect = getArguments().getBoolean("isSelect");
        mShopId = getArguments().getInt("mShopId");
        return root;
    }

    @Override
    public void init() {
        flLoadingContainer.setVisibility(View.VISIBLE);
        // Heights are in pixels: a 20-pixel spacer heads the list.
        TextView view_empty = new TextView(getActivity());
        view_empty.setHeight(20);
        lvCouponsUnuse.addHeaderView(view_empty);
        TextView view_empty_foot = new TextView(getActivity());
        if (isSelect) {
            // In select mode the button starts enabled only when a coupon is preselected: -1 gives
            // white text on not_use, anything else black text on common_yellow.
            if (selectPosition == -1) {
                isEnable = false;
                tvSelectCoupons.setTextColor(Color.WHITE);
                llSelectCoupons.setBackgroundColor(getResources().getColor(R.color.not_use));
            } else {
                isEnable = true;
                tvSelectCoupons.setTextColor(Color.BLACK);
                llSelectCoupons.setBackgroundColor(getResources().getColor(R.color.common_yellow));
            }
            llSelectCoupons.setVisibility(View.VISIBLE);

            // The footer is 160 pixels while the select bar is shown, and 20 otherwise.
            view_empty_foot.setHeight(160);
        } else {
            llSelectCoupons.setVisibility(View.GONE);
            view_empty_foot.setHeight(20);
            // Outside select mode any passed position is dropped, so the adapter gets -1.
            selectPosition = -1;
        }
        lvCouponsUnuse.addFooterView(view_empty_foot);
        // bind sets this adapter on the list, so init has to run before bind.
        adapter = new UnUseCouponsAdapter(getActivity(), coupons, isSelect, this, selectPosition);
    }

    @Override
    public void bind() {

        tvSelectCoupons.setOnClickListener(v -> {
            // Taps while isEnable is false are ignored; otherwise the event is logged to
            // MobclickAgent and adapter.selectCoupons runs.
            if (isEnable) {
                MobclickAgent.onEvent(getActivity(), UMtag.coupon_select_done);
                adapter.selectCoupons();
            }
        });


        lvCouponsUnuse.setAdapter(adapter);
        lvCouponsUnuse.setOnScrollListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return lists the coupons afresh from page 1, in place of those shown.
        coupons.clear();
        adapter.notifyDataSetChanged();
        currentPage = 1;
        isLoadFinishData = false;
        rlCouponUnuseEmpty.setVisibility(View.GONE);
        // Select mode loads the shop's coupons by mShopId with no page number; browse mode loads
        // page 1.
        if (isSelect) {
            loadCouponsVenue();
        } else {
            loadCouponsUnuse();
        }
    }

    private void loadCouponsVenue() {
        presenter.loadVenueUnuseCoupons(mShopId, tipNoNetwork);
    }

    private void loadCouponsUnuse() {
        presenter.loadUnuseCoupons(currentPage, tipNoNetwork);
    }

    @Override
    public void showUnuseCoupons(List<Coupon> data) {
        // Any response, empty or not, hides the loading overlay and lets onScroll ask for the next
        // page.
        flLoadingContainer.setVisibility(View.GONE);
        isLoading = false;
        if (data != null && data.size() > 0) {
            coupons.addAll(data);
            adapter.notifyDataSetChanged();
            adapter.changeSelect();
        } else {
            // The empty-state layout appears only when page 1 is empty; a later empty page just
            // ends paging. currentPage is raised before each request, so it names the page just
            // answered.
            if (currentPage == 1) {
                rlCouponUnuseEmpty.setVisibility(View.VISIBLE);
            }
            isLoadFinishData = true;//当返回数据为空的时候，说明没有更多的数据了，重新设置isLoadFinishData = true;
        }
    }

    public String getCurrentCoupon() {
        // Before init creates the adapter, both getters answer "0".
        return adapter != null ? adapter.getCurrentCoupon() : "0";
    }

    public String getLastCoupon() {
        return adapter != null ? adapter.getLastCoupon() : "0";
    }

    public void changeStatus(String currentCoupon) {
        // The string "0" disables the button with white text on not_use; any other value enables
        // it with black text on common_yellow.
        if (!StringUtils.isEmpty(currentCoupon) && "0".equals(currentCoupon)) {
            isEnable = false;
            tvSelectCoupons.setTextColor(Color.WHITE);
            llSelectCoupons.setBackgroundColor(getResources().getColor(R.color.not_use));
        } else {
            isEnable = true;
            tvSelectCoupons.setTextColor(Color.BLACK);
            llSelectCoupons.setBackgroundColor(getResources().getColor(R.color.common_yellow));
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int lastPosition = firstVisibleItem + visibleItemCount;//最后加载进来的一个view的位置（item）
        // 滚动到预加载位置时提前加载下一页的数据
        if (isLoadFinishData) {//该变量用来判断是否已经加载完所有的数据

        } else {//如果还有数据需要加载的时候
            // Page 1 uses 8, page 2 uses 1 * 10 + 5 = 15 and page 3 uses 25. With items 8 to 15
            // visible, lastPosition is 16, which passes page 2's threshold of 15.
            int basePosition = ((currentPage - 1) * 10 + 5);
            //首页的预加载位置为8
            if (currentPage == 1) {
                basePosition = 8;
            }
            // isLoading holds the page until the previous one arrives. In select mode the page
            // still advances but nothing is loaded.
            if (lastPosition >= basePosition && !isLoading) {
                currentPage = currentPage + 1;
                //加载下一页数据
                if (!isSelect) {
                    isLoading = true;
                    loadCouponsUnuse();
                }
            }
        }
        // With 20 items, a lastPosition of 19 or 20 counts as the bottom.
        if (lastPosition >= totalItemCount - 1) {//是否滚动到了最后一个item
            isLastShow = true;//滚动到最后一个item时用于toast提示
        } else {
            isLastShow = false;
        }

        //底部滚动加载布局显示
        if (lastPosition >= totalItemCount - 1 && isLoading) {//当滑动到底部时，判断是否有数据正在加载，有的话就显示加载底部view
            llVenueListLoading.setVisibility(View.VISIBLE);
        } else {
            llVenueListLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // The no-more-data toast appears only when the list comes to rest at the bottom after
            // an empty page has set isLoadFinishData.
            boolean showEmptyTip = isLoadFinishData && isLastShow;
            Log.d("REF", "scrollState == OnScrollListener.SCROLL_STATE_IDLE\t" + String.valueOf(showEmptyTip));
            if (showEmptyTip) {//如果已经滑动到底部了，才会做具体提示
                ToastUtil.buildToastNoIcon(getActivity(), getResources().getString(R.string.def_load_empty));
            }
        }
        if (scrollState == SCROLL_STATE_IDLE) {//停止滚动时隐藏底部加载布局
            // Stopping hides the loading footer even while a page is loading; the next onScroll at
            // the bottom shows it again.
            llVenueListLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null once the fragment's view is gone.
        ButterKnife.unbind(this);
    }

    public Observable.Transformer<List<Coupon>, List<Coupon>> getEndpoint() {
        // onSubCreateView passes this transformer to the presenter, tying its coupon streams to
        // Global.FRAGMENT_END_POINT of this fragment.
        return bindUntilEvent(Global.FRAGMENT_END_POINT);
    }
}
