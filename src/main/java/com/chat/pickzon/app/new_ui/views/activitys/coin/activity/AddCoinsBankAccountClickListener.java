package com.chat.pickzon.app.new_ui.views.activitys.coin.activity;

import android.view.View;

//view click listener: dispatches by type
public final class AddCoinsBankAccountClickListener implements View.OnClickListener {
    /**
     * Only 0 has its own meaning here. Every other value reaches submitOnClick.
     */
    public final int type;
    public final AddCoinsBankAccount owner;

    public AddCoinsBankAccountClickListener(AddCoinsBankAccount owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    /**
     * Type 0 runs the back handler. Every other type, even an unexpected one, runs the action
     * handler.
     */
    @Override public void onClick(android.view.View view) {
        switch (type) {
            case 0:
                AddCoinsBankAccount.finishOnBackClick(owner, view);
                return;
            default:
                AddCoinsBankAccount.submitOnClick(owner, view);
                return;
        }
    }
}
