/*
 * Hosts the app's four bottom tabs as fragments in one activity. To switch tabs it hides every
 * existing page and then adds or shows the chosen one, so each page is created once and kept
 * afterwards. A tap on the tab that is already current scrolls that page to top instead of
 * switching. Two overlay pages, a share menu and a city picker, are shown on demand, and the back
 * key closes them before it starts a two-second double-press exit. A broadcast receiver,
 * registered in onCreate and unregistered in onDestroy, forwards login, logout and favourite
 * updates to whichever pages exist.
 */
package com.minevex.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.minevex.constant.Cast;
import com.minevex.constant.UMtag;
import com.minevex.engine.ActTask;
import com.minevex.engine.LocUpdateTask;
import com.minevex.engine.VersionCheckTask;
import com.minevex.fragment.BoutiqueFragment;
import com.minevex.fragment.CityBlurFragment;
import com.minevex.fragment.DiscoveryFragment;
import com.minevex.fragment.FwShareFragment;
import com.minevex.fragment.OrderFragment;
import com.minevex.fragment.SettingFragment;
import com.minevex.util.PFUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.UIHelper;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CornApplication;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

@ContentView(R.layout.activity_framework)
public class FrameWorkActivity extends FragmentActivity implements
		View.OnClickListener {
	
	
	
	/**
	 * These bottom menu cells and icons are filled by ViewUtils.inject in onCreate, so none of
	 * them may be used before that call.
	 */
	@ViewInject(R.id.ll_menu_boutique)
	private RelativeLayout ll_menu_boutique;
	@ViewInject(R.id.ll_menu_discovery)
	private RelativeLayout ll_menu_discovery;
	@ViewInject(R.id.ll_menu_order)
	private RelativeLayout ll_menu_order;
	@ViewInject(R.id.ll_menu_me)
	private RelativeLayout ll_menu_me;
	@ViewInject(R.id.iv_boutique)
	private ImageView iv_boutique;
	@ViewInject(R.id.iv_discovery)
	private ImageView iv_discovery;
	@ViewInject(R.id.iv_order)
	private ImageView iv_order;
	@ViewInject(R.id.iv_setting)
	private ImageView iv_setting;
	@ViewInject(R.id.fl_framework_container)
	private FrameLayout fl_framework_container;
	@ViewInject(R.id.ll_city_select)
	private LinearLayout ll_city_select;

	/**
	 * Each page fragment stays null until its tab is first opened and is reused after that, so
	 * every null check on these fields means the tab has not been opened yet.
	 */
	private BoutiqueFragment boutiqueFragment;
	private DiscoveryFragment discoveryFragment;
	private OrderFragment orderFragment;
	private SettingFragment myFragment;
	/**
	 * The overlay fragments are created on the first showShareMenu or showCitySelect call.
	 */
	private FwShareFragment fwShareFragment;
	private CityBlurFragment cityBlurFragment;

	/**
	 * hideCitySelect passes the values held here at that moment to the boutique page.
	 */
	public static int cityId = 1;
	public static String cityName = "北京";
	
	/**
	 * before holds the time of the back press that opened the exit window, and after holds the
	 * time of the latest back press.
	 */
	private long before, after;
	private boolean isSecondClick;
	private FrameLayout root;

	private LoginReceiver loginReceiver;
	

	/**
	 * Static, but reset in onCreate, so a new instance starts on the boutique tab before its
	 * first page is attached; it decides whether a tap scrolls to top or switches.
	 */
	private static int currentIndex = 0;
	/**
	 * Set by the show and hide overlay methods and read by onBackPressed; because they are static,
	 * a new instance does not reset them.
	 */
	private static boolean isShareShow = false;
	private static boolean isBlueShow = false;
	/**
	 * These are the tab indices stored in currentIndex, and pauseLastPage and both switches in
	 * onClick depend on these exact values.
	 */
	public static final int TAG_BOUTIQUE = 0;
	public static final int TAG_DISCOVERY = 1;
	public static final int TAG_ORDER = 2;
	public static final int TAG_SETTING = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Saved fragments are not restored; the tab pages are created again below.
		super.onCreate(null);
		// The layout is inflated by hand and passed to setContentView so that root is kept, and
		// the container is looked up before injection runs.
		root = (FrameLayout) View.inflate(this, R.layout.activity_framework,
				null);
		fl_framework_container=(FrameLayout) root.findViewById(R.id.fl_framework_container);

		setContentView(root);
		// Injection runs after setContentView because the annotated views are looked up in the
		// content view, and initBottomMenu below needs them.
		ViewUtils.inject(this);
		//启动一次
		VersionCheckTask checkTask = new VersionCheckTask(this);
		checkTask.execute();
		//启动一次
		ActTask actTask = new ActTask(this);
		actTask.execute();

		//注册广播
		registReceiver();
		
		initBottomMenu();
		//默认 显示精品
		currentIndex = TAG_BOUTIQUE;
		// This extra opens the order tab at start; if the user is not logged in, attachOrder only
		// opens the login page and no tab page is attached.
		boolean isPayBack = getIntent().getBooleanExtra("isOrderTab", false);
		if (isPayBack) {
			attachOrder();
		} else {
			attachBoutique();
		}

	}

	/**
	 * 初始化下标菜单
	 */
	private void initBottomMenu() {
		ll_menu_boutique.setOnClickListener(this);
		ll_menu_discovery.setOnClickListener(this);
		ll_menu_order.setOnClickListener(this);
		ll_menu_me.setOnClickListener(this);
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume in onResume for the analytics session.
		MobclickAgent.onPause(this);
		//启动一次
		LocUpdateTask locUpdateTask = new LocUpdateTask(this);
		locUpdateTask.execute();
		//启动一次
		ActTask actTask = new ActTask(this);
		actTask.execute();
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registReceiver, which is called in onCreate.
		unRegisterReceiver();
	}

	private void unRegisterReceiver() {
		if (loginReceiver != null) {
			unregisterReceiver(loginReceiver);
		}
		
	}

	@Override
	public void onClick(View v) {
		// pauseLastPage and the timestamp switch use the index of the tab being left, before any
		// branch below changes it, and they run even when the same tab is tapped again.
		pauseLastPage(currentIndex);
		// Writes the current time under a preference key chosen by the previous tab; leaving
		// boutique writes nothing, and leaving settings writes date_last_order.
		switch (currentIndex) {
		case TAG_BOUTIQUE:
			break;
		case TAG_DISCOVERY:
			PFUtils.setPrefLong(this, "date_last_boutique", System.currentTimeMillis());
			break;
		case TAG_ORDER:
			PFUtils.setPrefLong(this, "date_last_discovery", System.currentTimeMillis());
			break;
		case TAG_SETTING:
			PFUtils.setPrefLong(this, "date_last_order", System.currentTimeMillis());
			break;

		default:
			break;
		}
		//启动一次
		LocUpdateTask locUpdateTask = new LocUpdateTask(this);
		locUpdateTask.execute();
		//启动一次
		ActTask actTask = new ActTask(this);
		actTask.execute();
		switch (v.getId()) {
		case R.id.ll_menu_boutique:
			hideAllIcon();
			MobclickAgent.onEvent(this, UMtag.boutique_page);
			iv_boutique.setImageResource(R.drawable.boutique_selected);
			// attachBoutique runs even on a repeat tap, and because currentIndex still holds the
			// old value here, a tap while already on boutique also scrolls the page to top.
			attachBoutique();
			if(TAG_BOUTIQUE==currentIndex&&boutiqueFragment!=null){
				boutiqueFragment.scrollTop();
			}
			currentIndex = TAG_BOUTIQUE;
			break;
		case R.id.ll_menu_discovery:
			hideAllIcon();
			iv_discovery.setImageResource(R.drawable.discovery_selected);
			// A repeat tap only scrolls to top and returns, leaving the page as it is.
			if(TAG_DISCOVERY==currentIndex){
				if(discoveryFragment!=null){
					discoveryFragment.scrollTop();
				}
				return;
			}
			attachDiscovery();
			currentIndex = TAG_DISCOVERY;
			
			break;
		case R.id.ll_menu_order:
			// attachOrder changes the icons and currentIndex only when the user is logged in, so a
			// logged-out tap leaves the previous tab highlighted and current, although
			// pauseLastPage has already run.
			if(TAG_ORDER==currentIndex){
				if(orderFragment!=null){
					orderFragment.scrollTop();
				}
				return;
			}
			attachOrder();
			break;
		case R.id.ll_menu_me:
			hideAllIcon();
			iv_setting.setImageResource(R.drawable.setting_selected);
			attachMe();
			currentIndex = TAG_SETTING;
			break;
		}
	}


	private void attachOrder() {
		// Login state is read from preferences on each call and is false when unset.
		boolean isLogin = PFUtils.getPrefBoolean(CornApplication.getInstance(), "is_login", false);
		if(!isLogin){
			UIHelper.loginPager(this);
		}else{
			hideAllIcon();
			iv_order.setImageResource(R.drawable.order_selected);
			currentIndex = TAG_ORDER;
			// Hides every page, then adds the order page on first use or shows the existing one;
			// each attach method follows this same pattern.
			hideAllFragment();
			if (orderFragment == null) {
				orderFragment = new OrderFragment();
				getSupportFragmentManager().beginTransaction()
						.add(R.id.ll_framework_root, orderFragment).commit();
			} else {
				getSupportFragmentManager()
						.beginTransaction().show(orderFragment).commit();
			}
			if(orderFragment!=null){
				orderFragment.show();
			}
		}
	}

	private void attachDiscovery() {
		hideAllFragment();
		if (discoveryFragment == null) {
			discoveryFragment = new DiscoveryFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.ll_framework_root, discoveryFragment).commit();
		} else {
			getSupportFragmentManager()
					.beginTransaction().show(discoveryFragment).commit();
		}
		if(discoveryFragment!=null){
			discoveryFragment.show();
		}
	}


	/**
	 * 精品fragment
	 */
	private void attachBoutique() {
		hideAllFragment();
		if (boutiqueFragment == null) {
			boutiqueFragment = new BoutiqueFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.ll_framework_root, boutiqueFragment).commit();
		} else {
			getSupportFragmentManager()
					.beginTransaction().show(boutiqueFragment).commit();
			// Header looping restarts when the page is shown again, and hideAllFragment stops it
			// whenever the boutique page is hidden.
			boutiqueFragment.startHeadLooper();
		}
		if(boutiqueFragment!=null){
			boutiqueFragment.show();
		}
	}

	/**
	 * 我的fragment
	 */
	private void attachMe() {
		hideAllFragment();
		if (myFragment == null) {
			myFragment = new SettingFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.ll_framework_root, myFragment).commit();
			// updateInfo runs straight after the add is committed, and again on every later show.
			myFragment.updateInfo();
		} else {
			getSupportFragmentManager()
					.beginTransaction().show(myFragment).commit();
			myFragment.updateInfo();
		}
		if(myFragment!=null){
			myFragment.show();
		}
	}


	private void hideAllIcon() {
		iv_boutique.setImageResource(R.drawable.boutique_unselected);
		iv_discovery.setImageResource(R.drawable.discovery_unselected);
		iv_order.setImageResource(R.drawable.order_unselected);
		iv_setting.setImageResource(R.drawable.setting_unselected);
	}

	/**
	 * 隐藏所有Fragment
	 */
	private void hideAllFragment() {
		// Each page is hidden in its own transaction, and the boutique header looper stops
		// together with its hide.
		if (boutiqueFragment != null) {
			getSupportFragmentManager()
					.beginTransaction()
					.hide(boutiqueFragment)
					.commit();
			boutiqueFragment.stopHeadLooper();
		}
		if (discoveryFragment != null) {
			getSupportFragmentManager()
					.beginTransaction()
					.hide(discoveryFragment)
					.commit();
		}
		if (orderFragment != null) {
			getSupportFragmentManager().beginTransaction()
					.hide(orderFragment)
					.commit();
		}
		if (myFragment != null) {
			getSupportFragmentManager()
					.beginTransaction()
					.hide(myFragment)
					.commit();
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes the share menu first, then the city picker, and starts the exit sequence
		// only when neither is open.
		if(isShareShow){
			hideShareMenu();
		}else if(isBlueShow){
			hideCitySelect();
		}else{
			// isSecondClick stays true after the first press, so later presses compare against
			// before: a press at 0 ms shows the toast, one at 1500 ms finishes (1500 ≤ 2000), and
			// one at 2500 ms shows the toast again and restarts the window from 2500.
			if (!isSecondClick) {
				before = System.currentTimeMillis();
				ToastUtil.buildToastNoIcon(this, "再按一次退出潮玩");
				isSecondClick = true;
	
			} else {
				after = System.currentTimeMillis();
				if (after - before > 2000) {
					before = System.currentTimeMillis();
					ToastUtil.buildToastNoIcon(this, "再按一次退出潮玩");
					isSecondClick = true;
	
				} else {
					finish();
				}
			}
		}
	}

	private void registReceiver() {
		IntentFilter filter = new IntentFilter();
		// 用户信息更新了
		filter.addAction(Cast.CAST_USER_INFO_UPDATE);
		// 用户收藏更新了
		filter.addAction(Cast.CAST_USER_COLLECT_UPDATE);
		//收藏更新了
		filter.addAction(Cast.CAST_COLLECT_UPDATE);
		// 注销登陆了
		filter.addAction(Cast.CAST_LOG_OUT);
		// 登陆到页面了
		filter.addAction(Cast.CAST_LOG_IN);
		loginReceiver = new LoginReceiver();
		// The receiver stays registered for the activity's lifetime and is unregistered in
		// onDestroy.
		registerReceiver(loginReceiver, filter);
		
	}

	class LoginReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The action checks are separate ifs, so more than one branch can run for a single
			// broadcast.
			if (intent.getAction().equals(Cast.CAST_LOG_IN)) {
				if (boutiqueFragment != null) {
					boutiqueFragment.login();
				}
			}
			if (intent.getAction().equals(Cast.CAST_LOG_OUT)) {
				// 取消登陆，更新个人信息
				if (myFragment != null) {
					myFragment.logout();
				}
				if (boutiqueFragment != null) {
					boutiqueFragment.logout();
				}
			}
			// The else covers every action other than collect update, so login, logout and user
			// info broadcasts also refresh the settings page.
			if (intent.getAction().equals(Cast.CAST_COLLECT_UPDATE)) {
				if (boutiqueFragment != null) {
					// Missing extras default to id 0 and flag false.
					int id = intent.getIntExtra("id", 0);
					boolean flag = intent.getBooleanExtra("flag", false);
					boutiqueFragment.updateInfo(id, flag);
				}
			} else {
				if (myFragment != null) {
					myFragment.updateInfo();
				}
			}
		}

	}
	
	/**
	 * Calls hide() on the page for the given index without a fragment transaction, and any index
	 * outside 0–3 falls back to the boutique page.
	 */
	private void pauseLastPage(int lastIndex){
		switch (lastIndex) {
		case TAG_BOUTIQUE:
			if (boutiqueFragment != null) {
				boutiqueFragment.hide();
			}
			break;
		case TAG_DISCOVERY:
			if (discoveryFragment != null) {
				discoveryFragment.hide();
			}
			break;
		case TAG_ORDER:
			if (orderFragment != null) {
				orderFragment.hide();
			}
			break;
		case TAG_SETTING:
			if (myFragment != null) {
				myFragment.hide();
			}
			break;
		default:
			if (boutiqueFragment != null) {
				boutiqueFragment.hide();
			}
			break;
		}
	}
	
	/**
	 * The flag is cleared even when the menu was never created.
	 */
	public void hideShareMenu(){
		if(fwShareFragment!=null){
			getSupportFragmentManager().beginTransaction().hide(fwShareFragment).commit();
		}
		isShareShow=false;
	}
	
	/**
	 * The share menu goes into fl_framework_container, apart from ll_framework_root where the tab
	 * pages live, so hideAllFragment never hides it.
	 */
	public void showShareMenu(){
		if(fwShareFragment==null){
			fwShareFragment = new FwShareFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.fl_framework_container, fwShareFragment).commit();
		}else{
			getSupportFragmentManager().beginTransaction().show(fwShareFragment).commit();
		}
		isShareShow=true;
	}
	
	public void hideCitySelect(){
		if(cityBlurFragment!=null){
			getSupportFragmentManager().beginTransaction().hide(cityBlurFragment).commit();
		}
		isBlueShow=false;
		// Each close of the picker, including a close through the back key, passes the current
		// static cityId and cityName to the boutique page.
		boutiqueFragment.selectCity(cityId,cityName);
	}
	
	public void showCitySelect(){
		if(cityBlurFragment==null){
			cityBlurFragment=new CityBlurFragment();
			// The picker is added to ll_city_select on first use, and later shows call refresh on
			// the existing picker.
			getSupportFragmentManager().beginTransaction().add(R.id.ll_city_select, cityBlurFragment).commit();
		}else{
			getSupportFragmentManager().beginTransaction().show(cityBlurFragment).commit();
			cityBlurFragment.refresh();
		}
		isBlueShow=true;
	}

}
