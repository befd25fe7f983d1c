/*
 * Overrides the platform scroll callback so every scroll position change also reaches a single
 * registered ScrollViewListener along with this view, for example to fade a toolbar as the content
 * moves.
 */
package com.minevex.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.minevex.iface.ScrollViewListener;

/**
 * A ScrollView that reports each change of its scroll position to one ScrollViewListener.
 */
public class MinevexScrollView extends ScrollView {

    /**
     * Only one listener is kept; setting another replaces it, and null turns reporting off.
     */
    private ScrollViewListener scrollViewListener;

    public MinevexScrollView(Context context) {
        super(context);
    }

    public MinevexScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MinevexScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The ScrollView's own handling runs before the listener hears of the change.
        super.onScrollChanged(x, y, oldX, oldY);
        // No listener, no report; scrolling itself is unaffected.
        if (scrollViewListener != null) {
            // Passes the new and old offsets unchanged, so the listener can get the direction from
            // y - oldY.
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
