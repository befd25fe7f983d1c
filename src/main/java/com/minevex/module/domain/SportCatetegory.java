/*
 * Pairs a sport category's name with a resource id and a category id.
 */
package com.minevex.module.domain;

public class SportCatetegory {
	public String name;
	public int resid;
	public int categoryId;

	public SportCatetegory(String name, int resid, int categoryId) {
		super();
		this.name = name;
		this.resid = resid;
		this.categoryId = categoryId;
	}

}
