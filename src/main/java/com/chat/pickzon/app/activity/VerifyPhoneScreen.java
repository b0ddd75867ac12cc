/*
 * Runs the phone-number login screen: the user picks a country calling code and types a number,
 * and the screen requests an OTP in two chained view-model calls before opening the matching
 * verification screen. onCreate binds the layout chosen by boolean resource flags. It fills a
 * default code from the SIM or locale, connects the socket that pulls server settings into
 * SessionManager, and starts an in-app update check. Tapping OK runs through onClick,
 * callMainPoint, call_New_Map and call_Pas_To_Key, and all of them read the shared code field and
 * the phoneNumber field, so code must be set first. onActivityResult routes the country picker,
 * update, Google sign-in and account-picker results by request code.
 */
package com.chat.pickzon.app.activity;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.new_ui.model_class.OTPSendModel;
import com.chat.pickzon.app.new_ui.model_class.PolicyModelResponse;
import com.chat.pickzon.app.new_ui.model_class.PolicyPayload;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper;
import com.chat.pickzon.app.new_ui.utils.inAppUpdate.InAppUpdateManager;
import com.chat.pickzon.app.new_ui.utils.inAppUpdate.InAppUpdateStatus;
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel;
import com.chat.pickzon.app.new_ui.viewModel.AuthViewModel;
import com.chat.pickzon.app.new_ui.views.activitys.ContactUsActivity;
import com.chat.pickzon.app.sms.AutoDetectOtpHelper;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.LocationUtils;
import com.chat.pickzon.app.utils.UserInfoSession;
import com.chat.pickzon.app.widget.AvnNextLTProDemiEditText;
import com.chat.pickzon.app.widget.AvnNextLTProDemiTextView;
import com.chat.pickzon.app.widget.AvnNextLTProRegTextView;
import com.chat.pickzon.core.ActivityLauncher;
import com.chat.pickzon.core.AppPreferences;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.model.UserProfile2;
import com.chat.pickzon.core.scimbohelperclass.PermissionDialogHelper;
import com.chat.pickzon.core.scimbohelperclass.PermissionHelper;
import com.chat.pickzon.core.service.ApiService;
import com.chat.pickzon.core.service.AppConstants;
import com.chat.pickzon.core.socket.SocketManager;
import com.chat.pickzon.fcm.MyFirebaseInstanceIDService;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.AccountPicker;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * This screen contains the EditText to enter mobile number of person
 * Country selection option would also be there
 * On pressing OK button, SMS verification screen will be launched
 */
public class VerifyPhoneScreen extends BaseActivity implements View.OnClickListener, InAppUpdateManager.InAppUpdateListener {
    /**
     * Also used as the SharedPreferences file name in onTokenReceived, so renaming the class
     * changes where the push token is stored.
     */
    public static final String TAG = VerifyPhoneScreen.class.getSimpleName();
    private static final String LETTER_SPACING = " ";
    /**
     * Static, so the value is shared by every instance of this screen; the settings handlers here
     * only ever assign false to it.
     */
    public static boolean SKIP_OTP_VERIFICATION = false;
    public AvnNextLTProDemiEditText phoneNumber;
    AvnNextLTProDemiTextView choseCountry;
    AvnNextLTProDemiTextView selectCountry;
    /**
     * Calling-code digits without the plus sign. It stays empty until setCountryCode or the
     * country picker fills it, and onClick refuses to send while it is empty or equal to "Code".
     */
    String code = "";
    /**
     * Only assigned at its declaration, so the SMS verification screen always receives an empty
     * string from call_Pas_To_Key.
     */
    String otp = "";
    String messageOTP = "";
    private SocketManager mSocketManager;
    AutoDetectOtpHelper autoDetectOTP;
    /**
     * onClick starts the OTP request only while this is false.
     */
    boolean isFire = false;
    AccountViewModel extraViewModel = null;
    /**
     * App hash from AutoDetectOtpHelper; it is sent with the OTP request and passed on in
     * OTPSendModel and to the next screen.
     */
    String hashCode;
    private Context mContext;
    Toast mToast;
    private SessionManager sessionManager;
    private RelativeLayout code_fetch_layout;
    private EditText edEmail;
    /**
     * True only after the picker returns code "263"; it turns on the all-zero check in the phone
     * field's text watcher. setCountryCode never changes it.
     */
    private boolean country_wise_filter = false;
    private static final int RC_SIGN_IN = 1000;
    GoogleSignInClient mGoogleSignInClient;
    private boolean isnobelnet;
    /**
     * Request code for the country picker; onActivityResult compares against it, and both picker
     * views and onClick launch with it.
     */
    private final int selectedCountry = 11;
    private ImageView scroll_country;
    private boolean isMassChat;
    private boolean isTwitgo;
    private List<String> codeList;
    private EditText edReferalCode;
    private Button btn_invitation;
    private AvnNextLTProRegTextView supMessenger;
    private AvnNextLTProRegTextView conformCountyCode;

