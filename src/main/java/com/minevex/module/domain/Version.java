package com.minevex.module.domain;

/**
 * 版本实体
 */
public class Version {
    //android客户端版本号
    public String androidVersion;

    //android客户端更新内容
    public String androidContent;
    
    //android 强制更新
    public boolean androidForceUpdate; 
    
    //更新标题
    public String androidTitle;
}
