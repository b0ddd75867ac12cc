/*
 * Plays a vertically paged feed of short videos, with at most one ExoPlayer live at a time, and
 * handles the gestures and server calls around each clip. init sets up a RecyclerView with a
 * PagerSnapHelper. Its scroll listener works out the visible page from the scroll offset, and on
 * each page change it releases the old player and builds a new one in Set_Player for that
 * position. The live player is kept in privious_player, which the lifecycle callbacks pause,
 * resume and release. Taps, double taps, flings and long presses on the player view toggle
 * playback, like a clip, open the poster's profile or offer to save the clip. Likes, views and
 * comments are posted to the server, and downloads first ask the server for a download address and
 * then fetch it with PRDownloader into the app folder.
 */
package com.chat.pickzon.app.activity;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Comments.CommentFragment;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.DataStatusListener;
import com.chat.pickzon.app.Simpleclasses.HomeVideoAdapter;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.app.Simpleclasses.VideoItem;
import com.chat.pickzon.app.adapter.HomeFeedAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.core.SessionManager;
import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.request.DownloadRequest;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model3.FeedItem;

public class ClipsActivity extends AppCompatActivity implements Player.EventListener, DataStatusListener {
    RecyclerView recyclerView;
    Context context;
    LinearLayoutManager layoutManager;
    SwipeRefreshLayout swiperefresh;
    /**
     * Index of the page whose player is live, or -1 before any page has one. The first onScrolled
     * computes page 0, which differs from -1, so the first player gets built; a refresh resets it
     * to -1 for the same reason.
     */
    int currentPage = -1;
    /**
     * Holds the player most recently built by Set_Player; the lifecycle methods and the gesture
     * handlers all reach playback through this one reference.
     */
    SimpleExoPlayer privious_player;
    ProgressBar p_bar;

    /**
     * True after the user pauses with a single tap, so onResume leaves the clip paused; a single
     * or double tap that resumes playback clears it.
     */
    boolean is_user_stop_video = false;
    HomeFeedAdapter videoClipsAdapter;
    /**
     * Feed items behind Set_Player, likes and comment counts, indexed by the same positions as the
     * RecyclerView pages.
     */
    List<FeedItem> resultList;
    /**
     * True between onResume and onPause.
     */
    boolean is_visible_to_user;

    /**
     * Counts player builds and wraps to 0 once it passes 6, so it runs 1, 2, 3, 4, 5, 6, 0, 1 and
     * so on.
     */
    int swipe_count = 0;
    boolean is_add_show = false;
    String vidurl;
    /**
     * VideoItem list that Parse_data2 rebuilds and that onBackPressed and Singal_Video_Parse_data
     * edit in place.
     */
    ArrayList<VideoItem> data_list;
    HomeVideoAdapter adapter;

    /**
     * Like state sent with the last like request: "1" for liked, "0" for not liked.
     */
    String action = "0";

    /**
     * Request of the most recent share download started by Down_load_mp3.
     */
    DownloadRequest prDownloader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before init, because init looks up the progress bar, the list and
        // the refresh layout by id.
        setContentView(R.layout.activity_clips);
        // Assigned before init, because init uses it for the layout manager and for PRDownloader.
        context = ClipsActivity.this;

