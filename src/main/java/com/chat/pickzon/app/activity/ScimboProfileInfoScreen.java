/*
 * Runs the profile setup step after sign-in. The user enters a display name, a profile name and,
 * in one app variant, an email, and can pick a profile photo from the camera or gallery. Tapping
 * Next runs loadnext after a one-second delay. loadnext validates the input and asks an HTTP
 * endpoint whether the profile name is taken; CheckEncryption then either sends the name over the
 * socket or first fetches secret keys, resuming in the sc_get_secret_keys handler. Photos are
 * cropped, compressed and uploaded over the socket, and the server's uploadImage reply stores and
 * shows the new picture URL. All socket replies arrive through one callback that this activity
 * places in SocketManager's static callBack slot and removes in onDestroy.
 */
package com.chat.pickzon.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.dialog.ConfirmDialog2;
import com.chat.pickzon.app.dialog.ImagePickerDialog;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.widget.CircleImageView;
import com.chat.pickzon.core.ActivityLauncher;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.model.ErrorInfo;
import com.chat.pickzon.core.model.ImageLabel;
import com.chat.pickzon.core.model.UserProfile2;
import com.chat.pickzon.core.scimbohelperclass.ImageUtils;
import com.chat.pickzon.core.scimbohelperclass.PermissionDialogHelper;
import com.chat.pickzon.core.scimbohelperclass.PermissionHelper;
import com.chat.pickzon.core.service.AppConstants;
import com.chat.pickzon.core.socket.SocketManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveId;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.OutlinedExpressions;

import app.network.task.ProgressHttpPostTask;
import app.network.task.ResponseCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import androidx.core.content.ContextCompat;
import id.zelory.compressor.Compressor;
import unnamed.UiHelpers;

/**
 * Implements View.OnClickListener for the back and Next taps, and the GoogleApiClient callbacks
 * for a Drive client that onResume builds only when mBackupGmailId is non-empty or a client
 * already exists; the connected and suspended callbacks do nothing.
 */
