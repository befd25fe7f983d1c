/*
 * Shows the signed-in user's profile screen. It reads the cached user JSON from the internal file
 * user.txt, parses it into mUserInfo, and fills the header title, the avatar and a list built from
 * the PersonalCenterItem enum values. The screen is rebuilt on every onResume, on each CAST_UPDATE
 * broadcast caught by BindReceiver, and after a WeChat bind that reports success through
 * ChangeHandler. Tapping a row dispatches on that row's jump class; tapping the avatar opens
 * ChangeAvatarActivity, whose result triggers a server refetch that rewrites user.txt and
 * broadcasts CAST_UPDATE. Row texts are stored on the shared enum constants, so other screens can
 * read them from there.
 */
package com.minevex.view.viewimpl.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.minevex.gloable.Cast;
import com.minevex.gloable.CornApplication;
import com.minevex.gloable.Global;
import com.minevex.gloable.UMtag;
import com.minevex.module.domain.PersonalCenterItem;
import com.minevex.module.domain.UserInfo;
import com.minevex.module.engine.UnBindTask;
import com.minevex.module.engine.WechatBindTask;
import com.minevex.util.DateUtil;
import com.minevex.util.FileUtils;
import com.minevex.util.PFUtils;
import com.minevex.util.StringUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.UIHelper;
import com.minevex.util.UrlUtil;
import com.minevex.util.UserInfoUtil;
import com.minevex.view.adapter.PersonalItemAdapter;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.minevex.view.widget.CommonActivityHeaderView;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.base.network.http.toolbox.JsonObjectRequest;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.http.HttpManager;
import com.mitanor.coolplay.main.mine.avatar.ChangeAvatarActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人中心
 */
public class PersonalCenterActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener {

	private CommonActivityHeaderView mHeaderView;
	private ListView listView;
	private PersonalItemAdapter mAdapter;
	/**
	 * Set to PersonalCenterItem.values() in initView; onItemClick indexes it by list position, so
	 * it must hold the same array the adapter shows.
	 */
	private PersonalCenterItem[] mItems;

	private static final String FILE_USER = "user.txt";
	private ImageView mAvater;
	private RelativeLayout mRelayout;

	private Bundle bundle;
	private String status;
	private String user;
	private UserInfo.Data.User mUserInfo;
	/**
	 * Built as a field initializer, so the Handler binds to the thread that creates the activity.
	 * WechatBindTask reports its outcome through it.
	 */
	private ChangeHandler mChangeHandler = new ChangeHandler();
	private BindReceiver bindReceiver;

