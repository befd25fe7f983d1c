/*
 * Base for background tasks with Integer parameters: when no network is available it skips the
 * work and shows a toast on the UI thread, otherwise it passes the parameters on to
 * doInSubBackground.
 */
package com.minevex.engine;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.minevex.util.ToastUtil;
import com.mitanor.coolplay.R;
import com.minevex.util.NetworkUtils;

public abstract class BaseTask extends AsyncTask<Integer,Void,Void>{

	public Context context;
	
	public BaseTask(Context context) {
		this.context=context;
	}
	

	@Override
	protected Void doInBackground(Integer... params) {
		if(!NetworkUtils.isAvailable(context)){
			((Activity) context).runOnUiThread(new Runnable() {
				public void run() {
					ToastUtil.buildToast(context, context.getResources().getString(R.string.def_no_network));
				}
			});
		}else{
			doInSubBackground(params);
		}
		return null;
	}
	
	/**
	 * Runs on the background thread with the arguments given to execute; doInBackground returns
	 * null, so the subclass must deliver any results itself.
	 */
	public abstract void doInSubBackground(Integer... params);
}