public class ScimboProfileInfoScreen extends BaseActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    protected static final String TAG = "ActionBarActivity";

    /**
     * Request codes for the camera and gallery pickers; onActivityResult tests them before the
     * crop library's Crop.REQUEST_CROP in one if-chain.
     */
    private static final int REQUEST_CODE_GALLERY = 0x1;

    private static final int REQUEST_CODE_CAMERA = 0x2;

    private Button tvNext;
    private TextView title, error;
    ImageView back;
    private CircleImageView choose_photo;
    private EditText nameEditText, profilename, emailEditText;
    private Context mcontext;
    /**
     * Main-thread handler for the delayed Next action; onDestroy clears every callback posted to
     * it.
     */
    private Handler mHandler = null;

    /**
     * Holds the runnable created by the Next tap so loadnext can post that same runnable again
     * every second while the socket is reconnecting.
     */
    private Runnable mRunnableHandler = null;
    private String tag_string_req = "string_req";
    private ErrorInfo pictureModel = null;
    private UserProfile2 SCLoginModel = null;
    private String mCurrentUserId;
    /**
     * Set by loadnext once the socket is connected; the changeName handler navigates onward only
     * while this is true.
     */
    private boolean mClicked = false;
    private String pictureUrl = "";
    private static boolean isEnterClicked;
    /**
     * Keeps the please-wait toast to the first reconnect retry; it is never reset, so the toast
     * appears once per activity instance.
     */
    private boolean mshow;
    private FrameLayout emoji;
    private ImageButton happyFace;
    /**
     * Capture target handed to the camera. It is saved and restored under the key ImageUri, so a
     * camera result that arrives after the activity is recreated can still be cropped.
     */
    private Uri cameraImageUri;
    private SessionManager msessionmanager;
    RelativeLayout selectImage_profileInfo_layout;

    /**
     * Outcome of the last multi-permission request, set in onRequestPermissionsResult and read by
     * onPermissionResult.
     */
    private boolean isDeninedRTPs = false, showRationaleRTPs = false;
    private ArrayList<PermissionHelper.PermissionConstant> myPermissionConstantsArrayList;
    private final int REQUEST_CODE_PERMISSION_MULTIPLE = 123;
    private static final int REQUEST_CODE_RESOLUTION = 1;
    private DriveId mDriveId;
    private GoogleApiClient mGoogleApiClient;
    String mBackupGmailId, mDriveFileName;
    private ProgressDialog progressDialog;
    private String mChatDbName;
    /**
     * The same object as mcontext, but usable from field initialization onward; loadnext and the
     * Glide load read it.
     */
    final Context context = this;
    private SocketManager mSocketManager = null;
    private Activity mActivity;
    /**
     * Set when CheckEncryption must wait for secret keys before renaming; the sc_get_secret_keys
     * handler reads it to resume the upload and then clears it.
     */
    private boolean isNextBtnPressed;
    /**
     * One-shot guard for goBackupRestoreScreen, which is reached both from uploadDataToServer and
     * from the changeName reply.
     */
    private boolean isHomeScreenCalled = false;
    /**
     * Places callBack in the static SocketManager.callBack slot in both branches, so any earlier
     * listener is replaced. It then takes the singleton and initializes it with mActivity, so
     * mActivity must already be set. The mSocketManager null check turns repeat calls into no-ops.
     */
    private void initSocketManagerCallback() {
        if (mSocketManager == null) {
            if (SocketManager.callBack == null)
                SocketManager.callBack = callBack;
            else {
                SocketManager.callBack = callBack;
            }

            mSocketManager = SocketManager.getInstance();
            mSocketManager.init(mActivity, callBack);
        }

    }

    /**
     * Single entry point for socket events. It may decrypt the first payload, wraps the event name
     * and args in an EventData that is not passed on, and then switches on the event name. View
     * changes inside the handlers are posted with runOnUiThread.
     */
    SocketManager.SocketCallBack callBack = new SocketManager.SocketCallBack() {
        @Override
        public void onSuccessListener(String event, Object... args) {

            EventData data = new EventData();
            data.setEventName(event);
            // With encryption on, args[0] is replaced in place by its decrypted text unless the
            // event is in SocketManager.excludedList. If decryption throws, the error is only
            // logged and the raw payload stays in args[0].
            if (AppUtils.isEncryptionEnabled(mcontext)) {
                try {
                    if (args != null) {
                        if (!SocketManager.excludedList.contains(event)) {
                            AppLogger.d(TAG,"invokeCallBack: event name"+event);
                            String decMsg = SocketManager.getDecryptedMessage(mcontext, args[0].toString(), event);
                            args[0] = decMsg;
                            AppLogger.d(TAG,"onSuccessListener: " + (decMsg != null ? decMsg.toString() : null));
                        }
                    }
                } catch (Exception e) {
                    AppLogger.e(TAG,"onSuccessListener: ",e);
                }
            }
              data.setObjectsArray(args);

            // Logs every event except the two online/offline status events.
            if (event !=null && !event.equals("sc_change_online_status") &&
                    !event.equals("sc_get_offline_status"))
                AppLogger.d(TAG, "onSuccessListenerProfile: " + event);
            JSONObject jsonObject;
            switch (event) {
                // Reply to the changeName emit from uploadDataToServer. An err value of 0 means
                // success, and the name and email fields are applied only when the reply concerns
                // the current user.
                case "changeName":
                    AppLogger.e(TAG, "EVENT_CHANGE_USER_NAME");
                    try {
                        hideProgressDialog();
                        jsonObject = new JSONObject(args[0].toString());
                        String err = jsonObject.getString("err");
                        if (Integer.parseInt(err) == 0) {
                            final String from = jsonObject.getString("from");
                            if (jsonObject.has("name")) {
                                final String mName = jsonObject.getString("name");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Comparing from with mCurrentUserId keeps rename replies
                                        // for other users from overwriting this form.
                                        if (from.equalsIgnoreCase(mCurrentUserId)) {
                                            nameEditText.setText(mName);
                                        }
                                    }
                                });
                            }
                            if (jsonObject.has("email")) {
                                final String email = jsonObject.getString("email");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (from.equalsIgnoreCase(mCurrentUserId)) {
                                            emailEditText.setText(email);
                                            // A confirmed email is also written to the session,
                                            // not only to the field.
                                            SessionManager.getInstance(mcontext).setEmail(email);
                                        }
                                    }
                                });

                            }
                            // mClicked is set only by loadnext, so a rename reply that arrives
                            // before Next was tapped does not navigate. The name and profile-name
                            // fields must both be non-blank.
                            if (mClicked) {
                                AppLogger.e(TAG, "EVENT_CHANGE_USER_NAME Yesss");
                                hideProgressDialog();
                                if (isValidLogin()) {
                                    goBackupRestoreScreen();
                                }
                            }
                            if (from.equalsIgnoreCase(mCurrentUserId)) {
                            }

                        } else if (Integer.parseInt(err) == 1) {

                        }
                    } catch (JSONException e) {
                        AppLogger.e(TAG, "", e);
                    }
                    break;

                // On every socket connect event the user is registered again through create_user,
                // which carries the stored security token.
                case "connect":
                    createUser();
                    AppLogger.e(TAG, "EVENT_CONNECT");
                    break;

                case "userauthenticated":
                    AppLogger.e(TAG, "EVENT_USER_AUTHENTICATED");

                    // With encryption on and no security token stored yet, the key pair is
                    // requested; the reply lands in the sc_get_secret_keys case.
                    if(AppUtils.isEncryptionEnabled(mcontext))
                    {
                        String securityToken = SessionManager.getInstance(getApplicationContext()).getSecurityToken();
                        AppLogger.e(TAG, "securityToken present: " + !AppUtils.isEmpty(securityToken));
                        if (AppUtils.isEmpty(securityToken)) {
                            fetchSecretKeys();
                        }
                    }
                    break;

                // With encryption on, the device-binding message goes out only while the session
                // says the login key has not been sent yet.
                case "usercreated":
                    if(AppUtils.isEncryptionEnabled(mcontext)) {
                        boolean isSignInKeyNotSent = !msessionmanager.isLoginKeySent();
                        if ((msessionmanager != null) && isSignInKeyNotSent) {
                            attachDeviceWithAccount();
                        }
                    }


                    break;

                // Last step of the photo flow: the server reports where the stored image lives.
                // Only replies whose from is this user and whose type is single are used.
                case "uploadImage":
                    try {
                        JSONObject json = new JSONObject(args[0].toString());
                        String message = json.getString("message");
                        String from = json.getString("from");
                        String chatType = json.getString("type");
                        if (from.equalsIgnoreCase(mCurrentUserId) &&
                                chatType.equalsIgnoreCase("single")) {
                            final String imgPath;
                            String picUrl = json.getString("file");
                            String imageUrl;
                            // A non-empty file value F becomes F?id=N, where N is
                            // AppUtils.eodMillis(). An empty one falls back to USER_PROFILE_URL +
                            // ImageName + ?id=N. The result is passed through getValidProfilePath,
                            // saved as the session's profile picture and loaded into the photo
                            // view at size 150.
                            if (picUrl != null && !picUrl.isEmpty()) {
                                imageUrl = picUrl + "?id=" + AppUtils.eodMillis();
                            } else {
                                String imageName = json.getString("ImageName");
                                imageUrl = AppConstants.USER_PROFILE_URL + imageName + "?id=" + AppUtils.eodMillis();
                            }
                            imgPath = AppUtils.getValidProfilePath(imageUrl);
                            SessionManager.getInstance(ScimboProfileInfoScreen.this).setUserProfilePic(imgPath);
                            // Closes the progress indicator that uploadImage opened with
                            // BaseActivity.showProgres.
                            BaseActivity.hidepDialog();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AppUtils.loadImageSmooth(ScimboProfileInfoScreen.this, imgPath, choose_photo, 150, R.drawable.ic_profile_nav_header);
                                }
                            });
                        }

                    } catch (Exception e) {
                        AppLogger.e(TAG, "", e);
                    }
                    AppLogger.e(TAG, "EVENT_IMAGE_UPLOAD");
                    break;

                // Acknowledgement of the app/fileUpload payload sent by uploadImage. For this user
                // it emits uploadImage with the same ImageName and removePhoto set to no, and the
                // server's answer is handled by the uploadImage case above.
                case "app/received":
                    try {
                        jsonObject = new JSONObject(args[0].toString());

                        String from = jsonObject.getString("from");
                        String ImageName = jsonObject.getString("ImageName");
                        if (from.equalsIgnoreCase(mCurrentUserId)) {
                            JSONObject js = new JSONObject();
                            js.put("from", mCurrentUserId);
                            js.put("type", "single");
                            js.put("ImageName", ImageName);
                            js.put("removePhoto", "no");
                            AppLogger.e("EVENT_IMAGE_UPLOAD", "EVENT_IMAGE_UPLOAD" + js);

                            mSocketManager.send(js, "uploadImage");
                        }

                    } catch (JSONException e) {
                        AppLogger.e(TAG, "", e);
                    }
                    AppLogger.e(TAG, "EVENT_FILE_RECEIVED");
                    break;

                // Stores the key pair when public_key is present. private_key is read in the same
                // branch, so if it is absent, getString throws and the catch hides the progress
                // dialog.
                case "sc_get_secret_keys":
                    try {
                        AppLogger.d(TAG, "EVENT_GET_SECRET_KEYS: ");
                        String responseData = args[0].toString();
                        JSONObject responseObj = new JSONObject(responseData);
                        if (responseObj.has("public_key")) {

                            String publicKey = responseObj.getString("public_key");
                            String privateKey = responseObj.getString("private_key");
                            SessionManager.getInstance(ScimboProfileInfoScreen.this).setPublicEncryptionKey(publicKey);
                            SessionManager.getInstance(ScimboProfileInfoScreen.this).setPrivateEncryptionKey(privateKey);
                        }
                        // If Next was waiting for the keys, the upload resumes here whether or not
                        // keys came back, and the flag is cleared so a later key reply does not
                        // rename again.
                        if(isNextBtnPressed) {
                            hideProgressDialog();
                            uploadDataToServer();
                            isNextBtnPressed=false;
                        }
                    } catch (Exception e) {
                        hideProgressDialog();
                        AppLogger.e(TAG,"onSuccessListener: ",e);
                    }

                    AppLogger.e(TAG, "EVENT_GET_SECRET_KEYS");


                    break;
            }
        }

    };

    /**
     * Posts msisdn and the typed profile name to the profile-name check endpoint behind a Please
     * Wait progress dialog. An errNum of 99 means the name is taken: the field is cleared and the
     * message is shown. Any other errNum, including a missing one (optString then yields an empty
     * string), continues to CheckEncryption and so to the rename. A response that is not JSON only
     * prints a stack trace, and the flow stops there.
     */
    private void CheckProfilename() {

        ProgressHttpPostTask postTask = null;
        postTask = new ProgressHttpPostTask(ScimboProfileInfoScreen.this, 0, "Please Wait...", new ResponseCallback() {
            @Override
            public void processResponse(Object response) {

                try {
                    JSONObject result = new JSONObject(response.toString());

                    String error = result.optString("errNum");

                    if (error.equals("99")) {
                        profilename.setText("");
                        ScimboProfileInfoScreen.this.error.setText("Profile name already exists");
                    } else {
                        CheckEncryption();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(ScimboProfileInfoScreen.this).getPhoneNumberOfCurrentUser()));
        list.add(new BasicNameValuePair("Name", profilename.getText().toString()));

        // The base address and the endpoint path go to setConfig separately, and execute starts
        // the request.
        postTask.setConfig("https://apps.example/", "api/Checkprofilename", list);
        postTask.execute();
    }

    /**
     * Builds the updateMobilePushNotificationKey message from the current user ID, the device's
     * ANDROID_ID and the stored login key, and posts it on the default EventBus for a subscriber
     * to deliver. It also refreshes mCurrentUserId from the session.
     */
    private void attachDeviceWithAccount() {
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String loginKey = msessionmanager.getLoginKey();
        mCurrentUserId = SessionManager.getInstance(this).getCurrentUserID();
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("from", mCurrentUserId);
            object.put("DeviceId", deviceId);
            object.put("login_key", loginKey);
            EventMessage message = new EventMessage();
            message.setEventName("updateMobilePushNotificationKey");
            message.setMessageObject(object);
            EventBus.getDefault().post(message);
        } catch (JSONException e) {
            AppLogger.e(TAG, "", e);
        }

    }

    /**
     * Starts the crop library's CropImageActivity on the chosen image, writing to a fixed file
     * named cropped in the cache directory, so each crop overwrites the previous one. Both aspect
     * extras are 1, and the result returns under Crop.REQUEST_CROP.
     */
    private void beginCrop(Uri uri) {
        Uri outputUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
        Intent intent = OutlinedExpressions.intentWithExtras(uri, "output", outputUri,
                "aspect_x", 1);
        intent.putExtra("aspect_y", 1);
        intent.setClass(this, CropImageActivity.class);
        startActivityForResult(intent, Crop.REQUEST_CROP);
    }

    /**
     * Requests camera, read-storage, the Record_setting constant and write-storage together under
     * REQUEST_CODE_PERMISSION_MULTIPLE. If PermissionHelper reports them already granted, the
     * picker opens at once; otherwise the answer comes through onRequestPermissionsResult.
     */
    private void checkAndRequestPermissions() {

        myPermissionConstantsArrayList = new ArrayList<>();
        myPermissionConstantsArrayList.add(PermissionHelper.PermissionConstant.PERMISSION_CAMERA);
        myPermissionConstantsArrayList.add(PermissionHelper.PermissionConstant.PERMISSION_READ_EXTERNAL_STORAGE);
        myPermissionConstantsArrayList.add(PermissionHelper.PermissionConstant.Record_setting);
        myPermissionConstantsArrayList.add(PermissionHelper.PermissionConstant.PERMISSION_WRITE_EXTERNAL_STORAGE);

        if (PermissionHelper.checkPermission(this, myPermissionConstantsArrayList, REQUEST_CODE_PERMISSION_MULTIPLE))
            onPermissionGranted();

    }

    /**
     * Asks the server for this user's drive settings with sc_get_drive_settings; a JSON failure is
     * only logged.
     */
    private void checkBackupDetailsExists() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("from", mCurrentUserId);
            AppLogger.d(TAG,"getDriveSettings: ");
            mSocketManager.send(obj, "sc_get_drive_settings");

        } catch (JSONException e) {
            AppLogger.e(TAG,"",e);
        }
    }

    /**
     * Only write access decides whether the picker opens directly.
     */
    private boolean checkWriteExternalStoragePermission() {
        int result = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Same availability request as CheckProfilename but for a given name. It only reports a taken
     * name (errNum 99) and never continues the Next flow.
     */
    private void checkname(String name) {

        ProgressHttpPostTask postTask = null;
        postTask = new ProgressHttpPostTask(ScimboProfileInfoScreen.this, 0, "Please Wait...", new ResponseCallback() {
            @Override
            public void processResponse(Object response) {

                try {
                    JSONObject result = new JSONObject(response.toString());

                    String error = result.optString("errNum");

                    if (error.equals("99")) {
                        profilename.setText("");
                        ScimboProfileInfoScreen.this.error.setText("Profile name already exists");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(ScimboProfileInfoScreen.this).getPhoneNumberOfCurrentUser()));
        list.add(new BasicNameValuePair("Name", name));

        postTask.setConfig("https://apps.example/", "api/Checkprofilename", list);
        postTask.execute();
    }

    /**
     * Builds a new Drive client for mBackupGmailId with the file and app-folder scopes, registers
     * this activity for its callbacks and starts connecting. Failures arrive in
     * onConnectionFailed. onPause disconnects the client and onResume builds it again.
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
     * Names a capture by the current local time in the pattern yyyyMMdd_HHmmss followed by .jpg,
     * so two captures within the same second get the same name.
     */
    private String createCameraImageFileName() {
        String timeStamp;

        timeStamp = OutlinedExpressions.concat(UiHelpers.formatCurrentDate(new SimpleDateFormat("yyyyMMdd_HHmmss")), ".jpg");

        return timeStamp;
    }

    /**
     * Registers this user on the socket in phone mode for single chats, with the stored security
     * token. The server's usercreated reply drives device binding in the callback.
     */
    private void createUser() {
        try {
            AppLogger.d(TAG,"createUser: ");
            JSONObject obj = new JSONObject();
            obj.put("_id", mCurrentUserId);
            obj.put("mode", "phone");
            obj.put("chat_type", "single");
            obj.put("token", SessionManager.getInstance(getApplicationContext()).getSecurityToken());
            obj.put("device", "android");
            AppLogger.e("createUser", "object for user: " + mCurrentUserId);

            mSocketManager.send(obj, "create_user");

        } catch (JSONException e) {
            AppLogger.e(TAG,"",e);
        }

    }

    /**
     * Emits sc_get_secret_keys for the session's current user; any exception is only logged.
     */
    private void fetchSecretKeys() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", SessionManager.getInstance(ScimboProfileInfoScreen.this).getCurrentUserID());
            AppLogger.e(TAG,"fetchSecretKeys: "+jsonObject);

            mSocketManager.send(jsonObject, "sc_get_secret_keys");

        } catch (Exception e) {
            AppLogger.e(TAG,"fetchSecretKeys: ",e);
        }

    }

    /**
     * Saves the typed name to the session (and the email in the email variant) and marks the
     * profile updated, then routes by login count. Both branches mark the backup as restored and
     * open the home screen or the profile-complete screen. The non-zero branch also sets
     * mChatDbName and calls CoreController.setDBInstance first. isHomeScreenCalled keeps this to
     * one run per instance.
     */
    private void goBackupRestoreScreen() {
        if (!isHomeScreenCalled) {
            isHomeScreenCalled=true;
            SessionManager sessionManager = SessionManager.getInstance(this);
            sessionManager.setnameOfCurrentUser(nameEditText.getText().toString());
            if(mcontext.getResources().getString(R.string.app_name).equalsIgnoreCase("TrueMobile")){
                sessionManager.setEmail(emailEditText.getText().toString());
            }
            sessionManager.IsprofileUpdate(true);

            String loginCount = sessionManager.getLoginCount();

            if (loginCount.equalsIgnoreCase("0")) {
                sessionManager.IsBackupRestored(true);
                if (SessionManager.getInstance(this).isProfileComplete()) {
                    ActivityLauncher.launchHomeScreen(this);
                } else {
                    ActivityLauncher.launchProfileCompleteScreen(ScimboProfileInfoScreen.this, "start", null, null);
                }
            } else {
                mChatDbName = "Chat";
                goHomeScreen();
            }
        }



    }

    /**
     * Points CoreController at this activity's database, marks the backup as restored, and opens
     * home if the profile is complete or the profile-complete screen in start mode if not.
     */
    private void goHomeScreen() {
        CoreController.setDBInstance(ScimboProfileInfoScreen.this);
        SessionManager.getInstance(this).IsBackupRestored(true);
        if (SessionManager.getInstance(this).isProfileComplete()) {
            ActivityLauncher.launchHomeScreen(this);
        } else {
            ActivityLauncher.launchProfileCompleteScreen(ScimboProfileInfoScreen.this, "start", null, null);
        }
    }

    /**
     * Shows the cropped image on success, or toasts the crop library's error message when the
     * result code is Crop.RESULT_ERROR.
     */
    private void handleCrop(int resultCode, Intent result) {
        if (resultCode == RESULT_OK) {
            choose_photo.setImageURI(Crop.getOutput(result));
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only when both the display name and the profile name are non-blank after trimming.
     */
    private boolean isValidLogin() {
        return nameEditText.getText().toString().trim().length() > 0 && profilename.getText().toString().trim().length() > 0;
    }

    /**
     * Validation chain for Next, run from the delayed runnable. The checks run in order: network,
     * socket connection, non-blank display name, no whitespace anywhere in the profile name,
     * profile name not all digits, profile name non-blank, and in the email variant a non-empty
     * email that matches the pattern. Only a fully valid form reaches CheckProfilename.
     */
    private void loadnext() {
        // allMatch over an empty stream is true, so an empty profile name with a display name
        // present ends at the numeric-only message rather than the empty-name message.
        boolean profilenameIsAllDigits = profilename.getText().toString().chars().allMatch(new DigitPredicate());
        if (AppUtils.isNetworkAvailable(context)) {
            if (mSocketManager.isConnected()) {
                mClicked = true;
                if (nameEditText.getText().toString().trim().length() > 0) {
                    if (!checkSpace(profilename.getText().toString())) {
                        if (!profilenameIsAllDigits) {
                            if (profilename.getText().toString().trim().length() > 0) {
                                if(getResources().getString(R.string.app_name).equalsIgnoreCase("TrueMobile")){
                                    if(emailEditText.getText().toString().trim().length()>0){
                                        // The local part allows letters, digits, dot, underscore
                                        // and hyphen. After the @ there must be at least two
                                        // dot-separated labels, so a domain without a dot fails,
                                        // as does a plus sign in the local part.
                                        if(emailEditText.getText().toString().trim().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")){
                                            CheckProfilename();
                                        }else{
                                            Toast.makeText(getApplicationContext(), "Invalid email address", Toast.LENGTH_SHORT).show();
                                        }

                                    }else {
                                        Toast.makeText(this, R.string.enteremaill, Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    CheckProfilename();
                                }

                            } else {
                                error.setText("Please enter profile name.");
                            }
                        } else {
                            error.setText("Profile name should not contain only numeric.");
                        }
                    } else {
                        error.setText("Please enter profile name without space.");
                    }

                } else {
                    Toast.makeText(this, R.string.entername, Toast.LENGTH_SHORT).show();
                }
            } else {
                // While the socket is down, this asks it to connect and reruns the whole of
                // loadnext a second later through the stored runnable. Retries continue until the
                // socket connects or onDestroy removes the callbacks.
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

    private void onPermissionGranted() {
        openDialogImage();
    }

    /**
     * A denial without a rationale (the platform reports this after the user chose not to be asked
     * again) shows the settings dialog. A denial with a rationale clears the flag and asks again.
     * With no denial, the picker opens.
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
     * Tells the server to skip message backup for this user and shows progressDialog if it exists
     * and is hidden.
     */
    private void performSkipBackupMessages() {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("from", mCurrentUserId);
            mSocketManager.send(obj, "sc_skipbackup_messages");
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }

        } catch (JSONException e) {
            AppLogger.e(TAG,"",e);
        }
    }

    /**
     * Non-cancelable two-button dialog. Proceed opens the system add-account screen limited to
     * Google accounts in a new task; Skip calls performSkipBackupMessages.
     */
    private void showGmailLoginAlert(String alertMsg) {
        ConfirmDialog2 confirmDialog = new ConfirmDialog2();
        confirmDialog.setMessage(alertMsg);
        confirmDialog.setPositiveButtonText("Proceed");
        confirmDialog.setNegativeButtonText("Skip");
        confirmDialog.setCancelable(false);
        confirmDialog.setCustomDialogCloseListener(new ConfirmDialog2.ConfirmDialogListener() {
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
        confirmDialog.show(getSupportFragmentManager(), "Account Alert");
    }


    /**
     * Sends the rename as changeName with from, name, the profile-name field and, in the email
     * variant, the trimmed email. The profile name is saved to the session before any reply
     * arrives.
     */
    private void uploadDataToServer() {

        String name = nameEditText.getText().toString().trim();
        if (nameEditText.getText().toString().trim().length() > 0) {

            Log.e("getnameOfCurrentUser", "getnameOfCurrentUser" + SessionManager.getInstance(this).getnameOfCurrentUser());
            Log.e("getnameOfCurrentUser", "changedName" + name);
            showProgressDialog();
            try {
                JSONObject obj = new JSONObject();
                obj.put("from", mCurrentUserId);
                obj.put("name", name);
                obj.put("tiktokname", profilename.getText().toString());
                msessionmanager.setTiktokname(profilename.getText().toString());
                if(mcontext.getResources().getString(R.string.app_name).equalsIgnoreCase("TrueMobile")){

                    obj.put("email", emailEditText.getText().toString().trim());
                    Log.e("uploadDataToServer", "equals" + obj);
                }else {
                    Log.e("uploadDataToServer", "equals" + obj);
                }

                // Navigation happens before the send, so the screen moves on without waiting for
                // the reply; when the changeName reply later reaches goBackupRestoreScreen, the
                // isHomeScreenCalled guard makes it a no-op.
                hideProgressDialog();
                goBackupRestoreScreen();
                Log.e("EVENT_CHANGE_USER_NAME", "EVENT_CHANGE_USER_NAME" + obj);
                mSocketManager.send(obj, "changeName");

            } catch (JSONException e) {
                AppLogger.e(TAG,"Exceptionnn",e);
            }

        }else {
            Toast.makeText(getBaseContext(),"Please enter name!",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Compresses the cropped file, reads it into memory and sends it in one payload to
     * app/fileUpload. bufferAt 0 and FileEnd 1 mark the first and last piece, and the file is
     * named after the user, e.g. user 42 gives 42.jpg. The server answers with app/received. Any
     * exception hides the progress indicator and shows a failure toast.
     */
    private void uploadImage(String imgPath) {
        BaseActivity.showProgres();
        String userId = SessionManager.getInstance(this).getCurrentUserID();
        String imgName = userId.concat(".jpg");
        try {
            File imagePath = new File(imgPath);

            File imgData = new Compressor(ScimboProfileInfoScreen.this).compressToFile(imagePath);

            // The buffer is sized from the compressed file's length cast to int.
            byte[] data = new byte[(int) imgData.length()];
            FileInputStream fis = new FileInputStream(imgData);
            fis.read(data);
            fis.close();

            JSONObject imgObj = new JSONObject();
            imgObj.put("ImageName", imgName);
            imgObj.put("buffer", data);
            imgObj.put("bufferAt", 0);
            imgObj.put("from", userId);
            imgObj.put("uploadType", "single");
            imgObj.put("removePhoto", "");
            imgObj.put("FileEnd", 1);
            AppLogger.e("uploadImage", "imgObj" + imgObj);
            mSocketManager.send(imgObj, "app/fileUpload");
        } catch (Exception e) {
            AppLogger.e(TAG, "", e);
            BaseActivity.hidepDialog();
            Toast.makeText(ScimboProfileInfoScreen.this, "Failed to upload image", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Decides whether keys must be fetched before the rename. With encryption off, or a stored
     * public key, it uploads right away. Otherwise it sets isNextBtnPressed and fetches keys only
     * when no security token is stored, leaving the sc_get_secret_keys handler to resume; with a
     * token present it uploads immediately. The progress dialog shown here is hidden by
     * uploadDataToServer or by the key handler.
     */
    public void CheckEncryption(){
        if (AppUtils.isEncryptionEnabled(mcontext)) {
            showProgressDialog();
            String publickey = SessionManager.getInstance(ScimboProfileInfoScreen.this).getPublicEncryptionKey();
            if (publickey != null && !publickey.isEmpty()) {
                uploadDataToServer();
            } else {
                isNextBtnPressed=true;
                if(AppUtils.isEncryptionEnabled(mcontext))
                {
                    String securityToken = SessionManager.getInstance(getApplicationContext()).getSecurityToken();
                    if (AppUtils.isEmpty(securityToken)) {
                        fetchSecretKeys();
                    }
                    else {
                        uploadDataToServer();
                    }
                }
                else {
                    uploadDataToServer();
                }

            }
        }else {
            uploadDataToServer();

        }

    }

    /**
     * Returns true if any whitespace character appears anywhere in the text, e.g. ab c or a
     * trailing tab; an empty string gives false.
     */
    public Boolean checkSpace(String test) {
        String regex = "\\s";

        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(test);

        return matcher.find();
    }

    /**
     * Opens the new home activity as the root of a fresh task, clearing the existing back stack.
     */
    public void loadAppNewDesign() {
        Intent intent = new Intent(ScimboProfileInfoScreen.this, AppHomeScreenActivty.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Routes camera and gallery results into cropping and the crop result into display and upload.
     * A successful camera result crops the file URI prepared before the capture; any result other
     * than OK or cancelled shows a toast. A successful gallery result crops the picked URI only
     * when data is non-null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        String picturePath = "";
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (resultCode == RESULT_OK) {
                beginCrop(cameraImageUri);
            } else if (resultCode != RESULT_CANCELED) {
                Toast.makeText(ScimboProfileInfoScreen.this, "Sorry! Failed to capture image",
                        Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_CODE_GALLERY) {
            if (resultCode == RESULT_OK) {
                if (data != null)
                    beginCrop(data.getData());
            }
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {

            // After a successful crop, the output file is decoded as ARGB_8888, passed through
            // ImageUtils.getAlignedBitmap with its path, shown in the photo view and uploaded. An
            // IOException from that chain is only logged.
            Uri imagePathUri = Crop.getOutput(data);
            picturePath = imagePathUri.getPath();
            try {

                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap bmp = BitmapFactory.decodeFile(picturePath, bmOptions);
                bmp = ImageUtils.getAlignedBitmap(bmp, picturePath);
                choose_photo.setImageBitmap(bmp);
                uploadImage(picturePath);
            } catch (IOException e) {
                AppLogger.e(TAG,"",e);
            }
        }

    }

    /**
     * Back sets RESULT_OK, marks the session as not logged in and finishes. The two picture
     * branches build the same camera/gallery picker as openDialogImage. Next schedules loadnext.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            Intent returnIntent = new Intent();
            setResult(RESULT_OK, returnIntent);
            // Calling getInstance here without using the result has no visible effect in this
            // method.
            SessionManager.getInstance(ScimboProfileInfoScreen.this);
            SessionManager.getInstance(ScimboProfileInfoScreen.this).Islogedin(false);

            ScimboProfileInfoScreen.this.finish();
        } else if (v.getId() == R.id.selectImage_profileInfo) {
            hideKeyboard();

            ArrayList<ImageLabel> imageLabels = new ArrayList<>();
            ImageLabel imageLabel = new ImageLabel();
            imageLabel.setImageResource(R.drawable.blue_camera);
            imageLabel.setLabelText("Take Image From Camera");
            imageLabels.add(imageLabel);
            ImageLabel imageLabel2 = new ImageLabel();
            imageLabel2.setImageResource(R.drawable.gallery);
            imageLabel2.setLabelText("Add Image From Gallery");
            imageLabels.add(imageLabel2);
            ImagePickerDialog imagePickerDialog = new ImagePickerDialog();
            imagePickerDialog.setTitleText("Profile Picture");
            imagePickerDialog.setNegativeButtonText("Cancel");
            imagePickerDialog.setLabelsList(imageLabels);
            imagePickerDialog.setDialogItemClickListener(new ImagePickerDialog.DialogItemClickListener() {
                @Override
                public void onDialogItemClick(int position) {
                    Intent intent;
                    switch (position) {
                        case 0:
                            // Camera
                            if (Build.VERSION.SDK_INT > 23) {
                                UiHelpers.enableVmStrictPolicy();
                            }

                            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The capture goes to a timestamped file in the public Pictures
                            // directory. Its URI is kept in cameraImageUri because
                            // onActivityResult crops that file, not the returned intent's data.
                            File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                    createCameraImageFileName());
                            cameraImageUri = Uri.fromFile(f);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                            startActivityForResult(intent, REQUEST_CODE_CAMERA);
                            break;

                        case 1:
                            // Gallery

                            intent = UiHelpers.createTypedIntent(Intent.ACTION_PICK, "image/*");
                            startActivityForResult(intent, REQUEST_CODE_GALLERY);
                            break;
                    }
                }
            });
            imagePickerDialog.show(getSupportFragmentManager(), "Profile Pic");

        } else if (v.getId() == R.id.selectImage_profileInfo_layout) {
            hideKeyboard();

            ArrayList<ImageLabel> imageLabels = new ArrayList<>();
            ImageLabel imageLabel = new ImageLabel();
            imageLabel.setImageResource(R.drawable.blue_camera);
            imageLabel.setLabelText("Take Image From Camera");
            imageLabels.add(imageLabel);
            ImageLabel imageLabel2 = new ImageLabel();
            imageLabel2.setImageResource(R.drawable.gallery);
            imageLabel2.setLabelText("Add Image From Gallery");
            imageLabels.add(imageLabel2);
            ImagePickerDialog imagePickerDialog = new ImagePickerDialog();
            imagePickerDialog.setTitleText("Profile Picture");
            imagePickerDialog.setNegativeButtonText("Cancel");
            imagePickerDialog.setLabelsList(imageLabels);
            imagePickerDialog.setDialogItemClickListener(new ImagePickerDialog.DialogItemClickListener() {
                @Override
                public void onDialogItemClick(int position) {
                    Intent intent;
                    switch (position) {
                        case 0:
                            // Camera
                            if (Build.VERSION.SDK_INT > 23) {
                                UiHelpers.enableVmStrictPolicy();
                            }

                            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                    createCameraImageFileName());
                            cameraImageUri = Uri.fromFile(f);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                            startActivityForResult(intent, REQUEST_CODE_CAMERA);
                            break;

                        case 1:
                            // Gallery

                            intent = UiHelpers.createTypedIntent(Intent.ACTION_PICK, "image/*");
                            startActivityForResult(intent, REQUEST_CODE_GALLERY);
                            break;
                    }
                }
            });
            imagePickerDialog.show(getSupportFragmentManager(), "Profile Pic");

        } else if (v.getId() == R.id.tvNext) {

            // The one-second delay applies to every Next tap. The runnable is kept in
            // mRunnableHandler so loadnext can post it again while reconnecting.
            mHandler.postDelayed(mRunnableHandler = new Runnable() {
                @Override
                public void run() {
                    loadnext();

                }
            }, 1000);


        }
    }

    /**
     * Maps Drive connection failures to messages. An invalid account shows the add-account alert.
     * Network, timeout and internal errors show toasts. Other codes without a resolution show a
     * Signin Failed dialog, and codes with a resolution start the resolution activity under
     * REQUEST_CODE_RESOLUTION.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        AppLogger.d("BackUpRestoreError - " + result.getErrorCode(), result.toString());
        switch (result.getErrorCode()) {
            case ConnectionResult.INVALID_ACCOUNT:
                showGmailLoginAlert("Login with " + mBackupGmailId + " in gmail app and then try to backup your  chat history.");
                break;
            case ConnectionResult.NETWORK_ERROR:
                Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show();
                break;
            case ConnectionResult.TIMEOUT:
                Toast.makeText(this, "Timeout", Toast.LENGTH_SHORT).show();
                break;
            case ConnectionResult.INTERNAL_ERROR:
                Toast.makeText(this, "Internal Error Occurred", Toast.LENGTH_SHORT).show();
                break;
            default:
                if (!result.hasResolution()) {

                    if (result.getErrorCode() == ConnectionResult.INVALID_ACCOUNT) {
                        showGmailLoginAlert("Login with " + mBackupGmailId + " in gmail app and then try to restore your  chat history. If you skip this step, you can't restore your messages.");
                    } else {
                        // There is error with SignIn
                        // Try with different account
                        if (!result.hasResolution()) {
                            new AlertDialog.Builder(this).setTitle("Signin Failed")
                                    .setMessage("Try with different account")
                                    .setCancelable(false)
                                    .setPositiveButton("ok",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            }).show();
                            return;
                        } else {
                            try {
                                result.startResolutionForResult(ScimboProfileInfoScreen.this, REQUEST_CODE_RESOLUTION);
                            } catch (Exception e) {
                                AppLogger.e("Restore", "Exception while starting resolution activity", e);
                            }
                        }
                    }
                    return;
                }
                // Try to resolve the connection failure by starting an Intent with
                // ResolutionRequired pending intent returned in connection result.

                try {
                    result.startResolutionForResult(ScimboProfileInfoScreen.this, REQUEST_CODE_RESOLUTION);
                } catch (Exception e) {
                    AppLogger.e("Chat restore", "Exception while starting resolution activity", e);
                }
                break;
        }
    }

    /**
     * Builds the form and starts the socket. The layout depends on app_name, and only the email
     * layout has an email field, so emailEditText stays null otherwise; every email use checks the
     * variant or null first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getResources().getString(R.string.app_name).equalsIgnoreCase("TrueMobile")){
            setContentView(R.layout.activity_profile_info);
            emailEditText = (EditText) findViewById(R.id.email);
        }else {
            setContentView(R.layout.activity_profile_info_screen);
        }

        MediaHelpers.setStatusBarTranslucentGreenWhite(true,this);
        AppLogger.d(TAG,"onCreate: ");
        // mActivity must be set before initSocketManagerCallback, which passes it to
        // SocketManager.init.
        mActivity=this;
        mcontext = this;
        boolean isTelponChat = getResources().getBoolean(R.bool.is_telpon_chat);
        Log.e("is_telpon_chat", "is_telpon_chat" + isTelponChat);
        mHandler = new Handler();
        // Restores the capture URI saved by onSaveInstanceState. Without saved state it becomes an
        // empty URI, so cameraImageUri is never null when it is saved again.
        if (savedInstanceState != null) {
            cameraImageUri = Uri.parse(savedInstanceState.getString("ImageUri"));
        } else {
            cameraImageUri = Uri.parse("");
        }

        mCurrentUserId = SessionManager.getInstance(this).getCurrentUserID();

        // The callback must be registered and the singleton taken before connect, because connect
        // is called on mSocketManager.
        initSocketManagerCallback();
        mSocketManager.connect();
        selectImage_profileInfo_layout = (RelativeLayout) findViewById(R.id.selectImage_profileInfo_layout);
        nameEditText = ((EditText) findViewById(R.id.typeName_profileInfo));
        profilename = ((EditText) findViewById(R.id.profilename));
        tvNext = (Button) findViewById(R.id.tvNext);
        error = (TextView) findViewById(R.id.error);
        back = (ImageView) findViewById(R.id.back);
        tvNext.setOnClickListener(this);
        back.setOnClickListener(this);
        initProgress(getString(R.string.loading_in), true);
        // msessionmanager is assigned here, after the socket has started, so socket events that
        // use it depend on it being set by now.
        msessionmanager = SessionManager.getInstance(ScimboProfileInfoScreen.this);
        nameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard();
                    handled = true;
                }
                return handled;
            }
        });
        profilename.setOnEditorActionListener(new TextView.OnEditorActionListener() {


            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                boolean handled = false;
                // The profile-name field also closes the keyboard on a hardware Enter and on the
                // Next, Previous and Go actions, while the other fields react only to Done.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        || (actionId == EditorInfo.IME_ACTION_DONE)
                        || (actionId == EditorInfo.IME_ACTION_NEXT)
                        || (actionId == EditorInfo.IME_ACTION_PREVIOUS)
                        || (actionId == EditorInfo.IME_ACTION_GO)) {
                    hideKeyboard();
                    handled = true;

                }
                return handled;
            }
        });
        if(emailEditText!=null){
            emailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                    boolean handled = false;
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        hideKeyboard();
                        handled = true;
                    }
                    return handled;
                }
            });
        }

        Intent i = getIntent();
        Bundle b = i.getExtras();
        choose_photo = (CircleImageView) findViewById(R.id.selectImage_profileInfo);
        if (isTelponChat) {
            selectImage_profileInfo_layout.setBackground(ContextCompat.getDrawable(this.mcontext, R.drawable.circle_image_shadow));
            choose_photo.setImageResource(R.drawable.ic_profile_nav_header);
        } else {
            selectImage_profileInfo_layout.setBackground(ContextCompat.getDrawable(this.mcontext, R.drawable.circle_image_shadow));
            choose_photo.setImageResource(R.drawable.ic_profile_nav_header);
        }
        // The photo view opens the picker directly only when write-storage permission is held;
        // otherwise it shows the explanation dialog first. The surrounding layout's listener below
        // opens the picker without checking permissions.
        choose_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                if (checkWriteExternalStoragePermission()) {
                    openDialogImage();
                } else {
                    openPermissionDialog();
                }

            }
        });
        selectImage_profileInfo_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();

                ArrayList<ImageLabel> imageLabels = new ArrayList<>();
                ImageLabel imageLabel = new ImageLabel();
                imageLabel.setImageResource(R.drawable.blue_camera);
                imageLabel.setLabelText("Take Image From Camera");
                imageLabels.add(imageLabel);
                ImageLabel imageLabel2 = new ImageLabel();
                imageLabel2.setImageResource(R.drawable.gallery);
                imageLabel2.setLabelText("Add Image From Gallery");
                imageLabels.add(imageLabel2);
                ImagePickerDialog imagePickerDialog = new ImagePickerDialog();
                imagePickerDialog.setTitleText("Profile Picture");
                imagePickerDialog.setNegativeButtonText("Cancel");
                imagePickerDialog.setLabelsList(imageLabels);
                imagePickerDialog.setDialogItemClickListener(new ImagePickerDialog.DialogItemClickListener() {
                    @Override
                    public void onDialogItemClick(int position) {
                        Intent intent;
                        switch (position) {
                            case 0:
                                // Camera
                                if (Build.VERSION.SDK_INT > 23) {
                                    UiHelpers.enableVmStrictPolicy();
                                }

                                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                        createCameraImageFileName());
                                cameraImageUri = Uri.fromFile(f);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                                intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                                break;

                            case 1:
                                // Gallery

                                intent = UiHelpers.createTypedIntent(Intent.ACTION_PICK, "image/*");
                                startActivityForResult(intent, REQUEST_CODE_GALLERY);
                                break;
                        }
                    }
                });
                imagePickerDialog.show(getSupportFragmentManager(), "Profile Pic");
            }
        });
        Log.e("getnameOfCurrentUser", "getnameOfCurrentUser" + msessionmanager.getnameOfCurrentUser());
        // Prefills the name, profile-name and email fields from the session so a returning user
        // sees earlier values.
        if (msessionmanager.getnameOfCurrentUser() != null && !msessionmanager.getnameOfCurrentUser().isEmpty()) {
            nameEditText.setText(msessionmanager.getnameOfCurrentUser());

        }
        if (msessionmanager.getTiktokname() != null && !msessionmanager.getTiktokname().isEmpty()) {
            profilename.setText(msessionmanager.getTiktokname());

        }
        if(msessionmanager.getnameOfEmail()!=null && !msessionmanager.getnameOfEmail().isEmpty())
        {
            if(emailEditText!=null){
                if(msessionmanager.getnameOfEmail()!=null) {
                    emailEditText.setText(msessionmanager.getnameOfEmail());
                }
            }

        }
        // Loads a stored profile picture path with Glide, or shows the placeholder when there is
        // none.
        String imgPath = AppUtils.getProfileFilePath(this);
        if (imgPath != null && !imgPath.isEmpty()) {

            Glide.with(context).load(imgPath).into(choose_photo);

        } else {
            choose_photo.setImageResource(R.drawable.ic_profile_nav_header);
            if (isTelponChat) {
                choose_photo.setBackground(ContextCompat.getDrawable(this.mcontext, R.drawable.circle_image_shadow));
            } else {
                choose_photo.setImageResource(R.drawable.ic_profile_nav_header);
            }
        }


        // A second connect is requested only if the socket does not report itself connected by
        // this point.
        if (!mSocketManager.isConnected()) {
            mSocketManager.connect();

        }
    }

    /**
     * Clears pending Next and retry runnables so loadnext cannot run after destruction. The static
     * callback is removed only if it is still this activity's, so a newer screen's callback stays
     * in place.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hideProgressDialog();
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        if (SocketManager.callBack == callBack)
            SocketManager.callBack = null;
    }

    /**
     * Returns true so the options menu is shown, though nothing is added to it here.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Disconnects the Drive client while the screen is not in the foreground; onResume reconnects
     * it by building a new client.
     */
    @Override
    public void onPause() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        // Other request codes go to super. An empty result array, which the platform delivers when
        // a request is interrupted, leaves the flags untouched and opens nothing.
        if (requestCode != REQUEST_CODE_PERMISSION_MULTIPLE)
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        else if (grantResults.length > 0) {
            String permission;
            if (permissions.length > 0) {
                permission = permissions[0];
                // Only the first permission in the request decides the outcome.
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    isDeninedRTPs = true;
                    showRationaleRTPs = shouldShowRequestPermissionRationale(permission);
                }
            }
            onPermissionResult();
        }
    }

    /**
     * Fills the static callback slot only when it is empty, so it does not take over from another
     * live screen. A Drive client is built when none exists and a backup account is known, or
     * rebuilt when an existing one is not connected.
     */
    @Override
    public void onResume() {
        super.onResume();
        isEnterClicked = false;
        if (SocketManager.callBack == null)
            SocketManager.callBack = callBack;
        if (mGoogleApiClient == null && (mBackupGmailId != null && !mBackupGmailId.equals(""))) {
            connectGoogleApiClient();
        } else {
            if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
                connectGoogleApiClient();
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the capture URI so onCreate can restore it after recreation.
        outState.putString("ImageUri", cameraImageUri.toString());
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Same two-item picker as the click handlers. Position 0 captures into a timestamped file in
     * Pictures, and position 1 picks any image type. Both results return to onActivityResult.
     */
    public void openDialogImage() {
        hideKeyboard();

        ArrayList<ImageLabel> imageLabels = new ArrayList<>();
        ImageLabel imageLabel = new ImageLabel();
        imageLabel.setImageResource(R.drawable.blue_camera);
        imageLabel.setLabelText("Take Image From Camera");
        imageLabels.add(imageLabel);
        ImageLabel imageLabel2 = new ImageLabel();
        imageLabel2.setImageResource(R.drawable.gallery);
        imageLabel2.setLabelText("Add Image From Gallery");
        imageLabels.add(imageLabel2);
        ImagePickerDialog imagePickerDialog = new ImagePickerDialog();
        imagePickerDialog.setTitleText("Profile Picture");
        imagePickerDialog.setNegativeButtonText("Cancel");
        imagePickerDialog.setLabelsList(imageLabels);
        imagePickerDialog.setDialogItemClickListener(new ImagePickerDialog.DialogItemClickListener() {
            @Override
            public void onDialogItemClick(int position) {
                Intent intent;
                switch (position) {
                    case 0:
                        // Camera
                        if (Build.VERSION.SDK_INT > 23) {
                            UiHelpers.enableVmStrictPolicy();
                        }

                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                createCameraImageFileName());
                        cameraImageUri = Uri.fromFile(f);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                        startActivityForResult(intent, REQUEST_CODE_CAMERA);
                        break;

                    case 1:
                        // Gallery

                        intent = UiHelpers.createTypedIntent(Intent.ACTION_PICK, "image/*");
                        startActivityForResult(intent, REQUEST_CODE_GALLERY);
                        break;
                }
            }
        });
        imagePickerDialog.show(getSupportFragmentManager(), "Profile Pic");
    }

    /**
     * Non-cancelable dialog that explains why storage access is needed. Continue requests the same
     * four permissions as checkAndRequestPermissions and opens the picker at once if they are
     * already held. The dialog closes either way, and a system prompt's answer arrives in
     * onRequestPermissionsResult.
     */
    public void openPermissionDialog() {
        final Dialog permissionDialog;
        permissionDialog = new Dialog(this);
        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        permissionDialog.setCancelable(false);
        permissionDialog.setContentView(R.layout.permission_dialog);
        permissionDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView imageCloseBtn = ((ImageView) permissionDialog.findViewById(R.id.closeImageView));
        imageCloseBtn.setBackgroundResource(R.drawable.ic_gallery_icon);
        TextView txtMessage = (TextView) permissionDialog.findViewById(R.id.textView);
        txtMessage.setText(getResources().getString(R.string.sdcard_permission_massage));
        TextView btnCancel = (TextView) permissionDialog.findViewById(R.id.notNowTextView);
        TextView btnContinue = (TextView) permissionDialog.findViewById(R.id.continueTextView);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPermissionConstantsArrayList = new ArrayList<>();
                myPermissionConstantsArrayList.add(PermissionHelper.PermissionConstant.PERMISSION_CAMERA);
                myPermissionConstantsArrayList.add(PermissionHelper.PermissionConstant.PERMISSION_READ_EXTERNAL_STORAGE);
                myPermissionConstantsArrayList.add(PermissionHelper.PermissionConstant.Record_setting);
                myPermissionConstantsArrayList.add(PermissionHelper.PermissionConstant.PERMISSION_WRITE_EXTERNAL_STORAGE);

                if (PermissionHelper.checkPermission(ScimboProfileInfoScreen.this, myPermissionConstantsArrayList, REQUEST_CODE_PERMISSION_MULTIPLE))
                    openDialogImage();
                permissionDialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionDialog.dismiss();
            }
        });
        permissionDialog.show();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
