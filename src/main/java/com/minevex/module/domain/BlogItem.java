/*
 * Holds one blog list entry: its id, title, author, counts, liked flag, introduction and two
 * images. Like and comment counts are ints, but browseTimes is text.
 */
package com.minevex.module.domain;

public class BlogItem {
	public int blogId;
	public String title;
	public String categoryName;
	public String authorAvatar;
	public String authorName;
	public int likeCount;
	public int commentCount;
	public String browseTimes;
	public boolean liked;
	public String introduction;
	public String listImage;
	public String coverImage;

}
