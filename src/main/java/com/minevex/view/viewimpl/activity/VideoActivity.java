/*
 * Plays one video full screen in landscape with the Vitamio player and offers a share panel.
 * onCreate checks the Vitamio libraries, reads the source and share details from the intent, binds
 * the views and listeners, and calls startPlay. startPlay sets the source, a fresh MediaController
 * and the orientation. onInfo pauses playback while buffering and restarts it afterwards. The
 * panel appears on completion or through the controller's share button; its three targets go
 * through ShareManager. onResume resumes only on Wi-Fi and otherwise asks the user, while
 * isShareMenuShow and isCompleted decide what the back and close actions do.
 */
package com.minevex.view.viewimpl.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.minevex.gloable.Constant;
import com.minevex.gloable.UMtag;
import com.minevex.util.NetworkUtils;
import com.minevex.view.manager.ShareManager;
import com.mitanor.coolplay.R;
import com.umeng.analytics.MobclickAgent;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

public class VideoActivity extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener,View.OnClickListener {
    private String mPath;
    private String mTitle;
    private VideoView mVideoView;
    private View mVolumeBrightnessLayout;
    private ImageView mOperationBg;
    private AudioManager mAudioManager;
    /** 最大声音 */
    private int mMaxVolume;
    /** 当前声音 */
    private int mVolume = -1;
    /** 当前亮度 */
    private float mBrightness = -1f;
    /** 当前缩放模式 */
    private int mLayout = 3;
    private MediaController mMediaController;
    private View mLoadingView;
    private Handler handler = new Handler();
	/**
	 * Any message hides the volume/brightness overlay; the message contents are ignored.
	 */
	private Handler mDismissHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {	
			mVolumeBrightnessLayout.setVisibility(View.GONE);
		}		
	};
	/**
	 * Set only in onCompletion and never cleared here. Once true, the close button finishes the
	 * activity and share clicks also log end-of-play events.
	 */
	private boolean isCompleted;
	private RelativeLayout rl_video_play_container;//视频播放容器
	private RelativeLayout rl_video_end_share;//播放结束后的分享容器
	private RelativeLayout rl_video_end_cancel;//关闭
	private ImageView iv_video_end_weixin;
	private ImageView iv_video_end_pengyouquan;
	private ImageView iv_video_end_weibo;
	/**
	 * Set true only by the delayed runnable in onClick; onCompletion shows the panel without
	 * setting it.
	 */
	private boolean isShareMenuShow = false;
	private String imageUrl;
	private String shareUrl;
	private String desc;
	private String downUrl;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);       
        // When the check fails, onCreate returns before any view is bound, leaving every view
        // field null. onPause, onDestroy and the Wi-Fi branch of onResume check mVideoView for
        // null.
        if (!LibsChecker.checkVitamioLibs(this))
            return;
        // The "url" extra is required: startPlay calls startsWith on it, which throws for null.
        mPath = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("name");
        imageUrl = getIntent().getStringExtra("imageUrl");
        desc = getIntent().getStringExtra("desc");
        downUrl = getIntent().getStringExtra("downUrl");
        shareUrl = getIntent().getStringExtra("shareUrl");
        setContentView(R.layout.videoview);        
        mVideoView = (VideoView) findViewById(R.id.surface_view);
        mVolumeBrightnessLayout = findViewById(R.id.operation_volume_brightness);
        mOperationBg = (ImageView) findViewById(R.id.operation_bg);
        rl_video_play_container = (RelativeLayout) findViewById(R.id.rl_video_play_container);
        mLoadingView = findViewById(R.id.video_loading);
        initShareContainer();
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnInfoListener(this);
        if (mVideoView != null){
            mVideoView.setVideoLayout(mLayout, 0); 
        }
        startPlay();
    }
    
    /**
     * 开始播放视屏
     */
	private void startPlay() {
		// Also called from the network dialog's confirm button, so each call sets the source again
		// and replaces mMediaController.
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Only a literal "http:" prefix is parsed as a URI; anything else, including "https:",
        // goes to setVideoPath.
        if (mPath.startsWith("http:"))        	
        	mVideoView.setVideoURI(Uri.parse(mPath));    	
        else 
        	mVideoView.setVideoPath(mPath);    
        mMediaController = new MediaController(this);
        mMediaController.setAnimationStyle(io.vov.vitamio.R.style.mypopwindow_anim_style);
        mMediaController.setFileName(mTitle);
        // The activity is the controller's share listener. The ll_video_share case in onClick is
        // the only view there that this activity does not bind itself.
        mMediaController.setShareListener(this);
        mVideoView.setMediaController(mMediaController);
		mVideoView.requestFocus();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}    
	
	
	private void initShareContainer() {
		rl_video_end_share = (RelativeLayout) findViewById(R.id.rl_video_end_share);
		iv_video_end_weixin = (ImageView) findViewById(R.id.iv_video_end_weixin);
		iv_video_end_pengyouquan = (ImageView) findViewById(R.id.iv_video_end_pengyouquan);
		iv_video_end_weibo = (ImageView) findViewById(R.id.iv_video_end_weibo);
		rl_video_end_cancel = (RelativeLayout) findViewById(R.id.rl_video_end_cancel);
		iv_video_end_weixin.setOnClickListener(this);
		iv_video_end_pengyouquan.setOnClickListener(this);
		iv_video_end_weibo.setOnClickListener(this);
		rl_video_end_cancel.setOnClickListener(this);
	}     

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onEvent(this, UMtag.video_play_page);
        MobclickAgent.onPageEnd(UMtag.video_play_page);		
		MobclickAgent.onPause(this);
        // onResume decides whether playback continues after this pause.
        if (mVideoView != null)
            mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(UMtag.video_play_page);
		MobclickAgent.onResume(this);
        // Off Wi-Fi nothing is resumed; the dialog's confirm restarts through startPlay instead of
        // resume.
        boolean wifiEnable = NetworkUtils.isWifi(this);
        if(wifiEnable){
            if(mVideoView != null){    			
    			mVideoView.resume();
    		}
        }else{
        	showNetStateAlert();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null)
            mVideoView.stopPlayback();
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // 屏幕配置变化后重新设置视频布局
		if (mVideoView != null)
			mVideoView.setVideoLayout(mLayout, 0);
		super.onConfigurationChanged(newConfig);
	}

    @Override
    public void onCompletion(MediaPlayer player) {
    	MobclickAgent.onEvent(this, UMtag.video_play_end);
    	// Making the controller non-clickable and setting its share state keeps the panel in front
    	// of the finished video.
    	mMediaController.setClickable(false);
    	rl_video_end_share.setVisibility(View.VISIBLE);
    	isCompleted = true;
    	mMediaController.setShare(true);
    }
    
    /** 暂停视屏播放 */
    private void stopPlayer(){
    	if (mVideoView != null)
			mVideoView.pause();
    }
    
    /** 启动视屏播放 */
    private void startPlayer(){
    	if (mVideoView != null)
			mVideoView.start();
    }
    
    /** 视屏是否正在播放 */
    private boolean isPlaying(){
    	return (mVideoView != null && mVideoView.isPlaying());
    }
    
    /** 是否需要继续播放 */
    private boolean needResume;
    
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch ( what ) {
        case 701:// 开始缓冲
        	// Only a playing video is paused, so a pause the user made is not later turned into a
        	// resume.
        	if ( isPlaying() ) {
        		stopPlayer();
        		needResume = true;
        	}
        	mLoadingView.setVisibility(View.VISIBLE);
        	break;
        case 702:// 缓冲结束
        	mLoadingView.setVisibility(View.GONE);
        	// Playback stays paused when the controller reports isDragEnd() or when buffering did
        	// not interrupt playback.
        	if ( (mMediaController != null && mMediaController.isDragEnd()) || !needResume )        		
        		break;
        	
        	startPlayer();
        	break;
        case 901:// 下载速率变化
        	Log.d("VideoPlayer", "download rate:" + extra);
            break;
        }
        // Returning true reports every info event as handled, including codes with no case.
        return true;
    }

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_video_share:// 点击分享按钮
			MobclickAgent.onEvent(this, UMtag.video_play_page_share);
			// A second tap closes the panel and resumes, but only on Wi-Fi. Otherwise the dialog
			// appears and the panel stays with isShareMenuShow still true.
			if (isShareMenuShow) {
				boolean wifiEnable = NetworkUtils.isWifi(this);
				// Called before the Wi-Fi check, so the controller's share state is cleared even
				// when the panel stays visible.
				mMediaController.setShare(false);
				if (wifiEnable) {
					rl_video_end_share.setVisibility(View.GONE);
					mMediaController.setClickable(true);
					mMediaController.doResume();
					isShareMenuShow = false;
				} else {
					showNetStateAlert();
				}
			} else {
				Log.d("RYR", "切换动画style2");
				// Opening the panel pauses playback, hides the controller without animation, then
				// after 200 ms fades the panel in over 300 ms. The flag is set only inside the
				// runnable, so a second tap within 200 ms takes this branch again.
				mMediaController.setAnimationStyle(R.style.mypopwindow_anim_style2);
				mMediaController.doPause();
				mMediaController.hideWithoutANim();
				mMediaController.setClickable(false);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						rl_video_end_share.setVisibility(View.VISIBLE);
						AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
						alphaAnimation.setDuration(300);
						rl_video_end_share.startAnimation(alphaAnimation);
						isShareMenuShow = true;
						mMediaController.setShare(true);
					}
				}, 200);
			}
			break;
		case R.id.iv_video_end_weixin:// 微信
			// The end-of-play event is logged only after completion; the share itself runs either
			// way.
			if (isCompleted) {
				MobclickAgent.onEvent(this, UMtag.video_play_end_wechat);
			}	
			shareWeChat();
			break;
		case R.id.iv_video_end_pengyouquan:// 朋友圈
			if (isCompleted) {
				MobclickAgent.onEvent(this, UMtag.video_play_end_wechatroom);
			}
			shareWeChatRoom();
			break;
		case R.id.iv_video_end_weibo:// 微博
			if (isCompleted) {
				MobclickAgent.onEvent(this, UMtag.video_play_end_sina);
			}
			shareSina();
			break;
		case R.id.rl_video_end_cancel:
			// After completion, close leaves the screen. Before it, close restores the default
			// controller style and clickability and shows the controller without resuming
			// playback.
			if (isCompleted) {
				MobclickAgent.onEvent(this, UMtag.video_play_end_close);
				this.finish();
			} else {
				mMediaController.setAnimationStyle(io.vov.vitamio.R.style.mypopwindow_anim_style);
				mMediaController.setShare(false);
				rl_video_end_share.setVisibility(View.GONE);
				mMediaController.setClickable(true);
				isShareMenuShow = false;			
				mMediaController.show(0);
			}
			
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		MobclickAgent.onEvent(this, UMtag.video_page_back);
		// With the panel open, back only closes it and restores the controller, leaving the video
		// paused. Otherwise, including after completion when the flag is false, back finishes the
		// activity.
		if (isShareMenuShow) {
			rl_video_end_share.setVisibility(View.GONE);
			isShareMenuShow = false;
			mMediaController.setShare(false);
			mMediaController.setClickable(true);
			mMediaController.setAnimationStyle(io.vov.vitamio.R.style.mypopwindow_anim_style);
		} else {
			this.finish();
		}
	}
	
	// 分享微博
	private void shareSina() {
		// Playback is paused before handing off to the share target.
		mMediaController.doPause();
		// A null, blank or literal "null" description becomes DEF_SHARE_HEAD plus the title. The
		// field keeps that value, so later shares reuse it.
		if (desc == null || desc.trim().length() == 0 || "null".equals(desc)) {
			desc = Constant.DEF_SHARE_HEAD + mTitle;
		}
		ShareManager shareManager = new ShareManager(this);
		shareManager.shareSina(imageUrl, shareUrl, mTitle, desc);
	}
	// 分享朋友圈
	private void shareWeChatRoom() {
		mMediaController.doPause();
		if (desc == null || desc.trim().length() == 0 || "null".equals(desc)) {
			desc = Constant.DEF_SHARE_HEAD + mTitle;
		}
		ShareManager shareManager = new ShareManager(this);
		// The two WeChat-style calls pass desc before the link and shareUrl twice, a different
		// order from shareSina.
		shareManager.shareWeChatRoom(imageUrl, desc, shareUrl, shareUrl, mTitle);
	}
	
	// 分享微信
	private void shareWeChat() {
		mMediaController.doPause();
		if (desc == null || desc.trim().length() == 0 || "null".equals(desc)) {
			desc = Constant.DEF_SHARE_HEAD + mTitle;
		}
		ShareManager shareManager = new ShareManager(this);
		shareManager.shareWeChat(imageUrl, desc, shareUrl, shareUrl, mTitle);
	}   
	
    private void showNetStateAlert(){
    	AlertDialog.Builder builder = new AlertDialog.Builder(VideoActivity.this);
    	builder.setTitle("")
    	.setMessage("当前网络类型不是wifi，是否继续观看？")
    	.setPositiveButton("继续观看", new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				startPlay();
			}
		}).setNegativeButton("取消播放", new DialogInterface.OnClickListener() {			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				VideoActivity.this.finish();
			}
		});
    	// Without cancel, the user must either continue, which calls startPlay, or stop, which
    	// finishes the activity.
    	builder.setCancelable(false);//禁止取消
    	AlertDialog telDialog = builder.create();
		telDialog.show();
    }
}
