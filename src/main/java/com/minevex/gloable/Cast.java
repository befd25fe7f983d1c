/*
 * Collects the dotted action strings that senders and receivers of app-wide broadcasts share for
 * login, logout, refresh, alert, message-read, push and coupon events.
 */
package com.minevex.gloable;

/**
 * No field is final, so any code can reassign one and every later read sees the new string.
 */
public class Cast {
    /**加载推荐页*/
    public static String CAST_LOAD_RECOMMEND = "com.minevex.cast.cast_load_recommend";
    /**加载活动*/
    public static String CAST_LOAD_ACT = "com.minevex.cast.cast_load_act";
    /**个人信息刷新*/
    public static String CAST_USER_INFO_UPDATE = "com.minevex.cast.cast_user_info_update";
    /**个人收藏刷新*/
    public static String CAST_USER_COLLECT_UPDATE = "com.minevex.cast.cast_user_collect_update";
    /**收藏刷新*/
    public static String CAST_COLLECT_UPDATE = "com.minevex.cast.cast_boutique_collect_update";
    /**退出*/
    public static String CAST_LOG_OUT = "com.minevex.cast.cast_log_out";
    /**登录广播*/
    public static String CAST_LOG_IN = "com.minevex.cast_log_in";
    /**登录广播*/
    public static String CAST_LOG_IN_COLLECT = "com.minevex.cast_log_in_collect";
    /**登陆完成*/
    public static String CAST_LOG_IN_FINISH = "com.minevex.cast_log_in_finish";

    public static String CAST_SMS_RECEIVE = "com.minevex.cast_sms_receive";

    /**
     * The value ends in "cast_bind", not "update"; matching is on the string, so listeners see it
     * under that value.
     */
    public static String CAST_UPDATE = "com.minevex.cast_bind";

    /**弹窗弹出*/
    public static String CAST_ALERT = "com.minevex.cast_alert";
    /**消息已读*/
    public static String CAST_MESSAGE_READ = "com.minevex.cast_message_read";

    public static String PUSH_INFO = "com.minevex.push_info";

    public static String COUPON_READ = "com.minevex.coupon_read";
}
