/*
 * Shows a user profile screen: a header with name, status, phone number and picture, follower, fan
 * and heart counts, and a three-column grid of that user's videos loaded from the service. The
 * screen treats the profile as the signed-in user's own only when the "user_pic" extra is absent
 * or empty. Own profiles get picture, status and name editing; other profiles get the follow
 * controls instead. A new picture goes from the camera or the gallery to beginCrop, then to the
 * crop branch of onActivityResult for compression, then to uploadImage, and its outcome returns as
 * an EventBus "uploadImage" event that updates the session and the view. mUpload and
 * cameraImageUri carry state between those steps, and events reach onMessageEvent only between
 * onStart and onStop.
 */
package com.chat.pickzon.app.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.OutlinedExpressions;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.task.HttpPostTask;
import app.network.task.ResponseCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Following.FollowingFragment;
import com.chat.pickzon.app.Simpleclasses.VideoItem;
import com.chat.pickzon.app.adapter.MyVideoAdapter;
import com.chat.pickzon.app.dialog.ImagePickerDialog;
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils;
import com.chat.pickzon.app.new_ui.views.activitys.ChangeProfileNameScreenActivity;
import com.chat.pickzon.app.new_ui.views.activitys.ImageZoomNew;
import com.chat.pickzon.app.new_ui.views.activitys.WatchVideoActivity;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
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
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.ImageLabel;
import com.chat.pickzon.core.uploadtoserver.FileUploadDownloadManager;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import id.zelory.compressor.Compressor;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.transition.Transition;
import unnamed.UiHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances depend on the launching intent. The extras user_id, user_no, user_name and user_pic
 * pick whose profile is shown. An ACTION_ATTACH_DATA intent that carries a data Uri starts a crop
 * of that image right away.
 */
