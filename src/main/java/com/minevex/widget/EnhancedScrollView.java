package com.minevex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll container of the video list (activity_video_list): a plain ScrollView.
 */
public class EnhancedScrollView extends ScrollView {

	/**
	 * The constructors mirror ScrollView's, so layouts can inflate it with or without a default
	 * style.
	 */
	public EnhancedScrollView(Context context) {
		super(context);
	}

	public EnhancedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EnhancedScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
