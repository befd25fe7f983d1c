/*
 * Holds one banner's resource id, name, description, type, image and author details.
 */
package com.minevex.module.domain;

public class Banner {
	public int resourceId;
	public String name;
	public String desc;
	public String bannerType;
	public String imgUrl;
	public String authorAvatar;
	public String authorName;

}
