/*
 * Top-of-page media card for a venue, either an image or a video as isVideo says, with a source
 * name and an icon.
 */
package com.minevex.domain;

public class VenueTop {

	//"title":"标题",
    //"coverImageUrl":"图片首张",
    //"iconImageUrl":"图标",
    //"srcName":"来源名称",
    //"desc":"图片介绍",
    //"isVideo":true,
	public String title;
	public String coverImageUrl;
	public String iconImageUrl;
	public String srcName;
	public String desc;
	/**
	 * A primitive, so it is false until set.
	 */
	public boolean isVideo;
	public VenueTop() {
		super();
	}
	/**
	 * Copies all six arguments in the order title, cover, icon, source, description, video flag.
	 */
	public VenueTop(String title, String coverImageUrl, String iconImageUrl, String srcName, String desc, boolean isVideo) {
		super();
		this.title = title;
		this.coverImageUrl = coverImageUrl;
		this.iconImageUrl = iconImageUrl;
		this.srcName = srcName;
		this.desc = desc;
		this.isVideo = isVideo;
	}
	/**
	 * Prints all six fields, nulls included, for logging.
	 */
	@Override
	public String toString() {
		return "VenueTop [title=" + title + ", coverImageUrl=" + coverImageUrl + ", iconImageUrl=" + iconImageUrl + ", srcName=" + srcName
				+ ", desc=" + desc + ", isVideo=" + isVideo + "]";
	}
	
}
