/*
 * Lists video items in a RecyclerView, loading each thumbnail with Glide and showing its view
 * count. The thumbnail, delete and menu views of a row all report to one ItemClickListener,
 * passing the bound position, the item and the clicked view, so the listener tells the actions
 * apart by that view. The status string given at construction decides whether every row shows its
 * menu icon.
 */
package com.chat.pickzon.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.VideoItem;

import java.util.ArrayList;

public final class MyVideoAdapter extends RecyclerView.Adapter<MyVideoAdapter.MyVideoViewHolder> {

    public Context context;
    /**
     * Compared case-insensitively to "true" in onBindViewHolder; any other value hides the menu
     * icon.
     */
    String status;
    private ArrayList<VideoItem> dataList;
    private ItemClickListener listener;

    public MyVideoAdapter(Context context, ArrayList<VideoItem> dataArrayList, String status, ItemClickListener listener) {
        this.context = context;
        this.dataList = dataArrayList;
        this.listener = listener;
        this.status = status;
    }

    /**
     * Returns the same count as getItemCount.
     */
    public int getCount() {
        return dataList.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }


    public int getItemCount() {
        return this.dataList.size();
    }

    public void onBindViewHolder(MyVideoViewHolder viewHolder, int position) {
        VideoItem item = this.dataList.get(position);

        // Marks the holder as not recyclable, so RecyclerView does not reuse it for another
        // position.
        viewHolder.setIsRecyclable(false);

        if (status.equalsIgnoreCase("true")) {
            viewHolder.menuImageView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.menuImageView.setVisibility(View.GONE);
        }
        // The placeholder drawable is shown until item.thum has loaded into the thumbnail view.
        Glide.with(context)
                .load(item.thum)
                .placeholder(context.getResources().getDrawable(R.drawable.placeholder_image))
                .into(viewHolder.thumb_image);

        // The view count is turned into text with String.valueOf, so a count of 42 displays as
        // "42".
        viewHolder.view_txt.setText(String.valueOf(item.views));

        viewHolder.bind(position, item, listener);
    }

    public MyVideoViewHolder onCreateViewHolder(ViewGroup parent, int param) {
        View vw = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myvideo_layout, null);
        vw.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new MyVideoViewHolder(vw);
    }

    /**
     * Receives every click from a row; the View argument is the view that was tapped.
     */
    public interface ItemClickListener {
        void onItemClick(int position, VideoItem item, View view);
    }

    public final class MyVideoViewHolder extends RecyclerView.ViewHolder {
        ImageView thumb_image;
        ImageView deleteVideoImageView, menuImageView;
        TextView view_txt;

        public MyVideoViewHolder(View vw) {
            super(vw);
            thumb_image = vw.findViewById(R.id.thumb_image);
            view_txt = vw.findViewById(R.id.view_txt);
            deleteVideoImageView = vw.findViewById(R.id.deleteVideoImageView);
            menuImageView = vw.findViewById(R.id.menuImageView);
        }


        /**
         * Each call replaces the three click listeners. The position is captured when the row is
         * bound, so a click reports that index even if the list changed afterwards.
         */
        public void bind(final int position, final VideoItem item, final ItemClickListener listener) {

            thumb_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, item, v);
                }
            });

            // The delete view forwards to the same callback as the thumbnail, and the caller
            // checks the view to pick the action.
            deleteVideoImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, item, v);
                }
            });
            menuImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, item, v);
                }
            });
        }
    }
}
