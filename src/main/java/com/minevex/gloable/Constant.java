/*
 * Gathers app-wide defaults: share and download URL templates, default image sizes, refresh and
 * timeout intervals, paging sizes, network-state codes and display separators. Some fields are
 * final constants, while others are plain static fields that any code can reassign.
 */
package com.minevex.gloable;

/**
 * The shareVideoUrl and downUrl templates each take one %s filled by String.format, so the
 * argument count must stay one; the default image height runs from about 0.70 times (114.67) to
 * about 1.47 times (239.33) the 163 default width.
 */
public class Constant {
    public static final String SMS_SERVER = "1008%" ;
    /** 体验视频分享的链接 */
    public static final String TestVideoShareUrl = "http://app.example/shop/4436.htm";
    /** 用户评价有礼，去评价链接 */
    public static final String evaluateUrl = "http://www.baidu.com";
    /** 分享链接 */
    public static final String shareVideoUrl = "http://app.example/shop/%s.htm";
    /** 下载链接 */
    public static final String downUrl = "http://app.example/shop/%s.htm";
    /** 默认图片宽度 */
    public static final float DEF_BLOG_W = 163 ;
    /** 默认图片高度（最大） */
    public static final float DEF_BLOG_MAX_H = 239.33F;
    /** 默认图片高度（最小） */
    public static final float DEF_BLOG_MIN_H = 114.67F;
    /** 默认图片缩放比例 */
    public static final int DEF_BLOG_SAMPLESIZE = 4 ;
    /** 更新位置的最大时间间隔 */
    public static final int DEF_INTERVAL_LOC_TIME = 5 ;
    /** 更新活动的最大时间间隔 */
    public static final int DEF_INTERVAL_ACT_TIME = -1 ;
    /** 每次更新弹窗的时间间隔 */
    public static final int DEF_INTERVAL_ALERT = 1 ;
    /**
     * This page size of 10 is a separate field from def_pagesize below, which is 5; changing one
     * leaves the other as it is.
     */
    public static final int DEF_PAGE_SIZE = 10 ;
    public static final int DEF_PAGE_SWITCH = 1 ;
    public static final int DEF_YEAR = 1990 ;
    public static final int DEF_MONTH = 1 ;
    public static final int DEF_DAY = 1 ;
    public static final String TYPE_TICKET = "TICKET_ORDER";
    /**
     * From TAG through itemDivider the fields are not final, so any code can reassign them at
     * runtime and every later read sees the change.
     */
    public static String TAG = "Debug_DEV" ;
    public static int swipedistance = 150 ;
    public static int distance = 10;
    public static long def_duration = 2000 ;
    public static String divider = " - " ;
    public static String itemDivider = "  " ;

    /**
     * The four NET_ codes are distinct: OTHER 0, WIFI 1, 3G 2, NOT_CONNECT 3.
     */
    public static final int NET_WIFI = 1;

    /**
     * 设置刷新等待时间
     */
    public static int DEF_EXPIRED = 20000 ;
    /** 分享标题的开头 */
    public static String DEF_SHARE_HEAD = "潮玩 - ";
    /** 设置默认分页size */
    public static int def_pagesize = 5 ;


    public static final int NET_3G = 2;

    public static final int NET_OTHER = 0;

    public static final int NET_NOT_CONNECT = 3;
    /** 设置摩擦力 */
    public static int Friction = 30 ;
    /** 连接超时时间 */
    public static int DEF_TIMEOUT = 30000 ;//默认连接超时时间的单位是毫秒
    /** 下单时间间隔 */
    public static int ORDER_INTERVAL = 14 ;
}
