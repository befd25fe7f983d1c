/*
 * Holds two final action strings for detail and collect events.
 */
package com.minevex.gloable;

public class BroadCast {

    /**详情介绍*/
    public static final String CAST_DETAIL = "com.minevex.cast_detail";
    /**收藏*/
    public static final String CAST_COLLECT = "com.minevex.cast_collect";

}
