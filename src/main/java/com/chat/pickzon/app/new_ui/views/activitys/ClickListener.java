/*
 * Routes a view click to one of twenty-nine branches chosen by the type fixed at construction,
 * casting first and second to the classes each branch expects. Cases 0 to 26 call static handlers
 * on screens and adapters. Case 27 and the default act inline on picture library activities
 * together with a PromptDialog. The order of arguments differs from case to case and from
 * BackgroundClickListener, so each caller must pair its type with the matching object layout.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.chat.pickzon.app.new_ui.model_class.CommentLike;
import com.chat.pickzon.app.new_ui.model_class.Contact;
import com.chat.pickzon.app.new_ui.model_class.FriendProfile;
import com.chat.pickzon.app.new_ui.viewModel.FeedNotification;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.ProductListAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.ChatFeedAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.ChatListAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.ReceivedContactViewHolder;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinHistory;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLivePreviewActivity;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.PKGameActivity;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDashboard;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails;
import com.chat.pickzon.app.new_ui.views.activitys.group.fragment.GroupAboutFragment;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageListDashBoardFragment;
import com.chat.pickzon.app.new_ui.views.activitys.page.adapter.PostSliderAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionAdapter2;
import com.chat.pickzon.app.new_ui.views.adapter.NotificationAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.PostLikeAdapter;
import com.chat.pickzon.app.new_ui.views.fragment.ClipStoryFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragmentNew;
import com.chat.pickzon.app.new_ui.views.fragment.StoryViewFragment;
import com.chat.pickzon.app.new_ui.views.viewholder.FeedPostViewHolder;
import com.chat.pickzon.app.new_ui.views.viewholder.WallPostViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.PictureCustomCameraActivity;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.R;

import java.io.File;

import app.chat.model2.FeedsUsersChatPayload;
import dialog.PromptDialog;
import app.model3.FeedItem;
import fileutil.FileUtils;
import app.chat.model.FriendListPayload;
import groupadapter.GroupListAdapter;
import app.group.model.GroupDetailsState;
import app.live.model.LiveUserDetail;
import preview.SaveImageTask;
import products.ProductResult;
import threads.BackgroundExecutor;
import unnamed.AppSetup;

// Click listener whose handler is chosen by {@code type}; first and second are the handler's arguments.
public final class ClickListener implements View.OnClickListener {
    /**
     * Values outside 0 to 27 reach the default branch, which saves the previewed media.
     */
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * The order matches BackgroundClickListener's main constructor, but here cases 0 and 1 read
     * the activity from first and the dialog from second, the opposite of that class's cases 0 and
     * 1.
     */
    public ClickListener(int i6, Object obj, Object obj2) {
        this.type = i6;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                FeedSettingActivity.onContactDenyClick((Dialog) this.second, (FeedSettingActivity) this.first, view);
                return;
            case 1:
                FriendsSuggestions.onDialogConfirmClick((Dialog) this.second, (FriendsSuggestions) this.first, view);
                return;
            case 2:
                ProductListAdapter.handleProductClick((ProductListAdapter) this.first, (ProductResult) this.second, view);
                return;
            case 3:
                SignUpUserProcess.onEmailDialogClick((SignUpUserProcess) this.first, (Dialog) this.second, view);
                return;
            case 4:
                VerificationUserActivity.onOtpCancelClick((VerificationUserActivity) this.first, (Dialog) this.second, view);
                return;
            case 5:
                ReceivedContactViewHolder.openContactDetails((Context) this.first, (FeedsUsersChatPayload) this.second, view);
                return;
            case 6:
                ChatListAdapter.openChatDetailClick((ChatListAdapter) this.first, (FriendListPayload) this.second, view);
                return;
            case 7:
                ChatFeedAdapter.openChatListListener((ChatFeedAdapter) this.first, (FriendListPayload) this.second, view);
                return;
            case 8:
                CoinHistory.onBottomSheetOptionClick((BottomSheetDialog) this.first, (CoinHistory) this.second, view);
                return;
            case 9:
                // Case 9 reads the activity from second, while case 10 reads PKGameActivity from
                // first.
                GoLivePreviewActivity.invokeBottomSheetUserDetailWithComment((GoLivePreviewActivity) this.second, (LiveUserDetail) this.first, view);
                return;
            case 10:
                PKGameActivity.onUserProfileClick((PKGameActivity) this.first, (LiveUserDetail) this.second, view);
                return;
            case 11:
                GroupDashboard.openCustomDialogClick27((GroupDashboard) this.first, (Dialog) this.second, view);
                return;
            case 12:
                GroupDetails.handleAboutTextClick((GroupDetails) this.first, (GroupDetailsState) this.second, view);
                return;
            case 13:
                GroupAboutFragment.onViewMoreClick((GroupAboutFragment) this.first, (GroupDetailsState) this.second, view);
                return;
            case 14:
                PageListDashBoardFragment.createViewReportClick9((PageListDashBoardFragment) this.first, (PopupWindow) this.second, view);
                return;
            case 15:
                PageListDashBoardFragment.openCustomDialogClick28((PageListDashBoardFragment) this.first, (Dialog) this.second, view);
                return;
            case 16:
                // Case 16 casts first to mg.l_2 and second to the adapter, reversed from case 21,
                // which takes the adapter from first.
                PostSliderAdapter.openZoomGallery((mg.l_2) this.first, (PostSliderAdapter) this.second, view);
                return;
            case 17:
                PostLikeAdapter.startProfile((PostLikeAdapter) this.first, (CommentLike) this.second, view);
                return;
            case 18:
                // Case 18 likewise passes the data object in first and the adapter in second.
                NotificationAdapter.openNotificationTarget((FeedNotification) this.first, (NotificationAdapter) this.second, view);
                return;
            case 19:
                FriendSuggestionAdapter.openProfileOnTap((FriendSuggestionAdapter) this.first, (Contact) this.second, view);
                return;
            case 20:
                FriendSuggestionAdapter2.onProfileNameClick((FriendSuggestionAdapter2) this.first, (FriendProfile) this.second, view);
                return;
            case 21:
                GroupListAdapter.openGroupDetails((GroupListAdapter) this.first, (mg.l_2) this.second, view);
                return;
            case 22:
                // Case 22 reads the feed item from first and the fragment from second, whereas
                // case 24 takes the fragment from first.
                StoryViewFragment.onShareClick((StoryViewFragment) this.second, (FeedItem) this.first, view);
                return;
            case 23:
                ProfileFeedsFragmentNew.onDialogOptionClick((ProfileFeedsFragmentNew) this.first, (Dialog) this.second, view);
                return;
            case 24:
                ClipStoryFragment.onMenuClick((ClipStoryFragment) this.first, (FeedItem) this.second, view);
                return;
            case 25:
                // Cases 25 and 26 expect a String in second, not a model object.
                WallPostViewHolder.toggleShareAboutText((WallPostViewHolder) this.first, (String) this.second, view);
                return;
            case 26:
                FeedPostViewHolder.expandShareText((FeedPostViewHolder) this.first, (String) this.second, view);
                return;
            case 27:
                // Mirrors BackgroundClickListener case 28 but sets H instead of d0.
                // openAppSettings and the flag run even when the activity is finishing.
                PictureCustomCameraActivity pictureCustomCameraActivity = (PictureCustomCameraActivity) this.first;
                PromptDialog cameraDialog = (PromptDialog) this.second;
                int unusedCamera = PictureCustomCameraActivity.I;
                if (!pictureCustomCameraActivity.isFinishing()) {
                    cameraDialog.dismiss();
                }
                AppSetup.openAppSettings(pictureCustomCameraActivity);
                pictureCustomCameraActivity.H = true;
                return;
            default:
                // Saves the previewed media: remote paths in the background, local ones directly.
                PictureExternalPreviewActivity pictureExternalPreviewActivity = (PictureExternalPreviewActivity) this.first;
                PromptDialog previewDialog = (PromptDialog) this.second;
                // The check on L is made before r() runs and is not repeated afterwards, so the
                // branch follows L as it stood at the click.
                boolean isRemote = FileUtils.isHttp(pictureExternalPreviewActivity.L);
                pictureExternalPreviewActivity.r();
                if (isRemote) {
                    // The try and catch cover only the local branch, so an exception from the
                    // background task is not caught here.
                    BackgroundExecutor.runInBackground(new SaveImageTask(pictureExternalPreviewActivity));
                } else {
                    try {
                        // Content-scheme values go to E as a Uri; every other local value goes to
                        // D.
                        if (FileUtils.isContent(pictureExternalPreviewActivity.L)) {
                            pictureExternalPreviewActivity.E(FileUtils.isContent(pictureExternalPreviewActivity.L) ? Uri.parse(pictureExternalPreviewActivity.L) : Uri.fromFile(new File(pictureExternalPreviewActivity.L)));
                        } else {
                            pictureExternalPreviewActivity.D();
                        }
                    } catch (Exception e) {
                        // The toast text is the library's save-error string, a newline and the
                        // exception message. Then i() is called, and the dialog below is still
                        // dismissed.
                        AppSetup.showToast(pictureExternalPreviewActivity, pictureExternalPreviewActivity.getString(R.string.picture_save_error) + "\n" + e.getMessage());
                        pictureExternalPreviewActivity.i();
                        e.printStackTrace();
                    }
                }
                // The dismissal follows every save path, including a failed one, unless the
                // activity is finishing.
                if (!pictureExternalPreviewActivity.isFinishing()) {
                    previewDialog.dismiss();
                    return;
                }
                return;
        }
    }
}
