/*
 * Lists the user's orders page by page. onCreate requests page 1, but only when the network is
 * available. The first parsed response builds the header, the list view and the adapter. Later
 * responses append to the same mInfoList that the adapter shows. Each response also sets
 * pageCount, and when scrolling stops with the last row visible, the next page is requested until
 * currentPage reaches pageCount.
 */
package com.mitanor.coolplay.main.home;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;

import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.base.network.http.toolbox.JsonObjectRequest;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.GetUrl;
import com.mitanor.coolplay.base.http.HttpManager;
import com.mitanor.coolplay.json.info.OrderInfo;
import com.mitanor.coolplay.main.common.view.CommonActivityHeaderView;
import com.mitanor.coolplay.util.NetworkUtils;
import com.mitanor.coolplay.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderActivity extends Activity implements AbsListView.OnScrollListener {

	private CommonActivityHeaderView mHeaderView;
	private ListView mListView;
	private List<OrderInfo> list;
	/**
	 * Backing list shared with the adapter. It only grows, one page at a time.
	 */
	private ArrayList<OrderInfo> mInfoList = new ArrayList<OrderInfo>();
	private OrderAdapter mAdapter;
	private static final String TAG_DATA = "data";
	
	// for the data 
	private int currentPage = 1;
	/**
	 * Total page count from the most recent response. It is 0 until one arrives, which blocks
	 * paging.
	 */
	private int pageCount;
	private static final String TAG_DATA_LIST = "list";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_order);
		// With no network only a toast appears; no request is sent and the list is never built.
		if(!NetworkUtils.isAvailable(getApplicationContext())) {
			Toast.makeText(getApplicationContext(), "网络链接失败，请检查您的网络。", Toast.LENGTH_SHORT).show();
		}else {
			getUserOrders(currentPage);
		}
	}

	/**
	 * Runs once, from the first successful parse, because mAdapter is still null then.
	 */
	private void initView() {
		mHeaderView = (CommonActivityHeaderView) findViewById(R.id.header);
		mHeaderView.setTitle(R.string.my_order);
		mListView = (ListView) findViewById(R.id.list_container);
		mListView.setSelector( new ColorDrawable( Color.TRANSPARENT ) );
		mListView.setOnScrollListener(this);
		initData();
	}

	// 对新加的数据进行处理
	private void initData() {
		mAdapter = new OrderAdapter(this, mInfoList);
		if(list != null && list.size() > 0) {
			mInfoList.addAll(list);
		}
		mAdapter.notifyDataSetChanged();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(mAdapter);
	}
	
	/**
	 * Requests one page of orders. The page number travels in a JSON object that
	 * GetUrl.getUserOrdesrs turns into the URL.
	 */
	public void getUserOrders(final int number) {
		JSONObject jsonR = new JSONObject();
		try {
			jsonR.put("pageNumber", number);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = GetUrl.getUserOrdesrs(jsonR);
		JsonObjectRequest request = new JsonObjectRequest( url, null, 
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {
							JSONObject obj = response.getJSONObject(TAG_DATA);
							// pageCount arrives as a string. If it is missing or not numeric, the
							// exception is caught, the old value stays, and parse still runs.
							pageCount = Integer.valueOf(obj.getString("pageCount"));
							Log.d("hehe", "pageCount" + pageCount);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						parse(response);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(getApplicationContext(), "订单信息获取失败，请稍后重试", Toast.LENGTH_LONG).show();
					}
		});
		HttpManager.getGlobalInstance().addRequest(request);
	}

	
	private void parse( JSONObject obj ) {
		if( obj != null ){
			try {
				JSONObject dataObj = obj.getJSONObject(TAG_DATA);
				if( dataObj != null ){
					String dataList = dataObj.getString(TAG_DATA_LIST );
					Logger.d( "当前的用户订单信息: " + dataList );
					// An empty list string leaves the screen untouched. A non-empty one either
					// builds the views on the first response or appends the page and refreshes.
					if(!StringUtils.isEmpty(dataList)) {
						Gson gson = new Gson();
						list = gson.fromJson(dataList, new TypeToken<List<OrderInfo>>(){}.getType());
						if(mAdapter == null) {
							initView();
						} else {
							if(list != null && list.size() > 0) {
								mInfoList.addAll(list);
							}
							mAdapter.notifyDataSetChanged();
						}
					}
					
				}
			} catch (Exception e) {
				Log.d("hehe", e.toString());
				e.printStackTrace();
			}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	/**
	 * 在onPause()方法中调用以下代码
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: 
			// Paging example: with pageCount 3, stopping at the last row loads page 2, a later
			// stop loads page 3, and after that currentPage equals pageCount, so nothing more is
			// requested.
			if (mListView.getLastVisiblePosition() == (mListView.getCount() - 1)){
				if(currentPage < pageCount)	{
					currentPage++;
					getUserOrders(currentPage);
				}
			}
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only logs. It has no effect on loading.
		if (totalItemCount == 10) {
			Log.i("hehe", "loading...");
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
