/*
 * Hosts the coin leaderboard. onCreate reads an optional leaderData parcel and links a TabLayout
 * to a ViewPager filled by LeaderPagerAdapter. The pager starts on the first page unless the
 * redirect extra is view2. callDialog opens a CoinsBottomDialog of premium key points: the first
 * time, it fetches them through getPoints and KeyPointsObserver, and after that it reuses the
 * cached CoinkeyList. UserCoinObserver and updateCoinsData rewrite the cheer and gifted coin
 * counters. Each fetch resets feedsViewModel to the activity-scoped SocialFeedRepository before it
 * subscribes.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.OutlinedExpressions;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.billing.CoinsLeaderHistoryModel;
import app.billing.PremiumkeyPointsModel;
import app.billing.UserCoinData;
import app.billing.UserCoinModel;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.CoinsBottomDialog;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.viewmode.FeedsChatViewModel;
import com.chat.pickzon.app.new_ui.views.activitys.coin.adapter.LeaderPagerAdapter;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.core.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.razorpay.PaymentResultListener;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.ArrayList;

public final class CoinLeaderBoard extends BaseActivity implements PaymentResultListener {
    public ImageView backicon;
    /**
     * Cached key points for the cheer dialog. It is null until getPoints replaces it with a new
     * empty list before its request.
     */
    private ArrayList<String> CoinkeyList;
    /**
     * The dialog most recently opened by openCheerDialog.
     */
    private CoinsBottomDialog coinsLeaderBottomDialog;
    private CoinsLeaderHistoryModel coinsLeaderHistory;
    private FeedsChatViewModel feedsChatViewModel;
    public SocialFeedRepository feedsViewModel;
    /**
     * Like the other non-null getters here, the getters for these three arrays throw until the
     * matching setter has run.
     */
    public String[] tabArray;
    public int[] tabIconArray;
    public int[] tabTextColor;
    private TabLayout tabs;
    /**
     * Set by UserCoinObserver on a successful response. Its getter throws until then.
     */
    public UserCoinData usercoinData;
    private ViewPager viewPager;

    /**
     * Handles the key points response started by getPoints. It either shows the server message or
     * fills CoinkeyList and opens the dialog.
     */
    public static final class KeyPointsObserver implements Observer<PremiumkeyPointsModel> {
        final CoinLeaderBoard activity;

        KeyPointsObserver(CoinLeaderBoard activity) {
            this.activity = activity;
        }

        @Override
        public void onChanged(PremiumkeyPointsModel s) {
            // The loader is cancelled before the null check, so it closes even when no model
            // arrives.
            LoaderUtils.cancel_dialog();
            if (s != null) {
                try {
                    // keeps the IOException handler below valid for the compiler
                    if (false) {
                        throw (IOException) null;
                    }
                    // The ternary only tests whether status is 1. Any other status, or an empty
                    // key point list, shows the message instead. For example, status 1 with 0
                    // points still shows a toast. The payload is dereferenced without a null
                    // check.
                    if ((s.getStatus() == 1 ? 1 : null) == null || s.getPayload().getLeaderboardKeyPoints().size() <= 0) {
                        Toast.makeText(this.activity, s.getMessage(), Toast.LENGTH_LONG).show();
                        return;
                    }
                    ArrayList coinkeyList = this.activity.getCoinkeyList();
                    Intrinsics.checkNotNull(coinkeyList);
                    // getPoints left this list new and empty, so it now holds the points from this
                    // response.
                    coinkeyList.addAll(s.getPayload().getLeaderboardKeyPoints());
                    this.activity.openCheerDialog(this.activity.getCoinkeyList());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Handles a user coin response. On status 1 it stores the payload and writes the cheer and
     * gifted coin counts into the two counters. Any other status only shows the message.
     */
    public static final class UserCoinObserver implements Observer<UserCoinModel> {
        final CoinLeaderBoard activity;

        UserCoinObserver(CoinLeaderBoard activity) {
            this.activity = activity;
        }

        @Override
        public void onChanged(UserCoinModel s) {
            if (s != null) {
                try {
                    // keeps the IOException handler below valid for the compiler
                    if (false) {
                        throw (IOException) null;
                    }
                    if ((s.getStatus() == 1 ? 1 : null) == null) {
                        Toast.makeText(this.activity, s.getMessage(), Toast.LENGTH_LONG).show();
                        return;
                    }
                    this.activity.setUsercoinData(s.getPayload());
                    TextView textView = (TextView) this.activity.findViewById(R.id.userCoinTxt);
                    Intrinsics.checkNotNull(textView);
                    StringBuilder stringBuilder = new StringBuilder();
                    // Appending to an empty string turns the count into text, so a count of 25
                    // shows as "25".
                    stringBuilder.append("");
                    stringBuilder.append(s.getPayload().getCheerCoins());
                    textView.setText(stringBuilder.toString());
                    TextView textView2 = (TextView) this.activity.findViewById(R.id.giftCoin);
                    Intrinsics.checkNotNull(textView2);
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("");
                    stringBuilder2.append(s.getPayload().getGiftedCoins());
                    textView2.setText(stringBuilder2.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Throws if read before setBackicon. onCreate sets it before attaching the click listener.
     */
    public final ImageView getBackicon() {
        ImageView imageView = this.backicon;
        if (imageView != null) {
            return imageView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("backicon");
        throw null;
    }

    public final void setBackicon(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<set-?>");
        this.backicon = imageView;
    }

    public final SocialFeedRepository getFeedsViewModel() {
        SocialFeedRepository socialFeedRepository = this.feedsViewModel;
        if (socialFeedRepository != null) {
            return socialFeedRepository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("feedsViewModel");
        throw null;
    }

    public final void setFeedsViewModel(SocialFeedRepository socialFeedRepository) {
        Intrinsics.checkNotNullParameter(socialFeedRepository, "<set-?>");
        this.feedsViewModel = socialFeedRepository;
    }

    public final String[] getTabArray() {
        String[] strArr = this.tabArray;
        if (strArr != null) {
            return strArr;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tabArray");
        throw null;
    }

    public final void setTabArray(String[] strArr) {
        Intrinsics.checkNotNullParameter(strArr, "<set-?>");
        this.tabArray = strArr;
    }

    public final int[] getTabIconArray() {
        int[] iArr = this.tabIconArray;
        if (iArr != null) {
            return iArr;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tabIconArray");
        throw null;
    }

    public final void setTabIconArray(int[] iArr) {
        Intrinsics.checkNotNullParameter(iArr, "<set-?>");
        this.tabIconArray = iArr;
    }

    public final int[] getTabTextColor() {
        int[] iArr = this.tabTextColor;
        if (iArr != null) {
            return iArr;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tabTextColor");
        throw null;
    }

    public final void setTabTextColor(int[] iArr) {
        Intrinsics.checkNotNullParameter(iArr, "<set-?>");
        this.tabTextColor = iArr;
    }

    public final UserCoinData getUsercoinData() {
        UserCoinData userCoinData = this.usercoinData;
        if (userCoinData != null) {
            return userCoinData;
        }
        Intrinsics.throwUninitializedPropertyAccessException("usercoinData");
        throw null;
    }

    public final void setUsercoinData(UserCoinData userCoinData) {
        Intrinsics.checkNotNullParameter(userCoinData, "<set-?>");
        this.usercoinData = userCoinData;
    }

    /**
     * Fetches the user's coin counts from the activity-scoped repository and sends the result to
     * UserCoinObserver.
     */
    private final void usercoins() {
        SocialFeedRepository viewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        setFeedsViewModel(viewModel);
        getFeedsViewModel().getusercoin().observe(this, new UserCoinObserver(this));
    }

    /**
     * A null or empty cache triggers getPoints, and the dialog opens when the response arrives.
     * Otherwise the cached list opens the dialog at once.
     */
    public final void callDialog() {
        ArrayList arrayList = this.CoinkeyList;
        if ((arrayList == null || arrayList.isEmpty()) || this.CoinkeyList.size() <= 0) {
            getPoints();
        } else {
            openCheerDialog(this.CoinkeyList);
        }
    }

    /**
     * Resets CoinkeyList before the request so that KeyPointsObserver appends to an empty list. It
     * also shows a loader that the observer cancels.
     */
    private final void getPoints() {
        this.CoinkeyList = new ArrayList();
        LoaderUtils.loadDialog(this, true, getResources().getString(R.string.please_wait_msg));
        SocialFeedRepository viewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        setFeedsViewModel(viewModel);
        getFeedsViewModel().getpremiumbenefits().observe(this, new KeyPointsObserver(this));
    }

    private static final void onCloseIconClicked(CoinLeaderBoard this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    /**
     * Static entry point for the back icon's lambda. It closes the activity with finish rather
     * than a back press.
     */
    public static void handleCloseIconClick(CoinLeaderBoard board, View view) {
        onCloseIconClicked(board, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_coins_leaderboard);
        MediaHelpers.setStatusBarTranslucent(false, this);
        // The leaderData parcel is optional. When present, it is stored in coinsLeaderHistory
        // through ApiRequestUtils.getParcable, and the log lines only record which branch ran.
        if (getIntent().getParcelableExtra("leaderData") != null) {
            CoinsLeaderHistoryModel parcable = ApiRequestUtils.INSTANCE.getParcable(this, "leaderData", CoinsLeaderHistoryModel.class);
            this.coinsLeaderHistory = parcable;
            if (parcable != null) {
                AppLogger.d("PrintDataCalll ", " Iffffff");
            }
        } else {
            AppLogger.d("PrintDataCalll ", "Elseee");
        }
        this.tabs = (TabLayout) findViewById(R.id.tabs);
        this.feedsChatViewModel = new ViewModelProvider(this).get(FeedsChatViewModel.class);
        View findViewById = findViewById(R.id.backicon);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.backicon)");
        setBackicon((ImageView) findViewById);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        TabLayout tabLayout = this.tabs;
        // The tabs view may be missing from the layout, in which case the link to the pager is
        // skipped.
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(this.viewPager);
        }
        setFeedsViewModel(new SocialFeedRepository());
        // A missing redirect extra defaults to "1". That value goes to LeaderPagerAdapter and does
        // not select the second page.
        String redirectTo = getIntent().getStringExtra("redirect");
        if (redirectTo == null) {
            redirectTo = "1";
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        LeaderPagerAdapter adapter = new LeaderPagerAdapter(this, supportFragmentManager, null, redirectTo);
        ViewPager viewPager = this.viewPager;
        Intrinsics.checkNotNull(viewPager);
        viewPager.setAdapter(adapter);
        viewPager = this.viewPager;
        Intrinsics.checkNotNull(viewPager);
        // Keeps up to two pages on each side of the current one alive, rather than the default of
        // one.
        viewPager.setOffscreenPageLimit(2);
        // Only the exact value view2 moves the pager to index 1. Any other value leaves it on
        // index 0.
        if (redirectTo.equals("view2")) {
            viewPager = this.viewPager;
            Intrinsics.checkNotNull(viewPager);
            viewPager.setCurrentItem(1);
        }
        viewPager = this.viewPager;
        Intrinsics.checkNotNull(viewPager);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        getBackicon().setOnClickListener(v -> handleCloseIconClick(this, v));
    }

    public final void setCoinsLeaderHistory(CoinsLeaderHistoryModel coinsLeaderHistoryModel) {
        this.coinsLeaderHistory = coinsLeaderHistoryModel;
    }

    public final CoinsLeaderHistoryModel getCoinsLeaderHistory() {
        return this.coinsLeaderHistory;
    }

    public final ArrayList<String> getCoinkeyList() {
        return this.CoinkeyList;
    }

    public final void setCoinkeyList(ArrayList<String> arrayList) {
        this.CoinkeyList = arrayList;
    }

    public final CoinsBottomDialog getCoinsLeaderBottomDialog() {
        return this.coinsLeaderBottomDialog;
    }

    public final void setCoinsLeaderBottomDialog(CoinsBottomDialog coinsBottomDialog) {
        this.coinsLeaderBottomDialog = coinsBottomDialog;
    }

    public final TabLayout getTabs() {
        return this.tabs;
    }

    public final void setTabs(TabLayout tabLayout) {
        this.tabs = tabLayout;
    }

    public final ViewPager getViewPager() {
        return this.viewPager;
    }

    public final void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Intrinsics.checkNotNull(intent);
        if (intent.getStringExtra("reload") != null) {
            Intrinsics.areEqual(intent.getStringExtra("reload"), "yes");
        }
    }

    /**
     * Opens ProfileActivity for the given user. Both arguments must be non-null and are passed
     * under their own names as extras.
     */
    public final void openProfile(String followed_Id, String firstname) {
        Intrinsics.checkNotNullParameter(followed_Id, "followed_Id");
        Intrinsics.checkNotNullParameter(firstname, "firstname");
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra("firstname", firstname);
        intent.putExtra("followed_Id", followed_Id);
        startActivity(intent);
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        Intrinsics.checkNotNullParameter(razorpayPaymentID, "razorpayPaymentID");
    }

    @Override
    public void onPaymentError(int code, String description) {
    }

    /**
     * When status is false, the counters stay unchanged. When it is true, both counters are
     * rewritten the same way UserCoinObserver does it, but the usercoinData field is not updated.
     */
    public final void updateCoinsData(boolean status, UserCoinData userCoinData) {
        Intrinsics.checkNotNullParameter(userCoinData, "usercoinData");
        if (status) {
            TextView textView = (TextView) findViewById(R.id.userCoinTxt);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("");
            stringBuilder.append(userCoinData.getCheerCoins());
            textView.setText(stringBuilder.toString());
            textView = (TextView) findViewById(R.id.giftCoin);
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append("");
            stringBuilder2.append(userCoinData.getGiftedCoins());
            textView.setText(stringBuilder2.toString());
        }
    }

    /**
     * The dialog gets the current pager index, so it matches the selected tab. The list must be
     * non-null, or checkNotNull throws.
     */
    public final void openCheerDialog(ArrayList<String> arrayList) {
        Intrinsics.checkNotNull(arrayList);
        ViewPager viewPager = this.viewPager;
        Intrinsics.checkNotNull(viewPager);
        this.coinsLeaderBottomDialog = new CoinsBottomDialog(arrayList, viewPager.getCurrentItem(), this);
        FragmentManager manager = getSupportFragmentManager();
        // The four animations are for enter, exit, pop-enter and pop-exit. Adding the transaction
        // to the back stack lets a back press remove the dialog.
        androidx.fragment.app.FragmentTransaction trans = OutlinedExpressions.beginTransaction(manager, manager);
        trans.setCustomAnimations(R.anim.in_from_bottom, R.anim.out_to_top, R.anim.in_from_top, R.anim.out_from_bottom);
        trans.addToBackStack(null);
        CoinsBottomDialog coinsLeaderBottomDialog = this.coinsLeaderBottomDialog;
        Intrinsics.checkNotNull(coinsLeaderBottomDialog);
        // The dialog fragment is added to the container with this id under the tag
        // CoinLeaderBoard.
        trans.add(16908290, coinsLeaderBottomDialog, "CoinLeaderBoard");
        trans.commit();
    }
}
