/*
 * Runs the home screen: a vertical two-page pager with the venue list and the blog, a bottom menu
 * whose look follows the selected page, a blurred overlay behind the side menu and the city and
 * sport pickers, and location updates that are posted to the server. onCreate reads a saved user
 * record from internal storage and parses it with Gson. If the record parses, it calls initView
 * again so the side menu shows the nickname. The chosen city and sport are kept in tempCityId and
 * tempSportId and passed to the shared static VenueFragment when a picker returns or a location
 * post succeeds. A broadcast runs the whole setup again and may open a venue detail screen.
 */
package com.mitanor.coolplay.main.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.minevex.util.UIHelper;
import com.minevex.view.AdsActivity;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CornApplication;
import com.mitanor.coolplay.base.GetUrl;
import com.mitanor.coolplay.base.SPUtils;
import com.mitanor.coolplay.base.http.CornStringRequest;
import com.mitanor.coolplay.base.http.HttpManager;
import com.mitanor.coolplay.json.info.UserInfo;
import com.mitanor.coolplay.main.BaseActivity;
import com.mitanor.coolplay.main.common.view.DirectionalViewPager;
import com.mitanor.coolplay.main.mine.MineMenu;
import com.mitanor.coolplay.main.mine.avatar.ChangeAvatarActivity;
import com.mitanor.coolplay.main.venue.VenueDetailActivity;
import com.mitanor.coolplay.util.FileUtils;
import com.mitanor.coolplay.util.blur.BlurView;
import com.mitanor.coolplay.util.blur.StackBlurManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener,
SelectCityView.GetCityTextContent, SelectSportView.GetSportsTextContent, LocationListener{
	/**
	 * Internal file that holds the user record as JSON; initLocalUserInfo reads it.
	 */
	private static final String FILE_USER = "user.txt";
	/**
	 * Length in milliseconds of all four fade and slide animations in this class.
	 */
	private static final int ANI_DURATION = 220;
	private Handler mHandler = new Handler();
	/**
	 * Static, so other classes can reach the side menu; each initView run assigns it again.
	 */
	public static MineMenu mMineMenu;
	private View mLayoutMain, mLayoutBlur;
	private SelectCityView mSelectCityView;
	private SelectSportView mSelectSportView;
	private LinearLayout mSportsLiner, mIndentLiner, mDisvoveryLiner;
	private BlurView mBlurView;
	private Bitmap mBlurBitmap;
	private TextView mMine;
	private ImageView iv_ads_container;
	/**
	 * Stays null until parseData succeeds; initView picks the nickname label from it.
	 */
	private UserInfo.Data.User mUserInfo;
	private TextView mTvDiscovery;
	private ViewPager vp_ads_pager;
	private TextView mTvSport;
	private TextView mOrder;
	/**
	 * Times of the first and the latest back press, compared against the 2000 ms exit window.
	 */
	private long before, after;
	/**
	 * mInBlur is set when the overlay is shown and cleared only when its fade-out ends;
	 * mInMineMenu takes priority over it in onBackPressed.
	 */
	private boolean mInBlur, mInMineMenu;
	private boolean isSecondClick;
	/**
	 * Static and shared by every instance: pager page 0, both picker callbacks, the location
	 * response and updateVenueCollections all use this one fragment.
	 */
	private static VenueFragment venueFragment;
	private CollectReceiver collectReceiver;
	private String jsonStr;
	/**
	 * City and sport filters passed to VenueFragment.getl; the city starts at 1 and the sport at
	 * 0.
	 */
	private int  tempCityId = 1;
	private int  tempSportId = 0;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Clearing the bundle before super.onCreate stops the framework from restoring saved
		// fragment or view state, so the pager starts from new fragments.
		if (savedInstanceState != null) {
			savedInstanceState.clear();
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		registReceiver();
		// initView runs before the pager is built, so venueFragment exists when the adapter asks
		// for page 0; the second initView call from parseData also comes before the pager and may
		// create the fragment again.
		initView();
		tempCityId = 1;
		initLocalUserInfo();
		initDirectionViewPager();
		initBottomMenu();
		// Location requests start last; their results arrive in onLocationChanged.
		PostLocation();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
		unRegistReceiver();
	}

	/**
	 * CollectReceiver handles the "com.minevex.cast_collect" action while this activity is alive.
	 */
	private void registReceiver() {
		collectReceiver = new CollectReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.minevex.cast_collect");
		registerReceiver(collectReceiver, filter);
	}

	/**
	 * Must pair with registReceiver; unregistering a receiver that was never registered throws
	 * IllegalArgumentException.
	 */
	private void unRegistReceiver() {
		unregisterReceiver(collectReceiver);
	}

	/**
	 * Null until initDirectionViewPager runs; initView checks this to decide whether to replace
	 * venueFragment.
	 */
	DirectionalViewPager pager;
	private DirectionalPagerAdapter adapter;

	/**
	 * The activity listens for page changes so that onPageSelected can restyle the bottom menu.
	 */
	private void initDirectionViewPager() {
		pager = (DirectionalViewPager) findViewById(R.id.vp_ads_pager);
		// vertical paging
		pager.setOrientation(1);
		adapter = new DirectionalPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(this);
	}

	private void initBottomMenu()
	{
		mTvDiscovery=(TextView)findViewById(R.id.tv_discovery);
		mTvSport=(TextView)findViewById(R.id.tv_sport);
		mOrder=(TextView)findViewById(R.id.tv_order);
		mTvDiscovery.setText("发现");
		mTvSport.setText("");
	}

	/**
	 * FragmentPagerAdapter calls getItem only when it holds no fragment for a position, so page 0
	 * is whatever venueFragment is at that moment.
	 */
	private class DirectionalPagerAdapter extends FragmentPagerAdapter {

		public DirectionalPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			// Positions other than 0 and 1 give null; getCount limits the pager to those two.
			switch (position) {
			case 0:
				fragment = venueFragment;
			    break;
			case 1:
				fragment = new BlogFragment();
			    break;
			}

			return fragment;

		}

		@Override
		public int getCount() {
			return 2;
		}
	}

	/**
	 * A missing file gives a null string, which parseData skips.
	 */
	private void initLocalUserInfo() {
		jsonStr = FileUtils.readInternalFile(CornApplication.getInstance(),
				FILE_USER);
		parseData(jsonStr);
	}

	/**
	 * Called from onCreate, parseData and CollectReceiver, so it runs several times and finds the
	 * same views again each time. Nickname rule: no user gives the guest label, a nickname that is
	 * blank after trim gives the not-set label, and anything else is shown as is.
	 */
	private void initView() {
		mSelectSportView = (SelectSportView) findViewById(R.id.select_sport_view);
		mSelectCityView = (SelectCityView) findViewById(R.id.select_city_view);
		mDisvoveryLiner = (LinearLayout) findViewById(R.id.home_discovery_liner);
		mDisvoveryLiner.setOnClickListener(this);
		mSportsLiner = (LinearLayout) findViewById(R.id.home_sports_liner);
		mSportsLiner.setOnClickListener(this);
		mIndentLiner = (LinearLayout) findViewById(R.id.home_indent_liner);
		mIndentLiner.setOnClickListener(this);
		mMine = (TextView) findViewById(R.id.tv_mine);
		mMine.setOnClickListener(this);
		mLayoutBlur = findViewById(R.id.layout_blur);
		iv_ads_container = (ImageView) findViewById(R.id.iv_ads_container);
		iv_ads_container.setOnClickListener(this);
		mMineMenu = (MineMenu) findViewById(R.id.mine_menu);
		mMineMenu.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		// Example: on the first pass in onCreate mUserInfo is null, so the guest label is set; if
		// parseData then loads a nickname of " ", the second pass sets the not-set label.
		if(mUserInfo==null)
		{
			mMineMenu.setUserNickName("游客");
		}else{
			if(mUserInfo.getNickname().trim().equals(""))
			{
				mMineMenu.setUserNickName("未设置");
			}else{
				mMineMenu.setUserNickName(mUserInfo.getNickname());
			}
		}

		mLayoutMain = findViewById(R.id.layout_main);
		mBlurView = (BlurView) findViewById(R.id.blur_view);
		mBlurView.setShadeColor(0xb7000000);
		mBlurView.setOnClickListener(this);
		// The static fragment is only replaced before this instance builds its pager, so later
		// calls from parseData or the receiver keep the instance the pager displays.
		if (pager == null) {
			venueFragment = new VenueFragment(getApplicationContext());
		}
		// The pickers report back through OnSportsTextContentResult and OnCityTextContentResult.
		mSelectSportView.setGetSportsContextListener(this);
		mSelectCityView.setGetCityContextListener(this);
	}

	/**
	 * Back closes the side menu first, then the overlay; otherwise leaving takes two presses
	 * within 2000 ms. Example: presses at 0 and 1500 ms finish the activity, while presses at 0
	 * and 2500 ms show the toast again and restart the window at 2500.
	 */
	@Override
	public void onBackPressed() {
		if (mInMineMenu) {
			hideMineMenu();
		} else if (mInBlur) {
			performHideBlur();
		} else {
			if (!isSecondClick) {
				before = System.currentTimeMillis();
				Toast.makeText(this, "再按一次退出潮玩", Toast.LENGTH_LONG).show();
				isSecondClick = true;
			} else {
				after = System.currentTimeMillis();
				if ((after - before) > 2000) {
					before = System.currentTimeMillis();
					Toast.makeText(this, "再按一次退出潮玩", Toast.LENGTH_LONG).show();
					isSecondClick = true;
				} else {
					finish();
				}
			}
		}

	}

	@SuppressWarnings("deprecation")
	private void performShowBlur() {
		// Set before the snapshot so that a back press routes to performHideBlur.
		mInBlur = true;
		mLayoutMain.buildDrawingCache();
		try {
			Bitmap background = mLayoutMain.getDrawingCache();

			// A 1080x1920 layout gives a 67x120 overlay, because the int cast drops 67.5 to 67.
			float scaleFactor = 16;
			float radius = 4;

			// draw a downscaled copy of the main layout, then blur it
			Bitmap overlay = Bitmap.createBitmap(
					(int) (mLayoutMain.getWidth() / scaleFactor),
					(int) (mLayoutMain.getHeight() / scaleFactor),
					Bitmap.Config.ARGB_8888);

			Canvas canvas = new Canvas(overlay);
			// The translation and the 1/16 scale map layout coordinates into the small bitmap, and
			// FILTER_BITMAP_FLAG smooths the downscale.
			canvas.translate(-mLayoutMain.getLeft() / scaleFactor,
					-mLayoutMain.getTop() / scaleFactor);
			canvas.scale(1 / scaleFactor, 1 / scaleFactor);
			Paint paint = new Paint();
			paint.setFlags(Paint.FILTER_BITMAP_FLAG);
			canvas.drawBitmap(background, 0, 0, paint);

			mLayoutMain.destroyDrawingCache();
			StackBlurManager mBlurManager = new StackBlurManager(
					overlay);
			// Blurring at 1/16 size makes the radius of 4 cover about 64 pixels of the full-size
			// layout.
			mBlurBitmap = mBlurManager.process((int) radius);
			background.recycle();

			mBlurView.setBlurBitmap(mBlurBitmap);
			AlphaAnimation ani = new AlphaAnimation(0, 1);
			ani.setDuration(ANI_DURATION);
			ani.setInterpolator(new LinearInterpolator());
			// The blur view is made visible before the fade starts on mLayoutBlur, the container
			// that animates.
			mBlurView.setVisibility(View.VISIBLE);
			mLayoutBlur.startAnimation(ani);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * setFillAfter holds the container at zero alpha until the end callback hides the views.
	 * mInBlur clears only then, so a back press during the fade starts another hide.
	 */
	private void performHideBlur() {
		AlphaAnimation ani = new AlphaAnimation(1, 0);
		ani.setDuration(ANI_DURATION);
		ani.setFillAfter(true);
		ani.setInterpolator(new LinearInterpolator());
		ani.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mBlurView.setVisibility(View.GONE);
				mSelectSportView.setVisibility(View.GONE);
				mSelectCityView.setVisibility(View.GONE);
				// The bitmap is detached from the view before it is recycled, so the view never
				// draws a recycled bitmap.
				mBlurView.setBlurBitmap(null);
				if (mBlurBitmap != null) {
					mBlurBitmap.recycle();
					mBlurBitmap = null;
				}
				mInBlur = false;
			}
		});
		mLayoutBlur.startAnimation(ani);
	}

	/**
	 * The menu slides in from its own width to zero while the overlay fades in, both over
	 * ANI_DURATION.
	 */
	private void showMineMenu() {
		mInMineMenu = true;
		performShowBlur();
		mMineMenu.bringToFront();
		mMineMenu.setVisibility(View.VISIBLE);
		int xDelat = mMineMenu.getWidth();
		TranslateAnimation transAni = new TranslateAnimation(xDelat, 0, 0, 0);
		transAni.setInterpolator(new LinearInterpolator());
		transAni.setDuration(ANI_DURATION);
		mMineMenu.startAnimation(transAni);
	}

	/**
	 * Reverses showMineMenu; the menu becomes GONE only after its slide ends, while the overlay
	 * fades out alongside.
	 */
	private void hideMineMenu() {
		mInMineMenu = false;
		performHideBlur();
		int xDelat = mMineMenu.getWidth();
		TranslateAnimation transAni = new TranslateAnimation(0, xDelat, 0, 0);
		transAni.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mMineMenu.setVisibility(View.GONE);
			}
		});
		transAni.setInterpolator(new LinearInterpolator());
		transAni.setDuration(ANI_DURATION);
		mMineMenu.startAnimation(transAni);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_discovery_liner:
			// setCurrentItem fires onPageSelected only when the page actually changes, and that
			// callback restyles the menu.
			setPageSelected(0);
			mHandler.post(new Runnable() {

				@Override
				public void run() {
				}
			});
			break;

		case R.id.home_sports_liner:
			setPageSelected(1);
			mHandler.post(new Runnable() {

				@Override
				public void run() {
				}
			});
			break;

		case R.id.home_indent_liner:
			boolean isLogin = SPUtils.getInstance().isLogin();
			// A logged-out user is sent to the login screen, and the return skips the order
			// screen.
			if (!isLogin) {
				UIHelper.loginPager(this);
				return;
			}
			Intent intent = new Intent(this, OrderActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_mine:
			showMineMenu();
			break;
		case R.id.iv_ads_container:
			showAdsPager();
			break;
		// A tap on the overlay closes only the side menu; an open picker stays.
		case R.id.blur_view:
			if (mInMineMenu) {
				hideMineMenu();
			}
			break;
		case R.id.tv_select_city:
			selectChooseCity();
			break;
		case R.id.tv_select_sport:
			selectChooseSports();
			break;
		case R.id.iv_close_select:
			performHideBlur();
			break;
		default:
			break;
		}
	}

	private void showAdsPager() {
		Intent adsIntent = new Intent(HomeActivity.this, AdsActivity.class);
		startActivity(adsIntent);
	}

	/**
	 * Sports styling blanks the discovery label and swaps in the sports drawables; unlike the
	 * discovery styling, it leaves the main background as it is.
	 */
	private void ChangeStyleBySports()
	{
		mTvDiscovery.setText("");
		mTvSport.setText("运动志");
		mTvSport.setTextColor(getResources().getColor(R.color.common_yellow));
		mTvDiscovery.setCompoundDrawables(ResourcesToDrawable(R.drawable.sports_discovery_selector),null,null,null);
		mTvSport.setCompoundDrawables(ResourcesToDrawable(R.drawable.sports_sport_selector),null,null,null);
		mOrder.setCompoundDrawables(ResourcesToDrawable(R.drawable.sports_order_selector),null,null,null);
		mMine.setCompoundDrawables(ResourcesToDrawable(R.drawable.sports_mine_selector),null,null,null);
	}

	private void ChangeStyleByDiscovery()
	{
		mTvDiscovery.setText("发现");
		mTvSport.setText("");
		// Only the discovery styling paints the main layout background.
		mLayoutMain.setBackgroundColor(getResources().getColor(R.color.common_yellow));
		mTvDiscovery.setCompoundDrawables(ResourcesToDrawable(R.drawable.home_discovery_selector),null,null,null);
		mTvSport.setCompoundDrawables(ResourcesToDrawable(R.drawable.home_sports_selector),null,null,null);
		mOrder.setCompoundDrawables(ResourcesToDrawable(R.drawable.home_indent_selector),null,null,null);
		mMine.setCompoundDrawables(ResourcesToDrawable(R.drawable.home_mine_selector),null,null,null);
	}


	/**
	 * setCompoundDrawables draws nothing without bounds, so the bounds are set to the drawable's
	 * minimum size.
	 */
	private Drawable ResourcesToDrawable(int id)
	{
		Drawable drawable = getResources().getDrawable(id);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		return drawable;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// Page 0 gives the gray ad icon and discovery styling; page 1 gives the yellow icon and
		// sports styling.
		if (arg0 == 0) {
			iv_ads_container.setImageResource(R.drawable.ads_gray);
			ChangeStyleByDiscovery();
		}
		if (arg0 == 1) {
			iv_ads_container.setImageResource(R.drawable.ads_yellow);
			ChangeStyleBySports();
		}
	}

	private void setPageSelected(int page) {
		pager.setCurrentItem(page);
	}

	/**
	 * The two pickers share the overlay, so showing one hides the other; performHideBlur hides
	 * both when its fade ends.
	 */
	public void selectChooseCity() {
		mSelectCityView.setVisibility(View.VISIBLE);
		mSelectSportView.setVisibility(View.GONE);
		performShowBlur();
	}

	public void selectChooseSports() {
		mSelectSportView.setVisibility(View.VISIBLE);
		mSelectCityView.setVisibility(View.GONE);
		performShowBlur();
	}

	/**
	 * Parses the locally stored user info and refreshes the views.
	 *
	 * @param obj
	 */
	private void parseData(String obj) {
		if (obj != null) {
			try {
				Gson gson = new Gson();
				mUserInfo = gson.fromJson(obj,
						new TypeToken<UserInfo.Data.User>() {
						}.getType());
				// A parsed user runs initView again to refresh the nickname; bad JSON is logged
				// and leaves mUserInfo unchanged.
				if (mUserInfo != null) {
					initView();
				}
			} catch (Exception e) {
				Log.d("hehe", "home--------" + e.toString());
				e.printStackTrace();
			}

		}
	}

	@Override
	public void OnSportsTextContentResult(int content,String name) {
		// Example: with city 1, picking sport 3 reloads with getl(1, 3, 1). Unlike the city
		// callback, this one also resets VenueFragment.type and mLoadPage.
		tempSportId = content;
		VenueFragment.type = true;
		VenueFragment.mLoadPage = 1;
		venueFragment.getl(tempCityId,tempSportId,1);
		venueFragment.setSports(name);
		performHideBlur();
	}

	@Override
	public void OnCityTextContentResult(int content,String name) {
		// Keeps the current sport filter; VenueFragment's static paging fields are not reset here.
		tempCityId = content;
		venueFragment.getl(tempCityId,tempSportId,1);
		venueFragment.setCity(name);
		performHideBlur();
	}

	@Override
	protected void onResume() {
		VenueFragment.type = true;
		// Pairs with MobclickAgent.onPause in onPause.
		MobclickAgent.onResume(this);
		// The static field is pointed at whichever instance resumed last.
		VenueFragment.activity = HomeActivity.this;
		initLocalUserInfo();
		// Runs before super.onResume. initLocalUserInfo may call initView, which replaces
		// mMineMenu on every resume.
		mMineMenu.setUserIcon(ChangeAvatarActivity.USER_URL);
		super.onResume();
	}

	private void PostLocation()
	{
		LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
		// With GPS on, both GPS and network updates are requested; otherwise network only, if it
		// is on; with neither on, no updates come. Arguments are a minimum time of 0 ms and a
		// minimum distance of 1000 metres.
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			locationManager.requestLocationUpdates(
					LocationManager.GPS_PROVIDER, 0, 1000, this);
			locationManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, 0, 1000, this);
		}else if(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){
			locationManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, 0, 1000, this);
		}
	}


	@Override
	public void onLocationChanged(Location location) {
		// Every update posts the coordinates as a JSON "request" field with a signature; on
		// success the venues reload with the current filters, and errors are ignored.
		String url = GetUrl.ChangeUserInfo();
		Map<String, String> params = new HashMap<String, String>();
		JSONObject jsonR = new JSONObject();
		try {
			jsonR.put("longitude", location.getLongitude());
			jsonR.put("latitude", location.getLatitude());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		params.put("signature", GetUrl.GetSignature().toString());
		params.put("request", jsonR.toString());
		// POST
		CornStringRequest jsonRequest = new CornStringRequest(
				1, url, params,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							venueFragment.getl(tempCityId,tempSportId,1);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
		HttpManager.getGlobalInstance().addRequest(jsonRequest);
	}


	@Override
	public void onProviderDisabled(String provider) {

	}


	@Override
	public void onProviderEnabled(String provider) {

	}


	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}


	/**
	 * Runs the setup again. pager is already set, so venueFragment is kept, but a new adapter is
	 * attached and location updates are requested again.
	 */
	class CollectReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context arg0, Intent intent) {
			initView();
			initLocalUserInfo();
			initDirectionViewPager();
			initBottomMenu();
			PostLocation();
			mMineMenu.initView();
			// A missing extra defaults to 0, which opens no detail screen; a nonzero id clears the
			// stored temporary venue and opens its detail under "shopId".
			int tempId = intent.getIntExtra("venueId", 0);
			if(tempId != 0){
				SPUtils.getInstance().clearTempVenue();
				Intent detailIntent = new Intent(getApplicationContext(),VenueDetailActivity.class);
				detailIntent.putExtra("shopId", tempId);
				startActivity(detailIntent);
			}
		}
	}

	/**
	 * Static entry for other screens; needs an instance's initView to have created venueFragment
	 * first.
	 */
	public static void updateVenueCollections(int id,boolean flags){
		venueFragment.updateCollections(id, flags);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


}
