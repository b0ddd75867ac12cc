/*
 * Shows a list of LocalVideoModel items in a RecyclerView. Each row loads the video's file path
 * through Glide into the thumbnail and shows the length as minutes and seconds. setData swaps in a
 * whole new list and redraws every row. The click listener is read when a row is tapped, not when
 * it is bound, so it can be set after rows are already on screen. A null list is replaced by an
 * empty one, so getItemCount and binding never dereference null.
 */
package com.chat.pickzon.app.new_ui.videoeditor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import videomodel.LocalVideoModel;

/**
 * Grid of the device's videos: a frame of each with its length; a tap reports the video.
 */
public class VideoAlbumAdapter extends RecyclerView.Adapter<VideoAlbumAdapter.VideoViewHolder> {
    private final Context context;
    private List<LocalVideoModel> data;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, LocalVideoModel localVideoModel);
    }

    public VideoAlbumAdapter(Context context, List<LocalVideoModel> data) {
        this.context = context;
        // The caller's list is held by reference. Later changes to it only appear after setData or
        // a notify call.
        this.data = data != null ? data : new ArrayList<>();
    }

    public void setData(List<LocalVideoModel> data) {
        this.data = data != null ? data : new ArrayList<>();
        // The new list is not compared with the old one, so every row is rebound.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_album, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        LocalVideoModel model = data.get(position);
        Glide.with(context).load(model.getVideoPath()).into(holder.thumb);
        // The duration is in milliseconds and is cut to whole seconds. For example, 125500 ms
        // gives 125 s, shown as "02:05". Minutes are not wrapped into hours, so 3725 s shows as
        // "62:05".
        long seconds = model.getDuration() / 1000;
        holder.duration.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind time, because rows can
            // move after binding. It is NO_POSITION while the row is being removed, and then the
            // tap is ignored.
            int pos = holder.getAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(pos, data.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView duration;

        VideoViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.ivVideoAlbumThumb);
            duration = itemView.findViewById(R.id.tvVideoAlbumDuration);
        }
    }
}
