/*
 * Loads recommended shops for a set of shop ids in the background and reports each outcome as a
 * broadcast with action Cast.CAST_LOAD_RECOMMEND and an int flag extra. The flag is 6 when no ids
 * were given, 1 when the fetch returned nothing, and 2 when the response is not a success. On
 * success the flag is 5 and the parsed TopShopInfo list is attached under list. Cover images are
 * requested from ImageLoader before the success broadcast.
 */
package com.minevex.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Parcelable;

import com.minevex.constant.Cast;
import com.minevex.domain.ResultArray;
import com.minevex.util.GsonBuilder;
import com.minevex.util.NetUtil;
import com.minevex.util.ToastUtil;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CornApplication;
import com.mitanor.coolplay.base.UrlUtil;
import com.mitanor.coolplay.json.info.TopShopInfo;
import com.mitanor.coolplay.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class VideoRecommendTask extends AsyncTask<Void, Void, Void> {
	private Context context;
	private int[] shopIds;

	public VideoRecommendTask(Context context, int... shopIds) {
		this.shopIds = shopIds;
		this.context = context;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		Intent recommendCast = new Intent();
		recommendCast.setAction(Cast.CAST_LOAD_RECOMMEND);
		List<Integer> idList = new ArrayList<Integer>();
		for (Integer id : shopIds) {
			idList.add(id);
		}
		// With no ids no request is made, and receivers get flag 6 straight away.
		if (shopIds.length == 0) {
			recommendCast.putExtra("flag",6);
			context.sendBroadcast(recommendCast);
		} else {
			// List.toString formats the boxed ids as the URL parameter; ids 3 and 7 become [3, 7].
			String param = idList.toString();
			String url = UrlUtil.getVideoRecommendListUrl(param);
			String orginal = NetUtil.getFromServer(url);
			// service error
			if (StringUtils.isEmpty(orginal)) {
				((Activity) context).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						ToastUtil.buildToast(
								context,
								context.getResources().getString(
										R.string.def_no_network));
					}
				});
				// An empty response still broadcasts, with flag 1, after posting the toast.
				recommendCast.putExtra("flag",1);
				context.sendBroadcast(recommendCast);
			} else {
				ResultArray result = GsonBuilder.buildArray(orginal);
				if (result != null && result.ret == 0) {
					JsonElement jsonElement = result.data;
					Gson gson = new Gson();

					List<TopShopInfo> tempList = gson.fromJson(
							jsonElement.toString(),
							new TypeToken<List<TopShopInfo>>() {
							}.getType());

					// loadImage with a null listener only starts fetching each smallCoverImg, and
					// the broadcast below does not wait for it.
					for (TopShopInfo info : tempList) {
						ImageLoader.getInstance().loadImage(
								info.smallCoverImg,
								CornApplication.options,
								null);
					}
					// 发送广播提示加载成功推荐视频表
					recommendCast.putExtra("flag",5);
					// Gson builds an ArrayList for a List target, so the cast holds. Writing the
					// list as parcelables needs each TopShopInfo to implement Parcelable.
					recommendCast.putParcelableArrayListExtra("list",
							(ArrayList<? extends Parcelable>) tempList);
					context.sendBroadcast(recommendCast);
				} else {
					// A parsed but unsuccessful result, or a body that cannot be parsed,
					// broadcasts flag 2 and also shows the toast.
					recommendCast.putExtra("flag",2);
					context.sendBroadcast(recommendCast);
					((Activity) context).runOnUiThread(new Runnable() {

						@Override
						public void run() {
							ToastUtil.buildToast(
									context,
									context.getResources().getString(
											R.string.def_no_network));
						}
					});
				}
			}
		}
		return null;
	}

}
