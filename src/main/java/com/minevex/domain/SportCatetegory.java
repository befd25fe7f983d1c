/*
 * Category entry that pairs a display name with an icon resource id and a category id. Only the
 * all-field constructor exists, so it has no no-argument form.
 */
package com.minevex.domain;

public class SportCatetegory {

	public String name;//运动名称
	public int resid;//图标资源id
	public int categoryId;//分类id
	
	public SportCatetegory(String name, int resid, int categoryId) {
		super();
		this.name = name;
		this.resid = resid;
		this.categoryId = categoryId;
	}
}
