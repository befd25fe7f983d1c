/*
 * Bundles a venue's video list, the venue's details and a video count.
 */
package com.minevex.module.domain;

import java.util.List;

public class BoutiqueVideo {
	public List<VideoDetail> videolist;
	/** 精选场馆信息 */
	public TopShopInfo venue;
	public int videoCount;

}
