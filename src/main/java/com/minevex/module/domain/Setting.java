/*
 * Holds one settings row: a title, an integer code and content text.
 */
package com.minevex.module.domain;

public class Setting {
	public String title;
	public int code;
	public String content;

	public Setting() {
		super();
	}

	/**
	 * Assigns the three values as given.
	 */
	public Setting(String title, int code, String content) {
		super();
		this.title = title;
		this.code = code;
		this.content = content;
	}

	@Override
	public String toString() {
		// Prints the fields in the order title, content, code.
		return "Setting [title=" + title + ", content=" + content + ", code=" + code + "]";
	}

}
