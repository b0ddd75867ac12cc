/*
 * Shows a screen of three sound lists fed by view models: onToplistLoaded fills trendSongs and the
 * top-list recycler, then requests featured playlists and categories with the token held in
 * spotifyToken. Tapping a top-list row streams its preview through one static ExoPlayer, which
 * each new play, pause, download, onStop and onDetach releases. Using a top-list sound downloads
 * its preview into a fresh timestamped folder recorded in ApiUrls.app_folder and audioFileName,
 * and openTrimEditor later reads those two values to hand the file to the crop editor. Results
 * from the crop editor, search, see-more and list screens are copied into a result intent, and the
 * host activity is finished so the chosen sound goes back to whoever started it.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.AddSpotifySoundActivity;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SeeMoreSpotifyCategoryActivity;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SpotifySoundListActvity;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SpotifyTrack;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.TrendingSoundAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.adapter.FeaturedSongAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.fragment.SpotifyTopAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.viewmodel.SpotifyViewModel;
import com.chat.pickzon.app.utils.AppLogger;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import app.model.SongInfo;
import app.model.PlaylistItem;
import app.model.SpotifyCategoryPlayListModel;
import app.model.TrackItems;
import app.model.TrackModel;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.activity.SearchSpotifySongsActvity;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.app.new_ui.ringtonemaker.Activities.RingdroidEditActivity;
import com.downloader.PRDownloader;
import android.content.DialogInterface;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

/**
 * Fragment listing Spotify sounds in three lists (top list, categories and
 * featured songs); previews sounds with ExoPlayer and downloads a selected sound.
 */
