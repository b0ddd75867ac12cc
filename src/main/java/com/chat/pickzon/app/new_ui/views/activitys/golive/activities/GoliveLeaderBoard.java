/*
 * Hosts a tabbed leaderboard screen. onCreate inflates the layout, reads an optional parcelled
 * history model, links a TabLayout to a ViewPager filled by GoLiveTabsAdapter, and makes the back
 * icon finish the activity. callDialog opens a cheer dialog, reusing the cached list of key
 * strings when it is non-empty and otherwise fetching them from SocialFeedRepository, filling the
 * cache and then showing the dialog. The dialog is a fragment layered over the content view and
 * put on the back stack. The payment result callbacks have empty bodies.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.CoinsBottomDialog;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.viewmode.FeedsChatViewModel;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.GoLiveTabsAdapter;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.core.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.razorpay.PaymentResultListener;

import app.billing.CoinsLeaderHistoryModel;
import app.billing.PremiumkeyPointsModel;
import app.billing.UserCoinData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

public final class GoliveLeaderBoard extends BaseActivity implements PaymentResultListener {
   private FeedsChatViewModel feedsChatViewModel;
   /**
    * Cache of key strings for the cheer dialog. It stays null until getPoints replaces it with an
    * empty list, and the observer fills it when a valid response arrives.
    */
   private ArrayList<String> CoinkeyList;
   private CoinsBottomDialog coinsLeaderBottomDialog;
   /**
    * Set only when the launching intent carries a leaderData extra; otherwise it stays null.
    */
   private CoinsLeaderHistoryModel coinsLeaderHistory;
   private ViewPager viewPager;
   private TabLayout tabs;
   public ImageView backicon;
   /**
    * onCreate assigns a plainly constructed instance. getPoints later swaps in the
    * ViewModelProvider-scoped instance whose LiveData it observes.
    */
   public SocialFeedRepository feedsViewModel;
   public UserCoinData usercoinData;
   public int[] tabIconArray;
   public String[] tabArray;
   public int[] tabTextColor;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_live_leaderboard);
      this.getWindow().setStatusBarColor(this.getResources().getColor(R.color.black));
      // The extra is checked before being read through ApiRequestUtils.getParcable. The stored
      // result is null-checked again, but both branches only log.
      if (this.getIntent().getParcelableExtra("leaderData") != null) {
         this.coinsLeaderHistory = ApiRequestUtils.INSTANCE
               .getParcable(this, "leaderData", CoinsLeaderHistoryModel.class);
         CoinsLeaderHistoryModel history = this.coinsLeaderHistory;
         if (history != null) {
            AppLogger.d("PrintDataCalll ", " Iffffff");
         }

      } else {
         AppLogger.d("PrintDataCalll ", "Elseee");
      }

      this.tabs = this.findViewById(R.id.tabs);
      this.feedsChatViewModel = new ViewModelProvider(this).get(FeedsChatViewModel.class);
      View backView = this.findViewById(R.id.backicon);
      // The cast assumes R.id.backicon is an ImageView. getBackicon is dereferenced at the end of
      // onCreate, so that view must exist in the layout.
      this.setBackicon((ImageView) backView);
      this.viewPager = this.findViewById(R.id.viewpager);
      TabLayout tabLayout = this.tabs;
      if (tabLayout != null) {
         // The link is made before the adapter is set. setupWithViewPager follows later adapter
         // changes, so the tabs fill in once setAdapter runs.
         tabLayout.setupWithViewPager(this.viewPager);
      }

      this.setFeedsViewModel(new SocialFeedRepository());

      // The redirect extra is passed to the adapter and compared below. When absent, it defaults
      // to "1".
      String emittedPosition = this.getIntent().getStringExtra("redirect");
      if (emittedPosition == null) {
         emittedPosition = "1";
      }

      FragmentManager fragmentManager = this.getSupportFragmentManager();
      GoLiveTabsAdapter adapter = new GoLiveTabsAdapter(this, fragmentManager, null, emittedPosition);
      ViewPager pager = this.viewPager;
      pager.setAdapter(adapter);
      pager = this.viewPager;
      // Keeps two pages on each side of the current one alive, so moving between nearby tabs does
      // not recreate their fragments.
      pager.setOffscreenPageLimit(2);
      // Only the exact value "view2" opens index 1. The default "1", or any other string, leaves
      // the pager on index 0.
      if (emittedPosition.equals("view2")) {
         pager = this.viewPager;
         pager.setCurrentItem(1);
      }

      pager = this.viewPager;
      // The registered listener's three callbacks are all empty, so page changes trigger nothing
      // on this screen.
      pager.addOnPageChangeListener(new GoliveLeaderBoard.NoOpPageChangeListener());
      this.getBackicon().setOnClickListener(v -> closeFromBackIcon(this, v));
   }

   @Override
   public void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      if (intent.getStringExtra("reload") != null) {
         // The comparison result is not used.
         intent.getStringExtra("reload").equals("yes");
      }

   }

   /**
    * Both payment callbacks do nothing, so a success or an error leaves this screen unchanged.
    */
   @Override
   public void onPaymentSuccess(String razorpayPaymentID) {
   }

   @Override
   public void onPaymentError(int i, String s) {
   }

   private static final void closeFromBackIcon(GoliveLeaderBoard this$0, View it) {
      this$0.finish();
   }

   /**
    * Example: with CoinkeyList null or empty, isEmpty is true and getPoints fetches from the
    * repository. With one cached key, the dialog opens at once from the cache without a request.
    */
   public final void callDialog() {
      Collection<String> collection = this.CoinkeyList;
      boolean isEmpty = collection == null ? true : collection.isEmpty();
      if (!isEmpty && this.CoinkeyList.size() > 0) {
         this.openCheerDialog(this.CoinkeyList);
      } else {
         this.getPoints();
      }

   }

   private final void getPoints() {
      // The cache is reset to an empty list before the request, so the observer appends into a
      // fresh list; keys from an earlier fetch are discarded.
      this.CoinkeyList = new ArrayList();
      // Shows a loader dialog that the observer cancels first on every emission, even when the
      // model is null.
      LoaderUtils.loadDialog(this, true, this.getResources().getString(R.string.please_wait_msg));
      this.setFeedsViewModel(new ViewModelProvider(this).get(SocialFeedRepository.class));
      this.getFeedsViewModel().getpremiumbenefits().observe(this,
            new Observer<PremiumkeyPointsModel>() {
               @Override
               public void onChanged(PremiumkeyPointsModel model) {
                  LoaderUtils.cancel_dialog();
                  if (model != null) {
                     try {
                        // Keeps the IOException handler reachable for the compiler; never runs.
                        if (false) {
                           throw (IOException) null;
                        }
                        // The dialog opens only when status is 1 and getLeaderboardKeyPoints has
                        // entries. The keys copied into the cache come from
                        // getLiveLeaderboardKeyPoints. Any other response shows the server message
                        // in a long toast.
                        if (model.getStatus() == 1 && model.getPayload().getLeaderboardKeyPoints().size() > 0) {
                           ArrayList<String> keyList = GoliveLeaderBoard.this.getCoinkeyList();
                           keyList.addAll((Collection<? extends String>)model.getPayload().getLiveLeaderboardKeyPoints());
                           GoliveLeaderBoard.this.openCheerDialog(GoliveLeaderBoard.this.getCoinkeyList());
                        } else {
                           Toast.makeText(GoliveLeaderBoard.this, model.getMessage(), Toast.LENGTH_LONG)
                                 .show();
                        }
                     } catch (IOException e) {
                        e.printStackTrace();
                     }
                  }
               }
            });
   }

   public final void openCheerDialog(ArrayList<String> list) {
      ViewPager pager = this.viewPager;
      // The pager's current index is passed to CoinsBottomDialog along with the key list.
      int position = pager.getCurrentItem();
      this.coinsLeaderBottomDialog = new CoinsBottomDialog(list, position, this);
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      FragmentTransaction ft = fragmentManager.beginTransaction();
      // The first two animations apply when the fragment is added, and the last two when its back
      // stack entry is popped.
      ft.setCustomAnimations(R.anim.in_from_bottom, R.anim.out_to_top, R.anim.in_from_top, R.anim.out_from_bottom);
      // With a back stack entry, pressing Back pops the dialog fragment before it can finish the
      // activity.
      ft.addToBackStack(null);
      // Added into android.R.id.content, the window's root content container, so it layers over
      // the pager instead of replacing it.
      ft.add(android.R.id.content, this.coinsLeaderBottomDialog, "CoinLeaderBoard");
      ft.commit();
   }

   /**
    * Starts ProfileActivity, passing the id and first name as string extras under the keys
    * followed_Id and firstname.
    */
   public final void openProfile(String followed_Id, String firstname) {
      Intent i = new Intent(this, ProfileActivity.class);
      i.putExtra("firstname", firstname);
      i.putExtra("followed_Id", followed_Id);
      this.startActivity(i);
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

   public final void setUsercoinData(UserCoinData usercoinData) {
      this.usercoinData = usercoinData;
   }

   public final ImageView getBackicon() {
      return this.backicon;
   }

   public final ArrayList<String> getCoinkeyList() {
      return this.CoinkeyList;
   }

   public final CoinsBottomDialog getCoinsLeaderBottomDialog() {
      return this.coinsLeaderBottomDialog;
   }

   public final CoinsLeaderHistoryModel getCoinsLeaderHistory() {
      return this.coinsLeaderHistory;
   }

   public final SocialFeedRepository getFeedsViewModel() {
      return this.feedsViewModel;
   }

   public final String[] getTabArray() {
      return this.tabArray;
   }

   public final int[] getTabIconArray() {
      return this.tabIconArray;
   }

   public final int[] getTabTextColor() {
      return this.tabTextColor;
   }

   public final TabLayout getTabs() {
      return this.tabs;
   }

   public final UserCoinData getUsercoinData() {
      return this.usercoinData;
   }

   public final ViewPager getViewPager() {
      return this.viewPager;
   }

   public final void setBackicon(ImageView backicon) {
      this.backicon = backicon;
   }

   public final void setCoinkeyList(ArrayList<String> list) {
      this.CoinkeyList = list;
   }

   public final void setCoinsLeaderBottomDialog(CoinsBottomDialog coinsLeaderBottomDialog) {
      this.coinsLeaderBottomDialog = coinsLeaderBottomDialog;
   }

   public final void setCoinsLeaderHistory(CoinsLeaderHistoryModel coinsLeaderHistory) {
      this.coinsLeaderHistory = coinsLeaderHistory;
   }

   public final void setTabs(TabLayout tabs) {
      this.tabs = tabs;
   }

   public final void setViewPager(ViewPager viewPager) {
      this.viewPager = viewPager;
   }

   /**
    * Static route into the same close path the back icon uses; it finishes the given activity.
    */
   public static void closeOnClick(GoliveLeaderBoard this$0, View it) {
      closeFromBackIcon(this$0, it);
   }

   /**
    * Every callback is empty; onCreate attaches an instance as the pager's page change listener.
    */
   public static final class NoOpPageChangeListener implements ViewPager.OnPageChangeListener {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
   }
}
