/*
 * String resource ids for the titles of AngelPagerAdapter's pages, in page order.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.adapter;

import com.chat.pickzon.R;

public final class AngelTabs
{
    static final Integer[] TAB_TITLES =
    { R.string.current, R.string.history };
}