public final class SpotifyFragment extends Fragment
        implements TrendingSoundAdapter.TrendingSoundListener, FeaturedSongAdapter.OnFeaturedItemClickListener,
        Player.EventListener {

    // ==================== UI Components ====================

    /** Shimmer loading placeholder */
    public ShimmerFrameLayout shimmerLayout;

    /** Header container view */
    public RelativeLayout spotifyHeader;

    /** Categories RecyclerView */
    public RecyclerView categoryRecycler;
    /** Featured songs RecyclerView */
    public RecyclerView featureRecycler;
    /** Top songs RecyclerView */
    public RecyclerView toplistRecycler;

    /** Adapter for the category section */
    public SpotifyTopAdapter categoryAdapter;
    /** Spotify adapter for featured songs */
    public FeaturedSongAdapter spotifyAdapter;

    /** "See More" text view for category section */
    public TextView seeMoreText;

    // ==================== Media Player ====================

    /** ExoPlayer instance for audio preview */
    public static SimpleExoPlayer player;

    // ==================== State Variables ====================

    public String spotifyToken = "";

    /** Audio file name for downloads */
    public String audioFileName = "";

    /** Selected sound information */
    public SongInfo selectedSound;

    /** Source type identifier (0 or 1) */
    public String fromType = "";

    // ==================== Companion & Statics ====================

    public static String currentTimeStamp = "";
    /**
     * Keyed by integer and emptied in onDestroyView, so no entry holds a view past the fragment's
     * view lifetime.
     */
    public final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap();

    /** Request code for audio cropping activity */
    public final int cropRequestCode = 199;
    /** Currently playing item view */
    public View playingView;
    /**
     * Passed next to the token, with 0, to both the featured-list and the category requests in
     * onToplistLoaded.
     */
    public final int clipLimit = 30;
    /** Cached lists for different sections */
    public static final ArrayList<SpotifyTrack> featureSongs = new ArrayList();
    /**
     * Static, so it outlives any one fragment and is shared by every instance; its indexes are the
     * adapter positions that onPlaySOng and useTrendingSongItemClick look up, and onToplistLoaded
     * clears and refills it.
     */
    public static final ArrayList<SpotifyTrack> trendSongs = new ArrayList();
    /**
     * Holds featured playlists stored as tracks; onFeaturedLoaded clears and refills it and hands
     * it to the featured adapter.
     */
    public static final ArrayList<SpotifyTrack> categorySongs = new ArrayList();

    /**
     * The chained assignment gives both fields the same boxed 0; sharedIndex, declared on the next
     * line without an initializer, keeps that value because a static field with no initializer is
     * not reassigned.
     */
    public static Integer selectedIndex = sharedIndex = Integer.valueOf(0);
    public static Integer sharedIndex;

    public static String pendingSoundUrl = "";

    /** Album picture of the search result being picked (set by SearchSpotifySongsActvity). */
    public static String imageUrl = "";
    public static Integer imageHeight = 0;
    public static Integer imageWidth = 0;

    /** Album picture of the top-list track being built. */
    public static String trackImage = "";

    /** Currently playing MP3 URL for toggle playback */
    public String currentMp3Url = "none";

    // ==================== TrendingSoundListener Implementation ====================

    /**
     * Handles "See More" click for trending sounds.
     *
     * @param position Section position
     * @param list     List of tracks to display
     */
    @Override
    public final void OnTrendingSeeMoreClick(int position, ArrayList<SpotifyTrack> list) {
        // Position and list are not read: the list screen learns to show the trending set from the
        // "trend" key alone, and the pick returns under request code 12, which onActivityResult
        // forwards to the host activity.
        Intent it = new Intent(this.requireContext(), SpotifySoundListActvity.class);
        it.putExtra("fromType", AddSpotifySoundActivity.Companion.getFromType());
        it.putExtra("key", "trend");
        startActivityForResult(it, 12);

    }

    /**
     * Handles song pause action.
     *
     * @param dataview Item view
     * @param position Item position
     * @param model    Track data
     */
    @Override
    public final void onPauseSOng(View dataview, int position, SpotifyTrack model) {
        // Resetting currentMp3Url to "none" means the next onPlaySOng on the same track starts it
        // again instead of treating the tap as a stop.
        currentMp3Url = "none";
        releasePlayer();
    }

    /**
     * Handles song play action; playing the same track again stops it.
     *
     * @param dataview Item view
     * @param position Item position
     * @param model    Track data
     */
    @Override
    public final void onPlaySOng(View dataview, int position, SpotifyTrack model) {
        // Releasing first means at most one preview plays, whichever branch follows.
        releasePlayer();
        // The track is read from trendSongs by position; model is not consulted, so the adapter's
        // positions must match trendSongs.
        SpotifyTrack item = trendSongs.get(position);
        this.playingView = dataview;

        // The same URL as the one playing means a second tap on that row: the player was just
        // released above, so clearing the URL leaves playback stopped. Example: tap A plays A, tap
        // A again stops it, tap B after A releases A and plays B.
        if (Objects.equals(currentMp3Url, item.getMp3Url())) {
            currentMp3Url = "none";
        } else {
            currentMp3Url = item.getMp3Url();
            item.getId();
            // A new player is built for every play because the previous one was released above; it
            // goes into the static field so releasePlayer, onStop and onDetach can reach it.
            player = ExoPlayerFactory
                    .newSimpleInstance(this.requireContext(), new DefaultTrackSelector());
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this.requireContext(),
                    Util.getUserAgent(this.requireContext(), "TikTok"));
            // The media source streams the preview URL directly; nothing is written to disk here.
            ExtractorMediaSource mediaSource = new ExtractorMediaSource
                    .Factory(dataSourceFactory)
                    .createMediaSource(Uri.parse(item.getMp3Url()));
            SimpleExoPlayer exoPlayer = player;
            Objects.requireNonNull(exoPlayer);
            exoPlayer.prepare(mediaSource);
            exoPlayer = player;
            Objects.requireNonNull(exoPlayer);
            // Registering this fragment routes player events to the Player.EventListener overrides
            // at the bottom of the class; releasePlayer removes it again.
            exoPlayer.addListener(this);
            exoPlayer = player;
            Objects.requireNonNull(exoPlayer);
            // Playback begins by itself once the player has buffered enough, with no further call.
            exoPlayer.setPlayWhenReady(true);
        }
    }

    /**
     * Downloads the trending sound at the given position into a new
     * timestamped folder while showing a progress dialog.
     *
     * @param dataview  Item view
     * @param position  Item position
     * @param songId    Song id
     * @param soundName Sound name
     * @param accPath   Sound path
     */
    @Override
    public final void useTrendingSongItemClick(
            View dataview,
            int position,
            String songId,
            String soundName,
            String accPath) {
        // Stops any preview before the download starts.
        this.releasePlayer();
        ArrayList<SpotifyTrack> trendList = trendSongs;
        // All four details come from trendSongs at position; the songId, soundName and accPath
        // arguments are not read.
        String id = trendList.get(position).getId();
        String name = trendList.get(position).getSoundName();
        String mp3Url = trendList.get(position).getMp3Url();
        String imgUrl = trendList.get(position).getImage();

        // Use timestamp to create unique folder for each download
        File musicDir = this.requireActivity().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        // getExternalFilesDir can return null when external storage is unavailable, and
        // requireNonNull turns that into an immediate NullPointerException before any folder work.
        Objects.requireNonNull(musicDir);
        String cachedClips = musicDir.getPath();
        // mkdirs creates both levels under the music directory on first use; its result is not
        // checked.
        File docsFolder = new File(cachedClips, "Audiora/Clips");
        if (!docsFolder.exists()) {
            docsFolder.mkdirs();
        }
        // The pattern names the folder by the current time to the second, so two downloads within
        // the same second share a folder and target the same file name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = UiHelpers.formatCurrentDate(dateFormat);
        String folderPath = docsFolder.getAbsolutePath() + "/" + timeStamp + "/";
        // Both values are global: currentTimeStamp and ApiUrls.app_folder record the latest
        // download, and openTrimEditor builds its path from app_folder plus audioFileName, so it
        // must run after this method for the same sound.
        currentTimeStamp = timeStamp;
        ApiUrls.app_folder = folderPath;

        // Show progress dialog
        Context context = this.requireContext();
        // The dialog goes to the download callback instead of being dismissed here, so it stays up
        // while the file transfers.
        final ProgressDialog progressBarDialog = new ProgressDialog(context, R.style.MyTimePickerDialogTheme);
        progressBarDialog.setMessage("Please Wait...");
        progressBarDialog.show();

        // Determine audio file name
        if (this.audioFileName.length() != 0) {
            // For fromType "0" or "1", or when a name is already set, the file is named
            // SelectedAudio.mp3 inside the timestamped folder.
            this.audioFileName = "SelectedAudio.mp3";
        }

        // this.fromType is copied from AddSpotifySoundActivity in onViewCreated; both compared
        // values lead to the same name.
        if (Objects.equals(this.fromType, "1")) {
            this.audioFileName = "SelectedAudio.mp3";
        } else if (Objects.equals(this.fromType, "0")) {
            this.audioFileName = "SelectedAudio.mp3";
        }

        // Start download
        // The dialog and track details go to the callback, which runs after the download finishes.
        PRDownloader.download(mp3Url, ApiUrls.app_folder, this.audioFileName).build()
                .start(new SoundDownloadCallback(progressBarDialog, mp3Url, this, name, imgUrl, id));
    }

    // ==================== Player Lifecycle ====================

    /**
     * Releases the ExoPlayer instance.
     */
    public void releasePlayer() {
        // The null check covers the case where no preview has played yet; the static field keeps
        // its reference after release.
        if (player != null) {
            SimpleExoPlayer exoPlayer = player;
            Objects.requireNonNull(exoPlayer);
            // Pausing stops audio at once, and removing the listener detaches this fragment before
            // the player is torn down.
            exoPlayer.setPlayWhenReady(false);
            exoPlayer = player;
            Objects.requireNonNull(exoPlayer);
            exoPlayer.removeListener(this);
            exoPlayer = player;
            Objects.requireNonNull(exoPlayer);
            // A released player cannot be prepared again, which is why onPlaySOng builds a new one
            // each time.
            exoPlayer.release();
        }

    }

    // ==================== Activity Result Handling ====================

    /**
     * Handles result from audio crop activity and other activities.
     *
     * @param data        Intent with crop result data
     * @param resultCode  Result code
     * @param requestCode Request code
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three request codes lead here: cropRequestCode (199) from openTrimEditor, 298 from
        // search and category see-more, and 12 from the sound-list screens; each successful branch
        // finishes the host activity.
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes for the crop request are ignored.
        if (requestCode == this.cropRequestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The cropedfiles value becomes sound_url in the result; the title extra is read
                // but not used.
                String requiredValue = data.getStringExtra("cropedfiles");
                data.getStringExtra("title");
                String timestamp = data.getStringExtra("uritimestamp");

                // Any exception in this block, including a null cropedfiles value, shows a toast
                // and leaves the activity open.
                try {
                    Objects.requireNonNull(requiredValue);
                    Log.i("requiredValue", requiredValue);
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("isSelected", "yes");

                    // Name, thumbnail and id come from selectedSound, which onViewCreated sets to
                    // a SongInfo built from seven empty strings; this class assigns it nowhere
                    // else.
                    SongInfo sound = this.selectedSound;
                    Objects.requireNonNull(sound);
                    returnIntent.putExtra("sound_name", sound.getSoundname());
                    returnIntent.putExtra("sound_url", requiredValue);

                    sound = this.selectedSound;
                    Objects.requireNonNull(sound);
                    returnIntent.putExtra("imagethumb", sound.getThum());

                    sound = this.selectedSound;
                    Objects.requireNonNull(sound);
                    returnIntent.putExtra("sound_id", sound.getId());
                    returnIntent.putExtra("timestamp", timestamp);
                    // The crop path returns RESULT_OK, while the other two paths below return
                    // 22; the caller has to accept both codes.
                    this.requireActivity().setResult(Activity.RESULT_OK, returnIntent);
                    this.requireActivity().finish();
                } catch (Exception e) {
                    Toast.makeText(this.requireContext(), "File not supported A", Toast.LENGTH_SHORT).show();
                }
            } else {
                // RESULT_OK with no intent shows a long toast instead of finishing.
                Toast.makeText(this.requireContext(), "error ", Toast.LENGTH_LONG).show();
            }
        }

        // A non-null sound_name marks a real pick; timestamp, sound_url and imagethumb must then
        // be present, otherwise requireNonNull throws NullPointerException before the activity
        // finishes.
        if (requestCode == 298 && data != null && data.getStringExtra("sound_name") != null) {
            String soundName = data.getStringExtra("sound_name");
            String soundId = data.getStringExtra("sound_id");
            String timeStamp = data.getStringExtra("timestamp");
            Objects.requireNonNull(timeStamp);
            String soundUrl = data.getStringExtra("sound_url");
            Objects.requireNonNull(soundUrl);
            String soundImage = data.getStringExtra("imagethumb");
            Objects.requireNonNull(soundImage);

            Intent returnIntent = new Intent();
            returnIntent.putExtra("isSelected", "yes");
            returnIntent.putExtra("sound_name", soundName);
            returnIntent.putExtra("sound_id", soundId);
            returnIntent.putExtra("timestamp", timeStamp);
            returnIntent.putExtra("sound_url", soundUrl);
            returnIntent.putExtra("imagethumb", soundImage);
            // Result code 22, not RESULT_OK, marks a pick forwarded from another screen; the
            // intent carries the same six keys as the crop branch.
            this.requireActivity().setResult(22, returnIntent);
            this.requireActivity().finish();
        }

        // Every return under code 12 is logged, cancellations included, before the check for a
        // picked sound.
        if (requestCode == 12) {
            AppLogger.d("MiloOnActivity", "SportifyyyyyFragment");
            // Same forwarding as the 298 branch: a missing sound_name means nothing was picked,
            // and the activity stays open.
            if (data != null && data.getStringExtra("sound_name") != null) {
                String soundName = data.getStringExtra("sound_name");
                String soundId = data.getStringExtra("sound_id");
                String timeStamp = data.getStringExtra("timestamp");
                Objects.requireNonNull(timeStamp);
                String soundUrl = data.getStringExtra("sound_url");
                Objects.requireNonNull(soundUrl);
                String soundImage = data.getStringExtra("imagethumb");
                Objects.requireNonNull(soundImage);

                Intent returnIntent = new Intent();
                returnIntent.putExtra("isSelected", "yes");
                returnIntent.putExtra("sound_name", soundName);
                returnIntent.putExtra("sound_id", soundId);
                returnIntent.putExtra("timestamp", timeStamp);
                returnIntent.putExtra("sound_url", soundUrl);
                returnIntent.putExtra("imagethumb", soundImage);
                this.requireActivity().setResult(22, returnIntent);
                this.requireActivity().finish();
            }
        }

    }

    // ==================== Lifecycle Methods ====================

    /**
     * Creates the fragment view.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Inflates without attaching to the container, because the fragment manager adds the
        // returned view itself.
        return inflater.inflate(R.layout.activity_spotify_sound_category, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs whenever the view is destroyed, even while the fragment itself survives, such as on
        // the back stack.
        viewCache.clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching releases the preview player, so audio does not continue after the fragment
        // leaves its activity.
        this.releasePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.getUserVisibleHint();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Performs the same three steps as releasePlayer, so leaving the screen ends any preview;
        // the next play builds a new player.
        if (player != null) {
            SimpleExoPlayer p = player;
            Objects.requireNonNull(p);
            p.setPlayWhenReady(false);
            p = player;
            Objects.requireNonNull(p);
            p.removeListener(this);
            p = player;
            Objects.requireNonNull(p);
            p.release();
        }

    }

    // ==================== View Initialization ====================

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new SpotifyViewModel();

        // this.fromType is read once here for the download naming; the list and category intents
        // call getFromType again instead of using this field.
        this.fromType = AddSpotifySoundActivity.Companion.getFromType();
        this.getContext();
        AppSetup.initialize();
        // A placeholder so the crop branch of onActivityResult finds a non-null sound.
        this.selectedSound = new SongInfo("", "", "", "", "", "", "");

        // Set up search button click from parent activity
        if (this.requireActivity() instanceof AddSpotifySoundActivity) {
            // The parent's search control opens search only when the host is
            // AddSpotifySoundActivity; under any other host it gets no listener.
            FragmentActivity activity = this.requireActivity();
            ((AddSpotifySoundActivity) activity).getSearchNew().setOnClickListener(v -> openSearch());
        }

        View findById = view.findViewById(R.id.tvSeeMore);
        this.seeMoreText = (TextView) findById;

        this.shimmerLayout = (ShimmerFrameLayout) view.findViewById(R.id.shimmerLayout);

        // Set up spotifyHeader view
        findById = view.findViewById(R.id.spotifyHeader);
        this.spotifyHeader = (RelativeLayout) findById;
        // The header stays hidden until data arrives.
        this.spotifyHeader.setVisibility(View.GONE);

        // Set up toplistRecycler RecyclerView
        findById = view.findViewById(R.id.spotifToplistRecycler);
        this.toplistRecycler = (RecyclerView) findById;
        // A vertical list, not reversed; it gets its adapter only when the top list arrives in
        // onToplistLoaded.
        Context context = this.requireContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        this.toplistRecycler.setLayoutManager(layoutManager);

        // Set up categoryRecycler RecyclerView
        findById = view.findViewById(R.id.spotifCategoryRecycler);
        this.categoryRecycler = (RecyclerView) findById;
        context = this.requireContext();
        // One span gives a single horizontal row.
        GridLayoutManager newGridLayoutManager = new GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false);
        this.categoryRecycler.setLayoutManager(newGridLayoutManager);
        this.categoryAdapter = new SpotifyTopAdapter();

        findById = view.findViewById(R.id.spotifFeaturetRecycler);
        this.featureRecycler = (RecyclerView) findById;
        context = this.requireContext();
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        this.featureRecycler.setLayoutManager(layoutManager);
        // The featured adapter is created now but attached to featureRecycler only in
        // onFeaturedLoaded, once data arrives.
        this.spotifyAdapter = new FeaturedSongAdapter();
        ShimmerFrameLayout shimmer = this.shimmerLayout;
        if (shimmer != null) {
            // The shimmer shows while the token and lists load.
            shimmer.setVisibility(View.VISIBLE);
        }

        // This blocking loader is cancelled in onToplistLoaded.
        LoaderUtils.Show_loader(this.requireContext(), false, false);
        // The ViewModel is scoped to the activity while the token observer follows this
        // fragment's view, so observation ends when the view is destroyed.
        FragmentActivity p = this.requireActivity();

        (new ViewModelProvider(p)).get(SpotifyViewModel.class).getToeknz().observe(getViewLifecycleOwner(), new SpotifyTokenObserver(this));
        this.seeMoreText.setOnClickListener(v -> openSeeMoreCategories());
    }

    /** Search opens with fromType "1"; the picked sound comes back under request code 298. */
    private void openSearch() {
        Intent intent = new Intent(requireContext(), SearchSpotifySongsActvity.class);
        intent.putExtra("fromType", "1");
        // Code 298 sends the pick to the branch of onActivityResult that forwards it with result
        // code 22.
        startActivityForResult(intent, 298);
    }

    /** "See more" of the categories; the picked sound comes back under request code 298. */
    private void openSeeMoreCategories() {
        Intent intent = new Intent(requireActivity(), SeeMoreSpotifyCategoryActivity.class);
        intent.putExtra("fromType", "1");
        startActivityForResult(intent, 298);
    }

    /** Opens the downloaded sound in the editor for cropping; the result comes back under cropRequestCode. */
    public final void openTrimEditor(DialogInterface dialog, String soundName) {
        // The dialog is cancelled before the editor starts, so it is not left open behind it.
        dialog.cancel();
        Objects.requireNonNull(soundName);
        Intent intent = new Intent(requireContext(), RingdroidEditActivity.class);
        intent.putExtra("sound_name", soundName);
        // The path is ApiUrls.app_folder plus audioFileName, both set by useTrendingSongItemClick,
        // for example <music dir>/Audiora/Clips/<stamp>/SelectedAudio.mp3; the MIME type is
        // derived from that path.
        String mimeTypeNew = MediaHelpers.getMimeTypeNew(Uri.parse(new File(ApiUrls.app_folder + audioFileName).getPath()));
        AppLogger.d("mimeTypesmimeTypes", mimeTypeNew);
        intent.putExtra("mimeTypes", mimeTypeNew);
        intent.putExtra("FILE_PATH", ApiUrls.app_folder + audioFileName);
        // The path is saved in the session before the editor starts, so it is stored even if the
        // crop is then cancelled.
        SessionManager.getInstance(requireContext()).setOfflineCropedMp3(ApiUrls.app_folder + audioFileName);
        // The crop result returns to onActivityResult under cropRequestCode, 199.
        startActivityForResult(intent, cropRequestCode);
    }

    /**
     * Top list (tracks with a preview) into trendSongs, then the featured playlists and the
     * categories are requested.
     */
    public final void onToplistLoaded(TrackModel trackModel) {
        // A null model skips both the list and the follow-up requests, but the loader is still
        // cancelled at the end.
        if (trackModel != null) {
            if (shimmerLayout != null) {
                shimmerLayout.setVisibility(View.GONE);
            }
            // Status 1 with at least one item refills the list; otherwise trendSongs keeps its
            // previous contents, while the featured and category requests below still run.
            if (Integer.valueOf(trackModel.getStatus()).equals(1) && trackModel.getPayload() != null
                    && trackModel.getPayload().getItems().size() > 0) {
                int size = trackModel.getPayload().getItems().size();
                ArrayList<SpotifyTrack> list = trendSongs;
                list.clear();
                // Example: five items where two lack a preview URL and one has no artists give two
                // tracks, so only positions 0 and 1 index trendSongs for playback and download.
                for (int i = 0; i < size; i++) {
                    TrackItems item = trackModel.getPayload().getItems().get(i);
                    String previewUrl = item.getTrack().getPreview_url();
                    String name = item.getTrack().getName();
                    String id = item.getTrack().getId();
                    // Only tracks with a playable preview and an artist are listed
                    if (previewUrl != null && item.getTrack().getArtists().size() > 0) {
                        // Only the first artist is kept. trackImage is a static field overwritten
                        // per track, so after the loop it holds the last listed track's image.
                        String artistName = item.getTrack().getArtists().get(0).getName();
                        // An album with no images leaves the track's image empty.
                        trackImage = item.getTrack().getAlbum().getImages().size() > 0
                                ? item.getTrack().getAlbum().getImages().get(0).getUrl() : "";
                        SpotifyTrack track = new SpotifyTrack();
                        if (artistName != null) {
                            track.setArtisits(artistName);
                        }
                        track.setSoundName(name);
                        track.setMp3Url(previewUrl);
                        track.setId(id);
                        track.setSelected(false);
                        track.setImage(trackImage);
                        list.add(track);
                    }
                }
                // A fresh adapter is built each time, and the callback is registered after the
                // data so the play, pause and use events reach this fragment.
                TrendingSoundAdapter adapter = new TrendingSoundAdapter();
                adapter.setData(list);
                toplistRecycler.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                adapter.OnTrendingItemCallBack(this);
                LoaderUtils.cancel_loader();
            }
            // This view model is scoped to the fragment, unlike the activity-scoped one whose
            // token is observed in onViewCreated.
            SpotifyViewModel viewModel = new ViewModelProvider(this).get(SpotifyViewModel.class);
            // The token held in spotifyToken is sent with clipLimit, 30, and 0; the featured
            // response arrives in onFeaturedLoaded.
            viewModel.getSpotifyFeaturedList(spotifyToken, clipLimit, 0).observe(getViewLifecycleOwner(), this::onFeaturedLoaded);
            String userCountryCodeForSong = SessionManager.getInstance(requireContext()).getUserCountryCodeForSong();
            // featureSongs is emptied before the categories are requested, so old entries are gone
            // before the category response arrives.
            featureSongs.clear();
            viewModel.getCat(spotifyToken, clipLimit, 0, userCountryCodeForSong, "en")
                    .observe(getViewLifecycleOwner(), new SpotifyCategoriesObserver(this));
        }
        // Runs on every path, so the loader closes even when the model is null or the status check
        // fails.
        LoaderUtils.cancel_loader();
    }

    /** Featured playlists into categorySongs and the featured list. */
    public final void onFeaturedLoaded(SpotifyCategoryPlayListModel playlistModel) {
        // A status other than 1 hides the featured list; status 1 with a null payload leaves its
        // visibility as it was.
        if (Integer.valueOf(playlistModel.getStatus()).equals(1)) {
            if (playlistModel.getPayload() != null) {
                featureRecycler.setVisibility(View.VISIBLE);
                int size = playlistModel.getPayload().getPlaylists().getItems().size();
                ArrayList<SpotifyTrack> list = categorySongs;
                list.clear();
                for (int i = 0; i < size; i++) {
                    PlaylistItem item = playlistModel.getPayload().getPlaylists().getItems().get(i);
                    String uri = item.getUri();
                    // Playlists without a URI are skipped; a null name or id leaves that field
                    // unset on the track.
                    if (uri != null) {
                        SpotifyTrack track = new SpotifyTrack();
                        if (item.getName() != null) {
                            track.setSoundName(item.getName());
                        }
                        if (item.getId() != null) {
                            track.setId(item.getId());
                        }
                        // Playlists reuse the track type: uri as mp3 url, description as artists
                        track.setMp3Url(uri);
                        // The playlist's first image becomes the thumbnail.
                        track.setImage(item.getImages().get(0).getUrl());
                        track.setArtisits(item.getDescription());
                        list.add(track);
                    }
                }
                // One adapter instance is reused for every response and given the refilled list
                // each time.
                spotifyAdapter.setData(list);
                featureRecycler.setAdapter(spotifyAdapter);
                spotifyAdapter.notifyDataSetChanged();
                spotifyAdapter.OnFeaturedItemCLickCallback(this);
            }
        } else {
            featureRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the category screen for the playlist at position with key "album"; the pick returns
     * under code 12.
     */
    @Override
    public void seeMoreFeatureItems(int position, ArrayList<SpotifyTrack> list) {
        Intent it = new Intent(this.requireContext(), SeeMoreSpotifyCategoryActivity.class);
        it.putExtra("id", list.get(position).getId());
        it.putExtra("fromType", AddSpotifySoundActivity.Companion.getFromType());
        it.putExtra("key", "album");
        startActivityForResult(it, 12);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.isResumed();
        }

    }

    /**
     * The title is the sound name with a trailing space appended; the pick returns under code 12.
     */
    @Override
    public void useFeatureSongItemClick(int position, String songId, String soundName) {
        Intent it = new Intent(this.requireContext(), SpotifySoundListActvity.class);
        it.putExtra("id", songId);
        it.putExtra("fromType", AddSpotifySoundActivity.Companion.getFromType());
        it.putExtra("title", soundName + " ");
        startActivityForResult(it, 12);
    }

    /**
     * Passes through to the listener's default method; the empty overrides below leave the player
     * events they receive unhandled.
     */
    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    @Override
    public void onPositionDiscontinuity(int i) {
    }

    @Override
    public void onRepeatModeChanged(int i) {

    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    /**
     * There are two onTimelineChanged overloads: this one defers to the default method, and the
     * three-argument one below does nothing.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, int i) {
        Player.EventListener.super.onTimelineChanged(timeline, i);
    }

    /**
     * Handles Player.EventListener callbacks.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int i) {
    }

    /**
     * Track changes of the preview are not acted on.
     */
    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }
}
