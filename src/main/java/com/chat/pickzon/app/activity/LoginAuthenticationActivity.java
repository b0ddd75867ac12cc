/*
 * Acts as the gatekeeper screen at launch and decides where the app goes next. onCreate first
 * routes deep-link URIs by their last two path segments, then notification extras, and otherwise
 * either sets up the unlock UI or goes straight to the loader through startNextPage. When device
 * lock is enabled, init builds a FingerPrintAuthHelper and offers a PIN button. onResume then
 * generates an AndroidKeyStore AES key, wraps an encrypting cipher in a CryptoObject and starts a
 * fingerprint scan whose results come back through the FingerPrintAuthCallback methods. onStop
 * cancels that scan through the helper's shared cancellationSignal, and either a successful scan
 * or an OK result from the credential page ends in startNextPage.
 */
package com.chat.pickzon.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.RemoteException;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.ChatNotificationPayload;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLivePreviewActivity;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.LoginAuthUtils;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.service.AppConstants;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import fingerprint.FingerPrintAuthCallback;
import fingerprint.FingerPrintAuthHelper;
import fingerprint.FingerprintAuthenticationHandler;
import fingerprintcompat.FingerprintManagerLookup;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

@SuppressWarnings("all")
public class LoginAuthenticationActivity extends AppCompatActivity implements FingerPrintAuthCallback {

    private static final String TAG = "LoginAuthenticationActi";
    private View tvOr;
    private TextView tvFingerPrintDesc;
    private ImageView ivFingerPrint;
    private Button btnPinUnlock;
    /**
     * Request code passed to the system credential page; onActivityResult only moves on when this
     * code comes back together with RESULT_OK.
     */
    private int INTENT_AUTHENTICATE = 10;
    /**
     * Set by init once a device lock is found, and it decides whether init waits for
     * authentication or moves on at once.
     */
    private boolean isDeviceHaveAuth = false;
    /**
     * Created only in init, so it stays null on every path that skips the lock screen, and
     * onResume and onStop then do no fingerprint work.
     */
    private FingerPrintAuthHelper fingerPrintAuthHelper;
    InstallReferrerClient referrerClient;
    private Uri uri; // deep link data from the launching intent

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.d(TAG, "onCreate: ");
        // Raised before any routing, so the global flag is set whichever branch below runs.
        AppConstants.IS_FROM_PASSWORD_PAGE=true;
        // Records the device as unlocked in the session store before it is decided whether the
        // lock UI is needed.
        SessionManager.getInstance(LoginAuthenticationActivity.this).setIsDeviceLocked(false);
        setContentView(R.layout.actiivity_login_auth);
        btnPinUnlock = findViewById(R.id.btn_unlock_with_pin);
        tvOr = findViewById(R.id.tv_or);
        ivFingerPrint = findViewById(R.id.iv_finger_print);
        tvFingerPrintDesc = findViewById(R.id.tv_finger_print_unlock);

        Intent intentFrom = getIntent();

        // Deep-link data takes priority, and the intent extras are examined only when this is
        // null.
        uri = getIntent().getData();

