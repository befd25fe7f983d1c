/*
 * Describes one sport offering with text fields and a map of extra services.
 */
package com.minevex.module.domain;

import java.util.HashMap;
import java.util.Map;

public class Sport {
	public String name;
	public String desc1;
	public String desc2;
	public String freeService;
	public String chargeService;
	/**
	 * Starts as an empty map rather than null; because the field is public, it can still be
	 * replaced, even with null.
	 */
	public Map<String, String> moreServices = new HashMap<String, String>();
	public String clothes;
	public String desc3;
	public String desc4;
	
}
