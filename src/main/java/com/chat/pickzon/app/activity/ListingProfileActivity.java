/*
 * Shows the signed-in user's name and profile picture, links to other screens, and lets the user
 * replace or remove the picture. In the picture flow, the picker dialog starts the camera or the
 * gallery. onActivityResult sends the returned image to a square crop, compresses the crop, shows
 * it and passes it to uploadImage, which saves a JPEG, records an "uploading" row in the chat
 * database and starts the upload. Results come back as EventBus events in onMessageEvent, which
 * receives them only while registered between onStart and onStop. The mUpload flag lets each
 * picker session start at most one upload.
 */
package com.chat.pickzon.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chat.pickzon.R;
import com.chat.pickzon.app.dialog.ImagePickerDialog;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.NetworkUtils;
import com.chat.pickzon.app.widget.CircleImageView;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.database.ChatDatabase;
import com.chat.pickzon.core.message.PictureMessage;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.ImageLabel;
import com.chat.pickzon.core.uploadtoserver.FileUploadDownloadManager;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import id.zelory.compressor.Compressor;
import com.chat.pickzon.app.new_ui.views.activitys.ContactUsActivity;
import com.chat.pickzon.app.new_ui.views.activitys.MyAdsActvity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.transition.Transition;
import unnamed.UiHelpers;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ListingProfileActivity extends BaseActivity {
    private static final String TAG = "UserProfile";
    TextView Username;
    LinearLayout chatlist,setting,home,support,updatePlan,planeUseDetailsLayout;
    TextView editprofile;
    /**
     * Request codes that onActivityResult uses to tell the results apart;
     * CAMERA_PERMISSION_REQUEST_CODE goes only to requestPermissions.
     */
    private final int GALLERY_REQUEST_CODE = 1;
    private final int CAMERA_REQUEST_CODE = 2;
    private final int CAMERA_PERMISSION_REQUEST_CODE = 3;
    /**
     * Matched in onActivityResult for a result whose boolean "name" extra reports a changed name.
     */
    private final int CHANGE_UNAME = 5;
    private ImageButton ibProfilePic;
    private ImageView backarrow_userprofile;
    private CircleImageView profile;
    /**
     * The activity itself, kept so anonymous listeners and Glide calls can reach it where `this`
     * would be the listener object.
     */
    final Context context = this;
    /**
     * False means the next crop result may start an upload. The crop branch sets it to true after
     * calling uploadImage. Opening the picker and handling an own "uploadImage" event set it back
     * to false.
     */
    boolean mUpload=false;
    /**
     * Read from the session in onCreate. It names the uploaded file and filters incoming events so
     * only this user's results change the screen.
     */
    private String mCurrentUserId;
    /**
     * File URI the camera writes its photo to. It is stored before the camera starts because the
     * camera branch of onActivityResult crops this file and never reads the result intent.
     */
    private Uri cameraImageUri;

    public ListingProfileActivity() {
    }

    /**
     * Every crop writes to the same "cropped" file in the cache directory, so each crop replaces
     * the last one. Request code Crop.REQUEST_CROP is the one onActivityResult matches to read
     * the "output" URI.
     */
    private void beginCrop(Uri source) {
        // Aspect 1 on x, with 1 on y on the next line, asks the crop screen for a square result.
        Intent intent = androidx.appcompat.widget.OutlinedExpressions.intentWithExtras(source, "output", Uri.fromFile(new File(getCacheDir(), "cropped")), "aspect_x", 1);
        intent.putExtra("aspect_y", 1);
        // Targets the crop library's activity directly instead of resolving the intent by action.
        intent.setClass(this, CropImageActivity.class);
        startActivityForResult(intent, Crop.REQUEST_CROP);
    }

    private String createCameraImageFileName() {
        // The name is a timestamp in the pattern yyyyMMdd_HHmmss, formatted through UiHelpers,
        // followed by ".jpg".
        return androidx.appcompat.widget.OutlinedExpressions.concat(UiHelpers.formatCurrentDate(new SimpleDateFormat("yyyyMMdd_HHmmss")), ".jpg");
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the public Pictures directory. On a write
     * error any partial file is deleted and null is returned.
     */
    private File getBitmapFile(Bitmap bitmap, String filename) {
        // The public Pictures directory is used, so other apps can see the file once it is
        // media-scanned in uploadImage.
        String storagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File imgFile =
                new File(storagePath + "/" + filename);

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(imgFile);
            // Quality 100 keeps the JPEG at full quality; the size was already reduced by
            // Compressor in the crop branch of onActivityResult.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            AppLogger.e(TAG, "", e);
            imgFile.delete();
            return null;
        }
        return imgFile;
    }

    /**
     * Does nothing for a null bitmap. Otherwise it shows the progress dialog, which is hidden here
     * if the file can't be written, or later when an "uploadImage" event reaches onMessageEvent.
     * Any exception in between is logged and not rethrown.
     */
    private void uploadImage(Bitmap bitmap) {
        try {
            if (bitmap != null) {
                BaseActivity.showProgres();
                File imgFile =
                        getBitmapFile(bitmap, "pro_" + Calendar.getInstance().getTimeInMillis() + ".jpg");
                if (imgFile == null) {
                    BaseActivity.hidepDialog();
                    return;
                }
                // Asks the media scanner to index the new file so it shows up in gallery apps.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imgFile.getAbsolutePath())));
                // For a user id of "abc" this gives "abc.jpg", so every upload by one user uses
                // the same file name.
                String fileName = mCurrentUserId.concat(".jpg");
                // The same JSON object is first stored as the database row and then passed to the
                // uploader, so both describe the same file name and local path.
                JSONObject objects = (JSONObject) new PictureMessage(this).createUserProfileImageObject(fileName, imgFile.getAbsolutePath());
                ChatDatabase databaseHandler = CoreController.getDBInstance(context);
                try {
                    // Records the upload under the file name with status "uploading". If the
                    // insert fails, it is only logged and the upload below still starts.
                    databaseHandler.userpicinsertitem(fileName, "uploading", objects);
                    Log.e(TAG, "userpicinsertitem" + objects);
                } catch (Exception e) {
                    AppLogger.e(TAG, "", e);
                }
                FileUploadDownloadManager fileUpDownManager = new FileUploadDownloadManager(this);
                Log.d(TAG, "onClick: startFileUpload15");
                // The uploader reports through the default EventBus; onMessageEvent picks up its
                // "uploadImage" result while this activity is started.
                fileUpDownManager.startFileUpload(EventBus.getDefault(), objects);


            }


        } catch (Exception e) {
            AppLogger.e(TAG, "", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling shows no message; any other code that is not RESULT_OK shows the failure
        // toast.
        if (requestCode == GALLERY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {

                if (data != null) {
                    // The gallery returns the picked image's URI in getData. A null intent with
                    // RESULT_OK ends here without any message.
                    Uri originalUri = data.getData();

                    // Connectivity is checked before cropping, so no crop screen opens when there
                    // is no network.
                    if (NetworkUtils.isInternetConnected(getApplication())) {
                        beginCrop(originalUri);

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
                    // Uses the URI stored when the camera was launched, not the returned intent.
                    beginCrop(cameraImageUri);

                } else {

                    Toast.makeText(this, getString(R.string.networkerror), Toast.LENGTH_SHORT).show();


                }

            } else if (resultCode != RESULT_CANCELED) {
                Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            // result of the crop screen started in beginCrop
            String path = ((Uri) data.getParcelableExtra("output")).getPath();
            File photo = new File(path);
            // The cropped file is compressed into a smaller bitmap before it is shown and
            // uploaded. On IOException the method returns after logging, and the old picture stays
            // on screen.
            Compressor compressor = new Compressor(ListingProfileActivity.this);
            Bitmap bitmap;
            try {
                bitmap = compressor.compressToBitmap(photo);
            } catch (IOException e) {
                AppLogger.e(TAG, "", e);
                return;
            }
            // The new picture is shown at once, before the server confirms the upload.
            profile.setImageBitmap(bitmap);

            // The guard keeps one picker session from starting a second upload; the flag is
            // cleared again by the next picker open or by an own "uploadImage" event.
            if (mUpload == false) {

                uploadImage(bitmap);

                mUpload=true;
            }


        } else if (resultCode == RESULT_OK && requestCode == CHANGE_UNAME) {
            // The extra only signals that the name changed. The new name itself is read from the
            // session, so the session must already hold it when this result arrives.
            Boolean name = data.getBooleanExtra("name", false);

            if (name) {


                String userName = SessionManager.getInstance(ListingProfileActivity.this).getnameOfCurrentUser();
                Username.setText(userName);


            }


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listingprofile);
        Username = (TextView) findViewById(R.id.username2);
        profile = (CircleImageView) findViewById(R.id.profile);
        editprofile = (TextView) findViewById(R.id.editprofile);
        ibProfilePic = (ImageButton) findViewById(R.id.ibProfilePic);
         chatlist = (LinearLayout) findViewById(R.id.chatlist);
        planeUseDetailsLayout=(LinearLayout) findViewById(R.id.planeUseDetailsLayout);
        support=(LinearLayout) findViewById(R.id.support);
        setting=(LinearLayout) findViewById(R.id.setting);
        updatePlan=(LinearLayout) findViewById(R.id.updatePlan);
       backarrow_userprofile = (ImageView) findViewById(R.id.backarrow_userprofile);
        home = (LinearLayout) findViewById(R.id.home);
          // The name comes from the session, so it reflects whatever was stored last, even before
          // any event arrives.
          String name = SessionManager.getInstance(this).getnameOfCurrentUser();
        Username.setText(name);
        initProgress(getString(R.string.loading_in), true);
        // The user id has to be set here, before any upload or event handler reads mCurrentUserId.
        mCurrentUserId = SessionManager.getInstance(this).getCurrentUserID();

        // Each of these links opens its screen on top of this one without finishing it, so Back
        // returns here.
        chatlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(ListingProfileActivity.this,MyAdsActvity.class);
                startActivity(i);
            }
        });
        updatePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(ListingProfileActivity.this,UpgradePlanActivity.class);
                startActivity(i);
            }
        });

        support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(ListingProfileActivity.this,ContactUsActivity.class);
                startActivity(i);
            }
        });
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(ListingProfileActivity.this,SettingActivity.class);
                startActivity(i);
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ListingProfileActivity.this, AppHomeScreenActivty.class);
                // The home screen gets two signals to reload: a flag saved in the session and the
                // "reload" extra set to "yes".
                SessionManager.getInstance(ListingProfileActivity.this).setReload_view(true);
                intent.putExtra("reload","yes");
                startActivity(intent);
            }
        });
        backarrow_userprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to the previous one.
                finish();
            }
        });

        editprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ListingProfileActivity.this, UserProfile.class);
                startActivity(i);
            }
        });
        planeUseDetailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ListingProfileActivity.this, CheckUserPlaneDetailsActivity.class);
                startActivity(i);
            }
        });


        // The current picture is loaded with request headers. Both branches of the encryption
        // check add the same four headers: the session token as authorization, requesttype "site",
        // the user id, and the picture path as referer.
        String profilePath = AppUtils.getProfileFilePath(this);
        GlideUrl galideUrl;
        if (profilePath != null && !profilePath.isEmpty()) {
            if (AppUtils.isEncryptionEnabled(this)) {
                LazyHeaders.Builder headersBuilder = new LazyHeaders.Builder();
                headersBuilder.addHeader("authorization", SessionManager.getInstance(this).getSecurityToken());
                headersBuilder.addHeader("requesttype", "site");
                headersBuilder.addHeader("userid", SessionManager.getInstance(this).getCurrentUserID());
                headersBuilder.addHeader("referer",profilePath);
                LazyHeaders requestHeaders = headersBuilder.build();
                 galideUrl = new GlideUrl(profilePath, requestHeaders);
            } else {
                LazyHeaders.Builder headersBuilder = new LazyHeaders.Builder();
                headersBuilder.addHeader("authorization", SessionManager.getInstance(this).getSecurityToken());
                headersBuilder.addHeader("requesttype", "site");
                headersBuilder.addHeader("userid", SessionManager.getInstance(this).getCurrentUserID());
                headersBuilder.addHeader("referer",profilePath);
                LazyHeaders requestHeaders = headersBuilder.build();
                 galideUrl = new GlideUrl(profilePath, requestHeaders);
            }
            RequestBuilder<Bitmap> builder = Glide.with(this)
                    .asBitmap();
            builder = builder.load(galideUrl);
            // The bitmap goes straight into the circular view through a custom target, so no
            // placeholder or error image is set for this load.
            builder.into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            profile.setImageBitmap(resource);
                        }
                    });
        } else {
            // A null or empty stored path shows the default frame image instead of loading
            // anything.
            profile.setImageResource(R.mipmap.chat_attachment_profile_default_image_frame);

        }
        ibProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the guard so that the crop result of this picker session may upload.
                mUpload =false;
                String profilePath = AppUtils.getProfileFilePath(ListingProfileActivity.this);
                ArrayList<ImageLabel> imageLabelList = new ArrayList<>();
                ImageLabel takeImageFromCamera = new ImageLabel();
                takeImageFromCamera.setImageResource(R.drawable.blue_camera);
                takeImageFromCamera.setLabelText(getString(R.string.take_image_from_camera));
                imageLabelList.add(takeImageFromCamera);
                ImageLabel galleryImage = new ImageLabel();
                galleryImage.setImageResource(R.drawable.gallery);
                galleryImage.setLabelText(getString(R.string.add_image_from_gallery));
                imageLabelList.add(galleryImage);
                // The remove option is added only when a picture path exists. The switch below
                // depends on the fixed order: 0 camera, 1 gallery, 2 remove.
                if (profilePath != null && profilePath.length() > 0) {
                    ImageLabel deleteImage = new ImageLabel();
                    deleteImage.setImageResource(R.drawable.gallery);
                    deleteImage.setLabelText(getString(R.string.remove_profile_picture));
                    imageLabelList.add(deleteImage);
                }
                ImagePickerDialog multiCodesDialog = new ImagePickerDialog();
                multiCodesDialog.setTitleText(getString(R.string.profile_picture));
                multiCodesDialog.setNegativeButtonText(getString(R.string.cancel));
                multiCodesDialog.setLabelsList(imageLabelList);
                multiCodesDialog.setDialogItemClickListener(new ImagePickerDialog.DialogItemClickListener() {
                    @Override
                    public void onDialogItemClick(int position) {
                        switch (position) {
                            case 0:
                                if (Build.VERSION.SDK_INT > 23) {
                                    UiHelpers.enableVmStrictPolicy();
                                }
                                //permission code
                                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    // When camera permission is not granted, this tap only
                                    // requests it and does not open the camera.
                                    String[] permissions = {Manifest.permission.CAMERA};
                                    requestPermissions(permissions, CAMERA_PERMISSION_REQUEST_CODE);
                                } else {
                                    Intent cameraintent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                                    File file =
                                            new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                                    createCameraImageFileName());
                                    // Saved in the field so the camera branch of onActivityResult
                                    // knows which file to crop.
                                    cameraImageUri = Uri.fromFile(file);
                                    cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                                    cameraintent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                                    startActivityForResult(cameraintent, CAMERA_REQUEST_CODE);
                                }
                                break;

                            case 1:
                                try {
                                    // Opens any app that can pick an image. If starting it throws,
                                    // the exception is ignored and nothing happens.
                                    Intent intent = new Intent(Intent.ACTION_PICK);
                                    intent.setType("image/*");
                                    startActivityForResult(intent, GALLERY_REQUEST_CODE);
                                } catch (Exception e) {
                                }
                                break;
                            case 2:
                                if (NetworkUtils.isInternetConnected(getApplication())) {
                                    // Asks the uploader to remove the picture on the server.
                                    // onMessageEvent treats an "uploadImage" event whose
                                    // removePhoto is "yes" as the result and hides the progress
                                    // dialog shown here.
                                    FileUploadDownloadManager fileUpDownManager = new FileUploadDownloadManager(context);
                                    fileUpDownManager.setRemovePhoto(true);
                                    fileUpDownManager.updatePropic(EventBus.getDefault());
                                    BaseActivity.showProgres();
                                } else {
                                    Toast.makeText(ListingProfileActivity.this, getString(R.string.networkerror), Toast.LENGTH_SHORT).show();
                                }
                                break;


                        }
                    }
                });
                // "Profile Pic" is the fragment tag the dialog is added under.
                multiCodesDialog.show(getSupportFragmentManager(), "Profile Pic");
            }
        });

    }

    /**
     * Delivered on the main thread, so the handler can update views and show toasts directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventData data) {
        if (data.getEventName().equalsIgnoreCase("uploadImage")) {
                // The progress dialog is hidden for every "uploadImage" event, before the sender
                // is checked, and also when the JSON below fails to parse.
                BaseActivity.hidepDialog();
                Object[] codeobj = data.getObjectsArray();
                try {
                    // Only the first array element is read, as JSON text. getString throws if err,
                    // message, from or type is missing, and the catch below logs that.
                    JSONObject objects = new JSONObject(codeobj[0].toString());
                    Log.e(TAG, "objects" + objects);
                    String error = objects.getString("err");
                    String errorMsg = objects.getString("message");
                    String from = objects.getString("from");
                    String chatType = objects.getString("type");
                    String removePhoto=null;
                    if(objects.has("removePhoto")){
                        removePhoto=objects.getString("removePhoto");
                        // The removal toast appears before the sender and type checks, so it shows
                        // for any event carrying removePhoto "yes".
                        if(removePhoto.equalsIgnoreCase("yes")){
                            Toast.makeText(context,getString(R.string.profile_image_removed_successfully), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Only events sent by this user with type "single" change the stored picture
                    // or the view.
                    if (from.equalsIgnoreCase(SessionManager.getInstance(this).getCurrentUserID()) && chatType.equalsIgnoreCase("single"))

                    {
                        // The branch runs when "file" is non-empty or when a removePhoto key
                        // exists. For example, removePhoto "no" with an empty file still reaches
                        // the else branch and stores "?id=" plus the timestamp, after
                        // getValidProfilePath.
                        if ( !objects.getString("file").equals("")||removePhoto!=null) {
                            String profilePicUrl = objects.getString("file");
                            // Adding the current milliseconds as a query gives each upload a
                            // different URL, so Glide, which caches by URL, fetches the new
                            // picture instead of the cached old one.
                            profilePicUrl = profilePicUrl + "?id=" + Calendar.getInstance().getTimeInMillis();
                            profilePicUrl = AppUtils.getValidProfilePath(profilePicUrl);
                            if("yes".equalsIgnoreCase(removePhoto)){
                                mUpload =false;
                                // An empty stored picture together with the default frame marks
                                // the picture as removed.
                                SessionManager.getInstance(this).setUserProfilePic("");
                                profile.setImageResource(R.mipmap.chat_attachment_profile_default_image_frame);
                            }else {
                                mUpload =false;
                                SessionManager.getInstance(this).setUserProfilePic(profilePicUrl);
                                RequestBuilder<Bitmap> builder = Glide.with(context)
                                        .asBitmap();
                                builder = builder.load(AppUtils.getGlideURL(profilePicUrl,context));
                                // The placeholder shows the default frame while loading. The
                                // "profile updated" toast appears only when the bitmap actually
                                // arrives, so a failed load shows no toast.
                                builder
                                        .placeholder(R.mipmap.chat_attachment_profile_default_image_frame).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate().into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        profile.setImageBitmap(resource);
                                        Toast.makeText(ListingProfileActivity.this, R.string.profileupdated, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    AppLogger.e(TAG, "", e);
                }
        } else if (data.getEventName().equalsIgnoreCase("changeProfileStatus")) {
                Object[] onbje = data.getObjectsArray();
                try {
                    JSONObject groupObj = new JSONObject(onbje[0].toString());
                    String type = groupObj.getString("err");
                    // Only a successful status change ("err" equal to "0") sent by this user goes
                    // further.
                    if (type.equalsIgnoreCase("0")) {
                        String from = groupObj.getString("from");
                        if (from.equalsIgnoreCase(mCurrentUserId)) {
                            String message = groupObj.getString("message");

                            String statuss = groupObj.getString("status");

                            // The status text arrives Base64-encoded. Flag 0 is Base64.DEFAULT,
                            // and the decoded bytes are read as UTF-8.
                            byte[] decodedBytes1 = Base64.decode(statuss, 0);
                            String status = new String(decodedBytes1, StandardCharsets.UTF_8);


                        }
                    }
                } catch (JSONException e) {
                    AppLogger.e(TAG, "", e);
                }
        } else if (data.getEventName().equalsIgnoreCase("changeName")) {
                try {
                    Object[] obj = data.getObjectsArray();
                    final JSONObject objects = new JSONObject(obj[0].toString());
                    String error = objects.getString("err");
                    // A rename from this user with err "0" sets the displayed name from the event
                    // itself, while the CHANGE_UNAME result reads it from the session.
                    if (error.equals("0") && objects.getString("from").equalsIgnoreCase(mCurrentUserId)) {
                        String name = objects.getString("name");
                        Username.setText(name);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop pairs up on every start, so no event
        // reaches this activity while another screen covers it.
        EventBus.getDefault().register(this);


    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);

    }

}
