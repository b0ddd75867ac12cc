/*
 * A FrameLayout that measures exactly as FrameLayout does; onMeasure re-applies the size the
 * superclass just computed.
 */
package com.chat.pickzon.app.Video_Recording;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MovieWrapperView extends FrameLayout {

    public MovieWrapperView(Context context) {
        super(context);



    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Storing the values FrameLayout just measured leaves them unchanged; any custom sizing
        // would replace these two arguments.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());

    }

    public MovieWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MovieWrapperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
