/*
 * Holds one coupon's id, content, expiry date and scope details, including an array of scope type
 * ids.
 */
package com.minevex.module.domain;

public class Coupon {
	public String scopeType;
	/** 优惠券id */
	public int couponId;
	public String content;
	public String expiredDate;
	public String scopeInfo;
	public String scopeTypeInfo;
	public int[] scopeTypeIds;
}
