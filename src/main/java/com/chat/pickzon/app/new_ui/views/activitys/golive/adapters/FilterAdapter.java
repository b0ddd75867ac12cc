/*
 * Shows go-live filter names in a RecyclerView and sends a tapped row's position, FilterModel and
 * row view to GoLivePreviewActivity.setFilter. Each bind sets a click listener that goes through
 * onItemClicked to the private handler. That handler checks the adapter's current context when the
 * tap happens, so a context that is not the preview screen makes taps do nothing.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.adapters;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLivePreviewActivity;

import app.live.model.FilterModel;

import java.util.ArrayList;

public final class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    /**
     * The context can be replaced with setContext. The click handler reads it on every tap, so the
     * screen that gets setFilter is whichever one was set last.
     */
    private Context context;
    /**
     * The adapter keeps the caller's list, not a copy. getItemCount and the click handler read it
     * live, so changes made by the caller show up after the caller notifies the adapter.
     */
    private final ArrayList<FilterModel> filterModellist;

    public static final class FilterViewHolder extends RecyclerView.ViewHolder {
        /**
         * The view is looked up once when the holder is made and reused on every bind.
         */
        private final TextView tvFilterName;

        public FilterViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            View findViewById = view.findViewById(R.id.tvFilterName);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tvFilterName)");
            this.tvFilterName = (TextView) findViewById;
        }

        public final TextView getTvFilterName() {
            return this.tvFilterName;
        }
    }

    public FilterAdapter(Context context, ArrayList<FilterModel> filterModellist) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(filterModellist, "filterModellist");
        this.context = context;
        this.filterModellist = filterModellist;
    }

    /**
     * The list is read with the position captured at bind time. A tap therefore picks the item
     * that was at that index when the row was last bound.
     */
    private static final void onBindViewHolder$lambda_0(FilterAdapter filterAdapter, int i, FilterViewHolder filterViewHolder, View view) {
        Intrinsics.checkNotNullParameter(filterAdapter, "this$0");
        Intrinsics.checkNotNullParameter(filterViewHolder, "$viewHolder");
        Context context = filterAdapter.context;
        // Only the go-live preview screen can apply a filter.
        if (context instanceof GoLivePreviewActivity) {
            FilterModel filterModel = filterAdapter.filterModellist.get(i);
            Intrinsics.checkNotNullExpressionValue(filterModel, "filterModellist[position]");
            View itemView = filterViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "viewHolder.itemView");
            ((GoLivePreviewActivity) context).setFilter(i, filterModel, itemView);
        }
    }

    /** The name the shared click router uses for a filter tap. */
    public static void lambda$onBindViewHolder$0(FilterAdapter filterAdapter, int i, FilterViewHolder filterViewHolder, View view) {
        onBindViewHolder$lambda_0(filterAdapter, i, filterViewHolder, view);
    }

    /**
     * The listener set in onBindViewHolder calls this method. It does the same thing as
     * lambda$onBindViewHolder$0.
     */
    public static void onItemClicked(FilterAdapter filterAdapter, int i, FilterViewHolder filterViewHolder, View view) {
        onBindViewHolder$lambda_0(filterAdapter, i, filterViewHolder, view);
    }

    public final Context getContext() {
        return this.context;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.filterModellist.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public FilterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // attachToRoot is false because RecyclerView adds the row itself. Passing the parent still
        // lets the row's layout params come from it.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_golive_filter, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new FilterViewHolder(inflate);
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(FilterViewHolder filterViewHolder, int i) {
        Intrinsics.checkNotNullParameter(filterViewHolder, "viewHolder");
        filterViewHolder.getTvFilterName().setText(this.filterModellist.get(i).getName());
        // A new listener replaces the old one on every bind, so a recycled holder never keeps the
        // previous row's position.
        filterViewHolder.itemView.setOnClickListener(v -> onItemClicked(this, i, filterViewHolder, v));
    }
}
