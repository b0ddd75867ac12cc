/*
 * Runs the screen where a signed-in user completes a profile: name, optional email, gender, birth
 * date, organization, job title, city, referral code, and profile and cover pictures. onCreate
 * binds the views and input filters, then fills the form from the cached profile JSON in TinyDB,
 * the session and the install referrer. A picked or captured image is cropped to a square,
 * checked, and uploaded through SocialFeedRepository.saveProfileImage, which returns the server
 * paths. The Next button runs isvalidHeadlineOrWork and loadNextNew, and then callCompleteProfile
 * sends the whole form with saveLoginData; on success it stores the session data and opens the
 * home screen. A second path works over the socket (name check, encryption keys, changeName, image
 * upload events), and its replies arrive in callBack.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chat.pickzon.R;
import com.chat.pickzon.app.CustomFontTextView.NewFontEditText;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.activity.DigitPredicate;
import com.chat.pickzon.app.activity.WebViewActivity;
import com.chat.pickzon.app.dialog.ConfirmDialog2;
import com.chat.pickzon.app.dialog.ImagePickerDialog;
import com.chat.pickzon.app.new_ui.model_class.CoverProfileResponse;
import com.chat.pickzon.app.new_ui.model_class.JobListResponse;
import com.chat.pickzon.app.new_ui.model_class.JobType;
import com.chat.pickzon.app.new_ui.model_class.OTPSendModel;
import com.chat.pickzon.app.new_ui.model_class.UserDetailResponse;
import com.chat.pickzon.app.new_ui.model_class.UserSession;
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper;
import com.chat.pickzon.app.new_ui.utils.TinyDB;
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppPreferences;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.widget.AvnNextLTProDemiTextView;
import com.chat.pickzon.app.widget.CircleImageView;
import com.chat.pickzon.core.ActivityLauncher;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.model.ErrorInfo;
import com.chat.pickzon.core.model.ImageLabel;
import com.chat.pickzon.core.model.UserProfile2;
import com.chat.pickzon.core.scimbohelperclass.ImageUtils;
import com.chat.pickzon.core.scimbohelperclass.PermissionDialogHelper;
import com.chat.pickzon.core.scimbohelperclass.PermissionHelper;
import com.chat.pickzon.core.service.AppConstants;
import com.chat.pickzon.core.socket.MessageService;
import com.chat.pickzon.core.socket.SocketManager;
import com.chat.pickzon.fcm.MyFirebaseInstanceIDService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import unnamed.UiHelpers;
import app.network.task.ProgressHttpPostTask;
import app.network.task.ResponseCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is itself the click listener for most views, the connection listener for the Drive
 * client, and the change listener for the terms checkbox, so all these callbacks land in methods
 * of this one instance.
 */
