/*
 * Shows playlist categories in a RecyclerView, each row with the item's name and its first image
 * loaded by Glide. Items arrive through setData, which appends to the held list rather than
 * replacing it. Tapping a row reports that item's id and name to the listener registered through
 * OnSongPlaylistItemClick. The context Glide uses is captured from the parent in
 * onCreateViewHolder, so binding relies on a holder having been created first, which RecyclerView
 * does before any bind.
 */
package com.chat.pickzon.app.new_ui.views.activitys.spotify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;

import app.model.Image;
import app.model.PlaylistItem;

import java.util.ArrayList;

public final class PlaylistCategoryAdapter extends RecyclerView.Adapter<PlaylistCategoryAdapter.CategoryViewHolder> {
    private CategoryClickListener click;
    public Context context;
    private final ArrayList<PlaylistItem> arrayList = new ArrayList<>();
    private String TAG = PlaylistCategoryAdapter.class.getName();

    public final Context getContext() {
        return this.context;
    }

    /**
     * Registers the row-click listener; while it is null, row taps are ignored.
     */
    public final void OnSongPlaylistItemClick(CategoryClickListener click) {
        this.click = click;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final ArrayList<PlaylistItem> getArrayList() {
        return this.arrayList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.getSoundName().setText(this.arrayList.get(position).getName());
        // Only the first image is used, so each item must have at least one image, or get(0)
        // throws while binding.
        Glide.with(getContext()).load(((Image) this.arrayList.get(position).getImages().get(0)).getUrl()).into(holder.getSongThumbnail());
        // The listener captures the position at bind time and is replaced on every bind, so a
        // recycled row reports the item it now shows.
        holder.getRootLayout().setOnClickListener(v -> categoryClicked(this, position, v));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Stores the parent's context so that getContext() in onBindViewHolder has a value for
        // Glide.
        setContext(context);
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.spotify_catergory_item, parent, false);
        return new CategoryViewHolder(v);
    }

    /**
     * Appends rather than replaces: calling this twice with the same list shows every item twice.
     */
    public final void setData(ArrayList<PlaylistItem> data) {
        this.arrayList.addAll(data);
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.arrayList.size();
    }

    public interface CategoryClickListener {
        void onSongCategory(String id, String name);
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        private TextView soundName;
        private ImageView songThumbnail;
        private LinearLayout rootLayout;

        public CategoryViewHolder(View view) {
            super(view);
            this.soundName = view.findViewById(R.id.soundName);
            this.songThumbnail = view.findViewById(R.id.songThumbnail);
            this.rootLayout = view.findViewById(R.id.rootLayout);
        }

        public final TextView getSoundName() {
            return this.soundName;
        }

        public final void setSoundName(TextView textView) {
            this.soundName = textView;
        }

        public final ImageView getSongThumbnail() {
            return this.songThumbnail;
        }

        public final void setSongThumbnail(ImageView imageView) {
            this.songThumbnail = imageView;
        }

        public final LinearLayout getRootLayout() {
            return this.rootLayout;
        }

        public final void setRootLayout(LinearLayout linearLayout) {
            this.rootLayout = linearLayout;
        }
    }

    // Row click handler, wired up through the listener object set in onBindViewHolder.
    private static final void categoryClicked(PlaylistCategoryAdapter adapter, int i, View view) {
        // The listener is read at click time, so a listener registered after the rows were bound
        // still receives taps.
        CategoryClickListener categoryClickListener = adapter.click;
        if (categoryClickListener != null) {
            categoryClickListener.onSongCategory(adapter.arrayList.get(i).getId(), adapter.arrayList.get(i).getName());
        }
    }
}
