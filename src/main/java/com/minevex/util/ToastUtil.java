/*
 * Shows short toasts, either with the platform's default toast view or with the custom view_toast
 * layout, whose tv_toast text and optional iv_toast icon form the message.
 */
package com.minevex.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mitanor.coolplay.R;

public class ToastUtil {
	public static void showMiddleToast(Context ctx,int id) {
        // id must be a string resource id; its text is resolved before the toast is built.
        String content =ctx.getResources().getString(id);
		Toast toast = Toast.makeText(ctx, content, Toast.LENGTH_SHORT);
		toast.show();
	}
	
	/**
	 * 弹出toast
	 */
	public static void buildToast(Context context,String content){
		Toast toast = new Toast(context);
		// Each call inflates a fresh layout, so no two toasts share a view.
		View view_toast = View.inflate(context, R.layout.view_toast, null);
		TextView tv_toast = (TextView)view_toast.findViewById(R.id.tv_toast);
		tv_toast.setText(content);
		toast.setView(view_toast);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}
	
	/**
	 * 弹出toast,子线程调用
	 */
	public static void buildToastWorkThread(final Context context , final String content){
		
		((Activity)context).runOnUiThread(
				new Runnable() {
					@Override
					public void run() {
						// context must be an Activity, because it is cast to reach runOnUiThread.
						// buildToast then runs on the UI thread even when the caller is a worker
						// thread.
						buildToast(context, content);
					}
				}
		);
	}
	
	/**
	 * 弹出toast，没有icon图标
	 */
	public static void buildToastNoIcon(Context context,String content){
		Toast toast = new Toast(context);
		View view_toast = View.inflate(context, R.layout.view_toast, null);
		TextView tv_toast = (TextView)view_toast.findViewById(R.id.tv_toast);
		ImageView iv_toast = (ImageView)view_toast.findViewById(R.id.iv_toast);
		// GONE also drops the icon's space from the layout, leaving only the text.
		iv_toast.setVisibility(View.GONE);
		tv_toast.setText(content);
		toast.setView(view_toast);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

}
