package com.chat.pickzon.app.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * Keeps every row's height in its measured size, so the grid can sit inside a scrolling parent
 * without scrolling on its own.
 */
public class MyGridView extends GridView {
    // Grid that expands to its full content height when its height is wrap_content

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int heightSpec;
        // Integer.MAX_VALUE >> 2 is 536870911, which fits the 30 size bits. With AT_MOST, GridView
        // adds up the row heights until it reaches that bound.
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // The two leftmost bits in the height measure spec have
            // a special meaning, hence we can't use them to describe height.
            heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
        } else {
            // Any other height should be respected as is.
            heightSpec = heightMeasureSpec;
        }

        // Width always passes through unchanged.
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
