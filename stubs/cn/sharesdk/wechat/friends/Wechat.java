// Plain stand-in of ShareSDK's Wechat platform class: its name, for ShareSDK.getPlatform.
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
