/*
 * Holds two flags saying whether new comment notices and new coupon notices exist.
 */
package com.minevex.module.domain;

public class Alert {
	public boolean has_new_comment_notice;
	public boolean has_new_coupon_notice;
	/**
	 * The accessors keep the underscore field names and only read or write the public fields,
	 * which can also be set directly.
	 */
	public void setHas_new_comment_notice(boolean has_new_comment_notice) {
		this.has_new_comment_notice = has_new_comment_notice;
	}
	public void setHas_new_coupon_notice(boolean has_new_coupon_notice) {
		this.has_new_coupon_notice = has_new_coupon_notice;
	}
	public boolean isHas_new_comment_notice() {
		return has_new_comment_notice;
	}
	public boolean isHas_new_coupon_notice() {
		return has_new_coupon_notice;
	}
	/**
	 * Prints both flags.
	 */
	@Override
	public String toString() {
		return "Alert{" +
				"has_new_comment_notice=" + has_new_comment_notice +
				", has_new_coupon_notice=" + has_new_coupon_notice +
				'}';
	}
}
