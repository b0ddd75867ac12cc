/*
 * Builds each row in code as a vertical LinearLayout, with the group name above the member names.
 * It binds each CommonGroupItem's name and contact-name string into those two lines. getItem lets
 * a caller map a tapped position back to its group.
 */
package com.chat.pickzon.app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.core.model.CommonGroupItem;

import java.util.ArrayList;

/** The groups the current user shares with a contact: name and members of each (taps go through RecyclerItemTouchListener). */
public class CommonGroupAdapter extends RecyclerView.Adapter<CommonGroupAdapter.GroupViewHolder> {
    private final Context context;
    private final ArrayList<CommonGroupItem> groups;

    public CommonGroupAdapter(Context context, ArrayList<CommonGroupItem> groups) {
        this.context = context;
        this.groups = groups;
    }

    public CommonGroupItem getItem(int position) {
        return groups.get(position);
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(32, 16, 32, 16);
        // Set directly because the row is built in code with no layout params of its own;
        // MATCH_PARENT stretches each row across the list.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(parent.getContext());
        TextView members = new TextView(parent.getContext());
        row.addView(name);
        row.addView(members);
        // The holder keeps both text views, so binding needs no lookups.
        return new GroupViewHolder(row, name, members);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        CommonGroupItem item = groups.get(position);
        holder.name.setText(item.getGroupName());
        holder.members.setText(item.getGroupContactNames());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding is never asked for any position.
        return groups == null ? 0 : groups.size();
    }

    /**
     * Static, so holders don't hold a reference to the adapter. Each holder keeps the same two
     * views for its whole life.
     */
    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView members;

        GroupViewHolder(LinearLayout row, TextView name, TextView members) {
            super(row);
            this.name = name;
            this.members = members;
        }
    }
}
