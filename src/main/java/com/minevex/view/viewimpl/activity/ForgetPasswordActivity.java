/*
 * Hosts a two-step password reset as two fragments in R.id.container. It switches between them
 * with hide and show, and mInStep2 records which one is showing. mFragmentManager is set in init,
 * and bind calls loadStep1, which uses it, so init must run before bind. setmNumber stores the
 * phone number that loadStep2 hands to the step 2 fragment. While step 2 is showing, the back key
 * returns to step 1 instead of leaving the screen.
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
import com.minevex.view.viewimpl.base.BaseActivity;
import com.minevex.view.viewimpl.fragment.ForgetStep1Fragment;
import com.minevex.view.viewimpl.fragment.ForgetStep2Fragment;
import com.minevex.view.widget.CommonActivityHeaderView;
import com.mitanor.coolplay.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class ForgetPasswordActivity extends BaseActivity {

    @Bind(R.id.header)
    CommonActivityHeaderView header;

    /**
     * Created with no looper argument, so posted work runs on the looper of the thread that builds
     * the activity.
     */
    private Handler mHandler = new Handler();
    private FragmentManager mFragmentManager;
    private ForgetStep1Fragment mStep1Fragment;
    private ForgetStep2Fragment mStep2Fragment;
    /**
     * Read by onKeyDown to decide whether back goes to step 1 or leaves.
     */
    private boolean mInStep2 = false;
    private String mNumber;

    /**
     * Must be called before loadStep2, which passes mNumber on to the step 2 fragment.
     */
    public void setmNumber(String mNumber) {
        this.mNumber = mNumber;
    }

    @Override
    public void onSubCreate(Bundle savedInstanceState) {
        PushAgent.getInstance(this).onAppStart();
        setContentView(R.layout.activity_forget_password);
        CornApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        mFragmentManager = getSupportFragmentManager();
    }

    @Override
    public void bind() {
        loadStep1();
    }

    private void loadStep1() {
        mInStep2 = false;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // A step 2 restored with the screen has lost its number, so it is dropped and the reset
        // starts again at step 1.
        if (mStep2Fragment == null) {
            mStep2Fragment = (ForgetStep2Fragment) mFragmentManager.findFragmentByTag(ForgetStep2Fragment.class.getName());
        }
        if (mStep2Fragment != null) {
            transaction.remove(mStep2Fragment);
            mStep2Fragment = null;
        }
        // Looks up an existing step 1 by tag, so a recreated activity reuses it instead of adding
        // a second copy to the container.
        if (mStep1Fragment == null) {
            mStep1Fragment = (ForgetStep1Fragment) mFragmentManager.findFragmentByTag(ForgetStep1Fragment.class.getName());
        }
        if (mStep1Fragment == null) {
            mStep1Fragment = new ForgetStep1Fragment();
            transaction.add(R.id.container, mStep1Fragment, ForgetStep1Fragment.class.getName());
        } else {
            transaction.show(mStep1Fragment);
        }
        // Commit only schedules the transaction. The header title is posted to the handler and set
        // afterwards.
        transaction.commit();
        mHandler.post(() -> {
            header.setTitle(R.string.account_forget_title1);
        });
    }

    /**
     * Hides step 1 rather than removing it, so its state is still there when loadStep1 shows it
     * again.
     */
    public void loadStep2() {
        mInStep2 = true;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mStep1Fragment != null) {
            transaction.hide(mStep1Fragment);
        }
        if (mStep2Fragment == null) {
            mStep2Fragment = new ForgetStep2Fragment();
            transaction.add(R.id.container, mStep2Fragment, ForgetStep2Fragment.class.getName());
        } else {
            transaction.show(mStep2Fragment);
        }

        // The number is passed to the fragment now and again inside the posted runnable.
        mStep2Fragment.setPhoneNumber(mNumber);
        transaction.commit();
        mHandler.post(() -> {
            header.setTitle(R.string.account_forget_title2);
            mStep2Fragment.setPhoneNumber(mNumber);
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means only the first back event is handled, so holding the key does
        // not trigger it over and over.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mInStep2) {
                MobclickAgent.onEvent(this, UMtag.validate_forget_psw_back);
                loadStep1();
                return true;
            }
        }
        // Cases not handled above log this event and fall through to the default key handling.
        MobclickAgent.onEvent(this, UMtag.forget_psw_pgaet_back);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back goes straight to finish with no further step handling.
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
