/*
 * Copies each change of the PAN checkbox into two places: the shared boolean holder created by the
 * withdraw dialog, and the pan-card flag of the request that the dialog later passes to
 * AddCoinsBankAccount.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.fragments;

import android.widget.CompoundButton;

import app.billing.AddBankCointRequest;

import kotlin.jvm.internal.Ref;

public final class PanCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final Ref.BooleanRef isCheckPan;
    final AddBankCointRequest addBankCoinRequest;

    public PanCheckChangeListener(Ref.BooleanRef isCheckPan, AddBankCointRequest addBankCoinRequest) {
        this.isCheckPan = isCheckPan;
        this.addBankCoinRequest = addBankCoinRequest;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean switchState) {
        this.isCheckPan.element = switchState;
        this.addBankCoinRequest.setPanCard(switchState);
    }
}
