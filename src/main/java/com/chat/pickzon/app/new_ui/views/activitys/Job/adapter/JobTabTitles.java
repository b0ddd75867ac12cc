/*
 * String resource ids for the two job tab titles, Saved then Applied.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Job.adapter;

import com.chat.pickzon.R;

public final class JobTabTitles {

    static final Integer[] TAB_TITLES = {Integer.valueOf(R.string.Saved), Integer.valueOf(R.string.Applied)};
}
