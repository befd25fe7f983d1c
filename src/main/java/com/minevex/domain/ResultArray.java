/*
 * Parsed reply envelope whose data is a JSON array; ActTask treats ret == 0 as success.
 */
package com.minevex.domain;

import com.google.gson.JsonArray;

/**
 * 数组格式返回数据模
 **/
public class ResultArray {

	public String status;//返回状态
	
	public String message;//返回消息
	
	public JsonArray data;
	
	public int ret;
}
