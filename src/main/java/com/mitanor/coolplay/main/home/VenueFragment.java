/*
 * Shows a horizontally scrolling list of venues for the chosen city and sport, loads further pages
 * on demand and keeps each venue's favourite flag in step with broadcasts. On activity creation,
 * getl picks coordinates from GPS or the network provider and passes them to getTopShopData, which
 * builds the JSON query. getHomeShops sends it, and parse swaps the shared static mListInfo for
 * the response list, then binds the views through initView. Later pages come from VenueTask, whose
 * results arrive in VenueHandler, which rebuilds the adapter over the same mListInfo. The static
 * activity must be set before any response arrives, because initView, setCity and setSports look
 * their views up through it.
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
import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 场馆信息界面
 */

@SuppressLint("ValidFragment")
public class VenueFragment extends Fragment implements View.OnClickListener{

	/**
	 * Static, so it is shared by every instance; onResume sets it to true and nothing shown clears
	 * it.
	 */
	public static boolean type;
	private TextView mTvSelectCity;
	private TextView mTvSelectSport;
	/**
	 * Starts at 1 until setCityId or getTopShopData replaces it; it is sent as cityId with every
	 * request.
	 */
	private int mCityId = 1;// 城市ID
	/**
	 * Zero means no sport filter: getTopShopData then leaves categoryId out of the request.
	 */
	private int mSportsId;// 运动类型
	/**
	 * Overwritten by getTopShopData and again by the pageNumber in each parsed response, so the
	 * starting 4 is only used before the first request.
	 */
	private int mPage = 4;// 当前页码
	private HListView venue_container;
	private static VenueAdapter2 venueAdapter;// 运动场馆适配器
	private View view;// 根View

	private View view_get;// 刷新进度条
	private View view_load;// 加载进度的自定义尾
	private Handler handler = new VenueHandler();
	/**
	 * Static and shared by all instances; parse replaces the reference, while the handler and the
	 * receivers change its contents in place.
	 */
	public static  List<TopShopInfo> mListInfo = new ArrayList<TopShopInfo>();
	/**
	 * Page counter shared by all instances; it is static, and the shown code never changes it.
	 */
	public static int mLoadPage = 1;

	/**
	 * Static, so setLoadPages on any instance changes the page that the next load more or first
	 * request uses.
	 */
	private static int loadPages = 1;// 每次刷新需要的pages共用
	private CollectReceiver collectReceiver;// 用于注册收藏广播接受者
	private LocationListener mLocationListener;
	/**
	 * Static host activity that must be assigned from outside before initView, setCity, setSports
	 * or onClick run, since each dereferences it.
	 */
	public static HomeActivity activity;// 首页所属的activity


	/**当前稳定的index*/
	private int index;



	/**
	 * The context kept here builds the adapter in initVenueData and in handler message 0.
	 */
	public VenueFragment(Context context) {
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
			// The first data request starts here rather than in onCreateView; the views it later
			// binds are looked up through the activity.
			getl(mCityId, mSportsId, loadPages);
	}

	@Override
	public void onResume() {
		type = true;
		super.onResume();
	}

	/**
	 * Runs after every parsed response, so listeners and adapter are set again each time, always
	 * over the current mListInfo.
	 */
	public void initView() {
		mTvSelectCity = (TextView) activity.findViewById(R.id.tv_select_city);
		mTvSelectCity.setOnClickListener(this);
		mTvSelectSport = (TextView) activity.findViewById(R.id.tv_select_sport);
		mTvSelectSport.setOnClickListener(this);
		view_get = activity.findViewById(R.id.view_get);
		view_load = activity.findViewById(R.id.view_load);
		venue_container = (HListView) activity.findViewById(R.id.venue_container);
		// Scales the platform scroll friction by Constant.Friction to change how far a fling
		// carries the list.
		venue_container.setFriction(ViewConfiguration.getScrollFriction() * Constant.Friction);
		initVenueContainer();
		initVenueData();
	}

	private void initVenueData() {
		// A fresh adapter is needed because parse replaces mListInfo with a new list object that
		// an older adapter would not see.
		venueAdapter = new VenueAdapter2(context, mListInfo);
		venue_container.setAdapter(venueAdapter);
	}

	private static final String TAG_DATA = "data";
	private static final String TAG_DATA_LIST = "list";
	private Context context;
	private double latitude = 0.0;
	private double longitude = 0.0;


