/*
 * Shows another user's profile: each time the screen resumes, FindVideo posts the profile owner's
 * number and the viewer's number, then fills the counters, name, picture, follow button and a
 * three-column video grid from the reply, and tapping a grid cell opens WatchVideoActivity at that
 * position. The follow button calls Follow_unFollow_User, which sends the opposite of
 * Check_follow_status and, on success, updates that field, follow, the static followStatic and
 * every listed item's follow_status. The back arrow returns follow as a result, and the overflow
 * menu posts a block request and closes the screen. A separate image path starts the cropper for
 * an ATTACH_DATA launch or a picker or camera result; the crop result is compressed, shown in
 * user_profile and uploaded once per activity instance.
 */
package com.chat.pickzon.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Following.FollowingFragment;
import com.chat.pickzon.app.Following.FollowingUser;
import com.chat.pickzon.app.Simpleclasses.VideoItem;
import com.chat.pickzon.app.adapter.MyVideoAdapter;
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils;
import com.chat.pickzon.app.new_ui.views.activitys.WatchVideoActivity;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.NetworkUtils;
import com.chat.pickzon.app.widget.AvnNextLTProDemiTextView;
import com.chat.pickzon.app.widget.AvnNextLTProRegTextView;
import com.chat.pickzon.app.widget.CircleImageView;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.database.ChatDatabase;
import com.chat.pickzon.core.message.PictureMessage;
import com.chat.pickzon.core.uploadtoserver.FileUploadDownloadManager;
import com.google.gson.Gson;
import com.soundcloud.android.crop.CropImageActivity;
import com.chat.pickzon.app.new_ui.views.activitys.ImageZoomNew;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.network.task.HttpPostTask;
import app.network.task.ProgressHttpPostTask;
import app.network.task.ResponseCallback;

