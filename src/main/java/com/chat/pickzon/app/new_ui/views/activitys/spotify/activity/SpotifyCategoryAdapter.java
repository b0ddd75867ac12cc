/*
 * Shows a list of SpotifyTrack items in one of two modes, fixed by the constructor string. With
 * "cat", each row shows a category name and image in rootLayout, and a tap opens
 * SpotifySoundSubCategory with that item's id, fromType "0" and its title. With any other value,
 * each row shows album name, artists and image in albumLayout, and a tap passes the position and
 * the whole list to a SeeMoreListener. The context used by Glide and by the Intent is taken from
 * the parent in onCreateViewHolder, so binding relies on a holder having been created first.
 */
package com.chat.pickzon.app.new_ui.views.activitys.spotify.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;

import java.util.ArrayList;

public final class SpotifyCategoryAdapter extends RecyclerView.Adapter<SpotifyCategoryAdapter.SoundViewHolder> {
    /**
     * Null until OnItemSeeMoreAblumCallback or setClick assigns it. Both write this same field, so
     * the last call wins.
     */
    private SeeMoreListener click;
    public Context context;
    /**
     * Compared with "cat" on every bind. A null value would throw a NullPointerException in
     * onBindViewHolder, because equals is called on it.
     */
    private final String from;
    /**
     * Owned by the adapter and only ever grows. No member shown here removes or clears items.
     */
    private final ArrayList<SpotifyTrack> arrayList = new ArrayList<>();

    public SpotifyCategoryAdapter(String str) {
        this.from = str;
    }

    /**
     * Uses the context captured in onCreateViewHolder. Concatenating with "" turns a null category
     * name into the text "null" instead of passing a null title extra.
     */
    private static final void onItemClicked(SpotifyCategoryAdapter spotifyCategoryAdapter, int i, View view) {
        Intent intent = new Intent(spotifyCategoryAdapter.getContext(), SpotifySoundSubCategory.class);
        intent.putExtra("id", spotifyCategoryAdapter.arrayList.get(i).getId());
        intent.putExtra("fromType", "0");
        intent.putExtra("title", "" + spotifyCategoryAdapter.arrayList.get(i).getCategoryName());
        spotifyCategoryAdapter.getContext().startActivity(intent);
    }

    private static final void onSeeMoreClicked(SpotifyCategoryAdapter spotifyCategoryAdapter, int i, View view) {
        SeeMoreListener seeMoreListener = spotifyCategoryAdapter.click;
        // With no listener registered, the album tap is silently ignored.
        if (seeMoreListener != null) {
            seeMoreListener.seeMoreAblum(i, spotifyCategoryAdapter.arrayList);
        }
    }

