/*
 * ExpandableListView that measures itself at the full height of its content instead of a scrolling
 * window, then stores that height in its own layout params.
 */
package com.chat.pickzon.app.new_ui.views.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

public class CustomExpendableListView extends ExpandableListView {

    public CustomExpendableListView(Context context) {
        super(context);
    }

    public CustomExpendableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomExpendableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with the largest possible height so every group and child is laid out.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is 536870911, which fits the 30-bit size part of a MeasureSpec
        // whose top two bits hold the mode. AT_MOST lets the list take only the height its rows
        // need.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Later layout passes then request the full content height from the parent; the view must
        // already have layout params, or this line throws.
        params.height = getMeasuredHeight();
    }
}