	private void initVenueContainer() {
		venue_container.setHeaderDividersEnabled(true);
		venue_container.setFooterDividersEnabled(true);

		venue_container.setOnScrollListener(new AbsHListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsHListView view, int scrollState) {
				//列表停止滑动时记录当前稳定的index
				if (scrollState==AbsHListView.OnScrollListener.SCROLL_STATE_IDLE) {
					index = venue_container.getFirstVisiblePosition();
					Log.d("index", "当前稳定的index：" + index);
				}
				// index holds the first visible position from onScroll or the last idle state;
				// once it leaves 0 the pull-to-refresh bar is hidden.
				if (index!=0) {
					Log.d("Debug_Wzh", "隐藏刷新进度条");
					if (view_get!=null) {
						view_get.setVisibility(View.GONE);
					}
				}
				// size minus 2 is the first visible position that this code treats as the right
				// end of the list; away from it the load footer is hidden.
				if (mListInfo!=null && mListInfo.size()>0 && index!=mListInfo.size()-2) {
					Log.d("Debug_Wzh", "隐藏加载进度条");
					if (view_load!=null) {
						view_load.setVisibility(View.GONE);
					}
				}
			}
			@Override
			public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				//界面可见第一个item的序号
				Log.d("Debug_Wzh", "onScroll "+firstVisibleItem);
				//第一个可见的item的序号
				index = firstVisibleItem;
			}
		});
		/**滑动到了屏幕最右端，继续向左滑动时，加载，显示自定义尾。
		 * */
		venue_container.setOnTouchListener(new View.OnTouchListener() {

			// Gesture state kept per listener instance across touch events; isOldInit lets oldX be
			// re-based only once per gesture.
			float oldX;
			float newX;
			boolean isLoad;
			boolean isReload;
			boolean isOldInit;

			
			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				//0，手指接触到界面（按下，down）action；1，手指离开界面（up）；2，手指在界面上移动action
				Log.d("Debug_Wzh", "onTouch");
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					//按下时，记录x坐标位置
					oldX=event.getX();
					break;
					
				case MotionEvent.ACTION_MOVE:

					/**
					 * 因为在fling的过渡过程中，它的子view也发生改变，
					 * 因此在本方法中通过标志位在列表两端初始化oldX。
					 * @value isOldInit:判断是否已经初始化了oldX
					 * 记录oldX坐标，及newX坐标（实时），判断手势走向，做响应的界面展示。
					 * **/

					//如果滑动到了最左端
					if (index==0 && !isOldInit) {
						//把列表滑动到了第一个item时的X坐标oldX做为自定义滑动是否生效的基准
						oldX=event.getX();
						isOldInit = true;
					}
					//如果滑动到了最右端
					if (index==mListInfo.size()-2 && !isOldInit) {
						//把列表滑动到了最后一个item时的X坐标oldX做为自定义滑动是否生效的基准
						Log.d("Debug_WH", "oldX 重新赋值");
						oldX=event.getX();
						isOldInit = true;
					}
					//newX属于是动态的每个时刻（包括touch和fling过渡期间）的x坐标。
					newX=event.getX();

					Log.d("Debug_Wzh", "old X :"+oldX);
					Log.d("Debug_Wzh", "current X :"+newX);

					//如果滑动到了最右端并且向左滑动超出了Constant.swipedistance，显示加载进度条
					if (mListInfo!=null && mListInfo.size()>0 && index==mListInfo.size()-2 && oldX>newX && Math.abs(oldX-newX)>Constant.swipedistance) {
						Log.d("Debug_Wzh", "显示自定义尾---加载最新数据");
						view_load.setVisibility(View.VISIBLE);
						view_load.bringToFront();
						isLoad=true;
					}
					break;
				case MotionEvent.ACTION_UP:

					//手指离开屏幕时，判断手势属于哪种，然后做相应的处理
					if (isLoad) {
						Log.d("Debug_Wzh", "loading ");
						loadPages++;
						// The next page number goes to VenueTask, whose result comes back to
						// VenueHandler; loadPages is static, so other instances see the increment
						// too.
						new VenueTask(getActivity(), handler, loadPages, mSportsId, mCityId).execute(1);
						isLoad = false;
					}
					if (isReload) {
						loadPages = 1;
						new VenueTask(getActivity(), handler, loadPages, mSportsId, mCityId).execute(0);
						isReload=false;
					}
					// Clearing the flag lets the next gesture set a new baseline at either end.
					isOldInit=false;
					break;
				default:
					break;
				}
				// Returning false leaves the event to HListView, so normal scrolling and flinging
				// still happen.
				return false;
			}
		});
	}


	/**  
	 * 首页位置信息获取
	 * */
	public void getTopShopData(int cityId, int sportsId, int page, boolean flag) {
		mCityId = cityId;
		mSportsId = sportsId;
		mPage = page;
		// The list is replaced by this page, so the next load more asks for the page after it.
		loadPages = page;
		JSONObject jsonRequest = new JSONObject();
		try {
			// Android's JSONObject.put with a null value removes the key; for example cityId 1,
			// sportsId 0 and page 1 give {"pageNumber":1,"cityId":1}.
			if (sportsId == 0) {
				jsonRequest.put("pageNumber", page);
				jsonRequest.put("categoryId", null);
				jsonRequest.put("cityId", cityId);
			} else {
				jsonRequest.put("pageNumber", page);
				jsonRequest.put("categoryId", sportsId);
				jsonRequest.put("cityId", cityId);
			}
			// Coordinates are added only when flag is true, which getl does only after a GPS fix
			// and updateViewAfterLogin always does.
			if (flag) {
				jsonRequest.put("longitude", longitude);
				jsonRequest.put("latitude", latitude);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		getHomeShops(jsonRequest);
	}

	/**
	 * 监听方法
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_select_city:
			activity.selectChooseCity();
			break;
		case R.id.tv_select_sport:
			activity.selectChooseSports();
			break;
		}
	}

	/**
	 * 请求网络 获取场馆
	 * 
	 * @param req
	 */
	public void getHomeShops(JSONObject req) {
		String url = GetUrl.getHomeShops(req);
		// The JSON travels inside the URL built by GetUrl, and the request body is null.
		JsonObjectRequest request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject arg0) {
				parse(arg0);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				// A failed request is only logged: nothing is retried and the old list stays on
				// screen.
				Log.d("hehe", "onErrorResponse--------------" + arg0.toString());
			}
		});
		HttpManager.getGlobalInstance().addRequest(request);
	}

	private void parse(JSONObject obj) {
		if (obj != null) {
			// The loop body runs once; break exits it so that initView runs after both success and
			// a caught exception.
			do {
				JSONObject jsonData;
				try {
					// getJSONObject throws when the key is missing rather than returning null, so
					// the catch below handles that case.
					jsonData = obj.getJSONObject(TAG_DATA);
					if (jsonData == null) {
						return;
					}
					mPage = jsonData.getInt("pageNumber");
					String strQuery = jsonData.getString(TAG_DATA_LIST);
					// An empty list string returns before initView, so the list is left unbound.
					if (StringUtils.isEmpty(strQuery)) {
						return;
					}
					Gson gson = new Gson(); // 使用Gson方式
					// Replaces the shared list reference rather than its contents; adapters built
					// earlier keep the old list until initView builds a new one.
					mListInfo = gson.fromJson(strQuery, new TypeToken<List<TopShopInfo>>() {
					}.getType());
				} catch (Exception e2) {
					Log.d("hehe", "HomeDiscoveryFragment-----" + e2.toString());
					e2.printStackTrace();
				}
				break;
			} while (true);
			initView();
		}
	}

	/**
	 * 选择城市
	 * 
	 * @param content
	 */
	public void setCity(String content) {
		// The view is looked up again here, so the label can be set before initView has run.
		mTvSelectCity = (TextView) activity.findViewById(R.id.tv_select_city);
		if (mTvSelectCity != null) {
			mTvSelectCity.setText(content);
		}
	}

	/**
	 * 选择运动类型
	 * 
	 * @param content
	 */
	public void setSports(String content) {
		mTvSelectSport = (TextView) activity.findViewById(R.id.tv_select_sport);
		if (mTvSelectSport != null) {
			mTvSelectSport.setText(content);
		}
	}



	/**
	 * 根据广播信息更新收藏状态
	 *
	 * @param venueId
	 *            场馆的ID
	 * @param isCollected
	 *            场馆的收藏状态
	 */
	public void updateCollections(int venueId, boolean isCollected) {
		if (mListInfo != null) {
			for (TopShopInfo topShopInfo : mListInfo) {
				if (topShopInfo.getShopId() == venueId) {
					topShopInfo.setCollected(isCollected);
				}
			}
			// Calls the adapter directly, so it relies on initView having created one.
			venueAdapter.notifyDataSetChanged();
		} else {
			Logger.d("==========================================================");
		}
	}

	private boolean isReloadAfterLogin;// 登录后重新加载数据的标志位

	/**
	 * 登录完成之后刷新界面
	 *
	 */
	public void updateViewAfterLogin() {
		isReloadAfterLogin = true;
		// Reloads page 1 with coordinates included, which also resets loadPages through
		// getTopShopData.
		getTopShopData(mCityId, mSportsId, 1, true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 注册广播
		IntentFilter collectFilter = new IntentFilter();
		collectFilter.addAction("com.minevex.cast_detail");
		collectReceiver = new CollectReceiver();
		// Registered on the host activity, so onDestroy must unregister it from the same activity.
		getActivity().registerReceiver(collectReceiver, collectFilter);
	}

	/*
	 * 取消广播
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering here matches the registration in onCreate, and it also stops any pending
		// location listener.
		getActivity().unregisterReceiver(collectReceiver);
		if (mLocationListener != null) {
			((LocationManager) CornApplication.getInstance().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(mLocationListener);
			mLocationListener = null;
		}
	}

	/**
	 * 收藏广播接收器
	 */
	class CollectReceiver extends BroadcastReceiver {
		public void onReceive(Context context, Intent intent) {
			// Missing extras default to false and venue 0, so only a shop with ID 0 would match a
			// broadcast lacking venueId.
			boolean isCollect = intent.getBooleanExtra("isCollect", false);
			int venueId = intent.getIntExtra("venueId", 0);
			for (TopShopInfo topShopInfo : mListInfo) {
				int shopId = topShopInfo.getShopId();
				if (shopId == venueId) {
					topShopInfo.setCollected(isCollect);
				}
			}
			if (venueAdapter != null) {
				venueAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * VenueFragment的Handler
	 *
	 */
	class VenueHandler extends Handler {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:// 获取数据
				// Message 0 replaces the contents in place instead of swapping the reference, so
				// the static list object stays the same.
				List<TopShopInfo> firstLoadData = (List<TopShopInfo>) msg.obj;
				if (mListInfo != null) {
					mListInfo.clear();
					mListInfo.addAll(firstLoadData);
					venueAdapter = new VenueAdapter2(context, mListInfo);
					venue_container.setAdapter(venueAdapter);
					venueAdapter.notifyDataSetChanged();
				}
				view_get.setVisibility(View.GONE);
				break;
			case 1:// 隐藏加载进度条
				view_load.setVisibility(View.GONE);
				break;
			case 2:// 加载更多数据
				List<TopShopInfo> reloadData = (List<TopShopInfo>) msg.obj;
				//服务器返回0条数据解析到此结束。
				if (reloadData.size()==0) {
					Toast.makeText(getActivity(),"已经加载完所有运动志",Toast.LENGTH_LONG).show();
				}
				if (mListInfo != null) {
					//获取旧尾部的index，在数据更新后显示动画
					int oldIndex = mListInfo.size()-1;
					mListInfo.addAll(reloadData);
					venueAdapter = new VenueAdapter2(getActivity(), mListInfo);
					venue_container.setAdapter(venueAdapter);
					venueAdapter.notifyDataSetChanged();
					if (oldIndex>=0) {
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

	public void getl(int mCityId,int mSportsId,int loadPages) {
		CornApplication aty = CornApplication.getInstance();
		final LocationManager locationManager = (LocationManager) aty.getSystemService(Context.LOCATION_SERVICE);
		// A known GPS fix is preferred and sent with the request; otherwise the request goes out
		// without coordinates.
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (lastKnownLocation != null) {
				Log.e("Map", "Location changed : Lat: " + lastKnownLocation.getLatitude() + " Lng: " + lastKnownLocation.getLongitude());
				latitude = lastKnownLocation.getLatitude();
				longitude = lastKnownLocation.getLongitude();
				// 请求数据
				getTopShopData(mCityId, mSportsId, loadPages, true);
			} else {
				LocationListener locationListener = new LocationListener() {
					// Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
					@Override
					public void onStatusChanged(String provider, int status, Bundle extras) {
					}

					// Provider被enable时触发此函数，比如GPS被打开
					@Override
					public void onProviderEnabled(String provider) {
					}

					// Provider被disable时触发此函数，比如GPS被关闭
					@Override
					public void onProviderDisabled(String provider) {
					}

					// 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
					@Override
					public void onLocationChanged(Location location) {
						// Stopping updates after the first fix means the listener sets no
						// coordinates itself; they only come from the cached fix read below.
						locationManager.removeUpdates(this);
					}
				};

				// The registered listener removes itself after its first update, or is removed in
				// onDestroy; until then updates every 1000 ms continue after this method returns.
				// getl runs again on a city or sport change, so an earlier listener goes first.
				if (mLocationListener != null) {
					locationManager.removeUpdates(mLocationListener);
				}
				locationManager.requestLocationUpdates(android.location.LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
				mLocationListener = locationListener;
				// The cached network fix updates latitude and longitude, but the request below
				// passes false, so they are kept only for a later call with flag true.
				Location location = locationManager.getLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER);
				if (location != null) {
					// 不为空,记录地理位置经纬度
					latitude = location.getLatitude();
					longitude = location.getLongitude();
				}
				// 请求数据
				getTopShopData(mCityId, mSportsId, loadPages, false);
			}
		} else {
			// 请求数据
			getTopShopData(mCityId, mSportsId, loadPages, false);
		}
	}
}
