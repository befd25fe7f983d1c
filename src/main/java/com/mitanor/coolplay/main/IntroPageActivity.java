/*
 * Shows a swipeable intro of five pages, with a row of indicator dots that tracks the selected
 * page. initViews fills the page list and dot row once from onCreate. onPageSelected then swaps
 * dot drawables, using currentPage as the previously selected index. Reaching the transparent
 * final page, or a click on the enter button, runs goToLogin, which records the intro as shown,
 * opens LoginActivity and finishes this activity.
 */
package com.mitanor.coolplay.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mitanor.coolplay.R;
import com.mitanor.coolplay.main.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.DisplayUtil;
import unnamed.IntroPagerAdapter;
import unnamed.PageChangeListener;

public class IntroPageActivity extends BaseActivity implements PageChangeListener, View.OnClickListener{
	
	private ViewPager viewPager;
	private IntroPagerAdapter pagerAdapter;
	/**
	 * Holds the pager pages in order; the last entry is the blank page, so pages.size() - 1 marks
	 * the exit point.
	 */
	private List<View> pages = new ArrayList<View>();
	private LinearLayout indicatorLayout;
	
	/**
	 * Number of dots, one fewer than the five pages, so the blank final page gets no dot.
	 */
	private int pageCount = 4;
	private int currentPage = 0;
	
	private int indicatorNormal = R.drawable.intro_indicator_normal;
	private int indicatorSelected = R.drawable.intro_indicator_selected;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro_page);
		initViews();
	}
	
	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.pager);
		ImageView intro1 = new ImageView(this);
		intro1.setBackgroundResource(R.drawable.intro1);
		pages.add(intro1);
		ImageView intro2 = new ImageView(this);
		intro2.setBackgroundResource(R.drawable.intro2);
		pages.add(intro2);
		ImageView intro3 = new ImageView(this);
		intro3.setBackgroundResource(R.drawable.intro3);
		pages.add(intro3);
		View intro4 = LayoutInflater.from(this).inflate(R.layout.intro4, viewPager, false);
		intro4.setBackgroundResource(R.drawable.intro4);
		pages.add(intro4);
		// Blank last page: swiping onto it opens the login screen
		ImageView intro6 = new ImageView(this);
		intro6.setBackgroundColor(Color.TRANSPARENT);
		pages.add(intro6);
		
		pagerAdapter = new IntroPagerAdapter(IntroPageActivity.this, pages);
		viewPager.a(pagerAdapter);
		viewPager.a(this);
		
		indicatorLayout = (LinearLayout) findViewById(R.id.layout_indicator);
		if(pageCount > 1) {
			// Nine density-independent pixels converted to screen pixels and applied on both sides
			// of each dot.
			int margin = DisplayUtil.dpToPx(this, 9);
			currentPage = 0;
			for (int i = 0; i < pageCount; i++) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(margin, 0, margin, 0);
				ImageView indicatorView = new ImageView(this);
				// Only index 0 starts selected, matching currentPage as just reset.
				if(i == currentPage) {
					indicatorView.setBackgroundResource(indicatorSelected);
				} else {
					indicatorView.setBackgroundResource(indicatorNormal);
				}
				indicatorLayout.addView(indicatorView, params);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Checked against the page list rather than pageCount, so selecting index 4 of 5 leaves
		// the intro.
		if(position == pages.size() - 1) {
			goToLogin();
		}
		
		View jobView = indicatorLayout.getChildAt(currentPage);
		if(jobView != null) {
			((ImageView)jobView).setBackgroundResource(indicatorNormal);
		}
		// On the blank page, position 4 has no child in a four-dot row, so getChildAt returns null
		// and only the old dot is cleared.
		View après = indicatorLayout.getChildAt(position);
		if(après != null) {
			((ImageView)après).setBackgroundResource(indicatorSelected);
		}
		currentPage = position;
	}
	
	/**
	 * Static entry that runs goToLogin on the given activity instance.
	 */
	public static void finishIntro(IntroPageActivity context) {
		context.goToLogin();
	}
	
	private void goToLogin() {
		// Sets the flag that WelcomeActivity reads to choose between the intro and the main
		// screen.
		AppPreferences.getInstance().setIntroShown(true);
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_enter:
			goToLogin();
			break;
		default:
			break;
		}
	}
}
