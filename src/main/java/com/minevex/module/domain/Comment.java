package com.minevex.module.domain;

/**
 * Holds one comment: its author, text, like count, date and whether the current user liked it. For
 * replies it also holds the replied-to user and the original comment. Each public field has a
 * plain getter and setter that only read or write the field, so direct field access and accessors
 * always agree. The reply ids are ints, so when they are never set they read as 0, not null.
 */
public class Comment {
	/** 评论id */
	public int commentId;
	/** 用户id */
	public int userId;
	/** 用户图像 */
	public String userAvatar;
	/** 用户昵称 */
	public String userNickname;
	/** 评论内容 */
	public String content;
	/** 被回复人id */
	public int replyUserId;
	/** 被回复人昵称 */
	public String replyUserNickname;
	/** 点赞数 */
	public int likeCount;
	/** 评论日期 */
	public String createDate;
	/** 被回复的评论内容 */
	public String replyOriginContent;
	/** 被回复的评论id */
	public int replyOriginCommentId;
	/** 是不是被当前用户点过 */
	public boolean liked;

	/**
	 * These setters only assign the matching field, with no checks; any value, including null
	 * strings or negative counts, is stored as given.
	 */
	public void setCommentId(int commentId) {
		this.commentId = commentId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserAvatar(String userAvatar) {
		this.userAvatar = userAvatar;
	}

	public void setUserNickname(String userNickname) {
		this.userNickname = userNickname;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setReplyUserId(int replyUserId) {
		this.replyUserId = replyUserId;
	}

	public void setReplyUserNickname(String replyUserNickname) {
		this.replyUserNickname = replyUserNickname;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setReplyOriginContent(String replyOriginContent) {
		this.replyOriginContent = replyOriginContent;
	}

	public void setReplyOriginCommentId(int replyOriginCommentId) {
		this.replyOriginCommentId = replyOriginCommentId;
	}

	public void setLiked(boolean liked) {
		this.liked = liked;
	}

	/**
	 * These getters return the fields unchanged; boolean liked is read through isLiked rather than
	 * a get-prefixed method.
	 */
	public int getCommentId() {
		return commentId;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserAvatar() {
		return userAvatar;
	}

	public String getUserNickname() {
		return userNickname;
	}

	public String getContent() {
		return content;
	}

	public int getReplyUserId() {
		return replyUserId;
	}

	public String getReplyUserNickname() {
		return replyUserNickname;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getReplyOriginContent() {
		return replyOriginContent;
	}

	public int getReplyOriginCommentId() {
		return replyOriginCommentId;
	}

	/**
	 * Reports the stored liked flag, which is false until set.
	 */
	public boolean isLiked() {
		return liked;
	}

}
