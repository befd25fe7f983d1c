/*
 * One line of a booking: shop, product, order type and ticket count; TicketItem carries a list of
 * these.
 */
package com.minevex.domain;

public class OrderItem {
	public int shopId;
	public String orderType;
	public int productId;
	public int ticketsCount;
	
	public OrderItem() {
		super();
	}
	
	/**
	 * Sets all four fields in the order shop, type, product, count.
	 */
	public OrderItem(int shopId, String orderType, int productId, int ticketsCount) {
		super();
		this.shopId = shopId;
		this.orderType = orderType;
		this.productId = productId;
		this.ticketsCount = ticketsCount;
	}

	/**
	 * TicketItem's toString prints each order line through this method.
	 */
	@Override
	public String toString() {
		return "OrderItem [shopId=" + shopId + ", orderType=" + orderType + ", productId=" + productId + ", ticketsCount=" + ticketsCount
				+ "]";
	}
	
}
