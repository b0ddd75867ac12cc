/*
 * Shows time slots as one line of text each, using each slot's label. A row tap passes only the
 * row index to the BtnClickListener declared at the bottom of this file, so the receiver maps it
 * back to the slot in the same list. The list given to the constructor is bound directly.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;

import app.live.model.TimeSlot;

import java.util.ArrayList;

public final class TimeAdapter extends RecyclerView.Adapter<TimeAdapter.TimeViewHolder> {
    public TimeAdapter(ArrayList<TimeSlot> timeList, Activity activity, BtnClickListener btnlistener) {
        super();
        this.timeList = timeList;
        this.activity = activity;
        this.btnlistener = btnlistener;
    }

    /**
     * Only the index is sent, not the TimeSlot itself.
     */
    public static void onItemClick(TimeAdapter adapter, int position, View view) {
        adapter.btnlistener.onBtnClick(position);
    }

    public final BtnClickListener getBtnlistener() {
        return this.btnlistener;
    }

    @Override
    public int getItemCount() {
        return this.timeList.size();
    }

    @Override
    public void onBindViewHolder(TimeViewHolder viewHolder, int position) {
        // The label text comes straight from the slot, and the click reports the position captured
        // at this bind.
        viewHolder.getTvTime().setText(this.timeList.get(position).getLabel());
        viewHolder.itemView.setOnClickListener(v -> onItemClick(this, position, v));
    }

    @Override
    public TimeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = unnamed.UiHelpers.inflateLayoutFromParent(viewGroup, "viewGroup", R.layout.item_rv_select_time, viewGroup, false);
        return new TimeViewHolder(view);
    }

    public static final class TimeViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTime;

        public TimeViewHolder(View view) {
            super(view);
            View timeView = view.findViewById(R.id.tvTime);
            this.tvTime = (TextView)timeView;
        }

        public final TextView getTvTime() {
            return this.tvTime;
        }
    }

    private final ArrayList<TimeSlot> timeList;
    private final Activity activity;
    private final BtnClickListener btnlistener;

    /**
     * Callback for time-slot taps, implemented by whoever creates the adapter.
     */
    public interface BtnClickListener {
        void onBtnClick(int position);
    }

}
