/*
 * Shows each SpotifyTrack in a list as a row with play, pause and "done" controls, and reports
 * taps to an OnSearchSongItemClickListener. There is no header: position n binds list entry n. Two
 * fields shared by the whole adapter, isPLay and clickedPostion, record which row was last started
 * and whether it is playing. The play and pause handlers update them, call the listener, then call
 * notifyDataSetChanged so every bind redraws its buttons from that state. A tap on a row becomes a
 * play or pause button click depending on isPLay. The done button sends the track's id, name and
 * mp3 URL to the listener.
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
import com.bumptech.glide.request.RequestOptions;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SpotifyTrack;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SearchSongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_HEADER = 1;
    public static final int VIEW_TYPE_DATA = 2;
    public static final Companion Companion = new Companion();
    /**
     * setData only adds to this list, and row positions index it directly with no header offset.
     */
    private final ArrayList<SpotifyTrack> arrayList = new ArrayList<>();
    /**
     * Stays null until OnSeachSongItemCallBack is called; every handler skips the callback while
     * it is null.
     */
    private OnSearchSongItemClickListener click;
    public Context context;

    /**
     * Holds whichever track row view onCreateViewHolder inflated last. The listener receives it as
     * the view argument, and while it is null no play, pause or done callback fires.
     */
    private View DataView;
    /**
     * Set true by a play click and false by a pause click. It is one value for the whole adapter,
     * not one per row, and both bind and onRootClick read it.
     */
    private boolean isPLay;
    /**
     * Adapter position of the last row whose play button was clicked. The starting value -1
     * matches no row, so at first every row shows its play button.
     */
    private int clickedPostion = -1;


    /**
     * Stores the listener, and a later call replaces the earlier one. A null argument makes the
     * Kotlin intrinsic throw.
     */
    public final void OnSeachSongItemCallBack(OnSearchSongItemClickListener click) {
        Intrinsics.checkNotNullParameter(click, "click");
        this.click = click;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((SearchSongViewHolder) holder).bind(position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        // The context is stored on every create, so bind can pass getContext to Glide.
        setContext(context);
        View view;

        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spotify_tacklist_item, parent, false);
        DataView = view;
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new SearchSongViewHolder(view);
    }

    public final void setData(ArrayList<SpotifyTrack> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Adds to the list without clearing it, so duplicates are possible. clickedPostion is not
        // reset and still points at the same adapter position.
        this.arrayList.addAll(data);
        notifyDataSetChanged();
    }

    public final ArrayList<SpotifyTrack> getArrayList() {
        return this.arrayList;
    }

    @Override
    public int getItemCount() {
        // One row per entry with no cap; an empty list gives no rows.
        return arrayList.size();
    }

    /**
     * Throws through the Kotlin intrinsic if called before the first onCreateViewHolder has stored
     * a context.
     */
    public final Context getContext() {
        Context current = this.context;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }

        return current;
    }

    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    public final boolean isPLay() {
        return this.isPLay;
    }

    public final void setPLay(boolean isPLay) {
        this.isPLay = isPLay;
    }


    public static final class Companion {
        private Companion() {
        }

    }

    public final class SearchSongViewHolder extends RecyclerView.ViewHolder {
        private TextView soundName;
        private ImageView songThumbnail;
        private RelativeLayout rootLayout;
        private TextView soundArtist;
        private ImageView play_btn;
        private ImageView pause_btn;
        private ImageView done;
        private LottieAnimationView animationView;

        public SearchSongViewHolder(View view) {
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
         * Turns a tap anywhere on the row into a click on this row's play or pause button. The
         * choice depends on the adapter-wide isPLay, not on this row. Example: row 2 is playing
         * and row 5 is tapped. Row 5's pause handler runs, sets isPLay false and reports position
         * 5, and the rebind then shows play on row 2.
         */
        private static final void onRootClick(SearchSongAdapter adapter, SearchSongViewHolder holder, View it) {

            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(holder, "this$1");
            if (!adapter.isPLay()) {
                holder.play_btn.performClick();
            } else {
                holder.pause_btn.performClick();
            }

        }

        /**
         * Marks the adapter as playing at this position and swaps this row's buttons at once. It
         * then calls onPlaySearchSOng with DataView and the position.
         */
        private static final void onPlayClick(SearchSongAdapter adapter, int position, SearchSongViewHolder holder, View it) {

            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(holder, "this$1");
            adapter.setPLay(true);
            adapter.clickedPostion = position;
            holder.pause_btn.setVisibility(View.VISIBLE);
            holder.play_btn.setVisibility(View.GONE);
            View dataView = adapter.DataView;
            if (dataView != null) {
                OnSearchSongItemClickListener listener = adapter.click;
                if (listener != null) {
                    listener.onPlaySearchSOng(dataView, position);
                }
            }

            // Rebinding every row makes a row that was playing at another position show its play
            // button again.
            adapter.notifyDataSetChanged();
        }

        /**
         * Sets isPLay false for the whole adapter. It swaps this row's buttons back only if this
         * row is the last one started and its pause button is showing.
         */
        private static final void onPauseClick(SearchSongAdapter adapter, int position, SearchSongViewHolder holder, View it) {

            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(holder, "this$1");
            adapter.setPLay(false);
            if (adapter.clickedPostion == position && holder.pause_btn.getVisibility() == View.VISIBLE) {
                holder.pause_btn.setVisibility(View.GONE);
                holder.play_btn.setVisibility(View.VISIBLE);
            }

            View dataView = adapter.DataView;
            if (dataView != null) {
                OnSearchSongItemClickListener listener = adapter.click;
                if (listener != null) {
                    listener.onPauseSearcgSOng(dataView, position);
                }
            }

            // After the rebind, the row at clickedPostion shows play because isPLay is now false.
            adapter.notifyDataSetChanged();
        }

        /**
         * Sends DataView, the position, and the id, sound name and mp3 URL of the entry at that
         * position, with no header offset.
         */
        private static final void onSongItemClick(SearchSongAdapter adapter, int position, View it) {

            Intrinsics.checkNotNullParameter(adapter, "this$0");
            View dataView = adapter.DataView;
            if (dataView != null) {
                OnSearchSongItemClickListener listener = adapter.click;
                if (listener != null) {
                    listener.useSearchSongItemClick(dataView, position, adapter.getArrayList().get(position).getId(), adapter.getArrayList().get(position).getSoundName(), adapter.getArrayList().get(position).getMp3Url());
                }
            }

        }

        public final void bind(int position) {
            // Pause and animation are hidden first, so a recycled row starts clean; the branch
            // below sets the play button.
            this.pause_btn.setVisibility(View.GONE);
            this.animationView.setVisibility(View.GONE);
            this.animationView.setAnimation(R.raw.music_white);
            this.soundName.setText(SearchSongAdapter.this.getArrayList().get(position).getSoundName());
            this.soundName.setVisibility(View.VISIBLE);
            this.soundArtist.setText(SearchSongAdapter.this.getArrayList().get(position).getArtisits());
            this.animationView.setAnimation(R.raw.music_white);
            // RequestOptions.override makes Glide resize the image to the track's own imageW by
            // imageH before it goes into the thumbnail.
            Glide.with(SearchSongAdapter.this.getContext()).load(SearchSongAdapter.this.getArrayList().get(position).getImage()).apply(new RequestOptions().override(SearchSongAdapter.this.getArrayList().get(position).getImageW(), SearchSongAdapter.this.getArrayList().get(position).getImageH())).into(this.songThumbnail);
            // Example: clickedPostion 3 with isPLay true shows pause on row 3 and play on every
            // other row. After a pause, row 3 shows play as well.
            if (SearchSongAdapter.this.clickedPostion == position) {
                if (SearchSongAdapter.this.isPLay()) {
                    this.play_btn.setVisibility(View.GONE);
                    this.animationView.setVisibility(View.GONE);
                    this.pause_btn.setVisibility(View.VISIBLE);
                } else {
                    // The pause button is already hidden by the reset at the top of bind.
                    this.play_btn.setVisibility(View.VISIBLE);
                }
            } else {
                this.play_btn.setVisibility(View.VISIBLE);
                this.animationView.setVisibility(View.GONE);
                this.pause_btn.setVisibility(View.GONE);
            }


            RelativeLayout rootLayout = this.rootLayout;
            // Each bind creates new listeners that capture this holder and its current position,
            // so recycled rows act for the entry they now show.
            rootLayout.setOnClickListener(view -> onRootClick(SearchSongAdapter.this, this, view));
            ImageView playButton = this.play_btn;
            playButton.setOnClickListener(view -> onPlayClick(SearchSongAdapter.this, position, this, view));

            ImageView pauseButton = this.pause_btn;
            pauseButton.setOnClickListener(view -> onPauseClick(SearchSongAdapter.this, position, this, view));

            ImageView doneButton = this.done;
            doneButton.setOnClickListener(view -> onSongItemClick(SearchSongAdapter.this, position, view));

        }

        /**
         * These getters and setters expose the views found in the constructor. Replacing one
         * changes which view later binds and click handlers use.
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
     * In every method, view is the adapter's DataView, and position is the adapter position, which
     * equals the list index.
     */
    public interface OnSearchSongItemClickListener {
        void useSearchSongItemClick(View view,
                                    int position,
                                    String id,
                                    String soundName,
                                    String mp3Url);


        void onPauseSearcgSOng(View view, int position);


        void onPlaySearchSOng(View view, int position);

    }
}
