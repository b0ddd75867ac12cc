/*
 * Supplies a fixed two-tab pager over job lists: position 1 shows applied jobs and every other
 * position shows saved jobs. Tab titles come from JobTabTitles using the same index. The stored
 * response can be replaced through its setter, but it never changes which fragment a position
 * yields.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Job.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.chat.pickzon.app.new_ui.model_class.SuggestionResponse;

import jobs.AppliedJobsFragment;
import jobs.SavedJobsFragment;

public final class JobPagerAdapter extends FragmentStatePagerAdapter {

    private final Context context;

    private SuggestionResponse responseBody;

    public JobPagerAdapter(Context context, FragmentManager fm, SuggestionResponse suggestionResponse) {
        super(fm);
        this.context = context;
        this.responseBody = suggestionResponse;
    }

    @Override // androidx.fragment.app.FragmentStatePagerAdapter
    public Fragment getItem(int i) {
        SuggestionResponse suggestionResponse = this.responseBody;
        if (suggestionResponse == null) {
            switch (i) {
                case 0:
                    return SavedJobsFragment.Companion.newInstance("", "");
                case 1:
                    return AppliedJobsFragment.Companion.newInstance("", "");
                default:
                    return SavedJobsFragment.Companion.newInstance("", "");
            }
        }
        // The pager calls getItem only when it needs a fragment it has not already created, so
        // building a new instance with two empty strings on each call is expected.
        return i == 1 ? AppliedJobsFragment.Companion.newInstance("", "") : SavedJobsFragment.Companion.newInstance("", "");
    }

    @Override // androidx.fragment.app.FragmentStatePagerAdapter
    public CharSequence getPageTitle(int i) {
        // The index must be 0 or 1, since TAB_TITLES has two entries; getCount returning 2 keeps
        // the pager from asking for any other index.
        return this.context.getResources().getString(JobTabTitles.TAB_TITLES[i].intValue());
    }

    @Override
    public int getCount() {
        return 2;
    }

    public final SuggestionResponse getResponseBody() {
        return this.responseBody;
    }

    public final void setResponseBody(SuggestionResponse suggestionResponse) {
        this.responseBody = suggestionResponse;
    }
}
