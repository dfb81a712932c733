/*
 * Adds one switch, pagingEnabled, that turns off all touch handling by the pager.
 */
package org.elviro.rastreamentoveicular.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off; setCurrentItem (a tab tap) still changes the
 * page.
 */
public class CustomViewPager extends ViewPager {

    /**
     * Starts out enabled, so the pager behaves like a plain ViewPager until the switch is turned
     * off.
     */
    private boolean pagingEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With swiping off, the call to super is short-circuited, so the pager neither moves nor
        // consumes the touch.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }
}
