/*
 * A ViewPager that ignores swipes until setPagingEnabled(true) is called, and that sizes its
 * height to its first child.
 */
package com.chat.pickzon.app.new_ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.jetbrains.annotations.NotNull;

public final class NoSwipePager extends ViewPager {
    /**
     * Defaults to false, so swipes are ignored until paging is enabled.
     */
    private boolean pagingEnabled;

    public NoSwipePager(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(@NotNull MotionEvent event) {
        // Returning false lets children keep receiving the touch stream.
        return this.pagingEnabled ? super.onInterceptTouchEvent(event) : false;
    }

    @Override
    public boolean onTouchEvent(@NotNull MotionEvent event) {
        return this.pagingEnabled ? super.onTouchEvent(event) : false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Measures the first child with the parent's specs, then measures again using that child's
        // height as an exact height. Without a child, getChildAt gives null, the exception is
        // caught, and the first measurement stands.
        try {
            View childAt = this.getChildAt(0);
            childAt.measure(widthMeasureSpec, heightMeasureSpec);

            int h = childAt.getMeasuredHeight();

            heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final boolean getPagingEnabled() {
        return this.pagingEnabled;
    }

    public final void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

}
