/*
 * Lists the venues of one category for the stored city and loads further pages as the user
 * scrolls. onSubCreate binds the views, injects the presenter and reads the category id and name
 * from the intent; init gives the presenter this view and a lifecycle transformer and then sets up
 * the list; bind requests the first page. The view callback showVenues replaces the list contents,
 * and reShowVenues appends a page. onScroll raises currentPage and asks for the next page each
 * time the visible end crosses a threshold, until an empty result marks the data as finished.
 */
package com.minevex.view.viewimpl.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.module.domain.TopShopInfo;
import com.minevex.module.presenter.VenueListPresenter;
import com.minevex.util.PFUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.UIHelper;
import com.minevex.view.IVenueListView;
import com.minevex.view.adapter.VenueListAdapter;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.mitanor.coolplay.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import framework.global.Global;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class VenueListActivity extends BaseActivity implements IVenueListView, AbsListView.OnScrollListener {

    @Bind(R.id.ll_venue_list_back)
    LinearLayout llVenueListBack;

    @Bind(R.id.tv_venue_list_title)
    TextView tvVenueListTitle;

    @Bind(R.id.lv_venue_list_container)
    ListView lvVenueListContainer;

    @Bind(R.id.ll_venue_list_loading)
    LinearLayout llVenueListLoading;

    @Bind(R.id.fl_loading_container)
    FrameLayout flLoadingContainer;

    @Inject
    VenueListPresenter presenter;

    private String categoryName;
    /**
     * Holds the page of the latest request: it starts at 1, onScroll raises it before each further
     * request, and a failed reload lowers it again.
     */
    private int currentPage = 1;
    private VenueListAdapter venueListAdapter;
    private boolean isLoading;
    private List<TopShopInfo> venues = new ArrayList<>();
    private int localCity;//本地城市标志
    private boolean isLastShow = false;

    private int categoryId;//商家分类Id

    /**
     * Set once any load returns an empty list; after that, onScroll requests no more pages.
     */
    private boolean isLoadFinishData;

    @BindString(R.string.def_no_network)
    String tipNoNetwork;

    @Override
    public void onSubCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_venue_list);
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        activityComponent.inject(this);
        CornApplication.getInstance().addActivity(this);
        // Falls back to category 1 when the extra is missing; init likewise falls back to city 1.
        categoryId = this.getIntent().getIntExtra("categoryId", 1);
        categoryName = this.getIntent().getStringExtra("categoryName");
    }

    @Override
    public void init() {
        presenter.init(this, getEndpoint());
        localCity = PFUtils.getPrefInt(this, "def_cityid", 1);
        tvVenueListTitle.setText(categoryName);
        isLoading = true;
        venueListAdapter = new VenueListAdapter(this, venues);
        // 设置headerview和footerview
        TextView view_empty = new TextView(this);
        view_empty.setHeight(0);
        view_empty.setBackgroundColor(getResources().getColor(R.color.main_bg));
        lvVenueListContainer.addHeaderView(view_empty);
        lvVenueListContainer.addFooterView(view_empty);
        lvVenueListContainer.setAdapter(venueListAdapter);
        lvVenueListContainer.setOnScrollListener(this);
        llVenueListBack.setOnClickListener((v) -> {
            MobclickAgent.onEvent(this, UMtag.venue_list_page_back);
            finish();
        });
    }

    @Override
    public void bind() {
        loadVenues();
    }

    private void loadVenues() {
        presenter.loadVenues(localCity, categoryId, tipNoNetwork);
    }

    private void reloadVenues() {
        // The scroll trigger raised currentPage; a failed page steps it back so it is asked for
        // again.
        presenter.reloadVenues(localCity, categoryId, currentPage, tipNoNetwork, e -> currentPage--);
    }

    @Override
    public void showVenues(List<TopShopInfo > listtmp) {
        // An empty result ends paging and tells the user there is nothing more; a non-empty one
        // replaces the whole list and hides the loading overlay.
        if (listtmp.size() == 0) {
            isLoadFinishData = true;
            ToastUtil.buildToastNoIcon(this, getResources().getString(R.string.def_load_empty));
            llVenueListLoading.setVisibility(View.GONE);
        } else {
            venues.clear();
            venues.addAll(listtmp);
            venueListAdapter.notifyDataSetChanged();
            flLoadingContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void reShowVenues(List<TopShopInfo > listtmp) {
        if (listtmp.size() == 0) {
            isLoadFinishData = true;
            ToastUtil.buildToastNoIcon(this, getResources().getString(R.string.def_load_empty));
            llVenueListLoading.setVisibility(View.GONE);
        } else {
            // Later pages are appended after the rows already shown.
            venues.addAll(listtmp);
            venueListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // lastPosition is one past the last visible row, and the header counts as a row.
        int lastPosition = firstVisibleItem + visibleItemCount;
        if (!isLoadFinishData) {
            // The threshold is 8 on page 1 and (page-1)*10+5 after that. For example, on page 1 a
            // lastPosition of 8 moves currentPage to 2 and requests that page; the threshold is
            // then 15, and after page 3 it is 25, so later scroll events at the same spot do not
            // ask again.
            int temp = (currentPage - 1) * 10 + 5;
            if (currentPage == 1) {
                temp = 8;
            }
            if (lastPosition >= temp) {
                currentPage++;
                reloadVenues();
            }
        }
        //判断是否是最后一条
        if (lastPosition >= totalItemCount - 1) {
            isLastShow = true;
        } else {
            isLastShow = false;
        }

        if (lastPosition >= totalItemCount - 1 && isLoading) {
            // The bottom loading row appears only after the first page; the first load's state is
            // shown by flLoadingContainer, which showVenues hides.
            if (currentPage != 1) {
                llVenueListLoading.setVisibility(View.VISIBLE);
            }
        } else {
            llVenueListLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // When scrolling stops near the end after the data has finished, the empty-result toast is
        // shown again, and any idle state hides the loading row.
        if (scrollState == SCROLL_STATE_IDLE && (isLoadFinishData && isLastShow)) {
            ToastUtil.buildToastNoIcon(this, getResources().getString(R.string.def_load_empty));
        }
        if (scrollState == SCROLL_STATE_IDLE) {
            llVenueListLoading.setVisibility(View.GONE);
        }
    }

    @OnItemClick(R.id.lv_venue_list_container)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // list positions include the header view
        int index = position - lvVenueListContainer.getHeaderViewsCount();
        // Clicks on the header, the footer or any position outside the loaded venues are ignored.
        if (index < 0 || index >= venues.size()) {
            return;
        }
        TopShopInfo tmp = venues.get(index);
        MobclickAgent.onEvent(this, UMtag.venue_list_page_detail);
        UIHelper.venueDetail(this, tmp.shopId);
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this, UMtag.venue_list_page);
        MobclickAgent.onPageStart(UMtag.venue_list_page);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(UMtag.venue_list_page);
        MobclickAgent.onPause(this);
    }

    /**
     * Returns the transformer from bindUntilEvent for Global.END_POINT, which init passes to the
     * presenter together with this view.
     */
    public Observable.Transformer<List<TopShopInfo>, List<TopShopInfo>> getEndpoint() {
        return bindUntilEvent(Global.END_POINT);
    }
}
