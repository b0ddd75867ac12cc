/*
 * Supplies ViewPager2 pages from a fragment list built by the caller. The page count is the list
 * size, and each position returns the fragment already stored at that index.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class TabFragmentStateAdapter extends FragmentStateAdapter {
    /**
     * Only the reference is stored, so later changes to the caller's list change what the adapter
     * returns.
     */
    private final ArrayList<Fragment> tabFragmentList;

    public TabFragmentStateAdapter(FragmentActivity fragmentActivity, ArrayList<Fragment> tabFragmentList) {
        super(fragmentActivity);
        this.tabFragmentList = tabFragmentList;
    }

    @Override
    public Fragment createFragment(int position) {
        ArrayList<Fragment> fragments = this.tabFragmentList;
        // A position outside 0 to size minus 1 throws IndexOutOfBoundsException.
        Fragment fragment = fragments.get(position);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return this.tabFragmentList.size();
    }
}
