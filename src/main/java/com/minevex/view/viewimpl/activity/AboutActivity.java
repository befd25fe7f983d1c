/*
 * Shows the app version and a link to the service agreement. onSubCreate registers the activity
 * with the application, notifies the push agent, inflates the layout and binds the annotated
 * fields. init and bind use those fields, so they depend on onSubCreate having run first. init
 * sets the header title, and bind shows the version and wires the agreement link. onResume and
 * onPause open and close an analytics page session around each time the screen is visible.
 */
package com.minevex.view.viewimpl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.util.UIHelper;
import com.minevex.util.VersionUtil;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.minevex.view.widget.CommonActivityHeaderView;
import com.mitanor.coolplay.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class AboutActivity extends BaseActivity {
    @Bind(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindString(R.string.app_about)
    String service_agreement_title;
    @Bind(R.id.header)
    CommonActivityHeaderView header;
    @Bind(R.id.tv_deal)
    TextView tvDeal;

    @Override
    public void onSubCreate(Bundle savedInstanceState) {
        CornApplication.getInstance().addActivity(this);
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.activity_about);
        // Fills the @Bind and @BindString fields through the generated binder. Any field read
        // before this call is still null.
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        header.setTitle(service_agreement_title);
    }

    @Override
    public void bind() {
        String version = VersionUtil.getVersion(this);
        // The version string is only prefixed, so a version v is shown as "Version v".
        tvAppVersion.setText("Version " + version);
        tvDeal.setOnClickListener(v -> {
            UIHelper.serviceAgreenment(AboutActivity.this);
        });
    }

    @Override
    public void onBackPressed() {
        // Closes only this activity, with no extra back handling.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart must be paired with the onPageEnd in onPause so each visit's duration is
        // recorded.
        MobclickAgent.onPageStart(UMtag.about_page);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(UMtag.about_page);
        MobclickAgent.onPause(this);
    }
}
