/*
 * Lists feed items as tiles showing a view count and a thumbnail bitmap loaded with Glide. Each
 * bind attaches a click handler that passes the position, the item and the clicked view to the
 * OnItemClickListener given to the constructor. Binding errors are caught and logged, so one bad
 * item does not stop the list from binding.
 */
package com.chat.pickzon.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;

import app.model3.FeedItem;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

public final class SameTagsVideosAdapter extends RecyclerView.Adapter<SameTagsVideosAdapter.SameTagsVideoViewHolder> {

    private OnItemClickListener listener;
    Context context;
    List<FeedItem> resultList;


    public SameTagsVideosAdapter(Context context, List<FeedItem> resultList, OnItemClickListener listener) {
        this.context = context;
        this.resultList = resultList;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final SameTagsVideoViewHolder holder, final int position) {

        try {
            final FeedItem item = resultList.get(position);
            // The holder is kept out of the recycle pool, so the asynchronous thumbnail callback
            // cannot land on a row that was reused for another item.
            holder.setIsRecyclable(false);
            holder.bind(position, item, listener);

            // The view count is shown as plain digits, for example 1520 becomes "1520".
            holder.view_txtt.setText(String.valueOf(resultList.get(position).getCount().getView()));

            // With no thumbnail URL, no load starts and the image view keeps whatever it already
            // shows.
            if (resultList.get(position).getThum() != null) {
                Glide.with(context)
                        .asBitmap()
                        .load(resultList.get(position).getThum())
                        .placeholder(context.getResources().getDrawable(R.drawable.ic_round_music)).into(
                        new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                holder.video_thumbnail.setImageBitmap(bitmap);
                            }
                        });
            }
        } catch (Exception e) {
            Log.e("Error", "Value" + e);
        }
    }

    @NonNull
    @Override
    public SameTagsVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout params are set by hand to full width and
        // content height.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_same_tags_videos_layout, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);

        v.setLayoutParams(lp);
        return new SameTagsVideoViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return resultList.size();
    }

    /**
     * Receives the position and item captured at bind time, plus the tapped view.
     */
    public interface OnItemClickListener {
        public abstract void onItemClick(int postion, FeedItem item, View view);
    }

    public final class SameTagsVideoViewHolder extends RecyclerView.ViewHolder {
        TextView view_txtt;
        ImageView video_thumbnail;

        public SameTagsVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            view_txtt = itemView.findViewById(R.id.view_txt);
            video_thumbnail = itemView.findViewById(R.id.video_thumbnail);

        }

        /**
         * Replaces the click listener on each bind, so a click reports the item that was bound
         * most recently.
         */
        public void bind(final int postion, final FeedItem item, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    listener.onItemClick(postion, item, v);
                }
            });
        }
    }
}
