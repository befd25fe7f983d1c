/*
 * Shows a horizontally scrolling list of venues loaded from a server for a city and an optional
 * sport category, sending the device location when one is available. When the activity is created,
 * getl chooses a GPS fix, then a network fix, then no location, and hands the result to
 * getTopShopData, which builds the JSON request. The response is parsed into the static mListInfo,
 * and initView then binds the views it finds in the static host activity. After login, the touch
 * and scroll listeners snap the list to item edges and turn edge swipes into refresh or load-more
 * tasks whose results return through VenueHandler. A broadcast receiver and updateCollections set
 * the collected flag on matching venues and redraw the list.
 */
package com.mitanor.coolplay.main.home;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.minevex.adapter.VenueAdapter2;
import com.minevex.constant.Constant;
import com.minevex.engine.VenueTask;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.base.network.http.toolbox.JsonObjectRequest;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CornApplication;
import com.mitanor.coolplay.base.GetUrl;
import com.mitanor.coolplay.base.http.HttpManager;
import com.mitanor.coolplay.json.info.TopShopInfo;
import com.mitanor.coolplay.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The lint check is suppressed because this fragment is built through a constructor that takes
 * arguments instead of the default no-argument one.
 */
@SuppressLint("ValidFragment")
public class VenueFragmentBK extends Fragment implements View.OnClickListener {

	/**
	 * Must be assigned before initView, onClick, setCity or setSports run, because each of them
	 * calls it with no null check.
	 */
	public static HomeActivity activity;
	private static final String TAG_DATA = "data";
	private static final String TAG_DATA_LIST = "list";
	/**
	 * Static, so every instance shares it; parse replaces the list object, while the handler
	 * clears it or appends to it in place.
	 */
	public static List<TopShopInfo> mListInfo = new ArrayList<TopShopInfo>();
	private int mCityId = 1; // 城市id 默认是1
	private int mSportsId; // 运动的id 默认为 0
	public static int mLoadPage = 1;
	private TextView mTvSelectCity;
	private TextView mTvSelectSport;
	private HListView venue_container;
	/**
	 * Static and rebuilt each time new data arrives; updateCollections and the handler call it and
	 * need initView to have run first.
	 */
	private static VenueAdapter2 venueAdapter;
	private View view;
	/**
	 * Set only by updateViewAfterLogin; until then ACTION_MOVE ignores swipes, so there is no
	 * snapping, refresh or load more.
	 */
	private boolean isReloadAfterLogin;
	/**
	 * Overwritten by getTopShopData and then by the pageNumber that the server returns.
	 */
	private int mPage = 4;
	/**
	 * Page most recently requested by the swipe tasks; refresh resets it to 1 and load more adds
	 * one.
	 */
	private static int loadPages = 1; // 当前数据集合所加载的页数（通过加载更多操作为变化）
	private CollectReceiver collectReceiver;
	private int index; // 当前滑动的位置
	private View view_get; // 刷新滑动的动画视图
	private View view_load; // 加载更多滑动动画视图
	private Context context;
	public static boolean type;
	/**
	 * The stored context is used to build the adapter in initVenueData and in the refresh branch
	 * of the handler.
	 */
	public VenueFragmentBK(Context context) {
		this.context = context;
	}
	public void setLoadPages(int pagenum) {
		loadPages = pagenum;
	}
	public void setCityId(int cityId){
		mCityId = cityId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_home_discovery, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Uses the field values at this moment, so setCityId and setLoadPages only affect the
		// first load if they are called before this point.
		getl(mCityId, mSportsId, loadPages);

	}

