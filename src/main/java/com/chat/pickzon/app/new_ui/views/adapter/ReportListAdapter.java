/*
 * Fills a ListView with the report choices it is given, one TextView per CommentInfo showing its
 * first_name. Rows reuse convertView when the list offers one, and the row id is simply the
 * position, so ids change if the list is reordered.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Comments.CommentInfo;

import java.util.ArrayList;

/** The report reasons of a clip's report dialog, one name per row (the last row is "Cancel"). */
public final class ReportListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<CommentInfo> list;

    public ReportListAdapter(Context context, ArrayList<CommentInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Reads the list live, so changes to the caller's list show after notifyDataSetChanged.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only the name text is set again.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.report_list_item, parent, false);
        TextView name = view.findViewById(R.id.name);
        name.setText(list.get(position).first_name);
        return view;
    }
}
