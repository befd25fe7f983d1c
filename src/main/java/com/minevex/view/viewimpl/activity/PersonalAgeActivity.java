/*
 * Lets the user pick a birth date with three wheels and saves it to the server. onSubCreate reads
 * the stored birthday from PersonalCenterItem.AGE, builds the views and shows that value; the
 * wheels start at the stored date, or at 1990-1-1 if there is none. Tapping the row reveals the
 * wheel panel, and the confirm button writes the chosen date into birthday and the text view. The
 * header's right area then posts the date, returns it as the "age" result with code 3 and
 * finishes. A successful server reply is written to user.txt and announced with a CAST_UPDATE
 * broadcast.
 */
package com.minevex.view.viewimpl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minevex.gloable.Cast;
import com.minevex.gloable.CornApplication;
import com.minevex.gloable.UMtag;
import com.minevex.module.domain.PersonalCenterItem;
import com.minevex.module.domain.UserInfo;
import com.minevex.util.FileUtils;
import com.minevex.util.StringUtils;
import com.minevex.util.ToastUtil;
import com.minevex.util.UrlUtil;
import com.minevex.util.UserInfoUtil;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.minevex.view.widget.CommonActivityHeaderView;
import com.minevex.view.widget.whellview.NumericWheelAdapter;
import com.minevex.view.widget.whellview.OnWheelScrollListener;
import com.minevex.view.widget.whellview.WheelView;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.Request;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.http.CornStringRequest;
import com.mitanor.coolplay.base.http.HttpManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户出生日期
 *
 */
