/*
 * Packs nine click actions into one listener class: the index fixed at construction picks a static
 * handler in onClick, and the four Object fields are cast back to that handler's parameter types
 * only when the click happens. A caller must therefore pass objects whose types match the case it
 * picks, or the click, not the constructor, throws ClassCastException. Indexes 0 and 1 submit PAN
 * details, 2, 3, 7 and 8 submit reports typed into a dialog's EditText, 4 and 6 share post text,
 * and 5 handles a suggestion row.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.billing.AddBankCointRequest;
import com.chat.pickzon.app.new_ui.model_class.FeedPost;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail;
import com.chat.pickzon.app.new_ui.views.activitys.page.adapter.WallPostAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.SuggestionViewHolder;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragmentNew;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int index;
    public final Object dialogOrAdapter;
    public final Object context;
    public final Object data;
    public final Object handler;

    /**
     * Arguments are stored in the order handler, dialogOrAdapter, context, data, which is the same
     * order in which the report and share cases pass them on.
     */
    public MultiActionClickListener(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.index = i;

        this.handler = obj;
        this.dialogOrAdapter = obj2;
        this.context = obj3;
        this.data = obj4;
    }

    /**
     * Maps the arguments so that cases 0 and 1 receive card type, fragment, request and dialog
     * holder in that order; the fragment must be a LeaderBoardFragment for index 0 and a
     * CoinLeaderFragment for index 1.
     */
    public MultiActionClickListener(Ref.ObjectRef selectedCardType, Fragment fragment, AddBankCointRequest bankRequest, Ref.ObjectRef stateDialog, int i) {
        this.index = i;
        this.handler = selectedCardType;
        this.context = fragment;
        this.data = bankRequest;
        this.dialogOrAdapter = stateDialog;
    }

    /**
     * Always sets index 5, so this form cannot reach any other case; onClick passes adapter,
     * context, user list and selected-id holder in that order.
     */
    public MultiActionClickListener(SuggestionViewHolder adapter, Context context, ArrayList users, Ref.ObjectRef selectedIds) {
        this.index = 5;
        this.dialogOrAdapter = adapter;
        this.context = context;
        this.data = users;
        this.handler = selectedIds;
    }

    // index picks the screen whose static handler receives this click
    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                LeaderBoardFragment.submitPanCard((Ref.ObjectRef) this.handler, (LeaderBoardFragment) this.context, (AddBankCointRequest) this.data, (Ref.ObjectRef) this.dialogOrAdapter, view);
                return;
            case 1:
                CoinLeaderFragment.onSubmitPanClick((Ref.ObjectRef) this.handler, (CoinLeaderFragment) this.context, (AddBankCointRequest) this.data, (Ref.ObjectRef) this.dialogOrAdapter, view);
                return;
            case 2:
                GroupDetails.handleSubmitReport((EditText) this.handler, (Dialog) this.dialogOrAdapter, (GroupDetails) this.context, (String) this.data, view);
                return;
            case 3:
                PageDetail.submitPostReport((EditText) this.handler, (Dialog) this.dialogOrAdapter, (PageDetail) this.context, (FeedPost) this.data, view);
                return;
            case 4:
                WallPostAdapter.PostViewHolder2.onShareTextClick((WallPostAdapter.PostViewHolder2) this.handler, (WallPostAdapter) this.dialogOrAdapter, (String) this.context, (Ref.IntRef) this.data, view);
                return;
            case 5:
                SuggestionViewHolder.onBindClick((SuggestionViewHolder) this.dialogOrAdapter, (Context) this.context, (ArrayList) this.data, (Ref.ObjectRef) this.handler, view);
                return;
            case 6:
                // Same field layout as case 4, but it targets the WallPostAdapter in the
                // views.adapter package, which is a different class from the page adapter imported
                // above.
                com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter.PostViewHolder2.onShareTextClick((com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter.PostViewHolder2) this.handler, (com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter) this.dialogOrAdapter, (String) this.context, (Ref.IntRef) this.data, view);
                return;
            case 7:
                FeedsFragment.reportPostVideoSubmit((EditText) this.handler, (Dialog) this.dialogOrAdapter, (FeedsFragment) this.context, (FeedPost) this.data, view);
                return;
            // Covers index 8 and every value not listed above, so an unexpected index runs the
            // profile report handler and fails on the casts if the fields hold other types.
            default:
                ProfileFeedsFragmentNew.submitProfileReport((EditText) this.handler, (Dialog) this.dialogOrAdapter, (ProfileFeedsFragmentNew) this.context, (FeedPost) this.data, view);
                return;
        }
    }
}
