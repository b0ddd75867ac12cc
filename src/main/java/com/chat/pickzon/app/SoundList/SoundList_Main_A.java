/*
 * Shows sound categories fetched from the server in a two-column grid and lets the user search
 * sounds, open a saved-songs list, or crop and upload a new sound. onCreate reads the "fromType"
 * extra and starts two independent requests: one for saved songs and one for all sounds;
 * Parse_data turns the second into SoundCategory objects for SoundListAdapter2. Tapping a category
 * or "saved songs" opens SoundListActvity with request code 12, and its chosen sound is passed
 * back to this activity's caller with result code 22. The create button checks permissions, opens
 * RingdroidSelectActivity with request code 199, then Start_Service uploads the cropped file and
 * returns RESULT_OK. A search swaps the grid for a linear result list, and back restores the grid
 * before leaving.
 */
package com.chat.pickzon.app.SoundList;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.app.adapter.Custom_ViewPager;
import com.chat.pickzon.app.new_ui.ringtonemaker.Activities.RingdroidSelectActivity;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.SessionManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SoundList_Main_A extends BaseActivity {

    /**
     * Categories built by Parse_data. It is replaced on every parse, so repeated responses never
     * add duplicate categories.
     */
    private ArrayList<SoundCategory> datalist;
    private SessionManager sessionManager;
    private SoundListAdapter2 adapter;
    private String TAG = this.getClass().getName();
    /**
     * Each category parsed gets its own new list here. The loop in Parse_data runs backwards, so
     * after parsing this field holds the list of the category at index 0 of "result".
     */
    private ArrayList<SoundItem> sound_list;
    /**
     * Stays null until a saved-songs response with errNum "99" arrives. A tap on tvSavedSongs
     * before then puts null under "data".
     */
    private ArrayList<SoundItem> save_songList;
    private ArrayList<SoundItem> data, datalistSearch;
    /**
     * Holds the JSON text of the "sections_sounds" array of the last category parsed, which is
     * index 0 of "result". A missing array gives the text "null".
     */
    private String arrayData = "";
    private ProgressBar progress_bar;
    protected Custom_ViewPager pager;
    public RecyclerView soundCategory, soundlistRecyclerview;
    private SoundListAdapter itemSoundAdapter;
    private FloatingActionButton create_btn;
    private Context context;
    private LinearLayout viewadd;
    private CardView cardlayout1;
    public ImageButton Goback;
    public EditText search;
    private EditText searchNew;
    static boolean active = false;
    /**
     * Request code for RingdroidSelectActivity, compared in onActivityResult.
     */
    private int REQ_CODE_PICK_SOUNDFILE = 199;
    public String NewSelectedAudio_AAC = "";
    /**
     * Static, so it is shared by every instance of this activity and overwritten by each code-12
     * result.
     */
    public static String uritimestamp = "";


    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_ID_PERMISSIONS = 1;
    private TextView tvSavedSongs;
    /**
     * "0" when the intent has no extra. "1" hides the create button, and the value is forwarded to
     * SoundListActvity.
     */
    private String fromType = "";

    /**
     * Shows the progress bar and sends the current user's number as the msisdn query parameter,
     * e.g. allSounds + "?msisdn=" + number. Parse_data handles the reply and hides the bar again.
     */
    private void Call_Api_For_get_allsound() {

        progress_bar.setVisibility(View.VISIBLE);
        ApiClient.Call_Api(this, ApiUrls.allSounds+"?msisdn="+SessionManager.getInstance(context).getPhoneNumberOfCurrentUser(), null, new ResponseCallback() {
            @Override
            public void Responce(String responce) {

                progress_bar.setVisibility(View.GONE);
                Parse_data(responce);


            }
        });
    }

    /**
     * Returns true only when both WRITE_EXTERNAL_STORAGE and RECORD_AUDIO are granted, and false
     * if either is missing.
     */
    private boolean checkStoragePermission() {

        int readStoragePermission = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPhoneStatePermission = androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);

        return readStoragePermission == PackageManager.PERMISSION_GRANTED &&
                readPhoneStatePermission == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Only clears focus and hides the keyboard. The search request has already been sent by
     * searchSongAPI before this is called.
     */
    private void performSearch() {
        searchNew.clearFocus();
        InputMethodManager in = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(searchNew.getWindowToken(), 0);
    }

    /**
     * Index 0 is the storage permission and index 1 is audio. onRequestPermissionsResult reads
     * grantResults in this same order.
     */
    private void requestStoragePermission() {
        String[] permission = new String[]{
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.RECORD_AUDIO
        };
        androidx.core.app.ActivityCompat.requestPermissions(this, permission, REQUEST_ID_PERMISSIONS);
    }

    /**
     * Views must be looked up before the two requests at the end, because their callbacks use
     * progress_bar, cardlayout1 and tvSavedSongs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sound_list__main);
        getSupportActionBar().hide();
        context = this;

        soundCategory = (RecyclerView) findViewById(R.id.soundCategory);
        search = (EditText) findViewById(R.id.search);
        tvSavedSongs = findViewById(R.id.tvSavedSongs);

        Intent getIntent = getIntent();
        // A missing extra falls back to "0". Any value other than "0" or "1" leaves create_btn at
        // its layout visibility.
        if (getIntent.getStringExtra("fromType") != null) {
            fromType = getIntent.getStringExtra("fromType");
        } else fromType = "0";

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        soundCategory.setLayoutManager(gridLayoutManager);
        soundCategory.setHasFixedSize(true);
        datalist = new ArrayList<>();
        sessionManager = SessionManager.getInstance(this);

        // Must be assigned before Call_Api_For_get_allsound, which makes it visible right away.
        progress_bar = findViewById(2131364422);

        soundlistRecyclerview = findViewById(R.id.soundlistRecyclerview);

        soundlistRecyclerview.setLayoutManager(new LinearLayoutManager(this));

        viewadd = findViewById(R.id.viewadd);

        create_btn = findViewById(R.id.create_btn);

        cardlayout1 = findViewById(R.id.cardlayout1);

        // Hidden until Parse_data receives errNum "99".
        cardlayout1.setVisibility(View.GONE);


        Goback = findViewById(R.id.Goback);
        searchNew = findViewById(R.id.searchNew);


        if (fromType.equals("1")) {
            create_btn.setVisibility(View.GONE);

        } else if (fromType.equals("0")) {
            create_btn.setVisibility(View.VISIBLE);
        }

        create_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Without both permissions this only asks for them. The user has to tap again once
                // they are granted.
                if (checkStoragePermission()) {

                    Intent intent = new Intent(SoundList_Main_A.this, RingdroidSelectActivity.class);
                    startActivityForResult(intent, REQ_CODE_PICK_SOUNDFILE);
                } else {
                    requestStoragePermission();
                }
            }
        });

        Goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
        searchNew.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Other actions return false,
                // so their default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyStr = searchNew.getText().toString();
                    searchSongAPI(keyStr);
                    performSearch();
                    return true;
                }
                return false;
            }
        });

        // The two requests are not chained, so their responses can arrive in either order.
        savedSongsApi();
        Call_Api_For_get_allsound();

    }

    /**
     * Posts with no body to getAudioApi. It also attaches the tvSavedSongs click listener at once,
     * whether or not the response has arrived yet.
     */
    private void savedSongsApi() {

        JSONObject ob = new JSONObject();

        ApiClient.Call_Api_POST(this, ApiUrls.getAudioApi, null, new ResponseCallback() {
            @SuppressLint("LongLogTag")
            @Override
            public void Responce(String responce) {
                // Cancels the shared loader even on an error response.
                LoaderUtils.cancel_loader();
                try {
                    JSONObject json_main = new JSONObject(responce);

                    // Any other errNum leaves save_songList unchanged, which is null on the first
                    // call.
                    if (json_main.optString("errNum").equalsIgnoreCase("99")) {

                        save_songList = new ArrayList<>();
                        // If "result" is missing, optJSONArray gives null and length() throws. The
                        // catch below swallows it and save_songList stays an empty list.
                        JSONArray json_source_name = json_main.optJSONArray("result");
                        for (int i = 0; i < json_source_name.length(); i++) {

                            JSONObject cat_obj = json_source_name.optJSONObject(i);
                            SoundItem item = new SoundItem();
                            // Saved songs read their id from "_id", while the all-sounds and
                            // search responses read "id".
                            item.id = cat_obj.optString("_id");
                            item.acc_path = cat_obj.optString("audio_path");
                            item.description = cat_obj.optString("description");
                            item.sound_name = cat_obj.optString("soundname");
                            item.thum = cat_obj.optString("thum");
                            save_songList.add(item);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        tvSavedSongs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    if (sound_list != null) {
                        // This gives the field a fresh list and leaves the list held by a
                        // SoundCategory in datalist intact.
                        sound_list = new ArrayList<>();
                    }

                    Intent intent = new Intent(context, SoundListActvity.class);
                    Bundle bundle = new Bundle();

                    bundle.putString("fromType", fromType);
                    bundle.putString("isSavedSong", "yes");

                    bundle.putSerializable("data", save_songList);

                    intent.putExtras(bundle);
                    // Uses the same request code 12 as the category flow, so one branch of
                    // onActivityResult handles both.
                    startActivityForResult(intent, 12);
                }catch (Exception e){e.printStackTrace();}
                }

        });


    }

    /**
     * Sends {"searchKey": str}. An empty string is still sent. A JSONException from put is only
     * printed, and the request is sent anyway.
     */
    private void searchSongAPI(String str) {

        JSONObject ob = new JSONObject();
        try {
            ob.put("searchKey", str);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiClient.Call_Api_POST(this, ApiUrls.searchSong, ob, new ResponseCallback() {
            @Override
            public void Responce(String responce) {

                LoaderUtils.cancel_loader();
                try {
                    // A non-"99" errNum shows a toast. Otherwise the response is passed to
                    // Parse_data_Search.
                    Log.d("Printresp", responce);
                    JSONObject json_main = new JSONObject(responce);

                    String errnum = json_main.optString("errNum");
                    if (!errnum.equals("99")) {
                        Toast.makeText(SoundList_Main_A.this, "Else Error", Toast.LENGTH_LONG).show();
                    } else {
                        Parse_data_Search(responce);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*getAllSound api Responce*/
    public void Parse_data(String json_string) {

        // Clears the bar again because this may be reached without the caller. datalist is reset
        // before parsing so earlier categories are dropped.
        progress_bar.setVisibility(View.GONE);
        datalist = new ArrayList<>();

        try {
            JSONObject json_main = new JSONObject(json_string);

            String errnum = json_main.optString("errNum");

            // Only errNum "99" counts as success. Otherwise the toast shows "msg", or an empty
            // text if that key is missing.
            if (errnum.equals("99")) {

                cardlayout1.setVisibility(View.VISIBLE);
                JSONArray json_source_name = json_main.optJSONArray("result");

                // Walks "result" from last to first, so the grid shows categories in reverse
                // server order: [A, B, C] becomes [C, B, A].
                for (int i = json_source_name.length() - 1; i >= 0; i--) {

                    JSONObject json_source_name_objct = json_source_name.getJSONObject(i);
                    Log.d(TAG, "sound response  " + json_source_name_objct.toString());

                    JSONArray json_Sound_list = json_source_name_objct.optJSONArray("sections_sounds");
                    arrayData = String.valueOf(json_Sound_list);
                    // A fresh list per category keeps each SoundCategory's sounds separate.
                    sound_list = new ArrayList<>();
                    for (int j = 0; j < json_Sound_list.length(); j++) {

                        JSONObject json_sound_listinner = json_Sound_list.optJSONObject(j);

                        SoundItem item = new SoundItem();
                        item.id = json_sound_listinner.optString("id");
                        item.acc_path = json_sound_listinner.optString("audio_path");
                        item.sound_name = json_sound_listinner.optString("soundname");
                        item.description = json_sound_listinner.optString("description");
                        item.section = json_sound_listinner.optString("section");
                        item.thum = json_sound_listinner.optString("thum");
                        sound_list.add(item);

                    }


                    SoundCategory list = new SoundCategory();

                    list.catagory = json_source_name_objct.optString("section_name");
                    list.Url = json_source_name_objct.optString("thum");
                    list.sound_list = sound_list;
                    datalist.add(list);


                }

                // A new adapter is built on every parse, and the click listener is registered on
                // that adapter.
                adapter = new SoundListAdapter2(this, datalist);
                soundCategory.setAdapter(adapter);

                adapter.OnClickItem(new SoundListAdapter2.ItemClickListener() {
                    @Override
                    public void OnSongItemCLick(int pos, ArrayList<SoundCategory> soundCategories) {

                        // Copies only name, thumbnail, id and path into new items. Description and
                        // section are not passed on to SoundListActvity.
                        data = new ArrayList<>();

                        for (int i = 0; i < soundCategories.get(pos).sound_list.size(); i++){

                            String sound_name = soundCategories.get(pos).sound_list.get(i).sound_name;
                            String img_url = soundCategories.get(pos).sound_list.get(i).thum;
                            String id = soundCategories.get(pos).sound_list.get(i).id;
                            String path = soundCategories.get(pos).sound_list.get(i).acc_path;

                            SoundItem soundItem = new SoundItem();
                            soundItem.sound_name = sound_name;
                            soundItem.thum = img_url;
                            soundItem.id = id;
                            soundItem.acc_path = path;

                            data.add(soundItem);
                        }

                        Intent intent = new Intent(context, SoundListActvity.class);
                        Bundle bundle = new Bundle();

                        bundle.putString("fromType", fromType);
                        bundle.putString("isSavedSong", "no");

                        bundle.putSerializable("data", data);

                        intent.putExtras(bundle);
                        startActivityForResult(intent, 12);
                    }
                });

            } else {
                Toast.makeText(this, "" + json_main.optString("msg"), Toast.LENGTH_SHORT).show();
            }


        } catch (JSONException e) {
            progress_bar.setVisibility(View.GONE);
            e.printStackTrace();
        }

    }

    /*search Responce*/
    public void Parse_data_Search(String json_string) {

        // Previous results are dropped first. If errNum is not "99" the list stays empty and the
        // "No record found!" toast is shown.
        progress_bar.setVisibility(View.GONE);
        datalistSearch = new ArrayList<>();

        try {
            JSONObject json_main = new JSONObject(json_string);

            String errnum = json_main.optString("errNum");

            if (errnum.equals("99")) {

                // Uses getJSONArray, so a missing "result" throws JSONException, which the catch
                // below handles.
                JSONArray json_source_name = json_main.getJSONArray("result");

                for (int i = 0; i < json_source_name.length(); i++) {

                    JSONObject json_sound_listinner = json_source_name.optJSONObject(i);
                    SoundItem item = new SoundItem();
                    item.id = json_sound_listinner.optString("id");
                    item.acc_path = json_sound_listinner.optString("audio_path");
                    item.sound_name = json_sound_listinner.optString("soundname");
                    item.description = json_sound_listinner.optString("description");
                    item.section = json_sound_listinner.optString("section");
                    item.thum = json_sound_listinner.optString("thum");
                    datalistSearch.add(item);
                }


            }

            // Only a non-empty result switches to the list view. Otherwise the grid stays as it
            // is.
            if (datalistSearch.size() > 0) {
                makeSearchView();
            } else {
                Toast.makeText(this, "No record found!", Toast.LENGTH_LONG).show();
            }


        } catch (JSONException e) {
            progress_bar.setVisibility(View.GONE);
            e.printStackTrace();
        }

    }

    /*upload audio on server*/
    public void Start_Service(final String video_path, final String sound_name) {

        Calendar cal = Calendar.getInstance();

        try {
            // The upload name is the current time in milliseconds plus ".mp3", e.g. 12345 becomes
            // "12345.mp3".
            String new_audio_name = String.valueOf(cal.getTimeInMillis()) + ".mp3";
            File file = new File(video_path);
            FileInputStream fileInputStream = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            try {
                // read returns -1 at end of file. An IOException during reading ends the loop, and
                // the bytes read so far are still uploaded.
                for (int readNum; (readNum = fileInputStream.read(buf)) != -1; ) {
                    bos.write(buf, 0, readNum);
                    System.out.println("read " + readNum + " bytes,");

                }
            } catch (IOException ex) {

            } finally {
                // Closes the stream whether reading finished or failed.
                fileInputStream.close();
            }

            byte[] bytes = bos.toByteArray();

            app.network.task.MultipartSongUploadTask task = new app.network.task.MultipartSongUploadTask(SoundList_Main_A.this, 0, "Please Wait...", new app.network.task.ResponseCallback() {
                @Override
                public void processResponse(Object result) {
                    try {
                        JSONObject jobj = new JSONObject(result.toString());
                        String errorNumber = jobj.getString("errNum");
                        sessionManager.getCurrentUserID();

                        // Only errNum "99" continues to the second request. Any other value ends
                        // the flow with the activity still open.
                        if (errorNumber.equals("99")) {
                            // The "message" field of the upload reply holds the link sent as "url"
                            // below.
                            String link = jobj.getString("message");

                            app.network.task.HttpPostTask task = new app.network.task.HttpPostTask(SoundList_Main_A.this, 0, getString(R.string.please_wait_msg), new app.network.task.ResponseCallback() {
                                @Override
                                public void processResponse(Object result) {

                                    // A null result, or any exception while parsing, leaves the
                                    // activity open with no result set.
                                    if (result != null) {
                                        try {
                                            JSONObject json_main = new JSONObject(result.toString());
                                            JSONObject jsonObject = json_main.getJSONObject("result");

                                            String sound_id = jsonObject.optString("_id");
                                            String sound_name = jsonObject.optString("soundname");

                                            Intent returnIntent = new Intent();
                                            returnIntent.putExtra("isSelected", "yes");
                                            returnIntent.putExtra("sound_name", sound_name);
                                            returnIntent.putExtra("sound_id", sound_id);
                                            returnIntent.putExtra("finalTargetpath", video_path);

                                            // Stores the local file path, not the server link.
                                            SessionManager.getInstance(SoundList_Main_A.this)
                                                    .setOfflineCropedMp3(video_path);

                                            Log.e("sound_id", "soundValue" + sound_id);
                                            // RESULT_OK here, unlike the code-12 branch of
                                            // onActivityResult, which uses 22.
                                            setResult(RESULT_OK, returnIntent);

                                            finish();
                                            overridePendingTransition(R.anim.in_from_top, R.anim.out_from_bottom);

                                        } catch (Exception e) {

                                        }
                                    }

                                }
                            });

                            // The registration request sends three fields: the user's number, the
                            // uploaded link and the name from the crop screen.
                            ArrayList<NameValuePair> pairList = new ArrayList<>();
                            pairList.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(context).getPhoneNumberOfCurrentUser()));
                            pairList.add(new BasicNameValuePair("url", link));
                            pairList.add(new BasicNameValuePair("soundname", sound_name));
                            task.setConfig("https://apps.service.example/", "api/UploadSongEntry", pairList);
                            task.execute();


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            ArrayList<NameValuePair> pairList = new ArrayList<>();


            task.setConfig("https://apps.service.example/", "api/UploadSong", SessionManager.getInstance(this).getPhoneNumberOfCurrentUser(), "0", "", new_audio_name, bytes);
            task.execute();


        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //convert uri into file path
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        cursor.moveToFirst();
        String s = cursor.getString(column_index);
        cursor.close();
        return s;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_CODE_PICK_SOUNDFILE && resultCode == RESULT_OK) {

            if (data != null) {

                // "cropedfiles" holds the cropped file's path, and "title" holds the name used for
                // the upload.
                final String requiredValue = data.getStringExtra("cropedfiles");
                String title = data.getStringExtra("title");


                try {
                    // Runs Start_Service on the main thread 100 ms later. The catch only covers
                    // scheduling, so errors inside Start_Service are not caught here.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            Start_Service(requiredValue, title);
                            // Set as soon as the upload starts, before any server reply.
                            SessionManager.getInstance(SoundList_Main_A.this).setReload_view(true);
                        }
                    }, 100);

                } catch (Exception e) {
                    Toast.makeText(SoundList_Main_A.this, "File not supported A", Toast.LENGTH_SHORT).show();

                }
            }

        }

        // Passes sound_name, sound_id and timestamp through to this activity's caller with result
        // code 22, and keeps the timestamp in the static uritimestamp.
        if (requestCode == 12 && resultCode == RESULT_OK
                && data.getStringExtra("isSelected").equals("yes")) {
            String type = data.getStringExtra("sound_name");
            String soundValue = data.getStringExtra("sound_id");
            uritimestamp = data.getStringExtra("timestamp");
            Intent intent = new Intent();
            intent.putExtra("isSelected", "yes");
            intent.putExtra("sound_name", type);
            intent.putExtra("sound_id", soundValue);
            intent.putExtra("timestamp", uritimestamp);
            Log.e("sound_id", "soundValue" + soundValue);
            setResult(22, intent);
            finish();
            overridePendingTransition(R.anim.in_from_top, R.anim.out_from_bottom);
        }
    }

    /**
     * getIdentifier returns 0 when no drawable has that name.
     */
    public int getImage(String imageName) {
        int drawableResourceId = getResources().getIdentifier(imageName, "drawable", getPackageName());
        return drawableResourceId;
    }

    /**
     * Hides the grid, back button, viewadd and card, and shows the result list. onBackPressed
     * reverses exactly these changes.
     */
    public void makeSearchView() {

        soundCategory.setVisibility(View.GONE);
        soundlistRecyclerview.setVisibility(View.VISIBLE);
        Goback.setVisibility(View.GONE);

        // A new adapter is built for every search, so only the latest results are shown.
        itemSoundAdapter = new SoundListAdapter(context, datalistSearch, "");
        viewadd.setVisibility(View.GONE);
        cardlayout1.setVisibility(View.GONE);
        soundlistRecyclerview.setAdapter(itemSoundAdapter);

    }

    /**
     * From the search list, the first back press restores the grid. Only a back press from the
     * grid leaves the activity. The Goback button goes through this same method.
     */
    @Override
    public void onBackPressed() {

        if (soundlistRecyclerview.getVisibility() == View.VISIBLE) {


            soundCategory.setVisibility(View.VISIBLE);
            soundlistRecyclerview.setVisibility(View.GONE);

            Goback.setVisibility(View.VISIBLE);
            viewadd.setVisibility(View.VISIBLE);
            cardlayout1.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions, final int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_ID_PERMISSIONS:

                // Reads index 0 as storage and index 1 as audio, matching
                // requestStoragePermission.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    // Only shows a toast. The crop screen is not opened until the user taps create
                    // again.
                    Toast.makeText(this, "Permission granted, Click again", Toast.LENGTH_SHORT).show();

                }
                break;
        }


    }
}
