/*
 * Drives the profile header inside a supplied root view. manage() must run first: it looks up the
 * child views by id, sets this object as the click listener for the info row and the three counter
 * rows, and shows the stored user icon or a default one. It then asks a new SettingPresenter for
 * counts, which come back through showSetting and fill the favorite, coupon and order counters.
 * updateInfo refreshes the name and icon from UserInfoUtil and reloads the counts, and logout
 * resets the icon and counters. A tap opens the login page unless the "is_login" preference is
 * true; otherwise it logs an analytics event and opens the page for the row that was tapped.
 */
package com.minevex.view.manager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.module.domain.SettingInfo;
import com.minevex.module.presenter.SettingPresenter;
import com.minevex.util.PFUtils;
import com.minevex.util.StringUtils;
import com.minevex.util.UIHelper;
import com.minevex.util.UserInfoUtil;
import com.minevex.view.ISettingView;
import com.mitanor.coolplay.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

public class ZoomManager implements View.OnClickListener, ISettingView {

    private LinearLayout ll_setting_collect;
    private LinearLayout ll_setting_coupons;
    private LinearLayout ll_setting_visited;
    private RelativeLayout rl_setting_info;
    private TextView tv_setting_info;
    private View view;
    private Context context;
    private TextView tv_alert_coupon;
    private TextView tv_collect;
    private TextView tv_setting_coupons;
    private TextView tv_setting_visited;
    private ImageView iv_me_user_icon;
    private TextView tv_setting_name;

    /**
     * Only stores the references, and no view lookup happens here. logout, updateInfo and
     * bindHeaderView use the view fields without null checks, so they need manage() to have run
     * first.
     */
    public ZoomManager(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    /**
     * The order matters: initHeaderView fills the fields that bindHeaderView and the count refresh
     * then use.
     */
    public void manage() {
        initHeaderView();
        bindHeaderView();
        updateVisitedAndCollected();
    }

    private void updateVisitedAndCollected() {
        // A new presenter is made on each refresh. init registers this object as its view, so
        // results arrive through showSetting.
        SettingPresenter settingPresenter = new SettingPresenter();
        settingPresenter.init(this, null);
        settingPresenter.getSettingInfo();
    }

    /**
     * Puts the default icon back and sets all three counters to "0". The name text and the coupon
     * alert badge are left as they are.
     */
    public void logout() {
        iv_me_user_icon.setImageResource(R.drawable.def_user);
        tv_collect.setText("0");
        tv_setting_visited.setText("0");
        tv_setting_coupons.setText("0");
    }

    @Override
    public void showSetting(SettingInfo settingInfo) {
        if (tv_collect != null)
            tv_collect.setText(String.valueOf(settingInfo.favoriteCount));
        if (tv_setting_coupons != null)
            tv_setting_coupons.setText(String.valueOf(settingInfo.couponCount));
        if (tv_setting_visited != null)
            tv_setting_visited.setText(String.valueOf(settingInfo.orderCount));
    }

    @Override
    public Context getViewContext() {
        return null;
    }


    /**
     * Unlike bindHeaderView, an empty icon URL here keeps the current image and does not reset it
     * to the default.
     */
    public void updateInfo() {
        String icon = UserInfoUtil.getInstance().GetUserIcon();
        String nickName = UserInfoUtil.getInstance().GetUserName();
        String phoneNum = UserInfoUtil.getInstance().GetUserPhone();
        if (!StringUtils.isEmpty(icon)) {
            ImageLoader.getInstance().displayImage(icon, iv_me_user_icon, CornApplication.options);
        }
        if (!StringUtils.isEmpty(nickName)) {
            tv_setting_name.setText(nickName);
        } else {
            tv_setting_name.setText(phoneNum);
        }
        // This runs after the if/else, so when the nickname and phone are both empty, the guest
        // label replaces the empty phone text set just above. With an empty nickname and a
        // non-empty phone, the phone is shown.
        if (StringUtils.isEmpty(nickName) && StringUtils.isEmpty(phoneNum)) {
            tv_setting_name.setText("游客");
        }

        updateVisitedAndCollected();
    }

    private void initHeaderView() {

        tv_setting_info = (TextView) view.findViewById(R.id.tv_setting_info);
        tv_alert_coupon = (TextView) view.findViewById(R.id.tv_alert_coupon);
        tv_setting_info = (TextView) view.findViewById(R.id.tv_setting_info);
        tv_setting_visited = (TextView) view.findViewById(R.id.tv_setting_visited);
        tv_collect = (TextView) view.findViewById(R.id.tv_collect);
        tv_setting_coupons = (TextView) view.findViewById(R.id.tv_setting_coupons);
        tv_setting_name = (TextView) view.findViewById(R.id.tv_setting_name);

        ll_setting_visited = (LinearLayout) view.findViewById(R.id.ll_setting_visited);
        ll_setting_coupons = (LinearLayout) view.findViewById(R.id.ll_setting_coupons);
        ll_setting_collect = (LinearLayout) view.findViewById(R.id.ll_setting_collect);

        rl_setting_info = (RelativeLayout) view.findViewById(R.id.rl_setting_info);

        iv_me_user_icon = (ImageView) view.findViewById(R.id.iv_me_user_icon);

    }


    /**
     * All four areas share this listener, and onClick tells them apart by view id.
     */
    private void bindHeaderView() {
        rl_setting_info.setOnClickListener(this);
        ll_setting_visited.setOnClickListener(this);
        ll_setting_collect.setOnClickListener(this);
        ll_setting_coupons.setOnClickListener(this);
        String icon = UserInfoUtil.getInstance().GetUserIcon();
        if (!StringUtils.isEmpty(icon)) {
            ImageLoader.getInstance().displayImage(icon, iv_me_user_icon, CornApplication.options);
        } else {
            iv_me_user_icon.setImageResource(R.drawable.def_user);
        }
    }

    /**
     * GONE hides the badge and frees its layout space. Before manage() has run, the field is null
     * and the call does nothing.
     */
    public void showAlert(boolean isShow) {
        if (tv_alert_coupon != null) {
            if (isShow) {
                tv_alert_coupon.setVisibility(View.VISIBLE);
            } else {
                tv_alert_coupon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {

        // The login flag is read again on every tap, defaulting to false, so a missing preference
        // sends every tap to the login page.
        boolean isLogin = PFUtils.getPrefBoolean(CornApplication.getInstance(), "is_login", false);
        if (!isLogin) {
            UIHelper.loginPager(context);
        } else {
            // Ids other than the four bound areas match no case and do nothing.
            switch (view.getId()) {
                case R.id.rl_setting_info:
                    MobclickAgent.onEvent(context, UMtag.setting_page_info);
                    UIHelper.personalCenterPager(context);
                    break;
                case R.id.ll_setting_coupons:
                    MobclickAgent.onEvent(context, UMtag.setting_coupon_select);
                    UIHelper.couponsPage(context);
                    break;
                case R.id.ll_setting_visited:
                    MobclickAgent.onEvent(context, UMtag.setting_order);
                    UIHelper.ordersPager(context);
                    break;
                case R.id.ll_setting_collect:
                    MobclickAgent.onEvent(context, UMtag.setting_page_mycollect);
                    UIHelper.myCollectionsPager(context);
                    break;
            }
        }
    }
}
