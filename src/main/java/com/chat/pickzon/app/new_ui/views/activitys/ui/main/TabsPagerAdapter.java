/*
 * Supplies the three pages and titles of a tab pager. When a SuggestionResponse is held, positions
 * 0, 1 and 2 get distinct fragment types; without one, every position gets
 * SuggestedFriendsFragment2.
 */
package com.chat.pickzon.app.new_ui.views.activitys.ui.main;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.chat.pickzon.app.new_ui.model_class.SuggestionResponse;

import kotlin.jvm.internal.Intrinsics;

public final class TabsPagerAdapter extends FragmentStatePagerAdapter {
   private final Context context;
   /**
    * Replacing it affects only fragments created afterwards; pages already built or restored from
    * saved state are not rebuilt.
    */
   private SuggestionResponse responseBody;

   public final SuggestionResponse getResponseBody() {
      return this.responseBody;
   }

   public final void setResponseBody(SuggestionResponse responseBody) {
      this.responseBody = responseBody;
   }

   public TabsPagerAdapter(Context context, FragmentManager fm, SuggestionResponse responseBody) {
      super(fm);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(fm, "fm");
      this.context = context;
      this.responseBody = responseBody;
   }

   @Override
   public Fragment getItem(int position) {
      // Example: position 1 with a body yields SuggestedFriendsFragment.newInstance(1, null,
      // true).
      if (this.responseBody != null) {
         Fragment fragment;
         if (position != 0) {
            if (position != 1) {
               if (position != 2) {
                  fragment = SuggestedFriendsFragment2.Companion.newInstance(0, null, false, 1);
               } else {
                  fragment = FriendRequestFragment.Companion.newInstance(2, null, true);
               }
            } else {
               fragment = SuggestedFriendsFragment.Companion.newInstance(1, null, true);
            }
         } else {
            fragment = SuggestedFriendsFragment2.Companion.newInstance(0, null, true, 1);
         }

         return fragment;
      } else {
         // Without a body the fragment gets a 1-based index: position 0 becomes 1.
         return SuggestedFriendsFragment2.Companion.newInstance(position + 1);
      }
   }

   @Override
   public int getCount() {
      // Must match the length of TabTitles.TAB_TITLES, since getPageTitle indexes it directly.
      return 3;
   }

   @Override
   public CharSequence getPageTitle(int position) {
      // A position outside 0..2 would throw ArrayIndexOutOfBoundsException.
      String title = this.context.getResources().getString(TabTitles.TAB_TITLES[position].intValue());
      return title;
   }
}
