/*
 * Turns one View.OnClickListener class into many click handlers: each instance pairs a receiver
 * object with an integer selector, and onClick uses the selector to cast the receiver and pass it,
 * with the clicked view, to a static handler on the receiver's class. Selector 0 is handled inline
 * by launching a song-search screen from a SpotifyFragment. Both fields are final and set only in
 * the constructor, so a listener's route cannot change after it is attached to a view. A
 * mismatched receiver is only detected when the click arrives.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.chat.pickzon.app.activity.UpdatePostVideoActivity;
import com.chat.pickzon.app.new_ui.views.activitys.DiscoverClipActivity;
import com.chat.pickzon.app.new_ui.views.activitys.FeedChatActivity;
import com.chat.pickzon.app.new_ui.views.activitys.FeedChatDetailsActivity;
import com.chat.pickzon.app.new_ui.views.activitys.FeedNotificationActivity;
import com.chat.pickzon.app.new_ui.views.activitys.FeedNotificationActivityNew;
import com.chat.pickzon.app.new_ui.views.activitys.FeedSettingActivity;
import com.chat.pickzon.app.new_ui.views.activitys.FriendRequestActivity;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.CreateJobSecondPage;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.JobDetails;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.JobHomeScreen;
import com.chat.pickzon.app.new_ui.views.activitys.PostActivitesFeelingActivity;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileClipsNewActivity;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.EditSellerProfileActvity;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.activity.SellerFollowerActivity;
import com.chat.pickzon.app.new_ui.views.activitys.ShowViewLikeUserListActivity;
import com.chat.pickzon.app.new_ui.views.activitys.SignUpUserProcess;
import com.chat.pickzon.app.new_ui.views.activitys.StatusPreviewActivity;
import com.chat.pickzon.app.new_ui.views.activitys.TagFriendPostActivity;
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.AudioPlayerBottomDialog;
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.CoinsBottomDialog;
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.CoinsUpBottomDialog;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.FeedFriendsList;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.MallAllUsersChatDetail;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.DocumentReceiverViewHolder;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.fragment.FeedsChatListFragment;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.AgencyCheerCoins;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.AgencyCoinPlan;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.AgencyOrderDetail;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SearchSpotifySongsActvity;

/** Forwards a view click to the handler chosen by {@code type}. */
public final class ActivityClickRouter implements View.OnClickListener {
    /**
     * Selector read on each click. Values 0 to 28 pick a specific branch, and every other value,
     * including negatives, falls to the default branch.
     */
    public final int type;
    /**
     * Receiver whose runtime type must match the branch chosen by type, for example a
     * FeedChatActivity when type is 3. Otherwise the cast in onClick throws ClassCastException.
     */
    public final Object target;

    /**
     * Argument order is receiver first and selector second, the reverse of the field declarations.
     */
    public ActivityClickRouter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                // The cast to SpotifyFragment is what enforces the receiver type; the
                // Fragment-typed local only exposes requireContext and startActivityForResult.
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the click arrives.
                Fragment fragment = (SpotifyFragment) target;
                Intent intent = new Intent(fragment.requireContext(), SearchSpotifySongsActvity.class);
                // The extra is the string "1", not an integer, so reading it with getIntExtra
                // would return the default instead.
                intent.putExtra("fromType", "1");
                // Starting through the fragment rather than its activity delivers the result,
                // tagged with request code 298, to the fragment's own onActivityResult.
                fragment.startActivityForResult(intent, 298);
                break;
            }
            // Branches 1 to 28 differ only in receiver type and handler: each casts target and
            // forwards it with the clicked view. Callers construct listeners by number, so a new
            // route needs a new case number, and existing numbers must keep their meaning.
            case 1: UpdatePostVideoActivity.onPostTagClick((UpdatePostVideoActivity) target, view); break;
            case 2: DiscoverClipActivity.openSearchFromEdit((DiscoverClipActivity) target, view); break;
            case 3: FeedChatActivity.openUserChatList((FeedChatActivity) target, view); break;
            case 4: FeedChatDetailsActivity.onHomeClick((FeedChatDetailsActivity) target, view); break;
            case 5: FeedNotificationActivity.onSheetToggleClick((FeedNotificationActivity) target, view); break;
            case 6: FeedNotificationActivityNew.onSelectAllClick((FeedNotificationActivityNew) target, view); break;
            case 7: FeedSettingActivity.onDeleteAccountClick((FeedSettingActivity) target, view); break;
            case 8: FriendRequestActivity.onBackButtonClick((FriendRequestActivity) target, view); break;
            case 9: CreateJobSecondPage.showEducationDialog((CreateJobSecondPage) target, view); break;
            case 10: JobDetails.onBackClick((JobDetails) target, view); break;
            case 11: JobHomeScreen.onSearchClick((JobHomeScreen) target, view); break;
            case 12: PostActivitesFeelingActivity.onBackButtonClick((PostActivitesFeelingActivity) target, view); break;
            case 13: ProfileClipsNewActivity.openDiscoverIfOnline((ProfileClipsNewActivity) target, view); break;
            case 14: EditSellerProfileActvity.onProfileViewClick((EditSellerProfileActvity) target, view); break;
            case 15: SellerFollowerActivity.onBackClick((SellerFollowerActivity) target, view); break;
            case 16: ShowViewLikeUserListActivity.onBackClicked((ShowViewLikeUserListActivity) target, view); break;
            case 17: SignUpUserProcess.onSubmitClick((SignUpUserProcess) target, view); break;
            case 18: StatusPreviewActivity.onStatusViewClick((StatusPreviewActivity) target, view); break;
            case 19: TagFriendPostActivity.onBackClicked((TagFriendPostActivity) target, view); break;
            case 20: AudioPlayerBottomDialog.onStopClicked((AudioPlayerBottomDialog) target, view); break;
            case 21: CoinsBottomDialog.hideAndCloseKeyboard((CoinsBottomDialog) target, view); break;
            case 22: CoinsUpBottomDialog.onRelShowCoinsClick((CoinsUpBottomDialog) target, view); break;
            case 23: FeedFriendsList.onBackButtonClicked((FeedFriendsList) target, view); break;
            case 24: MallAllUsersChatDetail.onBackClick((MallAllUsersChatDetail) target, view); break;
            case 25: DocumentReceiverViewHolder.onDocumentClick((DocumentReceiverViewHolder) target, view); break;
            // Unlike its neighbours, this branch expects a SearchView as the receiver, not the
            // fragment whose handler it calls.
            case 26: FeedsChatListFragment.onSearchCloseClicked((SearchView) target, view); break;
            case 27: AgencyCheerCoins.openTransactionHistory((AgencyCheerCoins) target, view); break;
            case 28: AgencyCoinPlan.handleRechargeClick((AgencyCoinPlan) target, view); break;
            // Catches every value other than 0 to 28. An out-of-range type still calls
            // AgencyOrderDetail's handler and fails with ClassCastException unless target is an
            // AgencyOrderDetail.
            default: AgencyOrderDetail.onOrderViewClick((AgencyOrderDetail) target, view); break;
        }
    }
}
