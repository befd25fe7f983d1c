/*
 * Mutable holder for one venue listing card. It has a no-argument constructor and an all-field
 * constructor, and fields are public, so any caller can change them after construction.
 */
package com.minevex.domain;

/**
 * 数据格式：“category”:"分类"
 * 
 * "isCollected": 是否收藏
 * 
 * "location":"当前位置距离商户",
 * 
 * "distance":动态的距离,比如"300m","1.5km"
 * 
 * "name": "场馆名称"
 * 
 * "lowestPrice": "最低价格"
 * 
 * "coverUrl": "封面链接"
 * 
 * */
public class Boutique {

	public String category;
	/**
	 * A primitive, so it defaults to false rather than null when not set.
	 */
	public boolean isCollected;
	public String location;
	public String distance;
	public String name;
	public String lowestPrice;
	public String coverUrl;
	
	public Boutique() {
		super();
	}

	/**
	 * Copies each argument into the field of the same name. The argument order differs from
	 * nothing else, so callers must match this exact order.
	 */
	public Boutique(String category, boolean isCollected, String location, String distance, String name, String lowestPrice,
			String coverUrl) {
		super();
		this.category = category;
		this.isCollected = isCollected;
		this.location = location;
		this.distance = distance;
		this.name = name;
		this.lowestPrice = lowestPrice;
		this.coverUrl = coverUrl;
	}

	/**
	 * Prints every field, nulls included, for logging or debugging.
	 */
	@Override
	public String toString() {
		return "Boutique [category=" + category + ", isCollected=" + isCollected + ", location=" + location + ", distance=" + distance + ", name="
				+ name + ", lowestPrice=" + lowestPrice + ", coverUrl=" + coverUrl + "]";
	}
	
}
