/*
 * Pairs a sign string with an image string. It has plain accessors and a toString that quotes both
 * values.
 */
package com.minevex.module.domain;

public class ICON {
	public String sign;
	public String img;
	public ICON() {
		super();
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public String getSign() {
		return sign;
	}
	public String getImg() {
		return img;
	}
	@Override
	public String toString() {
		return "ICON{" +
				"sign='" + sign + '\'' +
				", img='" + img + '\'' +
				'}';
	}
}
