/*
 * Mutable settings row with a no-argument constructor and an all-field constructor.
 */
package com.minevex.domain;

/**
 * 设置项对象
 * 
 * "title":标题文本,比如"关于我们","联系我们"
 * "content":下拉后显示的文本
 * "code": 访问web服务器的代号
 * **/
public class Setting {

	public String title;
	
	public int code;
	
	public String content;
	
	public Setting() {
		super();
	}
	
	/**
	 * The arguments are title, code, content, in that order, which differs from the print order in
	 * toString.
	 */
	public Setting(String title, int code, String content) {
		super();
		this.title = title;
		this.code = code;
		this.content = content;
	}

	/**
	 * Prints content before code, unlike the field and constructor order.
	 */
	@Override
	public String toString() {
		return "Setting [title=" + title + ", content=" + content + ", code=" + code + "]";
	}
	
}
