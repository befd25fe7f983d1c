/*
 * Full record of one video. category stays a raw Gson JsonObject instead of a typed class, and
 * duration is a plain int with no unit fixed here.
 */
package com.minevex.domain;

import com.google.gson.JsonObject;

/**
 * 视频单个详情类
 **/
public class VideoDetail {

	public int id;
	public int[] recommendShopIds;
	public String videoUrl;//视频链接
	public String coverImgUrl;//封面图
	public String listImage;//列表页用的图
	public JsonObject category;
	public String descrp;//描述
	public String name;//名称
	public String authorAvatar;
	public String authorName;
	public boolean published;
	public int duration;//视频时长
}
