/*
 * Holds one news entry's author, date, content, like count, original content and a flag for
 * whether it is a comment.
 */
package com.minevex.module.domain;

public class News {
	public String authorImg;
	public String authorNames;
	public String date;
	public String content;
	public String likeCount;
	public String orginalContent;
	public boolean isComment;

	/**
	 * This is the only constructor, so every instance must be given all seven values. likeCount is
	 * passed as text.
	 */
	public News(String authorImg, String authorNames, String date, String content, String likeCount, String orginalContent, boolean isComment) {
		super();
		this.authorImg = authorImg;
		this.authorNames = authorNames;
		this.date = date;
		this.content = content;
		this.likeCount = likeCount;
		this.orginalContent = orginalContent;
		this.isComment = isComment;
	}

}
