/*
 * Shows a list of feed items as thumbnails with view counts, and passes thumbnail taps, with the
 * position and item, to the listener given at construction. Each bind asks Glide for the thumbnail
 * as a bitmap, showing a placeholder icon meanwhile, and a SimpleTarget writes the result into the
 * holder's image view when it arrives. An exception during a bind is logged and the row is left as
 * far as it got.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chat.pickzon.R;

import app.model3.FeedItem;

import java.util.List;

public final class SameTagsVideosAdapter extends RecyclerView.Adapter<SameTagsVideosAdapter.VideoViewHolder> {
    Context context;
    List<FeedItem> resultList;
    private OnItemClickListener listener;


    public SameTagsVideosAdapter(Context context, List<FeedItem> resultList, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.resultList = resultList;
        this.listener = onItemClickListener;

    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder {


        TextView view_txtt;

        ImageView video_thumbnail;



        public VideoViewHolder(View view) {
            super(view);


            view_txtt = view.findViewById(R.id.view_txtt);

            video_thumbnail = view.findViewById(R.id.video_thumbnail);


        }





        /**
         * Only the thumbnail is clickable, and it reports the position and item captured at this
         * bind.
         */
        public void bind(final int postion, final FeedItem item, final OnItemClickListener listener) {

            video_thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(postion, item, view);
                }

            });


        }



    }


    @Override
    public void onBindViewHolder(VideoViewHolder viewHolder, int i) {

        try {



            FeedItem feedData = resultList.get(i);

            // Marking the holder not recyclable stops RecyclerView from reusing it. A bitmap that
            // arrives late therefore lands on the row it was requested for, not on another item.
            viewHolder.setIsRecyclable(false);
            viewHolder.bind(i,feedData,listener);

            // If getCount() is null this line throws, the catch below logs it, and the thumbnail
            // is never requested for that row.
            viewHolder.view_txtt.setText(resultList.get(i).getCount().getViewCount());
            // Items without a thumbnail skip loading, and the image view keeps its layout default.
            if (resultList.get(i).getThum() != null) {

                // A raw RequestBuilder is used, so the cast after placeholder() is needed before
                // into() accepts the SimpleTarget.
                RequestBuilder builder = Glide.with(context).asBitmap().load(resultList.get(i).getThum());
                ((RequestBuilder) builder.placeholder(context.getResources().getDrawable(R.drawable.ic_round_music)))
                        .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap loadImage, Transition<? super Bitmap> transition) {
                        viewHolder.video_thumbnail.setImageBitmap(loadImage);
                    }
                });

            }



        } catch (Exception ex) {

            // The exception is logged and swallowed, so a bad item does not stop the list from
            // binding its other rows.
            androidx.activity.result.OutlinedCalls.logDebug("Value", ex, "Error");
        }


    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated without a parent, so its layout params are set here:
        // MATCH_PARENT width and WRAP_CONTENT height.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_same_tags_videos_layout, null);
        inflate.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new VideoViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor, which is held by reference.
        return resultList.size();
    }

    /**
     * Called with the bound position, the feed item and the tapped thumbnail view.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, FeedItem singlProduct, View view);
    }

}
