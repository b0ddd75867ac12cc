/*
 * Stores a position, a Ref.ObjectRef holder and a mode number once at construction and never
 * changes them. On each click it forwards the position, the holder itself and the clicked view to
 * one of two static handlers on other adapter classes.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.view.View;

import app.pages.UserPagesAdapter;

/**
 * Dispatches a page-suggestion/page-list click to a mode-specific handler.
 * kind 0 = onFollowClick (PageSuggestionAdapter), otherwise notifyBtnClick3 (UserPagesAdapter).
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final int position;
    public final kotlin.jvm.internal.Ref.ObjectRef target;

    public IndexedClickListener(int position, kotlin.jvm.internal.Ref.ObjectRef target, int kind) {
        this.kind = kind;
        this.position = position;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: PageSuggestionAdapter.onFollowClick(position, target, v); break;
            default: UserPagesAdapter.notifyBtnClick3(position, target, v); break;
        }
    }
}
