/*
 * Runs a one-time-code check for either a phone number or a username/email, chosen by the
 * "requestType" extra, which sets verifytype to 0 or 1. A send request through AccountViewModel
 * stores its payload in sendOTPModel and starts the 60-second resend countdown. Verification then
 * runs with that payload and the four-digit code. The code comes from typing or from the SMS
 * retriever, and an SMS-filled code verifies itself after a short delay. On success the screen
 * either returns a result to its caller or finishes. A separate login path stores the returned
 * profile and token in SessionManager and preferences, then opens the home or profile-completion
 * screen.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.chat.pickzon.R;
import com.chat.pickzon.app.CustomFontTextView.NewFontEditText;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.activity.VerifyPhoneScreen;
import com.chat.pickzon.app.new_ui.model_class.ChangeNumberModel;
import com.chat.pickzon.app.new_ui.model_class.OTPSendModel;
import com.chat.pickzon.app.new_ui.model_class.PolicyModelResponse;
import com.chat.pickzon.app.new_ui.model_class.ScLoginResponse;
import com.chat.pickzon.app.new_ui.model_class.SendOTPModel;
import com.chat.pickzon.app.new_ui.model_class.SendOTPPayload;
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.utils.TinyDB;
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel;
import com.chat.pickzon.app.new_ui.viewModel.AuthViewModel;
import com.chat.pickzon.app.sms.AutoDetectOtpHelper;
import com.chat.pickzon.app.sms.OtpListener;
import com.chat.pickzon.app.sms.OtpTextView;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppPreferences;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.SnackbarUtils;
import com.chat.pickzon.app.utils.UserInfoSession;
import com.chat.pickzon.app.widget.AvnNextLTProDemiEditText;
import com.chat.pickzon.app.widget.AvnNextLTProDemiTextView;
import com.chat.pickzon.core.ActivityLauncher;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.model.UserProfile2;
import com.chat.pickzon.core.scimbohelperclass.SmsBroadcastReceiver;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One activity serves both the phone and the username/email flows. It is its own click listener
 * only for the country selector views; every other control gets an anonymous listener.
 */
public class OTPVerifyNew extends BaseActivity implements View.OnClickListener {

    public static final String ACCOUNT_SID = "";
    public static final String AUTH_TOKEN = "";
    /**
     * Set to true when the SMS retriever delivers a message containing both ':' and '.', and set
     * to false when the retriever connection fails. When true, a completed code is verified
     * automatically instead of waiting for the button.
     */
    boolean isOtpDetech;
    /**
     * Becomes true only after a verify response with status 1, and is then handed back to the
     * caller by sendIntent.
     */
    boolean isVerified;
    /**
     * Read from the "isReturn" extra. When true, a successful verify returns a RESULT_OK intent to
     * the caller; when false, the screen just finishes.
     */
    boolean navigateFrom;
    /**
     * 0 means phone and 1 means username/email. It is passed unchanged to both the send and the
     * verify requests, and it picks which value sendIntent reports.
     */
    int verifytype;
    String requestType;
    protected static final String TAG = "ScimboSmsVScreen";
    TinyDB tinyDB;
    /**
     * Taken from AutoDetectOtpHelper in onCreate and sent along with both the send and the verify
     * requests.
     */
    String hashCode;
    OTPSendModel otpSendModel;
    private TextView mobile_number;
    Button iv_okbutton;
    public AvnNextLTProDemiEditText phoneNumberEdiText;
    private ProgressBar progressBar;
    private int progressStatus = 0;
    private Handler handler = new Handler();
    ImageView back;
    LinearLayout phone_layout ;
    LinearLayout linearusernameemail ;
    EditText edEmailOTP;
    NewFontEditText usernameoremail = null;
    private ImageButton editNumber;
    private boolean isemailPopup = false;
    private TextView instructionlabel, tv;
    private String tag_string_req = "string_req", phonenumber;
    private TextView textresend;
    private ImageView scroll_country;
    Button okButtonOTP;
    private RelativeLayout code_fetch_layout;
    EditText edit_text;
    AuthViewModel policyViewModel = null;
    private final AtomicInteger mRefreshRequestCounter = new AtomicInteger(0);
    AvnNextLTProDemiTextView selectCountry;
    AvnNextLTProDemiTextView choseCountry;

    TextView timer;

    IntentFilter intentFilter;
    String phonecode;

    /**
     * Request code for the country chooser. onActivityResult recognises the chooser result only by
     * this value, 11.
     */
    private final int selectedCountry = 11;
    /**
     * Country dial code without the leading '+'. It is set from the device in setCountryCode or
     * from the chooser result, and a '+' is prefixed wherever it is stored or returned.
     */
    String code = "";
    /**
     * True only while the chosen code is "263". In that state, a phone field holding only "0",
     * "00" or "000" is cleared.
     */
    private boolean country_wise_filter = false;

    /**
     * Resend countdown built by displayTimer. Each call to displayTimer that falls inside the
     * window assigns a new timer here.
     */
    CountDownTimer cTimer = null;
    private String GCM_ID = "";

    RelativeLayout numberproviderlayout;
    AvnNextLTProDemiTextView tvPrivacypolicy;
    AvnNextLTProDemiTextView tvTermsAndConditions;

