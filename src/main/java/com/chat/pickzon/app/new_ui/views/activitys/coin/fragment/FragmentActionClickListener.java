/*
 * Sends a click to one of three static dismiss handlers and passes along the Kotlin Ref.ObjectRef
 * box it holds. 0 calls EarningCoinFragment.onExchangeDismissClick, 1 calls
 * LeaderBoardFragment.dismissExchangeDialog, and any other value calls
 * LastMonthLeaderFragment.dismissExchangeDialog.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.fragment;

import android.view.View;

import com.chat.pickzon.app.new_ui.views.activitys.golive.fragments.LastMonthLeaderFragment;

public final class FragmentActionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Passing the box rather than its contents lets the handler see whatever object is in
     * ref.element at click time, not at construction.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef ref;

    public FragmentActionClickListener(kotlin.jvm.internal.Ref.ObjectRef ref, int i) {
        this.action = i;
        this.ref = ref;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        kotlin.jvm.internal.Ref.ObjectRef ref = this.ref;
        switch (i) {
            case 0:
                EarningCoinFragment.onExchangeDismissClick(ref, view);
                return;
            case 1:
                LeaderBoardFragment.dismissExchangeDialog(ref, view);
                return;
            default:
                LastMonthLeaderFragment.dismissExchangeDialog(ref, view);
        }
    }
}
