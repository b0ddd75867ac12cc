/*
 * Lets the signed-in user edit their profile name, replace or remove their profile picture, and
 * switch their account type. A name edit goes from the text field and OK button to updatename,
 * which posts it and, on any non-null reply, stores it in the session and finishes with RESULT_OK.
 * A new picture goes from the picker dialog through the gallery or camera, then beginCrop, then
 * the crop result, which is compressed, previewed and passed once to uploadImage. The server's
 * answer comes back over EventBus to onMessageEvent, which only receives it between onStart and
 * onStop. The account switch calls updateAccountType, which observes LiveData from
 * SocialFeedRepository.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.chat.pickzon.R;
import com.chat.pickzon.app.dialog.ImagePickerDialog;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.NetworkUtils;
import com.chat.pickzon.app.widget.AvnNextLTProDemiButton;
import com.chat.pickzon.app.widget.AvnNextLTProRegTextView;
import com.chat.pickzon.app.widget.CircleImageView;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.database.ChatDatabase;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.message.PictureMessage;
import com.chat.pickzon.core.model.ImageLabel;
import com.chat.pickzon.core.uploadtoserver.FileUploadDownloadManager;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions;
import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;
import id.zelory.compressor.Compressor;
import report.ReportModel;
import app.network.task.ProgressHttpPostTask;
import app.network.task.ResponseCallback;
import unnamed.UiHelpers;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeProfileNameScreenActivity extends BaseActivity implements View.OnClickListener {


    private static final String TAG = "ChangeNameScreen";
    private AvnNextLTProDemiButton okBtn, cancleBtn;
    private EmojiconEditText et;
    EmojIconActions emojIcon;
    FrameLayout emoji;
    ImageButton happyFace;
    private boolean status;
    private ImageView ibBack;
    private AvnNextLTProRegTextView textSize;
    private String mCurrentUserId;
    /**
     * File Uri the camera app writes the photo to. onActivityResult reads it back to start
     * cropping, and it is saved and restored through the instance state so it is still known if
     * the activity is recreated while the camera runs.
     */
    private Uri cameraImageUri;
    String base64 = null;
    /**
     * Request codes that onActivityResult uses to tell results apart. They must stay distinct from
     * each other and from Crop.REQUEST_CROP, which is handled in the same if-chain.
     */
    private final int GALLERY_REQUEST_CODE = 1;
    private final int CAMERA_REQUEST_CODE = 2;
    /**
     * Passed to requestPermissions when the camera permission is missing.
     */
    private final int CAMERA_PERMISSION_REQUEST_CODE = 3;
    private final int CHANGE_UNAME = 5;
    private ImageView ibProfilePic;
    private CircleImageView profile;
    /**
     * The activity itself, kept as a Context so anonymous listeners can pass it without qualifying
     * this.
     */
    final Context context = this;
    /**
     * Address of the current picture, taken from the "urlImage" extra and loaded into the round
     * profile view.
     */
    String urlImage;
    ProgressBar progress_bar;
    /**
     * Ensures one crop result starts only one upload. The picture tap resets it to false, and the
     * crop branch sets it to true after calling uploadImage.
     */
    boolean mUpload = false;
    TextView numberUserTextView, userNameTextView;
    SwitchCompat accountSwitchCompat;
    /**
     * First a plain instance; updateAccountType replaces it with the ViewModelProvider-scoped
     * instance for this activity.
     */
    SocialFeedRepository feedsViewModel;
    ProgressHttpPostTask progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else so that a pending camera result can still find the file it
        // should crop.
        if (savedInstanceState != null)
            cameraImageUri = savedInstanceState.getParcelable("cameraImageUri");
        setContentView(R.layout.activity_change_profile_name_screen);
        progressDialog = new ProgressHttpPostTask(this);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        feedsViewModel = new SocialFeedRepository();

        mCurrentUserId = SessionManager.getInstance(ChangeProfileNameScreenActivity.this).getCurrentUserID();
        ibProfilePic = findViewById(R.id.ibProfilePic);
        profile = findViewById(R.id.userprofile1);
        accountSwitchCompat=findViewById(R.id.accountSwitchCompat);
        progress_bar = findViewById(R.id.progress_bar);
        numberUserTextView = findViewById(R.id.noUserTextView);
        userNameTextView = findViewById(R.id.userNameTextView);
        // The "userType" extra must be present. A value of "1" starts the switch checked. This
        // runs before the change listener is attached further down, so the initial state does not
        // call updateAccountType.
        if (getIntent().getStringExtra("userType").equals("1")){
            accountSwitchCompat.setChecked(true);
        }else {
            accountSwitchCompat.setChecked(false);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // setSoftInputMode replaces the whole mode, so this call is the one that applies: resize
        // the layout for the keyboard and show it on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


        ibBack = (ImageView) findViewById(R.id.ibBack);
        ibBack.setOnClickListener(this);
        et = (EmojiconEditText) findViewById(R.id.editText_addStatus);

        Typeface avnNextLTProRegularTypeface = CoreController.getInstance().getAvnNextLTProRegularTypeface();
        et.setTypeface(avnNextLTProRegularTypeface);

        // Attached before the name is filled in, so setting the initial text already updates the
        // remaining-length counter.
        et.addTextChangedListener(myTextEditorWatcher);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard();
                    // The Done key reuses the OK button's handler, so the blank-name and network
                    // checks live in one place.
                    okBtn.performClick();
                    return true;
                }
                return false;
            }
        });
        textSize = (AvnNextLTProRegTextView) findViewById(R.id.textSize);


        Intent intent = getIntent();
        urlImage = intent.getStringExtra("urlImage");

        // Picasso refuses an empty path, the address of a user without a picture.
        RequestCreator requestCreator = Picasso.get()
                .load(urlImage == null || urlImage.isEmpty() ? null : urlImage);
        requestCreator.placeholder(getResources().getDrawable(R.drawable.ic_profile_placeholder));
        // No callback is passed; failures leave the placeholder showing.
        requestCreator.into(profile, null);

        // Prefilling fires the watcher. For example, "Alex" makes the counter show 139 - 4 = 135.
        et.setText(intent.getStringExtra("name"));
        okBtn = (AvnNextLTProDemiButton) findViewById(R.id.okAddNewStatus);
        numberUserTextView.setText(intent.getStringExtra("userNumber"));
        userNameTextView.setText(intent.getStringExtra("userTickTokName"));
        okBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Only the blank check uses the trimmed text. A name such as "  Sam " passes and
                // is sent to updatename with its spaces.
                if (et.getText().toString().trim().length() == 0) {
                    Toast.makeText(ChangeProfileNameScreenActivity.this, getResources().getString(R.string.empty_profile_name_alert), Toast.LENGTH_LONG).show();
                } else if (NetworkUtils.isInternetConnected(ChangeProfileNameScreenActivity.this)) {
                    updatename(et.getText().toString());
                } else
                    Toast.makeText(ChangeProfileNameScreenActivity.this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();

            }
        });
        cancleBtn = (AvnNextLTProDemiButton) findViewById(R.id.cancleAddNewStatus);
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        emoji = (FrameLayout) findViewById(R.id.emojicons);
        happyFace = (ImageButton) findViewById(R.id.happyFace);
        setEmojiconFragment(false);
        et.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // status records whether the emoji panel counts as open. onBackPressed reads it to
                // close the panel before leaving the screen; the tap hides the panel.
                status = false;
                emoji.setVisibility(View.GONE);
            }
        });

        View rootView = findViewById(R.id.addatatusmainlayout);

        // Ties the emoji library to the root layout, the text field and the face button. Opening
        // the emoji panel is delegated to ShowEmojIcon.
        emojIcon = new EmojIconActions(ChangeProfileNameScreenActivity.this, rootView, et, happyFace);
        happyFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emojIcon.ShowEmojIcon();
            }
        });
        // Icons the library shows on the face button for its keyboard and emoji states.
        emojIcon.setIconsIds(R.drawable.ic_action_keyboard, R.drawable.smiley);
        // Set the emojicon event listener
        emojIcon.setKeyboardListener(new EmojIconActions.KeyboardListener() {

            @Override
            public void onKeyboardOpen() {
                AppLogger.e("", "Keyboard opened!");
            }

            @Override
            public void onKeyboardClose() {
                AppLogger.e("", "Keyboard Closed!");
            }
        });
        // Builds and shows the picture options. The list position is the index passed back to the
        // switch below: 0 camera, 1 gallery, and 2 remove. The remove option is only added when a
        // local profile file path exists.
        ibProfilePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset so that the next crop result is allowed to upload.
                mUpload = false;
                String profilePath = AppUtils.getProfileFilePath(ChangeProfileNameScreenActivity.this);
                ArrayList<ImageLabel> labelArrayList = new ArrayList<>();

                ImageLabel imageLabel = new ImageLabel();
                imageLabel.setImageResource(R.drawable.blue_camera);
                imageLabel.setLabelText(getString(R.string.take_image_from_camera));
                labelArrayList.add(imageLabel);

                imageLabel = new ImageLabel();
                imageLabel.setImageResource(R.drawable.gallery);
                imageLabel.setLabelText(getString(R.string.add_image_from_gallery));
                labelArrayList.add(imageLabel);
                if (profilePath != null && profilePath.length() > 0) {
                    imageLabel = new ImageLabel();
                    imageLabel.setImageResource(R.drawable.gallery);
                    imageLabel.setLabelText(getString(R.string.remove_profile_picture));
                    labelArrayList.add(imageLabel);
                }
                ImagePickerDialog imagePickerDialog = new ImagePickerDialog();
                imagePickerDialog.setTitleText(getString(R.string.profile_picture));
                imagePickerDialog.setNegativeButtonText(getString(R.string.cancel));
                imagePickerDialog.setLabelsList(labelArrayList);
                imagePickerDialog.setDialogItemClickListener(new ImagePickerDialog.DialogItemClickListener() {
                    @Override
                    public void onDialogItemClick(int which) {
                        switch (which) {
                            // Gallery: ACTION_PICK for any image type. Its result returns under
                            // GALLERY_REQUEST_CODE.
                            case 1:
                                try {
                                    Intent galleryIntent = new Intent(Intent.ACTION_PICK);
                                    galleryIntent.setType("image/*");
                                    startActivityForResult(galleryIntent, GALLERY_REQUEST_CODE);
                                } catch (Exception e) {
                                    AppLogger.e(TAG, "onDialogItemClick: ", e);
                                }
                                break;
                            case 0:
                                if (Build.VERSION.SDK_INT > 23) {
                                    UiHelpers.enableVmStrictPolicy();
                                }

                                // When the permission is not yet granted, this branch only asks
                                // for it; the camera is not started on this tap.
                                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(new String[]{Manifest.permission.CAMERA},
                                            CAMERA_PERMISSION_REQUEST_CODE);
                                } else {
                                    Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                                    // The photo goes into the public Pictures folder under a
                                    // timestamped name. The file Uri is kept in cameraImageUri
                                    // because the camera result is read from there rather than
                                    // from the returned intent.
                                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), createCameraImageFileName());
                                    cameraImageUri = Uri.fromFile(file);
                                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                                    cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                                    startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
                                }
                                break;
                            // Remove picture: the manager is flagged for removal before
                            // updatePropic is called with the default bus. The progress shown here
                            // is hidden by onMessageEvent when the answer arrives.
                            case 2:
                                if (NetworkUtils.isInternetConnected(getApplication())){
                                    FileUploadDownloadManager fileUploadDownloadManager = new FileUploadDownloadManager(context);
                                    fileUploadDownloadManager.setRemovePhoto(true);
                                    fileUploadDownloadManager.updatePropic(org.greenrobot.eventbus.EventBus.getDefault());
                                    BaseActivity.showProgres();
                                } else
                                    Toast.makeText(ChangeProfileNameScreenActivity.this, getString(R.string.networkerror), Toast.LENGTH_SHORT).show();

                                break;
                        }
                    }
                });
                imagePickerDialog.show(getSupportFragmentManager(), "Profile Pic");
            }
        });

        // Maps the switch to the same codes as the "userType" extra: checked sends "1", unchecked
        // sends "0".
        accountSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    updateAccountType("1");
                else
                    updateAccountType("0");
            }
        });
    }

    private void setEmojiconFragment(boolean useSystemDefault) {
        getSupportFragmentManager()
                .beginTransaction()
                .commit();
    }

    /**
     * Shows how many of 139 characters remain. Nothing here stops longer input, so the value can
     * go below zero; for example, 150 characters show -11.
     */
    private final TextWatcher myTextEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void afterTextChanged(Editable s) {
            textSize.setText(String.valueOf(139 - s.length()));
        }
    };

    @Override
    public void onBackPressed() {

        if (status) {
            // Flipping status back to false sends the next Back press on to super, which leaves
            // the screen.
            status = !status;
            emoji.setVisibility(View.GONE);
        } else
            super.onBackPressed();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, and EventBus refuses a second register of the same
        // object, so these two calls must stay matched. Events posted while the screen is stopped
        // are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the pending camera target for restoration in onCreate.
        outState.putParcelable("cameraImageUri", cameraImageUri);
    }

    /**
     * The server's answer to the picture sent ("uploadImage" {err, from, type, file}); the screens under this
     * one are stopped and miss it. The progress dialog closes and the session keeps the stored picture, which
     * the profile screens show; a removal ("removePhoto" "yes", file "") clears it and shows the placeholder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventData event) {
        // Other events on the shared bus are ignored.
        if (!event.getEventName().equalsIgnoreCase("uploadImage")) return;
        // The dialog closes for any upload answer, including one whose JSON fails to parse below.
        BaseActivity.hidepDialog();
        try {
            // The answer is the first element of the event's array, read as JSON text.
            JSONObject answer = new JSONObject(event.getObjectsArray()[0].toString());
            // A new picture is only accepted when err is "0", the sender matches this user
            // ignoring case, the type is "single" and a file name is present. The view itself is
            // not changed here because it already shows the cropped bitmap.
            if (answer.getString("err").equals("0") && answer.getString("from").equalsIgnoreCase(mCurrentUserId)
                    && answer.getString("type").equalsIgnoreCase("single") && !answer.getString("file").isEmpty()) {
                // Every upload is named "<user id>.jpg"; the time gives each new picture its own address.
                SessionManager.getInstance(this).setUserProfilePic(AppUtils.getValidProfilePath(answer.getString("file") + "?id=" + System.currentTimeMillis()));
            } else if (answer.getString("err").equals("0") && answer.optString("removePhoto").equalsIgnoreCase("yes")) {
                Toast.makeText(this, getString(R.string.profile_image_removed_successfully), Toast.LENGTH_SHORT).show();
                SessionManager.getInstance(this).setUserProfilePic("");
                profile.setImageResource(R.drawable.ic_profile_placeholder);
            }
        } catch (JSONException e) {
            AppLogger.e(TAG, "", e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The back arrow is the only view that uses the activity as its click listener.
            case R.id.ibBack:
                finish();
                break;

        }
    }

    /**
     * Name for the camera file, built from the yyyyMMdd_HHmmss date pattern plus a .jpg suffix.
     */
    private String createCameraImageFileName() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return androidx.appcompat.widget.OutlinedExpressions.concat(UiHelpers.formatCurrentDate(dateFormat), ".jpg");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: with OK and data, the picked Uri is cropped if the device is online.
        // When offline, a toast is shown and the pick is dropped. A cancel returns quietly; any
        // other code shows a failure toast.
        if (requestCode == GALLERY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri imageUri = data.getData();
                    if (NetworkUtils.isInternetConnected(getApplication()))
                        beginCrop(imageUri);
                    else
                        Toast.makeText(ChangeProfileNameScreenActivity.this, getString(R.string.networkerror), Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == RESULT_CANCELED) {
                return;
            } else {
                Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == CAMERA_REQUEST_CODE) {
            // Camera result: the returned intent is not read, because the photo was written to
            // cameraImageUri.
            if (resultCode == RESULT_OK) {
                if (NetworkUtils.isInternetConnected(getApplication()))
                    beginCrop(cameraImageUri);
                else
                    Toast.makeText(ChangeProfileNameScreenActivity.this, getString(R.string.networkerror), Toast.LENGTH_SHORT).show();
            } else if (resultCode == RESULT_CANCELED) {
            } else {
                Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == Crop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                // The cropped file's Uri is read from the EXTRA_OUTPUT extra of the crop result,
                // and its path is opened as a plain file.
                Uri croppedImageUri = (Uri) data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                String imgpath = croppedImageUri.getPath();
                File file = new File(imgpath);
                Bitmap decodeImageFile;
                try {
                    // Compressor shrinks the file into a bitmap. On an IOException, nothing is
                    // previewed or uploaded.
                    decodeImageFile = new Compressor(this).compressToBitmap(file);
                } catch (IOException e) {
                    AppLogger.e(TAG, "", e);
                    return;
                }
                // The preview is shown before the upload starts, and onMessageEvent does not
                // replace it on success.
                profile.setImageBitmap(decodeImageFile);
                if (!mUpload) {
                    uploadImage(decodeImageFile);
                    mUpload = true;
                }

            }

        } else if (resultCode == RESULT_OK && requestCode == CHANGE_UNAME) {
            boolean profilenameChanged = data.getBooleanExtra("name", false);
        }

    }

    /**
     * Sends the image to the crop library's activity with a square 1:1 aspect and a fixed output
     * file in the cache directory, so each crop overwrites the previous one. The result returns
     * under Crop.REQUEST_CROP.
     */
    private void beginCrop(Uri source) {
        AppLogger.d(TAG, "beginCrop: ");
        Intent intent = androidx.appcompat.widget.OutlinedExpressions.intentWithExtras(source, "output", Uri.fromFile(new File(getCacheDir(), "cropped")), "aspect_x", 1);
        intent.putExtra("aspect_y", 1);
        intent.setClass(this, CropImageActivity.class);
        startActivityForResult(intent, Crop.REQUEST_CROP);
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into the public Pictures folder. If the write
     * fails, the partial file is deleted and null is returned.
     */
    private File getBitmapFile(Bitmap bitmap, String name) {
        String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();

        File file = new File(path + "/" + name);
        try {
            FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            // The stream is flushed and closed before returning, so the file is complete when
            // uploadImage takes its path.
            stream.flush();
            stream.close();
        } catch (Exception e) {
            AppLogger.e(TAG, "", e);
            file.delete();
            return null;
        }
        return file;

    }

    private void uploadImage(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                // The progress dialog goes up first. The early exit below hides it, and on the
                // normal path onMessageEvent hides it when the server answers.
                BaseActivity.showProgres();
                // The local copy is named with the current milliseconds, so each upload writes a
                // new file. For example, 1700000000000 gives "pro_1700000000000.jpg".
                File imageFile = getBitmapFile(bitmap, "pro_" + java.util.Calendar.
                        getInstance().getTimeInMillis() + ".jpg");
                if (imageFile == null) {
                    BaseActivity.hidepDialog();
                    return;
                }
                String imagePath = imageFile.getAbsolutePath();

                // Asks the media scanner to index the new file so it appears in gallery apps.
                Intent mediaScanIntent = new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imagePath));
                sendBroadcast(mediaScanIntent);

                // The name used for the upload is always the user id plus ".jpg", whatever the
                // local file is called.
                String imageviewname = mCurrentUserId.concat(".jpg");
                PictureMessage pictureMessage = new PictureMessage(ChangeProfileNameScreenActivity.this);
                JSONObject sendMessageObject = (JSONObject) pictureMessage.createUserProfileImageObject(imageviewname, imagePath);

                ChatDatabase dbInstance = CoreController.getDBInstance(context);
                try {
                    // Records the upload as "uploading" under that name. A database failure is
                    // only logged, and the upload still starts.
                    dbInstance.userpicinsertitem(imageviewname, "uploading", sendMessageObject);

                    Log.e("ChangeNameScreen", "userpicinsertitem" + sendMessageObject);
                } catch (Exception e) {
                    AppLogger.e(TAG, "", e);
                }

                FileUploadDownloadManager fileUploadDownloadManager = new FileUploadDownloadManager(ChangeProfileNameScreenActivity.this);
                Log.d(TAG, "onClick: startFileUpload15");
                // Starts the transfer with the default bus; the server's reply arrives as the
                // "uploadImage" event.
                fileUploadDownloadManager.startFileUpload(org.greenrobot.eventbus.EventBus.getDefault(), sendMessageObject);
            } catch (Exception ex) {
                AppLogger.e(TAG, "", ex);
            }
        }

    }

    /**
     * Checks whether a name is taken by posting the lowercased, trimmed name with the user's
     * number. An errNum of "99" clears the field and shows a toast. Any other reply goes on to
     * updatename with the name as passed in, not lowercased. A reply that is not JSON does
     * nothing.
     */
    private void checkname(String name) {

        final String changename = name;

        ProgressHttpPostTask changenumberTask = new ProgressHttpPostTask(ChangeProfileNameScreenActivity.this,
                0, "Please Wait...", new ResponseCallback() {
            @Override
            public void processResponse(Object response) {

                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String code = jsonObject.optString("errNum");
                    if (code.equals("99")) {
                        et.setText("");
                        Toast.makeText(ChangeProfileNameScreenActivity.this, "\"Profile name already exists\"", Toast.LENGTH_SHORT).show();
                    } else {
                        updatename(changename);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("Name", changename.toLowerCase().trim()));
        params.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(ChangeProfileNameScreenActivity.this).getPhoneNumberOfCurrentUser()));
        String url1 = "https://api.chatapp.example/";
        changenumberTask.setConfig(url1, "api/Checkprofilename", params);
        changenumberTask.execute();
    }

    /**
     * Posts the name unchanged with the user's phone number. Any non-null reply counts as success
     * and its content is not read. On success the name is saved in the session, and the screen
     * finishes with a "name" true extra. A null reply leaves the screen open with no message.
     */
    private void updatename(final String name) {

        ProgressHttpPostTask changenumberTask = new ProgressHttpPostTask(ChangeProfileNameScreenActivity.this,
                0, "Please wait....", new ResponseCallback() {
            @Override
            public void processResponse(Object response) {

                if (response != null) {
                    SessionManager.getInstance(ChangeProfileNameScreenActivity.this).setnameOfCurrentUser(name);
                    Intent i = new Intent();

                    i.putExtra("name", true);
                    setResult(RESULT_OK, i);
                    finish();

                }

            }
        });

        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("Name", name));
        params.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(ChangeProfileNameScreenActivity.this).getPhoneNumberOfCurrentUser()));

        String url1 = "https://api.chatapp.example/";
        changenumberTask.setConfig(url1, "api/UpdateName", params);
        changenumberTask.execute();
    }

    /**
     * Shows the progress bar and asks the scoped view model to change the account type. Each call
     * attaches a new observer that is bound to this activity's lifecycle. A null value leaves the
     * bar showing. For either status, the server's message is shown as a toast.
     */
    private void updateAccountType(String type) {
        AppLogger.d(TAG, "beginCrop: "+type);
        progress_bar.setVisibility(View.VISIBLE);
        // ViewModelProvider returns the same instance for this activity on every call, so repeated
        // toggles share one repository.
        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        LiveData<ReportModel> data = feedsViewModel.changeAccountType(type);
        data.observe(this, new Observer<ReportModel>() {
            @Override
            public void onChanged(ReportModel value) {
                if (value != null) {
                    try {
                        progress_bar.setVisibility(View.GONE);
                        if (value.getStatus() == 1) {
                            Toast.makeText(ChangeProfileNameScreenActivity.this, value.getMessage().toString(), Toast.LENGTH_LONG).show();
                        } else
                            Toast.makeText(ChangeProfileNameScreenActivity.this, value.getMessage().toString(), Toast.LENGTH_LONG).show();
                    } catch (Exception ex) {
                        progress_bar.setVisibility(View.GONE);
                        Log.d("String", "value" + ex);
                    }
                }
            }
        });
    }

    /**
     * Works like updatename, but sends the value lowercased and trimmed as "tiktokname" and saves
     * it with setTiktokname. On any non-null reply it finishes with the same "name" true result,
     * so the caller cannot tell which name changed.
     */
    public void updateTikTokeName(final String tikToke) {

        ProgressHttpPostTask changenumberTask = new ProgressHttpPostTask(ChangeProfileNameScreenActivity.this,
                0, "Please wait....", new ResponseCallback() {
            @Override
            public void processResponse(Object response) {

                if (response != null) {
                    SessionManager.getInstance(ChangeProfileNameScreenActivity.this).setTiktokname(tikToke);
                    Intent i = new Intent();

                    i.putExtra("name", true);
                    setResult(RESULT_OK, i);
                    finish();

                }

            }
        });

        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("tiktokname", tikToke.toLowerCase().trim()));
        params.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(ChangeProfileNameScreenActivity.this).getPhoneNumberOfCurrentUser()));

        String url1 = "https://api.chatapp.example/";
        changenumberTask.setConfig(url1, "api/checkTiktokName", params);
        changenumberTask.execute();
    }
}
