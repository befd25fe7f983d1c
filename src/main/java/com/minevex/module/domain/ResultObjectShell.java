/*
 * Response wrapper with private fields and accessors. data is a JSON object, and message is typed
 * Object, so it can hold any value.
 */
package com.minevex.module.domain;

import com.google.gson.JsonObject;

public class ResultObjectShell {
	private JsonObject data;
	private Object message;
	private int ret;
	private String status;

	/**
	 * Returns the stored JsonObject itself, not a copy.
	 */
	public JsonObject getData() {
		return data;
	}

	public void setData(JsonObject data) {
		this.data = data;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setMessage(Object message) {
		this.message = message;
	}

	public int getRet() {
		return ret;
	}

	public String getStatus() {
		return status;
	}

	public Object getMessage() {
		return message;
	}

}
