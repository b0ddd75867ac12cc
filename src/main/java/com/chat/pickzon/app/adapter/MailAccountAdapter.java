/*
 * Shows a list of MailItem entries as plain text rows, each displaying its item's mail id. Rows
 * are TextViews built in code, not inflated, and the holder keeps that same TextView as its item
 * view. A tap on a row goes to the listener set through setItemClickListener, with the row's
 * current adapter position. With no listener set, taps do nothing.
 */
package com.chat.pickzon.app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.app.utils.OnRVItemClickListener;
import com.chat.pickzon.core.model.MailItem;

import java.util.ArrayList;

/** The device's Google accounts, one row per mail id; a tapped row goes to the OnRVItemClickListener. */
public class MailAccountAdapter extends RecyclerView.Adapter<MailAccountAdapter.MailViewHolder> {
    private final Context context;
    /**
     * Held by reference as passed in, so later changes to the caller's list appear after the
     * adapter is notified.
     */
    private final ArrayList<MailItem> items;
    private OnRVItemClickListener listener;

    public MailAccountAdapter(Context context, ArrayList<MailItem> items) {
        this.context = context;
        this.items = items;
    }

    /** Sets the row tap listener; the list is the one this adapter is shown in. */
    public void setItemClickListener(RecyclerView recyclerView, OnRVItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public MailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Padding is in pixels, not dp, so the row spacing changes with screen density.
        textView.setPadding(32, 24, 32, 24);
        return new MailViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull MailViewHolder holder, int position) {
        holder.mailId.setText(items.get(position).getMailId());
        holder.mailId.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time, not bind time, so a row that moved since
                // binding reports where it now sits. It can be RecyclerView.NO_POSITION (-1) while
                // the row is being removed.
                listener.onRVItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with a null list.
        return items == null ? 0 : items.size();
    }

    public static class MailViewHolder extends RecyclerView.ViewHolder {
        final TextView mailId;

        MailViewHolder(TextView mailId) {
            super(mailId);
            this.mailId = mailId;
        }
    }
}
