/*
 * Supplies two fixed fragment pages through FragmentPagerAdapter: page 0 is a new
 * ReferralCoinsFragment and page 1 a new CashReferalFragment. Their titles come from the string
 * resources in TabTitles. The SuggestionResponse given at construction is only stored and exposed
 * through a getter and setter.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import com.chat.pickzon.app.new_ui.views.fragment.CashReferalFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ReferralCoinsFragment;

public final class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private final android.content.Context context;
   private com.chat.pickzon.app.new_ui.model_class.SuggestionResponse responseBody;

    public TabPagerAdapter(android.content.Context context, androidx.fragment.app.FragmentManager fm, com.chat.pickzon.app.new_ui.model_class.SuggestionResponse responseBody) {
        super(fm);
        this.context = context;
        this.responseBody = responseBody;
    }
    @Override
    public androidx.fragment.app.Fragment getItem(int i) {
      if (i == 0) {
        return   new ReferralCoinsFragment();
      } else if (i == 1) {
          return   new CashReferalFragment();
      }
      // Any index other than 0 or 1 falls back to a new ReferralCoinsFragment.
      return  new ReferralCoinsFragment();
    }
    @Override
    public int getCount() {
        return 2;
    }
    @Override
    public CharSequence getPageTitle(int i) {
        // Indexes TAB_TITLES directly, so the index must be 0 or 1 to stay inside the two-entry
        // array.
        return context.getResources().getString(TabTitles.TAB_TITLES[i]);
    }
    public final com.chat.pickzon.app.new_ui.model_class.SuggestionResponse getResponseBody() {
        return responseBody;
    }

    public final void setResponseBody(com.chat.pickzon.app.new_ui.model_class.SuggestionResponse responseBody) {
        this.responseBody = responseBody;
    }

}