public class UserProfile extends BaseActivity {
    private static final String TAG = "UserProfile";
    /**
     * onActivityResult tells results apart by the GALLERY, CAMERA and CHANGE_UNAME request codes,
     * checked before Crop.REQUEST_CROP, so each value must differ from the others and from the
     * crop library's code. CAMERA_PERMISSION_REQUEST_CODE is only passed to requestPermissions.
     */
    private final int GALLERY_REQUEST_CODE = 1;
    private final int CAMERA_REQUEST_CODE = 2;
    private final int CAMERA_PERMISSION_REQUEST_CODE = 3;
    private static Context mContext;
    private final int CHANGE_UNAME = 5;
    private ImageView ibProfilePic;
    private CircleImageView profile;
    /**
     * File Uri the camera app is told to write to. It must survive from the capture request to
     * onActivityResult, so onSaveInstanceState stores it under "ImageUri" and onCreate restores
     * it. It starts as an empty Uri, so it is never null.
     */
    private Uri cameraImageUri;
    private AvnNextLTProRegTextView Status;
    private AvnNextLTProDemiTextView Username;
    private AvnNextLTProRegTextView phonenumber, usermessage;
    private ImageView backimg_uprofile;
    private AvnNextLTProDemiTextView totaltextview, notification_actionbar_1;
    private ImageView menu;
    /**
     * Session user id read in onCreate. It names the uploaded picture file, and it filters the
     * status and name events so only the current user's changes are applied.
     */
    private String mCurrentUserId;
    private ImageButton editStatus;
    public RecyclerView recyclerView;
    LinearLayout following_layout, fans_layout;
    /**
     * Backs the grid adapter. Each FindVideo call replaces it with a new list, deleteClipsHere
     * removes items from it by position, and OpenWatchVideo hands the whole list to the player.
     */
    ArrayList<VideoItem> data_list;
    TextView follow_count_txt, fans_count_txt, heart_count_txt;
    MyVideoAdapter adapter;
    final Context context = this;
    /**
     * user_no is the phone number sent to the video and follow-list requests; when it is null, the
     * current user's own number is used instead. user_id only feeds the follow request.
     */
    String user_id, user_name, user_pic, user_no;
    TextView follow_unfollow_btn, tiktokname, blockUserTextView;
    RelativeLayout followUnFollowLayout, contactLayout;
    Button followBtn, blockBtn;
    UserSession session;
    ProgressBar progress_bar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_profile);
        SessionManager.getInstance(UserProfile.this).getCurrentUserID();
        // Restores the camera output Uri if the activity was recreated while the camera app was
        // open. Otherwise it starts with an empty Uri, so onSaveInstanceState can always call
        // toString on it.
        if (savedInstanceState != null)
            cameraImageUri = Uri.parse(savedInstanceState.getString("ImageUri"));
        else
            cameraImageUri = Uri.parse("");
        user_id = getIntent().getStringExtra("user_id");
        user_no = getIntent().getStringExtra("user_no");
        user_name = getIntent().getStringExtra("user_name");

        progress_bar = findViewById(R.id.progress_bar);


        follow_count_txt = findViewById(R.id.follow_count_txt);
        totaltextview = findViewById(R.id.totaltextview);
        fans_count_txt = findViewById(R.id.fan_count_txt);
        heart_count_txt = findViewById(R.id.heart_count_txt);
        contactLayout = findViewById(R.id.contactlayout);
        followUnFollowLayout = findViewById(R.id.follow_unfollow_Layout);
        follow_unfollow_btn = findViewById(R.id.follow_unfollow_btn);
        blockUserTextView = findViewById(R.id.blockUserListTextView);

        followBtn = findViewById(R.id.followBtn);
        blockBtn = findViewById(R.id.blockBtn);
        profile = findViewById(R.id.userprofile1);
        ibProfilePic = findViewById(R.id.ibProfilePic);
        Status = findViewById(R.id.statustextview2);
        Username = findViewById(R.id.username2);
        tiktokname = findViewById(R.id.tiktokname);
        usermessage = findViewById(R.id.usermessage);

        editStatus = findViewById(R.id.editStatus);
        backimg_uprofile = findViewById(R.id.backarrow_userprofile);
        phonenumber = findViewById(R.id.contactnumber);
        notification_actionbar_1 = findViewById(R.id.notification_actionbar_1);
        following_layout = findViewById(R.id.following_layout);
        fans_layout = findViewById(R.id.fans_layout);
        menu = findViewById(R.id.menu);
        recyclerView = findViewById(R.id.recylerview);
        // Three-column grid of video thumbnails. setHasFixedSize tells RecyclerView that changes
        // to the items do not resize the view itself.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        getSupportActionBar().hide();
        backimg_uprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCurrentUserId = SessionManager.getInstance(this).getCurrentUserID();

        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(UserProfile.this, v);
                //Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.block_list_menu, popup.getMenu());
                // Only action_add is handled here, and it opens the block list. Any other item
                // returns false, leaving it to the popup's default handling.
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.action_add) {

                            Intent intent = new Intent(UserProfile.this, BlockuserActivity.class);
                            startActivity(intent);
                            return true;

                        }
                        return false;
                    }
                });
                popup.show();
            }
        });
        // Only the own profile shows the stored status, and only when that status is non-empty;
        // otherwise the Status view keeps its current text.
        if (isOwnProfile() && !SessionManager.getInstance(this).getcurrentUserstatus().isEmpty()) {
            Status.setText(SessionManager.getInstance(this).getcurrentUserstatus());
        }
        Username.setText(isOwnProfile() ? SessionManager.getInstance(UserProfile.this).getnameOfCurrentUser() : user_name);
        // The phone line always shows the current user's number. For another user's profile,
        // contactLayout is hidden a few lines below.
        phonenumber.setText(SessionManager.getInstance(UserProfile.this).getPhoneNumberOfCurrentUser());

        String getUserPic = getIntent().getStringExtra("user_pic");

        // Same test as isOwnProfile. For the own profile, the picture path comes from the session
        // with each "./" swapped for the service base URL, so "./pics/u1.jpg" becomes the base URL
        // followed by "pics/u1.jpg", and the follow controls are hidden. For another user, the
        // passed URL is used as is and the picture, status and block-list editing controls are
        // hidden.
        if (getUserPic == null || getUserPic.isEmpty()) {
            user_pic = SessionManager.getInstance(context).getUserProfilePic().replace("./", "https://service.example/");
            followUnFollowLayout.setVisibility(View.GONE);

        } else {
            user_pic = getUserPic;
            ibProfilePic.setVisibility(View.GONE);
            contactLayout.setVisibility(View.GONE);
            editStatus.setVisibility(View.GONE);
            blockUserTextView.setVisibility(View.GONE);
        }


        if (user_pic != null && !user_pic.isEmpty()) {

            GlideUrl glideUrl;
            // Only requests to the service host carry the session token, request type, user id and
            // referer headers, so a picture hosted elsewhere is fetched without sending those
            // values to another host. Both service branches add the same four headers.
            if (!isServiceUrl(user_pic)) {
                glideUrl = new GlideUrl(user_pic, new LazyHeaders.Builder()
                        .build());
            } else if (AppUtils.isEncryptionEnabled(context)) {
                glideUrl = new GlideUrl(user_pic, new LazyHeaders.Builder()
                        .addHeader("authorization", SessionManager.getInstance(context).getSecurityToken())
                        .addHeader("requesttype", "site")
                        .addHeader("userid", SessionManager.getInstance(context).getCurrentUserID())
                        .addHeader("referer", user_pic)
                        .build());
            } else {
                glideUrl = new GlideUrl(user_pic, new LazyHeaders.Builder()
                        .addHeader("authorization", SessionManager.getInstance(context).getSecurityToken())
                        .addHeader("requesttype", "site")
                        .addHeader("userid", SessionManager.getInstance(context).getCurrentUserID())
                        .addHeader("referer", user_pic)
                        .build());
            }
            // The image is loaded as a Bitmap into a SimpleTarget, and the CircleImageView
            // receives it through setImageBitmap once the load completes.
            RequestBuilder builder = Glide.with(UserProfile.this).asBitmap();
            // Load model: the profile picture URL with its request headers
            builder = builder.load(glideUrl);
            builder.into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap loadedImage, Transition<? super Bitmap> animation) {
                            profile.setImageBitmap(loadedImage);
                        }
                    });

        } else {
            profile.setImageResource(R.drawable.personprofile);
        }

        // Tapping the picture opens the zoom screen. The own profile passes the local profile file
        // path from AppUtils; another user's profile passes the remote picture URL.
        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserProfile.this, ImageZoomNew.class);
                intent.putExtra("from", "");
                intent.putExtra("ProfilePath", isOwnProfile() ? AppUtils.getProfileFilePath(UserProfile.this) : user_pic);
                startActivity(intent);
            }
        });

        initProgress(getString(R.string.loading_in), true);
        ibProfilePic.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // Clearing mUpload here lets the next crop result trigger an upload again.
                mUpload = false;
                final String ProfilePath = AppUtils.getProfileFilePath(UserProfile.this);
                final ArrayList<ImageLabel> imgLabels = new ArrayList<>();
                ImageLabel imageLabel = new ImageLabel();
                imageLabel.setImageResource(R.drawable.blue_camera);
                imageLabel.setLabelText(getString(R.string.take_image_from_camera));
                imgLabels.add(imageLabel);

                imageLabel = new ImageLabel();
                imageLabel.setImageResource(R.drawable.gallery);
                imageLabel.setLabelText(getString(R.string.add_image_from_gallery));
                imgLabels.add(imageLabel);

                // The remove option is added only when a local profile file path exists, and it is
                // always the third entry. The switch below depends on this order: index 0 is
                // camera, 1 is gallery and 2 is remove.
                if (ProfilePath != null && ProfilePath.length() > 0) {
                    imageLabel = new ImageLabel();
                    imageLabel.setImageResource(R.drawable.gallery);
                    imageLabel.setLabelText(getString(R.string.remove_profile_picture));
                    imgLabels.add(imageLabel);
                }

                final ImagePickerDialog imagePickerDialog = new ImagePickerDialog();
                imagePickerDialog.setTitleText(getString(R.string.profile_picture));
                imagePickerDialog.setNegativeButtonText(getString(R.string.cancel));
                imagePickerDialog.setLabelsList(imgLabels);
                imagePickerDialog.setDialogItemClickListener(new ImagePickerDialog.DialogItemClickListener() {
                    @Override
                    public void onDialogItemClick(int finalI) {

                        switch (finalI) {
                            case 0: {
                                if (Build.VERSION.SDK_INT > 23)
                                    UiHelpers.enableVmStrictPolicy();
                                // Without the camera permission, this tap only requests it; the
                                // capture intent is not started on this tap.
                                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
                                } else {
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // The photo goes to the public Pictures directory under a
                                    // timestamp name. cameraImageUri is set before the camera
                                    // launches so onActivityResult can crop that same file.
                                    File imageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), createCameraImageFileName());
                                    cameraImageUri = Uri.fromFile(imageFile);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                                    intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                                    startActivityForResult(intent, CAMERA_REQUEST_CODE);
                                }
                                break;
                            }
                            case 1: {
                                try {
                                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                                    photoPickerIntent.setType("image/*");
                                    startActivityForResult(photoPickerIntent, GALLERY_REQUEST_CODE);
                                } catch (Exception e) {
                                    AppLogger.e(TAG, "onDialogItemClick: ", e);
                                }
                                break;
                            }
                            case 2: {
                                // Removing the picture needs the network.
                                // FileUploadDownloadManager is told to remove the photo and update
                                // the picture. The progress shown here is hidden by the
                                // "uploadImage" branch of onMessageEvent, which also handles a
                                // removePhoto of "yes".
                                if (NetworkUtils.isInternetConnected(getApplication())) {
                                    FileUploadDownloadManager fileUploadDownloadManager = new FileUploadDownloadManager(context);
                                    fileUploadDownloadManager.setRemovePhoto(true);
                                    fileUploadDownloadManager.updatePropic(EventBus.getDefault());
                                    showProgres();
                                } else
                                    Toast.makeText(UserProfile.this, getString(R.string.networkerror), Toast.LENGTH_SHORT).show();
                                break;
                            }
                        }

                    }
                });
                imagePickerDialog.show(getSupportFragmentManager(), "Profile Pic");

            }
        });


        // editStatus and tiktokname both open ChangeProfileNameScreenActivity with CHANGE_UNAME.
        // The "type" extra picks the mode: "normal" here, "tiktokname" below. Only this listener
        // also sends userType and the profile image path. A true "name" boolean in the result
        // refreshes Username.
        editStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(UserProfile.this, ChangeProfileNameScreenActivity.class);
                in.putExtra("name", tiktokname.getText().toString());
                in.putExtra("type", "normal");
                in.putExtra("userType", "0");
                in.putExtra("urlImage", AppUtils.getProfileFilePath(UserProfile.this));
                startActivityForResult(in, CHANGE_UNAME);
            }
        });

        tiktokname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(UserProfile.this, ChangeProfileNameScreenActivity.class);
                in.putExtra("name", tiktokname.getText().toString());
                in.putExtra("type", "tiktokname");
                startActivityForResult(in, CHANGE_UNAME);
            }
        });


        Status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Status.class);
                startActivity(intent);
            }
        });

        phonenumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The following and fans entries each open FollowingFragment over the Profile_F container,
        // through Open_Following and Open_Followers.
        following_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Open_Following();
            }
        });

        fans_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Open_Followers();
            }
        });
        // Checked once per creation: an ACTION_ATTACH_DATA launch goes straight to the crop
        // screen.
        initProfilePicData();


        followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                user_following();
            }
        });


        blockBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(UserProfile.this, BlockuserActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Handles an image sent by another app with ACTION_ATTACH_DATA. The path check only decides
     * whether to crop; the crop itself reads the original data Uri. When getPath returns null,
     * getRealFilePath looks the path up in MediaStore, and an empty result skips the crop.
     */
    private void initProfilePicData() {
        if (getIntent().getAction() != null && getIntent().getData() != null)
            if (getIntent().getAction().equalsIgnoreCase(Intent.ACTION_ATTACH_DATA)) {
                /*Opened with an image to attach: crop it as the profile picture*/
                String realPath = getIntent().getData().getPath();
                if (realPath == null)
                    realPath = getRealFilePath(getIntent()); //Try to get the real file path from data URI

                if (realPath != null && !realPath.equals(""))
                    beginCrop(getIntent().getData());
            }
    }

    /**
     * Loads the profile's counts, follow state, display name and video list in one request, then
     * rebuilds the grid. onResume calls it, so it reruns each time the screen returns. Each call
     * starts a fresh data_list, replacing the list the previous adapter held.
     */
    public void FindVideo() {
        data_list = new ArrayList<>();
        progress_bar.setVisibility(View.VISIBLE);
        HttpPostTask HttpTask = new HttpPostTask(UserProfile.this, 0, getString(R.string.please_wait_msg), new ResponseCallback() {
            @Override
            public void processResponse(Object response) {
                progress_bar.setVisibility(View.GONE);
                if (response != null) {
                    try {
                        JSONObject obj_user = new JSONObject(response.toString());

                        // errNum "99" is the success code checked for these video endpoints; any
                        // other value leaves the grid and counts as they were. Only the first
                        // element of result is read.
                        if (obj_user.optString("errNum").equals("99")) {


                            JSONArray jsonArray = obj_user.getJSONArray("result");

                            JSONObject jsonObject1 = jsonArray.getJSONObject(0);

                            follow_count_txt.setText(jsonObject1.optString("total_following"));
                            fans_count_txt.setText(jsonObject1.optString("total_fans"));
                            heart_count_txt.setText(jsonObject1.optString("total_heart"));


                            // fb_id is compared with the current user's phone number. When they
                            // differ, the profile belongs to someone else, and the follow button
                            // shows the label the server sends in
                            // follow_Status.follow_status_button.
                            if (!jsonObject1.optString("fb_id").equals(SessionManager.getInstance(UserProfile.this).getPhoneNumberOfCurrentUser())) {

                                follow_unfollow_btn.setVisibility(View.VISIBLE);
                                JSONObject jsonObject_followstatus = jsonObject1.optJSONObject("follow_Status");

                                follow_unfollow_btn.setText(jsonObject_followstatus.optString("follow_status_button"));
                            }

                            // Tiktokname from user_info fills the tiktokname view. Both name
                            // editors read their starting text from that view.
                            JSONObject user_info = jsonObject1.optJSONObject("user_info");
                            tiktokname.setText(user_info.optString("Tiktokname"));

                            // Each video copies the same profile-level user_info fields, because
                            // every video in this list belongs to the viewed user.
                            JSONArray json = jsonObject1.getJSONArray("user_videos");
                            for (int i = 0; i < json.length(); i++) {
                                JSONObject jsonObject = json.optJSONObject(i);
                                VideoItem home_get_set = new VideoItem();

                                home_get_set.tiktokname = user_info.optString("Tiktokname");
                                home_get_set.first_name = user_info.optString("first_name");
                                home_get_set.profile_pic = user_info.optString("profile_pic").replace("./", "https://service.example/");
                                home_get_set.verified = user_info.optString("verified");


                                // count.view is read twice: getInt for the number and optString
                                // for the text. getInt throws JSONException when view is missing
                                // or not numeric, which abandons the whole parse, so the adapter
                                // is not replaced.
                                JSONObject countobject = jsonObject.optJSONObject("count");
                                home_get_set.like_count = countobject.optInt("like_count");
                                home_get_set.video_comment_count = countobject.optInt("video_comment_count");
                                home_get_set.view = countobject.getInt("view");
                                home_get_set.views= countobject.optString("view");

                                Log.d("resp",home_get_set.fb_id+" "+home_get_set.first_name+" "+home_get_set.view+" "+home_get_set.views);


                                // sound must be present as an array, or getJSONArray throws. Only
                                // its first entry is used, and an empty array leaves the sound
                                // fields unset.
                                JSONArray sound_array = jsonObject.getJSONArray("sound");


                                if (sound_array.length() > 0) {
                                    JSONObject sound_object = sound_array.optJSONObject(0);
                                    home_get_set.sound_url_mp3 = (sound_object.optString("audio_path").replace("./", "https://service.example/"));
                                    home_get_set.sound_id = (sound_object.optString("_id"));
                                    home_get_set.sound_name = (sound_object.optString("soundname"));

                                }

                                home_get_set.video_id = (jsonObject.optString("id"));
                                home_get_set.liked = (jsonObject.optString("liked"));
                                // These three ints and section are copied only when present;
                                // otherwise VideoItem keeps its initial values. getInt still
                                // throws if a present value is not numeric.
                                if (jsonObject.has("commenttype")) {
                                    home_get_set.commentType = jsonObject.getInt("commenttype");
                                }
                                if (jsonObject.has("downloadtype")) {
                                    home_get_set.downloadType = jsonObject.getInt("downloadtype");
                                }
                                if (jsonObject.has("sharetype")) {
                                    home_get_set.shareType = jsonObject.getInt("sharetype");
                                }
                                if (jsonObject.has("section")) {
                                    home_get_set.section = jsonObject.getString("section");
                                }

                                // Media paths come from the server as relative paths starting with
                                // "./". Replacing that prefix with the service base URL makes them
                                // loadable, so "./v/1.mp4" becomes the base URL followed by
                                // "v/1.mp4".
                                home_get_set.video_url = (jsonObject.optString("video").replace("./", "https://service.example/"));
                                home_get_set.thum = (jsonObject.optString("thum").replace("./", "https://service.example/"));
                                home_get_set.videoType = jsonObject.optString("videotype");
                                home_get_set.tag = jsonObject.optString("section");
                                home_get_set.video_description = jsonObject.optString("description");

                                data_list.add(home_get_set);
                            }

                            // The counter shows how many videos were parsed; for example, four
                            // entries give "4 VIDEOS".
                            totaltextview.setText(String.valueOf(data_list.size()) + " VIDEOS");
                            // The adapter gets the list and the flag "true". Its click callback
                            // switches on the id of the tapped child view: the thumbnail opens
                            // playback, the menu icon offers edit or delete, and the delete icon
                            // asks for confirmation.
                            adapter = new MyVideoAdapter(context, data_list,
                                    "true", new MyVideoAdapter.ItemClickListener() {
                                @Override
                                public void onItemClick(final int position, final VideoItem data, View view) {
                                    switch (view.getId()) {
                                        case R.id.thumb_image:
                                            OpenWatchVideo(position);
                                            break;
                                        case R.id.menuImageView: {
                                            PopupMenu popup = new PopupMenu(UserProfile.this, view);
                                            //Inflating the Popup using xml file
                                            popup.getMenuInflater().inflate(R.menu.user_video_menu_item, popup.getMenu());
                                            //registering popup with OnMenuItemClickListener
                                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                public boolean onMenuItemClick(MenuItem item) {

                                                    // Edit passes every editable field as an extra, with
                                                    // the three type ints converted to strings. It then
                                                    // finishes this screen instead of waiting for a
                                                    // result.
                                                    if (item.getItemId() == R.id.video_type_menu) {
                                                        Intent in = new Intent(getApplicationContext(), UpdatePostVideoActivity.class);

                                                        in.putExtra("videoId", data.video_id);
                                                        if (data.video_description != null) {
                                                            in.putExtra("description", data.video_description);
                                                        } else {
                                                            in.putExtra("description", getString(R.string.description));

                                                        } if (data.tag != null) {
                                                            in.putExtra("tag", data.tag);

                                                        } else {
                                                            in.putExtra("tag", data.tag);

                                                        }
                                                        in.putExtra("videotype", data.videoType);

                                                        in.putExtra("commenttype", String.valueOf(data.commentType));
                                                        in.putExtra("downloadtype", String.valueOf(data.downloadType));
                                                        in.putExtra("sharetype", String.valueOf(data.shareType));
                                                        in.putExtra("videoThum", data.thum);
                                                        startActivity(in);
                                                        finish();

                                                        return true;
                                                    }

                                                    if (item.getItemId() == R.id.delete_menu) {
                                                        // Deletion always goes through a yes/no dialog. Only
                                                        // "yes" calls deleteClipsHere with the adapter
                                                        // position, and the list changes only after the
                                                        // server confirms.
                                                        new AlertDialog.Builder(UserProfile.this, R.style.MyTimePickerDialogTheme)
                                                                .setTitle(R.string.delete_clip_title)
                                                                .setMessage(getString(R.string.delete_clip))

                                                                // Specifying a listener allows you to take an action before dismissing the dialog.

                                                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        // Continue with delete operation
                                                                        try {
                                                                            deleteClipsHere(position, data);
                                                                            dialog.dismiss();

                                                                        } catch (ActivityNotFoundException e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                })

                                                                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int which) {
                                                                        dialog.dismiss();
                                                                    }
                                                                })
                                                                .show();
                                                        return true;
                                                    }
                                                    return false;
                                                }
                                            });

                                            popup.show();//showing popup menu
                                            break;
                                        }
                                        case R.id.deleteVideoImageView: {
                                            new AlertDialog.Builder(UserProfile.this, R.style.MyTimePickerDialogTheme)
                                                    .setTitle(R.string.delete_clip_title)
                                                    .setMessage(getString(R.string.delete_clip))

                                                    // Specifying a listener allows you to take an action before dismissing the dialog.

                                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // Continue with delete operation
                                                            try {
                                                                deleteClipsHere(position, data);
                                                                dialog.dismiss();

                                                            } catch (ActivityNotFoundException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    })

                                                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    })
                                                    .show();
                                            break;
                                        }
                                    }
                                }
                            }

                            );
                            recyclerView.setAdapter(adapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("TAg", "response null");
                }
            }
        });
        // msisdn and follow_msisdn carry the same number: the viewed user's user_no, or the
        // current user's phone number for the own profile. The callback is attached first, and
        // execute then sends the request.
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();

        if (user_no != null) {
            nameValuePairs.add(new BasicNameValuePair("msisdn", user_no));
            nameValuePairs.add(new BasicNameValuePair("follow_msisdn", user_no));
        } else {
            nameValuePairs.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(UserProfile.this).getPhoneNumberOfCurrentUser()));

            nameValuePairs.add(new BasicNameValuePair("follow_msisdn", SessionManager.getInstance(UserProfile.this).getPhoneNumberOfCurrentUser()));
        }
        HttpTask.setConfig("https://service.example/", "api/showMyAllVideos", nameValuePairs);
        HttpTask.execute();
    }

    /**
     * Sends only the video id. On errNum "99" it removes the item at position id from data_list
     * and redraws the whole grid. The position is the one captured at click time, so data_list
     * must not be rebuilt between the click and the reply.
     */
    private void deleteClipsHere(final int id, VideoItem data) {
        HttpPostTask HttpTask = new HttpPostTask(UserProfile.this, 0, getString(R.string.please_wait_msg), new ResponseCallback() {
            @Override
            public void processResponse(Object response) {
                if (response != null) {
                    try {
                        JSONObject obj_user = new JSONObject(response.toString());

                        if (obj_user.optString("errNum").equals("99")) {
                            data_list.remove(id);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("video_id", data.video_id));
        HttpTask.setConfig("https://service.example/", "api/deleteVideo", nameValuePairs);
        HttpTask.execute();
    }

    private void updateVideoType(int position, final VideoItem data, final String videoType) {
        HttpPostTask HttpTask = new HttpPostTask(UserProfile.this, 0, getString(R.string.please_wait_msg), new ResponseCallback() {
            @Override
            public void processResponse(Object response) {
                if (response != null) {
                    try {
                        JSONObject obj_user = new JSONObject(response.toString());

                        if (obj_user.optString("errNum").equals("99")) {
                            data.videoType = videoType;
                            Toast.makeText(UserProfile.this, obj_user.getString("message"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("msisdn", ""));
        nameValuePairs.add(new BasicNameValuePair("videoId", data.video_id));
        nameValuePairs.add(new BasicNameValuePair("videoType", videoType));
        HttpTask.setConfig("https://service.example/", "api/changeVideoType", nameValuePairs);
        HttpTask.execute();
    }

    /**
     * Posts the follow request for user_id to the "user/follow-user" endpoint under
     * ApiRequestUtils.INSTANCE.getBuildUrlNew(), with parameters built by
     * ApiRequestUtils.passFollowedID.
     */
    private void user_following() {
        HttpPostTask HttpTask = new HttpPostTask(UserProfile.this, 0,
                getString(R.string.please_wait_msg), new ResponseCallback() {
            @Override
            public void processResponse(Object response) {
                if (response != null) {
                    try {
                        JSONObject obj_user = new JSONObject(response.toString());

                        if (obj_user.optString("status").equals("1")) {

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        HttpTask.setConfig(ApiRequestUtils.INSTANCE.getBuildUrlNew(), "user/follow-user", ApiRequestUtils.passFollowedID(user_id, "1"));
        HttpTask.execute();
    }

    /**
     * Hands the watch screen the full list and the tapped index, so playback starts at that video.
     * The whole list travels inside the Intent as an extra.
     */
    private void OpenWatchVideo(final int position) {
        Intent in = new Intent(this, WatchVideoActivity.class);
        in.putExtra("arraylist", data_list);
        in.putExtra("position", position);
        in.putExtra("callProfilePage", "true");
        in.putExtra("noti_type", "");
        startActivity(in);
    }

    /**
     * Differs from Open_Following only in from_where ("fan"). Both pass the viewed user's phone
     * number as id, or the current user's when user_no is null.
     */
    public void Open_Followers() {
        Fragment new_fragment = new FollowingFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = OutlinedExpressions.beginTransaction(fm, fm);
        transaction.setCustomAnimations(R.anim.in_from_bottom,
                R.anim.out_to_top, R.anim.in_from_top, R.anim.out_from_bottom);
        Bundle id = new Bundle();
        id.putString("id", user_no != null ? user_no : SessionManager.getInstance(this).getPhoneNumberOfCurrentUser());
        id.putString("from_where", "fan");
        new_fragment.setArguments(id);
        transaction.addToBackStack(null);
        transaction.replace(R.id.Profile_F, new_fragment, null);
        transaction.commit();
    }

    public void Open_Following() {
        Fragment new_fragment = new FollowingFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = OutlinedExpressions.beginTransaction(fm, fm);
        transaction.setCustomAnimations(R.anim.in_from_bottom,
                R.anim.out_to_top, R.anim.in_from_top, R.anim.out_from_bottom);
        Bundle id = new Bundle();
        id.putString("id", user_no != null ? user_no : SessionManager.getInstance(this).getPhoneNumberOfCurrentUser());
        id.putString("from_where", "following");
        new_fragment.setArguments(id);
        // replace swaps out whatever Profile_F holds, and addToBackStack(null) lets Back pop the
        // list and return to the profile. The four animations apply to enter, exit, pop-enter and
        // pop-exit, in that order.
        transaction.addToBackStack(null);
        transaction.replace(R.id.Profile_F, new_fragment, null);
        transaction.commit();
    }

    /**
     * Re-reads the own status on every resume so an edit made in another screen shows on return,
     * then refetches the videos and counts.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isOwnProfile())
            Status.setText(SessionManager.getInstance(this).getcurrentUserstatus());
        FindVideo();
    }

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        try {
            bytes.close();
        } catch (IOException e) {
            AppLogger.e(TAG, "", e);
        }
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    boolean mUpload = false;

    /**
     * Gallery and camera results both lead to beginCrop, but only when online, because the crop
     * result is uploaded at once. A result code other than OK or CANCELED shows the failure toast;
     * a cancel is silent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == GALLERY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri selectedImageUri = data.getData();
                    if (NetworkUtils.isInternetConnected(getApplication())) {
                        beginCrop(selectedImageUri);
                    } else {
                        Toast.makeText(this, getString(R.string.networkerror), Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (resultCode != RESULT_CANCELED) {
                Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == CAMERA_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (NetworkUtils.isInternetConnected(getApplication())) {
                    // The camera result's data intent is not read; the file named in
                    // cameraImageUri before launch is cropped.
                    beginCrop(cameraImageUri);
                } else {
                    Toast.makeText(this, getString(R.string.networkerror), Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode != RESULT_CANCELED) {
                Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == Crop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                Uri imageResultUri = null;

                // The crop screen returns its output Uri under MediaStore.EXTRA_OUTPUT, which
                // beginCrop pointed at the cache file "cropped". That file is compressed to a
                // Bitmap; an IOException is logged and handling stops before the view or the
                // upload changes.
                imageResultUri = data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                final String path = imageResultUri.getPath();
                File imageFile = new File(path);
                Bitmap compress;
                try {
                    compress = new Compressor(context).compressToBitmap(imageFile);
                } catch (IOException e) {
                    AppLogger.e(TAG, "", e);
                    return;
                }
                // The new picture shows at once, before the upload finishes; the server's answer
                // arrives later as an "uploadImage" event.
                profile.setImageBitmap(compress);
                if (!mUpload) {
                    uploadImage(compress);
                    mUpload = true;
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == CHANGE_UNAME) {
            // The "name" boolean only says that the name changed. The new name is read from the
            // session, not from the result.
            boolean nameChanged = data.getBooleanExtra("name", false);
            if (nameChanged) {
                Username.setText(SessionManager.getInstance(this).getnameOfCurrentUser());
            }
        }


    }

    private void handleCrop(int resultCode, final Intent result) {
    }

    /**
     * Writes a quality-100 JPEG into the public Pictures directory. On a write error it logs the
     * error and returns null.
     */
    private File getBitmapFile(Bitmap bitmap, String filename) {

        // Any file already at that name is overwritten; the stream is closed only on the success
        // path.
        String root = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();
        File myDir = new File(root + "/" + filename);

        try {
            FileOutputStream out = new FileOutputStream(myDir);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            AppLogger.e(TAG, "", e);
            return null;
        }
        return myDir;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so onMessageEvent runs only while the
        // screen is started. EventBus throws when the same subscriber registers twice, and the
        // pairing prevents that.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the camera target so that, if the activity is recreated during capture, the
        // right file can still be cropped.
        outState.putString("ImageUri", cameraImageUri.toString());
    }

    /**
     * Sends the source image to the crop library's CropImageActivity. The result goes to one fixed
     * cache file, "cropped", which each crop overwrites. aspect_y 1 together with aspect_x 1 asks
     * for a square crop. The outcome returns to onActivityResult as Crop.REQUEST_CROP.
     */
    private void beginCrop(Uri source) {


            AppLogger.d(TAG, "beginCrop: ");
            Uri outputUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
           Intent intent = OutlinedExpressions.intentWithExtras(source, "output", outputUri,
                    "aspect_x", 1);
            intent.putExtra("aspect_y", 1);
            intent.setClass(this, CropImageActivity.class);
            startActivityForResult(intent, Crop.REQUEST_CROP);
    }


    private String createCameraImageFileName() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // The file name is UiHelpers.formatCurrentDate's text for the yyyyMMdd_HHmmss pattern,
        // joined to ".jpg" by OutlinedExpressions.concat.
        String date = UiHelpers.formatCurrentDate(format);
        return OutlinedExpressions.concat(date, ".jpg");
    }

    /**
     * Saves the bitmap as a JPEG in Pictures under "pro_" plus the current milliseconds, and asks
     * the media scanner to index it. It builds the picture message for the server file name made
     * of the current user id plus ".jpg" (user id u7 gives "u7.jpg"), records it as "uploading" in
     * the chat database, and hands it to FileUploadDownloadManager. A null bitmap does nothing; a
     * failed save hides the progress and shows a toast.
     */
    private void uploadImage(Bitmap bitmap) {


        if (bitmap != null) {
            try {

                showProgres();
                File compressedFile = getBitmapFile(bitmap, "pro_" + Calendar.getInstance().getTimeInMillis() + ".jpg");
                if (compressedFile == null) {
                    hidepDialog();
                    Toast.makeText(this, "Sorry! Failed to save image", Toast.LENGTH_SHORT).show();
                    return;
                }
                sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + compressedFile.getAbsolutePath())));
                String filename = mCurrentUserId.concat(".jpg");
                JSONObject dataObj = (JSONObject) new PictureMessage(UserProfile.this).createUserProfileImageObject(filename, compressedFile.getAbsolutePath());
                ChatDatabase chatDatabase = CoreController.getDBInstance(context);
                try {
                    // A database failure is only logged; the upload still starts.
                    chatDatabase.userpicinsertitem(filename, "uploading", dataObj);
                    Log.e(TAG, "userpicinsertitem" + dataObj);
                } catch (Exception e) {
                    AppLogger.e(TAG, "", e);
                }
                FileUploadDownloadManager fileUploadDownloadManager = new FileUploadDownloadManager(this);
                Log.d(TAG, "onClick: startFileUpload15");
                fileUploadDownloadManager.startFileUpload(EventBus.getDefault(), dataObj);
            } catch (Exception e) {
                AppLogger.e(TAG, "", e);
            }
        }
    }

    /**
     * Runs on the main thread because it updates views. It dispatches on the event name, matched
     * without regard to case. Each branch parses the event's first object as JSON; a JSON error is
     * logged and the event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventData event) {
        String eventName = event.getEventName();
        if (eventName.equalsIgnoreCase("uploadImage")) {
            // The progress dialog is hidden for every upload event, before any check, so a
            // malformed reply or one meant for another user still clears it.
            hidepDialog();
            Object[] objects = event.getObjectsArray();
            try {
                JSONObject json = new JSONObject(objects[0].toString());
                Log.e("UserProfile", "objects" + json);
                // err and message are read only through getString, so a reply missing either key
                // throws, and the catch logs it and ends handling.
                json.getString("err");
                json.getString("message");
                String from_user_id = json.getString("from");
                String msgType = json.getString("type");
                String removePhoto = null;
                if (json.has("removePhoto")) {
                    removePhoto = json.getString("removePhoto");
                    if (removePhoto.equalsIgnoreCase("yes")) {
                        Toast.makeText(context, getString(R.string.profile_image_removed_successfully), Toast.LENGTH_SHORT).show();
                    }
                }
                // Only replies for the current user with type "single" change the picture; other
                // replies only hide the dialog.
                if (from_user_id.equalsIgnoreCase(SessionManager.getInstance(UserProfile.this).getCurrentUserID()) && msgType.equalsIgnoreCase("single")) {

                    if (!json.getString("file").equals("") || removePhoto != null) {
                        // The millisecond query parameter makes each new URL unique, so Glide's
                        // cache, which is keyed by URL, cannot return the previous picture. For
                        // example, file "pics/u7.jpg" becomes "pics/u7.jpg?id=" followed by the
                        // current milliseconds. AppUtils.getValidProfilePath then adjusts the
                        // path.
                        String path = json.getString("file") + "?id=" + Calendar.getInstance().getTimeInMillis();
                        path = AppUtils.getValidProfilePath(path);

                        // Removal clears the stored picture and shows the default frame. Otherwise
                        // the new path is stored and loaded, and the success toast appears only
                        // once the image is ready.
                        if (removePhoto != null && removePhoto.equalsIgnoreCase("yes")) {

                            mUpload = false;
                            SessionManager.getInstance(UserProfile.this).setUserProfilePic("");

                            profile.setImageResource(R.mipmap.chat_attachment_profile_default_image_frame);
                        } else {
                            mUpload = false;
                            SessionManager.getInstance(UserProfile.this).setUserProfilePic(path);

                            RequestBuilder builder = Glide.with(context).asBitmap();
                            // Load model: the new profile picture URL
                            builder = builder.load(AppUtils.getGlideURL(path, context));
                            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) builder
                                    .placeholder(R.mipmap.chat_attachment_profile_default_image_frame))
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                                    .dontAnimate())
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            profile.setImageBitmap(resource);
                                            Toast.makeText(UserProfile.this, R.string.profileupdated, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        }

                    }
                }


            } catch (Exception e) {
                AppLogger.e(TAG, "", e);
            }

        } else if (eventName.equalsIgnoreCase("changeProfileStatus")) {
            // Status text arrives Base64-encoded and is decoded as UTF-8, so "SGk=" shows as "Hi".
            // Only err "0" from the current user updates the view.
            Object[] objects = event.getObjectsArray();
            byte[] raw = new byte[0];
            try {
                JSONObject obj = new JSONObject(objects[0].toString());
                if (obj.getString("err").equalsIgnoreCase("0")) {
                    String from = obj.getString("from");
                    if (from.equalsIgnoreCase(mCurrentUserId)) {
                        obj.getString("message");

                        raw = Base64.decode(obj.getString("status"), Base64.DEFAULT);

                        String ss = new String(raw, StandardCharsets.UTF_8);
                        Status.setText(ss);

                    }
                }
            } catch (JSONException e) {
                AppLogger.e(TAG, "", e);
            }

        } else if (eventName.equalsIgnoreCase("changeName")) {

            try {
                Object[] objects = event.getObjectsArray();
                JSONObject obj = new JSONObject(objects[0].toString());
                // Name changes use the same err "0" and sender check. The name is shown as sent,
                // without writing it to the session.
                if (obj.getString("err").equals("0")) {
                    String from = obj.getString("from");
                    if (from.equalsIgnoreCase(mCurrentUserId)) {

                        String name = obj.getString("name");
                        Username.setText(name);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here stops events from reaching a stopped screen and lets onStart register
        // again.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Crops a bitmap to a circle by drawing an opaque oval, then drawing the bitmap with SRC_IN,
     * which keeps source pixels only where the oval is, so the corners stay transparent. The
     * square's side is the width, so a 200×300 input gives a 200×200 circle taken from its top 200
     * rows. The input bitmap is recycled and must not be used afterwards.
     */
    public static Bitmap getCircleBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getWidth(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // The oval's colour never shows; SRC_IN keeps the bitmap's colour wherever the oval has
        // alpha.
        final int color = Color.RED;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getWidth());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawOval(rectF, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        bitmap.recycle();

        return output;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the slide animation applies to the closing transition.
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * The own profile is one launched with no non-empty "user_pic" extra. Every own-or-other
     * decision in this screen uses this test, so launching with a picture URL always shows another
     * user's view.
     */
    private boolean isOwnProfile() {
        String pic = getIntent().getStringExtra("user_pic");
        return pic == null || pic.isEmpty();
    }

    /**
     * True only when scheme, host and port all match the service base URL, with scheme and host
     * compared regardless of case. Uri.getPort returns -1 when no port is written, so an explicit
     * ":443" does not match. A relative path has no scheme or host, so the comparison is false.
     */
    private static boolean isServiceUrl(String url) {
        Uri target = Uri.parse(url);
        Uri service = Uri.parse("https://service.example/");
        return service.getScheme().equalsIgnoreCase(target.getScheme())
                && service.getHost().equalsIgnoreCase(target.getHost())
                && service.getPort() == target.getPort();
    }

    /**
     * Takes the MediaStore id from a document id of the form "type:id", so "image:42" gives 42,
     * and queries the DATA column for that image. Returns "" when no row matches. An id with no
     * colon throws ArrayIndexOutOfBoundsException, and a Uri that is not a document Uri makes
     * DocumentsContract.getDocumentId throw.
     */
    private String getRealFilePath(Intent data) {
        String wholeID = DocumentsContract.getDocumentId(data.getData());
        wholeID = wholeID.split(":")[1];
        String[] column = {MediaStore.Images.Media.DATA};
        String sel = MediaStore.Images.Media._ID + "=?";
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column,
                sel, new String[]{wholeID}, null);
        int columnIndex = cursor.getColumnIndex(column[0]);
        String path;
        if (cursor.moveToFirst())
            path = cursor.getString(columnIndex);
        else
            path = "";
        cursor.close();
        return path;
    }
}
