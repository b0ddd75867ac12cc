/*
 * Supplies the three pages of the ads boost flow to a ViewPager, one fragment per step, each with
 * a fixed title.
 */
package com.chat.pickzon.app.new_ui.views.activitys.adsboost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import addmoney.AddMoneyFragment;

/**
 * Pages of the ads boost flow in BooastAdsActivity: the goal, the audience, then the budget.
 */
public class BoostHostActivity extends FragmentStatePagerAdapter {
    /**
     * The number of titles sets the page count, so adding a title adds a page.
     */
    private static final String[] TITLES = {"Goal", "Audience", "Budget"};

    public BoostHostActivity(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gets the goal fragment and position 1 the goal details. Position 2, and any
        // position past it, falls to AddMoneyFragment.
        switch (position) {
            case 0:
                return SelectGoalFragment.Companion.getInstance();
            case 1:
                return new SelectGoalDetailsFragment();
            default:
                return new AddMoneyFragment();
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The pager asks only for positions below getCount, so the index stays within the array.
        return TITLES[position];
    }
}
