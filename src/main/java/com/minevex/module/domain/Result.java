/*
 * Response wrapper whose data is kept as a raw string, next to message, return code and status.
 */
package com.minevex.module.domain;

public class Result {

	public String data;
	public String message;
	public int ret;
	public String status;

	/**
	 * Prints message, ret, status and data, in that order.
	 */
	@Override
	public String toString() {
		return "Result{" +
				"message='" + message + '\'' +
				", ret=" + ret +
				", status='" + status + '\'' +
				", data='" + data + '\'' +
				'}';
	}
}
