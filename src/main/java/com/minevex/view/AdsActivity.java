/*
 * Shows a full-screen, swipeable pager of ads built from six comma-separated strings kept in
 * preferences, and preloads each ad image. getActivitiesFromServer, run once from onCreate, splits
 * each string into a per-page array, merges them by index into Act objects and hands the list to
 * AdsAdapter. The page indicator is wired only when there is more than one page. The close button
 * and back key both finish the activity, and the resume and pause hooks report page start and end
 * to MobclickAgent.
 */
package com.minevex.view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;

import com.minevex.adapter.AdsAdapter;
import com.minevex.constant.UMtag;
import com.minevex.domain.Act;
import com.minevex.util.PFUtils;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CornApplication;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告窗口Activity
 */
public class AdsActivity extends FragmentActivity implements OnClickListener {
	/**
	 * Set once in onCreate and used by getActivitiesFromServer to attach the adapter and the
	 * indicator.
	 */
	private ViewPager vp_ads_pager;
	/**
	 * This array and the five after it are parallel: index i of each one fills page i.
	 */
	private String[] imgs;
	private String[] urls;
	private String[] names;
	private String[] shrimgs;
	private String[] shrdecs;
	private String[] shrurls;
	private CirclePageIndicator ads_indicator;
	private ImageView iv_act_close;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since the platform rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.view_ads);
		vp_ads_pager = (ViewPager) findViewById(R.id.vp_ads_pager);
		ads_indicator = (CirclePageIndicator) findViewById(R.id.ads_indicator);
		/**
		 * 关闭事件
		 */
		iv_act_close = (ImageView) findViewById(R.id.iv_act_close);
		// Listeners are wired before the data load so the close button works even when there are
		// no ads.
		iv_act_close.setOnClickListener(this);
		// Must run after the views above are looked up, because it sets the pager adapter and the
		// indicator.
		getActivitiesFromServer();
	}

	/**
	 * 读取本地保存的广告数据，异步预加载广告图片
	 */
	public void getActivitiesFromServer() {
		// An unset key gives "", which still yields a single page whose fields are all empty
		// strings.
		String actImages = PFUtils.getPrefString(AdsActivity.this,
				"act_imags", "");
		String actUrl = PFUtils.getPrefString(AdsActivity.this,
				"act_urls", "");
		String names = PFUtils
				.getPrefString(AdsActivity.this, "act_name", "");
		String shrimgs = PFUtils.getPrefString(AdsActivity.this,
				"act_shrimg", "");
		String shrdecs = PFUtils.getPrefString(AdsActivity.this,
				"act_shrdes", "");
		String shrurls = PFUtils.getPrefString(AdsActivity.this,
				"act_shrurls", "");
		// Every field follows this rule: with no comma, the whole string becomes a one-element
		// array. With commas, String.split applies, so "a,b" gives ["a","b"] and a trailing comma
		// in "a,b," adds no empty entry.
		if (shrurls.contains(",")) {
			this.shrurls = shrurls.split(",");
		} else {
			this.shrurls = new String[1];
			this.shrurls[0] = shrurls;
		}
		if (actImages.contains(",")) {
			imgs = actImages.split(",");
		} else {
			imgs = new String[1];
			imgs[0] = actImages;
		}
		if (actUrl.contains(",")) {
			urls = actUrl.split(",");
		} else {
			urls = new String[1];
			urls[0] = actUrl;
		}
		if (names.contains(",")) {
			this.names = names.split(",");
		} else {
			this.names = new String[1];
			this.names[0] = names;
		}
		if (shrimgs.contains(",")) {
			this.shrimgs = shrimgs.split(",");
		} else {
			this.shrimgs = new String[1];
			this.shrimgs[0] = shrimgs;
		}
		if (shrdecs.contains(",")) {
			this.shrdecs = shrdecs.split(",");
		} else {
			this.shrdecs = new String[1];
			this.shrdecs[0] = shrdecs;
		}

		// The image list alone sets the page count. The later loops index into this list and stop
		// at its size, so extra entries in any other field are ignored, while a field
		// with fewer leaves the remaining Act fields unset.
		int size = imgs.length; /** 数据管理 */
		List<Act> list = new ArrayList<Act>();
		for (int i = 0; i < size; i++) {
			Act act = new Act();
			list.add(act);
		}
		for (int i = 0; i < imgs.length; i++) {
			list.get(i).imgUrl = imgs[i];
			// Entries that are the literal text "null" get an Act but no image preload; an empty
			// string is still passed to the loader.
			if (!imgs[i].equals("null"))
				ImageLoader.getInstance().loadImage(imgs[i],
						CornApplication.options, null);
		}
		// Each field is copied by the same index, so a list entry with no matching value keeps the
		// Act default.
		for (int i = 0; i < urls.length && i < size; i++) {
			list.get(i).contentUrl = urls[i];
		}
		for (int i = 0; i < this.names.length && i < size; i++) {
			list.get(i).name = this.names[i];
		}
		for (int i = 0; i < this.shrimgs.length && i < size; i++) {
			list.get(i).imgApp = this.shrimgs[i];
		}
		for (int i = 0; i < this.shrdecs.length && i < size; i++) {
			list.get(i).descrp = this.shrdecs[i];
		}
		for (int i = 0; i < this.shrurls.length && i < size; i++) {
			list.get(i).shareUrl = this.shrurls[i];
		}

		/** 对象封装管理完成，传递给adapter的构造函数  */
		AdsAdapter adsAdapter = new AdsAdapter(AdsActivity.this,
				getSupportFragmentManager(), list);
		vp_ads_pager.setAdapter(adsAdapter);

		// 控制广告条
		if (list.size() > 1) {
			ads_indicator.setViewPager(vp_ads_pager);
			final float density = getResources().getDisplayMetrics().density;
			// Sizes are given in dp and scaled to pixels, so on a density of 2.0 the radius is 5
			// px.
			ads_indicator.setRadius(2.5f * density);
			ads_indicator.setPageColor(0xFFD7D7D7);
			ads_indicator.setFillColor(0xFFFFDC1E);
			ads_indicator.setStrokeColor(0xFFD7D7D7);
			ads_indicator.setStrokeWidth(0f * density);
		} else {
			ads_indicator.setVisibility(View.GONE);
		}
	}

	/**
	 * 关闭控制
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_act_close:
			// The close event is logged before finish, whereas the back key in onBackPressed
			// finishes without logging it.
			MobclickAgent.onEvent(AdsActivity.this, UMtag.act_page_back);
			finish();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(AdsActivity.this, UMtag.act_page);
		// Paired with onPageEnd and onPause in onPause, so each visible stretch is timed as one
		// page view.
		MobclickAgent.onPageStart(UMtag.act_page);
		MobclickAgent.onResume(AdsActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(UMtag.act_page);
		MobclickAgent.onPause(AdsActivity.this);
	}

}