    private List<String> countryList;

    CheckBox tvTermsAndConditions_checkbox;
    private boolean termsAndConditionsAccepted = true;
    private ImageView ivTermsAndConditions;
    AvnNextLTProDemiTextView tvPrivacypolicy;
    AvnNextLTProDemiTextView tvTermsAndConditions;
    Boolean isagree = false;
    private final int REQUEST_CODE_PERMISSION_MULTIPLE = 123;
    /**
     * Permissions re-requested by onPermissionResult; checkAndRequestPermissions leaves it empty.
     */
    private ArrayList<PermissionHelper.PermissionConstant> myPermissionConstantsArrayList;
    private ArrayList<String> list, codelist;
    /**
     * Static arrays filled in initView from the country_list and country_code resources; entries
     * at the same index belong together.
     */
    static String[] country, codes;
    /**
     * Set in onRequestPermissionsResult when the first permission was denied, and read and reset
     * by onPermissionResult.
     */
    private boolean isDeninedRTPs = false;
    private boolean showRationaleRTPs = false;
    private GPSTracker gpsTracker;
    /**
     * Push token. It is filled in call_Pas_To_Key from the static token or getFCMToken, or later
     * by onTokenReceived.
     */
    private String GCM_Id = "";
    private Button okButton;
    private OkHttpClient mClient = new OkHttpClient();
    private UserProfile2 SCLoginModel;

    PolicyPayload payload;
    AuthViewModel policyViewModel = null;
    InAppUpdateManager inAppUpdateManager;

    /**
     * Cancels the previous toast before showing the new one, so rapid calls replace the message
     * instead of queueing several.
     */
    public void showAToast(String message) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        mToast.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags must be read before setContentView because they decide which of the three
        // layouts is inflated.
        isMassChat = getResources().getBoolean(R.bool.is_mass_chat);
        isTwitgo = getResources().getBoolean(R.bool.is_twitgo);
        isnobelnet = getResources().getBoolean(R.bool.is_nobelnet);
        if (isMassChat) {
            setContentView(R.layout.activity_verify_phone_screen_mass_chat);
        } else if (isTwitgo) {
            setContentView(R.layout.activity_verify_phone_screen_twitgo);
        } else {
            setContentView(R.layout.activity_verify_phone_screen);
        }