        if (uri != null) {
            try {
                List<String> params = uri.getPathSegments();
                String tokenId = "";
                String type = "";

                if (params != null && params.size() > 0) {
                    AppLogger.d("GetSiseeee ", String.valueOf(uri.getPathSegments().size()));
                    // The last path segment is taken as the id and the one before it as the type.
                    // For example, a path /share/post/123 gives tokenId "123" and type "post".
                    // With a single segment the type stays empty, and the final else branch opens
                    // the home screen.
                    tokenId = params.get(params.size() - 1);
                    if (params.size() > 1)
                        type = params.get(params.size() - 2);
                }
                // Deep links are followed only for logged-in sessions. Otherwise a toast is shown
                // and the normal loader flow runs without the link target.
                if(SessionManager.getInstance(LoginAuthenticationActivity.this).getlogin()) {
                    // Type matching ignores case. Each match starts its screen with tokenId under
                    // the extra key that screen reads, then finishes this activity so Back does
                    // not return here.
                    if (type.equalsIgnoreCase("post")) {
                        Intent intent = new Intent(LoginAuthenticationActivity.this, SavePostActivity.class);
                        intent.putExtra("call_page", "post_notification");
                        intent.putExtra("postId", tokenId);
                        intent.putExtra("noti_type", "bg");
                        startActivity(intent);
                        finish();
                    } else if (type.equalsIgnoreCase("product")) {
                        Intent intent = new Intent(LoginAuthenticationActivity.this, ListinguserActivity.class);
                        intent.putExtra("product_id", tokenId);
                        startActivity(intent);
                        finish();
                    } else if (type.equalsIgnoreCase("profile")) {
                        Log.d("notification.userInfo", tokenId);
                        Intent intent = new Intent(LoginAuthenticationActivity.this, ProfileActivity.class);
                        intent.putExtra("followed_Id", tokenId);
                        startActivity(intent);
                        finish();
                    } else if (type.equalsIgnoreCase("page")) {
                        Intent intent = new Intent(LoginAuthenticationActivity.this, PageDetail.class);
                        intent.putExtra("pageid", tokenId.toString());
                        startActivity(intent);
                        finish();
                    } else if (type.equalsIgnoreCase("group")) {
                        Intent intent = new Intent(LoginAuthenticationActivity.this, GroupDetails.class);
                        intent.putExtra("group_id", tokenId.toString());
                        startActivity(intent);
                        finish();
                    } else if (type.equalsIgnoreCase("pkgolive")) {
                        Intent intent = new Intent(LoginAuthenticationActivity.this, GoLivePreviewActivity.class);
                        // The token holds underscore-separated parts. The first two are joined
                        // with a comma into roomIds and the third becomes livePkId, so "a_b_c"
                        // gives roomIds "a,b" and livePkId "c".
                        String[] split = tokenId.split("_");
                        intent.putExtra("livePkId", split[2]);
                        intent.putExtra("from", "home");
                        intent.putExtra("viewType", 2);
                        intent.putExtra("roomIds", split[0] + "," + split[1]);
                        startActivity(intent);
                        finish();
                    }  else if (type.equalsIgnoreCase("golive")) {
                        Intent intent = new Intent(LoginAuthenticationActivity.this, GoLivePreviewActivity.class);
                        intent.putExtra("roomId", tokenId.toString());
                        intent.putExtra("viewType", 3);
                        startActivity(intent);
                        finish();
                    } else {
                        startActivity(new Intent(LoginAuthenticationActivity.this, AppHomeScreenActivty.class));
                        finish();
                    }
                }else {
                    Toast.makeText(this, "Please login or signup first", Toast.LENGTH_SHORT).show();
                    startNextPage();}
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (intentFrom != null && intentFrom.getExtras() != null) {
            Bundle bundle = intentFrom.getExtras();
            String notificationType =  bundle.getString("notificationType");
            String userId =  bundle.getString("userId");
            String listingId = bundle.getString("listingId");


            Log.d("First","Page"+notificationType);
            Log.d("First","Page"+userId);
            Log.d("listingId", "Page" + listingId);

            // Any notification type sends a payload to the loader activity without the device-lock
            // check. userId and listingId are copied into the payload only when present.
            if (notificationType != null) {
                ChatNotificationPayload chatNotificationPayload = new ChatNotificationPayload();
                chatNotificationPayload.setNotificationType(notificationType);
                if (userId != null)
                    chatNotificationPayload.setUserId(userId);
                if (listingId != null)
                    chatNotificationPayload.setListingId(listingId);
                AppLogger.d(TAG, "performance startNextPage: ");
                Intent intent = new Intent(this, IntialLoaderActivityScimbo.class);
                intent.putExtra("withNoti", chatNotificationPayload);
                startActivity(intent);
                finish();

            } else {
                // Extras without a notification type fall through to the same lock decision as a
                // plain launch.
                if (SessionManager.getInstance(this).isDeviceLockEnabled())
                    init();
                else
                    startNextPage();
            }
        } else {

            if (SessionManager.getInstance(this).isDeviceLockEnabled())
            {
                init();
            }
            else
            {
                startNextPage();
           }

        }


    }

    /**
     * Sets up the unlock UI and decides whether authentication is needed. A device lock reported
     * by LoginAuthUtils reveals the PIN button, which opens the system credential page with
     * INTENT_AUTHENTICATE. Without a lock, or when the session is logged out, it goes straight to
     * startNextPage. Creating the helper here is what lets onResume start a fingerprint scan.
     */
    private void init() {
        fingerPrintAuthHelper = new FingerPrintAuthHelper(this, this);
        if (LoginAuthUtils.isDeviceHasLock(this)) {
            // On the first call this only sets the flag; the "or" separator becomes visible only
            // if init runs again with the flag already set.
            if (!isDeviceHaveAuth) {
                isDeviceHaveAuth = true;
            }else {
                tvOr.setVisibility(View.VISIBLE);
            }
            btnPinUnlock.setVisibility(View.VISIBLE);
            btnPinUnlock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginAuthUtils.startDefaultPasswordPage(LoginAuthenticationActivity.this, INTENT_AUTHENTICATE);
                }
            });
        }
        if (!isDeviceHaveAuth)
            startNextPage();
        else {
            // Even with a device lock, a logged-out session skips authentication and goes to the
            // loader.
            if(!SessionManager.getInstance(LoginAuthenticationActivity.this).getlogin())
                startNextPage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    private void getrefer() {

        final InstallReferrerClient builder = InstallReferrerClient.newBuilder(this).build();

        referrerClient = builder;
        builder.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                if (responseCode == 0) {
                    ReferrerDetails referrerDetails;
                    try {
                        referrerDetails = referrerClient.getInstallReferrer();

                    } catch (RemoteException e) {
                        e.printStackTrace();
                        referrerDetails = null;
                    }

                    if (referrerDetails != null) {
                        final String referrerUrl = referrerDetails.getInstallReferrer();

                        Toast.makeText(LoginAuthenticationActivity.this, "" + referrerUrl, Toast.LENGTH_SHORT).show();
                        referrerDetails.getReferrerClickTimestampSeconds();
                        referrerDetails.getInstallBeginTimestampSeconds();
                        referrerDetails.getGooglePlayInstantParam();
                    }
                }
                builder.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {

            }



        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a cancelled credential page, leaves the user on this screen
        // to unlock again.
        if (requestCode == INTENT_AUTHENTICATE && resultCode == Activity.RESULT_OK)
            startNextPage();

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Common exit to the loader activity; finishing here removes this screen from the back stack.
     */
    private void startNextPage() {
        AppLogger.d(TAG, "performance startNextPage: ");
        Intent intent = new Intent(this, IntialLoaderActivityScimbo.class);
        startActivity(intent);
        finish();
    }

    public void onBelowMarshmallow() {
        hideFingerPrintViews();
    }

    @Override
    public void onAuthSuccess(FingerprintManager.CryptoObject cryptoObject) {
        Toast.makeText(this, getString(R.string.Verification_Successful), Toast.LENGTH_SHORT).show();
        startNextPage();
    }

    @Override
    public void onAuthFailed(int errorCode, String errorMessage) {

    }

    @Override
    public void onNoFingerPrintHardwareFound() {
        hideFingerPrintViews();
    }

    @Override
    public void onNoFingerPrintRegistered() {
        hideFingerPrintViews();
    }

    /**
     * Starts a fingerprint scan each time the activity resumes, once init has created the helper.
     * It checks hardware and enrolment through FingerprintManagerLookup and reports either gap
     * through the callback. It then creates an AES/CBC/PKCS7 key bound to user authentication,
     * initialises an encrypting cipher with it and hands that cipher to
     * FingerprintManager.authenticate. Failures in key or cipher setup are reported through
     * onAuthFailed with code 566, and no scan starts.
     */
    @Override
    public void onResume() {
        FingerPrintAuthHelper fingerPrintAuthHelper = this.fingerPrintAuthHelper;
        if (fingerPrintAuthHelper != null) {
            // stop a previous scan before starting a new one
            if (fingerPrintAuthHelper.selfCancelled) {
                CancellationSignal cancellationSignal = fingerPrintAuthHelper.cancellationSignal;
                if (cancellationSignal != null) {
                    fingerPrintAuthHelper.selfCancelled = true;
                    cancellationSignal.cancel();
                    fingerPrintAuthHelper.cancellationSignal = null;
                }
            }
            Context context = fingerPrintAuthHelper.context;
            FingerPrintAuthCallback callback = fingerPrintAuthHelper.callback;
            FingerprintManager hardwareManager = FingerprintManagerLookup.getFingerprintManager(context);
            boolean canAuthenticate;
            // Missing hardware or no enrolled fingerprints hide the fingerprint views through the
            // callback and skip the scan, which leaves PIN unlock as the only way in.
            if (hardwareManager == null || !hardwareManager.isHardwareDetected()) {
                callback.onNoFingerPrintHardwareFound();
                canAuthenticate = false;
            } else {
                FingerprintManager enrolledManager = FingerprintManagerLookup.getFingerprintManager(context);
                if (enrolledManager != null && enrolledManager.hasEnrolledFingerprints()) {
                    canAuthenticate = true;
                } else {
                    callback.onNoFingerPrintRegistered();
                    canAuthenticate = false;
                }
            }
            if (canAuthenticate) {
                FingerprintManager systemService = (FingerprintManager) context.getSystemService("fingerprint");
                String keyName = FingerPrintAuthHelper.KEY_NAME;
                // Cleared first so that a failing getInstance does not leave the previous key
                // store on the helper.
                fingerPrintAuthHelper.keyStore = null;

                // create a key in the Android key store that needs user authentication
                boolean keyGenerated = false;
                try {
                    fingerPrintAuthHelper.keyStore = KeyStore.getInstance("AndroidKeyStore");
                    KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                    // The Android key store has to be loaded with a null parameter before keys can
                    // be generated into it or read from it.
                    fingerPrintAuthHelper.keyStore.load(null);
                    // Purpose 3 combines encrypt (1) and decrypt (2). The key is usable only after
                    // user authentication, which is why the cipher must pass through a fingerprint
                    // scan. Generating under the same name on each resume replaces the earlier
                    // key.
                    keyGenerator.init(new KeyGenParameterSpec.Builder(keyName, 3).setBlockModes("CBC")
                            .setUserAuthenticationRequired(true).setEncryptionPaddings("PKCS7Padding").build());
                    keyGenerator.generateKey();
                    keyGenerated = true;
                } catch (NoSuchAlgorithmException | NoSuchProviderException | KeyStoreException
                        | InvalidAlgorithmParameterException | CertificateException | IOException e) {
                    // reported through the callback below
                }

                boolean cipherReady = false;
                if (!keyGenerated) {
                    callback.onAuthFailed(566, "Failed to generate secrete key for authentication.");
                } else {
                    boolean cipherCreated = true;
                    try {
                        fingerPrintAuthHelper.cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                    } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                        callback.onAuthFailed(566, "Failed to generate secrete key for authentication.");
                        cipherCreated = false;
                    }
                    if (cipherCreated) {
                        try {
                            fingerPrintAuthHelper.keyStore.load(null);
                            SecretKey key = (SecretKey) fingerPrintAuthHelper.keyStore.getKey(keyName, null);
                            // Initialising for encryption succeeds before authentication; the
                            // key's authentication requirement is met by the scan that receives
                            // this cipher.
                            fingerPrintAuthHelper.cipher.init(Cipher.ENCRYPT_MODE, key);
                            cipherReady = true;
                        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException
                                | NoSuchAlgorithmException | InvalidKeyException e) {
                            callback.onAuthFailed(566, "Failed to generate cipher key for authentication.");
                        }
                    }
                }

                FingerprintManager.CryptoObject cryptoObject = null;
                if (cipherReady) {
                    cryptoObject = new FingerprintManager.CryptoObject(fingerPrintAuthHelper.cipher);
                }
                if (cryptoObject == null) {
                    callback.onAuthFailed(566, "Failed to generate cipher key for authentication.");
                } else {
                    // A fresh CancellationSignal is stored on the helper before the scan starts so
                    // onStop can cancel it. Results go to FingerprintAuthenticationHandler, which
                    // is built around the helper and its callback.
                    systemService.authenticate(cryptoObject, fingerPrintAuthHelper.cancellationSignal = new CancellationSignal(), 0,
                            new FingerprintAuthenticationHandler(fingerPrintAuthHelper), null);
                }
            }
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        FingerPrintAuthHelper fingerPrintAuthHelper = this.fingerPrintAuthHelper;
        if (fingerPrintAuthHelper != null) {
            CancellationSignal cancellationSignal = fingerPrintAuthHelper.cancellationSignal;
            if (cancellationSignal != null) {
                fingerPrintAuthHelper.selfCancelled = true;
                cancellationSignal.cancel();
                fingerPrintAuthHelper.cancellationSignal = null;
            }
        }
    }

    /**
     * Hides only the fingerprint icon and text, so the PIN button keeps the visibility init gave
     * it.
     */
    private void hideFingerPrintViews() {
        ivFingerPrint.setVisibility(View.GONE);
        tvFingerPrintDesc.setVisibility(View.GONE);
    }
}
