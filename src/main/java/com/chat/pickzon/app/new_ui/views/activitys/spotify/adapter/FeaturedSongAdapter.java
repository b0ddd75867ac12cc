/*
 * Shows a "Featured" header row followed by up to nine track rows, all taken from one list of
 * SpotifyTrack objects. The caller registers an OnFeaturedItemClickListener and adds tracks with
 * setData. onCreateViewHolder picks a header or a track holder by position. Each holder's bind
 * reads the shared list and sets a click that reports back through the listener. Adapter position
 * 0 is the header, so a track row at position p shows list entry p - 1. The Context used for image
 * loading is taken from the parent in every onCreateViewHolder call, so it is set before any bind
 * runs.
 */
package com.chat.pickzon.app.new_ui.views.activitys.spotify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SpotifyTrack;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class FeaturedSongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two view types come from getItemViewType and are checked in onCreateViewHolder;
     * onBindViewHolder tests the literal 1, which equals VIEW_TYPE_HEADER.
     */
    public static final int VIEW_TYPE_HEADER = 1;
    public static final int VIEW_TYPE_DATA = 2;
    public static final Companion Companion = new Companion();
    /**
     * Both holders read this list. setData only adds to it, and getArrayList returns this same
     * object.
     */
    private final ArrayList<SpotifyTrack> arrayList = new ArrayList<>();
    /**
     * Stays null until OnFeaturedItemCLickCallback is called; both click handlers check for null
     * and then do nothing.
     */
    private OnFeaturedItemClickListener click;
    private boolean isPLay;
    private View DataView;
    public Context context;
    private int clickedPostion = -1;

    /**
     * Stores the listener, and a later call replaces the earlier one. A null argument makes the
     * Kotlin intrinsic throw.
     */
    public final void OnFeaturedItemCLickCallback(OnFeaturedItemClickListener click) {
        Intrinsics.checkNotNullParameter(click, "click");
        this.click = click;
    }

    @Override
    public int getItemCount() {
        // The count includes the header and is capped at 10. With 15 tracks there are 10 rows: the
        // header plus entries 0 to 8. With 4 tracks there are 4 rows: the header plus entries 0 to
        // 2. An empty list gives no rows, so the header's bind never runs on an empty list.
        return arrayList.size() <= 10 ? arrayList.size() : 10;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The cast works because onCreateViewHolder uses the same getItemViewType result to build
        // a FeaturedHeaderViewHolder for type 1.
        if (getItemViewType(position) == 1) {
            ((FeaturedHeaderViewHolder) holder).bind(position);
        } else {
            ((FeaturedSongViewHolder) holder).bind(position);
        }

    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        // The parent's context is stored on every create, so getContext is already set when bind
        // passes it to Glide.
        setContext(context);
        if (itemType == VIEW_TYPE_HEADER) {
            View view;

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spotify_header_items, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new FeaturedHeaderViewHolder(view);
        }
        View view;

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spotify_tacklist_item, parent, false);
        DataView = view;
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new FeaturedSongViewHolder(view);
    }

    public final void setData(ArrayList<SpotifyTrack> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Adds to the list instead of replacing it, so passing the same tracks twice shows them
        // twice. notifyDataSetChanged then rebinds every row.
        this.arrayList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is a header; every other position is a track row.
        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_DATA;
    }

    /**
     * Returns the live list, not a copy, so changes made through it are seen by the next bind.
     */
    public final ArrayList<SpotifyTrack> getArrayList() {
        return this.arrayList;
    }

    /**
     * If no holder has been created yet, the context was never set and the Kotlin intrinsic
     * throws.
     */
    public final Context getContext() {
        Context current = this.context;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }

        return current;
    }

    public static final class Companion {
        private Companion() {
        }

    }

    public final class FeaturedHeaderViewHolder extends RecyclerView.ViewHolder {
        public FeaturedHeaderViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }

        /**
         * Sends the header's position (0) and the whole track list to the listener. The list
         * includes entries beyond the nine rows shown. Nothing happens if no listener is
         * registered.
         */
        private static final void onSeeMoreClick(FeaturedSongAdapter adapter, int position, View it) {

            Intrinsics.checkNotNullParameter(adapter, "this$0");
            OnFeaturedItemClickListener listener = adapter.click;
            if (listener != null) {
                listener.seeMoreFeatureItems(position, adapter.getArrayList());
            }

        }

        public final void bind(int position) {
            TextView tvHeader = (TextView) this.itemView.findViewById(R.id.tvHeader);
            View tvSeeMore = (TextView) this.itemView.findViewById(R.id.tvSeeMore);
            // Entry 0 is read only for the non-null check, since the header text is fixed. This
            // line runs only when the list is non-empty, because an empty list gives a count of 0.
            SpotifyTrack item = FeaturedSongAdapter.this.getArrayList().get(position);
            Intrinsics.checkNotNullExpressionValue(item, "arrayList[position]");
            tvHeader.setText("Featured");
            // The lambda captures the position from this bind.
            tvSeeMore.setOnClickListener(view -> onSeeMoreClick(FeaturedSongAdapter.this, position, view));
        }
    }

    public final class FeaturedSongViewHolder extends RecyclerView.ViewHolder {
        private TextView soundName;
        private ImageView songThumbnail;
        private RelativeLayout rootLayout;
        private TextView soundArtist;
        private ImageView play_btn;
        private ImageView pause_btn;
        private ImageView done;
        private LottieAnimationView animationView;

        public FeaturedSongViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.soundName = (TextView) view.findViewById(R.id.soundName);
            this.songThumbnail = (ImageView) view.findViewById(R.id.songThumbnail);
            this.rootLayout = (RelativeLayout) view.findViewById(R.id.rootLayout);
            this.soundArtist = (TextView) view.findViewById(R.id.soundArtist);
            this.play_btn = (ImageView) view.findViewById(R.id.play_btn);
            this.pause_btn = (ImageView) view.findViewById(R.id.pause_btn);
            this.done = (ImageView) view.findViewById(R.id.done);
            this.animationView = (LottieAnimationView) view.findViewById(R.id.animationView);
        }

        /**
         * The adapter position is passed on unchanged, while the id and sound name come from entry
         * position - 1. For example, a tap on position 3 sends 3 with the id of entry 2.
         */
        private static final void onRootClick(FeaturedSongAdapter adapter, int position, View it) {

            Intrinsics.checkNotNullParameter(adapter, "this$0");
            OnFeaturedItemClickListener listener = adapter.click;
            if (listener != null) {
                // Position 0 is the header, so data rows map to position - 1
                listener.useFeatureSongItemClick(position, adapter.getArrayList().get(position - 1).getId(), adapter.getArrayList().get(position - 1).getSoundName());
            }

        }

        public final void bind(int position) {

            // All four indicators are hidden before the row is filled,
            // so recycled rows do not keep them.
            this.pause_btn.setVisibility(View.GONE);
            this.play_btn.setVisibility(View.GONE);
            this.animationView.setVisibility(View.GONE);
            this.done.setVisibility(View.GONE);
            // The animation resource is loaded even though the view was just hidden.
            this.animationView.setAnimation(R.raw.music_white);
            // Title, artist and thumbnail are set whenever the list holds the track for this row.
            if (FeaturedSongAdapter.this.getArrayList().size() > 0) {
                // This check keeps position - 1 inside the list. With 5 tracks, positions 1 to 5
                // pass, and getItemCount never produces a position above 9.
                if (FeaturedSongAdapter.this.getArrayList().size() >= position) {
                    for (int i = 0; i < 11; ++i) {
                        this.soundName.setText(FeaturedSongAdapter.this.getArrayList().get(position - 1).getSoundName());
                        this.soundName.setVisibility(View.VISIBLE);
                        this.soundArtist.setText(FeaturedSongAdapter.this.getArrayList().get(position - 1).getArtisits());
                        this.animationView.setAnimation(R.raw.music_white);
                        // Glide uses the context taken in onCreateViewHolder and loads the entry's
                        // image at its natural size.
                        Glide.with(FeaturedSongAdapter.this.getContext()).load(FeaturedSongAdapter.this.getArrayList().get(position - 1).getImage()).into(this.songThumbnail);


                    }
                }
            }

            RelativeLayout rootLayout = this.rootLayout;
            // The listener is set again on each bind, so a recycled row reports the position it is
            // showing now.
            rootLayout.setOnClickListener(view -> onRootClick(FeaturedSongAdapter.this, position, view));

        }

        /**
         * These getters and setters expose the views found in the constructor. Replacing one
         * changes which view later binds update.
         */
        public final LottieAnimationView getAnimationView() {
            return animationView;
        }

        public final ImageView getDone() {
            return done;
        }

        public final ImageView getPause_btn() {
            return pause_btn;
        }

        public final ImageView getPlay_btn() {
            return play_btn;
        }

        public final RelativeLayout getRootLayout() {
            return rootLayout;
        }

        public final ImageView getSongThumbnail() {
            return songThumbnail;
        }

        public final TextView getSoundArtist() {
            return soundArtist;
        }

        public final TextView getSoundName() {
            return soundName;
        }

        public final void setAnimationView(LottieAnimationView animationView) {
            this.animationView = animationView;
        }

        public final void setDone(ImageView done) {
            this.done = done;
        }

        public final void setPause_btn(ImageView pause_btn) {
            this.pause_btn = pause_btn;
        }

        public final void setPlay_btn(ImageView play_btn) {
            this.play_btn = play_btn;
        }

        public final void setRootLayout(RelativeLayout rootLayout) {
            this.rootLayout = rootLayout;
        }

        public final void setSongThumbnail(ImageView songThumbnail) {
            this.songThumbnail = songThumbnail;
        }

        public final void setSoundArtist(TextView soundArtist) {
            this.soundArtist = soundArtist;
        }

        public final void setSoundName(TextView soundName) {
            this.soundName = soundName;
        }
    }

    /**
     * useFeatureSongItemClick gets the adapter position, which counts the header, plus the id and
     * name of entry position - 1. seeMoreFeatureItems gets position 0 and the adapter's full list.
     */
    public interface OnFeaturedItemClickListener {
        void useFeatureSongItemClick(int position, String id, String soundName);


        void seeMoreFeatureItems(int position, ArrayList<SpotifyTrack> items);

    }
}
