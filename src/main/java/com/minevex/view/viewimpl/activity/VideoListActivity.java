/*
 * Shows a paged two-column grid of videos that the injected presenter loads, with pull-to-refresh
 * and scroll-ahead paging. Setup runs onSubCreate to inflate and inject, init to hook up the
 * presenter and find views, then bind, which attaches listeners and the adapter and starts the
 * refresh frame. A refresh posted 100 ms later triggers the first load. The pull handler resets to
 * page 1 and clears the shared list, while onScroll raises currentPage and loads the next page
 * once the visible range passes a threshold. Each page returns through showVideos, which appends
 * to the list, resizes the grid to fit every row, and calls loadFinish to clear isLoading and
 * close the refresh header.
 */
package com.minevex.view.viewimpl.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.minevex.module.domain.VideoDetail;
import com.minevex.module.presenter.VideoListPresenter;
import com.minevex.util.ToastUtil;
import com.minevex.util.UIHelper;
import com.minevex.view.IVideoListView;
import com.minevex.view.adapter.DiscoveryVideoAdapter;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.minevex.widget.EnhancedScrollView;
import com.mitanor.coolplay.R;
import com.orhanobut.logger.Logger;

import framework.global.Global;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * 视频列表界面
 * 
 */
public class VideoListActivity extends BaseActivity implements View.OnClickListener,
		AbsListView.OnScrollListener, IVideoListView {

	/**
	 * Injected in onSubCreate by activityComponent, so it is set before init calls presenter.init.
	 */
	@Inject
	VideoListPresenter presenter;

	// ******************************控件区域

	private GridView gv_discover_videos_container; // 视频容器
	private TextView tv_video_list_select; // 分类跳转文字
	private LinearLayout ll_video_list_back; // 返回按钮
	private LinearLayout ll_blog_loading;
	/**
	 * Outer scroll container; its scroll position, not the grid's, decides whether a
	 * pull-to-refresh may start.
	 */
	private EnhancedScrollView sl_video_list_container; // 整体滚动容器

	// ******************************数据区域

	private DiscoveryVideoAdapter discoveryVideoAdapter;
	/**
	 * Reference time for the one-second minimum header display in loadFinish; at -1 the computed
	 * delay works out to 0.
	 */
	private long mStartLoadingTime = -1;
	protected PtrFrameLayout mPtrFrameLayout;

	private boolean isLoadFinish = false;
	/**
	 * 1-based page sent to the presenter; onScroll raises it before each next-page load and a
	 * refresh resets it to 1.
	 */
	private int currentPage = 1;
	private int categoryId = -1; // 分类ID

	/**
	 * True from a next-page request until loadFinish; it blocks further prefetches and keeps the
	 * loading footer visible.
	 */
	private boolean isLoading;
	/**
	 * When true, onScroll requests no further pages.
	 */
	private boolean isLoadFinishData;
	/**
	 * Backing list given to the adapter; pages are appended here and cleared on refresh, each time
	 * followed by notifyDataSetChanged.
	 */
	private List<VideoDetail> list = new ArrayList<VideoDetail>();

	// ******************************方法区域
	private View view;

	@Override
	public void onSubCreate(Bundle savedInstanceState) {
		// The inflated root is kept so initPtr can find the refresh frame inside it.
		view = View.inflate(this, R.layout.activity_video_list, null);
		setContentView(view);
		activityComponent.inject(this);
	}

	@Override
	public void init() {
		// The presenter gets the transformer from getEndpoint for its streams before any loadData
		// call can happen.
		presenter.init(this, getEndpoint());
		initView();
	}

	@Override
	public void bind() {
		bindView();
		// The adapter must exist before initPtr, whose loadFinish calls notifyDataSetChanged on
		// it.
		initVideos();

		// 让容器滚动到顶部
		gv_discover_videos_container.scrollTo(0, 0);
		// Starts the refresh frame; its posted autoRefresh performs the first page load.
		initPtr(view);
	}

	/**
	 * Transformer built by bindUntilEvent for Global.END_POINT, handed to the presenter in init.
	 */
	public Observable.Transformer<List<VideoDetail>, List<VideoDetail>> getEndpoint() {
		return bindUntilEvent(Global.END_POINT);
	}

	@Override
	public Context getViewContext() {
		return this;
	}

	private void loadData() {
		// Requests currentPage for categoryId; the no-network text is passed for the presenter to
		// show.
		presenter.loadData(currentPage, categoryId, getResources().getString(R.string.def_no_network));
	}

	// 初始化控件组件
	private void initView() {
		sl_video_list_container = (EnhancedScrollView) findViewById(R.id.sl_video_list_container);

		gv_discover_videos_container = (GridView) findViewById(R.id.gv_video_list_container);

		tv_video_list_select = (TextView) findViewById(R.id.tv_video_list_select);
		ll_video_list_back = (LinearLayout) findViewById(R.id.ll_video_list_back);
		ll_blog_loading = (LinearLayout) findViewById(R.id.ll_blog_loading);
	}

	private void bindView() {
		tv_video_list_select.setOnClickListener(this);
		ll_video_list_back.setOnClickListener(this);

		gv_discover_videos_container.setOnScrollListener(this);

	}

	private void initVideos() {
		discoveryVideoAdapter = new DiscoveryVideoAdapter(this, list);
		// 给视频容器填充内容
		gv_discover_videos_container.setAdapter(discoveryVideoAdapter);
		setListViewHeightBasedOnChildren(gv_discover_videos_container);
	}

	/**
	 * Sizes the grid so every row shows at once, taking two items per row. It sums item heights
	 * plus spacing and halves the sum; an odd last item adds one row using the height of the last
	 * item measured. Example: five items of 100 px with 10 px spacing give count 4 and total 440,
	 * so 220 + 100 + 10 = 330. With no items the height is 0.
	 */
	@SuppressLint("NewApi")
	public static void setListViewHeightBasedOnChildren(GridView listView) {
		if (listView == null)
			return;
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		View listItem = null;
		int count = 0;
		// Odd counts leave the final item out of the loop so its row is added once below.
		if (listAdapter.getCount() % 2 == 0) {
			count = listAdapter.getCount();
		} else {
			count = listAdapter.getCount() - 1;// 最后一行单独计算高度
		}
		for (int i = 0; i < count; i++) {
			listItem = listAdapter.getView(i, null, listView);// 得到gridview的子view
			// 计算子view的宽高
			listItem.measure(0, 0);
			// 统计所有子view的总高度
			totalHeight += listItem.getMeasuredHeight();
			// 统计gridview的每行间的间距
			totalHeight += listView.getVerticalSpacing();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		if (listAdapter.getCount() % 2 == 0) {
			params.height = totalHeight / 2;// 设置gridview高度
		} else {
			// listItem keeps the last view measured in the loop, so it is null here only when
			// there is a single item.
			if (listItem == null) {
				// 只有一个子view时先测量它
				listItem = listAdapter.getView(listAdapter.getCount() - 1, null, listView);
				listItem.measure(0, 0);
			}
			params.height = totalHeight / 2 + listItem.getMeasuredHeight()
					+ listView.getVerticalSpacing();// 设置gridview高度
		}
		listView.setLayoutParams(params);
	}

	// *******************************************************事件方法处理

	@Override
	public void onClick(View v) {
		// Handles the two views registered in bindView; other ids do nothing.
		switch (v.getId()) {
		case R.id.ll_video_list_back: // 返回
			finish();
			break;
		case R.id.tv_video_list_select: // 分类筛选
			UIHelper.sportCategoryPager(VideoListActivity.this);
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView
	 * , int, int, int)
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		Log.d("REF", "onScroll");

		// One past the last visible position, compared against the prefetch target.
		int last = firstVisibleItem + visibleItemCount;
		if (!isLoading && !isLoadFinishData) {
			// The threshold grows by ten items per page: page 2 gives 15 and page 3 gives 25; page
			// 1 is overridden to 8 below.
			int target = (currentPage - 1) * 10 + 5;
			Log.d("REF", "last:" + last + "\t\ttarget" + target);
			// 第一页使用固定的预加载位置
			if (currentPage == 1) {
				target = 8;
			}
			if (last >= target) {
				// Set before loadData so later scroll callbacks do not request the same page
				// again.
				isLoading = true;

				Logger.d("预加载下一页开始");
				Log.d("REF", "last:" + last + "\t\ttarget" + target);

				// Raised before the request, so loadData asks for the next page.
				currentPage++;

				loadData();
			}
		}

		// Shows the footer spinner only while a load is pending and the user has scrolled to the
		// end.
		if (last >= totalItemCount - 1 && isLoading) {
			Logger.d("展示加载图标");
			ll_blog_loading.setVisibility(View.VISIBLE);
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android
	 * .widget.AbsListView, int)
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			Log.d("REF", "scrollState == OnScrollListener.SCROLL_STATE_IDLE"); 
		}

		// Hides the spinner once scrolling stops and no load is pending.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !isLoading) {
			ll_blog_loading.setVisibility(View.GONE);
		}

	}

	private void initPtr(View view) {
		mPtrFrameLayout = (PtrFrameLayout) view
				.findViewById(R.id.material_style_ptr_frame);
		MaterialHeader header = initHeader();
		initContainer(header);
		// Clears isLoading and schedules refreshComplete so the frame starts in its idle state.
		loadFinish();
	}

	private void loadFinish() {
		isLoading = false;
		discoveryVideoAdapter.notifyDataSetChanged();
		long now = System.currentTimeMillis();
		// Keeps the header up until one second after mStartLoadingTime, clamped to 0 when that
		// much time has already passed.
		long time = Math.max(0, 1000 - (now - mStartLoadingTime));
		mPtrFrameLayout.postDelayed(new Runnable() {
			@Override
			public void run() {

				final TransitionDrawable in = new TransitionDrawable(
						new Drawable[] { new ColorDrawable(Color.WHITE) });
				in.startTransition(200);
				mPtrFrameLayout.refreshComplete();
			}
		}, time);
	}

	private void initContainer(final MaterialHeader header) {
		mPtrFrameLayout.setLoadingMinTime(1000);
		mPtrFrameLayout.setDurationToCloseHeader(300);
		mPtrFrameLayout.setHeaderView(header);
		mPtrFrameLayout.addPtrUIHandler(header);
		// Starts a refresh 100 ms after setup, which calls onRefreshBegin and loads page 1.
		mPtrFrameLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPtrFrameLayout.autoRefresh(false);
			}
		}, 100);
		mPtrFrameLayout.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame,
					View content, View header) {
				// A pull is allowed only when the outer scroll container, not the given content
				// view, is at its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame,
						sl_video_list_container, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Page 1 and an empty list make the loaded page replace old items instead of
				// appending to them.
				currentPage = 1;
				list.clear();
				discoveryVideoAdapter.notifyDataSetChanged();
				loadData();
			}
		});
	}

	private MaterialHeader initHeader() {
		MaterialHeader header = new MaterialHeader(VideoListActivity.this);
		int[] colors = getResources().getIntArray(R.array.google_colors);
		header.setColorSchemeColors(colors);
		// -1 and -2 are the platform MATCH_PARENT and WRAP_CONTENT values.
		header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
		header.setPadding(0, LocalDisplay.dp2px(15), 0,
				LocalDisplay.dp2px(10));
		header.setPtrFrameLayout(mPtrFrameLayout);
		return header;
	}

	/**
	 * A page of videos from the presenter. Failures are shown by the presenter's error handler.
	 */
	@Override
	public void showVideos(List<VideoDetail> templist) {
		// An empty page shows the empty toast and finishes loading without adding items.
		if (templist.size() == 0) {
			ToastUtil.buildToast(VideoListActivity.this, getResources()
					.getString(R.string.def_load_empty));
			loadFinish();
			return;
		}
		// Appends the page, then re-measures the grid so the outer scroll container can show every
		// row.
		list.addAll(templist);
		discoveryVideoAdapter.notifyDataSetChanged();
		setListViewHeightBasedOnChildren(gv_discover_videos_container);
		loadFinish();
	}

}
