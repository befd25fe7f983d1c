package com.minevex.domain;

import java.util.HashMap;
import java.util.Map;

/**
 * moreServices starts as an empty map, so callers need no null check.
 */
public class Sport {

	public String name;//运动场名称
	public String clothes;//服装要求
	public String chargeService;//收费服务
	public String freeService;//免费服务
	public String desc1;//场馆入口地点描述
	public String desc2;//停车方式描述
	public String desc3;//取票方式描述
	public String desc4;//支付方式描述
	public Map<String,String> moreServices=new HashMap<String,String>();//更多服务
}
