/*
 * One click-listener class whose int action chooses which fragment's static handler receives the
 * bound EditText and the clicked view. 0 goes to EarningCoinFragment.onPoint3000Click, 1 to
 * LeaderBoardFragment.onPoint1000Click, 2 to CoinLeaderFragment.onAmount100Click, and 3 to
 * LastMonthLeaderFragment.onSecondPresetClick.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.fragment;

import android.view.View;
import android.widget.EditText;

import com.chat.pickzon.app.new_ui.views.activitys.golive.fragments.LastMonthLeaderFragment;
import com.chat.pickzon.app.new_ui.views.activitys.golive.fragments.LiveLastMonthFragment;

public final class EditTextActionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * The same EditText is passed on every click, so the handler works on the field chosen when
     * the listener was built.
     */
    public final EditText editText;

    public EditTextActionClickListener(EditText editText, int i) {
        this.action = i;
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        EditText editText = this.editText;
        switch (i) {
            case 0:
                EarningCoinFragment.onPoint3000Click(editText, view);
                return;
            case 1:
                LeaderBoardFragment.onPoint1000Click(editText, view);
                return;
            case 2:
                CoinLeaderFragment.onAmount100Click(editText, view);
                return;
            case 3:
                LastMonthLeaderFragment.onSecondPresetClick(editText, view);
                return;
            // Any value other than 0 to 3, negative ones included, goes to
            // LiveLastMonthFragment.fillExchange1500.
            default:
                LiveLastMonthFragment.fillExchange1500(editText, view);
        }
    }
}
