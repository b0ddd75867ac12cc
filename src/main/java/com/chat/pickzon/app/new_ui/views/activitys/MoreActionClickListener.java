/*
 * Bundles eleven click actions behind one View.OnClickListener. The mode picks a branch, and three
 * untyped slots hold that branch's arguments. Modes 0 to 7 cast the slots to the branch's types
 * and forward them, together with the clicked view, to a static handler. Mode 8 puts a video path
 * in a Bundle and opens a player with the item view's context. Mode 9 and the default branch call
 * c on the qd object held in first.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.chat.pickzon.app.new_ui.views.activitys.coin.fragment.EarningCoinFragment;
import com.chat.pickzon.app.new_ui.views.activitys.coin.fragment.LeaderBoardFragment;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLivePreviewActivity;
import com.chat.pickzon.app.new_ui.views.activitys.golive.fragments.LastMonthLeaderFragment;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails;
import com.chat.pickzon.app.new_ui.views.activitys.page.VerificationPagerActivity;
import com.chat.pickzon.app.new_ui.views.fragment.MoreFragment;

import mg.Intrinsics;
import mg.l_2;
import unnamed.BillingUtils;

public final class MoreActionClickListener implements View.OnClickListener {

    public final int mode;
    /**
     * Slot meaning depends on mode. For example, first is an EditText in modes 1 to 4 and 6, but
     * the owner screen in modes 0, 5 and 7.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * General constructor. Here mode is the second parameter, so the arguments go first, mode,
     * second, third.
     */
    public MoreActionClickListener(Object arg1, int mode, Object arg2, Object arg3) {
        this.mode = mode;
        this.first = arg1;
        this.second = arg2;
        this.third = arg3;
    }

    /**
     * Fixes mode 5 and stores GroupDetails in first, with the two l_2 values in second and third,
     * matching the slots that handlePrivateButtonClick reads back.
     */
    public MoreActionClickListener(l_2 objectRef, GroupDetails groupDetails, l_2 objectRef2) {
        this.mode = 5;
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
                MoreDetailActivityNew.onItemClick((MoreDetailActivityNew) first, (l_2) second, (l_2) third, v);
                return;
            case 1:
                EarningCoinFragment.onExchangeConfirmClick((EditText) first, (l_2) second, (EarningCoinFragment) third, v);
                return;
            case 2:
                LeaderBoardFragment.confirmExchange((EditText) first, (l_2) second, (LeaderBoardFragment) third, v);
                return;
            case 3:
                // Unlike modes 1, 2 and 4, the owner screen here sits in second and the Dialog in
                // third; mode 6 uses the same layout.
                GoLivePreviewActivity.relayReportSubmit((EditText) first, (GoLivePreviewActivity) second, (Dialog) third, v);
                return;
            case 4:
                LastMonthLeaderFragment.onSubmitClick((EditText) first, (l_2) second, (LastMonthLeaderFragment) third, v);
                return;
            case 5:
                GroupDetails.handlePrivateButtonClick((l_2) second, (GroupDetails) first, (l_2) third, v);
                return;
            case 6:
                VerificationPagerActivity.onOtpSubmitClick((EditText) first, (VerificationPagerActivity) second, (Dialog) third, v);
                return;
            case 7:
                MoreFragment.toggleNewPasswordVisibility((MoreFragment) first, (l_2) second, (l_2) third, v);
                return;
            case 8:
                // Mode 8 ignores first. Second must be the video path String, and third the item
                // ViewGroup whose context launches the player.
                String videoUrl = (String) second;
                View itemView = (ViewGroup) third;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The player receives only this Bundle, keyed by videoPath. The matching branch in
                // MultiActionClickListener also sets isExternalPreviewVideo, but this one does
                // not.
                bundle.putString("videoPath", videoUrl);
                intent.putExtras(bundle);
                BillingUtils.openVideoPlayer(itemView.getContext(), bundle);
                return;
            case 9:
                qd.b_2 documentAdapter = (qd.b_2) first;
                ud.b_2 document = (ud.b_2) second;
                qd.b_2.a_2 documentHolder = (qd.b_2.a_2) third;
                Intrinsics.f(documentAdapter, "this$0");
                Intrinsics.f(document, "$document");
                Intrinsics.f(documentHolder, "$holder");
                // Mode 9 hands the document and then the holder to c on the qd.b_2 stored in
                // first.
                documentAdapter.c(document, documentHolder);
                return;
            default:
                qd.f_2 mediaAdapter = (qd.f_2) first;
                qd.f_2.a_2 mediaHolder = (qd.f_2.a_2) second;
                ud.d_2 media = (ud.d_2) third;
                Intrinsics.f(mediaAdapter, "this$0");
                Intrinsics.f(mediaHolder, "$holder");
                Intrinsics.f(media, "$media");
                // The default branch passes holder before media, the reverse of mode 9's order, so
                // second must hold the qd.f_2.a_2 and third the ud.d_2.
                mediaAdapter.c(mediaHolder, media);
                return;
        }
    }
}
