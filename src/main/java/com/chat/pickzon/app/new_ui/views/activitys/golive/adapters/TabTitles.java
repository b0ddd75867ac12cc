/*
 * The string resource ids for the two pager tab titles, in page order.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.adapters;

import com.chat.pickzon.R;

public final class TabTitles {
    static final Integer[] TAB_TITLES = {Integer.valueOf(R.string.lastmonth), Integer.valueOf(R.string.thismonth)};
}
