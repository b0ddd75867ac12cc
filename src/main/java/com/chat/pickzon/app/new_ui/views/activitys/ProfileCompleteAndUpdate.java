/*
 * Lets a user complete or edit a profile: name, email, gender, birth date, a job title from a
 * server-loaded list, organization, location, web link, interests, description and four visibility
 * toggles, plus the profile and cover pictures. onCreate wires views, filters and listeners,
 * starts the job-list request and fills the form from the profile cached as JSON in TinyDB. Saving
 * validates, then sends callUpdateProfile, whose success rewrites that cache through setProfile
 * and opens home. Image results are checked and uploaded in onActivityResult. The isChange flags
 * pick the result onBackPressed returns, while a socket callback serves an older name-saving flow.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chat.pickzon.R;
import com.chat.pickzon.app.CustomFontTextView.NewFontEditText;
import com.chat.pickzon.app.dialog.ConfirmDialog2;
import com.chat.pickzon.app.dialog.ImagePickerDialog;
import com.chat.pickzon.app.new_ui.imagepicker.MainActivity;
import com.chat.pickzon.app.new_ui.model_class.CoverProfileResponse;
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.model_class.JobListResponse;
import com.chat.pickzon.app.new_ui.model_class.JobType;
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper;
import com.chat.pickzon.app.new_ui.utils.TinyDB;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.widget.CircleImageView;
import com.chat.pickzon.core.ActivityLauncher;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.model.ImageLabel;
import com.chat.pickzon.core.model.PictureModel;
import com.chat.pickzon.core.model.UserProfile2;
import com.chat.pickzon.core.scimbohelperclass.ImageUtils;
import com.chat.pickzon.core.scimbohelperclass.PermissionDialogHelper;
import com.chat.pickzon.core.scimbohelperclass.PermissionHelper;
import com.chat.pickzon.core.service.AppConstants;
import com.chat.pickzon.core.socket.SocketManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveId;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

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

import app.network.task.ProgressHttpPostTask;
import api.ApiService;
import report.ReportModel;
import id.zelory.compressor.Compressor;
import unnamed.UiHelpers;

/**
 * Most state lives in fields because the anonymous listeners, LiveData observers, Retrofit
 * callbacks and the socket callback all read and write it between user actions. The activity is
 * its own click listener for the views wired with setOnClickListener(this) in onCreate, and its
 * own Google API connection listener.
 */
public class ProfileCompleteAndUpdate extends BaseActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {


    /**
     * Returns true only if both the organization (headline) and the job title (edtWork) pass. A
     * field that is empty after trimming passes untouched. A non-empty field fails when it is all
     * digits, when the whole text matches emailPattern, or when it holds more than five digits
     * anywhere. Every check runs even after an earlier one failed. Example: "Studio 12345" has
     * five digits and passes; "A1234567" has seven and fails.
     */
    private boolean isvalidHeadlineOrWork() {
        boolean iTrue = true;
        try {
            if (headline.getText().toString().trim().length() > 0) {
                // TextUtils.isDigitsOnly is true for a value like "98765", so a pure number is
                // refused as an organization name.
                if (TextUtils.isDigitsOnly(headline.getText().toString().trim())) {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(ProfileCompleteAndUpdate.this), "Please enter valid Organization");
                    iTrue = false;
                }


                // matches() tests the whole trimmed string, so only text that is entirely an
                // email-shaped value is refused here; an address inside a longer phrase is not
                // caught by this test.
                if (headline.getText().toString().trim().matches(emailPattern)) {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(ProfileCompleteAndUpdate.this), "Please enter valid Organization");
                    iTrue = false;
                }

                try {
                    String value = headline.getText().toString().trim();
                    String test = value;
                    int c = 0;
                    // Counts digit characters anywhere in the value; Character.isDigit accepts any
                    // Unicode decimal digit, not only ASCII 0-9.
                    for (int i = 0; i < test.length(); i++) {
                        if (Character.isDigit(test.charAt(i)))
                            c++;
                    }

                    // More than five digits in total fails, e.g. "Ab12 34 56" has six digits and
                    // is refused even though it is not all digits.
                    if (c > 5) {
                        SnackbarHelper.setMessage(SnackbarHelper.setView(ProfileCompleteAndUpdate.this), "Please enter valid Organization");
                        iTrue = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // The job title gets the same three checks as the organization, with its own message.
            if (edtWork.getText().toString().trim().length() > 0) {
                if (TextUtils.isDigitsOnly(edtWork.getText().toString().trim())) {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(ProfileCompleteAndUpdate.this), "Please enter valid Job Title");
                    iTrue = false;
                }


                if (edtWork.getText().toString().trim().matches(emailPattern)) {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(ProfileCompleteAndUpdate.this), "Please enter valid Job Title");
                    iTrue = false;
                }

                try {
                    String value = edtWork.getText().toString().trim();
                    String test = value;
                    int c = 0;
                    for (int i = 0; i < test.length(); i++) {
                        if (Character.isDigit(test.charAt(i)))
                            c++;
                    }

                    if (c > 5) {
                        SnackbarHelper.setMessage(SnackbarHelper.setView(ProfileCompleteAndUpdate.this), "Please enter valid Job Title");
                        iTrue = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iTrue;
    }


    /**
     * Rejects a whole inserted chunk when any of its characters is not a letter or digit:
     * returning "" drops the insertion, while returning null keeps the source as typed. Pasting
     * "ab-c" therefore inserts nothing rather than "abc". Being public and static, one instance
     * can be attached to several fields.
     */
    public static InputFilter filter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (!Character.isLetterOrDigit(source.charAt(i))) {

                    return "";
                }
            }
            return null;
        }
    };
    /**
     * Request codes for the camera capture and the system gallery pick; onActivityResult sends
     * both results on to beginCrop.
     */
    private static final int REQUEST_CODE_CAMERA = 2;
    private static final int REQUEST_CODE_GALLERY = 1;
    SwitchCompat accountSwitchCompat;
    ImageView iv_back;
    ProgressBar progress_bar;
    /**
     * Visibility flags sent to the server as 1 or 0 and written back into the cached profile.
     * getProfile overwrites these starting values from the cache, and the confirm dialogs of the
     * four switches change them. showName starts at 1, the other three at 0.
     */
    int shownMobile = 0, shownemail = 0, showndob = 0, showName = 1;
    Switch switchMobile, switchEmail, switchdob, switchFullName;
    /**
     * The three isChange flags pick which result onBackPressed returns. isCoverImage records
     * whether the image being chosen is the cover (true) or the profile picture (false) and is
     * read again when the picker or cropper result arrives.
     */
    boolean isChangesImage, isChangePickZOnId = false, isChangeVerified = false, isCoverImage, isCelebrity;
    LinearLayout edit_cover, imageDeleteProfile;
    ImageView imgUserEdit, cover_image, imageCover, back;
    RelativeLayout rlProfilePic3;
    TinyDB tinyDB = null;
    /**
     * Verification states come from the launching intent, defaulting to 0. A 1 locks the matching
     * field and enables its visibility switch; a 0 lets a tap on the field open OTP verification
     * from onClick.
     */
    int isEmailVerified = 0;
    int isMobileVerified = 0;
    /**
     * Launch mode from the "from" extra: "start" keeps the first-time completion layout, any other
     * value switches the screen to update mode in onCreate.
     */
    String fromType = "";
    String[] perms = {Manifest.permission.CAMERA};
    /**
     * Snapshot of the cached name and stored birth date taken in getProfile; checkIsUpdateProfile
     * compares against them to decide whether a verified user must confirm the change.
     */
    private String preUName = "", preDOB = "";
    private String tag_string_req = "string_req";
    private PictureModel pictureModel = null;
    private UserProfile2 SCLoginModel = null;
    /**
     * Set when the older socket flow (loadnext) runs, so a later "changeName" socket event
     * continues to goBackupRestoreScreen.
     */
    private boolean mClicked = false;
    private String pictureUrl = "";
    /**
     * Permission state read by onPermissionResult: a denial without rationale opens the denied
     * dialog, a denial with rationale asks again.
     */
    private boolean isDeninedRTPs = false;
    private boolean showRationaleRTPs = false;
    private final int REQUEST_CODE_PERMISSION_MULTIPLE = 123;
    private DriveId mDriveId;
    private String mChatDbName;
    private boolean mshow;
    /**
     * Used to delay the save after a tap on tvNext and to retry loadnext while the socket
     * connects; onDestroy removes every pending post on this handler.
     */
    private Handler mHandler = null;
    private Runnable mRunnableHandler = null;
    private ArrayList<PermissionHelper.PermissionConstant> myPermissionConstantsArrayList;
    protected static final String TAG = "ActionBarActivity";
    private Context mcontext;
    private SessionManager msessionmanager;
    private String mCurrentUserId;
    private static final int REQUEST_CODE_RESOLUTION = 1;
    private ProgressDialog progressDialog;
    private GoogleApiClient mGoogleApiClient;
    private TextView title;
    private EditText nameEditText, emailEditText;
    private TextView error;
    final Context context = this;
    private Button tvNext;
    private EditText profilename;
    private NewFontEditText userId;
    private NewFontEditText username;
    private CircleImageView choose_photo;
    private RelativeLayout selectImage_profileInfo_layout;
    private TextView edtDOB, edtlivesin;
    private TextView edtMale;
    private TextView edtFemale;
    private TextView edtOthers;
    private TextView edtWork;
    private NewFontEditText edt_Email, headline;
    private NewFontEditText edtWeblink;
    private NewFontEditText edtIntreast;
    private NewFontEditText edtDesc;
    private FrameLayout emoji;
    private ImageButton happyFace;

    /**
     * Starting date of the birth-date picker, set in onCreate to today minus 14 years.
     */
    private int day, month, year;
    DatePickerDialog picker;
    private int cYear, cMonth, cDay;

    private SocketManager mSocketManager = null;
    /**
     * One-shot guard so goBackupRestoreScreen navigates once even if both uploadDataToServer and
     * the "changeName" socket event reach it.
     */
    private boolean isHomeScreenCalled = false;
    private int eMonth;
    private int eYear;
    private int eDay;
    /**
     * Current gender ("Male", "Female" or "Others") and birth date in yyyy-MM-dd form as sent to
     * the server; an empty string means not chosen, which loadNextNew rejects.
     */
    private String getuserGender = "";
    private String getuserDOB = "";
    private String getuserWork = "";
    private NewFontEditText txtMobile;
    /**
     * Holds the latest selectable birth date; after onCreate it is 14 years before the moment the
     * screen opened.
     */
    private Calendar calendar;

    PlacesClient placesClient = null;
    /**
     * Request code for the Places autocomplete screen opened when the location field is tapped.
     */
    private int AUTOCOMPLETE_REQUEST_CODE = 10;

    private Activity mActivity;
    /**
     * Needs a local part of letters, digits, dot, underscore or hyphen, an @, a domain label and
     * at least one dot-separated label after it, so a value with no dot after the @ does not
     * match. Used with matches(), so the whole trimmed text must fit.
     */
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";

    /**
     * Google account used for the Drive client; onResume builds the client only when this is
     * non-empty.
     */
    String mBackupGmailId, mDriveFileName;
    /**
     * Parallel containers filled together in getJobType: jobNameArray[i] is the name of
     * jobTypeList item i, which lets ShowJobType map a list position back to a job. jobNameArray
     * stays null until the list loads.
     */
    List<JobType> jobTypeList;
    String[] jobNameArray;


