/*
 * Supplies the pages and titles of a two-tab pager driven by a FragmentManager. getCount and
 * getPageTitle both read AgencyHistoryTabs.TAB_TITLES, so that array's length fixes the page count
 * and its order fixes each title. getItem builds a new fragment on each call and picks it by
 * position only while responseBody is null.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.chat.pickzon.app.new_ui.model_class.SuggestionResponse;
import com.chat.pickzon.app.new_ui.views.activitys.coin.fragment.PurchaseCoinFragment;
import com.chat.pickzon.app.new_ui.views.activitys.coin.fragment.PurchaseHistoryFragment;

import jobs.SavedJobsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AgencyHistoryPagerAdapter extends FragmentStatePagerAdapter
{
    private final Context context;
    private SuggestionResponse responseBody;

    public AgencyHistoryPagerAdapter( Context context, FragmentManager fm,
            SuggestionResponse responseBody )
    {
        super( fm );
        // These Kotlin checks throw at once if context or fm is null; responseBody may be null.
        Intrinsics.checkNotNullParameter( context, "context" );
        Intrinsics.checkNotNullParameter( fm, "fm" );
        this.context = context;
        this.responseBody = responseBody;
    }

    @Override
    public Fragment getItem( int position )
    {
        // With responseBody null, position 0 gives PurchaseHistoryFragment and position 1 gives
        // PurchaseCoinFragment; once responseBody is set, every position gives SavedJobsFragment.
        if ( responseBody == null )
        {
            switch ( position )
            {
            case 0:
                return PurchaseHistoryFragment.Companion.newInstance( "", "" );

            case 1:
                return PurchaseCoinFragment.Companion.newInstance( "", "" );

            default:
                return SavedJobsFragment.Companion.newInstance( "", "" );
            }
        }

        else
        {
            return SavedJobsFragment.Companion.newInstance( "", "" );
        }
    }

    @Override
    public int getCount()
    {
        return AgencyHistoryTabs.TAB_TITLES.length;
    }

    @Override
    public CharSequence getPageTitle( int position )
    {

        // The position must be 0 or 1; a larger one throws ArrayIndexOutOfBoundsException.
        String title = context.getResources().getString( AgencyHistoryTabs.TAB_TITLES[position] );
        return title;
    }

    public final SuggestionResponse getResponseBody()
    {
        return responseBody;
    }

    public final void setResponseBody( SuggestionResponse suggestionResponse )
    {
        // getItem reads this field on each call, so a new value only affects fragments built
        // afterwards.
        responseBody = suggestionResponse;
    }
}
