/*
 * Forwards a view click to one of two static handlers on CommentAdapter, picked by a kind code
 * fixed at construction, and passes the stored adapter and item position along with the view.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.view.View;

public final class ChoiceClickListener implements View.OnClickListener {
    public final CommentAdapter target;
    public final int position;
    public final int kind;

    public ChoiceClickListener(CommentAdapter target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        int pos = this.position;
        CommentAdapter f = this.target;
        // Kind 0 goes to handleClick, and every other value goes to handleClick1, so only zero is
        // special.
        switch (kind) {
            case 0:
                CommentAdapter.handleClick(f, pos, v);
                break;
            default:
                CommentAdapter.handleClick1(f, pos, v);
        }
    }
}
