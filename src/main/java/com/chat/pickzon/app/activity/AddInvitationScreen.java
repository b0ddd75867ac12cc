/*
 * Collects a country dialling code and a phone number, plus an invitation code or an e-mail in
 * builds chosen by boolean resources, and sends them to the server. The OK button posts an invite
 * request through Volley in getRequestInviteAPI and opens VerifyPhoneScreen on success. A second
 * path, makeVerificationRequest, posts a verification request. Its listener stores the returned
 * profile, user id and codes in SessionManager; when SKIP_OTP_VERIFICATION is set, it calls
 * skipOTP after a short delay, and that listener stores the security token and opens the profile
 * screen. Every path shares the field code, the dialling code without its plus sign, which is set
 * from the device locale at start-up or from the country picker result.
 */
package com.chat.pickzon.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.chat.pickzon.R;
import com.chat.pickzon.app.dialog.ConfirmDialog2;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppPreferences;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.ChatContactUtils;
import com.chat.pickzon.app.utils.LocationUtils;
import com.chat.pickzon.app.utils.UserInfoSession;
import com.chat.pickzon.app.widget.AvnNextLTProDemiEditText;
import com.chat.pickzon.app.widget.AvnNextLTProDemiTextView;
import com.chat.pickzon.app.widget.AvnNextLTProRegTextView;
import com.chat.pickzon.core.ActivityLauncher;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.model.UserProfile2;
import com.chat.pickzon.core.scimbohelperclass.PermissionDialogHelper;
import com.chat.pickzon.core.scimbohelperclass.PermissionHelper;
import com.chat.pickzon.core.service.ApiService;
import com.chat.pickzon.core.service.AppConstants;
import com.chat.pickzon.fcm.MyFirebaseInstanceIDService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppSetup;

/**
 * Implements View.OnClickListener so one onClick handles the country label and the OK button; the
 * other clickable views get their own anonymous listeners in onCreate.
 */
