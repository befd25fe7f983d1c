/*
 * Lists the entries of the settings screen. Each entry pairs a string resource for its label with
 * the Activity class to open, and VERSION opens AboutActivity. Each entry also carries extra text
 * that can be changed, and clean resets it to null on every entry.
 */
package com.mitanor.coolplay.main.mine;

import android.app.Activity;

import com.minevex.view.viewimpl.activity.AboutActivity;
import com.mitanor.coolplay.R;

public enum SettingCenterItem {
	VERSION(R.string.version, AboutActivity.class);
	private int mTextResId;
	/**
	 * Enum constants exist once per process, so this value persists across screens until
	 * setAddiInfo or clean changes it.
	 */
	private String mAddiInfo;
	private Class<? extends Activity> mJumpClass;
	private SettingCenterItem(int textResId, Class<? extends Activity> jumpClass) {
		mTextResId = textResId;
		mJumpClass = jumpClass;
	}
	public int getTextResId() {
		return mTextResId;
	}
	public String getAddiInfo() {
		return mAddiInfo;
	}
	public void setAddiInfo(String addiInfo) {
		mAddiInfo = addiInfo;
	}
	public Class<? extends Activity> getJumpClass() {
		return mJumpClass;
	}
	public static void clean(){
		SettingCenterItem[] array=values();
		for (SettingCenterItem item : array) {
			item.setAddiInfo(null);
		}
	}
}
