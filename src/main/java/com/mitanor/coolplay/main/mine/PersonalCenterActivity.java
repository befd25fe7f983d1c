/*
 * Shows the user's profile screen: it reads the cached user JSON from the internal file user.txt,
 * parses it with Gson into a user object, and fills the header title, the avatar and the three
 * PersonalCenterItem rows from it. Row values live in the enum constants themselves, so the child
 * editing screens read the same values to prefill their inputs. Tapping a row opens that row's
 * activity with its list position as request code. Each child returns a result code that
 * onActivityResult uses to update the row text and refresh the adapter. After an avatar change it
 * fetches the user record from the server, rewrites user.txt and broadcasts an update.
 */
package com.mitanor.coolplay.main.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.minevex.constant.Cast;
import com.minevex.util.DateUtil;
import com.mitanor.base.image.core.DisplayImageOptions;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.base.network.http.toolbox.JsonObjectRequest;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CornApplication;
import com.mitanor.coolplay.base.GetUserInfo;
import com.mitanor.coolplay.base.Global;
import com.mitanor.coolplay.base.UrlUtil;
import com.mitanor.coolplay.base.http.HttpManager;
import com.mitanor.coolplay.base.image.CircleBitmapDisplayer;
import com.mitanor.coolplay.base.image.ImageLoader;
import com.mitanor.coolplay.json.info.UserInfo;
import com.mitanor.coolplay.main.BaseActivity;
import com.mitanor.coolplay.main.common.view.CommonActivityHeaderView;
import com.mitanor.coolplay.main.mine.avatar.ChangeAvatarActivity;
import com.mitanor.coolplay.util.FileUtils;
import com.mitanor.coolplay.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心页面
 */

public class PersonalCenterActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener {

    private RelativeLayout mRelayout;
    private PersonalItemAdapter mAdapter;
    private PersonalCenterItem[] mItems;
    private ListView listView;
    private CommonActivityHeaderView mHeaderView;
    /**
     * Parsed from user.txt in onCreate; stays null when the file is missing or not valid JSON, and
     * initView then leaves the header title untouched and shows the not-set text for the nickname
     * and gender rows.
     */
    private UserInfo.Data.User mUserInfo;
    private ImageView mAvater;
    ImageLoader loader;
    private DisplayImageOptions mImageOptions;
    /**
     * status and user hold the status and data strings of the latest getUserData response; data is
     * written to user.txt only when status is SUCCESS.
     */
    private String status;
    private String user;
    /**
     * The nickname and gender screens write the same internal file after a successful save, so
     * this screen reads their updates the next time it is created.
     */
    private static final String FILE_USER = "user.txt";

    /**
     * Extras of the latest activity result that carried data, kept as a field between results.
     */
    private Bundle bundle;

