/*
 * Action strings for broadcasts about recommendations, activities, user info, favourites and
 * login. The fields are static but not final, so they are not compile-time constants. CAST_LOG_IN
 * and CAST_LOG_IN_COLLECT lack the .cast segment that the other values carry.
 */
package com.minevex.constant;

public class Cast {
	/** 加载推荐 **/
	public static String CAST_LOAD_RECOMMEND = "com.minevex.cast.cast_load_recommend";

	/** 登录后加载活动 **/
	public static String CAST_LOAD_ACT = "com.minevex.cast.cast_load_act";

	/** 更新个人信息 **/
	public static String CAST_USER_INFO_UPDATE = "com.minevex.cast.cast_user_info_update";

	/**
	 * 更新个人收藏完刷新收藏页面
	 **/
	public static String CAST_USER_COLLECT_UPDATE = "com.minevex.cast.cast_user_collect_update";
	
	/** 收藏更新后刷新精品页 **/
	public static String CAST_COLLECT_UPDATE = "com.minevex.cast.cast_boutique_collect_update";
	
	/** 注销 **/
	public static String CAST_LOG_OUT = "com.minevex.cast.cast_log_out";
	
	/** 登录成功 **/
	public static String CAST_LOG_IN  = "com.minevex.cast_log_in";
	
	/** 登录后收藏 **/
	public static String CAST_LOG_IN_COLLECT  = "com.minevex.cast_log_in_collect";
	
}
