package com.minevex.constant;

/**
 * 任务标志
 */
public class TaskFlag {
	/**
	 * Result codes for tasks. Codes 0 to 9 are result flags and codes from 100 up are request
	 * codes, so the two groups do not overlap.
	 */
	public static final int FLAG_SUCCESS = 0;
	public static final int FLAG_FAIL = 1;
	public static final int FLAG_ERROR = 2;
	
	/** 精品页  请求App端加载banner */
	public static final int REQ_BOUTIQUE_BANNER = 100; 
	
	/** 精品页   加载热门精品场馆接口   */
	public static final int REQ_BOUTIQUE_VENUES = 101; 
	
	/** 精品页   加载更多精品场馆接口   */
	public static final int REQ_BOUTIQUE_VENUES_MORE = 102;
	
	/** 精品页   后台返回热门精品场馆接口   */
	public static final int FLAG_BOUTIQUE_VENUES_SUCCESS = 3;

    /** 精品页   后台返回加载更多精品场馆接口   */
	public static final int FLAG_BOUTIQUE_VENUES_MORE_SUCCESS = 4;
	
	/** 发现页   加载推荐视频接口   */
	public static final int FLAG_VIDEO_RECOMMEND_SUCCESS = 5;
	
	/**发现页  推荐列表为空*/
	public static final int FLAG_VIDEO_RECOMMEND_EMPTY = 6;

	/** 发现页   加载视频列表   */
	public static final int FLAG_DISCOVERY_VIDEO_LOAD_SUCCESS = 7;
	
	/** 发现页   刷新视频列表   */
	public static final int FLAG_DISCOVERY_VIDEO_UPDATE_SUCCESS = 8;
	
	/** 发现页   banner   */
	public static final int FLAG_DISCOVERY_BANANER = 9;
	
}
