/*
 * Starts VideoActivity with a bundle whose "video" entry is null, after showing a text view, but
 * only when LibsChecker.checkVitamioLibs reports the Vitamio libraries ready.
 */
package com.minevex.view.viewimpl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import io.vov.vitamio.LibsChecker;

/**
 * 检查播放库，并转发到视频播放页
 */
public class VideoHelperActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(LibsChecker.checkVitamioLibs(this)) {
			TextView tv = new TextView(this);
			tv.setText("sssssssssssss");
			// Stretches each glyph ten times horizontally.
			tv.setTextScaleX(10);
			setContentView(tv);
			
			Intent intent = new Intent();
			intent.setClass(VideoHelperActivity.this, VideoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("video", null);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

}
