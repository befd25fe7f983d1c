/*
 * Settings tab: a PullZoomListView with four fixed Setting rows and a header image. It refreshes
 * user info on creation when the is_login preference is true, and again on every resume. The
 * public methods forward to the list view: updateInfo and showAlert do nothing before the view
 * exists, while logout requires it. show and hide bracket analytics page timing and are not tied
 * to the fragment's own lifecycle methods.
 */
package com.minevex.view.viewimpl.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.module.domain.Setting;
import com.minevex.util.PFUtils;
import com.minevex.util.UIHelper;
import com.minevex.view.adapter.SettingAdapter;
import com.minevex.view.widget.PullZoomListView;
import com.mitanor.coolplay.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SettingFragment extends Fragment{

	private PullZoomListView mListView;
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view_me = inflater.inflate(R.layout.fragment_me, container, false);
		mListView = (PullZoomListView) view_me.findViewById(R.id.id_list_view);
		// A null divider with zero height removes the separators between rows.
		mListView.setDivider(null);
		mListView.setDividerHeight(0);
		List<Setting> list = new ArrayList<Setting>();
		// The second Setting argument runs 0, 1, 3, 2 down the list, so it is not the row
		// position; only the first row carries text in the third argument.
		list.add(new Setting("联系客服",0,"400-000-0000"));
		list.add(new Setting("意见反馈",1,""));
		list.add(new Setting("分享应用",3,""));
		list.add(new Setting("系统设置",2,""));
		SettingAdapter adapter = new SettingAdapter(getActivity(),list);
		mListView.setAdapter(adapter);
		mListView.getHeaderImageView().setImageResource(R.drawable.setting_bg);
		mListView.setOnRefreshListener(new PullZoomListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
			}
		});
		// is_login is the preference that the registration step sets to true after a successful
		// login.
		boolean isLogin = PFUtils.getPrefBoolean(CornApplication.getInstance(), "is_login", false);
		if (isLogin) {
			mListView.updateInfo();
		}
		return view_me;
	}
	
	public void couponPage(){
		UIHelper.couponsPage(getActivity());
	}
	
	public void updateInfo() {
		if (mListView != null) {
			mListView.updateInfo();
		}
	}
	
	public void showAlert(boolean flag){
		if (mListView != null) {
			mListView.showAlert(flag);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (mListView != null) {
			mListView.updateInfo();
		}
	}
	
	public void logout() {
		// mListView is used without a null check, so this must not be called before onCreateView.
		mListView.logout();
	}

	public void show() {
		// show and hide are expected to be called in pairs so that every onPageStart is matched by
		// onPageEnd.
		Log.d("UM", "CW-show:" + getClass().getSimpleName());
		MobclickAgent.onEvent(getActivity(), UMtag.setting_page);
		MobclickAgent.onPageStart(UMtag.setting_page);
	}

	public void hide() {
		Log.d("UM", "CW-hide:" + getClass().getSimpleName());
		MobclickAgent.onPageEnd(UMtag.setting_page);
	}
}
