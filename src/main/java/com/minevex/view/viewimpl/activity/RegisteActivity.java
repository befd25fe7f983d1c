/*
 * Runs a two-step registration flow in one container by swapping two fragments through the support
 * fragment manager. init recovers fragments already attached under the tags "step1" and "step2",
 * and bind reopens whichever step was showing. Going forward hides step one so its state survives,
 * while going back removes step two entirely. The mInStep2 flag changes with those swaps, and it
 * lets the back key return to step one instead of leaving.
 */
package com.minevex.view.viewimpl.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.util.UIHelper;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.minevex.view.viewimpl.fragment.RegisterStep1Fragment;
import com.minevex.view.viewimpl.fragment.RegisterStep2Fragment;
import com.minevex.view.widget.CommonActivityHeaderView;
import com.mitanor.coolplay.R;
import com.umeng.analytics.MobclickAgent;

public class RegisteActivity extends BaseActivity {

    @Bind(R.id.header)
    CommonActivityHeaderView header;
    private RegisterStep1Fragment mStep1Fragment;
    private RegisterStep2Fragment mStep2Fragment;
    private android.support.v4.app.FragmentManager mFragmentManager;
    private Handler mHandler = new Handler();
    /**
     * True only between loadStep2 and the next loadStep1; onKeyDown reads it to decide whether
     * back stays inside the flow.
     */
    private boolean mInStep2 = false;
    private String phoneNum;

    @Override
    public void onSubCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        CornApplication.getInstance().addActivity(this);
    }

    @Override
    public void init (){

        mFragmentManager = getSupportFragmentManager();
        // On a fresh start these lookups return null; after recreation they return the fragments
        // the manager restored, so these tags must match the ones used in the add calls.
        mStep1Fragment = (RegisterStep1Fragment) mFragmentManager.findFragmentByTag("step1");
        mStep2Fragment = (RegisterStep2Fragment) mFragmentManager.findFragmentByTag("step2");
    }

    @Override
    public void bind() {

        if (mStep2Fragment != null) {
            loadStep2();
        } else {
            loadStep1();
        }
    }

    public void loadStep1() {

        mInStep2 = false;

        android.support.v4.app.FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();

        // Removing rather than hiding discards step two, so the next loadStep2 builds a new one
        // with the phoneNum current at that time.
        if (mStep2Fragment != null) {
            fragmentTransaction.remove(mStep2Fragment);
            mStep2Fragment = null;
        }

        if (mStep1Fragment == null) {
            mStep1Fragment = new RegisterStep1Fragment();
            fragmentTransaction.add(R.id.container, mStep1Fragment, "step1");
        } else {
            fragmentTransaction.show(mStep1Fragment);
        }

        fragmentTransaction.commit();

        // The title change is posted to the handler, so it runs on a later pass of the main loop
        // rather than inline.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                header.setTitle(R.string.account_register_title1);
            }
        });
    }

    public void loadStep2() {

        mInStep2 = true;

        android.support.v4.app.FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();

        if (mStep1Fragment != null) {
            fragmentTransaction.hide(mStep1Fragment);
        }

        // phoneNum is read only here, when step two is first created; setPhoneNum must come before
        // this call or the argument is null. A fragment that is shown again keeps its old
        // arguments.
        if (mStep2Fragment == null) {
            mStep2Fragment = new RegisterStep2Fragment();
            Bundle arguments = new Bundle();
            arguments.putString("phoneNum",phoneNum);
            mStep2Fragment.setArguments(arguments);
            fragmentTransaction.add(R.id.container, mStep2Fragment, "step2");
        } else {
            fragmentTransaction.show(mStep2Fragment);
        }

        fragmentTransaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back press (repeat count 0) while in step two is consumed; every other
        // key event, back or not, is logged as a page-back event and passed on to the default
        // handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0 && mInStep2) {

            MobclickAgent.onEvent(this, UMtag.phone_validate_page_back);
            loadStep1();
            return true;
        }else{
            MobclickAgent.onEvent(this, UMtag.regist_page_back);
            return super.onKeyDown(keyCode, event);

        }

    }

    public void setPhoneNum(String phoneNum) {

        this.phoneNum = phoneNum;
    }

    @Override
    public void onBackPressed() {

        // Leaving registration opens the login page and then finishes this activity.
        UIHelper.loginPager(this);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
