/*
 * Shows tracks with name, artist and thumbnail, and tracks which single row is playing through
 * clickedPostion (-1 for none) and isPLay. A play or pause tap updates that state, switches the
 * tapped holder's buttons at once, forwards the event to SongItemListener with the parent view and
 * the whole list, then rebinds every row so that only the chosen row shows pause. The delete
 * button is visible only when from is "sound". Deleting informs the listener, removes the item and
 * shifts clickedPostion so it still points at the same track. Tapping the row acts as tapping
 * play, and the done button passes the track's id, name and mp3 URL.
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

public final class SpotifySongAdapter extends RecyclerView.Adapter<SpotifySongAdapter.SongViewHolder> {
    private SongItemListener click;
    public Context context;
    /**
     * True between a play tap and the next pause tap; together with clickedPostion, it decides
     * which row shows the pause button.
     */
    private boolean isPLay;
    private LottieAnimationView anim;
    /**
     * The parent ViewGroup from onCreateViewHolder, handed to listener callbacks as their View
     * argument. It is null until the first holder is created, and the play, pause and done
     * callbacks are skipped while it is null.
     */
    private View DataView;
    private final String from;
    private final ArrayList<SpotifyTrack> arrayList;
    private String TAG;
    /**
     * Index of the row whose play button was last tapped, or -1 for none; deleteSongClicked keeps
     * it aligned with the list.
     */
    private int clickedPostion;

    public SpotifySongAdapter(String from) {
        this.from = from;
        this.arrayList = new ArrayList<>();
        this.TAG = SpotifySongAdapter.class.getName();
        this.clickedPostion = -1;
    }

    public final Context getContext() {
        return this.context;
    }

    public final void OnTrackSongItemClick(SongItemListener click) {
        this.click = click;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final boolean isPLay() {
        return this.isPLay;
    }

    public final void setPLay(boolean isPLay) {
        this.isPLay = isPLay;
    }

    public final LottieAnimationView getAnim() {
        return this.anim;
    }

    public final void setAnim(LottieAnimationView lottieAnimationView) {
        this.anim = lottieAnimationView;
    }

    public final ArrayList<SpotifyTrack> getArrayList() {
        return this.arrayList;
    }

    public final String getFrom() {
        return this.from;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(SongViewHolder holder, int position) {
        String from = this.from;
        // from must not be null, since equals is called on it; any value other than "sound" hides
        // the delete button.
        if (from.equals("sound")) {
            holder.getDeletSong().setVisibility(View.VISIBLE);
        } else {
            holder.getDeletSong().setVisibility(View.GONE);
        }
        holder.getSoundName().setText(this.arrayList.get(position).getSoundName());
        holder.getSoundName().setVisibility(View.VISIBLE);
        holder.getSoundArtist().setText(this.arrayList.get(position).getArtisits());
        holder.getAnimationView().setAnimation(R.raw.music_white);
        Glide.with(getContext()).load(this.arrayList.get(position).getImage()).into(holder.getSongThumbnail());
        // The animation view ends up hidden on every path below; it is loaded but never shown.
        holder.getAnimationView().setVisibility(View.GONE);
        // For the clicked row while paused, the buttons are left as they are, because
        // pauseSongClicked already switched them back on that holder.
        if (this.clickedPostion == position) {
            if (this.isPLay) {
                holder.getPlay_btn().setVisibility(View.GONE);
                holder.getAnimationView().setVisibility(View.GONE);
                holder.getPause_btn().setVisibility(View.VISIBLE);
            }
        } else {
            holder.getPlay_btn().setVisibility(View.VISIBLE);
            holder.getAnimationView().setVisibility(View.GONE);
            holder.getPause_btn().setVisibility(View.GONE);
        }
        // A tap anywhere on the row is routed through the play button, so it starts playback for
        // this row.
        holder.getRootLayout().setOnClickListener(v -> clickPlayButton(holder, v));
        // The handlers capture this bind's position. Every state change ends in
        // notifyDataSetChanged, so rows are rebound and the captured positions are refreshed.
        holder.getPlay_btn().setOnClickListener(v -> playSongClicked(this, position, holder, v));
        holder.getPause_btn().setOnClickListener(v -> pauseSongClicked(this, position, holder, v));
        holder.getDeletSong().setOnClickListener(v -> deleteSongClicked(this, position, v));
        holder.getDone().setOnClickListener(v -> songItemClicked(this, position, v));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        setContext(context);
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.spotify_tacklist_item, parent, false);
        // Keeps the parent (the list), not the inflated row, as the view passed to listener
        // callbacks.
        this.DataView = parent;
        return new SongViewHolder(v);
    }

    /**
     * Appends rather than replaces; a second call with the same data duplicates the rows.
     */
    public final void setData(ArrayList<SpotifyTrack> data) {
        this.arrayList.addAll(data);
        notifyDataSetChanged();
    }

    // Row click handlers, wired up through the listener objects set in onBindViewHolder.
    private static final void clickPlayButton(SongViewHolder holder, View view) {
        holder.getPlay_btn().performClick();
    }

    private static final void playSongClicked(SpotifySongAdapter adapter, int i, SongViewHolder holder, View view) {
        // The state is set before the rebind below so that only row i binds with pause showing;
        // the direct visibility change gives feedback before that rebind.
        adapter.isPLay = true;
        adapter.clickedPostion = i;
        holder.getPause_btn().setVisibility(View.VISIBLE);
        holder.getPlay_btn().setVisibility(View.GONE);
        View view2 = adapter.DataView;
        if (view2 != null) {
            SongItemListener songItemListener = adapter.click;
            if (songItemListener != null) {
                songItemListener.onPlaySOng(view2, i, adapter.arrayList);
            }
        }
        // Rebinding all rows returns any previously playing row to its play button, because its
        // position no longer matches clickedPostion.
        adapter.notifyDataSetChanged();
    }

    private static final void pauseSongClicked(SpotifySongAdapter adapter, int i, SongViewHolder holder, View view) {
        // Playback is marked stopped whichever row's pause was tapped; clickedPostion is kept, so
        // the same row is remembered.
        adapter.isPLay = false;
        // The buttons are toggled only on the playing row and only while its pause button is
        // showing.
        if (adapter.clickedPostion == i && holder.getPause_btn().getVisibility() == View.VISIBLE) {
            holder.getPause_btn().setVisibility(View.GONE);
            holder.getPlay_btn().setVisibility(View.VISIBLE);
        }
        View view2 = adapter.DataView;
        if (view2 != null) {
            SongItemListener songItemListener = adapter.click;
            if (songItemListener != null) {
                songItemListener.onPauseSOng(view2, i, adapter.arrayList);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private static final void deleteSongClicked(SpotifySongAdapter adapter, int i, View view) {
        SongItemListener songItemListener = adapter.click;
        if (songItemListener != null) {
            // The listener is called before removal, so the id is read from the item still at
            // index i.
            songItemListener.deletSong(i, adapter.arrayList.get(i).getId());
        }
        adapter.arrayList.remove(i);
        // Example: with clickedPostion 3, deleting row 1 moves it to 2 (the same track), deleting
        // row 3 resets it to -1, and deleting row 5 leaves it at 3.
        if (adapter.clickedPostion == i) {
            adapter.clickedPostion = -1;
        } else if (adapter.clickedPostion > i) {
            adapter.clickedPostion--;
        }
        adapter.notifyItemRemoved(i);
        adapter.notifyItemRangeChanged(i, adapter.arrayList.size());
        // The full rebind after the item notifications refreshes the positions captured in every
        // row's click handlers.
        adapter.notifyDataSetChanged();
    }

    private static final void songItemClicked(SpotifySongAdapter adapter, int i, View view) {
        View view2 = adapter.DataView;
        // Without a created holder, the tap is dropped and the listener is not called.
        if (view2 == null) {
            return;
        }
        SongItemListener songItemListener = adapter.click;
        if (songItemListener != null) {
            // getMp3Url() must be non-null, since toString() is called on it to build the URL
            // string.
            songItemListener.useSongItemClick(view2, i, adapter.arrayList.get(i).getId(), adapter.arrayList.get(i).getSoundName(), adapter.arrayList.get(i).getMp3Url().toString());
        }
    }

    @Override
    public int getItemCount() {
        return this.arrayList.size();
    }

    /**
     * Callbacks for row actions. In each method that takes a View, it receives the adapter's
     * parent view, and position is the index at bind time.
     */
    public interface SongItemListener {
        void deletSong(int position, String id);

        void onPauseSOng(View view, int position, ArrayList<SpotifyTrack> list);

        void onPlaySOng(View view, int position, ArrayList<SpotifyTrack> list);

        void useSongItemClick(View view, int position, String id, String soundName, String soundUrl);
    }

    public final class SongViewHolder extends RecyclerView.ViewHolder {
        private TextView soundName;
        private ImageView songThumbnail;
        private RelativeLayout rootLayout;
        private TextView soundArtist;
        private LottieAnimationView animationView;
        private ImageView play_btn;
        private ImageView pause_btn;
        private ImageView done;
        private ImageView deletSong;

        public SongViewHolder(View view) {
            super(view);
            this.soundName = view.findViewById(R.id.soundName);
            this.songThumbnail = view.findViewById(R.id.songThumbnail);
            this.rootLayout = view.findViewById(R.id.rootLayout);
            this.soundArtist = view.findViewById(R.id.soundArtist);
            this.animationView = view.findViewById(R.id.animationView);
            this.play_btn = view.findViewById(R.id.play_btn);
            this.pause_btn = view.findViewById(R.id.pause_btn);
            this.done = view.findViewById(R.id.done);
            this.deletSong = view.findViewById(R.id.deletSong);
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

        public final RelativeLayout getRootLayout() {
            return this.rootLayout;
        }

        public final void setRootLayout(RelativeLayout relativeLayout) {
            this.rootLayout = relativeLayout;
        }

        public final TextView getSoundArtist() {
            return this.soundArtist;
        }

        public final void setSoundArtist(TextView textView) {
            this.soundArtist = textView;
        }

        public final LottieAnimationView getAnimationView() {
            return this.animationView;
        }

        public final void setAnimationView(LottieAnimationView lottieAnimationView) {
            this.animationView = lottieAnimationView;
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

        public final ImageView getDeletSong() {
            return this.deletSong;
        }

        public final void setDeletSong(ImageView imageView) {
            this.deletSong = imageView;
        }
    }
}
