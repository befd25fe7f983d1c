/*
 * Holds the WeChat payment app ID, API key and merchant number as string constants.
 */
package com.mitanor.coolplay.wxapi.utils;

/**
 * 常量
 */
public class Constants {

	public static final String APP_ID = "YOUR_WECHAT_APP_ID"; // 微信支付的APP_ID
	public static final String API_KEY = "YOUR_API_KEY"; //商户号 api秘钥
	public static final String MCH_ID = "YOUR_MCH_ID"; // 商户号

}
