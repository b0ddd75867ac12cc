package com.chat.pickzon.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel;
import com.chat.pickzon.core.database.ChatDatabase;
import com.chat.pickzon.core.database.ContactDatabase;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.service.ContactChangeObserver;
import com.chat.pickzon.status.controller.interfaces.NetworkChangeListener;
import com.chat.pickzon.core.scimbohelperclass.FontPaths;

import org.greenrobot.eventbus.EventBus;

import app.status.model.StatusDatabase;

import java.util.ArrayList;
import java.util.Locale;

public class CoreController extends Application {

    public static Context mcontext;
    private static CoreController instance;

    /** Build switch for the Raad variant (wider permissions, fixed dialling code); off in this app. */
    public static Boolean isRaad = false;
    /** Build switch for the Obbip variant; off in this app. */
    public static boolean isObbip = false;

    /** When the app last came to the foreground (first activity started after none were). */
    public long appStartBeginTime;
    private int startedActivities;

    private Typeface avnNextLTProRegularTypeface;
    private Typeface avnNextLTProDemiTypeface;
    private Typeface robotoRegularTypeFace;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    private static ChatDatabase chatDatabase;
    private static ContactDatabase contactDatabase;
    private static GroupInviteDatabase mNewGroup_db;
    private static StatusDatabase statusDatabase;

    public static synchronized StatusDatabase getStatusDB(Context context) {
        if (statusDatabase == null) {
            statusDatabase = new StatusDatabase(context.getApplicationContext());
        }
        return statusDatabase;
    }
    private static ContactChangeObserver contactObserver;

    /** Watches the phone's contacts; a change is passed on by ContactChangeObserver. */
    public static synchronized void registerContactObserver() {
        if (contactObserver == null) {
            contactObserver = new ContactChangeObserver(new Handler(Looper.getMainLooper()));
            contactObserver.init(mcontext);
            mcontext.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactObserver);
        }
    }

    public static synchronized GroupInviteDatabase getmNewGroup_db(Context context) {
        if (mNewGroup_db == null) {
            mNewGroup_db = new GroupInviteDatabase(context.getApplicationContext());
        }
        return mNewGroup_db;
    }

    public static synchronized ChatDatabase getDBInstance(Context context) {
        if (chatDatabase == null) {
            chatDatabase = new ChatDatabase(context.getApplicationContext());
        }
        return chatDatabase;
    }

    /** Opens the chat database afresh (after sign-in or a restored backup). */
    public static synchronized void setDBInstance(Context context) {
        chatDatabase = new ChatDatabase(context.getApplicationContext());
    }

    public static synchronized ContactDatabase getContactSqliteDBintstance(Context context) {
        if (contactDatabase == null) {
            contactDatabase = new ContactDatabase(context.getApplicationContext());
        }
        return contactDatabase;
    }

    /**
     * Fetches the API keys (auth/root-user) when none are stored; the listener hears
     * networkAvailable(true) once the fetch has ended. Without a listener, a fetch already running
     * is not started again.
     */
    public static void loadKeyMain(NetworkChangeListener listener) {
        if (listener == null && PickzonAppUtils.INSTANCE.isGotoApi() == 1) {
            return;
        }
        AccountViewModel accountViewModel = new AccountViewModel();
        accountViewModel.setListener(listener);
        accountViewModel.getFilePath();
    }

    /** Sends the ids of the feeds the user has seen; with clear, the sent ids leave the list. */
    public static void callSeenKey(boolean clear, ArrayList<String> seenFeeds) {
        if (seenFeeds == null || seenFeeds.isEmpty()) {
            return;
        }
        ArrayList<String> batch = new ArrayList<>(seenFeeds);
        if (clear) {
            seenFeeds.clear();
        }
        new AccountViewModel().setSeenFeeds(batch);
    }

    public static CoreController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mcontext = this;
        appStartBeginTime = System.currentTimeMillis();
        registerActivityLifecycleCallbacks(new ForegroundTracker());
        // Opens the local key store (BaseAuth) that insertintoDB and getFromkey/getTokey use.
        PickzonAppUtils.INSTANCE.loadDataBaseOnce();
        status.StatusPreferences.init(this);
    }

    public static String getAppName() {
        return mcontext.getApplicationInfo().loadLabel(mcontext.getPackageManager()).toString();
    }

    /** ISO country code of the device (SIM country, else the locale's), upper case. */
    public static String getUserLocalInfo() {
        String iso = "";
        try {
            TelephonyManager tm = (TelephonyManager) mcontext.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null && tm.getSimCountryIso() != null) {
                iso = tm.getSimCountryIso();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (iso.isEmpty()) {
            iso = Locale.getDefault().getCountry();
        }
        return iso.toUpperCase(Locale.ROOT);
    }

    /** Stores the last known location in the session (lat/log) when location is permitted. */
    public static void getLocation() {
        try {
            LocationManager lm = (LocationManager) mcontext.getSystemService(Context.LOCATION_SERVICE);
            if (lm == null) {
                return;
            }
            Location best = null;
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
            if (best != null) {
                SessionManager session = SessionManager.getInstance(mcontext);
                session.setlat(String.valueOf(best.getLatitude()));
                session.setlog(String.valueOf(best.getLongitude()));
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /** Tells the app's subscribers about a socket event (connect, disconnect) as an EventData. */
    public static void setEventCall(String eventName, Object[] args) {
        EventData eventData = new EventData();
        eventData.setEventName(eventName);
        eventData.setObjectsArray(args);
        EventBus.getDefault().post(eventData);
    }

    /** Signs the user out (the server refused the session). */
    public static void logout(Context context) {
        SessionManager.getInstance(context).logoutUser(false);
    }

    public Typeface getAvnNextLTProRegularTypeface() {
        if (avnNextLTProRegularTypeface == null) {
            avnNextLTProRegularTypeface = loadFont(FontPaths.getAvnNextLTProRegularName());
        }
        return avnNextLTProRegularTypeface;
    }

    public Typeface getAvnNextLTProDemiTypeface() {
        if (avnNextLTProDemiTypeface == null) {
            avnNextLTProDemiTypeface = loadFont(FontPaths.getAvnNextLTProDemiName());
        }
        return avnNextLTProDemiTypeface;
    }

    public Typeface getRobotoRegularTypeFace() {
        if (robotoRegularTypeFace == null) {
            robotoRegularTypeFace = loadFont(FontPaths.getRobotoRegularName());
        }
        return robotoRegularTypeFace;
    }

    /** The font from the app's assets, or the system default when the asset is not packaged. */
    private Typeface loadFont(String assetPath) {
        try {
            return Typeface.createFromAsset(getAssets(), assetPath);
        } catch (RuntimeException e) {
            return Typeface.DEFAULT;
        }
    }

    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            imageLoader = new ImageLoader(requestQueue, new BitmapCache());
        }
        return imageLoader;
    }

    /** In-memory bitmap cache for the Volley ImageLoader, an eighth of the heap. */
    private static final class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
        BitmapCache() {
            super((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount() / 1024;
        }

        @Override
        public Bitmap getBitmap(String url) {
            return get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            put(url, bitmap);
        }
    }

    private final class ForegroundTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            if (startedActivities++ == 0) {
                appStartBeginTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedActivities > 0) {
                startedActivities--;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
