/*
 * Routes a click by action code to one of two static handlers, each given the stored position, a
 * Kotlin ObjectRef holder and the clicked view. Code 0 goes to the FriendSuggestionAdapter3 follow
 * handler, and any other value goes to the second FeedItemHandler button dispatcher. Because the
 * ObjectRef is one shared holder, the handler sees whatever the creating code last stored in it.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.view.View;

public final class StateClickRouter implements android.view.View.OnClickListener {
    // Selects which handler the click is forwarded to.
    public final int actionType;
    public final int position;
    public final kotlin.jvm.internal.Ref.ObjectRef handler;
    public StateClickRouter(int position, kotlin.jvm.internal.Ref.ObjectRef handler, int actionType) {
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
                FriendSuggestionAdapter3.handleFollowClick(position, handler, v);
                return;
            default:
                FeedItemHandler.dispatchBtnClickTwo(position, handler, v);
                return;
        }
    }
}
