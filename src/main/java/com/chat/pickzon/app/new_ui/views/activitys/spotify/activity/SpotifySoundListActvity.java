/*
 * Shows a list of audio tracks, lets the user preview one, and downloads the chosen track before
 * passing it on to a sound-adding or trimming screen. The list comes from one of three sources.
 * For key "trend" or "recommend" it is copied from static lists on SpotifyFragment. Otherwise a
 * token is fetched through SpotifyViewModel, then a playlist, and onTrackPlaylistLoaded builds
 * SpotifyTrack rows from the result. Adapter callbacks drive ExoPlayer previews and Down_load_mp3,
 * which first stamps a new folder into ApiUrls.app_folder and uritimestamp and then, by fromType,
 * either opens AddSpotifySoundActivity or shows the trim dialog, whose editor result returns
 * through onActivityResult. The static active, running_sound_id and uritimestamp fields are shared
 * with other classes through Companion.
 */
package com.chat.pickzon.app.new_ui.views.activitys.spotify.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.activity.Video_Recoder_A;
import com.chat.pickzon.app.new_ui.ringtonemaker.Activities.RingdroidEditActivity;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.adapter.SpotifySongAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.spotify.viewmodel.SpotifyViewModel;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.SessionManager;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequestBuilder;
import com.downloader.request.DownloadRequest;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.Progress;
import com.downloader.OnStartOrResumeListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;

import app.model.SearchItem;
import app.model.SongInfo;
import app.model.SpotifyTokenModel;
import app.model.TrackModel;

import app.network.task.HttpPostTask;
import app.network.task.MultipartSongUploadTask;
import app.network.task.ResponseCallback;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppSetup;
import unnamed.SpotifyFragment;
import unnamed.UiHelpers;

public final class SpotifySoundListActvity extends BaseActivity implements Player.EventListener, SpotifySongAdapter.SongItemListener {
    /**
     * True between onStart and onStop; it is static, so it is read and written through Companion
     * rather than per instance.
     */
    private static boolean active;
    private LinearLayoutManager layoutManager;
    /**
     * The single Companion instance; its constructor is private, so this field is the only way to
     * reach the static accessors.
     */
    public static final SpotifySoundListActvity.Companion Companion = new SpotifySoundListActvity.Companion();
    private Context context;
    public RecyclerView spotifyRecycler;
    public TextView tvPlaylistTitle;
    private SpotifySongAdapter soundListAdapter;
    /**
     * Id of the track being previewed, or "none" when nothing plays; set by the play methods and
     * cleared by StopPlaying, the pause callbacks and the end of playback.
     */
    private static String running_sound_id;
    /**
     * The most recent download request; it is stored before start() is called, so it is set even
     * while the download runs.
     */
    private DownloadRequest prDownloader;
    /**
     * File name of the downloaded audio inside ApiUrls.app_folder; openRingdroidEditor joins the
     * two to find the file to trim.
     */
    private String NewSelectedAudio_AAC = "";
    /**
     * Only setThread assigns this in the file; play requests go ahead only while it is null or its
     * thread is no longer alive.
     */
    private Thread thread;
    /**
     * A fresh player is built for every preview; StopPlaying pauses and releases whichever one is
     * stored here.
     */
    private SimpleExoPlayer player;
    /**
     * Row view of the last preview request, kept so the search path can hide that row's animation
     * when another row starts.
     */
    private View previous_view;
    /**
     * URL of the current preview, or "none"; a play request with the same URL turns the preview
     * off instead of restarting it.
     */
    private String previous_url = "none";
    private SpotifyViewModel spotifyViewModel;
    private String spotifyToken = "";
    private ShimmerFrameLayout shimmerFrameLayout;
    private ImageView back_btn;
    /**
     * Request code for the trim editor; onActivityResult acts only on results carrying it.
     */
    private final int REQ_CODE_PICK_SOUNDFILE = 199;
    /**
     * Copied from AddSpotifySoundActivity.Companion in onCreate; after a download, "1" opens the
     * add screen directly and "0" shows the trim dialog, while any other value only closes the
     * progress dialog.
     */
    String fromType = "";
    /**
     * Backing list for the adapter; positions reported by adapter callbacks index into it, so it
     * must match what the adapter shows.
     */
    private final ArrayList<SpotifyTrack> arrayList = new ArrayList<>();
    String TAG = SpotifySoundListActvity.class.getName();
    /**
     * Page size for the playlist request; the offset is always 0, so at most this many items
     * arrive.
     */
    private int limit = 50;
    private static final int REQUEST_ID_PERMISSIONS = 1;
    /**
     * Details of the last downloaded track for the trim path; an all-empty placeholder until a "0"
     * download completes, and read by onActivityResult.
     */
    private SongInfo songInfoPassed;
    private static final int ADD_AUDIO = 1001;
    /**
     * Filled by callers through getSearchList; the search play and select callbacks index into it
     * by position.
     */
    private final ArrayList<SearchItem> searchList = new ArrayList<>();
    /**
     * Folder stamp set by getAlbumStorageDirForQMp3 and passed on as the "timestamp" extra.
     */
    private static String uritimestamp;

