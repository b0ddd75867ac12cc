/*
 * Lists hashtags, and each row holds its own horizontal RecyclerView of that hashtag's items. The
 * constructor stores the caller's context and list reference, so later changes to that list show
 * up after a notify. Each bind sets "#title" and "N views", builds a fresh HashtagAdapter from the
 * row's data, and makes the view-count text open DiscoverActivity for that hashtag.
 */
package com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.DiscoverActivity;
import app.search.model.HashtagPayload;

import java.util.ArrayList;

public final class HashtagAdapter2 extends RecyclerView.Adapter<HashtagAdapter2.HashtagViewHolder> {
    private final Context context;
    private final ArrayList<HashtagPayload> data;
    /**
     * Holds only the nested adapter built by the most recent bind.
     */
    private HashtagAdapter feedClipHorizontalAdapter;

    /**
     * Reads the title at click time from the bound position, so that index must still exist in
     * data. Opens DiscoverActivity with call_page "hastag", value set to the title and redirect
     * "view1".
     */
    private static final void handleTitleClick(HashtagAdapter2 adapter2, int position, View view) {
        Intent intent = new Intent(adapter2.context, DiscoverActivity.class);
        intent.putExtra("call_page", "hastag");
        intent.putExtra("value", adapter2.data.get(position).getTitle());
        intent.putExtra("redirect", "view1");
        adapter2.context.startActivity(intent);
    }

    public HashtagAdapter2(Context context, ArrayList<HashtagPayload> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public HashtagViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.searchhastag_row, viewGroup, false);
        return new HashtagViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(HashtagViewHolder hashtagViewHolder, int position) {
        // For example, a title of "food" with a topViewCount of 120 shows "#food" and "120 views".
        hashtagViewHolder.getTitle().setText("#" + this.data.get(position).getTitle());
        hashtagViewHolder.getViews().setText(this.data.get(position).getTopViewCount() + " views");
        // Builds a new nested adapter on every bind, so a recycled row always shows the current
        // hashtag's items. The raw ArrayList cast passes the payload list as it is.
        this.feedClipHorizontalAdapter = new HashtagAdapter(this.context, (ArrayList) this.data.get(position).getData(), this.data.get(position).getTitle());
        RecyclerView recyclerView = hashtagViewHolder.getRecyclerView();
        // findViewById gives null when the row layout has no such id, so the adapter is set only
        // when the view exists.
        if (recyclerView != null) {
            recyclerView.setAdapter(this.feedClipHorizontalAdapter);
        }
        // Only the view-count text opens the hashtag page; the title is not clickable.
        hashtagViewHolder.getViews().setOnClickListener(v -> handleTitleClick(this, position, v));
    }


    public final Context getContext() {
        return this.context;
    }

    public final ArrayList<HashtagPayload> getData() {
        return this.data;
    }

    public final HashtagAdapter getFeedClipHorizontalAdapter() {
        return this.feedClipHorizontalAdapter;
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    public final void setFeedClipHorizontalAdapter(HashtagAdapter hashtagAdapter) {
        this.feedClipHorizontalAdapter = hashtagAdapter;
    }

    public static final class HashtagViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final RecyclerView recyclerView;
        private final TextView views;

        public HashtagViewHolder(View view) {
            super(view);
            View titleView = view.findViewById(R.id.title);
            this.title = (TextView) titleView;
            View viewsView = view.findViewById(R.id.views);
            this.views = (TextView) viewsView;
            View recyclerViewView = view.findViewById(R.id.recyclerView);
            this.recyclerView = (RecyclerView) recyclerViewView;
        }

        public final RecyclerView getRecyclerView() {
            return this.recyclerView;
        }

        public final TextView getTitle() {
            return this.title;
        }

        public final TextView getViews() {
            return this.views;
        }
    }
}