public class LoginProfileCompleteNew extends BaseActivity implements View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Request code for the camera capture; onActivityResult answers it by starting a crop of
     * cameraImageUri.
     */
    private static final int REQUEST_CODE_CAMERA = 2;
    /**
     * Shares the value 1 with REQUEST_CODE_RESOLUTION, so any result with code 1 and RESULT_OK
     * goes down the gallery branch of onActivityResult.
     */
    private static final int REQUEST_CODE_GALLERY = 1;
    private static final int REQUEST_CODE_RESOLUTION = 1;
    protected static final String TAG = "ActionBarActivity";

    /**
     * Static, so one value is shared by every instance of the screen; onResume resets it to false.
     */
    private static boolean isEnterClicked;
    private Context mcontext;
    private EditText emailEditText;

    private ProgressDialog progressDialog;
    String mDriveFileName;
    String mBackupGmailId;
    private Activity mActivity;
    private FrameLayout emoji;
    private ImageButton happyFace;
    private boolean mshow;

    private String mCurrentUserId;
    private String mChatDbName;
    /**
     * Rebuilt before each permission request so that onPermissionResult can ask again for the same
     * set when a rationale may be shown.
     */
    private ArrayList<PermissionHelper.PermissionConstant> myPermissionConstantsArrayList;


    /**
     * Target file of the camera capture. onSaveInstanceState writes it out and onCreate reads it
     * back, so a crop can still start if the camera app caused this activity to be recreated.
     */
    private Uri cameraImageUri;
    private EditText nameEditText, profilename;
    private Button tvNext;
    private TextView title, error;
    private DriveId mDriveId;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Request code shared by every PermissionHelper.checkPermission call here;
     * onRequestPermissionsResult handles only this code itself.
     */
    private final int REQUEST_CODE_PERMISSION_MULTIPLE =123;
    ImageView back, cover_image;
    private NewFontEditText username, edt_Email, headline, edtWork, edtlivesin, edtreferral;
    private NewFontEditText txtMobile;
    private TextView txtMobileNo;
    final Context context = this;
    AvnNextLTProDemiTextView tvTermsAndConditions;
    private CircleImageView choose_photo;
    ImageView iv_back;
    boolean isAlready;
    private Calendar calendar;
    /**
     * Initial selection of the birth-date picker, set once in onCreate to fourteen years before
     * today; month is zero-based, as Calendar uses it.
     */
    private int year, month, day;
    private TextView edtMale, edtFemale, edtOthers;
    private NewFontEditText edtDOB;
    private Handler mHandler = null;
    private SocketManager mSocketManager;
    private boolean isHomeScreenCalled;
    /**
     * Values sent to the server: gender is "Male", "Female" or "Others" once a gender view is
     * tapped; the birth date is stored as year-month-day while the field shows month-day-year.
     */
    private String getuserGender = "", getuserDOB = "", getuserWork = "";
    /**
     * Request code for the Places autocomplete screen that fills the lives-in field.
     */
    private int AUTOCOMPLETE_REQUEST_CODE = 10;
    DatePickerDialog picker;
    /**
     * Counts the taps on Next that pass every check up to the terms checkbox; callCompleteProfile
     * shows the logout dialog only when a failed save happens while it is exactly 3.
     */
    private int countClick = 0;
    /**
     * Push token sent with the profile; callCompleteProfile takes it from the Firebase service,
     * the session or the OTP model.
     */
    String gcm = "";

    LinearLayout edit_cover;
    RelativeLayout selectImage_profileInfo_layout;

    RelativeLayout relreferal;

    /**
     * Set by the click that opens the picker: true for the cover, false for the profile photo. The
     * picker title, the view that shows the cropped bitmap and the flag passed to saveProfileImage
     * all depend on it.
     */
    boolean isCoverImageNow;
    /**
     * Uri of the last accepted crop; it is passed straight to updateProfileImageNew.
     */
    private Uri userPic = null;
    com.android.installreferrer.api.InstallReferrerClient referrerClient;

    SocialFeedRepository feedsViewModel;

    /**
     * Raw install referrer string, filled in asynchronously by getrefer; setrefercode copies it
     * into the referral field only when it contains "PZ".
     */
    private String referrerUrl="";

    TinyDB tinyDB =null;
    MaterialCheckBox materialCheckBox;
    /**
     * Mirrors the terms checkbox through onCheckedChanged; loadNextNew refuses to go on while it
     * is false.
     */
    boolean isAgree;

    SessionManager sessionManager = null;

    private String pictureUrl = "";


    public LoginProfileCompleteNew() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_profilenew);
        // Places must be initialized before onClick builds the autocomplete intent for the
        // lives-in field.
        MediaHelpers.setStatusBarTranslucentWhiteBlack(true, this);
        Places.initialize(getApplicationContext(), getResources().getString(R.string.google_maps_key));
        tinyDB = new TinyDB(this);
        // tinyDB has to exist before this call, because the referrer callback ends in
        // setrefercode, which reads TinyDB.
        getrefer();
        edit_cover = (LinearLayout) findViewById(R.id.edit_cover);
        cover_image = (ImageView) findViewById(R.id.cover_image);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        relreferal = (RelativeLayout) findViewById(R.id.relreferal);
        edt_Email = (NewFontEditText) findViewById(R.id.edt_Email);
        txtMobile = (NewFontEditText) findViewById(R.id.txtMobile);
        username = (NewFontEditText) findViewById(2131366076);
        headline = (NewFontEditText) findViewById(R.id.headline);
        // Turning off long-press removes the selection and paste menu on this field, so text is
        // entered through the keyboard, where the filter below applies.
        headline.setLongClickable(false);
        // only letters, digits and spaces, at most 50 characters
        headline.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A deletion arrives as an empty source; returning it unchanged keeps backspace
                // working.
                if (source.equals("")) {
                    return source;
                }
                if (source.toString().matches("[a-zA-Z0-9 ]+")) {
                    return source;
                }
                return "";
            }
        }, new InputFilter.LengthFilter(50)});
        materialCheckBox = (MaterialCheckBox) findViewById(R.id.materialCheckBox);
        // Checkbox changes go to onCheckedChanged, which keeps isAgree in step with the box.
        materialCheckBox.setOnCheckedChangeListener(this);
        sessionManager = SessionManager.getInstance(this);
        // only letters and spaces, at most 40 characters
        username.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals("")) {
                    return source;
                }
                if (source.toString().matches("[a-zA-Z ]+")) {
                    return source;
                }
                return "";
            }
        }, new InputFilter.LengthFilter(40)});
        txtMobileNo = (TextView) findViewById(R.id.txtMobileNo);
        // the date picker allows dates up to 14 years back from today
        calendar = Calendar.getInstance(Locale.US);
        // Worked example: if today is day D of month M in year Y, calendar becomes D/M/(Y-14).
        // That date is both the picker's first selection and, through setMaxDate in onClick, the
        // latest date the user can pick.
        calendar.add(Calendar.YEAR, -14);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        tvTermsAndConditions = (AvnNextLTProDemiTextView) findViewById(R.id.tvTermsAndConditions);
        edtMale = (TextView) findViewById(R.id.edtmale);
        edtFemale = (TextView) findViewById(R.id.edtfemale);
        edtOthers = (TextView) findViewById(R.id.edtothers);
        // Clearing all three backgrounds shows no gender as chosen until a tap in onClick or the
        // cached profile in getProfile picks one.
        edtMale.setBackgroundResource(0);
        edtFemale.setBackgroundResource(0);
        edtOthers.setBackgroundResource(0);
        edtMale.setOnClickListener(this);
        edtFemale.setOnClickListener(this);
        edtOthers.setOnClickListener(this);
        edtDOB = (NewFontEditText) findViewById(R.id.edtDOB);
        // Not focusable, so the keyboard never opens on the birth-date field; a tap reaches
        // onClick, which opens the date picker.
        edtDOB.setFocusable(false);
        edtDOB.setClickable(true);
        edtDOB.setOnClickListener(this);
        edtreferral = (NewFontEditText) findViewById(R.id.edtreferral);
        // A plain instance at first; loadKey replaces it with the one held by ViewModelProvider.
        extraViewModel = new AccountViewModel();
        edtWork = (NewFontEditText) findViewById(R.id.edtWork);
        edtWork.setLongClickable(false);
        // only letters, digits and spaces, at most 30 characters
        edtWork.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals("")) {
                    return source;
                }
                if (source.toString().matches("[a-zA-Z0-9 ]+")) {
                    return source;
                }
                return "";
            }
        }, new InputFilter.LengthFilter(30)});
        edtlivesin = (NewFontEditText) findViewById(R.id.edtlivesin);
        // Like the birth date, this field cannot be typed into; a tap opens the city autocomplete,
        // and onActivityResult writes the chosen place.
        edtlivesin.setFocusable(false);
        edtlivesin.setClickable(true);
        edtlivesin.setOnClickListener(this);
        // isAlready is true only when the extra is exactly "Yes". It decides whether getProfile
        // saves login info from the cached profile or from passedInfo, and where
        // callCompleteProfile gets the phone number and push token.
        if (getIntent().getStringExtra("isAlready") != null && getIntent().getStringExtra("isAlready").equals("Yes")) {
            isAlready = true;
        }
        if (getIntent().getSerializableExtra("passedInfo") != null) {
            // Login data passed in by the previous screen; getProfile reads it when isAlready is
            // false.
            SCLoginModelPassed = (UserProfile2) getIntent().getSerializableExtra("passedInfo");
        }
        if (getIntent().getParcelableExtra("otpSendModel") != null) {
            // Holds the country code, phone and push token that callCompleteProfile sends when
            // isAlready is false.
            otpSendModel = (OTPSendModel) getIntent().getParcelableExtra("otpSendModel");
        }
        AppLogger.d("ActionBarActivity", "onCreate: ");
        mActivity = this;
        mcontext = this;
        boolean isTelponChat = getResources().getBoolean(R.bool.is_telpon_chat);
        Log.e("is_telpon_chat", "is_telpon_chat" + isTelponChat);
        mHandler = new Handler();
        // Restores the camera file after recreation; when there is no saved state an empty Uri is
        // used so that cameraImageUri.toString() in onSaveInstanceState always has an object to
        // work on.
        if (savedInstanceState != null) {
            cameraImageUri = Uri.parse(savedInstanceState.getString("ImageUri"));
        } else {
            cameraImageUri = Uri.parse("");
        }
        mCurrentUserId = SessionManager.getInstance(this).getCurrentUserID();
        selectImage_profileInfo_layout = (RelativeLayout) findViewById(R.id.selectImage_profileInfo_layout);
        nameEditText = (EditText) findViewById(R.id.typeName_profileInfo);
        profilename = (EditText) findViewById(R.id.profilename);
        tvNext = (Button) findViewById(R.id.tvNext);
        error = (TextView) findViewById(R.id.error);
        back = (ImageView) findViewById(R.id.back);
        tvNext.setOnClickListener(this);
        back.setOnClickListener(this);
        tvTermsAndConditions.setOnClickListener(this);
        initProgress(getString(R.string.loading_in), true);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must be assigned before the prefill block further down, which reads the name, profile
        // name and email from it.
        msessionmanager = SessionManager.getInstance(this);
        nameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
        profilename.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so this reads as (event present and key is ENTER) or
                // one of the four IME actions; any of them hides the keyboard and consumes the
                // event.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_PREVIOUS || actionId == EditorInfo.IME_ACTION_GO) {
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
        if (emailEditText != null) {
            emailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        hideKeyboard();
                        return true;
                    }
                    return false;
                }
            });
        }
        choose_photo = (CircleImageView) findViewById(R.id.selectImage_profileInfo);
        if (isTelponChat) {
            choose_photo.setImageResource(R.drawable.ic_default_profile_icon);
        } else {
            choose_photo.setImageResource(R.drawable.ic_default_profile_icon);
        }
        // Permission ladder: if the set from getPERMISSIONSFOR33 is already granted the picker
        // opens now. On API 33 and up the request is handed to do33permsion and nothing opens yet.
        // Below 33 write-storage permission alone is enough, and otherwise openPermission asks for
        // the camera and storage set.
        edit_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before any permission check, because openDialogImage and the crop result
                // both read it, and on a deferred grant it must still say which image is being
                // picked.
                isCoverImageNow = true;
                if (PickzonAppUtils.hasPermissions(LoginProfileCompleteNew.this, PickzonAppUtils.INSTANCE.getPERMISSIONSFOR33())) {
                    openDialogImage();
                } else if (Build.VERSION.SDK_INT >= 33) {
                    PickzonAppUtils.do33permsion(LoginProfileCompleteNew.this);
                } else if (checkWriteExternalStoragePermission()) {
                    openDialogImage();
                } else {
                    openPermission();
                }
            }
        });
        choose_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same ladder as the cover click, but marks the pick as the profile photo.
                isCoverImageNow = false;
                if (PickzonAppUtils.hasPermissions(LoginProfileCompleteNew.this, PickzonAppUtils.INSTANCE.getPERMISSIONSFOR33())) {
                    openDialogImage();
                } else if (Build.VERSION.SDK_INT >= 33) {
                    PickzonAppUtils.do33permsion(LoginProfileCompleteNew.this);
                } else if (checkWriteExternalStoragePermission()) {
                    openDialogImage();
                } else {
                    openPermission();
                }
            }
        });
        // Runs after the views are bound because it fills them, and before setrefercode below
        // because it sets the two referral flags that setrefercode reads.
        getProfile();
        // This older picker writes camera shots into a time-stamped file in the public Pictures
        // directory, while openDialogImage asks ApiRequestUtils for the camera Uri.
        selectImage_profileInfo_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                ArrayList<ImageLabel> labels_profile = new ArrayList<>();

                ImageLabel labelCamera = new ImageLabel();
                labelCamera.setImageResource(R.drawable.blue_camera);
                labelCamera.setLabelText("Take Image From Camera");
                labels_profile.add(labelCamera);

                ImageLabel labelGallery = new ImageLabel();
                labelGallery.setImageResource(R.drawable.gallery);
                labelGallery.setLabelText("Add Image From Gallery");
                labels_profile.add(labelGallery);

                ImagePickerDialog imagePickerDialog = new ImagePickerDialog();
                imagePickerDialog.setTitleText("Profile Picture");
                imagePickerDialog.setNegativeButtonText("Cancel");
                imagePickerDialog.setLabelsList(labels_profile);
                imagePickerDialog.setDialogItemClickListener(new ImagePickerDialog.DialogItemClickListener() {
                    @Override
                    public void onDialogItemClick(int position) {
                        switch (position) {
                            case 0:
                                // Runs on API levels above 23, right before a file Uri is put into
                                // the camera intent.
                                if (Build.VERSION.SDK_INT > 23) {
                                    UiHelpers.enableVmStrictPolicy();
                                }
                                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES), createCameraImageFileName());
                                // Stored in the field so the REQUEST_CODE_CAMERA branch of
                                // onActivityResult can crop the same file once the camera returns.
                                cameraImageUri = Uri.fromFile(imagesFolder);
                                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                                cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                                startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
                                break;
                            case 1:
                                Intent galleryIntent = UiHelpers.createTypedIntent(Intent.ACTION_PICK, "image/*");
                                startActivityForResult(galleryIntent, REQUEST_CODE_GALLERY);
                                break;
                            default:
                                break;
                        }
                    }
                });
                imagePickerDialog.show(getSupportFragmentManager(), "Profile Pic");
            }
        });
        // The first call uses the flags getProfile just set; getrefer calls it again once the
        // referrer string arrives, which is what fills the referral field.
        setrefercode();
        Log.e("getnameOfCurrentUser", "getnameOfCurrentUser" + msessionmanager.getnameOfCurrentUser());
        // Prefills from the session only when it holds a non-empty value, so an empty stored name
        // never clears what the user typed.
        if (msessionmanager.getnameOfCurrentUser() != null && !msessionmanager.getnameOfCurrentUser().isEmpty()) {
            nameEditText.setText(msessionmanager.getnameOfCurrentUser());
        }
        if (msessionmanager.getTiktokname() != null && !msessionmanager.getTiktokname().isEmpty()) {
            profilename.setText(msessionmanager.getTiktokname());
        }
        if (msessionmanager.getnameOfEmail() != null && !msessionmanager.getnameOfEmail().isEmpty()
                && emailEditText != null && msessionmanager.getnameOfEmail() != null) {
            emailEditText.setText(msessionmanager.getnameOfEmail());
        }
        // A locally stored profile picture path is loaded with Glide, showing the default icon
        // until it loads; with no path the default icon stays.
        String profileFilePath = AppUtils.getProfileFilePath(this);
        if (profileFilePath != null && !profileFilePath.isEmpty()) {
            ((RequestBuilder) Glide.with(context).load(profileFilePath)
                    .placeholder(R.drawable.ic_default_profile_icon)).into(choose_photo);
        } else {
            choose_photo.setImageResource(R.drawable.ic_default_profile_icon);
            if (!isTelponChat) {
                choose_photo.setImageResource(R.drawable.ic_default_profile_icon);
            }
        }
    }

    /**
     * this method is used to start the square crop of the given image
     */
    private void beginCrop(Uri source) {
        // The crop always writes to the same "cropped" file in the cache directory, so each crop
        // overwrites the last. The aspect extras fix a 1:1 ratio.
        Intent intent = androidx.appcompat.widget.OutlinedExpressions.intentWithExtras(source,
                "output", Uri.fromFile(new File(getCacheDir(), "cropped")),
                "aspect_x", 1);
        intent.putExtra("aspect_y", 1);
        intent.setClass(this, CropImageActivity.class);
        // The crop result returns to onActivityResult under Crop.REQUEST_CROP, where the "output"
        // extra gives the cropped file.
        startActivityForResult(intent, Crop.REQUEST_CROP);
    }

    /**
     * this method is used to handle the crop of image
     */
    private void handleCrop(int resultCode, Intent result) {
        // On success the cropped Uri is in the "output" extra. Crop.RESULT_ERROR carries a Throwable
        // in "error", and its message is shown.
        if (resultCode == RESULT_OK) {
            choose_photo.setImageURI((Uri) result.getParcelableExtra("output"));
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, ((Throwable) result.getSerializableExtra("error")).getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * this method is used to upload the image
     *
     * @param url
     */
    private void uploadImage(String url) {
        BaseActivity.showProgres();
        JSONObject imgObj = null;
        String currentUserId = SessionManager.getInstance(this).getCurrentUserID();
        // The upload name is the user id plus ".jpg", so every upload for the same user reuses one
        // name.
        String imageUrlName = currentUserId.concat(".jpg");
        try {

            File file = new File(url);

            File compressedFile = new id.zelory.compressor.Compressor(this).compressToFile(file);
            byte[] buffer = new byte[(int) compressedFile.length()];
            FileInputStream inputStream = new FileInputStream(compressedFile);
            inputStream.read(buffer);
            inputStream.close();
            imgObj = new JSONObject();

            imgObj.put("ImageName", imageUrlName);
            imgObj.put("buffer", buffer);
            imgObj.put("bufferAt", 0);
            imgObj.put("from", currentUserId);
            imgObj.put("uploadType", "single");
            imgObj.put("removePhoto", "");
            imgObj.put("FileEnd", 1);
            AppLogger.e("uploadImage", "imgObj" + imgObj);
            mSocketManager.send(imgObj, "app/fileUpload");

        } catch (Exception e) {
            AppLogger.e("ActionBarActivity", "", e);

        }
    }


    /**
     * Common end point after permissions are confirmed; it only opens the picker.
     */
    private void onPermissionGranted() {

        openDialogImage();
    }

    /**
     * this method is used to check the camera and storage permissions
     */
    private void checkAndRequestPermissions() {

        myPermissionConstantsArrayList = new ArrayList<>();
        myPermissionConstantsArrayList.add(PermissionHelper.PermissionConstant.PERMISSION_CAMERA);
        myPermissionConstantsArrayList.add(PermissionHelper.PermissionConstant.PERMISSION_READ_EXTERNAL_STORAGE);
        myPermissionConstantsArrayList.add(PermissionHelper.PermissionConstant.Record_setting);
        myPermissionConstantsArrayList.add(PermissionHelper.PermissionConstant.PERMISSION_WRITE_EXTERNAL_STORAGE);

        boolean isGranted = PermissionHelper.checkPermission(LoginProfileCompleteNew.this,
                myPermissionConstantsArrayList,
                REQUEST_CODE_PERMISSION_MULTIPLE);
        if (isGranted) {
            onPermissionGranted();
        }

    }

    /**
     * Set by onRequestPermissionsResult when the first permission is refused; onPermissionResult
     * reads both flags to pick between the settings dialog and asking again.
     */
    private boolean isDeninedRTPs = false;
    private boolean showRationaleRTPs = false;

    /**
     * Three outcomes: refused without a rationale shows the permission-denied dialog; refused with
     * a rationale clears the flag and asks again with the saved list; anything else counts as
     * granted and opens the picker.
     */
    private void onPermissionResult() {
        if (isDeninedRTPs) {
            if (!showRationaleRTPs) {
                PermissionDialogHelper.showPermissionDeniedDialog(LoginProfileCompleteNew.this);

            } else {
                isDeninedRTPs = false;
                PermissionHelper.checkPermission(LoginProfileCompleteNew.this, myPermissionConstantsArrayList, REQUEST_CODE_PERMISSION_MULTIPLE);
            }
        } else {
            onPermissionGranted();
        }
    }

    private String tag_string_req = "string_req";

    private ErrorInfo pictureModel = null;
    private UserProfile2 SCLoginModel = null, SCLoginModelPassed = null;

    private OTPSendModel otpSendModel = null;

    /**
     * Set by loadnext once the socket is connected; the changeName reply checks it before acting.
     */
    private boolean mClicked = false;

    /**
     * Server paths returned by saveProfileImage; callCompleteProfile sends all four, and
     * loadNextNew will not submit while getProfilePath is empty, which makes a profile photo
     * upload mandatory.
     */
    private String getProfilePath = "";
    private String getProfilePathThumb = "";

    private String getCoverPath = "";
    private String getCoverPathThumb = "";

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Returning true lets the menu show even though nothing is inflated into it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * One handler for all views registered with this activity, dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvTermsAndConditions) {
            Intent i = new Intent(this, WebViewActivity.class);
            i.putExtra("url", "https://www.social.example/app-terms");
            i.putExtra("page_type", "terms");
            startActivity(i);
        } else if(v.getId() == R.id.edtlivesin) {
            // ADDRESS and LAT_LNG are needed by the result handler: the address is used directly,
            // and the coordinates feed the Geocoder fallback. The CITIES filter limits suggestions
            // to cities.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.ADDRESS, Place.Field.NAME,Place.Field.LAT_LNG);
            Intent intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, fields)
                    .setTypeFilter(TypeFilter.CITIES)
                    .build(this);
            startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE);
        } else if (v.getId() == R.id.edtDOB) {
            // The picker always opens at the fixed fourteen-years-back date, not at the last
            // chosen one, since year, month and day are never updated.
            picker = new DatePickerDialog(LoginProfileCompleteNew.this,R.style.MyTimePickerDialogTheme,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            // monthOfYear is zero-based, hence the +1. Example: month index 2, day
                            // 5 in year Y shows "03-05-Y" in the field and stores "Y-03-05" in
                            // getuserDOB.
                            String month = String.format("%02d", monthOfYear + 1);
                            String day = String.format("%02d", dayOfMonth);
                            edtDOB.setText(month + "-" + day + "-" + year);
                            getuserDOB = year + "-" + month + "-" + day;
                            Log.d("getuserDOB", getuserDOB);
                            edtDOB.setContentDescription(month + "-" + day + "-" + year);
                        }
                    }, year, month, day);
            // Caps the selectable date at the fourteen-years-back value computed in onCreate.
            picker.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            picker.show();
        } else if (v.getId() == R.id.edtmale) {
            // The three gender views act as one radio group: the tapped one gets the blue
            // background and white text, the other two are cleared and greyed, and getuserGender
            // takes the matching value.
            edtMale.setBackgroundResource(R.drawable.round_blue_bg);
            edtMale.setTextColor(Color.parseColor("#ffffff"));
            edtOthers.setBackgroundResource(0);
            edtFemale.setBackgroundResource(0);
            edtOthers.setTextColor(getResources().getColor(R.color.grey_300));
            edtFemale.setTextColor(getResources().getColor(R.color.grey_300));
            getuserGender = "Male";
        }

        else if (v.getId() == R.id.edtfemale) {
            edtFemale.setBackgroundResource(R.drawable.round_blue_bg);
            edtMale.setBackgroundResource(0);
            edtOthers.setBackgroundResource(0);
            edtOthers.setTextColor(getResources().getColor(R.color.grey_300));
            edtFemale.setTextColor(Color.parseColor("#ffffff"));

            edtMale.setTextColor(getResources().getColor(R.color.grey_300));

            getuserGender = "Female";
        } else if (v.getId() == R.id.edtothers) {

            edtOthers.setBackgroundResource(R.drawable.round_blue_bg);
            edtMale.setBackgroundResource(0);
            edtFemale.setBackgroundResource(0);

            edtOthers.setTextColor(Color.parseColor("#ffffff"));

            edtFemale.setTextColor(getResources().getColor(R.color.grey_300));
            edtMale.setTextColor(getResources().getColor(R.color.grey_300));
            getuserGender = "Others";
        }
        else if (v.getId() == R.id.selectImage_profileInfo) {
            hideKeyboard();
            ArrayList<ImageLabel> labels_profile = new ArrayList<>();

            ImageLabel labelCamera = new ImageLabel();
            labelCamera.setImageResource(R.drawable.blue_camera);
            labelCamera.setLabelText("Take Image From Camera");
            labels_profile.add(labelCamera);

            ImageLabel labelGallery = new ImageLabel();
            labelGallery.setImageResource(R.drawable.gallery);
            labelGallery.setLabelText("Add Image From Gallery");
            labels_profile.add(labelGallery);

            ImagePickerDialog imagePickerDialog = new ImagePickerDialog();
            imagePickerDialog.setTitleText("Profile Picture");
            imagePickerDialog.setNegativeButtonText("Cancel");
            imagePickerDialog.setLabelsList(labels_profile);
            imagePickerDialog.setDialogItemClickListener(new ImagePickerDialog.DialogItemClickListener() {
                @Override
                public void onDialogItemClick(int position) {
                    switch (position) {
                        case 0:
                            if (Build.VERSION.SDK_INT > 23) {
                                UiHelpers.enableVmStrictPolicy();
                            }
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES), createCameraImageFileName());
                            cameraImageUri = Uri.fromFile(imagesFolder);
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                            cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                            startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
                            break;
                        case 1:
                            Intent galleryIntent = UiHelpers.createTypedIntent(Intent.ACTION_PICK, "image/*");
                            startActivityForResult(galleryIntent, REQUEST_CODE_GALLERY);
                            break;
                        default:

                            break;
                    }
                }
            });
            imagePickerDialog.show(getSupportFragmentManager(), "Profile Pic");

        }
        else if (v.getId() == R.id.selectImage_profileInfo_layout) {
            hideKeyboard();
            ArrayList<ImageLabel> labels_profile = new ArrayList<>();

            ImageLabel labelCamera = new ImageLabel();
            labelCamera.setImageResource(R.drawable.blue_camera);
            labelCamera.setLabelText("Take Image From Camera");
            labels_profile.add(labelCamera);

            ImageLabel labelGallery = new ImageLabel();
            labelGallery.setImageResource(R.drawable.gallery);
            labelGallery.setLabelText("Add Image From Gallery");
            labels_profile.add(labelGallery);

            ImagePickerDialog imagePickerDialog = new ImagePickerDialog();
            imagePickerDialog.setTitleText("Profile Picture");
            imagePickerDialog.setNegativeButtonText("Cancel");
            imagePickerDialog.setLabelsList(labels_profile);
            imagePickerDialog.setDialogItemClickListener(new ImagePickerDialog.DialogItemClickListener() {
                @Override
                public void onDialogItemClick(int position) {
                    switch (position) {
                        case 0:
                            if (Build.VERSION.SDK_INT > 23) {
                                UiHelpers.enableVmStrictPolicy();
                            }
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            File imagesFolder = new File(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES), createCameraImageFileName());
                            cameraImageUri = Uri.fromFile(imagesFolder);
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                            cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                            startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
                            break;
                        case 1:
                            Intent galleryIntent = UiHelpers.createTypedIntent(Intent.ACTION_PICK, "image/*");
                            startActivityForResult(galleryIntent, REQUEST_CODE_GALLERY);
                            break;
                        default:

                            break;
                    }
                }
            });
            imagePickerDialog.show(getSupportFragmentManager(), "Profile Pic");
        } else if (v.getId() == R.id.tvNext) {
            mHandler.postDelayed(mRunnableHandler = new Runnable() {
                @Override
                public void run() {
                    if (isvalidHeadlineOrWork()) {
                        loadNextNew();
                    }
                }
            }, 200);
        }
    }
    /**
     * Empty fields pass. For a non-empty headline or job title, each of three rules can fail: only
     * digits, the whole text matching emailPattern, or more than five digits. Every failure sets
     * the snackbar, so the last one found is shown and the method returns false. Example: "Room
     * 123456" has six digits and fails, and "Unit 42" passes.
     */
    private boolean isvalidHeadlineOrWork() {
        boolean isVaild = true;
        try {
            if (headline.getText().toString().trim().length() > 0) {
                if(TextUtils.isDigitsOnly(headline.getText().toString().trim())) {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this), "Please enter valid Organization");
                    isVaild = false;
                }
                if(headline.getText().toString().trim().matches(emailPattern)) {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this), "Please enter valid Organization");
                    isVaild = false;
                }
                // Despite its name, the counter counts digits only; with a limit of 5, "A1B2C3"
                // (three digits) passes.
                int hasSpecial = 0;
                try {
                    String str = headline.getText().toString().trim();
                    for (int i = 0; i < str.length(); i++) {
                        if (Character.isDigit(str.charAt(i))) {
                            hasSpecial++;
                        }
                    }
                    if (hasSpecial > 5) {
                        SnackbarHelper.setMessage(SnackbarHelper.setView(this), "Please enter valid Organization");
                        isVaild = false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (edtWork.getText().toString().trim().length() > 0) {
                if(TextUtils.isDigitsOnly(edtWork.getText().toString().trim())) {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this), "Please enter valid Job Title");
                    isVaild = false;
                }
                if(edtWork.getText().toString().trim().matches(emailPattern)) {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this), "Please enter valid Job Title");
                    isVaild = false;
                }
                int hasSpecial = 0;
                try {
                    String str = edtWork.getText().toString().trim();
                    for (int i = 0; i < str.length(); i++) {
                        if (Character.isDigit(str.charAt(i))) {
                            hasSpecial++;
                        }
                    }
                    if (hasSpecial > 5) {
                        SnackbarHelper.setMessage(SnackbarHelper.setView(this), "Please enter valid Job Title");
                        isVaild = false;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return isVaild;
        }catch (Exception e){
            e.printStackTrace();
        }
        return isVaild;
    }

    /**
     * Reads the install referrer from the store app. On response code 0 it saves the referrer
     * string and calls setrefercode again so the field can be prefilled. The connection is ended
     * after the setup result whatever the code was.
     */
    private void getrefer(){
        try {
            com.android.installreferrer.api.InstallReferrerClient client = com.android.installreferrer.api.InstallReferrerClient.newBuilder(this).build();
            referrerClient = client;
            client.startConnection(new com.android.installreferrer.api.InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    if (responseCode == 0) {
                        com.android.installreferrer.api.ReferrerDetails response;
                        try {
                            response = referrerClient.getInstallReferrer();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            response = null;
                        }
                        if (response != null) {
                            referrerUrl = response.getInstallReferrer();
                            setrefercode();

                            long referrerClickTime = response.getReferrerClickTimestampSeconds();
                            long appInstallTime = response.getInstallBeginTimestampSeconds();
                            boolean instantExperienceLaunched = response.getGooglePlayInstantParam();
                        }
                    }
                    client.endConnection();
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        }

        catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Runs only when the session has a country code. The referral row shows when either flag is 1,
     * is prefilled from the referrer when that contains "PZ", and is hidden again on the
     * "dualappuser" flag or on an emulator. When both flags are not 1 the row is hidden and
     * isRereralShown is stored under "isReferWork".
     */
    private void setrefercode(){
        if(SessionManager.getInstance(this).getUserCountryCode()!=null) {
            if (isRereralShown==1 || isRereralShownCoins==1) {
                relreferal.setVisibility(View.VISIBLE);
                if (referrerUrl != null && !referrerUrl.isEmpty() && referrerUrl.contains("PZ")) {
                    edtreferral.setText(referrerUrl);
                }

                if (tinyDB.getBoolean("dualappuser")) {
                    relreferal.setVisibility(View.GONE);
                }
                if (MediaHelpers.Isemulator(this)) {
                    relreferal.setVisibility(View.GONE);
                }

            } else {
                relreferal.setVisibility(View.GONE);
                tinyDB.putInt("isReferWork", isRereralShown);

            }
        }
    }

    /**
     * Both start at 0 (row hidden) and are set from the profile data in getProfile.
     */
    int isRereralShown = 0, isRereralShownCoins=0;

    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own snackbar: name
     * not empty, trimmed name longer than 2 characters (so "Al" fails), email empty or valid,
     * gender chosen, birth date set, terms accepted, profile photo uploaded. Only when all of
     * these pass does callCompleteProfile run.
     */
    private void loadNextNew() {
        if (username.getText().toString().trim().length() > 0) {
            if (username.getText().toString().trim().length() > 2) {

                if (!checkMailValid(edt_Email.getText().toString())) {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(this), "Invalid Email-Id");
                } else {
                    if (!getuserGender.isEmpty()) {
                        if (edtDOB.getText().toString().trim().length() > 0) {
                            if (isAgree) {
                                // Counted before the photo check, so a tap that fails only on the
                                // missing photo still raises countClick.
                                countClick = countClick + 1;
                                if (getProfilePath != null && !getProfilePath.equalsIgnoreCase("")) {
                                    callCompleteProfile();
                                } else {
                                    SnackbarHelper.setMessage(SnackbarHelper.setView(this), "Profile picture is required");
                                }

                            } else {
                                SnackbarHelper.setMessage(SnackbarHelper.setView(this), getString(R.string.selectterms));
                            }

                        } else {
                            SnackbarHelper.setMessage(SnackbarHelper.setView(this), getString(R.string.selectDOB));
                        }
                    } else {
                        SnackbarHelper.setMessage(SnackbarHelper.setView(this), getString(R.string.selectgender));
                    }
                }

            } else {
                SnackbarHelper.setMessage(SnackbarHelper.setView(this), getString(R.string.usernamecharlimit));
            }
        } else {
            SnackbarHelper.setMessage(SnackbarHelper.setView(this), getString(R.string.nameempty));
        }
    }

    /**
     * Socket-based variant of the Next flow. Without a network it shows a toast. With the socket
     * down it connects, shows the wait toast once (mshow), and posts mRunnableHandler again after
     * one second. With the socket up it checks the name and profile name and then goes on to
     * CheckProfilename.
     */
    private void loadnext() {
        // True when DigitPredicate accepts every character of the profile name.
        boolean dig2 = profilename.getText().toString().chars().allMatch(new DigitPredicate());
        if (!AppUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.networkerror, Toast.LENGTH_SHORT).show();
            return;
        }

        if (mSocketManager.isConnected()) {
            mClicked = true;
            if (nameEditText.getText().toString().trim().length() > 0) {
                if (checkSpace(profilename.getText().toString())) {
                    error.setText("Please enter profile name without space.");
                } else if (dig2) {
                    error.setText("Profile name should not contain only numeric.");
                } else if (profilename.getText().toString().trim().length() > 0) {
                    // The email field is required and checked only when the app name equals this
                    // one value; for every other build the email is skipped.
                    if (getResources().getString(R.string.app_name).equalsIgnoreCase("TrueMobile")) {
                        if (emailEditText.getText().toString().trim().length() > 0) {
                            if (emailEditText.getText().toString().trim().matches(emailPattern)) {
                                CheckProfilename();
                            } else {
                                Toast.makeText(getApplicationContext(), "Invalid email address", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, R.string.enteremaill, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        CheckProfilename();

                    }


                } else {
                    error.setText("Please enter profile name.");
                }
            } else {
                Toast.makeText(this, R.string.entername, Toast.LENGTH_SHORT).show();
            }

        } else {
            mSocketManager.connect();
            if (!mshow) {
                Toast.makeText(context, R.string.please_wait_msg, Toast.LENGTH_SHORT).show();
            }
            mshow = true;
            mHandler.postDelayed(mRunnableHandler, 1000);
        }

    }
    private Runnable mRunnableHandler;

    /**
     * Looks for any whitespace character anywhere, tabs and newlines included: "ab c" returns true
     * and "abc" false.
     */
    public Boolean checkSpace(String txt) {
        Pattern p = Pattern.compile("\\s");
        Matcher m = p.matcher(txt);
        return m.find();
    }

    /**
     * Asks the server whether the name is taken; errNum "99" clears the profile name and shows the
     * error, and any other reply changes nothing.
     */
    private void checkname(final String profileName) {
        ProgressHttpPostTask httpPost = new ProgressHttpPostTask(LoginProfileCompleteNew.this, 0,
                "Please Wait...",  new ResponseCallback() {
            @Override
            public void processResponse(Object response) {

                try {

                    JSONObject jsonObject = new JSONObject(response.toString());
                    String position = jsonObject.optString("errNum");
                    if (position.equals("99")) {
                        profilename.setText("");
                        error.setText("Profile name already exists");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        });
        ArrayList<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(LoginProfileCompleteNew.this).getPhoneNumberOfCurrentUser()));
        list.add(new BasicNameValuePair("Name", profileName));
        httpPost.setConfig("https://apps.social.example/", "api/Checkprofilename", list);
        httpPost.execute();


    }

    /**
     * Same check as checkname, but it reads the name from the field. Any reply other than errNum
     * "99", including one without errNum (optString then gives ""), goes on to CheckEncryption.
     */
    private void CheckProfilename() {
        ProgressHttpPostTask httpPost = new ProgressHttpPostTask(LoginProfileCompleteNew.this, 0,
                "Please Wait...", new ResponseCallback() {
            @Override
            public void processResponse(Object response) {

                try {

                    JSONObject jsonObject = new JSONObject(response.toString());
                    String position = jsonObject.optString("errNum");
                    if (position.equals("99")) {
                        profilename.setText("");
                        error.setText("Profile name already exists");

                    } else {
                        CheckEncryption();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        });
        ArrayList<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(LoginProfileCompleteNew.this).getPhoneNumberOfCurrentUser()));
        list.add(new BasicNameValuePair("Name", profilename.getText().toString()));
        httpPost.setConfig("https://apps.social.example/", "api/Checkprofilename", list);
        httpPost.execute();
    }

    /**
     * When encryption is on and no public key is stored, isNextBtnPressed is set. With no security
     * token the keys are fetched first, and the "sc_get_secret_keys" reply in callBack then runs
     * uploadDataToServer and clears the flag; with a token the upload runs at once. The inner
     * repeat of isEncryptionEnabled is always true at that point, so its else branch is never
     * taken.
     */
    public void CheckEncryption() {
        if (AppUtils.isEncryptionEnabled(mcontext)) {
            showProgressDialog();
            String key = SessionManager.getInstance(this).getPublicEncryptionKey();
            if (key == null || key.isEmpty()) {
                isNextBtnPressed = true;
                if (AppUtils.isEncryptionEnabled(mcontext)) {
                    String securityToken = SessionManager.getInstance(getApplicationContext()).getSecurityToken();
                    if (AppUtils.isEmpty(securityToken)) {
                        fetchSecretKeys();
                    } else {
                        uploadDataToServer();
                    }
                } else {
                    uploadDataToServer();
                }
            } else {
                uploadDataToServer();
            }
        } else {
            uploadDataToServer();
        }


    }

    /**
     * this method is used to send the device info to the server
     */
    private void attachDeviceWithAccount() {
        String uniqueID = Settings.Secure.getString(getContentResolver(), Settings.Secure
                .ANDROID_ID);
        String loginKey = msessionmanager.getLoginKey();
        mCurrentUserId = SessionManager.getInstance(this).getCurrentUserID();
        try {
            JSONObject object = new JSONObject();
            object.put("from", mCurrentUserId);
            object.put("DeviceId", uniqueID);
            object.put("login_key", loginKey);
            EventMessage message = new EventMessage();
            message.setEventName("updateMobilePushNotificationKey");
            message.setMessageObject(object);
            org.greenrobot.eventbus.EventBus.getDefault().post(message);
        } catch (JSONException e) {
            AppLogger.e("ActionBarActivity", "", e);
        }
    }

    /**
     * this method is used to get the drive setting details from server
     */
    private void checkBackupDetailsExists() {
        try {
            JSONObject getDriveDetailsObj = new JSONObject();
            getDriveDetailsObj.put("from", mCurrentUserId);
            mSocketManager.send(getDriveDetailsObj, "sc_get_drive_settings");

        } catch (JSONException e) {
            AppLogger.e("ActionBarActivity", "", e);
        }
    }

    private boolean isNextBtnPressed = false;

    /**
     * this method is used to get the secret keys
     */
    private void fetchSecretKeys() {
        try {
            JSONObject getSecretKeys = new JSONObject();
            getSecretKeys.put("userId", SessionManager.getInstance(LoginProfileCompleteNew.this).getCurrentUserID());
            AppLogger.e(TAG, "fetchSecretKeys: " + getSecretKeys);
            mSocketManager.send(getSecretKeys, "sc_get_secret_keys");
        } catch (Exception e) {
            AppLogger.e(TAG, "fetchSecretKeys: ", e);
        }
    }

    /**
     * Sends a "changeName" socket event with the name and profile name, plus the email for one
     * particular app name; callBack handles the reply. The profile name is saved in the session
     * before the server answers, and the progress dialog is shown and hidden again before the
     * send.
     */
    private void uploadDataToServer() {

        String name = nameEditText.getText().toString().trim();
        if (nameEditText.getText().toString().trim().length() > 0) {
            Log.e("getnameOfCurrentUser", "getnameOfCurrentUser" + SessionManager.getInstance(this).getnameOfCurrentUser());
            Log.e("getnameOfCurrentUser", "changedName" + name);
            showProgressDialog();
            try {
                JSONObject changeName = new JSONObject();
                changeName.put("from", mCurrentUserId);
                changeName.put("name", name);
                changeName.put("tiktokname", profilename.getText().toString());

                msessionmanager.setTiktokname(profilename.getText().toString());

                if (mcontext.getResources().getString(R.string.app_name).equalsIgnoreCase("TrueMobile")) {
                    changeName.put("email", emailEditText.getText().toString().trim());
                    Log.e("uploadDataToServer", "equals" + changeName);
                } else {
                    Log.e("uploadDataToServer", "equals" + changeName);
                }
                hideProgressDialog();
                Log.e("EVENT_CHANGE_USER_NAME", "EVENT_CHANGE_USER_NAME" + changeName);
                mSocketManager.send(changeName, "changeName");
            } catch (JSONException e) {
                AppLogger.e("ActionBarActivity", "Exceptionnn", e);
            }

        } else {
            Toast.makeText(getBaseContext(), "Please enter name!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * An empty email counts as valid, because the email is optional; any other text must fully
     * match emailPattern.
     */
    private boolean checkMailValid(String email) {
        if (email.isEmpty()) {
            return true;
        }
        return email.matches(emailPattern);
    }

    /**
     * True only when both the display name and the profile name have non-space text.
     */
    private boolean isValidLogin() {
        return nameEditText.getText().toString().trim().length() > 0
                && profilename.getText().toString().trim().length() > 0;
    }

    private String getCurrentImagePath = "";
    /**
     * The whole body sits in one try, so any exception from a result, such as missing data, is
     * logged and the result is dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_CODE_CAMERA) {
                try {
                    if (resultCode == RESULT_OK) {
                        // Crops the file the camera wrote to; a cancel does nothing, and any other
                        // result code shows the capture-failed toast.
                        beginCrop(cameraImageUri);
                    } else if (resultCode == RESULT_CANCELED) {
                        // cancelled the camera mode while taking the image
                    } else {
                        Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }  else if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK) {
                // Gallery results need RESULT_OK and an Intent carrying the picked Uri, which is
                // cropped like a camera shot.
                if (data != null) {
                    try {
                        Uri pickImageUri = data.getData();
                        beginCrop(pickImageUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
                // Crop result: the cropped file is decoded as ARGB_8888 and passed through
                // getAlignedBitmap, then checkValidImageBitmap decides on it. When its callback
                // reports isDelete false, the bitmap goes into the cover or profile view according
                // to isCoverImageNow, and the file is uploaded.
                getCurrentImagePath = "";
                Uri resultPickImageUri = data.getParcelableExtra("output");
                String path = resultPickImageUri.getPath();
                try {

                    getCurrentImagePath = path;
                    isImageAttached = true;
                    BitmapFactory.Options f = new BitmapFactory.Options();
                    f.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap bitmap = ImageUtils.getAlignedBitmap(BitmapFactory.decodeFile(path, f), path);
                    PickzonAppUtils.checkValidImageBitmap(this, bitmap, new PickzonAppUtils.ButtonClickListener() {
                        @Override
                        public void eventCallback(boolean isDelete) {
                            if (!isDelete) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(isCoverImageNow) {
                                            cover_image.setImageBitmap(bitmap);
                                        }
                                        else {
                                            choose_photo.setImageBitmap(bitmap);
                                        }
                                    }
                                });

                                // beginCrop always writes the same "cropped" cache file, so this
                                // Uri is the same after every crop and only the file contents
                                // change.
                                userPic=resultPickImageUri;
                                updateProfileImageNew(userPic);
                            }

                        }
                    });

                } catch (IOException e) {
                    AppLogger.e(TAG, "", e);

                }
            } else if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
                // Picks the text for the lives-in field: the place address when present; otherwise
                // the first reverse-geocoded address, using its locality (or the place name when
                // there is none) with ",adminArea" appended when a locality exists and differs
                // from it; and with no geocoder result, the place name. Example: locality
                // "Springfield", admin area "Region" gives "Springfield,Region".
                if (resultCode == RESULT_OK) {
                    Place place = Autocomplete.getPlaceFromIntent(data);
                    LatLng latitude = place.getLatLng();
                    double selectedlatitude = latitude.latitude;
                    double selectedlongitude = latitude.longitude;
                    String formatted_address = place.getAddress();
                    String city;

                    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                    try {
                        if (formatted_address != null) {
                            edtlivesin.setText(formatted_address);
                        } else {
                            // Geocoder can throw IOException when its service cannot be reached;
                            // the catch below logs it and leaves the field as it was.
                            List<Address> addresses = geocoder.getFromLocation(selectedlatitude, selectedlongitude, 1);
                            if (addresses != null && addresses.size() > 0) {
                                Address address = addresses.get(0);
                                String adminArea = address.getAdminArea(); // Get the administrative area (usually a state or region)

                                String locality = address.getLocality();
                                String countryName = address.getCountryName();
                                if (locality != null && !locality.isEmpty()) {
                                    city=locality;
                                }
                                else{
                                    city=place.getName();
                                }
                                if (adminArea != null && !adminArea.isEmpty()) {
                                    if ( locality != null && !locality.isEmpty() && !locality.equals(adminArea)) {
                                        city +=  "," + adminArea;
                                    }
                                }
                                edtlivesin.setText(city);
                            } else {
                                edtlivesin.setText(place.getName());
                            }
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "Impossible to connect to Geocoder", e);
                    }
                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    // An autocomplete error is only logged; the field keeps its previous text.
                    Status status = Autocomplete.getStatusFromIntent(data);
                    Log.i(TAG, status.getStatusMessage());
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    private boolean isImageAttached = false;

    /**
     * The date and time pattern down to seconds gives names like eight date digits, an underscore,
     * six time digits and ".jpg", so two captures in the same second share a file name.
     */
    private String createCameraImageFileName() {
        String timeStamp = UiHelpers.formatCurrentDate(new SimpleDateFormat("yyyyMMdd_HHmmss"));
        return androidx.appcompat.widget.OutlinedExpressions.concat(timeStamp, ".jpg");
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only the terms checkbox is routed here, and its state is copied into isAgree.
        if (compoundButton.getId() == R.id.materialCheckBox) {
            if(isChecked) {
                isAgree = true;
            }
            else{
                isAgree = false;
            }
        }
    }

    /**
     * connect google api client
     */
    private void connectGoogleApiClient() {
        // Builds a Drive client for the mBackupGmailId account with the file and app-folder scopes
        // and this activity as both listeners; the outcome arrives in onConnected or
        // onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(Drive.API)
                .addScope(Drive.SCOPE_FILE)
                .addScope(Drive.SCOPE_APPFOLDER)
                .setAccountName(mBackupGmailId)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        mGoogleApiClient.connect();
    }

    /**
     * this event is called when the view is paused
     */
    @Override
    public void onPause() {

        // Disconnects the Drive client when the screen leaves the foreground; onResume connects it
        // again.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        isEnterClicked = false;
        // A new Drive client is built only when none exists and a backup account name is set; an
        // existing one that lost its connection is replaced by a newly built client.
        if (mGoogleApiClient == null && mBackupGmailId != null && !mBackupGmailId.equals("")) {
            connectGoogleApiClient();
            return;
        }
        if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
            connectGoogleApiClient();
        }
    }


    /**
     * connection failed callback
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        switch (connectionResult.getErrorCode()) {
            case ConnectionResult.INTERNAL_ERROR:
                Toast.makeText(LoginProfileCompleteNew.this, "Internal Error Occurred",
                        Toast.LENGTH_SHORT).show();
                break;
            case ConnectionResult.NETWORK_ERROR:
                Toast.makeText(LoginProfileCompleteNew.this, "Network Error",
                        Toast.LENGTH_SHORT).show();
                break;
            case ConnectionResult.TIMEOUT:
                Toast.makeText(LoginProfileCompleteNew.this, "Timeout", Toast.LENGTH_SHORT).show();
                break;
            case ConnectionResult.INVALID_ACCOUNT:
                showGmailLoginAlert("Login with " + mBackupGmailId + " in gmail app " +
                        "and then try to backup your " + " chat history.");
                break;
            default:
                if (!connectionResult.hasResolution()) {
                    if (connectionResult.getErrorCode() == ConnectionResult.INVALID_ACCOUNT) {
                        showGmailLoginAlert("Login with " + mBackupGmailId + " in gmail app " +
                                "and then try to restore your " + " chat history. If you skip this step, you can't restore your messages.");
                    } else if (connectionResult.hasResolution()) {
                        try {
                            connectionResult.startResolutionForResult(this, REQUEST_CODE_RESOLUTION);
                        } catch (Exception e) {
                            AppLogger.e("Restore", "Exception while starting resolution activity",
                                    e);
                        }
                    } else {
                        new androidx.appcompat.app.AlertDialog.Builder(this)
                                .setTitle("Signin Failed")
                                .setMessage("Try with different account")
                                .setCancelable(false)
                                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                        break;
                    }
                    return;
                }
                try {
                    connectionResult.startResolutionForResult(this, REQUEST_CODE_RESOLUTION);
                } catch (Exception e) {
                    AppLogger.e("Chat restore", "Exception while starting resolution activity", e);
                }
        }
    }

    /**
     * dialog for google login
     */
    private void showGmailLoginAlert(String messageText) {
        ConfirmDialog2 dialogFragment = new ConfirmDialog2();
        dialogFragment.setMessage(messageText);
        dialogFragment.setPositiveButtonText("Proceed");
        dialogFragment.setNegativeButtonText("Skip");
        dialogFragment.setCancelable(false);
        dialogFragment.setCustomDialogCloseListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void onPositiveButtonClick() {
                Intent intent = new Intent(Settings.ACTION_ADD_ACCOUNT).
                        setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Settings.EXTRA_ACCOUNT_TYPES, new String[]{"com.google"});
                startActivity(intent);
            }

            @Override
            public void onNegativeButtonClick() {
                /**
                 * user choosed skip so call no drive api
                 * */
                performSkipBackupMessages();
            }
        });
        dialogFragment.show(getSupportFragmentManager(),
                "Account Alert");
    }

    /**
     * Opens the home screen and clears the task, so back cannot return to this screen.
     */
    public void loadAppNewDesign(){
        Intent intent= new Intent(LoginProfileCompleteNew.this, AppHomeScreenActivty.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Fills the form from the cached profile JSON under "userProfileStatus": email, gender (with
     * the matching button styling), job title, birth date, city and name. The birth date text and
     * getuserDOB both take the string converted by parseDateToddMMyyyy. Login info and referral
     * flags are saved from the cached profile when isAlready is true and from passedInfo
     * otherwise. One try covers everything, so a failure part way leaves the later fields unset.
     */
    public void getProfile() {

        try {
            // Shows the stored phone number, read only, above the form.
            if(SessionManager.getInstance(this).getPhoneNumberOfCurrentUser()!=null) {
                txtMobileNo.setVisibility(View.VISIBLE);
                txtMobileNo.setText(SessionManager.getInstance(this).getPhoneNumberOfCurrentUser());
            }
            String userProfileStatus = tinyDB.getString("userProfileStatus");
            if(userProfileStatus!=null && !userProfileStatus.isEmpty()){
                Gson profileStatusJson = new GsonBuilder().create();
                UserProfile2 userProfileData = profileStatusJson.fromJson(userProfileStatus, UserProfile2.class);
                if(userProfileData.getEmail()!=null){
                    edt_Email.setText(userProfileData.getEmail());
                }
                if(userProfileData.getGender()!=null){
                    getuserGender=userProfileData.getGender();
                    if(getuserGender.equalsIgnoreCase("Male")){
                        edtMale.setBackgroundResource(R.drawable.round_blue_bg);

                        edtFemale.setBackgroundResource(0);
                        edtOthers.setBackgroundResource(0);
                        edtMale.setTextColor(Color.parseColor("#ffffff"));
                        edtOthers.setTextColor(getResources().getColor(R.color.grey_300));
                        edtFemale.setTextColor(getResources().getColor(R.color.grey_300));

                    }else if(getuserGender.equalsIgnoreCase("Female")){
                        edtMale.setBackgroundResource(0);
                        edtFemale.setBackgroundResource(R.drawable.round_blue_bg);
                        edtOthers.setBackgroundResource(0);
                        edtMale.setTextColor(getResources().getColor(R.color.grey_300));
                        edtOthers.setTextColor(getResources().getColor(R.color.grey_300));
                        edtFemale.setTextColor(Color.parseColor("#ffffff"));

                    }else if(getuserGender.equalsIgnoreCase("Others")){

                        edtMale.setBackgroundResource(0);
                        edtFemale.setBackgroundResource(0);
                        edtOthers.setBackgroundResource(R.drawable.round_blue_bg);
                        edtMale.setTextColor(getResources().getColor(R.color.grey_300));
                        edtOthers.setTextColor(Color.parseColor("#ffffff"));
                        edtFemale.setTextColor(getResources().getColor(R.color.grey_300));

                    }

                }
                if(userProfileData.getJobProfile()!=null){
                    edtWork.setText(userProfileData.getJobProfile());
                }
                if(userProfileData.getDob()!=null){
                    edtDOB.setText(MediaHelpers.parseDateToddMMyyyy(userProfileData.getDob()));
                    getuserDOB=MediaHelpers.parseDateToddMMyyyy(userProfileData.getDob());
                }
                if(userProfileData.getLivesIn()!=null){
                    edtlivesin.setText(userProfileData.getLivesIn());
                }
                if(userProfileData.getName()!=null){
                    username.setText(userProfileData.getName());
                }

                if(isAlready){
                    if(userProfileData.getRandomNumber()!=null){
                        Log.d("getRandomNumber",userProfileData.getRandomNumber());
                    }

                    if(userProfileData.getSecurityAuthToken()!=null){
                        Log.d("getSecurityAuthToken", "received");
                    }

                    PickzonAppUtils.saveLoginInfo(userProfileData);
                    isRereralShown = userProfileData.getIsReferAvailable();
                    isRereralShownCoins = userProfileData.getIsCoinReferAvailable();
                }
            }

            if(!isAlready){
                if(SCLoginModelPassed.getRandomNumber()!=null){
                    Log.d("getRandomNumber",SCLoginModelPassed.getRandomNumber());
                }

                if(SCLoginModelPassed.getSecurityAuthToken()!=null){
                    Log.d("getSecurityAuthToken", "received");
                }
                PickzonAppUtils.saveLoginInfo(SCLoginModelPassed);
                isRereralShown = SCLoginModelPassed.getIsReferAvailable();
                isRereralShownCoins = SCLoginModelPassed.getIsCoinReferAvailable();
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * this method is used to send the skip backup event to the server
     */
    private void performSkipBackupMessages() {
        try {
            JSONObject skipMessagesObj = new JSONObject();
            skipMessagesObj.put("from", mCurrentUserId);
            mSocketManager.send(skipMessagesObj, "sc_skipbackup_messages");
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (JSONException e) {
            AppLogger.e("ActionBarActivity", "", e);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // cameraImageUri is never null here, because onCreate sets it to an empty Uri when there
        // is no saved state.
        outState.putString("ImageUri", cameraImageUri.toString());
    }


    /**
     * Loads the job list through SocialFeedRepository and offers it in a single-choice dialog with
     * the first item preselected; OK copies the checked job name into the job title field. A
     * failed or empty response shows the server message.
     */
    public void getJobType() {
        jobTypeList = new ArrayList<>();
        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        feedsViewModel.getJobType().observe(this, new Observer<JobListResponse>() {

            @Override
            public void onChanged(JobListResponse commonResponse) {
                if (commonResponse != null) {
                    try {
                        if (commonResponse.getStatus() == 1 && commonResponse.getJob().size() > 0) {
                            jobTypeList.addAll(commonResponse.getJob());
                            final String[] type = new String[jobTypeList.size()];
                            for (int i = 0; i < jobTypeList.size(); i++) {
                                type[i] = jobTypeList.get(i).getJobName();
                            }


                            int checkedItem = 0;
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(LoginProfileCompleteNew.this, R.style.MyTimePickerDialogTheme);
                            builder.setTitle("Select Work Profile")
                                    .setSingleChoiceItems(type, checkedItem, null)
                                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            int selectedPosition = ((androidx.appcompat.app.AlertDialog) dialog).getListView().getCheckedItemPosition();
                                            edtWork.setText(jobTypeList.get(selectedPosition).getJobName());
                                        }
                                    })
                                    .show();

                        } else {
                            Toast.makeText(LoginProfileCompleteNew.this, commonResponse.getMessage().toString(), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        Log.d("String", "value" + e);
                    }
                }
            }

        });

    }
    List<JobType> jobTypeList;
    String userExists = "";
    /**
     * Swaps in the AccountViewModel from ViewModelProvider and asks it for getNewHCreateOnlhy.
     */
    public void loadKey() {
        extraViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        extraViewModel.getNewHCreateOnlhy();
    }
    AccountViewModel extraViewModel = null;

    /**
     * Rewrites the cached "userProfileStatus" entry only when one already exists. Code, status,
     * login count and token come from the old entry, the user id, message, error number and
     * profile name come from the response, and the rest comes from the form. Any field not set
     * here is absent from the new entry, and the session profile name is updated too.
     */
    public void setProfile(final UserSession loginModel, final String chck, final String errorNum) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UserProfile2 userProfile = null;
                    String userProfile1 = tinyDB.getString("userProfileStatus");
                    if (userProfile1 != null && !userProfile1.isEmpty()) {
                        Gson profileStatusJson = new GsonBuilder().create();
                        userProfile = profileStatusJson.fromJson(userProfile1, UserProfile2.class);
                        if(userProfile!=null) {
                            UserProfile2 userProfile23 = new UserProfile2();
                            userProfile23.setErrNum(errorNum);
                            userProfile23.set_id(loginModel.getUserId());
                            userProfile23.setMessage(chck);
                            userProfile23.setCode(userProfile.getCode());
                            userProfile23.setStatus(userProfile.getStatus());
                            userProfile23.setLoginCount(userProfile.getLoginCount());
                            userProfile23.setToken(userProfile.getToken());
                            userProfile23.setTiktokname(loginModel.getTiktokname());
                            msessionmanager.setTiktokname(loginModel.getTiktokname());
                            userProfile23.setName(username.getText().toString());
                            userProfile23.setEmail(edt_Email.getText().toString().trim());
                            userProfile23.setGender(getuserGender);
                            userProfile23.setJobProfile(edtWork.getText().toString());
                            userProfile23.setDob(getuserDOB);
                            userProfile23.setLivesIn(edtlivesin.getText().toString());
                            tinyDB.remove("userProfileStatus");
                            userProfile1 = new com.google.gson.Gson().toJson(userProfile23);
                            tinyDB.putString("userProfileStatus", userProfile1.toString());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uploads the cropped image with isCoverImageNow, so the server treats it as a cover or a
     * profile picture. On status 1 it keeps the returned paths in getCoverPath/getCoverPathThumb
     * or getProfilePath/getProfilePathThumb; a set getProfilePath is what lets loadNextNew submit.
     * Any other status shows the server message.
     */
    private void updateProfileImageNew(Uri userPic) {
        showProgressDialog();

        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        feedsViewModel.saveProfileImage(userPic,isCoverImageNow).observe(LoginProfileCompleteNew.this,
                new Observer<CoverProfileResponse>() {
                    @Override
                    public void onChanged(CoverProfileResponse commonResponse) {

                        if (commonResponse != null) {
                            try {
                                if (commonResponse.geStatus() == 1) {
                                    LoginProfileCompleteNew.this.hideProgressDialog();
                                    try {
                                        if (commonResponse.getPayload().getCoverImageS3() != null) {
                                            getCoverPath = commonResponse.getPayload().getCoverImageS3();
                                            getCoverPathThumb = commonResponse.getPayload().getCoverImageS3Compress();
                                        }

                                        if (commonResponse.getPayload().getProfileImage() != null) {
                                            getProfilePath = commonResponse.getPayload().getProfileImage();
                                            getProfilePathThumb = commonResponse.getPayload().getProfileThumbUrl();

                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    AppUtils.loadImageSmooth(LoginProfileCompleteNew.this,
                                                            "", choose_photo, 150, R.drawable.ic_default_profile_icon);

                                                }
                                            });

                                        }
                                    } catch (Exception e) {
                                        AppLogger.e(TAG, "",
                                                e);
                                    }
                                } else {
                                    Toast.makeText(LoginProfileCompleteNew.this, commonResponse.getMessage().toString(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                Log.d("String", "value" + e);
                            }
                        }
                    }

                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideProgressDialog();
        // Drops the pending Next runnable and any loadnext retry, so neither touches views after
        // the activity is destroyed.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Non-cancelable explanation dialog for storage access: Continue asks for the camera and
     * storage set and opens the picker if it is already granted, and Not Now only closes the
     * dialog.
     */
    public void openPermissionDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.permission_dialog);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.closeImageView);
        imageView.setBackgroundResource(R.drawable.ic_gallery_icon);
        TextView textView = (TextView) dialog.findViewById(R.id.textView);
        textView.setText(getResources().getString(R.string.sdcard_permission_massage));
        TextView notNowTextView = (TextView) dialog.findViewById(R.id.notNowTextView);
        TextView continueTextView = (TextView) dialog.findViewById(R.id.continueTextView);
        continueTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myPermissionConstantsArrayList = new ArrayList<>();
                myPermissionConstantsArrayList.add(PermissionHelper.PermissionConstant.PERMISSION_CAMERA);
                myPermissionConstantsArrayList.add(PermissionHelper.PermissionConstant.PERMISSION_READ_EXTERNAL_STORAGE);
                myPermissionConstantsArrayList.add(PermissionHelper.PermissionConstant.Record_setting);
                myPermissionConstantsArrayList.add(PermissionHelper.PermissionConstant.PERMISSION_WRITE_EXTERNAL_STORAGE);

                boolean isGranted = PermissionHelper.checkPermission(LoginProfileCompleteNew.this,
                        myPermissionConstantsArrayList,
                        REQUEST_CODE_PERMISSION_MULTIPLE);
                if (isGranted) {
                    openDialogImage();
                }
                dialog.dismiss();
            }
        });


        notNowTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Below API 33 this single permission is enough for the cover and photo clicks to open the
     * picker.
     */
    private boolean checkWriteExternalStoragePermission() {
        return androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Same request as checkAndRequestPermissions, without the explanation dialog; a refusal is
     * handled in onRequestPermissionsResult.
     */
    public void openPermission() {
        myPermissionConstantsArrayList = new ArrayList<>();
        myPermissionConstantsArrayList.add(PermissionHelper.PermissionConstant.PERMISSION_CAMERA);
        myPermissionConstantsArrayList.add(PermissionHelper.PermissionConstant.PERMISSION_READ_EXTERNAL_STORAGE);
        myPermissionConstantsArrayList.add(PermissionHelper.PermissionConstant.Record_setting);
        myPermissionConstantsArrayList.add(PermissionHelper.PermissionConstant.PERMISSION_WRITE_EXTERNAL_STORAGE);
        boolean isGranted = PermissionHelper.checkPermission(LoginProfileCompleteNew.this,
                myPermissionConstantsArrayList,
                REQUEST_CODE_PERMISSION_MULTIPLE);
        if (isGranted){
            openDialogImage();
        }
    }

    /**
     * Only the first entry of the results is looked at. Example: camera granted and storage
     * refused gives grantResults[0] granted, so onPermissionResult treats the whole request as
     * granted and opens the picker.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_MULTIPLE:
                if (grantResults.length > 0) {
                    if (permissions.length > 0) {
                        String permission = permissions[0];
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            isDeninedRTPs = true;
                            showRationaleRTPs = shouldShowRequestPermissionRationale(permission);
                        }
                    }
                    onPermissionResult();
                }

                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    /**
     * Shared picker for the cover and photo clicks. The camera file comes from ApiRequestUtils, and
     * the title depends on isCoverImageNow.
     */
    public void openDialogImage() {
        try {

            hideKeyboard();
            ArrayList<ImageLabel> labels_profile = new ArrayList<>();

            ImageLabel labelCamera = new ImageLabel();
            labelCamera.setImageResource(R.drawable.blue_camera);
            labelCamera.setLabelText("Take Image From Camera");
            labels_profile.add(labelCamera);

            ImageLabel labelGallery = new ImageLabel();
            labelGallery.setImageResource(R.drawable.gallery);
            labelGallery.setLabelText("Add Image From Gallery");
            labels_profile.add(labelGallery);
            ImagePickerDialog imagePickerDialog = new ImagePickerDialog();
            if(isCoverImageNow) {
                imagePickerDialog.setTitleText("Cover Picture");
            }
            else{
                imagePickerDialog.setTitleText("Profile Picture");
            }
            imagePickerDialog.setNegativeButtonText("Cancel");
            imagePickerDialog.setLabelsList(labels_profile);
            imagePickerDialog.setDialogItemClickListener(new ImagePickerDialog.DialogItemClickListener() {
                @Override
                public void onDialogItemClick(int position) {
                    switch (position) {
                        case 0:
                            if (Build.VERSION.SDK_INT > 23) {
                                UiHelpers.enableVmStrictPolicy();
                            }
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The Uri is kept in the field so the camera branch of
                            // onActivityResult crops the very file the camera app wrote.
                            cameraImageUri = ApiRequestUtils.getUriPathCamera(LoginProfileCompleteNew.this);
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                            cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                            startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
                            break;
                        case 1:
                            Intent galleryIntent = UiHelpers.createTypedIntent(Intent.ACTION_PICK, "image/*");
                            startActivityForResult(galleryIntent, REQUEST_CODE_GALLERY);
                            break;
                        default:
                            break;
                    }
                }
            });
            imagePickerDialog.show(getSupportFragmentManager(), "Profile Pic");
        }

        catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Non-cancelable dialog whose OK clears the user session, shared preferences, the message
     * database and TinyDB and logs the user out. callCompleteProfile shows it on the third failed
     * save.
     */
    public void setAlertDialog(String message) {
        try {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            try {
                                dialog.dismiss();
                                new com.chat.pickzon.core.UserSession(LoginProfileCompleteNew.this).clearData();
                                SessionManager.getInstance(context).clearSharedPrefs();
                                MessageService.clearDB(context);
                                msessionmanager.logoutUser(false);
                                tinyDB.clear();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(LoginProfileCompleteNew.this,R.style.MyTimePickerDialogTheme);
            builder.setCancelable(false);
            builder.setMessage(message).setPositiveButton(getResources().getString(R.string.ok), dialogClickListener).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Shows the loader, collects the country code, phone and push token, and sends the whole form
     * with saveLoginData. On status 1 it stores the token, profile, picture path, user id and
     * session flags on the UI thread, then starts the feed service, opens home and finishes. A
     * failure shows a toast, except when countClick is exactly 3, when the logout dialog appears.
     */
    private void callCompleteProfile() {
        String countrycode = "";
        String mobileNumber = "";
        LoaderUtils.loadDialog(this, true, getResources().getString(R.string.please_wait_msg));
        if (isAlready) {
            countrycode = SessionManager.getInstance(this).getUserCountryCode();
            mobileNumber = SessionManager.getInstance(this).getUserMobileNoWithoutCountryCode();
            // Token order: the static token from the Firebase service, then getFCMToken. When both
            // are empty, a fresh token is requested, but its listener runs later, so this request
            // is sent with the empty value and the fetched token is only saved under "regId".
            if (MyFirebaseInstanceIDService.token != null && MyFirebaseInstanceIDService.token.length() > 0) {
                gcm = MyFirebaseInstanceIDService.token;
            }else{
                gcm = MyFirebaseInstanceIDService.getFCMToken(this);
            }

            if (gcm == null || gcm.isEmpty()) {
                FirebaseInstanceId.getInstance().getInstanceId()
                        .addOnSuccessListener(this, instanceIdResult -> {
                            gcm = instanceIdResult.getToken();
                            SharedPreferences.Editor editor = getSharedPreferences(TAG, MODE_PRIVATE).edit();
                            editor.putString("regId", gcm);
                            editor.apply();
                        });
            }

        } else {
            // For a new login the OTP model supplies all three values; when it is missing they
            // stay empty strings.
            if (otpSendModel != null) {
                countrycode = otpSendModel.getCode();
                mobileNumber = otpSendModel.getPhone();
                gcm = otpSendModel.getGcm_id();
            }
        }

        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        feedsViewModel.saveLoginData(this, username.getText().toString().trim(), getuserDOB,
                getuserGender, countrycode, mobileNumber, gcm, getProfilePath, getProfilePathThumb,
                edtreferral.getText().toString(), getCoverPath, getCoverPathThumb,
                headline.getText().toString(), edtWork.getText().toString(),
                edtlivesin.getText().toString()).observe(LoginProfileCompleteNew.this, new Observer<UserDetailResponse>() {
            @Override
            public void onChanged(final UserDetailResponse commonResponse) {

                try {
                    LoaderUtils.cancel_dialog();

                    if (commonResponse != null) {
                        if (commonResponse.getStatus() == 1) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    PickzonAppUtils.INSTANCE.setToken(commonResponse.getUserDetail().getAuthToken());
                                    setProfile(commonResponse.getUserDetail(), commonResponse.getMessage(), commonResponse.getErrNum());
                                    if (getProfilePath != null && !getProfilePath.isEmpty()) {
                                        // The id query parameter from eodMillis is added to the
                                        // stored picture path before getValidProfilePath cleans it
                                        // up.
                                        String imgPath = getProfilePath + "?id=" + AppUtils.eodMillis();
                                        String finalImgPath = AppUtils.getValidProfilePath(imgPath);
                                        SessionManager.getInstance(LoginProfileCompleteNew.this).setUserProfilePic(finalImgPath);
                                    }
                                    if (commonResponse.getUserDetail().getUserId() != null) {
                                        SessionManager.getInstance(LoginProfileCompleteNew.this).setCurrentUserID(commonResponse.getUserDetail().getUserId());
                                        AppPreferences.getInstance().save(LoginProfileCompleteNew.this, "userid", commonResponse.getUserDetail().getUserId());
                                    }
                                    msessionmanager.setFirstTimePopUp(commonResponse.getUserDetail().getPopUpUrl());
                                    msessionmanager.setnameOfCurrentUser(username.getText().toString());
                                    msessionmanager.setEmail(edt_Email.getText().toString());
                                    msessionmanager.IsprofileUpdate(true);
                                    msessionmanager.setProfileComplete(true);
                                    ApiRequestUtils.setClipsFirstTimeAnimation(tinyDB, true);
                                    ApiRequestUtils.setVerificationFirstTimeAnim(tinyDB, true);
                                    SessionManager.getInstance(LoginProfileCompleteNew.this).setMainPointKey("");
                                    ActivityLauncher.loadBackgroundFeedService(LoginProfileCompleteNew.this);


                                    ActivityLauncher.launchHomeScreen(LoginProfileCompleteNew.this);
                                    finish();
                                }
                            });


                            Toast.makeText(LoginProfileCompleteNew.this, commonResponse.getMessage().toString(), Toast.LENGTH_SHORT).show();
                        } else {
                            // The alert fires only while countClick equals 3, so a failure on the
                            // second or fourth try shows just a toast.
                            if (countClick == 3) {
                                String chck = "";
                                if (commonResponse.getMessage() != null) {
                                    chck = commonResponse.getMessage().toString();

                                } else {
                                    chck = getResources().getString(R.string.went_wrong_message);

                                }
                                setAlertDialog(chck);
                            } else {
                                Toast.makeText(LoginProfileCompleteNew.this, commonResponse.getMessage().toString(), Toast.LENGTH_SHORT).show();

                            }
                        }
                    } else {
                        // A null response is silent except on the third counted try, when the
                        // logout dialog appears with the generic message.
                        if (countClick == 3) {
                            setAlertDialog(getResources().getString(R.string.went_wrong_message));
                        }
                    }
                } catch (Exception e) {
                    // Exceptions in the handler, such as a response without user detail, show the
                    // generic message and close the loader.
                    Toast.makeText(LoginProfileCompleteNew.this, getResources().getString(R.string.went_wrong_message), Toast.LENGTH_SHORT).show();
                    LoaderUtils.cancel_dialog();
                    Log.d("String", "value" + e);
                }
            }
        });
    }



    /**
     * isHomeScreenCalled makes it run once. A login count other than "0" goes straight to
     * goHomeScreen; otherwise the backup is marked as restored and either home or the profile
     * screen is opened according to isProfileComplete.
     */
    private void goBackupRestoreScreen() {
        if (!isHomeScreenCalled) {
            isHomeScreenCalled = true;
            SessionManager session = SessionManager.getInstance(this);
            session.setnameOfCurrentUser(nameEditText.getText().toString());
            if (mcontext.getResources().getString(R.string.app_name).equalsIgnoreCase("TrueMobile")) {
                session.setEmail(emailEditText.getText().toString());
            }
            session.IsprofileUpdate(true);
            String loginCount = session.getLoginCount();
            if (!loginCount.equalsIgnoreCase("0")) {
                mChatDbName = "Chat";
                goHomeScreen();
                return;
            }
            session.IsBackupRestored(true);
            if (SessionManager.getInstance(this).isProfileComplete()) {
                ActivityLauncher.launchHomeScreen(this);
            } else {
                ActivityLauncher.launchProfileCompleteScreen(this, "start", null, null);
            }
        }
    }

    /**
     * The database instance is set up before the restored flag and the launch, so the next screen
     * finds it ready.
     */
    private void goHomeScreen() {
        CoreController.setDBInstance(this);
        SessionManager.getInstance(this).IsBackupRestored(true);
        if (SessionManager.getInstance(this).isProfileComplete()) {
            ActivityLauncher.launchHomeScreen(this);
        } else {
            ActivityLauncher.launchProfileCompleteScreen(this, "start", null, null);
        }
    }

    /**
     * Socket event handler. When encryption is on, the first argument is decrypted in place before
     * the switch, except for events in SocketManager.excludedList, so each case parses plain JSON.
     */
    SocketManager.SocketCallBack callBack = new SocketManager.SocketCallBack() {
        @Override
        public void onSuccessListener(String event,final Object... args) {
            EventData eventData = new EventData();
            eventData.setEventName(event);

            // decrypts the socket data when encryption is enabled
            if (AppUtils.isEncryptionEnabled(mcontext) && args != null) {
                try {
                    if (!SocketManager.excludedList.contains(event)) {
                        String chatMessage = SocketManager.getDecryptedMessage(mcontext, args[0].toString(), event);
                        args[0] = chatMessage;
                    }
                } catch (Exception e) {
                    AppLogger.e(TAG, "onSuccessListener: ", e);
                }
            }
            eventData.setObjectsArray(args);
            switch (event) {
                case "changeName":
                    AppLogger.e(TAG, "EVENT_CHANGE_USER_NAME");
                    try {
                        hideProgressDialog();
                        JSONObject object = new JSONObject(args[0].toString());
                        // "err" comes as a string and is parsed to an int: 0 means success, and
                        // the name and email are applied only when "from" is the current user.
                        String errorNum = object.getString("err");
                        if (Integer.parseInt(errorNum) == 0) {
                            final String from = object.getString("from");
                            if (object.has("name")) {
                                final String mName = object.getString("name");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (from.equalsIgnoreCase(mCurrentUserId)) {
                                            nameEditText.setText(mName);
                                        }
                                    }
                                });

                            }
                            if (object.has("email")) {
                                final String email = object.getString("email");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (from.equalsIgnoreCase(mCurrentUserId)) {
                                            emailEditText.setText(email);
                                            SessionManager.getInstance(mcontext).setEmail(email);
                                        }
                                    }
                                });
                            }

                            // Runs only after loadnext set mClicked; the result of isValidLogin is
                            // not used.
                            if (mClicked) {
                                AppLogger.e(TAG, "EVENT_CHANGE_USER_NAME Yesss");
                                hideProgressDialog();
                                isValidLogin();
                            }

                            if (from.equalsIgnoreCase(mCurrentUserId)) {

                            }
                        } else if (Integer.parseInt(errorNum) == 1) {

                        }
                    } catch (JSONException e) {
                        AppLogger.e(TAG, "", e);
                    }
                    break;
                case "userauthenticated":
                    AppLogger.e(TAG, "EVENT_USER_AUTHENTICATED");

                    // After authentication, the keys are fetched only if encryption is on and no
                    // security token is stored.
                    if (AppUtils.isEncryptionEnabled(mcontext)) {
                        String securityToken = SessionManager.getInstance(getApplicationContext()).getSecurityToken();
                        AppLogger.e(TAG, "securityToken present: " + !AppUtils.isEmpty(securityToken));
                        if (AppUtils.isEmpty(securityToken)) {
                            fetchSecretKeys();
                        }
                    }
                    break;
                case "usercreated":
                    if (AppUtils.isEncryptionEnabled(mcontext)) {
                        // Sends the device details once per login key: only while the session says
                        // the key has not been sent yet.
                        boolean isLoginKeyPending = !msessionmanager.isLoginKeySent();
                        if (msessionmanager != null && isLoginKeyPending) {
                            attachDeviceWithAccount();
                        }
                    }
                    break;
                case "sc_get_secret_keys":
                    try {
                        String responseEncryptedString = args[0].toString();
                        JSONObject mObj = new JSONObject(responseEncryptedString);
                        // Both keys are stored only when "public_key" is present; a reply without
                        // it still lets a pending Next go on to the upload.
                        if (mObj.has("public_key")) {
                            String publicKey = mObj.getString("public_key");
                            String privateKey = mObj.getString("private_key");
                            SessionManager.getInstance(LoginProfileCompleteNew.this).setPublicEncryptionKey(publicKey);
                            SessionManager.getInstance(LoginProfileCompleteNew.this).setPrivateEncryptionKey(privateKey);
                        }

                        // Completes the deferred Next from CheckEncryption: upload once the keys
                        // are in, then clear the flag so a later key reply does not upload again.
                        if (isNextBtnPressed) {
                            hideProgressDialog();
                            uploadDataToServer();
                            isNextBtnPressed = false;
                        }
                    } catch (Exception e) {
                        hideProgressDialog();
                        AppLogger.e(TAG, "onSuccessListener: ", e);
                    }
                    AppLogger.e(TAG, "EVENT_GET_SECRET_KEYS");
                    break;
                case "app/received":
                    try {
                        JSONObject mObj = new JSONObject(args[0].toString());
                        String mFrom = mObj.getString("from");
                        String mImageName = mObj.getString("ImageName");
                        // Second step of uploadImage: once the server confirms the file for this
                        // user, an "uploadImage" request names it as the single profile picture to
                        // keep.
                        if (mFrom.equalsIgnoreCase(mCurrentUserId)) {
                            JSONObject imgObj = new JSONObject();
                            imgObj.put("from", mCurrentUserId);
                            imgObj.put("type", "single");
                            imgObj.put("ImageName", mImageName);
                            imgObj.put("removePhoto", "no");
                            AppLogger.e("EVENT_IMAGE_UPLOAD", "EVENT_IMAGE_UPLOAD" + imgObj);
                            mSocketManager.send(imgObj, "uploadImage");
                        }
                    } catch (JSONException e) {
                        AppLogger.e(TAG, "", e);

                    }
                    AppLogger.e(TAG, "EVENT_FILE_RECEIVED");
                    break;
                case "connect":
                    // Each socket connect registers the user again through create_user.
                    createUser();
                    AppLogger.e(TAG, "EVENT_CONNECT");
                    break;

                case "uploadImage":

                    try {
                        JSONObject mObj = new JSONObject(args[0].toString());
                        String mMessage = mObj.getString("message");
                        String mFrom = mObj.getString("from");
                        String type = mObj.getString("type");
                        if (mFrom.equalsIgnoreCase(mCurrentUserId)) {
                            if (type.equalsIgnoreCase("single")) {
                                // Uses the returned file URL, or else builds one from
                                // USER_PROFILE_URL and the image name. Either way the eodMillis id
                                // parameter is appended before the path is cleaned, stored in the
                                // session and shown.
                                String imgPath = mObj.getString("file");
                                if (imgPath != null && !imgPath.isEmpty()) {
                                    imgPath = imgPath + "?id=" + AppUtils.eodMillis();
                                } else {
                                    String mImageName = mObj.getString("ImageName");
                                    imgPath = AppConstants.USER_PROFILE_URL + mImageName + "?id=" + AppUtils.eodMillis();
                                }

                                String finalImgPath = AppUtils.getValidProfilePath(imgPath);
                                SessionManager.getInstance(LoginProfileCompleteNew.this).setUserProfilePic(finalImgPath);
                                hidepDialog();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppUtils.loadImageSmooth(LoginProfileCompleteNew.this, finalImgPath,
                                                choose_photo, 150, R.drawable.ic_default_profile_icon);
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.e(TAG, "", e);
                    }

                    AppLogger.e(TAG, "EVENT_IMAGE_UPLOAD");
                    break;
                default:
                    break;


            }
        }
    };

    /**
     * Session manager for this screen, assigned in onCreate; the socket handler and the save paths
     * read and write through it.
     */
    private SessionManager msessionmanager;
    /**
     * this method is used to create user object using socket
     */
    private void createUser() {
        try {
            JSONObject userObj = new JSONObject();
            userObj.put("_id", mCurrentUserId);
            userObj.put("mode", "phone");
            userObj.put("chat_type", "single");
            userObj.put("token", SessionManager.getInstance(getApplicationContext()).getSecurityToken());
            userObj.put("device", "android");
            AppLogger.e("createUser", "object: " + userObj);
            mSocketManager.send(userObj, "create_user");
        } catch (JSONException e) {

            AppLogger.e("ActionBarActivity", "", e);

        }
    }
}
