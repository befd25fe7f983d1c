/*
 * Fetches one discovery banner object synchronously, decodes it into a DiscoveryBanner, starts a
 * load of its image and sends it to the Handler with what 9. On failure it follows the same
 * pattern as the other tasks here. An empty body or a non-zero ret shows the no-network toast on
 * the UI thread, through the Activity cast of context, and the handler gets no message.
 */
package com.minevex.engine;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.minevex.module.domain.DiscoveryBanner;
import com.minevex.module.domain.ResultObject;
import com.minevex.util.GsonBuilder;
import com.minevex.util.NetUtil;
import com.minevex.util.ToastUtil;
import com.mitanor.coolplay.R;
import com.minevex.gloable.CornApplication;
import com.minevex.util.UrlUtil;
import com.minevex.util.StringUtils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DiscoveryBannerTask extends AsyncTask<Void, Void, Void>{
	private Context context;
	private Handler handler;
	
	public DiscoveryBannerTask(Handler handler, Context context) {
		this.handler = handler;
		this.context = context;
	}
	
	@Override
	protected Void doInBackground(Void... arg0) {
		Message message = new Message();
		String url = UrlUtil.getDiscoveryBannerUrl();
		String orginal = NetUtil.getFromServer(url);
		if (StringUtils.isEmpty(orginal)) {
			message.what = 1;
			((Activity)context).runOnUiThread(new Runnable() {
				public void run() {
					//更新UI
					ToastUtil.buildToast(context, context.getResources().getString(R.string.def_no_network));
				}
			});
		}else{
			ResultObject result = GsonBuilder.buildObject(orginal);
			if (result != null && result.ret==0) {
				// 9 is the success code for this task, unlike the 0 used by CityTask and
				// ShareTask, so the receiving handler must check for 9.
				message.what = 9;
				Gson gson = new Gson();
				DiscoveryBanner banner = gson.fromJson(result.data.toString(), DiscoveryBanner.class);
				// The image load has no listener and is not awaited; the banner is sent right
				// after it starts.
				ImageLoader.getInstance().loadImage(banner.imageUrl, CornApplication.options, null);
				message.obj = banner;
				handler.sendMessage(message);
			}else{
				message.what = 2;
				((Activity)context).runOnUiThread(new Runnable() {
					public void run() {
						//更新UI
						ToastUtil.buildToast(context, context.getResources().getString(R.string.def_no_network));
					}
				});
			}
		}
		return null;
	}
	
	
}
