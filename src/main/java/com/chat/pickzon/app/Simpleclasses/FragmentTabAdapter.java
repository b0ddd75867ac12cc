/*
 * Pager adapter backed by two parallel lists: index i holds both the fragment and its tab title.
 * Fragments must be added with addFrag before the pager asks for them, since the page count is the
 * list size.
 */
package com.chat.pickzon.app.Simpleclasses;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Pager adapter over the fragments added with addFrag, each with its tab title. */
public class FragmentTabAdapter extends FragmentPagerAdapter {
    /**
     * Parallel to mFragmentList; addFrag is the only writer and adds to both, so their sizes stay
     * equal.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public FragmentTabAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFrag(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Same index as getItem, so a title always matches its fragment.
        return mFragmentTitleList.get(position);
    }
}
