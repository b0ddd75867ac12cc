/*
 * Forwards a switch change, with the button and its new checked state, to one of two screens. The
 * activity field is typed as BaseActivity so that it can hold either FeedSettingActivity or
 * AddCoinsBankAccount.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.widget.CompoundButton;

import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.AddCoinsBankAccount;
import com.chat.pickzon.core.BaseActivity;

public final class FeedSettingCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int caseIndex;
    /**
     * Cast in onChanged to the type its case needs, so the activity must match caseIndex or a
     * ClassCastException follows.
     */
    public final BaseActivity activity;

    public FeedSettingCheckListener(BaseActivity baseActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = baseActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int caseIndex = this.caseIndex;
        BaseActivity baseActivity = this.activity;
        switch (caseIndex) {
            case 0:
                FeedSettingActivity.onSwitchChanged((FeedSettingActivity) baseActivity, compoundButton, isChecked);
                return;
            // Every caseIndex other than 0 is treated as AddCoinsBankAccount.
            default:
                AddCoinsBankAccount.onSwitchChanged((AddCoinsBankAccount) baseActivity, compoundButton, isChecked);
                return;
        }
    }
}