    public final void OnItemSeeMoreAblumCallback(SeeMoreListener seeMoreListener) {
        this.click = seeMoreListener;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    /**
     * Appends rather than replaces, then redraws every row. For example, setData with 3 items
     * followed by setData with 2 gives getItemCount 5, and passing the same list twice duplicates
     * its rows.
     */
    public final void setData(ArrayList<SpotifyTrack> data) {
        this.arrayList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SoundViewHolder soundViewHolder, int i) {
        // Both sections are hidden first, so a recycled holder
        // never keeps the other mode's section visible.
        soundViewHolder.getRootLayout().setVisibility(View.GONE);
        soundViewHolder.getAlbumLayout().setVisibility(View.GONE);
        // The mode depends only on from, so every row in one adapter uses the same section.
        if (this.from.equals("cat")) {
            soundViewHolder.getRootLayout().setVisibility(View.VISIBLE);
            soundViewHolder.getAlbumLayout().setVisibility(View.GONE);
            soundViewHolder.getSoundName().setText(this.arrayList.get(i).getCategoryName());
            // The music_icon placeholder shows while the image loads. Glide needs the non-null
            // context set when the holder was created.
            Glide.with(getContext()).load(this.arrayList.get(i).getImage()).placeholder(R.drawable.music_icon).into(soundViewHolder.getSongThumbnail());
            // The lambda keeps the position i from this bind, so a tap reads arrayList at that
            // index.
            soundViewHolder.getRootLayout().setOnClickListener(v -> onItemClicked(this, i, v));
            return;
        }
        // Any from value other than "cat" lands here and shows the album section.
        soundViewHolder.getRootLayout().setVisibility(View.GONE);
        soundViewHolder.getAlbumLayout().setVisibility(View.VISIBLE);
        soundViewHolder.getAblumName().setText(this.arrayList.get(i).getSoundName());
        soundViewHolder.getDesp().setText(this.arrayList.get(i).getArtisits());
        // Unlike the category branch, no placeholder is set, so the thumbnail stays blank while
        // the image loads.
        Glide.with(getContext()).load(this.arrayList.get(i).getImage()).into(soundViewHolder.getSongThumbnail1());
        // The listener gets the index and the full list so it can look up the tapped item itself.
        soundViewHolder.getAlbumLayout().setOnClickListener(v -> onSeeMoreClicked(this, i, v));
    }

    @Override
    public SoundViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Context context = parent.getContext();
        // Stores the parent's context on the adapter, which onBindViewHolder and onItemClicked
        // later read through getContext().
        setContext(context);
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spotify_catergory_item, parent, false);
        return new SoundViewHolder(view);
    }

    // Entry points called by the generated listener classes.
    public static void dispatchItemClick(SpotifyCategoryAdapter adapter, int i, View view) {
        onItemClicked(adapter, i, view);
    }

    public static void dispatchSeeMoreClick(SpotifyCategoryAdapter adapter, int i, View view) {
        onSeeMoreClicked(adapter, i, view);
    }

    public final ArrayList<SpotifyTrack> getArrayList() {
        return this.arrayList;
    }

    public final SeeMoreListener getClick() {
        return this.click;
    }

    public final Context getContext() {
        return this.context;
    }

    public final String getFrom() {
        return this.from;
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size, so an empty list shows no rows.
        return this.arrayList.size();
    }

    public final void setClick(SeeMoreListener seeMoreListener) {
        this.click = seeMoreListener;
    }

    /**
     * Implemented by the adapter's owner to handle a tap on an album row.
     */
    public interface SeeMoreListener {
        void seeMoreAblum(int i, ArrayList<SpotifyTrack> arrayList);

        /**
         * Its seeMoreAblum has an empty body and does nothing when called.
         */
        final class SeeMoreListenerDefaults {
            public static void seeMoreAblum(SeeMoreListener seeMoreListener, int i, ArrayList<SpotifyTrack> arrayList) {
            }
        }
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. It holds the
     * views of both sections, since one layout serves both modes.
     */
    public final class SoundViewHolder extends RecyclerView.ViewHolder {
        private TextView soundName;
        private ImageView songThumbnail;
        private LinearLayout rootLayout;
        private TextView soundArtist;
        private ImageView play_btn;
        private ImageView pause_btn;
        private ImageView done;
        private TextView ablumName;
        private TextView desp;
        private RelativeLayout albumLayout;
        private ImageView songThumbnail1;

        /**
         * Looks up each view once. A cast to the wrong widget type would throw a
         * ClassCastException here, at creation time.
         */
        public SoundViewHolder(View view) {
            super(view);
            this.soundName = (TextView) view.findViewById(R.id.soundName);
            this.songThumbnail = (ImageView) view.findViewById(R.id.songThumbnail);
            this.rootLayout = (LinearLayout) view.findViewById(R.id.rootLayout);
            this.soundArtist = (TextView) view.findViewById(R.id.soundArtist);
            this.play_btn = (ImageView) view.findViewById(R.id.play_btn);
            this.pause_btn = (ImageView) view.findViewById(R.id.pause_btn);
            this.done = (ImageView) view.findViewById(R.id.done);
            this.ablumName = (TextView) view.findViewById(R.id.AblumName);
            this.desp = (TextView) view.findViewById(R.id.albumDesp);
            this.albumLayout = (RelativeLayout) view.findViewById(R.id.albumLayout);
            this.songThumbnail1 = (ImageView) view.findViewById(R.id.songThumbnail1);
        }

        public final TextView getAblumName() {
            return this.ablumName;
        }

        public final RelativeLayout getAlbumLayout() {
            return this.albumLayout;
        }

        public final TextView getDesp() {
            return this.desp;
        }

        public final ImageView getDone() {
            return this.done;
        }

        public final ImageView getPause_btn() {
            return this.pause_btn;
        }

        public final ImageView getPlay_btn() {
            return this.play_btn;
        }

        public final LinearLayout getRootLayout() {
            return this.rootLayout;
        }

        public final ImageView getSongThumbnail() {
            return this.songThumbnail;
        }

        public final ImageView getSongThumbnail1() {
            return this.songThumbnail1;
        }

        public final TextView getSoundArtist() {
            return this.soundArtist;
        }

        public final TextView getSoundName() {
            return this.soundName;
        }

        public final void setAblumName(TextView textView) {
            this.ablumName = textView;
        }

        public final void setAlbumLayout(RelativeLayout relativeLayout) {
            this.albumLayout = relativeLayout;
        }

        public final void setDesp(TextView textView) {
            this.desp = textView;
        }

        public final void setDone(ImageView imageView) {
            this.done = imageView;
        }

        public final void setPause_btn(ImageView imageView) {
            this.pause_btn = imageView;
        }

        public final void setPlay_btn(ImageView imageView) {
            this.play_btn = imageView;
        }

        public final void setRootLayout(LinearLayout linearLayout) {
            this.rootLayout = linearLayout;
        }

        public final void setSongThumbnail(ImageView imageView) {
            this.songThumbnail = imageView;
        }

        public final void setSongThumbnail1(ImageView imageView) {
            this.songThumbnail1 = imageView;
        }

        public final void setSoundArtist(TextView textView) {
            this.soundArtist = textView;
        }

        public final void setSoundName(TextView textView) {
            this.soundName = textView;
        }
    }
}
