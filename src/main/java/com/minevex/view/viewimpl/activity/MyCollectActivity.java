/*
 * Shows a three-page collection screen: a ViewPager filled by CollectAdapter with venue, video and
 * blog fragments, an underline indicator tied to that pager, and three tab labels that switch
 * pages when clicked and change colour when a page is selected. onSubCreate inflates the layout,
 * binds the views and registers a broadcast receiver that onDestroy unregisters. init uses the
 * bound views, so it depends on that binding having run first. Resume, pause and back presses also
 * report analytics events.
 */
package com.minevex.view.viewimpl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.gloable.Cast;
import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.minevex.view.viewimpl.base.BaseFragment;
import com.minevex.view.viewimpl.fragment.CollectBlogFragment;
import com.minevex.view.viewimpl.fragment.CollectVideoFragment;
import com.minevex.view.viewimpl.fragment.VenueCollectFragment;
import com.minevex.view.widget.CommonActivityHeaderView;
import com.mitanor.coolplay.R;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.List;

/**
 * 我的收藏界面
 * 
 * */
public class MyCollectActivity extends BaseActivity {

	@Bind(R.id.header)
	CommonActivityHeaderView header;
	@Bind(R.id.tv_collect_tab_venue)
	TextView tvCollectTabVenue;
	@Bind(R.id.tv_collect_tab_video)
	TextView tvCollectTabVideo;
	@Bind(R.id.tv_collect_tab_article)
	TextView tvCollectTabArticle;
	@Bind({ R.id.tv_collect_tab_venue, R.id.tv_collect_tab_video, R.id.tv_collect_tab_article })
	List<TextView> tabs;

	@Bind(R.id.vpi_collect)
	UnderlinePageIndicator vpiCollect;
	@Bind(R.id.vp_collect)
	ViewPager vpCollect;

	/**
	 * Kept in a field so that unRegistReceiver can unregister the same instance that
	 * registReceiver registered.
	 */
	private UpdateCollectReceiver collectReceiver;
	@Override
	public void onSubCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_collect);
		// Must come after setContentView, because it looks up views in the inflated layout; until
		// it runs, every @Bind field is null.
		ButterKnife.bind(this);
		CornApplication.getInstance().addActivity(this);
		registReceiver();
	}

	@Override
	public void bind() {

	}

	@Override
	public void init() {
		header.setTitle(R.string.my_collect);
		initViewpager();
	}

	/**
	 * Resets one tab to the default menu colour and ignores the index, so applying it to the whole
	 * list clears every highlight before one tab is marked.
	 */
	ButterKnife.Action<TextView> DEFCOLOR = new ButterKnife.Action<TextView>() {
		@Override
		public void apply(TextView view,int index) {
			view.setTextColor(getResources().getColor(R.color.menu_tc));
		}
	};
	private void initViewpager() {
		// With three pages, a limit of 3 covers every other page, so each fragment stays alive
		// once it has been created.
		vpCollect.setOffscreenPageLimit(3);
		CollectAdapter adapter = new CollectAdapter(getSupportFragmentManager());
		vpCollect.setAdapter(adapter);
		// The listener is set on the indicator, not on the pager, because setViewPager makes the
		// indicator the pager's own listener, and the indicator passes page events on to this one.
		vpiCollect.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Clears all tabs first and then highlights only the selected one; for example,
				// selecting position 1 leaves venue and article in menu_tc and shows video in
				// main_tc.
				ButterKnife.apply(tabs, DEFCOLOR);
				switch (position) {
				case 0:
					tvCollectTabVenue.setTextColor(getResources().getColor(R.color.main_tc));
					break;
				case 1:
					tvCollectTabVideo.setTextColor(getResources().getColor(R.color.main_tc));
					break;
				case 2:
					tvCollectTabArticle.setTextColor(getResources().getColor(R.color.main_tc));
					break;
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// Turns fading off, so the underline stays visible instead of disappearing when paging
		// stops.
		vpiCollect.setFades(false);
		vpiCollect.setSelectedColor(getResources().getColor(R.color.main_tc));
		// 关联代码
		vpiCollect.setViewPager(vpCollect);

		// Each tab moves the pager to its own position (venue 0, video 1, article 2) with smooth
		// scrolling. The page change that follows calls onPageSelected, which recolours the tabs.
		tvCollectTabVenue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (vpCollect != null) {
					vpCollect.setCurrentItem(0, true);
				}
			}
		});

		tvCollectTabVideo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (vpCollect != null) {
					vpCollect.setCurrentItem(1, true);
				}
			}
		});

		tvCollectTabArticle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (vpCollect != null) {
					vpCollect.setCurrentItem(2, true);
				}
			}
		});
		// Setting up the pager does not fire onPageSelected for the first page, so the venue tab
		// is highlighted here by hand to match position 0.
		ButterKnife.apply(tabs, DEFCOLOR);
		tvCollectTabVenue.setTextColor(getResources().getColor(R.color.main_tc));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration made in onSubCreate, so the receiver is released when the
		// activity is destroyed.
		unRegistReceiver();
	}

	private void registReceiver() {
		IntentFilter intent = new IntentFilter();
		intent.addAction(Cast.CAST_COLLECT_UPDATE);
		collectReceiver = new UpdateCollectReceiver();
		registerReceiver(collectReceiver, intent);
	}

	class UpdateCollectReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	}

	@Override
	public void onBackPressed() {
		MobclickAgent.onEvent(this, UMtag.mycollect_page_back);
		finish();
	}
	private void unRegistReceiver() {
		unregisterReceiver(collectReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onEvent is counted on every resume; onPageStart and onResume are paired with onPageEnd
		// and onPause in onPause.
		MobclickAgent.onEvent(this, UMtag.mycollect_page);
		 MobclickAgent.onPageStart(UMtag.mycollect_page);
		 MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		 MobclickAgent.onPageEnd(UMtag.mycollect_page);
		 MobclickAgent.onPause(this);
	}

	/**
	 * Keeps each fragment in a field, so repeated getItem calls for the same position return the
	 * same instance instead of creating a new one.
	 */
	class CollectAdapter extends FragmentPagerAdapter {
		private VenueCollectFragment venueCollectFragment;
		private CollectVideoFragment collectVideoFragment;
		private CollectBlogFragment collectBlogFragment;

		public CollectAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Only positions 0 to 2 get a fragment; any other position returns null, and getCount
			// keeps the pager inside that range.
			BaseFragment fragment = null;
			if (position == 0) {
				if (venueCollectFragment == null) {
					venueCollectFragment = new VenueCollectFragment();
				}
				fragment = venueCollectFragment;
			} else if (position == 1) {
				if (collectVideoFragment == null) {
					collectVideoFragment = new CollectVideoFragment();
				}
				fragment = collectVideoFragment;
			} else if (position == 2) {
				if (collectBlogFragment == null) {
					collectBlogFragment = new CollectBlogFragment();
				}
				fragment = collectBlogFragment;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// Must stay equal to the number of tabs and the cases handled in getItem and
			// onPageSelected.
			return 3;
		}
	}
}
