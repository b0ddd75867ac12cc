/*
 * Handles clicks for 30 kinds of view, picking the behaviour by an integer type stored with a
 * target object. Types 0 to 25 only cast the target and hand it, with the clicked view, to a
 * static method of another class. The last four branches do the work inline. Type 26 steps a
 * camera mode index and re-applies it, and type 27 steps a flash index and updates the icon and
 * camera. Type 28 attaches a media view found in a container, and the default branch dismisses a
 * dialog. Instances never change after construction, but the inline branches mutate fields on
 * their targets.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.activity;

import mediaprocess.MediaProcessView;
import mediaprocess.ProcessDialogHolder;
import mediaprocess.ProcessHolder;

import android.view.View;
import android.view.ViewGroup;

import app.ui.CameraFlashController;
import com.chat.pickzon.app.new_ui.views.activitys.coin.fragment.CheerCoinFragment;
import com.chat.pickzon.app.new_ui.views.activitys.coin.fragment.EarningCoinFragment;
import com.chat.pickzon.app.new_ui.views.activitys.feed.CollageExpandActivity;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedasClipActivity;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLivePreviewActivity;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoliveLeaderBoard;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.AgencyPkAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.LiveMonthsHistoryAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupSuggestions;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupsList;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.SearchGroup;
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.SearchPreview;
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.fragment.SearchPreviewFragment;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageInfo;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageSearchActivity;
import com.chat.pickzon.app.new_ui.views.activitys.page.SuggestionPage;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.TrendingSoundAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.BannerLeaderboardAdapter;
import com.chat.pickzon.app.new_ui.views.fragment.ClipsNewFragment;
import com.chat.pickzon.app.new_ui.views.fragment.CommentBottomSheetFragment;
import com.chat.pickzon.app.new_ui.views.fragment.StatusMessageDialogFragment;
import com.chat.pickzon.app.new_ui.views.viewholder.FeedPostViewHolder;
import com.chat.pickzon.app.new_ui.views.viewholder.FeedPostViewHolder2;
import com.chat.pickzon.app.new_ui.views.viewholder.WallPostViewHolder;
import com.luck.picture.lib.R;
import com.luck.picture.lib.instagram.process.InstagramMediaProcessActivity$b;

import camera.CameraModeController;

//type router: dispatches by type
public final class MixedClickRouter implements View.OnClickListener {
    /**
     * Object the chosen branch acts on, cast in that branch. It must match the class the type's
     * case expects, or the click throws ClassCastException.
     */
    public final Object target;
    /**
     * Values 0 to 28 have explicit cases, and all other values run the default dialog-dismiss
     * branch.
     */
    public final int type;

    /**
     * No validation happens here, so a mismatched pair surfaces only on the first click.
     */
    public MixedClickRouter(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    /**
     * Each branch returns on completion, so one click runs one branch only.
     */
    @Override public void onClick(android.view.View view) {
        int t = type;
        Object tgt = target;
        switch (t) {
            case 0:
                AgencyTransactionHistory.onBackIconClick((AgencyTransactionHistory) tgt, view);
                return;
            case 1:
                SuccessCoinOrder.onBackClicked((SuccessCoinOrder) tgt, view);
                return;
            case 2:
                CheerCoinFragment.onShareCheer((CheerCoinFragment) tgt, view);
                return;
            case 3:
                EarningCoinFragment.onHistoryClick((EarningCoinFragment) tgt, view);
                return;
            case 4:
                CollageExpandActivity.backButtonClick((CollageExpandActivity) tgt, view);
                return;
            case 5:
                FeedasClipActivity.dismissFirstTimeAnimation((FeedasClipActivity) tgt, view);
                return;
            case 6:
                GoLivePreviewActivity.relayBlockUserSheet((GoLivePreviewActivity) tgt, view);
                return;
            case 7:
                GoliveLeaderBoard.closeFromBackIcon((GoliveLeaderBoard) tgt, view);
                return;
            case 8:
                AgencyPkAdapter.PkViewHolder.performUser2Click((AgencyPkAdapter.PkViewHolder) tgt, view);
                return;
            case 9:
                // The target for type 9 is the nested LiveMonthsHistoryViewHolder, not its
                // adapter.
                LiveMonthsHistoryAdapter.performUserPicClick((LiveMonthsHistoryAdapter.LiveMonthsHistoryViewHolder) tgt, view);
                return;
            case 10:
                GroupSuggestions.onBackClick((GroupSuggestions) tgt, view);
                return;
            case 11:
                GroupsList.onInvitationClick((GroupsList) tgt, view);
                return;
            case 12:
                SearchGroup.handleSearchTextClick((SearchGroup) tgt, view);
                return;
            case 13:
                SearchPreview.openDiscover((SearchPreview) tgt, view);
                return;
            case 14:
                SearchPreviewFragment.openDiscoverPage((SearchPreviewFragment) tgt, view);
                return;
            case 15:
                PageInfo.openWebsite((PageInfo) tgt, view);
                return;
            case 16:
                PageSearchActivity.onSearchBtnClick((PageSearchActivity) tgt, view);
                return;
            case 17:
                SuggestionPage.onBackClicked((SuggestionPage) tgt, view);
                return;
            case 18:
                // Both the handler and the expected target are the nested TrendingSoundViewHolder.
                TrendingSoundAdapter.TrendingSoundViewHolder.handleRootClick((TrendingSoundAdapter.TrendingSoundViewHolder) tgt, view);
                return;
            case 19:
                BannerLeaderboardAdapter.handleLeaderBoardClickThird((BannerLeaderboardAdapter) tgt, view);
                return;
            case 20:
                ClipsNewFragment.onMakeClipClicked((ClipsNewFragment) tgt, view);
                return;
            case 21:
                CommentBottomSheetFragment.onSendClick((CommentBottomSheetFragment) tgt, view);
                return;
            case 22:
                StatusMessageDialogFragment.handleSendClick((StatusMessageDialogFragment) tgt, view);
                return;
            case 23:
                WallPostViewHolder.clickLikeText((WallPostViewHolder) tgt, view);
                return;
            case 24:
                FeedPostViewHolder.performLikeClick((FeedPostViewHolder) tgt, view);
                return;
            case 25:
                FeedPostViewHolder2.onLikeTextClick((FeedPostViewHolder2) tgt, view);
                return;
            case 26:
                // The mode index lives on the target and persists between clicks, so each click
                // advances from where the last one left it.
                CameraModeController controller = (CameraModeController) tgt;
                // cycles 33 -> 34 -> 35 -> 33
                if (++controller.modeIndex > 35) {
                    // Wrap check example: index 35 pre-increments to 36, exceeds 35, and is reset
                    // to 33.
                    controller.modeIndex = 33;
                }
                // Runs after every step, wrapped or not, so the controller always acts on the new
                // index.
                controller.applyMode();
                return;
            case 27:
                // Unlike type 26, this branch changes the index and then does the icon and camera
                // updates itself.
                CameraFlashController flashController = (CameraFlashController) tgt;
                // The index advances even when camera is null below, so it keeps moving while
                // nothing visible changes.
                flashController.flashIndex++;
                // Same wrap as the mode cycle: 35 becomes 36 and then resets to 33.
                if (flashController.flashIndex > 35) {
                    flashController.flashIndex = 33;
                }
                // Both the icon and the camera are updated only when a camera is present.
                // Otherwise the click only moves the index.
                if (flashController.camera != null) {
                    // Only 33, 34 and 35 have cases. An index that ends up outside that range
                    // after incrementing matches none, so neither icon nor camera is touched.
                    switch (flashController.flashIndex) {
                        case 33:
                            // Each value sets a matching drawable and passes 0, 1 or 2 to
                            // setFlash. For example, a wrap from 35 to 33 shows discover_flash_a
                            // and calls setFlash(0).
                            flashController.flashIcon.setImageResource(R.drawable.discover_flash_a);
                            flashController.camera.setFlash(0);
                            break;
                        case 34:
                            flashController.flashIcon.setImageResource(R.drawable.discover_flash_on);
                            flashController.camera.setFlash(1);
                            break;
                        case 35:
                            flashController.flashIcon.setImageResource(R.drawable.discover_flash_off);
                            flashController.camera.setFlash(2);
                            break;
                    }
                }
                return;
            case 28:
                // Everything in this branch depends on field d of the target. When d is null the
                // click does nothing.
                com.luck.picture.lib.instagram.process.a_2 taskHolder = (com.luck.picture.lib.instagram.process.a_2) tgt;
                // Read once and cast to InstagramMediaProcessActivity$b, so a non-null d of any
                // other class throws ClassCastException.
                if (taskHolder.d != null) {
                    com.luck.picture.lib.instagram.process.a_2.a_3 task = taskHolder.d;
                    InstagramMediaProcessActivity$b callback = (InstagramMediaProcessActivity$b) task;
                    ViewGroup container = callback.val$a;
                    // Proceeds only if the container exists and its first child is a
                    // MediaProcessView. An empty container gives a null child, fails the
                    // instanceof check and is skipped.
                    if (container != null && (container.getChildAt(0) instanceof MediaProcessView)) {
                        MediaProcessView mediaProcessView = (MediaProcessView) container.getChildAt(0);
                        // Passes the callback's this$0 to attach on that first child view.
                        mediaProcessView.attach(callback.this$0);
                    }
                }
                return;
            default:
                // Default branch for every type outside 0 to 28. The target must be a
                // ProcessHolder.
                ProcessHolder.DialogRef dialogRef = ((ProcessHolder) tgt).dialogRef;
                // A null dialogRef makes the click a no-op.
                if (dialogRef != null) {
                    // The reference is assumed to be a ProcessDialogHolder.Listener, and any other
                    // implementation throws ClassCastException here.
                    ProcessDialogHolder.Listener listener = (ProcessDialogHolder.Listener) dialogRef;
                    ProcessDialogHolder holder = listener.outer;
                    // Dismisses the dialog held by the listener's enclosing ProcessDialogHolder.
                    holder.dialog.dismiss();
                }
                return;
        }
    }
}
