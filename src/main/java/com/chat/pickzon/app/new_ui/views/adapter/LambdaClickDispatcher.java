/*
 * Sends a view click to one of four static handlers, chosen by the action code fixed at
 * construction: 0 goes to CoinsAdapter, 1 to StoriesAdapter, and any other code to one of two
 * UserPagesAdapter handlers. Each handler receives the stored index, the shared holder and the
 * clicked view.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.view.View;

import app.pages.UserPagesAdapter;

// Dispatcher for lambda listener methods mapped from three adapters.
public final class LambdaClickDispatcher implements View.OnClickListener {
    public final /* synthetic */ int action;
    /**
     * A Kotlin Ref.ObjectRef holder, passed on unchanged; its element field can be reassigned
     * after construction without building a new dispatcher.
     */
    public final /* synthetic */ kotlin.jvm.internal.Ref.ObjectRef callback;
    public final /* synthetic */ int index;

    public /* synthetic */ LambdaClickDispatcher(int index, kotlin.jvm.internal.Ref.ObjectRef callback, int action) {
        this.action = action;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CoinsAdapter.onBindViewHolderClick(this.index, this.callback, view);
                break;
            case 1:
                StoriesAdapter.onStatusButtonClick(this.index, this.callback, view);
                break;
            case 2:
                UserPagesAdapter.notifyBtnClick1(this.index, this.callback, view);
                break;
            default:
                UserPagesAdapter.notifyBtnClick2(this.index, this.callback, view);
                break;
        }
    }
}
