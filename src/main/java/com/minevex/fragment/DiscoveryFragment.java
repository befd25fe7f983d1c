/*
 * Builds the discovery screen from four parts: a banner, a horizontal strip of fixed sport
 * categories, and a two-column grid of videos, all inside a scroll view wrapped in a
 * pull-to-refresh frame. The banner and the video list are loaded by background tasks that post
 * Messages to BannerHandler and VideoListHandler. The video handler chains a second-page request
 * after the first page arrives. Scrolling fades the top bar in as the title block moves. Touches
 * on the category strip toggle the refresh frame's setIsPreventH flag. show() and hide() bracket
 * an analytics page session.
 */
package com.minevex.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minevex.adapter.CategoryAdapter;
import com.minevex.adapter.DiscoveryVideoAdapter;
import com.minevex.constant.UMtag;
import com.minevex.domain.DiscoveryBanner;
import com.minevex.domain.StreamItem;
import com.minevex.domain.VideoDetail;
import com.minevex.engine.DiscoveryBannerTask;
import com.minevex.engine.VideoListTask;
import com.minevex.iface.ScrollViewListener;
import com.minevex.util.ToastUtil;
import com.minevex.util.UIHelper;
import com.minevex.widget.MinevexScrollView;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CornApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryFragment extends Fragment implements View.OnClickListener {
	private List<VideoDetail> videoList = new ArrayList<VideoDetail>();
	private GridView gv_discover_videos_container;

	private View root;
	private Context context;
	private MinevexScrollView sl_discovery_container;
	private ImageView iv_discovery_banner;
	/**
	 * Both handlers are created at construction, so they run on the constructing thread's Looper
	 * and may receive results after the views below are set.
	 */
	private Handler videoListHandler = new VideoListHandler();
	private Handler bannerHandler = new BannerHandler();
	private List<VideoDetail> templist;
	private int currentPage = 1;
	/**
	 * Set to true before the second-page request is sent, so the next successful result is
	 * recognised as page two and reveals the "more" row.
	 */
	private boolean isSecondPageLoad;
	private DiscoveryVideoAdapter discoveryVideoAdapter;
	private TextView tv_discovery_desc;
	private TextView tv_discovery_title;
	private HListView hl_discovery_category;
	private StreamItem tempItem;
	private ProgressBar pb_loading;
	private FrameLayout fl_discovery_top;
	private RelativeLayout rl_discovery_title;
	private RelativeLayout rl_discovery_more;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	private BroadcastReceiver receiver;
	private RelativeLayout rl_category_container;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		root = inflater.inflate(R.layout.fragment_discovery, container, false);
		// Order matters: initView must run before bindView, initVideos and bindViews, which use
		// the grid, scroll view and "more" row it looks up. initPtr comes before them so
		// mPtrFrameLayout exists when any listener fires.
		initBlogContainer();
		initBanner();
		initPtr(root);
		initView(root);
		bindView();
		initCategory();
		initVideos();
		bindViews();
		return root;
	}

	private void initBanner() {
		iv_discovery_banner = (ImageView) root.findViewById(R.id.iv_discovery_banner);
		iv_discovery_banner.setOnClickListener(this);

		tv_discovery_title = (TextView) root.findViewById(R.id.tv_discovery_title);
		tv_discovery_desc = (TextView) root.findViewById(R.id.tv_discovery_desc);

		// The banner task reports through bannerHandler; its success code is 9, handled in
		// BannerHandler.
		DiscoveryBannerTask bannerTask = new DiscoveryBannerTask(bannerHandler, getActivity());
		bannerTask.execute();
	}

	private void bindViews() {
		rl_discovery_more.setOnClickListener(this);
	}

	private void initBlogContainer() {
		Button bt_blog_container = (Button) root.findViewById(R.id.bt_blog_container);
		bt_blog_container.setOnClickListener(this);
	}

	private void initVideos() {
		// Requests page 1 and binds the adapter to videoList at once, so later handler appends
		// only need notifyDataSetChanged.
		VideoListTask listTask = new VideoListTask(context, videoListHandler, 1, -1, false);
		listTask.execute();
		discoveryVideoAdapter = new DiscoveryVideoAdapter(getActivity(), videoList);
		gv_discover_videos_container.setAdapter(discoveryVideoAdapter);
		// Sizes the grid while the list is still empty; with no items this sets its height to 0
		// until the handler re-measures.
		setListViewHeightBasedOnChildren(gv_discover_videos_container);
	}

	private void bindView() {
		gv_discover_videos_container.setSelector(new ColorDrawable(Color.TRANSPARENT));
		sl_discovery_container.setScrollViewListener(new ScrollViewListener() {
			@Override
			public void onScrollChanged(MinevexScrollView scrollView, int x, int y, int oldx, int oldy) {
				// Any scroll of the outer container clears the prevent flag that a touch on the
				// category strip may have set.
				mPtrFrameLayout.setIsPreventH(false);
				Rect temp = new Rect();
				rl_discovery_title.getWindowVisibleDisplayFrame(temp);
				int stateH = temp.top;
				float pageHeight = rl_discovery_title.getMeasuredHeight();
				int[] position = new int[2];
				rl_discovery_title.getLocationOnScreen(position);
				int i = position[0];
				int bannerY = position[1];
				// Fade amount is the title block's on-screen distance from the top of the visible
				// frame divided by its height. Example: frame top 50, title at y -150, height 200
				// gives |-200| / 200 = 1, so the bar is fully opaque.
				float percent = Math.abs(bannerY - stateH) / pageHeight;
				updateTopMenu(percent);
			}
		});
	}

	private void updateTopMenu(float percent) {
		Log.d("TDT", "渐变：" + percent);
		// Values between 0 and 1 map directly to alpha; anything above 1 is clamped to fully
		// opaque.
		if (percent >= 0 && percent <= 1 && fl_discovery_top != null) {
			fl_discovery_top.setAlpha(percent);
		}
		if (percent > 1) {
			fl_discovery_top.setAlpha(1f);
		}
	}

	// 遍历所有子项，并设置整个ListView的高度
	@SuppressLint("NewApi")
	public static void setListViewHeightBasedOnChildren(GridView listView) {
		// The grid is treated as two columns: rows are summed pairwise, so the sum of the first
		// even-count items is halved. For an odd count the last row's height is added separately.
		if (listView == null)
			return;
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		View listItem = null;
		int size;
		// Drops the unpaired last item from the loop so each counted row appears exactly twice.
		if (listAdapter.getCount() % 2 == 0) {
			size = listAdapter.getCount();
		} else {
			size = listAdapter.getCount() - 1;
		}
		for (int i = 0; i < size; i++) {
			// 获取ListView的每一个子项
			listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
			totalHeight += listView.getVerticalSpacing();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		if (listAdapter.getCount() % 2 == 0) {
			// 设置ListView的高度
			params.height = totalHeight / 2;
		} else {
			// a single item has no measured row yet, so measure it here
			if (listItem == null) {
				listItem = listAdapter.getView(listAdapter.getCount() - 1, null, listView);
				listItem.measure(0, 0);
			}
			// With 5 items of height 100 and spacing 10 the loop gives 440. Halved that is 220,
			// plus the last measured item (100) and one spacing (10), for 330. The extra row uses
			// the last item measured in the loop, or item 0 when the count is 1.
			params.height = totalHeight / 2 + listItem.getMeasuredHeight() + listView.getVerticalSpacing();
		}
		// 为ListView设置高度
		listView.setLayoutParams(params);
	}

	private void initView(View root) {
		pb_loading = (ProgressBar) root.findViewById(R.id.pb_loading);
		fl_discovery_top = (FrameLayout) root.findViewById(R.id.fl_discovery_top);
		rl_discovery_title = (RelativeLayout) root.findViewById(R.id.rl_discovery_title);
		rl_category_container = (RelativeLayout) root.findViewById(R.id.rl_category_container);
		hl_discovery_category = (HListView) root.findViewById(R.id.hl_discovery_category);
		hl_discovery_category.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				Log.d("RPR", "onTouch--onTouch--onTouch--onTouch--onTouch--onTouch--");
				// While a finger is on the category strip the refresh frame gets
				// setIsPreventH(true); returning false still lets the strip handle the event
				// itself.
				mPtrFrameLayout.setIsPreventH(true);
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Log.d("RPR", "ACTION_UP--ACTION_UP--ACTION_UP--ACTION_UP--ACTION_UP--ACTION_UP--");
					// Released on ACTION_UP; the scroll callbacks below also clear it, so the flag
					// does not stay set after the gesture.
					mPtrFrameLayout.setIsPreventH(false);
				}
				return false;
			}
		});
		hl_discovery_category.setOnScrollListener(new AbsHListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsHListView view, int scrollState) {
				// State 0 is the idle scroll state, so the flag is cleared once the strip stops
				// moving.
				if (scrollState == 0) {
					mPtrFrameLayout.setIsPreventH(false);
				}
			}

			@Override
			public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				mPtrFrameLayout.setIsPreventH(false);
			}
		});
		gv_discover_videos_container = (GridView) root.findViewById(R.id.gv_sport_category_container);
		sl_discovery_container = (MinevexScrollView) root.findViewById(R.id.sl_discovery_container);
		rl_discovery_more = (RelativeLayout) root.findViewById(R.id.rl_discovery_more);
		// Needs sl_discovery_container, which is assigned just above.
		scrollTop();
	}

	private void initCategory() {
		CategoryAdapter adapter = new CategoryAdapter(getActivity());
		// Each item pairs a drawable and a label with a string id; the ids are not sequential and
		// the display order is the order of the add calls.
		tempItem = new StreamItem(context, R.drawable.item_1, "卡丁车", "1", ImageView.ScaleType.CENTER);
		adapter.add(tempItem);
		tempItem = new StreamItem(context, R.drawable.item_2, "搏击", "2", ImageView.ScaleType.CENTER);
		adapter.add(tempItem);
		tempItem = new StreamItem(context, R.drawable.item_3, "马术", "7", ImageView.ScaleType.CENTER);
		adapter.add(tempItem);
		tempItem = new StreamItem(context, R.drawable.item_4, "击剑", "10", ImageView.ScaleType.CENTER);
		adapter.add(tempItem);
		tempItem = new StreamItem(context, R.drawable.item_5, "剑道", "8", ImageView.ScaleType.CENTER);
		adapter.add(tempItem);
		tempItem = new StreamItem(context, R.drawable.item_6, "攀岩", "3", ImageView.ScaleType.CENTER);
		adapter.add(tempItem);
		tempItem = new StreamItem(context, R.drawable.item_8, "射箭", "6", ImageView.ScaleType.CENTER);
		adapter.add(tempItem);
		tempItem = new StreamItem(context, R.drawable.item_9, "潜水", "11", ImageView.ScaleType.CENTER);
		adapter.add(tempItem);
		tempItem = new StreamItem(context, R.drawable.item_10, "滑冰", "12", ImageView.ScaleType.CENTER);
		adapter.add(tempItem);
		tempItem = new StreamItem(context, R.drawable.item_13, "滑雪", "15", ImageView.ScaleType.CENTER);
		adapter.add(tempItem);
		tempItem = new StreamItem(context, R.drawable.item_11, "极限", "14", ImageView.ScaleType.CENTER);
		adapter.add(tempItem);
		tempItem = new StreamItem(context, R.drawable.item_12, "其它", "13", ImageView.ScaleType.CENTER);
		adapter.add(tempItem);
		hl_discovery_category.setAdapter(adapter);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The banner image and the blog button log the same analytics event and open the same blog
		// list page.
		case R.id.iv_discovery_banner:
			MobclickAgent.onEvent(getActivity(), UMtag.discovery_page_blog_list);
			UIHelper.blogListPager(getActivity());
			break;
		case R.id.bt_blog_container:
			MobclickAgent.onEvent(getActivity(), UMtag.discovery_page_blog_list);
			UIHelper.blogListPager(getActivity());
			break;
		case R.id.rl_discovery_more:
			MobclickAgent.onEvent(getActivity(), UMtag.discovery_page_more);
			UIHelper.videoListPager(getActivity());
			break;

		default:
			break;
		}
	}

	private long mStartLoadingTime = -1;
	protected PtrFrameLayout mPtrFrameLayout;

	private void initPtr(View view) {
		mPtrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.material_style_ptr_frame);
		mPtrFrameLayout.setBackgroundResource(R.color.main_bg);
		MaterialHeader header = initHeader();
		initContainer(header);
	}

	private void loadFinish() {
		// Holds the refresh header for at least one second from mStartLoadingTime: a load that
		// started 300 ms ago waits 700 ms more, and anything older than a second completes at
		// once.
		long delay = Math.max(0, 1000 - (System.currentTimeMillis() - mStartLoadingTime));
		mPtrFrameLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				TransitionDrawable defaultHeaderAnim = new TransitionDrawable(
						new Drawable[] { new ColorDrawable(Color.WHITE) });
				defaultHeaderAnim.startTransition(200);
				mPtrFrameLayout.refreshComplete();
			}
		}, delay);
	}

	private void initContainer(MaterialHeader header) {
		// Also enforces a minimum one-second loading time in the frame itself, alongside the delay
		// computed in loadFinish.
		mPtrFrameLayout.setLoadingMinTime(1000);
		mPtrFrameLayout.setDurationToCloseHeader(300);
		mPtrFrameLayout.setHeaderView(header);
		mPtrFrameLayout.addPtrUIHandler(header);
		// Starts a refresh 100 ms after setup, which runs onRefreshBegin and so sends another
		// page-1 request.
		mPtrFrameLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPtrFrameLayout.autoRefresh(false);
			}
		}, 100);
		mPtrFrameLayout.setPtrHandler(new PtrHandler() {

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Checks the scroll view rather than the content argument, so a pull starts a
				// refresh only when the scroll view can be pulled down, at its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, sl_discovery_container, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// A refresh restarts the chain: it hides the "more" row and resets the page flag
				// so the first result again triggers a page-2 request.
				rl_discovery_more.setVisibility(View.GONE);
				isSecondPageLoad = false;
				currentPage = 1;
				VideoListTask listTask = new VideoListTask(context, videoListHandler, currentPage, -1, false);
				listTask.execute();
			}
		});
	}

	private MaterialHeader initHeader() {
		MaterialHeader header = new MaterialHeader(getActivity());
		int[] colors = getResources().getIntArray(R.array.google_colors);
		header.setColorSchemeColors(colors);
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
		header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
		header.setPadding(0, LocalDisplay.dp2px(15), 0, LocalDisplay.dp2px(10));
		header.setPtrFrameLayout(mPtrFrameLayout);
		return header;
	}

	class BannerHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int flag = msg.what;
			switch (flag) {
			case 9:
				DiscoveryBanner banner = (DiscoveryBanner) msg.obj;
				tv_discovery_title.setText(banner.mainTitle);
				tv_discovery_desc.setText(banner.subTitle);
				// Loads the image asynchronously into the banner with the application's shared
				// display options.
				ImageLoader.getInstance().displayImage(banner.imageUrl, iv_discovery_banner, CornApplication.options);
				break;
			case 1:
			case 2:
				ToastUtil.buildToast(getActivity(), getActivity().getResources().getString(R.string.def_no_network));
				break;
			default:
				break;
			}
		}
	}

	class VideoListHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int flag = msg.what;
			switch (flag) {
			// Code 8 clears the list and then falls through into 7, so 8 replaces the contents and
			// 7 appends to them.
			case 8:
				videoList.clear();
			case 7:
				templist = (List<VideoDetail>) msg.obj;
				videoList.addAll(templist);
				discoveryVideoAdapter.notifyDataSetChanged();
				setListViewHeightBasedOnChildren(gv_discover_videos_container);
				// When this result is page two, the "more" row is shown. When it is the first
				// page, the flag flips and page 2 is requested, so each refresh issues at most one
				// follow-up request.
				if (isSecondPageLoad) {
					rl_discovery_more.setVisibility(View.VISIBLE);
				}
				if (!isSecondPageLoad) {
					isSecondPageLoad = true;
					VideoListTask secondPageTask = new VideoListTask(context, videoListHandler, 2, -1, true);
					secondPageTask.execute();
				}
				// The loading spinner is hidden only on success; error codes leave it as it is.
				pb_loading.setVisibility(View.GONE);
				if (mPtrFrameLayout != null) {
					mPtrFrameLayout.setIsPreventH(false);
				}
				break;
			case 2:
			case 1:
				ToastUtil.buildToast(getActivity(), getActivity().getResources().getString(R.string.def_no_network));
				break;
			default:
				break;
			}
			// Runs after every message, including errors and unknown codes, so the pull-to-refresh
			// header always closes.
			loadFinish();
		}
	}

	public void scrollTop() {
		sl_discovery_container.smoothScrollTo(0, 0);
	}

	/**
	 * onPageStart here pairs with onPageEnd in hide(); the caller is expected to call the two in
	 * matching order.
	 */
	public void show() {
		Log.d("UM", "CW-show:" + this.getClass().getSimpleName());
		MobclickAgent.onEvent(getActivity(), UMtag.discovery_page);
		MobclickAgent.onPageStart(UMtag.discovery_page);
	}

	public void hide() {
		Log.d("UM", "CW-hide:" + this.getClass().getSimpleName());
		MobclickAgent.onPageEnd(UMtag.discovery_page);
	}

}
