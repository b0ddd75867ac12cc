/*
 * Runs the screen where a user confirms a phone number with a one-time code. resend makes a
 * five-digit code, stores it in SessionManager and posts it as an SMS through a Retrofit call. The
 * code typed into the screen, the code typed into the dialog input, or the text handed over by the
 * SMS receiver all go to verifyCode, which compares it with the stored code and, on a match, posts
 * the number to the server with Volley. The resend link is held back by a 60-second countdown
 * measured from a start time kept in SessionManager. onCreate registers the receiver and starts
 * the countdown and a progress thread, and onDestroy cancels and unregisters them.
 */
package com.chat.pickzon.app.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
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
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.chat.pickzon.R;
import com.chat.pickzon.app.adapter.SmsMessageService;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.core.ActivityLauncher;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.model.SmsMessage2;
import com.chat.pickzon.core.scimbohelperclass.SmsBroadcastReceiver;
import com.chat.pickzon.core.service.AppConstants;
import com.chat.pickzon.fcm.MyFirebaseInstanceIDService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import util.StringUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class SmsVerifyActivity extends BaseActivity {
    ImageView back;
    EditText edEmailOTP;
    public static final String ACCOUNT_SID = "";
    public static final String AUTH_TOKEN = "";
    protected static final String TAG = "ScimboSmsVScreen";
    /**
     * Written by the background progress thread and read by runnables posted to the main thread,
     * so it is volatile to make each new value visible across the two threads.
     */
    private volatile int progressStatus = 0;
    private Handler handler = new Handler();
    private AlertDialog.Builder alertDialog;
    private String tag_string_req = "string_req";
    private StringRequest mStringRequest;
    private ProgressBar progressBar;
    private RequestQueue mRequestQueue;
    private final AtomicInteger mRefreshRequestCounter = new AtomicInteger(0);
    Button iv_okbutton;
    private TextView textresend;
    CountDownTimer cTimer = null;
    private Thread background;
    ScimboSmsVScreen msessionmanager;
    IntentFilter intentFilter;
    EditText edit_text;
    private String GCM_ID = "";
    private TextView tv;
    private TextView mobile_number;
    private SmsBroadcastReceiver readSms;
    private TextView instructionlabel;
    private SmsMessage2 SCLoginModel = null;
    private boolean isTwitgo;
    private ImageButton editNumber;

    private String Handy_username = "";
    private String Handy_email = "";
    private String Handy_phone = "";
    private String Handy_password = "";

    TextView timer;

    /**
     * Works out how much of the 60-second resend window is left from the start time stored in
     * SessionManager, then either counts down the remainder or unlocks resend at once.
     */
    private void displayTimer() {
        long timeInitial = SessionManager.getInstance(this).getOTPCountDownTime();

        long curTime = Calendar.getInstance().getTimeInMillis();
        long dt = curTime-timeInitial;

        // For example, if the start time was stored 20 seconds ago, dt is 20000 and the timer runs
        // for 40000 ms, showing 40, 39, and so on. A negative dt (clock moved back) or one over
        // 60000 skips the countdown and enables resend.
        if (dt>=0 && dt<=60*1000){
            cTimer =  new CountDownTimer((1000 * 60) - dt, 1000) {
                @Override
                public void onFinish() {
                    timer.setText("0");
                    textresend.setEnabled(true);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    textresend.setEnabled(false);
                    // Integer division drops the fraction, so 39999 ms left shows as 39.
                    timer.setText("" + millisUntilFinished / 1000);
                }
            }.start();
        }else {
            timer.setText("0");
            textresend.setEnabled(true);
        }
    }

/**
 * Makes a fresh code, saves it as the expected login code, and asks the SMS API to deliver it to
 * the current user's number. It does not restart the resend countdown.
 */
private void resend() {
    String token6;

    token6 = MyFirebaseInstanceIDService.token;

    // Prefers the token already cached on the service and only asks getFCMToken when that is null
    // or empty.
    if (token6 != null && token6.length() > 0) {
        GCM_ID = MyFirebaseInstanceIDService.token;
    } else {
        String token = MyFirebaseInstanceIDService.getFCMToken(this);
        GCM_ID = token;
    }

    showProgressDialog();
    HashMap<String, String> params = new HashMap<>();
    String countryCode = SessionManager.getInstance(this).getUserCountryCode();
    String msisdn = SessionManager.getInstance(this).getPhoneNumberOfCurrentUser();

    // five random digits
    String OTP = "";
    Random r = new Random();
    for (int i = 0; i <= 4; i++) {
        // Each digit is appended as text, so a leading zero is kept, e.g. "04719" stays five
        // characters.
        OTP += r.nextInt(10);
    }
    // Stored before the request is sent, so an earlier code no longer matches from this point,
    // even if sending fails.
    SessionManager.getInstance(this).setLoginOTP(OTP);


    String encString = "<#> " + OTP + " is your OTP for verification of phone number with GupSup";
    String MSISDN = "+" + countryCode + msisdn;

    // Builds an HTTP Basic Authorization value from a colon-joined user and password pair, Base64
    // encoded without line breaks.
    String base64EncodedCredentials ="Basic "+android.util.Base64.encodeToString((":").getBytes(), Base64.NO_WRAP);
    Map<String, String> params1 = new HashMap<>();
    params1.put("From", "");
    params1.put("To", MSISDN);
    params1.put("Body", encString);
    Retrofit.Builder builder = new Retrofit.Builder();
    builder.baseUrl("https://api.twilio.com/2010-04-01/");
    // enqueue runs the request asynchronously. The progress dialog shown above is hidden in both
    // callbacks, so it does not stay up on either outcome.
    builder.build().create(SmsMessageService.class).
            sendMessage("", base64EncodedCredentials, params1).enqueue(new Callback<ResponseBody>() {
        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            Log.d("TAG", "onFailure");
            hideProgressDialog();
            Toast.makeText(SmsVerifyActivity.this, "Unable to send verification code", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
            hideProgressDialog();
            // A successful send shows nothing; only a failed HTTP status or a transport failure
            // gives the user a message.
            if (!response.isSuccessful()) {
                Toast.makeText(SmsVerifyActivity.this, "Unable to send verification code", Toast.LENGTH_SHORT).show();
            }
        }

    });

}


    /**
     * Checks a candidate code against the one saved by resend. Only on a match does it send the
     * user id and number to the update-mobile endpoint. The server reply's msg field then decides
     * between marking the user verified and logged in, or showing a message.
     */
    private void verifyCode(String code) {

        String phone = SessionManager.getInstance(SmsVerifyActivity.this).getUserMobileNoWithoutCountryCode();
        String countryCode = SessionManager.getInstance(SmsVerifyActivity.this).getUserCountryCode();
        String verificationCode = SessionManager.getInstance(SmsVerifyActivity.this).getLoginOTP();
        String msisdn = SessionManager.getInstance(this).getPhoneNumberOfCurrentUser();
        // The number saved on success is rebuilt from the country code and the bare number, not
        // taken from the msisdn value sent in the URL.
        String msisdnnew = StringUtils.buildMsisdn(countryCode, "", phone);

        // The comparison is exact and case-sensitive on strings, so a code with extra spaces or
        // missing digits is treated as incorrect.
        if (verificationCode.equals(code)) {

                String UserID = SessionManager.getInstance(SmsVerifyActivity.this).getCurrentUserID();
                // Created lazily on the first matching code and reused for later attempts.
                if (mRequestQueue == null) {
                    mRequestQueue = Volley.newRequestQueue(this);
                }

                String UrlPath = new StringBuilder(AppConstants.UPDATE_MOBILE).append("?id=").append(UserID).append("&msisdn=").append(msisdn).append("&PhNumber=").append(phone).append("&CountryCode=").append(countryCode).toString();

                mStringRequest = new StringRequest(Request.Method.POST, UrlPath,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                Gson gson = new GsonBuilder().create();
                                SCLoginModel = gson.fromJson(response, SmsMessage2.class);
                                // Only the exact text "success" changes session state and opens
                                // the home screen. "already exists" and any other msg leave the
                                // user on this screen.
                                if (SCLoginModel.getMsg().equals("success")) {
                                    SessionManager.getInstance(SmsVerifyActivity.this).setPhoneNumberOfCurrentUser(msisdnnew);
                                    SessionManager.getInstance(SmsVerifyActivity.this).IsnumberVerified(true);
                                    SessionManager.getInstance(SmsVerifyActivity.this).Islogedin(true);
                                    ActivityLauncher.launchHomeScreen(SmsVerifyActivity.this);
                                } else if (SCLoginModel.getMsg().equals("already exists")) {
                                    Toast.makeText(getApplicationContext(), "Mobile no Already exists", Toast.LENGTH_LONG).show();

                                } else {
                                    Toast.makeText(getApplicationContext(), "error", Toast.LENGTH_LONG).show();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        Log.i(TAG, "Error :" + error.toString());
                        Toast.makeText(getApplicationContext(), "Network error, please try again", Toast.LENGTH_LONG).show();
                    }
                }

                );
                mRequestQueue.add(mStringRequest);


        } else {
            Toast.makeText(SmsVerifyActivity.this, "Incorrect otp.", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sms_verify);

        back = findViewById(R.id.back);
        String number;
        iv_okbutton = findViewById(R.id.okButton);

        mobile_number = findViewById(R.id.textView1);

        number = SessionManager.getInstance(SmsVerifyActivity.this).getUserCountryCode() + SessionManager.getInstance(this).getUserMobileNoWithoutCountryCode();
        mobile_number.setText(number);

        edit_text = findViewById(R.id.edit_text);
        if (isTwitgo) {
            edEmailOTP = findViewById(R.id.tvEmailOTPResend);
        }
        textresend = findViewById(R.id.textresend);

        timer = findViewById(R.id.timer);

        Intent intent = getIntent();
        boolean fromVerify = intent.getBooleanExtra("FromVerifyPage", false);
        GCM_ID = intent.getStringExtra("gcmid");


        // Arriving from the verify page starts a fresh 60-second window. Otherwise the stored
        // start time is reused, so reopening the screen does not reset the countdown.
        if (fromVerify) {
            SessionManager.getInstance(SmsVerifyActivity.this).setOTPCountDownTime();
        }

        initProgress(getString(R.string.loading_in), true);
        // Must run after timer and textresend are looked up and after the start time above is set,
        // because it reads both.
        displayTimer();

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivityLauncher.launchVerifyPhoneScreen(SmsVerifyActivity.this);
            }
        });


        textresend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                resend();
            }
        });

        iv_okbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Codes longer than four characters are checked against the stored one. One to
                // four characters are rejected here without a check, and an empty field only
                // prompts for input.
                if (edit_text.getText().toString().length() > 4) {

                    verifyCode(edit_text.getText().toString());

                } else if (edit_text.getText().toString().length() == 0) {
                    Toast.makeText(SmsVerifyActivity.this, "Please enter the Verification Code", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SmsVerifyActivity.this, "Incorrect otp.", Toast.LENGTH_SHORT).show();
                }

            }
        });


        UserSession callDetails = new UserSession(this);
        callDetails.putgalleryPrefs("def");

        // Any text the receiver passes to onSmsReceived goes straight to verifyCode, which only
        // acts when it equals the stored code.
        readSms = new SmsBroadcastReceiver() {
            @Override
            public void onSmsReceived(String s) {
                AppLogger.e("SMS Code", "code received");
                verifyCode(s);
            }
        };
        mobile_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLauncher.launchVerifyPhoneScreen(SmsVerifyActivity.this);
            }
        });

        intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        intentFilter.setPriority(1000);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this screen.
        registerReceiver(readSms, intentFilter);


        //Progress Bar

        progressBar = findViewById(R.id.progressBar1);

        // Adds one percent every 900 ms, so the bar fills from 0 to 100 in about 90 seconds. Each
        // update is posted through handler, because only the main thread may touch the
        // ProgressBar.
        background = new Thread(new Runnable() {
            public void run() {
                while (progressStatus < 100) {
                    progressStatus += 1;
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            progressBar.setProgress(progressStatus);
                        }
                    });
                    try {
                        Thread.sleep(900);
                    } catch (InterruptedException e) {
                        AppLogger.e(TAG, "", e);
                        // Returning ends the loop when onDestroy interrupts the thread during its
                        // sleep.
                        return;
                    }
                }
            }
        });
        background.start();


        alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage("Enter Verification Code");
        alertDialog.setCancelable(false);

        final EditText input = new EditText(this);
        input.setText("");
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

                // In this dialog input a code is checked as soon as exactly four characters are
                // present.
                if (input.getText().toString().length() == 4) {
                    // otp found


                    verifyCode(input.getText().toString());
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        input.setLayoutParams(lp);
        alertDialog.setView(input);
        alertDialog.setView(input);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 900);

        // In development mode the stored code is written to the log, so it can be read without
        // receiving the SMS.
        if (SessionManager.getInstance(this).getTwilioMode().equalsIgnoreCase("development")) {
            AppLogger.d(TAG, "onCreate: otp : " + SessionManager.getInstance(this).getLoginOTP());
        }

    }

    /**
     * Cancelling the timer and clearing handler callbacks stops ticks and progress updates from
     * touching views after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (cTimer != null) {
            cTimer.cancel();
        }
        if (background != null) {
            background.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        // Pairs with registerReceiver in onCreate, which is always reached before this method.
        unregisterReceiver(readSms);
        super.onDestroy();
    }

}
