// Plain stand-in of ShareSDK's SinaWeibo platform class: its name, for ShareSDK.getPlatform.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
