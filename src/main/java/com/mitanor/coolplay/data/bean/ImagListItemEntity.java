/*
 * Serializable image entry of an article's imgList, with public string fields.
 */
package com.mitanor.coolplay.data.bean;

import java.io.Serializable;

public class ImagListItemEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public String pixel;
	public String refto;
	public String url;
	public String alt;
}
