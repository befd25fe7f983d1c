/*
 * Shows a pull-to-refresh, multi-column list of blog items loaded page by page: either the top
 * list or the items of a category read in onActivityResult. A refresh or a filter change resets
 * currentPage to 1, clears the adapter and starts a BlogTask. Scrolling to a computed position, or
 * to the end of the list, increments currentPage and starts another task. Each task picks its URL
 * from sportType and currentPage off the UI thread, and parses the "list" array with Gson.
 * onPostExecute then appends the page or marks the data as exhausted, and the static isLoading and
 * isLoadFinishData flags decide when onScroll may request more.
 */
package com.minevex.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minevex.adapter.StaggeredAdapter;
import com.minevex.constant.UMtag;
import com.minevex.domain.BlogItem;
import com.minevex.domain.ResultObject;
import com.minevex.util.GsonBuilder;
import com.minevex.util.NetUtil;
import com.minevex.util.ToastUtil;
import com.minevex.util.UIHelper;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.UrlUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.huewu.pla.lib.MultiColumnListView;
import com.huewu.pla.lib.internal.PLA_AbsListView;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BlogListActivity extends Activity implements View.OnClickListener, PLA_AbsListView.OnScrollListener {

	private LinearLayout ll_blog_list_back;
	private TextView tv_blog_list_filter;

	private TextView tv_category_detail_title;

	/**
	 * 初始化下拉刷新相关变量
	 */
	protected PtrFrameLayout mPtrFrameLayout;

	/**
	 * 正在加载的提示
	 */
	private LinearLayout ll_blog_loading;
	private BlogListActivity.BlogTask task = new BlogTask(this, 2);
	private long mStartLoadingTime = -1;
	/**
	 * Sent as shopCategoryId. While it is -1, the top-list URL is used instead of the category
	 * URL.
	 */
	private int sportType = -1;// 运动种类
	/**
	 * 1-based page passed to both URL builders. Scroll loads increment it before starting a task,
	 * and refreshes and filter changes reset it to 1.
	 */
	private int currentPage = 1;
	// 加载数据的集合
	private List<BlogItem> blogList = new ArrayList<BlogItem>();

	// 避免重复加载
	private static boolean isLoading = false;

	private String categoryName;// 类型名称
	private com.huewu.pla.lib.MultiColumnListView mAdapterView = null;
	// 标志是否加载完了所有数据
	private static boolean isLoadFinishData = false;
	private StaggeredAdapter mAdapter;
	/**
	 * Last parsed page. A failed request leaves it null.
	 */
	private List<BlogItem> tempList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View content = View.inflate(this, R.layout.activity_blog_list, null);
		setContentView(content);
		// initView runs first because bindView and initPtr use the views it finds. The refresh
		// handler also uses the mAdapter that bindView creates.
		initView();
		bindView();
		initPtr(content);
	}

	private void bindView() {
		tv_category_detail_title.setText("运动志");
		ll_blog_list_back.setOnClickListener(this);
		tv_blog_list_filter.setOnClickListener(this);
		mAdapterView.setOnScrollListener(this);

		mAdapter = new StaggeredAdapter(this);
		mAdapterView.setAdapter(mAdapter);
	}

	private void initView() {
		mAdapterView = (MultiColumnListView) findViewById(R.id.list);
		// Color 0 is fully transparent, so tapped items show no selector highlight.
		mAdapterView.setSelector(new ColorDrawable(0));
		tv_blog_list_filter = (TextView) findViewById(R.id.tv_video_share);
		tv_category_detail_title = (TextView) findViewById(R.id.tv_category_detail_title);
		ll_blog_list_back = (LinearLayout) findViewById(R.id.ll_blog_list_back);
		ll_blog_loading = (LinearLayout) findViewById(R.id.ll_blog_loading);
	}

	// 加载数据
	private void loadData(int pageindex, int type) {
		// The task reads currentPage and sportType when it runs, so callers set them before
		// calling this.
		BlogListActivity.BlogTask task = new BlogListActivity.BlogTask(this, type);
		task.execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			// Any request code is accepted. An Intent without categoryId resets sportType to -1
			// with no refresh, so later pages come from the top-list URL.
			sportType = data.getIntExtra("categoryId", -1);
			if (sportType != -1) {
				categoryName = data.getStringExtra("categoryName");
				tv_category_detail_title.setText(categoryName);
				currentPage = 1;// 当前页为第一页
				isLoadFinishData = false;// 筛选时置为false
				// autoRefresh leads to onRefreshBegin, which clears the list and loads page 1 for
				// the new category.
				mPtrFrameLayout.autoRefresh();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ll_blog_list_back:
			MobclickAgent.onEvent(BlogListActivity.this, UMtag.blog_list_page_back);
			finish();
			break;
		// 点击运动分类选择
		case R.id.tv_video_share:
			MobclickAgent.onEvent(BlogListActivity.this, UMtag.blog_list_page_filter);
			UIHelper.sportCategoryPager(this);
			break;
		}
	};

	@Override
	public void onBackPressed() {
		MobclickAgent.onEvent(BlogListActivity.this, UMtag.blog_list_page_back);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(BlogListActivity.this, UMtag.blog_list_page);
		// onPageStart pairs with onPageEnd in onPause, so the two calls must stay balanced.
		MobclickAgent.onPageStart(UMtag.blog_list_page);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(UMtag.blog_list_page);
		MobclickAgent.onPause(this);
	}

	// --------------------------------以下为下拉刷新
	// 初始化ptr
	private void initPtr(View content) {
		mPtrFrameLayout = (PtrFrameLayout) content.findViewById(R.id.material_style_ptr_frame);
		mPtrFrameLayout.setBackgroundResource(R.color.main_bg);

		MaterialHeader header = initHeader();
		initContainer(header);
	}

	/**
	 * 加载完毕
	 */
	private void loadFinish() {
		isLoading = false;
		mAdapter.notifyDataSetChanged();
		// Keeps the header open until 1000 ms after mStartLoadingTime. While that field holds -1,
		// the elapsed time is the current epoch millis plus one, so the delay clamps to 0.
		long delay = Math.max(0, 1000 - (System.currentTimeMillis() - mStartLoadingTime));
		mPtrFrameLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[] { new ColorDrawable(0xffffffff) });
				transitionDrawable.startTransition(200);
				mPtrFrameLayout.refreshComplete();

			}
		}, delay);
	}

	/**
	 * 初始化容器
	 * 
	 * @param header
	 */
	private void initContainer(MaterialHeader header) {
		mPtrFrameLayout.setLoadingMinTime(1000);
		mPtrFrameLayout.setDurationToCloseHeader(300);

		mPtrFrameLayout.setHeaderView(header);
		mPtrFrameLayout.addPtrUIHandler(header);
		// Posted 100 ms later, so the first refresh and page load start after onCreate has
		// returned.
		mPtrFrameLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPtrFrameLayout.autoRefresh(false);
			}
		}, 100);

		mPtrFrameLayout.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A refresh may start only when the list cannot scroll further up, so a pull in
				// the middle of the list just scrolls.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, mAdapterView, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				isLoadFinishData = false;
				// isLoading is static and is set before the task starts, so onScroll cannot queue
				// another page while page 1 is loading.
				isLoading = true;
				currentPage = 1;// 刷新时当前页变为初始化
				loadData(1, 1);
				// Clearing after execute keeps its order: onPostExecute runs on this UI thread
				// only after this callback returns, so page 1 fills an empty adapter.
				mAdapter.clear();
				mAdapterView.setSelection(0);
			}
		});

	}

	/**
	 * 初始化下拉刷新header
	 * 
	 * @return
	 */
	private MaterialHeader initHeader() {
		MaterialHeader header = new MaterialHeader(this);
		int[] colors = getResources().getIntArray(R.array.google_colors);
		header.setColorSchemeColors(colors);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and only as tall as the
		// header's content.
		header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
		header.setPadding(0, LocalDisplay.dp2px(15), 0, LocalDisplay.dp2px(10));
		header.setPtrFrameLayout(mPtrFrameLayout);
		return header;
	}

	// ----------------------------以上为下拉刷新----------------------------

	// -----------------------------以下为网络访问数据------------------------------------
	/**
	 * 请求服务器获取网络数据
	 */
	private class BlogTask extends AsyncTask<Void, Integer, List<BlogItem>> {

		private Context mContext;
		private int mType = 1;

		public BlogTask(Context context, int type) {
			this.mContext = context;
			this.mType = type;
		}

		// 该方法不运行在UI线程中,主要用于异步操作,所有在该方法中不能对UI当中的控件进行设置和修改
		@Override
		protected List<BlogItem> doInBackground(Void... params) {
			// Runs off the UI thread and reads currentPage and sportType as they stand at that
			// moment.
			return parseNewsJSON();
		}

		// 该方法运行在UI线程当中,可以对UI控件进行设置
		@Override
		protected void onPostExecute(List<BlogItem> result) {
			// A null result ends the loading state and closes the header.
			if (result != null) {
				if (result.size() == 0) { // 表示服务器端没有数据返回
					// 此处应该为标志更新
					isLoadFinishData = true;
					// loadFinish also clears isLoading. isLoadFinishData stays true until a
					// refresh or a new category clears it, and until then it blocks all
					// scroll-triggered loads.
					loadFinish();// 此步必须有 不然会显示头部
					if (ll_blog_loading != null) {
						ll_blog_loading.setVisibility(View.GONE);// 加载完了要隐藏
					}
					ToastUtil.buildToast(mContext, "没有更多内容了");
				} else {
					// The page is appended after the existing items, and loadFinish below notifies
					// the adapter.
					mAdapter.addItemLast(result);
					isLoading = false;
					ll_blog_loading.setVisibility(View.GONE);// 加载完了要隐藏
					Log.d("REF", "----------------onPostExecute;");
					loadFinish();// 此步必须有 不然会显示头部
				}
			} else {
				loadFinish();
			}
		}

		// 该方法运行在UI线程当中,并且运行在UI线程当中 可以对UI空间进行设置
		@Override
		protected void onPreExecute() {
		}

		/**
		 * 解析新闻服务器端传过来的JSON数据
		 */
		public List<BlogItem> parseNewsJSON() {
			// Filtered requests pass the category as JSON to getBlogUrl, while unfiltered ones ask
			// getBlogTop for the same page number.
			String blogUrl = "";
			if (sportType != -1) {// 表示运动种类从ActivityResult传过来
				JSONObject paraJson = new JSONObject();
				try {
					paraJson.put("shopCategoryId", sportType);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				blogUrl = UrlUtil.getBlogUrl(paraJson, currentPage);
			} else {
				blogUrl = UrlUtil.getBlogTop(currentPage);
			}

			// Without this reset, a failed request would return the previous page again and
			// onPostExecute would append it twice.
			tempList = null;
			String orginal = NetUtil.getFromServer(blogUrl);
			Log.d("MainActiivty", "json:" + orginal);
			ResultObject result = GsonBuilder.buildObject(orginal);// 从服务器获得的json
			// A null result or a non-zero ret shows no message and leaves tempList null, which
			// onPostExecute handles by only closing the header.
			if (result != null) {
				if (result.ret == 0) {
					// 得到data里的数据
					JsonElement jsonElement = result.data.get("list");
					Gson gson = new Gson();
					// The anonymous TypeToken subclass keeps the generic List<BlogItem> type, so
					// Gson builds BlogItem objects.
					tempList = gson.fromJson(jsonElement.toString(), new TypeToken<List<BlogItem>>() {
					}.getType());
				}
			}
			return tempList;
		}
	}

	@Override
	public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
		if (scrollState == PLA_AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			Log.d("REF", "scrollState == OnScrollListener.SCROLL_STATE_IDLE");
		}

		if (scrollState == PLA_AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !isLoading) {
			ll_blog_loading.setVisibility(View.GONE);// 加载完了要隐藏
		}

	}

	@Override
	public void onScroll(PLA_AbsListView view, int first, int visibleCount, int totalCount) {
		// One past the last visible position. For example, first 2 with 6 visible gives 8.
		int lastPosition = first + visibleCount;
		if (!isLoadFinishData) {// 如果数据没加载完
			// The target grows by 10 per page after the first: page 2 gives 15 and page 3 gives
			// 25. Page 1 is overridden to 8, so page 2 is prefetched once position 8 is reached.
			int target = 5 + (currentPage - 1) * 10;
			Log.d("REF", "last:" + lastPosition + "\t\ttarget" + target);
			if (currentPage == 1) {
				target = 8;
			}
			// 将要滑动到底部
			if ((totalCount != 0) && (visibleCount + first == totalCount) && !isLoading) {
				// 记录滑动到底部
				Log.d("TET", "Loading……");
				// Reaching the end with items present also loads the next page. Setting isLoading
				// first stops the prefetch check below from requesting another page in the same
				// call.
				isLoading = true;
				currentPage++;
				BlogTask blogTask = new BlogTask(this, 1);
				blogTask.execute();
			}
			// Prefetch starts once the last visible position reaches target and nothing is
			// loading.
			if (lastPosition >= target && !isLoading) {
				isLoading = true;
				Logger.d("预加载下一页开始");
				Log.d("REF", "last:" + lastPosition + "\t\ttarget" + target);
				currentPage++;
				BlogTask blogTask = new BlogTask(this, 1);
				blogTask.execute();
			}
		}
		// The indicator is hidden on every scroll event and shown again only while a load runs
		// near the end. With 20 items, a last position of 19 or more shows it.
		ll_blog_loading.setVisibility(View.GONE);// 加载完了要隐藏
		if (lastPosition >= totalCount - 1 && isLoading) {
			Logger.d("展示加载图标");
			ll_blog_loading.setVisibility(View.VISIBLE);// 展示
		}
	}

}
