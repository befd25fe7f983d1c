/*
 * Runs a phone-and-SMS-code login screen, with WeChat login through ShareSDK as a second path.
 * init sets up the inputs and registers two receivers, and bind wires click handlers that mostly
 * check the network and a per-button time gate. Requesting a code starts a 60-second countdown,
 * asks the server for a code and polls the SMS inbox to fill it in. A successful login is stored
 * in internal files and preferences before broadcasts announce it and the screen closes. The
 * WeChat path authorizes, collects the profile in mPlatformActionListener and posts it to a
 * separate endpoint with the same success steps.
 */
package com.minevex.view.viewimpl.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import com.minevex.gloable.Cast;
import com.minevex.gloable.Constant;
import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.module.domain.ThirdPartyUserInfo;
import com.minevex.util.FileUtils;
import com.minevex.util.NetworkUtils;
import com.minevex.util.PFUtils;
import com.minevex.util.StringUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.UIHelper;
import com.minevex.util.UrlUtil;
import com.minevex.view.manager.GDLocationManager;
import com.minevex.view.manager.ShareManager;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.minevex.view.widget.CommonActivityHeaderView;
import com.minevex.view.widget.LoginInputView;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.Request;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CommonHttpManger;
import com.mitanor.coolplay.base.http.CornStringRequest;
import com.mitanor.coolplay.base.http.HttpManager;
import com.orhanobut.logger.Logger;
import com.sw.library.widget.library.UniversalLoadingView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginWithCodeActivity extends BaseActivity {
    /**
     * These hold the time of the last accepted click for each button, in epoch milliseconds.
     * Because each starts at 0, the first click always passes the Constant.def_duration gate.
     */
    private long lastLogin = 0L;
    private long lastRegist = 0L;
    private long lastWechat = 0L;
    private long lastForget = 0L;
    @Bind(R.id.header)
    CommonActivityHeaderView header;
    @Bind(R.id.input_phonenum)
    LoginInputView inputPhonenum;
    @Bind(R.id.input_password)
    LoginInputView inputPassword;
    @Bind(R.id.tv_forget_psw)
    TextView tvForgetPsw;
    @Bind(R.id.btn_login)
    TextView btnLogin;
    @Bind(R.id.ll_bottom_tip)
    LinearLayout llBottomTip;
    @Bind(R.id.tv_regist)
    TextView tvRegist;
    @Bind(R.id.tv_weixin_login)
    TextView tvWeixinLogin;
    @Bind(R.id.rl_wechat_login)
    RelativeLayout rlWechatLogin;
    @Bind(R.id.ll_bottom_container)
    LinearLayout llBottomContainer;
    @Bind(R.id.iv_loading)
    UniversalLoadingView ivLoading;
    @Bind(R.id.fl_loading_container)
    FrameLayout flLoadingContainer;
    @Bind(R.id.btn_forget_pwd)
    TextView btnForgetPwd;
    /**
     * status and user hold fields from the most recent login reply. name holds the platform code
     * sent to the third-party endpoint. It keeps its previous value when the platform is neither
     * Wechat nor SinaWeibo.
     */
    private String status;
    private ThirdPartyUserInfo mUserInfo;
    private String name;
    private String user;
    private boolean sIsWXAppInstalledAndSupported;
    private FinishReceiver finishReceiver;
    private SmsAutoInsertReceiver smsAutoInsertReceiver;


    /**
     * These are static, so they outlive this activity. When a third-party profile arrives in
     * mPlatformActionListener, type becomes true and platForm holds that platform.
     */
    public static boolean type;
    public static Platform platForm;
    private static final String FILE_USER = "user.txt";
    private static final String FILE_USER_INFO = "userinfo.txt";
    /**
     * This is the countdown for the send-code view. Each send click replaces it with a new
     * instance.
     */
    private MyCount mc;

    @BindString(R.string.def_no_network)
    String defNoNetwork;
    @BindString(R.string.tip_login_title)
    String title;
    @BindString(R.string.tip_login_sendmsg)
    String tipSendMsg;
    @BindString(R.string.tip_login_withpsw)
    String tipoLoginPsw;
    @BindString(R.string.sys_error_install_wechat)
    String tipInstallWechat;
    @BindString(R.string.tip_empty_phonenum)
    String tipEmptyPhoneNum;
    @BindString(R.string.tip_empty_code)
    String tipEmptyCode;

    @Override
    public void onSubCreate(Bundle savedInstanceState) {
        // Setting the layout must come before ButterKnife.bind, because the binder looks up
        // required views in the layout set here.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        // 激活推送服务
        mPushAgent.onAppStart();
        setContentView(R.layout.activity_user_login);
        CornApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        // Receivers registered here are paired with unRegistReceiver in onDestroy.
        initMap();
        registReceiver();
        header.setLeftIcon(R.drawable.home_select_close);
        header.setTitle(title);
        inputPhonenum.setIcon(R.drawable.phone_number);
        inputPhonenum.setInputHint(R.string.account_input_tip_enter_phonenum);
        // The phone input allows 11 characters on the phone keypad. The code field takes 4 digits,
        // which matches the 4-character runs that getDynamicPassword extracts.
        inputPhonenum.setInputMaxLength(11);
        inputPhonenum.setInputType(InputType.TYPE_CLASS_PHONE);
        inputPassword.setIcon(R.drawable.password);
        inputPassword.setInputHint(R.string.account_input_tip_enter_code);
        inputPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputPassword.setInputMaxLength(4);
        // Focus moves to the register text, so neither input field takes focus when the screen
        // opens.
        tvRegist.setFocusable(true);
        tvRegist.setFocusableInTouchMode(true);
        tvRegist.requestFocus();
        tvRegist.requestFocusFromTouch();
        llBottomTip.setVisibility(View.VISIBLE);
        llBottomContainer.setVisibility(View.VISIBLE);
        tvForgetPsw.setText(tipSendMsg);
        btnForgetPwd.setText(tipoLoginPsw);
    }

    @Override
    public void bind() {
        header.setLeftAreaClickListener(v -> {
            // checkNetstate returns true when the network is down, after showing a toast, so the
            // handler stops there. The header back area is gated this way, unlike the system back
            // key in onBackPressed.
            if (checkNetstate()) {
                return;
            }
            MobclickAgent.onEvent(this, UMtag.login_back);
            finish();
        });
        // Sending a code skips both the network check and the time gate. The 60000 ms countdown
        // disables this view on its ticks, which is what spaces out repeated sends until onFinish
        // re-enables it.
        tvForgetPsw.setOnClickListener(v -> {
            MobclickAgent.onEvent(this, UMtag.login_send_message);
            mc = new MyCount(60000, 1000);
            mc.start();
            sendRegisCode();
        });
        tvRegist.setOnClickListener(v -> {
            if (checkNetstate()) {
                return;
            }
            long now = System.currentTimeMillis();
            // This is the time gate: a click counts only when at least Constant.def_duration ms
            // have passed since the last accepted one. For example, with a gate of 1000, clicks at
            // 5000 and 5600 ms act once.
            if (now - lastRegist >= Constant.def_duration) {
                lastRegist = now;
                MobclickAgent.onEvent(this, UMtag.login_send_regist);
                startActivity(new Intent(this, RegisteActivity.class));
            }
        });
        rlWechatLogin.setOnClickListener(v -> {
            if (checkNetstate()) {
                return;
            }
            long now = System.currentTimeMillis();
            if (now - lastWechat >= Constant.def_duration) {
                lastWechat = now;
                MobclickAgent.onEvent(this, UMtag.login_wechat);
                // WeChat login starts only if the WeChat app is installed and supports the API.
                // Otherwise tipInstallWechat is shown.
                if(isWXAppInstalledAndSupported(getApplicationContext())) {
                    doThirdPartyLogin("Wechat");
                } else {
                    ToastUtil.buildToastNoIcon(this, tipInstallWechat);
                }
            }
        });
        btnLogin.setOnClickListener(v -> {
            if (checkNetstate()) {
                return;
            }
            long now = System.currentTimeMillis();
            if (now - lastLogin >= Constant.def_duration) {
                lastLogin = now;
                MobclickAgent.onEvent(this, UMtag.login_with_message);
                String number = inputPhonenum.getText();
                String code = inputPassword.getText();
                // The number is checked before the code, so with both fields empty only the
                // phone-number tip shows. lastLogin is already updated at this point, so a
                // rejected attempt still holds off the next click for the gate period.
                if (StringUtils.isEmpty(number)) {
                    ToastUtil.buildToastNoIcon(this, tipEmptyPhoneNum);
                    return;
                }
                if (StringUtils.isEmpty(code)) {
                    ToastUtil.buildToastNoIcon(this, tipEmptyCode);
                    return;
                }
                post(number, code);
            }
        });

        btnForgetPwd.setOnClickListener(v -> {
            if (checkNetstate()) {
                return;
            }
            long now = System.currentTimeMillis();
            // Here the analytics event is logged before the gate check. Every click is therefore
            // counted, but only gated clicks open the other login page.
            MobclickAgent.onEvent(this, UMtag.login_with_psw);
            if (now - lastForget >= Constant.def_duration) {
                lastForget = now;
                UIHelper.loginWithCodePage(this);
            }
        });
    }

    private void initMap() {
        GDLocationManager manager = new GDLocationManager();
        manager.init(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegistReceiver();
    }

    /**
     * The null checks cover the case where the activity is destroyed before init has registered
     * the receivers.
     */
    private void unRegistReceiver() {
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
        if (smsAutoInsertReceiver != null) {
            unregisterReceiver(smsAutoInsertReceiver);
        }
    }

    private void registReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // CAST_LOG_IN_FINISH closes this screen whenever it is broadcast, including by the success
        // paths in this class. CAST_SMS_RECEIVE delivers text for the code field.
        intentFilter.addAction(Cast.CAST_LOG_IN_FINISH);
        finishReceiver = new FinishReceiver();
        registerReceiver(finishReceiver, intentFilter);

        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction(Cast.CAST_SMS_RECEIVE);
        smsAutoInsertReceiver = new SmsAutoInsertReceiver();
        registerReceiver(smsAutoInsertReceiver, intentFilter1);
    }


    public class SmsAutoInsertReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The message text is expected in the content extra. The whole trimmed text goes into
            // the code field, with no digit extraction as in getSms. inputPassword is null after
            // unbind, hence the check.
            String body = intent.getStringExtra("content");
            if (inputPassword != null && body != null) {
                inputPassword.setText(body.trim());
            }

        }
    }

    class FinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    /**
     * The sense is inverted: true means no network, and the toast has already been shown.
     */
    private boolean checkNetstate() {
        boolean isNotAvailable = false;
        if (!NetworkUtils.isAvailable(getApplicationContext())) {
            ToastUtil.buildToast(getApplicationContext(), defNoNetwork);
            isNotAvailable = true;
        }
        return isNotAvailable;

    }

    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick disables the view and shows the remaining whole seconds. For example,
            // 45300 ms left gives 45300 / 1000 = 45.
            tvForgetPsw.setEnabled(false);
            tvForgetPsw.setClickable(false);
            tvForgetPsw.setTextColor(Color.WHITE);
            tvForgetPsw.setBackgroundResource(R.drawable.login_btn_style_gray);
            tvForgetPsw.setText("重发(" + millisUntilFinished / 1000 + "s)");
        }

        @Override
        public void onFinish() {
            // Once the wait ends, this restores the send label, the normal background and
            // clickability.
            tvForgetPsw.setText("发送短信");
            tvForgetPsw.setTextColor(Color.WHITE);
            tvForgetPsw.setBackgroundResource(R.drawable.login_btn_style);
            tvForgetPsw.setEnabled(true);
            tvForgetPsw.setClickable(true);
        }
    }

    private void sendRegisCode() {
        // The sent toast appears before the request is made, whatever the request's outcome.
        ToastUtil.buildToastNoIcon(this, "验证码已发送");

        JSONObject json = new JSONObject();
        try {
            json.put("sign", "");
            json.put("timestamp", "1433092231000");
            json.put("session_token", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //获取EditText内容
        String phoneNum = inputPhonenum.getText().toString().trim();
        CommonHttpManger.getInstance().GetRegisterCode(phoneNum, json);
        // Inbox polling starts right after the request is handed off. It only looks at messages
        // dated after the polling thread starts.
        getSms();



    }

    /**
     * Logs in with phone and code. The fields go into a JSON object that UrlUtil turns into the
     * request URL, so the form map stays empty. Malformed JSON, status ERROR, or any status other
     * than SUCCESS all show the same retry toast.
     */
    private void post(String phoneNum, String code) {
        ToastUtil.buildToastNoIcon(this, "登录中，请稍后" + "  ^_^");
        Map<String, String> map = new HashMap<>();

        JSONObject userInfo = new JSONObject();
        try {
            userInfo.put("mobile", phoneNum);
            userInfo.put("smsCode", code);

            String token = UmengRegistrar.getRegistrationId(this);
            Logger.d("DEVICE TOKENL:" + token);
            userInfo.put("deviceCode", token);
            // The stored coordinates default to the string "0" when no location preference has
            // been saved.
            String lat = PFUtils.getPrefString(this, "loc_latitude", "0");
            String log = PFUtils.getPrefString(this, "loc_Longitude", "0");
            userInfo.put("latitude", lat);
            userInfo.put("longitude", log);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        String string = UrlUtil.getLoginWithCode(userInfo);
        CornStringRequest request = new CornStringRequest(
                Request.Method.POST, string, map,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // status and data.user are both required. A missing key throws
                            // JSONException, which ends in the retry toast.
                            status = jsonObject.getString("status");
                            JSONObject jsonS = jsonObject.getJSONObject("data");
                            user = jsonS.getString("user");
                            Log.d("hehe", "user" + user);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.buildToastNoIcon(LoginWithCodeActivity.this, "验证失败，请重新填写");
                            return;
                        }
                        if (status.equals("ERROR")) {
                            ToastUtil.buildToastNoIcon(LoginWithCodeActivity.this, "验证失败，请重新填写");
                        } else {
                            if (status.equals("SUCCESS")) {
                                // Success runs in this order: the raw reply is written to
                                // userinfo.txt and the user field to user.txt, and is_login is
                                // set. Then the pending temp_venueid is handled and cleared. Only
                                // after that do the login broadcasts go out.
                                FileUtils.writeInternalFile(CornApplication.getInstance(), FILE_USER_INFO, s);
                                FileUtils.writeInternalFile(CornApplication.getInstance(), FILE_USER, user);
                                PFUtils.setPrefBoolean(CornApplication.getInstance(), "is_login", true);

                                String tempVenueid = PFUtils.getPrefString(LoginWithCodeActivity.this,"temp_venueid","");
                                // A non-empty temp_venueid triggers CAST_LOG_IN_COLLECT and an
                                // AddUserFavorite call with the value parsed as an int. The
                                // preference is then cleared whether or not it was set.
                                if(!"".equals(tempVenueid)){


                                    Intent intent=new Intent();
                                    intent.setAction(Cast.CAST_LOG_IN_COLLECT);
                                    sendBroadcast(intent);

                                    CommonHttpManger.getInstance().AddUserFavorite(LoginWithCodeActivity.this,Integer.parseInt(tempVenueid));
                                }
                                PFUtils.setPrefString(LoginWithCodeActivity.this,"temp_venueid","");

                                // This broadcast also reaches this activity's own FinishReceiver,
                                // so finish can be requested twice.
                                Intent intent = new Intent();
                                intent.setAction(Cast.CAST_LOG_IN_FINISH);
                                sendBroadcast(intent);

                                Intent intent1 = new Intent();
                                intent1.setAction(Cast.CAST_USER_INFO_UPDATE);
                                sendBroadcast(intent1);

                                Intent intent2 = new Intent();
                                intent2.setAction(Cast.CAST_LOG_IN);
                                sendBroadcast(intent2);
                                finish();
                            } else {
                                ToastUtil.buildToastNoIcon(LoginWithCodeActivity.this, "验证失败，请重新填写");
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }
        );

        HttpManager.getGlobalInstance().addRequest(request);

    }

    /**
     * Handles third-party login. The profile and signature JSON are sent as form fields named
     * request and signature. There is no status check, so any reply with data.user counts as
     * success. A parse failure hides the loading overlay and shows a failure toast.
     */
    private void post(String Thirty_id, String Thirty_nickName, String Thirty_avatarUrl, String Thirty_platformName) {
        Log.d("hehe", "id" + Thirty_id);
        Log.d("hehe", "nickname" + Thirty_nickName);
        Log.d("hehe", "avatarUrl" + Thirty_avatarUrl);
        Log.d("hehe", "platname" + Thirty_platformName);

        JSONObject json = null,jsonR = null;
        String url = UrlUtil.ThirtyLogin();
        Log.d("hehe", url);

        Map<String, String> map = new HashMap<String, String>();
        json = new JSONObject();
        jsonR = new JSONObject();


        try {
            json.put("timestamp",  "1433092231000");
            json.put("sign",  "YOUR_API_SIGN");
            json.put("session_token", "");

            jsonR.put("serialNo",Thirty_id);
            jsonR.put("nickname", Thirty_nickName);
            jsonR.put("avatarUrl", Thirty_avatarUrl);
            jsonR.put("userSource", Thirty_platformName);
            String token = UmengRegistrar.getRegistrationId(this);
            Logger.d("DEVICE TOKENL:" + token);
            jsonR.put("deviceCode",token);
        } catch (JSONException e) {
            Log.d("hehe", "LoginActivity" + e.toString());
            e.printStackTrace();
        }
        // The request field carries the profile and the Umeng registration id as deviceCode. The
        // signature field carries the timestamp, sign and session token.
        map.put("request", jsonR.toString());
        map.put("signature", json.toString());
        Log.d("hehe", "jsonR" + map.toString());



        CornStringRequest request = new CornStringRequest(Request.Method.POST, url, map,

                                         new Response.Listener<String>() {
                                             @Override
                                             public void onResponse(String s) {
                                                 Log.d("hehe", "调取成功" + s);
                                                 try {
                                                     JSONObject json = new JSONObject(s);                           //转换成json对象
                                                     JSONObject jsonS = json.getJSONObject("data");
                                                     user = jsonS.getString("user");
                                                     Log.d("hehe", "user" + user);
                                                 } catch (JSONException e) {
                                                     Log.d("hehe", "UserLogin------" + e.toString());
                                                     e.printStackTrace();
                                                     ToastUtil.buildToast(getApplicationContext(), "微信登录失败");
                                                     flLoadingContainer.setVisibility(View.GONE);
                                                     return;
                                                 }

                                                 // These are the same success steps as the code
                                                 // login. The loading overlay is hidden just before
                                                 // finish.
                                                 FileUtils.writeInternalFile(CornApplication.getInstance(), FILE_USER_INFO, s);
                                                 FileUtils.writeInternalFile(CornApplication.getInstance(), FILE_USER, user);

                                                 {
                                                     Log.d("LoginFlow", "微信登录成功微信登录成功微信登录成功微信登录成功微信登录成功微信登录成功");
                                                     Log.d("LoginFlow", "微信登录成功微信登录成功微信登录成功微信登录成功微信登录成功微信登录成功");
                                                     Log.d("LoginFlow", "微信登录成功微信登录成功微信登录成功微信登录成功微信登录成功微信登录成功");
                                                     Log.d("LoginFlow", "微信登录成功微信登录成功微信登录成功微信登录成功微信登录成功微信登录成功");
                                                     PFUtils.setPrefBoolean(CornApplication.getInstance(), "is_login", true);


                                                     String tempVenueid = PFUtils.getPrefString(LoginWithCodeActivity.this,"temp_venueid","");
                                                     if(!"".equals(tempVenueid)){


                                                         Intent intent=new Intent();
                                                         intent.setAction(Cast.CAST_LOG_IN_COLLECT);
                                                         sendBroadcast(intent);
                                                         CommonHttpManger.getInstance().AddUserFavorite(LoginWithCodeActivity.this,Integer.parseInt(tempVenueid));
                                                     }
                                                     PFUtils.setPrefString(LoginWithCodeActivity.this,"temp_venueid","");

                                                     Intent intent = new Intent();
                                                     intent.setAction(Cast.CAST_LOG_IN_FINISH);
                                                     sendBroadcast(intent);

                                                     Intent intent1 = new Intent();
                                                     intent1.setAction(Cast.CAST_USER_INFO_UPDATE);
                                                     sendBroadcast(intent1);

                                                     Intent intent2 = new Intent();
                                                     intent2.setAction(Cast.CAST_LOG_IN);
                                                     sendBroadcast(intent2);

                                                     flLoadingContainer.setVisibility(View.GONE);
                                                     finish();
                                                 }
                                             }
                                         }, new Response.ErrorListener() {
            // A network error shows a failure toast plus the raw error text as a second toast.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.buildToast(getApplicationContext(), "微信登录失败");
                Toast.makeText(getApplicationContext(), volleyError.toString(), Toast.LENGTH_LONG).show();
                Log.d("LF", volleyError.toString());
            }
        }
        );
        HttpManager.getGlobalInstance().addRequest(request);
    }

    private boolean isWXAppInstalledAndSupported(Context context) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        // Both installation and API support must hold. The result is stored in
        // sIsWXAppInstalledAndSupported as well as returned.
        sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI();
        return sIsWXAppInstalledAndSupported;
    }



    private PlatformActionListener mPlatformActionListener = new PlatformActionListener() {
        // Only ACTION_USER_INFOR completions that have a PlatformDb go on. The db's id, name and
        // icon, plus the mapped platform code, are passed to the four-argument post.
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            Log.i("hehe", "PlatformAction onComplete : " + action);
            Log.d("hehe", "正在收集信息");
            Log.d("hehe", res.toString());
            // 获取用户信息
            if (action == Platform.ACTION_USER_INFOR) {
                PlatformDb db = platform.getDb();
                if (db != null) {
                    Log.d("hehe", "userid : " + db.getUserId());
                    Log.d("hehe", "username : " + db.getUserName());
                    Log.d("hehe", "icon : " + db.getUserIcon());
                    Log.d("hehe", "platform : " + platform.getName());
                    // Wechat maps to WECHAT and SinaWeibo maps to WEIBO. Any other name leaves
                    // name unchanged, which is null before the first match.
                    if (platform.getName().equals("Wechat")) {
                        name = "WECHAT";
                    }
                    if (platform.getName().equals("SinaWeibo")) {
                        name = "WEIBO";
                    }
                    platForm = platform;
                    type = true;
                    /////////////微信登录
                    post(db.getUserId(), db.getUserName(), db.getUserIcon(), name);
                }
            }
        }

        public void onCancel(Platform platform, int action) {
            Log.i("tbrook", "PlatformAction onCancel : " + action);
            // Cancelling hides the loading overlay. onError only shows a toast.
            flLoadingContainer.setVisibility(View.GONE);
        }

        public void onError(Platform platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "微信登录失败", Toast.LENGTH_LONG).show();
        }
    };


    /**
     * thirdInfo is null here, so every call runs the platform flow. An existing authorization is
     * removed and ShareSDK cookies and cache are cleared. ShareManager then starts a fresh
     * authorization that reports to mPlatformActionListener. The method always returns true.
     */
    public boolean doThirdPartyLogin(String platName) {
        ThirdPartyUserInfo thirdInfo = null;
        Log.d("hehe", "thirdInfo-----" + thirdInfo);
        if (thirdInfo == null) {
            Platform plat = ShareSDK.getPlatform(platName);
            if (plat.isValid()) {
                Log.d("hehe", "移除微信授权");
                Log.d("THT", "移除微信授权");
                plat.removeAccount();
            }

            Log.d("hehe", "plat-----" + plat);
            ShareSDK.removeCookieOnAuthorize(true);
            ShareSDK.deleteCache();
            ShareManager.getGlobalInstance().loginThirdParty(plat, this.mPlatformActionListener);
        }

        return true;
    }


    /**
     * Builds user info from the platform's stored db. Returns null when the name is empty, the
     * platform or db is missing, or no user id is stored.
     */
    private ThirdPartyUserInfo getThirdPartyUserInfo(String platName) {
        ThirdPartyUserInfo info = null;
        if (!StringUtils.isEmpty(platName)) {
            Platform plat = ShareSDK.getPlatform(platName);
            if (plat != null) {
                PlatformDb db = plat.getDb();
                if (db != null) {
                    String userID = db.getUserId();
                    if (!StringUtils.isEmpty(userID)) {
                        info = new ThirdPartyUserInfo();
                        info.platName = platName;
                        info.userId = userID;
                        info.userName = db.getUserName();
                        info.token = db.getToken();
                        info.iconUrl = db.getUserIcon();
                    }
                }
            }
        }

        return info;
    }

    @Override
    public void onBackPressed() {
        // The system back key closes the screen without the network check that the header's back
        // area uses.
        MobclickAgent.onEvent(this, UMtag.login_back);
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page start and onResume here pair with page end and onPause in onPause for Umeng
        // analytics.
        MobclickAgent.onEvent(this, UMtag.login_page);
        MobclickAgent.onPageStart(UMtag.login_page);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(UMtag.login_page);
        MobclickAgent.onPause(this);
    }

    /**
     * Polls the SMS inbox on a background thread. It makes up to 10 queries, 2 seconds apart, so
     * roughly 20 seconds in total. Each query asks for messages whose address starts with 1008 and
     * whose date is after the thread started, newest first.
     */
    private void getSms() {

        new Thread() {
        private String body;
        private String dynamicPassword;
        @Override
        public void run() {
            long timeStart = System.currentTimeMillis();
            for (int count = 0; count < 10; count++) {
                Log.e("SMS", "count:" + count);
                //取值  取得短信的各个字段
                ContentResolver cr = getContentResolver();
                String[] projection = new String[]{"body"};
                String where = " address like '1008%' and date>" + timeStart;
                Uri uri = Uri.parse("content://sms/inbox");
                Cursor cur = cr.query(uri, projection, where, null, "date desc");
                // A null cursor ends the polling early.
                if (null == cur) {
                    break;
                }
                // Only the newest matching message is read. A match does not stop the loop, so
                // later rounds can fill the field again.
                if (cur.moveToNext()) {
                    //取所有列的列名
                    String[] colNames = cur.getColumnNames();
                    for (String name : colNames) {
                        Log.e("TST", "name:" + name);
                    }
                    //body列的内容
                    body = cur.getString(cur.getColumnIndex("body"));
                    Log.e("TST", "body" + body);
                    dynamicPassword = getDynamicPassword(body);
                    //填充短信动态密码
                    if (dynamicPassword != null && inputPassword != null) {
                        // View changes must run on the UI thread, so the fill is posted through
                        // runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                inputPassword.setText(dynamicPassword);
                            }
                        });
                    }

                }
                SystemClock.sleep(2000);
            }

        }
    }.start();
}

    // 取出文本中最后一个长度为4的数字串
    public static String getDynamicPassword(String str) {
        // Dots count as part of a run, so "12.3" also qualifies as a 4-character match. For
        // example, "code 1234, valid 5 min" gives the runs 1234 and 5, so the result is 1234. With
        // no 4-character run the result is an empty string, not null.
        Pattern continuousNumberPattern = Pattern.compile("[0-9\\.]+");
        Matcher m = continuousNumberPattern.matcher(str);
        String dynamicPassword = "";
        while (m.find()) {
            if (m.group().length() == 4) {
                System.out.print(m.group());
                dynamicPassword = m.group();
            }
        }

        return dynamicPassword;
    }
}
