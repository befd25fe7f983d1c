/*
 * Pairs a numeric city id with a display name.
 */
package com.minevex.module.domain;

public class City {
	public int cityId;
	public String name;
	
}
