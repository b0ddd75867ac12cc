/*
 * A FragmentPagerAdapter with two pages, titled from TabTitles. When responseBody is null, page 0
 * is LastMonthLeaderFragment and page 1 is LiveLastMonthFragment. When responseBody is set, every
 * page is a SavedJobsFragment. The redirection string is stored and exposed through its accessor
 * pair, and its setter rejects null.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.chat.pickzon.app.new_ui.model_class.SuggestionResponse;
import com.chat.pickzon.app.new_ui.views.activitys.golive.fragments.LastMonthLeaderFragment;
import com.chat.pickzon.app.new_ui.views.activitys.golive.fragments.LiveLastMonthFragment;

import jobs.SavedJobsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class GoLiveTabsAdapter extends FragmentPagerAdapter {
    private final Context context;
    private String getRedirection;
    /**
     * Nullable. Its presence alone decides which fragments getItem builds.
     */
    private SuggestionResponse responseBody;

    public SuggestionResponse getResponseBody() {
        return this.responseBody;
    }

    public void setResponseBody(SuggestionResponse suggestionResponse) {
        this.responseBody = suggestionResponse;
    }

    public String getGetRedirection() {
        return this.getRedirection;
    }

    public void setGetRedirection(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.getRedirection = str;
    }

    /**
     * responseBody may be null. The context, the fragment manager and the redirection string are
     * checked for null.
     */
    public GoLiveTabsAdapter(Context context, FragmentManager fragmentManager, SuggestionResponse responseBody, String str) {
        super(fragmentManager);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        Intrinsics.checkNotNullParameter(str, "getRedirection");
        this.context = context;
        this.responseBody = responseBody;
        this.getRedirection = str;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        // Index 0 gives R.string.lastmonth and index 1 gives R.string.thismonth. getCount
        // returning 2 keeps the index inside the array.
        return this.context.getResources().getString(TabTitles.TAB_TITLES[i].intValue());
    }

    @Override
    public Fragment getItem(int i) {
        SuggestionResponse suggestionResponse = this.responseBody;
        if (suggestionResponse == null) {
            // With no response, i = 0 gives LastMonthLeaderFragment, i = 1 gives
            // LiveLastMonthFragment and any other index gives SavedJobsFragment. All of them are
            // created with two empty string arguments.
            return i != 0 ? i != 1 ? SavedJobsFragment.Companion.newInstance("", "") : LiveLastMonthFragment.Companion.newInstance("", "") : LastMonthLeaderFragment.newInstance("", "");
        }
        return SavedJobsFragment.Companion.newInstance("", "");
    }

    @Override
    public int getCount() {
        // Fixed at two, matching the two entries in TabTitles.TAB_TITLES.
        return 2;
    }
}
