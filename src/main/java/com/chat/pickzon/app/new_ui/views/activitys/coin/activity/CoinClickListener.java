/*
 * Routes one View click to one of many handlers, chosen by an integer code that is fixed when the
 * listener is built, so a single listener class serves screens across the app. The constructor
 * stores an untyped target and the code. onClick switches on the code, casts the target to the
 * type that case expects and hands over the clicked view. Codes 0 through 28 each end in a return,
 * so only a code outside that range runs the block after the switch. The caller must pair each
 * code with a target of the matching type, or that case throws ClassCastException when the view is
 * clicked.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.activity;

import aa.p_2;

import android.view.View;
import android.view.ViewGroup;

import com.chat.pickzon.app.new_ui.views.activitys.coin.fragment.CoinLeaderFragment;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedCollageAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedasClipActivity;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.AgencyPK;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLiveLeaderboardForm;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.PKGameActivity;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.PlayLiveBroadcastActivity;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.SearchGroup;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageSearchActivity;
import com.chat.pickzon.app.new_ui.views.activitys.page.adapter.PagePostAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.page.viewholder.PagePostViewHolder;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.AddSpotifySoundActivity;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SeeMoreSpotifyCategoryActivity;
import com.chat.pickzon.app.new_ui.views.adapter.PostAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter;
import com.chat.pickzon.app.new_ui.views.fragment.CommentBottomSheetFragment;
import com.chat.pickzon.app.new_ui.views.viewholder.FeedPostViewHolder2;
import com.chat.pickzon.app.new_ui.views.viewholder.WallPostViewHolder;
import com.chat.pickzon.app.new_ui.views.viewholder.FeedPostViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.camera.view.CaptureLayout;
import com.luck.picture.lib.instagram.process.InstagramMediaProcessActivity$b;

import kotlin.jvm.internal.Ref;

import unnamed.AppSetup;

public final class CoinClickListener implements View.OnClickListener
{
    /**
     * Receiver of the click; its runtime type must match the case picked by onClick, for example a
     * CoinWallet when the code is 1.
     */
    public final Object target;
    /**
     * Action code read by the switch; it is final, so one listener instance always runs the same
     * case.
     */
    public final int onClick;

    @Override
    public final void onClick( android.view.View view )
    {
        int action = onClick;
        Object target = this.target;

        switch ( action )
        {
        case 0:
            CoinHistory.onViewClicked( (CoinHistory) target, view );
            return;

        case 1:
            CoinWallet.finishOnBackClick( (CoinWallet) target, view );
            return;

        case 2:
            RetailerDashboard.onVerifyUserClicked( (RetailerDashboard) target, view );
            return;

        case 3:
            WithdrawCoinRequestForm.handleAddBankClick( (WithdrawCoinRequestForm) target, view );
            return;

        case 4:
            // The target here is an Ref.ObjectRef, not the fragment itself.
            CoinLeaderFragment.onDismissExchangeClick( (Ref.ObjectRef) target, view );
            return;

        case 5:
            FeedasClipActivity.onBackButtonClicked( (FeedasClipActivity) target, view );
            return;

        case 6:
            // The handler is declared on the nested holder class but takes the outer
            // FeedCollageAdapter as its target.
            FeedCollageAdapter.PostHeaderViewHolder.onViewClicked( (FeedCollageAdapter) target, view );
            return;

        case 7:
            AgencyPK.handleBackClick( (AgencyPK) target, view );
            return;

        case 8:
            GoLiveLeaderboardForm.onSubmitClick( (GoLiveLeaderboardForm) target, view );
            return;

        case 9:
            PKGameActivity.onViewClicked( (PKGameActivity) target, view );
            return;

        case 10:
            // Here the target is the BottomSheetDialog itself, not the activity, so the listener
            // must be built with the dialog.
            PlayLiveBroadcastActivity.dismissTransactionSheet( (BottomSheetDialog) target, view );
            return;

        case 11:
            SearchGroup.handleBackClick( (SearchGroup) target, view );
            return;

        case 12:
            PageSearchActivity.onBackClick( (PageSearchActivity) target, view );
            return;

        case 13:
            // This handler receives the nested view holder rather than an adapter or activity.
            PagePostAdapter.PostViewHolder.bindProfileAction( (PagePostAdapter.PostViewHolder) target, view );
            return;

        case 14:
            PagePostViewHolder.clickCommentIcon( (PagePostViewHolder) target, view );
            return;

        case 15:
            AddSpotifySoundActivity.onBackClicked( (AddSpotifySoundActivity) target, view );
            return;

        case 16:
            SeeMoreSpotifyCategoryActivity.onBackClick( (SeeMoreSpotifyCategoryActivity) target, view );
            return;

        case 17:
            WallPostAdapter.PostViewHolder.dispatchHolderClick( (WallPostAdapter.PostViewHolder) target, view );
            return;

        case 18:
            // The method sits on PostAdapter while the target is its nested PostViewHolder.
            PostAdapter.toggleDescription( (PostAdapter.PostViewHolder) target, view );
            return;

        case 19:
            CommentBottomSheetFragment.onClearReplyClick( (CommentBottomSheetFragment) target, view );
            return;

        case 20:
            WallPostViewHolder.clickSharePost( (WallPostViewHolder) target, view );
            return;

        case 21:
            FeedPostViewHolder.performShareClick( (FeedPostViewHolder) target, view );
            return;

        case 22:
            FeedPostViewHolder2.onSharePostClick( (FeedPostViewHolder2) target, view );
            return;

        case 23:
            ( (s9.b_2) target ).dismiss();
            return;

        case 24:
        {
            // Reads the layout's field c; when it is null the click does nothing.
            n9.c_2 listener = ( (CaptureLayout) target ).c;

            if ( listener != null )
            {
                listener.onClick();
            }

            return;
        }
        case 25:
        {
            w9.h_2 targetView = (w9.h_2) target;
            int i = w9.h_2.d;
            // Only the target's Context reaches AppSetup.handleClick; the clicked view is not
            // used.
            AppSetup.handleClick( targetView.getContext() );
            return;
        }
        case 26:
        {
            com.luck.picture.lib.instagram.b_2 preview = (com.luck.picture.lib.instagram.b_2) target;
            int i1 = com.luck.picture.lib.instagram.b_2.x;
            // Calls a with false, 200L and null; the clicked view is ignored.
            preview.a( false, 200L, null );
            return;
        }
        case 27:
        {
            com.luck.picture.lib.instagram.d_2 viewPort = (com.luck.picture.lib.instagram.d_2) target;
            int i2 = com.luck.picture.lib.instagram.d_2.M;
            // Passes the opposite of x to e; for example, x false gives e(true).
            viewPort.e( !viewPort.x );
            return;
        }
        case 28:
        {
            aa.k_2 slider = (aa.k_2) target;
            // Same inversion as the previous case, with field m passed negated to f.
            slider.f( !slider.m );
            return;
        }
        }

        // Reached only for codes outside 0–28, such as 29 or -1; the target must then be a
        // process.a_2, and a null d makes the click a no-op.
        com.luck.picture.lib.instagram.process.a_2.a_3 callback = ( (com.luck.picture.lib.instagram.process.a_2) target ).d;

        if ( callback != null )
        {
            // The cast requires d to hold an InstagramMediaProcessActivity$b; any other
            // implementation throws ClassCastException here.
            InstagramMediaProcessActivity$b cropCallback = (InstagramMediaProcessActivity$b) callback;
            ViewGroup previewContainer = cropCallback.val$a;

            // The instanceof test also covers an empty container, since getChildAt returns null
            // there; in both cases e is not called.
            if ( previewContainer != null && previewContainer.getChildAt( 0 ) instanceof p_2 )
            {
                p_2 previewView = (p_2) previewContainer.getChildAt( 0 );
                // Hands the callback's this$0 value to e on that first child.
                previewView.e( cropCallback.this$0 );
            }
        }
    }
    /**
     * Target comes first and the code second; for example, new CoinClickListener(wallet, 1) later
     * runs CoinWallet.finishOnBackClick(wallet, view).
     */
    public CoinClickListener( Object target, int onClick )
    {
        this.onClick = onClick;
        this.target = target;
    }
}
