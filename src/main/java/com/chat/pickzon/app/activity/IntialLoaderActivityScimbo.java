/*
 * Splash and routing screen that decides where the app opens after launch. onCreate picks a layout
 * from the app_name string, reads an optional notification payload from the "withNoti" extra, then
 * either schedules navigation at once or waits for CoreController.loadKeyMain to call
 * networkAvailable back. Every navigation is a Runnable posted on handleCheckStatus after a delay.
 * A payload routes through loadintent to a detail screen; otherwise loadActivity picks a screen
 * from the SessionManager login and profile flags. onDestroy clears the handler, so navigation
 * still pending when the activity is destroyed never runs.
 */
package com.chat.pickzon.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.ValidationNavigator;
import com.chat.pickzon.app.new_ui.progressdialog.CamomileSpinner;
import com.chat.pickzon.app.new_ui.utils.BackgroundSyncStoreAll;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.views.activitys.FeedNotificationActivityNew;
import com.chat.pickzon.app.new_ui.views.activitys.FriendsSuggestions;
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity;
import com.chat.pickzon.app.new_ui.views.activitys.WatchVideoActivity;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.ChatNotificationPayload;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.MallAllUsersChatDetail;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.viewmode.FeedsChatViewModel;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupSuggestions;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail;
import com.chat.pickzon.app.new_ui.views.activitys.page.SuggestionPage;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.NetworkUtils;
import com.chat.pickzon.core.ActivityLauncher;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.socket.MessageService;
import com.chat.pickzon.status.controller.interfaces.NetworkChangeListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.firebase.FirebaseApp;

import java.security.MessageDigest;

public class IntialLoaderActivityScimbo extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ValidationNavigator.ValidityCallback, NetworkChangeListener {
    /**
     * Payload taken from the "withNoti" extra in onCreate; while it stays null, startup goes
     * through loadActivity instead of loadintent.
     */
    ChatNotificationPayload notificationTypeModel = null;
    Handler mHandler = new Handler();
    private static final String TAG = IntialLoaderActivityScimbo.class.getSimpleName();
    /**
     * The three request codes (10, 111 and 1) are distinct, so onRequestPermissionsResult can tell
     * each request apart in its switch.
     */
    private final int CONTACTS_REQUEST_CODE = 10;
    final int PERMISSION_REQUEST_CODE = 111;
    ImageView splash;
    PendingResult<LocationSettingsResult> result;
    private FeedsChatViewModel feedsChatViewModel = null;
    /**
     * Created in onCreate before loadintent or loadActivity can run; both post their navigation
     * Runnables on it, and onDestroy removes them.
     */
    private Handler handleCheckStatus = null;
    Toast mToast;
    private boolean mShowToast;
    /**
     * Latch set on the first networkAvailable call, so later callbacks cannot start a second
     * navigation.
     */
    boolean isCallbackGoto;
    private Context mContext;
    ValidationNavigator inithelper;
    private final int AUDIO_RECORD_PERMISSION_REQUEST_CODE = 1;
    boolean isScimbo;
    boolean isTruemobile;
    NetworkChangeListener myLoginKeyListener;
    GoogleApiClient mGoogleApiClient;
    String GCM_Id = "";
    com.android.installreferrer.api.InstallReferrerClient referrerClient;
    RelativeLayout rlParent;
    CamomileSpinner loader;
    String refrer = "";

