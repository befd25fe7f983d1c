/*
 * Holds one activity's id, description, name, content and share links, and two image links.
 */
package com.minevex.module.domain;

public class Act {
	public int id;
	public String contentUrl;
	public String descrp;
	/** 活动名称 */
	public String name;
	public String imgUrl;
	public String imgApp;
	public String shareUrl;
}
