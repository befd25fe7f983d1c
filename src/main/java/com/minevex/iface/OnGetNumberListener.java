/*
 * Callback receiving a text result, passed in as the phone string.
 */
package com.minevex.iface;

public interface OnGetNumberListener {

	public void OnTextContentResult(String phone);
}
