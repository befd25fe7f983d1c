/*
 * Scales a 0 to 100 percent onto the music stream's volume range through the system AudioManager,
 * using the maximum read once in the constructor.
 */
package com.example.widget;

import android.app.Activity;
import android.app.Service;
import android.media.AudioManager;
import android.util.Log;

public class ControlerManager {
	private static final String TAG="ControlerManager";
	
	private Activity activity;
	private AudioManager audioManager;
	/**
	 * Maximum for STREAM_MUSIC; setVolume uses integer math, so a maximum of 15 at 50 percent sets
	 * 15*50/100 = 7.
	 */
	private int streamMaxVolume;
	
	public ControlerManager(Activity activity) {
		this.activity = activity;
		//实例化  
        audioManager = (AudioManager) activity.getSystemService(Service.AUDIO_SERVICE);  
		// 获取最大音量  
        streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); 
        Log.d(TAG, "最大音量："+streamMaxVolume);
	}
	
	/**
	 * 设置音量
	 */
	public void setVolume(int percent){
		
		//换算成系统实际的音量
		int value=streamMaxVolume*percent/100;
		// 获取当前音量  
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC); 
        // The current level is only logged; the new level replaces it outright.
        Log.d(TAG, "当前音量："+streamVolume);
		//调整音量 
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,value,AudioManager.FLAG_VIBRATE);
	}

}
