package com.minevex.domain;

/**
 * Holds one city; cityId is what requests send as the city code.
 */
public class City {
	public String name;//城市名称
	public int cityId;//城市id
}