        // Asks for the email on Google sign-in; the resulting client is used by signIn, whose
        // result arrives in onActivityResult under RC_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        // Each of the three layouts needs a view with this id, otherwise setSize throws on a null
        // view.
        SignInButton signInButton = (SignInButton) findViewById(R.id.sign_in_button);
        signInButton.setSize(SignInButton.SIZE_STANDARD);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signIn();
            }
        });

        policyViewModel = new AuthViewModel();
        MediaHelpers.setStatusBarTranslucentGreenWhite(true, this);
        // mContext must be set before setCountryCode runs, because getCountryZipCode passes it to
        // isSimSupport.
        mContext = this;
        autoDetectOTP = new AutoDetectOtpHelper(this);
        hashCode = AutoDetectOtpHelper.getHashCode(mContext);
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        extraViewModel = new AccountViewModel();
        // Order matters: initView sets sessionManager and choseCountry, which setCountryCode uses,
        // and initData connects the socket that delivers settings.
        initView();
        initData();
        setCountryCode();
        if (CoreController.isRaad) {
            fetchLocation();
        }

        // Consumes Enter key events so a hardware Enter does nothing in the field; every other key
        // passes through.
        phoneNumber.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_ENTER;
            }
        });

        ((TextView) findViewById(R.id.trobleInLogin)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(VerifyPhoneScreen.this, ContactUsActivity.class);
                startActivity(intent);
            }
        });

        initProgress(getResources().getString(R.string.sendingOtp), false);

        // Reports the keyboard's Done action as handled, so its default handling is skipped; the
        // request only starts from the OK button.
        phoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                return actionId == EditorInfo.IME_ACTION_DONE;
            }
        });

        // Numbers made only of zeros are rejected when the country filter is active
        phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Checks the whole text after every change. Typing zeros one by one is cleared at
                // the first zero, and the setText("") call fires this watcher again with empty
                // text, which matches nothing.
                String text = editable.toString();
                if (country_wise_filter
                        && (text.equalsIgnoreCase("0") || text.equalsIgnoreCase("00") || text.equalsIgnoreCase("000"))) {
                    phoneNumber.setText("");
                    phoneNumber.setError("Enter valid Mobile Number");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });

        scroll_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the arrow image and the code area open the same picker with request code
                // selectedCountry.
                ActivityLauncher.launchChooseCountryScreen(VerifyPhoneScreen.this, selectedCountry);
            }
        });

        code_fetch_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLauncher.launchChooseCountryScreen(VerifyPhoneScreen.this, selectedCountry);
            }
        });
    }

    private void call_Has_Key() {
        policyViewModel = new ViewModelProvider(this).get(AuthViewModel.class);
        policyViewModel.getHasCodeNew("");
    }

    /**
     * First step of the OTP request. It shows the loader, which is cancelled here on failure or in the second
     * step's callback. It asks for the number stored in the session, not the one typed in the
     * field, and only status 1 leads on to call_Pas_To_Key.
     */
    private void call_New_Map() {
        LoaderUtils.loadDialog(VerifyPhoneScreen.this, false, getResources().getString(R.string.sendingOtp));
        // ViewModelProvider gives back the same AccountViewModel for this activity on every call,
        // replacing the plain instance made in onCreate.
        extraViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        extraViewModel.getNewHCreate(SessionManager.getInstance(this).getPhoneNumberOfCurrentUser()).observe(this, new Observer<PolicyModelResponse>() {
            @Override
            public void onChanged(PolicyModelResponse policyResponse) {

                try {
                    // On status 1 the loader stays up, and the second step's observer closes it.
                    if (policyResponse.getStatus() == 1) {
                        call_Pas_To_Key(policyResponse);
                    } else {
                        LoaderUtils.cancel_dialog();
                        if (policyResponse.getMessage() != null) {
                            SnackbarHelper.setMessage(SnackbarHelper.setView(VerifyPhoneScreen.this), policyResponse.getMessage());
                        }
                    }

                } catch (Exception e) {
                    // A null response also lands here through the getStatus call, which closes the
                    // loader and logs the error.
                    LoaderUtils.cancel_dialog();
                    androidx.activity.result.OutlinedCalls.logError("value", e, "String");
                }
            }
        });
    }

    /**
     * Loads the country code and name arrays as fixed-size lists. It then resets the badge count
     * and contact refresh time, clears the current user's name and connects the settings socket.
     */
    private void initData() {
        Resources res = getResources();
        String[] countryCodes = res.getStringArray(R.array.country_code);
        String[] countryNames = res.getStringArray(R.array.country_list);
        codeList = Arrays.asList(countryCodes);
        countryList = Arrays.asList(countryNames);

        AppPreferences appPreferences = new AppPreferences(this);
        appPreferences.clearBadgeCount();
        appPreferences.setContactLastRefreshTime(0);

        //setting global  user variable
        SessionManager.getInstance(this).setnameOfCurrentUser("");
        // The email is cleared only for the build whose app_name resource matches this string,
        // ignoring case.
        if (getResources().getString(R.string.app_name).equalsIgnoreCase("TrueMobile")) {
            SessionManager.getInstance(this).setEmail("");
        }


        checkAndRequestPermissions();
        // initSocketCallback must come first; before it runs mSocketManager is null and connect
        // would throw.
        initSocketCallback();
        mSocketManager.connect();

    }

    /**
     * Wipes both databases and the two session stores only when a previous user id exists and
     * differs from the given number, ignoring case. An empty previous id, as on a first login,
     * clears nothing.
     */
    private void clearDataIfUserChanged(String phoneNumberStr) {


        String prevUserId = sessionManager.getPrevLoginUserId();
        if ((!prevUserId.equals("")) && (!prevUserId.equalsIgnoreCase(phoneNumberStr))) {
            CoreController.getDBInstance(this).deleteDatabase();
            CoreController.getContactSqliteDBintstance(this).deleteDatabase();
            UserInfoSession userInfoSession = new UserInfoSession(this);
            userInfoSession.clearData();
            UserSession userSession = new UserSession(this);
            userSession.clearData();
        }
    }

    private void deleteAppData() {
        try {
            String packageName = getApplicationContext().getPackageName();
            // Runs the shell command "pm clear" for this package, which erases the app's data; any
            // exception is only printed.
            Runtime.getRuntime().exec("pm clear " + packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchLocation() {
        try {
            // Only logs the latitude. A null location throws inside the try and is logged as an
            // error.
            Log.d(TAG, "fetchLocation1: " + LocationUtils.getLastKnownLocation(true, this).getLatitude());
        } catch (Exception e) {
            Log.e(TAG, "fetchLocation: ", e);
        }
    }


    /**
     * Takes a View argument it does not use and opens AddInvitationScreen through mContext.
     */
    public void invitation_code(View view) {
        Intent intent = new Intent(mContext, AddInvitationScreen.class);
        mContext.startActivity(intent);
    }

    private void initView() {
        // choseCountry and selectCountry both bind the same view id, so they refer to one view.
        choseCountry = (AvnNextLTProDemiTextView) findViewById(R.id.selectCountry);
        selectCountry = (AvnNextLTProDemiTextView) findViewById(R.id.selectCountry);
        okButton = (Button) findViewById(R.id.okButton);
        sessionManager = SessionManager.getInstance(this);
        phoneNumber = (AvnNextLTProDemiEditText) findViewById(R.id.phoneNumber);
        if (isMassChat) {
            // btn_invitation is bound only for the mass-chat layout and edEmail only for the
            // twitgo layout; in other layouts they stay null.
            btn_invitation = (Button) findViewById(R.id.btn_invitation);

        }
        edReferalCode = (EditText) findViewById(R.id.ed_invitation_code);

        if (isTwitgo) {
            edEmail = (EditText) findViewById(R.id.etEmailId);
        }


        tvTermsAndConditions_checkbox = (CheckBox) findViewById(R.id.tvTermsAndConditions_checkbox);
        scroll_country = (ImageView) findViewById(R.id.scroll_country);
        code_fetch_layout = (RelativeLayout) findViewById(R.id.code_fetch_layout);
        okButton.setEnabled(true);
        Resources res = getApplicationContext().getResources();
        country = res.getStringArray(R.array.country_list);
        codes = res.getStringArray(R.array.country_code);

        list = new ArrayList<String>();
        codelist = new ArrayList<String>();
        list.clear();
        codelist.clear();
        // Pairs names and codes by index; the country_code array needs at least as many entries as
        // country_list, or codes[i] throws.
        for (int i = 0; i < country.length; i++) {
            list.add(country[i]);
            codelist.add(codes[i]);
        }


        // Both listeners go to this activity's onClick, which tells the views apart by id.
        choseCountry.setOnClickListener(this);
        okButton.setOnClickListener(this);

        checkAppUpdate();
    }

    private void initSocketCallback() {
        // The guard keeps a second init on the singleton SocketManager from registering another
        // callback.
        if (mSocketManager != null) {
            //already initialized
            return;
        }
        mSocketManager = SocketManager.getInstance();
        mSocketManager.init(this, new SocketManager.SocketCallBack() {
            @Override
            public void onSuccessListener(String eventName, Object... args) {
                // The settings payload is read from the first event argument as a JSON string.
                if (eventName.equalsIgnoreCase("sc_settings")) {
                    String settings = args[0].toString();

                    try {
                        JSONObject object = new JSONObject(settings);
                        String twilioMode = "";
                        // Mode rules, traced: with no "twilio" key the mode is "" and the SMS
                        // notice views are shown. With "twilio":"production" they are also shown
                        // and "production" is stored. With "twilio":"development" and
                        // "jawal":"live", the stored mode becomes "live" and the views stay as
                        // they were.
                        if (object.has("twilio")) {
                            twilioMode = object.optString("twilio");
                        }
                        if (!twilioMode.equals("development")) {
                            SKIP_OTP_VERIFICATION = false;
                            findViewById(R.id.send_message).setVisibility(View.VISIBLE);
                            findViewById(R.id.charge).setVisibility(View.VISIBLE);
                        } else if (object.has("jawal")) {
                            twilioMode = object.optString("jawal");
                            if (!twilioMode.equals("development")) {
                                SKIP_OTP_VERIFICATION = false;
                            }
                        }
                        SessionManager sessionManager = SessionManager.getInstance(VerifyPhoneScreen.this);
                        sessionManager.setTwilioMode(twilioMode);

                        // The flag arrives as a string. "1" enables encryption, "0" disables it,
                        // and other numbers leave the setting unchanged. A non-numeric value
                        // throws and ends parsing in the empty catch.
                        if (object.has("is_encryption_available")) {
                            String is_encry = object.getString("is_encryption_available");
                            if (Integer.parseInt(is_encry) == 1) {
                                SessionManager.getInstance(mContext).setIsEncryptionEnabled(true);
                            } else if (Integer.parseInt(is_encry) == 0) {
                                SessionManager.getInstance(mContext).setIsEncryptionEnabled(false);
                            }
                        } else {
                            SessionManager.getInstance(mContext).setIsEncryptionEnabled(false);
                        }
                        // getString throws if any of these three keys is missing. The catch then
                        // ends parsing silently, and the mode and encryption values saved above
                        // stay saved.
                        String emailID = object.getString("contactus_email_address");
                        String chatLock = object.getString("chat_lock");
                        String secretchat = object.getString("secret_chat");

                        sessionManager.setContactUsEMailId(emailID);
                        sessionManager.setLockChatEnabled(chatLock);
                        sessionManager.setSecretChatEnabled(secretchat);
                    } catch (Exception e) {
                    }
                } else if (eventName.equalsIgnoreCase("connect")) {
                    // On every socket connect an empty object is sent under "sc_settings", and the
                    // reply arrives in the branch above.
                    JSONObject jsonObject = new JSONObject();
                    mSocketManager.send(jsonObject, "sc_settings");
                }
            }
        });
    }

    //*on permission granted
    private void onPermissionGranted() {
        //do permission grants
    }

    //on permission result
    private void onPermissionResult() {
        // After a denial, no rationale means the user chose not to be asked again, so a dialog is
        // shown; otherwise the permissions are requested again and the flag is reset first.
        if (isDeninedRTPs) {
            if (!showRationaleRTPs) {
                PermissionDialogHelper.showPermissionDeniedDialog(this);
            } else {
                //re-ask permissions
                isDeninedRTPs = false;
                PermissionHelper.checkPermission(this, myPermissionConstantsArrayList, REQUEST_CODE_PERMISSION_MULTIPLE);
            }
        } else {
            onPermissionGranted();
        }
    }

    private void checkAndRequestPermissions() {
        myPermissionConstantsArrayList = new ArrayList<>();
    }

    //on activity result
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than cancelled is treated as a pick; the picker's data must carry the
        // "CODE" extra, or code becomes null and the equalsIgnoreCase call throws.
        if (resultCode != Activity.RESULT_CANCELED) {
            if (requestCode == selectedCountry) {
                String countryName = data.getStringExtra("MESSAGE");
                code = data.getStringExtra("CODE");

                // Both branches set the same text, for example code "1" shows "  (+1)"; only the
                // zero filter differs.
                if (code.equalsIgnoreCase("263")) {
                    country_wise_filter = true;
                    choseCountry.setText("" + "" + "  (" + "+" + code + ")");
                } else {
                    country_wise_filter = false;
                    choseCountry.setText("" + "" + "  (" + "+" + code + ")");
                }
                // The session keeps the code with a plus sign, for example "+1", while the code
                // field holds only the digits.
                sessionManager.setCountryCodeOfCurrentUser("+" + code);
            }
        }
        // 1009 is the request code given to InAppUpdateManager in checkAppUpdate; cancelling that
        // flow starts the update check again.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == 1009) {
            try {
                inAppUpdateManager.checkForAppUpdate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Handled whatever the result code is; a cancelled sign-in makes getResult throw
        // ApiException, which ends in updateUI(null) and does nothing.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);

        }

        // 234 matches onstartgetIntent; the chosen account name is only shown in a toast.
        if (requestCode == 234) {
            if (resultCode == Activity.RESULT_OK) {
                String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                Toast.makeText(this, accountName, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed, and the catch logs the status
            // code.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            updateUI(account);
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());
            updateUI(null);
        }
    }

    private void updateUI(GoogleSignInAccount account) {

        // With a signed-in account it logs the account's fields and shows a greeting; with null it
        // does nothing.
        if (account != null) {

            Log.i("GoogleSign Name", account.getDisplayName());
            Log.i("GoogleSign Email", account.getEmail());
            Log.i("GoogleSign Photo", String.valueOf(account.getPhotoUrl()));
            Log.i("GoogleSign ID", account.getId());
            Toast.makeText(mContext, "hello" + account.getDisplayName(), Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_MULTIPLE:
                // Only the first permission in the result is examined; the others do not affect
                // the flags.
                if (grantResults.length > 0) {
                    if (permissions.length > 0) {
                        String permission = permissions[0];
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            //more deny
                            isDeninedRTPs = true;

                            //if requested or never ask again
                            boolean userReqested = shouldShowRequestPermissionRationale(permission);
                            if (!userReqested) {
                                showRationaleRTPs = false;

                            } else {
                                showRationaleRTPs = true;
                            }

                        }
                    }

                    onPermissionResult();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void onTokenReceived(InstanceIdResult instanceIdResult) {
        // The token is saved in three places: this field, the static field on
        // MyFirebaseInstanceIDService, and preferences under "regId". apply writes the preferences
        // asynchronously.
        GCM_Id = instanceIdResult.getToken();
        MyFirebaseInstanceIDService.token = instanceIdResult.getToken();
        SharedPreferences.Editor editor = getSharedPreferences(TAG, MODE_PRIVATE).edit();
        editor.putString("regId", GCM_Id);
        editor.apply();
        Log.e("newToken", GCM_Id);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.selectCountry || view.getId() == R.id.countryDropDownMain) {
            ActivityLauncher.launchChooseCountryScreen(VerifyPhoneScreen.this, selectedCountry);
        }
        if (view.getId() == R.id.okButton) {
            if (AppUtils.isNetworkAvailable(mContext)) {
                hideKeyboard();
                okButton.setEnabled(true);
                // "Code" is treated like an empty code, so no request goes out until a real code
                // has been chosen.
                if (code.equalsIgnoreCase("Code") || code.equalsIgnoreCase("")) {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(VerifyPhoneScreen.this), getString(R.string.selectcontrycode));
                    okButton.setEnabled(true);
                } else {
                    if (phoneNumber.getText().length() > 0) {
                        // The number is checked by PickzonAppUtils, then replaced in the field by
                        // mobileActial's result, because call_Pas_To_Key reads the field text when
                        // it builds the request.
                        if (PickzonAppUtils.checkvalidMobileNew(phoneNumber, VerifyPhoneScreen.this)) {
                            if (!isFire) {
                                phoneNumber.setText(PickzonAppUtils.mobileActial(phoneNumber));
                                callMainPoint();
                            }
                        } else {
                            SnackbarHelper.setMessage(SnackbarHelper.setView(VerifyPhoneScreen.this), getString(R.string.invalidmobile));
                            okButton.setEnabled(true);
                        }
                    } else {
                        SnackbarHelper.setMessage(SnackbarHelper.setView(VerifyPhoneScreen.this), getString(R.string.invalidmobile));
                        okButton.setEnabled(true);
                    }
                }
            } else {
                SnackbarHelper.setMessage(SnackbarHelper.setView(VerifyPhoneScreen.this), getString(R.string.networkerror));
            }
        }
    }

    /**
     * Second step of the OTP request. The button is disabled first so repeated taps cannot send a
     * second request. It is enabled again when the request fails. The target number is "+"
     * plus the digits in code plus the field text, so code "1" with "5551234" gives "+15551234".
     */
    private void call_Pas_To_Key(PolicyModelResponse policyResponse) {
        okButton.setEnabled(false);

        final String to = "+" + code + phoneNumber.getText().toString();
        // Token sources are tried in order: the static token, then getFCMToken. If both are empty,
        // a token is fetched asynchronously, and onTokenReceived may fill GCM_Id before the
        // observer below builds OTPSendModel, which reads the field at that time.
        if (MyFirebaseInstanceIDService.token != null && MyFirebaseInstanceIDService.token.length() > 0) {
            GCM_Id = MyFirebaseInstanceIDService.token;
        } else {
            GCM_Id = MyFirebaseInstanceIDService.getFCMToken(this);
        }

        if (null == GCM_Id || GCM_Id.isEmpty()) {
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, this::onTokenReceived);
        }
        AppLogger.d("GCM_IdGCM_Id", GCM_Id.toString());
        extraViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        extraViewModel.callToAPIMob(code, phoneNumber.getText().toString(), policyResponse, hashCode).observe(this, new Observer<PolicyModelResponse>() {
            @Override
            public void onChanged(PolicyModelResponse policyResponse) {
                try {
                    // On status 1 the settings event is posted and the loader closed. otpStatus 1
                    // opens launchVerifyPhoneScreenfire and 0 opens the SMS verification screen.
                    // Any other value opens nothing and leaves OK disabled.
                    if (policyResponse.getStatus() == 1) {
                        getSettings();
                        LoaderUtils.cancel_dialog();
                        // Carries the server's security token and random number from the payload
                        // into the next screen.
                        OTPSendModel otpSendModel = new OTPSendModel(to, "+" + code, phoneNumber.getText().toString(), GCM_Id, hashCode, false, policyResponse.getPayload().getSecurityAuthToken(), policyResponse.getPayload().getRandomNumber());
                        if (policyResponse.getPayload().getOtpStatus() == 1) {
                            ActivityLauncher.launchVerifyPhoneScreenfire(VerifyPhoneScreen.this, "+" + code, phoneNumber.getText().toString(), otpSendModel);
                        } else if (policyResponse.getPayload().getOtpStatus() == 0) {
                            ActivityLauncher.launchSMSVerificationScreenNew(VerifyPhoneScreen.this, to, "" + code, phoneNumber.getText().toString(), otp, GCM_Id, hashCode, otpSendModel);
                        }
                    } else {
                        LoaderUtils.cancel_dialog();
                        okButton.setEnabled(true);
                        if (policyResponse.getMessage() != null) {
                            SnackbarHelper.setMessage(SnackbarHelper.setView(VerifyPhoneScreen.this), policyResponse.getMessage());
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including a null payload, closes the loader and enables OK
                    // again so the user can retry.
                    LoaderUtils.cancel_dialog();
                    okButton.setEnabled(true);
                    Log.d("String", "value" + e);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stores the token and the value from AppUtils.SHA256 with newlines removed; a null token
     * stores nothing, and a null hash leaves the stored hash unchanged.
     */
    public void setToken(UserProfile2 SCLoginModel) {
        if (SCLoginModel.getToken() != null) {
            String token = SCLoginModel.getToken();
            String token_hash = AppUtils.SHA256(token);
            sessionManager.setUserSecurityToken(token.replace("\n", ""));
            if (token_hash != null) {
                sessionManager.setUserSecurityTokenHash(token_hash.replace("\n", ""));
            }
        }
    }

    //on main point
    public void callMainPoint() {
        // runOnUiThread runs the task at once when called on the main thread, as onClick is, and
        // posts it otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                call_New_Map();
            }
        });
    }

    private void getSettings() {
        // Posts an EventBus event named "sc_settings" with an empty JSON object as its message.
        EventMessage eventMessage = new EventMessage();
        eventMessage.setMessageObject(new JSONObject());
        eventMessage.setEventName("sc_settings");
        org.greenrobot.eventbus.EventBus.getDefault().post(eventMessage);
    }

    /**
     * Fetches the same settings over HTTP with Volley, using a new request queue on each call;
     * errors are ignored.
     */
    private void getSettingsAPI() {
        String send_otp_url = AppConstants.SETTINGSS;
        RequestQueue volleyQueue = Volley.newRequestQueue(this);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET,
                send_otp_url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject responseobj) {
                        try {

                            String twilioMode = "";
                            if (responseobj.has("twilio")) {
                                twilioMode = responseobj.optString("twilio");
                            }
                            // Applies the same mode rules as the socket handler, plus the key
                            // stored by setGAPIKEY.
                            if (!twilioMode.equals("development")) {
                                SKIP_OTP_VERIFICATION = false;
                                findViewById(R.id.send_message).setVisibility(View.VISIBLE);
                                findViewById(R.id.charge).setVisibility(View.VISIBLE);
                            } else if (responseobj.has("jawal")) {
                                twilioMode = responseobj.optString("jawal");
                                if (!twilioMode.equals("development")) {
                                    SKIP_OTP_VERIFICATION = false;
                                }
                            }
                            SessionManager sessionManager = SessionManager.getInstance(VerifyPhoneScreen.this);
                            sessionManager.setTwilioMode(twilioMode);

                            if (responseobj.has("is_encryption_available")) {
                                String is_encry = responseobj.getString("is_encryption_available");
                                if (Integer.parseInt(is_encry) == 1) {
                                    SessionManager.getInstance(mContext).setIsEncryptionEnabled(true);
                                } else if (Integer.parseInt(is_encry) == 0) {
                                    SessionManager.getInstance(mContext).setIsEncryptionEnabled(false);
                                }
                            } else {
                                SessionManager.getInstance(mContext).setIsEncryptionEnabled(false);
                            }
                            String emailID = responseobj.getString("contactus_email_address");
                            String chatLock = responseobj.getString("chat_lock");
                            String secretchat = responseobj.getString("secret_chat");
                            // Read after the three strings above but stored before them, so a
                            // missing "gooogleKey" throws and none of the three is saved.
                            sessionManager.setGAPIKEY(responseobj.getString("gooogleKey"));
                            sessionManager.setContactUsEMailId(emailID);
                            sessionManager.setLockChatEnabled(chatLock);
                            sessionManager.setSecretChatEnabled(secretchat);


                        } catch (Exception e) {
                            androidx.activity.result.OutlinedCalls.logDebug("Exception", e, "Exception");
                        }


                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {


            }
        });
        volleyQueue.add(jsonObjectRequest);
    }


    /**
     * Creates the GPSTracker on first use; with no location it returns 0.0, so a real position of
     * exactly zero looks the same as no fix.
     */
    public double getLatitude() {
        if (gpsTracker == null) {
            gpsTracker = new GPSTracker(this);
        }
        if (gpsTracker.getLocation() != null) {
            return gpsTracker.getLatitude();
        }
        return 0.0f;
    }

    public double getLongitude() {
        if (gpsTracker == null) {
            gpsTracker = new GPSTracker(this);
        }
        if (gpsTracker.getLocation() != null) {
            return gpsTracker.getLongitude();
        }
        return 0.0f;
    }

    /*on backpress*/
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onstartgetIntent() {
        // Limits the picker to accounts of type "com.google" and always shows it; the result
        // returns under request code 234.
        Intent intent = AccountPicker.newChooseAccountIntent(
                null, null, new String[]{"com.google"}, true, null, null, null, null);
        startActivityForResult(intent, 234);
    }


    private void setCountryCode() {
        // getCountryZipCode runs again on each call here. An empty result leaves code empty, so OK
        // blocks until a country is picked.
        if (getCountryZipCode() != null && getCountryZipCode().length() > 0) {
            code = getCountryZipCode();
            choseCountry.setText("" + "" + "  (" + "+" + code + ")");

            // When CoreController.isRaad is set, code is forced to "1", but only when the SIM or
            // locale lookup found a code.
            if (CoreController.isRaad) {
                code = "1";
                choseCountry.setText("" + "" + "  (" + "+" + 1 + ")");
            }

            sessionManager.setCountryCodeOfCurrentUser("+" + code);
        }
    }

    public String getCountryZipCode() {
        TelephonyManager manager = (TelephonyManager) this.getSystemService(this.TELEPHONY_SERVICE);
        String CountryID = "";
        String CountryZipCode = "";

        // A SIM ISO is upper-cased, for example "us" becomes "US". Without a SIM, the locale's
        // country is used.
        if (isSimSupport(mContext)) {
            CountryID = manager.getSimCountryIso()
                    .toUpperCase();
        } else {
            CountryID = Locale.getDefault().getCountry();

        }
        Locale locale = Locale.getDefault();

        String country = locale.getISO3Country();

        String[] rl = this.getResources().getStringArray(R.array.CountryCodes);
        // Each CountryCodes entry is split on commas, and field 0 is returned for the first entry
        // whose field 1 equals the ISO id: "1,US" with "US" gives "1". An entry without a comma
        // throws, and no match returns "".
        for (int i = 0; i < rl.length; i++) {
            String[] g = rl[i].split(",");
            if (g[1].trim().equals(CountryID.trim())) {
                CountryZipCode = g[0];
                break;
            }
        }
        return CountryZipCode;
    }

    public boolean isSimSupport(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Any SIM state other than absent, such as locked or unknown, counts as having a SIM.
        return !(telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT);

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Closes the progress dialog, then shows the server's "message" or a fixed invalid-number
     * toast; parse errors are only logged.
     */
    private ApiService.ServiceResponseListener resendInviteCodeListner = new ApiService.ServiceResponseListener() {
        @Override
        public void onCompleteListener(String response) {
            hidepDialog();
            JSONObject payloadObject = null;
            try {


                payloadObject = new JSONObject(response);
                if (payloadObject.has("message")) {
                    String responseMessage = payloadObject.getString("message");
                    Toast.makeText(VerifyPhoneScreen.this, responseMessage, Toast.LENGTH_SHORT).show();
                } else {

                    Toast.makeText(VerifyPhoneScreen.this, "Invalid phone number!", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Log.e(TAG, "onCompleteListener: ", e);
            }


        }

        @Override
        public void onErrorListener(int errorCode) {
            hidepDialog();


        }

    };

    public void checkAppUpdate() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Immediate update mode with request code 1009; this activity is the handler, so
                // status callbacks arrive in onInAppUpdateStatus and onInAppUpdateError.
                inAppUpdateManager = InAppUpdateManager.Builder(VerifyPhoneScreen.this, 1009)
                        .resumeUpdates(true) // Resume flow to update if user has chosen Flexible inAppUpdate at some point and closed the app
                        .mode(AppConstants.AppUpdateType.IMMEDIATE)
                        .snackBarMessage("An update has just been downloaded.")
                        .snackBarAction("RESTART")
                        .handler(VerifyPhoneScreen.this);
                inAppUpdateManager.checkForAppUpdate();

            }
        });


    }

    @Override
    public void onInAppUpdateError(int code, Throwable error) {

    }

    @Override
    public void onInAppUpdateStatus(InAppUpdateStatus status) {
        try {
            // Once the update is downloaded, the app relaunches through its launch intent with
            // CLEAR_TOP and this screen finishes; a null launch intent throws and is printed.
            if (status.isDownloaded()) {
                Intent intent = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(getBaseContext().getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        try {
            super.onNewIntent(intent);
            // Fills the phone field from the "phonenumber" extra only when "reset" is "yes"; any
            // exception is swallowed.
            if (intent.getStringExtra("reset") != null) {
                Log.d("calll", "Yessss");
                if (intent.getStringExtra("reset").equals("yes")) {
                    final String mobile = intent.getStringExtra("phonenumber");
                    phoneNumber.setText(mobile);
                }

            }
        } catch (Exception ignored) {
        }
    }

}
