/*
 * String resource ids of the three tab titles, indexed by pager position.
 */
package com.chat.pickzon.app.new_ui.views.activitys.ui.main;

import com.chat.pickzon.R;

public final class TabTitles {
   static final Integer[] TAB_TITLES = {R.string.Suggested, R.string.Contact, R.string.request};
}
