package com.minevex.share;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

/**
 * 此接口将取得一次分享的ShareParams属性
 * 可以根据情况对不同的平台进行分享，或是对某个或多个平台定制分享内容
 *
 */
public interface ThemeShareCallback
{
 /**
  * 获取要分享的平台参数
  * 
  * @param shareParamsMap 快捷分享器中的平台参数对应每个SNS网络
  */
 void doShare(HashMap<Platform, HashMap<String, Object>> shareParamsMap);
}
