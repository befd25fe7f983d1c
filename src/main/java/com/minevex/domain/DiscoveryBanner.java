/*
 * Holds one discovery banner; createDate and modifyDate are plain longs whose unit is not fixed
 * here.
 */
package com.minevex.domain;

public class DiscoveryBanner {

	public int id;
	
	public String imageUrl;
	
	public String subTitle;
	
	public String mainTitle;
	
	public long createDate;
	
	public long modifyDate;
}
