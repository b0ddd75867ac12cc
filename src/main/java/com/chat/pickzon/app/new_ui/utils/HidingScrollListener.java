package com.chat.pickzon.app.new_ui.utils;

import androidx.recyclerview.widget.RecyclerView;

/** Hears a list scroll: onHide once it has scrolled down past the threshold, onShow once it scrolls back up past it. */
public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {
    private final int threshold;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    public HidingScrollListener(int threshold) {
        this.threshold = threshold;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (scrolledDistance > threshold && controlsVisible) {
            onHide();
            controlsVisible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance < -threshold && !controlsVisible) {
            onShow();
            controlsVisible = true;
            scrolledDistance = 0;
        }
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }
    }

    /** The next hide or show needs a full threshold of scrolling again. */
    public void resetScrollDistance() {
        scrolledDistance = 0;
    }

    public abstract void onHide();

    public abstract void onShow();
}
