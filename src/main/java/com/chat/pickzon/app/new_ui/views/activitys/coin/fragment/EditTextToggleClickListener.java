/*
 * Click listener that sends the bound EditText and the clicked view to a static handler picked by
 * action. 0 calls EarningCoinFragment.onPoint4000Click, 1 calls
 * LeaderBoardFragment.onPoint2000Click, 2 calls CoinLeaderFragment.onAmount1500Click, and 3 calls
 * LastMonthLeaderFragment.onFourthPresetClick.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.fragment;

import android.view.View;
import android.widget.EditText;

import com.chat.pickzon.app.new_ui.views.activitys.golive.fragments.LastMonthLeaderFragment;
import com.chat.pickzon.app.new_ui.views.activitys.golive.fragments.LiveLastMonthFragment;

public final class EditTextToggleClickListener implements View.OnClickListener {
    public final int action;
    /**
     * The handler always receives this field, fixed at construction.
     */
    public final EditText editText;

    public EditTextToggleClickListener(EditText editText, int i) {
        this.action = i;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        EditText editText = this.editText;
        switch (i) {
            case 0:
                EarningCoinFragment.onPoint4000Click(editText, view);
                return;
            case 1:
                LeaderBoardFragment.onPoint2000Click(editText, view);
                return;
            case 2:
                CoinLeaderFragment.onAmount1500Click(editText, view);
                return;
            case 3:
                LastMonthLeaderFragment.onFourthPresetClick(editText, view);
                return;
            // Values outside 0 to 3 fall through to LiveLastMonthFragment.fillExchange100.
            default:
                LiveLastMonthFragment.fillExchange100(editText, view);
        }
    }
}
