/*
 * On each scroll callback, asks the LinearLayoutManager for the first fully visible row and
 * reports it only when it differs from the last index reported. Because lastIndex starts at -1, an
 * initial RecyclerView.NO_POSITION (-1) is not reported. Layout managers that are not
 * LinearLayoutManager are ignored.
 */
package com.chat.pickzon.app.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Reports the index of the list's first completely visible row whenever it changes while scrolling. */
public abstract class FirstVisibleItemListener extends RecyclerView.OnScrollListener {
    private int lastIndex = -1;

    public abstract void onItemIsFirstVisibleItem(int index);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            return;
        }
        int index = ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition();
        if (index != lastIndex) {
            lastIndex = index;
            onItemIsFirstVisibleItem(index);
        }
    }
}
