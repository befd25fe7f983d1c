/*
 * Carries one venue's full detail: address, phones, opening hours, images, a linked blog post,
 * four labelled attributes and two lists of equipment and facilities. Every field is private and
 * has only a getter, so its value is set only when the JSON is mapped in. A field missing from the
 * JSON stays null, or 0 for the ints.
 */
package com.minevex.module.domain;

import com.google.gson.JsonArray;

import java.util.List;

/**
 * A venue's detail as sent by the server; fields are filled by name from JSON.
 */
public class ShopConetntInfo {
	private int shopId;
	private String name;
	private String categoryName;
	private String address;
	private String tels;
	private String distance;
	/**
	 * Coordinates arrive here as strings, unlike the doubles in TopShopInfo, so they must be
	 * parsed before any arithmetic.
	 */
	private String latitude;
	private String longitude;
	private String openTime;
	private String openTimeWeekend;
	/** "true" when the signed-in user has collected the venue. */
	private String collected;
	private int commentCount;
	private String couponInfo;
	private String maxCount;
	private String coverImage;
	private String smallCoverImg;
	private String[] images;
	private int blogId;
	private String blogAuthorAvatar;
	private String blogAuthorName;
	private String blogDesc;
	/**
	 * Four fixed label and value slots: propertyN names what valueN holds, so slots 1 to 4 are
	 * read in pairs.
	 */
	private String property1;
	private String value1;
	private String property2;
	private String value2;
	private String property3;
	private String value3;
	private String property4;
	private String value4;
	/** Each entry: [id, name, detail]. */
	private List<JsonArray> suggestEquipments;
	/** Each entry: [id, name, "FREE" or a charge]. */
	private List<JsonArray> serviceFacilities;

	public int getShopId() {
		return shopId;
	}

	public String getName() {
		return name;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getAddress() {
		return address;
	}

	public String getTels() {
		return tels;
	}

	public String getDistance() {
		return distance;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getOpenTime() {
		return openTime;
	}

	public String getOpenTimeWeekend() {
		return openTimeWeekend;
	}

	public String getCollected() {
		return collected;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public String getCouponInfo() {
		return couponInfo;
	}

	public String getMaxCount() {
		return maxCount;
	}

	public String getCoverImage() {
		return coverImage;
	}

	public String getSmallCoverImg() {
		return smallCoverImg;
	}

	/**
	 * Hands out the array itself, not a copy, so a caller writing into it changes this object's
	 * images.
	 */
	public String[] getImages() {
		return images;
	}

	public int getBlogId() {
		return blogId;
	}

	public String getBlogAuthorAvatar() {
		return blogAuthorAvatar;
	}

	public String getBlogAuthorName() {
		return blogAuthorName;
	}

	public String getBlogDesc() {
		return blogDesc;
	}

	public String getProperty1() {
		return property1;
	}

	public String getValue1() {
		return value1;
	}

	public String getProperty2() {
		return property2;
	}

	public String getValue2() {
		return value2;
	}

	public String getProperty3() {
		return property3;
	}

	public String getValue3() {
		return value3;
	}

	public String getProperty4() {
		return property4;
	}

	public String getValue4() {
		return value4;
	}

	/**
	 * Entries are untyped JsonArrays read by position as the field comment describes, for example
	 * get(1) for the name; a list absent from the JSON stays null.
	 */
	public List<JsonArray> getSuggestEquipments() {
		return suggestEquipments;
	}

	public List<JsonArray> getServiceFacilities() {
		return serviceFacilities;
	}
}
