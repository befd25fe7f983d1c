/*
 * Settings screen that shows the app version and cache size and offers actions to clear the cache,
 * open the about page and log out. initView looks the views up by hand, then bindView wires them
 * and initData fills them, so both later steps depend on initView running first. Taps on logout
 * and about are throttled by per-action timestamps. Logout goes through a non-cancelable confirm
 * dialog, which clears the stored login state and local data and broadcasts a logout action before
 * closing. The lifecycle hooks record analytics page time.
 */
package com.minevex.view.viewimpl.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.minevex.gloable.Cast;
import com.minevex.gloable.Constant;
import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.util.DataCleanManager;
import com.minevex.util.FileUtils;
import com.minevex.util.PFUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.UIHelper;
import com.minevex.util.VersionUtil;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.minevex.view.widget.CommonActivityHeaderView;
import com.mitanor.coolplay.R;
import com.umeng.analytics.MobclickAgent;

public class SettingCenterActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_sys_clear_cache, rl_sys_call;
    private TextView tv_exit, tv_sys_version, tv_sys_phoneNum, tv_sys_cache;
    private String phoneNum;
    /**
     * Times of the last accepted logout and about taps, in epoch milliseconds; because they start
     * at 0, the first tap on each gets through.
     */
    private long lastLogout = 0, lastCall = 0;
    private CommonActivityHeaderView mHeaderView;

    @Override
    public void onSubCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_setting);

        CornApplication.getInstance().addActivity(this);

        initView();
        bindView();
        initData();

    }

    private void initView() {

        mHeaderView = (CommonActivityHeaderView) findViewById(R.id.header);
        mHeaderView.setLeftAreaClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                MobclickAgent.onEvent(SettingCenterActivity.this, UMtag.sys_page_back);
                finish();
            }
        });

        tv_exit = (TextView) findViewById(R.id.tv_exit);
        tv_sys_version = (TextView) findViewById(R.id.tv_sys_version);
        tv_sys_phoneNum = (TextView) findViewById(R.id.tv_sys_phoneNum);
        tv_sys_cache = (TextView) findViewById(R.id.tv_sys_cache);
        rl_sys_clear_cache = (RelativeLayout) findViewById(R.id.rl_sys_clear_cache);
        rl_sys_call = (RelativeLayout) findViewById(R.id.rl_sys_call);

    }

    private void initData() {

        mHeaderView.setTitle(R.string.setting);
        String version = VersionUtil.getVersion(this);
        tv_sys_version.setText("v" + version);
        // phoneNum is taken from whatever text the layout already gives this view, trimmed.
        phoneNum = tv_sys_phoneNum.getText().toString().trim();
        String cacheSize = "";
        // If the size lookup throws, the stack trace is printed and the cache label shows an empty
        // string.
        try {
            cacheSize = DataCleanManager.getCacheSumSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_sys_cache.setText(cacheSize);

    }

    private void bindView() {

        boolean isLoginTemp = PFUtils
                .getPrefBoolean(CornApplication.getInstance(), "is_login", false);
        // This code only makes the exit button visible; when the stored flag is false, the button
        // keeps the visibility the layout gives it.
        if (isLoginTemp) {
            tv_exit.setVisibility(View.VISIBLE);
        }
        tv_exit.setOnClickListener(this);
        rl_sys_clear_cache.setOnClickListener(this);
        rl_sys_call.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        long current = System.currentTimeMillis();
        switch (v.getId()) {
            case R.id.tv_exit:
                // A tap counts only if at least def_duration ms have passed since the last
                // accepted one. For example, with a value above 300, a second tap 300 ms after the
                // first is ignored.
                if (current - lastLogout >= Constant.def_duration) {
                    lastLogout = current;
                    MobclickAgent.onEvent(this, UMtag.sys_page_logout);
                    UserlogOut();
                }
                break;
            case R.id.rl_sys_clear_cache:
                try {
                    // Clearing the cache is not throttled. After it, the size is read again so the
                    // label shows what remains; an exception from any call skips the rest of this
                    // branch.
                    DataCleanManager.clareCacheSum(this);
                    ToastUtil.buildToastNoIcon(SettingCenterActivity.this
                            .getApplicationContext(), "缓存已清空");
                    String cacheSumSize = DataCleanManager.getCacheSumSize(this);
                    tv_sys_cache.setText(cacheSumSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_sys_call:
                if (current - lastCall >= Constant.def_duration) {
                    lastCall = current;
                    MobclickAgent.onEvent(this, UMtag.sys_page_about);
                    UIHelper.aboutPager(this);
                }

                break;

            default:
                break;
        }

    }

    /**
     * Only opens the confirmation dialog; the logout work happens in its confirm button.
     */
    public void UserlogOut() {
        showLogoutAlert();
    }

    // 弹窗
    private void showLogoutAlert() {
        android.app.AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否退出潮玩?").setMessage("")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MobclickAgent.onEvent(SettingCenterActivity.this, UMtag.sys_page_confirm);
                        tv_exit.setVisibility(View.GONE);
                        ToastUtil
                                .buildToastNoIcon(SettingCenterActivity.this.getApplicationContext(),
                                        "已退出当前账号");
                        // When UserLoginActivity.type is set, the account on
                        // UserLoginActivity.platForm is removed and ShareSDK authorisation cookies
                        // are cleared before the local state is reset.
                        if (UserLoginActivity.type) {
                            UserLoginActivity.platForm.removeAccount(true);
                            ShareSDK.removeCookieOnAuthorize(true);
                        }

                        PFUtils.setPrefBoolean(CornApplication.getInstance(), "is_login", false);
                        FileUtils.clearLocalData(SettingCenterActivity.this
                                .getApplicationContext());
                        // The CAST_LOG_OUT broadcast tells registered receivers that the login
                        // state has been cleared.
                        Intent collectCast = new Intent();
                        collectCast.setAction(Cast.CAST_LOG_OUT);
                        SettingCenterActivity.this.sendBroadcast(collectCast);

                        SettingCenterActivity.this.finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MobclickAgent.onEvent(SettingCenterActivity.this, UMtag.sys_page_cancel);
                    }
                });
        // Not cancelable, so the dialog closes only through confirm or cancel, and each of these
        // logs its own event.
        builder.setCancelable(false);
        AlertDialog telDialog = builder.create();
        telDialog.show();

    }

    @Override
    public void onBackPressed() {

        MobclickAgent.onEvent(this, UMtag.sys_page_back);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here pairs with onPageEnd in onPause, so sys_page time is measured per
        // visit; a visit event is also logged each time the screen resumes.
        MobclickAgent.onEvent(this, UMtag.sys_page);
        MobclickAgent.onPageStart(UMtag.sys_page);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(UMtag.sys_page);
        MobclickAgent.onPause(this);
    }

}
