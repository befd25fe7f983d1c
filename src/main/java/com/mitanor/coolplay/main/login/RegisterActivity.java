/*
 * Runs a two-step phone registration inside one container. The step-1 fragment reports the typed
 * number through OnTextContentResult. A click on btn_complete_1 checks the network and the
 * number's format, then asks the server to verify it. If the server's status is "SUCCESS", the
 * step-1 fragment is hidden and a step-2 fragment carrying the number is shown. The back key in
 * step 2 returns to step 1. Any UserManager action opens the home screen and closes this one.
 */
package com.mitanor.coolplay.main.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.base.network.http.toolbox.JsonObjectRequest;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.GetUrl;
import com.mitanor.coolplay.base.http.HttpManager;
import com.mitanor.coolplay.main.BaseActivity;
import com.mitanor.coolplay.main.common.view.CommonActivityHeaderView;
import com.mitanor.coolplay.main.home.HomeActivity;
import com.mitanor.coolplay.main.user.UserManager;
import com.mitanor.coolplay.util.NetworkUtils;
import com.mitanor.coolplay.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, UserManager.OnUserActionListener,RegisterStep1Fragment.OnGetNumberListener {

    private RegisterStep1Fragment mStep1Fragment;
    private RegisterStep2Fragment mStep2Fragment;
    private FragmentManager mFragmentManager;

    /**
     * Title and phone-number updates are posted to this main-thread handler so they run after the
     * fragment transaction's own queued work; by then the step-2 fragment has been added.
     */
    private Handler mHandler = new Handler();

    private CommonActivityHeaderView mHeaderView;
    private boolean mInStep2 = false;
    private String mNumber;
    private String status;
    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        mFragmentManager = getSupportFragmentManager();

        initView();

        // Paired with removal in onDestroy, so the manager stops calling back into a destroyed
        // activity.
        UserManager.getGlobalInstance().addListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserManager.getGlobalInstance().removeListener(this);
    }

    private void initView() {
        mHeaderView = (CommonActivityHeaderView) findViewById(R.id.header);
        loadStep1();
        // Must come after loadStep1, which creates mStep1Fragment.
        mStep1Fragment.setTextContent(this);
    }

    private void loadStep1() {
        mInStep2 = false;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Going back to step 1 discards step 2 completely, so a fresh step-2 fragment is built
        // with the current number next time.
        if (mStep2Fragment != null) {
            transaction.remove(mStep2Fragment);
            mStep2Fragment = null;
        }
        if (mStep1Fragment == null) {
            mStep1Fragment = new RegisterStep1Fragment();
            transaction.add(R.id.container, mStep1Fragment);
        } else {
            // Step 1 is only hidden in loadStep2, never removed, so the fragment and its entered
            // text survive a return.
            transaction.show(mStep1Fragment);
        }
        transaction.commit();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mHeaderView.setTitle(R.string.account_register_title1);
            }
        });
    }

    private void loadStep2() {
        mInStep2 = true;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mStep1Fragment != null) {
            transaction.hide(mStep1Fragment);
        }
        if (mStep2Fragment == null) {
            mStep2Fragment = new RegisterStep2Fragment();
            Bundle bundle = new Bundle();
            // The number goes in both as an argument and later through setPhoneNumber, so the
            // fragment receives it either way.
            bundle.putString("phoneNum", mNumber);
            mStep2Fragment.setArguments(bundle);
            transaction.add(R.id.container, mStep2Fragment);
        } else {
            transaction.show(mStep2Fragment);
        }
        transaction.commit();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mHeaderView.setTitle(R.string.account_register_title2);
                mStep2Fragment.setPhoneNumber(mNumber);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press (repeat count 0) while in step 2 is consumed, returning to step 1;
        // in step 1 the key falls through to onBackPressed, which closes the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0) && mInStep2) {
            loadStep1();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_complete_1:
            	if(!NetworkUtils.isAvailable(getApplicationContext())){
        			Toast.makeText(getApplicationContext(), "网络链接失败，请检查您的网络。",Toast.LENGTH_SHORT).show();
        			return;
        		}else{
                	if(StringUtils.isMobileNO(mNumber)){
                		VerfiyMobile(mNumber);
                	}else{
                		Toast.makeText(getApplicationContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                	}
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onUserAction(UserManager.Action action, int resultCode) {
        // Goes home whatever the action or result code.
        startActivity(new Intent(this, HomeActivity.class));

        finish();
    }

	@Override
	public void OnTextContentResult(String number) {
		mNumber=number;
	}
	
	/**
	 * Always returns false at once; the real outcome arrives later in the listener, which either
	 * moves to step 2 or shows the server's message.
	 */
	public boolean VerfiyMobile(String mobileNum) {
		String url = GetUrl.VerifyMobileNumber(mobileNum);
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(url,null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						try {
							// status and message are fields, so when a key is missing the value
							// from an earlier response, or null, stays in place.
							status = response.getString("status");
							message = response.getString("message");
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
						// Calling equals on the literal keeps a null status out of the success
						// branch.
						if ("SUCCESS".equals(status)) {
							loadStep2();
						} else {
							Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
					}
				});
		HttpManager.getGlobalInstance().addRequest(jsObjRequest);
		return false;
	}
    @Override
    public void onBackPressed() {
    	finish();
    }
    
    @Override
	protected void onResume() {
		super.onResume();
	//友盟统计语句
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
	MobclickAgent.onPause(this);
	}

}
