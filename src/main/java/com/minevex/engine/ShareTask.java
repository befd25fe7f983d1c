/*
 * Fetches share information synchronously and sends it to the Handler as a ShareInfo with what 0.
 * An empty response body, or a result whose ret is not 0, instead shows the no-network toast on
 * the UI thread, and the handler gets nothing. The context must be an Activity for that cast.
 */
package com.minevex.engine;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.minevex.module.domain.ResultObject;
import com.minevex.module.domain.ShareInfo;
import com.minevex.util.GsonBuilder;
import com.minevex.util.NetUtil;
import com.minevex.util.ToastUtil;
import com.mitanor.coolplay.R;
import com.minevex.util.UrlUtil;
import com.minevex.util.StringUtils;
import com.google.gson.Gson;

public class ShareTask extends AsyncTask<Void, Void, Void>{
	private Context context;
	private Handler handler;
	
	public ShareTask(Handler handler, Context context) {
		this.handler = handler;
		this.context = context;
	}
	
	@Override
	protected Void doInBackground(Void... arg0) {
		Message message = new Message();
		String url = UrlUtil.getShareInfoUrl();
		String orginal = NetUtil.getFromServer(url);
		if (StringUtils.isEmpty(orginal)) {
			message.what = 1;
			((Activity)context).runOnUiThread(new Runnable() {
				public void run() {
					//更新UI
					ToastUtil.buildToast(context,context.getResources().getString(R.string.def_no_network));
				}
			});
		}else{
			ResultObject result = GsonBuilder.buildObject(orginal);
			if (result != null && result.ret==0) {
				message.what = 0;
				Gson gson = new Gson();
				// result.data is turned back into its string form and decoded by Gson. A payload
				// that does not match ShareInfo throws out of doInBackground, since nothing here
				// catches it.
				ShareInfo shareInfo = gson.fromJson(result.data.toString(),ShareInfo.class);
				message.obj = shareInfo;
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
