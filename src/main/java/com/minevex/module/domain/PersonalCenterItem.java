/*
 * Lists the rows of a personal center screen. Each row holds a string resource id for its label
 * and the activity class it opens. BIND_WECHAT has no target class, so getJumpClass returns null
 * for it and callers must check for that.
 */
package com.minevex.module.domain;

import android.app.Activity;

import com.minevex.view.viewimpl.activity.BindActivity;
import com.minevex.view.viewimpl.activity.PersonalAgeActivity;
import com.minevex.view.viewimpl.activity.PersonalNicknameActivity;
import com.minevex.view.viewimpl.activity.PersonalSexActivity;
import com.minevex.view.viewimpl.activity.VideoActivity;
import com.mitanor.coolplay.R;

public enum PersonalCenterItem {
	NICKNAME(R.string.nickname, PersonalNicknameActivity.class),
	SEX(R.string.gender, PersonalSexActivity.class),
	AGE(R.string.age, PersonalAgeActivity.class),
	BIND_PHONE(R.string.bind_phonenum, BindActivity.class),
	BIND_WECHAT(R.string.bind_wechat, null),
	BIND_PSW(R.string.bind_psw, VideoActivity.class);
	/**
	 * Enum constants exist once per class loader, so mAddiInfo set on a constant is seen by every
	 * user of that constant.
	 */
	private Class<? extends Activity> mJumpClass;
	private int mTextResId;

	/**
	 * Extra text per row; it starts null and stays until set again or reset by clean.
	 */
	private String mAddiInfo;

	PersonalCenterItem(int textResId, Class<? extends Activity> cl) {
		this.mTextResId = textResId;
		mJumpClass = cl;
	}

	public int getTextResId() {
		return mTextResId;
	}

	public String getAddiInfo() {
		return mAddiInfo;
	}

	public void setAddiInfo(String addiInfo) {
		this.mAddiInfo = addiInfo;
	}

	public Class<? extends Activity> getJumpClass() {
		return mJumpClass;
	}

	/**
	 * Resets the extra text of every constant to null, for example to clear one user's values
	 * before showing another's.
	 */
	public static void clean(){
		for (PersonalCenterItem item : values())
			item.setAddiInfo(null);

	}
}
