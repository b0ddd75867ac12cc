/*
 * Click listener whose int action chooses the static handler that receives the stored EditText and
 * the clicked view. 0 calls EarningCoinFragment.onPoint3500Click, 1 calls
 * LeaderBoardFragment.onPoint1500Click, 2 calls CoinLeaderFragment.onAmount1000Click, and 3 calls
 * LastMonthLeaderFragment.onThirdPresetClick.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.fragment;

import android.view.View;
import android.widget.EditText;

import com.chat.pickzon.app.new_ui.views.activitys.golive.fragments.LastMonthLeaderFragment;
import com.chat.pickzon.app.new_ui.views.activitys.golive.fragments.LiveLastMonthFragment;

public final class EditTextRouteClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Chosen when the listener is built and passed unchanged on every click.
     */
    public final EditText editText;

    public EditTextRouteClickListener(EditText editText, int i) {
        this.action = i;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        EditText editText = this.editText;
        switch (i) {
            case 0:
                EarningCoinFragment.onPoint3500Click(editText, view);
                return;
            case 1:
                LeaderBoardFragment.onPoint1500Click(editText, view);
                return;
            case 2:
                CoinLeaderFragment.onAmount1000Click(editText, view);
                return;
            case 3:
                LastMonthLeaderFragment.onThirdPresetClick(editText, view);
                return;
            // Any other action value, negative or above 3, reaches
            // LiveLastMonthFragment.fillExchange2000.
            default:
                LiveLastMonthFragment.fillExchange2000(editText, view);
        }
    }
}
