/*
 * Plain public-field holder for one banner entry, including the name and avatar of its publisher.
 */
package com.minevex.domain;

public class Banner {
	public int resourceId;
	public String imgUrl;
	public String name;//名字
	
	public String bannerType;//类型
	public String desc;//内容
	
	//发布者用到的参数
	public String authorName;
	public String authorAvatar;
}
