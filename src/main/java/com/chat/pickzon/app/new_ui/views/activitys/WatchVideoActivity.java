/*
 * Plays a vertically paged feed of short videos, running one ExoPlayer at a time, and offers like,
 * comment, follow, share, download, report and block actions on each clip. The intent supplies the
 * feed in one of three ways: a clip id extra, a deep link holding a clip id, or a serialized list
 * with a start position. Either Parse_data or onCreate fills data_list and calls Set_Adapter,
 * which attaches a snapping RecyclerView. initView then listens to scrolling; on each page change
 * it releases the old player and has Set_Player build a new one for currentPage, stored in
 * privious_player, which the lifecycle methods pause and release. Share and download first post to
 * the server for a file URL, then fetch the file with PRDownloader into ApiUrls.app_folder or
 * app_folder_New.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.app.ShareCompat;
import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Comments.CommentFragment;
import com.chat.pickzon.app.Comments.CommentInfo;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.DataStatusListener;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.app.Simpleclasses.VideoItem;
import com.chat.pickzon.app.SoundList.VideoSound_A;
import com.chat.pickzon.app.dialog.Direction;
import com.chat.pickzon.app.dialog.EmojiFlyer;
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.utils.AppUtils;
import com.chat.pickzon.app.new_ui.viewModel.ClipViewModel;
import com.chat.pickzon.app.new_ui.views.adapter.ReportListAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.WatchVideoAdapter;
import com.chat.pickzon.core.SessionManager;
import com.google.android.exoplayer2.DefaultLoadControl;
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
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.Progress;
import com.downloader.OnStartOrResumeListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.request.DownloadRequest;
import com.downloader.PRDownloader;
import app.network.task.HttpPostTask;
import unnamed.AppSetup;
import unnamed.UiHelpers;

public class WatchVideoActivity extends AppCompatActivity implements Player.EventListener, View.OnClickListener, DataStatusListener {
    RecyclerView recyclerView;
    /**
     * Start index for the feed. It comes from the "position" extra when a list is passed in, and
     * initView scrolls there once the adapter is set.
     */
    int position = 0;
    /**
     * Page whose video is playing. It starts at -1 so the first onScrolled result, page 0 or more,
     * always differs and starts a player. Comment sending and onDataSent use it as an index into
     * data_list.
     */
    int currentPage = -1;

    WatchVideoAdapter adapter;
    String video_id;

    Context context;

    /**
     * The single live player. Set_Player overwrites it for each new page, Privious_Player releases
     * it before that, and the back, stop, pause and destroy paths pause or release it.
     */
    SimpleExoPlayer privious_player;

    String noti_type;

    Dialog dialog, dialog2;
    TextView titleTextView;
    ListView report;
    LinearLayout bottom_sheet;
    BottomSheetBehavior sheetBehavior;
    String link;
    /**
     * Labels shown by Show_video_option; its click handler matches the chosen index back against
     * this same array by text.
     */
    CharSequence[] options;
    ProgressBar p_bar;
    LinearLayoutManager layoutManager;

    ReportListAdapter reportAdapter;
    /**
     * Report reason names, kept index for index with report_list so a clicked row can be looked up
     * in both.
     */
    ArrayList<String> reportlist;
    ArrayList<CommentInfo> report_list;
    /**
     * Feed items. Set_Adapter hands it to the adapter, and Like_Video and onDataSent replace
     * entries in place at the same index.
     */
    ArrayList<VideoItem> data_list;
    TextView reportTextView, not_intTextView, copyLinkTextView, shareToTextView, saveTextView, duetTextView;
    ImageView UpDownImageView;
    int privious_height = 0;


    ProgressBar send_progress;
    RelativeLayout write_layout;
    EditText message_edit;
    ImageButton send_btn;
    ClipViewModel clipsViewModel;


    /**
     * Reads the intent, picks how the feed is loaded, and wires the back button, bottom sheet and
     * comment bar.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while videos play.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_watch_video);
        context = this;
        // Plain instance used until one of the action methods swaps in a ViewModelProvider
        // instance.
        clipsViewModel = new ClipViewModel();
        p_bar = findViewById(R.id.p_bar);

        Intent intent = getIntent();
        if (intent != null) {
            Uri deepLink = intent.getData();
            // A "video_id" extra wins over both a deep link and a passed list.
            video_id = intent.getStringExtra("video_id");
            if (video_id != null) {
                Log.e("TAG", "Videosid ==1");
                Call_Api_For_get_Allvideos(video_id);
            } else {
                if (deepLink == null) {
                    Log.e("TAG", "Videosid ==2");
                    // With neither an id nor a deep link, the caller must pass "arraylist"; if it
                    // is absent the size call below throws. position falls back to 0.
                    data_list = (ArrayList<VideoItem>) intent.getSerializableExtra("arraylist");
                    Log.e("TAG", "Videosid ==+ " + String.valueOf(data_list.size()));
                    position = intent.getIntExtra("position", 0);
                    // Set_Adapter runs here during onCreate, before the bottom sheet below is
                    // looked up; sheetBehavior is first read in the scroll listener that it
                    // registers.
                    Set_Adapter();
                } else {
                    Log.e("TAG", "Videosid ==3");
                    link = deepLink.toString();
                    // The id is whatever follows the first '=' and runs up to the next '&', if
                    // there is one. So "…?id=abc" and "…?id=abc&ref=x" both give "abc". A link
                    // with no '=' closes the screen.
                    int idStart = link.indexOf('=');
                    if (idStart < 0) {
                        finish();
                        return;
                    }
                    int idEnd = link.indexOf('&', idStart + 1);
                    video_id = idEnd < 0 ? link.substring(idStart + 1) : link.substring(idStart + 1, idEnd);
                    Call_Api_For_get_Allvideos(video_id);
                }
            }
        }
        // Read separately from the branch above, so it is null both when there is no intent extra
        // and when the key is absent.
        noti_type = getIntent().getStringExtra("noti_type");

        // The back arrow stops and releases the player first. If this screen is the only one in
        // its task, such as after a deep link, it starts the home screen in a fresh task;
        // otherwise it acts as system back.
        findViewById(R.id.Goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (privious_player != null) {
                    privious_player.setPlayWhenReady(false);
                    privious_player.release();
                }
                if (isTaskRoot()) {
                    Intent intent = new Intent(WatchVideoActivity.this, AppHomeScreenActivty.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    onBackPressed();
                }

            }
        });

        // These sheet views are looked up once here. openMenuBottomView only rebinds their
        // listeners and visibility for the clip it is shown for.
        bottom_sheet = findViewById(R.id.bottom_sheet);
        sheetBehavior = BottomSheetBehavior.from(bottom_sheet);

        reportTextView = bottom_sheet.findViewById(R.id.reportTextView);
        not_intTextView = bottom_sheet.findViewById(R.id.not_intTextView);
        copyLinkTextView = bottom_sheet.findViewById(R.id.copyLinkTextView);
        shareToTextView = bottom_sheet.findViewById(R.id.shareToTextView);
        saveTextView = bottom_sheet.findViewById(R.id.saveTextView);
        duetTextView = bottom_sheet.findViewById(R.id.duetTextView);
        UpDownImageView = bottom_sheet.findViewById(R.id.UpDownImageView);

        write_layout = findViewById(R.id.write_layout);
        message_edit = findViewById(R.id.message_edit);
        send_btn = findViewById(R.id.send_btn);
        send_btn.setOnClickListener(this);
        send_progress = findViewById(R.id.send_progress);
    }

    /**
     * Requests a single clip by id, with the id in the query string and a fixed fb_id of "0" in
     * the body. The raw response goes to Parse_data.
     */
    private void Call_Api_For_get_Allvideos(String video_id) {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("fb_id", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.Call_Api(context, ApiUrls.showVideosByID + "?clipId=" + video_id, parameters, new ResponseCallback() {
            @Override
            public void Responce(String resp) {
                Parse_data(resp);
            }
        });
    }

    /**
     * Rebuilds data_list from the server reply and shows it. Only a reply whose status is 1 is
     * used; any other status leaves the new empty list in place and Set_Adapter is not called. A
     * missing user_info, sound array or required count value throws JSONException, which ends the
     * loop early and skips Set_Adapter.
     */
    public void Parse_data(String response) {
        data_list = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(response);
            if (object.optInt("status") == 1) {
                JSONArray payload = object.getJSONArray("payload");
                Log.d("Check", "clips....." + payload.toString());
                for (int i = 0; i < payload.length(); i++) {
                    JSONObject object_01 = payload.optJSONObject(i);
                    VideoItem videoItem = new VideoItem();

                    videoItem.fb_id = object_01.optString("fromid");
                    JSONObject object2 = object_01.getJSONObject("user_info");
                    videoItem.tiktokname = object2.optString("Tiktokname");

                    // The app name stands in for a missing first_name key.
                    videoItem.first_name = object2.optString("first_name", context.getResources().getString(R.string.app_name));
                    videoItem.celebrity = object2.optInt("celebrity");
                    // String.replace swaps every "./" for the server base address, so
                    // "./uploads/a.jpg" becomes the base address followed by "uploads/a.jpg". A
                    // missing key gives the text "null".
                    videoItem.profile_pic = object2.optString("profile_pic", "null").replace("./", "https://apps.clipshare.example/");
                    videoItem.verified = "";

                    JSONArray jsonArray = object_01.getJSONArray("sound");

                    // Only the first sound entry is read. With an empty array the sound fields
                    // keep whatever VideoItem starts with, and the sound tap handler checks
                    // sound_url_mp3 for null before opening the sound screen.
                    if (jsonArray.length() > 0) {
                        JSONObject object3 = jsonArray.optJSONObject(0);
                        videoItem.sound_url_mp3 = object3.optString("audio_path");
                        videoItem.sound_id = object3.optString("_id");
                        videoItem.sound_name = object3.optString("soundname");
                    }

                    JSONObject object3 = object_01.optJSONObject("count");
                    videoItem.like_count = object3.getInt("like_count");
                    videoItem.video_comment_count = object3.getInt("video_comment_count");
                    videoItem.view = object3.getInt("view");
                    videoItem.likeCount = object3.getString("likeCount");
                    videoItem.viewCount = object3.getString("viewCount");
                    videoItem.commentCount = object3.getString("commentCount");
                    videoItem.video_id = object_01.optString("id");
                    videoItem.liked = object_01.optString("liked");
                    videoItem.video_url = object_01.optString("video").replace("./", "https://apps.clipshare.example/");

                    // Each optional flag is read only when present, so a missing key leaves the
                    // item's default. A few are written to two differently cased fields with the
                    // same value.
                    if (object_01.has("commenttype")) {
                        videoItem.commenttype = object_01.getInt("commenttype");
                        videoItem.commentType = object_01.getInt("commenttype");
                    }
                    if (object_01.has("download")) {
                        videoItem.download = object_01.getInt("download");
                    }
                    if (object_01.has("share")) {
                        videoItem.share = object_01.getInt("share");
                    }
                    if (object_01.has("downloadtype")) {
                        videoItem.downloadType = object_01.getInt("downloadtype");
                        videoItem.downloadtype = object_01.getInt("downloadtype");
                    }
                    if (object_01.has("section")) {
                        videoItem.section = object_01.getString("section");
                    }
                    if (object_01.has("sharetype")) {
                        videoItem.shareType = object_01.getInt("sharetype");
                        videoItem.sharetype = object_01.getInt("sharetype");
                    }

                    if (object_01.has("isFollow")) {
                        videoItem.follow_status = object_01.getInt("isFollow");
                    }

                    videoItem.video_description = object_01.optString("description");
                    videoItem.thum = object_01.optString("thum").replace("./", "https://apps.clipshare.example/");
                    data_list.add(videoItem);
                }
                Set_Adapter();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the list UI for data_list and must run after data_list is set. Each call creates a
     * fresh layout manager and adapter; Set_Player reads the layoutManager field to find the item
     * view of a page.
     */
    public void Set_Adapter() {
        recyclerView = findViewById(R.id.recylerview);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);

        // PagerSnapHelper settles scrolling on one whole item, so the offset-to-page division in
        // initView lands on exact pages at rest.
        androidx.recyclerview.widget.PagerSnapHelper snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        adapter = new WatchVideoAdapter(context, data_list, new WatchVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, VideoItem videoItem, View v, View v2) {
                // Dispatches by the id of the tapped child view; v2 is passed on only for the like
                // animation target.
                switch (v.getId()) {
                    case R.id.followTextView:
                        // Calls this activity's own onPause to stop playback before the follow
                        // request.
                        onPause();
                        followUser(position, videoItem);
                        break;
                    case R.id.menu_imageView:
                        openMenuBottomView(videoItem);
                        break;
                    case R.id.like_image:
                        Like_Video(position, videoItem, v2);
                        break;

                    case R.id.comment_image:
                        OpenComment(videoItem);
                        break;

                    // The profile image and the sound row both open the sound screen, but only
                    // when the clip has an audio path.
                    case R.id.dis_prof_img:
                    case R.id.soundSelect01:
                        if (videoItem.sound_url_mp3 != null) {
                            Intent intent = new Intent(WatchVideoActivity.this.context, VideoSound_A.class);
                            intent.putExtra("sound_name", videoItem.sound_name);
                            intent.putExtra("sound_id", videoItem.sound_id);
                            intent.putExtra("description", videoItem.video_description);
                            intent.putExtra("name", videoItem.first_name);
                            intent.putExtra("sound_mp", videoItem.sound_url_mp3);
                            WatchVideoActivity.this.startActivity(intent);
                        } else {
                            Toast.makeText(WatchVideoActivity.this, "This Sound not available right now.", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case R.id.tag_txt:
                        Intent intent = new Intent(getApplicationContext(), TagVideosActivity.class);
                        intent.putExtra("tag_name", videoItem.section);
                        startActivity(intent);
                        break;
                    case R.id.user_pic:
                        onPause();
                        try {
                            // The profile opens unless the caller passed "callProfilePage" equal
                            // to "true". Any exception here is swallowed, so the tap does nothing.
                            if (getIntent().getStringExtra("callProfilePage") == null) {
                                OpenProfile(videoItem);
                            } else {
                                if (!getIntent().getStringExtra("callProfilePage").equals("true")) {
                                    OpenProfile(videoItem);
                                }
                            }
                        } catch (Exception e) {

                        }

                        break;
                }
            }
        });

        // Stable ids are set before the adapter is attached, since RecyclerView does not allow the
        // change once observers are registered.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

        // Registers the paging listener and scrolls to the start index; playback begins from that
        // listener.
        initView();


    }

    /**
     * Opens the clip owner's profile, passing the owner id as "followed_Id".
     */
    private void OpenProfile(VideoItem videoItem) {
        Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
        intent.putExtra("followed_Id", videoItem.fb_id);
        context.startActivity(intent);
    }

    /**
     * Shows a save dialog. The owner, matched by comparing fb_id with the stored "u_id", also sees
     * a delete entry. Save only proceeds when LoaderUtils reports storage permission.
     */
    private void Show_video_option(final VideoItem videoItem) {
        options = new CharSequence[]{"Save Video", "Cancel"};
        if (videoItem.fb_id.equals(ApiUrls.sharedPreferences.getString("u_id", ""))) {
            options = new CharSequence[]{"Save Video", "Delete Video", "Cancel"};
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogCustom);
        builder.setTitle(null);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int item) {
                if (options[item].equals("Save Video")) {
                    if (LoaderUtils.Checkstoragepermision(WatchVideoActivity.this)) {
                        Save_Video(videoItem);
                    }
                } else if (!options[item].equals("Delete Video") && options[item].equals("Cancel")) {
                    dialogInterface.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Creates and starts a player for the clip at position. The item view must already be laid
     * out, because findViewByPosition returns null for a position that is not attached. The new
     * player becomes privious_player, and a view is reported to the server for the clip.
     */
    public void Set_Player(int position) {
        final VideoItem videoItem_01 = data_list.get(position);
        // ExoPlayer's builder takes min buffer, max buffer, buffer before start and buffer after
        // rebuffer in milliseconds, so playback starts after half a second of data and holds about
        // a second ahead.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(1024, 1024, 500, 1024)
                .createDefaultLoadControl();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        final SimpleExoPlayer player =
                ExoPlayerFactory.newSimpleInstance(context, trackSelector, loadControl);

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getResources().getString(R.string.app_name)));

        ExtractorMediaSource videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).
                createMediaSource(Uri.parse(videoItem_01.video_url));

        Log.d(ApiUrls.tag, videoItem_01.video_url);
        player.prepare(videoSource);
        // REPEAT_MODE_ALL loops the one clip, so it keeps replaying until the user scrolls away.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        // The activity listens so onPlayerStateChanged can show the spinner while this player
        // buffers.
        player.addListener(WatchVideoActivity.this);
        View item = layoutManager.findViewByPosition(position);
        PlayerView playerView = item.findViewById(R.id.playerview);
        playerView.setPlayer(player);
        player.setPlayWhenReady(true);

        privious_player = player;
        Call_cache(data_list.get(position).video_id);

        final RelativeLayout mainlayout = item.findViewById(R.id.mainlayout);

        // Every touch on the video goes to the gesture detector and is consumed. A single tap
        // toggles play and pause. A double tap only resumes; since the first tap of a double tap
        // also fires onSingleTapUp, a playing video is paused by that first tap and resumed by the
        // double tap.
        playerView.setOnTouchListener(new View.OnTouchListener() {
            private GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (player.getPlayWhenReady() == false) {
                        privious_player.setPlayWhenReady(true);
                    }
                    return super.onDoubleTap(e);
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    super.onFling(e1, e2, velocityX, velocityY);
                    // The horizontal distance is computed but nothing reads it; the fling is
                    // reported as handled either way.
                    float diffx = (Math.abs(e1.getX() - e2.getX()));
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    super.onSingleTapUp(e);
                    if (player.getPlayWhenReady() == false) {
                        privious_player.setPlayWhenReady(true);
                    } else {
                        privious_player.setPlayWhenReady(false);
                    }
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    super.onLongPress(e);
                }
            });

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                gestureDetector.onTouchEvent(motionEvent);
                return true;
            }
        });


        TextView channel_name = item.findViewById(R.id.channel_name);
        LinearLayout soundSelect = item.findViewById(R.id.soundSelect01);
        // The sound disc spins while its page is the active one.
        Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.d_clockwise_rotation);
        soundSelect.startAnimation(animation);

    }

    /**
     * Adds a heart at the touch point that fades and then removes itself. The image's top-left is
     * placed 100 px up and left of the touch, so a tap at (300, 500) gives margins of 200 and 400.
     * A red heart is used when liked is "1".
     */
    public void Show_heart_on_DoubleTap(final VideoItem videoItem1, final RelativeLayout mainlayout, MotionEvent e) {

        int left = (int) e.getX() - 100;
        int top = (int) e.getY() - 100;
        final ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final ImageView imageView = new ImageView(getApplicationContext());
        ((ViewGroup.MarginLayoutParams) params).setMargins(left, top, 0, 0);
        imageView.setLayoutParams(params);
        if (videoItem1.liked.equals("1")) {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_red));
        } else {
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_custome_favorite));
        }

        mainlayout.addView(imageView);
        Animation del = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        del.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing the view on animation end keeps repeated taps from piling images into
                // mainlayout.
                mainlayout.removeView(imageView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageView.startAnimation(del);


    }


    /**
     * Reports a view of the clip with the user's phone number and the clip id. The response is
     * only logged.
     */
    public void Call_cache(final String video_id) {
        HttpPostTask apiRequestTask = new HttpPostTask(WatchVideoActivity.this, 0, "Please Wait...", new app.network.task.ResponseCallback() {
            @Override
            public void processResponse(Object response) {
                if (response != null) {
                    Log.i("ExternalStorage", "-> uri=" + response.toString());
                }
            }
        });

        ArrayList<NameValuePair> dataToSend = new ArrayList<>();
        dataToSend.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(this).getPhoneNumberOfCurrentUser()));

        dataToSend.add(new BasicNameValuePair("video_id", video_id));
        apiRequestTask.setConfig("https://apps.clipshare.example/", "api/postViews", dataToSend);
        apiRequestTask.execute();
    }

    /**
     * Only the send button is handled. It posts the typed text for the clip on currentPage and
     * ignores empty input.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_btn:
                String comment = message_edit.getText().toString();
                if (!TextUtils.isEmpty(comment)) {
                    Send_Comments(data_list.get(currentPage).fb_id, data_list.get(currentPage).video_id, comment);
                }
                break;

        }

    }

    /**
     * Posts a comment and swaps the send button for a spinner. On any non-null reply it clears the
     * field, restores the button and raises the local count by one through onDataSent; for
     * example, a count of 4 becomes "5". A null reply leaves the spinner showing.
     */
    public void Send_Comments(String fb_id, String video_id, String comment) {
        send_progress.setVisibility(View.VISIBLE);
        send_btn.setVisibility(View.GONE);

        HttpPostTask task = new HttpPostTask(WatchVideoActivity.this, 0, getString(R.string.please_wait_msg), response -> {
            if (response != null) {
                message_edit.setText(null);
                send_progress.setVisibility(View.GONE);
                send_btn.setVisibility(View.VISIBLE);

                int c_size = data_list.get(currentPage).video_comment_count;
                c_size++;
                onDataSent("" + c_size);
            }
        });

        ArrayList<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(WatchVideoActivity.this).getPhoneNumberOfCurrentUser()));
        pairs.add(new BasicNameValuePair("video_id", video_id));
        pairs.add(new BasicNameValuePair("comment", comment));

        task.setConfig("https://apps.clipshare.example/", "api/postComment", pairs);
        task.execute();
    }

    /**
     * Opens the comment list over the player in the WatchVideo_F container. The activity is passed
     * in as the fragment's listener, so comment changes come back through onDataSent. The back
     * stack entry lets system back close the fragment.
     */
    public void OpenComment(VideoItem data_model) {
        int comment_count = data_model.video_comment_count;

        Fragment newFragment = new CommentFragment(comment_count, WatchVideoActivity.this, "");
        final FragmentManager ft = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = androidx.appcompat.widget.OutlinedExpressions.beginTransaction(ft, ft);
        transaction.setCustomAnimations(R.anim.in_from_bottom, R.anim.out_to_top, R.anim.in_from_top, R.anim.out_from_bottom);

        Bundle bundle = new Bundle();
        bundle.putString("video_id", data_model.video_id);
        bundle.putString("user_id", data_model.fb_id);
        newFragment.setArguments(bundle);
        transaction.addToBackStack(null);
        transaction.replace(R.id.WatchVideo_F, newFragment, null);
        transaction.commit();
    }


    /**
     * Sends a random number of scaled emoji images from the bottom to the top of v1, which must be
     * a ViewGroup because of the cast.
     */
    public void flyEmoji(int currentEmoji, View v1) {
        EmojiFlyer emojiFlyer = new EmojiFlyer();
        emojiFlyer.setCount(AppUtils.RandomNum());
        emojiFlyer.setScalingFactor(0.2f);
        emojiFlyer.setOriginationDirection(Direction.BOTTOM);
        emojiFlyer.setDestinationDirection(Direction.TOP);
        emojiFlyer.setImage(currentEmoji);
        emojiFlyer.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        emojiFlyer.play(this, (ViewGroup) v1);
    }

    /**
     * Toggles the like locally before the server answers, then posts the new state. "1" becomes
     * "0" with the count down one; "0" becomes "1" with the count up one and flying hearts, so a
     * count of 10 becomes 11. Any other liked value is sent unchanged with no count change. The
     * server's reply is not used.
     */
    public void Like_Video(final int position, final VideoItem videoItem, View v1) {

        final String like_status;

        if (videoItem.liked.equals("1")) {
            videoItem.like_count--;
            like_status = "0";
        } else if (videoItem.liked.equals("0")) {
            videoItem.like_count++;
            like_status = "1";
            flyEmoji(R.drawable.heart,v1);

        } else {
            like_status = videoItem.liked;
        }


        // Removing and reinserting at the same index keeps the feed order; the full data-set
        // notify then redraws the counts.
        data_list.remove(position);
        videoItem.liked = like_status;
        data_list.add(position, videoItem);
        adapter.notifyDataSetChanged();

        clipsViewModel = new ViewModelProvider(this).get(ClipViewModel.class);
        clipsViewModel.updateClipLike(SessionManager.getInstance(getApplicationContext()).getPhoneNumberOfCurrentUser(), videoItem.video_id, like_status).observe(this, new Observer<ErrorResponse>() {
            @Override
            public void onChanged(ErrorResponse response) {

            }
        });

    }


    /**
     * Returns true only when storage, audio and camera are all granted. Otherwise it asks for all
     * four with request code 2 and returns false, so the caller must try again after the user
     * answers.
     */
    public boolean check_permissions() {
        String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
        if (!hasPermissions(context, PERMISSIONS)) {
            ActivityCompat.requestPermissions(WatchVideoActivity.this, PERMISSIONS, 2);
            return false;
        }
        return true;
    }

    /**
     * Returns true when every permission is granted, and also when context or permissions is null,
     * since the loop is then skipped.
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

    /**
     * Turns scroll offset into a page index and switches players when it changes.
     */
    public void initView() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                int navBarHeight = rv.computeVerticalScrollOffset();

                // each item fills the list's height, so the offset divided by it is the visible page
                int px_height = rv.getHeight();
                // Integer division rounds down. With a 1920 px list, an offset of 3840 gives page
                // 2, and 3839 still gives page 1.
                int page = navBarHeight / px_height;
                Log.d("PageCount", "PageCount_value..." + page);
                if (page != currentPage) {
                    Log.d("PageCount_currentPage", "PageCount_value..." + currentPage);
                    currentPage = page;
                    Log.d("PageCount_currentPage", "PageCount_value..." + currentPage);
                    // The old player is released before the new one is built, so only one decoder
                    // holds audio and video at a time.
                    Privious_Player();
                    Set_Player(currentPage);
                    // Changing page closes an open options sheet, since its listeners are bound to
                    // the previous clip.
                    if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // scrollToPosition triggers onScrolled after layout, which starts the first player.
        recyclerView.scrollToPosition(position);


    }

    /**
     * Releases the current player and detaches the activity as its listener, so its late state
     * events no longer move the spinner. The field still points at the released player.
     */
    public void Privious_Player() {
        if (privious_player != null) {
            privious_player.removeListener(WatchVideoActivity.this);
            privious_player.release();
        }

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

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

    /**
     * Shows the spinner while buffering and hides it when ready; idle and ended states leave it as
     * it was.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_BUFFERING) {
            p_bar.setVisibility(View.VISIBLE);
        } else if (playbackState == Player.STATE_READY) {
            p_bar.setVisibility(View.GONE);
        }
    }

    /**
     * Stores a new comment count on the clip at currentPage and redraws. yourData must be a
     * decimal integer or Integer.parseInt throws.
     */
    @Override
    public void onDataSent(String yourData) {

        Log.d("PrintonDataSent", String.valueOf(currentPage));
        int comment_count = Integer.parseInt(yourData);
        VideoItem videoItem1 = data_list.get(currentPage);
        videoItem1.video_comment_count = comment_count;
        data_list.remove(currentPage);
        data_list.add(currentPage, videoItem1);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onDataFollow(String user_id) {

    }

    /**
     * When the screen came from a deep link, both video_id and link are set, so back goes to the
     * home screen instead of an earlier screen. A plain id extra has no link and takes the normal
     * back path.
     */
    @Override
    public void onBackPressed() {
        if (privious_player != null) {
            privious_player.setPlayWhenReady(false);
            privious_player.release();
        }

        if ((video_id != null) && (link != null)) {
            startActivity(new Intent(WatchVideoActivity.this, AppHomeScreenActivty.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Stop and pause only halt playback so the same player can continue; release happens in
     * onDestroy, on back and in Privious_Player.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (privious_player != null) {
            privious_player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (privious_player != null) {
            privious_player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (privious_player != null) {
            privious_player.release();
        }

    }

    /**
     * Shows the options sheet for one clip. Report and not-interested are hidden when the clip's
     * owner id equals the current user id. Every listener is rebound on each call so it captures
     * this videoItem.
     */
    private void openMenuBottomView(final VideoItem videoItem) {
        if (videoItem.fb_id.equals(SessionManager.getInstance(context).getCurrentUserID())) {
            reportTextView.setVisibility(View.GONE);
            not_intTextView.setVisibility(View.GONE);
        } else {
            reportTextView.setVisibility(View.VISIBLE);
            not_intTextView.setVisibility(View.VISIBLE);

        }

        // Only a collapsed sheet is expanded; other states such as dragging are left alone.
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        UpDownImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });

        bottom_sheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });

        shareToTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadShareClipCall(videoItem, "share");
            }
        });
        TextView send = (TextView) ((TextView) bottom_sheet.findViewById(R.id.send));
        send.setVisibility(View.VISIBLE);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = UiHelpers.createActionIntent(Intent.ACTION_SEND, "text/plain");
                // Shares a text link made from the clip id rather than the file itself.
                i.putExtra(Intent.EXTRA_TEXT, "https://www.clipshare.example/clip/" + videoItem.video_id);
                startActivity(Intent.createChooser(i, "Send to"));
            }
        });

        saveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadShareClipCall(videoItem, "download");
            }
        });

        reportTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMenuDialog(videoItem);
            }
        });

        not_intTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlockVideo(videoItem.video_id);
            }
        });
    }

    /**
     * Asks the server for the clip file and then downloads it as <video_id>.mp4 into
     * app_folder_New. The type "download" saves and indexes the file; any other type opens the
     * system share sheet with it. The progress dialog is closed on each path: errNum other than
     * "99", a null reply, bad JSON, and download success or error.
     */
    private void downloadShareClipCall(final VideoItem videoItem, final String type) {
        final ProgressDialog progressDialog = new ProgressDialog(WatchVideoActivity.this, R.style.MyTimePickerDialogTheme);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        HttpPostTask apiRequestTask = new HttpPostTask(WatchVideoActivity.this, 0, getString(R.string.please_wait_msg), new app.network.task.ResponseCallback() {
            @Override
            public void processResponse(Object response) {
                try {
                    if (response != null) {
                        JSONObject object = new JSONObject(response.toString());
                        String errNum = object.optString("errNum");
                        // On Android 10 and later the target folder is switched to a Clips folder
                        // under the public Downloads directory before the download starts.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ApiUrls.app_folder_New = getAlbumStorageDirForQ();
                        }
                        // Any errNum other than "99" closes the progress dialog.
                        if (errNum.equals("99")) {
                            String url = object.optString("message");
                            // Relative paths in the reply are made absolute the same way as in
                            // Parse_data; a full URL is used unchanged.
                            if (object.optString("message").contains("./")) {
                                url = object.optString("message").replace("./", "https://apps.clipshare.example/");
                            } else {
                                url = object.optString("message");
                            }
                            LoaderUtils.Show_determinent_loader(WatchVideoActivity.this, false, false);
                            getApplicationContext();
                            AppSetup.initDownloads();

                            DownloadRequest downloader = PRDownloader.download(url, ApiUrls.app_folder_New, videoItem.video_id + ".mp4").build();
                            downloader.setOnStartOrResumeListener(new OnStartOrResumeListener() {
                                @Override
                                public void onStartOrResume() {

                                }
                            });

                            downloader.setOnPauseListener(new OnPauseListener() {
                                @Override
                                public void onPause() {

                                }
                            });

                            new Object() {
                                public void onCancel() {

                                }
                            };

                            downloader.setOnProgressListener(new OnProgressListener() {
                                @Override
                                public void onProgress(Progress progress) {
                                    // Percent done by whole bytes, so 512 of 2048 bytes gives 25.
                                    long progressVal = (progress.currentBytes * 100 / progress.totalBytes);
                                    LoaderUtils.Show_loading_progress(((int) progressVal));

                                }
                            });

                            downloader.start(new OnDownloadListener() {
                                @Override
                                public void onDownloadComplete() {
                                    progressDialog.dismiss();
                                    String path;
                                    // "download" is matched ignoring case, so "Download" also
                                    // saves instead of sharing.
                                    if (type.equalsIgnoreCase("download")) {
                                        LoaderUtils.cancel_determinent_loader();
                                        Scan_file(videoItem);
                                        Toast.makeText(WatchVideoActivity.this, getString(R.string.download_message), Toast.LENGTH_SHORT).show();

                                    } else {
                                        // The folder from getStorageDirForQ has no trailing
                                        // separator, so one is added. The pre-10 branch
                                        // concatenates directly and needs app_folder_New to end
                                        // with one; "/x/Clips" plus "/" plus "42.mp4" gives
                                        // "/x/Clips/42.mp4".
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                            String downloadsPath = getStorageDirForQ();
                                            Log.d("Variables", downloadsPath);
                                            ApiUrls.app_folder_New = downloadsPath;
                                            path = ApiUrls.app_folder_New + "/" + videoItem.video_id + ".mp4";
                                        } else {
                                            path = ApiUrls.app_folder_New + videoItem.video_id + ".mp4";
                                        }
                                        Log.d("path", path);

                                        File videoFile = new File(path);
                                        // FileProvider builds a content URI that other apps can
                                        // read. The authority must match a provider the app
                                        // declares, and the file must sit in a path that provider
                                        // exposes, or the call throws.
                                        Uri videoURI = FileProvider.getUriForFile(WatchVideoActivity.this, "com.chat.pickzon.provider", videoFile);

                                        ShareCompat.IntentBuilder shareIntent = new ShareCompat.IntentBuilder(WatchVideoActivity.this);
                                        shareIntent.addStream(videoURI);
                                        shareIntent.setType("video/mp4");
                                        shareIntent.setChooserTitle("Share video...");
                                        shareIntent.startChooser();

                                        LoaderUtils.cancel_determinent_loader();
                                    }
                                }

                                @Override
                                public void onError(Error error) {
                                    progressDialog.dismiss();
                                    // A partly written file is removed from app_folder_New when the
                                    // download fails.
                                    new File(ApiUrls.app_folder_New, videoItem.video_id + ".mp4").delete();
                                    Toast.makeText(WatchVideoActivity.this, "Error", Toast.LENGTH_SHORT).show();
                                    LoaderUtils.cancel_determinent_loader();
                                }

                            });
                        } else {
                            progressDialog.dismiss();
                        }
                    } else {
                        progressDialog.dismiss();
                    }

                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        });

        ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();

        pairs.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(getApplicationContext()).getPhoneNumberOfCurrentUser()));
        pairs.add(new BasicNameValuePair("videoId", videoItem.video_id));
        pairs.add(new BasicNameValuePair("type", type));
        apiRequestTask.setConfig("https://apps.clipshare.example/", "api/downloadVideo", pairs);
        apiRequestTask.execute();
    }

    /**
     * Creates the parent folder under public Downloads if needed and returns its Clips subfolder
     * path, without a trailing separator.
     */
    public String getAlbumStorageDirForQ() {
        final File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/ClipShare");
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return mediaStorageDir.getAbsolutePath() + "/Clips";
    }

    /**
     * Returns the same Clips path as getAlbumStorageDirForQ without creating anything.
     */
    public String getStorageDirForQ() {
        final File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/ClipShare/Clips");
        return String.valueOf(mediaStorageDir);
    }

    /**
     * Deletes <video_id>.mp4 from app_folder if it exists; a missing file is ignored.
     */
    public void Delete_file_no_watermark(VideoItem videoModel) {
        final File wallapaperDirectory = new File(ApiUrls.app_folder + videoModel.video_id + ".mp4");
        if (wallapaperDirectory.exists()) {
            wallapaperDirectory.delete();

        }

    }

    /**
     * Same server-then-download flow as downloadShareClipCall, but it always asks with type
     * "share", saves into app_folder, and always opens the share sheet on success. On failure the
     * partial file is removed through Delete_file_no_watermark.
     */
    public void Save_Video(VideoItem videoItem) {

        final ProgressDialog progressDialog = new ProgressDialog(WatchVideoActivity.this, R.style.MyTimePickerDialogTheme);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        HttpPostTask apiRequestTask1 = new HttpPostTask(WatchVideoActivity.this, 0, getString(R.string.please_wait_msg), new app.network.task.ResponseCallback() {
            @Override
            public void processResponse(Object response) {
                try {
                    if (response != null) {
                        JSONObject object = new JSONObject(response.toString());
                        String errNum = object.optString("errNum");
                        // Any errNum other than "99" closes the progress dialog.
                        if (errNum.equals("99")) {
                            String url = object.optString("message");
                            if (object.optString("message").contains("./")) {
                                url = object.optString("message").replace("./", "https://apps.clipshare.example/");
                            } else {
                                url = object.optString("message");
                            }
                            LoaderUtils.Show_determinent_loader(WatchVideoActivity.this, false, false);

                            AppSetup.initDownloads();

                            DownloadRequest downloader = PRDownloader.download(url, ApiUrls.app_folder, videoItem.video_id + ".mp4").build();
                            downloader.setOnStartOrResumeListener(new OnStartOrResumeListener() {
                                @Override
                                public void onStartOrResume() {

                                }
                            });

                            downloader.setOnPauseListener(new OnPauseListener() {
                                @Override
                                public void onPause() {

                                }
                            });

                            new Object() {
                                public void onCancel() {

                                }
                            };

                            downloader.setOnProgressListener(new OnProgressListener() {
                                @Override
                                public void onProgress(Progress progress) {
                                    long progressVal = (progress.currentBytes * 100 / progress.totalBytes);
                                    LoaderUtils.Show_loading_progress(((int) progressVal));
                                }
                            });

                            downloader.start(new OnDownloadListener() {
                                @Override
                                public void onDownloadComplete() {
                                    progressDialog.dismiss();
                                    String path;
                                    path = ApiUrls.app_folder + videoItem.video_id + ".mp4";
                                    File videoFile = new File(path);
                                    Uri videoURI = FileProvider.getUriForFile(WatchVideoActivity.this, "com.chat.pickzon.provider", videoFile);

                                    ShareCompat.IntentBuilder shareIntent = new ShareCompat.IntentBuilder(WatchVideoActivity.this);
                                    shareIntent.addStream(videoURI);
                                    shareIntent.setType("video/mp4");
                                    shareIntent.setChooserTitle("Share video...");
                                    shareIntent.startChooser();

                                    LoaderUtils.cancel_determinent_loader();
                                }

                                @Override
                                public void onError(Error error) {
                                    progressDialog.dismiss();
                                    Delete_file_no_watermark(videoItem);
                                    Toast.makeText(WatchVideoActivity.this, "Error", Toast.LENGTH_SHORT).show();
                                    LoaderUtils.cancel_determinent_loader();
                                }

                            });
                        } else {
                            progressDialog.dismiss();
                        }
                    } else {
                        progressDialog.dismiss();
                    }

                } catch (JSONException e) {
                    progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        });

        ArrayList<NameValuePair> pairs1 = new ArrayList<NameValuePair>();
        pairs1.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(getApplicationContext()).getPhoneNumberOfCurrentUser()));
        pairs1.add(new BasicNameValuePair("videoId", videoItem.video_id));
        pairs1.add(new BasicNameValuePair("type", "share"));
        apiRequestTask1.setConfig("https://apps.clipshare.example/", "api/downloadVideo", pairs1);
        apiRequestTask1.execute();
    }


    /**
     * Adds the downloaded file in app_folder_New to the media index so gallery apps list it. The
     * null MIME array lets the scanner infer the type from the .mp4 extension.
     */
    public void Scan_file(VideoItem videoModel) {
        // Tell the media scanner about the new file so that it is
        // immediately available to the user.
        MediaScannerConnection.scanFile(WatchVideoActivity.this, new String[]{new File(ApiUrls.app_folder_New, videoModel.video_id + ".mp4").getAbsolutePath()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });

    }

    /**
     * Fetches report reasons for the current user. The result is handled in Report_Parse_data.
     */
    private void Call_Api_For_get_Reportlist() {
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("msisdn", SessionManager.getInstance(context).getPhoneNumberOfCurrentUser());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.Call_Api(context, ApiUrls.GetReportList, parameters, new ResponseCallback() {
            @Override
            public void Responce(String resp) {
                Report_Parse_data(resp);
            }
        });
    }

    /**
     * Fills the two parallel report lists and shows them. It runs only when errNum is "99" and
     * appends a last "Cancel" row with id "0". It writes to titleTextView and report, which
     * openMenuDialog assigns after starting this request, so the response must arrive after that
     * dialog is built.
     */
    public void Report_Parse_data(String response) {
        report_list = new ArrayList<>();
        reportlist = new ArrayList<>();

        try {
            JSONObject object = new JSONObject(response);
            String errNum = object.optString("errNum");
            if (errNum.equals("99")) {
                JSONArray jsonArray = object.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object02 = jsonArray.optJSONObject(i);
                    CommentInfo commentInfo = new CommentInfo();
                    commentInfo.first_name = object02.optString("name");
                    commentInfo.fb_id = object02.optString("id");
                    reportlist.add(object02.optString("name"));
                    report_list.add(commentInfo);
                }
                CommentInfo commentInfo = new CommentInfo();
                commentInfo.first_name = "Cancel";
                commentInfo.fb_id = "0";
                reportlist.add("Cancel");
                report_list.add(commentInfo);
                titleTextView.setText(context.getString(R.string.select_report));
                reportAdapter = new ReportListAdapter(this, report_list);
                report.setAdapter(reportAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * Opens the report dialog. Rows are read by index from reportlist for the name and report_list
     * for the id. "Custom" opens a second dialog that needs non-empty text, "Cancel" closes the
     * dialog, and any other row reports at once with an empty description while the dialog stays
     * open.
     */
    private void openMenuDialog(VideoItem videoItem) {
        Call_Api_For_get_Reportlist();

        dialog = new Dialog(WatchVideoActivity.this);
        dialog.requestWindowFeature(1);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.question_dialog);

        titleTextView = dialog.findViewById(R.id.titleTextView);
        report = dialog.findViewById(R.id.report);
        LinearLayout layout7 = dialog.findViewById(R.id.layout7);

        report.setVisibility(View.VISIBLE);
        layout7.setVisibility(View.GONE);

        report.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (reportlist.get((int) position).equals("Custom")) {
                    dialog.dismiss();

                    dialog2 = new Dialog(WatchVideoActivity.this);
                    dialog2.requestWindowFeature(1);
                    dialog2.setCancelable(false);
                    dialog2.setContentView(R.layout.report_custom_layout);
                    ImageView close = dialog2.findViewById(R.id.close);
                    EditText description = dialog2.findViewById(R.id.description);
                    Button submit = dialog2.findViewById(R.id.submit);
                    dialog2.show();

                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog2.dismiss();
                        }
                    });

                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (description.getText().length() > 0) {
                                dialog2.dismiss();

                                ReportVideo(videoItem.video_id, report_list.get((int) position).fb_id, description.getText().toString());
                            } else {
                                Toast.makeText(WatchVideoActivity.this, "Please enter report", Toast.LENGTH_SHORT).show();
                            }


                        }
                    });


                } else if (reportlist.get((int) position).equals("Cancel")) {
                    dialog.dismiss();
                } else {
                    ReportVideo(videoItem.video_id, report_list.get((int) position).fb_id, "");

                }

            }
        });

        dialog.show();
    }

    /**
     * Asks the server to hide this clip for the user; a toast confirms any non-null reply.
     */
    public void BlockVideo(String videoId) {
        clipsViewModel = new ViewModelProvider(this).get(ClipViewModel.class);
        clipsViewModel.blockUserClip(SessionManager.getInstance(this).getPhoneNumberOfCurrentUser(), videoId).observe(this, new Observer<ErrorResponse>() {
            @Override
            public void onChanged(ErrorResponse response) {
                if (response != null) {
                    Toast.makeText(context, getString(R.string.block_request), Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * Sends a report with the reason id and optional text; a toast confirms any non-null reply.
     */
    public void ReportVideo(String videoId, String id, String description) {
        clipsViewModel = new ViewModelProvider(this).get(ClipViewModel.class);
        clipsViewModel.reportUserClip(SessionManager.getInstance(this).getPhoneNumberOfCurrentUser(), videoId, id, description).observe(this, new Observer<ErrorResponse>() {
            @Override
            public void onChanged(ErrorResponse errorResponse) {
                if (errorResponse != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.report_send), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Follows the clip's owner unless it is the current user. On a non-null reply the local
     * follow_status flips between 1 and 0, but only when it was already set; the list is not
     * redrawn here.
     */
    private void followUser(int position, VideoItem item) {

        if (!SessionManager.getInstance(this).getCurrentUserID().equals(item.fb_id)) {
            clipsViewModel = new ViewModelProvider(this).get(ClipViewModel.class);
            clipsViewModel.followUser(SessionManager.getInstance(this).getPhoneNumberOfCurrentUser(), item.fb_id, "0").observe(this, new Observer<ErrorResponse>() {
                @Override
                public void onChanged(ErrorResponse errorResponse) {
                    if (errorResponse != null) {
                        if (item.follow_status != null) {
                            if (item.follow_status == 1) {
                                item.follow_status = 0;
                            } else {
                                item.follow_status = 1;
                            }
                        }
                    }
                }
            });
        }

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
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onSeekProcessed() {

    }
}
