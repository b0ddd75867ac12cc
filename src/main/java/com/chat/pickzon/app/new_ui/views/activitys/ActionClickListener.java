/*
 * Routes a View click to one of five static handlers, picked by an int mode that is fixed at
 * construction. Four untyped fields carry the handler's arguments. onClick casts them back to the
 * types the matching constructor stored, then passes the clicked view as the last argument. The
 * constructor decides which slot holds which object, so a mode and its slot contents must agree,
 * or the casts in onClick throw ClassCastException when the view is clicked.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.chat.pickzon.app.new_ui.model_class.FeedPost2;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.SuccessCoinOrder;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDashboard;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetailFragment;
import com.chat.pickzon.app.new_ui.views.activitys.page.adapter.WallPostAdapter;

import mg.j_2;
import mg.l_2;

public final class ActionClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;
    /**
     * Despite its name, this holds a Dialog for modes 0, 2 and 3, the WallPostAdapter for mode 4,
     * and the contact URL String for mode 1.
     */
    public final Object dialog;
    public final Object owner;
    public final Object payload;

    public ActionClickListener(EditText input, Dialog materialDialog, Object owner, Object payload, int mode) {
        this.mode = mode;
        this.target = input;
        this.dialog = materialDialog;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Fixes mode 4, which onClick routes through the default branch to bindShareMoreAction.
     */
    public ActionClickListener(WallPostAdapter.PostViewHolder postViewHolder, WallPostAdapter wallPostAdapter, String shareText, j_2 actionOwner) {
        this.mode = 4;
        this.target = postViewHolder;
        this.dialog = wallPostAdapter;
        this.payload = shareText;
        this.owner = actionOwner;
    }

    public ActionClickListener(l_2 dialog, String currency, String contactUrl, SuccessCoinOrder owner) {
        this.mode = 1;
        this.target = dialog;
        this.payload = currency;
        this.dialog = contactUrl;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        Object payload = this.payload;
        Object owner = this.owner;
        Object dialog = this.dialog;
        Object target = this.target;
        switch (mode) {
            case 0:
                SavePostActivity.submitReport((EditText) target, (Dialog) dialog, (SavePostActivity) owner, (String) payload, v);
                return;
            case 1:
                SuccessCoinOrder.onContactAgencyClicked((l_2) target, (String) payload, (String) dialog, (SuccessCoinOrder) owner, v);
                return;
            case 2:
                GroupDashboard.reportPostVideoCallback23((EditText) target, (Dialog) dialog, (GroupDashboard) owner, (FeedPost2) payload, v);
                return;
            case 3:
                PageDetailFragment.submitReport((EditText) target, (Dialog) dialog, (PageDetailFragment) owner, (FeedPost2) payload, v);
                return;
            // Mode 4 and any unmatched value, including negatives, land here, so target must be a
            // PostViewHolder for the cast to succeed.
            default:
                WallPostAdapter.PostViewHolder.bindShareMoreAction((WallPostAdapter.PostViewHolder) target, (WallPostAdapter) dialog, (String) payload, (j_2) owner, v);
                return;
        }
    }
}
