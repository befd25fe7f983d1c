/*
 * Fetches one page of videos in the background, optionally filtered by category, and passes the
 * parsed List<VideoDetail> to the caller's Handler. A successful fetch sends message what 7 for a
 * first page and 8 for any later page. On failure what is set to 1 or 2 and a no-network toast is
 * posted on the UI thread, but the handler receives a message only on success.
 */
package com.minevex.engine;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.minevex.module.domain.ResultObject;
import com.minevex.module.domain.VideoDetail;
import com.minevex.util.GsonBuilder;
import com.minevex.util.NetUtil;
import com.minevex.util.ToastUtil;
import com.mitanor.coolplay.R;
import com.minevex.util.UrlUtil;
import com.minevex.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoListTask extends AsyncTask<Void, Void, Void> {
	private Handler handler;
	private Context context;
	private int page;
	private int categoryId = -1;
	private boolean isFirstPage;

	public VideoListTask(Context context, Handler handler, int page,
			int categoryId, boolean isFirstPage) {
		this.handler = handler;
		this.page = page;
		this.categoryId = categoryId;
		this.isFirstPage = isFirstPage;
		this.context = context;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		Message message = new Message();
		JSONObject paraJson = new JSONObject();
		try {
			paraJson.put("pageNumber", page);
			// A categoryId of -1 means no filter, so the parameters then carry only pageNumber.
			if (categoryId != -1) {
				paraJson.put("categoryId", categoryId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = UrlUtil.getVideoListUrl(paraJson);
		String orginal = NetUtil.getFromServer(url);
		if (StringUtils.isEmpty(orginal)) {
			message.what = 1;
			((Activity) context).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					ToastUtil.buildToast(
							context,
							context.getResources().getString(
									R.string.def_no_network));
				}
			});
		} else {
			ResultObject result = GsonBuilder.buildObject(orginal);
			if (result != null && result.ret == 0) {
				// The page's items sit under data.list, and a TypeToken lets Gson build a typed
				// List from them.
				JsonElement jsonElement = result.data.get("list");
				Gson gson = new Gson();
				List<VideoDetail> tempList = gson.fromJson(
						jsonElement.toString(),
						new TypeToken<List<VideoDetail>>() {
						}.getType());

				// isFirstPage only chooses what, so the handler can tell the first page from later
				// ones.
				if (isFirstPage) {
					message.what = 7;
				} else {
					message.what = 8;
				}
				message.obj = tempList;
				handler.sendMessage(message);
			} else {
				message.what = 2;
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
		return null;
	}

}
