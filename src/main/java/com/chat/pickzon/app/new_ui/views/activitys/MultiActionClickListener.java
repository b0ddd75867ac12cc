/*
 * Routes clicks for thirteen unrelated actions through one View.OnClickListener, keyed by an int
 * mode and three untyped slots filled by the constructors. Modes 0 to 9 cast the slots and forward
 * them, with the clicked view, to a static handler. Mode 10 opens a video player from a Bundle,
 * and mode 11 and the default branch call c on the qd object in first. Because the slots are typed
 * Object, the constructor that fills them and the case that reads them must agree on types and
 * positions.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chat.pickzon.app.new_ui.model_class.FeedPost2;
import com.chat.pickzon.app.new_ui.views.activitys.coin.fragment.CoinLeaderFragment;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.PlayLiveBroadcastActivity;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails;
import com.chat.pickzon.app.new_ui.views.activitys.page.viewholder.FeedPostViewHolder;
import com.chat.pickzon.app.new_ui.views.fragment.MoreFragment;
import com.google.android.material.chip.Chip;

import mg.Intrinsics;
import mg.l_2;
import unnamed.BillingUtils;

public final class MultiActionClickListener implements View.OnClickListener {

    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiActionClickListener(Object arg1, int mode, Object arg2, Object arg3) {
        this.mode = mode;
        this.first = arg1;
        this.second = arg2;
        this.third = arg3;
    }

    /**
     * Fixes mode 8, with the FeedPost2 in third and the l_2 in second. openFeedClipFromGroup is
     * then called in the order context, post, l_2, which follows its parameters rather than the
     * slot order.
     */
    public MultiActionClickListener(Context context, FeedPost2 feedPost2, l_2 objectRef) {
        this.mode = 8;
        this.first = context;
        this.third = feedPost2;
        this.second = objectRef;
    }

    /**
     * Mirrors MoreActionClickListener's GroupDetails constructor, but uses mode 7, which reaches
     * handlePublicButtonClick instead of the private-button handler.
     */
    public MultiActionClickListener(l_2 objectRef, GroupDetails groupDetails, l_2 objectRef2) {
        this.mode = 7;
        this.second = objectRef;
        this.first = groupDetails;
        this.third = objectRef2;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        Object first = this.first;
        Object third = this.third;
        Object second = this.second;
        switch (mode) {
            case 0:
                MoreDetailActivityNew.onActionClick((MoreDetailActivityNew) first, (l_2) second, (l_2) third, v);
                return;
            case 1:
                // Mode 1 keeps the Dialog in second and the screen in third, whereas mode 2 puts
                // the Dialog in first and the screen in second.
                ProfileActivity.reportPostVideoOldSubmit((EditText) first, (Dialog) second, (ProfileActivity) third, v);
                return;
            case 2:
                SellerProfileActivity.onBlockDialogClick((Dialog) first, (SellerProfileActivity) second, (TextView) third, v);
                return;
            case 3:
                // Third is a String passed alongside the Chip in second, both together with the
                // activity taken from first.
                UploadPostActivity.onChipSelected((UploadPostActivity) first, (Chip) second, (String) third, v);
                return;
            case 4:
                VerificationUserActivity.onOtpSubmitClick((EditText) first, (VerificationUserActivity) second, (Dialog) third, v);
                return;
            case 5:
                CoinLeaderFragment.onConfirmExchangeClick((EditText) first, (l_2) second, (CoinLeaderFragment) third, v);
                return;
            case 6:
                PlayLiveBroadcastActivity.submitReport((EditText) first, (PlayLiveBroadcastActivity) second, (Dialog) third, v);
                return;
            case 7:
                GroupDetails.handlePublicButtonClick((l_2) second, (GroupDetails) first, (l_2) third, v);
                return;
            case 8:
                FeedPostViewHolder.openFeedClipFromGroup((Context) first, (FeedPost2) third, (l_2) second, v);
                return;
            case 9:
                MoreFragment.toggleConfirmPasswordVisibility((MoreFragment) first, (l_2) second, (l_2) third, v);
                return;
            case 10:
                // Mode 10 ignores first. Second is the path stored under videoPath, and third is
                // the ViewGroup that supplies the context.
                String videoUrl = (String) second;
                View itemView = (ViewGroup) third;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // This flag sets the branch apart from mode 8 of MoreActionClickListener, which
                // opens the player with the same videoPath key but without isExternalPreviewVideo.
                bundle.putBoolean("isExternalPreviewVideo", true);
                bundle.putString("videoPath", videoUrl);
                intent.putExtras(bundle);
                BillingUtils.openVideoPlayer(itemView.getContext(), bundle);
                return;
            case 11:
                qd.b_2 documentAdapter = (qd.b_2) first;
                ud.b_2 document = (ud.b_2) second;
                qd.b_2.a_2 documentHolder = (qd.b_2.a_2) third;
                Intrinsics.f(documentAdapter, "this$0");
                Intrinsics.f(document, "$document");
                Intrinsics.f(documentHolder, "$holder");
                // Mode 11 passes the document and then the holder to c on the qd.b_2 in first.
                documentAdapter.c(document, documentHolder);
                return;
            default:
                qd.f_2 mediaAdapter = (qd.f_2) first;
                qd.f_2.a_2 mediaHolder = (qd.f_2.a_2) second;
                ud.d_2 media = (ud.d_2) third;
                Intrinsics.f(mediaAdapter, "this$0");
                Intrinsics.f(mediaHolder, "$holder");
                Intrinsics.f(media, "$media");
                // The default branch covers mode 12 and any other value. It passes holder before
                // media, the reverse of mode 11's order.
                mediaAdapter.c(mediaHolder, media);
                return;
        }
    }
}
