/*
 * Second table of view click routes with the same layout as ActivityClickRouter: an integer
 * selector fixed at construction decides which receiver type target is cast to and which static
 * handler receives it with the clicked view. Selector 0 is handled inline by opening a Spotify
 * category listing from a SpotifyFragment, and selector 5 calls the receiver's own onClick.
 * Selector numbers here are independent of the other router, so type 3 means a trim-video click
 * here but a chat-list click there.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.chat.pickzon.app.activity.SameTagVideosActivity;
import com.chat.pickzon.app.new_ui.imagepicker.adapter.ImageAdapter;
import com.chat.pickzon.app.new_ui.videoeditor.activity.TrimVideoActivity;
import com.chat.pickzon.app.new_ui.views.activitys.AddReferalBank;
import com.chat.pickzon.app.new_ui.views.activitys.ChangePickZonId;
import com.chat.pickzon.app.new_ui.views.activitys.ChangeProfilePassword;
import com.chat.pickzon.app.new_ui.views.activitys.ChatFeedsMallNewDesign;
import com.chat.pickzon.app.new_ui.views.activitys.FriendsSuggestions;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.CreateJob;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.CreateJobSecondPage;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.PostedJobs;
import com.chat.pickzon.app.new_ui.views.activitys.ReferalRequestDemo;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.CreateSellerOfferActivity;
import com.chat.pickzon.app.new_ui.views.activitys.SignUpUserProcess;
import com.chat.pickzon.app.new_ui.views.activitys.StatusPreviewActivity;
import com.chat.pickzon.app.new_ui.views.activitys.TagFriendPostActivity;
import com.chat.pickzon.app.new_ui.views.activitys.adsboost.BooastAdsActivity;
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.CoinsBottomDialog;
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.CoinsUpBottomDialog;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.FeedsFriendsChatList;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.MallAllUsersChatDetail;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.FriendAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.ForwardedChatFriendsList;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.fragment.FeedsChatListFragment;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.fragment.UnknowChatListFragment;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.AgencyCheerCoins;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.AgencyOrderDetail;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SeeMoreSpotifyCategoryActivity;

import addmoney.AddMoneyFragment;

/** Forwards a view click to the handler chosen by {@code type}. */
public final class SecondaryClickRouter implements View.OnClickListener {
    /**
     * Values 0 to 28 choose explicit branches; any other value, negative included, lands in the
     * default branch.
     */
    public final int type;
    /**
     * Must match the branch's cast, for example a TrimVideoActivity for type 3. A mismatch throws
     * ClassCastException on click, not at construction.
     */
    public final Object target;

    /**
     * Receiver comes first and selector second, the opposite of the field order.
     */
    public SecondaryClickRouter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                Fragment fragment = (SpotifyFragment) target;
                // Uses requireActivity as the Intent context, which throws IllegalStateException
                // when the fragment is detached from its activity.
                Intent intent = new Intent(fragment.requireActivity(), SeeMoreSpotifyCategoryActivity.class);
                intent.putExtra("fromType", "1");
                // Uses the same request code 298 and fromType "1" as the song-search route in
                // ActivityClickRouter. The fragment therefore receives results from both screens
                // under one code and cannot tell them apart by code alone.
                fragment.startActivityForResult(intent, 298);
                break;
            }
            // Branches 1 to 28 differ only in cast and handler. Callers build listeners by number,
            // so renumbering a case silently reroutes existing listeners.
            case 1: SameTagVideosActivity.onBackClicked((SameTagVideosActivity) target, view); break;
            case 2: ImageAdapter.onImageClick((ImageAdapter) target, view); break;
            case 3: TrimVideoActivity.onTrimViewClick((TrimVideoActivity) target, view); break;
            case 4: AddReferalBank.onCloseClicked((AddReferalBank) target, view); break;
            // Hands the view to ChangePickZonId's own onClick(View) instead of a static helper, so
            // that method decides the action for this view.
            case 5: ((ChangePickZonId) target).onClick(view); break;
            case 6: ChangeProfilePassword.onTroubleLoginClick((ChangeProfilePassword) target, view); break;
            case 7: ChatFeedsMallNewDesign.onOpenDialogClick((ChatFeedsMallNewDesign) target, view); break;
            case 8: FriendsSuggestions.onSuggestionViewClick((FriendsSuggestions) target, view); break;
            case 9: CreateJob.onJobTypeClick((CreateJob) target, view); break;
            case 10: CreateJobSecondPage.showExperienceDialog((CreateJobSecondPage) target, view); break;
            case 11: PostedJobs.onBackIconClicked((PostedJobs) target, view); break;
            case 12: ReferalRequestDemo.onBackButtonClick((ReferalRequestDemo) target, view); break;
            case 13: CreateSellerOfferActivity.onSellerOffersClick((CreateSellerOfferActivity) target, view); break;
            case 14: SignUpUserProcess.onCoverEditClick((SignUpUserProcess) target, view); break;
            case 15: StatusPreviewActivity.onPreviewViewClick((StatusPreviewActivity) target, view); break;
            case 16: TagFriendPostActivity.onDoneClicked((TagFriendPostActivity) target, view); break;
            case 17: BooastAdsActivity.onNextButtonClick((BooastAdsActivity) target, view); break;
            case 18: AddMoneyFragment.onNextClick((AddMoneyFragment) target, view); break;
            case 19: CoinsBottomDialog.onCoinsButtonClicked((CoinsBottomDialog) target, view); break;
            case 20: CoinsUpBottomDialog.onCloseClick((CoinsUpBottomDialog) target, view); break;
            case 21: FeedsFriendsChatList.openFriendsList((FeedsFriendsChatList) target, view); break;
            case 22: MallAllUsersChatDetail.onMenuClick((MallAllUsersChatDetail) target, view); break;
            // Receiver here is a FriendAdapter.FriendViewHolder, not the adapter itself.
            case 23: FriendAdapter.triggerNameClick((FriendAdapter.FriendViewHolder) target, view); break;
            case 24: FeedsUserChatListDetail.handleCreateClickSix((FeedsUserChatListDetail) target, view); break;
            case 25: ForwardedChatFriendsList.onBackButtonClick((ForwardedChatFriendsList) target, view); break;
            case 26: FeedsChatListFragment.onSearchSubmitClicked((FeedsChatListFragment) target, view); break;
            // Receiver is a SearchView, passed to UnknowChatListFragment's static handler without
            // any fragment instance.
            case 27: UnknowChatListFragment.searchViewCloseAction((SearchView) target, view); break;
            case 28: AgencyCheerCoins.handleBackClick((AgencyCheerCoins) target, view); break;
            // Also catches every unlisted type, so a bad selector reaches AgencyOrderDetail's
            // handler and throws ClassCastException unless target is an AgencyOrderDetail.
            default: AgencyOrderDetail.onDetailViewClick((AgencyOrderDetail) target, view); break;
        }
    }
}
