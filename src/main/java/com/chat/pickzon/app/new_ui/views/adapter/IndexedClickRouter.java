/*
 * Serves four click handlers from one View.OnClickListener class, chosen by an action code. Each
 * handler is a static method that receives the stored position, a Kotlin ObjectRef holder and the
 * clicked view. Code 0 goes to the FriendSuggestionAdapter3 cancel handler, 1 to the
 * PageSuggestionAdapter remove handler and 2 to the first FeedItemHandler button dispatcher. Any
 * other value goes to the fifth FeedItemHandler dispatcher.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.view.View;

public final class IndexedClickRouter implements android.view.View.OnClickListener {
    // Selects which handler the click is forwarded to.
    public final int actionType;
    public final int position;
    public final kotlin.jvm.internal.Ref.ObjectRef handler;
    public IndexedClickRouter(int position, kotlin.jvm.internal.Ref.ObjectRef handler, int actionType) {
        this.actionType = actionType;
        this.position = position;
        this.handler = handler;
    }
    @Override
    public final void onClick(android.view.View v) {
        int actionType = this.actionType;
        kotlin.jvm.internal.Ref.ObjectRef handler = this.handler;
        int position = this.position;
        switch (actionType) {
            case 0:
                FriendSuggestionAdapter3.handleCancelClick(position, handler, v);
                return;
            case 1:
                PageSuggestionAdapter.onRemoveClick(position, handler, v);
                return;
            case 2:
                FeedItemHandler.dispatchBtnClickOne(position, handler, v);
                return;
            default:
                FeedItemHandler.dispatchBtnClickFive(position, handler, v);
                return;
        }
    }
}
