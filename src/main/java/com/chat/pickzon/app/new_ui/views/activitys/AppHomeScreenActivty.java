/*
 * Runs the app's main screen: a five-page pager driven by a custom bottom tab row, plus the
 * location, notification, update, referral and permission flows around it. onCreate wires the
 * views and builds the pager and tabs through initialize, reads notification extras, and starts
 * session setup, the message service and location lookup, in that order. Server traffic goes out
 * as EventMessage objects posted to EventBus or sent on the socket, and replies come back through
 * onMessageEvent. Most cross-page actions reach fragments by calling instantiateItem on the pager
 * adapter with a fixed index, so those indices must match the order set in setupViewPager. Static
 * video players in two recycler-view classes are paused or resumed as tabs change.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import app.live.model.LiveIntentData;
import app.chat.model2.LogoutAllModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.GlideException;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.ButtonDisplayMode;
import com.chat.pickzon.app.activity.LiveBroadCastActivity;
import com.chat.pickzon.app.activity.LiveVideoActivity;
import com.chat.pickzon.app.activity.UserProfile;
import com.chat.pickzon.app.dialog.ConfirmDialog2;
import com.chat.pickzon.app.dialog.UnlockChatDialog;
import com.chat.pickzon.app.new_ui.model_class.FeedPost2;
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils;
import com.chat.pickzon.app.new_ui.utils.BackgroundSyncStoreAll;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper;
import com.chat.pickzon.app.new_ui.utils.TinyDB;
import com.chat.pickzon.app.new_ui.utils.FeedsUploadReceiver;
import com.chat.pickzon.app.new_ui.utils.exoplayerrecycle.ExoPlayerRecyclerView;
import com.chat.pickzon.app.new_ui.utils.inAppUpdate.InAppUpdateManager;
import com.chat.pickzon.app.new_ui.utils.inAppUpdate.InAppUpdateStatus;
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel;
import com.chat.pickzon.app.new_ui.views.activitys.bottomdialog.CoinsUpBottomDialog;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.viewmode.FeedsChatViewModel;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinWallet;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedFragment;
import com.chat.pickzon.app.new_ui.views.activitys.golive.fragment.LiveUsersFragment;
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.fragment.SearchPreviewFragment;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageListDashBoardFragment;
import com.chat.pickzon.app.new_ui.views.activitys.page.util.PageExoPlayerRecyclerView;
import com.chat.pickzon.app.new_ui.views.activitys.ui.main.UploadService;
import com.chat.pickzon.app.new_ui.views.fragment.ClipsFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ClipsNewFragment;
import com.chat.pickzon.app.new_ui.views.fragment.CommentBottomSheetFragment;
import com.chat.pickzon.app.new_ui.views.fragment.FeedNotificationDashFragment;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ListingFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ThirdTabFragment;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppPreferences;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.ChatSelection;
import com.chat.pickzon.app.utils.CustomViewPager;
import com.chat.pickzon.app.utils.NetworkUtils;
import com.chat.pickzon.app.utils.RemoteConfigUtils;
import com.chat.pickzon.app.utils.UserInfoSession;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.database.ChatDatabase;
import com.chat.pickzon.core.message.MessageFactory;
import com.chat.pickzon.core.message.PictureMessage;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.scimbohelperclass.ImageUtils;
import com.chat.pickzon.core.scimbohelperclass.PermissionHelper;
import com.chat.pickzon.core.service.AppConstants;
import com.chat.pickzon.core.socket.MessageService;
import com.chat.pickzon.core.socket.NotificationUtil;
import com.chat.pickzon.core.socket.SocketManager;
import com.chat.pickzon.core.uploadtoserver.FileUploadDownloadManager;
import com.chat.pickzon.fcm.MyFirebaseInstanceIDService;
import com.chat.pickzon.status.controller.interfaces.NetworkAvailabilityListener;
import com.chat.pickzon.status.controller.interfaces.SwipeTouchListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import io.antmedia.webrtcandroidframework.IWebRTCListener;
import io.antmedia.webrtcandroidframework.WebRTCClient;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import listener.ClipsPlayCallback;
import callbacks.FeedsUploadCallback;
import com.bumptech.glide.load.DataSource;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.bumptech.glide.request.RequestListener;
import com.chat.pickzon.core.connectivity.NetworkChangeReceiver;
import androidx.core.content.ContextCompat;
import com.android.installreferrer.api.InstallReferrerClient;
import status.StatusPreferences;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity registers itself as the listener for search, drawer, Play Services connection,
 * comment count, in-app update, feed upload and network callbacks, so it must outlive them. The
 * Play Services and drawer callbacks at the bottom of the class are left empty.
 */
