/*
 * Sets up a pull-to-refresh frame with the main background, a classic header, a minimum loading
 * time of 1000 ms and a 300 ms header close. It then fires one refresh about 100 ms later through
 * the handler the caller passes in.
 */
package com.minevex.view.manager;

import android.content.Context;

import com.mitanor.coolplay.R;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class PreLoadingManager {
	
	Context context;
	public PreLoadingManager (Context context) {
		this.context = context;
	}
	
	public void manager(final PtrFrameLayout frame, PtrHandler ptrHandler) {
		frame.setBackgroundResource(R.color.main_bg);
		initContainer(frame, ptrHandler);
	}
	
	private void initContainer(final PtrFrameLayout frame, PtrHandler ptrHandler){		
		frame.setLoadingMinTime(1000);
		frame.setDurationToCloseHeader(300);
		PtrClassicDefaultHeader mPtrClassicHeader = new PtrClassicDefaultHeader(context);
		frame.setHeaderView(mPtrClassicHeader);
		// The header is also added as a UI handler, so it receives the frame's pull and refresh
		// state as well as being placed as the header view.
		frame.addPtrUIHandler(mPtrClassicHeader);
		// start the first refresh shortly after setup
		frame.postDelayed(() -> frame.autoRefresh(false), 100);
		// The handler is set after the refresh is posted, but the posted task runs about 100 ms
		// later, so the handler is already in place when autoRefresh fires.
		frame.setPtrHandler(ptrHandler);
	}
	
}
