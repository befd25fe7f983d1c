/*
 * Public-field holder for one blog list entry; browseTimes is kept as a String, not a number.
 */
package com.minevex.domain;

public class BlogItem {
	public int blogId;
	public String coverImage;
	public String title;
	public String introduction;
	public String authorName;
	public String authorAvatar;
	public String categoryName;
	public String browseTimes;
	
	public String listImage;
}
