/*
 * Shows a swipeable pager of images whose URLs arrive in the "url" string-array extra, and reports
 * page views and back presses to Umeng analytics. onCreate copies the array into a list for
 * ImageAdapter. A line indicator is bound to the pager only when there is more than one image.
 * onResume and onPause pair page start/end calls with session resume/pause calls.
 */
package com.mitanor.coolplay.main.venue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.minevex.adapter.ImageAdapter;
import com.minevex.constant.UMtag;
import com.mitanor.coolplay.R;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.LinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class VenueDetailImagesActivity extends FragmentActivity{
	private String pics[];
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_imagecontent);
		Bundle mBundle = getIntent().getExtras();
		if(mBundle!=null){
			pics = mBundle.getStringArray("url");
		}
		// ImageAdapter takes a List, so the array elements are copied into one here.
		List<String> urls = new ArrayList<String>();
		for(String url:pics){
			urls.add(url);
		}
		
		
		LinePageIndicator image_ticket_indicator = (LinePageIndicator)findViewById(R.id.image_ticket_indicator);
		
		ViewPager vp_image_pager = (ViewPager) findViewById(R.id.vp_ads_pager);
		
		ImageAdapter mAdapter = new ImageAdapter(this,getSupportFragmentManager(),urls);
		vp_image_pager.setAdapter(mAdapter);
		
		// With one image or none, the indicator is hidden instead of being bound to the pager.
		if(urls.size()>1){
			image_ticket_indicator.setViewPager(vp_image_pager);
			// Stroke and line widths are set in dp and multiplied by density to get pixels. At
			// density 2, the line is 56px long and 4px thick.
			final float density = getResources().getDisplayMetrics().density;
			
			 image_ticket_indicator.setSelectedColor(0xffffdc1e);
		     image_ticket_indicator.setUnselectedColor(0xff666666);
		     image_ticket_indicator.setStrokeWidth(2*density);
		     image_ticket_indicator.setLineWidth(28*density);
		}
		else{
			image_ticket_indicator.setVisibility(View.GONE);
		}
		
    }
	
	@Override
	public void onBackPressed() {
		// The back press is logged first, then the activity finishes without calling the default
		// back handling.
		MobclickAgent.onEvent(VenueDetailImagesActivity.this, UMtag.venue_top_pager_back);
		finish();
	}
	
	/*
	 * -----------------友盟统计-----------------------
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(VenueDetailImagesActivity.this, UMtag.venue_top_pager);
		
		// The page tag started here must match the onPageEnd call in onPause.
		MobclickAgent.onPageStart(UMtag.venue_top_pager);
		MobclickAgent.onResume(this);
	}
  
	@Override
	protected void onPause() {
		super.onPause();
		
		MobclickAgent.onPageEnd(UMtag.venue_top_pager);
		MobclickAgent.onPause(this);
	}
		
}
