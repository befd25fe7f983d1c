/*
 * Holds one discovery banner's id, main title, subtitle and image link.
 */
package com.minevex.module.domain;

public class DiscoveryBanner {
	public int id;
	public String mainTitle;
	public String imageUrl;
	public String subTitle;

}
