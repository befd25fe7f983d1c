/*
 * Runs the login screen, which offers a phone-number/password form and a WeChat button. Clicks
 * first pass a network check and a per-button debounce, then either post credentials to the
 * user-login URL or start a third-party login through ShareSDK. Both paths send a "signature" JSON
 * and a "request" JSON as a POST through the shared HttpManager. On a "SUCCESS" status they save
 * the response and its "user" field to internal files, set the "is_login" preference, send the
 * favorite, user-info and login broadcasts, and finish. Any UserManager action also closes the
 * screen.
 */
package com.mitanor.coolplay.main.login;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.minevex.constant.Cast;
import com.minevex.constant.Constant;
import com.minevex.constant.UMtag;
import com.minevex.util.PFUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.Validator;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CommonHttpManger;
import com.mitanor.coolplay.base.CornApplication;
import com.mitanor.coolplay.base.UrlUtil;
import com.mitanor.coolplay.base.http.CornStringRequest;
import com.mitanor.coolplay.base.http.HttpManager;
import com.mitanor.coolplay.json.info.ThirtyUserInfo;
import com.mitanor.coolplay.main.BaseActivity;
import com.mitanor.coolplay.main.ShareManager;
import com.mitanor.coolplay.main.common.view.CommonActivityHeaderView;
import com.mitanor.coolplay.main.login.view.LoginInputView;
import com.mitanor.coolplay.main.user.UserManager;
import com.mitanor.coolplay.util.FileUtils;
import com.mitanor.coolplay.util.NetworkUtils;
import com.mitanor.coolplay.util.StringUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于登录接口
 */
