/*
 * Hosts the app's four bottom tabs and the share and city overlays above them. Menu clicks reach
 * onClick, which hides the page being left and starts refresh tasks. An attach method then hides
 * all four fragments and adds the chosen page on first use, or shows it again, setting
 * currentIndex. The order tab opens only when the "is_login" preference is true; otherwise the
 * login page starts. A receiver registered in init updates the alert badges and forwards login,
 * logout and collect events to whichever fragments exist.
 */
package com.minevex.view.viewimpl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.gloable.Cast;
import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.module.engine.ActTask;
import com.minevex.module.engine.InfoUpdateTask;
import com.minevex.module.engine.LocUpdateTask;
import com.minevex.module.engine.MessageAlertTask;
import com.minevex.module.engine.VersionCheckTask;
import com.minevex.util.PFUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.UIHelper;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.minevex.view.viewimpl.fragment.BoutiqueFragment;
import com.minevex.view.viewimpl.fragment.CityBlurFragment;
import com.minevex.view.viewimpl.fragment.DiscoveryFragment;
import com.minevex.view.viewimpl.fragment.FwShareFragment;
import com.minevex.view.viewimpl.fragment.MessageFragment;
import com.minevex.view.viewimpl.fragment.SettingFragment;
import com.mitanor.coolplay.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class FrameWorkActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab indices stored in currentIndex. The switches in onClick and pauseLastPage use the same
     * 0–3 values as literals.
     */
    public static final int TAG_BOUTIQUE = 0;
    public static final int TAG_DISCOVERY = 1;
    public static final int TAG_ORDER = 2;
    public static final int TAG_SETTING = 3;
    /**
     * The index of the tab that this tab host shows.
     */
    private int currentIndex = 0;
    @Bind(R.id.iv_boutique)
    ImageView ivBoutique;
    @Bind(R.id.ll_menu_boutique)
    RelativeLayout llMenuBoutique;
    @Bind(R.id.iv_discovery)
    ImageView ivDiscovery;
    @Bind(R.id.ll_menu_discovery)
    RelativeLayout llMenuDiscovery;
    @Bind(R.id.iv_order)
    ImageView ivOrder;
    @Bind(R.id.ll_menu_order)
    RelativeLayout llMenuOrder;
    @Bind(R.id.iv_setting)
    ImageView ivSetting;
    @Bind(R.id.ll_menu_me)
    RelativeLayout llMenuMe;
    @Bind(R.id.tv_alert_message)
    TextView tvAlertMessage;
    @Bind(R.id.tv_alert_setting)
    TextView tvAlertSetting;
    /**
     * Each page fragment is created on first visit and then kept, only hidden or shown. Null means
     * that tab was never opened, so most uses check for null first.
     */
    private BoutiqueFragment boutiqueFragment;
    private DiscoveryFragment discoveryFragment;
    private MessageFragment newsFragment;
    private SettingFragment myFragment;
    /**
     * Set from the launch extras in onSubCreate and used by init to pick the first tab. isPayBack
     * also lets onResume attach the order tab after sign-in.
     */
    private boolean isPayBack;
    private boolean isCouponPush;
    private LoginReceiver loginReceiver;
    /**
     * State for the double-back exit: before holds the time of the first counted press, after the
     * time of the next one.
     */
    private boolean isSecondClick;
    private long before;
    private long after;
    public boolean isOrderShow = false;
    /**
     * Static city choice, read by hideCitySelect and handed to the boutique page.
     */
    public static int cityId = 1;
    public static String cityName = "北京";
    private FwShareFragment fwShareFragment;
    private FrameLayout root;
    /**
     * Static, so these are shared by every instance. onBackPressed checks them to close an open
     * overlay before running the exit logic.
     */
    private static boolean isShareShow = false;
    private static boolean isBlueShow = false;    //记录首页选择城市是否打开
    private CityBlurFragment cityBlurFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved fragments are not restored; init attaches the tab pages again.
        super.onCreate(null);
    }

    /**
     * Adds this activity to the application's activity list, inflates the layout, binds the views
     * and reads the two launch flags. Any exception is printed and swallowed, which would leave
     * the view fields null for the later steps.
     */
    @Override
    public void onSubCreate(Bundle savedInstanceState) {
        try {
            CornApplication.getInstance().addActivity(this);
            setContentView(R.layout.activity_framework);
            ButterKnife.bind(this);
            PushAgent.getInstance(this).onAppStart();
            Intent intent = getIntent();
            isPayBack = intent.getBooleanExtra("isOrderTab", false);
            isCouponPush = intent.getBooleanExtra("isSettingTab", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init() {
        try {
            //版本检测
            new Thread(() -> {
                VersionCheckTask checkTask = new VersionCheckTask(FrameWorkActivity.this);
                checkTask.execute();

                LocUpdateTask locUpdateTask = new LocUpdateTask(FrameWorkActivity.this);
                locUpdateTask.execute();

                ActTask actTask = new ActTask(FrameWorkActivity.this);
                actTask.execute();

                InfoUpdateTask infoUpdateTask = new InfoUpdateTask(FrameWorkActivity.this);
                infoUpdateTask.execute();
            }).start();

            // Registered before any page is attached, so alert and login broadcasts can reach the
            // fragments. onDestroy unregisters it.
            registReceiver();
            // The launch flags pick the first tab. isOrderTab true opens orders, even when
            // isSettingTab is also true. isSettingTab alone opens settings with its coupon view,
            // and attachMe leaves currentIndex at 0 on that path. With neither flag set, the
            // boutique page opens.
            if (isPayBack){
                hideAllIcon();
                ivOrder.setImageResource(R.drawable.order_selected);
                // attachOrder goes to the login page instead when "is_login" is false; onResume
                // attaches the tab once signed in.
                attachOrder();
            }else if(isCouponPush){
                hideAllIcon();
                ivSetting.setImageResource(R.drawable.setting_selected);
                attachMe(true);
            }else{
                attachBoutique();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void bind() {
        try {
            // Only the four menu containers take clicks. The icons inside them are changed by the
            // tab logic.
            llMenuBoutique.setOnClickListener(this);
            llMenuDiscovery.setOnClickListener(this);
            llMenuOrder.setOnClickListener(this);
            llMenuMe.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the analytics session, paired with the call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Back from the sign-in that init's attachOrder asked for, with no tab shown yet.
        if (isPayBack && getSupportFragmentManager().findFragmentById(R.id.ll_framework_root) == null
                && PFUtils.getPrefBoolean(this, "is_login", false)) {
            attachOrder();
        }
        // Every resume starts the location, activity and message-alert tasks again on a new
        // thread.
        new Thread(() -> {
            LocUpdateTask locUpdateTask = new LocUpdateTask(FrameWorkActivity.this);
            locUpdateTask.execute();

            ActTask actTask = new ActTask(FrameWorkActivity.this);
            actTask.execute();

            MessageAlertTask alertTask = new MessageAlertTask(FrameWorkActivity.this);
            alertTask.execute();
        }).start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is removed before every activity in the application list is finished.
        unRegisterReceiver();
        CornApplication.getInstance().finishAllActivity();
        finish();
    }

    private void unRegisterReceiver() {
        // Guards the case where init never registered the receiver, for example after an exception
        // earlier in init.
        if (loginReceiver != null) {
            this.unregisterReceiver(loginReceiver);
        }
    }

    @Override
    public void onClick(View view) {
        // The page being left is handled before the new one: its fragment's hide hook runs, then a
        // timestamp is saved under a key chosen by the old index. Index 0 saves no timestamp.
        pauseLastPage(currentIndex);
        switch (currentIndex){
            case 1:
                PFUtils.setPrefLong(this,"date_last_boutique", System.currentTimeMillis());
                break;
            case 2:
                PFUtils.setPrefLong(this,"date_last_discovery", System.currentTimeMillis());
                break;
            case 3:
                PFUtils.setPrefLong(this,"date_last_order", System.currentTimeMillis());
                break;
        }

        // The location and activity tasks run on every menu click, including a click on the tab
        // already shown.
        LocUpdateTask locUpdateTask = new LocUpdateTask(this);
        locUpdateTask.execute();

        ActTask actTask = new ActTask(this);
        actTask.execute();

        // Clicking the tab already shown scrolls its page to the top; clicking another tab
        // switches pages. For example, with currentIndex 1, a click on the discovery menu keeps
        // the page and only scrolls it.
        int tempId = view.getId();
        switch (tempId) {
            case R.id.ll_menu_boutique:
                updateMessageAlert();
                hideAllIcon();
                MobclickAgent.onEvent(this, UMtag.boutique_page);
                ivBoutique.setImageResource(R.drawable.boutique_selected);
                int boutique = TAG_BOUTIQUE;
                attachBoutique();
                // The boutique page is attached before the index check, so it is shown again even
                // when current, and then scrolled.
                if (boutique == currentIndex){
                    if (boutiqueFragment != null){
                        boutiqueFragment.scrollTop();
                    }
                }
                currentIndex = boutique;
                break;
            case R.id.ll_menu_discovery:
                updateMessageAlert();
                hideAllIcon();
                ivDiscovery.setImageResource(R.drawable.discovery_selected);
                int discovery = TAG_DISCOVERY;
                if (discovery == currentIndex) {
                    if (discoveryFragment != null) {
                        discoveryFragment.scrollTop();
                    }
                } else {
                    attachDiscovery();
                    currentIndex = discovery;
                }
                break;
            // The order branch leaves the icons alone. attachOrder changes them and currentIndex
            // only when signed in, so a signed-out click keeps the old tab selected while the
            // login page opens.
            case R.id.ll_menu_order:
                updateMessageAlert();
                int order = TAG_ORDER;
                if (order == currentIndex) {
                    if (newsFragment != null) {
                        newsFragment.scrollTop();
                    }
                } else {
                    attachOrder();
                }
                break;
            case R.id.ll_menu_me:
                updateMessageAlert();
                hideAllIcon();
                ivSetting.setImageResource(R.drawable.setting_selected);
                int setting = TAG_SETTING;
                // attachMe(false) skips the coupon page. Settings is attached again on every click
                // and has no scroll-to-top case.
                attachMe(false);
                currentIndex = setting;
                break;

        }
    }

    private void updateMessageAlert() {
        MessageAlertTask alertTask = new MessageAlertTask(FrameWorkActivity.this);
        alertTask.execute();
    }

    private void attachOrder() {
        // Reads the login flag through the application context. When signed out, the only effect
        // here is starting the login page.
        boolean isLogin = PFUtils.getPrefBoolean(CornApplication.getInstance(),"is_login",false);
        if (!isLogin){
            UIHelper.loginPager(this);
        }else {
            hideAllIcon();
            ivOrder.setImageResource(R.drawable.order_selected);
            currentIndex = TAG_ORDER;
            hideAllFragment();
            // A first visit adds the fragment to ll_framework_root. Later visits show it again and
            // also call its show hook, which the first-visit path does not call.
            if (newsFragment == null) {
                newsFragment = new MessageFragment();
                this.getSupportFragmentManager().beginTransaction().add(R.id.ll_framework_root, newsFragment).commit();
            } else {
                this.getSupportFragmentManager().beginTransaction().show(newsFragment).commit();
                newsFragment.show();
            }
        }
    }

    private void attachDiscovery() {
        // Hiding every page first leaves only the page added or shown next visible in
        // ll_framework_root.
        hideAllFragment();
        if (discoveryFragment == null) {
            discoveryFragment = new DiscoveryFragment();
            this.getSupportFragmentManager().beginTransaction().add(R.id.ll_framework_root, discoveryFragment).commit();
        } else {
            this.getSupportFragmentManager().beginTransaction().show(discoveryFragment).commit();
        }
        if (discoveryFragment != null) {
            discoveryFragment.show();
        }
    }

    private void attachBoutique() {
        hideAllFragment();
        if (boutiqueFragment == null) {
            boutiqueFragment = new BoutiqueFragment();
            this.getSupportFragmentManager().beginTransaction().add(R.id.ll_framework_root, boutiqueFragment).commit();
        } else {
            this.getSupportFragmentManager().beginTransaction().show(boutiqueFragment).commit();
        }
        if (boutiqueFragment != null) {
            boutiqueFragment.show();
        }
    }

    /**
     * flag true opens the coupon page inside settings. Both the new and the existing path then
     * call updateInfo and the show hook.
     */
    private void attachMe(boolean flag) {
        hideAllFragment();
        if (myFragment == null) {
            myFragment = new SettingFragment();
            this.getSupportFragmentManager().beginTransaction().add(R.id.ll_framework_root, myFragment).commit();
            // Attaches the new fragment now, so that couponPage has its activity.
            this.getSupportFragmentManager().executePendingTransactions();
            if (flag) {
                myFragment.couponPage();
            }
            myFragment.updateInfo();
        } else {
            this.getSupportFragmentManager().beginTransaction().show(myFragment).commit();
            if (flag) {
                myFragment.couponPage();
            }
            myFragment.updateInfo();
        }
        if (myFragment != null) {
            myFragment.show();
        }
    }

    /**
     * Resets all four icons to unselected; callers then mark one icon as selected.
     */
    private void hideAllIcon() {
        ivBoutique.setImageResource(R.drawable.boutique_unselected);
        ivDiscovery.setImageResource(R.drawable.discovery_unselected);
        ivOrder.setImageResource(R.drawable.order_unselected);
        ivSetting.setImageResource(R.drawable.setting_unselected);
    }

    private void hideAllFragment() {
        // Each created fragment is hidden in its own transaction; fragments never created are
        // skipped.
        if (boutiqueFragment != null) {
            this.getSupportFragmentManager().beginTransaction().hide(boutiqueFragment).commit();
        }
        if (discoveryFragment != null) {
            this.getSupportFragmentManager().beginTransaction().hide(discoveryFragment).commit();
        }
        if (newsFragment != null) {
            this.getSupportFragmentManager().beginTransaction().hide(newsFragment).commit();
        }
        if (myFragment != null) {
            this.getSupportFragmentManager().beginTransaction().hide(myFragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Overlays close first, the share menu before the city picker. The exit logic runs only
        // when neither is open.
        if (isShareShow){
            hideShareMenu();
        }else if (isBlueShow){
            hideCitySelect();
        }else {
            // isSecondClick stays true after the first press, so later presses are timed against
            // before. For example, a press at 0 ms shows the toast. A press at 1500 ms gives 1500
            // ≤ 2000 and exits. A press at 2500 ms resets before and shows the toast again.
            if (!isSecondClick) {
                before = System.currentTimeMillis();
                ToastUtil.buildToastNoIcon(FrameWorkActivity.this, "再按一次退出潮玩");
                isSecondClick = true;
            } else {
                after = System.currentTimeMillis();
                if (after - before > 2000) {
                    before = System.currentTimeMillis();
                    ToastUtil.buildToastNoIcon(FrameWorkActivity.this, "再按一次退出潮玩");
                    isSecondClick = true;
                } else {
                    CornApplication.getInstance().finishAllActivity();
                    finish();
                }
            }
        }
    }

    private void registReceiver() {
        // Eight actions are registered, and LoginReceiver checks each one.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Cast.CAST_USER_INFO_UPDATE);
        filter.addAction(Cast.CAST_USER_COLLECT_UPDATE);
        filter.addAction(Cast.CAST_COLLECT_UPDATE);
        filter.addAction(Cast.CAST_LOG_OUT);
        filter.addAction(Cast.CAST_LOG_IN);
        filter.addAction(Cast.CAST_ALERT);
        filter.addAction(Cast.COUPON_READ);
        filter.addAction(Cast.CAST_MESSAGE_READ);
        loginReceiver = new LoginReceiver();
        this.registerReceiver(loginReceiver, filter);
    }

    private void showCouponAlert(boolean isAlert) {
        // Sets the settings badge, then passes the same state to the settings page if it exists.
        if (tvAlertSetting != null) {
            if (isAlert) {
                tvAlertSetting.setVisibility(View.VISIBLE);
            } else {
                tvAlertSetting.setVisibility(View.GONE);
            }
        }

        if (myFragment != null) {
            myFragment.showAlert(isAlert);
        }
    }

    private void showMessageAlert(boolean flag) {
        if (tvAlertMessage != null) {
            if (flag) {
                tvAlertMessage.setVisibility(View.VISIBLE);
            } else {
                tvAlertMessage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 隐藏上一个页面
     */
    private void pauseLastPage(int index) {
        // Calls the hide hook of the fragment for index 0–3. Any other value falls back to the
        // boutique page.
        switch (index) {
            case 0:
                if (boutiqueFragment != null) {
                    boutiqueFragment.hide();
                }
                break;
            case 1:
                if (discoveryFragment != null) {
                    discoveryFragment.hide();
                }
                break;
            case 2:
                if (newsFragment != null) {
                    newsFragment.hide();
                }
                break;
            case 3:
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
     * 隐藏分享
     */
    public void hideShareMenu(){
        if (fwShareFragment != null) {
            // commitAllowingStateLoss lets overlay changes go through even after the state is
            // saved. The static flag is cleared even when the menu was never created.
            getSupportFragmentManager().beginTransaction().hide(fwShareFragment).commitAllowingStateLoss();
        }
        isShareShow = false;
    }

    /**
     * 展示分享
     */
    public void showShareMenu(){
        if (fwShareFragment == null) {
            fwShareFragment = new FwShareFragment();
            // The share menu goes into fl_framework_container, apart from the tab pages in
            // ll_framework_root, so hideAllFragment does not touch it.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_framework_container, fwShareFragment).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().show(fwShareFragment).commitAllowingStateLoss();
        }
        isShareShow = true;
    }

    /**
     * 隐藏城市选择
     */
    public void hideCitySelect(){
        if(cityBlurFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(cityBlurFragment).commitAllowingStateLoss();
        }
        isBlueShow = false;
        // Passes the static city to the boutique page, which must already exist when this runs.
        boutiqueFragment.selectCity(cityId, cityName);
    }

    /**
     * 显示城市选择
     */
    public void showCitySelect(){
        // The picker is added to ll_city_select on first use; later it is shown again and
        // refreshed.
        if (cityBlurFragment == null) {
            cityBlurFragment = new CityBlurFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.ll_city_select, cityBlurFragment)
                    .commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().show(cityBlurFragment).commitAllowingStateLoss();
            cityBlurFragment.refresh();
        }
        isBlueShow = true;
    }


    class LoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Each action check stands alone, so one intent runs every branch whose action
            // matches.
            if (intent.getAction().equals(Cast.COUPON_READ)) {
                showCouponAlert(false);
            }

            if (intent.getAction().equals(Cast.CAST_MESSAGE_READ)) {
                showMessageAlert(false);
            }

            if (intent.getAction().equals(Cast.CAST_ALERT)) {
                // CAST_ALERT carries both badge states. An extra that is missing reads as false
                // and hides that badge.
                boolean isAlert = intent.getBooleanExtra("isAlert", false);
                boolean isCoupon = intent.getBooleanExtra("isCoupon", false);

                showMessageAlert(isAlert);
                showCouponAlert(isCoupon);
            }

            if (intent.getAction().equals(Cast.CAST_LOG_IN)) {
                if (boutiqueFragment != null) {
                    boutiqueFragment.login();
                }
            }

            if (intent.getAction().equals(Cast.CAST_LOG_OUT)) {
                if (myFragment != null) {
                    myFragment.logout();
                }
                if (boutiqueFragment != null) {
                    boutiqueFragment.logout();
                }
                if (newsFragment != null) {
                    newsFragment.clear();
                }
            }

            // Collect updates pass id (default 0) and flag (default false) to the boutique page.
            // The else branch runs for every other action, so each other broadcast refreshes the
            // settings page.
            if (intent.getAction().equals(Cast.CAST_COLLECT_UPDATE)) {
                if (boutiqueFragment != null) {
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
}