        init();
    }

    /**
     * Returns false at the first permission that is not granted. A null context or a null array
     * skips the check and returns true, and an empty array also returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set first, so the visibility check below always passes when reached from
        // here.
        is_visible_to_user = true;
        if (privious_player != null) {
            if (is_visible_to_user) {
                if (!is_user_stop_video) {
                    // A fragment on the back stack, such as the comment sheet, keeps the clip
                    // paused until it is popped.
                    if (!is_fragment_exits()) {
                        privious_player.setPlayWhenReady(true);
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Only pauses and does not release, so onResume can continue the same clip from the same
        // position.
        super.onPause();
        is_visible_to_user = false;
        if (privious_player != null) {
            privious_player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (privious_player != null) {
            privious_player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onDestroy() {
        // Releasing frees the player's decoders and network loading; it is needed only for the
        // last player, since each page change already released the one before it.
        super.onDestroy();
        if (privious_player != null) {
            privious_player.release();
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, if the session flag says the back press came from the
        // comment screen, the first data_list entry whose video_id matches the stored video id is
        // removed.
        super.onBackPressed();
        if ((SessionManager.getInstance(ClipsActivity.this).getiscommentbackpress())) {
            for (int i = 0; i < data_list.size(); i++) {
                if (com.chat.pickzon.core.SessionManager.getInstance(ClipsActivity.this).getVideoid().equals(data_list.get(i).video_id)) {
                    data_list.remove(i);
                    // The loop stops at the first match, so only one entry is removed even if the
                    // same id appears more than once.
                    break;
                }
            }
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Clearing the flag makes the next back press skip this removal.
            com.chat.pickzon.core.SessionManager.getInstance(ClipsActivity.this).setiscommentbackpress(false);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Shows the spinner while buffering and hides it once ready. The idle and ended states
        // leave it as it is, and with repeat-all the ended state does not normally occur.
        if (playbackState == Player.STATE_BUFFERING) {
            p_bar.setVisibility(View.VISIBLE);
        } else if (playbackState == Player.STATE_READY) {
            p_bar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    /**
     * Builds a new player for the page at position, binds it to that row's PlayerView, starts it
     * and wires the gestures. The row at position must already be laid out, because
     * findViewByPosition returns null for rows that are not on screen.
     */
    public void Set_Player(int position) {
        FeedItem model = resultList.get(position);
        // Posts a view for the item at currentPage before the new player starts.
        Call_cache();

        // Minimum and maximum buffer are both 1024 ms, playback starts after 500 ms of media and
        // resumes after 1024 ms on a rebuffer. These small buffers let a clip start quickly and
        // limit what is fetched for clips the user swipes past.
        LoadControl loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(1024,
                        1024,
                        500,
                        1024)
                .createDefaultLoadControl();

        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(context, trackSelector, loadControl);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getResources().getString(R.string.app_name)));
        ExtractorMediaSource.Factory mediasource_factory = new ExtractorMediaSource.Factory(dataSourceFactory);
        MediaSource videosource = mediasource_factory.createMediaSource(Uri.parse(model.getVideo()));
        player.prepare(videosource);

        // Repeat-all with a single media source makes the one clip loop forever.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        // The activity listens so that onPlayerStateChanged can drive the progress bar;
        // Release_Privious_Player removes this listener again.
        player.addListener(this);

        View view = layoutManager.findViewByPosition(position);
        PlayerView playerimage = view.findViewById(R.id.playerview);
        playerimage.setPlayer(player);
        player.setPlayWhenReady(true);
        // Stored so that the next page change releases this player and the lifecycle callbacks can
        // reach it.
        privious_player = player;

        RelativeLayout mainlayout = view.findViewById(R.id.mainlayout);
        playerimage.setOnTouchListener(new View.OnTouchListener() {
            // One detector per bound view turns raw touches into taps, double taps, flings and
            // long presses for this clip only.
            private GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // A double tap on a paused clip also resumes it and clears the user-pause
                    // flag.
                    if (!player.getPlayWhenReady()) {
                        is_user_stop_video = false;
                        privious_player.setPlayWhenReady(true);
                    }
                    // Likes only when the is_login preference is true; otherwise the user only
                    // sees a toast.
                    if (ApiUrls.sharedPreferences.getBoolean("is_login", false) == true) {
                        // The heart is drawn before Like_Video runs, so its image reflects the
                        // liked state from before the toggle.
                        Show_heart_on_DoubleTap(model, mainlayout, e);
                        Like_Video(position, model);
                    } else {
                        Toast.makeText(context, "Please Login into app", Toast.LENGTH_SHORT).show();
                    }
                    return super.onDoubleTap(e);
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    super.onFling(e1, e2, velocityX, velocityY);
                    // The finger must move left by more than 100 px and less than 1000 px. For
                    // example, a start at x=800 and an end at x=300 gives 500 and opens the
                    // profile; 800 to 850 gives -50 and is ignored; 1200 to 100 gives 1100 and is
                    // rejected.
                    float sensitvity = 100;
                    if ((e1.getX() - e2.getX()) > sensitvity) {
                        float absnx = Math.abs(e1.getX() - e2.getX());
                        if (absnx > 100 && absnx < 1000) {
                            float diff = e1.getX() - e2.getX();
                            if (diff > 0) {
                                OpenProfile(model, true);
                                //Swipe left
                            }
                        }
                    }
                    // Returns true in every case, so the fling counts as handled whether or not
                    // the profile opened.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    super.onLongPress(e);
                    Show_video_option(model);
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    super.onSingleTapUp(e);
                    // A single tap toggles playback. Pausing this way sets the user-pause flag, so
                    // returning to the activity does not restart the clip.
                    if (!player.getPlayWhenReady()) {
                        is_user_stop_video = false;
                        privious_player.setPlayWhenReady(true);
                    } else {
                        is_user_stop_video = true;
                        privious_player.setPlayWhenReady(false);
                    }
                    return true;
                }
            });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning true makes the view consume every touch, so all interaction on the
                // player goes through the detector.
                return true;
            }
        });

        TextView userNameLabel = (TextView) view.findViewById(R.id.textAccountName);
        LinearLayout audioDisc = (LinearLayout) view.findViewById(R.id.linearAudioTitle);
        // The rotating audio disc animation restarts each time a page gets a new player.
        final Animation shake = AnimationUtils
                .loadAnimation(context, R.anim.d_clockwise_rotation);
        audioDisc.startAnimation(shake);
        swipe_count += 1;
        if (swipe_count > 6) {
            swipe_count = 0;
        }
    }

    /**
     * Downloads the response body into Downloads/My_Video/videoouput.mp4 and returns that path, or
     * "" on an IOException. It reads from the network on the calling thread, so it must not run on
     * the main thread.
     */
    private String downloadfile(String link) {
        // The argument is ignored; a fixed sample video is always downloaded.
        link = "https://apps.videoclips.example/uploads/video/1595276415748.mp4";
        String path = "";
        try {
            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "My_Video";
            File file = new File(path);
            // mkdir creates only the last directory level, and its result is not checked; a
            // failure shows up as an IOException when the output stream opens.
            file.mkdir();


            URL url = new URL(link);

            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setRequestMethod("GET");
            c.setDoOutput(true);
            c.connect();

            FileOutputStream f = null;
            InputStream in = null;
            try {
                f = new FileOutputStream(new File(file,
                        "videoouput.mp4"));

                in = c.getInputStream();

                byte[] buffer = new byte[1024];
                int len1 = 0;
                // Copies in 1 KB chunks until read returns -1 at end of stream.
                while ((len1 = in.read(buffer)) > 0) {
                    f.write(buffer, 0, len1);
                }
            } finally {
                // The nested finally blocks close the input first, then still close the output and
                // disconnect even if closing the input throws.
                try {
                    if (in != null) {
                        in.close();
                    }
                } finally {
                    if (f != null) {
                        f.close();
                    }
                    c.disconnect();
                }
            }
            return path + "/videoouput.mp4";
        } catch (IOException e) {
            Log.d("Error....", e.toString());
            return "";
        }

    }

    /**
     * Returns true only when all four permissions are granted; nothing is requested here.
     */
    public boolean check_permissions() {
        String[] PERMISSIONS = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA
        };

        if (!hasPermissions(context, PERMISSIONS)) {
            return false;
        }
        return true;
    }

    public boolean is_fragment_exits() {
        // Any back-stack entry counts, for example the comment fragment that OpenComment adds with
        // addToBackStack.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Posts a view for resultList[currentPage] only when a later item exists. For example, with 5
     * items and currentPage 4, 5 < 5 is false and nothing is sent. The response is ignored.
     */
    public void Call_cache() {
        if (currentPage + 1 < resultList.size()) {
            app.network.task.HttpPostTask http = new app.network.task.HttpPostTask(ClipsActivity.this, 0, "Please Wait...", new app.network.task.ResponseCallback() {
                @Override
                public void processResponse(Object response) {

                }
            });
            ArrayList<NameValuePair> data = new ArrayList<>();
            data.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(this).getPhoneNumberOfCurrentUser()));
            data.add(new BasicNameValuePair("video_id", resultList.get(currentPage).getId()));
            // HttpPostTask receives the server base and the endpoint path as separate arguments.
            http.setConfig("https://apps.videoclips.example/", "api/postViews", data);
            http.execute();
        }
    }

    /**
     * Flips the liked state and the like count locally first, then posts the new state. For
     * example, liked 1 with 10 likes becomes action "0" with 9 likes. Any value other than "1",
     * including 0, counts as not liked.
     */
    public void Like_Video(int postion, FeedItem model) {
        action = String.valueOf(model.getLiked());
        if (action.equals("1")) {
            action = "0";
            model.getCount().setLikeCount(model.getCount().getLikeCount() - 1);
        } else {
            action = "1";
            model.getCount().setLikeCount(model.getCount().getLikeCount() + 1);
        }
        // The same object is removed and reinserted at the same index, so the list length and the
        // order of the other items do not change.
        resultList.remove(postion);
        model.setLiked(Integer.valueOf(action));
        resultList.add(postion, model);
        adapter.notifyDataSetChanged();

        app.network.task.HttpPostTask http = new app.network.task.HttpPostTask(context, 0, "Please Wait...", new app.network.task.ResponseCallback() {
            @Override
            public void processResponse(Object response) {

            }
        });
        ArrayList<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(context).getPhoneNumberOfCurrentUser()));
        data.add(new BasicNameValuePair("video_id", model.getId()));
        // Sends the state after the toggle: "1" likes the clip and "0" unlikes it.
        data.add(new BasicNameValuePair("action", action));
        http.setConfig("https://apps.videoclips.example/", "api/changeVideoLike", data);
        http.execute();
    }

    @Override
    public void onDataFollow(String userId) {
    }

    @Override
    public void onDataSent(String yourData) {
        int count = Integer.parseInt(yourData);
        FeedItem model = resultList.get(currentPage);
        model.getCount().setVideoCommentCount(Integer.valueOf(yourData));
        resultList.remove(currentPage);
        resultList.add(currentPage, model);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int reason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(reason);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }


    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    private void OpenComment(FeedItem model) {
        // The fragment gets the comment count, this activity as the listener whose onDataSent
        // receives updated counts, and the poster's id; the video and user ids go in the arguments
        // bundle.
        int count = model.getCount().getVideoCommentCount();
        CommentFragment fragment = new CommentFragment(count, ClipsActivity.this, model.getFb_id());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The four animations are used for enter, exit, pop-enter and pop-exit, so closing the
        // sheet plays the reverse slide.
        ft.setCustomAnimations(R.anim.in_from_bottom, R.anim.out_to_top, R.anim.in_from_top, R.anim.out_from_bottom);
        Bundle bundle = new Bundle();
        bundle.putString("video_id", model.getId());
        bundle.putString("user_id", model.getFromid());
        fragment.setArguments(bundle);
        // Being on the back stack makes is_fragment_exits true, so onResume will not restart the
        // clip while comments are open, and the back button pops the fragment.
        ft.addToBackStack(null);
        ft.replace(R.id.MainMenuFragment, fragment, null);
        ft.commit();
    }

    private void OpenProfile(FeedItem model, boolean Ispro) {

        // The poster's id is passed under "followed_msiden"; the intent is built with the
        // application context and started from the activity context.
        Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
        intent.putExtra("followed_msiden", model.getFb_id());
        context.startActivity(intent);

    }

    private void OpenHashtag(String hashtagname) {
    }

    /**
     * Removes this clip's file at the same app_folder/<id>.mp4 path that Save_Video writes to, so
     * a failed save leaves no file behind.
     */
    public void Delete_file_no_watermark(FeedItem getSet) {
        File file = new File(ApiUrls.app_folder + getSet.getId() + ".mp4");
        if (file.exists()) {
            file.delete();
        }
    }

    private void Show_video_option(FeedItem home_get_set) {
        final CharSequence[] options = {"Save Video", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(ClipsActivity.this, R.style.AlertDialogCustom);
        builder.setTitle(null);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Options are matched by their label text, so the labels here and in the array
                // must change together.
                if (options[item].equals("Save Video")) {
                    Save_Video(home_get_set);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Turns the clip's absolute address into the server's "./" relative form and asks
     * getdownloadurl for a download address. The reply's "message" field is turned back into an
     * absolute address and downloaded to app_folder/<id>.mp4 behind a progress loader, then
     * media-scanned.
     */
    public void Save_Video(FeedItem home_get_set) {
        JSONObject parm = new JSONObject();
        try {
            parm.put("video_id", home_get_set.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String removedhttps = home_get_set.getVideo().replace("https://apps.videoclips.example/", "./");
        ApiClient.Call_Api(context, ApiUrls.getdownloadurl + "?url=" + removedhttps, null, new ResponseCallback() {
            @Override
            public void Responce(String resp) {
                try {
                    JSONObject jsonObject = new JSONObject(resp);
                    String asssignedurl = jsonObject.optString("message");
                    String url = asssignedurl.replace("./", "https://apps.videoclips.example/");
                    if (url != null) {
                        LoaderUtils.Show_determinent_loader(context, false, false);
                        // PRDownloader must be initialized before download is called.
                        PRDownloader.initialize(getApplicationContext());
                        DownloadRequest request = PRDownloader.download(url, ApiUrls.app_folder, home_get_set.getId() + ".mp4")
                                .build()
                                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                                    @Override
                                    public void onStartOrResume() {
                                    }
                                })
                                .setOnPauseListener(new OnPauseListener() {
                                    @Override
                                    public void onPause() {
                                    }
                                })
                                .setOnCancelListener(new OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                    }
                                })
                                .setOnProgressListener(new OnProgressListener() {
                                    @Override
                                    public void onProgress(Progress progress) {
                                        // Percent is current*100/total in whole numbers; for
                                        // example, 3,000,000 of 12,000,000 bytes gives 25.
                                        long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                                        LoaderUtils.Show_loading_progress((int) progressPercent);
                                    }
                                });
                        request.start(new OnDownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                LoaderUtils.cancel_determinent_loader();
                                // Scanning makes the saved file show up in gallery and media apps.
                                Scan_file(home_get_set);
                                Toast.makeText(ClipsActivity.this, "Video download completed.", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onError(Error error) {
                                // On failure, deletes any partial file and closes the loader, so
                                // the user is not left with a half-written video.
                                Delete_file_no_watermark(home_get_set);
                                Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                                LoaderUtils.cancel_determinent_loader();
                            }
                        });
                    }
                } catch (JSONException e) {
                    Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void Scan_file(FeedItem model) {
        // The scanned path must match the download destination used in Save_Video.
        MediaScannerConnection.scanFile(context, new String[]{ApiUrls.app_folder + model.getId() + ".mp4"},
                null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    /**
     * Uses the same address exchange as Save_Video but always writes to
     * app_folder/DownloadVideo.mp4, so each share overwrites the last file. When the download
     * completes, a share chooser opens for it.
     */
    public void Down_load_mp3(String url) {
        String removedhttps = url.replace("https://apps.videoclips.example/", "./");
        ApiClient.Call_Api(ClipsActivity.this, ApiUrls.getdownloadurl + "?url=" + removedhttps, null, new ResponseCallback() {
            @Override
            public void Responce(String resp) {
                try {
                    JSONObject jsonObject = new JSONObject(resp);
                    String asssignedurl = jsonObject.optString("message");
                    String url = asssignedurl.replace("./", "https://apps.videoclips.example/");
                    final ProgressDialog p_dialog = new ProgressDialog(ClipsActivity.this);
                    p_dialog.setMessage("Please Wait...");
                    p_dialog.show();
                    prDownloader = PRDownloader.download(url, ApiUrls.app_folder, "DownloadVideo.mp4")
                            .build()
                            .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                                @Override
                                public void onStartOrResume() {
                                }
                            })
                            .setOnPauseListener(new OnPauseListener() {
                                @Override
                                public void onPause() {
                                }
                            })
                            .setOnCancelListener(new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                }
                            })
                            .setOnProgressListener(new OnProgressListener() {
                                @Override
                                public void onProgress(Progress progress) {
                                }
                            });
                    prDownloader.start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            p_dialog.dismiss();
                            File mfile = new File(ApiUrls.app_folder + "DownloadVideo.mp4");
                            // FileProvider produces a content URI that the receiving app can read
                            // through the granted stream. The authority string must match the
                            // provider declared for this app.
                            Uri mulipath = FileProvider.getUriForFile(ClipsActivity.this, "com.chat.pickzon.provider", mfile);
                            ShareCompat.IntentBuilder builder = new ShareCompat.IntentBuilder(ClipsActivity.this);
                            builder.addStream(mulipath);
                            builder.setType("video/mp4");
                            builder.setChooserTitle("Share video...");
                            builder.startChooser();
                        }

                        @Override
                        public void onError(Error error) {
                            p_dialog.dismiss();
                        }
                    });
                } catch (JSONException e) {
                    Toast.makeText(ClipsActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void Show_heart_on_DoubleTap(FeedItem home_get_set, RelativeLayout mainlayout, MotionEvent e) {
        int x = (int) e.getX();
        // The heart's top-left corner is placed 100 px left of and above the touch point. For
        // example, a touch at (400, 700) gives margins (300, 600), which roughly centres an image
        // about 200 px wide on the finger.
        x = x - 100;
        int y = (int) e.getY();
        y = y - 100;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final ImageView iv = new ImageView(context);
        params.setMargins(x, y, 0, 0);
        iv.setLayoutParams(params);
        // The image is chosen from the liked state before Like_Video toggles it, because the
        // caller draws the heart first.
        if (home_get_set.getLiked().equals("1")) {
            iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_custome_favorite));
        } else {
            iv.setImageDrawable(getResources().getDrawable(R.drawable.ic_like_fill));
        }

        mainlayout.addView(iv);
        final Animation a = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each heart removes itself when its fade ends, so repeated double taps do not
                // pile up views.
                mainlayout.removeView(iv);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        iv.startAnimation(a);

    }

    /**
     * Posts the model's comment text and opens the comment sheet only when a non-null response
     * arrives.
     */
    public void Send_Comments(FeedItem model) {
        app.network.task.HttpPostTask http = new app.network.task.HttpPostTask(ClipsActivity.this, 0, "Please Wait...", new app.network.task.ResponseCallback() {
            @Override
            public void processResponse(Object response) {
                if (response != null) {
                    OpenComment(model);
                }
            }
        });
        ArrayList<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(ClipsActivity.this).getPhoneNumberOfCurrentUser()));
        data.add(new BasicNameValuePair("video_id", model.getId()));
        data.add(new BasicNameValuePair("comment", model.getComment()));
        http.setConfig("https://apps.videoclips.example/", "api/postComment", data);
        http.execute();
    }

    void init() {
        p_bar = findViewById(R.id.progress);
        recyclerView = findViewById(R.id.recylerview);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        // PRDownloader is initialized once here for the downloads this screen starts.
        PRDownloader.initialize(context);
        // Snapping makes every fling settle on exactly one full-height page, which the
        // offset-to-page calculation below relies on.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int verticalOffset = recyclerView.computeVerticalScrollOffset();
                // The page is the scroll offset divided by the list height, rounded down. For
                // example, with a height of 1920, an offset of 3840 gives page 2 and an offset of
                // 2500 gives page 1. Scrolling down switches pages only when the offset reaches a
                // full multiple of the height, and scrolling up switches as soon as it drops below
                // one.
                int newPosition = (int) (verticalOffset / recyclerView.getHeight());
                if (newPosition != currentPage) {
                    currentPage = newPosition;
                    // The old player is released before the new one is built, so only one player
                    // holds decoders at a time.
                    Release_Privious_Player();
                    Set_Player(currentPage);
                }
            }
        });
        swiperefresh = ((SwipeRefreshLayout) findViewById(R.id.swiperefresh));
        swiperefresh.isRefreshing();
        swiperefresh.setColorSchemeResources(R.color.black);


        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting -1 makes the next scroll callback rebuild a player even if it lands on
                // the same page.
                currentPage = -1;
                Call_Api_For_get_Allvideos2();
            }
        });
    }

    public void Release_Privious_Player() {
        if (privious_player != null) {
            // The listener is removed before release, so callbacks from the released player no
            // longer drive the progress bar.
            privious_player.removeListener(this);
            privious_player.release();
        }
    }

    /**
     * Requests all videos for the current user with the phone number as the msisdn query
     * parameter. The callback here only stops the refresh spinner.
     */
    private void Call_Api_For_get_Allvideos2() {
        JSONObject parm = new JSONObject();
        try {
            parm.put("msisdn", com.chat.pickzon.core.SessionManager.getInstance(context).getPhoneNumberOfCurrentUser());
            Log.e("TAG", "CheckAPi call==" + com.chat.pickzon.core.SessionManager.getInstance(context).getPhoneNumberOfCurrentUser());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.Call_Api(context, ApiUrls.showAllVideos + "?msisdn=" + com.chat.pickzon.core.SessionManager.getInstance(context).getPhoneNumberOfCurrentUser(), parm, new ResponseCallback() {
            @Override
            public void Responce(String resp) {
                swiperefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Only when errNum is "99" does it rebuild data_list from "result". Each entry must have a
     * user_info array and a sound array, because getJSONArray throws on a missing key and the
     * whole parse stops with data_list partly filled. Set_Adapter runs only after every entry
     * parses.
     */
    public void Parse_data2(String resp) {
        Log.e("TAG", "PArse");
        try {
            JSONObject jsonObject = new JSONObject(resp);
            String errNum = jsonObject.optString("errNum");
            if (errNum.equals("99")) {
                data_list = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("result");

                Log.e("TAg ", "2.0 getFeed > Full json res wrapped in pretty printed gson Home =  " + new GsonBuilder().setPrettyPrinting().create().toJson(jsonObject));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.optJSONObject(i);

                    VideoItem video_data_set = new VideoItem();

                    video_data_set.fb_id = jsonObject1.optString("fromid");
                    JSONArray jsonarray = jsonObject1.getJSONArray("user_info");
                    JSONObject object = jsonarray.optJSONObject(0);
                    // The app name is used as the first name when the user record has none.
                    video_data_set.first_name = object.optString("first_name", context.getResources().getString(R.string.app_name));
                    video_data_set.tiktokname = object.optString("Tiktokname");
                    // Relative "./" paths from the server are turned into absolute addresses here
                    // and for the video and thumbnail below.
                    video_data_set.profile_pic = object.optString("profile_pic", "null").replace("./", "https://apps.videoclips.example/");
                    video_data_set.verified = "";

                    JSONArray sound_array = jsonObject1.getJSONArray("sound");
                    if (sound_array.length() > 0) {
                        JSONObject sound_object = sound_array.optJSONObject(0);

                        // A sound path containing "./" has it replaced by the server base; any
                        // other path gets the base prepended.
                        video_data_set.sound_url_mp3 = sound_object.optString("thum").contains("./") ? sound_object.optString("thum").replace("./", "https://apps.videoclips.example/") : "https://apps.videoclips.example/" + sound_object.optString("thum");
                        video_data_set.sound_id = sound_object.optString("_id");
                        video_data_set.sound_name = sound_object.optString("soundname");
                    }

                    JSONObject count_object = jsonObject1.optJSONObject("count");

                    video_data_set.like_count = count_object.optInt("like_count");
                    video_data_set.video_comment_count = count_object.optInt("video_comment_count");

                    video_data_set.video_id = jsonObject1.optString("id");
                    video_data_set.liked = jsonObject1.optString("liked");
                    video_data_set.video_url = jsonObject1.optString("video").replace("./", "https://apps.videoclips.example/");
                    video_data_set.video_description = jsonObject1.optString("description");
                    video_data_set.views = count_object.optString("view");
                    video_data_set.thum = jsonObject1.optString("thum").replace("./", "https://apps.videoclips.example/");

                    data_list.add(video_data_set);
                }
                Set_Adapter();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void Set_Adapter() {
        // Stable ids require a unique id per item, and the flag must be set before the adapter is
        // attached, because RecyclerView rejects the change once observers are registered.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Each result entry replaces data_list[position], so with several results the last one ends up
     * in that slot.
     */
    public void Singal_Video_Parse_data(int position, String resp) {
        try {
            JSONObject jsonObject = new JSONObject(resp);
            String errNum = jsonObject.optString("errNum");
            if (errNum.equals("99")) {
                JSONArray jsonArray = jsonObject.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                    VideoItem video_data_set = new VideoItem();
                    JSONArray jsonarray = jsonObject1.getJSONArray("user_info");
                    JSONObject object = jsonarray.optJSONObject(0);
                    // The poster id here comes from "username", while Parse_data2 reads it from
                    // "fromid".
                    video_data_set.fb_id = jsonObject1.optString("username");
                    video_data_set.first_name = object.optString("first_name", context.getResources().getString(R.string.app_name));
                    video_data_set.profile_pic = object.optString("profile_pic", "null");
                    video_data_set.verified = "";
                    JSONObject count_object = jsonObject1.optJSONObject("count");
                    video_data_set.like_count = count_object.optInt("like_count");
                    video_data_set.video_comment_count = count_object.optInt("video_comment_count");
                    // getString throws if likeCount, viewCount or commentCount is missing, which
                    // aborts the rest of the parse.
                    video_data_set.likeCount = count_object.getString("likeCount");
                    video_data_set.viewCount = count_object.getString("viewCount");
                    video_data_set.commentCount = count_object.getString("commentCount");

                    video_data_set.video_id = jsonObject1.optString("id");
                    video_data_set.liked = jsonObject1.optString("liked");
                    video_data_set.video_url = jsonObject1.optString("video").replace("./", "https://apps.videoclips.example/");
                    video_data_set.video_description = jsonObject1.optString("description");

                    video_data_set.thum = jsonObject1.optString("thum").replace("./", "https://apps.videoclips.example/");
                    data_list.remove(position);
                    data_list.add(position, video_data_set);
                    adapter.notifyDataSetChanged();

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
