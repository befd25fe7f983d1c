/*
 * Four public string fields that are all null until assigned; there is no constructor or logic.
 */
package com.minevex.domain;

/**
 * 这是分享的整合信息
 * 
 * */
public class ShareInfo {
	public String title;
	public String des;
	public String imgUrl;
	public String appUrl;
}
