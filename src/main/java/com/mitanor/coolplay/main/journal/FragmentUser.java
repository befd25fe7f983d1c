/*
 * Shows a journal's author page: setData keeps the avatar URL and name and passes the introduction
 * on as the page text, and onCreateView adds both to what the text page already sets up.
 */
package com.mitanor.coolplay.main.journal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.image.ImageLoader;

/**
 * Author page of a journal: avatar, name and introduction, set by setData before the view is made.
 */
public class FragmentUser extends FragmentText {
	private String mAvatar;
	private String mName;

	/**
	 * Must run before onCreateView, which is the only place these fields are read; the
	 * introduction becomes the parent's text.
	 */
	public void setData(String avatar, String name, String introduction) {
		mAvatar = avatar;
		mName = name;
		setData(introduction);
	}

	@Override
	protected int layout() {
		return R.layout.journal_fragment_user;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The parent inflates layout(), here the author layout, and fills tv_info and the
		// tap-to-close re_main, so this layout needs those ids too.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		((TextView) view.findViewById(R.id.tv_name)).setText(mName);
		ImageLoader imageLoader = ImageLoader.getGlobalInstance();
		imageLoader.displayImage(mAvatar, (ImageView) view.findViewById(R.id.iv_avatar),
				imageLoader.createDefDisplayOptions(), null);
		return view;
	}
}
