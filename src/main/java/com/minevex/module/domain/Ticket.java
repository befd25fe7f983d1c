/*
 * Describes one ticket type: prices, mark, intro, expiry, info, check-in process, whether it needs
 * reserving, and its shop and product ids.
 */
package com.minevex.module.domain;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java serialization. Every field is a String
 * or a boolean, both of which can be serialized.
 */
public class Ticket implements Serializable {
	/** 当前售价 */
	public String currentPrice;
	/** 原价 */
	public String orginalPrice;
	/**
	 * Short label shown with the prices; stored as text.
	 */
	public String mark;
	/** 门票简介 */
	public String intro;
	/** 过期时间 */
	public String expiredDate;
	/**
	 * Extra text kept apart from intro.
	 */
	public String info;
	/** 检票流程 */
	public String checkProcess;

	/** 表明这个票种需要预约 */
	public boolean needReserve;
	/** 店家id */
	public String shopId;
	/** 票种id */
	public String productId;

	/**
	 * Prints every field; checkProcess appears after the ids, not in the field order.
	 */
	@Override
	public String toString() {
		return "Ticket{" +
				"currentPrice='" + currentPrice + '\'' +
				", orginalPrice='" + orginalPrice + '\'' +
				", mark='" + mark + '\'' +
				", intro='" + intro + '\'' +
				", expiredDate='" + expiredDate + '\'' +
				", info='" + info + '\'' +
				", shopId='" + shopId + '\'' +
				", productId='" + productId + '\'' +
				", checkProcess='" + checkProcess + '\'' +
				", needReserve=" + needReserve +
				'}';
	}
}
