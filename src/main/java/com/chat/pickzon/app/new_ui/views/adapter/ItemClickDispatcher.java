/*
 * Sends a view click to one of four static handlers on AdapterActions, chosen by the action code
 * fixed at construction, and passes each the stored owner and index along with the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.view.View;

public final class ItemClickDispatcher implements View.OnClickListener {
    public final /* synthetic */ int action;
    public final /* synthetic */ AdapterActions owner;
    public final /* synthetic */ int index;

    public /* synthetic */ ItemClickDispatcher(AdapterActions owner, int index, int action) {
        this.action = action;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AdapterActions.ListingActions.dispatchPositionClick11(this.owner, this.index, view);
                break;
            case 1:
                AdapterActions.ListingActions.dispatchPositionClick7(this.owner, this.index, view);
                break;
            case 2:
                AdapterActions.CommentViewHolder.onSaveClick(this.owner, this.index, view);
                break;
            // Any action code other than 0, 1 or 2, negatives included, goes to onMenuClick.
            default:
                AdapterActions.CommentViewHolder.onMenuClick(this.owner, this.index, view);
                break;
        }
    }
}
