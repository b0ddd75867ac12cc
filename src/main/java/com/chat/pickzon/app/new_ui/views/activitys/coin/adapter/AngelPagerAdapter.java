/*
 * Supplies the pages and titles of a two-tab pager driven by a FragmentManager, passing a user id
 * on to the pages it builds. getCount and getPageTitle both read AngelTabs.TAB_TITLES, so that
 * array's length fixes the page count. getItem builds a new fragment on each call and picks it by
 * position only while responseBody is null. userId and responseBody can be replaced at any time
 * through their setters.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.chat.pickzon.app.new_ui.model_class.SuggestionResponse;
import com.chat.pickzon.app.new_ui.views.activitys.coin.fragment.AngelHistoryFragment;
import com.chat.pickzon.app.new_ui.views.activitys.coin.fragment.CurrentAngelFragment;

import jobs.SavedJobsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AngelPagerAdapter extends FragmentStatePagerAdapter
{
    private final Context context;
    private SuggestionResponse responseBody;
    private String userId;

    public AngelPagerAdapter( Context context, FragmentManager fm,
            SuggestionResponse responseBody,
            String userId )
    {
        super( fm );
        // Only context and fm are checked here; responseBody and userId may be null.
        Intrinsics.checkNotNullParameter( context, "context" );
        Intrinsics.checkNotNullParameter( fm, "fm" );
        this.context = context;
        this.responseBody = responseBody;
        this.userId = userId;
    }

    @Override
    public Fragment getItem( int position )
    {
        // With responseBody null, position 0 gives CurrentAngelFragment and position 1 gives
        // AngelHistoryFragment, each built with userId; otherwise every position gives
        // SavedJobsFragment.
        if ( responseBody == null )
        {
            switch ( position )
            {
            case 0:
                // Throws if userId is null, so a null userId only fails when page 0 or 1 is built
                // while responseBody is null.
                Intrinsics.checkNotNull( userId );
                return CurrentAngelFragment.Companion.newInstance( userId, "" );

            case 1:
                Intrinsics.checkNotNull( userId );
                return AngelHistoryFragment.Companion.newInstance( userId, "" );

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
        return AngelTabs.TAB_TITLES.length;
    }

    @Override
    public CharSequence getPageTitle( int position )
    {
        // The position must be 0 or 1; a larger one throws ArrayIndexOutOfBoundsException.
        return context.getResources().getString( AngelTabs.TAB_TITLES[position] );
    }

    public final SuggestionResponse getResponseBody()
    {
        return responseBody;
    }

    public final String getUserId()
    {
        return userId;
    }

    public final void setResponseBody( SuggestionResponse suggestionResponse )
    {
        responseBody = suggestionResponse;
    }

    public final void setUserId( String str )
    {
        // Accepts null; the value is checked only later, in getItem.
        userId = str;
    }
}
