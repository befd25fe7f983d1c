/*
 * Shows a paged list of used coupons and loads further pages as the user scrolls. init gives the
 * presenter this view and a lifecycle transformer, and bind asks for the first page. The presenter
 * answers through showUsedCoupons, which appends to the coupons list the adapter reads and clears
 * isLoading. onScroll asks for the next page once the visible end passes a threshold that depends
 * on the page, and shows a bottom loading bar while a request is pending at the end.
 */
package com.minevex.view.viewimpl.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.minevex.module.domain.Coupon;
import com.minevex.module.presenter.UsedConponPresenter;
import com.minevex.util.ToastUtil;
import com.minevex.view.IUsedCouponView;
import com.minevex.view.adapter.UsedCouponsAdapter;
import com.minevex.view.viewimpl.base.BaseFragment;
import com.mitanor.coolplay.R;

import framework.global.Global;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class CouponUsedFragment extends BaseFragment implements IUsedCouponView, AbsListView.OnScrollListener {
    Context context;
    View root;
    @Inject
    UsedConponPresenter presenter;
    @Bind(R.id.fl_loading_container)
    FrameLayout flLoadingContainer;
    @Bind(R.id.rl_coupon_unuse_empty)
    RelativeLayout rlCouponUnuseEmpty;
    @Bind(R.id.ll_venue_list_loading)
    LinearLayout llVenueListLoading;
    @Bind(R.id.lv_coupons_unuse)
    ListView lvCouponsUnuse;
    @BindString(R.string.def_no_network)
    String tipNoNetwork;


    //load sign
    boolean isLoadFinishData = false;
    /**
     * Set when the last visible position reaches the final or second-to-last row, with header and
     * footer counted; read when scrolling stops to decide on the end-of-data toast.
     */
    boolean isLastShow = false;
    /**
     * Cleared only by showUsedCoupons; while true, onScroll shows the bottom loading bar whenever
     * the end of the list is in view.
     */
    boolean isLoading = false;


    int currentPage = 1; //将要取得的页
    UsedCouponsAdapter adapter;
    List<Coupon> coupons = new ArrayList<>();


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public View onSubCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_coupons_used, container, false);
        ButterKnife.bind(this, root);
        // Injection follows binding; init and bind both use presenter and the bound views.
        activityComponent.inject(this);
        return root;

    }

    @Override
    public void init() {
        presenter.init(this, getEndpoint());
        flLoadingContainer.setVisibility(View.VISIBLE);
        TextView view_empty = new TextView(getActivity());
        view_empty.setHeight(20);
        lvCouponsUnuse.addHeaderView(view_empty);
        lvCouponsUnuse.addFooterView(view_empty);
        lvCouponsUnuse.setOnScrollListener(this);

        adapter = new UsedCouponsAdapter(getActivity(), coupons);
        lvCouponsUnuse.setAdapter(adapter);

    }

    @Override
    public void bind() {
        loadCouponUsed();//获取已使用过的优惠券
    }

    private void loadCouponUsed() {
        presenter.loadUnuseCoupons(currentPage, tipNoNetwork);
    }

    @Override
    public void showUsedCoupons(List<Coupon> coupons) {
        flLoadingContainer.setVisibility(View.GONE);
        isLoading = false;
        // A null or empty page ends paging, so isLoadFinishData stops further scroll requests. The
        // empty layout appears only when page 1 came back empty; a later empty page keeps the
        // coupons already shown.
        if (coupons != null && coupons.size() > 0) {
            this.coupons.addAll(coupons);
            adapter.notifyDataSetChanged();
        } else {
            if (currentPage == 1) {//当是第一页加载的时候显示空界面
                rlCouponUnuseEmpty.setVisibility(View.VISIBLE);
            }
            isLoadFinishData = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int last = firstVisibleItem + visibleItemCount;

        if (!isLoadFinishData) {
            // The threshold is checked against the count of rows through the last visible one.
            // Page 1 uses 8 and page 3 uses 25; while currentPage is 2 the threshold is 15, so
            // with first 4 and 11 visible, last reaches 15 and page 3 is requested.
            int target = 5 + (currentPage - 1) * 10;
            if (currentPage == 1) {
                target = 8;
            }
            // isLoading holds the page until the previous one arrives.
            if (last >= target && !isLoading) {
                isLoading = true;
                //请求数据
                currentPage++;
                loadCouponUsed();
            }
        }

        if (last >= totalItemCount - 1) {
            isLastShow = true;
        } else {
            isLastShow = false;
        }
        // The loading bar shows only while a request is pending and the end of the list is in
        // view; every other scroll callback hides it.
        if (last >= totalItemCount - 1 && isLoading) {
            llVenueListLoading.setVisibility(View.VISIBLE);
        } else {
            llVenueListLoading.setVisibility(View.GONE);
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Toasts the no-more-data text only when scrolling settles with every page loaded and the
        // end of the list in view.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {//加载完成
            boolean b = isLoadFinishData && isLastShow;
            Log.d("REF", "scrollState == OnScrollListener.SCROLL_STATE_IDLE\t" + String.valueOf(b));
            if (b) {
                ToastUtil.buildToastNoIcon(getActivity(), getResources().getString(R.string.def_load_empty));
            }
        }
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            llVenueListLoading.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Transformer from bindUntilEvent for Global.FRAGMENT_END_POINT, handed to the presenter in
     * init.
     */
    public Observable.Transformer<List<Coupon>, List<Coupon>> getEndpoint() {

        return bindUntilEvent(Global.FRAGMENT_END_POINT);
    }
}