import id.zelory.compressor.Compressor;
import unnamed.UiHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherProfileActivity extends BaseActivity {

    private static final String TAG = "UserProfile";
    /**
     * Request codes compared in onActivityResult; the crop result is matched on the literal 6709
     * passed in beginCrop instead.
     */
    private final int GALLERY_REQUEST_CODE = 1;
    private final int CAMERA_REQUEST_CODE = 2;
    private final int CAMERA_PERMISSION_REQUEST_CODE = 3;
    private final int CHANGE_UNAME = 5;
    /**
     * Set after the first upload triggered by a crop result, so later crop results in the same
     * instance only replace the displayed picture.
     */
    boolean mUpload = false;
    /**
     * Holds "0" or "1" as text; any value other than "0" is treated as already followed, so the
     * next press sends "0".
     */
    public String Check_follow_status = "0";
    /**
     * Static, so the last follow state outlives this instance and is shared by every instance;
     * written from both the server reply and a successful toggle.
     */
    public static String followStatic = "";
    /**
     * Stays empty until a toggle succeeds, then "0" or "1"; sent back as the follow_type result
     * when the back arrow is used.
     */
    String follow = "";


    /*  Android UI  */
    private CircleImageView user_profile;
    private AvnNextLTProRegTextView usermessage;
    private AvnNextLTProDemiTextView Username, notification_actionbar_1,statustextview;
    private ImageView backimg_uprofile;
    private Context context;
    public RecyclerView recyclerView;
    String profile_dp;
    /* Variables */
    String user_id,user_no,user_pic,user_name;

    /* Others */
    private String mCurrentUserId;
    /**
     * Source URI handed to the cropper when the camera request returns OK.
     */
    private Uri cameraImageUri;
    TextView follow_count_txt,fans_count_txt,heart_count_txt,tiktokname;
    ImageView  menublock;
    Button follow_unfollow_btn;
    UserSession session;

    /**
     * Null until the first successful FindVideo reply, then replaced by a new list on each reply
     * and shared with the adapter and the video player.
     */
    ArrayList<VideoItem> data_list;
    /**
     * Last VideoItem parsed; when the reply has no videos it keeps its previous value, which is
     * null on the first load, so the profile picture tap does nothing.
     */
    VideoItem item;
    ProgressBar progress_bar;
    MyVideoAdapter adapter;
    LinearLayout following_layout,fans_layout;

    public OtherProfileActivity() {
    }

    // Open Watch Video
    private void OpenWatchVideo(int videopos) {

        // The whole list and the tapped index are passed so the player opens at the tapped video;
        // the list goes in as a Serializable extra, so its items must serialize for the start to
        // succeed.
        Intent waatchvideo = new Intent(OtherProfileActivity.this, WatchVideoActivity.class);
        waatchvideo.putExtra("arraylist", data_list);
        waatchvideo.putExtra("position", videopos);
        waatchvideo.putExtra("callProfilePage", "true");
        waatchvideo.putExtra("noti_type","");
        startActivity(waatchvideo);
    }
    /*
     * Begin crop
     * */
    private void beginCrop(Uri source) {
        AppLogger.debug(TAG, "beginCrop: ");
        // The cropped output is written to a file named cropped in the cache directory, so each
        // crop overwrites the previous one.
        Intent intent = androidx.appcompat.widget.OutlinedExpressions.intentWithExtras(source, "output", Uri.fromFile(new File(getCacheDir(), "cropped")), "aspect_x", 1);
        // Together with the aspect_x of 1 above, this asks for a square crop.
        intent.putExtra("aspect_y", 1);
        intent.setClass(this, CropImageActivity.class);
        // The request code 6709 is the one matched in onActivityResult to read the crop output.
        startActivityForResult(intent, 6709);
    }

    private String createCameraImageFileName() {
        // The pattern has second resolution, so two calls within the same second produce the same
        // name.
        String fileName = UiHelpers.formatCurrentDate(new SimpleDateFormat("yyyyMMdd_HHmmss"));
        fileName = androidx.appcompat.widget.OutlinedExpressions.concat(fileName, ".jpg");

        return fileName;
    }

    /**
     * Writes a JPEG at quality 100 into the public Pictures directory. If writing fails, the
     * partial file is deleted and null is returned.
     */
    private File getBitmapFile(Bitmap bitmap, String fileName) {

        // Files go to the shared public Pictures directory, not app storage, so they remain after
        // the app is removed.
        String file_path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();
        File bitmapFile = new File(file_path + "/" + fileName);
        FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(bitmapFile);
            // write the bitmap into the file as JPEG
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            // Flush and close run even when compress reported failure; the check below then throws
            // into the same catch so the partial file is deleted and null is returned.
            fileOutputStream.flush();
            fileOutputStream.close();
            if (!written) {
                throw new IOException("JPEG compression failed");
            }
        } catch (Exception e) {
            AppLogger.error(TAG, "", e);
            bitmapFile.delete();
            return null;
        }

        return bitmapFile;
    }
    /**
     * Returns a circular copy whose side is the input width; height is ignored, so a 200x300 input
     * gives a 200x200 output cut from the top 200 rows. A red oval is drawn as a mask, then SRC_IN
     * keeps only source pixels inside it. The input is recycled, so callers must not use it
     * afterwards.
     */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getWidth(),Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        final int color = Color.RED;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getWidth());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Clears the new bitmap to fully transparent so pixels outside the oval stay see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawOval(rectF, paint);

        // SRC_IN draws the bitmap only where the oval already has pixels, which clips it to the
        // circle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        bitmap.recycle();

        return output;
    }
    @SuppressLint("InlinedApi")
    private String getRealFilePath(Intent data) {
        String finalImagePath = "";

        Uri uri = data.getData();

        // The document id is expected in the form type:number; taking index 1 of the split keeps
        // the part after the first colon and throws when there is no colon.
        String wholeID = DocumentsContract.getDocumentId(uri);

        // Split at colon, use second item in the array
        String id = wholeID.split(":")[1];

        String[] column = {MediaStore.Images.Media.DATA};

        // where id is equal to
        String sel = MediaStore.Images.Media._ID + "=?";

        // Looks up the file path column for that numeric id in external image storage.
        Cursor cursor = getContentResolver().
                query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        column, sel, new String[]{id}, null);

        String filePath = "";

        int columnIndex = cursor.getColumnIndex(column[0]);

        // With no matching row the method returns the empty string rather than null.
        if (cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
        }

        cursor.close();

        finalImagePath = filePath;

        return finalImagePath;
    }

    private void initProfilePicData() {
        // Runs only when the activity was launched with the ATTACH_DATA action and a data URI.
        if (getIntent().getAction() != null && getIntent().getData() != null && getIntent().getAction().equalsIgnoreCase("android.intent.action.ATTACH_DATA")) {
            String filePath = getIntent().getData().getPath();
            // Falls back to the MediaStore lookup only when the URI has no path of its own.
            if (filePath == null) {
                filePath = getRealFilePath(getIntent());
            }

            // The path only gates the crop; the cropper still receives the original URI, not the
            // resolved path.
            if (filePath != null && !filePath.equals("")) {
                beginCrop(getIntent().getData());
            }
        }
    }


    private void handleCrop(int resultCode, Intent result) {

    }

    /**
     * Upload an image to the database and show the upload progress
     */
    private void uploadImage(Bitmap bitMap) {
        // A null bitmap is ignored with no progress or upload.
        if (bitMap != null) {
            try {

                BaseActivity.showProgres();

                File profileImageFile = getBitmapFile(bitMap, "pro_" + Calendar.getInstance().getTimeInMillis() + ".jpg");
                // getBitmapFile returns null when the write fails; the upload is then skipped.
                if (profileImageFile == null) {
                    return;
                }

                // The scan broadcast makes the newly written JPEG visible to gallery apps.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.parse("file://" + profileImageFile.getAbsolutePath());
                mediaScanIntent.setData(contentUri);
                sendBroadcast(mediaScanIntent);


                // The server-side name depends only on the current user id, so an id of 42 always
                // uploads as 42.jpg, whatever the local pro_ timestamp name was.
                String fileName = mCurrentUserId.concat(".jpg");



                PictureMessage pictureMessage = new PictureMessage(this);
                JSONObject sendingImageJsonObject = (JSONObject) pictureMessage.createUserProfileImageObject(fileName, profileImageFile.getAbsolutePath());

                ChatDatabase chatDb = CoreController.getDBInstance(context);

                try {
                    // Records the pending upload with state uploading before it starts; a failed
                    // insert is only logged and the upload still runs.
                    chatDb.userpicinsertitem(fileName, "uploading", sendingImageJsonObject);
                    Log.e(TAG, "userpicinsertitem" + sendingImageJsonObject);
                } catch (Exception e) {
                    AppLogger.error(TAG, "", e);
                }


                FileUploadDownloadManager fileUploadDownloadManager = new FileUploadDownloadManager(OtherProfileActivity.this);
                Log.d(TAG, "onClick: startFileUpload15");
                // The upload is started with the default EventBus instance, through which its
                // progress can be posted.
                fileUploadDownloadManager.startFileUpload(org.greenrobot.eventbus.EventBus.getDefault(), sendingImageJsonObject);
            } catch (Exception exception) {
                AppLogger.error(TAG, "", exception);
            }
        }
    }

    /**
     * Inserts the bitmap into the MediaStore under the title Title and returns the URI parsed from
     * the string that insertImage returns.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = "";
        try {
            bytes.close();
        } catch (IOException e) {
            AppLogger.error(TAG, "", e);
        }
        path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Three request codes and the crop code are handled; picker and camera results both lead
        // into beginCrop.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GALLERY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri selectedImage = data.getData();

                    // Cropping is started only when online, because the crop result is uploaded
                    // straight away.
                    if (NetworkUtils.isInternetConnected(getApplication())) {

                        beginCrop(selectedImage);

                    } else {
                        Toast.makeText(OtherProfileActivity.this, getString(R.string.networkerror), Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {

            } else {
                // Any result other than OK or cancelled shows a failure toast; a cancel is silent.
                Toast.makeText(OtherProfileActivity.this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == CAMERA_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {

                if (NetworkUtils.isInternetConnected(getApplication())) {

                    beginCrop(cameraImageUri);
                } else {
                    Toast.makeText(OtherProfileActivity.this, getString(R.string.networkerror), Toast.LENGTH_SHORT).show();
                }

            } else if (resultCode == RESULT_CANCELED) {

            } else {
                Toast.makeText(OtherProfileActivity.this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 6709) {
            if (resultCode == RESULT_OK) {

                // The cropped file location comes from the output extra of the crop result and is
                // read back as a plain file path.
                Uri croppedBitMap = data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                File imgFile = new File(croppedBitMap.getPath());
                Bitmap compressedBitMap;
                try {
                    // The cropped file is compressed before display and upload; on an IOException
                    // nothing is shown or uploaded.
                    compressedBitMap = new Compressor(OtherProfileActivity.this).compressToBitmap(imgFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                user_profile.setImageBitmap(compressedBitMap);

                // Only the first crop result per instance is uploaded; mUpload is set after the
                // call, even if the upload returned early.
                if (!mUpload) {
                    uploadImage(compressedBitMap);
                    mUpload = true;
                }
            }

        } else if (resultCode == RESULT_OK && requestCode == CHANGE_UNAME) {

            // The displayed name is reloaded from the session only when the returning activity set
            // the boolean extra name to true.
            if ( data.getBooleanExtra("name",false)){
                Username.setText(SessionManager.getInstance(OtherProfileActivity.this).getnameOfCurrentUser());
            }

        }

    }

    public void Follow_unFollow_User() {

        // Sends the inverse of the current state: "0" sends "1" (follow), anything else sends "0",
        // so "1" sends "0" (unfollow).
        final String send_status = Check_follow_status.equals("0") ? "1" : "0";

        HttpPostTask httpPostTask = new HttpPostTask(OtherProfileActivity.this, 0, getString(R.string.please_wait_msg), new ResponseCallback() {
            @Override
            public void processResponse(Object resultObj) {
                if (resultObj != null) {


                    // The reply is mapped with Gson; local state changes only when its status
                    // field equals 1, and any other status leaves the button unchanged.
                    FollowingUser followingUser = new Gson().fromJson(resultObj.toString(), FollowingUser.class);

                    if (followingUser.status == 1) {

                        // send_status is captured when the request is built, so the branch follows
                        // what was sent, not what Check_follow_status holds now.
                        if (send_status.equals("1")) {
                                follow_unfollow_btn.setText("Unfollow");
                                Check_follow_status = "1";
                                follow = "1";
                                followStatic = "1";

                           // Each listed video carries the follow flag for its owner, so all items
                           // are set to the new value, e.g. 1 after a successful follow.
                           for(int i=0;i<data_list.size();i++){

                               data_list.get(i).follow_status = Integer.valueOf(Check_follow_status);
                               adapter.notifyDataSetChanged();

                           }

                        } else if (send_status.equals("0")){
                            follow_unfollow_btn.setText("Follow");
                            Check_follow_status = "0";
                            follow = "0";
                            followStatic = "0";

                            for(int i=0;i<data_list.size();i++){

                                data_list.get(i).follow_status = Integer.valueOf(Check_follow_status);
                                adapter.notifyDataSetChanged();

                            }


                        }

                    }


                }
            }
        });
        // The endpoint base and parameters come from ApiRequestUtils, using user_id from the
        // launch intent and the value being sent.
        httpPostTask.setConfig(ApiRequestUtils.INSTANCE.getBuildUrlNew(), "user/follow-user", ApiRequestUtils.passFollowedID(user_id,send_status));
        httpPostTask.execute();
    }

    public void Open_Followers(){
        // Both this and Open_Following use the other user's number held in the session, not the
        // user_no extra, and differ only in the from_where value passed to the fragment.
        Fragment nextFrag= new FollowingFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = androidx.appcompat.widget.OutlinedExpressions.beginTransaction(fragmentManager,fragmentManager);
        fragmentTransaction.setCustomAnimations(R.anim.in_from_bottom,R.anim.out_to_top,R.anim.in_from_top,R.anim.out_from_bottom);
        Bundle arguments = new Bundle();
        arguments.putString("id", SessionManager.getInstance(OtherProfileActivity.this).getPhoneNumberOfOtherUser());
        arguments.putString("from_where", "fan");
        nextFrag.setArguments(arguments);
        // Added to the back stack so Back pops the list and shows the profile again instead of
        // closing the activity.
        fragmentTransaction.addToBackStack(null);
        // Replaces whatever is in the Profile_F container; the custom animations apply both when
        // entering and when popping back.
        fragmentTransaction.replace(R.id.Profile_F, nextFrag, null);
        fragmentTransaction.commit();
    }
    public void Open_Following(){
        Fragment nextFrag= new FollowingFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction trans = androidx.appcompat.widget.OutlinedExpressions.beginTransaction(fragmentManager,fragmentManager);
        trans.setCustomAnimations(R.anim.in_from_bottom,R.anim.out_to_top,R.anim.in_from_top,R.anim.out_from_bottom);
        Bundle arguments = new Bundle();
        arguments.putString("id", SessionManager.getInstance(OtherProfileActivity.this).getPhoneNumberOfOtherUser());
        arguments.putString("from_where", "following");
        nextFrag.setArguments(arguments);
        trans.addToBackStack(null);
        trans.replace(R.id.Profile_F, nextFrag, null);
        trans.commit();

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The override runs after super so it applies to the finishing transition; this path does
        // not set the follow_type result that the back arrow sets.
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Start of activity
     */
    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Stop of activity
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * onCreate of activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_profile);
        // user_id is used only for follow requests, user_no for the video fetch and the block
        // request, and user_name is stored but not read here.
        user_id=getIntent().getStringExtra("user_id");
        user_no=getIntent().getStringExtra("user_no");
        user_name=getIntent().getStringExtra("user_name");
        context = OtherProfileActivity.this;
        progress_bar=findViewById(R.id.progress_bar);
        follow_count_txt=(TextView)findViewById(R.id.follow_count_txt);
        fans_count_txt=(TextView)findViewById(R.id.fan_count_txt);
        heart_count_txt=(TextView)findViewById(R.id.heart_count_txt);
        follow_unfollow_btn=(Button)findViewById(R.id.follow_unfollow_btn);
        user_profile = findViewById(R.id.userprofile1);
        statustextview = findViewById(R.id.statustextview);
        tiktokname = findViewById(R.id.tiktokname);
        menublock = findViewById(R.id.menu);
        Username = findViewById(R.id.username2);
        usermessage = findViewById(R.id.usermessage);
        backimg_uprofile = findViewById(R.id.backarrow_userprofile);
        notification_actionbar_1 = findViewById(R.id.notification_actionbar_1);
        following_layout = findViewById (R.id.following_layout);
        fans_layout = findViewById (R.id.fans_layout);
        recyclerView = findViewById(R.id.recylerview);
        // Three columns, so six videos fill two rows.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);

        menublock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(OtherProfileActivity.this, v);
                popupMenu.getMenuInflater().inflate(R.menu.block_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.action_add:
                                Blockuser();
                                return true;
                            default:
                                return false;
                        }
                    }
                });
                popupMenu.show();

            }
        });

        // The layout provides its own header with the back arrow and menu, so the action bar is
        // hidden.
        getSupportActionBar().hide();
        backimg_uprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent returnIntent = new Intent();
                // The caller receives an empty follow_type when no toggle succeeded, otherwise "0"
                // or "1".
                returnIntent.putExtra("follow_type",follow);
                setResult(Activity.RESULT_OK,returnIntent);
                finish();
            }
        });
        mCurrentUserId = SessionManager.getInstance(OtherProfileActivity.this).getCurrentUserID();

        user_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // nothing to show until the profile data has been loaded
                if (item == null) {
                    return;
                }
                Intent zoomactivity = new Intent(OtherProfileActivity.this,ImageZoomNew.class);
                zoomactivity.putExtra("ProfilePath",item.profile_pic);
                zoomactivity.putExtra("from","");
                startActivity(zoomactivity);

            }
        });
        initProgress(getString(R.string.loading_in), true);

        /* follow unfollow click*/
        follow_unfollow_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each press sends one request; the state read at press time decides follow or
                // unfollow.
                Follow_unFollow_User();
            }
        });

        // Runs last so the views it may later update are already bound.
        initProfilePicData();
    }
    /*
    * Call block API
    * */

    public void Blockuser(){

        // Any non-null reply closes the screen; the reply content is not checked.
        ProgressHttpPostTask httpPostTask = new ProgressHttpPostTask(this, 0, "Please Wait...", new ResponseCallback() {
            @Override
            public void processResponse(Object resultObj) {
                if(resultObj!=null){

                    finish();

                }
            }
        });
        List<NameValuePair> postParameters = new ArrayList<>();
        postParameters.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(OtherProfileActivity.this).getPhoneNumberOfCurrentUser()));
        // The blocker is the current user's number from the session and the blocked number is the
        // profile owner's user_no.
        postParameters.add(new BasicNameValuePair("blockmsisdn",user_no));       httpPostTask.setConfig("https://apps.service.example/", "api/blockuser", postParameters);
        httpPostTask.execute();

    }

    /**
     * Resume of activity
     */
    @SuppressLint("LongLogTag")
    @Override
    public void onResume() {
        super.onResume();
        // Called from onResume so returning from the player or a follow list refetches counts,
        // follow state and videos.
        FindVideo();

    }


    public void FindVideo() {

        // The bar is hidden again on every reply, including a null one.
        progress_bar.setVisibility(View.VISIBLE);
        HttpPostTask httpPostTask = new HttpPostTask(OtherProfileActivity.this, 0,
                getString(R.string.please_wait_msg), new ResponseCallback() {

            @Override
            public void processResponse(Object resultObj) {
                progress_bar.setVisibility(View.GONE);
                if (resultObj != null) {
                    Log.e("TAg ", "2.0 getFeed =  " + resultObj.toString());
                    try {
                        //Keep major part in try
                        JSONObject jsonObject = new JSONObject(resultObj.toString());
                        // The page is filled only when errNum equals the string 99; any other
                        // value leaves the screen as it was.
                        if (jsonObject.optString("errNum").equals("99")) {

                            // Only the first element of result is read.
                            JSONObject jsonObject2=jsonObject.getJSONArray("result").getJSONObject(0);
                            follow_count_txt.setText(jsonObject2.optString("total_following"));
                            fans_count_txt.setText(jsonObject2.optString("total_fans"));
                            heart_count_txt.setText(jsonObject2.optString("total_heart"));
                            follow_unfollow_btn.setVisibility(View.VISIBLE);
                            JSONObject followobj = jsonObject2.optJSONObject("follow_Status");
                            // The button label comes from the server rather than from the follow
                            // flag.
                            follow_unfollow_btn.setText(followobj.optString("follow_status_button"));
                            Check_follow_status = followobj.optString("follow");
                            // optInt turns a missing or non-numeric value into 0, so followStatic
                            // becomes "0" while Check_follow_status may be the empty string, which
                            // the toggle treats as followed.
                            followStatic = String.valueOf(followobj.optInt("follow"));
                            Log.e("TAG", "follow_button uoer==" + followStatic);
                            JSONObject profile_obj = jsonObject2.optJSONObject("user_info");
                            tiktokname.setText(profile_obj.optString("Tiktokname"));



                            JSONArray feedObjArray = jsonObject2.getJSONArray("user_videos");
                            // A new list replaces the old one; the previous adapter keeps its own
                            // reference until the new adapter is set below.
                            data_list = new ArrayList<>();
                            // The name and picture come from user_info, so they are set even
                            // when the user has no videos.
                            String userPic = profile_obj.optString("profile_pic").replace("./", "https://apps.service.example/");
                            Username.setText (profile_obj.optString("first_name"));
                            // An empty picture path skips loading and shows the default drawable
                            // as the background.
                            if (!userPic.isEmpty()) {

                                RequestCreator requestCreator = Picasso.get().load(userPic);
                                requestCreator.placeholder(context.getResources().getDrawable(R.drawable.personprofile));
                                requestCreator.into(user_profile, null);

                            } else {
                                user_profile.setBackground(getResources().getDrawable(R.drawable.personprofile));
                            }
                            for (int i = 0; i < feedObjArray.length(); i++) {
                                JSONObject feedDataObj = feedObjArray.optJSONObject(i);
                                // A new item per video; the owner fields are copied from user_info
                                // into each one.
                                item = new VideoItem();

                                Log.e("TAG", "follow_button==" + feedDataObj.optInt("isFollow"));
                                item.follow_status = feedDataObj.optInt("isFollow");
                                item.tiktokname = profile_obj.optString("Tiktokname");
                                item.first_name = profile_obj.optString("first_name");
                                item.profile_pic = profile_obj.optString("profile_pic").replace("./", "https://apps.service.example/");

                                // Stores the picture of the first video's owner, which is the same
                                // user_info value on every pass.
                                if (i == 0)
                                    profile_dp = profile_obj.optString("profile_pic").replace("./", "https://apps.service.example/");
                                item.verified = profile_obj.optString("verified");

                                Log.d("resp",item.fb_id+" "+item.first_name);

                                // Reading the counters with getString and getInt throws
                                // JSONException when a key is missing, which abandons the rest of
                                // the parsing and leaves the new adapter unset.
                                JSONObject jsonObject3 = feedDataObj.optJSONObject("count");
                                item.like_count = jsonObject3.optInt("like_count");
                                item.video_comment_count = jsonObject3.optInt("video_comment_count");
                                item.likeCount = jsonObject3.getString("likeCount");
                                item.viewCount = jsonObject3.getString("viewCount");
                                item.commentCount = jsonObject3.getString("commentCount");
                                item.views = jsonObject3.optString("view");
                                item.view = jsonObject3.getInt("view");

                                // The sound array is required; an empty array leaves the sound
                                // fields at their defaults.
                                JSONArray soundArray = feedDataObj.getJSONArray("sound");
                                if (soundArray.length() > 0) {
                                    JSONObject soundObj = soundArray.optJSONObject(0);
                                    item.sound_url_mp3 = soundObj.optString("audio_path").replace("./", "https://apps.service.example/");
                                    item.sound_id = soundObj.optString("_id");
                                    item.sound_name = soundObj.optString("soundname");
                                }

                                item.video_id = feedDataObj.optString("id");
                                item.liked = feedDataObj.optString("liked");

                                // These optional fields keep the VideoItem defaults when the key
                                // is absent, while getInt still throws if a present value is not
                                // numeric.
                                if (feedDataObj.has("commenttype")) {
                                    item.commentType = feedDataObj.getInt("commenttype");
                                }

                                if (feedDataObj.has("downloadtype")) {
                                    item.downloadType = feedDataObj.getInt("downloadtype");
                                }

                                if (feedDataObj.has("sharetype")) {
                                    item.shareType = feedDataObj.getInt("sharetype");
                                }
                                if (feedDataObj.has("section")) {
                                    item.section = feedDataObj.getString("section");
                                }

                                item.video_url = feedDataObj.optString("video").replace("./", "https://apps.service.example/");
                                item.thum = feedDataObj.optString("thum").replace("./", "https://apps.service.example/");


                                item.video_description = feedDataObj.optString("description");




                                Log.e("Error","Pic"+item.profile_pic);

                                data_list.add(item);
                            }



                            // The label counts parsed items, e.g. three videos show 3 VIDEOS.
                            statustextview.setText( String.valueOf(data_list.size())+" VIDEOS");

                            // A new adapter is built for each reply; the string false is passed to
                            // it as it stands.
                            adapter = new MyVideoAdapter(context,data_list,"false", new MyVideoAdapter.ItemClickListener() {
                                @Override
                                public void onItemClick(int position,VideoItem item, View view) {

                                    OpenWatchVideo(position);


                                }
                            });
                            recyclerView.setAdapter(adapter);



                        }
                    } catch (JSONException e) {
                        // Views already filled before the failure, such as the counters and follow
                        // button, keep their new values.
                        e.printStackTrace();
                    }
                }

            }
        });
        List<NameValuePair> postParameters = new ArrayList<>();
        // msisdn names the profile owner and follow_msisdn the viewer, so the follow state in the
        // reply is the viewer's relation to this user.
        postParameters.add(new BasicNameValuePair("msisdn", user_no));
        postParameters.add(new BasicNameValuePair("follow_msisdn",SessionManager.getInstance(OtherProfileActivity.this).getPhoneNumberOfCurrentUser()));
        httpPostTask.setConfig("https://apps.service.example/", "api/showMyAllVideos", postParameters);
        httpPostTask.execute();
    }

}
