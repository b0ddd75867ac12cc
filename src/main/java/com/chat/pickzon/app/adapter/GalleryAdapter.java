/*
 * Builds image cells in code and loads each PhotoItem path into them with Glide. Selected cells
 * are dimmed to half opacity, and taps are passed on with the holder's current position and the
 * tapped view. Selection lives on the items and is read only on bind, so the caller must notify
 * the adapter before the dimming changes.
 */
package com.chat.pickzon.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.app.model.PhotoItem;

import java.util.ArrayList;

/**
 * Grid of the device's photos or videos (PhotoItem.getImage() is the file path); a selected item is
 * shown dimmed. Taps go to the OnItemClickListener with the position.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private final Context context;
    private final ArrayList<PhotoItem> items;
    private OnItemClickListener onItemClickListener;

    public GalleryAdapter(Context context, ArrayList<PhotoItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Cell height is a quarter of the list's width, so a 1080 px wide list gives 270 px cells.
        // Before the first layout the width is 0, and the cell wraps its content instead.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PhotoItem item = items.get(position);
        Glide.with(context).load(item.getImage()).into(holder.imageView);
        holder.imageView.setAlpha(item.isSelected() ? 0.5f : 1f);
        holder.imageView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read when the tap happens, not when the row is bound, so it
                // reflects any moves since binding.
                onItemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
