/*
 * A RecyclerView adapter that lists integer counts as selectable text rows. A tap stores the row's
 * position as the selection, passes the count to GiftListener.onCountClick and redraws every row.
 * The selected row is drawn white and all others grey_600. Binding and selection share
 * selectedPosition. At start it is 0, so the first count looks selected even though no listener
 * call has happened yet.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;

import unnamed.UiHelpers;
import androidx.core.content.ContextCompat;
import callbacks.GiftListener;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class GiftCountAdapter extends RecyclerView.Adapter<GiftCountAdapter.GiftCountViewHolder> {
    private final Activity activity;
    private final GiftListener listener;
    private final ArrayList<Integer> listCount;
    /**
     * An index into listCount. It is only written on a tap and is never range-checked against the
     * list size.
     */
    private int selectedPosition = 0;

    public GiftCountAdapter(Activity activity, GiftListener listener, ArrayList<Integer> listCount) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(listener, "listener");

        Intrinsics.checkNotNullParameter(listCount, "listCount");
        this.activity = activity;
        this.listener = listener;
        this.listCount = listCount;
    }

    // Marks the tapped count as selected, reports it and redraws the list
    private static void selectCount(GiftCountAdapter adapter, int position, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // The selection is stored before the listener is called and the list is redrawn, so the
        // redraw colours the new row. For example, with counts [1, 10, 99], tapping index 2
        // reports 99 and draws row 2 white and rows 0 and 1 grey.
        adapter.selectedPosition = position;
        GiftListener listener = adapter.listener;
        Object count = adapter.listCount.get(position);
        Intrinsics.checkNotNullExpressionValue(count, "listCount[position]");
        listener.onCountClick(((Number) count).intValue());
        // A full refresh is needed because the previously selected row also has to change back to
        // grey, not only the tapped one.
        adapter.notifyDataSetChanged();
    }

    @Override
    public GiftCountViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = UiHelpers.inflateLayoutFromParent(viewGroup, "viewGroup", R.layout.item_rv_gift_count, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new GiftCountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GiftCountViewHolder giftCountViewHolder, int n) {
        Intrinsics.checkNotNullParameter(giftCountViewHolder, "viewHolder");
        // The Integer is unboxed and shown as decimal text.
        giftCountViewHolder.getTvCount().setText((CharSequence)String.valueOf((int)this.listCount.get(n).intValue()));
        // Both colours are set explicitly because recycled holders keep the colour from their last
        // bind.
        if (this.selectedPosition == n) {
            giftCountViewHolder.getTvCount().setTextColor(ContextCompat.getColor(this.activity, R.color.white));
        } else {
            giftCountViewHolder.getTvCount().setTextColor(ContextCompat.getColor(this.activity, R.color.grey_600));
        }
        // The listener keeps this bind's position n. A later change to the list is only picked up
        // after the row is bound again.
        giftCountViewHolder.itemView.setOnClickListener(v -> onCountItemClick(this, n, v));
    }

    /**
     * A public static entry point that does the same as tapping a row.
     */
    public static void onCountItemClick(GiftCountAdapter adapter, int position, View view) {
        selectCount(adapter, position, view);
    }

    public final Activity getActivity() {
        return this.activity;
    }

    @Override
    public int getItemCount() {
        return this.listCount.size();
    }

    /**
     * Returns the same list the adapter reads, so changes made through it affect what is
     * displayed.
     */
    public final ArrayList<Integer> getListCount() {
        return this.listCount;
    }

    public final GiftListener getListener() {
        return this.listener;
    }

    /**
     * Keeps the count TextView, which is found once when the holder is created.
     */
    public static final class GiftCountViewHolder
            extends RecyclerView.ViewHolder {
        private final TextView tvCount;

        public GiftCountViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            View findViewById = view.findViewById(R.id.tvCount);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tvCount)");
            this.tvCount = (TextView)findViewById;
        }

        public final TextView getTvCount() {
            return this.tvCount;
        }
    }

}
