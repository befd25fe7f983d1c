/*
 * Chooses one of three server requests by the first task parameter and hands the parsed results to
 * a Handler. Code 100 fetches banners. Codes 101 and 102 fetch venue pages for the cityId and page
 * fixed at construction, and 102 also preloads cover images. Success messages carry the list in
 * obj, with what set to 0, 3 or 4. Failures show a no-network toast on the UI thread, so context
 * must be an Activity, and results need a constructor that sets the handler.
 */
package com.minevex.engine;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.minevex.module.domain.Banner;
import com.minevex.module.domain.ResultArray;
import com.minevex.module.domain.ResultObject;
import com.minevex.util.GsonBuilder;
import com.minevex.util.NetUtil;
import com.minevex.util.PFUtils;
import com.minevex.util.ToastUtil;
import com.mitanor.coolplay.R;
import com.minevex.gloable.CornApplication;
import com.minevex.util.UrlUtil;
import com.minevex.module.domain.TopShopInfo;
import com.minevex.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.vov.utils.Log;

import java.util.List;

import org.json.JSONObject;

public class BannerTask extends BaseTask {

	/**
	 * Receives the result messages; only the two-argument and four-argument constructors set it.
	 */
	private Handler handler;
	private int cityId;// 城市代号
	/**
	 * Sent as pageNumber; stays 0 unless the four-argument constructor is used.
	 */
	private int page;

	public BannerTask(Context context) {
		super(context);
	}

	public BannerTask(Context context, Handler handler) {
		super(context);
		this.handler = handler;
	}

	public BannerTask(Context context, Handler handler, int cityId, int page) {
		super(context);
		this.handler = handler;
		this.cityId = cityId;
		this.page = page;
	}

	/**
	 * BaseTask calls this only after its network check passes. params[0] picks the request and
	 * unknown codes do nothing. Calling execute with no arguments fails on params[0].
	 */
	@Override
	public void doInSubBackground(Integer... params) {
		int flag = params[0];
		switch (flag) {
		case 100:
			loadBanner();
			break;
		case 101:
			loadVenue(cityId, page);
			break;
		case 102:
			loadMore(cityId, page);
			break;
		default:
			break;
		}
	}

	/**
	 * Fetches another page of venues and sends it as what 4 after queueing each cover image in the
	 * image loader.
	 */
	private void loadMore(int cityId, int page) {
		Message message = new Message();
		JSONObject paraJson = new JSONObject();
		try {
			paraJson.put("pageNumber", page);
			// Android's JSONObject removes a key put with null, so no categoryId is sent and no
			// category filter applies.
			paraJson.put("categoryId", null);
			paraJson.put("cityId", cityId);
			// Coordinates are stored as strings, and "0" is the default when none were ever saved.
			String lat = PFUtils.getPrefString(context,"loc_latitude", "0");
			String log = PFUtils.getPrefString(context,"loc_Longitude", "0");
			// Location is added only when both values differ from "0" and "0.0". For example, lat
			// "31.2" with lng "0.0" sends neither. A non-numeric string throws, the catch below
			// handles it, and the earlier keys stay in place.
			if (!lat.equals("0.0") && !log.equals("0.0") && !lat.equals("0") && !log.equals("0")) {
				paraJson.put("longitude", Double.parseDouble(log));
				paraJson.put("latitude", Double.parseDouble(lat));
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		String url = UrlUtil.getVenueUrl(paraJson);
		String orginal = NetUtil.getFromServer(url);
		if (StringUtils.isEmpty(orginal)) {
			message.what = 1;
			((Activity) context).runOnUiThread(new Runnable() {
				public void run() {
					ToastUtil.buildToast(context, context.getResources().getString(R.string.def_no_network));
				}
			});
		} else {
			ResultObject result = GsonBuilder.buildObject(orginal);
			if (result != null && result.ret == 0) {
				message.what = 4;
				Gson gson = new Gson();
				// Expects data to be an object holding a "list" array of venues.
				String listStr = result.data.get("list").toString();
				List<TopShopInfo> venueList = gson.fromJson(listStr, new TypeToken<List<TopShopInfo>>() {}.getType());
				message.obj = venueList;

				//预加载
				for (TopShopInfo venue : venueList) {
					ImageLoader.getInstance().loadImage(venue.coverImage, CornApplication.options, null);
					Log.d("ULoader", "venue.coverImage");
				}
				handler.sendMessage(message);
			} else {
				message.what = 2;
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						ToastUtil.buildToast(context, context.getResources().getString(R.string.def_no_network));
					}
				});
			}
		}
	}

	/**
	 * Same request and parameters as loadMore, but it sends what 3 and does no image preloading.
	 */
	private void loadVenue(int cityId, int page) {
		// Message.obtain takes a message from the platform pool instead of allocating a new one.
		Message message = Message.obtain();
		JSONObject paraJson = new JSONObject();
		try {
			paraJson.put("pageNumber", page);
			paraJson.put("categoryId", null);
			paraJson.put("cityId", cityId);
			String lat = PFUtils.getPrefString(context,"loc_latitude", "0");
			String log = PFUtils.getPrefString(context,"loc_Longitude", "0");
			if (!lat.equals("0.0") && !log.equals("0.0") && !lat.equals("0") && !log.equals("0")) {
				paraJson.put("longitude", Double.parseDouble(log));
				paraJson.put("latitude", Double.parseDouble(lat));
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		String url = UrlUtil.getVenueUrl(paraJson);
		String orginal = NetUtil.getFromServer(url);
		if (StringUtils.isEmpty(orginal)) {
			message.what = 1;
			((Activity) context).runOnUiThread(new Runnable() {
				public void run() {
					ToastUtil.buildToast(context, context.getResources().getString(R.string.def_no_network));
				}
			});
		} else {
			ResultObject result = GsonBuilder.buildObject(orginal);
			if (result != null && result.ret == 0) {
				message.what = 3;
				Gson gson = new Gson();
				// Expects data to be an object holding a "list" array of venues.
				JsonElement jsonElement = result.data.get("list");
				String listStr = jsonElement.toString();
				List<TopShopInfo> venueList = gson.fromJson(listStr, new TypeToken<List<TopShopInfo>>() {}.getType());
				message.obj = venueList;
				handler.sendMessage(message);
			} else {
				message.what = 2;
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						ToastUtil.buildToast(context, context.getResources().getString(R.string.def_no_network));
					}
				});
			}
		}
	}

	/**
	 * Fetches the banner list and sends it as what 0; this request uses no city or page.
	 */
	private void loadBanner() {
		Message message = Message.obtain();
		String url = UrlUtil.getBannerUrl();
		String orginal = NetUtil.getFromServer(url);
		if (StringUtils.isEmpty(orginal)) {
			message.what = 1;
			((Activity) context).runOnUiThread(new Runnable() {
				public void run() {
					ToastUtil.buildToast(context, context.getResources().getString(R.string.def_no_network));
				}
			});
		} else {
			
			// The banner reply's data is a JSON array, unlike the venue replies, which wrap the
			// list in an object.
			ResultArray result = GsonBuilder.buildArray(orginal);
			if (result != null && result.ret == 0) {
				message.what = 0;
				Gson gson = new Gson();
				List<Banner> bannerList = gson.fromJson(result.data.toString(), new TypeToken<List<Banner>>() {}.getType());
				message.obj = bannerList;
				handler.sendMessage(message);
			} else {
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						ToastUtil.buildToast(context, context.getResources().getString(R.string.def_no_network));
					}
				});
			}
		}
	}
}
