/*
 * Shows a gift leaderboard: the first entry of a loaded response becomes a banner with up to three
 * top-gifter avatars, and the remaining entries fill a RecyclerView. onCreate sets the binding,
 * then init creates the view model, and only then do getInfo and getLeaderBoardData observe its
 * premium key points and leaderboard data. Each leaderboard delivery rewrites the static icon,
 * banner and threshold fields, refills both lists and redraws the views. Clicks on the avatar,
 * gifter slots and rows all go through openProfileActivity, while swipe-to-refresh re-runs the
 * leaderboard request.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.billing.PremiumkeyPointsModel;

import app.golive.binding.GoLiveLeaderboardBinding;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.activitys.ImageZoomNew;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.CoinsBottomDialog;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.LeaderboardAdapter;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.SessionManager;


import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;


import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.live.model.GifterInfo2;
import app.live.model.GoLiveLeaderBoardData;
import app.live.model.GoLiveLeaderboardResponse;


public final class GoLiveLeaderboardActivity extends BaseActivity {

    public static final LeaderboardCompanion Companion = new LeaderboardCompanion(null);
    /**
     * These three fields are static, so they outlive the activity and are shared by every instance
     * and by Companion; each non-null leaderboard response overwrites them.
     */
    private static String banner;
    private static Integer compareValue;
    private static String giftIcon;
    public GoLiveLeaderboardBinding binding;
    public SocialFeedRepository feedsViewModel;
    /**
     * Holds the dialog most recently built by openInfoDialog.
     */
    private CoinsBottomDialog getUserBottomSheetInfo;

    /**
     * Key points passed to CoinsBottomDialog when the info dialog is opened.
     */
    private final ArrayList<String> coinkeyList = new ArrayList<>();
    /**
     * Package-private so LeaderboardItemClickListener can index it; after a non-empty load it
     * holds the response entries minus the first one.
     */
    ArrayList<GoLiveLeaderBoardData> listLeaderBoard = new ArrayList<>();
    /**
     * First entry of the last non-empty response; stays null until one arrives.
     */
    private GoLiveLeaderBoardData bannerData;
    /**
     * Gifters of the banner entry; the three top-gifter click handlers read indexes 0 to 2.
     */
    private ArrayList<GifterInfo2> listTopGifters = new ArrayList<>();

    private final void getInfo() {
        // Observed with this activity as the lifecycle owner, so results are delivered to
        // handlePremiumInfoLoaded.
        this.getFeedsViewModel().getpremiumbenefits().observe(this, data -> onPremiumInfoLoaded(this, data));
    }

    private static final void handlePremiumInfoLoaded(GoLiveLeaderboardActivity this$0, PremiumkeyPointsModel data) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Cleared first so a new delivery replaces the key points instead of appending to them.
        this$0.coinkeyList.clear();
        // A null data, payload or key-point list all become an empty list, so the info dialog then
        // receives no key points.
        Collection keyPoints = (data != null && data.getPayload() != null)
                ? data.getPayload().getValentineLeaderboardKeyPoints()
                : null;
        if (keyPoints == null) keyPoints = EmptyList.INSTANCE;
        this$0.coinkeyList.addAll(keyPoints);
    }

    private final void getLeaderBoardData() {
        this.getFeedsViewModel().getValentineLeaderboardData().observe(this, response -> onLeaderboardLoaded(this, response));
    }

    private static final void handleLeaderboardLoaded(GoLiveLeaderboardActivity this$0,
            GoLiveLeaderboardResponse response) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The spinner is stopped before the null check, so even a null response ends a refresh.
        this$0.getBinding().swipeRefreshLayout.setRefreshing(false);
        if (response == null) return;
        try {
            // Never runs; keeps the IOException handler valid for the compiler.
            if (false) {
                throw (IOException) null;
            }
            // compareValue is later read by setBannerData and banner by handleBannerImageClick.
            compareValue = response.getPayload().getInfo().getValue();
            giftIcon = response.getPayload().getInfo().getIcon();
            banner = response.getPayload().getInfo().getBanner();

            Glide.with(this$0).load(giftIcon).into(this$0.getBinding().ivGift);
            Glide.with(this$0).load(giftIcon).into(this$0.getBinding().ivGift1st);
            Glide.with(this$0).load(banner).into(this$0.getBinding().ivInfoBanner);

            // Both lists are cleared so a refresh replaces the old rows and gifters rather than
            // adding to them.
            this$0.listLeaderBoard.clear();
            this$0.listTopGifters.clear();
            this$0.listLeaderBoard.addAll(response.getPayload().getData());
            // Order matters: setTopGifterData reads get(0) before remove(0) drops it, e.g. four
            // entries give one banner entry and three adapter rows.
            if (this$0.listLeaderBoard.size() > 0) {
                this$0.bannerData = this$0.listLeaderBoard.get(0);
                this$0.setTopGifterData();
                this$0.listLeaderBoard.remove(0);
                this$0.getBinding().ivUserProfile.setVisibility(View.VISIBLE);
                this$0.setBannerData();
                this$0.getBinding().rvLeaderboard.setAdapter(
                        new LeaderboardAdapter(this$0.listLeaderBoard, new LeaderboardItemClickListener(this$0)));
            } else {
                // An empty response hides the banner avatar and all three gifter slots.
                this$0.getBinding().ivUserProfile.setVisibility(View.GONE);
                this$0.getBinding().topGifter1.setVisibility(View.GONE);
                this$0.getBinding().topGifter2.setVisibility(View.GONE);
                this$0.getBinding().topGifter3.setVisibility(View.GONE);
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    private final void init() {
        this.getBinding().tvTitle.setText(this.getIntent().getStringExtra("title"));
        this.getBinding().tvTitleCard.setText(this.getIntent().getStringExtra("title"));
        this.setFeedsViewModel(new SocialFeedRepository());
        // The ViewModelProvider instance is the one kept, scoped to this activity so it survives
        // configuration changes.
        this.setFeedsViewModel((SocialFeedRepository) new ViewModelProvider(this).get(
                SocialFeedRepository.class));
    }

    private final void listeners() {
        // Each listener is given the activity and a numeric selector; its class decides which
        // static entry point it calls.
        this.getBinding().ivBack.setOnClickListener(new LeaderboardThirdClickListener(this, 0));
        this.getBinding().ivInfo.setOnClickListener(new LeaderboardClickListener(this, 1));
        // Pulling down calls onRefreshLeaderboard, which shows the spinner and requests the data
        // again.
        this.getBinding().swipeRefreshLayout
                .setOnRefreshListener(() -> onRefreshLeaderboard(this));
        this.getBinding().ivUserProfile.setOnClickListener(new LeaderboardSecondClickListener(this, 1));
        this.getBinding().ivInfoBanner.setOnClickListener(new LeaderboardThirdClickListener(this, 1));
    }

    private static final void handleBackClick(GoLiveLeaderboardActivity this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.finish();
    }

    private static final void handleInfoClick(GoLiveLeaderboardActivity this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.openInfoDialog(this$0.coinkeyList);
    }

    private static final void handleRefreshLeaderboard(GoLiveLeaderboardActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getBinding().swipeRefreshLayout.setRefreshing(true);
        // The spinner is turned off again in handleLeaderboardLoaded once a response is delivered.
        this$0.getLeaderBoardData();
    }

    private static final void handleBannerProfileClick(GoLiveLeaderboardActivity this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only opens a profile when a banner entry with a user id exists; before any load the tap
        // does nothing.
        if ((this$0.bannerData != null ? this$0.bannerData.getUserId() : null) != null) {
            String id = this$0.bannerData != null ? this$0.bannerData.getUserId() : null;
            Intrinsics.checkNotNull(id);
            this$0.openProfileActivity(id);
        }
    }

    private static final void handleBannerImageClick(GoLiveLeaderboardActivity this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent imageZoom = new Intent(this$0, ImageZoomNew.class);
        imageZoom.putExtra("from", "");
        // Uses the static banner URL from the last loaded response.
        imageZoom.putExtra("ProfilePath", banner);
        this$0.startActivity(imageZoom);
    }

    final void openProfileActivity(String id) {
        // Tapping your own entry does nothing; any other id opens ProfileActivity with it under
        // "followed_Id".
        if (!Intrinsics.areEqual(id, SessionManager.getInstance(this).getCurrentUserID())) {
            Intent intent = new Intent(this, ProfileActivity.class);
            intent.putExtra("followed_Id", id);
            this.startActivity(intent);
        }
    }

    private final void setBannerData() {
        // Called only after handleLeaderboardLoaded has assigned bannerData.
        Glide.with(this).load(this.bannerData != null ? this.bannerData.getProfilePic() : null)
                .into(this.getBinding().ivUserProfile);
        Glide.with(this).load(giftIcon).into(this.getBinding().ivGift);
        Integer celebrity = this.bannerData != null ? this.bannerData.getCelebrity() : null;
        // celebrity, totalCoins and compareValue must be non-null, or checkNotNull throws a
        // NullPointerException.
        Intrinsics.checkNotNull(celebrity);
        MediaHelpers.setUserBadgeStatus(celebrity, this.getBinding().verfiybadge);
        this.getBinding().tvName1st
                .setText(this.bannerData != null ? this.bannerData.getPickzonId() : null);
        this.getBinding().tvGiftCount1st
                .setText(String.valueOf(this.bannerData != null ? this.bannerData.getTotalCoins() : null));

        Integer totalCoins = this.bannerData != null ? this.bannerData.getTotalCoins() : null;
        Intrinsics.checkNotNull(totalCoins);
        int value = totalCoins;
        Integer threshold = compareValue;
        Intrinsics.checkNotNull(threshold);
        // Green marks reaching the threshold: with a threshold of 100, 150 or 100 coins show green
        // and 80 shows yellow.
        if (value >= threshold) {
            this.getBinding().tvGiftCount1st.setTextColor(
                    ContextCompat.getColor(this, R.color.green_golive_text));
        } else {
            this.getBinding().tvGiftCount1st.setTextColor(
                    ContextCompat.getColor(this, R.color.yellow_golive_text));
        }
    }

    private final void setTopGifterData() {
        // Reads the gifters of listLeaderBoard's first entry, which must still be the banner entry
        // at this point.
        if (this.listLeaderBoard.size() > 0) {
            this.listTopGifters
                    .addAll(this.listLeaderBoard.get(0).getGifterInfo());
            // The list size picks the visible slots, e.g. 2 shows slots 1 and 2 and hides slot 3;
            // sizes above 3 hit default and leave the slots as they were.
            switch (this.listTopGifters.size()) {
                default:
                    break;
                case 3:
                    this.getBinding().topGifter1.setVisibility(View.VISIBLE);
                    this.getBinding().topGifter2.setVisibility(View.VISIBLE);
                    this.getBinding().topGifter3.setVisibility(View.VISIBLE);
                    Glide.with(this)
                            .load(this.listTopGifters.get(0).getProfilePic())
                            .into(this.getBinding().topGifter1);
                    Glide.with(this)
                            .load(this.listTopGifters.get(1).getProfilePic())
                            .into(this.getBinding().topGifter2);
                    Glide.with(this)
                            .load(this.listTopGifters.get(2).getProfilePic())
                            .into(this.getBinding().topGifter3);
                    break;
                case 2:
                    this.getBinding().topGifter1.setVisibility(View.VISIBLE);
                    this.getBinding().topGifter2.setVisibility(View.VISIBLE);
                    this.getBinding().topGifter3.setVisibility(View.GONE);
                    Glide.with(this)
                            .load(this.listTopGifters.get(0).getProfilePic())
                            .into(this.getBinding().topGifter1);
                    Glide.with(this)
                            .load(this.listTopGifters.get(1).getProfilePic())
                            .into(this.getBinding().topGifter2);
                    break;
                case 1:
                    this.getBinding().topGifter1.setVisibility(View.VISIBLE);
                    this.getBinding().topGifter2.setVisibility(View.GONE);
                    this.getBinding().topGifter3.setVisibility(View.GONE);
                    Glide.with(this)
                            .load(this.listTopGifters.get(0).getProfilePic())
                            .into(this.getBinding().topGifter1);
                    break;
                case 0:
                    this.getBinding().topGifter1.setVisibility(View.GONE);
                    this.getBinding().topGifter2.setVisibility(View.GONE);
                    this.getBinding().topGifter3.setVisibility(View.GONE);
                    break;
            }
            // Listeners are attached whatever the size; slots set to GONE receive no clicks, so a
            // handler never indexes a gifter that isn't shown.
            this.getBinding().topGifter1.setOnClickListener(new LeaderboardClickListener(this, 0));
            this.getBinding().topGifter2
                    .setOnClickListener(v -> onTopGifter2Click(this, v));
            this.getBinding().topGifter3.setOnClickListener(new LeaderboardSecondClickListener(this, 0));
        }
    }

    private static final void handleTopGifter1Click(GoLiveLeaderboardActivity this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AppLogger.e("topGifter", this$0.listTopGifters.get(0).getUserId());
        // Slot 1 maps to gifter index 0; slots 2 and 3 use indexes 1 and 2.
        this$0.openProfileActivity(this$0.listTopGifters.get(0).getUserId());
    }

    private static final void handleTopGifter2Click(GoLiveLeaderboardActivity this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AppLogger.e("topGifter", this$0.listTopGifters.get(0).getUserId());
        this$0.openProfileActivity(this$0.listTopGifters.get(1).getUserId());
    }

    private static final void handleTopGifter3Click(GoLiveLeaderboardActivity this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        AppLogger.e("topGifter", this$0.listTopGifters.get(0).getUserId());
        this$0.openProfileActivity(this$0.listTopGifters.get(2).getUserId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before init, getInfo and listeners, since they all go through
        // getBinding.
        ViewDataBinding binding = DataBindingUtil.setContentView(this, (int) R.layout.activity_go_live_leaderboard);
        Intrinsics.checkNotNullExpressionValue(binding, "setContentView(this, R.l…vity_go_live_leaderboard)");
        this.setBinding((GoLiveLeaderboardBinding) binding);
        MediaHelpers.setStatusBarTranslucent(true, this);
        // init must run before getInfo and getLeaderBoardData, because getFeedsViewModel throws
        // until the view model is set.
        this.init();
        this.getInfo();
        this.listeners();
        this.getLeaderBoardData();
    }

    public final void openInfoDialog(ArrayList<String> keylist) {
        Intrinsics.checkNotNull(keylist);
        // A new dialog is built on each call from the key list and 0, replacing the previous
        // reference.
        this.getUserBottomSheetInfo = new CoinsBottomDialog(keylist, 0, this);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = androidx.appcompat.widget.OutlinedExpressions.beginTransaction(fragmentManager, fragmentManager);
        // Arguments are enter, exit, pop-enter and pop-exit animations.
        fragmentTransaction.setCustomAnimations(R.anim.in_from_bottom, R.anim.out_to_top, R.anim.in_from_top,
                R.anim.out_from_bottom);
        // Adding to the back stack lets Back remove the dialog.
        fragmentTransaction.addToBackStack(null);
        CoinsBottomDialog coinsBottomDialog = this.getUserBottomSheetInfo;
        Intrinsics.checkNotNull(coinsBottomDialog);
        // The dialog is placed over the whole content area under the tag "CoinLeaderBoard".
        fragmentTransaction.add(android.R.id.content, coinsBottomDialog, "CoinLeaderBoard");
        fragmentTransaction.commit();
    }

    public final GoLiveLeaderboardBinding getBinding() {
        GoLiveLeaderboardBinding bundle = this.binding;
        // Accessing binding before setBinding throws UninitializedPropertyAccessException.
        if (bundle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return bundle;
    }

    public final ArrayList<String> getCoinkeyList() {
        return coinkeyList;
    }

    public final SocialFeedRepository getFeedsViewModel() {
        SocialFeedRepository feedsViewModel = this.feedsViewModel;
        // Throws the same way until init has stored the view model.
        if (feedsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feedsViewModel");
        }
        return feedsViewModel;
    }

    public final void setBinding(GoLiveLeaderboardBinding binding) {
        // Rejects a null binding with a NullPointerException.
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    public final void setFeedsViewModel(SocialFeedRepository feedsRepository) {
        Intrinsics.checkNotNullParameter(feedsRepository, "<set-?>");
        this.feedsViewModel = feedsRepository;
    }

    // Entry points used by the listener and observer classes.
    public static void onRefreshLeaderboard(GoLiveLeaderboardActivity activity) {
        handleRefreshLeaderboard(activity);
    }

    public static void onBannerProfileClick(GoLiveLeaderboardActivity activity, View view) {
        handleBannerProfileClick(activity, view);
    }

    public static void onTopGifter2Click(GoLiveLeaderboardActivity activity, View view) {
        handleTopGifter2Click(activity, view);
    }

    public static void onInfoClick(GoLiveLeaderboardActivity activity, View view) {
        handleInfoClick(activity, view);
    }

    public static void onTopGifter3Click(GoLiveLeaderboardActivity activity, View view) {
        handleTopGifter3Click(activity, view);
    }

    public static void onBannerImageClick(GoLiveLeaderboardActivity activity, View view) {
        handleBannerImageClick(activity, view);
    }

    public static void onBackClick(GoLiveLeaderboardActivity activity, View view) {
        handleBackClick(activity, view);
    }

    public static void onLeaderboardLoaded(GoLiveLeaderboardActivity activity, GoLiveLeaderboardResponse response) {
        handleLeaderboardLoaded(activity, response);
    }

    public static void onPremiumInfoLoaded(GoLiveLeaderboardActivity activity, PremiumkeyPointsModel data) {
        handlePremiumInfoLoaded(activity, data);
    }

    public static void onTopGifter1Click(GoLiveLeaderboardActivity activity, View view) {
        handleTopGifter1Click(activity, view);
    }

    /**
     * Exposes the activity's static banner, gift icon and threshold fields for reading and writing
     * from outside.
     */
    public static final class LeaderboardCompanion {
        private LeaderboardCompanion() {}

        /**
         * Takes an unused marker and delegates to the private constructor.
         */
        public LeaderboardCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getBanner() {
            return GoLiveLeaderboardActivity.banner;
        }

        public final Integer getCompareValue() {
            return GoLiveLeaderboardActivity.compareValue;
        }

        public final String getGiftIcon() {
            return GoLiveLeaderboardActivity.giftIcon;
        }

        public final void setBanner(String value) {
            GoLiveLeaderboardActivity.banner = value;
        }

        public final void setCompareValue(Integer value) {
            GoLiveLeaderboardActivity.compareValue = value;
        }

        public final void setGiftIcon(String value) {
            GoLiveLeaderboardActivity.giftIcon = value;
        }
    }
}
