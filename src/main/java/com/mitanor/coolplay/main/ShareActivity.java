/*
 * Bottom share sheet. onCreate reads the optional app and article extras, then initView adds one
 * row per Plat to layout_plat and schedules the show animation. Showing fades a background view to
 * 0.65 opacity and slides the platform panel up from below by its measured height. Hiding reverses
 * both and finishes the activity when the slide ends. A first press of the back key and a tap on
 * the untagged main layout both go to performHideAnimation, which does nothing while the panel
 * still has an animation attached.
 */
package com.mitanor.coolplay.main;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mitanor.coolplay.R;
import com.minevex.gloable.Global;
import com.mitanor.coolplay.data.bean.ArticleEntity;

public class ShareActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Extra keys; their values are cast to AppBaseInfo and ArticleEntity, so callers must put
	 * those types. With no extras at all, both fields stay null.
	 */
	public static final String EXTRA_APP_INFO = "extra_app_info";
	public static final String EXTRA_ARTICLE_INFO = "extra_article_info";
	/**
	 * Milliseconds, shared by every fade and slide here.
	 */
	private static final int ANI_DURATION = 250;
	
	private View mLayoutMain;
	private View mBgView;
	private LinearLayout mLayoutPlatform;
	
	private AppBaseInfo mAppInfo;
	private ArticleEntity mArticleInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
	
		Bundle b=getIntent().getExtras();
		if(b!=null){
			mAppInfo=(AppBaseInfo)b.getSerializable(EXTRA_APP_INFO);
			mArticleInfo=(ArticleEntity)b.getSerializable(EXTRA_ARTICLE_INFO);
		}
		
		initView();
	}
	
	private void initView() {
		mLayoutMain = findViewById(R.id.layout_main);
		mLayoutMain.setOnClickListener(this);
		
		mBgView = findViewById(R.id.bg_view);
		
		LayoutInflater inflater = LayoutInflater.from(this);
		mLayoutPlatform = (LinearLayout) findViewById(R.id.layout_plat);
		Plat[] plats = Plat.values();
		for (Plat plat : plats) {
			// Inflating against the parent with attachToRoot false gives the row the parent's
			// layout params, and addView then attaches it.
			View view = inflater.inflate(R.layout.share_platform_layout, mLayoutPlatform, false);
			// The tag carries the platform name; because it is non-null, onClick does not hide the
			// sheet for these rows.
			view.setTag(plat.getName());
			view.setOnClickListener(this);
			mLayoutPlatform.addView(view);
			ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
			ivIcon.setImageResource(plat.getIconResId());
			TextView tvName = (TextView) view.findViewById(R.id.tv_name);
			tvName.setText(plat.getTextResId());
		}
		performShowAnimation();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// A repeat count of 0 ignores auto-repeats from a held key, and returning true consumes
		// the press so the default back handling does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			performHideAnimation();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	private void performShowAnimation() {
		// Runs 100 ms after initView, on the thread where this Handler was created.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				mBgView.setVisibility(View.VISIBLE);
				// fillAfter keeps the background dimmed at 0.65 after the fade ends.
				AlphaAnimation aniAlpha = new AlphaAnimation(0, 0.65f);
				aniAlpha.setInterpolator(new LinearInterpolator());
				aniAlpha.setDuration(ANI_DURATION);
				aniAlpha.setFillAfter(true);
				mBgView.startAnimation(aniAlpha);
				
				DisplayMetrics metric = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metric);
				
				mLayoutPlatform.setVisibility(View.VISIBLE);
				// The panel is measured by hand against the screen size, because it may not be
				// laid out yet. A 300 px tall panel therefore starts 300 px below its place and
				// slides up to 0.
				mLayoutPlatform.measure(
						View.MeasureSpec.makeMeasureSpec(metric.widthPixels, View.MeasureSpec.AT_MOST), 
						View.MeasureSpec.makeMeasureSpec(metric.heightPixels, View.MeasureSpec.AT_MOST));
				int yDelat = mLayoutPlatform.getMeasuredHeight();
				
				TranslateAnimation aniTrans = new TranslateAnimation(0, 0, yDelat, 0);
				aniTrans.setInterpolator(new LinearInterpolator());
				aniTrans.setDuration(ANI_DURATION);
				mLayoutPlatform.startAnimation(aniTrans);
			}
		}, 100);
	}
	
	private void performHideAnimation() {
		// A show or hide translate stays attached while it runs, because it has no fillAfter, so
		// calls made during either slide are ignored.
		if (mLayoutPlatform.getAnimation() == null) {
			AlphaAnimation aniAlpha = new AlphaAnimation(0.65f, 0);
			aniAlpha.setInterpolator(new LinearInterpolator());
			aniAlpha.setDuration(ANI_DURATION);
			aniAlpha.setFillAfter(true);
			mBgView.startAnimation(aniAlpha);
			
			// Reuses the height measured for the show animation and slides the panel down by that
			// amount.
			int yDelat = mLayoutPlatform.getMeasuredHeight();
			TranslateAnimation ani = new TranslateAnimation(0, 0, 0, yDelat);
			ani.setInterpolator(new LinearInterpolator());
			ani.setDuration(ANI_DURATION);
			ani.setAnimationListener(new Animation.AnimationListener(){

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Hiding the panel before finish keeps it from jumping back to its resting
					// place when the translate ends.
					mLayoutPlatform.setVisibility(View.GONE);
					finish();
				}
				
			});
			mLayoutPlatform.startAnimation(ani);
		}
	}


	@Override
	public void onClick(View v) {
		// Only acts when Global.allowClick() returns true.
		if (Global.allowClick()) {
			Object tag = v.getTag();
			if (tag == null) {
				performHideAnimation();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Finishes at once, without the hide animation.
		finish();
	}
	
	/**
	 * Rows are added in declaration order; each constant pairs a platform name with its label and
	 * icon resources.
	 */
	private enum Plat {
		PLAT_SINA_WEIBO(SinaWeibo.NAME, R.string.plat_sina_weibo, R.drawable.logo_sinaweibo),
		PLAT_WECHAT(Wechat.NAME, R.string.plat_wechat, R.drawable.logo_wechat),
		PLAT_WECHAT_MOMENTS(WechatMoments.NAME, R.string.plat_wechat_moments, R.drawable.logo_wechatmoments);
		
		private String mName;
		private int mTextResId;
		private int mIconResId;
		Plat(String name, int textResId, int iconResId) {
			mName = name;
			mTextResId = textResId;
			mIconResId = iconResId;
		}
		public String getName() {
			return mName;
		}
		public int getTextResId() {
			return mTextResId;
		}
		public int getIconResId() {
			return mIconResId;
		}
	}
}
