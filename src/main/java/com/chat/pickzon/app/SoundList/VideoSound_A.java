/*
 * Shows one sound's page. It displays the sound's name and description from the launching intent,
 * a three-column grid of videos that use the sound, play and pause controls for a preview, save
 * and remove icons, and a button that opens the recorder with this sound. onCreate wires the
 * views, starts downloading the sound file with PRDownloader, and then requests the videos, and
 * Parse_data fills data_list, which the grid adapter shares. The preview can play only after the
 * download completes and sets audio_file. Save and remove post the sound id and swap the icons
 * when errNum is "99".
 */
package com.chat.pickzon.app.SoundList;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.app.Simpleclasses.VideoItem;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.activity.Video_Recoder_A;
import com.chat.pickzon.app.adapter.MyVideoAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.WatchVideoActivity;
import com.chat.pickzon.core.SessionManager;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.Progress;
import com.downloader.OnStartOrResumeListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;

import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequestBuilder;
import com.downloader.request.DownloadRequest;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoSound_A extends AppCompatActivity implements View.OnClickListener {
    private MyVideoAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * The grid adapter holds this same list, and the whole list goes to the watch screen.
     * Parse_data appends to it, so onCreate creates it before the request is sent.
     */
    private ArrayList<VideoItem> data_list;
    /**
     * A new player is built on every play tap and released in onDestroy; it is null until the
     * first play.
     */
    SimpleExoPlayer player;
    private VideoItem item;
    private TextView sound_name;
    private TextView description_txt;
    /**
     * Null until the download completes, so play taps before then do nothing.
     */
    private File audio_file;
    DownloadRequest prDownloader;

    private ImageView imgSaveAudio,imgRemoveAudio;
    /**
     * Read again from the intent extra before each save or remove call.
     */
    private String sound_id = "";
    /**
     * onCreate reads this to choose which icon is visible, while it still holds "0". Parse_data
     * later rewrites it and sets the icons directly at the same time.
     */
    private String isSavedSong = "0";


    /**
     * The sound id and phone number go in the query string, and the phone number also goes in a
     * JSON body. The reply goes to Parse_data, which dismisses the loader on every path that
     * parses.
     */
    private void Call_Api_For_get_Allvideos() {
        LoaderUtils.Show_loader(this, false, false);

        JSONObject parameters = new JSONObject();
        try {
            parameters.put("msisdn", SessionManager.getInstance(this).getPhoneNumberOfCurrentUser());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.Call_Api(this, ApiUrls.showAllSoundVideos+
                "?soundid=" + getIntent().getStringExtra("sound_id")+
                "&msisdn=" + SessionManager.getInstance(this).getPhoneNumberOfCurrentUser(), parameters, new ResponseCallback() {
            @Override
            public void Responce(String resp) {

                Parse_data(resp);

            }
        });
    }

    private void OpenWatchVideo(int currentPosition) {

        Intent intent = new Intent(this, WatchVideoActivity.class);
        // The whole list and the tapped index are passed so the watch screen can page through the
        // same videos. The list goes as a Serializable extra, so its items must be serializable.
        intent.putExtra("arraylist", data_list);
        intent.putExtra("position", currentPosition);
        intent.putExtra("callProfilePage", "false");
        intent.putExtra("noti_type", "");
        startActivity(intent);


    }

    /**
     * Creates dst's parent folders and dst itself if they are missing, then copies src through
     * file channels with one transferFrom call. Both channels are closed in finally, and any I/O
     * failure is thrown to the caller.
     */
    public static void copyFile(File src, File dst) throws IOException {
        // Create directory in desired destination, if it doesn't exist
        if (!dst.getParentFile().exists())
            dst.getParentFile().mkdirs();
        // Create actual file in destination, if it doesn't exist
        if (!dst.exists())
            dst.createNewFile();
        // Read from source file
        FileChannel inChannel = null;
        inChannel = new FileInputStream(src).getChannel();
        FileChannel outChannel = null;
        // Copy data between file channels
        try {
            outChannel = new FileOutputStream(dst).getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } finally {
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }
    }

    /**
     * Only errNum "99" shows the server message and brings back the save icon. Any other reply, or
     * one that fails to parse, changes nothing and shows no message.
     */
    private void deletSaveAudioApiCall() {
        sound_id = getIntent().getStringExtra("sound_id");

        JSONObject parameters = new JSONObject();
        try {
            parameters.put("soundId", sound_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

         ApiClient.Call_Api_POST(this, ApiUrls.deleteAudioApi, parameters, new ResponseCallback() {
            @Override
            public void Responce(String resp) {

                try {
                    JSONObject object = new JSONObject(resp);

                    if (object.optString("errNum").equalsIgnoreCase("99")) {
                        // is deleted
                        Toast.makeText(VideoSound_A.this, object.getString("message"), Toast.LENGTH_LONG).show();
                        imgSaveAudio.setVisibility(View.VISIBLE);
                        imgRemoveAudio.setVisibility(View.GONE);

                    }


                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Registers this activity as the click handler for create, play and pause. The back button and
     * the save and remove icons get their own listeners in onCreate.
     */
    private void initView() {
        sound_name = findViewById(R.id.sound_name);
        description_txt = (TextView) findViewById(R.id.description_txt);
        imgSaveAudio = (ImageView) findViewById(R.id.imgSaveAudio);
        imgRemoveAudio = (ImageView) findViewById(R.id.imgRemoveAudio);

        description_txt.setText(getIntent().getStringExtra("description"));
        findViewById(R.id.create_btn).setOnClickListener(this);
        findViewById(R.id.play_btn).setOnClickListener(this);
        findViewById(R.id.pause_btn).setOnClickListener(this);
        imgSaveAudio = (ImageView) findViewById(R.id.imgSaveAudio);
        recyclerView = (RecyclerView) findViewById(R.id.recylerview);

    }

    /**
     * Builds the same request as removal. On errNum "99" the remove icon replaces the save icon.
     * The server message is shown for any reply that parses and has a message.
     */
    private void saveAudioApiCall() {
        sound_id = getIntent().getStringExtra("sound_id");
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("soundId", sound_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.Call_Api_POST(this, ApiUrls.saveAudioAPi, parameters, new ResponseCallback() {
            @Override
            public void Responce(String resp) {

                try {
                    JSONObject object = new JSONObject(resp);

                    if (object.optString("errNum").equalsIgnoreCase("99")) {
                        imgSaveAudio.setVisibility(View.GONE);
                        imgRemoveAudio.setVisibility(View.VISIBLE);
                        Toast.makeText(VideoSound_A.this, object.getString("message"), Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(VideoSound_A.this, object.getString("message"), Toast.LENGTH_LONG).show();
                    }


                }catch (Exception e){

                }
            }
        });
    }


    public void Open_video_recording() {

        Intent intent = new Intent(this, Video_Recoder_A.class);
        // Takes the displayed title, which may be the "original sound - " fallback set in
        // onCreate.
        intent.putExtra("sound_name", sound_name.getText().toString());
        intent.putExtra("sound_id", getIntent().getStringExtra("sound_id"));
        Log.e("sound_id","soundValue"+getIntent().getStringExtra("sound_id"));
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);

    }

    /**
     * Builds one VideoItem for each entry in result. user_info and count are read with get, as are
     * likeCount, viewCount, commentCount and view inside count, so a missing one throws
     * JSONException and ends the loop. The catch only dismisses the loader, so the items already
     * appended stay in data_list without a refresh.
     */
    public void Parse_data(String responce) {
        try {
            JSONObject jsonObject = new JSONObject(responce);

            if (jsonObject.optString("errNum").equals("99")) {
                LoaderUtils.cancel_loader();
                JSONArray msgArray = jsonObject.optJSONArray("result");
                com.google.android.exoplayer2.util.Log.d("sound","sound_id_value response ....." + msgArray.toString());
                for (int i = 0; i < msgArray.length(); i++) {

                    JSONObject object = msgArray.optJSONObject(i);

                    VideoItem pojo = new VideoItem();


                    pojo.fb_id = object.optString("fromid");

                    JSONArray user_info = object.getJSONArray("user_info");
                    JSONObject jsonObject1 = user_info.getJSONObject(0);

                    String name = jsonObject1.optString("Tiktokname");
                    pojo.tiktokname = name;
                    pojo.first_name = jsonObject1.optString("first_name", getResources().getString(R.string.app_name));
                    // A relative picture path that starts with "./" is rewritten to an absolute
                    // address on the app's server.
                    pojo.profile_pic = jsonObject1.optString("profile_pic", "null").replace("./", "https://apps.clipora.example/");
                    pojo.verified = "";


                    // sound
                    JSONArray sound_array = object.optJSONArray("sound");
                    // Only the first sound entry is read. Each video with sound data resets
                    // isSavedSong and both icons, so the last such video decides which icon is
                    // shown.
                    if (sound_array != null && sound_array.length() > 0) {
                        JSONObject jsonObject2 = sound_array.optJSONObject(0);
                        pojo.sound_url_mp3 = jsonObject2.optString("audio_path");
                        pojo.sound_id = jsonObject2.optString("_id");
                        pojo.sound_name = jsonObject2.optString("soundname");
                        pojo.isSaved = jsonObject2.optString("isSaved");
                        if (pojo.isSaved.equalsIgnoreCase("0")) {
                            isSavedSong = "1";
                            imgSaveAudio.setVisibility(View.VISIBLE);
                            imgRemoveAudio.setVisibility(View.GONE);
                        } else {
                            isSavedSong = "0";
                            imgSaveAudio.setVisibility(View.GONE);
                            imgRemoveAudio.setVisibility(View.VISIBLE);
                        }

                    }

                    JSONObject count_object = object.getJSONObject("count");
                    pojo.like_count = count_object.optInt("like_count");
                    pojo.video_comment_count = count_object.optInt("video_comment_count");
                    pojo.likeCount = count_object.getString("likeCount");
                    pojo.viewCount = count_object.getString("viewCount");
                    pojo.commentCount = count_object.getString("commentCount");

                    pojo.views = count_object.optString("view");
                    pojo.view = count_object.getInt("view");

                    pojo.video_id = object.optString("id");
                    pojo.liked = object.optString("liked");

                    // These four keys are copied only when present; otherwise the item keeps its
                    // default values.
                    if (object.has("commenttype")) {
                        pojo.commentType = object.getInt("commenttype");
                    }

                    if (object.has("downloadtype")) {
                        pojo.downloadType = object.getInt("downloadtype");
                    }

                    if (object.has("sharetype")) {
                        pojo.shareType = object.getInt("sharetype");
                    }
                    if (object.has("section")) {
                        pojo.section = object.getString("section");
                    }

                    pojo.video_url = object.optString("video");
                    pojo.video_description = object.optString("description");

                    pojo.thum = object.optString("thum");


                    data_list.add(pojo);


                }

                // A single refresh after the loop is enough because data_list is the adapter's own
                // list.
                adapter.notifyDataSetChanged();


            } else {
                LoaderUtils.cancel_loader();
                Toast.makeText(this, "" + jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            LoaderUtils.cancel_loader();
            e.printStackTrace();
        }


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_sound);

        this.getSupportActionBar().hide();

        initView();

        // A null, empty or literal "null" sound name falls back to "original sound - " plus the
        // name extra.
        if (getIntent().getStringExtra("sound_name") == null || getIntent().getStringExtra("sound_name").equals("") || getIntent().getStringExtra("sound_name").equals("null")) {

            sound_name.setText("original sound - " + getIntent().getStringExtra("name"));
        } else {
            sound_name.setText(getIntent().getStringExtra("sound_name"));
        }


        int mNoOfColumns = 3;

// The number of Columns
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, mNoOfColumns);
        recyclerView.setLayoutManager(mLayoutManager);
        // Fixed size tells the grid that its own size does not change with the item count.
        recyclerView.setHasFixedSize(true);


        data_list = new ArrayList<>();
        adapter = new MyVideoAdapter(this, data_list, "false", new MyVideoAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, VideoItem item, View view) {

                OpenWatchVideo(position);


            }
        });
        recyclerView.setAdapter(adapter);


        // The download starts before the video request, and the two run independently. Both
        // completions call LoaderUtils.cancel_loader.
        Save_Audio();


        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imgSaveAudio.setOnClickListener(v -> saveAudioApiCall());
        imgRemoveAudio.setOnClickListener(v -> deletSaveAudioApiCall());
        // isSavedSong still holds its initial "0" here, so the save icon shows until Parse_data
        // sets the icons from the server's data.
        if (isSavedSong.equalsIgnoreCase("0")) {
            imgSaveAudio.setVisibility(View.VISIBLE);
            imgRemoveAudio.setVisibility(View.GONE);
        } else {
            imgSaveAudio.setVisibility(View.GONE);
            imgRemoveAudio.setVisibility(View.VISIBLE);
        }

        Call_Api_For_get_Allvideos();
    }


    /**
     * Pauses without releasing the player, and the buttons switch to the paused look even when
     * nothing was playing.
     */
    public void StopPlaying() {

        if (player != null)
            player.setPlayWhenReady(false);
        Show_pause_state();


    }

    public void Show_pause_state() {
        findViewById(R.id.play_btn).setVisibility(View.VISIBLE);
        findViewById(R.id.pause_btn).setVisibility(View.GONE);
    }

    public void Show_playing_state() {

        findViewById(R.id.play_btn).setVisibility(View.GONE);
        findViewById(R.id.pause_btn).setVisibility(View.VISIBLE);
    }





    @Override
    public void onPause() {
        super.onPause();

        StopPlaying();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        StopPlaying();
        if (player != null) {
            player.release();
            player = null;
        }
    }


    /**
     * Downloads the "sound_mp" extra as SelectedAudio.mp3 into a new folder and stores that folder
     * path in the shared ApiUrls.app_folder. On success audio_file points at the file, which makes
     * play work. On error only the loader is dismissed.
     */
    public void Save_Audio() {

        ApiUrls.app_folder = getAlbumStorageDirForQMp3();
        com.google.android.exoplayer2.util.Log.e("sound","value"+getIntent().getStringExtra("sound_mp"));
        DownloadRequestBuilder prDownloaderRequest = PRDownloader.download(getIntent().getStringExtra("sound_mp"), ApiUrls.app_folder, "SelectedAudio.mp3");

        prDownloader = prDownloaderRequest.build();
        prDownloader.setOnStartOrResumeListener(new OnStartOrResumeListener() {
            @Override
            public void onStartOrResume() {
            }
        });

        prDownloader.setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(Progress progress) {


            }
        });

        prDownloader.setOnPauseListener(new OnPauseListener() {
            @Override
            public void onPause() {
            }
        });

        // cancel callback, created but never attached
        new Object() {
            public void onCancel() {

            }
        };


        prDownloader.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {

                LoaderUtils.cancel_loader();




                // The folder path ends with "/", so plain concatenation forms the file path.
                audio_file = new File(ApiUrls.app_folder + "SelectedAudio.mp3");

            }

            @Override
            public void onError(Error error) {
                LoaderUtils.cancel_loader();


            }
        });


    }


    /**
     * Creates a base folder under the app's music directory, then returns a subfolder path named
     * by the string the helper formats with the yyyyMMdd_HHmmss pattern, ending in "/". This
     * method does not create that subfolder. The same name is also stored in
     * SoundList_Main_A.uritimestamp.
     */
    public String getAlbumStorageDirForQMp3() {
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_MUSIC).getPath(), "Clipora/Clips");
        if (!file.exists()) {
            file.mkdirs();
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String mNewFolderName = unnamed.UiHelpers.formatCurrentDate(simpleDateFormat);
        String folder = file.getAbsolutePath() + "/" + mNewFolderName + "/";

        SoundList_Main_A.uritimestamp = mNewFolderName;
        Log.e("TAG", "sound_id_soundlistmain==" + SoundList_Main_A.uritimestamp);
        Log.e("TAG", "sound_id+++" + folder);


        return folder;
    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {

            case R.id.play_btn:
                if (audio_file != null)
                    if (audio_file.exists())
                        playaudio();

                break;
            case R.id.pause_btn:
                StopPlaying();
                break;

            // Pauses a playing preview before the recorder opens so the two don't play over each
            // other.
            case R.id.create_btn:

                if (player != null) {
                    if (player.getPlayWhenReady())
                        player.setPlayWhenReady(false);
                }

                Open_video_recording();


                break;

        }


    }

    /**
     * Each play releases any earlier player and builds a new one for the local file, so the
     * preview starts over from the beginning instead of resuming.
     */
    public void playaudio() {

        if (player != null)
            player.release();
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector());

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "TikTok"));
        ExtractorMediaSource videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.fromFile(audio_file));


        player.prepare(videoSource);
        player.setPlayWhenReady(true);
        Show_playing_state();

    }
}
