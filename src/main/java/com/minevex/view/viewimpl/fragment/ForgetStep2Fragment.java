/*
 * Second step of password recovery: it sends a verification code to the phone number given by the
 * host, counts down before another code can be asked for, and then submits the code with a new
 * password. The host must call setPhoneNumber before bind, because bind at once calls
 * sendRegisCode with mNumber. init must run before bind, since init assigns mBtnVerify, which bind
 * wires up. On a SUCCESS reply getRegisteruser opens UserLoginActivity and finishes the host; any
 * other status shows the server's message, and the countdown kept in mc is restarted by each code
 * request and cancelled on success.
 */
package com.minevex.view.viewimpl.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.minevex.gloable.Constant;
import com.minevex.gloable.UMtag;
import com.minevex.util.DeviceUtils;
import com.minevex.util.NetworkUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.UrlUtil;
import com.minevex.view.viewimpl.activity.ForgetPasswordActivity;
import com.minevex.view.viewimpl.activity.UserLoginActivity;
import com.minevex.view.viewimpl.base.BaseFragment;
import com.minevex.view.widget.LoginInputView;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.Request;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CommonHttpManger;
import com.mitanor.coolplay.base.http.CornStringRequest;
import com.mitanor.coolplay.base.http.HttpManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetStep2Fragment extends BaseFragment{
	
	@Bind(R.id.tv_hint)
	TextView tvHint;//短信验证码已发送的提示
	
	@Bind(R.id.input_phonenum)
	LoginInputView inputPhonenum;//输入验证码
	
	@Bind(R.id.input_password)
	LoginInputView inputPassword;//设置密码
	
    @Bind(R.id.btn_complete_2)
    TextView btnComplete2;
    
    @BindString(R.string.tip_get_identfycode)
    String tipIdentifyCode;
    
    /**
     * Set in onAttach by casting the host, so attaching to any other activity type throws
     * ClassCastException.
     */
    private ForgetPasswordActivity context;
    private String mCode;
    private String mPass;
    private String mNumber;
    private TextView mBtnVerify;// 验证码按钮
    /**
     * Time of the last accepted complete tap in milliseconds; starting at 0 lets the first tap
     * through.
     */
    private long lastComplete2 = 0;
    /**
     * Both are filled from the latest change-password reply and read right after it is parsed.
     */
    private String status;
    private String message;
    private MyCount mc;//获取验证码的倒计时

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.context=(ForgetPasswordActivity) activity;
	}
	
    @Override
	public View onSubCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forget_step_2, container,false);
        // Binding has to come before init, which reads the bound inputs and tipIdentifyCode.
        ButterKnife.bind(this, view);
        return view;
	}
    
	@Override
	public void init() {
    	 inputPhonenum.setBackgroundResource(R.drawable.register_input_bg);
         inputPhonenum.setPadding(DeviceUtils.dp2px(getActivity(),8), 0, 0, 0);
         inputPhonenum.setIcon(R.drawable.phone_number);
         inputPhonenum.setInputHint(R.string.account_input_tip_enter_verify);
         // The code field takes at most 6 characters on a phone keypad, and the password field
         // below takes up to 16 masked characters.
         inputPhonenum.setInputMaxLength(6);
         inputPhonenum.setInputType(InputType.TYPE_CLASS_PHONE);
         // The request button sits inside the code input widget, so it is looked up there rather
         // than bound.
         mBtnVerify=  (TextView) inputPhonenum.findViewById( R.id.btn_right );
         mBtnVerify.setVisibility(View.VISIBLE);
         mBtnVerify.setText(tipIdentifyCode);

         inputPassword.setBackgroundResource(R.drawable.register_input_bg);
         inputPassword.setPadding(DeviceUtils.dp2px(getActivity(),8), 0, 0, 0);
         inputPassword.setIcon(R.drawable.password);
         inputPassword.setInputHint(R.string.account_input_tip_enter_set_password);
         inputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
         inputPassword.setInputMaxLength(16);
         tvHint.setText(tipIdentifyCode);
	}
	
    @Override
    public void bind() {
    	
    	//获取验证码
    	mBtnVerify.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(getActivity(), UMtag.validate_forget_psw_message);
				sendRegisCode();//发送验证码请求
				
			}
		});
    	
    	//点击完成按钮
        btnComplete2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                long start = System.currentTimeMillis();
                // A tap counts only when Constant.def_duration ms have passed since the last
                // accepted one. For example, with lastComplete2 at 10000, a tap at 10000 +
                // def_duration passes and any earlier tap is dropped.
                if(start-lastComplete2>= Constant.def_duration){
                    if(!NetworkUtils.isAvailable(getActivity())){
                        ToastUtil.buildToast(getActivity(),getResources().getString(R.string.def_no_network));
                    }else{
                        MobclickAgent.onEvent(context, UMtag.validate_forget_psw_done);
                        // The window restarts only when a request is actually sent, so a tap
                        // without network does not block the next one.
                        lastComplete2 = start;
                        mCode = inputPhonenum.getText();
                        mPass = inputPassword.getText();
                         //发送请求
                        getRegisteruser(mNumber,mPass,mCode);
                    }
                }
            }
        });
        // The first code is requested as soon as the listeners are set, and each later tap on the
        // button starts a fresh countdown.
        sendRegisCode();//发送验证码请求
    }
    
    private void sendRegisCode() {  //发送验证码网络请求
    	// The timer runs 60000 ms in total and ticks every 1000 ms, so the button counts down
    	// through the seconds before onFinish unlocks it.
    	mc = new MyCount(60 * 1000, 1000);
		mc.start();
        // The hint joins fixed escaped text with mNumber, so a number that was never set shows as
        // the text null.
        tvHint.setText("\u77ed\u4fe1\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001\u5230\u624b\u673a"+mNumber);
		ToastUtil.buildToastNoIcon(getActivity(), "\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001");
    	JSONObject obj =new JSONObject();
    	// A JSONException from put is only printed, and the request still goes out with whatever
    	// entries were added.
    	try {
			obj.put("sign", "");
			obj.put("timestamp", "1433092231000");
			obj.put("session_token", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// No callback is passed here, so nothing in this class learns whether the code was
		// delivered.
		CommonHttpManger.getInstance().GetRegisterCode(mNumber, obj);//获取验证码的网络请求
	}
    
    public void setPhoneNumber(String number) {
		this.mNumber=number;
	}
    
    //修改密码
    public void getRegisteruser(String Mobile,String Pass,String code) {

        // Builds a POST with two form fields, signature and request. Each field holds a JSON
        // object turned into a string, and the request object carries mobile, newPassword and code
        // exactly as passed in.
        String url = UrlUtil.ChangePassword();
        Map<String, String> params = new HashMap<String,String>();
    	JSONObject json = new JSONObject();
    	JSONObject jsonR = new JSONObject();
    	try {
			json.put("session_token", "");
			json.put("sign", "YOUR_SIGN");
			json.put("timestamp", "1433092231000");
			jsonR.put("mobile", Mobile );
			jsonR.put("newPassword", Pass );
			jsonR.put("code", code);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        params.put("signature", json.toString());
        params.put("request",jsonR.toString());
        // The reply should be JSON with status and message strings. If parsing fails, status and
        // message keep their values from any earlier reply.
        CornStringRequest jsonRequest = new CornStringRequest(Request.Method.POST, url, params,
             new Response.Listener<String>() {
                 @Override
                 public void onResponse(String response) {
                	
                	try {
						JSONObject json = new JSONObject(response);
						status = json.getString("status");
						message  =json.getString("message");
					} catch (JSONException e) {
						e.printStackTrace();
					}
                     
                    if("SUCCESS".equals(status)){
                    	// The countdown is stopped before leaving, so its callbacks no longer
                    	// touch the button.
                    	mc.cancel();//停止计时器
                       Activity activity = getActivity();
                       // The reply can arrive after the fragment is detached, and then nothing is
                       // shown or started.
                       if (activity == null) {
                           return;
                       }
                     ToastUtil.buildToastNoIcon(activity, "\u5bc6\u7801\u4fee\u6539\u6210\u529f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55~");
                       Intent inten  = new Intent(activity, UserLoginActivity.class);
                       activity.startActivity(inten);
                       activity.finish();//结束当前activity
                    }else if (getActivity() != null) {
                    	ToastUtil.buildToastNoIcon(getActivity(), message);
                    }
                 }
             }, new Response.ErrorListener() {
                 @Override
                 public void onErrorResponse(VolleyError volleyError) {

                 }
             }
         );
     HttpManager.getGlobalInstance().addRequest(jsonRequest);
    }
    
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onEvent(getActivity(), UMtag.validate_forget_psw);
		MobclickAgent.onPageStart(UMtag.validate_forget_psw);
	}
	
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPageEnd(UMtag.validate_forget_psw);
	}
	
	 @Override
	    public void onDestroyView() {
	        super.onDestroyView();
	        // Clears the bound view fields, so none of them may be used after this point;
	        // tipIdentifyCode stays set.
	        ButterKnife.unbind(this);
	    }

	
	/**
	 * Countdown that locks the verify button, which it reaches through the outer fragment's
	 * fields.
	 */
	class MyCount extends CountDownTimer {

		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			mBtnVerify.setClickable(true);
			mBtnVerify.setBackgroundColor(context.getResources().getColor(
					R.color.login_bt_bg));
			mBtnVerify.setTextColor(Color.BLACK);
			mBtnVerify.setText(tipIdentifyCode);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Disabling the button on every tick keeps it locked for the whole run. A tick with
			// 59999 ms left shows 59 because of integer division.
			mBtnVerify.setClickable(false);
			mBtnVerify.setText("\u8bf7\u7b49\u5f85" + millisUntilFinished / 1000 + "\u79d2");// 显示剩余秒数
		}
	}
}
