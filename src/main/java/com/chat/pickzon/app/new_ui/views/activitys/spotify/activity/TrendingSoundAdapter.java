/*
 * Feeds a RecyclerView from a private copy of the list given to setData: row 0 is the header and
 * later rows are tracks. Each track row's buttons switch its own play, pause and animation views.
 * They then report to the one TrendingSoundListener set through OnTrendingItemCallBack, passing
 * the track index, which is the row position minus one. With no listener set, the clicks still
 * change the views but report nothing.
 */
package com.chat.pickzon.app.new_ui.views.activitys.spotify.activity;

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

import java.util.ArrayList;

/**
 * The music picker's trending list: a "Trending" header with "see more", then up to ten tracks,
 * each with play/pause of its preview and a tap that uses the sound. Row positions are one past
 * the track's index because of the header.
 */
public final class TrendingSoundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_HEADER = 1;
    public static final int VIEW_TYPE_DATA = 2;

    /**
     * Owned by the adapter: setData clears it and copies entries in, so later edits to the
     * caller's list do not reach the rows.
     */
    private final ArrayList<SpotifyTrack> arrayList = new ArrayList<>();
    /**
     * Null until OnTrendingItemCallBack is called; every click handler checks it before reporting.
     */
    private TrendingSoundListener listener;

    public interface TrendingSoundListener {
        /**
         * Receives the adapter's whole track list, not only the ten rows shown.
         */
        void OnTrendingSeeMoreClick(int position, ArrayList<SpotifyTrack> list);

        void onPauseSOng(View dataview, int position, SpotifyTrack model);

        void onPlaySOng(View dataview, int position, SpotifyTrack model);

        void useTrendingSongItemClick(View dataview, int position, String songId, String soundName, String accPath);
    }

    public final void OnTrendingItemCallBack(TrendingSoundListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces everything at once, and notifyDataSetChanged rebinds every row, header included.
     */
    public final void setData(ArrayList<SpotifyTrack> data) {
        this.arrayList.clear();
        this.arrayList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, so edits made through it bypass any change notification.
     */
    public final ArrayList<SpotifyTrack> getArrayList() {
        return arrayList;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the header; every other position is treated as a track.
        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_DATA;
    }

    @Override
    public int getItemCount() {
        // The header row is counted only when there are tracks. For example, 25 tracks give 11
        // rows (header plus ten), 3 tracks give 4, and an empty list gives 0, so the header is
        // hidden as well.
        return arrayList.isEmpty() ? 0 : Math.min(arrayList.size(), 10) + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so only position 0 inflates the header layout.
        if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spotify_header_items, parent, false);
            return new HeaderViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spotify_tacklist_item, parent, false);
        return new TrendingSoundViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class, which onCreateViewHolder chose from the view type.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind(this, position);
        } else {
            ((TrendingSoundViewHolder) holder).bind(this, position);
        }
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View view) {
            super(view);
        }

        /**
         * The position passed in is the header's own row, 0 as bound, not a track index.
         */
        public static void handleSeeMoreClick(TrendingSoundAdapter adapter, int position, View view) {
            if (adapter.listener != null) {
                adapter.listener.OnTrendingSeeMoreClick(position, adapter.arrayList);
            }
        }

        final void bind(TrendingSoundAdapter adapter, int position) {
            ((TextView) itemView.findViewById(R.id.tvHeader)).setText("Trending");
            // The listener captures the position at bind time.
            itemView.findViewById(R.id.tvSeeMore).setOnClickListener(v -> handleSeeMoreClick(adapter, position, v));
        }
    }

    public static final class TrendingSoundViewHolder extends RecyclerView.ViewHolder {
        private final TextView soundName;
        private final ImageView songThumbnail;
        private final RelativeLayout rootLayout;
        private final TextView soundArtist;
        private final ImageView playBtn;
        private final ImageView pauseBtn;
        private final ImageView done;
        private final LottieAnimationView animationView;

        public TrendingSoundViewHolder(View view) {
            super(view);
            soundName = view.findViewById(R.id.soundName);
            songThumbnail = view.findViewById(R.id.songThumbnail);
            rootLayout = view.findViewById(R.id.rootLayout);
            soundArtist = view.findViewById(R.id.soundArtist);
            playBtn = view.findViewById(R.id.play_btn);
            pauseBtn = view.findViewById(R.id.pause_btn);
            done = view.findViewById(R.id.done);
            animationView = view.findViewById(R.id.animationView);
        }

        /** Play the row's preview: the pause button and the music animation show while it plays. */
        public static void handlePlayClick(TrendingSoundAdapter adapter, int position, TrendingSoundViewHolder holder, SpotifyTrack track, View view) {
            // The views switch before the listener call, so the row shows its playing state
            // whether or not a listener is set. Other rows are not reset here.
            holder.playBtn.setVisibility(View.GONE);
            holder.pauseBtn.setVisibility(View.VISIBLE);
            holder.animationView.setVisibility(View.VISIBLE);
            if (adapter.listener != null) {
                // Converts the row to a track index: row 1 reports track 0.
                adapter.listener.onPlaySOng(holder.itemView, position - 1, track);
            }
        }

        public static void handlePauseClick(TrendingSoundAdapter adapter, int position, TrendingSoundViewHolder holder, SpotifyTrack track, View view) {
            holder.pauseBtn.setVisibility(View.GONE);
            holder.animationView.setVisibility(View.GONE);
            holder.playBtn.setVisibility(View.VISIBLE);
            if (adapter.listener != null) {
                adapter.listener.onPauseSOng(holder.itemView, position - 1, track);
            }
        }

        /** A tap on the row marks it chosen; "done" uses the sound. */
        public static void handleRootClick(TrendingSoundViewHolder holder, View view) {
            // done stays visible until the row is bound again, because bind hides it.
            holder.done.setVisibility(View.VISIBLE);
        }

        public static void handleUseTrendingSongClick(TrendingSoundAdapter adapter, int position, View view) {
            // Uses the bound row position minus one: tapping done on row 3 picks arrayList.get(2).
            SpotifyTrack track = adapter.arrayList.get(position - 1);
            if (adapter.listener != null) {
                // The track's mp3 URL is passed as accPath.
                adapter.listener.useTrendingSongItemClick(view, position - 1, track.getId(), track.getSoundName(), track.getMp3Url());
            }
        }

        final void bind(TrendingSoundAdapter adapter, int position) {
            // bind runs only for rows 1 through min(size, 10), so position - 1 always falls inside
            // the list.
            SpotifyTrack track = adapter.arrayList.get(position - 1);
            soundName.setText(track.getSoundName());
            soundArtist.setText(track.getArtisits());
            Glide.with(itemView.getContext()).load(track.getImage()).into(songThumbnail);
            animationView.setAnimation(R.raw.music_white);
            // Holders are recycled, so every view is reset here. Without this, a holder last shown
            // playing or chosen would keep its pause button, animation or done mark. Play state is
            // not kept per track, so a rebound row always shows the play button.
            animationView.setVisibility(View.GONE);
            pauseBtn.setVisibility(View.GONE);
            done.setVisibility(View.GONE);
            playBtn.setVisibility(View.VISIBLE);
            // Each lambda captures this bind's position and track, so a recycled holder reports
            // the track it was last bound to.
            playBtn.setOnClickListener(v -> handlePlayClick(adapter, position, this, track, v));
            pauseBtn.setOnClickListener(v -> handlePauseClick(adapter, position, this, track, v));
            rootLayout.setOnClickListener(v -> handleRootClick(this, v));
            done.setOnClickListener(v -> handleUseTrendingSongClick(adapter, position, v));
        }
    }
}
