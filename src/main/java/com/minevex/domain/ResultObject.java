/*
 * Reply envelope with a JSON object as data, next to status, message and a numeric ret code.
 */
package com.minevex.domain;

import com.google.gson.JsonObject;

public class ResultObject {

	public String status;//返回状态
	
	public String message;//返回消息
	
	public JsonObject data;
	
	public int ret;
}
