/*
 * Shares one click-listener class across thirty screens and dialogs. The constructor stores a
 * target object and an id; each click casts the target to the class that id names and calls that
 * class's static onViewClick with the target and the clicked view. Because the target is typed as
 * Object, the compiler cannot check the pairing, and a mismatch throws ClassCastException at click
 * time. Ids 0 to 28 are listed, and every other value goes to AgencyOrderDetail.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.CreateJobDetailsAcitvity;
import com.chat.pickzon.app.new_ui.views.activitys.Job.activity.CreateJobSecondPage;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.CreateSellerOfferActivity;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.fragment.SellerOfferFragment;
import com.chat.pickzon.app.new_ui.views.activitys.adsboost.BooastAdsActivity;
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.CoinsBottomDialog;
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.CoinsUpBottomDialog;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.FeedsFriendsChatList;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.ForwardedChatFriendsList;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.fragment.FeedsChatListFragment;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.fragment.UnknowChatListFragment;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.AddCoinsBankAccount;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.AgencyCheerCoins;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.AgencyOrderDetail;

public final class MultiScreenClickListener implements View.OnClickListener {
    public final int classId;
    /**
     * Held as Object so that activities, fragments and bottom dialogs can all be stored here; only
     * the cast in the matching case restores its type.
     */
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Worked case: new MultiScreenClickListener(fragment, 25) with a FeedsChatListFragment
        // casts it and calls FeedsChatListFragment.onViewClick, while passing 25 with an
        // AgencyCheerCoins instance fails at the cast on the first click, not at construction.
        switch (this.classId) {
            // Unlike every other case, id 0 calls an instance method on the target, so
            // ChangePickZonId itself supplies onClick rather than a static handler.
            case 0:
                ((ChangePickZonId) this.target).onClick(view);
                return;
            case 1:
                ChangeProfilePassword.onViewClick((ChangeProfilePassword) this.target, view);
                return;
            case 2:
                ChatFeedsMallNewDesign.onViewClick((ChatFeedsMallNewDesign) this.target, view);
                return;
            case 3:
                FeedChatActivity.onViewClick((FeedChatActivity) this.target, view);
                return;
            case 4:
                FeedChatDetailsActivity.onViewClick((FeedChatDetailsActivity) this.target, view);
                return;
            case 5:
                FeedNotificationActivity.onViewClick((FeedNotificationActivity) this.target, view);
                return;
            case 6:
                FeedsUnknowChatFriendsList.onViewClick((FeedsUnknowChatFriendsList) this.target, view);
                return;
            case 7:
                FriendsSuggestions.onViewClick((FriendsSuggestions) this.target, view);
                return;
            case 8:
                CreateJobDetailsAcitvity.onViewClick((CreateJobDetailsAcitvity) this.target, view);
                return;
            case 9:
                CreateJobSecondPage.onViewClick((CreateJobSecondPage) this.target, view);
                return;
            case 10:
                MoreDetailActivityNew.onViewClick((MoreDetailActivityNew) this.target, view);
                return;
            case 11:
                PostActivitesFeelingActivity.onViewClick((PostActivitesFeelingActivity) this.target, view);
                return;
            case 12:
                ReferalRequestDemo.onViewClick((ReferalRequestDemo) this.target, view);
                return;
            case 13:
                SavePostActivity.onViewClick((SavePostActivity) this.target, view);
                return;
            case 14:
                CreateSellerOfferActivity.onViewClick((CreateSellerOfferActivity) this.target, view);
                return;
            case 15:
                SellerOfferFragment.onViewClick((SellerOfferFragment) this.target, view);
                return;
            case 16:
                ShareReferActviity.onViewClick((ShareReferActviity) this.target, view);
                return;
            case 17:
                ShowFeedStatusActivity.onViewClick((ShowFeedStatusActivity) this.target, view);
                return;
            case 18:
                SignInUser.onViewClick((SignInUser) this.target, view);
                return;
            case 19:
                SignUpUserProcess.onViewClick((SignUpUserProcess) this.target, view);
                return;
            case 20:
                BooastAdsActivity.onViewClick((BooastAdsActivity) this.target, view);
                return;
            case 21:
                CoinsBottomDialog.onViewClick((CoinsBottomDialog) this.target, view);
                return;
            case 22:
                CoinsUpBottomDialog.onViewClick((CoinsUpBottomDialog) this.target, view);
                return;
            case 23:
                FeedsFriendsChatList.onViewClick((FeedsFriendsChatList) this.target, view);
                return;
            case 24:
                ForwardedChatFriendsList.onViewClick((ForwardedChatFriendsList) this.target, view);
                return;
            case 25:
                FeedsChatListFragment.onViewClick((FeedsChatListFragment) this.target, view);
                return;
            case 26:
                UnknowChatListFragment.onViewClick((UnknowChatListFragment) this.target, view);
                return;
            case 27:
                AddCoinsBankAccount.onViewClick((AddCoinsBankAccount) this.target, view);
                return;
            case 28:
                AgencyCheerCoins.onViewClick((AgencyCheerCoins) this.target, view);
                return;
            // Reached by 29 and by any unlisted id, including negatives, so a bad id surfaces as a
            // cast failure against AgencyOrderDetail unless the target happens to be one.
            default:
                AgencyOrderDetail.onViewClick((AgencyOrderDetail) this.target, view);
                return;
        }
    }

    /**
     * Stores the pair without validation; nothing ties the id to the object's class, so a mismatch
     * shows only when a click arrives.
     */
    public MultiScreenClickListener(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }
}
