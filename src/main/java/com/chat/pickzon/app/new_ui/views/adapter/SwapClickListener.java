/*
 * Passes a click to one of two static DashboardActionListener handlers, picked by a kind code
 * fixed at construction. The constructor takes the position before the target, and both handlers
 * receive them in that order, followed by the view.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.view.View;

public final class SwapClickListener implements View.OnClickListener {
    public final int position;
    public final DashboardActionListener target;
    public final int kind;

    public SwapClickListener(int position, DashboardActionListener target, int kind) {
        this.kind = kind;
        this.position = position;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        int pos = this.position;
        DashboardActionListener f = this.target;
        // Only kind 0 reaches the leaderboard-cell handler; every other value goes to the
        // setFirstView handler.
        switch (kind) {
            case 0:
                DashboardActionListener.lambda$bindCellLeaderBoard$lambda3(pos, f, v);
                break;
            default:
                DashboardActionListener.lambda$setFirstView$lambda27(pos, f, v);
        }
    }
}
