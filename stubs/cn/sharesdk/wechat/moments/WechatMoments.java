// Plain stand-in of ShareSDK's WechatMoments platform class: its name, for ShareSDK.getPlatform.
package cn.sharesdk.wechat.moments;

public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
