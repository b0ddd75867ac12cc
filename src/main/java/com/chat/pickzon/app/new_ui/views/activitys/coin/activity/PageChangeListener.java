/*
 * Implements ViewPager.OnPageChangeListener with an empty body in every callback. Registering it,
 * as CoinLeaderBoard does, leaves paging behaviour unchanged.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.activity;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageSelected(int position) {
    }

    public PageChangeListener() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
