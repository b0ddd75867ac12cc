/*
 * Forwards account-type checkbox changes to one of the two bank-account screens' static handlers,
 * passing the button and its new checked state on unchanged.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.widget.CompoundButton;

import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.AddCoinsBankAccount;
import com.chat.pickzon.core.BaseActivity;

public final class BankAccountToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int classId;
    public final BaseActivity activity;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Id 0 targets AddReferalBank; any other value targets AddCoinsBankAccount, so the
        // BaseActivity given to the constructor must be that subtype or the cast fails when the
        // box is toggled.
        switch (this.classId) {
            case 0:
                AddReferalBank.onAccountTypeCheckedChanged((AddReferalBank) this.activity, compoundButton, z);
                return;
            default:
                AddCoinsBankAccount.onAccountTypeCheckedChanged((AddCoinsBankAccount) this.activity, compoundButton, z);
                return;
        }
    }

    public BankAccountToggleListener(BaseActivity baseActivity, int i) {
        this.classId = i;
        this.activity = baseActivity;
    }
}
