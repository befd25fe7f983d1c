/*
 * Drives the header of a user settings page. It finds the header views in the given root, shows
 * the user's avatar, and fetches the collected and visited counts from the server into two labels.
 * manage() must run first, because it sets the view fields that every other method uses.
 * updateInfo refreshes the name, avatar and counts, and logout resets the avatar and counts. A tap
 * on a header row opens the login page when the is_login preference is false, and otherwise logs
 * an analytics event and opens the matching page.
 */
package com.minevex.manager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minevex.constant.UMtag;
import com.minevex.util.PFUtils;
import com.minevex.util.UIHelper;
import com.mitanor.base.network.http.Response;
import com.mitanor.base.network.http.VolleyError;
import com.mitanor.base.network.http.toolbox.JsonObjectRequest;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.CornApplication;
import com.mitanor.coolplay.base.GetUserInfo;
import com.mitanor.coolplay.base.UrlUtil;
import com.mitanor.coolplay.base.http.HttpManager;
import com.mitanor.coolplay.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class ZoomManager implements View.OnClickListener{
	private Context context;
	private View view;
	private TextView tv_setting_name,tv_setting_info,tv_setting_visited,tv_collect;
	private LinearLayout ll_setting_visited,ll_setting_collect;
	private RelativeLayout rl_setting_info;
	private ImageView iv_me_user_icon;
	
	public ZoomManager(Context context,View view) {
		this.context=context;
		this.view=view;
	}

	public void manage() {
		initHeaderView();
		bindHeaderView();
		/**请求已参观和已收藏的数量*/
		updateVisitedAndCollected();
	};

	/**
	 * userId is added only when the stored id is non-zero; an id of 0 leaves the object empty.
	 * Only the visited request uses it.
	 */
	private void updateVisitedAndCollected() {
		JSONObject jsonR = new JSONObject();
		try {
			int id = GetUserInfo.getInstance().GetUserId();
			if(id!=0){
				jsonR.put("userId", id);
			}
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		// Both requests go to the shared HTTP queue on their own; each sets its own label when its
		// response comes back, in whatever order they return.
		getUserCollectShops();
		getUserVisitedShops(jsonR);
	}
	
	/**
	 * Clears the avatar and both counts locally without a request; the name label is left as it
	 * was.
	 */
	public void logout() {
		iv_me_user_icon.setImageResource(R.drawable.app_icon);
		tv_collect.setText("0");
		tv_setting_visited.setText("0");
		
	}

	public void updateInfo() {
		String userIcon = GetUserInfo.getInstance().GetUserIcon();
		String name = GetUserInfo.getInstance().GetUserName();
		String phoneNum = GetUserInfo.getInstance().GetUserPhone();
		if(!StringUtils.isEmpty(userIcon)){
			ImageLoader.getInstance().displayImage(userIcon, iv_me_user_icon, CornApplication.options);
		}
		// Picks the name if it is set, otherwise the phone number; when both are empty the check
		// below replaces the text with the guest label "游客".
		if(!StringUtils.isEmpty(name)){
			tv_setting_name.setText(name);
		}else{
			tv_setting_name.setText(phoneNum);
		}
		if(StringUtils.isEmpty(name) && StringUtils.isEmpty(phoneNum)){
			tv_setting_name.setText("游客");
		}
		/**请求已参观和已收藏的数量*/
		updateVisitedAndCollected();
	}

	private void initHeaderView() {
		tv_setting_info = (TextView) view.findViewById(R.id.tv_setting_info);
		tv_setting_visited=(TextView) view.findViewById(R.id.tv_setting_visited);
		tv_collect=(TextView) view.findViewById(R.id.tv_collect);
		tv_setting_name=(TextView) view.findViewById(R.id.tv_setting_name);
		ll_setting_visited=(LinearLayout) view.findViewById(R.id.ll_setting_visited);
		ll_setting_collect=(LinearLayout) view.findViewById(R.id.ll_setting_collect);
		rl_setting_info=(RelativeLayout) view.findViewById(R.id.rl_setting_info);
		iv_me_user_icon=(ImageView) view.findViewById(R.id.iv_me_user_icon);
		
	}
	
	private void bindHeaderView() {
		rl_setting_info.setOnClickListener(this);
		ll_setting_visited.setOnClickListener(this);
		ll_setting_collect.setOnClickListener(this);
		
		
		String userIcon = GetUserInfo.getInstance().GetUserIcon();
		if(!StringUtils.isEmpty(userIcon)){
			ImageLoader.getInstance().displayImage(userIcon, iv_me_user_icon, CornApplication.options);
		}else{
			iv_me_user_icon.setImageResource(R.drawable.app_icon);
		}
	}

	@Override
	public void onClick(View v) {
		// The login flag is read from preferences on every tap, so a login elsewhere takes effect
		// on the next tap.
		boolean isLogin=PFUtils.getPrefBoolean(CornApplication.getInstance(), "is_login", false);
		if(!isLogin){
			UIHelper.loginPager(context);
		}else{
			switch (v.getId()) {
			case R.id.rl_setting_info:
				MobclickAgent.onEvent(context, UMtag.setting_page_info);
				UIHelper.personalCenterPager(context);
				break;
			case R.id.ll_setting_collect:
				MobclickAgent.onEvent(context, UMtag.setting_page_mycollect);
				UIHelper.myCollectionsPager(context);
				
				break;
			case R.id.ll_setting_visited:
				MobclickAgent.onEvent(context, UMtag.setting_page_pay);
				UIHelper.visitedPager(context);
				
				break;
			default:
				break;
			}
		}
	}

	/*** 获取用户已收藏的数目*/
	public void getUserCollectShops() {
		String  url = UrlUtil.getCollectShopCount();
		JsonObjectRequest request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						if (response != null) {
							try {
								// A missing "data" key throws, and the catch shows 0.
								String num = response.getString("data");
								if(num==null){
									tv_collect.setText("0");
								}else{
									tv_collect.setText(num);
								}
							} catch (Exception e) {
								tv_collect.setText("0");
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
		HttpManager.getGlobalInstance().addRequest(request);
	}
	
	/*获取用户已参观的数目*/
	public void getUserVisitedShops(JSONObject jsonRequest) {
		// The URL is built from the JSON object, so the user id goes to the server through the
		// URL; the request body is null.
		String  url = UrlUtil.getVisitedShopCount(jsonRequest);
		JsonObjectRequest request = new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						if (response != null) {
							try {
								String status = response.getString("status");
								// An "EXCEPTION" status shows 0 without reading data; a missing
								// key is only logged and leaves the label unchanged.
								if("EXCEPTION".equals(status)) {
									tv_setting_visited.setText("0");
								}else{
									String num = response.getString("data");
									if(num==null){
										tv_setting_visited.setText("0");
									}else{
										tv_setting_visited.setText(num);
									}			
								}
							} catch (Exception e) {
							e.printStackTrace();
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
		HttpManager.getGlobalInstance().addRequest(request);
	}
	
}
