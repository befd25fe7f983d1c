/*
 * Lists the three rows of the profile screen, each with a label resource, the activity a tap
 * opens, and a mutable display text shared by every screen that uses the constant.
 */
package com.mitanor.coolplay.main.mine;

import android.app.Activity;

import com.mitanor.coolplay.R;

public enum PersonalCenterItem {
	NICKNAME(R.string.nickname,PersonalNicknameActivity.class),
	SEX(R.string.gender,PersonalSexActivity.class),
	AGE(R.string.age,PersonalAgeActivity.class);
	
	private int mTextResId;
	private String mAddiInfo;
	private Class<? extends Activity> mJumpClass;
	PersonalCenterItem(int textResId,Class<? extends Activity> cl){
		this.mTextResId=textResId;
		this.mJumpClass=cl;
	}
	public int getTextResId(){
		return mTextResId;
	}
	public String getAddiInfo(){
		return mAddiInfo;
	}
	public void setAddiInfo(String addiInfo){
		mAddiInfo=addiInfo;
	}
	public Class<? extends Activity> getJumpClass(){
		return mJumpClass;
	}
	
	/**
	 * Resets every row's display text to null.
	 */
	public static void clean(){
		PersonalCenterItem[] items = values();
		for(PersonalCenterItem item : items){
			item.setAddiInfo(null);
		}
	}
}
