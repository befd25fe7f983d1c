/*
 * Groups a list of album items under a name, a category and a type.
 */
package com.minevex.module.domain;

import java.util.List;

public class Album {
	public String name;
	public String category;
	public String type;
	public List<AlbumItem> items;

	/**
	 * Prints all four fields, with the item list shown through its own toString.
	 */
	@Override
	public String toString() {
		return "Album{" +
				"name='" + name + '\'' +
				", category='" + category + '\'' +
				", type='" + type + '\'' +
				", items=" + items +
				'}';
	}
}