public class AppHomeScreenActivty extends BaseActivity implements SearchView.OnQueryTextListener, DrawerLayout.DrawerListener,
        View.OnClickListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        CommentBottomSheetFragment.CommentCountListener, InAppUpdateManager.InAppUpdateListener, FeedsUploadCallback, NetworkAvailabilityListener {

    /**
     * Intent extra key read in onCreate; when it is true, none of the other notification extras
     * (fromNotify, ID, uname, status, pwd, MessageItem) are read.
     */
    public static final String FROM_MISSED_CALL_NOTIFICATION = "FromMissedNotify";
    /**
     * Request code handed to startResolutionForResult when the location settings check in
     * getMyLocation needs the user to turn location on.
     */
    private static final int REQUEST_CHECK_SETTINGS_GPS = 1001;
    /**
     * Request code used in every fine-location permission request issued directly here;
     * onRequestPermissionsResult has no case for it, so its result falls into the default branch
     * and returns.
     */
    private static final int REQUEST_LOCATION = 1;
    private static final String TAG = "NewHomeScreenActivty";
    private static final int TIME_INTERVAL = 2000;
    /**
     * Static and shared across instances; initialize resets it to empty each time the screen is
     * built.
     */
    public static String Tab_Number = "";
    /**
     * Static dialog instance created again on every onCreate, so it always belongs to the latest
     * activity instance.
     */
    public static ConfirmDialog2 dialogstatic;
    /**
     * Static copy of this activity's support fragment manager, replaced on each onCreate; other
     * code that reads it gets the latest instance's manager.
     */
    public static FragmentManager fragmentManager;
    /**
     * Static client created only by setUpGClient; until that runs it stays null and getMyLocation
     * does nothing.
     */
    private static GoogleApiClient googleApiClient;
    private Typeface avnDemiFont;
    private Typeface avnRegFont;
    /**
     * Scroll behaviour taken from bottomAppBar in onCreate, so it is null before onCreate
     * finishes.
     */
    public HideBottomViewOnScrollBehavior behavior;
    private ImageView bgimage;
    public BottomAppBar bottomAppBar;
    public BottomNavigationView bottomNavigationView;
    public ImageView buytab;
    Uri cameraImageUri;
    public RecyclerView categorieslist;
    ClipsPlayCallback clipsPlayCallBack;
    Cursor cur;
    public FloatingActionButton floatingActionButton;
    FrameLayout frameLayout;
    private FusedLocationProviderClient fusedLocationClient;
    InAppUpdateManager inAppUpdateManager;
    public Intent intent;
    /**
     * Set once the device-changed dialog has been shown; nothing in this class clears it, so the
     * dialog appears at most once per activity instance.
     */
    private boolean isDeviceAlertShowing;
    /**
     * Read only by the permission-result branch for request code 586, which opens the go-live flow
     * when it is set.
     */
    private boolean isLiveFromHome;
    /**
     * True while the reveal dialog is open and the FAB is turned; rotateFabBackward and the bottom
     * panel's touch handler clear it.
     */
    boolean isFabrorate;
    boolean isMallClickpermssion;
    private boolean isOnceOpened;
    /**
     * Set by openGPSfromFargmetn and cleared again when the location settings check succeeds.
     */
    boolean isReloadmall;
    boolean is_telpon_chat;
    private ImageView ivProfilePic;
    LinearLayout linearBottom;
    /**
     * Last app start time seen by this instance; it starts at 0, so the first check on a new
     * instance counts as a fresh open.
     */
    long localAppStartBeginTime;
    LocationManager locationManager;
    boolean mAutostart;
    /**
     * Time of the last back press that did not exit; onBackPressed compares it against a 2000 ms
     * window.
     */
    private long mBackPressed;
    private Context mContext;
    private DrawerLayout mDrawerLayout;
    private boolean mShowToast;
    Toast mToast;
    String mUserId;
    ChatMessage messageItemChat;
    String myID;
    NetworkAvailabilityListener myInternetListener;
    private ArrayList<PermissionHelper.PermissionConstant> myPermissionConstantsArrayList;
    private Location mylocation;
    NavigationView navigationView;
    public TextView notiCount;
    public SwipeTouchListener onSwipeTouchListener;
    PlayCallback playClips;
    String pwd;
    SetupDialogReceiver receiver;
    InstallReferrerClient referrerClient;
    private ReviewManager reviewManager;
    public SessionManager sessionManager;
    String stat;
    private String[] tabArray;
    private int[] tabIconArray;
    private TabLayout tabLayout;
    private ButtonDisplayMode tabType;
    private Toolbar toolbar;
    private TextView tvName;
    String uniqueCurrentID;
    public Dialog updatedialog;
    private View updateview;
    FeedsUploadCallback uploadFeedsCallBack;
    AccountViewModel extraViewModel;
    private UserInfoSession userInfoSession;
    String username;
    public CustomViewPager viewPager;
    WebRTCClient webRTCClient;
    IWebRTCListener webRTCListener;
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    com.github.hiteshsondhi88.libffmpeg.FFmpeg ffmpeg = null;
    /**
     * Holds the methodCalledFrom value of the last setSelectedTabsNew call; tabs 3 and 4 read it
     * to choose how the feed video is stopped.
     */
    int lastSelectedIndex = 0;
    /**
     * Cleared elsewhere when the bottom bar is hidden; showBottomNavFeeds sets it back to true
     * when it shows the bar again.
     */
    public boolean isBottomNavShow = true;
    /**
     * Shared by showPopup and showDiagRevel; each call replaces the reference, so
     * dismissDialogReveal only reaches the most recent dialog.
     */
    public Dialog dialogReveal = null;
    public FeedsChatViewModel feedsChatViewModel = null;
    /**
     * This field initialiser is replaced in onCreate before any registration, so only the instance
     * created there gets the listener.
     */
    NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
    /**
     * Last known connectivity state; networkAvailable reloads data only on a change from false to
     * true, not on every connected callback.
     */
    public boolean isNetwork = true;
    public TinyDB tinyDB = null;
    boolean isAgree = false;
    private boolean isReturnedUpdateApp = false;
    Handler mHandler = new Handler();
    private final int CONTACTS_REQUEST_CODE = 10;
    /**
     * Created only on Android O and later by loadBroadcast, so it stays null on older versions and
     * the unregister calls are skipped there.
     */
    FeedsUploadReceiver uploadFeedsReceiver = null;
    /**
     * Non-null while a cheer dialog is attached; openCheerDialog refuses to add a second one until
     * resetcoinsUpBottom clears it.
     */
    CoinsUpBottomDialog coinsUpBottomDialog = null;
    boolean mLoadContacts = false;
    /**
     * Tap counter shared by the tab 0 and tab 1 reselect handlers; a posted runnable resets it to
     * 0 after 250 ms.
     */
    int doubleClick = 0;
    /**
     * Set after the go-live exit event has been sent on the socket.
     */
    public boolean isCallExit = false;
    // Vendor specific auto-start / battery settings screens
    private final Intent[] POWERMANAGER_INTENTS = new Intent[]{
            androidx.appcompat.widget.OutlinedExpressions.withComponent("com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity", new Intent()),
            androidx.appcompat.widget.OutlinedExpressions.withComponent("com.letv.android.letvsafe",
                    "com.letv.android.letvsafe.AutobootManageActivity", new Intent()),
            androidx.appcompat.widget.OutlinedExpressions.withComponent("com.huawei.systemmanager",
                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity", new Intent()),
            androidx.appcompat.widget.OutlinedExpressions.withComponent("com.huawei.systemmanager",
                    "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity", new Intent()),
            androidx.appcompat.widget.OutlinedExpressions.withComponent("com.coloros.safecenter",
                    "com.coloros.safecenter.permission.startup.StartupAppListActivity", new Intent()),
            androidx.appcompat.widget.OutlinedExpressions.withComponent("com.coloros.safecenter",
                    "com.coloros.safecenter.startupapp.StartupAppListActivity", new Intent()),
            androidx.appcompat.widget.OutlinedExpressions.withComponent("com.oppo.safe",
                    "com.oppo.safe.permission.startup.StartupAppListActivity", new Intent()),
            androidx.appcompat.widget.OutlinedExpressions.withComponent("com.iqoo.secure",
                    "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity", new Intent()),
            androidx.appcompat.widget.OutlinedExpressions.withComponent("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager",
                    new Intent()),
            androidx.appcompat.widget.OutlinedExpressions.withComponent("com.huawei.systemmanager",
                    "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity", new Intent()),
            androidx.appcompat.widget.OutlinedExpressions.withComponent("com.samsung.android.lool",
                    "com.samsung.android.sm.ui.battery.BatteryActivity", new Intent()),
            androidx.appcompat.widget.OutlinedExpressions.withComponent("com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.BgStartUpManagerActivity", new Intent()),
            androidx.appcompat.widget.OutlinedExpressions.withComponent("com.samsung.android.lool",
                    "com.samsung.android.sm.ui.battery.BatteryActivity", new Intent()),
            androidx.appcompat.widget.OutlinedExpressions.withComponent("com.miui.securitycenter", "com.miui.powercenter.PowerSettings",
                    new Intent()),
            androidx.appcompat.widget.OutlinedExpressions.withComponent("com.htc.pitroad",
                    "com.htc.pitroad.landingpage.activity.LandingPageActivity", new Intent()),
            androidx.appcompat.widget.OutlinedExpressions.withComponent("com.asus.mobilemanager",
                    "com.asus.mobilemanager.entry.FunctionActivity", new Intent())
                    .setData(Uri.parse("mobilemanager://function/entry/AutoStart")),
            androidx.appcompat.widget.OutlinedExpressions.withComponent("com.asus.mobilemanager", "com.asus.mobilemanager.MainActivity",
                    new Intent())};
    String status = "";
    String from = "";
    private final int GALLERY_REQUEST_CODE = 1;
    private final int CAMERA_REQUEST_CODE = 2;
    final Context context = this;
    private final int REQUEST_CODE_PERMISSION_MULTIPLE = 123;
    private Map<String, String> mycontact = new HashMap<>();
    boolean navigate_check = false;
    private boolean isDeninedRTPs = false;
    private boolean showRationaleRTPs = false;
    private Boolean isInternetPresent = Boolean.FALSE;
    private String GCM_Id = "";
    String check_tab = "";
    String show = "hide";
    String fragmentNo = "";
    String currentVersion = "";
    /**
     * Owned by the activity but filled by FragmentAdapter.addFrag; the adapter's getCount and
     * getItem read it, so calling setupViewPager twice on the same instance would append five more
     * entries.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Runs once from onCreate, after tabArray is set and before onTabType. It resets session
     * flags, runs loadInit, registers the user with the server when allowed, colours the status
     * bar and makes sure the message service is running.
     */
    private void SetNavigationConfiguration() {
        sessionManager = SessionManager.getInstance(this);
        sessionManager.IsapplicationisKilled(false);
        sessionManager.setPushdisplay(true);
        loadInit();

        // A user is registered unless a login key was already sent and the device is not valid;
        // that is the same pair of flags that makes onResume show the device-changed alert.
        if (!SessionManager.getInstance(this).isLoginKeySent() || SessionManager.getInstance(this).isValidDevice()) {
            // A flag left set by the sharing flow skips registration once and is then cleared, so
            // the next launch registers again.
            if (AppConstants.IS_FROM_SHARING_PAGE) {
                AppLogger.d(TAG, "SetNavigationConfiguration: no need to createUser again");
                AppConstants.IS_FROM_SHARING_PAGE = false;
            } else {
                createUser();
            }

            new Date();
            new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        }

        // The status bar background can only be coloured while the window draws system bar
        // backgrounds, so the flag is added before setStatusBarColor.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.Statusbar));
        // Asks the media scanner to scan from the root of external storage, so files saved there
        // can show up in media listings.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory())));

        // MessageService.isStarted guards against a second start; startService picks the right
        // start call for the Android version.
        if (!MessageService.isStarted()) {
            startService();
        }
    }

    /**
     * Shows a non-cancellable dialog that asks for email and password and checks them before
     * sending. Any earlier dialog is dismissed and dropped first, so only one is ever kept in
     * updatedialog. Exceptions while building the dialog are logged and no dialog is shown.
     */
    private void UpdateDialogShow() {
        try {
            if (updatedialog != null) {
                if (updatedialog.isShowing()) {
                    updatedialog.dismiss();
                }
                updatedialog = null;
            }

            // The dialog is 80% of the screen width; for example, a 1080 px wide screen gives 1080
            // * 0.8 = 864 px.
            int mscreenwith = getResources().getDisplayMetrics().widthPixels;
            double actualwidth = mscreenwith * 0.8;
            int newwidth = (int) (actualwidth);
            updateview = View.inflate(this, R.layout.updatedialog_layout, null);
            updatedialog = new Dialog(this);
            updatedialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            updatedialog.setContentView(updateview);
            // Both flags are off, so the dialog can only close through code, not by a tap outside
            // or the back key.
            updatedialog.setCanceledOnTouchOutside(false);
            updatedialog.setCancelable(false);
            updatedialog.getWindow().setLayout(newwidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            ColorDrawable dialogColor = new ColorDrawable(Color.TRANSPARENT);
            updatedialog.getWindow().setBackgroundDrawable(dialogColor);
            final EditText email = updateview.findViewById(R.id.email);
            final EditText password = updateview.findViewById(R.id.password);
            Button update_ripple = updateview.findViewById(R.id.update_ripple);
            update_ripple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks run in order and stop at the first failure: empty email, bad email
                    // format, empty password, weak password, then network. Only when all pass is
                    // anything sent.
                    if (email.getText().toString().length() == 0) {
                        errorEdit(email, getResources().getString(R.string.register_label_alert_registeremail));
                    } else if (!isValidEmail(email.getText().toString())) {
                        errorEdit(email, getResources().getString(R.string.register_label_alert_email));
                    } else if (password.getText().toString().length() == 0) {
                        errorEdit(password, getResources().getString(R.string.password_alert));
                    } else if (!isValidPassword(password.getText().toString())) {
                        errorEdit(password, getResources().getString(R.string.register_label_alert_password));
                    } else if (AppUtils.isNetworkAvailable(AppHomeScreenActivty.this)) {
                        String register_email = email.getText().toString();
                        String register_password = password.getText().toString();
                        // Only input that passed every check above reaches the server call.
                        Updatetoserver(register_email, register_password);
                    } else {

                        // With no network the typed values stay in the dialog, so the user can try
                        // again.
                        Toast.makeText(getApplicationContext(), "Check your internet connection", Toast.LENGTH_LONG).show();
                    }
                }
            });
            updatedialog.show();
        } catch (Exception e) {
            AppLogger.e(TAG, "UpdateDialogShow: ", e);
        }
    }

    /**
     * Sends the typed credentials as an sc_update_new_changes event on EventBus, tagged with the
     * current user id. The progress dialog shown first is hidden again by onMessageEvent, which
     * calls hideProgressDialog on every EventData it receives.
     */
    private void Updatetoserver(String register_email, String register_password) {
        startLoading();
        try {
            String mcurrent_user_id = SessionManager.getInstance(this).getCurrentUserID();
            JSONObject notificationmsg = new JSONObject();
            notificationmsg.put("from", mcurrent_user_id);
            notificationmsg.put("email", register_email);
            notificationmsg.put("password", register_password);
            EventMessage eventmsg = new EventMessage();
            eventmsg.setEventName("sc_update_new_changes");
            eventmsg.setMessageObject(notificationmsg);
            EventBus.getDefault().post(eventmsg);
        } catch (Exception e) {
            AppLogger.e(TAG, "", e);
        }

    }

    /**
     * Crops to a 1:1 aspect into a file named "cropped" in the cache directory. Request code
     * Crop.REQUEST_CROP is the value onActivityResult checks to pick up the result.
     */
    private void beginCrop(Uri source) {
        // Builds the crop request from the source image and an output file in the cache directory;
        // the aspect_y extra is added next so both sides of the ratio are 1.
        Intent intent = androidx.appcompat.widget.OutlinedExpressions.intentWithExtras(source, "output", Uri.fromFile(new File(getCacheDir(), "cropped")), "aspect_x", 1);   //aspect ratio for profile pic
        intent.putExtra("aspect_y", 1);
        // The target class is set directly, so the request always goes to the crop library's own
        // screen.
        intent.setClass(this, CropImageActivity.class);
        startActivityForResult(intent, Crop.REQUEST_CROP);
    }

    /**
     * Saves the key pair from a server message into the session. Both getString calls run before
     * either setter, so if private_key is missing the JSONException skips both writes and neither
     * key is stored.
     */
    private void changesecuritytoken(String message) {
        try {
            AppLogger.d(TAG, "EVENT_GET_SECRET_KEYS: ");
            JSONObject messageObject = new JSONObject(message);
            // Without a public_key entry the message is ignored and the stored keys stay as they
            // are.
            if (messageObject.has("public_key")){
                String secretKeys = messageObject.getString("public_key");
                String secretKeys2 = messageObject.getString("private_key");
                SessionManager.getInstance(this).setPublicEncryptionKey(secretKeys);
                SessionManager.getInstance(this).setPrivateEncryptionKey(secretKeys2);
            }

        } catch (Exception e) {
            AppLogger.e(TAG, "onSuccessListener: ", e);
        }
    }

    /**
     * Decides whether to show the update prompt by comparing the installed version code with a
     * stored live version. In force mode only the version check counts; otherwise
     * RemoteConfigUtils.shallWeShowPopUp must also agree. Any failure is logged and no dialog is
     * shown.
     */
    private void checkAndShowForceUpdateDialog() {
        boolean isForceUpdate = StatusPreferences.read("is_force_update", false);
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int currentVersionCode = pInfo.versionCode;
            // Defaults to 0, so when no live version was ever stored the check live_version >
            // currentVersionCode is false and nothing is shown.
            int live_version = StatusPreferences.read("live_version", 0);
            AppLogger.d(TAG, "checkAndShowForceUpdateDialog current: " + currentVersionCode);
            AppLogger.d(TAG, "checkAndShowForceUpdateDialog live: " + live_version);
            String msg = StatusPreferences.read("msg", "");

            if (isForceUpdate) {
                // For example, live 42 and installed 40 shows the forced dialog; live 40 and
                // installed 40 does not.
                if (live_version > currentVersionCode) {
                    RemoteConfigUtils.getInstance().showUpdateDialog(this, true, msg);
                }
            } else {
                if (RemoteConfigUtils.getInstance().shallWeShowPopUp() && (live_version > currentVersionCode)) {
                    RemoteConfigUtils.getInstance().showUpdateDialog(this, false, msg);
                }
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "checkAndShowForceUpdateDialog: ", e);
        }
    }

    /**
     * Returns true when either fine location or camera permission is granted, so one grant alone
     * is enough.
     */
    private boolean checkLoation() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int result2 = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED ||
                result2 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Creates the "default" notification channel on Android O and later; older versions have no
     * channels, so nothing happens there. onCreate calls it once the notification permission is
     * granted, or directly below API 33.
     */
    private void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // create android channel
            NotificationChannel androidChannel = new NotificationChannel("default", "default",
                    NotificationManager.IMPORTANCE_NONE);
            androidChannel.setLightColor(Color.TRANSPARENT);
            // Sets whether notifications posted to this channel appear on the lockscreen or not
            androidChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationManager.createNotificationChannel(androidChannel);
        }
    }

    /**
     * Builds a create_user event with the user id, fixed mode, chat type and device strings and
     * the session security token, then hands it to the posting helper. Only whether the token
     * exists is logged, never its value.
     */
    private void createUser() {
        EventMessage eventsmsg = androidx.activity.result.OutlinedCalls.eventMessage("create_user");
        JSONObject createuser = new JSONObject();
        try {
            createuser.put("_id", SessionManager.getInstance(getApplicationContext()).getCurrentUserID());
            createuser.put("mode", "phone");
            createuser.put("chat_type", "single");
            createuser.put("device", "android");
            String securityToken = SessionManager.getInstance(getApplicationContext()).getSecurityToken();
            AppLogger.d("createUser", "securityToken present: " + (securityToken != null));
            createuser.put("token", securityToken);
        } catch (JSONException e) {
            AppLogger.e(TAG, "",e);
        }
        androidx.appcompat.widget.OutlinedExpressions.postWithObject(eventsmsg, createuser, eventsmsg);
    }

    /**
     * The shake animation and the inline error go on the same field, so the user sees which input
     * failed.
     */
    private void errorEdit(EditText error, String message) {
        error.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        error.setError(message);
    }

    /**
     * Draws a vector drawable at its own intrinsic size into an ARGB_8888 bitmap. setBounds must
     * cover the whole canvas, or draw would paint only part of the bitmap.
     */
    private static Bitmap getBitmap(VectorDrawable vectorDrawable) {
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    /**
     * Reads the last known location, reverse-geocodes it and reports it to the server as an
     * updatelocation event. Without fine or coarse permission it only asks for fine permission and
     * stops. A null last location means nothing is posted. A geocoder IOException leaves
     * address_list null, so the coordinates are still posted, with empty city and country.
     */
    private void getLocation() {
        // Check permissions before accessing location
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // The result of this request arrives with REQUEST_LOCATION, which
            // onRequestPermissionsResult does not handle.
            androidx.core.app.ActivityCompat.requestPermissions(AppHomeScreenActivty.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        } else {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(AppHomeScreenActivty.this);
            if (fusedLocationClient != null) {
                if (ContextCompat.checkSelfPermission(AppHomeScreenActivty.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(AppHomeScreenActivty.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    // Tying the listener to the activity stops callbacks once the activity is
                    // stopped.
                    fusedLocationClient.getLastLocation().addOnSuccessListener(AppHomeScreenActivty.this, new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            if (location != null) {

                                Geocoder geoCoder = new Geocoder(AppHomeScreenActivty.this, Locale.getDefault());
                                List<Address> address_list = null;
                                try {
                                    // Only the first match is asked for, and every address read
                                    // below uses index 0.
                                    address_list = geoCoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                double lat = location.getLatitude();
                                double lon = location.getLongitude();

                                if (address_list != null && !address_list.isEmpty()) {
                                    String address = address_list.get(0).getAddressLine(0);

                                    String city;
                                    // City comes from the locality, or from the sub-admin area
                                    // when there is no locality.
                                    if (address_list.get(0).getLocality() != null) {
                                        city = address_list.get(0).getLocality();
                                    } else {
                                        city = address_list.get(0).getSubAdminArea();
                                    }

                                    address_list.get(0).getAdminArea();
                                    address_list.get(0).getPostalCode();
                                    // Despite its name, this variable holds the country name, and
                                    // that name is what is sent as country.
                                    String countryCode = address_list.get(0).getCountryName();
                                    String subadrs = address_list.get(0).getSubLocality();


                                    // The search location fields are filled only when both
                                    // latitude and longitude are still empty, so the first fix is
                                    // kept and later fixes do not overwrite it.
                                    if (SessionManager.getInstance(getApplicationContext()).getsearchlat().equalsIgnoreCase("")
                                            && SessionManager.getInstance(getApplicationContext()).getSearchlog().equalsIgnoreCase("")) {
                                        SessionManager.getInstance(AppHomeScreenActivty.this).setsearchlat(String.valueOf(lat));
                                        SessionManager.getInstance(AppHomeScreenActivty.this).setSearchlog(String.valueOf(lon));
                                        SessionManager.getInstance(AppHomeScreenActivty.this).setsearchaddress(address);
                                        SessionManager.getInstance(AppHomeScreenActivty.this).setsearcharea(subadrs);
                                        SessionManager.getInstance(AppHomeScreenActivty.this).setsearchcountry(countryCode);
                                        SessionManager.getInstance(AppHomeScreenActivty.this).setsearchcity(city);
                                        SessionManager.getInstance(AppHomeScreenActivty.this).setsearchstate("");
                                        SessionManager.getInstance(AppHomeScreenActivty.this).setsearchzipcode(address_list.get(0).getCountryCode());

                                    }

                                    // The event carries coordinates, city, country and the
                                    // device's default time zone id, posted on EventBus.
                                    EventMessage messgae = new EventMessage();
                                    JSONObject object = new JSONObject();
                                    try {
                                        object.put("from", SessionManager.getInstance(context).getCurrentUserID());
                                        object.put("latitude", lat);
                                        object.put("longitude", lon);
                                        object.put("city", city);
                                        object.put("country", countryCode);
                                        object.put("timeZone", TimeZone.getDefault().getID());
                                    } catch (JSONException e) {
                                        AppLogger.e(TAG, "", e);
                                    }
                                    messgae.setEventName("updatelocation");
                                    messgae.setMessageObject(object);
                                    EventBus.getDefault().post(messgae);
                                } else {
                                    // Same event as above, but with empty city and country because
                                    // no address was found.
                                    EventMessage messgae = new EventMessage();
                                    JSONObject object = new JSONObject();
                                    try {
                                        object.put("from", SessionManager.getInstance(context).getCurrentUserID());
                                        object.put("latitude", lat);
                                        object.put("longitude", lon);
                                        object.put("city", "");
                                        object.put("country", "");
                                        object.put("timeZone", TimeZone.getDefault().getID());
                                    } catch (JSONException e) {
                                        AppLogger.e(TAG, "", e);
                                    }
                                    messgae.setEventName("updatelocation");
                                    messgae.setMessageObject(object);
                                    EventBus.getDefault().post(messgae);

                                }
                            }
                        }
                    });
                }
            } else {
                Log.d("Elseeee", "no dsdsdsd");
            }
        }
    }

    /**
     * Runs the Play Services settings check for high-accuracy location. It needs a client from
     * setUpGClient and fine permission, and does nothing without them. If the settings already
     * allow location, the last location is cached in mylocation. If the user must change a
     * setting, the system dialog opens with REQUEST_CHECK_SETTINGS_GPS. Any other status code is
     * ignored.
     */
    private void getMyLocation() {
        if (googleApiClient != null) {
            // connect is asynchronous, so the calls below may run before the connection finishes.
            if (!googleApiClient.isConnected()) {
                googleApiClient.connect();
            }

            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                mylocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                // Requests updates every 3000 ms at high accuracy; here the request only describes
                // what the settings must support.
                LocationRequest locationRequest = new LocationRequest();
                locationRequest.setInterval(3000);
                locationRequest.setFastestInterval(3000);
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                        .addLocationRequest(locationRequest);
                // setAlwaysShow asks the settings dialog to show even if the user turned it down
                // before.
                builder.setAlwaysShow(true);
                PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                result.setResultCallback(new ResultCallback() {

                    @Override
                    public void onResult(Result result) {
                        final Status status = result.getStatus();
                        switch (status.getStatusCode()) {
                            // On SUCCESS the last location is read again, and any reload request
                            // set by openGPSfromFargmetn is cleared.
                            case LocationSettingsStatusCodes.SUCCESS:

                                if (ContextCompat.checkSelfPermission(AppHomeScreenActivty.this,
                                        Manifest.permission.ACCESS_FINE_LOCATION)
                                        == PackageManager.PERMISSION_GRANTED) {
                                    mylocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                                    if (isReloadmall) {
                                        isReloadmall = false;
                                    }
                                }
                                break;
                            // The user's answer to the resolution dialog comes back through
                            // onActivityResult with request code 1001.
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                try {
                                    status.startResolutionForResult(AppHomeScreenActivty.this, REQUEST_CHECK_SETTINGS_GPS);
                                } catch (IntentSender.SendIntentException e) {
                                }
                                break;
                        }
                    }
                });
            }

        }
    }

    /**
     * Builds the pager and tab row and registers the update-dialog receiver, then attaches tab
     * reselect and page change listeners. It must run before onTabType, because setUpCustomTabs
     * reads the tabs that setupWithViewPager creates here.
     */
    private void initialize() {
        Tab_Number = "";
        userInfoSession = new UserInfoSession(this);
        tabType = ButtonDisplayMode.CUSTOM;

        //Setup the viewpager
        viewPager = findViewById(R.id.viewpager);
        // Swiping is off and every touch on the pager itself is consumed, so pages change only
        // through the tab row or code.
        viewPager.setSwipeable(false);
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                return true;
            }
        });

         // Fragments are added before setupWithViewPager, which makes one tab per adapter page.
         setupViewPager(viewPager);

        // Setup the TabLayout to use the ViewPager
        tabLayout = findViewById(R.id.tablayout);
        // The tabs mirror the adapter pages one to one, so tab index and page index are the same
        // everywhere in this class.
        tabLayout.setupWithViewPager(viewPager);

        avnRegFont = CoreController.getInstance().getAvnNextLTProRegularTypeface();
        avnDemiFont = CoreController.getInstance().getAvnNextLTProDemiTypeface();

        // Listens for "com.setupdate.dialog"; the receiver then runs devicelogoutall. It is
        // unregistered in onDestroy.
        receiver = new SetupDialogReceiver();
        IntentFilter iff = new IntentFilter();
        iff.addAction("com.setupdate.dialog");
        // From API 33 a receiver registered at runtime has to say whether other apps may send to
        // it; NOT_EXPORTED limits it to this app and the system.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, iff, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, iff);
        }

        Context context = AppHomeScreenActivty.this;
        // Removes all of this app's notifications from the shade when the home screen is built.
        androidx.core.app.NotificationManagerCompat.from(context).cancelAll();

        // The reselect handler is attached only when this is the first check since the app start
        // time changed; on later builds in the same run, tab reselects do nothing here.
        if (isOpenedFirstTimeOrFromBackground()) {
            Log.i("TimeOrFromBackground", "open first time or from background");
            tabLayout.getTabAt(0).select();
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // Reselecting tab 0: the first tap scrolls the feed to the top and arms a 250
                    // ms reset; a second tap within 250 ms reloads the feed. For example, taps at
                    // 0 and 180 ms give counts 1 and 2 and reload; taps at 0 and 300 ms let the
                    // reset run in between, so the second tap only scrolls again.
                    if (tab.getPosition() == 0) {
                        doubleClick++;
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                // Double click timeout expired, reset counter
                                doubleClick = 0;
                            }
                        };
                        // instantiateItem returns the fragment the adapter already holds for page
                        // 0, so this refers to the live feed page.
                        FeedsFragment feedsFragment = (FeedsFragment) viewPager.getAdapter()
                                .instantiateItem(viewPager, 0);
                        if (doubleClick == 1) {
                            // Single click: scroll to top and start the double-click timeout
                            feedsFragment.scrolToZero(false);
                            handler.postDelayed(runnable, 250); // Time of double-click interval
                        } else if (doubleClick == 2) {
                            // Double click: reset counter and reload the feed
                            doubleClick = 0;
                            feedsFragment.callAPI(true);

                        }
                    }

                    // Reselecting tab 1 only counts and arms the 250 ms reset; doubleClick is the
                    // same counter the tab 0 branch reads.
                    if (tab.getPosition() == 1) {
                        doubleClick++;
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                // Double click timeout expired, reset counter
                                doubleClick = 0;
                            }
                        };
                        if (doubleClick == 1) {
                            handler.postDelayed(runnable, 250); // Time of double-click interval
                        }
                    }

                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }
            });
        } else
            Log.i("TimeOrFromBackground", "on in another time");

        // Page changes pause or resume the two static players and restyle the tabs, since the
        // disabled tab row cannot do it.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 2 leaves players and tab styles unchanged, matching the disabled middle
                // tab.
                if (position == 2) {
                    return;
                }

                // Page 0 pauses the page-list player and stops feed auto-play; page 1 resumes the
                // page-list player and pauses the feed player; any other page pauses both.
                try {
                    if (position == 0) {
                        if (PageExoPlayerRecyclerView.videoPlayer != null)
                            PageExoPlayerRecyclerView.videoPlayer.setPlayWhenReady(false);
                        stopAutoPlay();
                    } else if (position == 1) {
                        if (PageExoPlayerRecyclerView.videoPlayer != null)
                            PageExoPlayerRecyclerView.videoPlayer.setPlayWhenReady(true);
                        if (ExoPlayerRecyclerView.videoPlayer != null)
                            ExoPlayerRecyclerView.videoPlayer.setPlayWhenReady(false);

                    } else {
                        if (ExoPlayerRecyclerView.videoPlayer != null)
                            ExoPlayerRecyclerView.videoPlayer.setPlayWhenReady(false);
                        if (PageExoPlayerRecyclerView.videoPlayer != null)
                            PageExoPlayerRecyclerView.videoPlayer.setPlayWhenReady(false);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // All tabs are first reset to their idle look, then the new tab is styled; the
                // position is also passed as methodCalledFrom and ends up in lastSelectedIndex.
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                unselectecfrom1();
                setSelectedTabsNew(tab, position);
            }
        });
    }

    /**
     * Returns true the first time the controller's app start time differs from the value this
     * instance last saw, and stores the new value. A fresh instance starts at 0, so its first call
     * returns true unless the start time is 0. Later calls return false until the start time
     * changes. Exceptions count as false.
     */
    private boolean isOpenedFirstTimeOrFromBackground() {
        try {
            if (localAppStartBeginTime != CoreController.getInstance().appStartBeginTime) {
                localAppStartBeginTime = CoreController.getInstance().appStartBeginTime;
                return true;
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    /**
     * Needs at least 6 characters with at least one lowercase letter, one digit and one uppercase
     * letter. For example, "abc123" fails on the uppercase check and "Abc123" passes.
     */
    private boolean isValidPassword(String pass) {
        boolean isValid = false;

        if (pass.length() < 6) {
            return false;
        } else if (!pass.matches("(.*[a-z].*)")) {
            return false;
        } else if (!pass.matches("(.*[0-9].*)")) {
            return false;
        } else if (!pass.matches("(.*[A-Z].*)")) {
            return false;
        } else {
            isValid = true;
        }

        return isValid;
    }

    /**
     * tabType is set to CUSTOM in initialize, so this runs setUpCustomTabs; other modes fall
     * through and the tabs keep no custom view.
     */
    private void onTabType() {
        switch (tabType) {
            case CUSTOM:
                setUpCustomTabs();
                break;
        }
    }

    /**
     * Opens the unlock dialog for a locked single chat. The conversation id is looked up from the
     * single-chat key before the bundle is built. The dialog reads the chat message, conversation
     * id, password and fixed page and type values from its arguments.
     */
    private void openUnlockChatDialog(String convIDSingle, String toID, String pwd, ChatMessage messageItemChat) {
        String convId = userInfoSession.getChatConvId(convIDSingle);

        UnlockChatDialog UnlockChatDialog;
        UnlockChatDialog = new UnlockChatDialog();
        UnlockChatDialog.setTextLabel1("Enter your Password");
        UnlockChatDialog.setEditTextdata("Enter new Password");
        UnlockChatDialog.setforgotpwdlabel("Forgot Password");
        UnlockChatDialog.setHeader("Unlock Chat");
        UnlockChatDialog.setButtonText("Unlock");
        Bundle bundle = new Bundle();
        bundle.putSerializable("MessageItem", messageItemChat);
        bundle.putString("convID", convId);
        bundle.putString("status", "1");
        bundle.putString("pwd", pwd);
        bundle.putString("page", "chatlist");
        bundle.putString("type", "single");
        bundle.putString("from", uniqueCurrentID);
        UnlockChatDialog.setArguments(bundle);
        UnlockChatDialog.show(getSupportFragmentManager(), "chatunLock");

    }

    /**
     * Registered in onStart and removed by unRegisterReceiver in onStop, so the receiver is only
     * active while the screen is visible.
     */
    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, filter);
    }

    /**
     * Asks for contacts permission through CONTACTS_REQUEST_CODE, or turns suggestions and contact
     * sync on straight away when it is already granted. After a request,
     * onRequestPermissionsResult sets the same flags from the final permission state.
     */
    private void setContacts() {
        String permission[] = {Manifest.permission.READ_CONTACTS};
        if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(permission, CONTACTS_REQUEST_CODE);
        } else {
            SessionManager.getInstance(this).setIsShowSuggestions(true);
            SessionManager.getInstance(this).setIsContactSync(true);
            ApiRequestUtils.INSTANCE.setContactSync(true);
        }
    }

    /**
     * Puts a custom view on each tab from tabArray and tabIconArray, which must have at least as
     * many entries as the pager has pages. Only tab 0 starts with the selected text colour. Tab 2
     * shows neither title nor icon and is then disabled.
     */
    private void setUpCustomTabs() {
        for (int i = 0; i < tabArray.length; i++) {

            View view = LayoutInflater.from(this).inflate(R.layout.custom_tab_layout, null);
            // notiCount is overwritten on each pass, so after the loop it points to the badge view
            // of the last tab.
            notiCount = view.findViewById(R.id.notiCount);
            notiCount.setVisibility(View.GONE);

            final TextView tvTitle = (TextView) view.findViewById(R.id.custom_tab_text);
            final ImageView tabIcon = (ImageView) view.findViewById(R.id.custom_tab_imageView);
            tvTitle.setText(tabArray[i]);

            if (i == 0) {
                tvTitle.setTextColor(getResources().getColor(R.color.tabbottomselect));
            }
            if (i == 2) {
                tvTitle.setVisibility(View.GONE);
                tabIcon.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tabIcon.setVisibility(View.VISIBLE);
            }
            tabIcon.setImageResource(tabIconArray[i]);
            // A null tab is skipped, so extra array entries beyond the tab count cause no error.
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null)
                tabAt.setCustomView(view);
        }


        // The middle tab (index 2) must be disabled
        disableTab(tabLayout, 2);

    }

    /**
     * Disables the tab view at index by reaching into the TabLayout's first child, taken as the
     * row holding the tab views; a layout without that structure would fail here.
     */
    private void disableTab(TabLayout tabLayout, int index) {
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        View tab = tabStrip.getChildAt(index);
        tab.setEnabled(false);
    }

    /**
     * Builds the Play Services location client, auto-managed with client id 0 so it follows this
     * activity's lifecycle, and starts connecting. If build throws, the error is printed and the
     * static field keeps its previous value, since the assignment never happens.
     */
    private synchronized void setUpGClient() {
        try {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .enableAutoManage(this, 0, this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
            googleApiClient.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order of addFrag fixes the page indices: 0 feeds, 1 live users, 2 middle placeholder, 3
     * feed, 4 search preview. Every instantiateItem index elsewhere depends on this order.
     */
    private void setupViewPager(ViewPager viewPager) {

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        adapter.addFrag(new FeedsFragment(), "");
        adapter.addFrag(new LiveUsersFragment(), "");
        adapter.addFrag(new ThirdTabFragment(), "");
        adapter.addFrag(new FeedFragment(), "");
        adapter.addFrag(new SearchPreviewFragment(), "");
        viewPager.setAdapter(adapter);
        // A limit of 4 on each side covers all five pages, so every fragment stays created and
        // instantiateItem returns the existing instance instead of making a new one.
        viewPager.setOffscreenPageLimit(4);
    }

    /**
     * Stops the message service and offers a non-cancellable dialog saying the account is active
     * on another device. Both buttons log the user out and close the screen; the positive one also
     * marks this device valid. The service stop happens even when the dialog is already showing
     * and is not shown again.
     */
    private void showDeviceChangedAlert() {
        stopService(new Intent(AppHomeScreenActivty.this, MessageService.class));
        ConfirmDialog2 deviceDialog = new ConfirmDialog2();
        String text = "This " + getResources().getString(R.string.app_name) + " account used in another one mobile, Do you want to continue with this mobile?";
        deviceDialog.setMessage(text);
        deviceDialog.setPositiveButtonText("OK");
        deviceDialog.setCancelable(false);
        deviceDialog.setCustomDialogCloseListener(new ConfirmDialog2.ConfirmDialogListener() {

            @Override
            public void onNegativeButtonClick() {
                SessionManager.getInstance(AppHomeScreenActivty.this).logoutUser(false);
                finish();
            }

            @Override
            public void onPositiveButtonClick() {
                SessionManager.getInstance(AppHomeScreenActivty.this).logoutUser(false);
                SessionManager.getInstance(AppHomeScreenActivty.this).setIsValidDevice(true);
                finish();
            }
        });
        // The flag stops a second dialog from stacking over the first.
        if (!isDeviceAlertShowing) {
            deviceDialog.show(getSupportFragmentManager(), "Account validate");
            isDeviceAlertShowing = true;
        }

    }

    /**
     * One listener serves both buttons, so it has to tell them apart by the which argument it
     * receives.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    /**
     * Shows the full-width create-post / go-live sheet at 95% of screen height, with a circular
     * reveal from the FAB. For example, a 2000 px tall screen gives a 1900 px dialog. The back key
     * plays the reverse reveal, which dismisses the dialog when it ends.
     */
    private void showPopup(View anchorView) {

        View v = View.inflate(this, R.layout.popup_home_golive, null);

        dialogReveal = new Dialog(this, R.style.MyAlertDialogStyle);
        dialogReveal.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogReveal.setContentView(v);
        Rect rectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.95);
        dialogReveal.getWindow().setLayout(width, height);
        final TextView tvcreatePost = dialogReveal.findViewById(R.id.tvCreatePost);

        final TextView tvgoLive = dialogReveal.findViewById(R.id.tvGoLive);

        final RelativeLayout dialog = dialogReveal.findViewById(R.id.dialog);

        // Create post goes to the feed fragment's own post flow; failures are only printed, so the
        // sheet stays open.
        tvcreatePost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    try {
                        FeedsFragment feedsFragment = (FeedsFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
                        if (feedsFragment != null) {
                            feedsFragment.openIntentfromMain();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Tapping the sheet's background area closes it at once, without the reverse reveal.
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogReveal.dismiss();
            }
        });
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogReveal.dismiss();
            }
        });


        tvgoLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Go live opens the live preview only when the permission check passes; otherwise
                // the request path decides what happens next.
                if (checkAndRequestPermisssions(true)) {
                    PickzonAppUtils.INSTANCE.navigateToGoLivePreview(new LiveIntentData(AppHomeScreenActivty.this, 1, true,
                            "", "", "", ""), AppHomeScreenActivty.this);
                }
            }
        });

        // The reveal starts from the show listener because the view must be laid out before its
        // size can be measured.
        dialogReveal.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                isFabrorate = true;
                revealShow(v, true, null);
            }
        });

        dialogReveal.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    revealShow(v, false, dialogReveal);
                    return true;
                }
                return false;
            }
        });
        // A transparent window background makes the circular reveal shape the only visible edge.
        dialogReveal.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogReveal.show();
    }

    /**
     * Shows the referral dialog in one of two forms. If a first-time popup image is stored, it
     * loads that image with a spinner and then clears the stored value. Otherwise it shows the
     * weekly layout. Tapping the image opens the coin wallet when isCoinScreen is set, or the
     * share-refer screen; the get-coins button marks the app as opened today and opens
     * share-refer.
     */
    private void showReferalDialog(boolean isCoinScreen) {
        try {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setContentView(R.layout.referal_alert_dialog);
            dialog.getWindow();
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            TextView tvGetCoins = dialog.findViewById(R.id.tvGetCoins);
            ImageView imgClose = dialog.findViewById(R.id.imgClose);
            ImageView imgWelcome = dialog.findViewById(R.id.imgWelcome);
            ProgressBar progressBar = dialog.findViewById(R.id.progress);
            LinearLayout linearlayout = dialog.findViewById(R.id.linearweekly);

            if (SessionManager.getInstance(this).getFirstTimePopUp() != null && !SessionManager.getInstance(this).getFirstTimePopUp().isEmpty()) {
                linearlayout.setVisibility(View.GONE);
                imgWelcome.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);

                // Paths that start with "./" are turned into absolute addresses by replacing that
                // prefix with the fixed host.
                RequestBuilder requestBuilder = Glide.with(AppHomeScreenActivty.this).load(SessionManager.getInstance(AppHomeScreenActivty.this).getFirstTimePopUp()
                                .replace("./", "https://apps.chatterly.example/"));
                requestBuilder.listener(new RequestListener<Drawable>() {

                    // A failed load closes the whole dialog, so no empty placeholder is left on
                    // screen.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        dialog.dismiss();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                });
                ((RequestBuilder) requestBuilder.placeholder(R.drawable.place_holder_image)).into(imgWelcome);
                // The stored image is cleared once the load starts, not when it finishes, so a
                // failed load still uses up the one-time popup.
                SessionManager.getInstance(this).setFirstTimePopUp("");
            } else {
                progressBar.setVisibility(View.GONE);
                imgWelcome.setVisibility(View.GONE);
                linearlayout.setVisibility(View.VISIBLE);
            }


            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();

                }
            });

            imgWelcome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The isCoinScreen argument is captured when the dialog is built and decides
                    // where the image tap leads.
                    if (isCoinScreen) {
                        Intent intent = new Intent(AppHomeScreenActivty.this, CoinWallet.class);
                        intent.putExtra("call_page", "feed_home");
                        intent.putExtra("redirect", "view2");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(AppHomeScreenActivty.this, ShareReferActviity.class);
                        startActivity(intent);
                    }
                }
            });

            tvGetCoins.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only the get-coins path marks the app as opened today; closing the dialog or
                    // tapping the image does not.
                    SessionManager.getInstance(AppHomeScreenActivty.this).setIsAppOpenedToday(true);
                    dialog.dismiss();
                    Intent intent = new Intent(AppHomeScreenActivty.this, ShareReferActviity.class);
                    startActivity(intent);

                }
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as a JPEG into the profile image folder and starts an upload named after
     * the user id. A null bitmap does nothing. Any I/O or JSON failure is logged and no upload
     * starts.
     */
    private void uploadImage(final Bitmap bitmap) {
        if (bitmap != null) {
            try {
                File file_path = new File(MessageFactory.PROFILE_IMAGE_PATH);
                if (!file_path.exists()) {
                    file_path.mkdirs();
                }
                // The local file name uses the current time in milliseconds, for example
                // 1700000000000_pro.jpg, while the upload name below is always userId.jpg.
                String uploadFilePath = file_path + "/" + Calendar.getInstance().getTimeInMillis() + "_pro.jpg";

                File f = new File(uploadFilePath);

                // An existing file with the same name is deleted and recreated so it starts empty.
                if (f.exists())
                    f.delete();
                f.createNewFile();


                //write the bytes in file
                OutputStream os = new FileOutputStream(f);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                    os.flush();
                } finally {
                    // The finally block closes the stream even when compress or flush throws.
                    os.close();
                }
                String fileName = SessionManager.getInstance(this).getCurrentUserID().concat(".jpg");
                PictureMessage chatMessage = new PictureMessage(this);
                // PictureMessage turns the file name and local path into the upload request object
                // the manager reads.
                JSONObject object = (JSONObject) chatMessage.createUserProfileImageObject(fileName, uploadFilePath);

                FileUploadDownloadManager fileUploadDownloadManager = new FileUploadDownloadManager(this);
                Log.d(TAG, "onClick: startFileUpload13");
                // Progress and results go through the default EventBus; the "uploadImage" branch
                // of onMessageEvent reacts to an upload result for the current user.
                fileUploadDownloadManager.startFileUpload(EventBus.getDefault(), object);
            } catch (Exception e) {
                AppLogger.e(TAG, "",e);
            }
        }
    }

    /**
     * Explains auto-start settings and, on OK, saves the autostart flag and launches the given
     * settings intent. The intent is started without checking that it resolves, so the caller must
     * pass one the device can handle.
     */
    public void AlertDialogCreate(Context mContext, Intent intent) {
        String message = getString(R.string.autostart_msg) + mContext.getResources().getString(R.string.app_name) + " ";
        // The manufacturer check is case-insensitive and swaps in a message about turning off
        // auto-manage.
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            message = "Disable auto-manage for " + mContext.getResources().getString(R.string.app_name);
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext, R.style.AlertDialogTheme)
                .setMessage(new StringBuilder(message).append(getString(R.string.autostart_msg_continuing)).toString()).setCancelable(false)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When the is_arabic resource is set, the toast puts the app name last, so
                        // the sentence reads in the right order.
                        if (mContext.getResources().getBoolean(R.bool.is_arabic)) {
                            Toast.makeText(context, getString(R.string.enable_toast_msg) + getString(R.string.in_autostart_toast_msg) + mContext.getResources().getString(R.string.app_name), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(context, getString(R.string.enable_toast_msg) + mContext.getResources().getString(R.string.app_name) + getString(R.string.in_autostart_toast_msg), Toast.LENGTH_LONG).show();
                        }

                        // The flag is saved before the settings screen opens, so it is recorded
                        // even if the user changes nothing there.
                        AppPreferences.getInstance().saveBool(context, "autostart", true);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.cancel();
                    }
                });
        // A dialog that was just created is never showing, so the guard always passes and show
        // runs.
        Dialog mDialog = dialog.create();
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Returns a new bitmap the same size as the source, with a vertical gradient from the first
     * colour at the top to the second at the bottom, painted only where the source has pixels. The
     * source bitmap is not changed.
     */
    public Bitmap addGradient(Bitmap originalBitmap) {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        Bitmap updatedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(updatedBitmap);

        canvas.drawBitmap(originalBitmap, 0, 0, null);

        Paint paint = new Paint();
        // The gradient runs from y = 0 to y = height, which covers the whole bitmap, so CLAMP
        // never has to extend past the end colours.
        LinearGradient shader = new LinearGradient(0, 0, 0, height,
                0xFFF0D252, 0xFFF07305, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        // SRC_IN keeps the gradient only where the original bitmap has pixels
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRect(0, 0, width, height, paint);

        return updatedBitmap;
    }

    /**
     * Shows a non-cancellable warning when isShowWarning is true. Next submits the acknowledgement
     * through the view model only after the checkbox has been ticked; otherwise a snackbar asks
     * for it. isAgree is an activity field and is not reset when a new dialog is built.
     */
    public void adminWarningMesg(boolean isShowWarning, String header, String message) {
        if (isShowWarning) {
            try {
                Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setContentView(R.layout.dialog_super_admin_warning);
                dialog.getWindow();
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                ImageView imgClose = dialog.findViewById(R.id.imgClose);
                TextView txtWarningHeader = dialog.findViewById(R.id.txtWarningHeader);
                TextView txtWarningMesg = dialog.findViewById(R.id.txtWarningMesg);
                MaterialCheckBox materialCheckBox = dialog.findViewById(R.id.materialCheckBox);
                Button tvNext = dialog.findViewById(R.id.tvNext);
                // The dialog is handed to the view model call, which can then close it once the
                // request is done.
                tvNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isAgree) {
                            extraViewModel.submitWarnUserRequest(1, dialog);
                        } else {
                            SnackbarHelper.setMessage(SnackbarHelper.setView(AppHomeScreenActivty.this),
                                    "Please select the Privay-Policy for submit");
                        }
                    }
                });

                materialCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        isAgree = isChecked;
                    }
                });

                // Header and message replace the layout text only when they are non-empty;
                // otherwise the layout's own text stays.
                if (header != null && !header.isEmpty()) {
                    txtWarningHeader.setText(header);
                }
                if (message != null && !message.isEmpty()) {
                    txtWarningMesg.setText(message);
                }

                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Receives the result of a feed upload. On success it shows the message and, on Android O and
     * later, unregisters the upload receiver. In both cases it tells the feed page to hide its
     * upload view.
     */
    @Override
    public void callBackFeedsupload(boolean isUsploaded, String message, String thumbnail) {
        try {
            if (isUsploaded) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (uploadFeedsReceiver != null)
                        unregisterReceiver(uploadFeedsReceiver);
                }
            }
            // Hiding the upload view runs whether or not the upload succeeded.
            if (viewPager != null) {
                FeedsFragment HomeFragment = (FeedsFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
                if (HomeFragment != null) {
                    HomeFragment.hideshowUploadView(false);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks for fine location every time, then reads the location directly if GPS is on, or runs
     * the settings check through OnGPS if it is off.
     */
    public void callLocation() {
        androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            OnGPS();

        } else {
            getLocation();
        }
    }

    /**
     * Sets the tab 0 badge to the number of conversations with unread messages, counted per chat,
     * not per message. Single chats count when they have a conversation id, are not archived and
     * have a badge above 0. Group chats use the receiver id as the badge key and a "-g" archive
     * key. For example, two unread singles and one unread group show "3"; with none, the badge is
     * hidden.
     */
    public void changeTabTextCount() {
        com.chat.pickzon.core.AppPreferences preferences = new com.chat.pickzon.core.AppPreferences(this);
        ChatDatabase database = CoreController.getDBInstance(this);
        UserSession userSession = new UserSession(this);
        List<ChatMessage> chatList = database.selectChatList("single");
        int totalSingleCount = 0;
        for (ChatMessage message : chatList) {
            String toUser = message.getReceiverID();
            String doc_id = uniqueCurrentID + "-" + toUser;
            String convId = userInfoSession.getChatConvId(doc_id);
            // Archived single chats are left out even if they have unread messages.
            if (convId != null && !convId.equals("") && !userSession.getarchive(doc_id)) {
                if (preferences.getSingleBadgeCount(convId) > 0) {
                    totalSingleCount += 1;
                }
            }
        }

        int totalGroupCount = 0;
        List<ChatMessage> groupList = database.selectChatList("group");

        for (ChatMessage ChatListModel : groupList) {
            String toUser1 = ChatListModel.getReceiverID();
            int totalCount = preferences.getSingleBadgeCount(toUser1);
            // Group archive keys are the user id, the receiver id and a "-g" suffix joined by
            // dashes.
            String doc_id1 = uniqueCurrentID + "-" + toUser1 + "-g";
            if (totalCount > 0) {
                if (!userSession.getarchive(doc_id1)) {
                    totalGroupCount += 1;
                }
            }
        }
        TextView customTextView = (TextView) tabLayout.getTabAt(0).getCustomView().findViewById(2131365626);
        // Both visible branches show the same sum; the badge is hidden only when both counts are
        // zero.
        if (totalSingleCount > 0) {
            customTextView.setVisibility(View.VISIBLE);
            customTextView.setText(String.valueOf(totalSingleCount + totalGroupCount));
        } else if (totalGroupCount > 0) {
            customTextView.setVisibility(View.VISIBLE);
            customTextView.setText(String.valueOf(totalSingleCount + totalGroupCount));
        } else {
            if (customTextView != null)
                customTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Checks only fine location, requesting it with REQUEST_CODE_PERMISSION_MULTIPLE when missing.
     * Returns false whenever a request went out, and true only when the permission is already
     * held; the callback path continues the location flow after the user answers.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public boolean checkAndRequestPermissionsNew() {
        ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int location = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (location != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            androidx.core.app.ActivityCompat.requestPermissions(AppHomeScreenActivty.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_CODE_PERMISSION_MULTIPLE);
            return false;
        }
        return true;
    }

    /**
     * Shows the referral dialog at most once every 7 days and stores the time it was shown. The
     * stored time defaults to 8 ms past the epoch, so the first check always passes the 7-day
     * test. Otherwise it marks the app as not opened today. Exceptions are printed and nothing
     * else happens.
     */
    public void checkAppreferal() {
        try {
            Long setDuration = SessionManager.getInstance(this).getDuration(8L);
            // For example, with a stored time 8 days ago the gap is more than 604,800,000 ms, so
            // the dialog shows; at 6 days it does not.
            if (System.currentTimeMillis() - setDuration > TimeUnit.DAYS.toMillis(7)) {
                showReferalDialog(false);
                SessionManager.getInstance(this).setDuration(System.currentTimeMillis());
            } else {
                SessionManager.getInstance(this).setIsAppOpenedToday(false);
                boolean isSuggstion = SessionManager.getInstance(this).getIsShowSuggestions();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wipes chats, users and user-chat lists through the chat view model; before the model exists
     * nothing is deleted.
     */
    public void deleteChatData() {
        if (feedsChatViewModel != null) {
            feedsChatViewModel.deleteAllChatFromDB();
            feedsChatViewModel.deleteAllUsers();
            feedsChatViewModel.deleteAllUserListChat();

        }
    }

    /**
     * Stops the message service and shows a non-cancellable notice; OK asks the search preview
     * page (index 4) to send the logout-all request.
     */
    public void devicelogoutall() {
        stopService(new Intent(this, MessageService.class));

        AlertDialog.Builder builder = new AlertDialog.Builder(AppHomeScreenActivty.this);
        builder.setCancelable(false);
        String text = getString(R.string.ogoutall_msg_dash);
        builder.setMessage(text);
        // The builder's own show is used, so the dialog is created and shown in one step.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (viewPager != null) {
                    SearchPreviewFragment searchPreviewFragment = (SearchPreviewFragment) viewPager.getAdapter().instantiateItem(viewPager, 4);
                    if (searchPreviewFragment != null) {
                        searchPreviewFragment.logoutALLRequest();
                    }
                }

            }

        }).show();
    }

    /**
     * The same 7-day referral check as checkAppreferal, without the else branch and without
     * catching exceptions.
     */
    public void dialogEvery7Days() {
        Long setDuration = SessionManager.getInstance(this).getDuration(8L);
        if (System.currentTimeMillis() - setDuration > TimeUnit.DAYS.toMillis(7)) {
            showReferalDialog(false);
            SessionManager.getInstance(this).setDuration(System.currentTimeMillis());
        }
    }

    /**
     * Turns the FAB back and dismisses the current reveal dialog, if any. rotateFabBackward can
     * run twice here, once for the flag and once for the dialog; the second animation aims at the
     * same 0 degree angle. dialogReveal is not cleared after dismiss.
     */
    public void dismissDialogReveal() {
        try {
            if (isFabrorate) {
                rotateFabBackward();
            }
            if (dialogReveal != null) {
                rotateFabBackward();
                dialogReveal.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On each touch-down on the feed page, an expanded bottom sheet collapses when the touch falls
     * outside its visible area. The event is always passed to the parent afterwards, so the touch
     * still reaches its target.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        try {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                if (viewPager.getCurrentItem() == 0) {

                    FeedsFragment HomeFragment = (FeedsFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
                    if (HomeFragment.getSheetBehavior().getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        Rect outRect = new Rect();
                        HomeFragment.getBottom_sheet().getGlobalVisibleRect(outRect);
                        // Raw screen coordinates of the touch are compared with the sheet's global
                        // visible rectangle.
                        if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY()))
                            HomeFragment.getSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }

                }
                if (viewPager.getCurrentItem() == 3) {
                    FeedFragment feedFragment = (FeedFragment) viewPager.getAdapter().instantiateItem(viewPager, 3);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.dispatchTouchEvent(ev);

    }

    /**
     * Sends the exit-go-live event straight on the socket rather than through EventBus. The room
     * id is the current user's id and the type is 0. isCallExit is set only after send returns
     * without throwing.
     */
    public void exitGoLive() {
        try {
            SessionManager.getInstance(CoreController.mcontext).getCurrentUserID();
            JSONObject object = new JSONObject();
            object.put("authToken", SessionManager.getInstance(CoreController.mcontext).getSecurityToken());
            object.put("roomId", SessionManager.getInstance(CoreController.mcontext).getCurrentUserID());
            object.put("type", 0);
            EventMessage exitmessage = new EventMessage();
            exitmessage.setEventName("sio_exit_go_live_host_user");
            exitmessage.setMessageObject(object);
            SocketManager.getInstance().send(exitmessage.getMessageObject(), exitmessage.getEventName());
            isCallExit = true;


        } catch (Exception e) {
            AppLogger.e(TAG, "",e);
        }

    }

    /**
     * Forwards a comment count to the feed page; it needs the pager to exist, with no null check.
     */
    @Override
    public void getCommentCount(String count) {
        FeedsFragment HomeFragment = (FeedsFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
        HomeFragment.updateCommentCount(count);
    }

    /**
     * Returns the page-0 fragment, or null before the pager is set up.
     */
    public FeedsFragment getFeedsFragmentInstance() {
        if (viewPager != null) {
            return ((FeedsFragment) viewPager.getAdapter().instantiateItem(viewPager, 0));
        }
        return null;
    }

    public PageListDashBoardFragment getPageFeedsFragmentInstance() {
        if (viewPager != null) {
            Object page = viewPager.getAdapter().instantiateItem(viewPager, 1);
            // Returns null whenever the page-1 object is not a PageListDashBoardFragment, instead
            // of failing on a cast.
            return page instanceof PageListDashBoardFragment ? (PageListDashBoardFragment) page : null;
        }
        return null;
    }

    /**
     * Shows a cancellable dialog with only the image from Imageurl, hiding the weekly layout. A
     * failed load closes it. The stored first-time popup is cleared only when it is the same URL
     * as the one shown.
     */
    public void globalpopup(boolean isShowImage, String Imageurl) {
        if (isShowImage) {
            try {
                Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setContentView(R.layout.referal_alert_dialog);
                dialog.getWindow();
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                TextView tvGetCoins = dialog.findViewById(R.id.tvGetCoins);
                ImageView imgClose = dialog.findViewById(R.id.imgClose);
                ImageView imgWelcome = dialog.findViewById(R.id.imgWelcome);
                ProgressBar progressBar = dialog.findViewById(R.id.progress);
                LinearLayout linearlayout = dialog.findViewById(R.id.linearweekly);
                linearlayout.setVisibility(View.GONE);
                if (isShowImage) {
                    linearlayout.setVisibility(View.GONE);
                    imgWelcome.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);

                    // The same "./" prefix rewrite as in the referral dialog applies to this URL.
                    RequestBuilder requestBuilder = Glide.with(AppHomeScreenActivty.this).load(Imageurl
                                    .replace("./", "https://apps.chatterly.example/"));
                    requestBuilder.listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            dialog.dismiss();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    });
                    ((RequestBuilder) requestBuilder.placeholder(R.drawable.place_holder_image)).into(imgWelcome);
                    // Comparing with the stored value keeps an unrelated pending first-time popup
                    // from being cleared.
                    if (Imageurl.equals(SessionManager.getInstance(this).getFirstTimePopUp()))
                        SessionManager.getInstance(this).setFirstTimePopUp("");
                } else {
                    progressBar.setVisibility(View.GONE);
                    imgWelcome.setVisibility(View.GONE);
                    linearlayout.setVisibility(View.GONE);
                }


                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();

                    }
                });

                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Scrolls the feed page to the top; the true argument is passed on to the fragment's scroll.
     */
    public void gotoFeedZero() {
        if (viewPager != null) {
            FeedsFragment feedsFragment = (FeedsFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
            if (feedsFragment != null) {
                feedsFragment.scrolToZero(true);
            }
        }
    }

    /**
     * Opens the live preview only when the network is up; otherwise it shows a toast.
     */
    public void gotoLive() {
        if (NetworkUtils.isInternetConnected(this))
            PickzonAppUtils.INSTANCE.navigateToGoLivePreview(new LiveIntentData(this, 1, true,
                    "", "", "", ""), this);
        else
            Toast.makeText(this, "Please check your network connection", Toast.LENGTH_SHORT).show();
    }

    /**
     * The argument is used as a tab index, and selecting that tab drives the page change listener.
     */
    public void gotoProductfromFeeds(int requestCode) {
        tabLayout.getTabAt(requestCode).select();
    }

    /**
     * Asks the page-1 fragment to refresh from the home API, only when that page is a
     * PageListDashBoardFragment.
     */
    public void gotoProductsFeedZero() {
        if (viewPager != null) {
            Object page = viewPager.getAdapter().instantiateItem(viewPager, 1);
            PageListDashBoardFragment pageListDashBoardFragment = page instanceof PageListDashBoardFragment
                    ? (PageListDashBoardFragment) page : null;
            if (pageListDashBoardFragment != null) {
                pageListDashBoardFragment.refreshfromHomeAPI(true);
            }
        }
    }

    /**
     * Hides the badge on tab 3 and stores a count of "0", so a later refresh starts from zero.
     */
    public void hideNotificationCount() {
        TextView customotificationCountView = tabLayout.getTabAt(3).getCustomView().findViewById(R.id.notiCount);
        customotificationCountView.setVisibility(View.GONE);
        AppPreferences.getInstance()
                .setFeedNotiCount(this, "notiCount", "0");
    }

    /**
     * Registers the upload receiver only on Android O and later; uploadFeedsCallBack must be set
     * first (onCreate does this), or the receiver gets a null callback.
     */
    public void loadBroadcast() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            uploadFeedsReceiver = new FeedsUploadReceiver(AppHomeScreenActivty.this, uploadFeedsCallBack);
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.chat.pickzonfeedsupload");
            registerReceiver(uploadFeedsReceiver, filter);
        }
    }

    /**
     * Refreshes the feed only when page 0 is showing and its fragment can be found by tag.
     */
    public void loadFeedData() {
        try {
            if (viewPager != null && viewPager.getCurrentItem() == 0) {

                // FragmentPagerAdapter tags its fragments "android:switcher:<pager view
                // id>:<position>", so the number here has to equal the pager's view id for the
                // lookup to work.
                Fragment feedFragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + 2131366223 + ":" + viewPager.getCurrentItem());
                if (viewPager.getCurrentItem() == 0 && feedFragment != null) {
                    FeedsFragment HomeFragment = (FeedsFragment) feedFragment;
                    HomeFragment.refreshfromHomeAPI(true);
                }
            }
            if (viewPager != null && viewPager != null) {
                SearchPreviewFragment searchFragment = (SearchPreviewFragment) viewPager.getAdapter().instantiateItem(viewPager, 4);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes a GIF address to the feed page for its logo.
     */
    public void loadGifFeedFragment(String url) {
        if (viewPager != null) {
            FeedsFragment feedsFragment = (FeedsFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
            if (feedsFragment != null) {
                feedsFragment.loadLogoGif(url);
            }
        }
    }

    /**
     * Queues the background sync job with the given paging value.
     */
    public void loadbackgroundSyncfeed(int pagingValue) {
        Intent intent = new Intent(this, BackgroundSyncStoreAll.class);
        BackgroundSyncStoreAll.enqueueWorkPaging(this, intent, AppHomeScreenActivty.this, pagingValue);
    }

    public void mergeVideoAudio() {

        String originalPathh = new StringBuilder().append(Environment.getExternalStorageDirectory().getPath()).append("/Download/Chatterly/2Merge Video.mp4").toString();
        String changedSoundPath = new StringBuilder().append(Environment.getExternalStorageDirectory().getPath()).append("/Download/Chatterly/SelectedAudio.mp3").toString();
        String concatedAudioFilePath = new StringBuilder().append(Environment.getExternalStorageDirectory().getPath()).append("/Download/update/mynew.mp4").toString();

    }

    /**
     * Tracks connectivity changes. Losing the network shows a snackbar and clears isNetwork.
     * Getting it back after a loss schedules one reload of settings, feed and coins-up data 800 ms
     * later, if the API gate allows it. Connected callbacks while already online do nothing.
     */
    @Override
    public void networkAvailable(boolean isConnected) {
        if (isConnected) {
            if (!isNetwork) {
                // The 800 ms delay gives the connection time to settle before the requests go out.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PickzonAppUtils.isValidToGOAPI()) {
                            extraViewModel.getsettings("");
                            loadFeedData();
                            getCoinsUpDataList();
                        }
                    }
                }, 800);
                // The flag is set at once, before the delayed reload runs, so repeated connected
                // callbacks during the delay do not schedule more reloads.
                isNetwork = true;
            }
        } else {
            isNetwork = false;
            View v = SnackbarHelper.setView(this);
            String str = getString(R.string.check_internet);
            SnackbarHelper.setMessage(v, str);

        }
    }

    /**
     * Forwards certain results to every fragment in the support manager, handles the gallery →
     * crop → upload chain, and restarts a cancelled forced update. Code 18 is forwarded only while
     * page 0 shows; codes 19, 20, 22 and 24 only while page 1 shows; 14 and 15 always. Fragments
     * that did not start the request still receive it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 18 && viewPager.getCurrentItem() == 0) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 19 && viewPager.getCurrentItem() == 1) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 24 && viewPager.getCurrentItem() == 1) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }

        if (resultCode == RESULT_OK && requestCode == 20 && viewPager.getCurrentItem() == 1) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 22 && viewPager.getCurrentItem() == 1) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 14) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 15) {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }

        // The gallery and camera results both go to beginCrop, and the crop result produces the
        // upload.
        if (requestCode == GALLERY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // A null data Intent on success means there is no image Uri, so no crop starts.
                if (data != null) beginCrop(data.getData());
            } else if (resultCode != RESULT_CANCELED) {
                Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == CAMERA_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                beginCrop(cameraImageUri);
            } else if (resultCode != RESULT_CANCELED) {
                Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == Crop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The cropped file's path comes from the "output" extra set in beginCrop.
                    Uri uri = (Uri) data.getParcelableExtra("output");
                    String imagePath = uri.getPath();
                    try {
                        // The image is scaled to a 150 px thumbnail and then aligned before
                        // upload.
                        Bitmap bitmap = ImageUtils.getThumbnailBitmap(imagePath, 150);
                        Bitmap bitmap_1 = ImageUtils.getAlignedBitmap(bitmap, imagePath);
                        uploadImage(bitmap_1);
                    } catch (IOException e) {
                        AppLogger.e(TAG, "", e);
                    }
                }
            }
        }
        // Request code 9 only shows the shared progress dialog; no other handling is tied to it
        // here.
        if (requestCode == 9 && resultCode == RESULT_OK) {
            AppLogger.e(TAG, "SHOW");
            BaseActivity.showProgres();
        }

        // A cancelled update flow restarts the check when a forced update is required,
        // so the prompt keeps coming back.
        if (requestCode == 1009 && resultCode == RESULT_CANCELED) {
            if (PickzonAppUtils.INSTANCE.getIsAppForceUpdate() == 1) {
                inAppUpdateManager.checkForAppUpdate();
            }
        }
    }

    /**
     * Pops the fragment back stack first (for example, an open cheer dialog). With an empty stack,
     * a second press within 2000 ms exits. The first press scrolls the feed to the top, shows a
     * hint and starts the window. For example, presses at 0 and 1500 ms exit; presses at 0 and
     * 2500 ms count as two first presses.
     */
    @Override
    public void onBackPressed() {

        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 0) {
            FragmentManager fm = getSupportFragmentManager();
            fm.popBackStack();
        } else {
            if (mBackPressed + 2000 > System.currentTimeMillis()) {
                super.onBackPressed();
            } else {
                gotoFeedZero();
                Toast.makeText(getBaseContext(), getResources().getString(R.string.backclickmessage),
                        Toast.LENGTH_SHORT).show();
                mBackPressed = System.currentTimeMillis();
            }
        }
    }

    /**
     * Only the drawer's profile picture is handled: it opens the profile screen and closes the
     * drawers.
     */
    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.ivProfilePic) {

            Intent intent = new Intent(this, UserProfile.class);
            startActivity(intent);
            mDrawerLayout.closeDrawers();
        }
    }


    /**
     * The order matters: views and helpers first, then the network listener, version lookup and
     * update check, then initialize to build the pager and tabs. Notification permission and
     * extras come next, then tabArray and tabIconArray are filled before
     * SetNavigationConfiguration and onTabType read them. Location starts only when permission is
     * already held, followed by the FCM token and the referral or popup choice.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_home_screen_activty);
        // The view model is scoped to this activity, so pages that ask the same provider share one
        // instance.
        feedsChatViewModel = new ViewModelProvider(this).get(FeedsChatViewModel.class);

        MediaHelpers.setStatusBarTranslucent(false, this);

        tinyDB = new TinyDB(this);
        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        floatingActionButton = findViewById(R.id.fab);
        bottomAppBar = findViewById(R.id.bottomAppBar);
        // bottomAppBar must already be found here, because its behaviour is read straight away.
        behavior = bottomAppBar.getBehavior();
        bottomNavigationView.setBackground(null);
        // The bottom navigation view is hidden and without a background; the custom tab row is
        // used in its place.
        bottomNavigationView.setVisibility(View.GONE);

        linearBottom = findViewById(R.id.linearBottom);
        initChatDB();
        // When live is allowed, the FAB opens the create/go-live sheet; otherwise it goes straight
        // to the feed page's create-post flow.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (PickzonAppUtils.INSTANCE.isLiveAllowed() == 1) {
                    showPopup(view);
                } else {

                    if (viewPager != null) {
                        try {
                            FeedsFragment feedsFragment = (FeedsFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
                            if (feedsFragment != null) {
                                feedsFragment.openIntentfromMain();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        });

        // Any touch while the FAB is turned and the bottom panel is visible slides the panel down
        // and clears the flag. Returning false lets the touch reach its normal target.
        linearBottom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isFabrorate && linearBottom.getVisibility() == View.VISIBLE) {
                    Animation bottomDown = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.picture_anim_down_out);
                    linearBottom.startAnimation(bottomDown);
                    linearBottom.setVisibility(View.GONE);
                    isFabrorate = false;


                }
                return false;
            }
        });


        // These self-references and the static dialog and fragment manager are set before
        // initialize, so later callbacks find them.
        uploadFeedsCallBack = this;
        mContext = this;
        extraViewModel = new AccountViewModel();
        myInternetListener = this;
        dialogstatic = new ConfirmDialog2();
        fragmentManager = getSupportFragment();
        // The receiver is replaced here so the listener set next belongs to the instance that
        // onStart registers.
        networkChangeReceiver = new NetworkChangeReceiver();
        networkChangeReceiver.setListener(myInternetListener);
        try {
            // versionName is only logged; a missing package is printed and currentVersion stays
            // empty.
            PackageManager manager = this.getApplicationContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            currentVersion = info.versionName;
            Log.e("Current Version", "::" + currentVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        // The update check runs on the UI thread and reports back through onInAppUpdateStatus.
        checkAppUpdate();
        initialize();
        // On API 33 and later the channel is created only after the notification permission is
        // granted; if it has to be asked, this run skips channel creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 101);
            } else {
                createChannel();
            }
        } else {
            createChannel();
        }
        Bundle bun = getIntent().getExtras();
        sendNotiCount();

        playClips = new PlayCallback() {
            @Override
            public void callbackPlay(boolean isPlay) {
            }

        };


        MediaHelpers.printHashKey(this);
        // Extras from a missed-call notification skip the chat fields below, so from, myID and the
        // others keep their defaults.
        if (bun != null) {
            bun.getBoolean(FROM_MISSED_CALL_NOTIFICATION, false);
            if (!bun.getBoolean(FROM_MISSED_CALL_NOTIFICATION, false)) {
                from = bun.getString("fromNotify");
                myID = bun.getString("ID");
                username = bun.getString("uname");
                stat = bun.getString("status");
                pwd = bun.getString("pwd");
                messageItemChat = (ChatMessage) bun.getSerializable("MessageItem");
            }
        }

        // Five titles for the five pages; entries 2 and 3 use the same string, and tab 2's title
        // is hidden anyway.
        tabArray = new String[]{getString(R.string.feeds), getString(R.string.goliveDash), getString(R.string.clip_text), getString(R.string.clip_text), getString(R.string.search)};
        tabIconArray = new int[]{R.drawable.bottom_new_feeds_icon, R.drawable.ic_live_blue_dash, R.drawable.ic_play_, R.drawable.clip_icon, R.drawable.ic_dash_search_grey};
        SetNavigationConfiguration();

        onTabType();
        setCountryForSong();

        // When permission is missing, this call starts the request, and the callback handles the
        // location setup.
        if (checkAndRequestPermissionsNew()) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            callLocation();
        }


        // A cached token is used if it is non-empty; otherwise the service is asked to fetch one.
        if (MyFirebaseInstanceIDService.token != null && MyFirebaseInstanceIDService.token.length() > 0) {
            GCM_Id = MyFirebaseInstanceIDService.token;
        } else {
            GCM_Id = MyFirebaseInstanceIDService.getFCMToken(this);
        }


        sessionManager = SessionManager.getInstance(this);
        // Popups run only for users with a stored country code: a pending first-time image comes
        // first, then the 7-day referral check when the stored isReferWork value is 1, otherwise
        // the app is marked not opened today.
        if (SessionManager.getInstance(this).getUserCountryCode() != null) {
            try {
                if (SessionManager.getInstance(this).getFirstTimePopUp() != null && !SessionManager.getInstance(this).getFirstTimePopUp().isEmpty()) {
                    showReferalDialog(true);
                } else {
                    if (tinyDB.getInt("isReferWork") == 1) {
                        checkAppreferal();
                    } else {
                        SessionManager.getInstance(this).setIsAppOpenedToday(false);
                        boolean isSuggstion = SessionManager.getInstance(this).getIsShowSuggestions();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inflates the menu and hides the refresh item on pages 0 and 2; viewPager must already exist
     * when this runs.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        if (viewPager.getCurrentItem() == 0) {
            menu.findItem(R.id.refresh).setVisible(false);
        } else if (viewPager.getCurrentItem() == 2) {
            menu.findItem(R.id.refresh).setVisible(false);
        }

        return true;
    }

    /**
     * Unregisters the update-dialog receiver, stops the upload service if running, unregisters the
     * upload receiver and stops both static players. The receiver and player steps each sit in
     * their own try block, so a failure in the first does not skip the second.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            sessionManager = null;
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
            // The upload service is stopped only when the upload receiver exists, which is only on
            // Android O and later.
            if (uploadFeedsReceiver != null) {
                if (AppUtils.isMyServiceRunning(context, UploadService.class)) {
                    stopService(new Intent(this, UploadService.class));
                }
                unregisterReceiver(uploadFeedsReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mUserId = null;
        try {
            if (ExoPlayerRecyclerView.videoPlayer != null) {
                ExoPlayerRecyclerView.videoPlayer.stop();
            }
            if (PageExoPlayerRecyclerView.videoPlayer != null) {
                PageExoPlayerRecyclerView.videoPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the drawer header views each time the drawer opens, shows the user's name and loads
     * the profile picture with auth headers. Without a profile path, a default image is used.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        ivProfilePic = (ImageView) drawerView.findViewById(R.id.ivProfilePic);
        tvName = (TextView) drawerView.findViewById(2131365681);
        bgimage = (ImageView) drawerView.findViewById(R.id.bgimage);
        ivProfilePic.setOnClickListener(this);
        tvName.setText(SessionManager.getInstance(this).getnameOfCurrentUser());
        String profileFilePath = AppUtils.getProfileFilePath(this);

        if ((profileFilePath != null && !profileFilePath.isEmpty())) {
            GlideUrl builder2 = null;
            // Either branch builds the same four headers, so the request is the same whatever the
            // encryption setting.
            if (AppUtils.isEncryptionEnabled(this)) {
                LazyHeaders.Builder builder = new LazyHeaders.Builder();
                builder.addHeader("authorization", SessionManager.getInstance(context).getSecurityToken());
                builder.addHeader("requesttype", "site");
                builder.addHeader("userid", SessionManager.getInstance(context).getCurrentUserID());
                builder.addHeader("referer", profileFilePath);
                LazyHeaders mHeaders = builder.build();

                builder2 = new GlideUrl(profileFilePath, mHeaders);


            } else {

                LazyHeaders.Builder builder = new LazyHeaders.Builder();
                builder.addHeader("authorization", SessionManager.getInstance(context).getSecurityToken());
                builder.addHeader("requesttype", "site");
                builder.addHeader("userid", SessionManager.getInstance(context).getCurrentUserID());
                builder.addHeader("referer", profileFilePath);
                LazyHeaders mHeaders = builder.build();

                builder2 = new GlideUrl(profileFilePath, mHeaders);

            }

            // The image is loaded as a bitmap and set by hand; a failed load leaves the current
            // picture as it is.
            RequestBuilder requestBuilder = Glide.with(this).asBitmap().load(builder2);
            requestBuilder.into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    ivProfilePic.setImageBitmap(resource);
                }


                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);

                }
            });


        } else {
            is_telpon_chat = context.getResources().getBoolean(R.bool.is_telpon_chat);
            ivProfilePic.setImageResource(R.drawable.ic_profile_nav_header);

        }
    }

    /**
     * When an in-app update has finished downloading, the app relaunches through its launch intent
     * with CLEAR_TOP and this screen finishes.
     */
    @Override
    public void onInAppUpdateStatus(InAppUpdateStatus status) {
        try {
            if (status.isDownloaded()) {

                Intent mStartActivity = getBaseContext().getPackageManager()
                        .getLaunchIntentForPackage(getBaseContext().getPackageName());

                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mStartActivity);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles only a first back press, ignoring auto-repeat. With a chat selection active, it
     * broadcasts a request to clear it and returns false without going back; otherwise it runs
     * onBackPressed and consumes the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            if (ChatSelection.selectedChatItems == null) {
                onBackPressed();
                return true;
            } else if (ChatSelection.selectedChatItems.size() > 0) {
                final Intent removeItemIntent = new Intent();
                removeItemIntent.setAction("com.selectedchat.remove");
                sendBroadcast(removeItemIntent);
                return false;
            } else {
                onBackPressed();
                return true;
            }
        }
        return false;
    }

    /**
     * Receives server events on the main thread. The progress dialog is hidden for every event, so
     * startLoading ends with the next event of any kind. The first two ifs are checked on their
     * own, then the rest form one else-if chain by event name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventData event) {
        hideProgressDialog();

        // Stores the notification, feed-chat and mall-chat counts, then refreshes the feed page's
        // chat count. Any missing key throws before anything is stored, so the whole update is
        // skipped.
        if (event.getEventName().equalsIgnoreCase("sc_feed_notification_ack")) {
            try {
                Log.e(TAG, "EVENT__COUNT");
                Object[] eventWaitingMessageArray = event.getObjectsArray();
                JSONObject mNotification = new JSONObject(eventWaitingMessageArray[0].toString());
                AppLogger.d("objectobject", mNotification.toString());
                String countValue = mNotification.getString("count");

                String feedChatCount = mNotification.getString("feedChatCount");
                String mallChatCount = mNotification.getString("mallChatCount");

                // getString throws instead of returning null, so this block runs whenever
                // requestedChatCount is present.
                if (mNotification.getString("requestedChatCount") != null) {
                    String reqCount = mNotification.getString("requestedChatCount");
                    ApiRequestUtils.INSTANCE.setRequestedChatCount(reqCount);
                    // Converting to int and back trims the feed count to canonical form, so "007"
                    // becomes "7"; a value that is not a number stays as it was.
                    try {
                        int feedcount = Integer.parseInt(feedChatCount);
                        feedChatCount = String.valueOf(feedcount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                AppPreferences.getInstance().setFeedNotiCount(context, "notiCount",
                        countValue);
                AppPreferences.getInstance().setFeedChatCount(context, "feedChatCount",
                        feedChatCount);
                AppPreferences.getInstance().setMallChatCount(context, "mallChatCount",
                        mallChatCount);

                Integer.parseInt(countValue);

                setChatCount();
            } catch (Exception e) {
                AppLogger.e(TAG, "",e);
            }

        }
        // A logout-all event starts the logout dialog only when the status is 1 and the payload
        // user id matches the current user.
        if (event.getEventName().equalsIgnoreCase("sio-logout-from-all-device")) {

            try {
                Object[] eventWaitingMessageArray = event.getObjectsArray();
                try {
                    JSONObject mObject = new JSONObject(eventWaitingMessageArray[0].toString());
                    AppLogger.d("EVENT_Logout_User Service", mObject.toString());
                    Gson gson = new GsonBuilder().create();
                    LogoutAllModel model = gson.fromJson(mObject.toString(), LogoutAllModel.class);
                    if (model.getStatus() == 1 && (model.getPayload().getUserId()).equals(SessionManager.getInstance(CoreController.mcontext).getCurrentUserID())) {
                        devicelogoutall();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                AppLogger.e(TAG, "",e);
            }

        }

        // A successful upload (err "0") for the current user's single profile reloads the picture
        // with a timestamp query added to get past caches, then shows the server message.
        if (event.getEventName().equalsIgnoreCase("uploadImage")) {
            Log.e(TAG, "EVENT_IMAGE_UPLOAD");
            Object[] eventWaitingMessageArray = event.getObjectsArray();
            try {
                JSONObject mObject = new JSONObject(eventWaitingMessageArray[0].toString());

                String status = mObject.getString("err");
                String msg = mObject.getString("message");
                if (status.equalsIgnoreCase("0")) {

                    String from = mObject.getString("from");
                    String type = mObject.getString("type");
                    if (from.equalsIgnoreCase(SessionManager.getInstance(AppHomeScreenActivty.this).getCurrentUserID()) && type.equalsIgnoreCase("single")) {
                        String profileImageUrl = mObject.getString("file");
                        String imageURL = AppUtils.getValidProfilePath(profileImageUrl + "?id="+ Calendar.getInstance().getTimeInMillis());
                        AppUtils.loadImage(this, imageURL, ivProfilePic, 150, R.drawable.ic_profile_default);
                        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                    }
                }

            } catch (Exception e) {
                AppLogger.e(TAG, "",e);
            }

        } else if (event.getEventName().equalsIgnoreCase("sc_message")) {
            try {
                Object[] eventWaitingMessageArray = event.getObjectsArray();
                JSONObject mObject = new JSONObject(eventWaitingMessageArray[0].toString());

                String docId = mObject.getString("doc_id");
                docId.contains(SessionManager.getInstance(this).getCurrentUserID());

            } catch (Exception e) {
                AppLogger.e(TAG, "",e);
            }

        } else if (event.getEventName().equalsIgnoreCase("group")) {
            try {
                Object[] eventWaitingMessageArray = event.getObjectsArray();
                JSONObject mObject = new JSONObject(eventWaitingMessageArray[0].toString());
                String groupType = mObject.getString("groupType");
                if (groupType.equalsIgnoreCase("9")) {
                    Object[] eventWaitingMessageArray_1 = event.getObjectsArray();
                    JSONObject mObject_1 = new JSONObject(eventWaitingMessageArray_1[0].toString());
                    mObject_1.has("payload");
                }
            } catch (Exception e) {
                AppLogger.e(TAG, "",e);
            }

        } else if (event.getEventName().equalsIgnoreCase("updateMobilePushNotificationKey")) {
            // Push-key updates go to loadDeviceLoginMessage, which checks the device id.
            loadDeviceLoginMessage(event.getObjectsArray());
        } else if (event.getEventName().equalsIgnoreCase("checkMobileLoginKey")) {

        } else if (event.getEventName().equalsIgnoreCase("sc_update_new_changes")) {

        }
    }

    /**
     * Reacts to extras on a relaunch intent: reload restores the saved tab, feedsReload goes to
     * the top of tab 0, and uploadData switches tab and hands the intent to the feed page.
     * getIntent is not replaced here, so other code still sees the original launch intent. Any
     * exception is swallowed.
     */
    @Override
    public void onNewIntent(Intent intent) {
        try {
            super.onNewIntent(intent);

            // reload=yes runs setView here even when the uploadData branch below also reads
            // reload.
            if (intent.getStringExtra("reload") != null) {
                String reloadValue = intent.getStringExtra("reload");
                if (reloadValue.equals("yes"))
                    setView();
            }

            if (intent.getStringExtra("feedsReload") != null) {
                String reloadValue = intent.getStringExtra("feedsReload");
                if (reloadValue.equals("yesReload")) {
                    gotoProductfromFeeds(0);
                    gotoFeedZero();
                }

            }
            // With uploadData set, reload=yes goes to tab 1; any other or missing reload goes to
            // tab 0 and passes the intent to the feed page after clearing its previous upload.
            if (intent.getStringExtra("uploadData") != null) {
                String uploadNew = intent.getStringExtra("uploadData");
                if (uploadNew.equals("uploadDataNew")) {

                    if (intent.getStringExtra("reload") != null) {
                        String reloadValue1 = intent.getStringExtra("reload");
                        if (reloadValue1.equals("yes"))
                            setTab(1);
                        else {
                            setTab(0);
                            if (viewPager != null) {
                                FeedsFragment feedsFragment = (FeedsFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
                                if (feedsFragment != null) {
                                    feedsFragment.clearVideUpload();
                                    feedsFragment.setUploadData(intent);

                                }
                            }
                        }


                    } else {
                        setTab(0);
                        if (viewPager != null) {
                            FeedsFragment feedsFragment = (FeedsFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
                            if (feedsFragment != null) {
                                feedsFragment.clearVideUpload();
                                feedsFragment.setUploadData(intent);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * The refresh item is consumed without doing anything.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.refresh) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * 100 ms after resume, with network available and Firebase set up, database persistence is
     * turned on. The library only accepts this before any other use of the database instance.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppUtils.isNetworkAvailable(AppHomeScreenActivty.this)) {

                    if (!FirebaseApp.getApps(AppHomeScreenActivty.this).isEmpty())
                        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
                }
            }
        }, 100);
    }

    /**
     * Handles code 586 (which can open go live and then falls through), 123 for location and 10
     * for contacts; any other code returns at once. After a handled code, the contact-sync flags
     * follow the actual contacts permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 586:
                if (isLiveFromHome) {
                    gotoLive();
                }
                // fall through to the location result handling
            case REQUEST_CODE_PERMISSION_MULTIPLE:

                // Fine location is preset as granted, so a request that did not include it (for
                // example, code 586 for camera only) still runs the location setup when
                // grantResults is non-empty.
                HashMap<String, Integer> permissionResult = new HashMap<>();

                permissionResult.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);

                // Empty results mean the request was cancelled, and no location work is done.
                if (grantResults.length > 0) {

                    for (int i = 0; i < permissions.length; i++) {
                        permissionResult.put(permissions[i], grantResults[i]);
                    }

                    if (permissionResult.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        Log.d(TAG, "sms & location services permission granted");
                        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
                        setUpGClient();
                        callLocation();
                    }
                }
                break;
            // The contacts result only reaches the shared check below, which reads the live
            // permission state.
            case CONTACTS_REQUEST_CODE:
                break;
            default:
                return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            SessionManager.getInstance(this).setIsShowSuggestions(true);
            SessionManager.getInstance(this).setIsContactSync(true);
            ApiRequestUtils.INSTANCE.setContactSync(true);
        } else {
            SessionManager.getInstance(this).setIsContactSync(false);
            ApiRequestUtils.INSTANCE.setContactSync(false);
        }

    }

    /**
     * Each step of the resume work sits inside try blocks, so a failure only stops the steps after
     * it in that block. The order: clear live-chat flags and notifications, check for a forced
     * update, show the device alert, set status bar translucency from the saved tab, then close
     * any reveal dialog.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            AppLogger.d(TAG, "onResume: performance");
            LiveBroadCastActivity.isChatPage = false;
            LiveVideoActivity.isChatPage = false;
            AppUtils.clearNotification(this);
            if (AppUtils.isServiceRunning(this, MessageService.class)){
                NotificationUtil.clearNotificationData();
            }

            NotificationUtil.clearNotificationData();
            checkAndShowForceUpdateDialog();
            // The alert appears when a login key was sent but the device is not valid, the case in
            // which SetNavigationConfiguration skips registration.
            if (SessionManager.getInstance(this).isLoginKeySent() && !SessionManager.getInstance(this).isValidDevice()) {
                showDeviceChangedAlert();
            }

            String publicEncryptionKey = SessionManager.getInstance(this).getPublicEncryptionKey();
            String publicEncryptionKey2 = SessionManager.getInstance(this).getPrivateEncryptionKey();
            try {

                // A saved tab of 3 makes the status bar translucent; tab 1 and every other value
                // make it opaque.
                if (SessionManager.getInstance(this).getView_Redirect_Index() == 1) {
                    AppLogger.d(TAG, "onResume: getView_Redirect_Index true");
                    MediaHelpers.setStatusBarTranslucent(false, this);
                } else if (SessionManager.getInstance(this).getView_Redirect_Index() == 3) {
                    AppLogger.d(TAG, "onResume: getView_Redirect_Index true");
                    MediaHelpers.setStatusBarTranslucent(true, this);
                } else {
                    AppLogger.d(TAG, "onResume: setStatusBarTranslucent false");
                    MediaHelpers.setStatusBarTranslucent(false, this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                AppLogger.d(TAG, "onResume: 2");
                dismissDialogReveal();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * EventBus registration and the network receiver are paired with onStop; EventBus throws if
     * the same subscriber registers twice, so the pairing keeps it to one registration.
     */
    @Override
    public void onStart() {
        super.onStart();

        AppLogger.e(TAG, "onStart");
        // Socket callbacks are cleared before this screen subscribes again.
        SocketManager.clearCallBack();
        EventBus.getDefault().register(this);
        registerNetworkReceiver();

    }

    /**
     * Undoes the onStart registrations and stops the feed banner handler while the screen is
     * hidden.
     */
    @Override
    public void onStop() {
        super.onStop();
        AppLogger.e(TAG, "onStop");
        EventBus.getDefault().unregister(this);
        unRegisterReceiver();
        stopFeedBannerhandler();

    }

    /**
     * Adds the cheer bottom dialog over the content, with slide animations, and puts it on the
     * back stack so the back key closes it. A second call is ignored until resetcoinsUpBottom
     * clears the field.
     */
    public void openCheerDialog(FeedPost2 feedPost2, int pos) {
        if (coinsUpBottomDialog == null) {
            coinsUpBottomDialog = new CoinsUpBottomDialog(feedPost2, pos, this);
            final FragmentManager fManager = getSupportFragmentManager();
            final androidx.fragment.app.FragmentTransaction ft = fManager.beginTransaction();
            ft.setCustomAnimations(R.anim.in_from_bottom, R.anim.out_to_top, R.anim.in_from_top, R.anim.out_from_bottom);
            ft.addToBackStack(null);
            ft.add(android.R.id.content, coinsUpBottomDialog, "AppHomeScreenActivty");
            ft.commit();
        }

    }

    /**
     * Runs the camera action only when page 1 is a ClipsNewFragment.
     */
    public void openClipsFromFeeds() {
        Object page = viewPager.getAdapter().instantiateItem(viewPager, 1);
        if (page instanceof ClipsNewFragment) {
            ((ClipsNewFragment) page).takePhoto();
        }
    }

    /**
     * Marks a reload, builds the location client and starts the location flow.
     */
    public void openGPSfromFargmetn() {
        isReloadmall = true;
        setUpGClient();
        callLocation();
    }

    public void openMallAdFromFeeds() {
        try {
            ListingFragment listingFragment = (ListingFragment) viewPager.getAdapter().instantiateItem(viewPager, 3);
            if (listingFragment != null) {
                listingFragment.post_ads_click.performClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Full-screen, non-cancellable location permission explainer; continue starts the contacts
     * flow and not-now just closes it.
     */
    public void openPermissionDialog() {
        final Dialog dialog = new Dialog(AppHomeScreenActivty.this, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.permission_dialog_location);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TextView cancel = dialog.findViewById(R.id.notNowTextView);
        TextView agree = dialog.findViewById(R.id.continueTextView);

        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setContacts();
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Marks the contact dialog as shown before it is displayed, so it is recorded even if the app
     * closes first. Terms and privacy open in a browser; agree starts the contacts flow; not-now
     * turns off contact sync and suggestions.
     */
    public void openPermissionDialogContact() {
        SessionManager.getInstance(this).setAlreadyshowedContactDialog(true);
        final Dialog dialog = new Dialog(AppHomeScreenActivty.this, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.permission_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView imgView = dialog.findViewById(R.id.closeImageView);
        TextView txtView = dialog.findViewById(R.id.textView);
        TextView cancel = dialog.findViewById(R.id.notNowTextView);
        TextView agree = dialog.findViewById(R.id.continueTextView);
        agree.setText(R.string.iagree);

        TextView termsPolicy = dialog.findViewById(R.id.txtTerms);
        termsPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.chatterly.example/app-terms"));
                startActivity(intent);
            }
        });
        TextView privacy = dialog.findViewById(R.id.txtPrivacy);
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.chatterly.example/app-privacy-policy"));
                startActivity(intent);
            }
        });

        // The dialog is dismissed before the permission request, so the system prompt is not
        // covered.
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setContacts();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager.getInstance(AppHomeScreenActivty.this).setIsContactSync(false);
                ApiRequestUtils.INSTANCE.setContactSync(false);
                SessionManager.getInstance(AppHomeScreenActivty.this).setIsShowSuggestions(false);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Pauses feed playback by calling the page-0 fragment's onPause directly; errors are printed.
     */
    public void pausePlayerDialogOpenClose() {
        if (viewPager != null) {
            try {
                FeedsFragment feedsFragment = (FeedsFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
                if (feedsFragment != null) {
                    feedsFragment.onPause();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prompts for verification with the server's message when it has one, or the built-in text;
     * Verify opens the verification screen.
     */
    public void profileVerifyAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AppHomeScreenActivty.this, R.style.MyTimePickerDialogTheme);
        builder.setCancelable(false);
        if (PickzonAppUtils.INSTANCE.getUnverifiedUserMsg() != null && !PickzonAppUtils.INSTANCE.getUnverifiedUserMsg().isEmpty()) {
            builder.setMessage(PickzonAppUtils.INSTANCE.getUnverifiedUserMsg());
        } else {
            String text = "Your Chatterly account is not verified yet. Please verify your account before creating a business page!";
            builder.setMessage(text);
        }

        builder.setPositiveButton("Verify", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(AppHomeScreenActivty.this,
                        VerificationUserActivity.class);
                startActivity(intent);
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
     * Plays a 700 ms circular reveal (or its reverse) on the dialog's root, centred near the FAB.
     * The end radius is the view's diagonal, so the circle covers the whole view from any point
     * inside it. On reveal, the feed page fills the categories list 100 ms later if one exists. On
     * hide, reveals must be non-null, because the end listener dismisses it.
     */
    public void revealShow(final View dialogView, boolean reveal, final Dialog reveals) {

        try {
            final View dialog = dialogView.findViewById(R.id.dialog);

            // For example, a 1080 × 1900 view gives hypot ≈ 2185.5, stored as 2185.
            int finalRadius = (int) Math.hypot(dialog.getWidth(), dialog.getHeight());
            // Despite the names, these are the centre's x and y: the FAB's horizontal middle and
            // its bottom edge. For a FAB at x = 900, y = 1700, 140 × 140, the centre is (970,
            // 1840).
            int endRadius = (int) (floatingActionButton.getX() + floatingActionButton.getWidth() / 2);
            int startRadius = (int) floatingActionButton.getY() + (floatingActionButton.getHeight());
            Log.d("endRadius cx", String.valueOf(endRadius));
            Log.d("endRadius cy", String.valueOf(startRadius));
            if (reveal) {
                try {
                    Animator revealAnimator = ViewAnimationUtils.createCircularReveal(dialog, endRadius, startRadius, 0, finalRadius);

                    dialog.setVisibility(View.VISIBLE);
                    revealAnimator.setDuration(700);
                    revealAnimator.start();

                    // The 100 ms delay lets the reveal start before the fragment fills the list;
                    // categorieslist is set only by showDiagRevel.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (categorieslist != null) {
                                FeedsFragment HomeFragment = (FeedsFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
                                HomeFragment.categoriesView(dialogView, dialogReveal);
                            }
                        }
                    }, 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                Animator anim = ViewAnimationUtils.createCircularReveal(dialog, endRadius, startRadius, finalRadius, 0);
                // The dialog is dismissed and hidden only when the reverse animation ends, so it
                // stays visible while it shrinks.
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        rotateFabBackward();
                        reveals.dismiss();
                        dialog.setVisibility(View.INVISIBLE);
                        dismissDialogReveal();
                    }
                });
                anim.setDuration(700);
                anim.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears the turned flag and animates the FAB back to 0 degrees over 300 ms with a strong
     * overshoot.
     */
    public void rotateFabBackward() {
        isFabrorate = false;
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(floatingActionButton);
        animator.rotation(0f).withLayer();
        animator.setDuration(300);
        animator.setInterpolator(new OvershootInterpolator(10));
        animator.start();
    }

    /**
     * Turns the FAB to 135 degrees over 300 ms; the flag is set by the caller, not here.
     */
    public void rotateFabForward() {
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(floatingActionButton);
        animator.rotation(135f).withLayer();
        animator.setDuration(300);
        animator.setInterpolator(new OvershootInterpolator(10));
        animator.start();
    }

    // get sc_feed_notification count
    public void sendNotiCount() {
        // onMessageEvent handles an event named sc_feed_notification_ack, which stores the counts
        // and refreshes the chat count.
        EventMessage message = androidx.activity.result.OutlinedCalls.eventMessage("sc_feed_notification");
        JSONObject mNotification = new JSONObject();
        try {
            mNotification.put("from", SessionManager.getInstance(this).getCurrentUserID());
        } catch (JSONException e) {
        }
        androidx.appcompat.widget.OutlinedExpressions.postWithObject(message, mNotification, message);
    }

    /**
     * Tells the feed page to redraw its chat count from the stored values.
     */
    public void setChatCount() {
        if (viewPager != null) {
            FeedsFragment HomeFragment = (FeedsFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);

            if (HomeFragment != null) {
                HomeFragment.chatCountNewChanges();
            }
        }
    }

    /**
     * Sets the song country once: an existing code is kept; otherwise the device country is used,
     * falling back to "us" when it is null or empty. The result is stored in upper case, for
     * example "de" → "DE" and null → "US".
     */
    public void setCountryForSong() {
        String countryCODE = SessionManager.getInstance(this).getUserCountryCodeForSong();
        if (!countryCODE.isEmpty()) {
            return;
        }
        String local = AppUtils.getUserCountry(this);
        if (local == null) {
            local = "us";
        }

        if (local.isEmpty()) {
            local = "us";
        }
        Log.d("localenn", local.toUpperCase().toString());
        SessionManager.getInstance(context).setUserCountryCodeForSong(local.toUpperCase());
    }

    /**
     * Older selection styler that moves the pager, saves the tab index and styles tabs 0, 1, 3 and
     * 4, stopping the feed video on every tab except 0. It calls no live, clips or
     * notification-count logic.
     */
    public void setSelectedTabs(TabLayout.Tab tab) {

        viewPager.setCurrentItem(tab.getPosition());
        View v = tab.getCustomView();
        TextView tv = v.findViewById(R.id.custom_tab_text);
        ImageView tabIcon = v.findViewById(R.id.custom_tab_imageView);
        SessionManager.getInstance(this).setView_Redirect_Index(tab.getPosition());
        if (tab.getPosition() == 0) {
            bottomAppBar.setHideOnScroll(false);
            MediaHelpers.setStatusBarTranslucent(false, this);
            tabIcon.setImageDrawable(getResources().getDrawable(R.drawable.bottom_new_feeds_icon));
            tabIcon.setColorFilter(null);
            tv.setTextColor(getApplicationContext().getResources().getColor(R.color.tabbottomselect));
        } else if (tab.getPosition() == 1) {
            bottomAppBar.setHideOnScroll(false);
            tabIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_gradient_dash));
            tabIcon.setColorFilter(null);
            tv.setTextColor(getApplicationContext().getResources().getColor(R.color.tabbottomselect));

            getSupportFragmentManager().findFragmentByTag("android:switcher:" + 2131366223 + ":" + viewPager.getCurrentItem());
            FeedsFragment feedsFragment = (FeedsFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
            feedsFragment.stopVideo(false);
        } else if (tab.getPosition() == 3) {
            bottomAppBar.setHideOnScroll(false);
            tabIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_notification_dash));
            tabIcon.setColorFilter(null);
            tv.setTextColor(getApplicationContext().getResources().getColor(R.color.tabbottomselect));
            FeedsFragment feedsFragment = (FeedsFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
            feedsFragment.stopVideo(false);
        } else if (tab.getPosition() == 4) {
            bottomAppBar.setHideOnScroll(false);
            tabIcon.setImageDrawable(getResources().getDrawable(R.drawable.tab_bottom_moresettings_new));
            tabIcon.setColorFilter(null);
            tv.setTextColor(getApplicationContext().getResources().getColor(R.color.tabbottomselect));
            FeedsFragment feedsFragment = (FeedsFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
            feedsFragment.stopVideo(false);

        }
    }

    /**
     * Styles the selected tab, saves its index as the redirect index and stops the other pages'
     * players. Tab 1 starts the live list and its socket, tab 3 plays the feed video, and every
     * tab except 2 requests new notification counts. methodCalledFrom is stored at the end so the
     * next call knows which tab it came from.
     */
    public void setSelectedTabsNew(TabLayout.Tab tab, int methodCalledFrom) {
        AppLogger.d("setSelectedTabsNew", String.valueOf(methodCalledFrom));
        // Setting the current item again is harmless when the pager is already there, and moves it
        // when the call comes from setView.
        viewPager.setCurrentItem(tab.getPosition());
        View v = tab.getCustomView();
        TextView tv = v.findViewById(R.id.custom_tab_text);
        ImageView tabIcon = v.findViewById(R.id.custom_tab_imageView);
        SessionManager.getInstance(this).setView_Redirect_Index(tab.getPosition());
        if (tab.getPosition() == 0) {
            MediaHelpers.setStatusBarTranslucent(false, this);
            FeedFragment feedFragment = (FeedFragment) viewPager.getAdapter().instantiateItem(viewPager, 3);
            feedFragment.stopVideo();
            bottomAppBar.setHideOnScroll(false);
            tabIcon.setImageDrawable(getResources().getDrawable(R.drawable.bottom_new_feeds_icon));
            tabIcon.setColorFilter(null);
            tv.setTextColor(getApplicationContext().getResources().getColor(R.color.tabbottomselect));
            sendNotiCount();

        } else if (tab.getPosition() == 1) {
            MediaHelpers.setStatusBarTranslucent(false, this);
            FeedFragment feedFragment = (FeedFragment) viewPager.getAdapter().instantiateItem(viewPager, 3);
            feedFragment.stopVideo();
            bottomAppBar.setHideOnScroll(false);
            tabIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_gradient_dash));
            tabIcon.setColorFilter(null);
            tv.setTextColor(getApplicationContext().getResources().getColor(R.color.tabbottomselect));

            // get feed fragment
            getSupportFragmentManager().findFragmentByTag("android:switcher:" + 2131366223 + ":" + viewPager.getCurrentItem());
            FeedsFragment feedsFragment = (FeedsFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);

            feedsFragment.stopVideo(false);
            // The live list is started only when the pager really shows page 1.
            if (viewPager.getCurrentItem() == 1) {
                LiveUsersFragment fragment = (LiveUsersFragment) viewPager.getAdapter()
                        .instantiateItem(viewPager, 1);
                fragment.callFromHome();
                fragment.initSocket();

            }
            sendNotiCount();
        } else if (tab.getPosition() == 2) {
            tabIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_chat_));
            tabIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black),
                    PorterDuff.Mode.SRC_IN);
            tv.setTextColor(getApplicationContext().getResources().getColor(R.color.black));

            // stop the video of the fragment at index 1
            ClipsFragment clipsFragment = (ClipsFragment) viewPager.getAdapter().instantiateItem(viewPager, 1);
            clipsFragment.stopVideo();
        } else if (tab.getPosition() == 3) {
            MediaHelpers.setStatusBarTranslucent(true, this);
            bottomAppBar.setHideOnScroll(false);
            tabIcon.setImageDrawable(getResources().getDrawable(R.drawable.clip_icon_color));
            tabIcon.setColorFilter(null);
            tv.setTextColor(getApplicationContext().getResources().getColor(R.color.tabbottomselect));
            // get feed fragment and stop video
            FeedsFragment feedsFragment = (FeedsFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
            // Coming from index 0, stopVideo gets true; from any other tab, false.
            if (lastSelectedIndex == 0) {
                feedsFragment.stopVideo(true);
            } else {
                feedsFragment.stopVideo(false);
            }

            // play video when all is stopped
            if (viewPager.getCurrentItem() == 3) {
                // Feed video starts only after the feed page's player has been stopped, so two
                // players never run at once.
                FeedFragment feedFragment = (FeedFragment) viewPager.getAdapter().instantiateItem(viewPager, 3);
                feedFragment.PlayVideo();
            }
            sendNotiCount();

        } else if (tab.getPosition() == 4) {
            MediaHelpers.setStatusBarTranslucent(false, this);
            FeedFragment feedFragment = (FeedFragment) viewPager.getAdapter().instantiateItem(viewPager, 3);
            feedFragment.stopVideo();
            bottomAppBar.setHideOnScroll(false);
            tabIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_dash_search_gradient));
            tabIcon.setColorFilter(null);
            tv.setTextColor(getApplicationContext().getResources().getColor(R.color.tabbottomselect));

            FeedsFragment feedsFragment = (FeedsFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
            if (lastSelectedIndex == 0) {
                feedsFragment.stopVideo(true);
            } else {
                feedsFragment.stopVideo(false);
            }

            sendNotiCount();
        }
        // Because onPageSelected passes the position and setView passes 0, lastSelectedIndex is
        // the previous page or 0.
        lastSelectedIndex = methodCalledFrom;

    }

    // Toast fragments
    public void showAToast(String st) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(this, st, Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * Shows the bottom bar again and slides it to its rest position over 100 ms, either when the
     * flag says it was hidden or when the bar is gone; nothing happens before onCreate has set the
     * view.
     */
    public void showBottomNavFeeds() {
        if (bottomNavigationView != null) {
            if (!isBottomNavShow) {
                isBottomNavShow = true;
                bottomAppBar.setVisibility(View.VISIBLE);
                bottomAppBar.animate().translationY(0).setDuration(100);
            } else if (bottomAppBar.getVisibility() == View.GONE) {
                isBottomNavShow = true;
                bottomAppBar.setVisibility(View.VISIBLE);
                bottomAppBar.animate().translationY(0).setDuration(100);
            }
        }
    }

    /**
     * Builds the categories reveal dialog, full width and 95% height, and keeps its list in
     * categorieslist for revealShow to fill. Tapping the background, the close button or the back
     * key all turn the FAB back and play the reverse reveal.
     */
    public void showDiagRevel() {

        final View v = View.inflate(this, R.layout.revel_show_dialog, null);

        dialogReveal = new Dialog(this, R.style.MyAlertDialogStyle);
        dialogReveal.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogReveal.setContentView(v);
        Rect rectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.95);


        dialogReveal.getWindow().setLayout(width, height);

        final ImageView img_closedialog = dialogReveal.findViewById(R.id.closeDialogImg);

        final RelativeLayout dialog = dialogReveal.findViewById(R.id.dialog);
        categorieslist = dialogReveal.findViewById(R.id.categorieslist);

        dialog.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v1, MotionEvent event) {
                FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) v1.getLayoutParams();
                // Only touches on the root dialog view close it; other views return false and keep
                // their own handling.
                if (v1.getId() != R.id.dialog) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    rotateFabBackward();
                    revealShow(v, false, dialogReveal);
                }
                return true;
            }
        });

        img_closedialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rotateFabBackward();

                revealShow(v, false, dialogReveal);
            }
        });


        // Showing the dialog turns the FAB forward, sets the flag and starts the reveal once the
        // view can be measured.
        dialogReveal.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                rotateFabForward();
                isFabrorate = true;
                revealShow(v, true, null);
            }
        });

        dialogReveal.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    rotateFabBackward();

                    revealShow(v, false, dialogReveal);
                    return true;
                } else {
                    return false;
                }
            }
        });

        dialogReveal.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogReveal.show();
    }

    /**
     * Completion goes to handleReviewResult, and a successful request leads to
     * processReviewResult.
     */
    public void showRateApp() {
        reviewManager = ReviewManagerFactory.create(this);
        Task manager = reviewManager.requestReviewFlow();
        manager.addOnCompleteListener(task -> handleReviewResult(this, task));
    }

    /**
     * From Android O the helper starts the message service; older versions use the plain
     * startService call.
     */
    public void startService() {
        AppLogger.d("AppHomeScree", " startService");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            AppUtils.startService(this, MessageService.class);
        else
            startService(new Intent(AppHomeScreenActivty.this, MessageService.class));
    }

    /**
     * Stops feed auto-play on page 0, if the pager exists.
     */
    public void stopAutoPlay() {
        if (viewPager != null) {
            FeedsFragment feedsFragment = (FeedsFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
            if (feedsFragment != null) {
                feedsFragment.stopVideoAutoPlay();
            }
        }
    }

    /**
     * Stops the feed page's banner handler; onStop calls it so it does not run while the screen is
     * hidden.
     */
    public void stopFeedBannerhandler() {
        if (viewPager != null) {
            FeedsFragment feedsFragment = (FeedsFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
            if (feedsFragment != null) {
                feedsFragment.stopBannerHandler();
            }
        }
    }

    /**
     * Resets tabs 0, 1, 3 and 4 to their idle icon and colour; tab 2 is left alone. Tabs 0 and 4
     * get a tint, while 1 and 3 keep their current filter, which setSelectedTabsNew sets to null.
     */
    public void unselectecfrom1() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View v1 = tabLayout.getTabAt(i).getCustomView();
            TextView tv = v1.findViewById(R.id.custom_tab_text);
            ImageView tabIcon = v1.findViewById(R.id.custom_tab_imageView);
            if (i == 0) {

                tabIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_feed_));

                tabIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark),
                        android.graphics.PorterDuff.Mode.SRC_IN);
                tv.setTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimaryDark));

            } else if (i == 1) {
                tabIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_blue_dash));
                tv.setTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimaryDark));
            } else if (i == 3) {
                tabIcon.setImageDrawable(getResources().getDrawable(R.drawable.clip_icon));
                tv.setTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimaryDark));
            } else if (i == 4) {

                tabIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_dash_search_grey));

                tabIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark),
                        android.graphics.PorterDuff.Mode.SRC_IN);
                tv.setTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimaryDark));

            }

        }
    }

    /**
     * Passes a new profile picture to the feed page.
     */
    public void updateProfile(String profilepic) {
        FeedsFragment HomeFragment = (FeedsFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
        if (HomeFragment != null) {
            HomeFragment.setprofileImage(profilepic);
        }
    }

    /**
     * With GPS off, the location flow goes through the settings check.
     */
    private void OnGPS() {
        getMyLocation();
    }

    /**
     * Static completion target for the review flow; it passes the task on to a handler that does
     * nothing.
     */
    public static void onReviewRequestDone(Task task) {
        handleReviewRequestDone(task);
    }

    static private void handleReviewRequestDone(Task unused) {
        // Nothing to do once the review request completes.
    }

    /**
     * Static bridge from the request listener back to the instance that asked for the review.
     */
    public static void handleReviewResult(AppHomeScreenActivty rateUsRequestHandler, Task<ReviewInfo> requestReviewResult) {
        rateUsRequestHandler.processReviewResult(requestReviewResult);
    }

    /**
     * Launches the in-app review only when the request succeeded; a failed request shows nothing.
     * The review API does not say whether the user left a review, so the completion step has
     * nothing to act on.
     */
    private void processReviewResult(Task<ReviewInfo> requestReviewResult) {
        if (requestReviewResult.isSuccessful()) {
            ReviewInfo reviewInfo = requestReviewResult.getResult();
            Task<Void> reviewFlow = reviewManager.launchReviewFlow(this, reviewInfo);
            reviewFlow.addOnCompleteListener(AppHomeScreenActivty::onReviewRequestDone);
        }
    }

    /**
     * Compares the device id from the server's login keys with this device's ANDROID_ID, ignoring
     * case, and shows the device-changed alert when they differ. A non-zero err or missing keys
     * mean no alert, and JSON errors are logged.
     */
    private void loadDeviceLoginMessage(Object[] eventWaitingMessageArray) {
        try {
            JSONObject mNotification = new JSONObject(eventWaitingMessageArray[0].toString());
            Log.d("MobileChange", mNotification.toString());
            String status = mNotification.getString("err");
            if (status.equalsIgnoreCase("0")) {
                String responseMsg = mNotification.getString("msg");
                JSONObject mobileKeys = mNotification.getJSONObject("apiMobileKeys");
                String savedDeviceID = mobileKeys.getString("DeviceId");
                String saveMobileKey = mobileKeys.getString("login_key");
                String timeStamp = mobileKeys.getString("timestamp");
                String localLoginKey = sessionManager.getLoginKey();
                String deviceID = null;
                deviceID = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                if (!savedDeviceID.equalsIgnoreCase(deviceID)) {
                    showDeviceChangedAlert();
                }
            }
        } catch (JSONException e) {
            AppLogger.e(TAG, "",e);
        }
    }

    /**
     * Posting with a 0 ms delay runs the tab change after the current work on the main thread,
     * such as onNewIntent. The pager scrolls smoothly and the indicator follows.
     */
    public void setTab(int position) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(position, true);
                tabLayout.setScrollPosition(position, 0f, true);
            }
        }, 0);
    }

    /**
     * Pager adapter that holds each fragment for the whole activity. Fragments go into the
     * activity's mFragmentList and titles into its own list, so both stay in step only through
     * addFrag.
     */
    public final class FragmentAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public FragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // ICONS_ONLY returns empty titles; every title added in setupViewPager is empty
            // anyway.
            if (tabType == ButtonDisplayMode.ICONS_ONLY) {
                return "";
            }

            return mFragmentTitleList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }
    }

    /**
     * Runs the logout-all dialog for the "com.setupdate.dialog" action registered in initialize.
     */
    public final class SetupDialogReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context arg0, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("com.setupdate.dialog")) {
                devicelogoutall();
            }
        }
    }

    /**
     * The Play Services connection callbacks are left empty; location is read through
     * getMyLocation instead.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    /**
     * Callback for clip playback state; onCreate keeps one with an empty body in playClips.
     */
    public interface PlayCallback {
        void callbackPlay(boolean isPlay);
    }

    @Override
    public void onInAppUpdateError(int code, Throwable error) {

    }


    @Override
    public boolean onQueryTextChange(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Opening a locked chat always goes through the unlock dialog with the conversation id,
     * password and message.
     */
    public void performNavigationToChatView(String convIDSingle, String otherUserType,
                                            String toID, String pwd, ChatMessage messageItemChat) {

        openUnlockChatDialog(convIDSingle, toID, pwd, messageItemChat);

    }

    /**
     * Called when the cheer dialog closes, so openCheerDialog can add a new one.
     */
    public void resetcoinsUpBottom() {
        coinsUpBottomDialog = null;
    }

    /**
     * Null or empty input is false; otherwise the whole string must match the platform's email
     * pattern.
     */
    public static final boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    private void startLoading() {
        showProgressDialog();
    }

    /**
     * Hides the progress dialog after 500 ms.
     */
    private void stopLoading() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
            }
        }, 500);
    }

    /**
     * Must follow registerNetworkReceiver; unregistering a receiver that is not registered throws,
     * which the onStart/onStop pairing avoids.
     */
    private void unRegisterReceiver() {
        unregisterReceiver(networkChangeReceiver);
    }

    /**
     * Builds the in-app update manager on the UI thread with request code 1009, the code
     * onActivityResult checks on cancel. The mode is IMMEDIATE when the force flag is 1, otherwise
     * FLEXIBLE. Stalled updates resume, and status goes to this activity.
     */
    public void checkAppUpdate() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                inAppUpdateManager = InAppUpdateManager.Builder(AppHomeScreenActivty.this, 1009)
                        .resumeUpdates(true) // Resume the update if it was stalled
                        .mode(PickzonAppUtils.INSTANCE.getIsAppForceUpdate() == 1 ?
                                        AppConstants.AppUpdateType.IMMEDIATE :
                                        AppConstants.AppUpdateType.FLEXIBLE)
                        .snackBarMessage("An update has just been downloaded.")
                        .snackBarAction("RESTART")
                        .handler(AppHomeScreenActivty.this);

                inAppUpdateManager.checkForAppUpdate();
            }
        });
    }

    /**
     * After timeDelay ms, restarts the feed player when isClose is true; with false nothing
     * happens.
     */
    public void closeCheerDialog(boolean isClose, int timeDelay) {
        if (isClose) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (viewPager != null) {
                        try {
                            FeedsFragment feedsFragment = (FeedsFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
                            if (feedsFragment != null) {
                                feedsFragment.playerStart();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, timeDelay);
        }
    }

    public FeedNotificationDashFragment getFeedNotificationCall() {
        FeedNotificationDashFragment feedNotificationDashFragment = (FeedNotificationDashFragment)
                viewPager.getAdapter().instantiateItem(viewPager, 3);

        return feedNotificationDashFragment;
    }

    /**
     * Returns this activity's support fragment manager; onCreate stores it in the static field.
     */
    public FragmentManager getSupportFragment() {
        return getSupportFragmentManager();
    }

    /**
     * Switches to page 1 with a smooth scroll and moves the tab indicator, posted so it runs after
     * the current work.
     */
    public void gotoPagesView() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(1, true);
                tabLayout.setScrollPosition(1, 0f, true);
            }
        }, 0);

    }

    /**
     * Restores the saved tab when its index is above 0: it selects the tab, then in a posted step
     * moves the pager and styles it. The pager step is posted so it runs after the tab selection.
     * Index 1 with the reload flag set clears the flag and reloads clips when page 1 is a
     * ClipsNewFragment; index 3 only clears the flag; index 0 changes nothing.
     */
    public void setView() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (SessionManager.getInstance(AppHomeScreenActivty.this).getView_Redirect_Index() > 0) {

                    TabLayout.Tab tab = tabLayout.getTabAt(SessionManager.getInstance(AppHomeScreenActivty.this).getView_Redirect_Index());
                    tab.select();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewPager.setCurrentItem(SessionManager.getInstance(AppHomeScreenActivty.this).getView_Redirect_Index());
                            tabLayout.setScrollPosition(SessionManager.getInstance(AppHomeScreenActivty.this).getView_Redirect_Index(), 0f, true);
                            // Passing 0 as methodCalledFrom records lastSelectedIndex as 0 after a
                            // restore.
                            setSelectedTabsNew(tab, 0);

                            if (SessionManager.getInstance(AppHomeScreenActivty.this).getView_Redirect_Index() == 1) {

                                if (SessionManager.getInstance(AppHomeScreenActivty.this).isReload_view()) {
                                    SessionManager.getInstance(AppHomeScreenActivty.this).setReload_view(false);

                                    Object page = viewPager.getAdapter()
                                            .instantiateItem(viewPager, 1);
                                    if (page instanceof ClipsNewFragment) {
                                        ((ClipsNewFragment) page).reloadView();
                                    }
                                }
                            } else if (SessionManager.getInstance(AppHomeScreenActivty.this).getView_Redirect_Index() == 3) {
                                if (SessionManager.getInstance(AppHomeScreenActivty.this).isReload_view()) {
                                    SessionManager.getInstance(AppHomeScreenActivty.this).setReload_view(false);

                                }
                            }
                        }
                    }, 0);
                }


            }
        });


    }

}