    public final View getPrevious_view() {
        return this.previous_view;
    }

    public final void setPrevious_view(View previous_view) {
        this.previous_view = previous_view;
    }

    public final String getPrevious_url() {
        return this.previous_url;
    }

    public final void setPrevious_url(String previous_url) {
        this.previous_url = previous_url;
    }

    public final SimpleExoPlayer getPlayer() {
        return this.player;
    }

    public final void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }

    public final Thread getThread() {
        return this.thread;
    }

    public final void setThread(Thread thread) {
        this.thread = thread;
    }

    public final DownloadRequest getPrDownloader() {
        return this.prDownloader;
    }

    public final void setPrDownloader(DownloadRequest prDownloader) {
        this.prDownloader = prDownloader;
    }

    public final String getNewSelectedAudio_AAC() {
        return this.NewSelectedAudio_AAC;
    }

    public final void setNewSelectedAudio_AAC(String newSelectedAudio) {
        this.NewSelectedAudio_AAC = newSelectedAudio;
    }

    public final RecyclerView getSpotifyRecycler() {
        return this.spotifyRecycler;
    }

    public final void setSpotifyRecycler(RecyclerView spotifyRecycler) {
        this.spotifyRecycler = spotifyRecycler;
    }

    public final TextView getTvPlaylistTitle() {
        return this.tvPlaylistTitle;
    }

    public final void setTvPlaylistTitle(TextView tvPlaylistTitle) {
        this.tvPlaylistTitle = tvPlaylistTitle;
    }

    public final String getSpotifyToken() {
        return this.spotifyToken;
    }

    public final void setSpotifyToken(String spotifyToken) {
        this.spotifyToken = spotifyToken;
    }

    public final ShimmerFrameLayout getShimmerFrameLayout() {
        return this.shimmerFrameLayout;
    }

    public final void setShimmerFrameLayout(ShimmerFrameLayout shimmerFrameLayout) {
        this.shimmerFrameLayout = shimmerFrameLayout;
    }

    public final SongInfo getSongInfoPassed() {
        return this.songInfoPassed;
    }

    public final void setSongInfoPassed(SongInfo songInfoPassed) {
        this.songInfoPassed = songInfoPassed;
    }

    /**
     * Returns the live list, not a copy, so callers fill the same list the search callbacks read.
     */
    public final ArrayList<SearchItem> getSearchList() {
        return this.searchList;
    }

    /**
     * Shows the loader and observes the token LiveData, so the callback can run again on each new
     * emission. On success the token is stored on the instance and globally, and the playlist is
     * requested without a second loader because this one is still showing. On failure the loader
     * and shimmer are hidden and a snackbar is shown.
     */
    private final void fetchSpotifyToken() {
        LoaderUtils.Show_loader(this, false, false);
        this.spotifyViewModel = new ViewModelProvider(this).get(SpotifyViewModel.class);
        this.spotifyViewModel.getToeknz().observe(this, new Observer<SpotifyTokenModel>() {
            @Override
            public void onChanged(SpotifyTokenModel response) {
                // Only status 1 with a non-null payload counts as success; any other status, or a
                // missing payload, takes the failure branch.
                if (Integer.valueOf(response.getStatus()).equals(1) && response.getPayload() != null) {
                    SpotifySoundListActvity.this.setSpotifyToken(response.getPayload().getToken());
                    // The playlist request reads the global token rather than spotifyToken, so
                    // this store must happen before getspotifyTrackPlaylist is called.
                    PickzonAppUtils.INSTANCE.setGlobalspotifyToken(response.getPayload().getToken());
                    SpotifySoundListActvity activity = SpotifySoundListActvity.this;
                    String playlistId = activity.getIntent().getStringExtra("id");
                    // Playlist id comes from the "id" extra and the market from the user's stored
                    // country code; the language is fixed to "en".
                    String countryCode = SessionManager.getInstance(SpotifySoundListActvity.this).getUserCountryCodeForSong();
                    activity.getspotifyTrackPlaylist(playlistId, countryCode, "en", false);
                } else {
                    LoaderUtils.cancel_loader();
                    if (SpotifySoundListActvity.this.shimmerFrameLayout != null) {
                        SpotifySoundListActvity.this.shimmerFrameLayout.setVisibility(View.GONE);
                    }
                    SnackbarHelper.setMessageLongFinish(SnackbarHelper.setView(SpotifySoundListActvity.this), "Something went wrong, Please try later!", true);
                }
            }
        });
    }

    /**
     * Requests the first page, with offset 0 and up to limit items, using the globally stored
     * token. Each emitted TrackModel goes to onTrackPlaylistLoaded, which fills arrayList and sets
     * the adapter.
     */
    private final void getspotifyTrackPlaylist(String playlistId, String countryCode, String language, boolean showLoader) {
        if (showLoader) {
            LoaderUtils.Show_loader(this, false, false);
        }

        this.spotifyViewModel = new ViewModelProvider(this).get(SpotifyViewModel.class);
        this.spotifyViewModel.getSpotifyTrackPlaylist(PickzonAppUtils.INSTANCE.getGlobalspotifyToken(), playlistId, countryCode, language, this.limit, 0)
                .observe(this, trackModel -> onTrackPlaylistLoaded(this, trackModel));
    }

    /**
     * Looks up a drawable by name in this package; Resources.getIdentifier returns 0 when no
     * drawable has that name.
     */
    public final int getImage(String imageName) {
        return this.getResources().getIdentifier(imageName, "drawable", this.getPackageName());
    }

    public final ArrayList<SpotifyTrack> getArrayList() {
        return this.arrayList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        this.setContentView(R.layout.activity__spotifysound_list);
        this.songInfoPassed = new SongInfo("", "", "", "", "", "", "");
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.hide();
        this.context = this;
        this.spotifyViewModel = new SpotifyViewModel();
        View view = this.findViewById(R.id.spotifyRecycler);
        this.setSpotifyRecycler((RecyclerView) view);
        view = this.findViewById(R.id.tvPlaylistTitle);
        this.setTvPlaylistTitle((TextView) view);
        this.back_btn = (ImageView) this.findViewById(R.id.back_btn);
        // Resets the shared preview id, since a previous instance may have left a track id in the
        // static field.
        running_sound_id = "none";
        AppSetup.initialize();
        this.layoutManager = new LinearLayoutManager(this);
        this.getSpotifyRecycler().setLayoutManager(this.layoutManager);
        // This adapter is used only by the fetched-playlist path; the trend and recommend branches
        // build their own adapter.
        this.soundListAdapter = new SpotifySongAdapter("");
        this.shimmerFrameLayout = (ShimmerFrameLayout) this.findViewById(R.id.shimmerLayout);
        if (this.shimmerFrameLayout != null) {
            this.shimmerFrameLayout.setVisibility(View.VISIBLE);
        }

        Intent intent = this.getIntent();
        // The "key" extra picks the source: "trend" and "recommend" copy ready-made static lists
        // and show them at once, and anything else, including a missing key, fetches a playlist.
        if ("trend".equals(intent.getStringExtra("key"))) {
            this.getTvPlaylistTitle().setText("Top Trending Playlist");
            if (this.shimmerFrameLayout != null) {
                this.shimmerFrameLayout.setVisibility(View.GONE);
            }

            SpotifySongAdapter adapter = new SpotifySongAdapter("");
            // Copies the references into arrayList, because the selection and playback callbacks
            // index arrayList, not the static list.
            this.arrayList.addAll(SpotifyFragment.trendSongs);
            adapter.setData(this.arrayList);
            this.getSpotifyRecycler().setAdapter(adapter);
            // Registers this activity for row play, pause and select callbacks; without it, taps
            // reach nothing here.
            adapter.OnTrackSongItemClick(this);
        } else if ("recommend".equals(intent.getStringExtra("key"))) {
            this.getTvPlaylistTitle().setText("Featured Playlist");
            if (this.shimmerFrameLayout != null) {
                this.shimmerFrameLayout.setVisibility(View.GONE);
            }

            SpotifySongAdapter adapter = new SpotifySongAdapter("");
            this.arrayList.addAll(SpotifyFragment.categorySongs);
            adapter.setData(this.arrayList);
            this.getSpotifyRecycler().setAdapter(adapter);
            adapter.OnTrackSongItemClick(this);
        } else {
            if (this.shimmerFrameLayout != null) {
                this.shimmerFrameLayout.setVisibility(View.VISIBLE);
            }

            // Title comes from the "title" extra, and the shimmer stays visible until
            // onTrackPlaylistLoaded or a failure hides it.
            this.getTvPlaylistTitle().setText(intent.getStringExtra("title"));
            this.fetchSpotifyToken();
        }

        // Read once at creation, so a later change to the companion value does not affect this
        // screen.
        this.fromType = AddSpotifySoundActivity.Companion.getFromType();
        ImageView backButton = this.back_btn;
        // Stops any preview before leaving so playback does not continue after the screen closes.
        backButton.setOnClickListener(v -> {
            this.StopPlaying();
            this.onBackPressed();
        });
    }

    /**
     * Reads the whole file at filePath into memory in 1024-byte chunks and uploads it as multipart
     * data under a name of the current time in milliseconds plus ".mp3"; for example, millis 1234
     * gives "1234.mp3". A read error ends the loop, and the bytes read so far are still uploaded.
     * If the file cannot be opened, the outer catch only logs.
     */
    public final void Start_Service(String filePath, String soundName) {
        try {
            String fileName = Calendar.getInstance().getTimeInMillis() + ".mp3";
            File file = new File(filePath);
            FileInputStream inputStream = new FileInputStream(file);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];

            try {
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }

                    outputStream.write(buffer, 0, read);
                    System.out.println("read " + read + " bytes,");
                }
            } catch (IOException e) {
                System.out.println("read " + e + " error..,");
            } finally {
                inputStream.close();
            }

            byte[] bytes = outputStream.toByteArray();
            MultipartSongUploadTask uploadTask = new MultipartSongUploadTask(this, 0, "Please Wait...", new ResponseCallback() {
                @Override
                public void processResponse(Object response) {
                    try {
                        JSONObject object = new JSONObject(response.toString());
                        // Only errNum "99" continues; the "message" field then holds the uploaded
                        // URL. Any other errNum ends quietly.
                        if ("99".equals(object.optString("errNum"))) {
                            String videoUrl = object.optString("message");
                            Log.d("tag", "videourl is " + videoUrl);
                            // Both values are captured from the caller, and the entry call is
                            // skipped if either was null.
                            if (filePath != null && soundName != null) {
                                appEntrySong(filePath, videoUrl, soundName);
                            }
                        }
                    } catch (JSONException e) {
                        Log.d(TAG, " exception >>>>>>>>>>> " + e.getMessage());
                        e.printStackTrace();
                        Toast.makeText(SpotifySoundListActvity.this, "Something went wrong, Please try later!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            uploadTask.setConfig("https://apps.example/", "api/UploadSong", SessionManager.getInstance(this).getPhoneNumberOfCurrentUser(), "0", "", fileName, bytes);
            uploadTask.execute(new Void[0]);
        } catch (IOException e) {
            Log.d(TAG, " exception >>>> " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Posts the user's number, the uploaded URL and the sound name, then opens Video_Recoder_A
     * with the returned id and name and the local file path. The path is also stored in the
     * session as OfflineCropedMp3.
     */
    final void appEntrySong(final String videoPath, String url, String soundName) {
        HttpPostTask postTask = new HttpPostTask(this, 0, this.getString(R.string.please_wait_msg),
                new ResponseCallback() {
            @Override
            public void processResponse(Object response) {
                try {
                    // optJSONObject returns null when "result" is absent; the following optString
                    // then throws, and the generic catch shows the error toast.
                    JSONObject result = new JSONObject(response.toString()).optJSONObject("result");
                    String soundId = result.optString("_id");
                    String resultSoundName = result.optString("soundname");
                    Intent intent = new Intent(SpotifySoundListActvity.this, Video_Recoder_A.class);
                    intent.putExtra("isSelected", "yes");
                    intent.putExtra("sound_name", resultSoundName);
                    intent.putExtra("sound_id", soundId);
                    intent.putExtra("finalTargetpath", videoPath);
                    SessionManager.getInstance(SpotifySoundListActvity.this).OfflineCropedMp3 = videoPath;
                    SpotifySoundListActvity.this.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(SpotifySoundListActvity.this, "Something went wrong, Please try later!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        List<NameValuePair> params = new ArrayList<>();
        // Parameter names must match what the entry endpoint reads: msisdn, url and soundname.
        params.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(this.context).getPhoneNumberOfCurrentUser()));
        params.add(new BasicNameValuePair("url", url));
        params.add(new BasicNameValuePair("soundname", soundName));
        postTask.setConfig("https://apps.example/", "api/UploadSongEntry", params);
        postTask.execute(new Void[0]);
    }

    @Override
    public void onStart() {
        super.onStart();
        active = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        active = false;
        running_sound_id = "null";
        if (this.player != null) {
            SimpleExoPlayer player = this.player;
            player.setPlayWhenReady(false);
            player = this.player;
            player.removeListener(this);
            player = this.player;
            player.release();
        }

    }

    static {
        // Empty until the first download sets a folder stamp.
        uritimestamp = "";
    }

    /**
     * Static accessors for the screen-wide state, so other classes can read or reset it without an
     * instance.
     */
    public static final class Companion {
        public final boolean getActive() {
            return SpotifySoundListActvity.active;
        }

        public final void setActive(boolean active) {
            SpotifySoundListActvity.active = active;
        }

        public final String getRunning_sound_id() {
            return SpotifySoundListActvity.running_sound_id;
        }

        public final void setRunning_sound_id(String runningSoundId) {
            SpotifySoundListActvity.running_sound_id = runningSoundId;
        }

        public final String getUritimestamp() {
            return SpotifySoundListActvity.uritimestamp;
        }

        public final void setUritimestamp(String timestamp) {
            SpotifySoundListActvity.uritimestamp = timestamp;
        }

        private Companion() {
        }
    }

    /**
     * Turns a playlist response into rows. A null model or a status other than 1 clears the global
     * token, shows the error snackbar and hides the shimmer and loader. On success, items with no
     * preview URL or no artists are skipped. For example, three items where one has a null preview
     * URL and one has an empty artist list add one row. Rows are appended to arrayList, and the
     * adapter is set only when the payload has at least one item.
     */
    private static void onTrackPlaylistLoaded(SpotifySoundListActvity activity, TrackModel trackModel) {
        if (trackModel != null) {
            if (Integer.valueOf(trackModel.getStatus()).equals(1)) {
                ShimmerFrameLayout shimmer = activity.shimmerFrameLayout;
                if (shimmer != null) {
                    shimmer.setVisibility(View.GONE);
                }

                if (trackModel.getPayload() != null) {
                    // The loader is cancelled only when a payload is present; with status 1 and no
                    // payload it stays up.
                    LoaderUtils.cancel_loader();
                    if (trackModel.getPayload().getItems().size() > 0) {
                        int size = trackModel.getPayload().getItems().size();

                        for (int index = 0; index < size; ++index) {
                            String previewUrl = trackModel.getPayload().getItems().get(index).getTrack().getPreview_url();
                            String name = trackModel.getPayload().getItems().get(index).getTrack().getName();
                            String trackId = trackModel.getPayload().getItems().get(index).getTrack().getId();
                            if (previewUrl != null) {

                                if (trackModel.getPayload().getItems().get(index).getTrack().getArtists().size() > 0) {
                                    String artistName = trackModel.getPayload().getItems().get(index).getTrack().getArtists().get(0).getName();
                                    String timeStamp = SpotifyFragment.currentTimeStamp;
                                    // The shared static field is used as scratch space for the row
                                    // image: the first album image URL, or "" when the album has
                                    // none. After the loop it holds the last added track's image.
                                    SpotifyFragment.pendingSoundUrl = trackModel.getPayload().getItems().get(index).getTrack().getAlbum().getImages().size() > 0
                                            ? trackModel.getPayload().getItems().get(index).getTrack().getAlbum().getImages().get(0).getUrl() : "";

                                    SpotifyTrack track = new SpotifyTrack();
                                    // A null artist name leaves the artist unset, but the row is
                                    // still added.
                                    if (artistName != null) {
                                        track.setArtisits(artistName);

                                        if (trackModel.getPayload().getItems().get(index).getTrack().getAlbum().getImages().size() > 0) {
                                            SpotifyFragment.pendingSoundUrl = trackModel.getPayload().getItems().get(index).getTrack().getAlbum().getImages().get(0).getUrl();
                                        }
                                    }
                                    track.setSoundName(name);
                                    track.setMp3Url(previewUrl);

                                    track.setId(trackId);
                                    // Reads the static value just written for this item, so each
                                    // row gets its own album image.
                                    track.setImage(SpotifyFragment.pendingSoundUrl);
                                    activity.arrayList.add(track);
                                }


                            }
                        }

                        activity.soundListAdapter.setData(activity.arrayList);
                        // Setting the adapter only after the loop means the list appears in one
                        // step with every kept row.
                        activity.getSpotifyRecycler().setAdapter(activity.soundListAdapter);
                        activity.soundListAdapter.OnTrackSongItemClick(activity);
                    }

                }
            } else {
                PickzonAppUtils.INSTANCE.setGlobalspotifyToken("");
                SnackbarHelper.setMessageLongFinish(SnackbarHelper.setView(activity), "Something went wrong, Please try later!", true);
                ShimmerFrameLayout shimmer = activity.shimmerFrameLayout;
                if (shimmer != null) {
                    shimmer.setVisibility(View.GONE);
                }

                LoaderUtils.cancel_loader();
            }
        } else {
            PickzonAppUtils.INSTANCE.setGlobalspotifyToken("");
            SnackbarHelper.setMessageLongFinish(SnackbarHelper.setView(activity), "Something went wrong, Please try later!", true);
            ShimmerFrameLayout shimmer = activity.shimmerFrameLayout;
            if (shimmer != null) {
                shimmer.setVisibility(View.GONE);
            }

            LoaderUtils.cancel_loader();
        }
    }

    /**
     * Builds <app music dir>/ClipOra/Clips/<yyyyMMdd_HHmmss>/ with a trailing slash, creating the
     * Clips folder if needed. The same stamp goes into uritimestamp so later screens can find the
     * folder. Each call makes a new stamp, and two calls within one second get the same folder.
     */
    public final String getAlbumStorageDirForQMp3() {
        File musicDir = this.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        String musicPath = musicDir.getPath();
        File file = new File(musicPath, "ClipOra/Clips");
        if (!file.exists()) {
            file.mkdirs();
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = UiHelpers.formatCurrentDate(dateFormat);
        String folderPath = file.getAbsolutePath() + "/" + timeStamp + "/";
        uritimestamp = timeStamp;
        return folderPath;
    }

    /**
     * Joins path onto the public Downloads "Clipora/Clips" folder, creating that folder first; no
     * timestamp is added to the result.
     */
    public final String getAlbumStorageDirForQMp3Audio(String path) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/Clipora/Clips");
        if (!file.exists()) {
            file.mkdirs();
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        dateFormat.format(new Date());
        String filePath = file.getAbsolutePath() + "/" + path;
        return filePath;
    }

    /**
     * Opens the trim editor on the downloaded file, app_folder plus the stored file name;
     * app_folder ends in "/", so plain concatenation forms a full path. The MIME type is worked
     * out from that path, and the editor's result returns to onActivityResult under
     * REQ_CODE_PICK_SOUNDFILE.
     */
    private void openRingdroidEditor(final String soundName, DialogInterface dialog, int which) {
        dialog.cancel();
        Intent intent = new Intent(this, RingdroidEditActivity.class);
        intent.putExtra("sound_name", soundName);
        File file = new File(ApiUrls.app_folder + this.getNewSelectedAudio_AAC());
        String mimeType = MediaHelpers.getMimeTypeNew(Uri.parse(file.getPath()));
        AppLogger.d("mimeTypesmimeTypes", mimeType);
        intent.putExtra("mimeTypes", mimeType);
        intent.putExtra("FILE_PATH", ApiUrls.app_folder + this.getNewSelectedAudio_AAC());
        this.startActivityForResult(intent, this.REQ_CODE_PICK_SOUNDFILE);
    }

    /**
     * Skips trimming: the remote preview URL, not the local file, goes out as sound_url, together
     * with the folder stamp. This screen then finishes with the top-to-bottom transition.
     */
    private void launchAddSoundWithoutTrim(String url, String soundName, String id, String image, DialogInterface dialog, int which) {
        dialog.cancel();

        AppLogger.d("sound_url 1", url);
        Intent intent = new Intent(this, AddSpotifySoundActivity.class);
        intent.putExtra("reset", "yes");
        intent.putExtra("sound_name", soundName);
        intent.putExtra("sound_id", id);
        intent.putExtra("sound_url", url);
        intent.putExtra("imagethumb", image);
        intent.putExtra("timestamp", uritimestamp);
        this.startActivity(intent);
        this.finish();
        this.overridePendingTransition(R.anim.in_from_top, R.anim.out_from_bottom);
    }

    /**
     * Offers to trim the downloaded audio or to use it as is. The dialog is cancelable, so
     * dismissing it keeps the downloaded file and leaves the screen open.
     */
    public final void useTrilDialog(String soundName, String id, final String url, String image) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder.setTitle("Do you want to trim Audio?").setCancelable(true)
                .setPositiveButton("Trim Audio", (dialog, which) -> openRingdroidEditor(soundName, dialog, which))
                .setNegativeButton("Use without trim", (dialog, which) -> launchAddSoundWithoutTrim(url, soundName, id, image, dialog, which));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The dialog buttons exist only after show(), so the caps change must come after it.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, including a cancelled editor, does nothing.
        if (requestCode == this.REQ_CODE_PICK_SOUNDFILE && resultCode == RESULT_OK) {
            if (data != null) {
                // The editor returns the trimmed file path and its own folder stamp, which is used
                // instead of uritimestamp.
                String croppedFile = data.getStringExtra("cropedfiles");
                data.getStringExtra("title");
                String timestamp = data.getStringExtra("uritimestamp");
                AppLogger.d("JassionActivity ", " SoundList");
                try {
                    Intent intent = new Intent(this, AddSpotifySoundActivity.class);
                    intent.putExtra("reset", "yes");
                    intent.putExtra("isSelected", "yes");
                    // songInfoPassed was set when the "0" download completed; it supplies the
                    // name, thumbnail and id, since the editor result carries only the file.
                    SongInfo songInfo = this.songInfoPassed;
                    intent.putExtra("sound_name", songInfo.getSoundname());
                    intent.putExtra("sound_url", croppedFile);
                    songInfo = this.songInfoPassed;
                    intent.putExtra("imagethumb", songInfo.getThum());
                    songInfo = this.songInfoPassed;
                    intent.putExtra("sound_id", songInfo.getId());
                    intent.putExtra("timestamp", timestamp);
                    this.startActivity(intent);
                    // Finishes this screen so back navigation from the add screen skips the list.
                    this.finish();
                } catch (Exception e) {

                        Toast.makeText(this, "File not supported A", Toast.LENGTH_SHORT).show();

                }
            } else {
                Toast.makeText(this, "error ", Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    public void deletSong(int position, String soundid) {
    }

    private static final void onDownloadNoOp() {
    }

    /**
     * Downloads url into a new timestamped folder, which also becomes the global
     * ApiUrls.app_folder, while a blocking progress dialog is shown. On completion the dialog
     * closes and fromType decides the next step. On error the dialog closes and a toast is shown.
     */
    public final void Down_load_mp3(final String id, final String soundName, final String url, final String image) {
        ApiUrls.app_folder = this.getAlbumStorageDirForQMp3();

        ProgressDialog dialog = new ProgressDialog(this, R.style.MyTimePickerDialogTheme);
        dialog.setMessage("Please Wait...");
        dialog.show();

        // The name becomes "SelectedAudio.mp3" when the field was already non-empty or fromType is
        // "1" or "0"; with an empty field and any other fromType it stays "".
        boolean isEmpty = this.NewSelectedAudio_AAC.length() == 0;
        if (!isEmpty) {
            this.NewSelectedAudio_AAC = "SelectedAudio.mp3";
        }
        if ("1".equals(this.fromType)) {
            this.NewSelectedAudio_AAC = "SelectedAudio.mp3";
        } else if ("0".equals(this.fromType)) {
            this.NewSelectedAudio_AAC = "SelectedAudio.mp3";
        }

        String folder = ApiUrls.app_folder;
        String fileName = NewSelectedAudio_AAC;
        DownloadRequestBuilder request = PRDownloader.download(url, folder, fileName);
        DownloadRequest downloader = request.build();
        // The start, pause and progress listeners are empty; only completion and error are acted
        // on.
        downloader.setOnStartOrResumeListener(new OnStartOrResumeListener() {
            @Override
            public void onStartOrResume() {}
        });
        downloader.setOnPauseListener(new OnPauseListener() {
            @Override
            public void onPause() {}
        });
        downloader.setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(Progress progress) {
            }
        });
        this.prDownloader = downloader;
        downloader.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                dialog.dismiss();
                if ("1".equals(fromType)) {
                    AppLogger.d("sound_url 1", url);
                    Intent intent = new Intent(SpotifySoundListActvity.this, AddSpotifySoundActivity.class);
                    intent.putExtra("reset", "yes");
                    intent.putExtra("sound_name", soundName);
                    intent.putExtra("sound_id", id);
                    intent.putExtra("sound_url", url);
                    intent.putExtra("imagethumb", image);
                    intent.putExtra("timestamp", SpotifySoundListActvity.Companion.getUritimestamp());
                    SpotifySoundListActvity.this.startActivity(intent);
                    SpotifySoundListActvity.this.finish();
                    SpotifySoundListActvity.this.overridePendingTransition(R.anim.in_from_top, R.anim.out_from_bottom);
                } else if ("0".equals(fromType)) {
                    String timestamp = SpotifySoundListActvity.Companion.getUritimestamp();
                    // The details are stored before the dialog opens because, if the user chooses
                    // to trim, onActivityResult reads them after the editor returns.
                    SpotifySoundListActvity.this.setSongInfoPassed(new SongInfo(url, "", id, "", soundName, image, timestamp));
                    SpotifySoundListActvity.this.useTrilDialog(soundName, id, url, image);
                }
            }

            @Override
            public void onError(Error error) {
                // On error the dialog closes and the user is told; the screen stays as it was.
                dialog.dismiss();
                AppLogger.d("sound_download_error", String.valueOf(error));
                Toast.makeText(SpotifySoundListActvity.this, "Sound download failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void useSearchSongItemClick(View dataview, int position, String songId, String soundName, String accPath) {
        // Stops any preview first. The method's arguments other than position are not used; id,
        // name, URL and the first album image, or "", are re-read from searchList.
        this.StopPlaying();
        this.Down_load_mp3(this.searchList.get(position).getId(), this.searchList.get(position).getName(), this.searchList.get(position).getPreview_url(),
                this.searchList.get(position).getAlbum().getImages().size() > 0 ? this.searchList.get(position).getAlbum().getImages().get(0).getUrl() : "");
    }

    @Override
    public void useSongItemClick(View dataview, int position, String songId, String soundName, String accPath) {
        // Stops the preview, then downloads the row at position; the other passed values are
        // ignored in favour of the arrayList entry.
        this.StopPlaying();
        this.Down_load_mp3(this.arrayList.get(position).getId(), this.arrayList.get(position).getSoundName(), this.arrayList.get(position).getMp3Url(), this.arrayList.get(position).getImage());
    }

    /**
     * Toggles a preview by URL. The same URL as last time only resets the state, so a second tap
     * acts as stop; a new URL builds a fresh player, shows the row's animation and starts
     * playback. The caller stops the old player beforehand.
     */
    public final void playSearchaudio(View view, SearchItem item) {
        this.previous_view = view;
        if (this.previous_url.equals(item.getPreview_url())) {
            this.previous_url = "none";
            running_sound_id = "none";
        } else {
            // Stored before playback starts, so a tap on this row while it plays counts as the
            // same URL.
            this.previous_url = item.getPreview_url().toString();
            running_sound_id = item.getId();
            view.findViewById(R.id.animationView).setVisibility(View.VISIBLE);
            this.player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector());
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "TikTok"));
            ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(item.getPreview_url()));
            SimpleExoPlayer player = this.player;
            player.prepare(mediaSource);
            player = this.player;
            player.addListener(this);
            player = this.player;
            player.setPlayWhenReady(true);
        }

    }

    /**
     * Same toggle as playSearchaudio for list rows, without the animation view. For example,
     * tapping a row with URL U sets previous_url to U and plays; tapping it again finds U stored
     * and resets to "none".
     */
    public final void playaudio(View view, SpotifyTrack item) {
        this.previous_view = view;
        if (this.previous_url.equals(item.getMp3Url())) {
            this.previous_url = "none";
            running_sound_id = "none";
        } else {
            this.previous_url = item.getMp3Url();
            running_sound_id = item.getId();
            this.player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector());
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "TikTok"));
            ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(item.getMp3Url()));
            SimpleExoPlayer player = this.player;
            player.prepare(mediaSource);
            player = this.player;
            player.addListener(this);
            player = this.player;
            player.setPlayWhenReady(true);
        }

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    /**
     * Only the end of playback is acted on; clearing the id marks that nothing is previewing.
     * Other states leave it unchanged.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // 4 is the ended state
        if (playbackState == 4) {
            running_sound_id = "none";
        }

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }


    /**
     * Proceeds only when thread is null or finished. It stops the current preview, then hands the
     * tapped row to playaudio, whose URL check turns a second tap on the playing row into a stop.
     */
    @Override
    public void onPlaySOng(View dataview, final int position, final ArrayList<SpotifyTrack> list) {
        final String timeStamp = SpotifyFragment.currentTimeStamp;
        Thread thread = this.thread;
        if (thread != null && !thread.isAlive()) {
            StopPlaying();
            SpotifyTrack track = list.get(position);
            this.playaudio(dataview, track);
        } else if (this.thread == null) {
            StopPlaying();
            SpotifyTrack track = list.get(position);
            this.playaudio(dataview, track);
        }
    }

    @Override
    public void onPauseSOng(View dataview, int position, final ArrayList<SpotifyTrack> list) {
        // Resetting previous_url means the next play of this same track starts it again instead of
        // toggling it off.
        this.previous_url = "none";
        running_sound_id = "none";
        final String timeStamp = SpotifyFragment.currentTimeStamp;
        StopPlaying();
    }

    /**
     * Search-list version of the pause: it clears the URL and id, then stops the player.
     */
    public final void onPauseSearcgSOng(View dataview, int position) {
        this.previous_url = "none";
        running_sound_id = "none";
        final String timeStamp = SpotifyFragment.currentTimeStamp;
        StopPlaying();
    }

    /**
     * When thread is set but no longer alive, the previous row's animation is hidden before the
     * new one plays; this needs previous_view, which is set by an earlier search play. A live
     * thread blocks the request.
     */
    public final void onPlaySearchSOng(View dataview, final int position) {
        Thread thread = this.thread;
        if (thread != null) {
            if (!thread.isAlive()) {
                StopPlaying();
                View previousView = this.previous_view;
                previousView.findViewById(R.id.animationView).setVisibility(View.GONE);
                SearchItem item = this.searchList.get(position);
                playSearchaudio(dataview, item);
                return;
            }
        }

        if (this.thread == null) {
            StopPlaying();
            SearchItem item = this.searchList.get(position);
            playSearchaudio(dataview, item);
        }
    }

    /**
     * Pauses, detaches and releases the current player but keeps the reference; each new preview
     * builds a new player, so a released instance is not reused for playback.
     */
    public final void StopPlaying() {
        if (this.player != null) {
            SimpleExoPlayer player = this.player;
            player.setPlayWhenReady(false);
            player = this.player;
            player.removeListener(this);
            player = this.player;
            player.release();
        }

        running_sound_id = "none";
    }

    @Override
    public void onBackPressed() {
        // Navigation runs first; the preview is stopped afterwards in the same call.
        super.onBackPressed();
        StopPlaying();

    }

}