public class PersonalAgeActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView mDiss;
	private String status;                  //服务器返回的提示标签
	private String user;                    //服务器返回的用户信息
	private static final String FILE_USER = "user.txt";  //读取文件
	private TextView mText;
	private TextView mTrue;
	private CommonActivityHeaderView mHeaderView;
	private RelativeLayout mWheelView;
	private WheelView year;
	private WheelView month;
	private WheelView day;
	private View rl_age_setting;
	private UserInfo.Data.User mUserInfo;
	/**
	 * Set only by the confirm button, as year-month-day without zero padding, for example
	 * "1990-1-5". It stays null if the user saves without confirming.
	 */
	private String birthday;
	/**
	 * In initView, an empty value, "null" and "未设置" all mean no date. initData skips only empty
	 * and "null", so "未设置" is still displayed.
	 */
	private String currentBirthday;

	@Override
	public void onSubCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_personal_age);
		CornApplication.getInstance().addActivity(this);
		MobclickAgent.onEvent(this, UMtag.pcenter_Age);

		currentBirthday = PersonalCenterItem.AGE.getAddiInfo();
		// initView must run before initData, because initData writes into mText, which initView
		// looks up.
		initView();
		initData();
	}

	/**
	 * 数据设置
	 */
	private void initData() {
		if(!StringUtils.isEmpty(currentBirthday)&&!"null".equals(currentBirthday)){
			mText.setText(currentBirthday);
		}
	}

	/**
	 * ui设置
	 */
	private void initView() {
		mHeaderView = (CommonActivityHeaderView) findViewById(R.id.header);
		mHeaderView.setTitle(com.mitanor.coolplay.R.string.age);
		mHeaderView.setRightText(R.string.save);
		mHeaderView.setRightAreaClickListener(this);
		rl_age_setting = findViewById(R.id.rl_age_setting);
		rl_age_setting.setOnClickListener(this);
		mText = (TextView) findViewById(R.id.tv_setting);
		mTrue = (TextView) findViewById(R.id.tv_true);
		mDiss = (TextView) findViewById(R.id.tv_diss);
		mDiss.setOnClickListener(this);
		mWheelView = (RelativeLayout) findViewById(R.id.wheel_liner);
		// 下部日期设置
		Calendar c = Calendar.getInstance();
		int years = c.get(Calendar.YEAR); // 获取当前年份
		int i = c.get(Calendar.MONTH) + 1;// 获取当前月份
		int day1 = c.get(Calendar.DAY_OF_MONTH);// //获取当前月份的日期号码

		int curYear = 0;
		int curMonth = 0;
		int curDate = 0;

		// A stored date must be year-month-day with three numeric parts; for example, "1988-07-15"
		// gives 1988, 7 and 15.
		if(!StringUtils.isEmpty(currentBirthday)&&!"null".equals(currentBirthday)&&!"未设置".equals(currentBirthday)){
			String[] detailBirthday =  currentBirthday.split("-");
			curYear = Integer.parseInt(detailBirthday[0]);
			curMonth = Integer.parseInt(detailBirthday[1]);
			curDate = Integer.parseInt(detailBirthday[2]);
		}else{
			curYear = 1990;
			curMonth = 1;
			curDate = 1;
		}

		year = (WheelView) findViewById(R.id.year);
		// The year wheel covers 1950 through the current year, so an item index is the year minus
		// 1950; 1990 sits at index 40.
		year.setAdapter(new NumericWheelAdapter(1950, years));// 设置"年"的显示数据
		year.setLabel("年");// 添加文字
		year.setCyclic(true);// 可循环滚动

		year.addScrollingListener(scrollListener);
		month = (WheelView) findViewById(R.id.month);
		month.setAdapter(new NumericWheelAdapter(1, 12));
		month.setLabel("月");
		month.setCyclic(true);
		month.addScrollingListener(scrollListener);
		// Only the year and month wheels get scrollListener, so scrolling the day wheel never
		// resizes anything.
		day = (WheelView) findViewById(R.id.day);
		// The day adapter is sized for the starting year and month before its current item is set,
		// so for a stored 1992-2-29 the 29-row adapter can hold index 28.
		initDay(curYear, curMonth);
		day.setLabel("日");
		day.setCyclic(true);

		year.setCurrentItem(curYear - 1950);
		month.setCurrentItem(curMonth-1);
		day.setCurrentItem(curDate-1);
		mTrue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Java evaluates this left to right, so the index and 1950 are added as numbers
				// before any text is joined. Year index 40, month index 0 and day index 4 give
				// "1990-1-5", even though the day wheel displays 05.
				birthday = year.getCurrentItem() + 1950 + "-"
						+ (month.getCurrentItem() + 1) + "-"
						+ (day.getCurrentItem() + 1);
				mText.setText(birthday);
				mWheelView.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 获取每个月时天数
	 */
	private int getDay(int year,int month){
		// Any year divisible by 4 counts as leap: getDay(1992, 2) is 29, getDay(1990, 2) is 28,
		// and months not listed, such as 4, get 30.
		boolean flag = false;
		switch (year % 4) {
		case 0:
			flag = true;
			break;
		default:
			flag = false;
			break;
		}
		int day = 0;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day = 31;
			break;
		case 2:
			day = flag ? 29 : 28;
			break;
		default:
			day = 30;
			break;
		}
		return day;
	}
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {

		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// Runs when year or month scrolling stops. For example, moving from 31 March to
			// February 1990 rebuilds the day wheel with 28 rows and moves the day index from 30
			// back to 27.
			int n_year = year.getCurrentItem() + 1950;// 年
			int n_month = month.getCurrentItem() + 1;// 月
			// Replacing the adapter does not move the current day index, so a day past the new
			// month's end is moved back to that month's last day.
			initDay(n_year, n_month);
			int maxDay = getDay(n_year, n_month);
			if (day.getCurrentItem() >= maxDay) {
				day.setCurrentItem(maxDay - 1);
			}
		}
	};

	/**
	 * 动态设置每个月的时间
	 */
	private void initDay(int arg1, int arg2) {
		// Rebuilds the day wheel with days 1 to getDay(arg1, arg2), each shown with two digits.
		day.setAdapter(new NumericWheelAdapter(1, getDay(arg1, arg2), "%02d"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_age_setting:
			mWheelView.setVisibility(View.VISIBLE);
			break;
		case R.id.tv_diss:

			mWheelView.setVisibility(View.GONE);
			break;
		// Saving closes the screen whether or not the request succeeds. The saved-info toast, the
		// request and the result with code 3 all happen at once, before any reply arrives.
		case R.id.layout_right:
			ToastUtil.buildToastNoIcon(this, "已经保存信息");
			post("birthday", birthday);
			Intent intent = new Intent(this, PersonalCenterActivity.class);
			intent.putExtra("age", birthday);
			setResult(3, intent);
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * 保存数据
	 */
	private void post(String lable, String content) {
		String url = UrlUtil.ChangeUserInfo();
		// An empty birth date is not sent and only raises a reminder toast; the screen still
		// closes in onClick.
		if (StringUtils.isEmpty(content)) {
			ToastUtil.buildToastNoIcon(getApplicationContext(), "请填写您要修改的信息!");
		} else {
			Map<String, String> params = new HashMap<String, String>();
			JSONObject json = new JSONObject();
			JSONObject jsonR = new JSONObject();
			try {
				json.put("session_token", UserInfoUtil.getInstance()
						.GetUserToken());
				json.put("sign", "YOUR_SIGN");
				json.put("timestamp", "1433092231000");
				jsonR.put(lable, content);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The request carries two form fields that hold JSON text. signature holds the session
			// token, sign and timestamp; request holds the single changed field, here {"birthday":
			// date}.
			params.put("signature", json.toString());
			params.put("request", jsonR.toString());
			CornStringRequest jsonRequest = new CornStringRequest(
					Request.Method.POST, url, params,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							try {
								JSONObject json = new JSONObject(response);
								// The reply is expected to be an object with status and data
								// strings. On "SUCCESS", the data text is written by
								// FileUtils.writeInternalFile as user.txt and the CAST_UPDATE
								// action is broadcast.
								status = json.getString("status");
								user = json.getString("data");
							} catch (Exception e) {
								e.printStackTrace();
							}
							if ("SUCCESS".equals(status)) {
								FileUtils.writeInternalFile(CornApplication
										.getInstance(), FILE_USER, user);
								Intent updateIntent = new Intent();
								updateIntent.setAction(Cast.CAST_UPDATE);
								sendBroadcast(updateIntent);
							}
						}
					}, new Response.ErrorListener() {

						// A network error shows a failure toast after the earlier one.
						@Override
						public void onErrorResponse(VolleyError error) {
							ToastUtil.buildToastNoIcon(getApplicationContext(), "保存失败，请检查网络后重试");
						}
					});
			// The request runs asynchronously on the global HttpManager queue, so its callbacks
			// can arrive after this activity has finished.
			HttpManager.getGlobalInstance().addRequest(jsonRequest);
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, UMtag.personal_center_age);
		// onPageStart here and onPageEnd in onPause bracket each visible period of the age page.
		MobclickAgent.onPageStart(UMtag.age_page);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(UMtag.age_page);
		MobclickAgent.onPause(this);
	}
}
