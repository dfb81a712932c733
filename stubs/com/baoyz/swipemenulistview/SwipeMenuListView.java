// Stand-in for SwipeMenuListView of com.baoyz.swipemenulistview:library (not served here): the app
// uses no swipe menu, only the list, so it is a plain ListView that layouts can inflate.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * In this stub the rows open no swipe menu, unlike the library's SwipeMenuListView, whose rows
 * swipe to reveal menu items.
 */
public class SwipeMenuListView extends ListView {

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
