/*
 * Holds one venue row for lists. Unlike the detail class, its fields are public and its
 * coordinates are doubles, while distance, average cost and star rating stay strings exactly as
 * sent.
 */
package com.minevex.module.domain;

/**
 * Venue as listed (home, category and recommended lists); fields are filled by name from JSON.
 */
public class TopShopInfo {
	public int shopId;
	public String name;
	public String categoryName;
	public String region;
	public String distance;
	public String avgCost;
	public String star;
	public String coverImage;
	public String smallCoverImg;
	public String couponInfo;
	public boolean hasTicket;
	public boolean collected;
	public double latitude;
	public double longitude;

	public int getShopId() {
		return shopId;
	}

	public String getName() {
		return name;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getRegion() {
		return region;
	}

	public String getDistance() {
		return distance;
	}

	public String getAvgCost() {
		return avgCost;
	}

	public String getStar() {
		return star;
	}

	public String getCoverImage() {
		return coverImage;
	}

	public String getSmallCoverImg() {
		return smallCoverImg;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public boolean isCollected() {
		return collected;
	}

	/**
	 * The only setter, so the collect mark on an existing row can be changed in place without
	 * reloading the row.
	 */
	public void setCollected(boolean collected) {
		this.collected = collected;
	}
}
