/*
 * Verifies a phone number with Firebase phone authentication and then finishes either a login or a
 * number change. onCreate reads the number, country code and an OTPSendModel from the intent,
 * starts a 60 second resend countdown and asks Firebase to text a code to phonecode + phonenumber.
 * A typed or auto-retrieved code goes through verifyCode, which builds a credential from the
 * verificationId saved in onCodeSent and signs in. On a successful sign-in with
 * AppConstants.ISVARIFICATION set to 1, call_Pas_To_Key posts the code and device data to the
 * backend. A successful reply then either runs changePhoneNew (number change) or stores the
 * returned profile in SessionManager, TinyDB and AppPreferences and opens the home or profile
 * completion screen.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.activity.VerifyPhoneScreen;
import com.chat.pickzon.app.new_ui.model_class.ChangeNumberModel;
import com.chat.pickzon.app.new_ui.model_class.OTPSendModel;
import com.chat.pickzon.app.new_ui.model_class.ScLoginResponse;
import com.chat.pickzon.app.new_ui.utils.AppUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper;
import com.chat.pickzon.app.new_ui.utils.TinyDB;
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel;
import com.chat.pickzon.app.new_ui.viewModel.AuthViewModel;
import com.chat.pickzon.app.sms.OtpListener;
import com.chat.pickzon.app.sms.OtpTextView;
import com.chat.pickzon.app.utils.AppPreferences;
import com.chat.pickzon.app.utils.UserInfoSession;
import com.chat.pickzon.core.ActivityLauncher;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.model.SmsMessage2;
import com.chat.pickzon.core.model.UserProfile2;
import com.chat.pickzon.core.service.AppConstants;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import strings.StringUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;

import java.util.concurrent.TimeUnit;

public class VerifyPhoneActivity extends BaseActivity {


    /**
     * Read from the "phone" extra and appended straight after phonecode with no separator, so code
     * "+1" and number "5550100" are sent as "+15550100".
     */
    String phonenumber;
    /**
     * Read from the "code" extra; a missing extra leaves it null and the concatenation then begins
     * with the text "null".
     */
    String phonecode;
    /**
     * Set once in onCreate and read only by clearDataIfUserChanged; other methods call
     * SessionManager.getInstance each time.
     */
    SessionManager sessionManager;
    /**
     * Left null if FirebaseAuth.getInstance throws in onCreate; callUID then returns "" and
     * signInWithCredential's try block catches the failed call.
     */
    private FirebaseAuth mAuth;
    /**
     * Set only in onCodeSent. A code submitted before the SMS is sent builds its credential with
     * null, and verifyCode shows the message of whatever that throws.
     */
    private String verificationId;
    /**
     * Replaced in changePhoneNew by the ViewModelProvider instance scoped to this activity, so the
     * one created in onCreate is not the one that sends the number change.
     */
    AuthViewModel policyViewModel = null;

    private String GCM_ID = "";
    private String Handy_username = "", Handy_email = "", Handy_phone = "", Handy_password = "";
    TinyDB tinyDB = null;
    /**
     * Holds the profile from a successful login reply; IscheckProfileCompleted and the session
     * updates read it, so it must be set before they run.
     */
    private UserProfile2 SCLoginModel = null;
    /**
     * Replaced in call_Pas_To_Key by the activity-scoped instance from ViewModelProvider.
     */
    AccountViewModel extraViewModel = null;


    private OtpTextView otpTextView;
    TextView txtMob;
    TextView btnReenter;
    TextView btnTimer;
    /**
     * Bound to the same view id as btnReenter, so both fields refer to one TextView: the click
     * listener goes on this one and visibility changes go through the other.
     */
    TextView btn_reenter;
    TextView btn_send;

    /**
     * Overwritten in onCreate by the "logModel" extra and null when that extra is absent;
     * onBackPressed and setAlertDialog treat null like a login that is not a number change.
     */
    OTPSendModel otpSendModel=null;
    private String appCode="";

    /**
     * Holds the Gson-parsed reply of the verifPhonyCode request; its getMsg value picks which
     * branch runs.
     */
    private SmsMessage2 SCLoginModelold = null;
    String refreshedToken;
    /**
     * Receives the full code once every digit is entered; the send button and call_Pas_To_Key read
     * otpTextView.getOTP() instead.
     */
    private String otpnN0;
    private com.android.volley.toolbox.StringRequest mStringRequest;
    /**
     * verifPhonyCode creates a new queue on every call and stores the request here.
     */
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the findViewById calls below, which would return null without the
        // inflated layout.
        setContentView(R.layout.layout_fire_otp_screen);

        // Initialised before FirebaseInstanceId and FirebaseAuth are used below, since both need a
        // default FirebaseApp.
        FirebaseApp.initializeApp(VerifyPhoneActivity.this);

        extraViewModel = new AccountViewModel();
        otpSendModel = new OTPSendModel();
        refreshedToken=  FirebaseInstanceId.getInstance().getToken();
        MediaHelpers.setStatusBarTranslucentGreenWhite(true, VerifyPhoneActivity.this);
        policyViewModel = new AuthViewModel();
        tinyDB = new TinyDB(this);


        txtMob = (TextView) findViewById(R.id.txt_mob);
        otpTextView = (OtpTextView) findViewById(R.id.otp_view);
        btnReenter = (TextView) findViewById(R.id.btn_reenter);
        btnTimer = (TextView) findViewById(R.id.btn_timer);
        btn_send = (TextView) findViewById(R.id.btn_send);
        btn_reenter = (TextView) findViewById(R.id.btn_reenter);

        initProgress(getResources().getString(R.string.please_wait_msg), false);

        // validation only rejects an empty code, so a partly entered code still reaches Firebase
        // and fails there.
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validation()) {
                    verifyCode(otpTextView.getOTP());
                }
            }
        });
        // Resend hides the button and shows a fresh 60 second countdown, and onFinish shows the
        // button again. A new timer can therefore only start after the last one has run out.
        btn_reenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnReenter.setVisibility(View.GONE);
                btnTimer.setVisibility(View.VISIBLE);
                try {
                    new CountDownTimer(60000, 1000) {
                        public void onTick(long millisUntilFinished) {
                            // toSeconds truncates, so a tick at 59,400 ms left shows "59 Seconds
                            // Wait".
                            long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                            btnTimer.setText(seconds + " Seconds Wait");
                        }

                        public void onFinish() {
                            btnReenter.setVisibility(View.VISIBLE);
                            btnTimer.setVisibility(View.GONE);

                        }
                    }.start();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Repeats the first-send request with the same callbacks. A new onCodeSent
                // replaces verificationId, so a code from an earlier SMS may no longer match.
                sendVerificationCode(phonecode + phonenumber);
            }
        });


        sessionManager = SessionManager.getInstance(this);
        try {
            mAuth = FirebaseAuth.getInstance();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The extras are read after the listeners are attached, which works because the listeners
        // only read these fields on later user clicks.
        phonenumber = getIntent().getStringExtra("phone");
        phonecode = getIntent().getStringExtra("code");
        otpSendModel = getIntent().getParcelableExtra("logModel");

        // In a login the session is marked unverified and logged out here, and call_Pas_To_Key
        // sets both flags back to true only after the backend accepts the code.
        if (otpSendModel != null) {
            if (!otpSendModel.isChangeNumber()) {
                SessionManager.getInstance(this).IsnumberVerified(false);
                SessionManager.getInstance(this).Islogedin(false);
            } else if (otpSendModel.isChangeNumber()) {
                txtMob.setEnabled(false);
                txtMob.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
        androidx.appcompat.widget.OutlinedExpressions.appendAndShow(new StringBuilder().append(phonecode).append(" "), phonenumber, txtMob);
        // Tapping the number reopens VerifyPhoneScreen with reset "yes" and the current number,
        // then closes this screen.
        txtMob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), VerifyPhoneScreen.class);
                i.putExtra("reset", "yes");
                i.putExtra("phonenumber", phonenumber);
                startActivity(i);
                finish();
            }
        });

        try {
            // Starts the first countdown; when it finishes, the resend button replaces the timer
            // text.
            new CountDownTimer(60000, 1000) {
                public void onTick(long millisUntilFinished) {
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                    btnTimer.setText(seconds + " Seconds Wait");
                }

                public void onFinish() {
                    btnReenter.setVisibility(View.VISIBLE);
                    btnTimer.setVisibility(View.GONE);
                }
            }.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        otpTextView.requestFocusOTP();
        // Only onOTPComplete does anything; it copies the finished code into otpnN0.
        otpTextView.setOtpListener(new OtpListener() {
            @Override
            public void onInteractionListener() {
            }

            @Override
            public void onOTPComplete(String otp) {
                otpnN0 = otp;
            }
        });

        // Sends the first SMS last, after the views, listeners and intent fields it depends on are
        // set. mCallBack is a field initialised at construction, so it already exists here.
        newSMSSend(phonecode + phonenumber);

    }

    /**
     * Shown from onVerificationFailed and not cancelable, so OK is the only way out. OK returns to
     * number entry, and this screen finishes only in a login, which leaves a number change's
     * verify screen on the back stack.
     */
    public  void setAlertDialog(String msg) {
        try {
            final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            try {
                                dialog.dismiss();
                                Intent i = new Intent(getApplicationContext(), VerifyPhoneScreen.class);
                                i.putExtra("reset", "yes");
                                i.putExtra("phonenumber", phonenumber);
                                startActivity(i);
                                if(otpSendModel!=null){
                                    if(!otpSendModel.isChangeNumber()){
                                        finish();
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                    }
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(VerifyPhoneActivity.this, R.style.MyTimePickerDialogTheme);
            builder.setCancelable(false);
            builder.setMessage(msg).setPositiveButton(getResources().getString(R.string.ok), dialogClickListener)
                    .show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * True only when name, date of birth and gender are all non-null and non-empty. SCLoginModel
     * must already hold the login reply.
     */
    private boolean IscheckProfileCompleted() {
        if (SCLoginModel.getName() != null && !SCLoginModel.getName().isEmpty()
                && SCLoginModel.getDob() != null && !SCLoginModel.getDob().isEmpty()
                && SCLoginModel.getGender() != null && !SCLoginModel.getGender().isEmpty())
            return true;
        else
            return false;

    }

    /**
     * Reads the signed-in Firebase user's uid for the backend request. It is called from
     * call_Pas_To_Key, which runs only after a successful sign-in.
     */
    private String callUID() {
        String uid = "";
        if (mAuth != null) {
            FirebaseAuth auth = FirebaseAuth.getInstance();
            FirebaseUser fuser = auth.getCurrentUser();
            uid = fuser.getUid();
        }
        return uid;
    }

    /**
     * Runs only after Firebase sign-in succeeds. It sends the model, device maker, OS name and
     * release, ANDROID_ID, phone, code, GCM id, typed code and Firebase uid, then reacts to the
     * LiveData reply.
     */
    private void call_Pas_To_Key(OTPSendModel otpSendModel) {
        // The loader opened here is closed at the end of the reply handler, in both its normal and
        // exception paths.
        LoaderUtils.loadDialog(VerifyPhoneActivity.this, false, getResources().getString(R.string.please_wait_msg));

        String otp = otpTextView.getOTP();
        extraViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        LiveData<ScLoginResponse> response = extraViewModel.callVerifyNum(VerifyPhoneActivity.this, otpSendModel, Build.MANUFACTURER, "Android", Build.VERSION.RELEASE, Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID),otpSendModel.getPhone(),otpSendModel.getCode(), otpSendModel.getPhone(), otpSendModel.getGcm_id(), otp, callUID());
        response.observe(this, new Observer<ScLoginResponse>() {
            @Override
            public void onChanged(ScLoginResponse scLoginResponse) {
                try {

                    // LiveData observers already run on the main thread, so runOnUiThread executes
                    // this block at once.
                    runOnUiThread(() -> {
                        try {
                            // A null reply only logs, and the loader is then closed below without
                            // any message to the user.
                            if (scLoginResponse == null) {
                                Log.d("PrintNoooDataa", "Yessys");
                            } else {
                                // Status 1 means the backend accepted the code; any other status
                                // shows the server message.
                                if (scLoginResponse.getStatus() == 1) {

                                    // A number change hands off to changePhoneNew and skips all
                                    // the profile and session setup below.
                                    if(otpSendModel.isChangeNumber()){
                                        changePhoneNew(otpSendModel);
                                    }else {
                                        if (SCLoginModel == null)
                                            SCLoginModel = new UserProfile2();
                                        SCLoginModel = scLoginResponse.getScLoginModel();
                                        // The whole login profile is cached as JSON under
                                        // "userProfileStatus" in TinyDB.
                                        String jsonUserProfileStatus = new Gson().toJson(SCLoginModel);
                                        tinyDB.putString("userProfileStatus", jsonUserProfileStatus);

                                        if (SCLoginModel.getTiktokname()!=null && !SCLoginModel.getTiktokname().equalsIgnoreCase("")){
                                            SessionManager.getInstance(VerifyPhoneActivity.this).setTiktokname(SCLoginModel.getTiktokname());
                                        }
                                        String identifierToGlide = "";
                                        if (SCLoginModel.getProfilePic() != null && !SCLoginModel.getProfilePic().isEmpty()) {
                                            // The "?id=" suffix from AppUtils.eodMillis()
                                            // changes the picture URL string. The image loader
                                            // then fetches it again whenever that value changes.
                                            identifierToGlide = "" + "?id=" + com.chat.pickzon.app.utils.AppUtils.eodMillis();
                                            identifierToGlide = SCLoginModel.getProfilePic() + identifierToGlide;
                                            // The joined URL, for example "p.jpg?id=42", passes
                                            // through getValidProfilePath before it is saved as
                                            // the session's profile picture.
                                            SessionManager.getInstance(VerifyPhoneActivity.this).setUserProfilePic(com.chat.pickzon.app.utils.AppUtils.getValidProfilePath(identifierToGlide));
                                        }
                                        // The status arrives Base64 encoded, so "aGk=" is saved as
                                        // "hi". Input that Base64.decode rejects is saved as
                                        // received, and an empty or null status becomes "Lets
                                        // Start " plus the app name.
                                        if (SCLoginModel.getStatus()!=null && !SCLoginModel.getStatus().equalsIgnoreCase("")){
                                            try {
                                                byte[] data = Base64.decode(SCLoginModel.getStatus(), Base64.DEFAULT);
                                                String text = new String(data);
                                                SessionManager.getInstance(VerifyPhoneActivity.this).setcurrentUserstatus(text);
                                            } catch (Exception e) {
                                                SessionManager.getInstance(VerifyPhoneActivity.this).setcurrentUserstatus(SCLoginModel.getStatus());
                                            }
                                        }else {
                                            SessionManager.getInstance(VerifyPhoneActivity.this).setcurrentUserstatus("Lets Start "+ getResources().getString(R.string.app_name));
                                        }

                                         //here is userId
                                        if (SCLoginModel.get_id()!=null) {
                                            // The new user id is saved to the session and to
                                            // AppPreferences "userid" before the previous login id
                                            // is compared in clearDataIfUserChanged.
                                            SessionManager.getInstance(VerifyPhoneActivity.this).setCurrentUserID(SCLoginModel.get_id());
                                            AppPreferences.getInstance().save(VerifyPhoneActivity.this, "userid", SCLoginModel.get_id());
                                            clearDataIfUserChanged(SCLoginModel.get_id());
                                        }
                                        if (SCLoginModel.getName()!=null && !SCLoginModel.getName().isEmpty())
                                            SessionManager.getInstance(VerifyPhoneActivity.this).setnameOfCurrentUser(SCLoginModel.getName());

                                        // The raw token goes to AppPreferences "securitytoken".
                                        // setToken then saves a copy without line breaks plus its
                                        // SHA256 hash in the session.
                                        AppPreferences.getInstance().save(VerifyPhoneActivity.this, "securitytoken", SCLoginModel.getToken());
                                        setToken(SCLoginModel);

                                        // The current user's phone number is taken from the
                                        // model's uuid, while the country code and bare number
                                        // come from its code and phone.
                                        SessionManager.getInstance(VerifyPhoneActivity.this).setPhoneNumberOfCurrentUser(otpSendModel.getUuid());
                                        SessionManager.getInstance(VerifyPhoneActivity.this).setUserCountryCode(otpSendModel.getCode());
                                        SessionManager.getInstance(VerifyPhoneActivity.this).setUserMobileNoWithoutCountryCode(otpSendModel.getPhone());

                                        if (SCLoginModel.getName() != null && !SCLoginModel.getName().isEmpty())
                                            SessionManager.getInstance(VerifyPhoneActivity.this).setnameOfCurrentUser(SCLoginModel.getName());
                                        // Reverses the false flags set in onCreate, so the session
                                        // now counts as verified and logged in.
                                        SessionManager.getInstance(VerifyPhoneActivity.this).IsnumberVerified(true);
                                        SessionManager.getInstance(VerifyPhoneActivity.this).Islogedin(true);
                                        SessionManager.getInstance(VerifyPhoneActivity.this).setLoginCount(SCLoginModel.getLoginCount());

                                        SharedPreferences.Editor editor = getSharedPreferences("global_settings", MODE_PRIVATE).edit();
                                        AppPreferences.getInstance().save(VerifyPhoneActivity.this,"securitytoken", SCLoginModel.getToken());
                                        // Written after the phone number is updated above, so
                                        // "userId" in global_settings receives the new value.
                                        editor.putString("userId", SessionManager.getInstance(VerifyPhoneActivity.this).getPhoneNumberOfCurrentUser());
                                        editor.apply();
                                        new UserSession(VerifyPhoneActivity.this).putgalleryPrefs("def");

                                        // A complete profile marks the session complete, stores
                                        // the referral flags, starts the feed service and contact
                                        // sync, sets the first-time animation flags and opens
                                        // home. An incomplete one opens profile completion with
                                        // both models.
                                        if (IscheckProfileCompleted()) {
                                            SessionManager.getInstance(VerifyPhoneActivity.this).setProfileComplete(true);
                                            SessionManager.getInstance(VerifyPhoneActivity.this).IsprofileUpdate(true);
                                            SessionManager.getInstance(VerifyPhoneActivity.this).setMainPointKey("");
                                            tinyDB.putInt("isReferWork",SCLoginModel.getIsReferAvailable());
                                            tinyDB.putInt("isReferWorkCoins",SCLoginModel.getIsCoinReferAvailable());
                                            ActivityLauncher.loadBackgroundFeedService(VerifyPhoneActivity.this);
                                            PickzonAppUtils.ContactSycToServer(true);
                                            AppUtils.setClipsFirstTimeAnimation(tinyDB, true);
                                            AppUtils.setVerificationFirstTimeAnim(tinyDB, true);
                                            ActivityLauncher.launchHomeScreen(VerifyPhoneActivity.this);
                                        } else {
                                            ActivityLauncher.launchProfileCompleteScreen(VerifyPhoneActivity.this,"start",SCLoginModel,otpSendModel);
                                        }
                                        // Finishes this screen in both cases, so back from the
                                        // next screen does not return to code entry.
                                        finish();
                                    }

                                } else {
                                    try {
                                        Toast.makeText(VerifyPhoneActivity.this, scLoginResponse.getMessage(), Toast.LENGTH_LONG).show();
                                        SharedPreferences.Editor editor = getSharedPreferences("global_settings", MODE_PRIVATE).edit();
                                        // The session number has not been updated on this path, so
                                        // "userId" is rewritten with whatever it held before.
                                        editor.putString("userId", SessionManager.getInstance(VerifyPhoneActivity.this).getPhoneNumberOfCurrentUser());
                                        editor.apply();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        Toast.makeText(VerifyPhoneActivity.this, "Response Catch Error", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }

                            LoaderUtils.cancel_dialog();

                        } catch (Exception ex) {
                            LoaderUtils.cancel_dialog();
                            ex.printStackTrace();
                        }
                    });

                } catch (Exception ex) {
                    androidx.activity.result.OutlinedCalls.logError("value", ex, "String");
                }
            }
        });
    }


    /**
     * Sends the new number as phone, code and msisdn, the code and phone joined directly, e.g.
     * "+1" + "5550100" gives "+15550100". On status 1 it saves the returned msisdn, sets both
     * session flags and opens home without finishing this screen; other replies are ignored.
     */
    private void changePhoneNew(OTPSendModel otpModel) {
        String msisdn = otpModel.getCode()+otpModel.getPhone();
        // Runs inside the call_Pas_To_Key handler before that handler closes the loader, so no
        // loader stays open while this request is pending.
        policyViewModel = new ViewModelProvider(this).get(AuthViewModel.class);
        LiveData<ChangeNumberModel> response = policyViewModel.updateMobileNumber(otpModel.getPhone(),otpModel.getCode(),msisdn);
        response.observe(this, new Observer<ChangeNumberModel>() {
            @Override
            public void onChanged(ChangeNumberModel changeNumberModel) {
                try {
                    if (changeNumberModel != null) {
                        if (changeNumberModel.getStatus()==1){
                             SessionManager.getInstance(VerifyPhoneActivity.this).setPhoneNumberOfCurrentUser(changeNumberModel.getPayload().getMsisdn());
                            SessionManager.getInstance(VerifyPhoneActivity.this).IsnumberVerified(true);
                            SessionManager.getInstance(VerifyPhoneActivity.this).Islogedin(true);
                            ActivityLauncher.launchHomeScreen(VerifyPhoneActivity.this);
                        }
                    }
                } catch (Exception ex) {
                    androidx.activity.result.OutlinedCalls.logError("value", ex, "String");
                }
            }
        });
    }

    /**
     * Wipes both local databases and both session stores only when an earlier login id exists and
     * differs ignoring case. A first login with previous id "" keeps its data, and "ABC" versus
     * "abc" counts as the same user.
     */
    private void clearDataIfUserChanged(String userId) {
        String userId_previous = sessionManager.getPrevLoginUserId();
        if (!userId_previous.equals("") && !userId_previous.equalsIgnoreCase(userId)) {
            CoreController.getDBInstance(this).deleteDatabase();
            CoreController.getContactSqliteDBintstance(this).deleteDatabase();
            new UserInfoSession(this).clearData();
            new UserSession(this).clearData();
        }
    }

    /**
     * The hash is computed on the token as received and the stored token has line breaks removed
     * afterwards, so "ab\n" is stored as "ab" but hashed as "ab\n".
     */
    public void setToken(UserProfile2 mSCLoginModel) {
        if (mSCLoginModel.getToken() != null) {
            String token = mSCLoginModel.getToken();
            String tokenHash = com.chat.pickzon.app.utils.AppUtils.SHA256(token);
            SessionManager.getInstance(VerifyPhoneActivity.this).setUserSecurityToken(token.replace("\n", ""));
            if (tokenHash != null) {
                SessionManager.getInstance(VerifyPhoneActivity.this).setUserSecurityTokenHash(tokenHash.replace("\n", ""));
            }
        }
    }

    /**
     * On success AppConstants.ISVARIFICATION picks the next step: 0 restarts this screen, 1 calls
     * the backend, and any other value does nothing. A failed sign-in shows Firebase's error
     * message.
     */
    private void onSignInComplete(Task task) {
        if (task.isSuccessful()) {
            switch (AppConstants.ISVARIFICATION) {
                case 0:
                    // restart this screen as a fresh task
                    Intent profileIntent = new Intent(VerifyPhoneActivity.this, VerifyPhoneActivity.class);
                    profileIntent.putExtra("phone", phonenumber);
                    profileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(profileIntent);
                    break;
                case 1:
                    call_Pas_To_Key(otpSendModel);
                    break;
                default:
                    break;
            }


        } else {
            Toast.makeText(this, task.getException().getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Firebase reports the code flow through these callbacks on the main thread, as requested in
     * sendVerificationCode.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallBack = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(s, forceResendingToken);
            verificationId = s;

        }

        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {

            // getSmsCode is null when Firebase verifies without an SMS code, and that case is not
            // handled here. Otherwise the code fills the view and goes through the same path as a
            // typed code.
            String code = phoneAuthCredential.getSmsCode();
            if (code != null) {
                try {
                    otpTextView.setOTP(code);
                    verifyCode(code);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
           // String.valueOf turns a null message into the text "null" rather than failing.
           setAlertDialog(String.valueOf(e.getMessage()));
        }
    };

    /**
     * Asks Firebase to send a code with a 60 second timeout, matching the countdown shown on
     * screen. Callbacks are delivered through mCallBack on the main thread.
     */
    private void sendVerificationCode(final String mobile) {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    PhoneAuthProvider.getInstance().verifyPhoneNumber(
                            mobile,
                            60,
                            TimeUnit.SECONDS,
                            TaskExecutors.MAIN_THREAD,
                            mCallBack
                    );
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void signInWithCredential(PhoneAuthCredential credential) {
        try {
            // The result is routed to onSignInComplete; an exception thrown by the call itself,
            // such as a null mAuth, is only printed.
            mAuth.signInWithCredential(credential).addOnCompleteListener(task -> onSignInComplete(task));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Updates the number through a Volley POST whose parameters travel in the URL query. The
     * values come from SessionManager, so the session must already hold the user id, current
     * number, new number and country code.
     */
    private void verifPhonyCode() {

        LoaderUtils.loadDialog(VerifyPhoneActivity.this, false, getResources().getString(R.string.please_wait_msg));

        final String MobNumer = SessionManager.getInstance(this)
                .getUserMobileNoWithoutCountryCode();
        final String ContryCode = SessionManager.getInstance(this)
                .getUserCountryCode();
        final String MobCode = SessionManager.getInstance(this)
                .getLoginOTP();
        final String PhoneNumberCurrentUser = SessionManager.getInstance(this)
                .getPhoneNumberOfCurrentUser();
        final String phMobNumer = StringUtils.join(ContryCode,
                "", MobNumer);
        final String currentuserid = SessionManager.getInstance(this).getCurrentUserID();

        // A new request queue is created on every call instead of being reused.
        mRequestQueue = com.android.volley.toolbox.Volley.newRequestQueue(this);

        StringBuilder sb=new StringBuilder();
        // The URL starts with AppConstants.UPDATE_MOBILE and carries the query keys id, msisdn,
        // PhNumber and CountryCode.
        androidx.appcompat.widget.OutlinedExpressions.appendAll(sb,AppConstants.UPDATE_MOBILE,"?id=",currentuserid,"&msisdn=");
        androidx.appcompat.widget.OutlinedExpressions.appendAll(sb, PhoneNumberCurrentUser,"&PhNumber=",MobNumer,"&CountryCode=");
        sb.append(ContryCode);

        mStringRequest = new com.android.volley.toolbox.StringRequest(Request.Method.POST, sb.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LoaderUtils.cancel_dialog();

                Gson gson1 = new GsonBuilder().create();
                // Gson maps the body onto SmsMessage2. The exact msg values "success" and "already
                // exists" select the branches below, and any other text shows the generic error.
                SCLoginModelold = gson1.fromJson(response, SmsMessage2.class);
                if (SCLoginModelold.getMsg().equals("success")) {
                    // Stores the country code and number joined together as the current user's
                    // number.
                    SessionManager.getInstance(VerifyPhoneActivity.this)
                            .setPhoneNumberOfCurrentUser(phMobNumer);
                    SessionManager.getInstance(VerifyPhoneActivity.this).IsnumberVerified(true);
                    SessionManager.getInstance(VerifyPhoneActivity.this).Islogedin(true);
                    ActivityLauncher.launchHomeScreen(VerifyPhoneActivity.this);
                } else if (SCLoginModelold.getMsg().equals("already exists")) {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(VerifyPhoneActivity.this), "Mobile no Already exists");
                } else {
                    SnackbarHelper.setMessage(SnackbarHelper.setView(VerifyPhoneActivity.this), "Something went wrong, Please try later!");
                    Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_LONG).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error only closes the loader and logs, so the user sees no
                // message.
                LoaderUtils.cancel_dialog();
                Log.d("Error :", error.toString());

            }
        });
        mRequestQueue.add(mStringRequest);
    }

    /**
     * appCode keeps the last code tried. Exceptions from building the credential show their
     * message.
     */
    private void verifyCode(String code) {
        try {
            appCode=code;
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
            signInWithCredential(credential);
        } catch (Exception e) {
            Toast.makeText(this, String.valueOf(e.getMessage()), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Accepts any non-empty code; the code's length and content are left for Firebase to check.
     */
    public boolean validation() {

        if (otpTextView.getOTP().toString().isEmpty()) {
            SnackbarHelper.setMessage(SnackbarHelper.setView(this), getString(R.string.invalidOTP));
            return false;
        }

        return true;
    }

    /**
     * In a login, back returns to number entry with reset "yes". In a number change, or with no
     * model at all, back just closes this screen.
     */
    @Override
    public void onBackPressed() {
        if(otpSendModel!=null){
            if(!otpSendModel.isChangeNumber()){
                Intent i = new Intent(getApplicationContext(), VerifyPhoneScreen.class);
                i.putExtra("reset", "yes");
                i.putExtra("phonenumber", phonenumber);
                startActivity(i);
                finish();
            }else {
                finish();
            }
        }else {
            finish();
        }

    }

    /**
     * Called from onCreate on the main thread, where runOnUiThread runs the block immediately;
     * sendVerificationCode wraps the call the same way again.
     */
    private void newSMSSend(final String mobile) {
        runOnUiThread(new Runnable() {
            public void run() {
                sendVerificationCode(mobile);
            }
        });
    }
}