    OTPVerifyNew msessionmanager;
    AutoDetectOtpHelper autoDetectOTP;
    private SmsBroadcastReceiver readSms;
    TextView txtOtpResent;

    /**
     * Payload returned by a successful send. Both verify paths skip the request while this is
     * still null, so a code cannot be checked before a send succeeds.
     */
    SendOTPPayload sendOTPModel = null;

    private boolean isTwitgo;
    /**
     * Profile returned by the login response. IscheckProfileCompleted reads it, so it must be set
     * before that check runs.
     */
    private UserProfile2 SCLoginModel = null;
    private String Handy_username = "", Handy_email = "", Handy_phone = "", Handy_password = "";
    AccountViewModel extraViewModel = null;

    private OtpTextView otpTextView;
    /**
     * Last complete code reported by the OTP view. The delayed runnable compares it with the
     * view's current content.
     */
    private String otpnN0;
    String currentPhone = "";


    public OTPVerifyNew() {
    }

    /**
     * Returns true only when name, date of birth and gender are all non-null and non-empty; any
     * missing field yields false. SCLoginModel must already be set, or the first getter call
     * throws.
     */
    private boolean IscheckProfileCompleted() {
        if (!(SCLoginModel.getName() == null || SCLoginModel.getName().isEmpty())) {
            if (!(SCLoginModel.getDob() == null || SCLoginModel.getDob().isEmpty())) {
                if (!(SCLoginModel.getGender() == null || SCLoginModel.getGender().isEmpty())) {
                    Log.d("returunnnnss", "true");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows a loader and sends the current session phone number through AccountViewModel. A status
     * of 1 only closes the loader; any other status shows the server message in a snackbar when
     * there is one.
     */
    private void call_New_Map() {
        LoaderUtils.loadDialog(this, false, getResources().getString(R.string.sendingotp));

        extraViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        extraViewModel.getNewHCreate(SessionManager.getInstance(this).getPhoneNumberOfCurrentUser()).observe(this, new Observer<PolicyModelResponse>() {
            @Override
            public void onChanged(PolicyModelResponse policyResponse) {
                try {
                    LoaderUtils.cancel_dialog();
                    if (policyResponse.getStatus() == 1) {

                    } else if (policyResponse.getMessage() != null) {
                        SnackbarUtils.getSnackbar(OTPVerifyNew.this, policyResponse.getMessage()).show();
                    }

                } catch (Exception ex) {
                    androidx.activity.result.OutlinedCalls.logError("value", ex, "String");
                }
            }
        });
    }

    /**
     * Login request built from the send model and device details: manufacturer, the fixed OS name
     * "Android", the OS release and the ANDROID_ID secure setting. The phone is passed twice,
     * along with country code, GCM id and the given FCM token. A status-1 response either hands
     * off to the change-number flow or stores the full session.
     */
    private void call_Pas_To_Key(String fcmToken, OTPSendModel otpSendModel) {
        LoaderUtils.loadDialog(this, false, getResources().getString(R.string.please_wait_msg));
        extraViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        extraViewModel.callVerifyNum(this, otpSendModel, Build.MANUFACTURER, "Android", Build.VERSION.RELEASE,
                        Settings.Secure.getString(OTPVerifyNew.this.getContentResolver(), Settings.Secure.ANDROID_ID),
                        otpSendModel.getPhone(), otpSendModel.getCode(),
                        otpSendModel.getPhone(), otpSendModel.getGcm_id(), fcmToken, "")
                .observe(this, new Observer<ScLoginResponse>() {
                    @Override
                    public void onChanged(ScLoginResponse response) {
                        try {
                            // LiveData delivers observer calls on the main thread, so
                            // runOnUiThread executes this block immediately rather than queueing
                            // it.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // A null response is only logged and then falls through to
                                        // closing the loader, so the user stays on this screen.
                                        if (response == null)
                                            Log.d("PrintNoooDataa", "Yessys");
                                        else if (response.getStatus() == 1) {
                                            if (otpSendModel.isChangeNumber()) {
                                                changePhoneNew(otpSendModel);

                                            } else {
                                                if (SCLoginModel == null) {
                                                    SCLoginModel = new UserProfile2();

                                                }
                                                // The profile in the response becomes the working
                                                // profile. It is also saved as JSON under
                                                // "userProfileStatus" in TinyDB.
                                                SCLoginModel = response.getScLoginModel();
                                                Gson gson = new Gson();
                                                String json = gson.toJson(SCLoginModel);
                                                tinyDB.putString("userProfileStatus", json);
                                                if (SCLoginModel.getTiktokname() != null && !SCLoginModel.getTiktokname().equalsIgnoreCase("")) {
                                                    SessionManager.getInstance(OTPVerifyNew.this).setTiktokname(SCLoginModel.getTiktokname());
                                                }
                                                if (SCLoginModel.getProfilePic() != null && !SCLoginModel.getProfilePic().isEmpty()) {
                                                    // The value from AppUtils.eodMillis() is appended as
                                                    // an "id" query parameter before the path is
                                                    // normalised and stored, so the stored URL changes
                                                    // whenever that value does.
                                                    String image_url = SCLoginModel.getProfilePic() + "?id=" + AppUtils.eodMillis();
                                                    SessionManager.getInstance(OTPVerifyNew.this).setUserProfilePic(AppUtils.getValidProfilePath(image_url));

                                                }

                                                if (SCLoginModel.getStatus() != null && !SCLoginModel.getStatus().equalsIgnoreCase("")) {
                                                    try {
                                                        // The status is Base64-decoded with default flags.
                                                        // Text that is not valid Base64 makes decode throw,
                                                        // and the catch stores the raw status instead.
                                                        String statsstring = new String(Base64.decode(SCLoginModel.getStatus(), 0));
                                                        SessionManager.getInstance(OTPVerifyNew.this).setcurrentUserstatus(statsstring);
                                                    } catch (Exception err) {
                                                        SessionManager.getInstance(OTPVerifyNew.this).setcurrentUserstatus((SCLoginModel.getStatus()));
                                                    }

                                                } else {
                                                    // When the status is missing or empty, a default
                                                    // greeting followed by the app name is stored.
                                                    SessionManager.getInstance(OTPVerifyNew.this).setcurrentUserstatus("Lets Start " + getResources().getString(R.string.app_name));
                                                }

                                                if (SCLoginModel.get_id() != null) {
                                                    SessionManager.getInstance(OTPVerifyNew.this).
                                                            setCurrentUserID(SCLoginModel.get_id());
                                                    AppPreferences.getInstance().save(OTPVerifyNew.this, "userid", SCLoginModel.get_id());
                                                    // Runs after the new id is saved. It compares that
                                                    // id with the previously logged-in user id to decide
                                                    // whether local data must be wiped.
                                                    clearDataIfUserChanged(SCLoginModel.get_id());
                                                }
                                                if (SCLoginModel.getName() != null && !SCLoginModel.getName().isEmpty()) {
                                                    SessionManager.getInstance(OTPVerifyNew.this).
                                                            setnameOfCurrentUser(SCLoginModel.getName());
                                                }
                                                AppPreferences.getInstance().save(OTPVerifyNew.this, "securitytoken", SCLoginModel.getToken());
                                                // Stores the token and its hash in the session; see
                                                // setToken for how newlines and a null token are
                                                // handled.
                                                setToken(SCLoginModel);
                                                // The current-user phone comes from the send model's
                                                // uuid, while the country code and the bare number
                                                // come from its code and phone fields.
                                                SessionManager.getInstance(OTPVerifyNew.this).setPhoneNumberOfCurrentUser(otpSendModel.getUuid());
                                                SessionManager.getInstance(OTPVerifyNew.this).setUserCountryCode(otpSendModel.getCode());
                                                SessionManager.getInstance(OTPVerifyNew.this).setUserMobileNoWithoutCountryCode(otpSendModel.getPhone());
                                                if (SCLoginModel.getName() != null && !SCLoginModel.getName().isEmpty()) {
                                                    SessionManager.getInstance(OTPVerifyNew.this).
                                                            setnameOfCurrentUser(SCLoginModel.getName());
                                                }
                                                SessionManager.getInstance(OTPVerifyNew.this).IsnumberVerified(true);
                                                SessionManager.getInstance(OTPVerifyNew.this).Islogedin(true);
                                                SessionManager.getInstance(OTPVerifyNew.this).setLoginCount(SCLoginModel.getLoginCount());

                                                SharedPreferences.Editor editor = getSharedPreferences("global_settings", MODE_PRIVATE).edit();
                                                AppPreferences.getInstance().save(OTPVerifyNew.this, "securitytoken", SCLoginModel.getToken());
                                                // The "userId" entry in the "global_settings"
                                                // preferences mirrors the phone number that was just
                                                // stored in the session.
                                                editor.putString("userId", SessionManager.getInstance(OTPVerifyNew.this).getPhoneNumberOfCurrentUser());
                                                editor.apply();

                                                UserSession userPrefs = new UserSession(OTPVerifyNew.this);
                                                userPrefs.putgalleryPrefs("def");
                                                // A complete profile marks the session complete,
                                                // saves both referral flags and starts the
                                                // background feed service and contact sync. It then
                                                // sets the first-run animation flags and opens home;
                                                // an incomplete profile opens the completion screen
                                                // with the profile and the send model.
                                                if (IscheckProfileCompleted()) {
                                                    SessionManager.getInstance(OTPVerifyNew.this).setProfileComplete(true);
                                                    SessionManager.getInstance(OTPVerifyNew.this).IsprofileUpdate(true);
                                                    SessionManager.getInstance(OTPVerifyNew.this).setMainPointKey("");
                                                    tinyDB.putInt("isReferWork", SCLoginModel.getIsReferAvailable());
                                                    tinyDB.putInt("isReferWorkCoins", SCLoginModel.getIsCoinReferAvailable());
                                                    ActivityLauncher.loadBackgroundFeedService(OTPVerifyNew.this);
                                                    PickzonAppUtils.ContactSycToServer(true);
                                                    ApiRequestUtils.INSTANCE.setClipsFirstTimeAnimation(tinyDB, true);
                                                    ApiRequestUtils.INSTANCE.setVerificationFirstTimeAnim(tinyDB, true);
                                                    ActivityLauncher.launchHomeScreen(OTPVerifyNew.this);
                                                } else {
                                                    ActivityLauncher.launchProfileCompleteScreen(OTPVerifyNew.this, "start", SCLoginModel, otpSendModel);
                                                }
                                                // Finishes after either launch, so Back does not
                                                // return to the code screen.
                                                finish();
                                            }
                                        } else {
                                            // A non-1 status shows the server message as a toast,
                                            // but the "userId" preference is still rewritten from
                                            // the session phone number.
                                            try {
                                                Toast.makeText(OTPVerifyNew.this, response.getMessage(), Toast.LENGTH_LONG).show();
                                                SharedPreferences.Editor editor = getSharedPreferences("global_settings", MODE_PRIVATE).edit();
                                                editor.putString("userId", SessionManager.getInstance(OTPVerifyNew.this).getPhoneNumberOfCurrentUser());
                                                editor.apply();
                                            } catch (Exception e) {
                                                try {
                                                    e.printStackTrace();
                                                    Toast.makeText(OTPVerifyNew.this, "Response Catch Error", Toast.LENGTH_LONG).show();
                                                } catch (Exception ex) {
                                                    LoaderUtils.cancel_dialog();
                                                    ex.printStackTrace();
                                                    // This path closes the loader itself before
                                                    // returning, because the shared loader close that
                                                    // follows is skipped.
                                                    return;
                                                }
                                            }
                                        }
                                        // Closes the loader after the null, success and failure
                                        // branches; the catch below also closes it if any of them
                                        // throws.
                                        LoaderUtils.cancel_dialog();
                                    } catch (Exception ex) {
                                        LoaderUtils.cancel_dialog();
                                        ex.printStackTrace();
                                    }
                                }
                            });
                        } catch (Exception ex) {
                            androidx.activity.result.OutlinedCalls.logError("value", ex, "String");
                        }

                    }
                });

    }

