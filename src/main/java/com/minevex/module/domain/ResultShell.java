/*
 * Response wrapper with private fields and accessors. data is held as a string, and message is
 * typed Object.
 */
package com.minevex.module.domain;

public class ResultShell {
	private int ret;
	private String status;
	private Object message;
	private String data;

	public void setRet(int ret) {
		this.ret = ret;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setMessage(Object message) {
		this.message = message;
	}

	public void setData(String data) {
		this.data = data;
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

	public String getData() {
		return data;
	}

	/**
	 * Prints message through its own toString, so its output depends on the runtime type of the
	 * value stored there.
	 */
	@Override
	public String toString() {
		return "ResultShell{" +
				"ret=" + ret +
				", status='" + status + '\'' +
				", message=" + message +
				", data='" + data + '\'' +
				'}';
	}
}