    /**
     * Asks only for READ_CONTACTS, and only when it is missing; the answer arrives in the
     * CONTACTS_REQUEST_CODE case of onRequestPermissionsResult.
     */
    private void AfterGpsActivesetLocation() {
        if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, CONTACTS_REQUEST_CODE);
        }
    }

    /**
     * permission check here
     */
    private boolean checkWriteExternalStoragePermission() {
        int res = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * permission check here
     */
    private boolean checkphonecall() {
        int res = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Opens the screen that matches the notification type after time milliseconds. getUserId
     * supplies the target id (post, group, video, page or chat partner), and getListingId supplies
     * the chat's listing or product id. Every case starts one activity and finishes this one.
     */
    private void loadintent(final ChatNotificationPayload notification_type, int time) {
        final String notification_type1 = notification_type.getNotificationType();
        final String post_id = notification_type.getUserId();
        final String listingId = notification_type.getListingId();
        BaseActivity mContext = this;
        // The message service is started before the delay, so it is already running when the
        // target screen opens.
        if (!MessageService.isStarted()) {
            startService();
        }

        handleCheckStatus.postDelayed(new Runnable() {

            public void run() {

                // A string switch throws NullPointerException when getNotificationType returns
                // null; any type not listed falls to the notification list.
                switch (notification_type1) {
                    case "feed":
                        Intent intent1 = new Intent(mContext, SavePostActivity.class);
                        intent1.putExtra("call_page", "post_notification");
                        intent1.putExtra("postId", post_id);
                        intent1.putExtra("noti_type", "bg");
                        startActivity(intent1);
                        finish();
                        break;
                    case "group":
                        Intent grop = new Intent(mContext, GroupDetails.class);
                        grop.putExtra("group_id", post_id);
                        startActivity(grop);
                        finish();
                        break;

                    case "clips":
                        Intent clipsDetail = new Intent(mContext, WatchVideoActivity.class);
                        clipsDetail.putExtra("video_id", post_id);
                        clipsDetail.putExtra("noti_type", "bg");
                        clipsDetail.putExtra("callProfilePage", "false");
                        startActivity(clipsDetail);
                        finish();
                        break;
                    case "groupInvite":
                        Intent Ginvites = new Intent(mContext, GroupSuggestions.class);
                        Ginvites.putExtra("from", "invite");
                        startActivity(Ginvites);
                        finish();
                        break;
                    case "groupRequest":
                        Intent Grequest = new Intent(mContext, GroupSuggestions.class);
                        Grequest.putExtra("from", "request");
                        startActivity(Grequest);
                        finish();
                        break;
                    case "pageInvite":
                        Intent Pinvites = new Intent(mContext, SuggestionPage.class);
                        Pinvites.putExtra("from", "invite");
                        startActivity(Pinvites);
                        finish();
                        break;
                    case "request":
                        startActivity(new Intent(IntialLoaderActivityScimbo.this, FriendsSuggestions.class).putExtra("noti_type", "bg").putExtra("from_type", "4"));
                        finish();
                        break;
                    case "groupRequestAccept":
                        Intent grop1 = new Intent(mContext, GroupDetails.class);
                        grop1.putExtra("group_id", post_id);
                        startActivity(grop1);
                        finish();
                        break;

                    case "page":
                        Intent page = new Intent(mContext, PageDetail.class);
                        page.putExtra("pageid", post_id);
                        startActivity(page);
                        finish();
                        break;

                    case "live":
                        Intent live = new Intent(mContext, com.chat.pickzon.app.activity.LiveUserListActivity.class);
                        live.putExtra("noti_type", "bg");
                        startActivity(live);
                        finish();
                        break;
                    case "feedChat":
                        // Waits another 500 ms inside the outer Runnable. When onCreate passes
                        // 500, the chat screen opens about 1000 ms after start.
                        handleCheckStatus.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AppLogger.d("prmntt", "sdsdsdsdsdsd");
                                Intent i = new Intent(mContext, FeedsUserChatListDetail.class);
                                i.putExtra("to", post_id);
                                i.putExtra("fcrId", listingId);
                                i.putExtra("from", SessionManager.getInstance(mContext).getCurrentUserID());
                                i.putExtra("noti_type", "bg");
                                startActivity(i);
                                finish();
                            }
                        }, 500);
                        break;
                    case "mallChat":

                        Intent mallChat = new Intent(mContext, MallAllUsersChatDetail.class);
                        mallChat.putExtra("to", post_id);
                        mallChat.putExtra("from", SessionManager.getInstance(mContext).getCurrentUserID());
                        mallChat.putExtra("productId", listingId);
                        mallChat.putExtra("noti_type", "bg");
                        // The listing id goes both in the intent extra and in SessionManager.
                        SessionManager.getInstance(mContext).setlistingid(listingId);
                        startActivity(mallChat);
                        finish();
                        break;
                    case "mall":

                        Intent mall = new Intent(mContext, com.chat.pickzon.app.activity.ListingDetailActivity.class);
                        mall.putExtra("noti_type", "bg");
                        // ListingDetailActivity gets the id only through
                        // SessionManager.setlistingid, not as an extra.
                        SessionManager.getInstance(mContext).setlistingid(post_id);
                        startActivity(mall);
                        finish();
                        break;
                    default:
                        Intent intent2 = new Intent(mContext, FeedNotificationActivityNew.class);
                        intent2.putExtra("noti_type", "bg");
                        // NEW_TASK plus CLEAR_TASK removes every activity in the task, so back
                        // from the notification list leaves the app.
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent2);
                        finish();
                }
            }
        }, time);
    }

    private void requestPermission() {
        // With CoreController.isRaad set, audio, storage and both location permissions are asked
        // together; otherwise only storage. onRequestPermissionsResult checks just the first
        // result, RECORD_AUDIO or WRITE_EXTERNAL_STORAGE.
        if (CoreController.isRaad) {
            ActivityCompat.requestPermissions(IntialLoaderActivityScimbo.this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(IntialLoaderActivityScimbo.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);


        }
    }

    /**
     * Runs as a chain. If contacts are missing it asks for them, and the grant calls this method
     * again, which then asks for RECORD_AUDIO if that is missing.
     */
    private void setLocation() {
        if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, CONTACTS_REQUEST_CODE);

        } else {

            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, AUDIO_RECORD_PERMISSION_REQUEST_CODE);
            }


        }
    }

    /**
     * Enqueues BackgroundSyncStoreAll paging work only for a logged-in user whose profile is both
     * updated and complete, and only when the device is online.
     */
    public void callSyncService(SessionManager session) {
        if (session.getlogin() && session.getIsprofileUpdate() && session.isProfileComplete()) {

            // Both branches make the same enqueue call, so the backup-restored flag does not
            // change the result.
            if (!session.getBackupRestored()) {
                if (NetworkUtils.isInternetConnected(this)) {
                    final Intent restoreService = new Intent(this, BackgroundSyncStoreAll.class);
                    BackgroundSyncStoreAll.enqueueWorkPaging(this, restoreService, this, 1);

                }
            } else {
                if (NetworkUtils.isInternetConnected(this)) {
                    final Intent restoreService = new Intent(this, BackgroundSyncStoreAll.class);
                    BackgroundSyncStoreAll.enqueueWorkPaging(this, restoreService, this, 1);
                }

            }
        }
    }

    public boolean canRecordAudio() {
        int res = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void networkAvailable(boolean isAvailable) {
        // The isAvailable value is not read; the first callback of either value navigates.
        if (!isCallbackGoto) {
            isCallbackGoto = true;
            if (notificationTypeModel != null) {
                // Delays here (20 and 10 ms) are shorter than the ones in onCreate, since the key
                // load has already taken time.
                loadintent(notificationTypeModel, 20);
            } else {
                loadActivity(SessionManager.getInstance(mContext), 10);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.e(TAG, "onActivityResult");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Build-time boolean resources; they are only logged in the code shown here.
        isScimbo=getResources().getBoolean(R.bool.is_scimbo);
        isTruemobile=getResources().getBoolean(R.bool.is_truemobile);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        feedsChatViewModel = new ViewModelProvider(this).get(FeedsChatViewModel.class);

        Log.e(TAG, "isTruemobile" + isTruemobile);

        mContext = this;
        Log.e(TAG,"app_name"+getResources().getString(R.string.app_name));
        Log.e(TAG,"isScimbo"+isScimbo);
        myLoginKeyListener = this;
        inithelper = new ValidationNavigator(this, this);


        // The app_name comparison ignores case. Three names use activity_loader_scimboo and bind
        // rlParent; every other name uses activity_loader_scimbo, and rlParent stays null.
        if (getResources().getString(R.string.app_name).equalsIgnoreCase("Brightpath")) {

            setContentView(R.layout.activity_loader_scimboo);
            MediaHelpers.setImagebackgroundWithoutBitmap(this, null, R.drawable.ic_splash_screen_new_design);
            rlParent = findViewById(R.id.rlParent);

        } else if (getResources().getString(R.string.app_name).equalsIgnoreCase("Orbitel")) {

            setContentView(R.layout.activity_loader_scimboo);
            rlParent = findViewById(R.id.rlParent);


        } else if (getResources().getString(R.string.app_name).equalsIgnoreCase("Clearwave")) {

            setContentView(R.layout.activity_loader_scimboo);
            rlParent = findViewById(R.id.rlParent);

        } else if (getResources().getString(R.string.app_name).equalsIgnoreCase("Nuvola")) {


            setContentView(R.layout.activity_loader_scimbo);

        }else {

            setContentView(R.layout.activity_loader_scimbo);

        }

        FirebaseApp.initializeApp(this);


        // The new ChatNotificationPayload is replaced straight away by the deserialized extra, so
        // notificationTypeModel is non-null only when the extra exists.
        if (getIntent().getSerializableExtra("withNoti") != null) {
            notificationTypeModel = new ChatNotificationPayload();
            notificationTypeModel = (ChatNotificationPayload) getIntent().getSerializableExtra("withNoti");

        }
        AppLogger.d(TAG, "performance onCreate: ");
        handleCheckStatus = new Handler();
        // Connects to the location API; the connection callbacks below are empty, and onDestroy
        // disconnects.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        mGoogleApiClient.connect();


        // For each signing certificate, takes a SHA digest of its bytes and logs it
        // Base64-encoded. Any failure is only printed and does not stop startup.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                AppLogger.e("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When the API check passes, navigation is posted at once (500 ms with a payload, 200 ms
        // without). Otherwise the key is loaded first and networkAvailable continues.
        if (PickzonAppUtils.isValidToGOAPI()) {
            if (notificationTypeModel != null) {
                loadintent(notificationTypeModel, 500);
            } else {
                loadActivity(SessionManager.getInstance(mContext), 200);
            }
        } else {
            CoreController.loadKeyMain(myLoginKeyListener);
        }

        // Runs no matter which navigation path was taken, since it only queues background sync.
        callSyncService(SessionManager.getInstance(mContext));
        MediaHelpers.deleteUnusedData();
        AppLogger.d(TAG, "performance onCreate: 2");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending Runnables keeps a destroyed activity from starting screens or calling
        // finish.
        if (handleCheckStatus != null)
            handleCheckStatus.removeCallbacksAndMessages(null);
        if (mGoogleApiClient != null)
            mGoogleApiClient.disconnect();
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // In all three cases a denial, or an empty result array from a cancelled request, sends
        // the user to the home screen.
        switch (requestCode) {
            case CONTACTS_REQUEST_CODE: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Calling setLocation again moves the chain on to the RECORD_AUDIO request.
                    setLocation();
                } else {
                    ActivityLauncher.launchHomeScreen(IntialLoaderActivityScimbo.this);
                }
                return;
            }

            case AUDIO_RECORD_PERMISSION_REQUEST_CODE: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    ActivityLauncher.launchHomeScreen(IntialLoaderActivityScimbo.this);
                }
                return;
            }

            case PERMISSION_REQUEST_CODE: {
                // Only grantResults[0] decides the case, even when requestPermission asked for
                // four permissions.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Location is fetched once permission is granted, then the contacts and audio
                    // chain starts.
                    CoreController.getLocation();
                    setLocation();
                } else {
                    ActivityLauncher.launchHomeScreen(IntialLoaderActivityScimbo.this);
                }
                return;

            }
        }
    }

    /**
     * Cancelling the toast already held in mToast before showing a new one keeps at most one toast
     * on screen.
     */
    public void showAToast(String s) {
        // Cancel the previous toast, if any
        if (mToast != null) mToast.cancel();

        mToast = Toast.makeText(this, s, Toast.LENGTH_SHORT);

        mToast.show();
    }

    /**
     * Picks the start screen after timer milliseconds by checking the session flags in order:
     * login, profile update, profile completion, then backup state.
     */
    private void loadActivity(SessionManager mSessionManager, int timer) {
        handleCheckStatus.postDelayed(new Runnable() {
            public void run() {

                if (!mSessionManager.getlogin()) {
                    // This activity is not finished here, so it stays in the back stack under the
                    // policy screen.
                    ActivityLauncher.launchpolicyscreen(IntialLoaderActivityScimbo.this);

                } else if (!mSessionManager.getIsprofileUpdate()) {
                    ActivityLauncher.launchProfileInfoScreen(IntialLoaderActivityScimbo.this, null);
                    finish();
                } else if (!mSessionManager.isProfileComplete()) {
                    ActivityLauncher.launchProfileCompleteScreen(IntialLoaderActivityScimbo.this, "start", null, null);
                    finish();
                } else if (!mSessionManager.getBackupRestored()) {
                    // The home screen opens only with a non-empty security token; without one,
                    // nothing is launched and the loader stays visible. The restored and
                    // unrestored branches act the same.
                    if (mSessionManager.getSecurityToken() != null && !mSessionManager.getSecurityToken().isEmpty()) {
                        if (!MessageService.isStarted()) {
                            startService();
                        }
                        ActivityLauncher.launchHomeScreen(IntialLoaderActivityScimbo.this);
                    }


                } else {
                    AppLogger.d("");
                    if (mSessionManager.getSecurityToken() != null && !mSessionManager.getSecurityToken().isEmpty()) {
                        if (!MessageService.isStarted()) {
                            startService();
                        }
                        ActivityLauncher.launchHomeScreen(IntialLoaderActivityScimbo.this);
                    }


                }
            }

        }, timer);

    }


    @Override
    public void isvalidGoTo(boolean isValid) {
        // Only shows a toast; it does not navigate.
        Toast.makeText(getApplicationContext(), "GGGGG", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Delegates to AppUtils.startService. Callers check MessageService.isStarted first so the
     * service is not started twice.
     */
    public void startService() {
        AppUtils.startService(this, MessageService.class);
    }
}
