/*
 * Gates both touch handling and touch interception on one flag. With paging off, the pager neither
 * swipes nor takes gestures from its child views.
 */
package com.chat.pickzon.app.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be turned off (setPagingEnabled(false)); pages then change only
 * through setCurrentItem.
 */
public class Custom_ViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public Custom_ViewPager(Context context) {
        super(context);
    }

    public Custom_ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When paging is disabled the event is left unconsumed, and because && short-circuits,
        // super never sees it.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }
}
