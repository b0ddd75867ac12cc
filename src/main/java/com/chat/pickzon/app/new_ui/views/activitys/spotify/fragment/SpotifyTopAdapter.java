/*
 * Shows category entries as rows, each with a name and a thumbnail, and opens a sub-category
 * screen when a row is tapped. setData adds entries to the adapter's own list and asks for a full
 * rebind. RecyclerView then calls onCreateViewHolder, which inflates spotify_top_item and stores
 * the parent's Context, and onBindViewHolder, which fills one row from the list. getContext, the
 * Glide load and openSubCategory all read that stored Context, so a view holder must have been
 * created before any of them runs.
 */
package com.chat.pickzon.app.new_ui.views.activitys.spotify.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SpotifySoundSubCategory;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SpotifyTrack;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SpotifyTopAdapter extends RecyclerView.Adapter<SpotifyTopAdapter.SpotifyTopViewHolder> {
    /**
     * The adapter owns this list and only ever appends to it. getArrayList hands out this same
     * list, so changes made through it need a notify call before they show.
     */
    private final ArrayList<SpotifyTrack> arrayList = new ArrayList();
    public Context context;

    /**
     * Looks up the row's child views once at inflation, so binding does not repeat findViewById.
     * The setters can swap those views, but binding here only reads them through the getters.
     */
    public final class SpotifyTopViewHolder extends RecyclerView.ViewHolder {
        private TextView soundName;
        private ImageView songThumbnail;
        private LinearLayout rootLayout;
        private TextView soundArtist;
        private ImageView play_btn,pause_btn,done;

        public SpotifyTopViewHolder(View view) {
            super(view);
            soundName = view.findViewById(R.id.soundName);
            songThumbnail = view.findViewById(R.id.songThumbnail);
            rootLayout = view.findViewById(R.id.rootLayout);
            soundArtist = view.findViewById(R.id.soundArtist);
            play_btn=view.findViewById(R.id.play_btn);
            pause_btn=view.findViewById(R.id.pause_btn);
            done=view.findViewById(R.id.done);

        }

        public final LinearLayout getRootLayout() {
            return this.rootLayout;
        }



        public final void setRootLayout(LinearLayout linearLayout) {
            this.rootLayout = linearLayout;
        }

        public final TextView getSoundName() {
            return this.soundName;
        }

        public final void setSoundName(TextView textView) {
            this.soundName = textView;
        }

        public final TextView getSoundArtist() {
            return this.soundArtist;
        }

        public final void setSoundArtist(TextView textView) {
            this.soundArtist = textView;
        }

        public final ImageView getSongThumbnail() {
            return this.songThumbnail;
        }

        public final void setSongThumbnail(ImageView imageView) {
            this.songThumbnail = imageView;
        }

        public final ImageView getPlay_btn() {
            return this.play_btn;
        }

        public final void setPlay_btn(ImageView imageView) {
            this.play_btn = imageView;
        }

        public final ImageView getPause_btn() {
            return this.pause_btn;
        }

        public final void setPause_btn(ImageView imageView) {
            this.pause_btn = imageView;
        }

        public final ImageView getDone() {
            return this.done;
        }
        public final void setDone(ImageView imageView) {
            this.done = imageView;
        }

    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException if no view holder has been created yet.
     * The throw null after it is never reached, because that intrinsic always throws, and it is
     * there only so the method compiles.
     */
    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    public final ArrayList<SpotifyTrack> getArrayList() {
        return this.arrayList;
    }

    /**
     * Appends rather than replaces, so passing the same 3 tracks twice leaves 6 rows. A null list
     * fails checkNotNullParameter before the list changes.
     */
    public final void setData(ArrayList<SpotifyTrack> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.arrayList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public SpotifyTopViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");

        setContext(context);
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.spotify_top_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new SpotifyTopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SpotifyTopViewHolder spotifyTopViewHolder, int i) {
        Intrinsics.checkNotNullParameter(spotifyTopViewHolder, "holder");
        // The row text comes from the entry's category name. The artist text and the play, pause
        // and done icons keep whatever the layout gives them.
        spotifyTopViewHolder.getSoundName().setText(arrayList.get(i).getCategoryName());
        Glide.with(getContext()).load(arrayList.get(i).getImage()).into(spotifyTopViewHolder.getSongThumbnail());
        // The listener captures the bind-time position i. Because notifyDataSetChanged rebinds
        // every row, the captured position matches the list again after each setData.
        spotifyTopViewHolder.getRootLayout().setOnClickListener(v -> openSubCategory(this, i, v));
    }

    /**
     * Starts SpotifySoundSubCategory with the tapped entry's id, a fixed fromType of "0" and its
     * name as the title. Concatenating with "" turns a null name into the text "null".
     */
    public static void openSubCategory(SpotifyTopAdapter spotifyTopAdapter, int i, View view) {
        Intent intent = new Intent(spotifyTopAdapter.getContext(), SpotifySoundSubCategory.class);
        intent.putExtra("id",spotifyTopAdapter.arrayList.get(i).getId());
        intent.putExtra("fromType","0");
        intent.putExtra("title",""+spotifyTopAdapter.arrayList.get(i).getCategoryName());
        spotifyTopAdapter.getContext().startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return this.arrayList.size();
    }
}
