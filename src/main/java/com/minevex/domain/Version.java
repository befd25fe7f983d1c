package com.minevex.domain;

//{
//    "androidVersion": "android版本号",
//    "androidTitle": "android更新标题",
//    "androidContent": "android更新内容",
//    "androidForceUpdate": true => 强制更新, false => 提醒更新
//}

public class Version {
	public String androidVersion;
	public String androidTitle;
	public String androidContent;
	public boolean androidForceUpdate;
}
