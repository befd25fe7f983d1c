/*
 * String keys for kept values, as the comments name them: intro and login flags, default city,
 * last query and refresh times, version, activity data, last location and current venue. Every
 * field is a final constant. Key strings are case-sensitive, and two of the values mix cases.
 */
package com.minevex.constant;

/**
 * 常量信息
 */
public class PFConstants {
	
	/**是否引导**/
    public static final String IS_INTRO = "is_intro";
    
    /** 是否登录 **/
    public static final String IS_LOGIN= "is_login";
    
    /** 默认城市ID */
    public static final String DEF_CITYID = "def_cityid";
    /** 默认城市名字 */
    public static final String DEF_CITYNAME = "def_cityname";
    /** 上次查询活动的时间 **/
    public static final String DATE_LASTACT = "date_lastact";
    
    /** 上次查询订单的时间 **/
    public static final String DATE_LAST_order = "date_last_order";
    
    /** 上次刷新最新精品的时间 **/
    public static final String DATE_LAST_BOUTIQUE = "date_last_boutique";
    
    /** 上次刷新发现的时间 **/
    public static final String DATE_LAST_discovery = "date_last_discovery";
    
    /** 当前版本信息 **/
    public static final String TEMP_VERSION = "temp_version";
    public static final String ACT_IDS = "act_ids";
    public static final String ACT_NAME = "act_name";
    public static final String ACT_READ = "act_read";
    public static final String ACT_SHRDES = "act_shrdes";
    public static final String ACT_SHRIMG= "act_shrimg";
    public static final String ACT_SHRURLS = "act_shrurls";
    public static final String ACT_URLS = "act_urls";
    public static final String ACT_IMAGS = "act_imags";
    /**
     * The value keeps capital L and U in date_lastLocUpdate, so code must use this constant rather
     * than an all-lower-case spelling.
     */
    public static final String DATE_LASTLOCUPDATE = "date_lastLocUpdate";
    public static final String LOC_LATITUDE = "loc_latitude";
    /**
     * loc_Longitude has a capital L while LOC_LATITUDE's value is all lower case, so the pair is
     * not spelled uniformly.
     */
    public static final String LOC_LONGITUDE = "loc_Longitude";
    

    /**
     * 当前场馆ID
     */
    public static final String TEMP_VENUEID ="temp_venueid";
}
