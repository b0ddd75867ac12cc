/*
 * Mirrors the withdraw dialog's PAN checkbox into two shared places: the dialog's BooleanRef and
 * the request's PAN flag.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.fragment;

import android.widget.CompoundButton;

import app.billing.AddBankCointRequest;

import kotlin.jvm.internal.Ref.BooleanRef;

public final class PanCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final BooleanRef isCheckPan;
    final AddBankCointRequest addBankCointRequest;

    public PanCheckChangeListener(BooleanRef isCheckPan, AddBankCointRequest addBankCointRequest) {
        this.isCheckPan = isCheckPan;
        this.addBankCointRequest = addBankCointRequest;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both are written on every change, so they always hold the latest tick.
        this.isCheckPan.element = isChecked;
        this.addBankCointRequest.setPanCard(isChecked);
    }
}
