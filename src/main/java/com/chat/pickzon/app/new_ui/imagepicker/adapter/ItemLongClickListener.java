/*
 * Routes a view's long click to one of three static adapter handlers. The handler is picked by the
 * integer type fixed at construction, and the stored adapter and item are cast to the types that
 * handler expects. Whatever the handler returns becomes the long-click result.
 */
package com.chat.pickzon.app.new_ui.imagepicker.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import chatmodel.ChatMessage;

import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.ChatAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.ChatItemAdapter;

// Sends a long click to the adapter and item chosen by type.
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final Object item;

    public ItemLongClickListener(RecyclerView.Adapter adapter, Object item, int type) {
        this.type = type;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0:
                return ImageAdapter.onImageLongClick((ImageAdapter) this.adapter, (ImageAdapter.ImageItem) this.item, view);
            case 1:
                return ChatAdapter.onItemLongClick((ChatAdapter) this.adapter, (ChatMessage) this.item, view);
            default:
                // Any type other than 0 or 1 lands here. An adapter or item that does not match
                // the chosen branch fails with ClassCastException only when the click happens, not
                // at construction.
                return ChatItemAdapter.onItemLongClick((ChatItemAdapter) this.adapter, (ChatMessage) this.item, view);
        }
    }
}
