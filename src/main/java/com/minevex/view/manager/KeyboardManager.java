/*
 * Static helpers that hide or force-show the soft keyboard for a given view through the input
 * method service.
 */
package com.minevex.view.manager;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘控制类
 */
public class KeyboardManager {
	public static void hideKeyboard(Context context,View token){
		InputMethodManager imm = (InputMethodManager)context.getSystemService(
	            Context.INPUT_METHOD_SERVICE);
		// Uses the view's window token, so the view must be attached to a window.
		imm.hideSoftInputFromWindow(token.getWindowToken(), 0);
	}
	
	public static void showKeyboard(Context context,View token){
		InputMethodManager imm1 = (InputMethodManager)context.getSystemService(
	            Context.INPUT_METHOD_SERVICE);
		imm1.showSoftInput(token, InputMethodManager.SHOW_FORCED);
	}
}
