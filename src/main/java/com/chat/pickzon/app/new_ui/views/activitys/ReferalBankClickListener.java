/*
 * Forwards a view click on the referral bank screen to one of its static handlers: selector 0 to
 * the back handler, any other value to the submit handler.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

public final class ReferalBankClickListener implements View.OnClickListener {
    public final int selector;
    public final AddReferalBank bank;

    public ReferalBankClickListener(AddReferalBank bank, int selector) {
        this.selector = selector;
        this.bank = bank;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0: {
                AddReferalBank.onBackClicked(bank, view);
                break;
            }
            default:
                AddReferalBank.onSubmitClicked(bank, view);
        }

    }
}