    /**
     * Sends verifytype, the typed code, the country code, the trimmed phone, the send payload, the
     * hash and the trimmed username/email. Status 1 sets isVerified and then either returns a
     * result or finishes. Any other status shows the server message when present. The loader is
     * closed before the response is examined.
     */
    private void call_verify(SendOTPPayload sendOTPPayload, String otp) {
        LoaderUtils.loadDialog(this, false, getResources().getString(R.string.verify_otp));
        extraViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        extraViewModel.verifyAccount(verifytype, otp
                , code, phoneNumberEdiText.getText().toString().trim(), sendOTPPayload, hashCode,
                usernameoremail.getText().toString().trim()).observe(this, new Observer<PolicyModelResponse>() {
            @Override
            public void onChanged(PolicyModelResponse responseBody) {
                try {
                    LoaderUtils.cancel_dialog();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (responseBody.getStatus() == 1) {
                                isVerified = true;


                                if (verifytype == 0) {
                                    // Phone flow only. The session number is '+', then the country
                                    // code, then the local digits; for example code "44" and
                                    // number "7700900123" give "+447700900123".
                                    String phonenumber = "+" + code + phoneNumberEdiText.getText().toString().trim();

                                    SessionManager.getInstance(OTPVerifyNew.this).setPhoneNumberOfCurrentUser(phonenumber);
                                    SessionManager.getInstance(OTPVerifyNew.this).setUserCountryCode("+" + code);
                                    SessionManager.getInstance(OTPVerifyNew.this).setUserMobileNoWithoutCountryCode(phoneNumberEdiText.getText().toString().trim());
                                    if (navigateFrom) {
                                        sendIntent();
                                    } else {
                                        finish();
                                    }
                                } else if (verifytype == 1) {
                                    // The username/email flow stores nothing in the session. It
                                    // only returns the result, or finishes and shows the server
                                    // message.
                                    if (navigateFrom) {
                                        sendIntent();
                                    } else {
                                        finish();
                                        Toast.makeText(OTPVerifyNew.this, responseBody.getMessage(), Toast.LENGTH_LONG).show();

                                    }
                                }

                            } else if (responseBody.getMessage() != null) {
                                SnackbarUtils.getSnackbar(OTPVerifyNew.this, responseBody.getMessage()).show();
                            }
                        }
                    });
                } catch (Exception ex) {
                    androidx.activity.result.OutlinedCalls.logError("value", ex, "String");
                }

            }

        });
    }

    /**
     * Runs after a change-number login. The user id sent is the country code directly followed by
     * the phone with no separator, e.g. "44" and "7700900123" give "447700900123". Status 1 stores
     * the msisdn from the payload, marks the number verified and the user logged in, and opens
     * home. A null or non-1 response does nothing.
     */
    private void changePhoneNew(OTPSendModel otpSendModel) {
        String createUserId = otpSendModel.getCode() + otpSendModel.getPhone();

        policyViewModel = new ViewModelProvider(this).get(AuthViewModel.class);
        policyViewModel.updateMobileNumber(otpSendModel.getPhone(), otpSendModel.getCode(), createUserId)
                .observe(OTPVerifyNew.this, new Observer<ChangeNumberModel>() {
                    @Override
                    public void onChanged(ChangeNumberModel changeNumberModel) {
                        try {
                            if (changeNumberModel != null) {
                                if (changeNumberModel.getStatus() == 1) {
                                    SessionManager.getInstance(OTPVerifyNew.this).setPhoneNumberOfCurrentUser(changeNumberModel.getPayload().getMsisdn());
                                    SessionManager.getInstance(OTPVerifyNew.this).IsnumberVerified(true);
                                    SessionManager.getInstance(OTPVerifyNew.this).Islogedin(true);
                                    ActivityLauncher.launchHomeScreen(OTPVerifyNew.this);
                                }
                            }
                        } catch (Exception ex) {
                            androidx.activity.result.OutlinedCalls.logError("value", ex, "String");
                        }

                    }
                });
    }

    /**
     * Wipes both local databases and clears the two user preference stores only when a previous
     * user id is stored and differs from the new one, ignoring case. An empty previous id or the
     * same user leaves all local data in place.
     */
    private void clearDataIfUserChanged(String currentUserId) {
        String prevUserId = SessionManager.getInstance(OTPVerifyNew.this).getPrevLoginUserId();
        if (!prevUserId.equals("") && !prevUserId.equalsIgnoreCase(currentUserId)) {
            CoreController.getDBInstance(OTPVerifyNew.this).deleteDatabase();
            CoreController.getContactSqliteDBintstance(OTPVerifyNew.this).deleteDatabase();
            UserInfoSession userInfoSession = new UserInfoSession(OTPVerifyNew.this);
            userInfoSession.clearData();
            UserSession userPrefs = new UserSession(OTPVerifyNew.this);
            userPrefs.clearData();
        }
    }

    /**
     * Splits milliseconds into whole minutes and the remaining seconds, without zero padding. For
     * example, 45000 gives "0 : 45 " and 65000 gives "1 : 5 ".
     */
    private String millisecondsToTime(long milliseconds) {
        return String.format("%d : %d ",
                TimeUnit.MILLISECONDS.toMinutes(milliseconds),
                TimeUnit.MILLISECONDS.toSeconds(milliseconds) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds))
        );
    }

    /**
     * A 45-second countdown with one-second ticks that writes minutes and seconds to the timer
     * view. Its onFinish does nothing.
     */
    CountDownTimer countDownTimer = new CountDownTimer(45000, 1000) {

        public void onTick(long millisUntilFinished) {
            timer.setText(millisecondsToTime(millisUntilFinished));

        }

        @SuppressLint("ResourceType")
        public void onFinish() {

        }

    };

    /**
     * Reads the stored time of the last send and measures how long ago it was. If that is more
     * than 60 seconds, or negative, resend is enabled at once and the timer is hidden. Otherwise
     * the remaining part of the minute is counted down with resend disabled. For example, a send
     * 15000 ms ago starts a 45000 ms countdown.
     */
    private void displayTimer() {

        long otpCountDownTime = SessionManager.getInstance(this).getOTPCountDownTime();
        long currentTimeStamp = Calendar.getInstance().getTimeInMillis();
        long diff = currentTimeStamp - otpCountDownTime;

        if (diff < 0 || diff > 60000) {

            timer.setText("0");
            timer.setVisibility(View.INVISIBLE);
            textresend.setTextColor(getResources().getColor(R.color.blackmain));
            textresend.setEnabled(true);
        } else {

            cTimer = new CountDownTimer(60000 - diff, 1000) {
                public void onTick(long millisUntilFinished) {
                    textresend.setEnabled(false);
                    timer.setVisibility(View.VISIBLE);
                    textresend.setTextColor(getResources().getColor(R.color.lblFromName));
                    // Integer division shows whole seconds, so 44999 ms remaining displays "44".
                    timer.setText((millisUntilFinished / 1000) + "");
                }

                public void onFinish() {
                    timer.setText("0");
                    timer.setVisibility(View.INVISIBLE);
                    textresend.setTextColor(getResources().getColor(R.color.blackmain));
                    textresend.setEnabled(true);
                }
            };
            cTimer.start();
        }


    }

    /**
     * Asks the server to send a code for the current phone or username/email. On success it keeps
     * the payload for verification and locks the inputs, shows the code area and verify button,
     * and hides the send button. It then records the send time and starts the countdown; that
     * order matters because displayTimer measures from the stored time, and doing it the other way
     * round could show an expired window.
     */
    private void sendingOTP() {
        LoaderUtils.loadDialog(this, false, getResources().getString(R.string.sendingotp));
        extraViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        extraViewModel.callToAPIOTPSEND(verifytype, hashCode, code, phoneNumberEdiText.getText().toString().trim(), usernameoremail.getText().toString().trim()).observe(this, new Observer<SendOTPModel>() {
            @Override
            public void onChanged(SendOTPModel responseBody) {
                try {
                    LoaderUtils.cancel_dialog();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (responseBody.getStatus() == 1) {
                                sendOTPModel = responseBody.getPayload();
                                phoneNumberEdiText.setEnabled(false);
                                choseCountry.setEnabled(false);
                                iv_okbutton.setVisibility(View.VISIBLE);
                                numberproviderlayout.setVisibility(View.VISIBLE);
                                okButtonOTP.setEnabled(false);
                                okButtonOTP.setVisibility(View.GONE);
                                usernameoremail.setEnabled(false);
                                SessionManager.getInstance(OTPVerifyNew.this).setOTPCountDownTime();

                                displayTimer();
                                SnackbarUtils.getSnackbar(OTPVerifyNew.this, getResources().getString(R.string.otp_sent)).show();

                            } else {
                                // On failure the send button and the input state come back so the
                                // user can retry; only the server message, if any, is shown.
                                okButtonOTP.setEnabled(true);
                                okButtonOTP.setVisibility(View.VISIBLE);
                                numberproviderlayout.setVisibility(View.GONE);
                                iv_okbutton.setVisibility(View.GONE);
                                if (responseBody.getMessage() != null) {
                                    SnackbarUtils.getSnackbar(OTPVerifyNew.this, responseBody.getMessage()).show();
                                }
                            }
                        }
                    });
                } catch (Exception ex) {
                    androidx.activity.result.OutlinedCalls.logError("value", ex, "String");
                }

            }


        });


    }

    /**
     * Uses the device-derived zip code only when it is non-null and non-empty; otherwise code
     * keeps its initial empty value. When CoreController.isRaad is set, the code is forced to "1"
     * after the device value is applied.
     */
    private void setCountryCode() {
        if (AppUtils.getCountryZipCode(this) != null &&
                AppUtils.getCountryZipCode(this).length() > 0) {
            code = AppUtils.getCountryZipCode(this);
            choseCountry.setText("  " + "(+" + code + ")");
            if (CoreController.isRaad){
                code ="1";
                choseCountry.setText("  " + "(+1)");
            }
        }
    }

    /**
     * Both country fields are bound to the same view id, so they refer to one view and it gets
     * this activity as its click listener.
     */
    public void initView() {
        choseCountry = findViewById(R.id.selectCountry);
        selectCountry = findViewById(R.id.selectCountry);
        phoneNumberEdiText = findViewById(R.id.phoneNumber);
        code_fetch_layout = findViewById(R.id.code_fetch_layout);
        choseCountry.setOnClickListener(this);
        selectCountry.setOnClickListener(this);


        numberproviderlayout = findViewById(R.id.numberproviderlayout);
        numberproviderlayout.setVisibility(View.GONE);
        phone_layout = findViewById(R.id.phone_layout);
        linearusernameemail = findViewById(R.id.linearusernameemail);
        okButtonOTP = findViewById(R.id.okButtonOTP);
        usernameoremail = findViewById(R.id.usernameoremail);
        // The first time the username/email field gains focus, the Google account chooser opens;
        // isemailPopup keeps it from opening again on later focus changes.
        usernameoremail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!isemailPopup) {
                        isemailPopup = true;
                        onstartgetIntent();
                    }

                }
            }
        });

        okButtonOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callMainPoint();
            }
        });
        scroll_country = findViewById(R.id.scroll_country);
        scroll_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.launchChooseCountryScreen(OTPVerifyNew.this, selectedCountry);
            }
        });
        usernameoremail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is enabled at five or more characters. Both this watcher and the
                // phone watcher drive the same button, so the field edited last decides its state.
                if (s.length() > 4) {
                    okButtonOTP.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimaryDark));
                    okButtonOTP.setEnabled(true);
                } else {
                    okButtonOTP.setEnabled(false);
                    okButtonOTP.setBackgroundTintList(getResources().getColorStateList(R.color.grey_400));
                }
            }
        });
        phoneNumberEdiText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 4) {
                    okButtonOTP.setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimaryDark));
                    okButtonOTP.setEnabled(true);
                } else {
                    okButtonOTP.setEnabled(false);
                    okButtonOTP.setBackgroundTintList(getResources().getColorStateList(R.color.grey_400));
                }
            }
        });

        code_fetch_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.launchChooseCountryScreen(OTPVerifyNew.this, selectedCountry);
            }
        });
        // A second watcher on the phone field. While +263 is selected, input made only of one to
        // three zeros is cleared and flagged. Clearing re-runs the first watcher with empty text,
        // which disables the send button.
        phoneNumberEdiText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editString = s.toString();
                if (country_wise_filter) {
                    if (editString.equalsIgnoreCase("0") || editString.equalsIgnoreCase("00") ||
                            editString.equalsIgnoreCase("000")) {
                        phoneNumberEdiText.setText("");
                        phoneNumberEdiText.setError("Enter valid Mobile Number");
                    }
                }
            }
        });
    }

    /**
     * A chooser result under request code 11 sets the country code and label, and turns on the
     * zero filter only for "263". A null "CODE" extra would throw at the comparison.
     */
    @Override
    public void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is not read on RESULT_CANCELED. The 234 check below runs regardless of this chain.
        if (resultCode == RESULT_CANCELED) {

        } else if (requestCode == selectedCountry) {
            String msg = data.getStringExtra("MESSAGE");
            code = data.getStringExtra("CODE");
            if (code.equalsIgnoreCase("263")) {
                country_wise_filter = true;
                choseCountry.setText("  " + "(+" + code + ")");
            } else {
                country_wise_filter = false;
                choseCountry.setText("  " + "(+" + code + ")");
            }
        }
        // 234 is the request code used by onstartgetIntent. The chosen account name is put into
        // the username/email field, which re-runs its length check.
        if (requestCode == 234 && resultCode == RESULT_OK) {
            String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);

            String email = accountName;
            usernameoremail.setText(email);

        }


    }

    /**
     * Either the country label or the drop-down id opens the chooser with request code 11.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.selectCountry
                || v.getId() == R.id.countryDropDownMain) {
            ActivityLauncher.launchChooseCountryScreen(OTPVerifyNew.this, selectedCountry);
        }
    }

    /**
     * initView must run right after setContentView, because it looks up the views that the later
     * steps and listeners use.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verify_verification);
        MediaHelpers.setStatusBarTranslucentGreenWhite(true, this);
        tinyDB = new TinyDB(this);
        otpSendModel = new OTPSendModel();
        initView();
        autoDetectOTP = new AutoDetectOtpHelper(this);
        hashCode = AutoDetectOtpHelper.getHashCode(this);
        policyViewModel = new AuthViewModel();
        back = findViewById(R.id.back);
        iv_okbutton = findViewById(R.id.okButton);
        iv_okbutton.setVisibility(View.GONE);
        mobile_number = (TextView) findViewById(R.id.txt_mob);
        otpTextView = findViewById(R.id.otp_view);
        edit_text = findViewById(R.id.edit_text);
        if (isTwitgo) {
            edEmailOTP = findViewById(R.id.tvEmailOTPResend);
        }

        textresend = findViewById(R.id.textresend);

        extraViewModel = new AccountViewModel();
        timer = findViewById(R.id.timer);

        // The "requestType" extra is required; a null value makes equals throw. Values other than
        // "0" and "1" leave verifytype at 0 and both layouts as inflated.
        requestType = getIntent().getStringExtra("requestType");
        navigateFrom = getIntent().getBooleanExtra("isReturn", false);
        if (requestType.equals("0")) {
            phone_layout.setVisibility(View.VISIBLE);
            linearusernameemail.setVisibility(View.GONE);
            verifytype = 0;
        } else if (requestType.equals("1")) {
            linearusernameemail.setVisibility(View.VISIBLE);
            phone_layout.setVisibility(View.GONE);
            verifytype = 1;
        }
        if (otpnN0 == null) {
            otpnN0 = "";
        }

        // Tapping the shown number opens VerifyPhoneScreen with a "reset" flag and the current
        // phonenumber field, then closes this screen.
        mobile_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), VerifyPhoneScreen.class);
                intent.putExtra("reset", "yes");
                intent.putExtra("phonenumber", phonenumber);
                startActivity(intent);
                finish();

            }
        });

        GCM_ID = getIntent().getStringExtra("gcmid");
        setCountryCode();
        initProgress(getString(R.string.loading_in), true);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });


        // Resend goes through the same send path as the first request, so a success resets the
        // stored send time and the countdown.
        textresend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callMainPoint();
            }
        });
        // Verification runs only for a four-character code while a send payload exists. An empty
        // code shows a toast, and one to three characters do nothing.
        iv_okbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTwitgo) {
                    if (edEmailOTP.getText().toString().isEmpty()) {
                        Toast.makeText(OTPVerifyNew.this, "Please enter email OTP", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (otpTextView.getOTP().toString().length() == 4) {
                    if (sendOTPModel != null)
                        call_verify(sendOTPModel, otpTextView.getOTP().toString());
                } else if (otpTextView.getOTP().toString().length() == 0) {
                    Toast.makeText(OTPVerifyNew.this, "Please enter the Verification Code", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Resets the gallery preference to "def", the same value the login path writes.
        UserSession userPrefs = new UserSession(OTPVerifyNew.this);
        userPrefs.putgalleryPrefs("def");
        intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        // A background thread raises progressStatus by 1 every 900 ms up to 100, about 90 seconds
        // in all. Each value is posted through the main-thread handler because views may only be
        // touched on that thread.
        new Thread(new Runnable() {
            public void run() {
                while (progressStatus < 100) {
                    progressStatus += 1;
                    // Update the progress bar on the main thread
                    handler.post(new Runnable() {
                        public void run() {
                            progressBar.setProgress(progressStatus);
                        }
                    });
                    try {
                        Thread.sleep(900);
                    } catch (InterruptedException e) {
                        AppLogger.e(TAG, "", e);
                    }
                }
            }
        }).start();

        // Builds a non-cancelable dialog holding a numeric field that fills its parent.
        alertDialog = new AlertDialog.Builder(OTPVerifyNew.this);
        alertDialog.setMessage("Enter Verification Code");
        alertDialog.setCancelable(false);
        final EditText input = new EditText(OTPVerifyNew.this);
        input.setText("");
        input.setInputType(InputType.TYPE_CLASS_NUMBER);

        input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                String xyz = input.getText().toString();
            }
        });


        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        input.setLayoutParams(lp);
        alertDialog.setView(input);

        alertDialog.setView(input);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 900);
        if (SessionManager.getInstance(OTPVerifyNew.this).getTwilioMode().equalsIgnoreCase("development")) {
        }

        // A completed code is always saved in otpnN0, but auto-verification is scheduled only when
        // the code came from a detected SMS. The 1100 ms delay lets the runnable confirm that the
        // view still holds the same code.
        otpTextView.requestFocusOTP();
        otpTextView.setOtpListener(new OtpListener() {
            @Override
            public void onInteractionListener() {
            }

            @Override
            public void onOTPComplete(String otp) {
                otpnN0 = otp;
                if (isOtpDetech) {
                    handlernew.postDelayed(runnable, 1100);
                }
            }
        });
        // Starts listening through the SMS retriever. A parsed code is written into the OTP view,
        // whose completion callback then schedules the automatic check.
        autoDetectOTP.startSmsRetriver(new AutoDetectOtpHelper.SmsCallback() {
            @Override
            public void connectionSuccess(Void content) {

            }

            @Override
            public void smsCallback(String content) {
                // The code sits between the first ':' and the first '.' after it in the message
                if (content.contains(":") && content.contains(".")) {
                    isOtpDetech = true;
                    int start = content.indexOf(":");
                    int end = content.indexOf(".", start);
                    // Text between the first ':' and the first '.' after it, trimmed, so
                    // "code: 4821." gives "4821".
                    if (end > start) {
                        String str2 = content.substring(start + 1, end).trim();
                        otpTextView.setOTP(str2);
                    }
                }
            }

            @Override
            public void connectionfailed() {
                isOtpDetech = false;
            }
        });
    }

    /**
     * Re-checks after the delay that the view still holds the completed code. On a match it shows
     * success, reveals the verify button and verifies if a send payload exists. Otherwise it marks
     * the view as wrong and shows the invalid-code message.
     */
    Handler handlernew = new Handler();
    Runnable runnable = new Runnable() {
        public void run() {
            if (otpnN0 != null && otpnN0.equals(otpTextView.getOTP())) {
                otpTextView.showSuccess();
                iv_okbutton.setEnabled(true);
                iv_okbutton.setVisibility(View.VISIBLE);
                if (sendOTPModel != null) {
                    call_verify(sendOTPModel, otpTextView.getOTP().toString());
                }

            } else {
                otpTextView.showError();
                SnackbarUtils.getSnackbar(OTPVerifyNew.this, getResources().getString(R.string.invalidOTP)).show();
            }
        }
    };

    /**
     * Stops the SMS retriever listener when the activity stops. Any exception is printed so that
     * stopping cannot crash the screen.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            if (autoDetectOTP != null) {
                autoDetectOTP.stopSmsReciever();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the system account chooser limited to the "com.google" account type, using request
     * code 234 so that onActivityResult can recognise the answer.
     */
    public void onstartgetIntent() {
        Intent intent = AccountManager.newChooseAccountIntent(null,
                null,
                new String[]{"com.google"}, null, null, null, null);
        startActivityForResult(intent, 234);
    }

    /**
     * Returns isVerified, verifytype and a "mobile" value to the caller with RESULT_OK, then
     * finishes. For phone the value is '+', code and trimmed number; for username/email it is the
     * trimmed field text; any other verifytype sends an empty string.
     */
    public void sendIntent() {
        String mobileNo = "";
        if (verifytype == 0)
            mobileNo = "+" + code + phoneNumberEdiText.getText().toString().trim();
        else if (verifytype == 1)
            mobileNo = usernameoremail.getText().toString().trim();


        Intent intent = new Intent();
        intent.putExtra("isVerified", isVerified);
        intent.putExtra("verifytype", verifytype);
        intent.putExtra("mobile", mobileNo);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Shows a non-cancelable success message whose OK button only dismisses it. Any failure while
     * building or showing the dialog is printed, not thrown.
     */
    public void setAlertDialog() {
        try {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                    }
                }
            };
            final AlertDialog.Builder builder = new AlertDialog.Builder(OTPVerifyNew.this, R.style.MyTimePickerDialogTheme);
            builder.setCancelable(false);
            builder.setMessage(getResources().getString(R.string.OTPVerifySuccess)).setPositiveButton(getResources().getString(R.string.ok), dialogClickListener)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null token stores nothing. Otherwise the token is stored with every "\n" removed. Its
     * SHA-256 hash is computed from the unstripped token and stored, also without newlines, only
     * when it is non-null.
     */
    public void setToken(UserProfile2 SCLoginModel) {
        if (SCLoginModel.getToken() != null) {
            String token = SCLoginModel.getToken();
            String securityTokenHash = AppUtils.SHA256(token);
            SessionManager.getInstance(OTPVerifyNew.this).setUserSecurityToken(token.replace("\n", ""));
            if (securityTokenHash != null) {
                SessionManager.getInstance(OTPVerifyNew.this).setUserSecurityTokenHash(securityTokenHash.replace("\n", ""));
            }
        }
    }

    /**
     * Send and resend both come through here. Calls already on the main thread run sendingOTP
     * immediately.
     */
    public void callMainPoint() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sendingOTP();
            }
        }); // Stuff that updates the UI
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private AlertDialog.Builder alertDialog;


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Starts another SMS retriever session with the same parsing as the one in onCreate: the text
     * between the first ':' and the next '.', trimmed, fills the OTP view. A failed connection
     * turns auto-verification off.
     */
    public void readsms() {
        autoDetectOTP.startSmsRetriver(new AutoDetectOtpHelper.SmsCallback() {
            @Override
            public void connectionSuccess(Void content) {

            }

            @Override
            public void smsCallback(String content) {
                if (content.contains(":") && content.contains(".")) {
                    isOtpDetech = true;
                    int start = content.indexOf(":");
                    int end = content.indexOf(".", start);
                    if (end > start) {
                        String str2 = content.substring(start + 1, end).trim();
                        otpTextView.setOTP(str2);
                    }
                }
            }

            @Override
            public void connectionfailed() {
                isOtpDetech = false;
            }
        });
    }
}