	@Override
	public void onSubCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_personal_center);

		// BindReceiver is registered for CAST_UPDATE here and the same instance is unregistered in
		// onDestroy, so the two calls must stay paired.
		CornApplication.getInstance().addActivity(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Cast.CAST_UPDATE);
		bindReceiver = new BindReceiver();
		registerReceiver(bindReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e("TPT", "onDestroy");
		unregisterReceiver(bindReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Rereads user.txt on every resume, so changes that child screens write to that file show
		// once the user returns.
		String jsonStr = FileUtils.readInternalFile(
				CornApplication.getInstance(), FILE_USER);
		parseData(jsonStr);
		initView();
		
	}

	private void initView() {
		String not_set = getResources().getString(R.string.not_set);
		mHeaderView = (CommonActivityHeaderView) findViewById(R.id.header);
		mHeaderView.setLeftAreaClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(PersonalCenterActivity.this, UMtag.pcenter_back);
				finish();
			}
		});
		// The nickname is set after the mobile number, so it wins when both exist. The default
		// name is used only when both are empty. A null mUserInfo leaves the title unchanged.
		if(mUserInfo!=null){
			boolean tag = false;
			if(!StringUtils.isEmpty(mUserInfo.getMobile())){
				mHeaderView.setTitle(mUserInfo.getMobile());
				tag = true;
			}
			if(!StringUtils.isEmpty(mUserInfo.getNickname())){
				mHeaderView.setTitle(mUserInfo.getNickname());
				tag = true;
			}
			if(!tag){
				mHeaderView.setTitle(getResources().getString(R.string.def_user_name));
			}
		}
		listView = (ListView) findViewById(R.id.listView);
		mAvater = (ImageView) findViewById(R.id.iv_avatar);
		
		if (!StringUtils.isEmpty(UserInfoUtil.getInstance().GetUserIcon()))
			setUserIcon(UserInfoUtil.getInstance().GetUserIcon());
		
		mItems = PersonalCenterItem.values();

		if (mUserInfo != null
				&& !StringUtils.isEmpty(mUserInfo.getNickname()))
			PersonalCenterItem.NICKNAME.setAddiInfo(mUserInfo
					.getNickname());
		else
			PersonalCenterItem.NICKNAME.setAddiInfo(not_set);

		if (mUserInfo != null
				&& !StringUtils.isEmpty(mUserInfo.getGender())) {
			// A gender other than MALE or FEMALE leaves SEX with whatever text it held before,
			// because the enum constant keeps its value between calls.
			if (mUserInfo.getGender().equals("MALE"))
				PersonalCenterItem.SEX.setAddiInfo("男");
			if (mUserInfo.getGender().equals("FEMALE"))
				PersonalCenterItem.SEX.setAddiInfo("女");
		} else {
			PersonalCenterItem.SEX.setAddiInfo(not_set);
		}

		// String.valueOf on a null birthday yields the text "null", which is why the AGE branch
		// below also rejects "null".
		String birthday = null;
		if (mUserInfo != null){
			birthday = String
					.valueOf(mUserInfo.getBirthday());
		}
		// 计算当前用户年龄
		String age = "0";
		if (!StringUtils.isEmpty(birthday)){
			// The computed age is only logged; the AGE row shows the raw birthday text.
			age = DateUtil.calcAge(birthday);
		}
		Logger.d("用户的当前年龄:" + age);

		// 向 Key 为 AGE 的项设置信息
		if (!StringUtils.isEmpty(birthday) && !"null".equals(birthday))
			PersonalCenterItem.AGE.setAddiInfo(birthday);
		else
			PersonalCenterItem.AGE.setAddiInfo(not_set);
		mItems = PersonalCenterItem.values();

		mAdapter = new PersonalItemAdapter(this, mItems);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);

		mRelayout = (RelativeLayout) findViewById(R.id.layout_avatar);
		mRelayout.setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
        // Clicks are ignored unless Global.allowClick() returns true.
        if(Global.allowClick()){
		// The jump class doubles as an action tag. Null means bind WeChat, BindActivity means bind
		// phone, FragmentActivity means unbind phone, AdsActivity means unbind WeChat and
		// VideoActivity means set password. Any other class is opened directly.
		Class<? extends Activity> jumpClass = mItems[position].getJumpClass();
		/**
		 * 绑定微信
		 */
		if (jumpClass == null) {
			MobclickAgent.onEvent(this, UMtag.personal_center_bind_wechat);
			// A true flag is treated as already bound and only shows a toast.
			boolean isBindWechat = UserInfoUtil.getInstance().GetUserSerialNo();
			if(isBindWechat){
				ToastUtil.buildToastNoIcon(PersonalCenterActivity.this, "当前账号已经绑定微信^_^");
			}else{
				MobclickAgent.onEvent(this, UMtag.pcenter_wechat);
				// The task posts its result to mChangeHandler, whose case 0 reloads user.txt and
				// rebuilds the view.
				WechatBindTask wechatBindTask = new WechatBindTask(mChangeHandler,
						PersonalCenterActivity.this);
				wechatBindTask.execute();
			}
		}
		/**
		 * 绑定手机
		 */
		if (jumpClass == BindActivity.class) {
			MobclickAgent.onEvent(this, UMtag.personal_center_bind_phone);
			boolean isBindPhone = UserInfoUtil.getInstance().GetUserMobile();
			if(isBindPhone){
				ToastUtil.buildToastNoIcon(PersonalCenterActivity.this, "当前账号已经绑定手机号^_^");
				return;
			}
			MobclickAgent.onEvent(this, UMtag.pcenter_phone);
			UIHelper.bindPhoneNumPage(PersonalCenterActivity.this, false);
			return;
		}

		/**
		 * 解绑手机
		 */
		if (jumpClass == FragmentActivity.class) {
			UnBindTask unBindPhoneTask = new UnBindTask(PersonalCenterActivity.this);
			unBindPhoneTask.execute(UnBindTask.unbind_phone);
		}
		/**
		 * 解绑微信
		 */
		else if (jumpClass == AdsActivity.class) {
			UnBindTask unBindWechatTask = new UnBindTask(PersonalCenterActivity.this);
			unBindWechatTask.execute(UnBindTask.unbind_wechat);
		}
		/**
		 * 用户已经设定登录密码，忽略此操作
		 */
		else if (jumpClass == VideoActivity.class) {
			boolean isPswSet = PFUtils.getPrefBoolean(PersonalCenterActivity.this, "is_psw_set", false);
			if(isPswSet){
				ToastUtil.buildToastNoIcon(PersonalCenterActivity.this, "登录密码已经设置");
			}else{
				MobclickAgent.onEvent(this, UMtag.pcenter_password);
				UIHelper.bindPhoneNumPage(PersonalCenterActivity.this, true);
			}
		} else if (jumpClass != null && jumpClass != VideoActivity.class) {
			Intent intent = new Intent(this, jumpClass);
			startActivityForResult(intent, position);
		}
      }
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.layout_avatar:
			MobclickAgent.onEvent(this, UMtag.pcenter_head);
			// 更改用户头像
			Intent intent = new Intent(this, ChangeAvatarActivity.class);
			// onActivityResult switches on resultCode only, so this request code is not checked
			// there.
			startActivityForResult(intent, 4);

			break;
		}

	}

	/**
	 * A null or unparsable text leaves mUserInfo as it was, so the previous user stays on screen.
	 */
	private void parseData(String obj) {
		Gson gson;
		if (obj != null) {
			try {
				gson = new Gson();
				mUserInfo = gson.fromJson(obj,
						new TypeToken<UserInfo.Data.User>() {
						}.getType());
				UserInfo.Data.User user = mUserInfo;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null)
			bundle = data.getExtras();

		// RESULT_AVATAR shows the new image at once, then refetches the profile. Other result
		// codes are ignored here.
		if (bundle != null) {
			switch (resultCode) {

			case ChangeAvatarActivity.RESULT_AVATAR:

				String url = bundle.getString("url");
				setUserIcon(url);

				JSONObject json = new JSONObject();
				try {
					json.put("session_token", UserInfoUtil.getInstance().GetUserToken());
					json.put("sign", "YOUR_SIGN");
					json.put("timestamp", "1433092231000");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// A successful reply rewrites user.txt and broadcasts CAST_UPDATE, which rebuilds
				// this screen through BindReceiver.
				getUserData(json);
				break;

			default:
				break;
			}
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	public void setUserIcon(String url) {
		// Null or empty URLs are skipped, leaving the current image in place.
		if (!StringUtils.isEmpty(url))
			ImageLoader.getInstance().displayImage(url, mAvater,
					CornApplication.options);
	}

	// 获取用户信息并保存到 user.txt
	private void getUserData(JSONObject json) {
		String url = UrlUtil.getUserInfo(json);

		JsonObjectRequest request = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						try {
							// Only the data field is stored, kept as raw JSON text, in the form
							// parseData reads back as a UserInfo.Data.User.
							status = response.getString("status");
							user = response.getString("data");
						} catch (Exception e) {
							e.printStackTrace();
						}
						if ("SUCCESS".equals(status)) {
							FileUtils.writeInternalFile(
									CornApplication.getInstance(), FILE_USER,
									user);
							Intent userUpCast = new Intent();
							userUpCast.setAction(Cast.CAST_UPDATE);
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

	/**
	 * Handles CAST_UPDATE sent from this screen or from child screens such as the nickname editor
	 * by reloading user.txt and rebuilding the view.
	 */
	class BindReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String jsonStr = FileUtils.readInternalFile(
					CornApplication.getInstance(), FILE_USER);
			parseData(jsonStr);
			initView();
		}
	}

	@Override
	public void onBackPressed() {
		MobclickAgent.onEvent(this, UMtag.pcenter_back);
		finish();
	}

	class ChangeHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Code 0 is success; 1 and 2 both show the no-network toast; any other code is
			// ignored.
			int flag = msg.what;
			switch (flag) {

			case 0:
				ToastUtil.buildToastNoIcon(PersonalCenterActivity.this, "绑定成功");
				// 刷新用户页面显示
				String jsonStr = FileUtils.readInternalFile(
						CornApplication.getInstance(), FILE_USER);
				parseData(jsonStr);
				initView();
				break;

			case 1:
			case 2:
				ToastUtil.buildToast(PersonalCenterActivity.this, getResources()
						.getString(R.string.def_no_network));
				break;
			default:
				break;
			}
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume in onResume.
		MobclickAgent.onPause(this);
	}
}
