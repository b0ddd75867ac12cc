/*
 * Forwards a view click to one of thirty branches chosen by the type fixed at construction,
 * casting first and second to the argument classes that branch needs. The order varies between
 * cases: some read the screen from first, others from second, so each type must be paired with
 * objects of matching kinds. Cases 25 to 28 handle a PromptDialog inline instead of calling a
 * screen handler. The default branch reports a text list item click and plays a scale pulse on the
 * item.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.app.new_ui.model_class.OfferResult;
import com.chat.pickzon.app.new_ui.model_class.UserInfo2;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.OfferListAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedStoryFragment;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLivePreviewActivity;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.PKGameActivity;
import com.chat.pickzon.app.new_ui.views.activitys.golive.fragments.LiveLastMonthFragment;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDashboard;
import com.chat.pickzon.app.new_ui.views.activitys.page.CreatePage;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageAboutFragment;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageListDashBoardFragment;
import com.chat.pickzon.app.new_ui.views.activitys.page.VerificationPagerActivity;
import com.chat.pickzon.app.new_ui.views.activitys.page.adapter.WallPostAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.adapter.SearchSongAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionAdapter3;
import com.chat.pickzon.app.new_ui.views.adapter.PostSliderAdapter2;
import com.chat.pickzon.app.new_ui.views.adapter.StatusLikeAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.UserPagesAdapter;
import com.chat.pickzon.app.new_ui.views.fragment.ClipPageFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ClipStoryFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragmentNew;
import com.luck.picture.lib.PictureCustomCameraActivity;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.instagram.PictureSelectorInstagramStyleActivity;

import java.util.ArrayList;

import dialog.PromptDialog;
import app.model3.FeedItem;
import app.live.model.LiveUserDetail;
import app.model2.PageDetailsResponse;
import textlist.TextListAdapter;
import unnamed.AppSetup;

// Click listener whose handler is chosen by {@code type}; first and second are the handler's arguments.
public final class BackgroundClickListener implements View.OnClickListener {
    /**
     * Any value outside 0 to 28 selects the default text list branch.
     */
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * Stores both objects exactly as given, so their order must match the casts of the case that
     * type selects.
     */
    public BackgroundClickListener(int i6, Object obj, Object obj2) {
        this.type = i6;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        // A wrong class in first or second throws ClassCastException only when that branch runs on
        // a click.
        switch (this.type) {
            case 0:
                FeedSettingActivity.onContactAllowClick((Dialog) this.first, (FeedSettingActivity) this.second, view);
                return;
            case 1:
                FriendsSuggestions.onDialogCancelClick((Dialog) this.first, (FriendsSuggestions) this.second, view);
                return;
            case 2:
                MoreDetailActivityNew.onDialogButtonClick((Dialog) this.first, (MoreDetailActivityNew) this.second, view);
                return;
            case 3:
                OfferListAdapter.handleOfferClick((OfferListAdapter) this.first, (OfferResult) this.second, view);
                return;
            case 4:
                // In this case first holds the feed item and second the fragment, the reverse of
                // the neighbouring cases.
                FeedStoryFragment.onFeedItemClick((FeedStoryFragment) this.second, (FeedItem) this.first, view);
                return;
            case 5:
                GoLivePreviewActivity.relayUserDetailSheet((GoLivePreviewActivity) this.first, (LiveUserDetail) this.second, view);
                return;
            case 6:
                PKGameActivity.onInputClick((EditText) this.first, (PKGameActivity) this.second, view);
                return;
            case 7:
                PKGameActivity.onUserDetailClick((PKGameActivity) this.first, (LiveUserDetail) this.second, view);
                return;
            case 8:
                LiveLastMonthFragment.openThirdGifterProfile((LiveLastMonthFragment) this.first, (ArrayList) this.second, view);
                return;
            case 9:
                GroupDashboard.onCreatePopupClick7((GroupDashboard) this.first, (PopupWindow) this.second, view);
                return;
            case 10:
                // Like cases 0, 1, 2, 11 and 15, this case reads the dialog from first and the
                // activity from second, the layout the AppCompatActivity constructor below
                // produces.
                GroupDashboard.openCustomDialogClick26((GroupDashboard) this.second, (Dialog) this.first, view);
                return;
            case 11:
                CreatePage.onCustomDialogClick((CreatePage) this.second, (Dialog) this.first, view);
                return;
            case 12:
                PageAboutFragment.toggleDescription((PageAboutFragment) this.first, (PageDetailsResponse) this.second, view);
                return;
            case 13:
                PageDetail.onPageDetailsClick((PageDetail) this.first, (PageDetailsResponse) this.second, view);
                return;
            case 14:
                PageListDashBoardFragment.createViewReportClick8((PageListDashBoardFragment) this.first, (PopupWindow) this.second, view);
                return;
            case 15:
                VerificationPagerActivity.onVerifiedDialogClick((VerificationPagerActivity) this.second, (Dialog) this.first, view);
                return;
            case 16:
                WallPostAdapter.PostViewHolder2.onUrlItemClick((WallPostAdapter) this.first, (mg.l_2) this.second, view);
                return;
            case 17:
                SearchSongAdapter.SearchSongViewHolder.onSongClick((SearchSongAdapter) this.first, (SearchSongAdapter.SearchSongViewHolder) this.second, view);
                return;
            case 18:
                PostSliderAdapter2.openPhotoZoomLogged((mg.l_2) this.first, (PostSliderAdapter2) this.second, view);
                return;
            case 19:
                FriendSuggestionAdapter3.openProfileFromName((FriendSuggestionAdapter3) this.first, (mg.l_2) this.second, view);
                return;
            case 20:
                StatusLikeAdapter.openProfile((StatusLikeAdapter) this.first, (UserInfo2) this.second, view);
                return;
            case 21:
                UserPagesAdapter.openPageDetailAlt((UserPagesAdapter) this.first, (mg.l_2) this.second, view);
                return;
            case 22:
                ProfileFeedsFragmentNew.popUpClickSix((ProfileFeedsFragmentNew) this.first, (PopupWindow) this.second, view);
                return;
            case 23:
                ClipStoryFragment.onShareLinkClick((ClipStoryFragment) this.second, (FeedItem) this.first, view);
                return;
            case 24:
                ClipPageFragment.onDownloadClick((ClipPageFragment) this.second, (FeedItem) this.first, view);
                return;
            case 25:
                // The dialog is dismissed only while the activity is not finishing, and nothing
                // else happens in either case.
                com.luck.picture.lib.a_2 baseActivity = (com.luck.picture.lib.a_2) this.first;
                PromptDialog baseDialog = (PromptDialog) this.second;
                int unusedBase = com.luck.picture.lib.a_2.E;
                if (!baseActivity.isFinishing()) {
                    baseDialog.dismiss();
                    return;
                }
                return;
            case 26:
                // Unlike case 25, e() runs after the check whether or not the dialog was
                // dismissed.
                PictureCustomCameraActivity pictureCustomCameraActivity = (PictureCustomCameraActivity) this.first;
                PromptDialog cameraDialog = (PromptDialog) this.second;
                int unusedCamera = PictureCustomCameraActivity.I;
                if (!pictureCustomCameraActivity.isFinishing()) {
                    cameraDialog.dismiss();
                }
                pictureCustomCameraActivity.e();
                return;
            case 27:
                // Same shape as case 25: the dialog is dismissed only while the activity is not
                // finishing, and there is no other effect.
                PictureExternalPreviewActivity pictureExternalPreviewActivity = (PictureExternalPreviewActivity) this.first;
                PromptDialog previewDialog = (PromptDialog) this.second;
                int unusedPreview = PictureExternalPreviewActivity.P;
                if (!pictureExternalPreviewActivity.isFinishing()) {
                    previewDialog.dismiss();
                    return;
                }
                return;
            case 28:
                // After the guarded dismiss, AppSetup.openAppSettings is called and d0 is set to
                // true, both even when the activity is finishing.
                PictureSelectorInstagramStyleActivity pictureSelectorInstagramStyleActivity = (PictureSelectorInstagramStyleActivity) this.first;
                PromptDialog instagramDialog = (PromptDialog) this.second;
                int unusedInstagram = PictureSelectorInstagramStyleActivity.t0;
                if (!pictureSelectorInstagramStyleActivity.isFinishing()) {
                    instagramDialog.dismiss();
                }
                AppSetup.openAppSettings(pictureSelectorInstagramStyleActivity);
                pictureSelectorInstagramStyleActivity.d0 = true;
                return;
            default: {
                // Notifies the item listener, then plays a short scale pulse on the tapped item.
                TextListAdapter adapter = (TextListAdapter) this.first;
                // After the cast the holder is typed as RecyclerView.ViewHolder, so
                // getAdapterPosition and itemView come from the base class.
                RecyclerView.ViewHolder holder = (TextListAdapter.Holder) this.second;
                TextListAdapter.OnItemClickListener listener = adapter.listener;
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no
                // current adapter position.
                int position = holder.getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    // Skipped while the holder is not bound, because its adapter position is used
                    // directly as the index into items.
                    listener.onItemClick(holder.itemView, position, adapter.items.get(position));
                }
                // The pulse runs even when the listener is null or the position is unknown, so
                // every tap gets the animation.
                AnimatorSet animatorSet = new AnimatorSet();
                View itemView = holder.itemView;
                // Each axis goes from 1.0 to 1.05 and back to 1.0, so the item grows by 5 percent
                // and ends at its original size.
                animatorSet.playTogether(ObjectAnimator.ofFloat(itemView, "scaleX", new float[]{1.0f, 1.05f, 1.0f}), ObjectAnimator.ofFloat(itemView, "scaleY", new float[]{1.0f, 1.05f, 1.0f}));
                // The 200 ms cover both keyframe segments, so with three evenly spaced values the
                // grow and the shrink take about 100 ms each.
                animatorSet.setDuration(200L);
                animatorSet.start();
            }
        }
    }

    /**
     * Puts the activity in second and the dialog in first. For example, new
     * BackgroundClickListener(activity, dialog, 11) ends in
     * CreatePage.onCustomDialogClick(activity, dialog, view).
     */
    public BackgroundClickListener(AppCompatActivity activity, Dialog dialog, int i) {
        this.type = i;
        this.second = activity;
        this.first = dialog;
    }
}
