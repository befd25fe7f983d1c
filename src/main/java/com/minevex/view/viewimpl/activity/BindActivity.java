/*
 * Runs a phone bind flow of three fragment steps in one container, or only the third step when the
 * intent's isSettingPsw flag is true. loadStep1, loadStep2 and loadStep3 hide, show, add or remove
 * fragments in R.id.container and set the mInStep2 and mInStep3 flags. The back key reads these
 * flags to step back from 3 to 2 and from 2 to 1. The phone number reaches step 2 through
 * setPhoneNum, which must be called before loadStep2 for the fragment to receive it.
 */
package com.minevex.view.viewimpl.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.minevex.view.viewimpl.fragment.BindStep1Fragment;
import com.minevex.view.viewimpl.fragment.BindStep2Fragment;
import com.minevex.view.viewimpl.fragment.BindStep3Fragment;
import com.minevex.view.widget.CommonActivityHeaderView;
import com.mitanor.coolplay.R;
import com.umeng.analytics.MobclickAgent;

public class BindActivity extends BaseActivity {

    @Bind(R.id.header)
    CommonActivityHeaderView header;

    @BindString(R.string.title_bind)
    String title;

    private FragmentManager mFragmentManager;
    private BindStep1Fragment mStep1Fragment;
    private BindStep2Fragment mStep2Fragment;
    private BindStep3Fragment mStep3Fragment;
    private Handler mHandler = new Handler();
    private boolean mInStep2 = false;
    private boolean mInStep3 = false;

    private AlertDialog numDialog;
    private boolean isSettingPsw;
    private String phoneNum;

    @Override
    public void onSubCreate(Bundle savedInstanceState) {
        CornApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        mFragmentManager = getSupportFragmentManager();
        isSettingPsw = getIntent().getBooleanExtra("isSettingPsw", false);
    }

    @Override
    public void init() {
        header.setTitle(title);
    }

    @Override
    public void bind() {
        if (isSettingPsw)
            loadStep3();
        else
            loadStep1();
    }

    private void loadStep1() {
        mInStep2 = false;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Step 2 is removed, not hidden, so the next loadStep2 builds a new fragment whose
        // arguments carry the current phone number.
        if (mStep2Fragment != null) {
            transaction.remove(mStep2Fragment);
            mStep2Fragment = null;
        }
        if (mStep1Fragment == null) {
            mStep1Fragment = new BindStep1Fragment();
            transaction.add(R.id.container, mStep1Fragment);
        } else {
            transaction.show(mStep1Fragment);
        }
        transaction.commit();
    }

    public void loadStep2() {
        mInStep2 = true;
        mInStep3 = false;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mStep1Fragment != null) {
            transaction.hide(mStep1Fragment);
        }
        // Step 3 is hidden here as well, because the back key returns from step 3 to step 2.
        if (mStep3Fragment != null) {
            transaction.hide(mStep3Fragment);
        }
        if (mStep2Fragment == null) {
            mStep2Fragment = new BindStep2Fragment();
            // The arguments are set only when the fragment is created; a reused fragment gets the
            // number through the posted setPhoneNumber call below.
            Bundle bundle = new Bundle();
            bundle.putString("phoneNum", phoneNum);
            mStep2Fragment.setArguments(bundle);
            transaction.add(R.id.container, mStep2Fragment);
        } else {
            transaction.show(mStep2Fragment);
        }
        transaction.commit();
        // commit only schedules the transaction, so this call is posted to run on the main looper
        // after the fragment has been added or shown. If phoneNum was never set, null is passed.
        mHandler.post(() -> mStep2Fragment.setPhoneNumber(phoneNum));
    }

    public void loadStep3() {
        mInStep3 = true;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mStep2Fragment != null) {
            transaction.hide(mStep2Fragment);
        }
        if (mStep3Fragment == null) {
            mStep3Fragment = new BindStep3Fragment();
            transaction.add(R.id.container, mStep3Fragment);
        } else {
            transaction.show(mStep3Fragment);
        }
        transaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consume = false;
        // When only setting a password, back always finishes the screen and the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && isSettingPsw) {
            finish();
        } else {
            // Held-down repeats skip step navigation and go to the default handling. Trace: after
            // steps 1, 2 and 3, the first back loads step 2 and clears mInStep3, the second loads
            // step 1 and clears mInStep2, and the third falls to super.onKeyDown.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                if (mInStep3) {
                    MobclickAgent.onEvent(this, UMtag.phone_validate_page_back);
                    loadStep2();
                    return true;
                } else if (mInStep2) {
                    MobclickAgent.onEvent(this, UMtag.phone_validate_page_back);
                    loadStep1();
                    return true;
                } else {
                    consume = super.onKeyDown(keyCode, event);
                    return consume;
                }
            } else {
                consume = super.onKeyDown(keyCode, event);
                return consume;
            }
        }
        return true;
    }

    private void showNumRegistAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("潮玩").setMessage("当前的手机号已经注册，请直接登录^_^").setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is not cancelable, so this button is the only way to close it;
                // numDialog is stored so the listener can reach it.
                if (numDialog != null)
                    numDialog.dismiss();
            }
        });
        builder.setCancelable(false);
        numDialog = builder.create();
        numDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Finishes at once whatever step is shown, so step-back handling lives only in onKeyDown.
        finish();
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause are paired so the analytics session covers the time
        // the screen is in front.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
