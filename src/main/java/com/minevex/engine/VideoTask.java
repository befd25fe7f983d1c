/*
 * Fetches one video's detail by resourceId in the background. On success it starts a cover-image
 * load and sends the parsed VideoDetail to the caller's Handler as message what 0. An empty
 * response sets what 1 and a non-success result sets what 2; both only post the no-network toast
 * on the UI thread.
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
import com.minevex.gloable.CornApplication;
import com.minevex.util.UrlUtil;
import com.minevex.util.StringUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

public class VideoTask extends AsyncTask<Void, Void, Void> {
	private Handler handler;
	private int resourceId;
	private Context context;

	public VideoTask(Context context, Handler handler, int resourceId) {
		this.handler = handler;
		this.resourceId = resourceId;
		this.context = context;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		Message message = new Message();

		// resourceId is the only input and selects the detail URL.
		String url = UrlUtil.getVideoDetailUrl(resourceId);

		String orginal = NetUtil.getFromServer(url);
		// service error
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
			// buildObject解析得到数据存于result中
			if (result != null && result.ret == 0) {
				// data is serialized back to a string and parsed again by Gson into a VideoDetail.
				message.what = 0;
				Gson gson = new Gson();
				VideoDetail videoResult = gson.fromJson(result.data.toString(),
						VideoDetail.class);
				// Starts loading the cover through ImageLoader with the shared options, without
				// blocking the message send below.
				ImageLoader.getInstance().loadImage(videoResult.coverImgUrl, CornApplication.options, null);
				message.obj = videoResult;
				handler.sendMessage(message);
			} else {
				// A parsed but unsuccessful result, or a body that cannot be parsed, lands here
				// and only shows the toast.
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
