package com.minevex.module.domain;

/**
 * Sport category: its name and the id that venue lists are filtered by.
 */
public class Category {
	/**
	 * Both fields are public and mutable; nothing checks them.
	 */
	public String name;
	public int id;

	public Category(String name, int id) {
		this.name = name;
		this.id = id;
	}
}
