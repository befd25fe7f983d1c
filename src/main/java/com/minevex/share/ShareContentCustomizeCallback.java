package com.minevex.share;

import cn.sharesdk.framework.Platform;

/**
 * 此接口用于定制分享内容
 * 
 * 在分享之前回查看此协议的实现，以获得一次分享的ShareParams属性；
 * 也就是说，它会根据需要完成的分享内容对ShareParams的内容操作。
 *
 */
public interface ShareContentCustomizeCallback
{
    /**
     * 进行分享内容编辑工作
     * 
     * @param platform 平台
     * @param paramsToShare 要分享的平台内容
     */
    public void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
