/*
 * Holds what is needed to share something: a description, title, image link and app link.
 */
package com.minevex.module.domain;

public class ShareInfo {
	public String des;
	public String title;
	public String imgUrl;
	public String appUrl;

	/**
	 * Prints all four fields quoted.
	 */
	@Override
	public String toString() {
		return "ShareInfo{" +
				"des='" + des + '\'' +
				", title='" + title + '\'' +
				", imgUrl='" + imgUrl + '\'' +
				", appUrl='" + appUrl + '\'' +
				'}';
	}
}
