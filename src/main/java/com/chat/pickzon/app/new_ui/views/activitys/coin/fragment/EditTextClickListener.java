/*
 * Click listener that uses its int action to pick a fragment's static handler and passes it the
 * bound EditText and the clicked view. 0 goes to EarningCoinFragment.onPoint2500Click, 1 to
 * LeaderBoardFragment.onPoint100Click, 2 to CoinLeaderFragment.onAmount2000Click, and 3 to
 * LastMonthLeaderFragment.onFirstPresetClick.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.fragment;

import android.view.View;
import android.widget.EditText;

import com.chat.pickzon.app.new_ui.views.activitys.golive.fragments.LastMonthLeaderFragment;
import com.chat.pickzon.app.new_ui.views.activitys.golive.fragments.LiveLastMonthFragment;

public final class EditTextClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Fixed at construction; every click hands this same field to the handler.
     */
    public final EditText editText;

    public EditTextClickListener(EditText editText, int i) {
        this.action = i;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        EditText editText = this.editText;
        switch (i) {
            case 0:
                EarningCoinFragment.onPoint2500Click(editText, view);
                return;
            case 1:
                LeaderBoardFragment.onPoint100Click(editText, view);
                return;
            case 2:
                CoinLeaderFragment.onAmount2000Click(editText, view);
                return;
            case 3:
                LastMonthLeaderFragment.onFirstPresetClick(editText, view);
                return;
            // Every action outside 0 to 3 falls through to LiveLastMonthFragment.fillExchange1000.
            default:
                LiveLastMonthFragment.fillExchange1000(editText, view);
        }
    }
}