    /**
     * Parsing must come before initView, which reads mUserInfo for the title and the rows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        String jsonStr = FileUtils.readInternalFile(CornApplication.getInstance(),
                FILE_USER);
        parseData(jsonStr);
        initView();

    }

    private void initView() {
        String not_set=getResources().getString(R.string.not_set);
        mHeaderView = (CommonActivityHeaderView) findViewById(R.id.header);
        // The nickname is set after the mobile number, so it wins when both exist; with neither
        // present the title falls back to the default user name.
        if(mUserInfo!=null){
            boolean tag=false;
            if (!StringUtils.isEmpty(mUserInfo.getMobile())){
                mHeaderView.setTitle(mUserInfo.getMobile());
                tag=true;
            }
            if (!StringUtils.isEmpty(mUserInfo.getNickname())){
                mHeaderView.setTitle(mUserInfo.getNickname());
                tag=true;
            }
            if(!tag){
                mHeaderView.setTitle(this.getResources().getString(R.string.def_user_name));

            }
        }

        listView = (ListView) findViewById(R.id.listView);
        mAvater = (ImageView) findViewById(R.id.iv_avatar);
        loader = ImageLoader.getGlobalInstance();
        mImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).displayer(new CircleBitmapDisplayer())
                .build();

        // Shows the avatar URL held by GetUserInfo, if there is one, before any change screen has
        // run.
        if (!StringUtils.isEmpty(GetUserInfo.getInstance().GetUserIcon())) {
            setUserIcon(GetUserInfo.getInstance().GetUserIcon());
        }

        // values() returns the constants in declaration order, so list positions 0, 1, 2 map to
        // NICKNAME, SEX, AGE, and onItemClick indexes this same array.
        mItems = PersonalCenterItem.values();
        // The enum constants are shared, so these assignments overwrite whatever an earlier visit
        // or a child screen stored.
        if (mUserInfo != null && !StringUtils.isEmpty(mUserInfo.getNickname())) {
            PersonalCenterItem.NICKNAME.setAddiInfo(mUserInfo.getNickname());
        } else {
            PersonalCenterItem.NICKNAME.setAddiInfo(not_set);
        }
        // Only MALE and FEMALE are mapped; any other non-empty gender leaves the SEX row with the
        // value it already held.
        if (mUserInfo != null && !StringUtils.isEmpty(mUserInfo.getGender())) {
            if (mUserInfo.getGender().equals("MALE")) {
                PersonalCenterItem.SEX.setAddiInfo("男");
            }
            if (mUserInfo.getGender().equals("FEMALE")) {
                PersonalCenterItem.SEX.setAddiInfo("女");
            }

        } else {
            PersonalCenterItem.SEX.setAddiInfo(not_set);
        }

        // If getBirthday returns null, String.valueOf gives the text "null", which the check
        // further down treats as not set.
        String birthday = null;
        if (mUserInfo != null) {
            birthday = String.valueOf(mUserInfo.getBirthday());
        }
        // The computed age is only logged; the AGE row shows the birthday text itself.
        String age = "0";
        if(!StringUtils.isEmpty(birthday)){
            age=DateUtil.calcAge(birthday);
        }
        Logger.d("用户的当前年龄:" +age);
        if (!StringUtils.isEmpty(birthday) && !"null".equals(birthday) ) {
                PersonalCenterItem.AGE.setAddiInfo(birthday);
        } else{
                PersonalCenterItem.AGE.setAddiInfo(not_set);
        }
        // The adapter is built after every row value is set, so the first draw already shows them.
        mAdapter = new PersonalItemAdapter(this, mItems);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        mRelayout = (RelativeLayout) findViewById(R.id.layout_avatar);
        mRelayout.setOnClickListener(this);
    }

    /**
     * Opens the tapped row's screen with its position as request code; a row whose class is null
     * or PersonalIdActivity opens nothing, and the tap is ignored whenever Global.allowClick
     * returns false.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (Global.allowClick()) {
            Class<? extends Activity> jumpClass = mItems[position]
                    .getJumpClass();
            if (jumpClass != null && jumpClass != PersonalIdActivity.class) {
                Intent intent = new Intent(this, jumpClass);
                startActivityForResult(intent, position);
            }

        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // 更换头像的点击事件
            case R.id.layout_avatar:
                Intent intent = new Intent(this, ChangeAvatarActivity.class);
                // Opens the avatar change screen; its result is handled by case 4 of
                // onActivityResult when that screen returns result code 4.
                startActivityForResult(intent, 4);

            default:
                break;
        }
    }

    /** Json数据解析 **/
    private void parseData(String obj) {
        // A null string skips parsing; a parse exception is printed and leaves mUserInfo as it
        // was, which is null on first creation.
        if (obj != null) {
            try {

                Gson gson = new Gson();
                mUserInfo = gson.fromJson(obj,
                        new TypeToken<UserInfo.Data.User>() {
                        }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Dispatches on resultCode, the value each child passes to setResult, not on requestCode: 0
     * comes from the nickname screen with the extra names, 2 from the gender screen with the extra
     * gender, 3 carries a birthday under age and 4 an avatar url. Each case updates the shared
     * enum row and calls notifyDataSetChanged so the list redraws.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            bundle = data.getExtras();
        }
        if (bundle != null) {
            switch (resultCode) {
                // NICKNAME 昵称页面 跳转返回的响应
                case 0:
                    if (!StringUtils.isEmpty(bundle.getString("names"))) {
                        Logger.d("当前姓名：" + bundle.getString("names"));
                        // The new nickname also becomes the header title, which keeps initView's
                        // rule that a nickname takes precedence over the mobile number.
                        mHeaderView.setTitle(bundle.getString("names"));
                        PersonalCenterItem.NICKNAME.setAddiInfo(bundle
                                .getString("names"));
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                // GENDER 性别页面 跳转返回的响应
                case 2:
                    if (!StringUtils.isEmpty(bundle.getString("gender"))) {
                        Logger.d("当前性别：" + bundle.getString("gender"));
                        // Same MALE and FEMALE to 男 and 女 mapping as initView; other values leave
                        // the row unchanged.
                        if (bundle.getString("gender").equals("MALE")) {
                            PersonalCenterItem.SEX.setAddiInfo("男");
                        }
                        if (bundle.getString("gender").equals("FEMALE")) {
                            PersonalCenterItem.SEX.setAddiInfo("女");
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                // BIRTHDAY 生日跳转返回的响应
                case 3:

                    if (!StringUtils.isEmpty(bundle.getString("age"))) {
                        String birthday = bundle.getString("age");
                        PersonalCenterItem.AGE.setAddiInfo(birthday);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                // PICK_PHOTO 更换头像的跳转
                case 4:
                    // Shows the new avatar at once, then refreshes the cached user record from the
                    // server.
                    String url = bundle.getString("url");
                    setUserIcon(url);
                    // 获得用户信息
                    JSONObject json = new JSONObject();
                    try {
                        json.put("session_token", GetUserInfo.getInstance()
                                .GetUserToken());
                        json.put("sign", "SIGN_PLACEHOLDER");
                        json.put("timestamp", "1433092231000");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    getUserData(json);

                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Draws the image at url into the avatar view, cropped to a circle by CircleBitmapDisplayer
     * and cached in memory and on disk. An empty url leaves the current avatar as it is, and
     * mAvater must already have been found by initView.
     */
    public void setUserIcon(String url) {
        loader = ImageLoader.getGlobalInstance();
        mImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).displayer(new CircleBitmapDisplayer())
                .build();

        if (!StringUtils.isEmpty(url)) {
            loader.displayImage(url, mAvater, mImageOptions, null);
        }
    }

    // 从服务器获取用户数据并保存到本地
    private void getUserData(JSONObject sign) {
        String url = UrlUtil.getUserInfo(sign);
        JsonObjectRequest request = new JsonObjectRequest(url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            status = response.getString("status");
                            user = response.getString("data");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if ("SUCCESS".equals(status)) {
                            FileUtils.writeInternalFile(
                                    CornApplication.getInstance(), FILE_USER, user);
                            // 广播刷新界面
                            Intent userUpCast = new Intent();
                            userUpCast
                                    .setAction(Cast.CAST_USER_INFO_UPDATE);
                            sendBroadcast(userUpCast);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        HttpManager.getGlobalInstance().addRequest(request);
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the session resume here and the pause in onPause to Umeng analytics.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
