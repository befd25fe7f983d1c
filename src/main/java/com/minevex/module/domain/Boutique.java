/*
 * Holds one boutique venue's category, collected flag, location, distance, name, lowest price and
 * cover link.
 */
package com.minevex.module.domain;

public class Boutique {
	public String category;
	public boolean isCollected;
	public String location;
	public String distance;
	public String name;
	public String lowestPrice;
	public String coverUrl;

	/**
	 * Creates an empty instance: string fields stay null and isCollected stays false until they
	 * are set one by one.
	 */
	public Boutique() {

	}

	/**
	 * The minPrice argument is stored in lowestPrice. Keep that in mind when matching arguments to
	 * fields.
	 */
	public Boutique(String category, boolean isCollected, String location, String distance, String name, String minPrice, String coverUrl) {
		super();
		this.category = category;
		this.isCollected = isCollected;
		this.location = location;
		this.distance = distance;
		this.name = name;
		this.lowestPrice = minPrice;
		this.coverUrl = coverUrl;
	}

	/**
	 * Prints every field, with lowestPrice under its field name.
	 */
	@Override
	public String toString() {
		return "Boutique [category=" + category + ", isCollected=" + isCollected + ", location=" + location + ", distance=" + distance + ", name="
				+ name + ", lowestPrice=" + lowestPrice + ", coverUrl=" + coverUrl + "]";
	}

}
