/*
 * Holds the string resource ids for the two pager tab titles, in page order.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import com.chat.pickzon.R;

public final class TabTitles {

    static final Integer[] TAB_TITLES = {R.string.Coins, R.string.payments};
}
