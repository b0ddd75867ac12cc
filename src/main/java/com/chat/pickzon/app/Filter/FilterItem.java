package com.chat.pickzon.app.Filter;

import com.chat.pickzon.R;

/**
 * The camera filters FilterAdapter lists. With no camera filter engine in this build only the
 * plain (unfiltered) picture is offered.
 */
public enum FilterItem {
    NORMAL;

    /** Thumbnail drawable shown for a filter in the list. */
    public static int filterType2Thumb(FilterItem item) {
        return R.drawable.ic_bg_filter;
    }
}
