/*
 * Shows a full-screen, vertically paged feed of the videos in one discover category and plays the
 * visible one. The feed is fetched with ApiClient, parsed into VideoItem objects in data_list and
 * bound to HomeVideoAdapter. A scroll listener turns the scroll offset into a page index, releases
 * the old ExoPlayer and builds a new one for that page, so privious_player always holds the one
 * live player. Clicks on a row go to liking, comments, a report/block menu, profiles, hashtag and
 * sound screens. Save and share actions use PRDownloader to write clips into ApiUrls.app_folder.
 * The menu starts the report-reason request as it opens, and the list shown when the user taps
 * report is built from whatever report_list holds at that moment.
 */
package com.chat.pickzon.app.activity;

import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;
import com.downloader.OnStartOrResumeListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnDownloadListener;
import com.downloader.Progress;
import com.downloader.Error;

import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import android.Manifest;
import android.app.Dialog;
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model3.FeedItem;
import app.network.task.HttpPostTask;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Comments.CommentInfo;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.DataStatusListener;
import com.chat.pickzon.app.Simpleclasses.HomeVideoAdapter;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.app.Simpleclasses.VideoItem;
import com.chat.pickzon.app.SoundList.VideoSound_A;
import com.chat.pickzon.core.ActivityLauncher;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverViewActivity extends AppCompatActivity implements com.google.android.exoplayer2.Player.EventListener, DataStatusListener {

    /**
     * Paged list of video rows; a PagerSnapHelper makes each row fill one screen height.
     */
    RecyclerView recyclerView;
    ImageView back;
    TextView name;
    Context context;
    /**
     * Spinner shown while the current player is buffering and hidden once it is ready; driven by
     * onPlayerStateChanged.
     */
    ProgressBar p_bar;
    /**
     * Rebuilt on every successful feed parse, so it always wraps the data_list built by that
     * parse.
     */
    com.chat.pickzon.app.Simpleclasses.HomeVideoAdapter adapter;
    /**
     * Videos in feed order. A row's index here is also its adapter position and its page index for
     * Set_Player, Like_Video and onDataSent. Null until the first successful parse.
     */
    ArrayList<VideoItem> data_list;
    /**
     * The single live player for the visible page. Lifecycle callbacks pause, resume or release it
     * through this field, and gesture handlers toggle it.
     */
    SimpleExoPlayer privious_player;
    LinearLayoutManager layoutManager;
    /**
     * Index of the page now playing. It starts at -1, which no computed page can equal, so the
     * first scroll callback always sets up a player for page 0.
     */
    int currentPage = -1;
    /**
     * Checked in onResume; nothing in this activity sets it to false, so it only allows playback
     * there.
     */
    boolean is_visible_to_user = true;
    /**
     * Set when the user pauses with a tap, so onResume does not restart a video the user stopped.
     */
    boolean is_user_stop_video = false;
    String categoryname = "";
    SwipeRefreshLayout swiperefresh;
    /**
     * Counts page changes from 1 to 6, then wraps back to 0.
     */
    int swipe_count = 0;
    /**
     * Last like state sent to the server: "1" for liked, "0" for not liked. Set by Like_Video.
     */
    String action = "0";
    String vidurl;
    Dialog dialog;
    Dialog dialog2;
    /**
     * Set in onCreate and then replaced by the activity-scoped instance from ViewModelProvider in
     * each report, block, like and follow call.
     */
    com.chat.pickzon.app.new_ui.viewModel.ClipViewModel clipsViewModel;
    boolean is_add_show = false;
    /**
     * Adapter for the report-reason list in the menu dialog; rebuilt each time the report option
     * is tapped.
     */
    ReportAdapter reportadaptors;
    /**
     * Reason names kept in the same order as report_list. Click handling matches on these strings
     * ("Custom", "Cancel"), and the ids come from report_list at the same position.
     */
    ArrayList<String> reportlist;
    /**
     * Starts as an empty list, so the report option shows an empty list if it is tapped before the
     * first report-list response arrives.
     */
    ArrayList<CommentInfo> report_list = new ArrayList<CommentInfo>();

    /**
     * Download request used only by Down_load_mp3; the other download paths keep their request in
     * a local variable of the same name.
     */
    DownloadRequest prDownloader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must hold the p_bar, name, back, recylerview and swiperefresh views looked up
        // below, and the MainMenuFragment container used by OpenComment.
        setContentView(R.layout.activity_discover_view);
        context = this;
        // Hides the action bar, because the layout supplies its own title and back button.
        getSupportActionBar().hide();

        Intent mIntent = getIntent();
        // The launching intent must carry a "categoryname" extra. getStringExtra returns null when
        // the extra is missing, and the replaceAll call in the feed request would then throw.
        if (mIntent != null) {
            categoryname = mIntent.getStringExtra("categoryname");
        }
        // Placeholder instance; each method that uses the view model replaces it with the one tied
        // to this activity before calling it.
        clipsViewModel = new com.chat.pickzon.app.new_ui.viewModel.ClipViewModel();

        p_bar = (ProgressBar) findViewById(R.id.p_bar);
        name = (TextView) findViewById(R.id.name);
        back = (ImageView) findViewById(R.id.back);
        recyclerView = (RecyclerView) findViewById(R.id.recylerview);

        // Vertical layout, one row per screen; findViewByPosition on this manager is what
        // Set_Player uses to find a row's views.
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);

        // PRDownloader must be initialized before any download request is built; the download
        // methods initialize it again before use.
        PRDownloader.initialize(getApplicationContext());

        // Snapping makes each fling settle on exactly one row, so the scroll offset is a whole
        // multiple of the view height once the list is at rest.
        androidx.recyclerview.widget.PagerSnapHelper snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        name.setText(categoryname);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Page changes are detected in onScrolled rather than onScrollStateChanged, so a new
        // player starts as soon as the computed page index changes, even while still moving.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Integer division gives the page index. With a height of 2000 px, an offset of
                // 4100 gives page 2; scrolling down from page 0, the index becomes 1 only when the
                // offset reaches 2000, while scrolling back up it drops to 0 at 1999.
                int pos = recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight();

                // The comparison with currentPage keeps small scrolls within one page from
                // rebuilding the player.
                if (pos != currentPage) { // Check if scrolled to another page

                    currentPage = pos;
                    // The old player is released before the new one is made, so two videos never
                    // play or hold decoders at once.
                    Release_Privious_Player();
                    Set_Player(currentPage);


                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        swiperefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        swiperefresh.isRefreshing();
        swiperefresh.setColorSchemeResources(R.color.black);
        // Pull-to-refresh reloads the whole category. Resetting currentPage to -1 means the next
        // onScrolled call, which RecyclerView also sends after laying out the new adapter, starts
        // a player for page 0 again.
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = -1;
                Call_Api_For_get_Allvideos();
            }
        });
        // First load; the feed shows nothing until this response has been parsed.
        Call_Api_For_get_Allvideos();

    }

    private void Call_Api_For_get_Allvideos() {

        // Strips every character that is not an ASCII letter or digit before the name goes into
        // the query string, e.g. "Funny Clips!" becomes "FunnyClips".
        String category = categoryname.replaceAll("[^a-zA-Z0-9]", "");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", com.chat.pickzon.core.SessionManager.getInstance(context).getPhoneNumberOfCurrentUser());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The category and the user's phone number travel as query parameters; the JSON object is
        // passed as the request body.
        ApiClient.Call_Api(context,com.chat.pickzon.app.Simpleclasses.ApiUrls.showDiscoverVideos+"?name="+category+
                "&msisdn="+ com.chat.pickzon.core.SessionManager.getInstance(context).getPhoneNumberOfCurrentUser(), jsonObject, new ResponseCallback() {
            @Override
            public void Responce(final String resp) {
                // The refresh spinner is stopped before parsing, so it stops even when the
                // response is not a success or fails to parse.
                swiperefresh.setRefreshing(false);
                Parse_data(resp);
            }
        });
    }


    /**
     * Loads the report reasons that the menu dialog offers. It runs on every menu open, and the
     * result replaces both report lists.
     */
    private void Call_Api_For_get_Reportlist() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msisdn", com.chat.pickzon.core.SessionManager.getInstance(context).getPhoneNumberOfCurrentUser());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.Call_Api(context,com.chat.pickzon.app.Simpleclasses.ApiUrls.GetReportList, jsonObject, new ResponseCallback() {
            @Override
            public void Responce(final String resp) {
                // Runs when the response arrives, which may be after the user has already opened
                // the report list.
                Reports_Parse_data(resp);
            }
        });
    }

    /**
     * Builds a new data_list from the feed response and rebinds the adapter. Only errNum "99"
     * counts as success; any other response, or a JSONException anywhere, leaves the old list and
     * adapter in place.
     */
    public void Parse_data(String responce) {

        try {
            JSONObject object = new JSONObject(responce);
            if (object.optString("errNum").equals("99")) {

                // A new list on every success, so a refresh replaces the feed rather than adding
                // to it.
                data_list = new ArrayList<>();

                // getJSONArray throws when "result" is missing, so the whole parse is dropped and
                // no adapter is set.
                JSONArray jsonArray = object.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = jsonArray.optJSONObject(i);

                    VideoItem video_item = new VideoItem();
                    video_item.fb_id = jsonObject.optString("fromid");

                    // Each entry is expected to have a non-empty "user_info" array; the first
                    // element supplies the author details.
                    JSONObject userObject = jsonObject.getJSONArray("user_info").optJSONObject(0);

                    // When the author has no first_name, the app name is shown in its place.
                    video_item.first_name = userObject.optString("first_name", context.getResources().getString(R.string.app_name));
                    video_item.tiktokname = userObject.optString("Tiktokname");
                    // Server paths that start with "./" are turned into absolute URLs by replacing
                    // that prefix with the server's base address; a missing picture becomes the
                    // string "null".
                    video_item.profile_pic = userObject.optString("profile_pic", "null").replace("./", "https://server.example/");
                    video_item.verified = "";

                    // The sound block is optional. With an empty array, the sound fields keep the
                    // defaults VideoItem gives them, and the sound click handler in Set_Adapter
                    // checks sound_url_mp3 before opening the sound screen.
                    JSONArray soundArray = jsonObject.getJSONArray("sound");
                    if (soundArray.length() > 0) {
                        JSONObject soundobject = soundArray.optJSONObject(0);
                        video_item.sound_url_mp3 = soundobject.optString("audio_path");
                        video_item.sound_id = soundobject.optString("_id");
                        video_item.sound_name = soundobject.optString("soundname");
                        video_item.description = soundobject.optString("description");
                        video_item.sound_pic = soundobject.optString("thum");
                    }

                    // The count object is required in practice. getString and getInt throw
                    // JSONException when a key is missing, which discards the entire feed, not
                    // just this entry.
                    JSONObject object_count = jsonObject.optJSONObject("count");

                    // like_count and video_comment_count are the numbers the like and comment
                    // logic changes; the string counts are kept for display as sent.
                    video_item.like_count = object_count.optInt("like_count");
                    video_item.video_comment_count = object_count.optInt("video_comment_count");
                    video_item.likeCount = object_count.getString("likeCount");
                    video_item.viewCount = object_count.getString("viewCount");
                    video_item.commentCount = object_count.getString("commentCount");
                    video_item.view = object_count.getInt("view");

                    // Each optional flag is read only when present, so missing keys keep
                    // VideoItem's defaults instead of failing the parse.
                    if (jsonObject.has("commenttype")) {
                        video_item.commentType = jsonObject.getInt("commenttype");
                    }
                    if (jsonObject.has("download")) {
                        video_item.download = jsonObject.getInt("download");
                    }
                    if (jsonObject.has("share")) {
                        video_item.share = jsonObject.getInt("share");
                    }
                    if (jsonObject.has("section")) {
                        video_item.section = jsonObject.getString("section");
                    }
                    if (jsonObject.has("downloadtype")) {
                        video_item.downloadType = jsonObject.getInt("downloadtype");
                    }
                    if (jsonObject.has("sharetype")) {
                        video_item.shareType = jsonObject.getInt("sharetype");
                    }
                    video_item.video_id = jsonObject.optString("id");
                    video_item.liked = jsonObject.optString("liked");

                    // Video and thumbnail paths get the same "./" to base-address rewrite as the
                    // profile picture, so the player gets a full URL.
                    video_item.video_url = jsonObject.optString("video").replace("./", "https://server.example/");
                    video_item.video_description = jsonObject.optString("description");
                    video_item.thum = jsonObject.optString("thum").replace("./", "https://server.example/");


                    data_list.add(video_item);
                }
                // The adapter is created only after every entry has parsed, so a failure partway
                // through shows none of the new entries.
                Set_Adapter();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Rebuilds the parallel report lists: reportlist holds the names used for matching clicks, and
     * report_list holds the name/id pairs shown by ReportAdapter.
     */
    public void Reports_Parse_data(String responce) {
        // Both lists are cleared before parsing, so a failed or non-success response leaves them
        // empty rather than stale.
        report_list = new ArrayList<CommentInfo>();
        reportlist = new ArrayList<String>();
        try {
            JSONObject object = new JSONObject(responce);
            if (object.optString("errNum").equals("99")) {
                final JSONArray jsonArray = object.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    // CommentInfo is reused as a name/id holder: first_name carries the reason
                    // text and fb_id the reason id sent with a report.
                    CommentInfo video_item = new CommentInfo();
                    video_item.first_name = jsonObject.optString("name");
                    video_item.fb_id = jsonObject.optString("id");
                    reportlist.add(jsonObject.optString("name"));
                    report_list.add(video_item);
                }

                // On success a "Cancel" row with id "0" is always added last; the click handler
                // matches its name to close the dialog.
                final CommentInfo video_item = new CommentInfo();
                video_item.first_name = "Cancel";
                video_item.fb_id = "0";
                reportlist.add("Cancel");
                report_list.add(video_item);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }



    /**
     * Records a view of the current video on the server. The response is ignored, so a failed post
     * has no visible effect.
     */
    public void Call_cache() {


        // Guards the post by page position. With 5 videos, pages 0 to 3 post a view, while page 4
        // gives 4 + 1 < 5, which is false, so nothing is sent.
        if (currentPage + 1 < data_list.size()) {


            HttpPostTask mLoginTask = new HttpPostTask(this, 0, "Please Wait...", new app.network.task.ResponseCallback() {
                @Override
                public void processResponse(Object response) {

                }


            });


            ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("msisdn", com.chat.pickzon.core.SessionManager.getInstance(this).getPhoneNumberOfCurrentUser()));
            // The video id is taken from currentPage, which onScrolled has already set before
            // Set_Player calls this method.
            nameValuePairs.add(new BasicNameValuePair("video_id", data_list.get(currentPage).video_id));

            // The base address and endpoint path are given separately; HttpPostTask sends the
            // name/value pairs to that endpoint.
            mLoginTask.setConfig("https://server.example/", "api/postViews", nameValuePairs);
            mLoginTask.execute();
        }

    }

    /**
     * Creates a new adapter over data_list and routes row clicks by the id of the clicked view.
     * The adapter passes in the position and model of the row.
     */
    public void Set_Adapter() {
        adapter = new com.chat.pickzon.app.Simpleclasses.HomeVideoAdapter(context, data_list, new HomeVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int postion, final VideoItem model, View view) {
                switch (view.getId()) {

                    // The three-dot menu opens the report/block dialog and starts the report-list
                    // request.
                    case R.id.menu_layout:

                        openMenuDialog(model);
                        break;
                    case R.id.like:

                        // Like toggles locally at once and then informs the server; see
                        // Like_Video.
                        Like_Video(postion, model);

                        break;

                    case R.id.comment_layout:

                        OpenComment(model);

                        break;

                    // Dragging calls the activity's own onPause, which only pauses
                    // privious_player.
                    case R.id.dragvideo:
                        onPause();
                        break;
                    case R.id.userinfo:
                        // Pauses the current video before opening a profile screen over this one.
                        onPause();
                        OpenProfile(model, false);

                        break;
                    case R.id.hashtag:
                        // Opens the list of videos that share this item's section value, passed as
                        // "tag_name".
                        Intent it = new Intent(getApplicationContext(), SameTagVideosActivity.class);
                        it.putExtra("tag_name", model.section);
                        startActivity(it);
                        break;
                    case R.id.layout_videosound:
                    case R.id.rotingimage:

                        // Items whose response had an empty sound array keep VideoItem's default
                        // for sound_url_mp3, which this check treats as no sound and answers with
                        // a toast.
                        if (model.sound_url_mp3 != null) {
                            Intent intent = new Intent(context, com.chat.pickzon.app.SoundList.VideoSound_A.class);
                            intent.putExtra("sound_name", model.sound_name);
                            intent.putExtra("sound_id", model.sound_id);
                            intent.putExtra("description", model.video_description);
                            intent.putExtra("name", model.first_name);
                            // Concatenating with an empty string passes the URL as a String extra.
                            intent.putExtra("sound_mp", "" + model.sound_url_mp3);
                            startActivity(intent);
                        } else {
                            Toast.makeText(DiscoverViewActivity.this, "This Sound not available right now.", Toast.LENGTH_LONG).show();
                        }


                        break;
                }

            }

        });
        // Stable ids let the RecyclerView keep row views matched to items across
        // notifyDataSetChanged calls, as far as the adapter's getItemId allows.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
    }


    // download or share clip
    private void downloadShareClipCall(final VideoItem model, final String type) {

        // Asks the server for a download URL for this clip and this type, downloads it to
        // app_folder as "<video_id>.mp4", then either registers it with the media scanner
        // ("download") or opens a share chooser for it (any other type).
        final ProgressDialog progressDialog = new ProgressDialog(DiscoverViewActivity.this, R.style.MyTimePickerDialogTheme);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        HttpPostTask httpPostTask = new HttpPostTask(DiscoverViewActivity.this, 0, getString(R.string.please_wait_msg), new app.network.task.ResponseCallback() {
            @Override
            public void processResponse(Object response) {

                // A null response skips all handling, so the "Please Wait..." dialog above is not
                // dismissed on that path.
                if (response != null) {
                    try {

                        JSONObject object = new JSONObject(response.toString());
                        if (object.optString("errNum").equals("99")) {

                            String dowloadpatas = "";
                            // The server may return a relative path starting with "./" or a full
                            // URL; only the relative form is rewritten to the base address.
                            if (object.optString("message").contains("./")) {
                                dowloadpatas = object.optString("message").replace("./", "https://server.example/");
                            } else {
                                dowloadpatas = object.optString("message");
                            }

                            // A determinate loader whose percentage the progress listener below
                            // updates.
                            LoaderUtils.Show_determinent_loader(DiscoverViewActivity.this, false, false);

                            PRDownloader.initialize(getApplicationContext());

                            // File name "<video_id>.mp4" in app_folder is the same path Scan_file,
                            // Delete_file_no_watermark and the share step build, so all four must
                            // stay in step.
                            DownloadRequest prDownloader = PRDownloader.download(dowloadpatas,
                                            ApiUrls.app_folder,
                                            model.video_id + ".mp4").build();
                            prDownloader.setOnStartOrResumeListener(new OnStartOrResumeListener() {
                                @Override
                                public void onStartOrResume() {

                                }
                            });

                            prDownloader.setOnPauseListener(new OnPauseListener() {
                                @Override
                                public void onPause() {

                                }
                            });

                            new Object() {
                                public void onCancel() {

                                }
                            };


                            prDownloader.setOnProgressListener(new OnProgressListener() {
                                @Override
                                public void onProgress(Progress progress) {
                                    // Percentage in whole numbers: 2,500,000 of 10,000,000 bytes
                                    // gives 25. Multiplying before dividing keeps precision, and
                                    // the long type holds the product.
                                    long percntege = progress.currentBytes * 100L / progress.totalBytes;
                                    LoaderUtils.Show_loading_progress((int) percntege);
                                }
                            });

                            prDownloader.start(new OnDownloadListener() {
                                @Override
                                public void onDownloadComplete() {
                                    progressDialog.dismiss();

                                    // Only the exact word "download", ignoring case, saves to the
                                    // gallery; every other type value shares the file.
                                    if (type.equalsIgnoreCase("download")) {
                                        LoaderUtils.cancel_determinent_loader();
                                        Scan_file(model);
                                        Toast.makeText(context, getString(R.string.download_message), Toast.LENGTH_SHORT).show();
                                    } else {
                                        String FileName = ApiUrls.app_folder + model.video_id + ".mp4";
                                        File f = new File(FileName);
                                        // The authority must match a FileProvider declared in the
                                        // app manifest, and app_folder must lie under one of its
                                        // configured paths, or getUriForFile throws.
                                        Uri audiofileUri = FileProvider.getUriForFile(DiscoverViewActivity.this, "com.chat.pickzon.provider", f);
                                        ShareCompat.IntentBuilder shareIntent = new ShareCompat.IntentBuilder(DiscoverViewActivity.this);
                                        shareIntent.addStream(audiofileUri);
                                        shareIntent.setType("video/mp4");
                                        shareIntent.setChooserTitle("Share video...");
                                        shareIntent.startChooser();
                                        LoaderUtils.cancel_determinent_loader();
                                    }
                                }

                                @Override
                                public void onError(final Error error) {
                                    progressDialog.dismiss();
                                    // A failed download may leave a partial file at the target
                                    // path; it is deleted so a later save or scan does not pick it
                                    // up.
                                    Delete_file_no_watermark(model);
                                    Toast.makeText(DiscoverViewActivity.this, "Error", Toast.LENGTH_SHORT).show();
                                    LoaderUtils.cancel_determinent_loader();
                                }
                            });
                        }
                    } catch (JSONException e) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                    }
                }

            }
        });
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("msisdn", com.chat.pickzon.core.SessionManager.getInstance(DiscoverViewActivity.this).getPhoneNumberOfCurrentUser()));
        nameValuePairs.add(new BasicNameValuePair("videoId", model.video_id));
        nameValuePairs.add(new BasicNameValuePair("type", type));
        httpPostTask.setConfig("https://server.example/", "api/downloadVideo", nameValuePairs);
        httpPostTask.execute();
    }

    /**
     * Streams one fixed server video into Downloads/My_Video/videoouput.mp4 on the calling thread,
     * returning that path, or an empty string on any IOException.
     */
    private String downloadfile(String param) {
        try {
            //set the path where we want to save the file
            String SDCardRoot = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS) + File.separator + "My_Video";

            File file = new File(SDCardRoot);
            // mkdir creates only the last directory level and returns false if it already exists;
            // that result is not checked.
            file.mkdir();

            //the file to be downloaded
            URL url = new URL("https://server.example/uploads/video/1595276415748.mp4");

            //create the new connection
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

            //set up some things on the connection
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(true);

            //and connect!
            urlConnection.connect();

            //create a new file, specifying the path, and the filename
            //which we want to save the file as.
            File mFile = new File(file, "videoouput" + ".mp4");

            FileOutputStream recFileStream;
            recFileStream = new FileOutputStream(mFile);

            InputStream inputStream = urlConnection.getInputStream();

            //create a buffer...
            byte[] buffer = new byte[1024];
            // read returns -1 at end of stream, which ends the loop, as does a read of zero bytes.
            int bufferLength = 0;

            while ((bufferLength = inputStream.read(buffer)) > 0) {
                recFileStream.write(buffer, 0, bufferLength);


            }
            //close the output stream when complete
            recFileStream.close();
            // The returned path is rebuilt as a string and matches the file written above.
            return SDCardRoot + "/videoouput" + ".mp4";

        } catch (final IOException e) {
            Log.d("Error....", e.toString());
            return "";
        }
    }


    /**
     * True only when all four permissions (storage read and write, microphone, camera) are
     * granted.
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

    /**
     * Returns false at the first permission not granted. A null context or null array skips every
     * check and returns true, as does an empty array.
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
     * Asks the server for a download URL for this video and hands it to
     * Save_Video_For_Watever_Mark. The request is sent with a null body; the video is identified
     * only by the url query parameter.
     */
    public void Save_Video(VideoItem model) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("video_id", model.video_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String vid_url = model.video_url;
        // Undoes the base-address rewrite from Parse_data, so the server gets the path back in its
        // original "./" form.
        vid_url = vid_url.replace("https://server.example/", "./");

        ApiClient.Call_Api(this,com.chat.pickzon.app.Simpleclasses.ApiUrls.getdownloadurl+"?url="+vid_url, null, new ResponseCallback() {
            @Override
            public void Responce(String response) {

                try {
                    JSONObject object = new JSONObject(response);
                    // The URL arrives in the "message" field and gets the same "./" rewrite; a
                    // response that is not JSON shows an "Error" toast instead.
                    String dowloadpatas = object.optString("message").replace("./", "https://server.example/");

                    Save_Video_For_Watever_Mark(dowloadpatas, model);
                } catch (JSONException e) {
                    Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Downloads the file at the given URL into app_folder as "<video_id>.mp4", showing a
     * percentage loader, then registers it with the media scanner.
     */
    private void Save_Video_For_Watever_Mark(String dowloadpatas, final VideoItem model) {

        if (dowloadpatas != null) {
            LoaderUtils.Show_determinent_loader(context,false,false);

            getApplicationContext();
            PRDownloader.initialize(getApplicationContext());

            // Same target path as downloadShareClipCall, so saving the same video twice writes to
            // the same file.
            DownloadRequest prDownloader = PRDownloader.download(dowloadpatas,
                            ApiUrls.app_folder,
                            model.video_id + ".mp4").build();
            prDownloader.setOnStartOrResumeListener(new OnStartOrResumeListener() {
                @Override
                public void onStartOrResume() {

                }
            });

            prDownloader.setOnPauseListener(new OnPauseListener() {
                @Override
                public void onPause() {

                }
            });

            new Object() {
                public void onCancel() {

                }
            };


            prDownloader.setOnProgressListener(new OnProgressListener() {
                @Override
                public void onProgress(Progress progress) {
                    // Same percentage formula as the share path: currentBytes times 100, divided
                    // by totalBytes.
                    long percntege = progress.currentBytes * 100L / progress.totalBytes;
                    LoaderUtils.Show_loading_progress((int) percntege);
                }
            });

            prDownloader.start(new OnDownloadListener() {
                @Override
                public void onDownloadComplete() {

                    // The loader is closed before scanning, so the toast appears over the feed.
                    LoaderUtils.cancel_determinent_loader();

                    Scan_file(model);

                    Toast.makeText(DiscoverViewActivity.this, "Video download completed.", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(final Error error) {
                    // On failure the partial file is removed and the loader closed, so the loader
                    // never stays open after an error.
                    Delete_file_no_watermark(model);
                    Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                    LoaderUtils.cancel_determinent_loader();
                }
            });
        }
    }

    /**
     * Downloads whatever file the server resolves for the given path into
     * app_folder/DownloadVideo.mp4, then opens a share chooser for it as video/mp4.
     */
    public void Down_load_mp3(String sound_url_mp32) {

        // Turns the absolute URL back into the server's "./" form for the url query parameter, as
        // Save_Video does.
        String vid_url = sound_url_mp32.replace("https://server.example/", "./");

        ApiClient.Call_Api(this,com.chat.pickzon.app.Simpleclasses.ApiUrls.getdownloadurl+"?url="+vid_url, null, new ResponseCallback() {
            @Override
            public void Responce(String response) {



                try {
                    JSONObject object = new JSONObject(response);
                    String dowloadpatas = object.optString("message").replace("./", "https://server.example/");

                    final ProgressDialog progressDialog = new ProgressDialog(DiscoverViewActivity.this);
                    progressDialog.setMessage("Please Wait...");
                    progressDialog.show();

                    // The fixed file name means each call overwrites the file from the previous
                    // call.
                    prDownloader = PRDownloader.download(dowloadpatas,
                                    ApiUrls.app_folder,
                                    "DownloadVideo" + ".mp4").build();
                    prDownloader.setOnStartOrResumeListener(new OnStartOrResumeListener() {
                        @Override
                        public void onStartOrResume() {

                        }
                    });

                    prDownloader.setOnPauseListener(new OnPauseListener() {
                        @Override
                        public void onPause() {

                        }
                    });

                    new Object() {
                        public void onCancel() {

                        }
                    };


                    // No percentage is shown here; the indeterminate progress dialog covers the
                    // whole download.
                    prDownloader.setOnProgressListener(new OnProgressListener() {
                        @Override
                        public void onProgress(Progress progress) {
                        }
                    });

                    prDownloader.start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            progressDialog.dismiss();

                            String FileName = ApiUrls.app_folder + "DownloadVideo"  + ".mp4";
                            File f = new File(FileName);
                            // Same FileProvider authority as the share branch of
                            // downloadShareClipCall.
                            Uri audiofileUri = FileProvider.getUriForFile(DiscoverViewActivity.this, "com.chat.pickzon.provider", f);
                            ShareCompat.IntentBuilder shareIntent = new ShareCompat.IntentBuilder(DiscoverViewActivity.this);
                            shareIntent.addStream(audiofileUri);
                            shareIntent.setType("video/mp4");
                            shareIntent.setChooserTitle("Share video...");
                            shareIntent.startChooser();

                        }

                        @Override
                        public void onError(final Error error) {
                            // On error the dialog closes and nothing else is shown; the partial
                            // file is left in place.
                            progressDialog.dismiss();
                        }
                    });
                } catch (JSONException e) {

                }
            }
        });
    }

    /**
     * Sends a report for a video with a reason id and optional free text, and shows a confirmation
     * toast once the returned LiveData emits a non-null response.
     */
    public void ReportVideo(String videoId,String report_id,String text) {
        // The activity-scoped ViewModelProvider returns the same ClipViewModel instance on each
        // call while the activity lives.
        clipsViewModel = new ViewModelProvider(this).get(com.chat.pickzon.app.new_ui.viewModel.ClipViewModel.class);
        clipsViewModel.reportUserClip(com.chat.pickzon.core.SessionManager.getInstance(DiscoverViewActivity.this).getPhoneNumberOfCurrentUser(),videoId,report_id,text)
                .observe(DiscoverViewActivity.this, new Observer<com.chat.pickzon.app.new_ui.model_class.ErrorResponse>() {
                    @Override
                    public void onChanged(com.chat.pickzon.app.new_ui.model_class.ErrorResponse sm) {
                        if (sm != null) {
                            Toast.makeText(getApplicationContext(), getString(R.string.report_send), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Shows the options dialog for one video. It offers a report flow, which replaces the two text
     * options with the reason list, and a block action. The dialog cannot be dismissed by touching
     * outside it.
     */
    private void openMenuDialog(final VideoItem model) {

        // Started here so the reason list is usually ready by the time the user taps report; the
        // request runs in parallel with showing the dialog.
        Call_Api_For_get_Reportlist();

        // custom dialog
        dialog = new Dialog(DiscoverViewActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.question_dialog);

        LinearLayout userreportvideo = (LinearLayout) dialog.findViewById(R.id.userreport);
        LinearLayout block = (LinearLayout) dialog.findViewById(R.id.blockvideo);
        TextView title = (TextView) dialog.findViewById(R.id.titleTextView);
        LinearLayout close = (LinearLayout) dialog.findViewById(R.id.close);

        // Hidden until the report option is tapped; the click listener is attached now and reads
        // from reportlist, which may be refreshed meanwhile.
        final ListView report = (ListView) dialog.findViewById(R.id.report);
        LinearLayout linbothtxt = (LinearLayout) dialog.findViewById(R.id.layout7);

        report.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Reasons are told apart by their display name: "Custom" opens a free-text dialog,
                // "Cancel" closes the menu, and any other reason is reported at once with empty
                // text.
                if (reportlist.get(position).equals("Custom")) {
                    dialog.dismiss();
                    dialog2 = new Dialog(DiscoverViewActivity.this);
                    dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog2.setCancelable(false);
                    dialog2.setContentView(R.layout.report_custom_layout);

                    ImageView backbutton = (ImageView) dialog2.findViewById(R.id.close);
                    final EditText description = (EditText) dialog2.findViewById(R.id.description);
                    Button submit = (Button) dialog2.findViewById(R.id.submit);

                    dialog2.show();

                    backbutton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog2.dismiss();
                        }
                    });

                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty description is refused with a toast, so a custom report
                            // always carries text.
                            if (description.getText().length() > 0) {
                                dialog2.dismiss();
                                // position is captured from the click, so the reason id comes from
                                // report_list at the same index as the name in reportlist.
                                ReportVideo(model.video_id, report_list.get(position).fb_id, description.getText().toString());

                            } else {
                                Toast.makeText(DiscoverViewActivity.this, "Please enter report", Toast.LENGTH_SHORT).show();

                            }
                        }
                    });

                } else if (reportlist.get(position).equals("Cancel")) {
                    dialog.dismiss();
                } else {
                    // Sends the report but leaves the menu open, so more reasons can be sent from
                    // the same dialog.
                    ReportVideo(model.video_id, report_list.get(position).fb_id, "");
                }

            }
        });


        // Swaps the two text options for the reason list and changes the title; the adapter is
        // built from report_list as it stands at the moment of the tap.
        userreportvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                report.setVisibility(View.VISIBLE);
                linbothtxt.setVisibility(View.GONE);

                title.setText(context.getString(R.string.select_report));

                reportadaptors = new ReportAdapter(DiscoverViewActivity.this, report_list);
                report.setAdapter(reportadaptors);
            }
        });

        block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                 // These two session values are read in onBackPressed, which removes the blocked
                 // video from the feed and then clears the flag.
                 com.chat.pickzon.core.SessionManager.getInstance(DiscoverViewActivity.this).setiscommentbackpress(true);
                 com.chat.pickzon.core.SessionManager.getInstance(DiscoverViewActivity.this).setVideoid(model.video_id);

                dialog.dismiss();

                // The block request goes out after the dialog closes; success is shown only as a
                // toast.
                BlockVideo(model.video_id);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Sends a block request for the video and shows a toast when the response is non-null. The
     * video is removed from the list only through the flags set in openMenuDialog.
     */
    public void BlockVideo(String videoId) {
        clipsViewModel = new ViewModelProvider(this).get(com.chat.pickzon.app.new_ui.viewModel.ClipViewModel.class);
        clipsViewModel.blockUserClip(com.chat.pickzon.core.SessionManager.getInstance(DiscoverViewActivity.this).getPhoneNumberOfCurrentUser(), videoId)
                .observe(DiscoverViewActivity.this, new Observer<com.chat.pickzon.app.new_ui.model_class.ErrorResponse>() {
                    @Override
                    public void onChanged(com.chat.pickzon.app.new_ui.model_class.ErrorResponse sm) {
                        if (sm != null) {
                            Toast.makeText(context, getString(R.string.block_request), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Toggles the like state of the item at postion. The local count and flag change at once, then
     * the server is told the new state. Only "1" counts as liked, so "" or any other value becomes
     * liked: liked "1" with count 10 becomes "0" with 9, and liked "0" with count 10 becomes "1"
     * with 11.
     */
    public void Like_Video(final int postion, final VideoItem model) {
        action = model.liked;
        if (action.equals("1")) {
            action = "0";
            model.like_count--;
        } else {
            action = "1";
            model.like_count++;


        }
        // Removing and re-inserting the same object at the same index keeps the list order;
        // postion must be a valid index into data_list.
        data_list.remove(postion);
        model.liked = action;
        data_list.add(postion, model);
        // A full data refresh rebinds all rows, so the like icon and count redraw from the changed
        // model.
        adapter.notifyDataSetChanged();

        // The observer ignores the response, so the local like state stays as toggled even if the
        // server call fails.
        clipsViewModel = new ViewModelProvider(this).get(com.chat.pickzon.app.new_ui.viewModel.ClipViewModel.class);
        clipsViewModel.updateClipLike(com.chat.pickzon.core.SessionManager.getInstance(getApplicationContext()).getPhoneNumberOfCurrentUser(), model.video_id, action)
                .observe(this, new Observer<com.chat.pickzon.app.new_ui.model_class.ErrorResponse>() {
                    @Override
                    public void onChanged(com.chat.pickzon.app.new_ui.model_class.ErrorResponse sm) {
                    }
                });
    }

    /**
     * Sends a follow request for the feed item's author and flips its follow_status between 1 and
     * 0 when the response is non-null. Nothing is sent when the author is the current user.
     */
    private void followUser(final int postion, final FeedItem feeditem) {
        if (!com.chat.pickzon.core.SessionManager.getInstance(this).getCurrentUserID().equals(feeditem.getFb_id())) {

            clipsViewModel = new ViewModelProvider(this).get(com.chat.pickzon.app.new_ui.viewModel.ClipViewModel.class);
            clipsViewModel.followUser(com.chat.pickzon.core.SessionManager.getInstance(this).getCurrentUserID(), feeditem.getFb_id(), "0").observe(this, new Observer<com.chat.pickzon.app.new_ui.model_class.ErrorResponse>() {
                @Override
                public void onChanged(com.chat.pickzon.app.new_ui.model_class.ErrorResponse sm) {
                    if (sm != null) {
                        if (feeditem.getFollow_status() == 1) {
                            feeditem.setFollow_status(0);
                        } else {
                            feeditem.setFollow_status(1);
                        }
                    }
                }
            });

        }
    }

    /**
     * Posts model.currentcomment for the video and, on any non-null response, opens the comment
     * sheet for that video.
     */
    public void Send_Comments(final VideoItem model) {
        HttpPostTask httpPostTask = new HttpPostTask(DiscoverViewActivity.this, 0, "Please Wait...", new app.network.task.ResponseCallback() {
            @Override
            public void processResponse(Object response) {

                if (response != null) {

                    OpenComment(model);

                }

            }
        });
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("msisdn", com.chat.pickzon.core.SessionManager.getInstance(DiscoverViewActivity.this).getPhoneNumberOfCurrentUser()));
        nameValuePairs.add(new BasicNameValuePair("video_id", model.video_id));
        nameValuePairs.add(new BasicNameValuePair("comment", model.currentcomment));
        httpPostTask.setConfig("https://server.example/", "api/postComment", nameValuePairs);
        httpPostTask.execute();

    }

    /**
     * Opens the comment sheet over the feed, passing the item's comment count and author id. The
     * fragment is added to the back stack, which onResume checks through is_fragment_exits to keep
     * the video paused while the sheet is open.
     */
    private void OpenComment(final VideoItem model) {

        int count = model.video_comment_count;
        Fragment someFragment = new com.chat.pickzon.app.Comments.CommentFragment(count, DiscoverViewActivity.this, model.fb_id);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.in_from_bottom, R.anim.out_to_top, R.anim.in_from_top, R.anim.out_from_bottom);
        Bundle args = new Bundle();
        args.putString("video_id", model.video_id);
        args.putString("user_id", model.fb_id);
        someFragment.setArguments(args);
        // Being on the back stack lets the back button close the sheet rather than the activity.
        transaction.addToBackStack(null);
        transaction.replace(R.id.MainMenuFragment, someFragment, null);
        transaction.commit();


    }

    private void OpenHashtag(String tagname) {

    }

    /**
     * Opens the current user's own profile when the author id matches the logged-in user id, and
     * otherwise opens OtherProfileActivity with the author's id, name and picture.
     */
    private void OpenProfile(final VideoItem model, boolean is_internal) {
        if (com.chat.pickzon.core.SessionManager.getInstance(context).getCurrentUserID().equals(model.fb_id)) {
            ActivityLauncher.launchUserProfile(DiscoverViewActivity.this);
        } else {
            Intent intent = new Intent(DiscoverViewActivity.this, OtherProfileActivity.class);
            intent.putExtra("user_id", model.fb_id);
            // The user number is always sent empty from this screen.
            intent.putExtra("user_no", "");
            intent.putExtra("user_name", model.first_name);
            intent.putExtra("user_pic", model.profile_pic);
            startActivity(intent);
        }
    }

    /**
     * Builds and starts a player for the row at postion and wires its gestures. postion must be a
     * valid index into data_list, and that row must already be laid out, or findViewByPosition
     * returns null and the later findViewById call throws.
     */
    public void Set_Player(final int postion) {


        final VideoItem feed_item = data_list.get(postion); // getting object from current position

        // Records the view before the player is built, using the page index onScrolled has just
        // set.
        Call_cache();


        // In order, these set a 1024 ms minimum buffer, a 1024 ms maximum buffer, 500 ms buffered
        // before playback starts, and 1024 ms buffered before it resumes after a stall.
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs(1024, 1024, 500, 1024)
                .createDefaultLoadControl();


        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        SimpleExoPlayer player = ExoPlayerFactory.newSimpleInstance(context, trackSelector, loadControl);
        // The data source identifies itself with a user agent built from the app name.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getResources().getString(R.string.app_name)));

        ExtractorMediaSource videoSource = null;

        // ExtractorMediaSource reads a progressive file such as an MP4 from the full URL built in
        // Parse_data.
        videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(feed_item.video_url));

        player.prepare(videoSource);
        // Each video loops until the user scrolls away.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        // The activity listens to every player it creates, so the buffering spinner follows
        // whichever player is current; Release_Privious_Player removes this listener again.
        player.addListener(this);


        // The row's PlayerView takes the new player, so the video shows in the row the user is
        // looking at.
        View mycurrentview = layoutManager.findViewByPosition(postion);

        PlayerView playerView = mycurrentview.findViewById(R.id.playerview);
        playerView.setPlayer(player);
        player.setPlayWhenReady(true);

        // since we have started playing new media so we will clear and re assign the privious_player
        privious_player = player;

        // The double-tap heart is drawn into this container of the current row.
        final RelativeLayout mainlayout = mycurrentview.findViewById(R.id.mainlayout);

        // Every touch on the video goes to the gesture detector and is consumed, so taps on the
        // video never reach the views behind it.
        playerView.setOnTouchListener(new View.OnTouchListener() {
            private GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                // doubble tap to like video
                @Override
                public boolean onDoubleTap(MotionEvent e) {

                    // A double tap on a paused video also resumes it and clears the user-pause
                    // flag.
                    if (!player.getPlayWhenReady()) {
                        is_user_stop_video = false;
                        privious_player.setPlayWhenReady(true);
                    }

                    // Liking requires the "is_login" flag in the shared preferences; otherwise
                    // only a toast is shown.
                    if (ApiUrls.sharedPreferences.getBoolean("is_login", false)) {
                        // The heart is drawn before the like is toggled, so its image reflects the
                        // state from before this double tap.
                        Show_heart_on_DoubleTap(feed_item, mainlayout, e);
                        Like_Video(postion, feed_item);
                    } else {
                        Toast.makeText(context, "Please Login into app", Toast.LENGTH_SHORT).show();
                    }


                    return super.onDoubleTap(e);
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    super.onFling(e1, e2, velocityX, velocityY);

                    // A positive distance means the finger moved left. A swing from x=600 to x=300
                    // gives 300 and opens the profile; moves under 100 px or over 1000 px, or any
                    // rightward swing, are ignored.
                    float distance = e1.getX() - e2.getX();
                    float absDistance = Math.abs(distance);

                    if (absDistance > 100 && absDistance < 1000) {
                        if (distance > 0) {
                            OpenProfile(feed_item, true);
                        }

                    }
                    return true;
                }

                //pause or play video
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    super.onSingleTapUp(event);
                    // A single tap toggles playback and records the choice, so onResume does not
                    // undo a pause the user chose.
                    if (player.getPlayWhenReady()) {
                        is_user_stop_video = true;
                        privious_player.setPlayWhenReady(false);
                    } else {
                        is_user_stop_video = false;
                        privious_player.setPlayWhenReady(true);
                    }

                    return true;
                }

                @Override
                public void onLongPress(MotionEvent event) {
                    super.onLongPress(event);

                    // A long press opens the save dialog for this item.
                    Show_video_option(feed_item);

                }

            });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });


        TextView soundname = (TextView) mycurrentview.findViewById(R.id.soundname);

        LinearLayout rotingimage = (LinearLayout) mycurrentview.findViewById(R.id.rotingimage);
        // The sound disc starts rotating when the page becomes current.
        rotingimage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.d_clockwise_rotation));


        // Counts up to 6 and wraps: the 7th page change sets it back to 0.
        swipe_count++;
        if (swipe_count > 6) {
            swipe_count = 0;
        }


    }


    /**
     * Adds a heart image at the double-tap point of the row and removes it when its fade-out
     * animation ends. Shifting by 100 px moves the image up and left of the finger: a tap at (400,
     * 900) gives margins (300, 800).
     */
    public void Show_heart_on_DoubleTap(VideoItem model, final RelativeLayout mainlayout, MotionEvent e) {
        int x_cord = (int) e.getX();
        int y_cord = (int) e.getY();

        x_cord = x_cord - 100;
        y_cord = y_cord - 100;
        RelativeLayout.MarginLayoutParams marginParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final ImageView heart = new ImageView(context);
        marginParams.setMargins(x_cord, y_cord, 0, 0);
        heart.setLayoutParams(marginParams);


        // Because this runs before Like_Video, an item that was liked (and is about to be unliked)
        // shows ic_custome_favorite, and any other shows the red heart.
        if (model.liked.equals("1")) {
            heart.setImageDrawable(getResources().getDrawable(R.drawable.ic_custome_favorite));
        } else {
            heart.setImageDrawable(getResources().getDrawable(R.drawable.ic_heart_red));
        }
        mainlayout.addView(heart);

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing the view when the fade ends keeps repeated double taps from piling up
                // image views in the row.
                mainlayout.removeView(heart);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        heart.startAnimation(animation);
    }

    /**
     * Long-press menu with two entries. "Save Video" starts the server-resolved download in
     * Save_Video, and "Cancel" closes the dialog.
     */
    private void Show_video_option(final VideoItem feed_item) {
        final CharSequence[] options = {"Save Video", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);

        builder.setTitle(null);

        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int item) {

                if (options[item].equals("Save Video")) {
                    Save_Video(feed_item);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();

    }



    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    /**
     * Shows the spinner only while buffering and hides it once ready; the idle and ended states
     * leave it as it was.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_BUFFERING) {
            p_bar.setVisibility(View.VISIBLE);
        } else if (playbackState == Player.STATE_READY) {
            p_bar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }


    /**
     * Asks the media scanner to index the saved file so it appears in gallery apps; the path must
     * match the download target "<video_id>.mp4" in app_folder. The callback only logs the result.
     */
    public void Scan_file(VideoItem model) {
        MediaScannerConnection.scanFile(context,
                new String[]{ApiUrls.app_folder + model.video_id + ".mp4"}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);


                    }
                });
    }

    /**
     * Removes the file at the same "<video_id>.mp4" path a failed download may have written;
     * nothing happens if it is absent.
     */
    public void Delete_file_no_watermark(VideoItem model) {

        File file = new File(ApiUrls.app_folder + model.video_id + ".mp4");

        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Detaches this activity as listener before releasing, so a released player's callbacks no
     * longer drive the buffering spinner. The field still points at the released player until
     * Set_Player replaces it.
     */
    public void Release_Privious_Player() {
        if (privious_player != null) {
            privious_player.removeListener(this);
            privious_player.release();
        }

    }

    /**
     * Replaces the item at pos with a freshly parsed one and refreshes the list. If the result
     * array holds several entries, each replaces the same index in turn, so the last one stays.
     */
    public void Singal_Video_Parse_data(final int pos, String responce) {
        try {
            JSONObject object = new JSONObject(responce);
            if (object.optString("errNum").equals("99")) {
                final JSONArray jsonArray = object.getJSONArray("result");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    final VideoItem video_item = new VideoItem();
                    JSONObject userObject = jsonObject.getJSONArray("user_info").optJSONObject(0);


                    // Here the author id comes from "username", while Parse_data takes it from
                    // "fromid".
                    video_item.fb_id = jsonObject.optString("username");
                    video_item.first_name = userObject.optString("first_name", context.getResources().getString(R.string.app_name));
                    // Unlike Parse_data, the profile picture path is kept as sent, without the
                    // "./" to base-address rewrite.
                    video_item.profile_pic = userObject.optString("profile_pic", "null");
                    video_item.verified = "";
                    JSONObject object_count = jsonObject.optJSONObject("count");
                    video_item.like_count = object_count.optInt("like_count");
                    video_item.video_comment_count = object_count.optInt("video_comment_count");
                    video_item.likeCount = object_count.getString("likeCount");
                    video_item.viewCount = object_count.getString("viewCount");
                    video_item.commentCount = object_count.getString("commentCount");

                    video_item.video_id = jsonObject.optString("id");
                    video_item.liked = jsonObject.optString("liked");

                    video_item.video_url = jsonObject.optString("video").replace("./", "https://server.example/");
                    video_item.video_description = jsonObject.optString("description");
                    video_item.thum = jsonObject.optString("thum").replace("./", "https://server.example/");


                    // pos must be a valid index into data_list, or remove throws before the
                    // replacement is inserted.
                    data_list.remove(pos);
                    data_list.add(pos, video_item);
                    adapter.notifyDataSetChanged();

                }

            }
        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    /**
     * Pauses the current video without releasing it, so onResume can continue from the same
     * position.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (privious_player != null) {
            privious_player.setPlayWhenReady(false);
        }
    }

    /**
     * Releases the last player when the activity is destroyed; the players before it were released
     * by Release_Privious_Player on each page change.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (privious_player != null) {
            privious_player.release();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        if (privious_player != null) {
            privious_player.setPlayWhenReady(false);
        }
    }

    /**
     * Restarts playback only when the user did not pause it and no fragment, such as the comment
     * sheet, is on the back stack.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (privious_player != null) {
            if (is_visible_to_user && !is_user_stop_video) {
                if (!is_fragment_exits()) {
                    privious_player.setPlayWhenReady(true);
                }
            }
        }
    }


    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    /**
     * Callback that sets the comment count of the current page's video. The sent string must be a
     * decimal integer, or parseInt throws NumberFormatException, and currentPage must be a valid
     * index.
     */
    @Override
    public void onDataSent(String send) {
        // The local name says like, but the value is stored as the comment count.
        int like_count = Integer.parseInt(send);
        VideoItem model = data_list.get(currentPage);
        model.video_comment_count = like_count;
        data_list.remove(currentPage);
        data_list.add(currentPage, model);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDataFollow(String send) {

    }

    /**
     * After the normal back handling, removes the video the user blocked from the menu, if the
     * session flag is set. Only the first item whose id equals the stored id is removed, and then
     * the flag is cleared so the removal happens once.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (com.chat.pickzon.core.SessionManager.getInstance(DiscoverViewActivity.this).getiscommentbackpress()) {

            for (int i = 0; i < data_list.size(); i++) {

                if (com.chat.pickzon.core.SessionManager.getInstance(DiscoverViewActivity.this).getVideoid().equals(data_list.get(i).video_id)) {
                    data_list.remove(i);
                    break;
                }
            }
            // Re-attaching the same adapter makes the RecyclerView lay out the shortened list
            // again.
            recyclerView.setAdapter(adapter);
             adapter.notifyDataSetChanged();
             com.chat.pickzon.core.SessionManager.getInstance(DiscoverViewActivity.this).setiscommentbackpress(false);
        }
    }



    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }



    /**
     * True while any fragment transaction is on the back stack, which in this activity means the
     * comment sheet is open.
     */
    public boolean is_fragment_exits() {
        return (getSupportFragmentManager().getBackStackEntryCount() != 0);
    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    /**
     * List adapter for the report reasons: one row per CommentInfo showing its first_name. Row
     * clicks are handled by position in openMenuDialog, not through getItem or getItemId.
     */
    public final class ReportAdapter extends BaseAdapter {

        private Context mContext;
        ArrayList<CommentInfo> mThumbIds;

        public ReportAdapter(Context c, ArrayList<CommentInfo> imagelist) {
            mContext = c;
            mThumbIds = imagelist;
        }

        public int getCount() {
            // Includes the trailing "Cancel" row that Reports_Parse_data adds on success.
            return mThumbIds.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View grid;

            if (convertView == null) {

                LayoutInflater inflater = (LayoutInflater) DiscoverViewActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                // Inflating with a null parent means the root layout parameters from report_layout
                // are not applied to the row.
                grid = inflater.inflate(R.layout.report_layout, null);


            } else {
                // Recycled rows are reused, and only the text is reset for the new position.
                grid = (View) convertView;
            }

            TextView reportname = (TextView) grid.findViewById(R.id.reportname);
            reportname.setText(mThumbIds.get(position).first_name);
            return grid;
        }

    }


}
