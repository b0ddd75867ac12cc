package com.chat.pickzon.app.SoundList;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.app.activity.Video_Recoder_A;
import com.chat.pickzon.app.new_ui.ringtonemaker.Activities.RingdroidEditActivity;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.SessionManager;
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

import app.network.task.HttpPostTask;
import app.network.task.MultipartSongUploadTask;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.Progress;
import com.downloader.OnStartOrResumeListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;

import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequestBuilder;
import com.downloader.request.DownloadRequest;

import unnamed.AppSetup;
import unnamed.UiHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SoundListActvity extends BaseActivity implements Player.EventListener, SoundListAdapter.SongItemClickListener {
    /**
     * Static, so every instance shares it; getAlbumStorageDirForQMp3 sets it to the
     * yyyyMMdd_HHmmss name of the newest download folder, and it is sent as the "timestamp" extra
     * so the next screen can refer to that folder.
     */
    public static String uritimestamp = "";
    /**
     * File name of the downloaded clip inside ApiUrls.app_folder; Down_load_mp3 sets it to
     * "SelectedAudio.mp3" when fromType is "0" or "1", and useTrilDialog joins it to the folder to
     * build FILE_PATH.
     */
    public String NewSelectedAudio_AAC = "";
    SimpleExoPlayer player;
    Thread thread;
    View previous_view;
    /**
     * acc_path of the item being previewed, or "none"; playaudio compares a clicked item against
     * it to decide between starting and stopping, and STATE_ENDED and onStop reset it so the same
     * item can start again.
     */
    String previous_url = "none";
    private static final int REQUEST_ID_PERMISSIONS = 1;
    private RecyclerView recyclerView;
    private ImageButton back;
    private EditText searchSongEd;
    private SoundListAdapter itemSoundAdapter;
    DownloadRequest prDownloader;
    private String TAG = getClass().getName();
    /**
     * True only between onStart and onStop of an instance; static, so it reflects whichever
     * instance moved through those callbacks last.
     */
    static boolean active = false;
    private ArrayList<SoundItem> save_songList;

    /**
     * Request code for the trim screen; onActivityResult reacts only when this code comes back
     * with RESULT_OK.
     */
    private int REQ_CODE_PICK_SOUNDFILE = 199;
    ArrayList<SoundItem> songsList;
    ArrayList<SoundCategory> datalist;
    private TextView tvNoDataFound;
    /**
     * Id of the item being previewed, or "none"; show_Stop_state resets it, so after any stop it
     * reads "none".
     */
    public static String running_sound_id;
    private Context context;
    private Dialog dialog = null;
    private SessionManager sessionManager;
    private static final int ADD_AUDIO = 1001;
    /**
     * "1" or "0"; onCreate falls back to "0" when the extra is missing, and other values leave the
     * post-download step with nothing to do.
     */
    private String fromType = "";
    /**
     * "yes" or "no", passed to every SoundListAdapter this activity builds.
     */
    private String isSavedSong = "";

    /**
     * Posts {"soundId": bpId} to the delete endpoint and removes the row only when errNum is "99".
     * position is captured at click time and used when the response arrives, so it must still
     * point at the same row. Parse errors are swallowed and leave the list unchanged.
     */
    private void deletSaveAudioApiCall(String bpId, int position) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("soundId", bpId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.Call_Api_POST(this, ApiUrls.deleteAudioApi, jsonObject, new ResponseCallback() {
            @Override
            public void Responce(String resp) {

                try {
                    JSONObject responce = new JSONObject(resp);

                    if (responce.optString("errNum").equalsIgnoreCase("99")) {

                        Toast.makeText(SoundListActvity.this, responce.getString("message"), Toast.LENGTH_LONG).show();

                        // The row leaves the backing list first so the adapter's notify calls see
                        // the new size.
                        songsList.remove(position);
                        itemSoundAdapter.notifyItemRemoved(position);
                        // Rows after the removed one are rebound so their positions shift down;
                        // for example, deleting row 2 of 5 rebinds rows 2 to 4 against the 4
                        // remaining items.
                        itemSoundAdapter.notifyItemRangeChanged(position, songsList.size());
                        if (itemSoundAdapter == null) {
                            recyclerView.setVisibility(View.GONE);
                            tvNoDataFound.setVisibility(View.VISIBLE);
                        }

                        // Once the last row is gone, the empty-state text replaces the list.
                        if (songsList.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            tvNoDataFound.setVisibility(View.VISIBLE);

                        }
                    }


                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Fetches the saved sounds from the audio endpoint with no body and replaces songsList's
     * contents with the entries of "result", copying _id, audio_path, description, soundname and
     * thum into each SoundItem.
     */
    private void savedSongsApi() {

        JSONObject jsonObject = new JSONObject();

        ApiClient.Call_Api_POST(this, ApiUrls.getAudioApi, null, new ResponseCallback() {
            @SuppressLint("LongLogTag")
            @Override
            public void Responce(String responce) {
                // The loader is cancelled before parsing, so it closes whether or not the response
                // is usable.
                LoaderUtils.cancel_loader();

                try {

                    JSONObject jsonObject = new JSONObject(responce);
                    String errnum = "";
                    errnum = jsonObject.optString("errNum");
                    // A response without a "result" array makes this line throw; the catch below
                    // logs it and the list stays as it was.
                    if (jsonObject.optJSONArray("result").length() > 0) {
                        // The list object is cleared and refilled in place, then
                        // notifyDataSetChanged asks the adapter to redraw all rows.
                        songsList.clear();
                        JSONArray arr = jsonObject.optJSONArray("result");

                        for (int i = 0; i < arr.length(); i++) {

                            JSONObject objects = arr.optJSONObject(i);
                            SoundItem soundCategory = new SoundItem();
                            soundCategory.id = objects.optString("_id");
                            soundCategory.acc_path = objects.optString("audio_path");
                            soundCategory.description = objects.optString("description");
                            soundCategory.sound_name = objects.optString("soundname");
                            soundCategory.thum = objects.optString("thum");

                            songsList.add(soundCategory);
                        }
                        itemSoundAdapter.notifyDataSetChanged();
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        tvNoDataFound.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Each call downloads the item's URL into a new timestamped folder under the app's music
     * directory, shows a progress dialog until the download finishes or fails, and then runs the
     * step that fromType selects.
     */
    public void Down_load_mp3(String soundid, final String soundName, String file) {

        // Picking the folder also updates uritimestamp, so every later extra built from it refers
        // to this download.
        ApiUrls.app_folder = getAlbumStorageDirForQMp3();

        final ProgressDialog progressDialog = new ProgressDialog(SoundListActvity.this, R.style.MyTimePickerDialogTheme);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();


        if (!NewSelectedAudio_AAC.isEmpty()) {

            NewSelectedAudio_AAC = "SelectedAudio.mp3";

        }

        if (fromType.equals("1")) {
            NewSelectedAudio_AAC = "SelectedAudio.mp3";
        } else if (fromType.equals("0")) {
            NewSelectedAudio_AAC = "SelectedAudio.mp3";

        }
        final String sound_id = soundid;
        // The target becomes <music dir>/SoundApp/Clips/<timestamp>/SelectedAudio.mp3 when
        // fromType is "0" or "1".
        DownloadRequestBuilder request = PRDownloader.download(file, ApiUrls.app_folder, NewSelectedAudio_AAC);


        prDownloader = request.build();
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
            }
        });
        prDownloader.start(new OnDownloadListener() {

            @Override
            public void onDownloadComplete() {

                progressDialog.dismiss();

                Log.d(TAG, "fromType " + fromType);

                // With fromType "1", the sound's name, id and folder timestamp go back to the
                // caller and the activity finishes; with "0", the trim-or-record dialog opens
                // instead.
                if (fromType.equals("1")) {
                    Intent returnIntent = new Intent();

                    returnIntent.putExtra("isSelected", "yes");
                    returnIntent.putExtra("sound_name", soundName);
                    returnIntent.putExtra("sound_id", sound_id);
                    returnIntent.putExtra("timestamp", uritimestamp);
                    Log.e("sound_id", "soundValue" + sound_id);

                    setResult(RESULT_OK, returnIntent);
                    finish();
                    overridePendingTransition(R.anim.in_from_top, R.anim.out_from_bottom);
                } else if (fromType.equals("0")) {
                    useTrilDialog(soundName, sound_id);

                }
            }

            @Override
            public void onError(Error error) {
                // On failure the dialog closes with no message, and the user stays on the list.
                progressDialog.dismiss();

            }

        });


    }

    /**
     * Uploads a local audio file and then registers it as a song. The whole file is read into
     * memory, sent as a multipart upload named after the current time in milliseconds plus ".mp3",
     * and, when the server answers errNum "99", its "message" is posted as the song URL with the
     * user's phone number and sound_name. The entry call's result _id and soundname then open the
     * recorder.
     */
    public void Start_Service(String f_data, String sound_name) {

        String extension = "mp3";
        String s = Calendar.getInstance().getTimeInMillis() + "." + extension;
        final String videoName = s;

        File file = new File(f_data);

        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A missing file ends the method before any upload starts.
            return;
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int bytesRead;
        try {
            // Copies the file in 1024-byte chunks until read returns -1; an IOException ends the
            // loop and only the bytes read so far are uploaded.
            while (-1 != (bytesRead = fileInputStream.read(buffer))) {
                output.write(buffer, 0, bytesRead);
                System.out.println("read " + bytesRead + " bytes,");
            }
        } catch (IOException e) {
        } finally {
            try {
                fileInputStream.close();
            } catch (IOException e) {
            }
        }


        final byte[] videoBytes = output.toByteArray();


        MultipartSongUploadTask mTasksong = new MultipartSongUploadTask(SoundListActvity.this, 0, "Please Wait...", new app.network.task.ResponseCallback() {
            @Override
            public void processResponse(Object response) {

                try {
                    JSONObject jsonObject1 = new JSONObject(response.toString());
                    String errNum = jsonObject1.getString("errNum");
                    if (sessionManager.getCurrentUserID().equals(errNum)) {

                    }

                    if (errNum.equals("99")) {

                        // On success the first call's "message" field holds the uploaded file's
                        // URL, which the entry call below sends as "url".
                        String url = jsonObject1.getString("message");
                        HttpPostTask chatlist_tas = new HttpPostTask(SoundListActvity.this, 0, getString(R.string.please_wait_msg), new app.network.task.ResponseCallback() {
                            @Override
                            public void processResponse(Object response) {
                                if (response != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.toString());
                                        JSONObject result = jsonObject.getJSONObject("result");

                                        String id = result.optString("_id");
                                        String name = result.optString("soundname");

                                        Intent intent = new Intent(SoundListActvity.this, Video_Recoder_A.class);
                                        intent.putExtra("isSelected", "yes");
                                        intent.putExtra("sound_name", name);
                                        intent.putExtra("sound_id", id);
                                        // The recorder receives the local cropped path, and the
                                        // same path is stored in the session as the offline
                                        // cropped mp3.
                                        intent.putExtra("finalTargetpath", f_data);
                                        SessionManager.getInstance(SoundListActvity.this).setOfflineCropedMp3(f_data);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.in_from_top, R.anim.out_from_bottom);
                                    } catch (Exception e) {
                                    }
                                }

                            }
                        });

                        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

                        // Uses the context field that onCreate sets, so this runs only after
                        // onCreate.
                        nameValuePairs.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(context).getPhoneNumberOfCurrentUser()));
                        nameValuePairs.add(new BasicNameValuePair("url", url));
                        nameValuePairs.add(new BasicNameValuePair("soundname", sound_name));


                        String url_send = "https://apps.example/";
                        String url_ext = "api/UploadSongEntry";
                        chatlist_tas.setConfig(url_send, url_ext, nameValuePairs);
                        chatlist_tas.execute();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        });

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

        String url_send = "https://apps.example/";
        String url_ext = "api/UploadSong";


        // The user's phone number and the in-memory bytes go with the generated file name; the
        // multipart call runs first and the entry call is only built inside its callback.
        mTasksong.setConfig(url_send, url_ext, SessionManager.getInstance(this).getPhoneNumberOfCurrentUser(), "0", "", videoName, videoBytes);
        mTasksong.execute();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_list);
        getSupportActionBar().hide();
        context = this;

        // A fresh screen starts with nothing marked as playing.
        running_sound_id = "none";
        Intent intent = getIntent();
        // The fromType extra is optional and defaults to "0", which leads to the trim-or-record
        // dialog after a download.
        if (intent.getStringExtra("fromType") != null) {
            fromType = intent.getStringExtra("fromType");
        } else {
            fromType = "0";
        }

        recyclerView = findViewById(R.id.recyclerview);
        back = findViewById(R.id.back);
        searchSongEd = findViewById(R.id.searchNew);
        tvNoDataFound = findViewById(R.id.tvNoDataFound);
        sessionManager = SessionManager.getInstance(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        AppSetup.initialize();


        Bundle args = getIntent().getExtras();
        songsList = new ArrayList<>();

        // The list passed in the "data" extra replaces the empty list created above; the intent
        // must carry extras, and must also carry "isSavedSong", because equalsIgnoreCase is called
        // on it directly.
        songsList = (ArrayList<SoundItem>) args.getSerializable("data");
        if (intent.getStringExtra("isSavedSong").equalsIgnoreCase("yes")) {
            isSavedSong = "yes";
            // For saved songs the server list is requested; its entries go into the same songsList
            // the adapter receives below.
            savedSongsApi();
        } else if (intent.getStringExtra("isSavedSong").equalsIgnoreCase("no")) {
            isSavedSong = "no";
        } else {
            isSavedSong = "no";
        }

        searchSongEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty query is handed to the adapter's filter; an empty query puts a new
                // adapter over songsList in place of the filtered one.
                if (s.toString().length() > 0) {
                    if (itemSoundAdapter != null)
                        itemSoundAdapter.getFilter().filter(s.toString());

                } else {
                    if (itemSoundAdapter != null) {
                        itemSoundAdapter = new SoundListAdapter(SoundListActvity.this, songsList, isSavedSong);
                        recyclerView.setAdapter(itemSoundAdapter);
                        // Each new adapter needs this activity registered again, or row clicks
                        // would stop reaching the listener methods.
                        itemSoundAdapter.OnItemClickCallBack(SoundListActvity.this);
                    }

                }
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback is released before leaving so audio does not keep playing after the
                // screen closes.
                StopPlaying();
                onBackPressed();
            }
        });

        itemSoundAdapter = new SoundListAdapter(this, songsList, isSavedSong);
        recyclerView.setAdapter(itemSoundAdapter);
        itemSoundAdapter.OnItemClickCallBack(this);


    }


    /**
     * Pauses, detaches and releases the current player if one exists, then resets running_sound_id
     * to "none" even when no player was created.
     */
    public void StopPlaying() {
        if (player != null) {

            player.setPlayWhenReady(false);
            player.removeListener(this);
            player.release();

        }

        show_Stop_state();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        StopPlaying();
    }

    /**
     * Maps player states to the row UI: buffering shows the spinner in the last clicked row, and
     * ready calls Show_Run_State. On ended, previous_url is cleared so a second click on the same
     * row starts playback again instead of being treated as a stop.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {


        if (playbackState == Player.STATE_BUFFERING) {
            // Relies on previous_view, which playaudio sets before it creates the player that
            // reports this state.
            Show_loading_state();
        } else if (playbackState == Player.STATE_READY) {
            Show_Run_State();
        } else if (playbackState == Player.STATE_ENDED) {
            previous_url = "none";
            show_Stop_state();

        }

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
        // running_sound_id is set to "null" here, but show_Stop_state at the end sets it to
        // "none", so "none" is what stays.
        running_sound_id = "null";
        previous_url = "none";
        if (player != null) {

            player.setPlayWhenReady(false);
            player.removeListener(this);
            player.release();

        }

        show_Stop_state();

    }

    /**
     * Toggles preview for a row. When item.acc_path matches previous_url, the state is cleared and
     * no player is made; the caller has already released the old one, so the click acts as a stop.
     * Otherwise a new player streams acc_path, and this activity listens to it so state changes
     * reach the row UI.
     */
    public void playaudio(View cv, SoundItem item) {
        previous_view = cv;
        if (previous_url.equals(item.acc_path)) {

            previous_url = "none";

            running_sound_id = "none";
        } else {

            previous_url = item.acc_path;
            running_sound_id = item.id;
            DefaultTrackSelector trackSelector = new DefaultTrackSelector();
            player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
            // The user agent is built by ExoPlayer's Util from the app's info and a fixed app-name
            // string.
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "TikTok"));

            ExtractorMediaSource audioSource = new ExtractorMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(Uri.parse(item.acc_path));

            player.prepare(audioSource);

            player.addListener(this);
            player.setPlayWhenReady(true);
        }
    }


    /**
     * Finds the spinner inside the last clicked row view, so it must not run before playaudio has
     * stored that view.
     */
    public void Show_loading_state() {
        previous_view.findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);
    }

    public void Show_Run_State() {
    }

    public void show_Stop_state() {
        running_sound_id = "none";
    }

    /**
     * Looks up a drawable by its resource name in this package; getIdentifier returns 0 when no
     * drawable has that name.
     */
    public int getImage(String imageName) {

        int drawableResourceId = this.getResources().getIdentifier(imageName, "drawable", getPackageName());

        return drawableResourceId;
    }

    /**
     * Both branches stop and then play, so the click goes through whenever thread is null or not
     * alive and is ignored while it runs. Because StopPlaying runs first, clicking the row that is
     * already playing leaves it silent: playaudio sees the same URL and only resets the state.
     */
    @Override
    public void useSongItemCLick(View view, int pos) {
        if (thread != null && !thread.isAlive()) {
            StopPlaying();
            playaudio(view, songsList.get(pos));
        } else if (thread == null) {
            StopPlaying();
            playaudio(view, songsList.get(pos));
        }
    }

    /**
     * Only pos is read here; the post-download step follows the activity's own fromType field, not
     * the fromType argument.
     */
    @Override
    public void doneSongItemClick(int pos, View view, String filename, String fromType, String isSelected) {

        StopPlaying();
        Down_load_mp3(songsList.get(pos).id, songsList.get(pos).sound_name, songsList.get(pos).acc_path);

    }

    @Override
    public void deletSongItemClick(int pos, String audioId) {
        // The id comes from songsList at pos, not from the audioId argument, so pos must match the
        // row the user clicked.
        deletSaveAudioApiCall(songsList.get(pos).id, pos);
        if (thread != null && !thread.isAlive()) {
            StopPlaying();
        } else if (thread == null) {
            StopPlaying();
        }
    }

    /**
     * Builds <app music dir>/SoundApp/Clips/<yyyyMMdd_HHmmss>/ with a trailing slash, creating the
     * Clips directory if needed, and records the timestamp in uritimestamp. Two calls within the
     * same second return the same folder.
     */
    public String getAlbumStorageDirForQMp3() {
        File wallpaperDirectory = new File(getExternalFilesDir(Environment.DIRECTORY_MUSIC).getPath(), "SoundApp/Clips");
        // Create the storage directory if it does not exist
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs();
        }

        String timeStamp = UiHelpers.formatCurrentDate(new SimpleDateFormat("yyyyMMdd_HHmmss"));
        String sound_id = wallpaperDirectory.getAbsolutePath() + "/" + timeStamp + "/";

        uritimestamp = timeStamp;

        Log.e("TAG", "sound_id_soundlistmain==" + uritimestamp);
        Log.e("TAG", "sound_id+++" + sound_id);

        return sound_id;
    }

    /**
     * Returns the path of file_name inside Downloads/SoundApp/Clips in public external storage,
     * creating that directory if it is missing.
     */
    public String getAlbumStorageDirForQMp3Audio(String file_name) {
        File wallpaperDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "/SoundApp/Clips");
        // Create the storage directory if it does not exist
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = sdf.format(new Date());
        String sound_id = wallpaperDirectory.getAbsolutePath() + "/" + file_name;
        return sound_id;
    }

    /**
     * This listener method and the others below it are empty; only onPlayerStateChanged drives the
     * UI.
     */
    @Override
    public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the trim screen started by useTrilDialog is handled; any
        // other request code or result is ignored.
        if (requestCode == REQ_CODE_PICK_SOUNDFILE && resultCode == RESULT_OK) {

            Log.d(TAG, " song data is " + data);

            if (data != null) {

                // "cropedfiles" holds the local path of the trimmed file, and "title" is used as
                // the sound name for the upload.
                final String requiredValue = data.getStringExtra("cropedfiles");
                final String title = data.getStringExtra("title");

                try {

                    Handler handler = new Handler(Looper.getMainLooper());
                    // The upload is posted to the main looper 100 ms later, and the session is
                    // flagged to reload. The surrounding try only covers scheduling, so a failure
                    // inside Start_Service happens later and is not caught here.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            Start_Service(requiredValue, title);

                            SessionManager.getInstance(SoundListActvity.this).setReload_view(true);

                        }
                    }, 100);
                } catch (Exception e) {

                    Toast.makeText(this, "File not supported A", Toast.LENGTH_SHORT).show();
                }


            } else {
                // A RESULT_OK without a data intent only shows a toast.
                Toast.makeText(this, "error ", Toast.LENGTH_LONG).show();
            }

        }
    }


    /**
     * Asks, in a dialog that cannot be dismissed by tapping outside or pressing back, whether to
     * trim the downloaded clip or record with it. Trimming opens RingdroidEditActivity for a
     * result that returns through onActivityResult; recording opens Video_Recoder_A directly with
     * the clip's name, id and folder timestamp.
     */
    public void useTrilDialog(String soundName, String sound_id) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        alertDialogBuilder.setTitle("Do you want to trim Audio?");
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("Use as Trim", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();


                        startActivityForResult(new Intent(SoundListActvity.this, RingdroidEditActivity.class)
                                        .putExtra("sound_name", soundName)
                                        .putExtra("FILE_PATH", ApiUrls.app_folder + NewSelectedAudio_AAC),
                                REQ_CODE_PICK_SOUNDFILE);
                    }
                })

                .setNegativeButton("Start Video", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        Intent intent = new Intent(SoundListActvity.this, Video_Recoder_A.class);
                        intent.putExtra("isSelected", "yes");
                        intent.putExtra("sound_name", soundName);
                        intent.putExtra("sound_id", sound_id);
                        intent.putExtra("timestamp", uritimestamp);


                        startActivity(intent);
                        overridePendingTransition(R.anim.in_from_top, R.anim.out_from_bottom);
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // AlertDialog buttons only exist after show(), so these calls must stay after
        // alertDialog.show().
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);


    }
}
