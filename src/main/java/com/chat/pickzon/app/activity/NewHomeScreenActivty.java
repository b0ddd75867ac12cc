/*
 * Runs the main signed-in screen: a four-page tab host for live, chats, calls and status, plus the
 * startup chores around it. Swiping is turned off, so pages change only through the tabs or
 * through code. onCreate builds the toolbar, pager and tabs, and reads notification extras to open
 * a chat unlock dialog or jump to a tab. It posts create_user when the login state allows, starts
 * MessageService, and asks about auto-start, contacts and location. Server requests leave as
 * EventMessage objects on the default EventBus, and replies arrive as EventData in onMessageEvent,
 * but only between onStart and onStop. Each resume rechecks permissions, forced updates and
 * whether the login belongs to this device, and a new profile photo goes from gallery or camera
 * through a square crop to a JPEG upload.
 */
package com.chat.pickzon.app.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chat.pickzon.R;
import com.chat.pickzon.app.calls.CallsFragment;
import com.chat.pickzon.app.dialog.ConfirmDialog2;
import com.chat.pickzon.app.dialog.UnlockChatDialog;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppPreferences;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.ChatSelection;
import com.chat.pickzon.app.utils.CustomViewPager;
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
import com.chat.pickzon.core.scimbohelperclass.PermissionDialogHelper;
import com.chat.pickzon.core.scimbohelperclass.PermissionHelper;
import com.chat.pickzon.core.service.AppConstants;
import com.chat.pickzon.core.socket.NotificationUtil;
import com.chat.pickzon.core.socket.SocketManager;
import com.chat.pickzon.core.socket.MessageService;
import com.chat.pickzon.core.uploadtoserver.FileUploadDownloadManager;
import com.chat.pickzon.fcm.MyFirebaseInstanceIDService;
import com.chat.pickzon.status.view.StatusHomeFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import status.StatusPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for search queries, drawer events, view clicks and Google API
 * connection callbacks. Of these, only onDrawerOpened and onClick for the profile picture hold any
 * logic.
 */
