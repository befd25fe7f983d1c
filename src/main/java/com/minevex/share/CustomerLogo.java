package com.minevex.share;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 定制主题时自定义Logo相关类
 */
public class CustomerLogo
{
    // logo标签
    public String label;

    // 显示时的图标
    public Bitmap enableLogo;

    // 点击时的图标
    public Bitmap disableLogo;

    // 点击监听器
    public View.OnClickListener listener;
}
