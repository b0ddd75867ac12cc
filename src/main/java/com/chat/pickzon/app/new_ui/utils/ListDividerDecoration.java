/*
 * A RecyclerView decoration that draws the given drawable as a divider between visible children.
 * It draws over the item content and spans the list's width inside its horizontal padding.
 */
package com.chat.pickzon.app.new_ui.utils;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    public ListDividerDecoration(Drawable mDivider) {

        this.mDivider = mDivider;
    }


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        // Draws a divider below every child except the last one
        final int childCount = parent.getChildCount();
        // With 3 children the loop runs for indexes 0 and 1; with 0 or 1 children it does not run.
        for (int i = 0; i <= childCount - 2; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
