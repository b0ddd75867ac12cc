/*
 * Supplies the pages and titles of a two-tab pager driven by a FragmentManager. getCount and
 * getPageTitle both read LeaderTabs.TAB_TITLES, so that array's length fixes the page count and
 * its order fixes each title. getItem builds a new fragment on each call and picks it by position
 * only while responseBody is null. The redirection string is kept for callers through its getter
 * and setter.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.chat.pickzon.app.new_ui.model_class.SuggestionResponse;
import com.chat.pickzon.app.new_ui.views.activitys.coin.fragment.CoinLeaderFragment;
import com.chat.pickzon.app.new_ui.views.activitys.coin.fragment.LeaderBoardFragment;

import jobs.SavedJobsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LeaderPagerAdapter extends FragmentStatePagerAdapter
{
    private final Context context;
    private SuggestionResponse responseBody;
    private String getRedirection;

    public LeaderPagerAdapter( Context context, FragmentManager fm,
            SuggestionResponse responseBody,
            String redirection )
    {
        super( fm );
        Intrinsics.checkNotNullParameter( context, "context" );
        Intrinsics.checkNotNullParameter( fm, "fm" );
        // The null-check message uses the field name getRedirection, not the parameter name.
        Intrinsics.checkNotNullParameter( redirection, "getRedirection" );
        this.context = context;
        this.responseBody = responseBody;
        this.getRedirection = redirection;
    }

    @Override
    public Fragment getItem( int position )
    {
        // With responseBody null, position 0 gives LeaderBoardFragment and position 1 gives
        // CoinLeaderFragment; once responseBody is set, every position gives SavedJobsFragment.
        if ( responseBody == null )
        {
            switch ( position )
            {
            case 0:
                return LeaderBoardFragment.Companion.newInstance( "", "" );

            case 1:
                // This factory is called on the class itself, not through a Companion as the other
                // pages are.
                return CoinLeaderFragment.newInstance( "", "" );

            default:
                return SavedJobsFragment.Companion.newInstance( "", "" );
            }
        }

        else
        {
            return SavedJobsFragment.Companion.newInstance( "", "" );
        }
    }

    public final void setGetRedirection( String str )
    {
        // Rejects null, matching the constructor's check, so the field is never null.
        Intrinsics.checkNotNullParameter( str, "<set-?>" );
        getRedirection = str;
    }

    @Override
    public int getCount()
    {
        return LeaderTabs.TAB_TITLES.length;
    }

    public final String getGetRedirection()
    {
        return getRedirection;
    }

    @Override
    public CharSequence getPageTitle( int position )
    {

        // The position must be 0 or 1; a larger one throws ArrayIndexOutOfBoundsException.
        String title = context.getResources().getString( LeaderTabs.TAB_TITLES[position] );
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
