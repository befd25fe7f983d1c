/*
 * Callback taking a MinevexScrollView with its new and previous x, y scroll offsets.
 */
package com.minevex.iface;

import com.minevex.view.widget.MinevexScrollView;

public interface ScrollViewListener {

	public void onScrollChanged(MinevexScrollView scrollView, int x, int y, int oldX, int oldY);
}
