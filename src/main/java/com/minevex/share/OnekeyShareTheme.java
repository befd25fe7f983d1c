package com.minevex.share;

/**
 * 描述：主题是指快捷分享器的总体样式风格
 */
public enum OnekeyShareTheme
{
    // 经典标准
    CLASSIC,

    // 天蓝
    SKYBLUE
}
