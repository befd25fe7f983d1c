/*
 * Registers each activity with the application object on creation and hands it to the
 * application's finishActivity when it is destroyed.
 */
package com.mitanor.coolplay.main;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.minevex.gloable.CornApplication;

public class BaseActivity extends FragmentActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CornApplication.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CornApplication.getInstance().finishActivity(this);
	}

}
