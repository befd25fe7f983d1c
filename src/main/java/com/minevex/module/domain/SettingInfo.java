/*
 * Holds three counts for the settings screen: favorites, coupons and orders.
 */
package com.minevex.module.domain;

public class SettingInfo {
	public int favoriteCount;
	public int couponCount;
	public int orderCount;

	/**
	 * Prints all three counts.
	 */
	@Override
	public String toString() {
		return "SettingInfo{" +
				"favoriteCount=" + favoriteCount +
				", couponCount=" + couponCount +
				", orderCount=" + orderCount +
				'}';
	}
}
