/*
 * Shows recommended videos in a multi-column list with pull-to-refresh and page-by-page loading.
 * VideoListTask fetches each page off the main thread, using the current page number and optional
 * category, and parses the reply's "list" array. Back on the main thread it appends the items, and
 * loadFinish closes the refresh header. A refresh resets to page 1 and clears the list. One
 * refresh starts automatically 100 ms after setup, and another starts when a category comes back
 * in onActivityResult. Scrolling raises the page number and starts another task. The static flags
 * isLoading and isLoadFinishData gate these loads and are shared by every instance of this
 * activity.
 */
package com.minevex.view.viewimpl.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.module.domain.ResultObject;
import com.minevex.module.domain.VideoDetail;
import com.minevex.util.GsonBuilder;
import com.minevex.util.NetUtil;
import com.minevex.util.StringUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.UrlUtil;
import com.minevex.view.adapter.VideoListAdapter;
import com.mitanor.coolplay.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.huewu.pla.lib.MultiColumnListView;
import com.huewu.pla.lib.internal.PLA_AbsListView;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecmdVideoListActivity extends Activity implements
		View.OnClickListener, PLA_AbsListView.OnScrollListener {

	private MultiColumnListView gv_blog;

	private TextView tv_blog_list_filter;

	private TextView tv_category_detail_title;

	private LinearLayout ll_blog_list_back;

	/**
	 * Only set here. loadFinish subtracts it from the current time to size the header's closing
	 * delay.
	 */
	private long mStartLoadingTime = -1;

	private View empty_bottem;

	/**
	 * -1 means no category filter. Any other value is sent as categoryId.
	 */
	private int sportType = -1;

	/**
	 * Defaults to -1 when the intent has no "venueId". It is passed to the URL builder on every
	 * page.
	 */
	private int venueId;

	private VideoListAdapter mAdapter;

	protected PtrFrameLayout mPtrFrameLayout;
	/**
	 * 1-based page number sent as pageNumber. It is raised before each paging request and reset to
	 * 1 by each refresh.
	 */
	private int cueerntPage = 1;

	private List<VideoDetail> blogList = new ArrayList<VideoDetail>();

	private List<VideoDetail> tempList;

	private String categoryName;

	/**
	 * True while a task is in flight. onScroll checks it so that only one page is requested at a
	 * time.
	 */
	private static boolean isLoading = false;

	/**
	 * Set once a page comes back empty or fails, which stops further paging until the next
	 * refresh.
	 */
	private static boolean isLoadFinishData = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_recmd_video_list, null);
		setContentView(view);
		CornApplication.getInstance().addActivity(this);
		PushAgent.getInstance(this).onAppStart();
		venueId = getIntent().getIntExtra("venueId", -1);
		initView();
		bindView();
		initPtr(view);
	}

	private void bindView() {
		tv_category_detail_title.setText("精彩视频");
		ll_blog_list_back.setOnClickListener(this);
		tv_blog_list_filter.setOnClickListener(this);
		gv_blog.setOnScrollListener(this);
		gv_blog.setSelector(new ColorDrawable(0x00000000));
		mAdapter = new VideoListAdapter(RecmdVideoListActivity.this, false);
		empty_bottem = View.inflate(this, R.layout.view_boutique_empty, null);
		// The footer stays hidden until the first non-empty page arrives.
		empty_bottem.setVisibility(View.GONE);
		TextView tv_empty = (TextView) empty_bottem.findViewById(R.id.tv_empty);
		tv_empty.setVisibility(View.GONE);
		gv_blog.addFooterView(empty_bottem);
		gv_blog.setAdapter(mAdapter);
	}

	private void initView() {
		gv_blog = (MultiColumnListView) findViewById(R.id.list);
		View view_header_video_list = View.inflate(this, R.layout.view_header_video_list, null);
		gv_blog.addHeaderView(view_header_video_list);
		tv_blog_list_filter = (TextView) findViewById(R.id.tv_video_share);
		tv_category_detail_title = (TextView) findViewById(R.id.tv_category_detail_title);
		ll_blog_list_back = (LinearLayout) findViewById(R.id.ll_blog_list_back);
	}

	/**
	 * The task reads cueerntPage and sportType from the fields at the moment it runs.
	 */
	private void loadData(int pageindex, int type) {
		VideoListTask blogTask = new VideoListTask(this);
		blogTask.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			sportType = data.getIntExtra("categoryId", -1);
			// A returned categoryId of -1 is ignored. Otherwise paging is reset before
			// autoRefresh, whose handler clears the list and loads page 1 of the new category.
			if (sportType != -1) {
				categoryName = data.getStringExtra("categoryName");
				cueerntPage = 1;
				isLoadFinishData = false;
				tv_category_detail_title.setText(categoryName);
				mPtrFrameLayout.autoRefresh();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_blog_list_back:
			MobclickAgent.onEvent(this, UMtag.video_page_back);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(UMtag.video_page);
		MobclickAgent.onPause(this);
	}

	private void initPtr(View view) {
		mPtrFrameLayout = (PtrFrameLayout) view
				.findViewById(R.id.material_style_ptr_frame);
		mPtrFrameLayout.setBackgroundResource(R.color.main_bg);
		MaterialHeader header = initHeader();
		initContainer(header);
	}

	private void loadFinish() {
		isLoading = false;
		mAdapter.notifyDataSetChanged();
		// Keeps the header visible for at least 1000 ms after the start time. With
		// mStartLoadingTime at -1, the elapsed time is the current epoch plus one, so delay is 0.
		// A start 300 ms ago would give 700.
		long delay = Math.max(0, 1000 - (System.currentTimeMillis() - mStartLoadingTime));
		mPtrFrameLayout.postDelayed(new Runnable() {
				@SuppressWarnings("deprecation")
				@Override
				public void run() {
					TransitionDrawable drawable = new TransitionDrawable(
							new Drawable[] { new ColorDrawable(Color.WHITE) });
					drawable.startTransition(200);
					mPtrFrameLayout.refreshComplete();
				}
			}, delay);
	}

	private void initContainer(MaterialHeader header) {
		// The header also stays at least 1000 ms and takes 300 ms to close.
		mPtrFrameLayout.setLoadingMinTime(1000);
		mPtrFrameLayout.setDurationToCloseHeader(300);
		mPtrFrameLayout.setHeaderView(header);
		mPtrFrameLayout.addPtrUIHandler(header);
		mPtrFrameLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Starts the first load through the refresh handler below, once the layout has had
				// 100 ms to settle.
				mPtrFrameLayout.autoRefresh(false);
			}
		}, 100);
		mPtrFrameLayout.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				isLoadFinishData = false;
				isLoading = true;
				cueerntPage = 1;
				// The list is emptied and scrolled to the top before page 1 is requested, so
				// refreshed data never stacks on the old data.
				mAdapter.clear();
				gv_blog.setSelection(0);
				loadData(1, 1);

			}
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame,View content, View header) {
				// Pull-to-refresh is allowed only when the list is scrolled to its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame,gv_blog, header);
			}
		});
	}

	private MaterialHeader initHeader() {
		MaterialHeader header = new MaterialHeader(this);
		int[] colors = getResources().getIntArray(R.array.google_colors);
		header.setColorSchemeColors(colors);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
		header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
		header.setPadding(0, LocalDisplay.dp2px(15), 0,LocalDisplay.dp2px(10));
		header.setPtrFrameLayout(mPtrFrameLayout);
		return header;
	}

	private class VideoListTask extends AsyncTask<Void, Integer, List<VideoDetail>> {
		private Context mContext;

		public VideoListTask(Context context) {
			this.mContext = context;
		}

		@Override
		protected List<VideoDetail> doInBackground(Void... params) {
			return parseNewsJSON();
		}

		@Override
		protected void onPostExecute(List<VideoDetail> result) {
			Log.d("REF", "----------------result" + result);
			// Runs on the main thread. A null result (error) and an empty page both end paging.
			if (result == null || result.size() == 0) {
				isLoadFinishData = true;
				isLoading = false;
				loadFinish();
			} else {
				empty_bottem.setVisibility(View.VISIBLE);
				mAdapter.addItemLast(result);
				isLoading = false;
				Log.d("REF", "----------------onPostExecute;");
				loadFinish();
			}
		}

		@Override
		protected void onPreExecute() {
		}

		public List<VideoDetail> parseNewsJSON() {
			JSONObject paraJson = new JSONObject();
			try {
				// For page 2 of category 3, this builds {"pageNumber":2,"categoryId":3}.
				paraJson.put("pageNumber", cueerntPage);
				if(sportType!=-1){
					paraJson.put("categoryId", sportType);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String url = UrlUtil.getRecmdVideos(paraJson, venueId);
			String orginal = NetUtil.getFromServer(url);
			Log.d("REF", "----------------orginal" + orginal);
			// This runs on the background thread; the toasts are posted to the main thread. tempList
			// is cleared first, so on a network or server error null is returned.
			tempList = null;
			if (StringUtils.isEmpty(orginal)) {
				ToastUtil.buildToastWorkThread(RecmdVideoListActivity.this, getResources().getString(R.string.def_no_network));
			} else {
				ResultObject result = GsonBuilder.buildObject(orginal);
				// ret 0 marks success. The page's items are read from data.list as a VideoDetail
				// list.
				if (result != null && result.ret == 0) {
					JsonElement jsonElement = result.data.get("list");
					Gson gson = new Gson();
					tempList = gson.fromJson(jsonElement.toString(),
							new TypeToken<List<VideoDetail>>() {
							}.getType());
				} else {
					ToastUtil.buildToastWorkThread(RecmdVideoListActivity.this, getResources().getString(R.string.def_no_network));
				}
			}
			return tempList;
		}
	}

	@Override
	public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
		// 0 = SCROLL_STATE_IDLE
		if (0 == scrollState) {
			Log.d("REF",
					"scrollState == OnScrollListener.SCROLL_STATE_IDLE");
		}
		if (0 == scrollState) {
			if (!isLoading) {
			}

		}
	}

	@Override
	public void onScroll(PLA_AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Index just past the last visible row.
		int lastPosition = firstVisibleItem + visibleItemCount;
		if (!isLoadFinishData) {
			// Page 1 always uses 8. Later pages use (page−1)×10+5, e.g. 15 on page 2 and 25 on
			// page 3. The first log prints the value before the page-1 override.
			int target = (((cueerntPage - 1) * 10) + 5);
			Log.d("REF", "last:" + lastPosition + "\t\ttarget" + target);
			if (cueerntPage == 1) {
				target = 8;
			}
			// Loads the next page when the last row reaches the end of the list. A list of 0 or 1
			// items never triggers this.
			if (totalItemCount != 0 && totalItemCount != 1) {
				if ((firstVisibleItem + visibleItemCount == totalItemCount)
						&& !isLoading) {
					Log.d("TET", "Loading……");
					isLoading = true;
					cueerntPage++;
					VideoListTask blogTask = new VideoListTask(this);
					blogTask.execute();
				}
			}

			// Prefetch check. On page 2, first=10 and visible=6 give 16 ≥ 15, so page 3 is
			// requested early. isLoading is set by either branch, so one call starts at most one
			// task.
			if (totalItemCount != 0 && totalItemCount != 1
					&& lastPosition >= target && !isLoading) {
				isLoading = true;// 表明加载到目标页
				Logger.d("预加载下一页开始");
				Log.d("REF", "last:" + lastPosition + "\t\ttarget" + target);
				cueerntPage++;
				VideoListTask blogTask = new VideoListTask(this);
				blogTask.execute();
			}
		}
		// Only logs while a load is running and the end of the list is in view.
		if (lastPosition >= totalItemCount - 1 && isLoading) {
			Logger.d("展示加载图标");
		}
	}
}
