/*
 * Two final action strings, each under the com.minevex prefix, for refresh broadcasts.
 */
package com.minevex.constant;

public class BroadCast {
	
	/** 刷新收藏     **/
	public final static String CAST_COLLECT = "com.minevex.cast_collect";

	/** 刷新详情   **/
	public final static String CAST_DETAIL = "com.minevex.cast_detail";
	
}
