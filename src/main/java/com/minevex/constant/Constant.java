/*
 * Shared app-wide values: network state codes, gesture distances, timing and paging defaults, link
 * templates with a %s slot for String.format, share text, image size factors and a default birth
 * date. Final fields with constant values are inlined into callers at compile time; the others are
 * plain statics read at each use.
 */
package com.minevex.constant;

public class Constant {
	
	//0 未知链接 1wifi 2 3G/GPRS 3 没有通信连接
	public final static int NET_OTHER = 0;  
	
	public final static int NET_WIFI  =1;
	
	public final static int NET_3G = 2;
	
	public final static int NET_NOT_CONNECT = 3;
	
	/**
	 * 日志Tag
	 */
	public static String TAG = "Debug_WZH";
	/**
	 * 手势Swipe对应的X距离
	 */
	public static int swipedistance = 150;

	/**
	 * 手势Swipe对应的Y距离
	 */
	public static int distance = 10;

	/**
	 * 渐隐时间
	 */
	public static long def_duration = 2000;

	/**
	 * 默认每次拉取的数量
	 */
	public static int def_pagesize = 5;

	/**
	 * 拼接时用到的分隔符
	 */
	public static String divider = " - ";

	/**
	 * Two spaces, a plainer separator than divider's spaced hyphen.
	 */
	public static String itemDivider = "  ";

	public static int DEF_TIMEOUT = 30000;
	
	/**评论**/
	public final static String evaluateUrl = "http://www.baidu.com";

	/**
	 * 拼接 购票下载连接
	 */
	public final static String downUrl = "http://shop.example/shop/%s.htm";
	/**
	 * 拼接 视频分享url
	 */
	public final static String shareVideoUrl = "http://shop.example/shop/%s.htm";

	/**测试 分享短视频**/
	public final static String TestVideoShareUrl = "http://shop.example/shop/4436.htm";

	
	/**
	 * Separate from def_pagesize, which is 5; check which of the two a caller reads before
	 * changing either.
	 */
	public final static int DEF_PAGE_SIZE = 10;
	/** 分页的方式   1：向前分页  2 向后分页 */
	public final static int DEF_PAGE_SWITCH = 1;

	public final static int DEF_INTERVAL_LOC_TIME = 30;
	public final static int DEF_INTERVAL_ACT_TIME = -1;

	/**
	 * The product folds to 20000 at compile time, but the field is not final, so callers read it
	 * at run time.
	 */
	public static int DEF_EXPIRED = 20 *1000;
	
	/** 分享文字内容  ***/
	public static String DEF_SHARE_HEAD = "潮玩 - ";
	/** 视频详情标题图宽度 */
	public final static float DEF_BLOG_W = 163.0F;
	/** 视频详情标题图高度系数列表显示 最大值  */
	public final static float DEF_BLOG_MAX_H = 239.33F;
	/** 视频详情标题图高度系数列表显示 最小值  */
	public final static float DEF_BLOG_MIN_H = 114.67F;
	/** 视频详情图采样率 **/
	public final static int DEF_BLOG_SAMPLESIZE = 4;
	/** 摩擦力**/
	public static int Friction = 30;
	
	/** 生日默认时间 **/
	public final static int DEF_YEAR = 1990;
	public final static int DEF_MONTH = 1;
	public final static int DEF_DAY = 1;
	
	
	public final static String TYPE_TICKET = "TICKET_ORDER";
}
