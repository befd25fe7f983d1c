/*
 * Response wrapper whose data is a JSON array.
 */
package com.minevex.module.domain;

import com.google.gson.JsonArray;

public class ResultArray {
	public JsonArray data;
	public String message;
	public int ret;
	public String status;
}
