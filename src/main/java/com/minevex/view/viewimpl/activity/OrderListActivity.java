/*
 * Hosts an OrderFragment inside the ll_order_container view of the activity_my_footprint layout.
 * init creates the fragment and gets the support FragmentManager; bind then adds the fragment in
 * one committed transaction, so bind relies on init having run first.
 */
package com.minevex.view.viewimpl.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import butterknife.ButterKnife;

import com.minevex.gloable.CornApplication;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.minevex.view.viewimpl.fragment.OrderFragment;
import com.mitanor.coolplay.R;

public class OrderListActivity extends BaseActivity {
	private OrderFragment orderFragment;
	

	private FragmentManager manager;
	@Override
	public void onSubCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_footprint);
		ButterKnife.bind(this);
		CornApplication.getInstance().addActivity(this);
	}

	@Override
	public void init() {	
		orderFragment = new OrderFragment();
			
		manager = getSupportFragmentManager();
	}

	@Override
	public void bind() {
		manager.beginTransaction().add(R.id.ll_order_container,orderFragment).commit();
	}

}