public class UserLoginActivity extends BaseActivity implements
        View.OnClickListener, UserManager.OnUserActionListener, AMapLocationListener
{
    public static final int CODE_SUCCESS = 1;
    public static final int CODE_FAILED = 0;
    public static final int CODE_NETWORK_ERROR = -1;

    /**
     * FILE_USER_INFO receives the whole response body on success, while FILE_USER receives only
     * the "user" field taken from its "data" object.
     */
    private static final String FILE_USER_INFO = "userinfo.txt";
    private static final String FILE_USER = "user.txt";

    private ThirtyUserInfo mUserInfo;
    private CommonActivityHeaderView mHeaderView;

    private RelativeLayout rl_wechat_login;

    /**
     * Shared with the response callbacks. If parsing throws before the assignment, status keeps
     * the value from an earlier response, or null on the first one; null matches neither "ERROR"
     * nor "SUCCESS", so it falls to the wrong-credentials branch.
     */
    private String status;
    private String user;

    private TextView tv_regist;

    private LoginInputView mInputPhonenum;
    private LoginInputView mInputPassword;
    /**
     * Code sent as userSource for third-party login: "WECHAT" or "WEIBO" from the ShareSDK
     * platform name. Any other platform name leaves the previous value in place.
     */
    private String name;
    /**
     * Holds the result of the last isWXAppInstalledAndSupported call.
     */
    private boolean sIsWXAppInstalledAndSupported;

    private LocationManagerProxy mLocationManagerProxy;
    /**
     * Time in milliseconds of the last accepted click for each button, compared against
     * Constant.def_duration to drop repeated taps. Starting at 0 lets the first click through.
     */
    private long lastLogin = 0;
    private long lastRegist = 0;
    private long lastWechat = 0;
    private long lastForget = 0;

    /**
     * Both are static and are set just before a third-party login request is posted, from either
     * doThirdPartyLogin or the platform listener.
     */
    public static Platform platForm;
    public static boolean type;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_login);

        // The listener is registered here and removed in onDestroy, so onUserAction can close this
        // screen only while it exists.
        initMap();
        initView();
        UserManager.getGlobalInstance().addListener(this);
    }

    private void initMap()
    {
        mLocationManagerProxy = LocationManagerProxy.getInstance(this);
        mLocationManagerProxy.setGpsEnable(false);
        // Requests network-based ("lbs") updates with GPS disabled, at a minimum interval of 60
        // 000 ms and a minimum distance of 15. Results are only logged in
        // onLocationChanged(AMapLocation); the login request sends empty coordinates.
        mLocationManagerProxy.requestLocationData("lbs", 60 * 1000, 15, this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Unregistering keeps UserManager from holding and finishing a destroyed activity. Updates
        // are removed before the proxy is destroyed.
        UserManager.getGlobalInstance().removeListener(this);
        mLocationManagerProxy.removeUpdates(this);
        mLocationManagerProxy.destroy();
    }

    private void initView()
    {
        mHeaderView = (CommonActivityHeaderView) findViewById(R.id.header);
        mHeaderView.setTitle(R.string.account_login);
        // The header's back area does the same as onBackPressed: it records the back event and
        // finishes.
        mHeaderView.setLeftAreaClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View arg0)
            {
                MobclickAgent.onEvent(UserLoginActivity.this, UMtag.login_page_back);
                finish();
            }
        });
        // 注册按钮
        tv_regist = (TextView) findViewById(R.id.tv_regist);
        tv_regist.setOnClickListener(this);

        mInputPhonenum = (LoginInputView) findViewById(R.id.input_phonenum);
        mInputPhonenum.setIcon(R.drawable.phone_number);
        mInputPhonenum.setInputHint(R.string.account_input_tip_enter_phonenum);
        // Max length 11 matches the 11-digit mobile check done in onClick before posting.
        mInputPhonenum.setInputMaxLength(11);
        mInputPhonenum.setInputType(InputType.TYPE_CLASS_PHONE);

        mInputPassword = (LoginInputView) findViewById(R.id.input_password);
        mInputPassword.setIcon(R.drawable.password);
        mInputPassword.setInputHint(R.string.account_input_tip_enter_password);
        mInputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mInputPassword.setInputMaxLength(16);

        rl_wechat_login = (RelativeLayout) findViewById(R.id.rl_wechat_login);
        rl_wechat_login.setOnClickListener(this);

        // 让手机直接获取焦点，不需要输入框弹出
        tv_regist.setFocusable(true);
        // Focusable in touch mode is what lets requestFocusFromTouch take effect while the device
        // is in touch mode.
        tv_regist.setFocusableInTouchMode(true);
        tv_regist.requestFocus();
        tv_regist.requestFocusFromTouch();

    }

    @Override
    public void onClick(View v)
    {
        // When offline, no debounce stamp is updated, so the first click after the network returns
        // is accepted at once.
        if (!NetworkUtils.isAvailable(getApplicationContext()))
        {
            ToastUtil.buildToast(getApplicationContext(), getResources().getString(R.string.def_no_network));
        }
        else
        {
            long currentTime = System.currentTimeMillis();
            switch (v.getId())
            {
                case R.id.btn_login:
                    // Example: with lastLogin set to 1000 and def_duration D, a tap before 1000 +
                    // D is ignored. The stamp is set before validation, so a rejected number also
                    // starts the wait.
                    if (currentTime - lastLogin >= Constant.def_duration)
                    {
                        lastLogin = currentTime;
                        MobclickAgent.onEvent(this, UMtag.login_page_login);
                        String number = mInputPhonenum.getText();
                        String password = mInputPassword.getText();
                        boolean mobile = Validator.isMobile(number);
                        if (!mobile)
                        {
                            ToastUtil.buildToastNoIcon(this, "请输入11位手机号码");
                            // Leaves the switch without posting, so the password is never checked
                            // or sent.
                            break;
                        }
                        post(number, password);
                    }
                    break;
                case R.id.btn_forget_pwd:
                    if (currentTime - lastForget >= Constant.def_duration)
                    {
                        lastForget = currentTime;
                        MobclickAgent.onEvent(this, UMtag.login_page_forgetpsw);
                        startActivity(new Intent(this, ForgetPasswordActivity.class));
                    }
                    break;
                case R.id.tv_regist:
                    if (currentTime - lastRegist >= Constant.def_duration)
                    {
                        lastRegist = currentTime;
                        MobclickAgent.onEvent(this, UMtag.login_page_registe);
                        Intent intent = new Intent(this, RegisteActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.rl_wechat_login:
                    if (currentTime - lastWechat >= Constant.def_duration)
                    {
                        lastWechat = currentTime;
                        MobclickAgent.onEvent(this, UMtag.login_page_wechat);
                        // 判断用户是否安装微信
                        boolean wXAppInstalledAndSupported = isWXAppInstalledAndSupported(getApplicationContext());
                        if (wXAppInstalledAndSupported)
                        {
                            // The boolean result is ignored. Either the request is sent now, or
                            // ShareSDK authorization starts and the request is sent later from
                            // mPlatformActionListener.
                            doThirdPartyLogin("Wechat");
                        }
                        else
                        {
                            Toast.makeText(getApplicationContext(), "您没有安装微信，请安装", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onUserAction(UserManager.Action action, int code)
    {
        // Every action and code closes the screen; neither argument is examined.
        finish();
    }

    /**
     * 发送登录请求
     *
     * @param number
     * @param password
     */
    private void post(String number, String password)
    {
        String url = UrlUtil.UserLogin();
        // The mobile check in onClick already rejects an empty number, so this branch is reached
        // in practice by an empty password.
        if (StringUtils.isEmpty(number) || StringUtils.isEmpty(password))
        {
            Toast.makeText(getApplicationContext(), "请填写您的账号信息!", Toast.LENGTH_SHORT).show();
        }
        else
        {
            ToastUtil.buildToastNoIcon(this, "登录中，请稍后  ^_^");

            Map<String, String> params = new HashMap<String, String>();
            JSONObject json = new JSONObject();
            // json becomes the "signature" form field, holding a fixed sign and timestamp and an
            // empty session_token. jsonR becomes the "request" field, holding the credentials and
            // empty coordinates.
            JSONObject jsonR = new JSONObject();

            try
            {
                json.put("session_token", "");
                json.put("sign", "YOUR_SIGN");
                json.put("timestamp", "1433092231000");
                // -----------------------------------
                jsonR.put("mobile", number);
                jsonR.put("password", password);
                jsonR.put("longitude", "");
                jsonR.put("latitude", "");

            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            params.put("signature", json.toString());
            params.put("request", jsonR.toString());

            // 1 = POST
            CornStringRequest jsonRequest = new CornStringRequest(1, url, params, new Response.Listener<String>()
            {

                @Override
                public void onResponse(String response)
                {
                    try
                    {
                        JSONObject json = new JSONObject(response);
                        status = json.getString("status");

                        // getJSONObject and getString throw when "data" or "user" is absent. The
                        // catch only prints the trace, and user keeps its earlier value.
                        JSONObject userJson = json.getJSONObject("data");
                        user = userJson.getString("user");
                        Log.d("hehe", "user" + user);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }

                    // There are three outcomes: "ERROR" shows the phone-not-found toast, "SUCCESS"
                    // saves the data and finishes, and any other status shows the
                    // wrong-credentials toast.
                    if ("ERROR".equals(status))
                    {
                        Toast.makeText(UserLoginActivity.this, "手机号不存在", Toast.LENGTH_SHORT).show();
                    }
                    else if ("SUCCESS".equals(status))
                    {
                        // 将用户登录后生成的json数据保存下来，方便后续使用
                        FileUtils.writeInternalFile(CornApplication.getInstance(), FILE_USER_INFO, response);
                        // 将用户登陆时候的自己的user传保存下来，方便后续使用
                        FileUtils.writeInternalFile(CornApplication.getInstance(), FILE_USER, user);
                        // 存储登陆状态
                        PFUtils.setPrefBoolean(CornApplication.getInstance(), "is_login", true);

                        // 收藏
                        String tempId = PFUtils.getPrefString(UserLoginActivity.this, "temp_venueid", "");
                        // temp_venueid holds a venue to add to favorites once logged in;
                        // Integer.parseInt throws on a non-numeric value. This path leaves the
                        // preference as it is, while the third-party path resets it to empty.
                        if (!"".equals(tempId))
                        {
                            Intent loginCollect = new Intent();
                            loginCollect.setAction(Cast.CAST_LOG_IN_COLLECT);
                            sendBroadcast(loginCollect);

                            CommonHttpManger.getInstance().AddUserFavorite(UserLoginActivity.this,
                                    Integer.parseInt(tempId));
                        }

                        // 用户信息更新
                        Intent userInfoIntent = new Intent();
                        userInfoIntent.setAction(Cast.CAST_USER_INFO_UPDATE);
                        sendBroadcast(userInfoIntent);

                        // 登录成功
                        Intent loginIntent = new Intent();
                        loginIntent.setAction(Cast.CAST_LOG_IN);
                        sendBroadcast(loginIntent);

                        UserLoginActivity.this.finish();

                    }
                    else
                    {
                        Toast.makeText(UserLoginActivity.this.getApplicationContext(), "您的用户名或密码错误", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }, new Response.ErrorListener()
            {

                // Transport or HTTP errors on password login produce no message and leave the
                // screen open.
                @Override
                public void onErrorResponse(VolleyError error)
                {
                }
            });

            // The request is only queued here; the outcome arrives later through the listeners
            // above.
            HttpManager.getGlobalInstance().addRequest(jsonRequest);
        }
    }

    /**
     * This and the next three methods are required by the listener interface and do nothing.
     * Location data arrives through the AMapLocation overload.
     */
    @Override
    public void onLocationChanged(Location location)
    {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras)
    {

    }

    @Override
    public void onProviderEnabled(String provider)
    {

    }

    @Override
    public void onProviderDisabled(String provider)
    {

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation)
    {
        // An error code of 0 marks a successful fix. The coordinates are only logged and are not
        // kept for the login request.
        if (amapLocation != null && amapLocation.getAMapException().getErrorCode() == 0)
        {
            Log.d("hehe", "SDK" + amapLocation.getLatitude() + amapLocation.getLongitude());
        }

    }

    /**
     * 发送第三方登录请求
     *
     * @param id
     * @param nickname
     * @param avatarUrl
     * @param platname
     */
    private void post(String id, String nickname, String avatarUrl, String platname)
    {
        Log.d("hehe", "id" + id);
        Log.d("hehe", "nickname" + nickname);
        Log.d("hehe", "avatarUrl" + avatarUrl);
        Log.d("hehe", "platname" + platname);
        // Sends the platform user id as serialNo, the nickname, the avatar URL and the userSource
        // code to the third-party login URL, using the same signature layout as password login.
        String url = UrlUtil.ThirtyLogin();
        Log.d("hehe", url);
        Map<String, String> params = new HashMap<String, String>();
        JSONObject json = new JSONObject();
        JSONObject jsonR = new JSONObject();

        try
        {
            json.put("timestamp", "1433092231000");
            json.put("sign", "YOUR_SIGN");
            json.put("session_token", "");
            // -----------------------------------
            jsonR.put("serialNo", id);
            jsonR.put("nickname", nickname);
            jsonR.put("avatarUrl", avatarUrl);
            jsonR.put("userSource", platname);

        }
        catch (JSONException e)
        {
            Log.d("hehe", "LoginActivity" + e.toString());
            e.printStackTrace();
        }

        params.put("request", jsonR.toString());
        params.put("signature", json.toString());
        Log.d("hehe", "jsonR" + params.toString());

        // 1 = POST
        CornStringRequest jsonRequest = new CornStringRequest(1, url, params, new Response.Listener<String>()
        {

            @Override
            public void onResponse(String response)
            {
                Log.d("hehe", "调取成功" + response);
                JSONObject json;
                try
                {
                    json = new JSONObject(response);
                    // optString returns "" for a missing status, so a missing status also counts
                    // as failure. The method returns before anything is saved.
                    if (!"SUCCESS".equals(json.optString("status")))
                    {
                        ToastUtil.buildToast(getApplicationContext(), "微信登录失败");
                        return;
                    }

                    // A missing "data" or "user" throws into the catch below. That shows the
                    // failure toast and returns, so nothing is persisted.
                    JSONObject userJson = json.getJSONObject("data");
                    user = userJson.getString("user");

                    Log.d("hehe", "user" + user);
                }
                catch (JSONException e)
                {
                    Log.d("hehe", "UserLogin------" + e.toString());

                    e.printStackTrace();
                    ToastUtil.buildToast(getApplicationContext(), "微信登录失败");
                    return;
                }

                // 将用户登录后生成的json数据保存下来，方便后续使用
                FileUtils.writeInternalFile(CornApplication.getInstance(), FILE_USER_INFO, response);
                // 将用户登陆时候的自己的user传保存下来，方便后续使用
                FileUtils.writeInternalFile(CornApplication.getInstance(), FILE_USER, user);
                Log.d("LoginDebug", "微信登录成功微信登录成功微信登录成功微信登录成功微信登录成功微信登录成功");
                Log.d("LoginDebug", "微信登录成功微信登录成功微信登录成功微信登录成功微信登录成功微信登录成功");

                Log.d("LoginDebug", "微信登录成功微信登录成功微信登录成功微信登录成功微信登录成功微信登录成功");
                Log.d("LoginDebug", "微信登录成功微信登录成功微信登录成功微信登录成功微信登录成功微信登录成功");

                // 存储登陆状态
                PFUtils.setPrefBoolean(CornApplication.getInstance(), "is_login", true);

                String tempId = PFUtils.getPrefString(UserLoginActivity.this, "temp_venueid", "");
                if (!"".equals(tempId))
                {
                    Intent loginCollect = new Intent();
                    loginCollect.setAction(Cast.CAST_LOG_IN_COLLECT);
                    sendBroadcast(loginCollect);

                    CommonHttpManger.getInstance().AddUserFavorite(UserLoginActivity.this, Integer.parseInt(tempId));
                }

                // Clearing the pending venue after handling it means it is added to favorites at
                // most once.
                PFUtils.setPrefString(UserLoginActivity.this, "temp_venueid", "");
                // 用户信息更新
                Intent userInfoIntent = new Intent();
                userInfoIntent.setAction(Cast.CAST_USER_INFO_UPDATE);
                sendBroadcast(userInfoIntent);

                // 登录成功
                Intent loginIntent = new Intent();
                loginIntent.setAction(Cast.CAST_LOG_IN);
                sendBroadcast(loginIntent);

                UserLoginActivity.this.finish();
            }
        }, new Response.ErrorListener()
        {

            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Two toasts appear on failure: the fixed failure message, then the error's text.
                ToastUtil.buildToast(getApplicationContext(), "微信登录失败");
                Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_LONG).show();
                Log.d("LoginError", error.toString());
            }
        });
        HttpManager.getGlobalInstance().addRequest(jsonRequest);
    }

    /**
     * 调用SDK接口验证用户是否已经安装微信
     *
     * @param context
     * @return
     */
    private boolean isWXAppInstalledAndSupported(Context context)
    {
        // Both conditions must hold: WeChat is installed and supports the API. The result is also
        // cached in sIsWXAppInstalledAndSupported.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

        sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI();
        return sIsWXAppInstalledAndSupported;
    }

    /**
     * 第三方登录
     *
     * @param platName
     */
    public boolean doThirdPartyLogin(String platName)
    {
        // Returns true when the platform already holds a stored user id and the request is posted
        // at once. Returns false when authorization is started instead. For example, a previously
        // authorized "Wechat" gives info with platName "Wechat", name becomes "WECHAT", and post
        // is called.
        LoginActivity.ThirdPartyUserInfo thirdInfo = getThirdPartyUserInfo(platName);
        Log.d("hehe", "thirdInfo-----" + thirdInfo);
        if (thirdInfo == null)
        {
            Platform plat = ShareSDK.getPlatform(platName);
            Log.d("hehe", "plat-----" + plat);

            ShareManager.getGlobalInstance().loginThirdParty(plat, mPlatformActionListener);
            Log.d("hehe", "false");

            return false;
        }
        else
        {
            // Only "Wechat" and "SinaWeibo" map to a code. For another platform, name keeps its
            // previous value, or null if never set.
            if (thirdInfo.platName.equals("Wechat"))
            {
                name = "WECHAT";
            }
            if (thirdInfo.platName.equals("SinaWeibo"))
            {
                name = "WEIBO";
            }

            platForm = ShareSDK.getPlatform(thirdInfo.platName);
            type = true;
            post(thirdInfo.userId, thirdInfo.userName, thirdInfo.iconUrl, name);
            return true;
        }

    }

    /**
     * 获取第三方昵称，头像，id
     *
     * @param platName
     * @return
     */
    private LoginActivity.ThirdPartyUserInfo getThirdPartyUserInfo(String platName)
    {
        // Returns null when platName is empty, the platform is unknown, it has no database, or the
        // stored user id is empty; null makes doThirdPartyLogin start authorization. The token is
        // copied but not sent by post.
        LoginActivity.ThirdPartyUserInfo info = null;
        if (!StringUtils.isEmpty(platName))
        {
            Platform plat = ShareSDK.getPlatform(platName);
            if (plat != null)
            {
                PlatformDb db = plat.getDb();
                if (db != null)
                {
                    String userID = db.getUserId();
                    if (!StringUtils.isEmpty(userID))
                    {
                        info = new LoginActivity.ThirdPartyUserInfo();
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

    /**
     * Receives the result of loginThirdParty. Only an ACTION_USER_INFOR completion with a database
     * posts the login; other actions and cancels are just logged.
     */
    private PlatformActionListener mPlatformActionListener = new PlatformActionListener()
    {

        @Override
        public void onError(Platform platform, int action, Throwable throwable)
        {
            // Any platform error shows the WeChat failure toast, whichever platform was used.
            Toast.makeText(UserLoginActivity.this.getApplicationContext(), "微信登录失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> arg2)
        {
            Log.i("hehe", "PlatformAction onComplete : " + action);

            Log.d("hehe", "正在收集信息");
            Log.d("hehe", arg2.toString());
            if (action == Platform.ACTION_USER_INFOR)
            {
                PlatformDb db = platform.getDb();
                if (db != null)
                {
                    Log.d("hehe", "userid : " + db.getUserId());
                    Log.d("hehe", "username : " + db.getUserName());
                    Log.d("hehe", "icon : " + db.getUserIcon());
                    Log.d("hehe", "platform : " + platform.getName());
                    if (platform.getName().equals("Wechat"))
                    {
                        name = "WECHAT";
                    }
                    if (platform.getName().equals("SinaWeibo"))
                    {
                        name = "WEIBO";
                    }

                    platForm = platform;
                    type = true;
                    // The user id, name and icon read from the platform database become serialNo,
                    // nickname and avatarUrl in the request.
                    post(db.getUserId(), db.getUserName(), db.getUserIcon(), name);
                }
            }
        }

        @Override
        public void onCancel(Platform platform, int action)
        {
            Log.i("ShareDebug", "PlatformAction onCancel : " + action);
        }
    };

    /**
     * 按手机直接返回键时相应的处理。 重写返回键
     */
    @Override
    public void onBackPressed()
    {
        // Replaces the default back handling so the back event is recorded; finish gives the same
        // result as the default.
        MobclickAgent.onEvent(this, UMtag.login_page_back);
        finish();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Each return to the foreground counts a login_page event. onPageStart here pairs with
        // onPageEnd in onPause.
        MobclickAgent.onEvent(this, UMtag.login_page);
        MobclickAgent.onPageStart(UMtag.login_page);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd(UMtag.login_page);
        // This must pair with MobclickAgent.onResume for the session time to be tracked.
        MobclickAgent.onPause(this);
    }
}
