package com.minevex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The venue list of the boutique tab: a plain ListView under the app's own name, so layouts can
 * name it.
 */
public class MyListView extends ListView {

    /**
     * Both constructors pass straight through; inflating from a layout uses the two-argument one.
     */
    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
