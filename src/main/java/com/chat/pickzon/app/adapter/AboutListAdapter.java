/*
 * Fills a list view with rows that pair a title and a description taken at the same index from two
 * parallel arrays. The title array alone sets the row count. getView inflates a row only when no
 * recycled view is given, and keeps its two text views in a holder stored as the view's tag so
 * reused rows skip the lookups.
 */
package com.chat.pickzon.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.chat.pickzon.R;
import com.chat.pickzon.app.widget.AvnNextLTProDemiTextView;
import com.chat.pickzon.app.widget.AvnNextLTProRegTextView;

public final class AboutListAdapter extends BaseAdapter {
    String[] title;
    String[] description;

    Activity context;


    public AboutListAdapter(Activity context, String[] title1,String[] desc1) {
        super();
        this.context = context;
        this.title = title1;
        this.description = desc1;

    }


    public int getCount()         {
        // The description array must have at least as many entries as title, or getView fails for
        // the later rows.
        return title.length;
    }

    public Object getItem(int position){
        return null;
    }

    public long getItemId(int position){
        return 0;
    }
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final AboutViewHolder holder;
        LayoutInflater inflater = context.getLayoutInflater();
        if(convertView == null)
        {

            convertView = inflater.inflate(R.layout.about_list_items, null);
            holder = new AboutViewHolder();

            holder.txtViewTitle = convertView.findViewById(R.id.textView_abouthelp);
            holder.txtViewDescription = convertView
                    .findViewById(R.id.textViewabt);


            convertView.setTag(holder);
        }
        else
        {

            // A recycled row already carries the holder that was attached with setTag when it was
            // first inflated.
            holder = (AboutViewHolder) convertView.getTag();
        }
        holder.txtViewTitle.setText(title[position]);
        holder.txtViewDescription.setText(description[position]);

        return convertView;
    }

    private final class AboutViewHolder {
        AvnNextLTProDemiTextView txtViewTitle;
        AvnNextLTProRegTextView txtViewDescription;
    }


}
