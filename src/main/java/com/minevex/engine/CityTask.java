/*
 * Downloads the city list synchronously on the background thread and delivers it to the Handler as
 * a List<City> with what 0. NetUtil.getFromServer returns the raw body. An empty body, or a parsed
 * result whose ret is not 0, shows the no-network toast on the UI thread, and the handler receives
 * nothing in those cases. The context must be an Activity, because it is cast to one for
 * runOnUiThread.
 */
package com.minevex.engine;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.minevex.module.domain.City;
import com.minevex.module.domain.ResultArray;
import com.minevex.util.GsonBuilder;
import com.minevex.util.NetUtil;
import com.minevex.util.ToastUtil;
import com.mitanor.coolplay.R;
import com.minevex.util.UrlUtil;
import com.minevex.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CityTask extends AsyncTask<Void, Void, Void> {
	private Context context;
	private Handler handler;

	public CityTask(Handler handler, Context context) {
		this.handler = handler;
		this.context = context;
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		Message message = new Message();
		String url = UrlUtil.getAllCities2();
		String orginal = NetUtil.getFromServer(url);
		if (StringUtils.isEmpty(orginal)) {
			message.what = 1;
			((Activity) context).runOnUiThread(new Runnable() {
				public void run() {
					// 更新UI
					ToastUtil.buildToast(
							context,
							context.getResources().getString(
									R.string.def_no_network));
				}
			});
		} else {
			ResultArray result = GsonBuilder.buildArray(orginal);
			// ret 0 marks success. result.data is turned back into a JSON string and decoded again
			// by Gson into the typed list, using a TypeToken so the element type survives erasure.
			if (result != null && result.ret==0) {
				message.what = 0;
				Gson gson = new Gson();
				List<City> cityList = gson.fromJson(result.data.toString(),
						new TypeToken<List<City>>() {
						}.getType());
				message.obj =cityList ;
				handler.sendMessage(message);
			} else {
				
				message.what = 2;
				((Activity) context).runOnUiThread(new Runnable() {
					public void run() {
						// 更新UI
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
