/*
 * Supplies ViewPager2 pages from a list of fragments built by the caller. The page count equals
 * the list size, and page i is the i-th fragment in the list.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class TabFragmentPagerAdapter extends FragmentStateAdapter {
    /**
     * Keeps the caller's list itself, so later changes to it show through getItemCount and
     * createFragment.
     */
    private final ArrayList<Fragment> tabFragmentList;

    public TabFragmentPagerAdapter(FragmentActivity fragmentActivity, ArrayList<Fragment> array) {
        super(fragmentActivity);
        this.tabFragmentList = array;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public Fragment createFragment(int i) {
        // Returns the stored fragment rather than building a new one; an index outside the list
        // throws IndexOutOfBoundsException.
        return this.tabFragmentList.get(i);
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public int getItemCount() {
        return this.tabFragmentList.size();
    }
}
