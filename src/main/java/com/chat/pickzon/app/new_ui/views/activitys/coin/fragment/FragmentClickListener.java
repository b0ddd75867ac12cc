/*
 * Routes a click to one of three static withdraw-dismiss handlers, passing the held Kotlin
 * Ref.ObjectRef. 0 calls EarningCoinFragment.onWithdrawDismissClick, 1 calls
 * LastMonthLeaderFragment.dismissWithdrawDialog, and any other value calls
 * LiveLastMonthFragment.dismissWithdrawDialog.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.fragment;

import android.view.View;

import com.chat.pickzon.app.new_ui.views.activitys.golive.fragments.LastMonthLeaderFragment;
import com.chat.pickzon.app.new_ui.views.activitys.golive.fragments.LiveLastMonthFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final int action;
    /**
     * The box is shared by reference, so a value stored in ref.element after this listener is
     * created is still what the handler reads when the click arrives.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef ref;

    public FragmentClickListener(kotlin.jvm.internal.Ref.ObjectRef ref, int i) {
        this.action = i;
        this.ref = ref;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        kotlin.jvm.internal.Ref.ObjectRef ref = this.ref;
        switch (i) {
            case 0:
                EarningCoinFragment.onWithdrawDismissClick(ref, view);
                return;
            case 1:
                LastMonthLeaderFragment.dismissWithdrawDialog(ref, view);
                return;
            default:
                LiveLastMonthFragment.dismissWithdrawDialog(ref, view);
        }
    }
}
