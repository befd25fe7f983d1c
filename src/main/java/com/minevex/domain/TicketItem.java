/*
 * Booking request holding a mobile number, a numeric code and the OrderItem lines to order.
 */
package com.minevex.domain;

import java.util.List;

/**
 * 预定提交的对象
 * 
 * */
public class TicketItem   {

	public String mobile;
	public int code;
	/**
	 * Assigned by reference in the constructor, so later changes to the caller's list show here
	 * too.
	 */
	public List<OrderItem> orderItems;
	public TicketItem() {
		super();
	}
	public TicketItem(String mobile, int code, List<OrderItem> orderItems) {
		super();
		this.mobile = mobile;
		this.code = code;
		this.orderItems = orderItems;
	}
	/**
	 * The list's own toString prints each OrderItem through that class's toString.
	 */
	@Override
	public String toString() {
		return "TicketItem [mobile=" + mobile + ", code=" + code + ", orderItems=" + orderItems + "]";
	}
	
}
