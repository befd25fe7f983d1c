/*
 * Response wrapper whose data is a JSON object.
 */
package com.minevex.module.domain;

import com.google.gson.JsonObject;

public class ResultObject {
	public JsonObject data;
	public String message;
	public int ret;
	public String status;
}