	@Override
	public void onResume() {
		type = true;
		super.onResume();
	}
	/**
	 * Runs after every parsed response, so listeners and a new adapter are installed again each
	 * time; views come from the activity, not from this fragment's own view.
	 */
	public void initView() {
		mTvSelectCity = ((TextView) activity.findViewById(R.id.tv_select_city));
		mTvSelectCity.setOnClickListener(this);
		mTvSelectSport = ((TextView) activity.findViewById(R.id.tv_select_sport));
		mTvSelectSport.setOnClickListener(this);
		view_get = activity.findViewById(R.id.view_get);
		view_load = activity.findViewById(R.id.view_load);
		venue_container = (HListView) activity.findViewById(R.id.venue_container);
		// Multiplying the default friction by Constant.Friction makes a fling stop sooner the
		// larger that constant is.
		venue_container.setFriction(ViewConfiguration.getScrollFriction() * Constant.Friction); // 滑动参数修改，参数越大，速度减慢越快,抬起剩余的滑动距离越短
		initVenueContainer();
		initVenueData();
	}

	private void initVenueData() {
		// The adapter wraps whichever list object mListInfo holds now; parse assigns a new list,
		// so a new adapter is needed to show it.
		venueAdapter = new VenueAdapter2(context, mListInfo);
		venue_container.setAdapter(venueAdapter);
	}