    /**
     * Handles request 1000 from requestPermissionNew. When either of the first two results is a
     * denial it offers to open this app's system settings page, built from a "package" Uri with
     * getPackageName(); Cancel just closes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            if (grantResults.length > 0) {
                boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean readExternalFile = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (!cameraAccepted || !readExternalFile) {
                    showMessageOKCancel("Go to setting and allow both permission, You need to allow access to both storage data and camera permissions",
                            (dialog, which) -> {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            });

                }
            }
        }
    }

    /**
     * Asks for storage-write and camera together under code 1000. Because
     * onRequestPermissionsResult prompts whenever either result is a denial, the index each
     * permission lands at does not change the outcome.
     */
    private void requestPermissionNew() {
        String[] perms =
                {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        ActivityCompat.requestPermissions(this, perms, 1000);
    }

    /**
     * Checks only the camera permission; used below API 33 to choose between opening a picker and
     * requesting permissions.
     */
    private boolean checkPermission() {
        int result = androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * OK runs the given listener; Cancel has no listener and only closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    private boolean checkCameraPermission() {
        return androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkWriteExternalStoragePermission() {
        return androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Order matters: views are looked up and filtered first, the socket callback is registered
     * before connecting, intent data fills update mode, listeners are attached, and getProfile
     * runs last so cached values land in fully prepared views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_update_new_view);
        MediaHelpers.setStatusBarTranslucentWhiteBlack(true, this);
        // This first calendar is replaced a few lines below before any use, so only the later
        // instance matters.
        calendar = Calendar.getInstance(Locale.US);
        calendar.clear();
        calendar.set(cYear, cMonth, cDay);

        switchMobile = (Switch) findViewById(R.id.switchMobile);
        switchMobile.setEnabled(false);
        switchFullName = (Switch) findViewById(R.id.switchFullName);
        switchEmail = (Switch) findViewById(R.id.switchEmail);
        switchEmail.setEnabled(false);

        switchdob = (Switch) findViewById(R.id.switchdob);

        edtWeblink = findViewById(R.id.edtWeblink);
        edtIntreast = findViewById(R.id.edtIntreast);
        edtDesc = findViewById(R.id.edtDesc);
        headline = findViewById(R.id.headline);
        calendar = Calendar.getInstance();
        // The resulting date becomes both the picker's starting date (year, month, day) and its
        // max date, so no birth date less than 14 years before today can be chosen.
        calendar.add(Calendar.YEAR, -14); // Subtract 14 years
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        tinyDB = new TinyDB(this);
        edit_cover = findViewById(R.id.edit_cover);
        rlProfilePic3 = findViewById(R.id.rlProfilePic3);
        imgUserEdit = findViewById(R.id.imgUserEdit);
        imgUserEdit.setVisibility(View.VISIBLE);
        iv_back = findViewById(R.id.iv_back);
        imageDeleteProfile = findViewById(R.id.imageDeleteProfile);
        imageDeleteProfile.setVisibility(View.GONE);

        // Starts the job-type request early; until it answers jobNameArray is null and taps on the
        // job field do nothing.
        getJobType();

        // Places must be initialized with a key before createClient below; a key supplied at
        // runtime wins, otherwise the key bundled in resources is used.
        if (PickzonAppUtils.INSTANCE.getPassGKey() != null && !PickzonAppUtils.INSTANCE.getPassGKey().isEmpty()) {
            Places.initialize(getApplicationContext(), PickzonAppUtils.INSTANCE.getPassGKey());
        } else {
            Places.initialize(getApplicationContext(), this.getResources().getString(R.string.google_maps_key));

        }
        // Long-press is turned off so the text context menu, and with it pasting, is not offered
        // on this field.
        headline.setLongClickable(false);
        // Each inserted chunk is kept only if every character is a letter, digit or space; a
        // deletion arrives as an empty source and is let through. The length filter then caps the
        // text at 50 characters, so typing "R&D" key by key yields "RD".
        headline.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence cs, int start, int end, Spanned spanned, int dStart, int dEnd) {
                if (cs.equals("")) { // for backspace
                    return cs;
                }
                if (cs.toString().matches("[a-zA-Z0-9 ]+")) {
                    return cs;
                }
                return "";
            }
        }, new InputFilter.LengthFilter(50)});



        // Same scheme for the web link, allowing letters, digits, dot, colon and slash up to 50
        // characters: a scheme, host and path built from those pass, while "?", "-", "_" or "="
        // are dropped.
        edtWeblink.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence cs, int start, int end, Spanned spanned, int dStart, int dEnd) {
                if (cs.equals("")) { // for backspace
                    return cs;
                }
                if (cs.toString().matches("[a-zA-Z0-9.:/]+")) {
                    return cs;
                }
                return "";
            }
        }, new InputFilter.LengthFilter(50)});


        placesClient = Places.createClient(this);
        AppLogger.d(TAG, "onCreate: ");
        accountSwitchCompat =findViewById(R.id.accountSwitchCompat);

        mActivity = this;

        this.mcontext = this;
        Intent i = getIntent();
        // Callers must pass the "from" extra, because fromType is dereferenced further down
        // without a null check.
        fromType = i.getStringExtra("from");

        // Both branches that read this flag set the same background and placeholder, so it does
        // not change what is shown.
        boolean isFromTalkMate = this.mcontext.getResources().getBoolean(R.bool.is_telpon_chat);

        mHandler = new Handler();

        // Restores the camera output Uri saved by onSaveInstanceState, so a photo taken while the
        // activity was recreated can still be cropped. A fresh start uses an empty Uri rather than
        // null because onSaveInstanceState calls toString on it.
        if (savedInstanceState != null) {
            cameraImageUri = Uri.parse(savedInstanceState.getString("ImageUri"));
        } else {
            cameraImageUri = Uri.parse("");
        }



        // The callback is registered before connect so the "connect" event reaches this screen and
        // triggers createUser.
        mCurrentUserId = SessionManager.getInstance(this).getCurrentUserID();
        initSocketManagerCallback();
        mSocketManager.connect();

        // Non-focusable but clickable: the number cannot be typed, and a tap goes to onClick,
        // which opens OTP verification while the mobile is unverified.
        txtMobile = findViewById(R.id.txtMobile);
        txtMobile.setOnClickListener(this);
        txtMobile.setEnabled(true);
        txtMobile.setFocusable(false);
        selectImage_profileInfo_layout = findViewById(R.id.selectImage_profileInfo_layout);

        // Birth date and location are tap-only too: taps open the date picker or the Places screen
        // instead of the keyboard.
        edtDOB = findViewById(R.id.edtDOB);
        edtlivesin = findViewById(R.id.edtlivesin);
        edtDOB.setFocusable(false);
        edtDOB.setClickable(true);
        edtlivesin.setFocusable(false);
        edtlivesin.setClickable(true);
        edtlivesin.setLongClickable(false);

        edtlivesin.setOnClickListener(this);

        // Email is likewise tap-only; onClick opens OTP email verification while isEmailVerified
        // is 0.
        edt_Email = findViewById(R.id.edt_Email);
        edt_Email.setEnabled(true);
        edt_Email.setFocusable(false);
        edt_Email.setOnClickListener(this);
        edtDOB.setOnClickListener(this);


        edtMale = (TextView) findViewById(R.id.edtmale);
        edtFemale = (TextView) findViewById(R.id.edtfemale);
        edtOthers = (TextView) findViewById(R.id.edtothers);

        // All three gender chips start with the neutral border; getProfile or a tap later swaps
        // one to the highlighted background.
        edtMale.setBackgroundResource(R.drawable.border_profile_edittext);
        edtFemale.setBackgroundResource(R.drawable.border_profile_edittext);
        edtOthers.setBackgroundResource(R.drawable.border_profile_edittext);


        edtMale.setOnClickListener(this);
        edtFemale.setOnClickListener(this);
        edtOthers.setOnClickListener(this);

        nameEditText = (EditText) findViewById(R.id.typeName_profileInfo);

        edtWork = findViewById(R.id.edtWork);
        edtWork.setLongClickable(false);
        // Job title allows letters, digits and spaces up to 30 characters. Values put in by
        // ShowJobType through setText pass the same filters, so a job name with other characters
        // loses them.
        edtWork.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence cs, int start, int end, Spanned spanned, int dStart, int dEnd) {
                if (cs.equals("")) { // for backspace
                    return cs;
                }
                if (cs.toString().matches("[a-zA-Z0-9 ]+")) {
                    return cs;
                }
                return "";
            }
        }, new InputFilter.LengthFilter(30)});

        profilename = (EditText) findViewById(R.id.profilename);
        tvNext = (Button) findViewById(R.id.tvNext);
        error = (TextView) findViewById(R.id.error);
        back = (ImageView) findViewById(R.id.back);

        username = findViewById(R.id.user_name);
        // Tap-only; in update mode loadChangeProfileIntent replaces this listener with one that
        // opens the id-change screen.
        userId = findViewById(R.id.userId);
        userId.setFocusable(false);
        userId.setClickable(true);
        userId.setLongClickable(false);
        userId.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        progress_bar = findViewById(R.id.progress_bar);

        back.setOnClickListener(this);
        this.initProgress(getString(R.string.loading_in), true);
        cover_image = findViewById(R.id.cover_image);
        // The toolbar arrow returns the reload result only after an image change; onBackPressed
        // also reports id and verification changes.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isChangesImage) {
                    backIntent();
                } else {
                    finish();
                }
            }
        });

        edtWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowJobType();
            }
        });
        // Display name accepts only letters and spaces up to 40 characters: typing "ab-cd" key by
        // key gives "abcd", while pasting it whole inserts nothing.
        username.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence cs, int start, int end, Spanned spanned, int dStart, int dEnd) {
                if (cs.equals("")) { // for backspace
                    return cs;
                }
                if (cs.toString().matches("[a-zA-Z ]+")) {
                    return cs;
                }
                return "";
            }
        }, new InputFilter.LengthFilter(40)});

        // For a celebrity account (the utility's flag equal to 1) the name, birth date and id
        // cannot be edited here.
        if (PickzonAppUtils.INSTANCE.isUserCelebrity() == 1) {
            username.setEnabled(false);
            edtDOB.setEnabled(false);
            userId.setEnabled(false);
        }

        edtDesc.addTextChangedListener(myTextEditorWatcher);

        msessionmanager = SessionManager.getInstance(this);
        // Any launch other than "start" is update mode: the button reads Update, the id row shows,
        // and the name, id, images and verification states come from intent extras.
        if (!fromType.equalsIgnoreCase("start")) {
            tvNext.setText(R.string.update);
            rlProfilePic3.setVisibility(View.VISIBLE);
            String urlImage = i.getStringExtra("urlImage");
            String urlCoverImage = i.getStringExtra("urlCoverImage");

            String name = i.getStringExtra("name");
            String userNumber = i.getStringExtra("userNumber");
            String userTickTokName = i.getStringExtra("userTickTokName");
            String userType = i.getStringExtra("userType");

            isEmailVerified = i.getIntExtra("isEmailVerified", 0);
            isMobileVerified = i.getIntExtra("isMobileVerified", 0);
            loadChangeProfileIntent(urlImage, name, userNumber, userTickTokName, userType);
            // The cover is loaded only for a non-empty URL; Glide shows a thumbnail at 20% size
            // first and DiskCacheStrategy.ALL caches both the source and the decoded result.
            if(urlCoverImage!=null && !urlCoverImage.isEmpty()) {
                Glide.with(context).load(urlCoverImage)
                        .thumbnail(0.2f)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_default_cover_profile_new)
                        .into(cover_image);
            }

        }

        try {
            // Runs before the checked-change listener is attached further down, so setting the
            // switch here does not send updateAccountType. "1" means checked, null or anything
            // else unchecked; exceptions are only logged.
            Log.i("userType", getIntent().getStringExtra("userType"));
            if (getIntent().getStringExtra("userType") != null) {
                if (getIntent().getStringExtra("userType").equals("1")) {
                    accountSwitchCompat.setChecked(true);
                } else {
                    accountSwitchCompat.setChecked(false);
                }
            } else {
                accountSwitchCompat.setChecked(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Enter, or an IME action of Done, Next, Previous or Go, sends the typed profile name to
        // checkname; returning true consumes the action.
        profilename.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // if keyEvent is ENTER key event
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) ||
                        (actionId == EditorInfo.IME_ACTION_DONE
                                || actionId == EditorInfo.IME_ACTION_NEXT
                                || actionId == EditorInfo.IME_ACTION_PREVIOUS
                                || actionId == EditorInfo.IME_ACTION_GO)) {
                    checkname(profilename.getText().toString());
                    return true;
                }
                return false;
            }

        });

        // Runs only when emailEditText refers to a view.
        if (this.emailEditText != null) {
            this.emailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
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


        final Bundle extras = getIntent().getExtras();
        choose_photo = findViewById(R.id.selectImage_profileInfo);
        imageCover = findViewById(R.id.imageCover);
        if (isFromTalkMate) {
            selectImage_profileInfo_layout.setBackground(androidx.core.content.ContextCompat.getDrawable(mcontext, R.drawable.round_circle_back_trasparent));

            choose_photo.setImageResource(R.drawable.ic_default_profile_icon);
        } else {
            selectImage_profileInfo_layout.setBackground(androidx.core.content.ContextCompat.getDrawable(mcontext, R.drawable.round_circle_back_trasparent));

            choose_photo.setImageResource(R.drawable.ic_default_profile_icon);
        }
        // If the permissions in the API 33 set are already held, the in-app picker opens for the
        // profile picture. Otherwise API 33+ devices only request permissions, so the user taps
        // again after granting; older devices fall back to the camera-only check and request
        // camera plus storage under code 1000.
        choose_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PickzonAppUtils.hasPermissions(ProfileCompleteAndUpdate.this, PickzonAppUtils.INSTANCE.getPERMISSIONSFOR33())) {
                    isCoverImage = false;
                    openGallery();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        PickzonAppUtils.do33permsion(ProfileCompleteAndUpdate.this);

                    } else {
                        if (checkPermission()) {
                            isCoverImage = false;
                            openGallery();
                        } else {
                            requestPermissionNew();
                        }
                    }
                }
            }
        });

        // Same permission flow as the profile picture, but marks the pick as a cover image and
        // shows the camera-or-gallery chooser instead of the in-app picker.
        edit_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (PickzonAppUtils.hasPermissions(ProfileCompleteAndUpdate.this, PickzonAppUtils.INSTANCE.getPERMISSIONSFOR33())) {
                    isCoverImage = true;
                    openDialogImage();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        PickzonAppUtils.do33permsion(ProfileCompleteAndUpdate.this);

                    } else {
                        if (checkPermission()) {
                            isCoverImage = true;
                            openDialogImage();
                        } else {
                            requestPermissionNew();
                        }
                    }
                }
            }
        });

        // Asks for confirmation before deleteProImag removes the profile picture on the server.
        imageDeleteProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteProfilePic();
            }
        });
        // Offers camera or gallery for the profile picture. isCoverImage is not touched here, so
        // the crop result goes to whichever target the last chooser set, the profile picture by
        // default.
        selectImage_profileInfo_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                final ArrayList<ImageLabel> modelArrayList = new ArrayList<>();
                ImageLabel chooseImageLabel = new ImageLabel();
                chooseImageLabel.setImageResource(R.drawable.blue_camera);
                chooseImageLabel.setLabelText("Take Image From Camera");
                modelArrayList.add(chooseImageLabel);

                ImageLabel cropLabel = new ImageLabel();
                cropLabel.setImageResource(R.drawable.gallery);
                cropLabel.setLabelText("Add Image From Gallery");
                modelArrayList.add(cropLabel);

                ImagePickerDialog imagePickerDialog = new ImagePickerDialog();
                imagePickerDialog.setTitleText("Profile Picture");
                imagePickerDialog.setNegativeButtonText("Cancel");
                imagePickerDialog.setLabelsList(modelArrayList);
                imagePickerDialog.setDialogItemClickListener(new ImagePickerDialog.DialogItemClickListener() {
                    @Override
                    public void onDialogItemClick(int position) {
                        switch (position) {
                            case 0:
                                if (Build.VERSION.SDK_INT > 23) {
                                    UiHelpers.enableVmStrictPolicy();
                                }

                                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // The photo goes to a timestamp-named file in the public Pictures
                                // folder. The Uri is kept in cameraImageUri because, with
                                // EXTRA_OUTPUT set, the camera result intent need not carry it
                                // back; onActivityResult crops from it. The facing extra passes a
                                // hint of 1 to the camera app.
                                File imageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), createCameraImageFileName());
                                cameraImageUri = Uri.fromFile(imageFile);
                                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                                cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                                startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
                                break;
                            // The pick result's data Uri is what onActivityResult passes to
                            // beginCrop.
                            case 1:
                                Intent intent = UiHelpers.createTypedIntent(Intent.ACTION_PICK, "image/*");
                                startActivityForResult(intent, REQUEST_CODE_GALLERY);
                                break;
                        }
                    }
                });
                imagePickerDialog.show(getSupportFragmentManager(), "Profile Pic");
            }
        });

        // The session's stored handle pre-fills the id field when present.
        if (msessionmanager.getTiktokname() != null && !msessionmanager.getTiktokname().isEmpty()) {
            userId.setText(msessionmanager.getTiktokname());
        }
        // A stored phone number is shown; when the intent says it is verified, the field is locked
        // and its visibility switch becomes usable.
        if (msessionmanager.getPhoneNumberOfCurrentUser() != null && !msessionmanager.getPhoneNumberOfCurrentUser().isEmpty()) {
            if (isMobileVerified == 1) {
                txtMobile.setEnabled(false);
                switchMobile.setEnabled(true);
            }
            txtMobile.setText(msessionmanager.getPhoneNumberOfCurrentUser());
        }

        // Copies the session's email into emailEditText, only when both exist.
        if (msessionmanager.getnameOfEmail() != null && !msessionmanager.getnameOfEmail().isEmpty()) {
            if (this.emailEditText != null) {
                if (msessionmanager.getnameOfEmail() != null)
                    this.emailEditText.setText(msessionmanager.getnameOfEmail());
            }
        }


        // A stored profile image path is loaded; without one the default icon is set, twice when
        // the flag is false, with the same result.
        String imgPath = AppUtils.getProfileFilePath(this);

        if (imgPath != null && !imgPath.isEmpty()) {
            Glide.with(context).load(imgPath).into(choose_photo);
            imageDeleteProfile.setVisibility(View.GONE);
        } else {


            choose_photo.setImageResource(R.drawable.ic_default_profile_icon);

            if (!isFromTalkMate) {
                choose_photo.setImageResource(R.drawable.ic_default_profile_icon);
            }
        }

        // Each user toggle sends "1" (on) or "0" (off) to updateAccountType at once, with no
        // confirmation.
        accountSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    updateAccountType("1");
                } else {
                    updateAccountType("0");
                }
            }
        });

        // The switch has already flipped when the click arrives; b keeps the requested state and
        // the switch is put back, so nothing changes until OK. OK stores 1 or 0 in showName and
        // sets the switch to b; Cancel leaves the old state. Example: off, tap gives b true,
        // reverted to off, OK sets showName 1 and turns it on. The same question is asked in both
        // directions.
        switchFullName.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Switch btn = (Switch) v;
                final boolean b = btn.isChecked();
                // Is the toggle on?
                if (btn.isChecked()) {
                    btn.setChecked(false);
                } else {
                    btn.setChecked(true);
                }
                if (btn.isChecked()) {

                } else {

                }
                new androidx.appcompat.app.AlertDialog.Builder(ProfileCompleteAndUpdate.this)
                        .setMessage("Are you sure you want to hide Username?")
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (b) {
                                    showName = 1;
                                    btn.setChecked(true);
                                } else {
                                    showName = 0;
                                    btn.setChecked(false);
                                }

                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .show();


            }
        });
        // Same confirm pattern for mobile visibility. The message is chosen from the reverted, old
        // state: an old checked state means the user is turning it off, so "private" is asked and
        // OK sets shownMobile to 0. The switch starts disabled and is enabled only for a verified
        // number.
        switchMobile.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Switch btn = (Switch) v;
                final boolean b = btn.isChecked();
                // Is the toggle on?
                if (btn.isChecked()) {
                    btn.setChecked(false);
                } else {
                    btn.setChecked(true);
                }
                String message = "";
                if (btn.isChecked()) {
                    message = "Are you sure you want to make mobile private?";
                } else {
                    message = "Are you sure you want to make mobile public?";
                }
                new androidx.appcompat.app.AlertDialog.Builder(ProfileCompleteAndUpdate.this)
                        .setMessage(message)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (b) {
                                    shownMobile = 1;
                                    btn.setChecked(true);
                                } else {
                                    shownMobile = 0;
                                    btn.setChecked(false);
                                }

                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .show();


            }
        });

        // Email visibility follows the same pattern; the switch is enabled only once the email is
        // verified, by the intent through getProfile or by a successful OTP return.
        switchEmail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Switch btn = (Switch) v;
                final boolean b = btn.isChecked();
                // Is the toggle on?
                if (btn.isChecked()) {
                    btn.setChecked(false);
                } else {
                    btn.setChecked(true);
                }
                String message = "";
                if (btn.isChecked()) {
                    message = "Are you sure you want to make email private?";
                } else {
                    message = "Are you sure you want to make email public?";
                }
                new androidx.appcompat.app.AlertDialog.Builder(ProfileCompleteAndUpdate.this)
                        .setMessage(message)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (b) {
                                    shownemail = 1;

                                    btn.setChecked(true);
                                } else {
                                    shownemail = 0;
                                    btn.setChecked(false);
                                }

                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .show();


            }
        });

        // Birth-date visibility, same pattern: an old checked state yields the "disable" question,
        // and OK then stores 0 in showndob.
        switchdob.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Switch btn = (Switch) v;
                final boolean b = btn.isChecked();
                // Is the toggle on?
                if (btn.isChecked()) {
                    btn.setChecked(false);
                } else {
                    btn.setChecked(true);
                }
                String message = "";
                if (btn.isChecked()) {
                    message = "Are you sure you want to disable this setting?";
                } else {
                    message = "Are you sure you want to enable this setting?";
                }
                new androidx.appcompat.app.AlertDialog.Builder(ProfileCompleteAndUpdate.this)
                        .setMessage(message)
                        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (b) {
                                    showndob = 1;

                                    btn.setChecked(true);
                                } else {
                                    showndob = 0;

                                    btn.setChecked(false);
                                }

                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .show();


            }
        });
        // Runs after every view and listener is set, so cached values land in ready views; the
        // switches' setChecked calls in getProfile do not fire these click listeners.
        getProfile();

        // connect was already called above; this asks again only if the socket is still not
        // connected.
        if (!mSocketManager.isConnected()) {
            mSocketManager.connect();
        }

    }

    /**
     * All three callbacks are empty, so attaching this watcher to the description leaves the text
     * and the screen unchanged.
     */
    private final TextWatcher myTextEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Returns "reloadVerified" with the current verification states so the caller can refresh;
     * onBackPressed uses it when only a verification changed.
     */
    public void backIntentVerified() {
        try {
            Intent intent = new Intent();
            intent.putExtra("reloadVerified", "yes");
            intent.putExtra("isMobileVerified", isMobileVerified);
            intent.putExtra("isEmailVerified", isEmailVerified);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the new id from userId together with its reload key; onBackPressed uses it when the
     * id changed and no image did.
     */
    public void backIntentPickZOnId() {
        try {
            Intent intent = new Intent();
            intent.putExtra("reloadPickZonId", "yes");
            intent.putExtra("pickZonId", userId.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the generic reload result; onBackPressed and the toolbar arrow use it after an image
     * change.
     */
    public void backIntent() {
        try {
            Intent intent = new Intent();
            intent.putExtra("reload", "yes");
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only one result is sent: an image change wins over an id change, which wins over a
     * verification change; with none, the normal back behaviour finishes without a result.
     */
    @Override
    public void onBackPressed() {
        if (isChangesImage) {
            backIntent();
        } else if (isChangePickZOnId) {
            backIntentPickZOnId();
        } else if (isChangeVerified) {
            backIntentVerified();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Request codes for the name and id screens and for OTP verification; mobile and email OTP
     * both use VerifyMobile and are told apart by the "verifytype" result extra.
     */
    private int CHANGE_UNAME = 5, VerifyMobile = 6;

    /**
     * Wires the update-mode editors with the values the caller passed. A view keeps only its last
     * click listener, so the second, empty username listener is the one that stays; imgUserEdit
     * and userId both go through editUserName.
     */
    private void loadChangeProfileIntent(String urlImage, String name, String userNumber, String userTickTokName, String userType) {
        username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileCompleteAndUpdate.this, ChangeProfileNameScreenActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("type", "normal");
                intent.putExtra("userType", userType);
                intent.putExtra("urlImage", urlImage);
                intent.putExtra("userTickTokName", userTickTokName);
                intent.putExtra("userNumber", userNumber);

                startActivityForResult(intent, CHANGE_UNAME);
            }
        });
        imgUserEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editUserName(name, userType, urlImage, userTickTokName, userNumber);
            }
        });
        userId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editUserName(name, userType, urlImage, userTickTokName, userNumber);
            }
        });
        username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Opens the id-change screen with the caller's profile values under CHANGE_UNAME;
     * onActivityResult puts the returned id into userId and marks the id as changed.
     */
    public void editUserName(String name, String userType, String urlImage, String userTickTokName, String userNumber) {
        Intent intent = new Intent(this, ChangePickZonId.class);
        intent.putExtra("name", name);
        intent.putExtra("type", "normal");
        intent.putExtra("userType", userType);
        intent.putExtra("urlImage", urlImage);
        intent.putExtra("userTickTokName", userTickTokName);
        intent.putExtra("userNumber", userNumber);

        startActivityForResult(intent, CHANGE_UNAME);
    }


    /**
     * Sends the source image to the crop activity with one fixed output file in the cache dir, so
     * each crop overwrites the last. The "output" key is the same string as
     * MediaStore.EXTRA_OUTPUT, the key onActivityResult reads from the crop result.
     */
    private void beginCrop(Uri source) {
        Uri outputUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Intent intent = new Intent();
        intent.setData(source);
        intent.putExtra("output", outputUri);
        intent.setClass(this, CropImageActivity.class);
        startActivityForResult(intent, Crop.REQUEST_CROP);
    }



    /**
     * Deletes the current user's profile picture on the server. Here errNum "99" means success:
     * the stored picture path is cleared, isChangesImage is set so the caller reloads, and loading
     * an empty model makes Glide show the placeholder. Any other errNum only shows the server
     * message; the progress dialog is hidden on every path.
     */
    public void deleteProImag() {
        showProgressDialog();
        com.chat.pickzon.controller.Model.Api_call.ApiClient.getClient()
                .create(ApiService.class)
                .deleteproImage(SessionManager.getInstance(ProfileCompleteAndUpdate.this).getCurrentUserID())
                .enqueue(new retrofit2.Callback<ErrorResponse>() {
                    @Override
                    public void onResponse(retrofit2.Call<ErrorResponse> call, retrofit2.Response<ErrorResponse> response) {
                        try {
                            if (response.body().getErrNum().equals("99")) {
                                if (response.body().getMessage() != null) {
                                    imageDeleteProfile.setVisibility(View.GONE);
                                    SnackbarHelper.setMessage(SnackbarHelper.setView(ProfileCompleteAndUpdate.this), response.body().getMessage());
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        SessionManager.getInstance(ProfileCompleteAndUpdate.this).setUserProfilePic("");
                                        isChangesImage = true;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Glide.with(ProfileCompleteAndUpdate.this).load("")
                                                        .placeholder(R.drawable.ic_profile_placeholder)
                                                        .into(choose_photo);
                                            }
                                        });
                                    }


                                });
                            } else {
                                if (response.body().getMessage() != null) {
                                    SnackbarHelper.setMessage(SnackbarHelper.setView(ProfileCompleteAndUpdate.this), response.body().getMessage());

                                }
                            }
                            hideProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                            hideProgressDialog();
                        }

                    }

                    @Override
                    public void onFailure(retrofit2.Call<ErrorResponse> call, Throwable t) {
                        Log.d("VideoError", "......" + t);
                        hideProgressDialog();
                    }
                });

    }

    /**
     * Sends every editable field plus the four visibility flags in one update call. A successful
     * HTTP response with status 1 updates the cache through setProfile, stores the email, marks
     * the profile complete and opens home; any other status only shows the server message. A
     * non-2xx response goes to checkAPIRespnse with the HTTP code and error body. The progress
     * dialog is hidden on every path, exceptions included.
     */
    public void callUpdateProfile() {

        showProgressDialog();
        // The mobile number comes from the session rather than txtMobile, and gender and birth
        // date from the fields set by the chips and picker rather than from the visible text.
        com.chat.pickzon.controller.Model.Api_call.ApiClient.getClientNewVersion().create(ApiService.class).updateProfile(
                ApiRequestUtils.passUpdateProfile("",username.getText().toString().trim(),SessionManager.getInstance(ProfileCompleteAndUpdate.this).getPhoneNumberOfCurrentUser(), shownMobile, edt_Email.getText().toString().trim(), shownemail, getuserGender, getuserDOB, showndob,
                        edtWork.getText().toString().trim(), edtlivesin.getText().toString(), edtWeblink.getText().toString(), edtIntreast.getText().toString(), edtDesc.getText().toString().trim(), headline.getText().toString().trim(),showName))
                .enqueue(new retrofit2.Callback<ErrorResponse>() {
                    @Override
                    public void onResponse(retrofit2.Call<ErrorResponse> call, retrofit2.Response<ErrorResponse> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body().getStatus() == 1) {
                                    if (response.body().getMessage() != null) {
                                        Toast.makeText(ProfileCompleteAndUpdate.this, response.body().getMessage(), Toast.LENGTH_LONG).show();

                                    }
                                    setProfile();
                                    SessionManager.getInstance(ProfileCompleteAndUpdate.this).setEmail(edt_Email.getText().toString());
                                    SessionManager.getInstance(ProfileCompleteAndUpdate.this).setProfileComplete(true);
                                    ActivityLauncher.launchHomeScreen(ProfileCompleteAndUpdate.this);
                                } else {
                                    if (response.body().getMessage() != null) {
                                        Toast.makeText(ProfileCompleteAndUpdate.this, response.body().getMessage(), Toast.LENGTH_LONG).show();

                                    }
                                }
                            } else {
                                PickzonAppUtils.checkAPIRespnse(response.raw().code(), response.errorBody().string(), CoreController.mcontext, false);

                            }
                            hideProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                            hideProgressDialog();
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<ErrorResponse> call, Throwable t) {
                        Log.d("VideoError", "......" + t);
                        hideProgressDialog();
                    }
                });

    }

    /**
     * Uploads the chosen image as cover or profile picture through the activity-scoped
     * SocialFeedRepository; ViewModelProvider hands back the same instance on each call, and each
     * call adds an observer to the LiveData it returns. On status 1 a cover stores its compressed
     * URL in TinyDB, while a profile picture stores a normalized path in the session and redraws
     * choose_photo at size 150; both set isChangesImage. Other statuses toast the message.
     */
    private void updateProfileImageNew(final Uri path, final Boolean isCoverImage) {
        BaseActivity.showProgres();
        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        feedsViewModel.saveProfileImageInstant(path, isCoverImage)
                .observe(this, new Observer<CoverProfileResponse>() {
                    @Override
                    public void onChanged(CoverProfileResponse responseModel) {

                        try {
                            // The loader is hidden before the response is read, so a null response
                            // still clears it.
                            BaseActivity.hidepDialog();
                            if (responseModel != null) {
                                if (responseModel.geStatus() == 1) {
                                    try {
                                        if (isCoverImage) {
                                            isChangesImage = true;
                                            String img = responseModel.getPayload().getCoverImageS3Compress();
                                            PickzonAppUtils.setProfileCoverImages(tinyDB, img);
                                        } else {
                                            if (responseModel.getPayload().getProfilePic() != null) {
                                                String imgPath = AppUtils.getValidProfilePath(responseModel.getPayload().getProfilePic());
                                                SessionManager.getInstance(ProfileCompleteAndUpdate.this).setUserProfilePic(imgPath);
                                                isChangesImage = true;
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        imageDeleteProfile.setVisibility(View.GONE);
                                                        AppUtils.loadImageSmooth(ProfileCompleteAndUpdate.this, imgPath, choose_photo, 150, R.drawable.ic_default_profile_icon);
                                                    }
                                                });
                                            }

                                        }
                                    } catch (Exception e) {
                                        BaseActivity.hidepDialog();
                                        AppLogger.e(TAG, "", e);
                                    }

                                } else {
                                    Toast.makeText(ProfileCompleteAndUpdate.this, responseModel.getMessage().toString(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            BaseActivity.hidepDialog();
                            Log.d("String", "value" + e);
                        }
                    }
                });
    }

    /**
     * Shows the loaded job names as a single-choice list with the first item preselected, so OK
     * without a choice picks job 0. The checked position indexes jobTypeList, which matches
     * jobNameArray. Returns silently while the list has not loaded.
     */
    public void ShowJobType() {

        if (jobNameArray == null) {
            return;
        }
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(ProfileCompleteAndUpdate.this, R.style.MyTimePickerDialogTheme);
        alertDialog.setTitle("Select Work Profile");
        alertDialog.setSingleChoiceItems(jobNameArray, 0, null);
        alertDialog.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        int selectedPosition = ((androidx.appcompat.app.AlertDialog) dialog).getListView().getCheckedItemPosition();
                        edtWork.setText(jobTypeList.get(selectedPosition).getJobName());
                    }
                });
        alertDialog.show();

    }

    /**
     * Shown to a verified user whose name or birth date changed. A runtime message replaces the
     * built-in text when present; Confirm sends callUpdateProfile, Cancel drops the save, and the
     * dialog cannot be dismissed any other way.
     */
    public void profielChangesAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyTimePickerDialogTheme);
        builder.setTitle("Profile Changes!");
        builder.setCancelable(false);
        if (PickzonAppUtils.INSTANCE.getGlobalProfileUpdateMessage() != null && !PickzonAppUtils.INSTANCE.getGlobalProfileUpdateMessage().isEmpty()) {
            builder.setMessage(PickzonAppUtils.INSTANCE.getGlobalProfileUpdateMessage());
        } else {
            builder.setMessage("Once your account is verified, if you change your \u201cProfile Name\u201d or \u201cDate Of Birth\u201d, the verification checkmark next to your profile will get removed and you can continue using ChatNest as a normal user. After 24-48 hours of changing the details, the verification checkmark will be automatically retrieved and visible to all the audiences again");
        }
        builder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callUpdateProfile();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Rewrites the cached profile after a successful save. A fresh UserProfile2 takes the identity
     * fields (error number, id, message, code, status, login count, token, handle) from the cached
     * copy, and the editable fields and visibility flags from the screen; fields not copied keep
     * the new object's defaults. The session name is updated too. With no cached JSON nothing is
     * written.
     */
    public void setProfile() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String prefMemberString = tinyDB.getString("userProfileStatus");
                    if (prefMemberString != null && !prefMemberString.isEmpty()) {
                        Gson gson = new GsonBuilder().create();
                        UserProfile2 prefledgerModel1 = gson.fromJson(prefMemberString, UserProfile2.class);
                        if (prefledgerModel1 != null) {
                            UserProfile2 prefledgerModel = new UserProfile2();
                            prefledgerModel.setErrNum(prefledgerModel1.getErrNum());
                            prefledgerModel.set_id(prefledgerModel1.get_id());
                            prefledgerModel.setMessage(prefledgerModel1.getMessage());
                            prefledgerModel.setCode(prefledgerModel1.getCode());

                            // Overwritten a few lines below by the name typed on screen.
                            prefledgerModel.setName(prefledgerModel1.getName());
                            prefledgerModel.setStatus(prefledgerModel1.getStatus());
                            prefledgerModel.setLoginCount(prefledgerModel1.getLoginCount());
                            prefledgerModel.setToken(prefledgerModel1.getToken());
                            prefledgerModel.setTiktokname(prefledgerModel1.getTiktokname());


                            msessionmanager.setnameOfCurrentUser(username.getText().toString());
                            prefledgerModel.setName(username.getText().toString());
                            prefledgerModel.setEmail(edt_Email.getText().toString().trim());
                            prefledgerModel.setGender(getuserGender);
                            prefledgerModel.setJobProfile(edtWork.getText().toString());
                            prefledgerModel.setDob(getuserDOB);
                            prefledgerModel.setLivesIn(edtlivesin.getText().toString());
                            prefledgerModel.setUserwebLink(edtWeblink.getText().toString());
                            prefledgerModel.setUserDesc(edtDesc.getText().toString());
                            prefledgerModel.setUserIntreset(edtIntreast.getText().toString());

                            prefledgerModel.setShownDOB(showndob);
                            prefledgerModel.setShownEmail(shownemail);
                            prefledgerModel.setShownMobile(shownMobile);
                            prefledgerModel.setShowName(showName);
                            // The headline is copied only when non-empty; otherwise the new object
                            // keeps its default.
                            if (headline.getText().length() > 0) {
                                prefledgerModel.setUserHeadLine(headline.getText().toString());
                            }
                            // The old entry is removed before the new JSON is stored under the
                            // same key that getProfile reads.
                            tinyDB.remove("userProfileStatus");
                            Gson gson1 = new Gson();
                            String json1 = gson1.toJson(prefledgerModel);
                            Log.d("PrintrespSuccess", json1.toString());
                            tinyDB.putString("userProfileStatus", json1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * True when the text holds any whitespace character anywhere: "ab cd" or a trailing tab gives
     * true, "abcd" false.
     */
    public Boolean checkSpace(String text) {
        Pattern p = Pattern.compile("\\s"); //"\\s" = any whitespace
        Matcher m = p.matcher(text);

        return m.find();
    }

    /**
     * NEW_TASK with CLEAR_TASK starts home as the root of a fresh task and finishes every activity
     * in the old one, so back does not return here.
     */
    public void loadAppNewDesign() {
        Intent intent = new Intent(this, AppHomeScreenActivty.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(intent);
    }

    /**
     * Posts the phone number and candidate name to the profile-name check. Here errNum "99" means
     * the name is taken: the field is cleared and an error shown; other answers change nothing. In
     * deleteProImag and updateUserProfileInfo "99" instead means success.
     */
    private void checkname(String title) {
        ProgressHttpPostTask task = new ProgressHttpPostTask(this, 0, "Please Wait...", new app.network.task.ResponseCallback() {
            public void processResponse(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.optString("errNum").equals("99")) {
                        profilename.setText("");
                        error.setText("Profile name already exists");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        ArrayList<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(this).getPhoneNumberOfCurrentUser()));
        pairs.add(new BasicNameValuePair("Name", title));
        task.setConfig("https://apps.example/", "api/Checkprofilename", pairs);
        task.execute(new Void[0]);
    }

    /**
     * Same check for the text in profilename, but a free name continues the older flow into
     * CheckEncryption.
     */
    private void CheckProfilename() {
        ProgressHttpPostTask task = new ProgressHttpPostTask(this, 0, "Please Wait...", new app.network.task.ResponseCallback() {
            public void processResponse(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.optString("errNum").equals("99")) {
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
        ArrayList<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(this).getPhoneNumberOfCurrentUser()));
        pairs.add(new BasicNameValuePair("Name", profilename.getText().toString()));
        task.setConfig("https://apps.example/", "api/Checkprofilename", pairs);
        task.execute(new Void[0]);
    }


    /**
     * Disconnects the Drive client when leaving the foreground; onResume builds a new one when
     * needed.
     */
    @Override
    public void onPause() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onPause();
    }


    /**
     * Override to react to stopping of activity.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Static, so shared by every instance of this screen; onResume resets it to false.
     */
    private static boolean isEnterClicked;

    /**
     * Override to react to destruction of activity.
     */
    @Override
    public void onDestroy() {
        // The shared static socket callback is cleared only if it is still this screen's, so one
        // registered by another screen is left alone; pending handler posts are removed so a
        // delayed save cannot run after destruction.
        super.onDestroy();
        hideProgressDialog();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (SocketManager.callBack == callBack) {
            SocketManager.callBack = null;
        }
    }

    /**
     * Method to store the instance variables into the bundle if necessary.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the camera output Uri for onCreate to restore.
        super.onSaveInstanceState(outState);
        outState.putString("ImageUri", cameraImageUri.toString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is handled by the base class.
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * True only when both the display name and the stored birth date still equal the snapshot from
     * getProfile. Example: cached name "Sam", birth date unchanged, name edited to "Sammy" gives
     * false, so a verified user sees profielChangesAlert.
     */
    private boolean checkIsUpdateProfile() {
        return preUName.equals(username.getText().toString()) && preDOB.equals(getuserDOB);
    }

    /**
     * Validation chain for the save button; the first failure shows its message and stops. Order:
     * name non-empty, name longer than two characters after trimming ("Al" fails), email present
     * and matching emailPattern, gender chosen, birth date chosen, job title, then organization.
     * Passing users save through callUpdateProfile, directly or after the celebrity check below.
     */
    private void loadNextNew() {
        if (username.getText().toString().trim().length() > 0) {
            if (username.getText().toString().trim().length() > 2) {
                if (edt_Email.getText().toString().trim().length() > 0) {
                    if (edt_Email.getText().toString().trim().matches(emailPattern)) {
                        if (!getuserGender.isEmpty()) {
                            if (!getuserDOB.isEmpty()) {
                                if (edtWork.getText().toString().equals("")) {
                                    SnackbarHelper.setMessage(SnackbarHelper.setView(ProfileCompleteAndUpdate.this), "Please select job title.");
                                } else if (headline.getText().toString().equals("")) {
                                    SnackbarHelper.setMessage(SnackbarHelper.setView(ProfileCompleteAndUpdate.this), "Please enter organization.");
                                } else if (isCelebrity) {
                                    // Verified users confirm before changing name or date of birth
                                    if (checkIsUpdateProfile()) {
                                        callUpdateProfile();
                                    } else {
                                        profielChangesAlert();
                                    }
                                } else {
                                    callUpdateProfile();
                                }
                            } else {
                                SnackbarHelper.setMessage(SnackbarHelper.setView(ProfileCompleteAndUpdate.this), getString(R.string.selectDOB));
                            }
                        } else {
                            SnackbarHelper.setMessage(SnackbarHelper.setView(ProfileCompleteAndUpdate.this), getString(R.string.selectgender));
                        }
                    } else {
                        SnackbarHelper.setMessage(SnackbarHelper.setView(ProfileCompleteAndUpdate.this), getString(R.string.emailinvalid));
                    }
                } else {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(ProfileCompleteAndUpdate.this), getString(R.string.emaildempty));
                }
            } else {
                SnackbarHelper.setMessage(SnackbarHelper.setView(ProfileCompleteAndUpdate.this), getString(R.string.usernamecharlimit));
            }
        } else {
            SnackbarHelper.setMessage(SnackbarHelper.setView(ProfileCompleteAndUpdate.this), getString(R.string.nameempty));
        }
    }


    /**
     * Older socket-based save. Needs network and a connected socket; then nameEditText must be
     * non-empty and profilename non-empty without whitespace, and for one app name an email is
     * required too. A pass goes to CheckProfilename. While the socket is down it reconnects,
     * toasts "please wait" once (mshow) and reposts mRunnableHandler after one second.
     */
    private void loadnext() {
        if (AppUtils.isNetworkAvailable(context)) {
            if (mSocketManager.isConnected()) {
                mClicked = true;
                if (nameEditText.getText().toString().trim().length() > 0) {
                    if (!checkSpace(profilename.getText().toString())) {
                        if (profilename.getText().toString().trim().length() > 0) {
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
                        error.setText("Please enter profile name without space.");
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
        } else {
            Toast.makeText(context, R.string.networkerror, Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Decides whether encryption keys are needed before uploadDataToServer. With encryption off or
     * a stored public key it uploads at once. Otherwise, with an empty security token it sets
     * isNextBtnPressed and fetches keys, and the "sc_get_secret_keys" socket reply finishes the
     * upload.
     */
    public void CheckEncryption() {

        if (AppUtils.isEncryptionEnabled(this.mcontext)) {
            showProgressDialog();
            String publicKey = SessionManager.getInstance(this).getPublicEncryptionKey();
            if (publicKey != null && !publicKey.isEmpty()) {
                uploadDataToServer();
            } else {
                isNextBtnPressed = true;
                if (AppUtils.isEncryptionEnabled(this.mcontext)) {
                    String securityToken = SessionManager.getInstance(getApplicationContext()).getSecurityToken();
                    if (AppUtils.isEmpty(securityToken)) {
                        fetchSecretKeys();
                    } else {
                        uploadDataToServer();
                    }
                } else {
                    uploadDataToServer();
                }
            }
        } else {
            uploadDataToServer();
        }
    }


    private boolean isNextBtnPressed = false;

    /**
     * Sends the new name and handle over the socket as "changeName", plus the email for one app
     * name. goBackupRestoreScreen runs before the send, so navigation does not wait for the reply;
     * isHomeScreenCalled keeps the later "changeName" event from navigating again.
     */
    private void uploadDataToServer() {
        String changedName = nameEditText.getText().toString().trim();
        if (nameEditText.getText().toString().trim().length() > 0) {

            Log.e("getnameOfCurrentUser", "getnameOfCurrentUser" + SessionManager.getInstance(this).getnameOfCurrentUser());
            Log.e("getnameOfCurrentUser", "changedName" + changedName);

            showProgressDialog();

            try {
                JSONObject object = new JSONObject();
                object.put("from", mCurrentUserId);
                object.put("name", changedName);
                object.put("tiktokname", profilename.getText().toString());
                if (mcontext.getResources().getString(R.string.app_name).equalsIgnoreCase("TrueMobile")) {
                    object.put("email", emailEditText.getText().toString().trim());
                    Log.e("uploadDataToServer", "equals" + object);
                } else {
                    Log.e("uploadDataToServer", "equals" + object);
                }
                goBackupRestoreScreen();
                Log.e("EVENT_CHANGE_USER_NAME", "EVENT_CHANGE_USER_NAME" + object);
                mSocketManager.send(object, "changeName");
            } catch (JSONException e) {
                AppLogger.e(TAG, "Exceptionnn", e);
            }

        } else {
            Toast.makeText(getBaseContext(), "Please enter name!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Compresses the image and sends it over the socket in one piece: bufferAt 0 with FileEnd 1
     * marks the only chunk, named after the current user id plus ".jpg". The server's
     * "app/received" event then triggers the "uploadImage" request, whose reply updates the
     * picture.
     */
    private void uploadImage(String path) {
        BaseActivity.showProgres();
        String currentUserID = SessionManager.getInstance(this).getCurrentUserID();
        String imageName = currentUserID.concat(".jpg");
        try {
            File file = new File(path);
            File compressedFile = new Compressor(this).compressToFile(file);
            // The buffer is sized from the compressed file's length, cast to int, so the whole
            // file is held in memory at once.
            byte[] buffer = new byte[(int) compressedFile.length()];
            FileInputStream stream = new FileInputStream(compressedFile);
            stream.read(buffer);
            stream.close();
            JSONObject object = new JSONObject();
            object.put("ImageName", imageName);
            object.put("buffer", buffer);
            object.put("bufferAt", 0);
            object.put("from", currentUserID);
            object.put("uploadType", "single");
            object.put("removePhoto", "");
            object.put("FileEnd", 1);
            AppLogger.e("uploadImage", "imgObj" + object);
            mSocketManager.send(object, "app/fileUpload");
        } catch (Exception e) {
            AppLogger.e(TAG, "", e);
        }
    }


    /**
     * Builds the file name from a yyyyMMdd_HHmmss timestamp and ".jpg"; two captures within the
     * same second get the same name.
     */
    private String createCameraImageFileName() {
        String timestamp = UiHelpers.formatCurrentDate(new SimpleDateFormat("yyyyMMdd_HHmmss"));
        return androidx.appcompat.widget.OutlinedExpressions.concat(timestamp, ".jpg");
    }



    /**
     * Reads state set by a permission round: a denial where no rationale should be shown leads to
     * the denied dialog, a denial with rationale asks again, and no denial opens the gallery.
     */
    private void onPermissionResult() {
        if (isDeninedRTPs) {
            if (!showRationaleRTPs) {
                PermissionDialogHelper.showPermissionDeniedDialog(this);
            } else {
                isDeninedRTPs = false;
                PermissionHelper.checkPermission(this, myPermissionConstantsArrayList, REQUEST_CODE_PERMISSION_MULTIPLE);
            }
        } else {
            onPermissionGranted();
        }
    }


    /**
     * Sends the device's ANDROID_ID and the stored login key to link this device to the account,
     * posted as an EventBus message named "updateMobilePushNotificationKey" rather than sent on
     * the socket here.
     */
    private void attachDeviceWithAccount() {
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String login_key = msessionmanager.getLoginKey();
        mCurrentUserId = SessionManager.getInstance(ProfileCompleteAndUpdate.this).getCurrentUserID();
        try {
            JSONObject object = new JSONObject();
            object.put("from", mCurrentUserId);
            object.put("DeviceId", deviceId);
            object.put("login_key", login_key);
            EventMessage eventMessage = new EventMessage();
            eventMessage.setEventName("updateMobilePushNotificationKey");
            eventMessage.setMessageObject(object);
            org.greenrobot.eventbus.EventBus.getDefault().post(eventMessage);
        } catch (JSONException e) {

            AppLogger.e(TAG, "", e);
        }
    }

    /**
     * Asks the server for this user's key pair; the reply arrives as "sc_get_secret_keys" in
     * callBack.
     */
    private void fetchSecretKeys() {
        try {
            JSONObject object = new JSONObject();
            object.put("userId", SessionManager.getInstance(this).getCurrentUserID());
            AppLogger.e(TAG, "fetchSecretKeys: " + object);
            mSocketManager.send(object, "sc_get_secret_keys");
        } catch (Exception e) {
            AppLogger.e(TAG, "fetchSecretKeys: ", e);
        }
    }

    /**
     * Asks for the stored Drive backup settings over the socket.
     */
    private void checkBackupDetailsExists() {
        try {
            JSONObject object = new JSONObject();
            object.put("from", mCurrentUserId);
            AppLogger.d(TAG, "getDriveSettings: ");
            mSocketManager.send(object, "sc_get_drive_settings");
        } catch (JSONException e) {
            AppLogger.e(TAG, "", e);
        }
    }

    /**
     * Builds a Drive client for mBackupGmailId with file and app-folder scopes, with this activity
     * receiving connect and failure callbacks, and connects it at once.
     */
    private void connectGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Drive.API)
                .addScope(Drive.SCOPE_FILE)
                .addScope(Drive.SCOPE_APPFOLDER)
                .setAccountName(mBackupGmailId)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        mGoogleApiClient.connect();
    }

    /**
     * Opens the in-app media picker in its profile mode under REQUEST_TAKE_GALLERY_VIDEO; the
     * chosen image comes back in the "photo" extra, and onActivityResult uploads it without the
     * crop step.
     */
    private void openGallery() {
        Intent intent = new Intent(ProfileCompleteAndUpdate.this, MainActivity.class);

        intent.putExtra("addon_type", "profile");
        intent.putExtra("feed_type", "profile");
        intent.putExtra("fromwhere", "profile");
        intent.putExtra("typefrom", "profile");
        startActivityForResult(intent, REQUEST_TAKE_GALLERY_VIDEO);
    }

    /**
     * Where the camera writes its photo; kept in a field and in the saved state because the camera
     * result is handled later in onActivityResult.
     */
    private Uri cameraImageUri;
    private final int REQUEST_CAMERA = 12345;


    private void onPermissionGranted() {
        openGallery();
    }

    /**
     * Confirmation before deleteProImag; Cancel does nothing.
     */
    private void deleteProfilePic() {
        String msgDeletePic = getString(R.string.delete_profile_pic_message);
        new androidx.appcompat.app.AlertDialog.Builder(ProfileCompleteAndUpdate.this)
                .setMessage(msgDeletePic)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteProImag();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    public void openDialogImage() {
        hideKeyboard();
        final ArrayList<ImageLabel> modelArrayList = new ArrayList<>();
        ImageLabel chooseImageLabel = new ImageLabel();
        chooseImageLabel.setImageResource(R.drawable.blue_camera);
        chooseImageLabel.setLabelText("Take Image From Camera");
        modelArrayList.add(chooseImageLabel);

        ImageLabel cropLabel = new ImageLabel();
        cropLabel.setImageResource(R.drawable.gallery);
        cropLabel.setLabelText("Add Image From Gallery");
        modelArrayList.add(cropLabel);

        ImagePickerDialog dialog = new ImagePickerDialog();
        dialog.setTitleText("Profile Picture");
        dialog.setNegativeButtonText("Cancel");
        dialog.setLabelsList(modelArrayList);
        dialog.setDialogItemClickListener(new ImagePickerDialog.DialogItemClickListener() {
            @Override
            public void onDialogItemClick(int position) {
                switch (position) {
                    case 0:
                        // Without camera permission the chooser just closes; nothing is requested.
                        if (!checkCameraPermission()) {
                            dialog.dismiss();
                        } else {
                            int sdkInt = Build.VERSION.SDK_INT;
                            if (sdkInt > 23) {
                                UiHelpers.enableVmStrictPolicy();
                            }
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            if (sdkInt < 24) {
                                File imageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), createCameraImageFileName());
                                cameraImageUri = Uri.fromFile(imageFile);
                            } else {
                                new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), createCameraImageFileName());
                                cameraImageUri = ApiRequestUtils.getUriPathCamera(ProfileCompleteAndUpdate.this);
                            }
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                            cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                            startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
                        }
                        break;
                    case 1:
                        Intent intent = UiHelpers.createTypedIntent(Intent.ACTION_PICK, "image/*");
                        startActivityForResult(intent, REQUEST_CODE_GALLERY);
                        break;
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "Profile Pic");
    }

    /**
     * Custom dialog explaining the storage permission. Continue requests camera, storage read and
     * write and a recording setting under REQUEST_CODE_PERMISSION_MULTIPLE and opens the gallery
     * if all are already granted; Not now closes it. Back and outside taps do not dismiss it.
     */
    public void openPermissionDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.permission_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((ImageView) dialog.findViewById(R.id.closeImageView)).setBackgroundResource(R.drawable.ic_gallery_icon);
        ((TextView) dialog.findViewById(R.id.textView)).setText(getResources().getString(R.string.sdcard_permission_massage));
        TextView notNowTextView = (TextView) dialog.findViewById(R.id.notNowTextView);
        ((TextView) dialog.findViewById(R.id.continueTextView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPermissionConstantsArrayList = new ArrayList<>();
                myPermissionConstantsArrayList.add(PermissionHelper.PermissionConstant.PERMISSION_CAMERA);
                myPermissionConstantsArrayList.add(PermissionHelper.PermissionConstant.PERMISSION_READ_EXTERNAL_STORAGE);
                myPermissionConstantsArrayList.add(PermissionHelper.PermissionConstant.Record_setting);
                myPermissionConstantsArrayList.add(PermissionHelper.PermissionConstant.PERMISSION_WRITE_EXTERNAL_STORAGE);
                if (PermissionHelper.checkPermission(ProfileCompleteAndUpdate.this, myPermissionConstantsArrayList, REQUEST_CODE_PERMISSION_MULTIPLE)) {
                    openGallery();
                }
                dialog.dismiss();
            }
        });
        notNowTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Requests contacts and storage under code 999; when CoreController.isRaad is set it also asks
     * for audio recording and both location permissions.
     */
    private void requestPermission() {
        if (CoreController.isRaad) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 999);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 999);
        }

    }


    /**
     * Same permission list as openPermissionDialog without the dialog; if everything is already
     * granted the gallery opens immediately.
     */
    private void checkAndRequestPermissions() {
        myPermissionConstantsArrayList = new ArrayList<>();
        myPermissionConstantsArrayList.add(PermissionHelper.PermissionConstant.PERMISSION_CAMERA);
        myPermissionConstantsArrayList.add(PermissionHelper.PermissionConstant.PERMISSION_READ_EXTERNAL_STORAGE);
        myPermissionConstantsArrayList.add(PermissionHelper.PermissionConstant.Record_setting);
        myPermissionConstantsArrayList.add(PermissionHelper.PermissionConstant.PERMISSION_WRITE_EXTERNAL_STORAGE);
        if (PermissionHelper.checkPermission(this, myPermissionConstantsArrayList, REQUEST_CODE_PERMISSION_MULTIPLE)) {
            onPermissionGranted();
        }
    }

    private static final int REQUEST_TAKE_GALLERY_VIDEO = 102;

    /**
     * Older JSON POST update with email, gender, birth date, job and location. errNum "99" counts
     * as success and, like callUpdateProfile, rewrites the cache, stores the email, marks the
     * profile complete and opens home. The loader is cancelled before parsing, so it closes even
     * on a parse error.
     */
    private void updateUserProfileInfo() {
        try {
            showProgressDialog();
            JSONObject jsonObject = new JSONObject();
            try {
                String number = "";
                SessionManager sessionManager = SessionManager.getInstance(this);
                number = sessionManager.getPhoneNumberOfCurrentUser();
                jsonObject.put("email", edt_Email.getText().toString().trim());
                jsonObject.put("gender", getuserGender);
                jsonObject.put("dob", getuserDOB);
                jsonObject.put("jobProfile", edtWork.getText().toString());
                jsonObject.put("livesIn", edtlivesin.getText().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String url = ApiUrls.updateUserProfile;
            Log.d("resp", url+ " Params" + jsonObject.toString());
            ApiClient.Call_Api_POST(this, url, jsonObject, new ResponseCallback() {
                @Override
                public void Responce(String response) {
                    LoaderUtils.cancel_loader();
                    hideProgressDialog();
                    try {
                        SessionManager sessionManager = SessionManager.getInstance(ProfileCompleteAndUpdate.this);
                        Log.d("PrintrespSuccess", response);
                        if (new JSONObject(response).optString("errNum").equals("99")) {
                            setProfile();
                            sessionManager.setEmail(edt_Email.getText().toString());
                            SessionManager.getInstance(ProfileCompleteAndUpdate.this).setProfileComplete(true);
                            ActivityLauncher.launchHomeScreen(ProfileCompleteAndUpdate.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the form from the cached profile JSON under "userProfileStatus"; with no entry the
     * fields keep their defaults. Each text field is set only when its cached value is non-null.
     * Name and birth date also seed preUName and preDOB, the four visibility flags and their
     * switches come from the cache, and isCelebrity is true only for a celebrity value of 1. Any
     * exception is logged and leaves the remaining fields unfilled.
     */
    public void getProfile() {
        try {
            String prefMemberString = tinyDB.getString("userProfileStatus");
            if (prefMemberString != null && !prefMemberString.isEmpty()) {
                Gson gson = new GsonBuilder().create();
                UserProfile2 prefledgerModel = gson.fromJson(prefMemberString, UserProfile2.class);
                if (prefledgerModel.getEmail() != null && !prefledgerModel.getEmail().trim().isEmpty()) {

                    edt_Email.setText(prefledgerModel.getEmail());
                    AppLogger.d("isEmailVerified", " Yesssss");
                    // Email is locked only when the caller said it is verified, and only then is
                    // its switch enabled.
                    if (isEmailVerified == 1) {
                        AppLogger.d("isEmailVerified", String.valueOf(isEmailVerified));
                        edt_Email.setEnabled(false);
                        switchEmail.setEnabled(true);
                    }
                }

                // Gender text is matched without case; a value other than the three choices is
                // kept in getuserGender but highlights no chip.
                if (prefledgerModel.getGender() != null) {
                    getuserGender = prefledgerModel.getGender();
                    if (getuserGender.equalsIgnoreCase("Male")) {
                        edtMale.setBackgroundResource(R.drawable.round_blue_bg);
                        edtFemale.setBackgroundResource(0);
                        edtOthers.setBackgroundResource(0);

                        edtMale.setTextColor(Color.parseColor("#ffffff"));
                        edtOthers.setTextColor(Color.parseColor("#000000"));
                        edtFemale.setTextColor(Color.parseColor("#000000"));
                    } else if (getuserGender.equalsIgnoreCase("Female")) {
                        edtMale.setBackgroundResource(0);
                        edtFemale.setBackgroundResource(R.drawable.round_blue_bg);
                        edtOthers.setBackgroundResource(0);

                        edtMale.setTextColor(Color.parseColor("#000000"));
                        edtOthers.setTextColor(Color.parseColor("#000000"));
                        edtFemale.setTextColor(Color.parseColor("#ffffff"));

                    } else if (getuserGender.equalsIgnoreCase("Others")) {
                        edtMale.setBackgroundResource(0);

                        edtFemale.setBackgroundResource(0);
                        edtOthers.setBackgroundResource(R.drawable.round_blue_bg);
                        edtMale.setTextColor(Color.parseColor("#000000"));
                        edtOthers.setTextColor(Color.parseColor("#ffffff"));
                        edtFemale.setTextColor(Color.parseColor("#000000"));
                    }
                }
                if (prefledgerModel.getName() != null && !prefledgerModel.getName().isEmpty()) {
                    username.setText(prefledgerModel.getName());
                    preUName = username.getText().toString();
                }


                if (prefledgerModel.getJobProfile() != null) {
                    edtWork.setText(prefledgerModel.getJobProfile());
                }
                if (prefledgerModel.getDob() != null) {
                    // The field shows MediaHelpers.parseDateToddMMyyyy of the stored value, while
                    // getuserDOB and preDOB keep the stored string that is sent back on save.
                    edtDOB.setText(MediaHelpers.parseDateToddMMyyyy(prefledgerModel.getDob()));
                    preDOB = getuserDOB = prefledgerModel.getDob();
                }

                if (prefledgerModel.getLivesIn() != null) {
                    edtlivesin.setText(prefledgerModel.getLivesIn());
                }
                if (prefledgerModel.getUserDesc() != null) {
                    edtDesc.setText(prefledgerModel.getUserDesc());
                }
                if (prefledgerModel.getUserIntreset() != null) {
                    edtIntreast.setText(prefledgerModel.getUserIntreset());
                }
                if (prefledgerModel.getUserwebLink() != null) {
                    edtWeblink.setText(prefledgerModel.getUserwebLink());
                }
                if (prefledgerModel.getUserHeadLine() != null) {
                    headline.setText(prefledgerModel.getUserHeadLine());
                }


                showndob = prefledgerModel.getShownDOB();
                shownemail = prefledgerModel.getShownEmail();
                shownMobile = prefledgerModel.getShownMobile();
                showName = prefledgerModel.getShowName();
                if (prefledgerModel.getCelebrity() == 1) {
                    isCelebrity = true;
                }else{
                    isCelebrity = false;
                }

                if (shownMobile == 1) {
                    switchMobile.setChecked(true);
                } else {
                    switchMobile.setChecked(false);
                }
                if (shownemail == 1) {
                    switchEmail.setChecked(true);
                } else {
                    switchEmail.setChecked(false);
                }
                if (showndob == 1) {
                    switchdob.setChecked(true);
                } else {
                    switchdob.setChecked(false);
                }
                if (showName == 1) {
                    switchFullName.setChecked(true);
                } else {
                    switchFullName.setChecked(false);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads job types into a fresh list. Only status 1 with at least one job fills jobTypeList and
     * builds jobNameArray in the same order; other answers toast the server message. The spinner
     * is hidden for every answer, null included.
     */
    public void getJobType() {

        jobTypeList = new ArrayList<>();
        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        feedsViewModel.getJobType().observe(this, new Observer<JobListResponse>() {
            @Override
            public void onChanged(JobListResponse responseModel) {

                try {
                    progress_bar.setVisibility(View.GONE);
                    if (responseModel != null) {
                        // The size check makes an empty job list count as a failure, so the
                        // message is shown and jobNameArray stays unset.
                        if (responseModel.getStatus() == 1&&responseModel.getJob().size()>0) {
                            jobTypeList.addAll(responseModel.getJob());
                            jobNameArray=new String[jobTypeList.size()];
                            for(int i=0;i<jobTypeList.size();i++){
                                jobNameArray[i]=jobTypeList.get(i).getJobName();

                            }

                        } else {
                            Toast.makeText(ProfileCompleteAndUpdate.this, responseModel.getMessage().toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    progress_bar.setVisibility(View.GONE);
                    Log.d("String", "value" + e);
                }
            }
        });
    }

    /**
     * Shared view-model field reassigned by getJobType, updateProfileImageNew and
     * updateAccountType; each reassignment gets the same activity-scoped instance.
     */
    SocialFeedRepository feedsViewModel;

    /**
     * Sends the account type, "1" or "0". For a non-null response the local user type is set from
     * type before the status is read, and the server message is toasted for both outcomes, with
     * the spinner hidden.
     */
    private void updateAccountType(final String type) {
        AppLogger.d(TAG, "beginCrop: " + type);
        progress_bar.setVisibility(View.VISIBLE);
        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        feedsViewModel.changeAccountType(type)
                .observe(this, new Observer<ReportModel>() {
                    @Override
                    public void onChanged(ReportModel responseModel) {

                        try {
                            if (responseModel != null) {
                                try {
                                    PickzonAppUtils.setuserTypefun(Integer.parseInt(type));
                                    progress_bar.setVisibility(View.GONE);
                                    if (responseModel.getStatus() == 1) {
                                        Toast.makeText(ProfileCompleteAndUpdate.this, responseModel.getMessage().toString(), Toast.LENGTH_SHORT).show();

                                    } else {
                                        Toast.makeText(ProfileCompleteAndUpdate.this, responseModel.getMessage().toString(), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    progress_bar.setVisibility(View.GONE);
                                    Log.d("String", "value" + e);
                                }
                            }
                        } catch (Exception e) {
                            progress_bar.setVisibility(View.GONE);
                            Log.d("String", "value" + e);
                        }

                    }
                });


    }


    /**
     * Routes each returned result by request code: name or id change, in-app picker, camera,
     * gallery, crop, Places and OTP verification. Everything runs inside one try block, so an
     * exception in any branch is logged and the rest skipped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {

        try {
            super.onActivityResult(requestCode, resultCode, resultData);
            // The id screen returns a boolean "name" flag; when true the returned id is shown in
            // userId and the id-changed flag makes onBackPressed report it. The return stops
            // further routing.
            if (resultCode == RESULT_OK && requestCode == CHANGE_UNAME) {
                try {
                    boolean isGroupDeleted = resultData.getBooleanExtra("name", false);
                    if (isGroupDeleted) {
                        String pickzonid = resultData.getStringExtra("pickzonid");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                isChangePickZOnId = true;
                                userId.setText(pickzonid);
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            if (requestCode == REQUEST_TAKE_GALLERY_VIDEO) {
                if (resultData != null) {
                    try {
                        String value = String.valueOf(resultData.getSerializableExtra("photo"));
                        String strWithoutBracket = value.replace("[", "").replace("]", "");
                        try {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                            AppLogger.d("isCoverImage", String.valueOf(Uri.parse(strWithoutBracket).getPath().toString()));
                            Bitmap bitmap = ImageUtils.getAlignedBitmap(BitmapFactory.decodeFile(Uri.parse(strWithoutBracket).getPath(), options), Uri.parse(strWithoutBracket).getPath());
                            // The decoded bitmap goes through the image check; only when it is not
                            // restricted is it shown and uploaded. A cover is shown from its file
                            // path through Glide, a profile picture from the bitmap.
                            PickzonAppUtils.checkValidImageBitmap(ProfileCompleteAndUpdate.this, bitmap, new PickzonAppUtils.ButtonClickListener() {
                                @Override
                                public void eventCallback(boolean isRestricted) {
                                    if (!isRestricted) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (isCoverImage) {
                                                    if (Uri.parse(strWithoutBracket).getPath().toString() != null) {
                                                        Glide.with(context).load(Uri.parse(strWithoutBracket).getPath().toString())
                                                                .thumbnail(0.2f)
                                                                .placeholder(R.drawable.ic_default_cover_profile_new)
                                                                .into(cover_image);
                                                    } else {
                                                        cover_image.setImageBitmap(bitmap);
                                                    }
                                                } else {
                                                    choose_photo.setImageBitmap(bitmap);
                                                }

                                            }
                                        });
                                        updateProfileImageNew(Uri.parse(strWithoutBracket), isCoverImage);
                                    }
                                }
                            });

                        } catch (Exception e) {
                            AppLogger.e(TAG, "", e);
                            Toast.makeText(ProfileCompleteAndUpdate.this, "Unable to load image", Toast.LENGTH_SHORT).show();
                        }

                        // Returns after the picker branch so the Places and OTP checks below are
                        // skipped.
                        return;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // A successful photo goes to cropping with the stored output Uri; cancel is
                // silent; any other result code shows a failure toast.
                if (requestCode == REQUEST_CODE_CAMERA) {
                    if (resultCode == RESULT_OK) {
                        beginCrop(cameraImageUri);
                    } else if (resultCode == RESULT_CANCELED) {

                    } else {
                        Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
                    }
                } else if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK) {
                    Uri imageUri = null;
                    if (resultData != null) {
                        imageUri = resultData.getData();
                        beginCrop(imageUri);
                    }
                } else if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
                    Uri imageUri = resultData.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                    String imgPath = imageUri.getPath();
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        final Bitmap bitmap = ImageUtils.getAlignedBitmap(BitmapFactory.decodeFile(imgPath, options), imgPath);

                        if (isCoverImage) {
                            cover_image.setImageBitmap(bitmap);
                        } else {
                            choose_photo.setImageBitmap(bitmap);
                        }
                        PickzonAppUtils.checkValidImageBitmap(ProfileCompleteAndUpdate.this, bitmap, new PickzonAppUtils.ButtonClickListener() {
                            @Override
                            public void eventCallback(boolean isRestricted) {
                                if (!isRestricted) {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isCoverImage) {
                                                cover_image.setImageBitmap(bitmap);
                                            } else {
                                                choose_photo.setImageBitmap(bitmap);
                                            }
                                        }
                                    });
                                    updateProfileImageNew(imageUri, isCoverImage);

                                }
                            }
                        });
                    } catch (IOException e) {
                        AppLogger.e(TAG, "", e);
                    }
                }

            }

            // The place's address is used when present. Otherwise the Geocoder looks up the first
            // address at the place's coordinates: a locality replaces the place name, and the
            // admin area is appended after a comma only when a locality exists and differs from
            // it. Example: locality "Springfield", admin area "Oregon" gives "Springfield,Oregon";
            // no locality gives the place name alone, as do empty geocoder results.
            if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
                if (resultCode == RESULT_OK) {
                    Place place = Autocomplete.getPlaceFromIntent(resultData);

                    com.google.android.gms.maps.model.LatLng latLng = place.getLatLng();
                    double lat = latLng.latitude;
                    double lng = latLng.longitude;
                    String address = place.getAddress();
                    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                    try {
                        // Use Geocoder to get the city and state
                        if (address != null) {
                            edtlivesin.setText(address);
                        } else {
                            List<android.location.Address> addresses = geocoder.getFromLocation(lat, lng, 1);
                            if (addresses != null && addresses.size() > 0) {
                                android.location.Address addressObj = addresses.get(0);
                                String cityName = addressObj.getAdminArea();
                                String cityNameN = addressObj.getLocality();
                                String countryName = addressObj.getCountryName();


                                address = place.getName();
                                if (cityNameN != null && !cityNameN.isEmpty()) {
                                    address = cityNameN;
                                }
                                if (cityName != null && !cityName.isEmpty()) {
                                    if (cityNameN != null && !cityNameN.isEmpty() && !cityNameN.equals(cityName))
                                        address += "," + cityName;
                                }
                                edtlivesin.setText(address);
                            } else {
                                address = place.getName();
                                edtlivesin.setText(address);
                            }
                        }


                    } catch (IOException e) {
                        Log.e(TAG, "Impossible to connect to Geocoder", e);
                    }
                } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                    // An autocomplete error only logs its status message.
                    Status status = Autocomplete.getStatusFromIntent(resultData);
                    Log.i(TAG, status.getStatusMessage());
                }
            }
            // OTP result for mobile or email: "verifytype" 0 shows the verified number and locks
            // the mobile field; 1 shows the email, locks it, enables its switch and records
            // isEmailVerified. isChangeVerified is set for both, so back returns the verification
            // result.
            if (resultCode == RESULT_OK && requestCode == VerifyMobile) {
                try {
                    boolean isGroupDeleted = resultData.getBooleanExtra("isVerified", false);
                    if (isGroupDeleted) {
                        String pickzonid = resultData.getStringExtra("mobile");
                        int verifyType = resultData.getIntExtra("verifytype", 0);
                        isChangeVerified = true;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (verifyType == 0) {
                                    txtMobile.setText(pickzonid);
                                    txtMobile.setEnabled(false);
                                } else if (verifyType == 1) {
                                    edt_Email.setText(pickzonid);
                                    edt_Email.setEnabled(false);
                                    switchEmail.setEnabled(true);
                                    isEmailVerified = 1;
                                }


                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shared click handler. The first checks are separate ifs keyed by view id; the last group is
     * an else-if chain ending with the save button.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.edtlivesin) {
            // Asks for a place's id, address, name and coordinates, restricted to cities; the
            // address and coordinates feed the location logic in onActivityResult.
            List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.ADDRESS, Place.Field.NAME, Place.Field.LAT_LNG);
            Intent autocompleteIntent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                    .setTypeFilter(TypeFilter.CITIES)
                    .build(this);
            startActivityForResult(autocompleteIntent, AUTOCOMPLETE_REQUEST_CODE);
        }
        // Opens OTP verification only for an unverified mobile ("requestType" "0") or email ("1");
        // both use VerifyMobile with "isReturn" true.
        if (view.getId() == R.id.txtMobile && isMobileVerified == 0) {
            Intent intent = new Intent(this, OTPVerifyNew.class);
            intent.putExtra("requestType", "0");
            intent.putExtra("isReturn", true);
            startActivityForResult(intent, VerifyMobile);
        }
        if (view.getId() == R.id.edt_Email && isEmailVerified == 0) {
            Intent intent = new Intent(this, OTPVerifyNew.class);
            intent.putExtra("requestType", "1");
            intent.putExtra("isReturn", true);
            startActivityForResult(intent, VerifyMobile);
        }
        if (view.getId() == R.id.edtDOB) {
            // The picker opens at the date 14 years back. The chosen date is shown as MM-dd-yyyy
            // and kept as yyyy-MM-dd in getuserDOB; DatePicker months start at 0, hence the +1:
            // month 2, day 5 of year Y shows "03-05-Y" and stores "Y-03-05".
            picker = new DatePickerDialog(this, R.style.MyTimePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                    String monthText = String.format("%02d", selectedMonth + 1);
                    String dayText = String.format("%02d", selectedDay);
                    edtDOB.setText(monthText + "-" + dayText + "-" + selectedYear);
                    getuserDOB = selectedYear + "-" + monthText + "-" + dayText;
                    Log.d("getuserDOB", getuserDOB);
                    edtDOB.setContentDescription(monthText + "-" + dayText + "-" + selectedYear);
                }
            }, year, month, day);
            // The latest selectable date is 14 years before the screen opened, enforced by the
            // picker itself.
            picker.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            picker.show();
        }
        // Each gender chip highlights itself with white text, clears the other two and sets
        // getuserGender to the value that getProfile matches.
        if (view.getId() == R.id.edtmale) {
            edtMale.setBackgroundResource(R.drawable.round_blue_bg);
            edtMale.setTextColor(Color.parseColor("#ffffff"));
            edtOthers.setBackgroundResource(0);
            edtFemale.setBackgroundResource(0);
            edtOthers.setTextColor(Color.parseColor("#000000"));
            edtFemale.setTextColor(Color.parseColor("#000000"));
            getuserGender = "Male";
        }
        if (view.getId() == R.id.edtfemale) {
            edtFemale.setBackgroundResource(R.drawable.round_blue_bg);
            edtMale.setBackgroundResource(0);
            edtOthers.setBackgroundResource(0);
            edtOthers.setTextColor(Color.parseColor("#000000"));
            edtFemale.setTextColor(Color.parseColor("#ffffff"));
            edtMale.setTextColor(Color.parseColor("#000000"));
            getuserGender = "Female";
        }
        if (view.getId() == R.id.edtothers) {
            edtOthers.setBackgroundResource(R.drawable.round_blue_bg);
            edtMale.setBackgroundResource(0);
            edtFemale.setBackgroundResource(0);
            edtOthers.setTextColor(Color.parseColor("#ffffff"));
            edtFemale.setTextColor(Color.parseColor("#000000"));
            edtMale.setTextColor(Color.parseColor("#000000"));
            getuserGender = "Others";
        }
        if (view.getId() == R.id.back) {
            onBackPressed();
        } else if (view.getId() == R.id.selectImage_profileInfo) {
            hideKeyboard();
            final ArrayList<ImageLabel> modelArrayList = new ArrayList<>();
            ImageLabel chooseImageLabel = new ImageLabel();
            chooseImageLabel.setImageResource(R.drawable.blue_camera);
            chooseImageLabel.setLabelText("Take Image From Camera");
            modelArrayList.add(chooseImageLabel);

            ImageLabel cropLabel = new ImageLabel();
            cropLabel.setImageResource(R.drawable.gallery);
            cropLabel.setLabelText("Add Image From Gallery");
            modelArrayList.add(cropLabel);

            ImagePickerDialog imagePickerDialog = new ImagePickerDialog();
            imagePickerDialog.setTitleText("Profile Picture");
            imagePickerDialog.setNegativeButtonText("Cancel");
            imagePickerDialog.setLabelsList(modelArrayList);
            imagePickerDialog.setDialogItemClickListener(new ImagePickerDialog.DialogItemClickListener() {
                @Override
                public void onDialogItemClick(int position) {
                    switch (position) {
                        case 0:
                            if (Build.VERSION.SDK_INT > 23) {
                                UiHelpers.enableVmStrictPolicy();
                            }

                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            File imageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), createCameraImageFileName());
                            cameraImageUri = Uri.fromFile(imageFile);
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                            cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                            startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
                            break;
                        case 1:
                            Intent intent = UiHelpers.createTypedIntent(Intent.ACTION_PICK, "image/*");
                            startActivityForResult(intent, REQUEST_CODE_GALLERY);
                            break;
                    }
                }
            });
            imagePickerDialog.show(getSupportFragmentManager(), "Profile Pic");
        } else if (view.getId() == R.id.selectImage_profileInfo_layout) {
            hideKeyboard();
            final ArrayList<ImageLabel> modelArrayList = new ArrayList<>();
            ImageLabel chooseImageLabel = new ImageLabel();
            chooseImageLabel.setImageResource(R.drawable.blue_camera);
            chooseImageLabel.setLabelText("Take Image From Camera");
            modelArrayList.add(chooseImageLabel);

            ImageLabel cropLabel = new ImageLabel();
            cropLabel.setImageResource(R.drawable.gallery);
            cropLabel.setLabelText("Add Image From Gallery");
            modelArrayList.add(cropLabel);

            ImagePickerDialog imagePickerDialog = new ImagePickerDialog();
            imagePickerDialog.setTitleText("Profile Picture");
            imagePickerDialog.setNegativeButtonText("Cancel");
            imagePickerDialog.setLabelsList(modelArrayList);
            imagePickerDialog.setDialogItemClickListener(new ImagePickerDialog.DialogItemClickListener() {
                @Override
                public void onDialogItemClick(int position) {
                    switch (position) {
                        case 0:
                            if (Build.VERSION.SDK_INT > 23) {
                                UiHelpers.enableVmStrictPolicy();
                            }

                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            File imageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), createCameraImageFileName());
                            cameraImageUri = Uri.fromFile(imageFile);
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                            cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                            startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
                            break;
                        case 1:
                            Intent intent = UiHelpers.createTypedIntent(Intent.ACTION_PICK, "image/*");
                            startActivityForResult(intent, REQUEST_CODE_GALLERY);
                            break;
                    }
                }
            });
            imagePickerDialog.show(getSupportFragmentManager(), "Profile Pic");
        } else if (view.getId() == R.id.tvNext) {
            mRunnableHandler = new Runnable() {
                @Override
                public void run() {
                    if (isvalidHeadlineOrWork()) {
                        loadNextNew();
                    }
                }
            };
            mHandler.postDelayed(mRunnableHandler, 100L);
        }
    }


    /**
     * Override to react to resuming of activity.
     */
    @Override
    public void onResume() {
        // Reattaches this screen's socket callback if another screen cleared it, and reconnects
        // Drive: a new client when an account is known and none exists, or a rebuilt one when the
        // old client is disconnected, as after onPause.
        super.onResume();

        isEnterClicked = false;

        if (SocketManager.callBack == null) {
            SocketManager.callBack = callBack;
        }

        if (mGoogleApiClient == null && mBackupGmailId != null && !mBackupGmailId.equals("")) {
            connectGoogleApiClient();
        } else if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
            connectGoogleApiClient();
        }

    }

    /**
     * Tells the server to skip the backup and shows the progress dialog if one exists and is
     * hidden.
     */
    private void performSkipBackupMessages() {
        JSONObject object;
        try {
            object = new JSONObject();
            object.put("from", mCurrentUserId);
            mSocketManager.send(object, "sc_skipbackup_messages");
            if (progressDialog != null && !progressDialog.isShowing())
                progressDialog.show();
        } catch (JSONException e) {
            AppLogger.e(TAG, "", e);
        }
    }

    /**
     * Non-cancelable prompt: Proceed opens the system add-account screen limited to Google
     * accounts; Skip sends the skip-backup event.
     */
    private void showGmailLoginAlert(String message) {
        ConfirmDialog2 alertDialog = new ConfirmDialog2();
        alertDialog.setMessage(message);
        alertDialog.setPositiveButtonText("Proceed");
        alertDialog.setNegativeButtonText("Skip");
        alertDialog.setCancelable(false);
        alertDialog.setCustomDialogCloseListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void onPositiveButtonClick() {
                Intent intent = new Intent(Settings.ACTION_ADD_ACCOUNT).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Settings.EXTRA_ACCOUNT_TYPES, new String[]{"com.google"});
                startActivity(intent);
            }

            @Override
            public void onNegativeButtonClick() {
                performSkipBackupMessages();
            }
        });
        alertDialog.show(getSupportFragmentManager(), "Account Alert");

    }

    /**
     * Runs once per instance: both branches set the static callback to this screen's, then the
     * singleton socket manager is initialized with it.
     */
    private void initSocketManagerCallback() {

        if (mSocketManager == null) {
            if (SocketManager.callBack == null) {
                SocketManager.callBack = callBack;
            } else {
                SocketManager.callBack = callBack;
            }
            mSocketManager = SocketManager.getInstance();
            mSocketManager.init(mActivity, callBack);
        }

    }

    /**
     * Receives every socket event for this screen. With encryption on, args[0] is decrypted in
     * place unless the event is in the excluded list; a decryption error leaves it as received.
     * The event name then picks the handler.
     */
    SocketManager.SocketCallBack callBack = new SocketManager.SocketCallBack() {
        @Override
        public void onSuccessListener(String eventName, Object... args) {
            EventData eventData = new EventData();
            eventData.setEventName(eventName);


            if (AppUtils.isEncryptionEnabled(mcontext) && args != null) {
                try {
                    if (!SocketManager.excludedList.contains(eventName)) {
                        AppLogger.d(TAG, "invokeCallBack: event name" + eventName);
                        // The decrypted string replaces the first argument, which the handlers
                        // below parse as JSON.
                        String value = SocketManager.getDecryptedMessage(mcontext, args[0].toString(), eventName);
                        args[0] = value;
                        AppLogger.d(TAG, "onSuccessListener: " + (value != null ? value.toString() : null));
                    }
                } catch (Exception e) {
                    AppLogger.e(TAG, "onSuccessListener: ", e);
                }
            }
            eventData.setObjectsArray(args);
            // Skips logging for two frequent status events.
            if (eventName != null && !eventName.equals("sc_change_online_status")
                    && !eventName.equals("sc_get_offline_status")) {
                AppLogger.d(TAG, "onSuccessListener: " + eventName);
            }
            JSONObject object = null;
            switch (eventName) {

                case "connect":
                    // On connect the user is registered through create_user.
                    createUser();
                    AppLogger.e(TAG, "EVENT_CONNECT");
                    break;
                // Handles the reply for this user's single image upload. When "file" is empty the
                // URL is built from the profile base URL, the image name and an "?id=" value from
                // AppUtils.eodMillis. The normalized path goes into the session and choose_photo;
                // replies for other users or types are ignored.
                case "uploadImage": {
                    try {
                        object = new JSONObject(args[0].toString());
                        String message = object.getString("message");
                        String userID = object.getString("from");
                        String uploadType = object.getString("type");
                        if (userID.equalsIgnoreCase(mCurrentUserId) && uploadType.equalsIgnoreCase("single")) {
                            String filePath = object.getString("file");
                            if (filePath == null || filePath.isEmpty()) {
                                String Image_name = object.getString("ImageName");
                                filePath = AppConstants.USER_PROFILE_URL + Image_name + "?id=" + AppUtils.eodMillis();
                            }
                            final String imgPath = AppUtils.getValidProfilePath(filePath);
                            SessionManager.getInstance(ProfileCompleteAndUpdate.this).setUserProfilePic(imgPath);
                            BaseActivity.hidepDialog();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AppUtils.loadImageSmooth(ProfileCompleteAndUpdate.this, imgPath, choose_photo, 150, R.drawable.ic_default_profile_icon);
                                }
                            });
                        }
                    } catch (Exception e) {
                        AppLogger.e(TAG, "", e);
                    }

                    AppLogger.e(TAG, "EVENT_IMAGE_UPLOAD");
                    break;
                }
                // Server acknowledgment of the file upload; for the current user it requests the
                // "uploadImage" step with the same image name and removePhoto "no".
                case "app/received": {
                    try {
                        object = new JSONObject(args[0].toString());
                        String userID = object.getString("from");
                        String path = object.getString("ImageName");
                        if (userID.equalsIgnoreCase(mCurrentUserId)) {
                            JSONObject object1;
                            object1 = new JSONObject();
                            object1.put("from", mCurrentUserId);
                            object1.put("type", "single");
                            object1.put("ImageName", path);
                            object1.put("removePhoto", "no");
                            AppLogger.e("EVENT_IMAGE_UPLOAD", "EVENT_IMAGE_UPLOAD" + object1);
                            mSocketManager.send(object1, "uploadImage");
                        }
                    } catch (JSONException e) {
                        AppLogger.e(TAG, "", e);
                    }

                    AppLogger.e(TAG, "EVENT_FILE_RECEIVED");
                    break;
                }

                // Stores a returned key pair. If a save was waiting on keys (isNextBtnPressed), it
                // resumes uploadDataToServer and then clears the flag.
                case "sc_get_secret_keys": {
                    try {
                        AppLogger.d(TAG, "EVENT_GET_SECRET_KEYS: ");
                        String jsonObject = args[0].toString();
                        JSONObject object2 = new JSONObject(jsonObject);
                        if (object2.has("public_key")) {
                            String publicKey = object2.getString("public_key");
                            String privateKey = object2.getString("private_key");
                            SessionManager.getInstance(ProfileCompleteAndUpdate.this).setPublicEncryptionKey(publicKey);
                            SessionManager.getInstance(ProfileCompleteAndUpdate.this).setPrivateEncryptionKey(privateKey);
                        }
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
                }

                // After authentication with encryption on, a missing security token triggers a key
                // fetch.
                case "userauthenticated":
                    AppLogger.e(TAG, "EVENT_USER_AUTHENTICATED");
                    if (AppUtils.isEncryptionEnabled(mcontext)) {
                        String securityToken = SessionManager.getInstance(getApplicationContext()).getSecurityToken();
                        AppLogger.e(TAG, "securityToken" + (AppUtils.isEmpty(securityToken) ? " empty" : " present"));
                        if (AppUtils.isEmpty(securityToken)) {
                            fetchSecretKeys();
                        }
                    }
                    break;
                // A created user with encryption on links this device unless the login key was
                // already sent.
                case "usercreated":
                    if (AppUtils.isEncryptionEnabled(mcontext)) {
                        boolean loginKeySent = msessionmanager.isLoginKeySent();
                        boolean isUserAuthenticationRequired = !loginKeySent;
                        if (msessionmanager != null && isUserAuthenticationRequired) {
                            attachDeviceWithAccount();
                        }
                    }
                    break;
                // err 0 means the rename succeeded; name and email are applied only when the
                // event's "from" is the current user. When the save came from loadnext (mClicked)
                // it proceeds to goBackupRestoreScreen, which isHomeScreenCalled keeps to one run.
                case "changeName":
                    AppLogger.e(TAG, "EVENT_CHANGE_USER_NAME");
                    try {
                        hideProgressDialog();
                        object = new JSONObject(args[0].toString());
                        String err = object.getString("err");
                        if (Integer.parseInt(err) == 0) {
                            String nusId = object.getString("from");
                            if (object.has("name")) {
                                String value = object.getString("name");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (nusId.equalsIgnoreCase(mCurrentUserId)) {
                                            nameEditText.setText(value);
                                        }
                                    }
                                });

                            }

                            if (object.has("email")) {
                                String value = object.getString("email");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (nusId.equalsIgnoreCase(mCurrentUserId)) {
                                            emailEditText.setText(value);
                                            SessionManager.getInstance(mcontext).setEmail(value);
                                        }
                                    }
                                });
                            }
                            if (mClicked) {
                                goBackupRestoreScreen();
                            }
                            if (nusId.equalsIgnoreCase(mCurrentUserId)) {


                            }

                        } else {
                            if (Integer.parseInt(err) == 1) {

                            }
                        }
                    } catch (JSONException e) {
                        AppLogger.e(TAG, "", e);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Runs once per instance. Stores the typed name (and email for one app name) in the session
     * and marks the profile updated. A login count of "0" marks backup restored and opens home;
     * any other count reaches goHomeScreen, since mChatDbName is set to a non-empty value just
     * before its check.
     */
    private void goBackupRestoreScreen() {
        if (!isHomeScreenCalled) {
            isHomeScreenCalled = true;

            SessionManager sessionManager = SessionManager.getInstance(this);
            sessionManager.setnameOfCurrentUser(nameEditText.getText().toString());
            if (mcontext.getResources().getString(R.string.app_name).equalsIgnoreCase("TrueMobile")) {
                sessionManager.setEmail(emailEditText.getText().toString());
            }
            sessionManager.IsprofileUpdate(true);
            if (sessionManager.getLoginCount().equalsIgnoreCase("0")) {
                sessionManager.IsBackupRestored(true);
                ActivityLauncher.launchHomeScreen(this);
            } else {
                mChatDbName = "Chat";
                if (mChatDbName != null && !mChatDbName.isEmpty()) {
                    goHomeScreen();
                    return;
                }
                goHomeScreen();
            }
        }
    }

    /**
     * Sets up the database instance, marks backup restored and opens home as a new task.
     */
    private void goHomeScreen() {
        CoreController.setDBInstance(this);
        SessionManager.getInstance(this).IsBackupRestored(true);
        loadAppNewDesign();
    }

    /**
     * Registers the socket user with its id, fixed mode "phone", chat type "single", the stored
     * security token and device "android".
     */
    private void createUser() {
        try {
            AppLogger.d(TAG, "createUser: ");

            JSONObject object = new JSONObject();
            object.put("_id", mCurrentUserId);
            object.put("mode", "phone");
            object.put("chat_type", "single");
            object.put("token", SessionManager.getInstance(getApplicationContext()).getSecurityToken());
            object.put("device", "android");

            AppLogger.e("createUser", "user: " + mCurrentUserId);
            mSocketManager.send(object, "create_user");
        } catch (JSONException e) {
            AppLogger.e(TAG, "", e);
        }
    }

    /**
     * The connection callbacks are empty.
     */
    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * Invalid account, timeout, network and internal errors show a message and return at once.
     * Other errors without a resolution show a "Signin Failed" dialog; those with a resolution
     * start it under REQUEST_CODE_RESOLUTION. An exception while starting a resolution is only
     * logged.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        AppLogger.d("BackUpRestoreError - " + connectionResult.getErrorCode(), connectionResult.toString());
        switch (connectionResult.getErrorCode()) {
            case ConnectionResult.INVALID_ACCOUNT:
                showGmailLoginAlert("Login with " + mBackupGmailId + " in gmail app and then try to backup your  chat history.");

                return;
            case ConnectionResult.TIMEOUT:
                Toast.makeText(ProfileCompleteAndUpdate.this, "Timeout", Toast.LENGTH_SHORT).show();
                return;
            case ConnectionResult.NETWORK_ERROR:
                Toast.makeText(ProfileCompleteAndUpdate.this, "Network Error", Toast.LENGTH_SHORT).show();
                return;
            case ConnectionResult.INTERNAL_ERROR:
                Toast.makeText(ProfileCompleteAndUpdate.this, "Internal Error Occurred", Toast.LENGTH_SHORT).show();
                return;
        }

        if (!connectionResult.hasResolution()) {
            if (connectionResult.getErrorCode() == ConnectionResult.INVALID_ACCOUNT) {
                showGmailLoginAlert("Login with " + mBackupGmailId + " in gmail app and then try to restore your  chat history. If you skip this step, you can't restore your messages.");
            } else {
                if (!connectionResult.hasResolution()) {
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
                    return;
                }
                try {
                    connectionResult.startResolutionForResult(this, REQUEST_CODE_RESOLUTION);
                } catch (Exception e) {
                    AppLogger.e("Restore", "Exception while starting resolution activity", e);
                }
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