public class NewHomeScreenActivty extends BaseActivity
        implements SearchView.OnQueryTextListener, DrawerLayout.DrawerListener, View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Boolean extra read in onCreate. When it is true, the other notification extras are not read
     * and setTab selects page 1 once onCreate has finished.
     */
    public static final String FROM_MISSED_CALL_NOTIFICATION = "FromMissedNotify";
    private static final String TAG = "NewHomeScreenActivty";
    /**
     * Static, so it is shared by every instance and visible to other classes. initialize resets it
     * to "", and selecting tab positions 0 to 3 sets it to "1" to "4".
     */
    public static String Tab_Number = "";
    /**
     * Permission request code. It has the same value, 1, as GALLERY_REQUEST_CODE, but the two
     * never meet: this one comes back through onRequestPermissionsResult and the gallery one
     * through onActivityResult.
     */
    private static final int REQUEST_LOCATION = 1;
    /**
     * Assigned only in changeTabTextCount. openUnlockChatDialog passes it as the "from" argument
     * of the unlock dialog.
     */
    String uniqueCurrentID;
    Toast mToast;
    /**
     * Used only by setContacts and the first case of onRequestPermissionsResult. A denial there
     * closes the activity.
     */
    private final int CONTACTS_REQUEST_CODE = 10;
    // Vendor specific auto-start / battery settings screens
    private final Intent[] POWERMANAGER_INTENTS = {
            new Intent().setComponent(new ComponentName("com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity")),
            new Intent().setComponent(new ComponentName("com.letv.android.letvsafe",
                    "com.letv.android.letvsafe.AutobootManageActivity")),
            new Intent().setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")),
            new Intent().setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity")),
            new Intent().setComponent(new ComponentName("com.coloros.safecenter",
                    "com.coloros.safecenter.permission.startup.StartupAppListActivity")),
            new Intent().setComponent(new ComponentName("com.coloros.safecenter",
                    "com.coloros.safecenter.startupapp.StartupAppListActivity")),
            new Intent().setComponent(new ComponentName("com.oppo.safe",
                    "com.oppo.safe.permission.startup.StartupAppListActivity")),
            new Intent().setComponent(new ComponentName("com.iqoo.secure",
                    "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity")),
            new Intent().setComponent(new ComponentName("com.iqoo.secure",
                    "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager")),
            new Intent().setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity")),
            new Intent().setComponent(new ComponentName("com.samsung.android.lool",
                    "com.samsung.android.sm.ui.battery.BatteryActivity")),
            new Intent().setComponent(new ComponentName("com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.BgStartUpManagerActivity")),
            new Intent().setComponent(new ComponentName("com.samsung.android.lool",
                    "com.samsung.android.sm.ui.battery.BatteryActivity")),
            new Intent().setComponent(new ComponentName("com.miui.securitycenter",
                    "com.miui.powercenter.PowerSettings")),
            new Intent().setComponent(new ComponentName("com.htc.pitroad",
                    "com.htc.pitroad.landingpage.activity.LandingPageActivity")),
            new Intent().setComponent(new ComponentName("com.asus.mobilemanager",
                    "com.asus.mobilemanager.entry.FunctionActivity")).setData(
                    Uri.parse("mobilemanager://function/entry/AutoStart")),
            new Intent().setComponent(new ComponentName("com.asus.mobilemanager",
                    "com.asus.mobilemanager.MainActivity")),
    };
    NavigationView navigationView;
    /**
     * myID, username, stat and pwd come from the launching intent's extras in onCreate. They are
     * passed to performNavigationToChatView only when the fromNotify extra equals "service",
     * ignoring case.
     */
    String myID;
    String username;
    String stat;
    String pwd;
    /**
     * Assigned in SetNavigationConfiguration and set to null in onDestroy. loadDeviceLoginMessage
     * reads it directly, so that method depends on SetNavigationConfiguration having run first.
     */
    public SessionManager sessionManager;
    String from;
    /**
     * Makes sure ContactsLoadTask runs at most once per activity instance. onResume calls
     * checkAndRequestPermissions on every resume and can reach onPermissionGranted many times.
     */
    boolean mLoadContacts = false;
    /**
     * Cached copy of the "autostart" preference. It is read once in onCreate and only the OK
     * button in AlertDialogCreate sets it to true, so the auto-start prompt returns on every
     * onCreate until the user accepts it.
     */
    boolean mAutostart;
    String status = "";
    Uri cameraImageUri;
    ChatMessage messageItemChat;
    private Context mContext;
    Cursor cur;
    private ImageView ivProfilePic;
    private TextView tvName;
    private ImageView bgimage;
    private DrawerLayout mDrawerLayout;
    private boolean mShowToast;
    private Typeface avnRegFont;
    private Typeface avnDemiFont;
    /**
     * GALLERY_REQUEST_CODE and CAMERA_REQUEST_CODE are matched in onActivityResult. Both results
     * lead to beginCrop, which starts the crop step under Crop.REQUEST_CROP.
     */
    private final int GALLERY_REQUEST_CODE = 1;
    private final int CAMERA_REQUEST_CODE = 2;
    final Context context = this;
    private Toolbar toolbar;
    private CustomViewPager viewPager;
    /**
     * Owned by the activity but filled by ViewPagerAdapter.addFrag. Its order defines the page
     * positions, and the tab code assumes they match tabArray: live, chats, calls, status.
     */
    private final List<Fragment> mFragmentList;
    /**
     * initialize sets this to CUSTOM. It selects the branch in onTabType and decides whether
     * getPageTitle hides titles.
     */
    private ButtonDisplayMode tabType;
    /**
     * tabArray and tabIconArray are parallel arrays indexed by tab position. onCreate must fill
     * them before onTabType runs, or setUpCustomTabs has nothing to iterate.
     */
    private String[] tabArray;
    private int[] tabIconArray;
    Handler mHandler = new Handler();
    private TabLayout tabLayout;
    private View updateview;
    /**
     * Kept as a field so UpdateDialogShow can dismiss an earlier copy before building a new one.
     */
    public Dialog updatedialog;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * can never finish the activity.
     */
    private long mBackPressed;
    private static final int TIME_INTERVAL = 2000; // # milliseconds, desired time passed between two back presses.
    private final int REQUEST_CODE_PERMISSION_MULTIPLE = 123;
    /**
     * Rebuilt on every onResume by checkAndRequestPermissions. onPermissionResult reuses it when
     * it asks again after a denial that still allows a rationale.
     */
    private ArrayList<PermissionHelper.PermissionConstant> myPermissionConstantsArrayList;
    /**
     * Maps a cleaned phone number to a contact display name. ContactsLoadTask writes it from its
     * background thread, and a number shared by two contacts keeps the name that was read last.
     */
    private Map<String, String> mycontact = new HashMap<>();
    private UserInfoSession userInfoSession;
    boolean navigate_check = false;
    /**
     * Set from the first entry of a multi-permission result. isDeninedRTPs goes back to false only
     * when onPermissionResult asks again.
     */
    private boolean isDeninedRTPs = false, showRationaleRTPs = false;
    private Boolean isInternetPresent = false;
    /**
     * Only ever set to true in this class, so showDeviceChangedAlert shows its dialog at most once
     * per activity instance.
     */
    private boolean isDeviceAlertShowing;
    private String GCM_Id = "";
    String check_tab = "";
    public ImageView buytab;
    boolean is_telpon_chat;
    LocationManager locationManager;
    /**
     * True only when the location permission flow started from the mall button. The location
     * permission result then opens the mall. A prompt started from onCreate leaves it false, so
     * granting there does not navigate.
     */
    boolean isMallClickpermssion;
    String mUserId;
    /**
     * Created and registered in initialize, then unregistered in onDestroy.
     */
    private UpdateDialogReceiver receiver;

    public NewHomeScreenActivty() {
        // The fragment list is final and created here, so it already exists when initialize calls
        // setupViewPager from onCreate.
        mFragmentList = new ArrayList<>();
    }

    private void OnGPS() {
        // Non-cancelable prompt. "Yes" opens the system location settings screen. Nothing here
        // listens for the return from that screen, so location is read only when callLocation runs
        // again.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Enable GPS").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                dialog.cancel();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    private void SetNavigationConfiguration() {
        // Configures session flags, the status bar and the message service. onCreate calls it
        // once, after initialize, so the tab views already exist.
        init_navigator();

        sessionManager = SessionManager.getInstance(NewHomeScreenActivty.this);
        sessionManager.IsapplicationisKilled(false);
        sessionManager.setPushdisplay(true);
        // create_user is posted when the login key has not been sent, or when it has been sent and
        // the device is valid. For example, sent=true and valid=false gives !true || false =
        // false, so it is skipped. That is the case onResume answers with showDeviceChangedAlert.
        if (!SessionManager.getInstance(NewHomeScreenActivty.this).isLoginKeySent() || SessionManager.getInstance(NewHomeScreenActivty.this).isValidDevice()) {
            // One-shot flag. It skips a single create_user and is cleared here, so the next
            // configuration run posts the event again.
            if (AppConstants.IS_FROM_SHARING_PAGE) {
                AppLogger.d(TAG, "SetNavigationConfiguration: no need to createUser again");
                AppConstants.IS_FROM_SHARING_PAGE = false;
            } else {
                createUser();
            }
            final Date date = new Date();
            final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        }

        // Code to set Status bar Color
        Window window = this.getWindow();

        // The platform applies the setStatusBarColor call below only when the window draws its own
        // system bar backgrounds, so this flag has to be set first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        window.setStatusBarColor(this.getResources().getColor(R.color.Statusbar));

        // Asks the media scanner to scan the root of external storage, so that files written there
        // can appear in media listings.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory())));

        // Start service
        if (!MessageService.isStarted()) {
            // This is the class's own no-argument startService, which picks the start method by
            // API level. It runs only when MessageService says it has not started, so returning to
            // this screen does not start it again.
            startService();

        }
    }

    // dialog asking for a new email and password
    private void UpdateDialogShow() {
        try {
            // Any earlier update dialog is dismissed and dropped first, so repeated calls never
            // stack two dialogs that both hold email and password fields.
            if (updatedialog != null) {
                if (updatedialog.isShowing()) {
                    updatedialog.dismiss();
                }
                updatedialog = null;
            }
            DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
            // The dialog gets 80 percent of the screen width. On a 1080-pixel-wide display that is
            // (int) 864.0 = 864 pixels. The height wraps its content.
            int width = (int) (displaymetrics.widthPixels * 0.80);

            updateview = View.inflate(this, R.layout.updatedialog_layout, null);
            updatedialog = new Dialog(this);
            updatedialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            updatedialog.setContentView(updateview);
            updatedialog.setCanceledOnTouchOutside(false);
            // The dialog is neither cancelable nor closed by an outside touch, so back presses and
            // taps around it leave it showing.
            updatedialog.setCancelable(false);
            updatedialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            updatedialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            final EditText email = (EditText) updateview.findViewById(R.id.email);
            final EditText password = (EditText) updateview.findViewById(R.id.password);
            Button update = (Button) updateview.findViewById(R.id.update_ripple);
            update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order and stop at the first failure, which shakes that field
                    // and sets its error: empty email, bad email, empty password, weak password,
                    // then the network. Only input that passes every check reaches Updatetoserver.
                    if (email.getText().toString().length() == 0) {
                        errorEdit(email, getResources().getString(R.string.register_label_alert_registeremail));
                    } else if (!isValidEmail(email.getText().toString())) {
                        errorEdit(email, getResources().getString(R.string.register_label_alert_email));
                    } else if (password.getText().toString().length() == 0) {
                        errorEdit(password, getResources().getString(R.string.password_alert));
                    } else if (!isValidPassword(password.getText().toString())) {
                        errorEdit(password, getResources().getString(R.string.register_label_alert_password));
                    } else if (AppUtils.isNetworkAvailable(NewHomeScreenActivty.this)) {
                        final String emailText = email.getText().toString();
                        final String passwordText = password.getText().toString();
                        Updatetoserver(emailText, passwordText);
                    } else {
                        Toast.makeText(getApplicationContext(), "Check your internet connection", Toast.LENGTH_LONG).show();
                    }
                }
            });

            updatedialog.show();
        } catch (Exception e) {
            // Any failure while building the dialog, such as a missing view id, is logged, and the
            // dialog may not appear.
            AppLogger.e(TAG, "UpdateDialogShow: ", e);
        }
    }

    // validate Email address
    public static final boolean isValidEmail(CharSequence target) {
        // Null or empty input returns false before the platform email pattern is tried. The whole
        // string must match, not just part of it.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    //validate password
    private boolean isValidPassword(final String password) {
        // Rules: at least 6 characters, with at least one lowercase letter, one digit and one
        // uppercase letter. "abc12" fails on length, "abcdef1" fails on the uppercase check, and
        // "Abcdef1" passes.
        if (password.length() < 6) {
            return false;
        }
        if (!(password.matches("(.*[a-z].*)"))) {
            return false;
        }
        if (!(password.matches("(.*[0-9].*)"))) {
            return false;
        }
        if (!(password.matches("(.*[A-Z].*)"))) {
            return false;
        }
        return true;
    }

    //when an error in edit text show error drawable with string
    private void errorEdit(EditText editname, String error) {
        // The shake animation draws attention to the field, and setError shows the message on it.
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        editname.startAnimation(shake);
        editname.setError(error);
    }

    //sends the new email and password for the current user id
    private void Updatetoserver(final String emailText, final String passwordText) {
        // The progress dialog opened here is closed by the hideProgressDialog call at the top of
        // onMessageEvent. That call runs for any EventData, not only the reply to this request.
        startLoading();
        try {
            String currentID = SessionManager.getInstance(this).getCurrentUserID();
            JSONObject object = new JSONObject();
            // The payload holds the current user id with the new email and password, under the
            // event name sc_update_new_changes.
            object.put("from", currentID);
            object.put("email", emailText);
            object.put("password", passwordText);
            EventMessage messageEvent = new EventMessage();
            messageEvent.setEventName("sc_update_new_changes");
            messageEvent.setMessageObject(object);
            EventBus.getDefault().post(messageEvent);
        } catch (Exception e) {
            AppLogger.e(TAG, "", e);
        }
    }

    //open unlock page
    private void openUnlockChatDialog(String senderUserId, String status, String password, ChatMessage messageItemChat) {
        // The conversation id is looked up by the sender's user id and passed to the dialog as
        // convID, together with the message, the password and fixed page and type markers.
        String chatConvID = userInfoSession.getChatConvId(senderUserId);

        UnlockChatDialog dFragment1 = new UnlockChatDialog();

        dFragment1.setTextLabel1("Enter your Password");
        dFragment1.setEditTextdata("Enter new Password");
        dFragment1.setforgotpwdlabel("Forgot Password");
        dFragment1.setHeader("Unlock Chat");
        dFragment1.setButtonText("Unlock");

        Bundle bundle = new Bundle();
        bundle.putSerializable("MessageItem", messageItemChat);
        bundle.putString("convID", chatConvID);
        bundle.putString("status", "1");
        bundle.putString("pwd", password);
        bundle.putString("page", "chatlist");
        bundle.putString("type", "single");

        bundle.putString("from", uniqueCurrentID);
        dFragment1.setArguments(bundle);
        // The dialog is shown through the support fragment manager under the tag "chatunLock".
        dFragment1.show(getSupportFragmentManager(), "chatunLock");
    }

    //register for events while started
    @Override
    public void onStart() {

        super.onStart();
        AppLogger.e("NewHomeScreenActivty", "onStart");
        // Socket callbacks are cleared before this activity subscribes to EventBus.
        SocketManager.clearCallBack();
        // Registering in onStart and unregistering in onStop keeps exactly one registration at a
        // time. EventBus refuses to register the same subscriber twice, and events that arrive
        // while the activity is stopped are not delivered here.
        EventBus.getDefault().register(this);

    }

    //unregister from events when stopped
    @Override
    public void onStop() {
        super.onStop();
        AppLogger.e("NewHomeScreenActivty", "onStop");
        EventBus.getDefault().unregister(this);
    }

    //initialize views
    private void initialize() {
        // Resets the shared static tab marker until the user selects a tab.
        Tab_Number = "";
        userInfoSession = new UserInfoSession(this);
        tabType = ButtonDisplayMode.CUSTOM;
        // Find the toolbar view inside the activity layout
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#000000"));

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));

        // get the reference of ViewPager and TabLayout

        viewPager = (CustomViewPager) findViewById(R.id.viewpager);
        // Swiping is blocked twice. The pager is marked non-swipeable, and the touch listener
        // below returns true for every event, so touches never reach it. Pages change only through
        // setCurrentItem from the tabs or from setTab.
        viewPager.setSwipeable(false);
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The adapter must be attached before setupWithViewPager, because TabLayout builds one tab
        // per adapter page at that point. setUpCustomTabs then relies on getTabAt(0..3) existing.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);
        avnRegFont = CoreController.getInstance().getAvnNextLTProRegularTypeface();
        avnDemiFont = CoreController.getInstance().getAvnNextLTProDemiTypeface();

        // Add Listener for the update dialog
        receiver = new UpdateDialogReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.setupdate.dialog");
        // Listens for the "com.setupdate.dialog" broadcast. The same instance is unregistered in
        // onDestroy.
        registerReceiver(receiver, intentFilter);

        // The tab listeners read each tab's custom view. Those views are attached later in
        // onCreate by setUpCustomTabs through onTabType.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                viewPager.setCurrentItem(tab.getPosition());
                View view = tab.getCustomView();
                TextView textView = view.findViewById(R.id.custom_tab_text);
                ImageView img1 = (ImageView) view.findViewById(R.id.custom_tab_imageView);
                // Positions 0 to 3 map to Tab_Number "1" to "4". The selected tab gets a white
                // icon and white text.
                if (tab.getPosition() == 0) {
                    Tab_Number = "1";
                    img1.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_white));
                    img1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
                    textView.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
                } else if (tab.getPosition() == 1) {
                    Tab_Number = "2";
                    img1.setImageDrawable(getResources().getDrawable(R.drawable.ic_white_comment));
                    img1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
                    textView.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
                } else if (tab.getPosition() == 2) {
                    Tab_Number = "3";
                    img1.setImageDrawable(getResources().getDrawable(R.drawable.ic_white_dial));
                    img1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
                    textView.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
                } else if (tab.getPosition() == 3) {
                    Tab_Number = "4";
                    img1.setImageDrawable(getResources().getDrawable(R.drawable.ic_white_status));
                    img1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
                    textView.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
                }


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The tab being left gets its green or plain icon back, tinted and colored with
                // colorPrimaryDark, so exactly one tab looks active.
                viewPager.setCurrentItem(tab.getPosition());
                View view = tab.getCustomView();
                TextView textView = view.findViewById(R.id.custom_tab_text);
                ImageView img1 = (ImageView) view.findViewById(R.id.custom_tab_imageView);
                if (tab.getPosition() == 0) {
                    img1.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_green));
                    img1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                    textView.setTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimaryDark));
                }
                if (tab.getPosition() == 1) {
                    img1.setImageDrawable(getResources().getDrawable(R.drawable.ic_green_comment));
                    img1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                    textView.setTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimaryDark));
                }
                if (tab.getPosition() == 2) {
                    img1.setImageDrawable(getResources().getDrawable(R.drawable.ic_dial));
                    img1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                    textView.setTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimaryDark));
                }
                if (tab.getPosition() == 3) {
                    img1.setImageDrawable(getResources().getDrawable(R.drawable.ic_status));
                    img1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                    textView.setTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimaryDark));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    //check granted or declined permission
    private void onPermissionResult() {
        // After a denial there are two paths. When no rationale is allowed, which is the
        // platform's answer after a permanent refusal, a dialog explains the denial. Otherwise the
        // flag is cleared and the permissions are asked for again. Without a denial, contacts
        // load.
        if (isDeninedRTPs) {
            if (!showRationaleRTPs) {
                PermissionDialogHelper.showPermissionDeniedDialog(NewHomeScreenActivty.this);
            } else {
                isDeninedRTPs = false;
                PermissionHelper.checkPermission(NewHomeScreenActivty.this, myPermissionConstantsArrayList, REQUEST_CODE_PERMISSION_MULTIPLE);
            }
        } else {
            onPermissionGranted();
        }
    }

    //when permission is granted it will load contacts
    private void onPermissionGranted() {
        // Starts the contact scan only the first time permission is confirmed in this instance.
        // Later resumes find mLoadContacts true and skip it.
        if (!mLoadContacts) {
            new ContactsLoadTask().execute();
            mLoadContacts = true;
        }

    }

    private void getintent() {
    }

    public void setTab() {
        // A zero delay still defers the change to a later pass of the main loop, so it runs after
        // onCreate has finished building the tabs. It moves the pager to position 1 with animation
        // and moves the tab indicator to match.
        new Handler().postDelayed(() -> {

            int tabPosition = 1;
            viewPager.setCurrentItem(1, true);

            tabLayout.setScrollPosition(tabPosition, 0f, true);
        }, 0);

    }

    private void init_navigator() {
    }

    // initialize viewpager setup
    private void setupViewPager(ViewPager viewPager) {

        // Page order is HomeFragment, PageScrollCounter, CallsFragment, StatusHomeFragment, which
        // matches tabArray and tabIconArray by index. All four titles are empty because the custom
        // tab views show the labels.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFrag(new HomeFragment(), "");
        adapter.addFrag(new PageScrollCounter(), "");
        adapter.addFrag(new CallsFragment(), "");
        adapter.addFrag(new StatusHomeFragment(), "");
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one attached. Pages further away can have
        // their views destroyed while the adapter still holds the fragment instances.
        viewPager.setOffscreenPageLimit(1);
    }

    // set up the tabs for the current tab type
    private void onTabType() {

        // Only CUSTOM has a branch here, and initialize always sets tabType to CUSTOM before
        // onCreate reaches this call.
        switch (tabType) {

            case CUSTOM:
                setUpCustomTabs();
                break;

        }
    }

    //tab text and icon set
    private void setUpCustomTabs() {
        // Inflates one custom view per label and puts it on the existing tab with the same index.
        // A missing tab is skipped. Only tab 0 starts with white text, because page 0 is the one
        // shown first.
        for (int i = 0; i < tabArray.length; i++) {
            View customView = LayoutInflater.from(this).inflate(R.layout.custom_tab_layout, null);
            TextView textView = (TextView) customView.findViewById(R.id.custom_tab_text);
            ImageView img = (ImageView) customView.findViewById(R.id.custom_tab_imageView);
            textView.setText(tabArray[i]);
            if (i == 0) {
                textView.setTextColor(getResources().getColor(R.color.white));
            }
            img.setBackgroundResource(tabIconArray[i]);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(customView);
            }

        }
    }


    @Override
    public void onBackPressed() {

        // This is a double-press exit within TIME_INTERVAL. Pressing at t=10000 ms gives 0+2000 >
        // 10000, which is false, so a toast shows and mBackPressed becomes 10000. Pressing again
        // at 11500 gives 12000 > 11500, so the activity goes back. Pressing at 13000 instead gives
        // 12000 > 13000, which is false, so the toast shows again.
        if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            super.onBackPressed();
            return;
        } else {
            Toast.makeText(getBaseContext(), getResources().getString(R.string.backclickmessage), Toast.LENGTH_SHORT).show();
        }

        mBackPressed = System.currentTimeMillis();
    }

    private void startLoading() {
        showProgressDialog();
    }

    private void stopLoading() {
        // The progress dialog is hidden 500 ms later instead of right away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideProgressDialog();
            }
        }, 500);

    }

    @Override
    public void onClick(View v) {
        // Only the profile picture set up in onDrawerOpened is handled here. It opens UserProfile
        // and closes the drawer.
        if (v.getId() == R.id.ivProfilePic) {
            startActivity(new Intent(NewHomeScreenActivty.this, UserProfile.class));
            mDrawerLayout.closeDrawers();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        return false;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Views are looked up again from the opened drawer on each open. The name and the picture
        // are refreshed every time.
        ivProfilePic = (ImageView) drawerView.findViewById(R.id.ivProfilePic);
        tvName = (TextView) drawerView.findViewById(R.id.tvName);
        bgimage = (ImageView) drawerView.findViewById(R.id.bgimage);

        ivProfilePic.setOnClickListener(this);
        tvName.setText(SessionManager.getInstance(this).getnameOfCurrentUser());
        String imageurl = AppUtils.getProfileFilePath(NewHomeScreenActivty.this);

        // A non-empty profile path is loaded through GlideUrl with authorization, request type,
        // user id and referer headers taken from the session. An empty or null path shows the
        // default navigation-header image.
        if (imageurl != null && !imageurl.isEmpty()) {
            GlideUrl glideUrl;
            if (AppUtils.isEncryptionEnabled(NewHomeScreenActivty.this)) {
                LazyHeaders requestHeaders = new LazyHeaders.Builder()
                        .addHeader("authorization", SessionManager.getInstance(context).getSecurityToken())
                        .addHeader("requesttype", "site")
                        .addHeader("userid", SessionManager.getInstance(context).getCurrentUserID())
                        .addHeader("referer", imageurl).build();
                glideUrl = new GlideUrl(imageurl, requestHeaders);
            } else {
                LazyHeaders requestHeaders = new LazyHeaders.Builder()
                        .addHeader("authorization", SessionManager.getInstance(context).getSecurityToken())
                        .addHeader("requesttype", "site")
                        .addHeader("userid", SessionManager.getInstance(context).getCurrentUserID())
                        .addHeader("referer", imageurl).build();
                glideUrl = new GlideUrl(imageurl, requestHeaders);
            }
            // Loaded as a Bitmap into a SimpleTarget that sets the image by hand. On failure the
            // previous image stays.
            Glide.with(this).asBitmap().load(glideUrl).into(new SimpleTarget<Bitmap>() {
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

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    public void overrideFonts(final Context context, final View v) {
        try {
            // Walks the view tree depth first. Any TextView subclass whose text equals the app
            // name, ignoring case, gets the demi-bold face, and every other TextView gets the
            // regular face. Exceptions are swallowed, so one bad view stops the walk without a
            // crash.
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {

                TextView textView = (TextView) v;
                if (textView.getText().toString().equalsIgnoreCase(getResources().getString(R.string.app_name)))
                    textView.setTypeface(avnDemiFont);
                else
                    textView.setTypeface(avnRegFont);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The refresh item is hidden on pages 0 and 2 and stays visible on pages 1 and 3. The
        // check uses the page shown when the menu is built.
        if (viewPager.getCurrentItem() == 0) {
            MenuItem item = menu.findItem(R.id.refresh);
            item.setVisible(false);
        } else if (viewPager.getCurrentItem() == 2) {
            MenuItem item = menu.findItem(R.id.refresh);
            item.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh is reported as handled by returning true, so it never reaches the superclass.
        if (item.getItemId() == R.id.refresh) {
            return true;
        }
        return super.onOptionsItemSelected(item);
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

    public void showAToast(String toast) {

        // Cancelling the previous toast first means a quick run of calls shows only the newest
        // message instead of a queue.
        if (mToast != null) {
            mToast.cancel();
        }

        mToast = Toast.makeText(this, toast, Toast.LENGTH_SHORT);
        mToast.show();

    }

    private void setContacts() {
        // Asks for contacts only when the permission is missing. A grant calls this method again,
        // which then finds the permission held and stops.
        if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, CONTACTS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case CONTACTS_REQUEST_CODE:
                // A denied contacts request closes the activity.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setContacts();
                } else {
                    finish();
                }
                break;
            case REQUEST_LOCATION:
                // Opens the mall only when the grant is confirmed and the request came from the
                // mall button. The flag is cleared first, so a later result cannot open it twice.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && isMallClickpermssion) {
                    isMallClickpermssion = false;
                    gotoMall();
                }
                break;
            case REQUEST_CODE_PERMISSION_MULTIPLE:
                // Only the first permission in the result is inspected. A denial records whether a
                // rationale may be shown, and onPermissionResult runs for every non-empty result.
                if (grantResults.length > 0) {
                    if (permissions.length > 0) {
                        String permission = permissions[0];
                        int grantResult = grantResults[0];
                        if (grantResult == PackageManager.PERMISSION_DENIED) {
                            isDeninedRTPs = true;
                            showRationaleRTPs = shouldShowRequestPermissionRationale(permission);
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

    public void AlertDialogCreate(Context mContext, Intent Intent) {

        // The message is built from string resources with the app name, and a device whose
        // manufacturer string matches one specific maker gets a different text. The continuing
        // sentence is appended in both cases.
        String message = getString(R.string.autostart_msg) + mContext.getResources().getString(R.string.app_name) + " ";
        if ("HUAWEI".equalsIgnoreCase(Build.MANUFACTURER)) {
            message = "Disable auto-manage for " + mContext.getResources().getString(R.string.app_name);
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext, R.style.AlertDialogTheme);

        builder.setMessage(new StringBuilder(message).append(getString(R.string.autostart_msg_continuing)).toString())
                .setCancelable(false).
                setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        // Right-to-left resources change the order of the toast pieces: in Arabic
                        // the app name comes last, otherwise the in-autostart phrase does.
                        if (mContext.getResources().getBoolean(R.bool.is_arabic)) {
                            Toast.makeText(context, getString(R.string.enable_toast_msg) + getString(R.string.in_autostart_toast_msg) + mContext.getResources().getString(R.string.app_name), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(context, getString(R.string.enable_toast_msg) + mContext.getResources().getString(R.string.app_name) + getString(R.string.in_autostart_toast_msg), Toast.LENGTH_LONG).show();
                        }
                        // The preference is saved before the settings screen opens, so the prompt
                        // in onCreate stays away even if the user changes nothing there.
                        AppPreferences.getInstance().saveBool(context, "autostart", true);
                        startActivity(Intent);
                    }
                }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                dialog.cancel();
            }
        });

        androidx.appcompat.app.AlertDialog alert = builder.create();
        // A dialog that has just been created is not showing yet, so this check always passes and
        // the dialog appears.
        if (!alert.isShowing()) {
            alert.show();
        }

    }

    private void createChannel() {
        // Notification channels exist only from API 26. The "default" channel is created with no
        // importance and secret lock-screen visibility. Creating a channel that already exists
        // with the same id does not reset its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            int importance = NotificationManager.IMPORTANCE_NONE;
            @SuppressLint("WrongConstant") NotificationChannel mChannel =
                    new NotificationChannel("default", "default", importance);
            mChannel.setLightColor(Color.TRANSPARENT);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();

        // Waits 100 ms after resuming, then works only when a network is available. Firebase disk
        // persistence is enabled only when a FirebaseApp has been initialized, and then the remote
        // config is asked for an update check.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppUtils.isNetworkAvailable(NewHomeScreenActivty.this)) {
                    if (!FirebaseApp.getApps(NewHomeScreenActivty.this).isEmpty()) {
                        FirebaseDatabase database = FirebaseDatabase.getInstance();
                        database.setPersistenceEnabled(true);
                    }
                    RemoteConfigUtils remoteConfigUtils = RemoteConfigUtils.getInstance();
                    remoteConfigUtils.checkUpdate(NewHomeScreenActivty.this);
                }
            }
        }, 100);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.d(TAG, "onResume: performance");
        // Resets both static chat-page flags to false while this screen is in front.
        LiveBroadCastActivity.isChatPage = false;
        LiveVideoActivity.isChatPage = false;
        AppUtils.clearNotification(NewHomeScreenActivty.this);// --> Removing all the notifications
        if (AppUtils.isServiceRunning(NewHomeScreenActivty.this, MessageService.class)) {
            NotificationUtil.clearNotificationData();
        }
        NotificationUtil.clearNotificationData();
        // The order is permissions first, then the force-update dialog, then the device check.
        // Each runs on every resume, not only the first one.
        checkAndRequestPermissions();
        checkAndShowForceUpdateDialog();
        if (SessionManager.getInstance(this).isLoginKeySent()) {
            // The device alert shows only after the login key was sent and the session says the
            // device is no longer valid. This is the same state in which
            // SetNavigationConfiguration skips create_user.
            if (!SessionManager.getInstance(this).isValidDevice()) {
                showDeviceChangedAlert();
            }
        }

        String publicKey = SessionManager.getInstance(this).getPublicEncryptionKey();
        String privateKey = SessionManager.getInstance(this).getPrivateEncryptionKey();
        AppLogger.d(TAG, "onResume: 2");
    }

    private void checkAndRequestPermissions() {
        // Asks for read contacts, write contacts and wake lock together under one request code.
        // When the helper reports them all granted, contacts load right away.
        myPermissionConstantsArrayList = new ArrayList<>();
        myPermissionConstantsArrayList.add(PermissionHelper.PermissionConstant.PERMISSSION_READ_CONTACTS);
        myPermissionConstantsArrayList.add(PermissionHelper.PermissionConstant.PERMISSION_WRITE_CONTACTS);
        myPermissionConstantsArrayList.add(PermissionHelper.PermissionConstant.WAKE_LOCK);
        if (PermissionHelper.checkPermission(NewHomeScreenActivty.this, myPermissionConstantsArrayList, REQUEST_CODE_PERMISSION_MULTIPLE)) {
            onPermissionGranted();
        }
    }

    //Show the update dialog when a newer version is live
    private void checkAndShowForceUpdateDialog() {
        // Both the force flag and the versions come from StatusPreferences. With live_version 42
        // and an installed versionCode of 40, the dialog appears: it is forced when
        // is_force_update is true, and optional only when shallWeShowPopUp allows it. Equal
        // versions show nothing. A failed package lookup is logged.
        boolean isForceUpdate = StatusPreferences.read("is_force_update", false);
        try {
            int currentAppVersion = NewHomeScreenActivty.this.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            int liveAppVersion = StatusPreferences.read("live_version", 0);
            AppLogger.d(TAG, "checkAndShowForceUpdateDialog current: " + currentAppVersion);
            AppLogger.d(TAG, "checkAndShowForceUpdateDialog live: " + liveAppVersion);
            String updateMessage = StatusPreferences.read("msg", "");
            if (isForceUpdate) {
                if (liveAppVersion > currentAppVersion) {
                    RemoteConfigUtils.getInstance().showUpdateDialog(this, true, updateMessage);
                }
            } else {
                if (RemoteConfigUtils.getInstance().shallWeShowPopUp()) {
                    if (liveAppVersion > currentAppVersion) {
                        RemoteConfigUtils.getInstance().showUpdateDialog(this, false, updateMessage);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "checkAndShowForceUpdateDialog: ", e);
        }
    }

    private void getLocation() {
        // Without fine or coarse location, fine location is requested with REQUEST_LOCATION, so
        // the result lands in that case of onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        } else {
            // locationManager is assigned in callLocation, the only caller in this class. A null
            // last-known GPS fix exits without doing anything.
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                Geocoder geocoder;
                List<Address> addresses;
                geocoder = new Geocoder(this, Locale.getDefault());

                try {
                    // Asks the Geocoder for a single address. An empty list does nothing, and a
                    // geocoder IOException is printed and dropped.
                    addresses = geocoder.getFromLocation(latitude, longitude, 1);
                    if (addresses.size() > 0) {
                        String address = addresses.get(0).getAddressLine(0);
                        String city;
                        // The city falls back to the sub-admin area when the locality is null.
                        if (addresses.get(0).getLocality() != null) {
                            city = addresses.get(0).getLocality();
                        } else {
                            city = addresses.get(0).getSubAdminArea();
                        }
                        String state = addresses.get(0).getAdminArea();
                        String zip = addresses.get(0).getPostalCode();
                        String country = addresses.get(0).getCountryName();

                        // Coordinates and address parts are stored as session search fields, and
                        // then an updatelocation event carries the user id, latitude, longitude,
                        // city and country.
                        SessionManager.getInstance(this).setsearchlat(String.valueOf(latitude));
                        SessionManager.getInstance(this).setSearchlog(String.valueOf(longitude));
                        SessionManager.getInstance(this).setsearchaddress(address);
                        SessionManager.getInstance(this).setsearchcountry(country);
                        SessionManager.getInstance(this).setsearchcity(city);
                        SessionManager.getInstance(this).setsearchstate(state);
                        SessionManager.getInstance(this).setsearchzipcode(zip);

                        EventMessage messageEvent = new EventMessage();
                        JSONObject object = new JSONObject();
                        try {
                            object.put("from", SessionManager.getInstance(context).getCurrentUserID());
                            object.put("latitude", latitude);
                            object.put("longitude", longitude);
                            object.put("city", city);
                            object.put("country", country);
                        } catch (JSONException e) {
                            AppLogger.e(TAG, "", e);
                        }
                        messageEvent.setEventName("updatelocation");
                        messageEvent.setMessageObject(object);
                        EventBus.getDefault().post(messageEvent);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void getServerTime() {
        String currentID = SessionManager.getInstance(this).getCurrentUserID();
        try {
            // The payload holds only the current user id, posted as sc_get_server_time.
            JSONObject object = new JSONObject();
            object.put("from", currentID);
            EventMessage messageEvent = new EventMessage();
            messageEvent.setEventName("sc_get_server_time");
            messageEvent.setMessageObject(object);
            EventBus.getDefault().post(messageEvent);
        } catch (JSONException e) {
            AppLogger.e(TAG, "", e);
        }
    }

    private void changesecuritytoken(String response) {
        try {
            AppLogger.d(TAG, "EVENT_GET_SECRET_KEYS: ");
            JSONObject jsonObject = new JSONObject(response);
            // Keys are stored only when public_key is present. After that private_key is required
            // too, and a missing one throws, which the catch below logs without storing either
            // key.
            if (jsonObject.has("public_key")) {
                String publicKey = jsonObject.getString("public_key");
                String privateKey = jsonObject.getString("private_key");
                SessionManager.getInstance(this).setPublicEncryptionKey(publicKey);
                SessionManager.getInstance(this).setPrivateEncryptionKey(privateKey);
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "onSuccessListener: ", e);
        }
    }

    @Override
    public void onDestroy() {
        // Drops the session reference, unregisters the receiver from initialize when one exists,
        // and clears mUserId.
        super.onDestroy();
        sessionManager = null;
        if(receiver != null) {
            unregisterReceiver(receiver);
        }
        mUserId = null;
    }

    private void createUser() {
        EventMessage createUserEvent = new EventMessage();
        createUserEvent.setEventName("create_user");
        JSONObject createUserObject = new JSONObject();
        try {
            // The payload holds the current user id, the fixed mode, chat type and device values,
            // and the session security token.
            createUserObject.put("_id", SessionManager.getInstance(getApplicationContext()).getCurrentUserID());
            createUserObject.put("mode", "phone");
            createUserObject.put("chat_type", "single");
            createUserObject.put("device", "android");
            String securityToken = SessionManager.getInstance(getApplicationContext()).getSecurityToken();
            // Logs only whether a token is present, never its value.
            AppLogger.d("createUser", "securityToken present: " + (securityToken != null && !securityToken.isEmpty()));
            createUserObject.put("token", securityToken);
        } catch (JSONException e) {
            AppLogger.e(TAG, "", e);
        }
        createUserEvent.setMessageObject(createUserObject);
        EventBus.getDefault().post(createUserEvent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press counts, so auto-repeat from a held key is
        // ignored. When chats are selected, a "com.selectedchat.remove" broadcast asks the list to
        // clear the selection and the activity stays. Otherwise onBackPressed applies the
        // double-press rule.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            ArrayList<ChatMessage> selectedChatItems = ChatSelection.selectedChatItems;
            if (selectedChatItems != null) {
                if (selectedChatItems.size() > 0) {
                    // let the chat list clear its selection instead of leaving
                    Intent intent = new Intent();
                    intent.setAction("com.selectedchat.remove");
                    sendBroadcast(intent);
                    return false;
                }
                onBackPressed();
                return true;
            }
            onBackPressed();
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventData eventData) {
        // Hides the progress dialog for every incoming event, whatever its name.
        hideProgressDialog();
        if (eventData.getEventName().equalsIgnoreCase("uploadImage")) {
            Log.e(TAG, "EVENT_IMAGE_UPLOAD");
            Object[] response = eventData.getObjectsArray();
            try {
                JSONObject jsonObject = new JSONObject(response[0].toString());
                String err = jsonObject.getString("err");
                String msg = jsonObject.getString("message");
                // Acts only on err "0" for a single-type upload from the current user. The JSON
                // fields are read with getString, so a missing key throws and is logged.
                if (err.equalsIgnoreCase("0")) {
                    String from = jsonObject.getString("from");
                    String type = jsonObject.getString("type");
                    if (from.equalsIgnoreCase(SessionManager.getInstance(this).getCurrentUserID()) && type.equalsIgnoreCase("single")) {
                        String file = jsonObject.getString("file");
                        // Appending "?id=" plus the current milliseconds makes each load use a new
                        // URL, so the fresh profile picture is not served from an image cache.
                        String filepath = file + "?id=" + Calendar.getInstance().getTimeInMillis();
                        filepath = AppUtils.getValidProfilePath(filepath);
                        AppUtils.loadImage(this, filepath, ivProfilePic, 150, R.drawable.ic_profile_default);
                        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                AppLogger.e(TAG, "", e);
            }
        } else if (eventData.getEventName().equalsIgnoreCase("sc_message")) {
            try {
                Object[] response = eventData.getObjectsArray();
                JSONObject jsonObject = new JSONObject(response[0].toString());
                String doc_id = jsonObject.getString("doc_id");
                if (doc_id.contains(SessionManager.getInstance(this).getCurrentUserID())) {
                }
            } catch (Exception e) {
                AppLogger.e(TAG, "", e);
            }
        } else if (eventData.getEventName().equalsIgnoreCase("group")) {
            try {
                Object[] response = eventData.getObjectsArray();
                JSONObject jsonObject = new JSONObject(response[0].toString());
                String message_type = jsonObject.getString("groupType");
                if (message_type.equalsIgnoreCase("9")) {
                    Object[] resp = eventData.getObjectsArray();
                    JSONObject jsonObj = new JSONObject(resp[0].toString());
                    if (jsonObj.has("payload")) {
                    }
                }
            } catch (Exception e) {
                AppLogger.e(TAG, "", e);
            }
        } else if (eventData.getEventName().equalsIgnoreCase("updateMobilePushNotificationKey")) {
            // Only updateMobilePushNotificationKey is handed on, to loadDeviceLoginMessage, and
            // the other names handled here lead to no further call.
            loadDeviceLoginMessage(eventData.getObjectsArray());
        } else if (eventData.getEventName().equalsIgnoreCase("checkMobileLoginKey")) {
        } else if (eventData.getEventName().equalsIgnoreCase("sc_update_new_changes")) {
        }
    }

    private void loadDeviceLoginMessage(Object[] objectsArray) {
        try {
            // Reads err, msg and the apiMobileKeys object with getString and getJSONObject, so a
            // missing field throws JSONException and is logged.
            JSONObject jsonObject = new JSONObject(objectsArray[0].toString());
            String err = jsonObject.getString("err");
            if (err.equalsIgnoreCase("0")) {
                String message = jsonObject.getString("msg");
                JSONObject jsonObjectChild = jsonObject.getJSONObject("apiMobileKeys");

                String deviceId = jsonObjectChild.getString("DeviceId");
                String loginKey = jsonObjectChild.getString("login_key");
                String timeStamp = jsonObjectChild.getString("timestamp");

                String currentSavedLoginKey = sessionManager.getLoginKey();
                // The device id from the server is compared, ignoring case, with this device's
                // ANDROID_ID. Any mismatch shows the device-changed alert.
                if (!deviceId.equalsIgnoreCase(Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID))) {
                    showDeviceChangedAlert();
                }
            }
        } catch (JSONException e) {
            AppLogger.e(TAG, "", e);
        }
    }

    private void beginCrop(Uri source) {
        Intent intent = new Intent();
        intent.setData(source);
        // Every crop writes to the same "cropped" file in the cache directory, replacing the
        // previous result. Aspect 1:1 makes the crop square.
        intent.putExtra("output", Uri.fromFile(new File(getCacheDir(), "cropped")));
        intent.putExtra("aspect_x", 1);
        int aspect_y = 1;
        intent.putExtra("aspect_y", aspect_y);
        intent.setClass(this, CropImageActivity.class);
        startActivityForResult(intent, Crop.REQUEST_CROP);
    }

    //after finish the cropping activity the activity result will return through this method and call the upload image method after that
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        // Gallery and camera results both go to beginCrop, and a non-cancel failure shows a toast.
        // A finished crop is read back from the "output" extra, turned into a 150-pixel aligned
        // thumbnail and uploaded.
        if (requestCode == GALLERY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (result != null) {
                    Uri sourcePath = result.getData();
                    beginCrop(sourcePath);
                }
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
                if (result != null) {
                    Uri resultUri = result.getParcelableExtra("output");
                    String imgPath = resultUri.getPath();
                    try {
                        Bitmap thumbnail = ImageUtils.getAlignedBitmap(ImageUtils.getThumbnailBitmap(imgPath, 150), imgPath);
                        uploadImage(thumbnail);
                    } catch (IOException e) {
                        AppLogger.e(TAG, "", e);
                    }
                }
            }
        }
        // Checked apart from the chain above. A request code of 9 with RESULT_OK shows the shared
        // progress indicator.
        if (requestCode == 9 && resultCode == RESULT_OK) {
            AppLogger.e(TAG, "SHOW");
            BaseActivity.showProgres();
        }
    }

    //upload image into the server
    private void uploadImage(Bitmap bmp) {

        File file;
        FileOutputStream fos;
        if (bmp != null) {

            try {
                // The profile image directory is created when missing. Each save uses a new
                // millisecond-based name ending in "_pro.jpg", and any file with the same name is
                // replaced first.
                file = new File(MessageFactory.PROFILE_IMAGE_PATH);
                if (!file.exists())
                    file.mkdirs();

                String fileName = Calendar.getInstance().getTimeInMillis() + "_pro.jpg";
                String filePath = file + "/" + fileName;
                file = new File(filePath);
                if (file.exists()) file.delete();
                file.createNewFile();
                fos = new FileOutputStream(file);
                try {
                    // Quality 100 is the maximum JPEG quality setting. The finally block closes
                    // the stream even when compress or flush fails.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                String currentId = SessionManager.getInstance(this).getCurrentUserID();
                // The upload name is the user id plus ".jpg", while the local file keeps its
                // timestamp name. Both go into the upload object built by PictureMessage.
                fileName = currentId.concat(".jpg");
                PictureMessage pm = new PictureMessage(NewHomeScreenActivty.this);
                JSONObject object = (JSONObject) pm.createUserProfileImageObject(fileName, filePath);
                FileUploadDownloadManager fileUploadDownloadManager = new FileUploadDownloadManager(this);
                Log.d(TAG, "onClick: startFileUpload13");
                // The upload is given the default EventBus. Its result comes back as the
                // "uploadImage" event that onMessageEvent handles.
                fileUploadDownloadManager.startFileUpload(EventBus.getDefault(), object);

            } catch (Exception e) {
                AppLogger.e(TAG, "", e);
            }
        }

    }

    private void showDeviceChangedAlert() {
        // The message service stops before the dialog is built. Both buttons log out without
        // ending the session fully and then close the activity, and the positive one also marks
        // the device as valid again.
        stopService(new Intent(this, MessageService.class));
        ConfirmDialog2 confirmDialogFragment = new ConfirmDialog2();
        confirmDialogFragment.setMessage("This " + getResources().getString(R.string.app_name) + " account used in another one mobile, Do you want to continue with this mobile?");
        confirmDialogFragment.setPositiveButtonText("OK");
        confirmDialogFragment.setCancelable(false);
        confirmDialogFragment.setCustomDialogCloseListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void onNegativeButtonClick() {
                SessionManager.getInstance(NewHomeScreenActivty.this).logoutUser(false);
                finish();
            }

            @Override
            public void onPositiveButtonClick() {
                SessionManager.getInstance(NewHomeScreenActivty.this).logoutUser(false);
                SessionManager.getInstance(NewHomeScreenActivty.this).setIsValidDevice(true);
                finish();
            }
        });
        // Showing the dialog is guarded by the flag, so a second call stops the service again but
        // never shows a second copy.
        if (!isDeviceAlertShowing) {
            confirmDialogFragment.show(getSupportFragmentManager(), "Account validate");
            isDeviceAlertShowing = true;
        }
    }

    private void validateDeviceWithAccount() {
        // Posts a checkMobileLoginKey event carrying the current user id after a five-second
        // delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String currentID = SessionManager.getInstance(NewHomeScreenActivty.this).getCurrentUserID();
                try {
                    JSONObject object = new JSONObject();
                    object.put("from", currentID);
                    EventMessage messageEvent = new EventMessage();
                    messageEvent.setEventName("checkMobileLoginKey");
                    messageEvent.setMessageObject(object);
                    EventBus.getDefault().post(messageEvent);
                } catch (JSONException e) {
                    AppLogger.e(TAG, "", e);
                }

            }
        }, 5000);
    }

    public void performNavigationToChatView(String senderUserId, String userName, String status, String password, ChatMessage messageItemChat) {
        // Every argument except userName reaches the unlock dialog. The chat opens only through
        // that dialog.
        openUnlockChatDialog(senderUserId, status, password, messageItemChat);
    }

    public void callLocation() {
        // Fine location is requested before anything else, but the answer arrives later. If it is
        // still missing when getLocation runs, getLocation asks again under the same code.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider off, the user is sent to enable it and no fix is read. Otherwise
        // getLocation reads the last GPS fix.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            OnGPS();
        } else {
            getLocation();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout first, then initialize for the views and tabs, then the notification channel.
        // Extras are read next, then the tab arrays, then SetNavigationConfiguration and the
        // custom tabs.
        setContentView(R.layout.activity_new_home_screen_activty);
        AppLogger.d(TAG, "performance onCreate: ");

        mContext = NewHomeScreenActivty.this;
        initialize();
        createChannel();

        Bundle bundle = getIntent().getExtras();
        boolean getFromMissedCallNotification = false;
        if (bundle != null) {
            getFromMissedCallNotification = bundle.getBoolean(NewHomeScreenActivty.FROM_MISSED_CALL_NOTIFICATION, false);
            // The same key is read twice through the constant. The second read sets the value that
            // is used.
            getFromMissedCallNotification = bundle.getBoolean(FROM_MISSED_CALL_NOTIFICATION, false);
            if (!getFromMissedCallNotification) {
                from = bundle.getString("fromNotify");
                myID = bundle.getString("ID");
                username = bundle.getString("uname");
                stat = bundle.getString("status");
                pwd = bundle.getString("pwd");
                messageItemChat = (ChatMessage) bundle.getSerializable("MessageItem");
                // A missing fromNotify becomes "", so the comparison below cannot fail on null.
                if (from == null) {
                    from = "";
                }
                if (from.equalsIgnoreCase("service")) {
                    performNavigationToChatView(myID, username, stat, pwd, messageItemChat);
                }
            }
        }
        tabArray = new String[]{getString(R.string.Live), getString(R.string.chats), getString(R.string.calls), getString(R.string.status)};
        tabIconArray = new int[]{R.drawable.ic_play_white, R.drawable.ic_green_comment, R.drawable.ic_dial, R.drawable.ic_status};

        SetNavigationConfiguration();

        // Without fine location the mall button marks the request as its own before showing the
        // permission screen, so a later grant opens the mall. With permission it opens the mall at
        // once.
        findViewById(R.id.mallLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkLoation()) {

                    isMallClickpermssion = true;

                    openPermissionDialog();

                } else {

                    isMallClickpermssion = false;

                    gotoMall();

                }

            }
        });

        // Must come after tabArray and tabIconArray are set above, and after initialize has
        // created the tabs.
        onTabType();

        mAutostart = AppPreferences.getInstance().getBool(context, "autostart");

        // Skipped when CoreController.isObbip is set or the user already accepted. Otherwise only
        // the first vendor screen that resolves on this device is offered, and the loop stops
        // there.
        if (!CoreController.isObbip && !mAutostart) {
            for (final Intent intent : POWERMANAGER_INTENTS)
                if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    AlertDialogCreate(context, intent);
                    break;
                }
        }

        if (getFromMissedCallNotification) {
            setTab();
        }
        AppLogger.d(TAG, "onCreate: performance 2 ");
        // Asks for contacts only when the permission is missing. Denying that request closes the
        // activity.
        setContacts();

        // A launch without fine location shows the location permission screen with the mall flag
        // off, so granting from here only reads the location.
        if (!checkLoation()) {
            isMallClickpermssion = false;
            openPermissionDialog();
        }

        // The token from the Firebase messaging service's static field is preferred, and
        // getFCMToken is the fallback. If both are empty, a fixed literal is used so GCM_Id is
        // never null or empty.
        String deviceToken = MyFirebaseInstanceIDService.token;
        if (deviceToken != null && deviceToken.length() > 0) {
            GCM_Id = MyFirebaseInstanceIDService.token;
        } else {
            GCM_Id = MyFirebaseInstanceIDService.getFCMToken(this);
        }

        if (GCM_Id == null || GCM_Id.isEmpty()) {
            GCM_Id = "121";
        }


        AppLogger.e("GCMID", GCM_Id);


    }

    // user permission popup
    public void openPermissionDialog() {
        // A full-screen dialog that cannot be cancelled. "Continue" starts callLocation before
        // dismissing, and "Not now" only dismisses, leaving the mall flag as it was.
        final Dialog dialog = new Dialog(this, R.style.full_screen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.permission_dialog_location);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        TextView notnow = (TextView) dialog.findViewById(R.id.notNowTextView);
        TextView continuet = (TextView) dialog.findViewById(R.id.continueTextView);

        continuet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callLocation();

                dialog.dismiss();
            }
        });

        notnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * UpdateDialogReceiver - receives the update dialog broadcast.
     */

    public final class UpdateDialogReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered only for this action, which is compared ignoring case.
            if (intent.getAction().equalsIgnoreCase("com.setupdate.dialog")) {
            }

        }
    }

    private boolean checkLoation() {
        // Checks only fine location, while getLocation also accepts coarse location. A coarse-only
        // grant therefore still shows the permission screen.
        int location_activity = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);

        return location_activity == PackageManager.PERMISSION_GRANTED;
    }

    private void gotoMall() {
        Intent intent = new Intent(context, LetgoActivity.class);
        // REORDER_TO_FRONT brings an existing LetgoActivity in this task to the front instead of
        // stacking a second one. The "callPage" extra is "golive".
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("callPage", "golive");
        context.startActivity(intent);
    }

    /**
     * Serves fragment instances created up front in setupViewPager. Titles live in this adapter,
     * while the fragments live in the activity's mFragmentList.
     */
    public final class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        public void addFrag(Fragment fragment, String title) {
            // Both lists grow together, so a title index always matches a fragment index.
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are blanked only in ICONS_ONLY mode. In CUSTOM mode the empty titles from
            // setupViewPager are returned.
            if (tabType == ButtonDisplayMode.ICONS_ONLY) {
                return "";
            } else
                return mFragmentTitleList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance instead of creating a new one, so the pager always
            // receives the same fragment objects for each position.
            return mFragmentList.get(position);
        }


    }

    // contact load task

    public final class ContactsLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... strings) {
            try {
                ContentResolver cr = getContentResolver();
                // The contact cursor is stored in the activity field cur and closed in the outer
                // finally block, even when a row fails.
                cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                if (cur.getCount() > 0) {
                    String mobileNo = "";
                    while (cur.moveToNext()) {
                        String id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
                        String name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        // HAS_PHONE_NUMBER is parsed as an integer. Only contacts with a value
                        // above 0 get a second query for their phone rows.
                        if (Integer.parseInt(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                            Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                            try {
                            while (pCur.moveToNext()) {
                                String phoneNo = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                // Whitespace is removed, then every character except digits and
                                // dots. "+12 345-67.8" becomes "+12345-67.8" and then "1234567.8".
                                String filterNo = phoneNo.replaceAll("\\s+", "");
                                filterNo = filterNo.replaceAll("[^\\d.]", "");
                                if (!filterNo.trim().equals("null")) {
                                    mobileNo = mobileNo + filterNo.trim() + ",";
                                    // Each cleaned number is appended to a comma-separated string
                                    // and mapped to the contact's name. A number already in the
                                    // map takes the newer name.
                                    mycontact.put(filterNo.trim(), name);
                                }
                            }
                            } finally {
                            // Each phone cursor is closed in its own finally block, so a bad phone
                            // row does not leave it open.
                            pCur.close();
                            }
                        }
                    }

                }
            } catch (Exception e) {
                AppLogger.e(TAG, "", e);
            } finally {
                if (cur != null) {
                    cur.close();
                }
            }

            return null;
        }

    }

    // counts chats with unread messages for the first tab badge
    public void changeTabTextCount() {

        // Counts conversations that have unread messages, not the messages themselves. Single and
        // group chats are counted separately, and archived chats are left out of both.
        uniqueCurrentID = SessionManager.getInstance(this).getCurrentUserID();
        com.chat.pickzon.core.AppPreferences badgeCountManager = new com.chat.pickzon.core.AppPreferences(this);
        ChatDatabase chatDatabase = CoreController.getDBInstance(this);
        UserSession mSession = new UserSession(this);
        int mSingleCount = 0, mGroupCount = 0;
        ArrayList<ChatMessage> singleChatList = chatDatabase.selectChatList("single");

        for (ChatMessage message : singleChatList) {
            String receiverID = message.getReceiverID();
            // Single chats use the key "<me>-<other>" to find the conversation id and the archive
            // flag. Chats with no conversation id are skipped, and the badge count is read by
            // conversation id.
            String convKey = uniqueCurrentID + "-" + receiverID;
            final String chatConvId = userInfoSession.getChatConvId(convKey);

            if (chatConvId != null && !chatConvId.equals("") && !mSession.getarchive(convKey)) {

                if (badgeCountManager.getSingleBadgeCount(chatConvId) > 0) {

                    mSingleCount++;
                }

            }
        }

        ArrayList<ChatMessage> groupChatList = chatDatabase.selectChatList("group");
        for (ChatMessage message : groupChatList) {
            String receiverID = message.getReceiverID();
            // Group badges are read by the receiver id itself. The archive key adds "-g":
            // "<me>-<group>-g".
            int singleBadgeCount = badgeCountManager.getSingleBadgeCount(receiverID);
            String convKey = uniqueCurrentID + "-" + receiverID + "-g";
            if (singleBadgeCount > 0 && !mSession.getarchive(convKey)) {
                mGroupCount++;
            }
        }

        // The badge sits on the first tab's custom view. With 2 unread single chats and 1 unread
        // group, it shows "3". When both counts are 0 it is hidden.
        TextView textView = (TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.custom_tab_badge);
        if (mSingleCount > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(mSingleCount + mGroupCount));
        } else if (mGroupCount > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(mSingleCount + mGroupCount));
        } else {
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }

        }

    }

    public void startService() {
        // From API 26 the platform limits plain background service starts, so the start goes
        // through AppUtils.startService. Older versions call Context.startService directly, which
        // is the framework method and not a call back into this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppUtils.startService(this, MessageService.class);
        } else {
            startService(new Intent(this, MessageService.class));
        }
    }
}
