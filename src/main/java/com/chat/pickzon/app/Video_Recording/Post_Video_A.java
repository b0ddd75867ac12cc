/*
 * Lets the user finish posting a recorded clip. It reads the video path, draft path and sound id
 * from the launching Intent, shows a thumbnail, and loads hashtag suggestions from the server into
 * a comma-tokenized input. Tapping post validates the tags into a JSON array; Start_Service then
 * packs the tags, visibility, permission switches and description into a PostVideoData, hands it
 * to UploadService and returns to the home screen with a reload flag. Saving a draft instead
 * copies the video into the draft folder on a background task. While started, the activity is
 * registered with EventBus, and finishView posts a push event through sendMessage.
 */
package com.chat.pickzon.app.Video_Recording;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import api.ApiService;
import api.ServiceCallback;

import callbacks.ApiCallback;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.app.Video_Recording.GallerySelectedVideo.PreviewActivity;
import com.chat.pickzon.app.new_ui.model_class.PostVideoData;
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.ui.main.UploadService;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Post_Video_A extends AppCompatActivity {

    /**
     * These are shared between onCreate, the post handler and Start_Service: video_path feeds the
     * thumbnail, the draft copy and the upload, selectTag holds the cleaned tag text, and the
     * permission strings are set just before each upload.
     */
    String video_path, draft_file, sound_id, selectTag
            , videotype = "", commentPermission = "", downloadPermission = "", sharefeesValue = "", sharePermission = "";
    long duration = 0;
    SwitchCompat shareSwitch, commentSwitch, downloadSwitch, share_feed_switch;
    TextView persent, preview;
    RadioButton publicRadioBtn, privateRadioBtn, contactRadioBtn;
    boolean is_ffmpeg_available = false;
    /**
     * Overwritten by the "type" extra in onCreate, which leaves null if that extra is absent.
     */
    String type = "0";
    private SessionManager sessionManager;
    private Context mContext;
    TextView postVideoBtn;
    ImageView video_thumbnail;
    LinearLayout uploadlayout, progresslayout, save_draft_btn;
    ProgressDialog progressDialog;
    MultiAutoCompleteTextView tag_autoCompleteTextView;
    ArrayList<String> tagArrayList;
    private ApiCallback parentApiCallback;
    FFmpeg ffmpeg;
    private CoreController controller;
    ApiService apiService;
    PostVideoData uploadClipsModel = null;
    private String fileNameImage="", fileNameVideo="", videoAmazon = "";
    ProgressDialog p;
    ProgressBar progressBar2;
    ArrayList<String> passtagsdata = new ArrayList<>();
    /**
     * Rebuilt from scratch on every post tap, so tags from an earlier, rejected attempt are not
     * carried into the upload.
     */
    JSONArray jArry = new JSONArray();
    ServiceCallback serviceCallback;
    SharedPreferences sharedPreferences;
    EditText description_edit,tag_edit;

    @Override
    public void onBackPressed() {
        // The default back handling already finishes the activity; the explicit finish and
        // overridePendingTransition set the slide-out animation for this exit.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post__video_);

        mContext = this;
        // The application object is cast to CoreController, so the app must run with that
        // Application class or this cast throws.
        controller = (CoreController) getApplicationContext();

        Intent intent = getIntent();
        if (intent != null) {
            draft_file = intent.getStringExtra("draft_file");
            video_path = intent.getStringExtra("video_path");
            type = intent.getStringExtra("type");
            sound_id = intent.getStringExtra("sound_id");
            String soundValue = "";
            try {
                if (sound_id != null) {
                    soundValue = sound_id;
                } else {
                    soundValue = "null";
                }
            } catch (Exception e) {
                soundValue = "null";
            }
            // The log prints the raw extra; sound_id is then cleared, so both the preview and the
            // upload send an empty string as the sound id.
            Log.e("sound_id", "soundValue" + sound_id);
            sound_id = "";
            // getfileduration reads draft_file, so it runs only after the extras are read; without
            // a draft path it yields 0.
            duration = getfileduration();
        }

        sessionManager = SessionManager.getInstance(this);
        commentSwitch = (SwitchCompat) findViewById(R.id.commentSwitch);
        downloadSwitch = (SwitchCompat) findViewById(R.id.downloadSwitch);
        share_feed_switch = (SwitchCompat) findViewById(R.id.share_feed_switch);
        shareSwitch = (SwitchCompat) findViewById(R.id.shareSwitch);

        postVideoBtn = (TextView) findViewById(R.id.post_btn);
        publicRadioBtn = (RadioButton) findViewById(R.id.publicRadioBtn);
        privateRadioBtn = (RadioButton) findViewById(R.id.privateRadioBtn);
        contactRadioBtn = (RadioButton) findViewById(R.id.contactRadioBtn);
        tag_autoCompleteTextView = (MultiAutoCompleteTextView) findViewById(R.id.tag_autoCompleteTextView);
        tag_autoCompleteTextView.setPadding(15, 15, 15, 15);

        video_thumbnail = (ImageView) findViewById(R.id.video_thumbnail);
        progresslayout = (LinearLayout) findViewById(R.id.progresslayout);
        persent = (TextView) findViewById(R.id.persent);
        progressBar2 = (ProgressBar) findViewById(R.id.progressBar2);
        preview = (TextView) findViewById(R.id.preview);
        sharedPreferences = getSharedPreferences("pref_name", Context.MODE_PRIVATE);
        // The current user's id is copied into the "pref_name" preferences under "u_id" each time
        // this screen opens.
        sharedPreferences.edit().putString("u_id", sessionManager.getCurrentUserID()).apply();
        sharedPreferences.getString("u_id", "");
        description_edit=findViewById(R.id.description_edit);

        // createVideoThumbnail returns null for an unreadable or unsupported file, and in that
        // case the image view keeps its layout default.
        Bitmap thumb = ThumbnailUtils.createVideoThumbnail(video_path, 2);
        if (thumb != null) {
            video_thumbnail.setImageBitmap(thumb);
        }

        // The dialog is not cancelable, so once shown it stays until finishView dismisses it.
        progressDialog = new ProgressDialog(this, R.style.MyTimePickerDialogTheme);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);

        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Post_Video_A.this, PreviewActivity.class);
                // The preview opens the shared output file from ApiUrls, not video_path, for both
                // the video and the draft extras.
                intent.putExtra("video_path", ApiUrls.outputfile2);
                intent.putExtra("draft_file", ApiUrls.outputfile2);
                intent.putExtra("sound_id", sound_id);
                startActivity(intent);
            }
        });

        findViewById(R.id.Goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        postVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    jArry = new JSONArray();

                    SessionManager.hideKeyboard(Post_Video_A.this);

                    //Split and get #tag and create array
                    selectTag = tag_autoCompleteTextView.getText().toString().replace(", ", ",");
                    // Example: "#a, #b," becomes "#a,#b," after the replace, loses its last comma,
                    // and splits into #a and #b.
                    if (selectTag.length() > 0) {
                        if (selectTag.endsWith(",")) {
                            // Only one trailing comma is removed; "#a,," becomes "#a," and split
                            // then drops the trailing empty piece, leaving just #a.
                            selectTag = selectTag.substring(0, selectTag.length() - 1);
                        }
                        Log.d("PrintAddTag", selectTag.toString());
                        // Checking the first character up front rejects input like "a,#b" before
                        // any split.
                        if (!selectTag.startsWith("#")) {
                            SnackbarHelper.setMessage(SnackbarHelper.setView(Post_Video_A.this), "Please start tag with #");
                            return;
                        }
                        String tagArray[] = selectTag.split(",");
                        for (String arrayStr : tagArray) {
                            String MArrayStr = arrayStr.replace(",", "");
                            // An empty piece comes from two commas in a row inside the text, as in
                            // "#a,,#b".
                            if (MArrayStr.isEmpty()) {
                                SnackbarHelper.setMessage(SnackbarHelper.setView(Post_Video_A.this), "Please remove mutiple comma(,) in #Tag");
                                return;
                            }
                            // The # test runs before trim, so "#a,  #b" (two spaces after the
                            // comma) becomes "#a, #b", splits into " #b" with a leading space, and
                            // is rejected.
                            if (!MArrayStr.startsWith("#")) {
                                Log.d("PrintAddTag", MArrayStr);
                                SnackbarHelper.setMessage(SnackbarHelper.setView(Post_Video_A.this), "Please start tag with #");
                                // return stops here, so no upload starts with only part of the
                                // tags.
                                return;
                            }
                            Log.d("PrintAddTag", MArrayStr);
                            // trim removes trailing spaces, so the piece "#a " from "#a ,#b" is
                            // stored as "#a".
                            jArry.put(MArrayStr.trim());
                        }
                        Log.d("PrintAddTag", jArry.toString());
                        // The limit counts every split piece. With
                        // 21 tags the toast shows and nothing is uploaded.
                        if (tagArray.length > 20) {
                            Toast.makeText(Post_Video_A.this, "Maximum 20 hashtag allowed!!", Toast.LENGTH_SHORT).show();
                        } else {
                            Start_Service();
                        }
                    } else {
                        // Tags are required; an empty field blocks posting.
                        Toast.makeText(Post_Video_A.this, "Add tags to this post.", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    // Any exception during validation or Start_Service is printed, and the screen
                    // stays as it is.
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.save_draft_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Save_file_in_draft();
            }
        });
        // callBack only builds parentApiCallback; getHashTag starts the suggestion request, whose
        // answer fills the tag adapter later.
        callBack();

        getHashTag();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so events posted while the activity is
        // stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventData eventData) {

    }

    /***
     * this function working as callback
     */
    private void callBack() {
        // Data_call_back expects at least two elements, both Strings; fewer elements or another
        // type makes it throw, and the values are kept only in locals.
        parentApiCallback = new ApiCallback() {

            @Override
            public void Data_call_back(Object... array) {
                String fileNameImage = (String) array[0];
                String fileNameVideo = (String) array[1];

            }
        };
    }

    private void getHashTag() {
        // A null body is passed, and the raw response text goes to Parse_hashtag_data.
        ApiClient.Call_Api(getApplicationContext(), ApiUrls.hashTag, null, new ResponseCallback() {
            @Override
            public void Responce(String responce) {
                Parse_hashtag_data(responce);
            }
        });
    }

    private void Parse_hashtag_data(String responce) {
        try {
            JSONObject jsonObject = new JSONObject(responce);
            // Suggestions are loaded only when errNum is the string "99"; any other value shows
            // the server's message as a toast.
            if (jsonObject.optString("errNum").equals("99")) {
                tagArrayList = new ArrayList<String>();
                JSONArray resultArray = jsonObject.getJSONArray("tags");
                for (int i = 0; i < resultArray.length(); i++) {
                    JSONObject result = resultArray.getJSONObject(i);
                    // Each tag entry must have a sectionname; a missing key throws and is
                    // swallowed below, leaving the input without an adapter.
                    tagArrayList.add(result.getString("sectionname"));
                }

                //hashtag array data
                ArrayAdapter hashtagAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,
                        tagArrayList);
                //multiautoTextView
                tag_autoCompleteTextView.setTextSize(18);
                // With a threshold of 1, suggestions appear after one typed character.
                // CommaTokenizer appends ", " after a picked suggestion, which the post handler's
                // replace of ", " with "," undoes.
                tag_autoCompleteTextView.setThreshold(1);
                tag_autoCompleteTextView.setAdapter(hashtagAdapter);
                tag_autoCompleteTextView.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
            } else {
                Toast.makeText(getApplicationContext(), jsonObject.optString("message"), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {

        }
    }

    public void finishView() {
        // Runs on the UI thread, so it can be called from a background callback; it sends the push
        // event, re-enables posting, dismisses progressDialog and opens the home screen before
        // finishing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sendMessage(description_edit.getText().toString());
                Toast.makeText(mContext, "Your Video is uploaded Successfully", Toast.LENGTH_LONG).show();
                postVideoBtn.setEnabled(true);
                progressDialog.dismiss();
                Intent intent = new Intent(Post_Video_A.this, AppHomeScreenActivty.class);
                intent.putExtra("reload", "yes");
                // The reload flag is set both on the Intent and in SessionManager.
                SessionManager.getInstance(Post_Video_A.this).setReload_view(true);
                startActivity(intent);
                finish();
            }
        });
    }

    public void finishafterService() {
        // Same navigation as the end of finishView, without the push event or dialog changes;
        // Start_Service calls it right after starting the upload.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Post_Video_A.this, AppHomeScreenActivty.class);
                intent.putExtra("reload", "yes");
                SessionManager.getInstance(Post_Video_A.this).setReload_view(true);
                startActivity(intent);
                finish();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void sendMessage(String message) {

        EventMessage eventMessage = new EventMessage();
        // If a put throws, the exception is ignored and the event still goes out with whatever
        // keys were already added.
        JSONObject obj = new JSONObject();
        try {

            obj.put("from", SessionManager.getInstance(Post_Video_A.this).getCurrentUserID());
            obj.put("message", SessionManager.getInstance(Post_Video_A.this).getTiktokname()+" posted new video.");
            obj.put("title", SessionManager.getInstance(Post_Video_A.this).getTiktokname());

        } catch (JSONException e) {
        }

        // Subscribers on the default EventBus tell this event apart by the name sc_push_video.
        eventMessage.setEventName("sc_push_video");
        eventMessage.setMessageObject(obj);
        EventBus.getDefault().post(eventMessage);
    }

    private void initRetrofitClient() {
        // A default OkHttp client backs the Retrofit instance; apiService is only usable after
        // this method runs.
        OkHttpClient.Builder config = new OkHttpClient.Builder();
        OkHttpClient client = config.build();

        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit requires a base URL ending in a slash, which this one has.
        builder.baseUrl("https://apps.example/");
        builder.client(client);

        Retrofit retrofitClient = builder.build();
        apiService = retrofitClient.create(ApiService.class);
    }

    private void showBottomSheetDialog() {
        // Shows the bottompostvideo layout in a bottom sheet; the dialog is not kept in a field,
        // so only the user can close it.
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.bottompostvideo);
        dialog.show();

    }

    public void Delete_draft_file() {
        //Delete file marked from draft
        try {
            // A null draft_file means there is no draft to remove; the result of delete is not
            // checked, so a missing file passes silently.
            if (draft_file != null) {
                File delteFile = new File(draft_file);
                delteFile.delete();
            }
        } catch (Exception e) {

        }
    }

    public void Save_file_in_draft() {
        // video_path is copied, not moved; the original file stays where it was.
        new DraftSaveTask().execute(video_path);
    }


    public final class DraftSaveTask extends AsyncTask<String, String, String> {
        private DraftSaveTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // p is shared through the field, so onPostExecute can dismiss it on both outcomes.
            p = new ProgressDialog(Post_Video_A.this, R.style.MyTimePickerDialogTheme);
            p.setMessage("Please wait..");
            p.setIndeterminate(false);
            p.setCancelable(false);
            p.show();
        }

        @Override
        public String doInBackground(String... strings) {
            //Save file in draft
            File inputFile = new File(strings[0]);
            // A random name keeps each draft separate, and the folder is created first if missing
            // so that FileOutputStream can open the file.
            String draftPath = ApiUrls.draft_app_folder + LoaderUtils.getRandomString() + ".mp4";
            File outputFile = new File(draftPath);
            File fullFolder = new File(ApiUrls.draft_app_folder);
            if (!fullFolder.exists()) {
                fullFolder.mkdirs();
            }
            try {
                if (inputFile.exists()) {
                    InputStream inputStream = new FileInputStream(inputFile);
                    OutputStream outputStream = new FileOutputStream(outputFile);
                    // Copies in 1024-byte chunks until read returns -1 at the end of the stream; a
                    // 3000-byte file typically takes reads of 1024, 1024 and 952 bytes.
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = inputStream.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, len);
                    }
                    inputStream.close();
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // On a copy error the partial output is deleted, and null signals failure to
                // onPostExecute; "" means success.
                outputFile.delete();
                return null;
            }
            return "";
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            p.dismiss();
            // On failure the user stays on this screen and can retry.
            if (s == null) {
                Toast.makeText(Post_Video_A.this, "File could not be saved in Draft", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(Post_Video_A.this, "File saved in Draft", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(Post_Video_A.this, AppHomeScreenActivty.class);
            intent.putExtra("reload", "yes");
            SessionManager.getInstance(Post_Video_A.this).setReload_view(true);
            // Like finishafterService, this finishes the current activity.
            startActivity(intent);
            finish();

        }
    }

    public void Start_Service() {

        // The radio buttons are checked in the order public, private, contact; the first checked
        // one wins, and with none checked nothing is uploaded.
        if (publicRadioBtn.isChecked()) {
            videotype = "public";
        } else if (privateRadioBtn.isChecked()) {
            videotype = "private";
        } else if (contactRadioBtn.isChecked()) {
            videotype = "contact";
        } else {
            Toast.makeText(this, "Please select video clip type", Toast.LENGTH_SHORT).show();
            return;
        }

        // The permission switches map checked to "0" and unchecked to "1", while the feed switch
        // works the other way round: with all four on, share, download and comment are "0" and
        // isWallpost is "1".
        if (shareSwitch.isChecked()) {
            sharePermission = "0";
        } else {
            sharePermission = "1";
        }

        if (downloadSwitch.isChecked()) {
            downloadPermission = "0";
        } else {
            downloadPermission = "1";
        }

        if (share_feed_switch.isChecked()) {
            sharefeesValue = "1";
        } else {
            sharefeesValue = "0";
        }
        if (commentSwitch.isChecked()) {
            commentPermission = "0";
        } else {
            commentPermission = "1";
        }

        try {

            // sound_id here is the empty string set in onCreate, and jArry holds the tags
            // validated by the post handler, sent as JSON text such as ["#a","#b"].
            uploadClipsModel = new PostVideoData();
            uploadClipsModel.setVideo_path(video_path);
            uploadClipsModel.setSound_id(sound_id);
            uploadClipsModel.setSelectTag(selectTag);
            uploadClipsModel.setjArry(jArry.toString());
            uploadClipsModel.setVideotype(videotype);
            uploadClipsModel.setCommentPermission(commentPermission);
            uploadClipsModel.setSharePermission(sharePermission);
            uploadClipsModel.setDownloadPermission(downloadPermission);
            uploadClipsModel.setDescription(description_edit.getText().toString());
            uploadClipsModel.setIsWallpost(sharefeesValue);
            Intent intent = new Intent(this, UploadService.class);
            intent.putExtra("fromwhere","Clips");
            // PostVideoData travels to UploadService as the "passData" extra, with "fromwhere" set
            // to "Clips".
            intent.putExtra("passData", uploadClipsModel);
            startService(intent);
            Toast.makeText(mContext, "Video is uploading in background, Check on Notification!", Toast.LENGTH_LONG).show();
            // The activity leaves right after starting the service, so this screen does not track
            // upload progress.
            finishafterService();

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Reads the clip length in milliseconds from draft_file's metadata, so "15320" gives 15320;
     * any failure, including a null draft_file or a missing duration, returns 0.
     */
    public long getfileduration(){

        long tduration=0;

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            File draft_file_extra=new File(draft_file);
            String path= draft_file_extra.getPath();
            // The path is parsed as a Uri with no scheme, so setDataSource(Context, Uri) treats it
            // as a plain file path.
            Uri uri=Uri.parse(path);
            retriever.setDataSource(this, uri);
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            tduration = Integer.parseInt(time);
        }catch (Exception e){
            return  0;
        } finally {
            // release runs even after a failure so that the native retriever is freed; an error
            // while releasing is ignored.
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }

        return tduration;
    }
    // Load a file as a byte array
    @SuppressWarnings("resource")
    private static byte[] loadFile(File file) throws IOException {
        // Reads the whole file into one array sized by file.length().
        InputStream is = new FileInputStream(file);
        // Get the size of the file
        long length = file.length();
        // Create the byte array to hold the data
        byte[] bytes = new byte[(int) length];
        // Read in the bytes
        int offset = 0;
        // read may return fewer bytes than asked, so the loop advances offset until the array is
        // full or read returns -1; for a 3000-byte file, offset might go 0, 2048, 3000.
        int numRead = 0;
        while (offset < bytes.length
                && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
            offset += numRead;
        }
        // Ensure all the bytes have been read in
        if (offset < bytes.length) {
            // If the file shrank during reading, offset ends short of the length, and this throws
            // instead of returning a partly filled array.
            throw new IOException("Could not completely read file "
                    + file.getName());
        }
        // Close the input stream and return bytes
        is.close();
        return bytes;
    }

}
