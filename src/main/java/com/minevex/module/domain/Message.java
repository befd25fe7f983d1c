/*
 * Holds one notice for a user: who caused it, its type and date, and the resource and comments it
 * refers to.
 */
package com.minevex.module.domain;

public class Message {
	public int noticeId;
	public int userId;
	/** 是不是已经读过 */
	public boolean hasRead;
	public int sourceUserId;
	public String sourceUserNickname;
	public String sourceUserAvatar;
	/** 留言类型 */
	public String noticeType;
	public String createDate;
	/** 资源id */
	public int resourceId;
	/** 资源类型 */
	public String resourceType;
	public int commentId;
	public String originComment;
	public String replyComment;

	/**
	 * Prints every field except resourceId and resourceType.
	 */
	@Override
	public String toString() {
		return "Message{" +
				"noticeId=" + noticeId +
				", userId=" + userId +
				", hasRead=" + hasRead +
				", sourceUserId=" + sourceUserId +
				", sourceUserNickname='" + sourceUserNickname + '\'' +
				", sourceUserAvatar='" + sourceUserAvatar + '\'' +
				", noticeType='" + noticeType + '\'' +
				", createDate='" + createDate + '\'' +
				", commentId=" + commentId +
				", originComment='" + originComment + '\'' +
				", replyComment='" + replyComment + '\'' +
				'}';
	}
}
