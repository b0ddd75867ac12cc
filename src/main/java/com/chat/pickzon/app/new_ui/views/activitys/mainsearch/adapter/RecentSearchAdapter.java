/*
 * Shows the user's recent searches as rows with the search text and a cancel button. A tap on the
 * text or the cancel button is sent to the RecentSearchListener, which must be set with setClick
 * or OnDeletHistory beforehand. The adapter keeps the list reference passed to its constructor or
 * to setArrayList. setData clears and refills that same list, so the caller's list changes as
 * well.
 */
package com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import app.search.model.SearchHistoryPayload;

import java.util.ArrayList;

public final class RecentSearchAdapter extends RecyclerView.Adapter<RecentSearchAdapter.RecentSearchViewHolder> {

    /**
     * Set by the constructor, then replaced by the parent's context each time onCreateViewHolder
     * runs.
     */
    private Context context;
    public RecentSearchListener click;
    private ArrayList<SearchHistoryPayload> arrayList;

    /**
     * The id is turned into a string by concatenation. The row stays until the listener calls
     * removeAt or setData.
     */
    private static final void handleCancelClick(RecentSearchAdapter adapter, int position, SearchHistoryPayload data, View view) {
        adapter.getClick().OntemRemoveSearchClickCallBack(position, "" + data.getId());
    }

    static void handleNameClick(RecentSearchAdapter adapter, int position, SearchHistoryPayload data, View view) {
        adapter.getClick().OnNameClickCallback(position, data.getText());
    }

    public RecentSearchAdapter(Context context, ArrayList<SearchHistoryPayload> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    /**
     * Does the same as setClick.
     */
    public final void OnDeletHistory(RecentSearchListener click) {
        setClick(click);
    }

    /**
     * The position must lie in 0..size-1. Later rows are rebound so the positions their click
     * listeners captured move down by one.
     */
    public final void removeAt(int position) {
        this.arrayList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, this.arrayList.size());
    }

    /**
     * Swaps the list reference without any notify call, so the rows change only on a later notify
     * or rebind.
     */
    public final void setArrayList(ArrayList<SearchHistoryPayload> arrayList) {
        this.arrayList = arrayList;
    }

    public final void setClick(RecentSearchListener recentSearchListener) {
        this.click = recentSearchListener;
    }

    /**
     * Clearing first makes this replace the contents rather than append. If data is this same
     * list, clear empties it and nothing is added back.
     */
    public final void setData(ArrayList<SearchHistoryPayload> data) {
        this.arrayList.clear();
        this.arrayList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecentSearchViewHolder recentSearchViewHolder, int position) {
        boolean equals;
        SearchHistoryPayload searchHistoryPayload = this.arrayList.get(position);
        // Hidden by default so a recycled row can't keep an old visible state. getText must not be
        // null.
        recentSearchViewHolder.getRelativelayout().setVisibility(View.GONE);
        equals = searchHistoryPayload.getText().equals("");
        // An empty text hides the row and leaves the name text from the earlier bind in place.
        if (equals) {
            recentSearchViewHolder.getRelativelayout().setVisibility(View.GONE);
        } else {
            recentSearchViewHolder.getName().setText(searchHistoryPayload.getText());
            recentSearchViewHolder.getRelativelayout().setVisibility(View.VISIBLE);
        }
        // Both listeners capture this bind's position and item.
        recentSearchViewHolder.getCancel_btn().setOnClickListener(v -> handleCancelClick(this, position, searchHistoryPayload, v));
        recentSearchViewHolder.getName().setOnClickListener(v -> handleNameClick(this, position, searchHistoryPayload, v));
    }

    @Override
    public RecentSearchViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        this.context = viewGroup.getContext();
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recent_search_item_layout, viewGroup, false);
        return new RecentSearchViewHolder(inflate);
    }

    public final ArrayList<SearchHistoryPayload> getArrayList() {
        return this.arrayList;
    }

    public final RecentSearchListener getClick() {
        return this.click;
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public int getItemCount() {
        return this.arrayList.size();
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    /**
     * Looks up the row's views once when the layout is inflated.
     */
    public final class RecentSearchViewHolder extends RecyclerView.ViewHolder {
        private ImageView cancel_btn;
        private TextView name;
        private ImageView profile_pic;
        private RelativeLayout relativelayout;

        public RecentSearchViewHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.page_name);
            this.cancel_btn = (ImageView) view.findViewById(R.id.cancel_btn);
            this.profile_pic = (ImageView) view.findViewById(R.id.profile_pic);
            this.relativelayout = (RelativeLayout) view.findViewById(R.id.relativelayout);
        }

        public final ImageView getCancel_btn() {
            return this.cancel_btn;
        }

        public final TextView getName() {
            return this.name;
        }

        public final ImageView getProfile_pic() {
            return this.profile_pic;
        }

        public final RelativeLayout getRelativelayout() {
            return this.relativelayout;
        }

        public final void setCancel_btn(ImageView imageView) {
            this.cancel_btn = imageView;
        }

        public final void setName(TextView textView) {
            this.name = textView;
        }

        public final void setProfile_pic(ImageView imageView) {
            this.profile_pic = imageView;
        }

        public final void setRelativelayout(RelativeLayout relativeLayout) {
            this.relativelayout = relativeLayout;
        }
    }

    /**
     * The name tap passes the stored search text. The cancel tap passes the history entry's id as
     * a string.
     */
    public interface RecentSearchListener {
        void OnNameClickCallback(int position, String text);

        void OntemRemoveSearchClickCallBack(int position, String id);
    }
}
