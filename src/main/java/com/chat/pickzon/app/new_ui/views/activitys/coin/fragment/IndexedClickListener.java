/*
 * Forwards a click to one of three static dismiss handlers, chosen by index, along with the
 * Ref.ObjectRef given at construction: 0 goes to LeaderBoardFragment, 1 goes to
 * CoinLeaderFragment, and every other value goes to LiveLastMonthFragment.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.fragment;

import android.view.View;

import com.chat.pickzon.app.new_ui.views.activitys.golive.fragments.LiveLastMonthFragment;

import kotlin.jvm.internal.Ref;

public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    /**
     * A Kotlin Ref is a mutable holder, so the handler receives whatever it holds when the click
     * happens, not what it held when the listener was built.
     */
    public final Ref.ObjectRef target;

    public IndexedClickListener(Ref.ObjectRef objectRef, int i) {
        this.index = i;
        this.target = objectRef;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                LeaderBoardFragment.dismissWithdrawDialog(this.target, view);
                return;
            case 1:
                CoinLeaderFragment.onDismissWithdrawClick(this.target, view);
                return;
            default:
                LiveLastMonthFragment.dismissExchangeDialog(this.target, view);
                return;
        }
    }
}
