/*
 * Login screen offering phone-and-password login, WeChat login through ShareSDK, and links to
 * registration, password recovery and SMS login. Views and strings are injected at creation, then
 * init configures the inputs and registers a receiver for the login-finished broadcast, and bind
 * attaches debounced click handlers that first check connectivity. Phone login and third-party
 * login each post a JSON request; on success both write the response to internal files, set the
 * is_login preference, handle a pending favorite venue, send the login broadcasts and close the
 * screen. The receiver closes this screen whenever a login-finished broadcast arrives, including
 * its own.
 */
package com.minevex.view.viewimpl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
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
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.UmengRegistrar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginActivity extends BaseActivity {
    /**
     * Status string parsed from the latest phone-login response; it is an instance field, so its
     * value persists between responses.
     */
    private String status;

    /**
     * The "user" value from a response's data object, written to FILE_USER after a successful
     * login.
     */
    private String user;
    /**
     * FILE_USER_INFO receives the whole response body; FILE_USER receives only the user value.
     */
    private final static String FILE_USER_INFO = "userinfo.txt";
    private final static String FILE_USER = "user.txt";

    /**
     * Last accepted tap time in milliseconds for each action, used to drop repeat taps within
     * Constant.def_duration. Both WeChat controls share lastWechat and both forget/SMS controls
     * share lastForget, so a tap on one also blocks its partner for that window.
     */
    private long lastRegist = 0l;
    private long lastWechat = 0l;
    private long lastForget = 0l;
    private long lastLogin = 0l;
    // 微信等第三方登录部分
    private boolean sIsWXAppInstalledAndSupported;
    /**
     * userSource sent to the server for third-party login: "WECHAT" or "WEIBO", otherwise whatever
     * value the field already held (null on first use).
     */
    private String name;
    /**
     * Static, so it is shared by every instance; both fields are set in onComplete before the
     * server request is sent, whether or not that request then succeeds.
     */
    public static Platform platForm;
    public static boolean type = false;

    /**
     * setContentView must come before ButterKnife.bind, because the generated binder finds the
     * views in the content that is already inflated.
     */
    @Override
    public void onSubCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_login);
        ButterKnife.bind(this);

        CornApplication.getInstance().addActivity(this);
    }

    /**
     * These view fields are filled by the generated binder; they are null until bind has run.
     */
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
    @Bind(R.id.btn_forget_pwd)
    TextView btnForgetPwd;
    @Bind(R.id.tv_regist)
    TextView tvRegist;
    @Bind(R.id.tv_weixin_login)
    TextView tvWeixinLogin;
    @Bind(R.id.rl_wechat_login)
    RelativeLayout rlWechatLogin;

    // Loading View
    @Bind(R.id.fl_loading_container)
    FrameLayout flLoadingContainer;

    /**
     * Resource strings injected by the same binder and used for button text and toast messages.
     */
    @BindString(R.string.title_login_with_phone)
    String titleLoginWithPhone;
    @BindString(R.string.def_no_network)
    String defNoNetwork;
    @BindString(R.string.sys_error_install_wechat)
    String tipInstallWechat;
    @BindString(R.string.tip_empty_phonenum)
    String tipEmptyPhoneNum;
    @BindString(R.string.tip_empty_code)
    String tipEmptyCode;

    /**
     * 初始化
     */
    @Override
    public void init() {
        // Location setup and receiver registration run before the views are configured;
        // unRegistReceiver later depends on finishReceiver being set here.
        initMap();
        registReceiver();
        header.setTitle(R.string.account_login_title);

        // The button named for the forgotten password is given the phone-login title; its click
        // handler opens the SMS login page.
        btnForgetPwd.setText(titleLoginWithPhone);
        inputPhonenum.setIcon(R.drawable.phone_number);
        inputPhonenum.setInputHint(R.string.account_input_tip_enter_phonenum);
        // An 11-character limit with the phone keypad, so longer numbers cannot be typed.
        inputPhonenum.setInputMaxLength(11);
        inputPhonenum.setInputType(InputType.TYPE_CLASS_PHONE);

        inputPassword.setIcon(R.drawable.password);
        inputPassword.setInputHint(R.string.account_input_tip_enter_password);
        // The password variation masks the typed characters; input is capped at 16 characters.
        inputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        inputPassword.setInputMaxLength(16);

        // Focus is placed on the register text so that neither input field holds the initial
        // focus.
        tvRegist.setFocusable(true);
        tvRegist.setFocusableInTouchMode(true);
        tvRegist.requestFocus();
        tvRegist.requestFocusFromTouch();
        tvForgetPsw.setBackgroundColor(Color.TRANSPARENT);
        tvForgetPsw.setTextColor(Color.BLACK);
    }

    /**
     * 绑定事件
     */
    @Override
    public void bind() {
        // Header Bind
        header.setLeftAreaClickListener(v -> {finish();});

        // 注册
        tvRegist.setOnClickListener(v -> {
            // checkNetstate returns true when there is no network and has already shown the toast,
            // so the handler simply stops.
            if (checkNetstate()) {
                return;
            }
            long currentRegist = System.currentTimeMillis();
            // Debounce: with lastRegist = t, a second tap at t + def_duration − 1 is ignored,
            // while a tap at t + def_duration is accepted and becomes the new lastRegist.
            if (currentRegist - lastRegist >= Constant.def_duration) {
                lastRegist = currentRegist;
                MobclickAgent.onEvent(this, UMtag.login_page_registe);
                startActivity(new Intent(this, RegisteActivity.class));
            }
        });

        // 微信登录
        tvWeixinLogin.setOnClickListener(v -> {
            if (checkNetstate()) {
                return;
            }
            long currentRegist = System.currentTimeMillis();
            if (currentRegist - lastWechat >= Constant.def_duration) {
                lastWechat = currentRegist;
                MobclickAgent.onEvent(this, UMtag.login_page_wechat);
                // WeChat authorization only starts when the client is installed and supports the
                // API; otherwise the user sees the install prompt.
                if (!isWXAppInstalledAndSupported(getApplicationContext())) {
                    ToastUtil.buildToastNoIcon(this, tipInstallWechat);
                } else {
                    doThirdPartyLogin("Wechat");
                }
            }
        });

        // A second tappable area with the same behavior; because it shares lastWechat with
        // tvWeixinLogin, tapping both quickly starts only one login.
        rlWechatLogin.setOnClickListener(v -> {
            if (checkNetstate()) {
                return;
            }
            long currentRegist = System.currentTimeMillis();
            if (currentRegist - lastWechat >= Constant.def_duration) {
                lastWechat = currentRegist;
                MobclickAgent.onEvent(this, UMtag.login_page_wechat);
                if (!isWXAppInstalledAndSupported(getApplicationContext())) {
                    ToastUtil.buildToastNoIcon(this, tipInstallWechat);
                } else {
                    doThirdPartyLogin("Wechat");
                }
            }
        });

        // 忘记密码
        tvForgetPsw.setOnClickListener(v -> {
            // Shares lastForget with the SMS-login button below, so the two cannot both fire
            // within one debounce window.
            if (checkNetstate()) {
                return;
            }
            long currentForget = System.currentTimeMillis();
            if (currentForget - lastForget >= Constant.def_duration) {
                lastForget = currentForget;
                MobclickAgent.onEvent(this, UMtag.login_page_forgetpsw);
                startActivity(new Intent(this, ForgetPasswordActivity.class));
            }
        });

        // 短信登录
        btnForgetPwd.setOnClickListener(v -> {
            if (checkNetstate()) {
                return;
            }
            long currentForget = System.currentTimeMillis();
            if (currentForget - lastForget >= Constant.def_duration) {
                lastForget = currentForget;
                MobclickAgent.onEvent(this, UMtag.login_page_message);
                // Opens the SMS login page through UIHelper.
                UIHelper.loginPager(this);
            }
        });


        // 登录
        btnLogin.setOnClickListener(v -> {
            if (checkNetstate()) {
                return;
            }
            long currentLogin = System.currentTimeMillis();
            if (currentLogin - lastLogin >= Constant.def_duration) {
                lastLogin = currentLogin;
                MobclickAgent.onEvent(this, UMtag.login_commit);
                // The phone number is validated before the password, so when both are empty only
                // the phone-number toast is shown; the request is sent only when both are
                // non-empty.
                String number = inputPhonenum.getText();
                String password = inputPassword.getText();
                if (StringUtils.isEmpty(number)) {
                    ToastUtil.buildToastNoIcon(this, tipEmptyPhoneNum);
                } else if (StringUtils.isEmpty(password)) {
                    ToastUtil.buildToastNoIcon(this, tipEmptyCode);
                } else {
                    post(
                            number,
                            password
                    );
                }
            }
        });
    }

    /**
     * Created in registReceiver and unregistered in onDestroy; it stays null if init never ran.
     */
    private BroadcastReceiver finishReceiver;

    /**
     * 注册广播
     */
    private void registReceiver() {

        IntentFilter finishFilter = new IntentFilter();
        // This is the same action both login paths broadcast on success, so a successful login
        // also reaches this receiver.
        finishFilter.addAction(Cast.CAST_LOG_IN_FINISH);

        finishReceiver = new FinishReceiver();

        registerReceiver(finishReceiver, finishFilter);
    }

    /**
     * 初始化高德地图
     */
    private void initMap() {
        GDLocationManager manager = new GDLocationManager();
        manager.init(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with registration in init; the null check in unRegistReceiver
        // covers the case where init never ran.
        super.onDestroy();
        unRegistReceiver();
    }

    /**
     * 注销广播
     */
    private void unRegistReceiver() {

        if (finishReceiver != null) {
            this.unregisterReceiver(finishReceiver);
        }

    }

    /**
     * 判断网络状态
     *
     * @return 无网络时为 true
     */
    private boolean checkNetstate() {
        // Note the inverted sense: true means the network is unavailable, and a toast is shown at
        // the same time.
        boolean isError = false;
        if (!NetworkUtils.isAvailable(getApplicationContext())) {
            isError = true;
            ToastUtil.buildToast(getApplicationContext(), defNoNetwork);
        }

        return isError;
    }


    /**
     * 登陆--上传至服务器
     */
    private void post(String telephone, String code) {
        // Builds a signature object and a request object, serializes each into its own form
        // parameter, and queues a POST; the response is handled asynchronously on the listener
        // below.
        String url = UrlUtil.UserLogin();
        Map<String, String> params = new HashMap<String, String>();

        // json carries the signature fields expected by the server, and jsonR carries the login
        // payload.
        JSONObject json = new JSONObject();
        JSONObject jsonR = new JSONObject();
        try {
            json.put("session_token", "");
            json.put("sign", "SIGN_PLACEHOLDER");
            json.put("timestamp", "1433092231000");

            jsonR.put("mobile", telephone);
            jsonR.put("password", code);

            // The Umeng registration id is sent as deviceCode to identify this device to the
            // server.
            String device_token = UmengRegistrar.getRegistrationId(this);//获取device_token
            Logger.d("DEVICE TOKENL:" + device_token);
            jsonR.put("deviceCode", device_token);

            // Coordinates come from preferences as strings and default to "0" when none have been
            // stored.
            String lat = PFUtils.getPrefString(this, "loc_latitude", "0");
            String log = PFUtils.getPrefString(this, "loc_Longitude", "0");

            jsonR.put("latitude", lat);
            jsonR.put("longitude", log);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("signature", json.toString());
        params.put("request", jsonR.toString());

        CornStringRequest jsonRequest = new CornStringRequest(Request.Method.POST, url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Reads the top-level status and the data.user string; a JSONException is only
                    // printed, and the branches below still run using whatever status holds.
                    JSONObject json = new JSONObject(response);
                    status = json.getString("status");
                    JSONObject userJson = json.getJSONObject("data");
                    user = userJson.getString("user");
                    Log.d("hehe", "user" + user);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An explicit "ERROR" and any unrecognized status both produce the same retry
                // toast, and the screen stays open.
                if ("ERROR".equals(status)) {
                    ToastUtil.buildToastNoIcon(UserLoginActivity.this, "验证失败，请重新填写");
                } else if ("SUCCESS".equals(status)) {

                    // Persist the session: full response, the user value, then the is_login flag.
                    FileUtils.writeInternalFile(CornApplication.getInstance(), FILE_USER_INFO, response);

                    FileUtils.writeInternalFile(CornApplication.getInstance(), FILE_USER, user);

                    PFUtils.setPrefBoolean(CornApplication.getInstance(), "is_login", true);

                    // A non-empty temp_venueid preference is treated as a pending favorite: this
                    // broadcasts the collect action and adds the venue as a favorite, parsing the
                    // id as an int. The preference is then cleared so the favorite is not added
                    // again on a later login.
                    String tempId = PFUtils.getPrefString(UserLoginActivity.this, "temp_venueid", "");
                    if (!"".equals(tempId)) {
                        Intent loginCollect = new Intent();
                        loginCollect.setAction(Cast.CAST_LOG_IN_COLLECT);
                        sendBroadcast(loginCollect);
                        CommonHttpManger.getInstance().AddUserFavorite(UserLoginActivity.this, Integer.parseInt(tempId));
                    }
                    PFUtils.setPrefString(UserLoginActivity.this, "temp_venueid", "");

                    // The finish broadcast is sent first; it also reaches this screen's
                    // FinishReceiver, which calls finish as well.
                    Intent finishIntent = new Intent();
                    finishIntent.setAction(Cast.CAST_LOG_IN_FINISH);
                    sendBroadcast(finishIntent);

                    Intent userInfoIntent = new Intent();
                    userInfoIntent.setAction(Cast.CAST_USER_INFO_UPDATE);
                    sendBroadcast(userInfoIntent);

                    Intent loginIntent = new Intent();
                    loginIntent.setAction(Cast.CAST_LOG_IN);
                    sendBroadcast(loginIntent);

                    finish();
                } else {
                    ToastUtil.buildToastNoIcon(UserLoginActivity.this, "验证失败，请重新填写");
                }
            }
        }, new Response.ErrorListener() {
            // Network or HTTP failures produce no toast or other change; the user stays on the
            // screen.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        HttpManager.getGlobalInstance().addRequest(jsonRequest);
    }


    /**
     * 第三方登录
     */
    private void post(String thirdId, String thirdName, String thirdImageUrl, String platname) {
        // Third-party login, called from onComplete with the platform user id, nickname, avatar
        // URL and source name; it follows the same request and persistence flow as phone login but
        // also manages the loading container.
        Log.d("hehe", "id" + thirdId);
        Log.d("hehe", "nickname" + thirdName);
        Log.d("hehe", "avatarUrl" + thirdImageUrl);
        Log.d("hehe", "platname" + platname);

        String url = UrlUtil.ThirtyLogin();
        Log.d("hehe", url);
        Map<String, String> params = new HashMap<String, String>();
        JSONObject json = new JSONObject();
        JSONObject jsonR = new JSONObject();
        try {
            // The same signature fields as phone login; this payload carries no location.
            json.put("timestamp", "1433092231000");
            json.put("sign", "SIGN_PLACEHOLDER");
            json.put("session_token", "");

            jsonR.put("serialNo", thirdId);
            jsonR.put("nickname", thirdName);
            jsonR.put("avatarUrl", thirdImageUrl);
            jsonR.put("userSource", platname);

            String device_token = UmengRegistrar.getRegistrationId(this);//获取device_token
            Logger.d("DEVICE TOKENL:" + device_token);
            jsonR.put("deviceCode", device_token);
        } catch (JSONException e) {
            Log.d("hehe", "LoginActivity" + e.toString());
            e.printStackTrace();
        }
        params.put("request", jsonR.toString());
        params.put("signature", json.toString());
        Log.d("hehe", "jsonR" + params.toString());

        CornStringRequest jsonRequest = new CornStringRequest(Request.Method.POST, url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d("hehe", "调取成功" + response);

                try {
                    JSONObject json = new JSONObject(response);
                    // An "ERROR" status, or any parse failure below, shows a failure toast, hides
                    // the loading container and returns before anything is persisted.
                    if ("ERROR".equals(json.optString("status"))) {
                        ToastUtil.buildToast(getApplicationContext(), "微信登录失败");
                        flLoadingContainer.setVisibility(View.GONE);
                        return;
                    }
                    JSONObject userJson = json.getJSONObject("data");
                    user = userJson.getString("user");
                    Log.d("hehe", "user" + user);
                } catch (JSONException e) {
                    Log.d("hehe", "UserLogin------" + e.toString());
                    e.printStackTrace();
                    ToastUtil.buildToast(getApplicationContext(), "微信登录失败");
                    flLoadingContainer.setVisibility(View.GONE);
                    return;
                }

                // From here on the steps repeat the phone-login success path: files, is_login
                // flag, pending favorite, the three broadcasts, then finish.
                FileUtils.writeInternalFile(CornApplication.getInstance(), FILE_USER_INFO, response);

                FileUtils.writeInternalFile(CornApplication.getInstance(), FILE_USER, user);

                Log.d("LoginTrace", "微信登录成功微信登录成功微信登录成功微信登录成功微信登录成功微信登录成功");
                Log.d("LoginTrace", "微信登录成功微信登录成功微信登录成功微信登录成功微信登录成功微信登录成功");
                Log.d("LoginTrace", "微信登录成功微信登录成功微信登录成功微信登录成功微信登录成功微信登录成功");
                Log.d("LoginTrace", "微信登录成功微信登录成功微信登录成功微信登录成功微信登录成功微信登录成功");
                PFUtils.setPrefBoolean(CornApplication.getInstance(), "is_login", true);


                String tempId = PFUtils.getPrefString(UserLoginActivity.this, "temp_venueid", "");
                if (!"".equals(tempId)) {
                    Intent loginCollect = new Intent();
                    loginCollect.setAction(Cast.CAST_LOG_IN_COLLECT);
                    sendBroadcast(loginCollect);
                    CommonHttpManger.getInstance().AddUserFavorite(UserLoginActivity.this, Integer.parseInt(tempId));
                }

                PFUtils.setPrefString(UserLoginActivity.this, "temp_venueid", "");

                Intent finishIntent = new Intent();
                finishIntent.setAction(Cast.CAST_LOG_IN_FINISH);
                sendBroadcast(finishIntent);

                Intent userInfoIntent = new Intent();
                userInfoIntent.setAction(Cast.CAST_USER_INFO_UPDATE);
                sendBroadcast(userInfoIntent);

                Intent loginIntent = new Intent();
                loginIntent.setAction(Cast.CAST_LOG_IN);
                sendBroadcast(loginIntent);

                // The loading container is hidden before finish so it is not left visible if the
                // finish broadcast did not close the screen.
                flLoadingContainer.setVisibility(View.GONE);

                finish();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Both a toast and the error text are shown, but unlike the paths above the
                // loading container is not hidden here.
                ToastUtil.buildToast(getApplicationContext(), "微信登录失败");
                Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
                Log.d("LoginError", error.toString());
            }
        });

        HttpManager.getGlobalInstance().addRequest(jsonRequest);

    }


    /**
     * 检测当前微信客户端是否已安装应用并支持某项API调用
     */
    private boolean isWXAppInstalledAndSupported(Context context) {
        // The API is created with a null app id, so it is used only for the installed and support
        // checks; the result is also stored in the field.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

        sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();

        return sIsWXAppInstalledAndSupported;
    }

    /**
     * 执行第三方帐号登录
     *
     * @param platName 平台名
     */
    public boolean doThirdPartyLogin(String platName) {
        //避开从本地读取ID
        ThirdPartyUserInfo thirdInfo = null;
        // thirdInfo is always null here, so the authorization branch runs on every call and the
        // method always returns true.
        Log.d("hehe", "thirdInfo-----" + thirdInfo);

        boolean needLogin = true;
        if (null == thirdInfo) {

            Platform plat = ShareSDK.getPlatform(platName);
            // An existing valid authorization is removed, and cookies and cache are cleared, so
            // every login asks WeChat for fresh authorization; the result comes back through
            // mPlatformActionListener.
            if (plat.isValid()) {
                Log.d("hehe", "移除微信授权");
                Log.d("THT", "移除微信授权");
                plat.removeAccount();
            }
            Log.d("hehe", "plat-----" + plat);
            ShareSDK.removeCookieOnAuthorize(true);
            ShareSDK.deleteCache();
            ShareManager.getGlobalInstance().loginThirdParty(plat, mPlatformActionListener);
        }

        return needLogin;
    }

    /**
     * Receives the ShareSDK authorization result; only a completed user-info action leads to the
     * server login.
     */
    private PlatformActionListener mPlatformActionListener = new PlatformActionListener() {

        @Override
        public void onError(Platform platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "微信登录失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            Log.i("hehe", "PlatformAction onComplete : " + action);
            Log.d("hehe", "正在收集信息");
            Log.d("hehe", res.toString());

            // 获取用户信息
            if (action == Platform.ACTION_USER_INFOR) {
                // Other action codes are logged and ignored; a null database also ends the flow
                // without feedback.
                PlatformDb db = platform.getDb();
                if (db != null) {
                    Log.d("hehe", "userid : " + db.getUserId());
                    Log.d("hehe", "username : " + db.getUserName());
                    Log.d("hehe", "icon : " + db.getUserIcon());
                    Log.d("hehe", "platform : " + platform.getName());
                    // Maps ShareSDK platform names to the userSource values sent to the server.
                    if (platform.getName().equals("Wechat")) {
                        name = "WECHAT";
                    }
                    if (platform.getName().equals("SinaWeibo")) {
                        name = "WEIBO";
                    }
                    // The static fields are set before the server responds, so they stay set even
                    // if that request fails.
                    platForm = platform;
                    type = true;
                    post(db.getUserId(), db.getUserName(), db.getUserIcon(), name);

                }
            }

        }

        @Override
        public void onCancel(Platform platform, int action) {
            Log.i("PlatformAction", "PlatformAction onCancel : " + action);
            // Cancelling authorization hides the loading container; no toast is shown.
            flLoadingContainer.setVisibility(View.GONE);
        }
    };

    /**
     * Builds user info from ShareSDK's cached database only when the platform is not currently
     * valid and the cached user id is non-empty. When the platform is valid, its account is
     * removed and null is returned; a null or empty platName also returns null.
     */
    private ThirdPartyUserInfo getThirdPartyUserInfo(String platName) {
        ThirdPartyUserInfo thirdInfo = null;
        // 从缓存中读取授权信息
        if (!StringUtils.isEmpty(platName)) {
            Platform plat = ShareSDK.getPlatform(platName);

            if (plat != null) {
                if (plat.isValid()) {
                    Log.d("hehe", "移除微信授权");
                    Log.d("THT", "移除微信授权");
                    plat.removeAccount();
                } else {
                    PlatformDb db = plat.getDb();
                    if (db != null) {
                        String userID = db.getUserId();
                        if (!StringUtils.isEmpty(userID)) {
                            thirdInfo = new ThirdPartyUserInfo();
                            thirdInfo.platName = platName;
                            thirdInfo.userId = userID;
                            thirdInfo.userName = db.getUserName();
                            thirdInfo.token = db.getToken();
                            thirdInfo.iconUrl = db.getUserIcon();
                        }
                    }
                }
            }
        }

        return thirdInfo;
    }

    /**
     * 监听BACK键
     */
    @Override
    public void onBackPressed() {
        // Records the back event and calls finish directly rather than the superclass.
        MobclickAgent.onEvent(this, UMtag.login_back);
        finish();
        return;
    }

    /**
     * Closes this screen on the login-finished broadcast, whether it came from this screen's own
     * login or from elsewhere.
     */
    class FinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }

    }

    @Override
    protected void onResume() {
        // Records a page view and starts the Umeng page and duration timers, which onPause ends.
        super.onResume();
        MobclickAgent.onEvent(this, UMtag.login_page);
        MobclickAgent.onPageStart(UMtag.login_page);
        MobclickAgent.onResume(this); //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page and session timing that onResume started.
        MobclickAgent.onPageEnd(UMtag.login_page);
        MobclickAgent.onPause(this);//统计时长
    }

}
