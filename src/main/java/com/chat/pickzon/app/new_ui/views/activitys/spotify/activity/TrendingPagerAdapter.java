/*
 * Backs a ViewPager2 with fragment instances the caller builds up front. Each page is the list
 * entry at its position, and the page count is the list's size.
 */
package com.chat.pickzon.app.new_ui.views.activitys.spotify.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * The music picker's pages: one fragment per tab, in the order given.
 */
public final class TrendingPagerAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    public TrendingPagerAdapter(FragmentActivity activity, List<Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        // Hands back the stored instance rather than building one, so position must be below
        // fragments.size().
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