	private void initVenueContainer() {
		// 手动添加头部和尾部分割线
		venue_container.setHeaderDividersEnabled(true);
		venue_container.setFooterDividersEnabled(true);
		venue_container.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
				Toast.makeText(getActivity(), "当前点击Pos：" + postion, Toast.LENGTH_SHORT).show();
			}
		});
		venue_container.setOnScrollListener(new AbsHListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsHListView view, int scrollState) {
				// Snaps to the nearest item edge: if the first child has scrolled more than half
				// its width out of view, the next item is chosen. Example: with width 400 and
				// getLeft of -250, left is 250, which is above 200, so pos+1 is used. If left is 0
				// the list is already aligned and no scroll is made.
				if (scrollState == AbsHListView.OnScrollListener.SCROLL_STATE_IDLE) { // 滚动停止状态
					index = venue_container.getFirstVisiblePosition(); // 获取当前可见位置
					Log.d("index", "当前稳定的index：" + index);
					View firstChild = venue_container.getChildAt(0);
					if (firstChild != null) {
						int pos = venue_container.getFirstVisiblePosition();
						int left = -firstChild.getLeft();// 距离左边缘的距离
						int itemWidth = firstChild.getWidth() / 2;
						if (left != 0) { // 判断当前滑动位置与移动位置的Item边界关系，随即移动到下一个或当前Item Pos。
							if (left > itemWidth) {
								pos = pos + 1;
							}
							venue_container.smoothScrollToPositionFromLeft(pos, 0, 5000);
						}
					}
				}
				// Refresh header is hidden once the first visible item is not 0. The load footer
				// stays only when index equals size-2; with 10 items that is index 8.
				if (index != 0 && view_get != null) {
					view_get.setVisibility(View.GONE);
				}
				if (mListInfo != null && mListInfo.size() > 0) {
					if (index != mListInfo.size() - 2 && view_load != null) {
						view_load.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				Log.d("Debug_Wzh", "onScroll " + firstVisibleItem);
			}
		});
		venue_container.setOnTouchListener(new View.OnTouchListener() {
			// Gesture state kept per listener and carried between events of one touch.
			boolean isSwipeEnablue = true;
			float oldX;
			float newX;
			boolean isReload;
			boolean isLoad;
			boolean isOldInit;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					isSwipeEnablue = true;
					oldX = event.getX();
					break;
				case MotionEvent.ACTION_MOVE:
					if (isReloadAfterLogin) { // 表示登录后的显示界面
						// isOldInit makes sure oldX is captured only once per gesture, on the
						// first move at either edge; ACTION_UP clears it for the next gesture.
						if ((index == 0) && !isOldInit) { // 只允许执行一次对oldX进行赋值操作（第一次进入界面或抬起手指时）
							oldX = event.getX();
							isOldInit = true;
						}
						if (index == mListInfo.size() - 2 && !isOldInit) {// 加载更多滑动时重新赋值
							Log.d("Debug_WH", "oldX 重新赋值");
							oldX = event.getX();
							isOldInit = true;
						}
						newX = event.getX();
						int firstVisPotion = venue_container.getFirstVisiblePosition();
						float seekLen = newX - oldX;
						Log.d("Debug_Wzh", "当前可见位置:" + firstVisPotion);
						Log.d("Debug_Wzh", "滑动距离:" + seekLen);
						Log.d("Debug_Wzh", "old X :" + oldX);
						// A drag of more than 300 px snaps one item forward and any smaller drag
						// snaps back to the current item; a drag of exactly 300 matches neither
						// branch.
						if (seekLen > 300) {
							firstVisPotion++;
							venue_container.smoothScrollToPositionFromLeft(firstVisPotion, 0, 5000);
							isSwipeEnablue = false;
						}
						if (seekLen < 300) {
							venue_container.smoothScrollToPositionFromLeft(firstVisPotion, 0, 5000);
							isSwipeEnablue = false;
						}
						// Right swipe from the first item farther than Constant.swipedistance
						// shows the refresh header and arms a reload for ACTION_UP.
						if ((index == 0) && (newX - oldX) > Constant.swipedistance) { // "View Get"显示条件（最左侧向右滑动，移动距离足够时显示View）
							Log.d("Debug_Wzh", "显示自定义头---刷新最新数据");
							view_get.setVisibility(View.VISIBLE);
							view_get.bringToFront();
							isReload = true;
						}
						// Left swipe at index size-2 farther than Constant.swipedistance shows the
						// load footer and arms loading the next page.
						if (mListInfo != null && (mListInfo.size() > 0)
								&& (index == mListInfo.size() - 2) && (oldX > newX)
								&& (Math.abs(oldX - newX) > Constant.swipedistance)) { // "View Load"显示条件(最右侧向左滑动，移动距离足够时显示View),加载更多
							Log.d("Debug_Wzh", "显示自定义尾---加载最新数据");
							view_load.setVisibility(View.VISIBLE);
							view_load.bringToFront();
							isLoad = true;
						}
					}
					break;
				// Armed actions run on release: load more asks for loadPages+1 with mode 1,
				// refresh resets loadPages to 1 with mode 0, and both flags are then cleared.
				case MotionEvent.ACTION_UP:
					if (isLoad) { // 控制加载更多
						Log.d("Debug_Wzh", "loading ");
						int tempoldLoadPage = loadPages;
						loadPages = ++tempoldLoadPage;
						VenueTask loadDataTask = new VenueTask(getActivity(), handler, loadPages, mSportsId, mCityId);
						loadDataTask.execute(1);
						isLoad = false;
					}
					if (isReload) { // 控制刷新
						loadPages = 1;
						VenueTask reloadDataTask = new VenueTask(getActivity(), handler, loadPages, mSportsId, mCityId);
						reloadDataTask.execute(0);
						isReload = false;
					}
					isOldInit = false;
					isSwipeEnablue = true;
					break;
				}
				// Returning false leaves the event unconsumed, so the HListView still scrolls on
				// its own.
				return false;
			}
		});
	}

	/**
	 * 刷新当前数据
	 */
	public void getTopShopData(int cityId, int category, int page,boolean flag) {
		// Stored so that later refreshes, load more and the login reload reuse the same city,
		// sport and page.
		mCityId = cityId;
		mSportsId = category;
		mPage = page;
		JSONObject jsonObject = new JSONObject();
		try {
			// Category 0 means all sports; putting null with org.json removes the key, so
			// categoryId is left out of the request.
			if (category == 0) {
				jsonObject.put("pageNumber", page);
				jsonObject.put("categoryId", null);
				jsonObject.put("cityId", cityId);

			} else {
				jsonObject.put("pageNumber", page);
				jsonObject.put("categoryId", category);
				jsonObject.put("cityId", cityId);
			}
			// Coordinates are only sent when the caller says latitude and longitude have been
			// filled in.
			if (flag) {
				
				jsonObject.put("longitude",longitude);
				jsonObject.put("latitude",latitude);
			}
		} catch (Exception e) {
			// Errors are only printed, and the request is still sent with whatever keys were
			// added.
			e.printStackTrace();
		}
		getHomeShops(jsonObject);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_select_city:
			activity.selectChooseCity();
			break;
		case R.id.tv_select_sport:
			activity.selectChooseSports();
			break;
		default:
			break;
		}
	}

	/**
	 * 发送到服务器请求的数据 并解析
	 */
	public void getHomeShops(JSONObject req) {
		// The request goes to a URL that GetUrl builds from the JSON, with a null request body.
		String url = GetUrl.getHomeShops(req);
		JsonObjectRequest request = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						parse(response);
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Failures are only logged; the list and views stay as they were.
						Log.d("hehe",
								"onErrorResponse--------------"
										+ error.toString());
					}
				});
		HttpManager.getGlobalInstance().addRequest(request);
	}

	private void parse(JSONObject obj) {
		if (obj != null) {
			try {
				// org.json throws JSONException when "data" or "list" is missing, and the catch
				// below handles it.
				JSONObject dataObject = obj.getJSONObject(TAG_DATA);
				if (dataObject == null)
					return;
				mPage = dataObject.getInt("pageNumber");
				String listStr = dataObject.getString(TAG_DATA_LIST);
				// Returning here also skips initView, so the views are not rebound when the list
				// is empty.
				if (StringUtils.isEmpty(listStr))
					return;
				// Gson builds a new list that replaces the static mListInfo; adapters made earlier
				// still hold the old list.
				Gson gson = new Gson();
				// 解析json
				mListInfo = gson.fromJson(listStr, new TypeToken<List<TopShopInfo>>() {
				}.getType());
			} catch (Exception e) {
				Log.d("hehe", "HomeDiscoveryFragment-----" + e.toString());
				e.printStackTrace();
			}
            // Runs after a caught parse error too, rebinding the views with the previous list.
            initView();
		}
	}

	/**
	 * The view is looked up again on each call, so this works before initView has run.
	 */
	public void setCity(String content){
		mTvSelectCity = ((TextView) activity.findViewById(R.id.tv_select_city));
		if(mTvSelectCity !=null){
			mTvSelectCity.setText(content);
		}
	}
	public void setSports(String content){
		mTvSelectSport = ((TextView) activity.findViewById(R.id.tv_select_sport));
		if(mTvSelectSport !=null){
			mTvSelectSport.setText(content);
		}
	}
	
	/**
	 * Every venue whose shop id matches is updated, and duplicates included; the adapter has to
	 * exist already.
	 */
	public void updateCollections(int venueId, boolean isCollect) {
		if (mListInfo!=null) {
			for(TopShopInfo mVenueInfo : mListInfo) {
				int mVenueId = mVenueInfo.getShopId();
				if(mVenueId == venueId) {
					mVenueInfo.setCollected(isCollect);
				}
			}
			venueAdapter.notifyDataSetChanged();
		}else {
			Logger.d("==========================================================");
		}
	}

	public void updateViewAfterLogin() {
		isReloadAfterLogin = true;
		// Reloads page 1 and sends coordinates only if an earlier fix set either value to
		// something other than 0.
		getTopShopData(mCityId, mSportsId, 1, latitude != 0 || longitude != 0);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered on the host activity here and unregistered in onDestroy, so the pair spans
		// the fragment's whole life.
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("com.minevex.cast_detail");
		collectReceiver = new CollectReceiver();
		getActivity().registerReceiver(collectReceiver, mFilter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(collectReceiver);
		// Stops the network updates that getl may have started.
		if (locationListener != null) {
			((LocationManager) CornApplication.getInstance().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
			locationListener = null;
		}
	}

	private double latitude = 0;
	private double longitude = 0;
	private LocationListener locationListener;

	/**
	 * 判断是否开启了GPS,并且与服务器获取对应的数据
	 */
	public void getl(int mCityId2, int mSportsId2, int loadPages2) {
		// GPS enabled with a last fix uses that fix. GPS enabled with no fix falls back to the
		// network provider. GPS disabled sends no coordinates and does not try the network.
		LocationManager status = (LocationManager) (CornApplication.getInstance().getSystemService(Context.LOCATION_SERVICE));
		if (status.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
			Location l = status.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);
			if (l != null) {
				Log.e("Map", "Location changed : Lat: " + l.getLatitude() + " Lng: " + l.getLongitude());
				latitude = (l.getLatitude());
				longitude = (l.getLongitude());
				getTopShopData(mCityId2, mSportsId2, loadPages2, true);
			} else {

				// 当GPS信号弱没获取到位置的时候又启动网络获取
				if (locationListener != null) {
					// The previous listener is removed before it is replaced, so at most one stays
					// registered.
					status.removeUpdates(locationListener);
				}
				locationListener = new LocationListener() {

					@Override
					public void onStatusChanged(String provider, int status, Bundle extras) {
					}

					@Override
					public void onProviderEnabled(String provider) {
					}

					@Override
					public void onProviderDisabled(String provider) {
					}

					@Override
					public void onLocationChanged(Location location) {
					}
				};
				// Updates are requested every 1000 ms with no minimum distance, but the callbacks
				// are empty; coordinates come only from the last known network fix read right
				// after.
				status.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
				Location mLocation = status.getLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER);

				if (mLocation != null) {
					latitude = (mLocation.getLatitude());
					longitude = (mLocation.getLongitude());
				}
				getTopShopData(mCityId2, mSportsId2, loadPages2, mLocation != null);
			}
		}else
		{
			getTopShopData(mCityId2, mSportsId2, loadPages2, false);
		}
	}

	/**
	 * Listens for the "com.minevex.cast_detail" action; a missing venueId reads as 0 and a missing
	 * isCollect as false.
	 */
	class CollectReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			boolean isCollect = intent.getBooleanExtra("isCollect", false);
			int venueId = intent.getIntExtra("venueId", 0);
			for (TopShopInfo venueInfo : mListInfo) {
				int id = venueInfo.getShopId();
				if (id == venueId) {
					venueInfo.setCollected(isCollect);
				}
			}
			if (venueAdapter != null) {
				venueAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * A Handler built this way is bound to the looper of the thread that constructs the fragment,
	 * so handleMessage runs on that thread.
	 */
	private Handler handler = new VenueHandler();

	class VenueHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// what 0 replaces the list with the refresh result, what 1 only hides the load footer,
			// and what 2 appends a further page.
			switch (msg.what) {
			case 0:
				List<TopShopInfo> currentdata = (List<TopShopInfo>) msg.obj;
				if (mListInfo != null) {
					// The list is filled in place so that the same object stays shared with the
					// receiver and updateCollections.
					mListInfo.clear();
					mListInfo.addAll(currentdata);
					venueAdapter = new VenueAdapter2(context, mListInfo);
					venue_container.setAdapter(venueAdapter);
					venueAdapter.notifyDataSetChanged();
				}
				view_get.setVisibility(View.GONE);
				break;
			case 1:
				view_load.setVisibility(View.GONE);
				break;
			case 2:
				List<TopShopInfo> reloaddata = (List<TopShopInfo>) msg.obj;

				if (mListInfo != null) {
					// Keeps the last item shown after setAdapter resets the scroll. Example: with
					// 10 items oldIndex is 9, so after appending the list is put back at item 9;
					// an empty list gives -1 and the selection is skipped.
					int oldIndex = mListInfo.size() - 1;
					mListInfo.addAll(reloaddata);
					venueAdapter = new VenueAdapter2(getActivity(), mListInfo);
					venue_container.setAdapter(venueAdapter);
					venueAdapter.notifyDataSetChanged();
					if (oldIndex >= 0) {
						venue_container.setSelection(oldIndex);
					}
				}
				view_load.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	}
}
