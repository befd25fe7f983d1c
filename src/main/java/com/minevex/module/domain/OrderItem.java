/*
 * Describes one item to order: shop id, order type, product id and ticket count.
 */
package com.minevex.module.domain;

public class OrderItem {

	public int shopId;
	/** 订单类型 */
	public String orderType;
	public int productId;
	public int ticketsCount;

	/**
	 * Creates an empty item: the ints are 0 and orderType is null until they are set.
	 */
	public OrderItem() {

	}

	/**
	 * Assigns all four values as given, with no range checks on the ids or the ticket count.
	 */
	public OrderItem(int shopId, String orderType, int productId, int ticketsCount) {
		super();
		this.shopId = shopId;
		this.orderType = orderType;
		this.productId = productId;
		this.ticketsCount = ticketsCount;
	}

	@Override
	public String toString() {
		return "OrderItem [shopId=" + shopId + ", orderType=" + orderType + ", productId=" + productId + ", ticketsCount=" + ticketsCount + "]";
	}

}