public class AddInvitationScreen extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "AddInvitationScreen";
    /**
     * This flag is used to skip the SMS verification step.<br>
     * Set it to true to skip the SMS verification step.
     */
    public static boolean SKIP_OTP_VERIFICATION = true;
    /**
     * Dialling code without the leading plus, e.g. "44". It stays empty until setCountryCode finds
     * a locale match or the picker returns, and onClick refuses to continue while it is empty or
     * equals "Code".
     */
    String code = "";
    /**
     * Code copied from the verification response; skipOTP later sends it as the "code" field, or
     * it is handed to the SMS verification screen.
     */
    String otp = "";
    public AvnNextLTProDemiEditText phoneNumber;
    AvnNextLTProDemiTextView choseCountry, selectCountry;
    private Context mContext;
    private SessionManager sessionManager;
    private Button okButton;
    private GPSTracker gpsTracker;
    /**
     * Request code passed to the country picker and matched again in onActivityResult.
     */
    private final int selectedCountry = 11;
    private final static String LETTER_SPACING = " ";
    /**
     * isTwitgo and isMassChat are read from boolean resources in onCreate. They decide the layout
     * and whether edEmail or edReferalCode are looked up, so those fields stay null when their
     * flag is false.
     */
    private boolean isTwitgo;
    private boolean isMassChat;
    private EditText edReferalCode;
    private EditText edEmail;

    /**
     * Each Gson parse in verifcationListener and verifyCodeListener replaces it wholesale.
     */
    private UserProfile2 SCLoginModel;

    private AvnNextLTProRegTextView conformCountyCode;
    private AvnNextLTProRegTextView supMessenger;
    private ImageView scroll_country;
    Boolean isagree = false;
    private ImageView ivTermsAndConditions;
    private ArrayList<PermissionHelper.PermissionConstant> myPermissionConstantsArrayList;
    /**
     * Only the first permission of a multi-permission result is inspected; see
     * onRequestPermissionsResult.
     */
    private final int REQUEST_CODE_PERMISSION_MULTIPLE = 123;
    /**
     * A denial sets it to true, and only the rationale branch of onPermissionResult clears it
     * again.
     */
    private boolean isDeninedRTPs = false;
    private boolean showRationaleRTPs = false;
    private List<String> countryList;
    private List<String> codeList;
    private RelativeLayout code_fetch_layout;
    /**
     * True only while the picked dialling code is "263"; it enables the all-zero input check in
     * the phone number watcher.
     */
    private boolean country_wise_filter = false;

    /**
     * Push token sent as gcm_id. makeVerificationRequest and skipOTP fill it, and it is passed on
     * to the SMS verification screen.
     */
    private String GCM_Id = "";

    /**
     * Created lazily in getRequestInviteAPI from the application context and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    /**
     * Wipes local data only when a previous login id exists and differs from the new one, ignoring
     * case. An empty previous id, or the same user logging in again, keeps everything.
     */
    private void clearDataIfUserChanged(String currentUserID) {
        String prevLoginUserId = sessionManager.getPrevLoginUserId();
        if (prevLoginUserId.equals("") || prevLoginUserId.equalsIgnoreCase(currentUserID)) {
            return;
        }
        // Both local databases and both session stores are cleared, so nothing stored for the
        // previous account carries over to the new one.
        CoreController.getDBInstance(this).deleteDatabase();
        CoreController.getContactSqliteDBintstance(this).deleteDatabase();
        UserInfoSession userSession = new UserInfoSession(this);
        userSession.clearData();
        new UserSession(this).clearData();
    }

    /**
     * Only logs the last known latitude. Any exception, including one from a missing location, is
     * logged and not propagated.
     */
    private void fetchLocation() {
        try {
            Log.d(TAG, "fetchLocation1: " + LocationUtils.getLastKnownLocation(true, this).getLatitude());
        } catch (Exception e) {
            Log.e(TAG, "fetchLocation: ", e);
        }
    }

    private void initData() {
        String[] countryCodeNames = getResources().getStringArray(R.array.country_code);
        String[] simCountryCodeNames = getResources().getStringArray(R.array.country_list);
        // Arrays.asList returns fixed-size views of the resource arrays, so adding to or removing
        // from codeList or countryList would throw.
        codeList = Arrays.asList(countryCodeNames);
        countryList = Arrays.asList(simCountryCodeNames);

        com.chat.pickzon.core.AppPreferences settingsPreferences = new com.chat.pickzon.core.AppPreferences(this);
        // Resets the badge count, the contact refresh timestamp and the stored user name, so a
        // fresh login starts without values from an earlier session.
        settingsPreferences.clearBadgeCount();
        settingsPreferences.setContactLastRefreshTime(0L);

        SessionManager.getInstance(this).setnameOfCurrentUser("");
        // Only allocates an empty permission list, which onPermissionResult later passes to
        // PermissionHelper.checkPermission.
        checkAndRequestPermissions();
    }

    private void initView() {

        choseCountry = findViewById(R.id.selectCountry);
        // choseCountry and selectCountry are looked up by the same view id, so both fields point
        // to one view.
        selectCountry = findViewById(R.id.selectCountry);
        okButton = findViewById(R.id.okButton);
        sessionManager = SessionManager.getInstance(this);
        phoneNumber = findViewById(R.id.phoneNumber);

        // These inputs are looked up only when the matching layout was set in onCreate; otherwise
        // the fields stay null, so every later use is guarded by the same flag.
        if (isMassChat) {
            edReferalCode = findViewById(R.id.ed_invitation_code);
        }

        if (isTwitgo) {
            edEmail = findViewById(R.id.etEmailId);
        }

        scroll_country = findViewById(R.id.scroll_country);
        code_fetch_layout = findViewById(R.id.code_fetch_layout);
        // onClick disables the button while a request is in flight; the validation and response
        // paths re-enable it.
        okButton.setEnabled(true);

        Resources res = getApplicationContext().getResources();
        country = res.getStringArray(R.array.country_list);
        codes = res.getStringArray(R.array.country_code);

        list = new ArrayList<String>();
        codelist = new ArrayList<String>();
        list.clear();
        codelist.clear();
        // country and codes are read pairwise by index, so country_code must hold at least as many
        // entries as country_list, or codes[i] throws.
        for (int i = 0; i < country.length; i++) {
            list.add(country[i]);
            codelist.add(codes[i]);

        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = new Dialog(AddInvitationScreen.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_termsand_condition);

                AvnNextLTProDemiTextView okText = dialog.findViewById(R.id.agreed);
                AvnNextLTProDemiTextView cancelText = dialog.findViewById(R.id.disagree);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            }
        }, 100);

        // One Activity listener serves the country label and the OK button and dispatches on the
        // view id.
        choseCountry.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }


    /**
     * Validates the inputs, then posts VERIFY_NUMBER_REQUEST with device and number details;
     * verifcationListener receives the reply. It is reached from the OK choice of the confirmation
     * dialog in showAlertDialog.
     */
    private void makeVerificationRequest() {

        // Spaces are removed only for the length check; the request fields below use the raw text.
        String phoneNumberText = phoneNumber.getText().toString().trim().replace(" ", "");
        // The checks run in order (invitation code, e-mail, then number), and only the first
        // failing one shows a toast. Each failure re-enables the OK button so the user can retry.
        if (isMassChat && edReferalCode.getText().toString().trim().isEmpty()) {
            Toast.makeText(AddInvitationScreen.this, "Enter invitation code", Toast.LENGTH_SHORT).show();
            okButton.setEnabled(true);
        } else if (isTwitgo && edEmail.getText().toString().trim().isEmpty()) {
            Toast.makeText(AddInvitationScreen.this, "Enter email address", Toast.LENGTH_SHORT).show();
            okButton.setEnabled(true);
        } else if (phoneNumberText.equals("") || phoneNumberText.length() < 4) {
            Toast.makeText(AddInvitationScreen.this, R.string.validno, Toast.LENGTH_SHORT).show();
            okButton.setEnabled(true);

        } else {
            // Prefers the token cached in MyFirebaseInstanceIDService.token and calls getFCMToken
            // only when that is null or empty. A second call is made if the first still yields
            // nothing.
            if (MyFirebaseInstanceIDService.token != null && MyFirebaseInstanceIDService.token.length() > 0) {
                GCM_Id = MyFirebaseInstanceIDService.token;
            } else {
                GCM_Id = MyFirebaseInstanceIDService.getFCMToken(this);
            }

            if (GCM_Id == null || GCM_Id.isEmpty()) {
                GCM_Id = MyFirebaseInstanceIDService.getFCMToken(this
                );
            }


            String phoneNumberwithCountryCode = "+" + code;

            String phoneNumbwithoutCountryCode = phoneNumber.getText().toString();
            HashMap<String, String> map = new HashMap<>();
            // With code "44" and text "7700900123", this sends msisdn "+447700900123", PhNumber
            // "7700900123" and CountryCode "+44".
            map.put("msisdn", phoneNumberwithCountryCode + phoneNumbwithoutCountryCode);
            map.put("DeviceId", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            map.put("gcm_id", GCM_Id);
            map.put("manufacturer", android.os.Build.MANUFACTURER);
            map.put("Version", "" + Build.VERSION.RELEASE);
            map.put("OS", "android");
            map.put("PhNumber", phoneNumbwithoutCountryCode);
            map.put("CountryCode", "+" + code);
            // The timestamp is formatted in GMT with a 24-hour clock, so it does not depend on the
            // device time zone.
            SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            formater.setTimeZone(TimeZone.getTimeZone("GMT"));
            map.put("DateTime", "" + formater.format(new Date()));
            map.put("callToken", "Android");
            if (isMassChat) {
                map.put("invite_code", edReferalCode.getText().toString());
            }
            if (isTwitgo) {
                map.put("email", edEmail.getText().toString());
            }
            // Extra device and location fields are added only when CoreController.isRaad is set;
            // lat and lng fall back to 0 when no fix is available.
            if (CoreController.isRaad) {
                map.put("server_security_key", "YOUR_SERVER_SECURITY_KEY");
                int version = 1;
                map.put("Appversion", version + "");
                map.put("brand", "" + android.os.Build.MANUFACTURER);
                map.put("model", "" + android.os.Build.MODEL);
                map.put("lat", "" + getLatitude());
                map.put("lng", "" + getLongitude());
            }
            ApiService apiService = new ApiService(this);
            apiService.makeServiceRequest(AppConstants.VERIFY_NUMBER_REQUEST, Request.Method.POST, map, verifcationListener);
            // The progress indicator is shown after the request is queued, and either callback of
            // verifcationListener hides it.
            showProgres();

        }

    }

    /**
     * Handles the verification reply by saving the profile picture, token, status and user id. On
     * errNum "0" it stores the number, then either continues straight to skipOTP or opens the SMS
     * verification screen. The response must carry errNum, because getErrNum().equals is called on
     * it directly.
     */
    private ApiService.ServiceResponseListener verifcationListener = new ApiService.ServiceResponseListener() {
        @Override
        public void onCompleteListener(String response) {

            hidepDialog();
            okButton.setEnabled(true);
            if (SCLoginModel == null) {
                SCLoginModel = new UserProfile2();
            }
            Gson gson = new GsonBuilder().create();
            // Gson replaces the instance created just above, so that instance is never read.
            SCLoginModel = gson.fromJson(response, UserProfile2.class);
            Log.e("verifcationListener", "verifcationListener response received");

            otp = SCLoginModel.getCode();

            if (SCLoginModel.getProfilePic() != null && !SCLoginModel.getProfilePic().isEmpty()) {
                // The picture path gets an "?id=" query holding AppUtils.eodMillis() before it is
                // normalised and stored.
                String profile_pic = SCLoginModel.getProfilePic() + "?id=" + AppUtils.eodMillis();
                SessionManager.getInstance(AddInvitationScreen.this).setUserProfilePic(AppUtils.getValidProfilePath(profile_pic));

            }

            AppPreferences preferences = AppPreferences.getInstance();
            preferences.save(AddInvitationScreen.this, "securitytoken", SCLoginModel.getToken());

            if (SCLoginModel.getStatus() != null && !SCLoginModel.getStatus().equalsIgnoreCase("")) {
                String base_64_status;
                try {
                    // Base64.decode with flag 0 (DEFAULT) throws IllegalArgumentException on bad
                    // input; in that case the raw status string is stored instead.
                    base_64_status = new String(Base64.decode(SCLoginModel.getStatus(), 0));
                    SessionManager.getInstance(AddInvitationScreen.this).setcurrentUserstatus(base_64_status);
                } catch (Exception e) {
                    SessionManager.getInstance(AddInvitationScreen.this).setcurrentUserstatus(SCLoginModel.getStatus());
                }

            } else {
                // When the server sends no status, a default greeting built from the app name is
                // stored.
                SessionManager.getInstance(AddInvitationScreen.this).setcurrentUserstatus("Hey there! I am using " + getResources().getString(R.string.app_name));
            }


            if (SCLoginModel.get_id() != null) {
                SessionManager.getInstance(AddInvitationScreen.this).setCurrentUserID(SCLoginModel.get_id());
                AppPreferences.getInstance().save(mContext, "userid", SCLoginModel.get_id());
                // Runs after the new id has been saved, comparing it with the previous login id
                // held by SessionManager.
                clearDataIfUserChanged(SCLoginModel.get_id());
            }
            if (SCLoginModel.getErrNum().equals("0")) {
                // With OTP skipping on, the user is marked logged in at this point;
                // verifyCodeListener sets the verified flag later.
                if (SKIP_OTP_VERIFICATION) {
                    SessionManager.getInstance(AddInvitationScreen.this).Islogedin(true);
                }

                // skipOTP reads these session values back when it builds its request, so they must
                // be written before the delayed call below.
                String phoneNumberwithCountryCode = "+" + code + phoneNumber.getText().toString();
                SessionManager.getInstance(AddInvitationScreen.this).setPhoneNumberOfCurrentUser(phoneNumberwithCountryCode);
                if (SCLoginModel.getName() != null && !SCLoginModel.getName().isEmpty()) {
                    SessionManager.getInstance(AddInvitationScreen.this).setnameOfCurrentUser(SCLoginModel.getName());
                }

                SessionManager.getInstance(AddInvitationScreen.this).setUserCountryCode("+" + code);
                SessionManager.getInstance(AddInvitationScreen.this).setUserMobileNoWithoutCountryCode(phoneNumber.getText().toString());

                try {
                    // The raw JSON is parsed again to read "code" and "email_otp" directly, and
                    // "code" is stored only in development mode. If "code" is missing in that
                    // mode, getString throws and "email_otp" is not stored either.
                    JSONObject responseObj = new JSONObject(response);
                    if (SessionManager.getInstance(AddInvitationScreen.this).getTwilioMode().equalsIgnoreCase("development")) {
                        SessionManager.getInstance(AddInvitationScreen.this).setLoginOTP(responseObj.getString("code"));
                    }
                    SessionManager.getInstance(AddInvitationScreen.this).setLoginEmailOTP(responseObj.getString("email_otp"));
                } catch (JSONException e) {
                    Log.e(TAG, "", e);
                }

                if (SKIP_OTP_VERIFICATION) {
                    // skipOTP runs 500 ms later on the main thread, using the OTP taken from this
                    // response.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            skipOTP(otp);
                        }
                    }, 500);
                } else {

                    hideProgressDialog();
                    ActivityLauncher.launchSMSVerificationScreen(AddInvitationScreen.this, phoneNumberwithCountryCode, "" + code, phoneNumber.getText().toString(), otp, GCM_Id, "");
                    Toast.makeText(AddInvitationScreen.this, SCLoginModel.getMessage(), Toast.LENGTH_SHORT).show();
                }

            } else if (SCLoginModel.getErrNum().equals("1")) {
                String msg = SCLoginModel.getMessage();
                Toast.makeText(AddInvitationScreen.this, msg, Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onErrorListener(int error) {

            hideProgressDialog();
            PermissionDialogHelper.showCheckInternetDialog(AddInvitationScreen.this);
            hidepDialog();
            okButton.setEnabled(true);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles any result that is not cancelled, and assumes data is non-null and carries a
        // "CODE" extra.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case selectedCountry:
                    String message = data.getStringExtra("MESSAGE");
                    code = data.getStringExtra("CODE");

                    // Picking "263" turns on the all-zero input check in the phone watcher, and
                    // any other code turns it off. Both branches set the same label, e.g. "
                    // (+263)".
                    if (code.equalsIgnoreCase("263")) {
                        country_wise_filter = true;
                        choseCountry.setText("  (+" + code + ")");
                    } else {
                        country_wise_filter = false;
                        choseCountry.setText("  (+" + code + ")");
                    }

                    // The session keeps the code with its plus sign, while the field code keeps it
                    // without.
                    sessionManager.setCountryCodeOfCurrentUser("+" + code);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Both the country label and a view with id countryDropDownMain open the picker;
        // scroll_country and code_fetch_layout do the same through their own listeners in
        // onCreate.
        if (view.getId() == R.id.selectCountry || view.getId() == R.id.countryDropDownMain) {
            ActivityLauncher.launchChooseCountryScreen(AddInvitationScreen.this, selectedCountry);
        }

        if (view.getId() == R.id.okButton) {

            // Without a network, only a toast is shown and the button state is left as it was.
            if (AppUtils.isNetworkAvailable(mContext)) {
                hideKeyboard();
                // Disabled before validation so repeated taps cannot queue duplicate requests. The
                // empty-code branch and both Volley callbacks in getRequestInviteAPI re-enable it.
                okButton.setEnabled(false);
                if (code.equalsIgnoreCase("Code") || code.equalsIgnoreCase("")) {
                    Toast.makeText(AddInvitationScreen.this, R.string.selectcontrycode, Toast.LENGTH_SHORT).show();
                    okButton.setEnabled(true);
                } else {
                    String country = code;
                    String phoneNumber1 = phoneNumber.getText().toString();
                    // code1 joins code and number without a plus, e.g. "91" and "9876543210" give
                    // "919876543210"; getRequestInviteAPI adds the "+" when it builds msisdn.
                    String code1 = "" + country + phoneNumber1;
                    String cc1 = "" + country;

                    // The e-mail field only exists in the Twitgo layout
                    String email = "";
                    if (isTwitgo) {
                        email = "" + edEmail.getText().toString();
                    }

                    showProgressDialog();

                    // Either Volley callback hides the progress dialog shown above.
                    getRequestInviteAPI(code1, phoneNumber1, cc1, email);
                }
            } else {
                Toast.makeText(AddInvitationScreen.this, R.string.networkerror, Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * Only allocates an empty list; no permission is requested here.
     */
    private void checkAndRequestPermissions() {
        myPermissionConstantsArrayList = new ArrayList<>();
    }


    private void onPermissionGranted() {

    }

    /**
     * After a denial, the same permissions are requested again only when the system says a
     * rationale may be shown. Otherwise, for example after the user chose not to be asked again,
     * the denied-permission dialog is shown.
     */
    private void onPermissionResult() {
        if (isDeninedRTPs) {
            if (!showRationaleRTPs) {
                PermissionDialogHelper.showPermissionDeniedDialog(AddInvitationScreen.this);
            } else {
                isDeninedRTPs = false;
                PermissionHelper.checkPermission(AddInvitationScreen.this, myPermissionConstantsArrayList, REQUEST_CODE_PERMISSION_MULTIPLE);
            }
        } else {
            onPermissionGranted();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_MULTIPLE:
                if (grantResults.length > 0) {
                    // Only the first requested permission is inspected
                    if (permissions.length > 0) {
                        String permission = permissions[0];
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            isDeninedRTPs = true;
                            // shouldShowRequestPermissionRationale is read right after the denial,
                            // and its value decides the branch taken in onPermissionResult.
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
     * Shows the server's "message" when present, or a fixed invalid-number toast otherwise. JSON
     * errors are only logged.
     */
    private ApiService.ServiceResponseListener resendInviteCodeListner = new ApiService.ServiceResponseListener() {
        @Override
        public void onCompleteListener(String response) {
            hidepDialog();
            try {
                JSONObject responseObj = new JSONObject(response);
                if (responseObj.has("message")) {
                    Toast.makeText(AddInvitationScreen.this, responseObj.getString("message"), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AddInvitationScreen.this, "Invalid phone number!", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Log.e(TAG, "onCompleteListener: ", e);
            }

        }

        @Override
        public void onErrorListener(int error) {
            hidepDialog();
        }
    };


    /**
     * Maps the default locale's two-letter country to a dialling code using the CountryCodes
     * array, and returns "" when nothing matches. For locale country "IN" and an entry "91,IN", it
     * returns "91". The ISO3 value is only logged.
     */
    public String getCountryZipCode() {

        String CountryID = "";
        String CountryZipCode = "";

        CountryID = Locale.getDefault().getCountry();

        String CountryIso = Locale.getDefault().getISO3Country();
        AppLogger.d(TAG, "getCountryZipCode: " + CountryIso);

        String[] rl = this.getResources().getStringArray(R.array.CountryCodes);

        // Each entry is "<dialling code>,<ISO country code>"
        for (int i = 0; i < rl.length; i++) {
            String[] g = rl[i].split(",");
            // Each entry needs a comma, or g[1] throws ArrayIndexOutOfBoundsException; the loop
            // stops at the first match.
            if (g[1].trim().equals(CountryID.trim())) {
                CountryZipCode = g[0];
                break;
            }
        }
        return CountryZipCode;
    }

    /**
     * Each getCountryZipCode call rescans the array, and this method can call it up to three
     * times. When no entry matches, code stays "" and the label is unchanged. Under
     * CoreController.isRaad, the locale code is replaced with "966".
     */
    private void setCountryCode() {
        if (getCountryZipCode() != null && getCountryZipCode().length() > 0) {
            code = getCountryZipCode();
            choseCountry.setText("  (+" + code + ")");
            if (CoreController.isRaad) {
                code = "966";
                choseCountry.setText("  (+966)");
            }
            sessionManager.setCountryCodeOfCurrentUser("+" + code);
        }
    }


    /**
     * Stores the token with newline characters removed, plus its hash from AppUtils.SHA256. A null
     * token leaves the session untouched, and the hash is stored only when hashing returns
     * non-null.
     */
    public void setToken(UserProfile2 loginModel) {
        if (loginModel.getToken() != null) {
            String securityToken = loginModel.getToken();
            String securityTokenHash = AppUtils.SHA256(securityToken);
            AppLogger.d(TAG, "onCompleteListener securityToken received");
            sessionManager.setUserSecurityToken(securityToken.replace("\n", ""));
            if (securityTokenHash != null) sessionManager.setUserSecurityTokenHash(securityTokenHash.replace("\n", ""));
        }
    }

    /**
     * Static, so these arrays are shared by every instance of this screen and refilled from the
     * country_list and country_code resources each time initView runs.
     */
    static String[] country;
    static String[] codes;
    private ArrayList<String> list, codelist;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue before super.onDestroy halts its dispatchers once the screen is gone.
        // Clearing the field lets a later getRequestInviteAPI call build a new queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isMassChat is checked first, so it wins over isTwitgo when both resources are true.
        isMassChat = getResources().getBoolean(R.bool.is_mass_chat);
        isTwitgo = getResources().getBoolean(R.bool.is_twitgo);
        if (isMassChat) {
            setContentView(R.layout.activity_invitation_mass_chat);
        } else if (isTwitgo) {
            setContentView(R.layout.activity_verify_phone_screen_twitgo);
        } else {
            setContentView(R.layout.activity_verify_phone_screen);
        }
        mContext = this;
        // The order matters: initView sets sessionManager and choseCountry, which setCountryCode
        // uses, and the view fields must exist before the listeners below are attached.
        initView();
        initData();
        setCountryCode();
        // The location is prefetched only for CoreController.isRaad, the same builds that send lat
        // and lng.
        if (CoreController.isRaad) {
            fetchLocation();
        }


        phoneNumber.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is consumed on both key down and key up, so it never reaches the field,
                // but the click fires only on ACTION_UP, giving one submit per press.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        findViewById(R.id.okButton).performClick();
                    }
                    return true;
                }
                return false;
            }
        });
        phoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard Done action submits the same way as tapping OK.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    findViewById(R.id.okButton).performClick();
                    return true;
                }
                return false;
            }
        });
        phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // When the filter is on, an entry of only one to three zeros is wiped and an error
                // is shown. setText("") re-enters this method with "", which matches nothing, so
                // it does not loop.
                if (country_wise_filter) {
                    if (text.equalsIgnoreCase("0") || text.equalsIgnoreCase("00") || text.equalsIgnoreCase("000")) {
                        phoneNumber.setText("");
                        phoneNumber.setError("Enter valid Mobile Number");
                    }
                }
            }
        });


        // Both of these views open the country picker with the same request code as the main
        // selector.
        scroll_country.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLauncher.launchChooseCountryScreen(AddInvitationScreen.this, selectedCountry);
            }
        });

        code_fetch_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLauncher.launchChooseCountryScreen(AddInvitationScreen.this, selectedCountry);
            }
        });
    }

    /**
     * Public and takes a View. It posts RESEND_INVITE_CODE_REQUEST with msisdn "+" + code +
     * number, and resendInviteCodeListner receives the reply. An empty number field stops it with
     * a toast, and any exception is logged.
     */
    public void resend_code(View view) {
        try {
            hideProgressDialog();

            if (phoneNumber.getText().toString().isEmpty()) {
                Toast.makeText(this, "Please enter phone number", Toast.LENGTH_SHORT).show();
                return;
            }
            String phoneNumberWithCC = "+" + code + phoneNumber.getText().toString();
            HashMap<String, String> map = new HashMap<>();
            map.put("msisdn", phoneNumberWithCC);
            ApiService apiService = new ApiService(this);
            apiService.makeServiceRequest(AppConstants.RESEND_INVITE_CODE_REQUEST, Request.Method.POST, map, resendInviteCodeListner);
            BaseActivity.showProgres();

        } catch (Exception e) {
            Log.e(TAG, "resend_code: ", e);
        }
    }


    /**
     * Posts VERIFY_SMS_CODE with the supplied code, reusing the full number, local number and
     * country code that verifcationListener saved in the session; verifyCodeListener receives the
     * reply.
     */
    private void skipOTP(String otple) {
        if (MyFirebaseInstanceIDService.token != null && MyFirebaseInstanceIDService.token.length() > 0) {
            GCM_Id = MyFirebaseInstanceIDService.token;
        } else {
            GCM_Id = MyFirebaseInstanceIDService.getFCMToken(this);
        }

        // If there is still no token, getFCMToken is called again, but its return value is
        // discarded and a fixed literal is sent as gcm_id.
        if (GCM_Id == null || GCM_Id.isEmpty()) {
            MyFirebaseInstanceIDService.getFCMToken(this
            );
            GCM_Id = "121";
        }

        String phoneNumber = SessionManager.getInstance(AddInvitationScreen.this).getPhoneNumberOfCurrentUser();
        String phoneNumbwithoutCountryCode = SessionManager.getInstance(AddInvitationScreen.this).getUserMobileNoWithoutCountryCode();
        String userCountryCode = SessionManager.getInstance(AddInvitationScreen.this).getUserCountryCode();
        HashMap<String, String> map = new HashMap<>();
        map.put("msisdn", phoneNumber);
        map.put("DeviceId", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        map.put("gcm_id", GCM_Id);
        map.put("manufacturer", android.os.Build.MANUFACTURER);
        map.put("Version", "" + Build.VERSION.RELEASE);
        map.put("OS", "android");
        map.put("PhNumber", phoneNumbwithoutCountryCode);
        map.put("CountryCode", userCountryCode);
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formater.setTimeZone(TimeZone.getTimeZone("GMT"));
        map.put("DateTime", "" + formater.format(new Date()));
        map.put("code", otple);
        map.put("callToken", "Android");
        if (CoreController.isRaad) {
            map.put("server_security_key", "YOUR_SERVER_SECURITY_KEY");
            int version = 1;
            map.put("Appversion", version + "");
            map.put("brand", "" + android.os.Build.MANUFACTURER);
            map.put("model", "" + android.os.Build.MODEL);
            map.put("lat", "" + getLatitude());
            map.put("lng", "" + getLongitude());
        }

        if (isTwitgo) {
            // email_otp is the value verifcationListener stored from the verification response.
            map.put("email_otp", SessionManager.getInstance(AddInvitationScreen.this).getLoginEmailOTP());
        }

        // pushToken carries the current user id that was set from the earlier verification
        // response.
        map.put("pushToken", SessionManager.getInstance(AddInvitationScreen.this).getCurrentUserID());

        ApiService apiService = new ApiService(this);
        apiService.makeServiceRequest(AppConstants.VERIFY_SMS_CODE, Request.Method.POST, map, verifyCodeListener);
        BaseActivity.showProgres();

    }

    /**
     * On errNum "0" it stores the security token, marks the number verified, saves the login count
     * and token, records the phone number under "userId" in global_settings and opens the profile
     * info screen. Any other errNum shows a mismatch toast. The response must carry errNum.
     */
    ApiService.ServiceResponseListener verifyCodeListener = new ApiService.ServiceResponseListener() {
        @Override
        public void onCompleteListener(String response) {
            hidepDialog();
            if (SCLoginModel == null) {
                SCLoginModel = new UserProfile2();
            }
            Gson gson = new GsonBuilder().create();
            SCLoginModel = gson.fromJson(response, UserProfile2.class);
            if (SCLoginModel.getErrNum().equals("0")) {
                setToken(SCLoginModel);
                SessionManager.getInstance(AddInvitationScreen.this).IsnumberVerified(true);
                SessionManager.getInstance(AddInvitationScreen.this).setLoginCount(SCLoginModel.getLoginCount());
                // Mode 0 is MODE_PRIVATE.
                SharedPreferences settings = getSharedPreferences("global_settings", 0);
                SharedPreferences.Editor editor = settings.edit();

                AppPreferences preferences = AppPreferences.getInstance();
                preferences.save(AddInvitationScreen.this, "securitytoken", SCLoginModel.getToken());

                editor.putString("userId", SessionManager.getInstance(AddInvitationScreen.this).getPhoneNumberOfCurrentUser());
                editor.apply();

                new UserSession(AddInvitationScreen.this).putgalleryPrefs("def");
                ActivityLauncher.launchProfileInfoScreen(AddInvitationScreen.this, SessionManager.getInstance(AddInvitationScreen.this).getPhoneNumberOfCurrentUser());
            } else {
                Toast.makeText(AddInvitationScreen.this, "Code mismatch. Please re-enter the code", Toast.LENGTH_LONG).show();
                // The "userId" preference is written even when the code does not match.
                SharedPreferences settings = getSharedPreferences("global_settings", 0);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("userId", SessionManager.getInstance(AddInvitationScreen.this).getPhoneNumberOfCurrentUser());
                editor.apply();

            }

        }

        @Override
        public void onErrorListener(int error) {
            hidepDialog();
            hideProgressDialog();
        }
    };

    /**
     * Lazily creates one GPSTracker, shared with getLatitude. It returns 0 when there is no
     * location or the reading is exactly 0, so 0 means both "unknown" and a true zero.
     */
    public double getLongitude() {
        if (gpsTracker == null) {
            gpsTracker = new GPSTracker(this);
        }
        if (gpsTracker.getLocation() != null) {
            double longitude = gpsTracker.getLongitude();

            if (longitude != 0) {
                return gpsTracker.getLongitude();
            }
        }
        return 0;
    }

    /**
     * Same as getLongitude for latitude, sharing the same tracker and the same 0 fallback.
     */
    public double getLatitude() {
        if (gpsTracker == null) {
            gpsTracker = new GPSTracker(this);
        }
        if (gpsTracker.getLocation() != null) {
            double latitude = gpsTracker.getLatitude();

            if (latitude != 0) {
                return gpsTracker.getLatitude();
            }
        }
        return 0;
    }

    /**
     * Reads the number from the field and the code from the field code. Fewer than five characters
     * after removing spaces brings up a warning dialog whose buttons do nothing; otherwise it asks
     * for confirmation, and OK runs makeVerificationRequest.
     */
    private void showAlertDialog(String countrey_code, String mobile_number) {

        if (phoneNumber.getText().toString().trim().replace(" ", "").length() < 5) {
            ConfirmDialog2 dialog = new ConfirmDialog2();
            dialog.setMessage("Enter valid number");
            dialog.setPositiveButtonText("OK");
            dialog.setNegativeButtonText("CANCEL");
            dialog.setCustomDialogCloseListener(new ConfirmDialog2.ConfirmDialogListener() {
                @Override
                public void onPositiveButtonClick() {
                }

                @Override
                public void onNegativeButtonClick() {
                }
            });
            dialog.show(getSupportFragmentManager(), "CustomAlert");

        } else {

            ConfirmDialog2 dialog = new ConfirmDialog2();
            dialog.setPositiveButtonText("OK");
            dialog.setNegativeButtonText("EDIT");
            // For code "44" and text "7700900123", the bold line reads "+44 7700900123"; the
            // message carries HTML break and bold tags.
            dialog.setMessage("We will be verifying the phone number:<br><br><b>" + "+" + code + " " + phoneNumber.getText().toString() + "</b><br><br>" + "Is this OK, or would you like to edit the number?");
            dialog.setCustomDialogCloseListener(new ConfirmDialog2.ConfirmDialogListener() {
                @Override
                public void onPositiveButtonClick() {
                    makeVerificationRequest();
                }

                @Override
                public void onNegativeButtonClick() {

                }
            });
            dialog.show(getSupportFragmentManager(), "CustomAlert");
        }

    }

    /**
     * Posts a form-encoded invite request through Volley, whose callbacks run on the main thread
     * and can touch views. errNum 0 shows the message and starts VerifyPhoneScreen without
     * finishing this screen, and errNum 1 only shows the message. Both callbacks re-enable OK and
     * hide the progress dialog.
     */
    public void getRequestInviteAPI(final String mMisidin, final String uPhone, final String CountryCode, final String Email) {

        StringRequest postRequest = new StringRequest(Request.Method.POST, AppConstants.REQUESTINVITE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Response", response.toString());

                        try {

                            JSONObject jsonObject = new JSONObject(response);

                            if (jsonObject.has("errNum")) {
                                String errNum = jsonObject.getString("errNum");

                                // errNum must be numeric; anything else throws
                                // NumberFormatException, which the catch below reports as a failed
                                // request. A reply without errNum shows nothing.
                                if (Integer.parseInt(errNum) == 0) {
                                    Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    Intent i = new Intent(mContext, VerifyPhoneScreen.class);
                                    mContext.startActivity(i);

                                } else if (Integer.parseInt(errNum) == 1) {
                                    Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

                                }

                            }

                        } catch (Exception e) {
                            // Malformed responses are reported to the user
                            Log.e(TAG, "onResponse: ", e);
                            Toast.makeText(mContext, "Unable to process the request. Please try again", Toast.LENGTH_SHORT).show();
                        }
                        okButton.setEnabled(true);
                        hideProgressDialog();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("onErrorResponse", error.toString());
                hideProgressDialog();
                okButton.setEnabled(true);

            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                final Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                // The headers read the stored security token and user id from SessionManager
                // through CoreController.mcontext, not through this activity.
                headers.put("authToken", SessionManager.getInstance(CoreController.mcontext).getSecurityToken());
                headers.put("cookie", SessionManager.getInstance(CoreController.mcontext).getCurrentUserID());
                headers.put("ns", "" + PickzonAppUtils.GetNetworkSpeed());
                headers.put("OS", "android");
                headers.put("appVersion", String.valueOf(ChatContactUtils.getAppVersionCode(CoreController.mcontext)));
                // Authorization is built by AppSetup.buildAuthorization from two keys held by
                // PickzonAppUtils.INSTANCE.
                headers.put("Authorization", AppSetup.buildAuthorization(PickzonAppUtils.INSTANCE.getFromkey(), PickzonAppUtils.INSTANCE.getTokey()));
                return headers;
            }

            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                // The plus sign is added here, so callers pass digits only, e.g. mMisidin
                // "919876543210" gives "+919876543210".
                params.put("msisdn", "+" + mMisidin);
                params.put("PhNumber", uPhone);
                params.put("CountryCode", "+" + CountryCode);
                // String.valueOf turns a null Email into the text "null"; onClick passes ""
                // outside isTwitgo.
                params.put("email", String.valueOf(Email));
                Log.e("params", "params" + params);
                return params;
            }
        };
        // One queue is reused across taps and built on the application context, so it does not
        // hold a reference to this activity.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(mContext.getApplicationContext());
        }
        requestQueue.add(postRequest);
    }


}
