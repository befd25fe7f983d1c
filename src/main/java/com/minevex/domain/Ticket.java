/*
 * Ticket offer whose prices, dates and ids are all held as strings, so no numeric or date parsing
 * happens here.
 */
package com.minevex.domain;

public class Ticket {

	public String currentPrice;//当前价格
	public String orginalPrice;//原始价格
	public String mark;//标记
	public String intro;//票务描述
	public String expiredDate;//过期时间
	public String info;//使用说明
	public String shopId;//商户id
	public String productId;//商品id
	
	
	/**
	 * Lists every field for logging; expiredDate is printed exactly as stored.
	 */
	@Override
	public String toString() {
		return "Ticket [currentPrice=" + currentPrice + ", orginalPrice=" + orginalPrice + ", mark=" + mark + ", intro=" + intro + ", expiredDate="
				+ expiredDate + ", info=" + info + ", shopId=" + shopId + ", productId=" + productId + "]";
	}
}
