/*
 * Presents a contact number in a bottom sheet over a dimmed background and lets the user call it
 * or dismiss the sheet. onCreate reads the number extra before initView schedules the show
 * animation, binds views and sets click handlers. After 100 ms, performShowAnimation fades the
 * background to 0.65 alpha and slides the bottom layout up by its measured height.
 * performHideAnimation reverses both and finishes the activity when the slide ends. The cancel
 * button, any other click routed to onClick and a first back key press all lead to the hide path.
 */
package com.mitanor.coolplay.main.venue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitanor.coolplay.R;
import com.minevex.gloable.Global;
import com.mitanor.coolplay.main.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class VenueDetailNoTickets extends BaseActivity implements View.OnClickListener{
	
	private static final int ANI_DURATION = 250;
	
	private View mBgView;
	private LinearLayout mLayoutBottom;
	private TextView cancelText,btn_camera;
	/**
	 * number stays null when there are no extras, and string concatenation then renders it as
	 * "null" in the label.
	 */
	private String number;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		Bundle bunble = getIntent().getExtras();
		if(bunble != null) {
			number = bunble.getString("number");
		}
		setContentView(R.layout.vetailcontent_notick);
		initView();
	}
	
	private void initView() {
		
		// This can run before the fields below are assigned because the runnable fires 100 ms
		// later on the handler, after initView has set them.
		performShowAnimation();
		mBgView = findViewById(R.id.bg_view);
		mLayoutBottom = (LinearLayout) findViewById(R.id.layout_bottom);
		btn_camera = (TextView) findViewById(R.id.btn_camera);
		cancelText = (TextView) findViewById(R.id.btn_cancel);
		cancelText.setOnClickListener(this);
		// A view holds one click listener, so the anonymous listener set below replaces this one
		// for btn_camera.
		btn_camera.setOnClickListener(this);
		
		btn_camera.setText("联系方式:    "+number);
		btn_camera.setOnClickListener(new View.OnClickListener() {
			

			@Override
			public void onClick(View v) {
				// ACTION_CALL places the call directly instead of opening the dialer, which
				// requires the CALL_PHONE permission.
				Intent intents = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+number));
				startActivity(intents);
			}
		});

		
	}
	
	@Override
	public void onClick(View v) {
		
		if(Global.allowClick()){
			
			//保证同一时间只能处理一次点击事件。
			switch(v.getId()){

		      case R.id.btn_cancel:
		    	  performHideAnimation();
					break;

		        default:
		    	  performHideAnimation();
		        	break;
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean consume = false;
		// Checking for a repeat count of 0 reacts only to the first event of a held back key, and
		// returning true stops the default back handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)  {
			
			performHideAnimation();
			consume = true;
		}
		else
		{
			consume = super.onKeyDown(keyCode, event);
		}
		
		return consume;
	}
	
	private void performShowAnimation() {
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				mBgView.setVisibility(View.VISIBLE);
				
				AlphaAnimation ani = new AlphaAnimation(0.00f, 0.65f);
				ani.setInterpolator(new LinearInterpolator());
				ani.setDuration(ANI_DURATION);
				// fillAfter keeps the background at 0.65 alpha after the fade ends.
				ani.setFillAfter(true);
				mBgView.startAnimation(ani);
				
				DisplayMetrics metric = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metric);
				
				mLayoutBottom.setVisibility(View.VISIBLE);

				// The layout has only just become visible and may not be laid out yet, so it is
				// measured against the screen size. With a 300 px result, the slide runs from
				// y=300 to 0 over 250 ms.
				mLayoutBottom.measure(View.MeasureSpec.makeMeasureSpec(metric.widthPixels, View.MeasureSpec.AT_MOST),
						View.MeasureSpec.makeMeasureSpec(metric.heightPixels, View.MeasureSpec.AT_MOST));
				
				final int yDelat = mLayoutBottom.getMeasuredHeight();
				final TranslateAnimation transAni = new TranslateAnimation(0.0f, 0.0f, yDelat, 0.0f);
				transAni.setInterpolator(new LinearInterpolator());
				transAni.setDuration(ANI_DURATION);
				mLayoutBottom.startAnimation(transAni);
				
			}
		}, 100);
		
	}
	
	private void performHideAnimation() {
		
		// Skips the hide while the bottom layout still has an animation attached, so repeated
		// requests do not start a second slide-out.
		if(mLayoutBottom.getAnimation() == null) {
			
			AlphaAnimation ani = new AlphaAnimation(0.65f, 0.00f);
			ani.setInterpolator(new LinearInterpolator());
			ani.setDuration(ANI_DURATION);
			ani.setFillAfter(true);
			mBgView.startAnimation(ani);
			
			// Reuses the height measured in the show path as the slide-out distance.
			final int yDelat = mLayoutBottom.getMeasuredHeight();
			final TranslateAnimation transAni = new TranslateAnimation(0.0f, 0.0f, 0.0f, yDelat);
			transAni.setInterpolator(new LinearInterpolator());
			transAni.setDuration(ANI_DURATION);
			transAni.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation paramAnimation) {
					
					
				}
				
				@Override
				public void onAnimationRepeat(Animation paramAnimation) {
					
					
				}
				
				@Override
				public void onAnimationEnd(Animation paramAnimation) {
					
					// Finishing only after the slide ends lets the sheet visibly leave before the
					// activity closes.
					mLayoutBottom.setVisibility(View.GONE);
					finish();
					
				}
			});
			mLayoutBottom.startAnimation(transAni);
			
		}

	}
	/**
	 * Finishes at once, without the hide animation.
	 */
	public void onBackPressed() {

		 finish();
	}
	
	protected void onResume() {
		super.onResume();
		// Analytics session tracking, paired with the call in onPause.
		MobclickAgent.onResume(this);
	}
	 protected void onPause(){
		 super.onPause();
		 MobclickAgent.onPause(this);
		}

}
