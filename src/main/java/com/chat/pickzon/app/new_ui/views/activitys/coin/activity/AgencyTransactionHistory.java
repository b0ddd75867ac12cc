/*
 * Hosts a tabbed history screen. onCreate first binds the TabLayout to the ViewPager, then wires
 * the back icon, and last gives the pager an AgencyHistoryPagerAdapter built on the support
 * fragment manager, whose pages the tabs mirror. The tab title, icon and colour arrays are set and
 * read only through their accessors; onCreate neither fills nor reads them.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.AgencyHistoryPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public final class AgencyTransactionHistory extends AppCompatActivity {

   public SocialFeedRepository feedsViewModel;

   /**
    * Public arrays that stay null until a caller sets them; nothing in this class fills or reads
    * them.
    */
   public String tabArray[];

   public int tabIconArray[];

   public int tabTextColor[];
   /**
    * Both views are looked up in onCreate and are null before it runs.
    */
   private TabLayout tabs;
   private ViewPager viewPager;


   public AgencyTransactionHistory() {
      super();
   }

   /**
    * Back icon taps reach this method through backClick and behave like the system back key.
    */
   private static final void handleBackClick(AgencyTransactionHistory history, View view) {
      history.onBackPressed();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_agency_transaction_history);
      this.tabs = (TabLayout)this.findViewById(R.id.tabs);
      this.viewPager = (ViewPager)this.findViewById(R.id.viewpager);
      TabLayout tabLayout = this.tabs;
      // The TabLayout is bound before the pager has an adapter; it follows the adapter being set
      // on the pager, so the tabs are built once setAdapter runs below.
      if (tabLayout != null) {
         tabLayout.setupWithViewPager(this.viewPager);
      }

      this.setFeedsViewModel(new SocialFeedRepository());
      ((ImageView)this.findViewById(R.id.backicon)).setOnClickListener(view -> backClick(this, view));
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      // Using the activity's support fragment manager ties the page fragments to this activity.
      AgencyHistoryPagerAdapter pagerAdapter = new AgencyHistoryPagerAdapter(this, fragmentManager, null);
      ViewPager pager = this.viewPager;
      // Unlike the TabLayout, a missing pager makes this throw instead of being skipped.
      Objects.requireNonNull(pager);
      pager.setAdapter(pagerAdapter);
   }

   public final void setFeedsViewModel(SocialFeedRepository feedsViewModel) {
      this.feedsViewModel = feedsViewModel;
   }

   public final void setTabArray(String[] tabArray) {
      this.tabArray = tabArray;
   }

   public final void setTabIconArray(int[] tabIconArray) {
      this.tabIconArray = tabIconArray;
   }

   public final void setTabTextColor(int[] tabTextColor) {
      this.tabTextColor = tabTextColor;
   }

   // Entry point used by the back button listener.
   public static void backClick(AgencyTransactionHistory history, View view) {
      handleBackClick(history, view);
   }

   public final SocialFeedRepository getFeedsViewModel() {
      return feedsViewModel;
   }

   public final String[] getTabArray() {
      return tabArray;
   }

   public final int[] getTabIconArray() {
      return tabIconArray;
   }

   public final int[] getTabTextColor() {
      return tabTextColor;
   }

   public final TabLayout getTabs() {
      return tabs;
   }

   public final ViewPager getViewPager() {
      return viewPager;
   }

   public final void setTabs(TabLayout tabs) {
      this.tabs = tabs;
   }

   public final void setViewPager(ViewPager viewPager) {
      this.viewPager = viewPager;
   }
}
