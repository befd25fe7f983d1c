/*
 * Shows one venue card on the home screen and handles two actions on it. A tap on the card opens
 * the venue detail screen for the stored shop id. A tap on the collect icon adds the venue to the
 * user's favorites or removes it. setData must run first: it fills the child views, records the
 * shop id and the collected state, and installs the collect listener. Only a server answer
 * carrying a data field flips that state, swaps the icon and broadcasts the change, and the icon
 * stays unclickable while a request is pending.
 */
package com.mitanor.coolplay.main.home;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.minevex.gloable.Cast;
import com.minevex.gloable.CornApplication;
import com.minevex.module.domain.TopShopInfo;
import com.minevex.util.NetworkUtils;
import com.minevex.util.PFUtils;
import com.minevex.util.SPUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.UIHelper;
import com.minevex.util.UrlUtil;
import com.minevex.util.UserInfoUtil;
import com.minevex.view.viewimpl.activity.VenueDetailActivity;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.http.CornStringRequest;
import com.mitanor.coolplay.base.http.HttpManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeDiscoveryView extends FrameLayout implements View.OnClickListener {
	private ImageView mSceneShow;
	private ImageView mCollect;
	private ImageView mSHop;
	private TextView mTvCategory;
	private TextView mTvPlace;
	private TextView mTvName;
	private TextView mGrade;
	private TextView mEveryConsume;
	/**
	 * Current collected state, first taken from setData. On a collect tap it decides whether
	 * RemoveUserFavorite or AddUserFavorite runs. A request only changes it when its response is
	 * handled successfully.
	 */
	private boolean initCollect;
	private boolean isClick;
	private int id;
	private String scenePlace;
	/**
	 * getl computes a shop distance only while this is non-null.
	 */
	private TopShopInfo mShopInfo;
	private Context context;
	/**
	 * Filled by getl from a cached GPS or network fix. Both stay 0 until a fix is found.
	 */
	private double latitude = 0;
	private double longitude = 0;

	/**
	 * Only calls super, so the child views stay unset. setData dereferences them, so it needs an
	 * instance built with the one-argument constructor.
	 */
	public HomeDiscoveryView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public HomeDiscoveryView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		// Makes the whole card clickable and routes the tap to onClick below, which opens the
		// detail screen.
		setOnClickListener(this);
		// With attachToRoot set to true, the layout is added to this frame and the returned view
		// is the frame itself, so the lookups below search the inflated children.
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.view_discovery_show, this, true);
		mSceneShow = (ImageView) view.findViewById(R.id.iv_scene_show);
		mCollect = (ImageView) view.findViewById(R.id.iv_collect);
		mSHop = (ImageView) view.findViewById(R.id.iv_shop);
		mEveryConsume = (TextView) view.findViewById(R.id.tv_everyconsume);
		mTvCategory = (TextView) view.findViewById(R.id.tv_category);
		mTvPlace = (TextView) view.findViewById(R.id.tv_address);
		mTvName = (TextView) view.findViewById(R.id.tv_name);
		mGrade = (TextView) view.findViewById(R.id.tv_grade);
	}

	/**
	 * Each call overwrites the displayed fields, the shop id and the collected state, and installs
	 * a new listener on the collect icon that replaces any earlier one.
	 */
	public void setData(TopShopInfo mListInfo, String name, String category,
			String ScenePlace, String EveryConsume, String Grade, String url,
			boolean isCollect, int shopId) {
		scenePlace = ScenePlace;
		mTvName.setText(name);
		mTvCategory.setText(category);
		mTvPlace.setText(ScenePlace);
		initCollect = isCollect;
		ImageLoader.getInstance().displayImage(url, mSceneShow,
				CornApplication.options);
		id = shopId;
		mEveryConsume.setText(EveryConsume);
		mGrade.setText(Grade);
		// The icon reflects the collected state passed in: the highlighted drawable when
		// collected, the plain one otherwise.
		if (isCollect) {
			mCollect.setImageDrawable(getResources().getDrawable(
					R.drawable.mine_collect_isclick));
			isClick = false;
		} else {
			mCollect.setImageDrawable(getResources().getDrawable(
					R.drawable.home_collect));
			isClick = true;
		}

		// Refreshes the location fields on every bind.
		getl();

		mCollect.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A user who is not logged in gets the shop id saved through SPUtils and is sent
				// to the login screen, and no request is sent.
				boolean isLogin = PFUtils.getPrefBoolean(getContext(), "is_login", false);
				if (!isLogin) {
					SPUtils.getInstance().setTempCollect(
							String.valueOf(shopId));
					UIHelper.loginPager(getContext());
				} else {
					boolean checkNet = NetworkUtils.isAvailable(getContext());
					if (checkNet) {
						// The icon is disabled until the request's success or error callback runs,
						// so repeated taps cannot send overlapping requests.
						mCollect.setClickable(false);
						// A venue already collected is removed. Otherwise it is added.
						if (initCollect) {
							RemoveUserFavorite(id);
						} else {
							AddUserFavorite(id);
						}
					} else {
						ToastUtil.showMiddleToast(getContext(),
								R.string.def_no_network);
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		boolean checkNet = NetworkUtils.isAvailable(getContext());
		if (checkNet) {
			Context context = v.getContext();
			Bundle budle = new Bundle();
			budle.putInt("shopId", id);
			Intent intent = new Intent(context, VenueDetailActivity.class);
			intent.putExtras(budle);
			// Starting an activity from a context that may not be an Activity requires
			// FLAG_ACTIVITY_NEW_TASK.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			ToastUtil.showMiddleToast(getContext(), R.string.def_no_network);
		}
	}

	/**
	 * Sends the add-favorite request for the given venue through the shared HttpManager queue. The
	 * response callbacks update the icon, the state and the broadcasts.
	 */
	public void AddUserFavorite(final int id) {
		String url = UrlUtil.AddFavorite(id);
		Map<String, String> params = new HashMap<String, String>();
		JSONObject json = new JSONObject();
		try {
			json.put("session_token", UserInfoUtil.getInstance().GetUserToken());
			json.put("sign", "YOUR_API_SIGN");
			json.put("timestamp", "1433092231000");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The request carries a single form field, signature, whose value is the JSON text holding
		// the session token, sign and timestamp.
		params.put("signature", json.toString());
		CornStringRequest jsonRequest = new CornStringRequest(1, url,
				params, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						try {
							// getString throws when the key is missing, so the updates below run
							// only for a JSON response that has a data field.
							String data = new JSONObject(response)
									.getString("data");
							// The collect count updates where this broadcast is heard.
							getContext().sendBroadcast(new Intent(Cast.CAST_USER_COLLECT_UPDATE));
							mCollect.setImageDrawable(getResources()
									.getDrawable(R.drawable.mine_collect_isclick));
							ToastUtil.showMiddleToast(getContext(),
									R.string.def_collect);
							// Marks the venue as collected, so the next tap on the icon removes
							// it.
							initCollect = true;
							// Broadcasts the venue id with isCollect set to true, so receivers of
							// this action can update their own display of the venue.
							Intent removeCast = new Intent();
							removeCast.setAction("com.minevex.cast_detail");
							removeCast.putExtra("venueId", id);
							removeCast.putExtra("isCollect", true);
							getContext().sendBroadcast(removeCast);
							mCollect.setClickable(true);
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ToastUtil.showMiddleToast(getContext(),
								R.string.def_collect_eorror);
						// On a failed request the icon and initCollect are left unchanged, and
						// only clicking is re-enabled.
						mCollect.setClickable(true);
					}
				});
		HttpManager.getGlobalInstance().addRequest(jsonRequest);
	}

	/**
	 * Mirror of AddUserFavorite. It uses the delete URL, restores the plain icon, sets initCollect
	 * to false and broadcasts isCollect as false.
	 */
	public void RemoveUserFavorite(final int id) {
		String url = UrlUtil.DeleteAFavorite(id);
		Map<String, String> params = new HashMap<String, String>();
		JSONObject json = new JSONObject();
		try {
			json.put("session_token", UserInfoUtil.getInstance().GetUserToken());
			json.put("sign", "YOUR_API_SIGN");
			json.put("timestamp", "1433092231000");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("signature", json.toString());
		CornStringRequest jsonRequest = new CornStringRequest(1, url,
				params, new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						try {
							String data = new JSONObject(response)
									.getString("data");
							// The collect count updates where this broadcast is heard.
							getContext().sendBroadcast(new Intent(Cast.CAST_USER_COLLECT_UPDATE));
							mCollect.setImageDrawable(getResources()
									.getDrawable(R.drawable.home_collect));
							ToastUtil.showMiddleToast(getContext(),
									R.string.def_collect_cancel);
							// After a successful removal the next tap adds the venue again.
							initCollect = false;
							Intent removeCast = new Intent();
							removeCast.setAction("com.minevex.cast_detail");
							removeCast.putExtra("venueId", id);
							removeCast.putExtra("isCollect", false);
							getContext().sendBroadcast(removeCast);
							mCollect.setClickable(true);
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ToastUtil.showMiddleToast(getContext(),
								R.string.def_collect_eorror);
						mCollect.setClickable(true);
					}
				});
		HttpManager.getGlobalInstance().addRequest(jsonRequest);
	}

	/**
	 * Reads a cached location and stores it in the latitude and longitude fields. It does nothing
	 * when the GPS provider is disabled.
	 */
	public void getl() {
		// Acquire a reference to the system Location Manager
		LocationManager locationManager = (LocationManager) getContext()
				.getSystemService(Context.LOCATION_SERVICE);

		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			// Use GPS to find location
			LocationListener locationListener = null;
			Location location = locationManager
					.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			// A distance is computed only when a GPS fix exists and mShopInfo is set. Otherwise
			// the network-provider path below runs instead.
			if (location != null && mShopInfo != null) {
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				Log.e("Map", "Location changed : Lat: " + location.getLatitude()
						+ " Lng: " + location.getLongitude());
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				LatLng locationLL = new LatLng(latitude, longitude);
				LatLng ShopLL = new LatLng(mShopInfo.getLatitude(),
						mShopInfo.getLongitude());
				// DistanceUtil returns metres, and dividing by 1000 gives kilometres. For example,
				// 2345.6 m becomes 2.3456, which the ###.00 pattern formats as "2.35km". Under 1
				// km there is no leading zero, so 500 m gives ".50km".
				Double dis = DistanceUtil.getDistance(locationLL, ShopLL) / 1000;
				DecimalFormat df = new DecimalFormat("###.00");
				String formatDis = df.format(dis) + "km";
				System.out.println(df.format(dis));
				// The formatted distance is only logged, not shown in any view.
				Logger.d("当前距离：" + formatDis);
			} else {
				// Listener for network location updates; it ignores the callbacks
				locationListener = new LocationListener() {
					@Override
					public void onLocationChanged(Location location) {
					}

					public void onStatusChanged(String provider, int status,
							Bundle extras) {
					}

					public void onProviderEnabled(String provider) {
					}

					public void onProviderDisabled(String provider) {
					}
				};

				// Register the listener with the Location Manager to receive
				// location updates
				locationManager.requestLocationUpdates(
						LocationManager.NETWORK_PROVIDER, 1000, 0,
						locationListener);
				Location location1 = locationManager
						.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				locationManager.removeUpdates(locationListener);

				// When no network fix is cached, the fields keep their previous values.
				if (location1 != null) {
					latitude = location1.getLatitude();
					longitude = location1.getLongitude();

				}
			}
		}
	}
}
