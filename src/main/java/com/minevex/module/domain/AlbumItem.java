/*
 * Holds one album entry's id, label, view count, update date, course name, cover, description and
 * type.
 */
package com.minevex.module.domain;

public class AlbumItem {
	public int id;
	public String label;
	public String viewTimes;
	public String updateDate;
	public String courseName;
	public String coverImg;
	public String desc;
	public String type;
}
