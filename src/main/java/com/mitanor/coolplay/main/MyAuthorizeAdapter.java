/*
 * Customises the ShareSDK authorization page, showing the app's name as its title and turning off
 * its pop-up animation.
 */
package com.mitanor.coolplay.main;

import cn.sharesdk.framework.TitleLayout;
import cn.sharesdk.framework.authorize.AuthorizeAdapter;

import com.mitanor.coolplay.R;

public class MyAuthorizeAdapter extends AuthorizeAdapter {

	@Override
	public void onCreate() {
		// 隐藏logo
		hideShareSDKLogo();
		// 设置标题
		TitleLayout layoutTitle = getTitleLayout();
		layoutTitle.getTvTitle().setText(R.string.app_name);
		disablePopUpAnimation();
	}
}
