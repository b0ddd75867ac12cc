/*
 * A ViewPager that can ignore the user's swipes while its page can still be changed from code.
 */
package com.chat.pickzon.app.new_ui.views.activitys.adsboost;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be turned off (setSwipeable(false)); pages then change only from
 * code (BooastAdsActivity, DiscoverActivity).
 */
public class LockableViewPager extends ViewPager {
    /**
     * Swiping stays allowed until setSwipeable(false) is called.
     */
    private boolean swipeable = true;

    public LockableViewPager(Context context) {
        super(context);
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When locked, the pager never intercepts a drag, so touches pass on to the page's own
        // views.
        return swipeable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When locked, it also refuses touches sent to it, so a drag cannot turn the page;
        // setCurrentItem is unaffected.
        return swipeable && super.onTouchEvent(event);
    }
}
