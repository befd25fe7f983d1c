/*
 * Base FragmentActivity whose onCreate only passes the saved state to the superclass, adding
 * nothing else.
 */
package com.mitanor.coolplay.main;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class BaseFragmentActivity extends FragmentActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
