/*
 * Background task that initialises an InfoPresenter with two null arguments and passes the
 * device's Umeng push registration id to its updateDeviceToken.
 */
package com.minevex.module.engine;

import android.content.Context;
import android.os.AsyncTask;

import com.minevex.module.presenter.InfoPresenter;
import com.umeng.message.UmengRegistrar;

public class InfoUpdateTask extends AsyncTask<Void, Void, Void>{
	
	private Context context;
	public InfoUpdateTask(Context context){
		this.context=context;
	}
	@Override
	protected Void doInBackground(Void... arg0) {
		InfoPresenter presenter = new InfoPresenter();
		presenter.init(null, null);
		String device_token = UmengRegistrar.getRegistrationId(context);
		presenter.updateDeviceToken(device_token);
		return null;
	}

}
