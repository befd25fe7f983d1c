package com.minevex.module.domain;

/**
 * The signed-in user's like and collect state of one target, with its counts.
 */
public class LikeDetail {
	public boolean liked;
	public boolean collected;
	/**
	 * Counts default to 0 when never set.
	 */
	public int likeCount;
	public int commentCount;
}
