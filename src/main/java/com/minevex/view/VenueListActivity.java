/*
 * Lists venues of one category in the user's saved city, one page at a time. onCreate reads the
 * city preference and the intent extras, starts a VenueTask for page 1, and attaches an adapter to
 * the shared venues list. As the user scrolls, onScroll requests the next page once the visible
 * range passes a threshold. VenueListHandler receives each result on the main thread: what 0 is
 * the first page, 2 is a later page, 1 is a failure. It updates venues, currentPage and the flags.
 * isLoading and isLoadFinishData decide when the loading row shows and when the end-of-data toast
 * appears.
 */
package com.minevex.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.minevex.adapter.VenueListAdapter;
import com.minevex.constant.UMtag;
import com.minevex.engine.VenueTask;
import com.minevex.util.PFUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.UIHelper;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.json.info.TopShopInfo;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 场馆列表界面
 */
@ContentView(R.layout.activity_venue_list)  
public class VenueListActivity extends Activity implements AbsListView.OnScrollListener,AdapterView.OnItemClickListener{
	
	/**
	 * One-based page number; onScroll raises it before each request and the failure case lowers it
	 * again.
	 */
	private int currentPage = 1;
	/**
	 * Created when the activity is constructed on the main thread, so results sent by VenueTask
	 * are handled there.
	 */
	private Handler venueListHandler = new VenueListHandler();
	private VenueListAdapter venueListAdapter;
	/**
	 * The same list instance is handed to the adapter; the handler changes it in place and then
	 * calls notifyDataSetChanged.
	 */
	private List<TopShopInfo> venues = new ArrayList<TopShopInfo>();
	private int localCity;
	private boolean isLastShow = false;
	private boolean isLoadFinishData;// 数据已全部加载完毕，不再请求下一页
	private boolean isLoading;// 表示正在异步加载数据
	@ViewInject(R.id.ll_venue_list_back)
	private LinearLayout ll_venue_list_back;
	@ViewInject(R.id.lv_venue_list_container)
	private ListView lv_venue_list_container;
	@ViewInject(R.id.ll_venue_list_loading)
	private LinearLayout ll_venue_list_loading;//"加载中"控件容器
	@ViewInject(R.id.pb_loading)
	private ProgressBar pb_loading;//进度条
	@ViewInject(R.id.tv_venue_list_title)
	private TextView tv_venue_list_title;//标题
	private int categoryId;//激活的大类id
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		// Falls back to city 1 when the preference is unset; categoryId below likewise defaults to
		// 1.
		localCity = PFUtils.getPrefInt(this, "def_cityid", 1);
		categoryId = getIntent().getIntExtra("categoryId", 1);
		String categoryName = getIntent().getStringExtra("categoryName");
		tv_venue_list_title.setText(categoryName);
		// Set before the first request so that reaching the bottom shows the loading row until
		// page 1 arrives.
		isLoading = true;
		VenueTask venueTask = new VenueTask(this, venueListHandler,currentPage, categoryId, localCity);
		// The first request passes 0 to execute and later pages pass 1; the handler tells results
		// apart by msg.what 0 or 2.
		venueTask.execute(0);
		// Building the adapter after starting the task works because handler messages run on this
		// thread only after onCreate returns.
		venueListAdapter = new VenueListAdapter(this, venues);
		lv_venue_list_container.setAdapter(venueListAdapter);
		lv_venue_list_container.setOnScrollListener(this);
		lv_venue_list_container.setOnItemClickListener(this);			
	}
	
	/**
	 * 返回
	 * @param v
	 */
	@OnClick(R.id.ll_venue_list_back)
	public void back(View v){
		MobclickAgent.onEvent(this, UMtag.venue_list_page_back);
		this.finish();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Number of items up to and including the last visible one.
		int lastPosition = firstVisibleItem + visibleItemCount;
		if(!isLoadFinishData){
			// 加载更多，每页10条数据
			int target = (currentPage - 1) * 10 + 5;
			Log.d("REF", "last:" + lastPosition + "\t\ttarget" + target);
			if (currentPage == 1) {
				target = 8;// 第一页最多预加载到第8条数据
			}
			if (lastPosition >= target) {
				Logger.d("预加载下一页开始");
				Log.d("REF", "last:" + lastPosition + "\t\ttarget" + target);
				// Raising currentPage first moves the target up by 10, so the same scroll position
				// does not request the page again.
				currentPage++;// 加载下一页的数据
				VenueTask venueTask = new VenueTask(this, venueListHandler,currentPage, categoryId, localCity);
				venueTask.execute(1);
			}
		}
		// 是否已滑动到列表底部
		if ((lastPosition >= totalItemCount - 1)) {
			isLastShow = true;
		} else {
			isLastShow = false;
		}
		// 滑动到底部时候外加状态判断（加载中），显示加载图标，否则隐藏加载图标
		if ((lastPosition >= totalItemCount - 1) && (isLoading)) {
			Logger.d("展示加载图标");
			ll_venue_list_loading.setVisibility(View.VISIBLE);
		} else {
			ll_venue_list_loading.setVisibility(View.GONE);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The end-of-data toast appears only when scrolling stops at the bottom after an empty
		// page has set isLoadFinishData.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			boolean isShow = this.isLoadFinishData && this.isLastShow;
			Log.d("REF",
					"scrollState == OnScrollListener.SCROLL_STATE_IDLE\t"
							+ String.valueOf(isShow));
			if (isLoadFinishData && isLastShow) {
				ToastUtil.buildToastNoIcon(VenueListActivity.this, getResources()
						.getString(R.string.def_load_empty));
			}
		}
		// Whenever scrolling stops, the loading row is hidden, whatever the load state.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			ll_venue_list_loading.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes venues directly, since no header views are added to the list here.
		TopShopInfo topShopInfo = venues.get(position);
		MobclickAgent.onEvent(this, UMtag.venue_list_page_detail);		
		UIHelper.venueDetail(this, topShopInfo.shopId);
	}
	
    /**
     * Non-static inner class, so it reads and writes the activity's fields.
     */
    class VenueListHandler extends Handler {

		public VenueListHandler() {
			super();
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int flag = msg.what;
			switch (flag) {
			// A network failure leaves isLoading at false and rolls back currentPage, so the
			// failed page is requested again on a later scroll.
			case 1:// 网络请求失败
				ToastUtil.buildToast(VenueListActivity.this, getResources().getString(R.string.def_no_network));
				// Page 1 is never lowered. A failed page 3 request returns currentPage to 2, so
				// the next threshold crossing asks for page 3 again.
				if (currentPage > 1) {
					currentPage--;
				}
				break;
			case 0:// 初始化加载数据第一页
				// msg.obj must be a List<TopShopInfo>; a null value would throw at size().
				List<TopShopInfo> tempVenues = (List<TopShopInfo>) msg.obj;
				// An empty first page marks the end of data and returns early after clearing
				// isLoading.
				if(tempVenues.size() == 0){//无数据
					isLoadFinishData = true;
					ToastUtil.buildToastNoIcon(VenueListActivity.this, getResources().getString(R.string.def_load_empty));
					ll_venue_list_loading.setVisibility(View.GONE);// 隐藏加载小图标
					pb_loading.setVisibility(View.GONE);// 隐藏进度条
					isLoading = false;
					return;
				}
				// Clearing before addAll makes a first-page result replace the list instead of
				// appending to it.
				venues.clear();
				venues.addAll(tempVenues);
				venueListAdapter.notifyDataSetChanged();// 刷新数据
				pb_loading.setVisibility(View.GONE);// 隐藏进度条
				break;
			case 2:// 加载更多数据
				List<TopShopInfo> templist = (List<TopShopInfo>) msg.obj;
				// An empty later page ends paging and returns before the final isLoading reset,
				// leaving that flag unchanged.
				if(templist.size() == 0){//无数据
					isLoadFinishData = true;
					ToastUtil.buildToastNoIcon(VenueListActivity.this, getResources().getString(R.string.def_load_empty));
					ll_venue_list_loading.setVisibility(View.GONE);// 隐藏加载小图标
					return;
				}
				// Appending at the end keeps earlier positions valid for onItemClick.
				venues.addAll(templist);
				venueListAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
			// Reached after a failure, a non-empty page or an unknown code; both empty-page
			// branches return before it.
			isLoading = false;
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Page tracking started here is ended by onPageEnd in onPause.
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
	
}
