/*
 * Forwards a view click to showFollowRestriction or showCommentRestriction on
 * ResultAdapter.ResultViewHolder, chosen by mode, passing the feed item, owning adapter,
 * item-click listener and position captured at construction. The fields are final, so every tap on
 * the same view sends the same values.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.view.View;

import app.model3.FeedItem;

    public final class FollowSelectClickListener implements View.OnClickListener {

        public final int mode;
        public final FeedItem item;
        public final ResultAdapter owner;
        public final ResultAdapter.OnItemClickListener holder;
        public final int position;

        public FollowSelectClickListener(FeedItem item, ResultAdapter adapter, ResultAdapter.OnItemClickListener listener, int position, int mode) {
            this.mode = mode;
            this.item = item;
            this.owner = adapter;
            this.holder = listener;
            this.position = position;
        }

        @Override
        public final void onClick(View v) {
            // Only mode 0 reaches showFollowRestriction; any other value, including ones beyond 1,
            // goes to showCommentRestriction.
            switch (mode) {
                case 0:
                    ResultAdapter.ResultViewHolder.showFollowRestriction(item, owner, holder, position, v);
                    break;
                default: // case 1
                    ResultAdapter.ResultViewHolder.showCommentRestriction(item, owner, holder, position, v);
                    break;
            }

        }
    }
