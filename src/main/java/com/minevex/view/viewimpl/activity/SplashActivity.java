/*
 * Full-screen splash that starts analytics and push setup on a background thread. After 2000 ms it
 * routes on the stored "is_intro" flag: true opens FrameWorkActivity, false opens the intro page,
 * and either way the splash finishes. The delayed routing runs on this activity's own handler, so
 * it can be dropped together with the activity.
 */
package com.minevex.view.viewimpl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.minevex.util.PFUtils;
import com.minevex.util.UIHelper;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.mitanor.coolplay.R;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

public class SplashActivity extends BaseActivity {

    private final Handler handler = new Handler();

    @Override
    public void onSubCreate(Bundle savedInstanceState) {
        // The window feature and fullscreen flags are set before setContentView, which the
        // platform requires for requestWindowFeature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_welcome);
        // This setup thread is not tied to the activity's lifetime and keeps running if the splash
        // closes first; it ends by logging the push registration id.
        new Thread(() -> {
            MobclickAgent.openActivityDurationTrack(false);
            MobclickAgent.updateOnlineConfig(SplashActivity.this.getApplicationContext());
            AnalyticsConfig.enableEncrypt(true);
            PushAgent mPushAgent = PushAgent.getInstance(SplashActivity.this);
            mPushAgent.onAppStart();
            mPushAgent.enable();
            String device_token = UmengRegistrar.getRegistrationId(SplashActivity.this);
            Logger.d("DEVICE TOKENL:"+device_token);
        }).start();
        handler.postDelayed(() -> {
            boolean isIntro = PFUtils.getPrefBoolean(SplashActivity.this, "is_intro", false);
            if (isIntro) {
                Intent intent = new Intent(SplashActivity.this, FrameWorkActivity.class);
                startActivity(intent);
                finish();
            } else {
                switchToIntro();
            }
        }, 2000);
    }

    private void switchToIntro() {
        UIHelper.introPager(this);
        finish();
    }

    /**
     * Back just closes the splash; onDestroy then drops the delayed task.
     */
    @Override
    public void onBackPressed() {

        finish();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, so the delayed
        // routing never starts an activity after the splash is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
