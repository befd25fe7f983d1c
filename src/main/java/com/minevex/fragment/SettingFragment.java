/*
 * Builds the settings screen: a fixed four-entry list in a PullZoomListView with a header image.
 * Login state is read from preferences when the view is created. The host can call updateInfo and
 * logout later to refresh or clear the list's user info. show and hide send paired page-start and
 * page-end analytics events.
 */
package com.minevex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minevex.adapter.SettingAdapter;
import com.minevex.constant.UMtag;
import com.minevex.domain.Setting;
import com.minevex.util.PFUtils;
import com.minevex.widget.PullZoomListView;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CornApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 设置面板界面
 */
public class SettingFragment extends Fragment {

    private PullZoomListView mListView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View view_me = inflater.inflate(R.layout.fragment_me, container, false);
        mListView = (PullZoomListView) view_me.findViewById(R.id.id_list_view);

        //去除listView 的分割线view
        mListView.setDivider(null);
        mListView.setDividerHeight(0);

        List<Setting> list = new ArrayList<>();
        // The integer is passed to SettingAdapter along with each title. The list order, with 3
        // before 2, is the order shown on screen.
        list.add(new Setting("联系客服", 0, "400-000-0000"));
        list.add(new Setting("意见反馈", 1, ""));
        list.add(new Setting("分享应用", 3, ""));
        list.add(new Setting("系统设置", 2, ""));

        SettingAdapter adapter = new SettingAdapter(getActivity(), list);
        mListView.setAdapter(adapter);
        mListView.getHeaderImageView().setImageResource(R.drawable.setting_bg);
        // The listener body is empty, so a pull does not reload anything.
        mListView.setOnRefreshListener(new PullZoomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
        // The list's user info is filled at creation only when the stored login flag is true.
        boolean isLogin = PFUtils.getPrefBoolean(CornApplication.getInstance(), "is_login", false);
        if (isLogin) {
            mListView.updateInfo();
        }
        return view_me;
    }

    /**
     * 更新信息
     */
    public void updateInfo() {
        PFUtils.getPrefBoolean(CornApplication.getInstance(), "is_login", false);
        // Does nothing until onCreateView has set mListView.
        if (mListView != null) {
            mListView.updateInfo();
        }
    }

    public void logout() {
        // Unlike updateInfo, this has no null check, so it must only be called after onCreateView.
        mListView.logout();
    }

    public void show() {
        Log.d("UM", "CW-show:" + this.getClass().getSimpleName());
        // Counts a visit event and starts page timing; hide ends that timing.
        MobclickAgent.onEvent(getActivity(), UMtag.setting_page);

        //显示页面
        MobclickAgent.onPageStart(UMtag.setting_page);
    }

    public void hide() {
        Log.d("UM", "CW-hide:" + this.getClass().getSimpleName());
        //隐藏页面
        MobclickAgent.onPageEnd(UMtag.setting_page);
    }
}
