/*
 * Decides whether an incoming chat message's media should be downloaded at once, based on the
 * current network and the user's saved auto-download choices. checkAndAutoDownload reads the
 * network state through the helper methods below and picks the Wi-Fi, roaming or mobile preference
 * string from UserSession. It then starts a download through FileUploadDownloadManager when the
 * message type matches an enabled media kind. The helpers query the system connectivity, Wi-Fi and
 * settings services, and fall back to false or an empty string when a query throws. The class
 * holds no fields beyond constants, so the one shared instance carries no state between calls.
 */
package com.chat.pickzon.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.chat.pickzon.R;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.uploadtoserver.FileUploadDownloadManager;

import org.greenrobot.eventbus.EventBus;

public final class AutoDownloadUtils {

    private static final String TAG = "AutoDownLoadUtils";
    /**
     * Created eagerly when the class loads; with no mutable fields, sharing it needs no
     * synchronization.
     */
    private static final AutoDownloadUtils ourInstance = new AutoDownloadUtils();

    private AutoDownloadUtils() {

    }

    public static AutoDownloadUtils getInstance() {
        return ourInstance;
    }

    /**
     * The three network checks below exclude each other. A connected Wi-Fi network uses the Wi-Fi
     * preferences, otherwise roaming uses the roaming preferences, otherwise connected mobile data
     * uses the mobile preferences.
     */
    public void checkAndAutoDownload(Context mActivity, ChatMessage messageObject) {
        // A new manager and session are built on every call, so nothing is kept between messages.
        FileUploadDownloadManager fileUploadDownloadManager = new FileUploadDownloadManager(mActivity);
        UserSession session = new UserSession(mActivity);
        boolean isSecretChat = messageObject.isSecretChat();
        // Wi-Fi counts only when the radio is on and the Wi-Fi network reports connected; either
        // check throwing gives false.
        boolean wifiConnected = isWifiEnabled(mActivity) && isWifiConnected(mActivity);
        boolean roaming = isNetworkRoaming(mActivity);

        // The mobile state must be the state name CONNECTED, with case ignored; an empty string
        // from a failed lookup, or a state such as CONNECTING, skips this branch.
        if (!wifiConnected && !roaming && chkmobiledataon(mActivity).equalsIgnoreCase("CONNECTED")) {
            String automobiledata = session.getmobiledataPrefsName();
            // The preference is a comma-separated list of labels, compared case-insensitively with
            // the photo, audio, video and doc string resources. Each label is paired with a
            // message type code: 1 photo, 2 video, 3 audio, 6 doc. Example: "photo,video" with
            // type "2" starts one download, on the second entry.
            String[] mobilesetting = automobiledata.split(",");
            for (int i = 0; i < mobilesetting.length; i++) {
                // The label test runs first, so parseInt only sees the message type after a label
                // matches; a non-numeric type then throws NumberFormatException out of this
                // method. A label listed twice starts the download twice.
                if (mobilesetting[i].equalsIgnoreCase(mActivity.getString(R.string.photo)) && 1 == Integer.parseInt(messageObject.getMessageType())) {
                    fileUploadDownloadManager.startFileDownload(EventBus.getDefault(), messageObject, isSecretChat);
                }
                if (mobilesetting[i].equalsIgnoreCase(mActivity.getString(R.string.audio)) && 3 == Integer.parseInt(messageObject.getMessageType())) {
                    fileUploadDownloadManager.startFileDownload(EventBus.getDefault(), messageObject, isSecretChat);
                }
                if (mobilesetting[i].equalsIgnoreCase(mActivity.getString(R.string.video)) && 2 == Integer.parseInt(messageObject.getMessageType())) {
                    fileUploadDownloadManager.startFileDownload(EventBus.getDefault(), messageObject, isSecretChat);
                }
                if (mobilesetting[i].equalsIgnoreCase(mActivity.getString(R.string.doc)) && 6 == Integer.parseInt(messageObject.getMessageType())) {
                    fileUploadDownloadManager.startFileDownload(EventBus.getDefault(), messageObject, isSecretChat);
                }
            }
        }

        // This reads the data_roaming system setting and tests whether the device is roaming
        // right now.
        if (!wifiConnected && roaming && isDataRoamingEnabled(mActivity)) {
            // Roaming uses its own preference list with the same label-to-type matching. If the
            // device roams but the setting is not 1, neither this nor the mobile branch runs, so
            // nothing downloads.
            String automobiledata = session.getromingPrefsName();
            String[] mobilesetting = automobiledata.split(",");
            for (int i = 0; i < mobilesetting.length; i++) {
                if (mobilesetting[i].equalsIgnoreCase(mActivity.getString(R.string.photo)) && 1 == Integer.parseInt(messageObject.getMessageType())) {
                    fileUploadDownloadManager.startFileDownload(EventBus.getDefault(), messageObject, isSecretChat);
                }
                if (mobilesetting[i].equalsIgnoreCase(mActivity.getString(R.string.audio)) && 3 == Integer.parseInt(messageObject.getMessageType())) {
                    fileUploadDownloadManager.startFileDownload(EventBus.getDefault(), messageObject, isSecretChat);
                }
                if (mobilesetting[i].equalsIgnoreCase(mActivity.getString(R.string.video)) && 2 == Integer.parseInt(messageObject.getMessageType())) {
                    fileUploadDownloadManager.startFileDownload(EventBus.getDefault(), messageObject, isSecretChat);
                }
                if (mobilesetting[i].equalsIgnoreCase(mActivity.getString(R.string.doc)) && 6 == Integer.parseInt(messageObject.getMessageType())) {
                    fileUploadDownloadManager.startFileDownload(EventBus.getDefault(), messageObject, isSecretChat);
                }
            }
        }

        // This tests that the Wi-Fi radio is on and a Wi-Fi network is connected.
        if (wifiConnected) {
            // The Wi-Fi list is used whenever Wi-Fi is connected, whatever the mobile or roaming
            // state.
            String automobiledata = session.getwifiPrefsName();
            String[] mobilesetting = automobiledata.split(",");
            for (int i = 0; i < mobilesetting.length; i++) {
                if (mobilesetting[i].equalsIgnoreCase(mActivity.getString(R.string.photo)) && 1 == Integer.parseInt(messageObject.getMessageType())) {
                    fileUploadDownloadManager.startFileDownload(EventBus.getDefault(), messageObject, isSecretChat);
                }
                if (mobilesetting[i].equalsIgnoreCase(mActivity.getString(R.string.audio)) && 3 == Integer.parseInt(messageObject.getMessageType())) {
                    fileUploadDownloadManager.startFileDownload(EventBus.getDefault(), messageObject, isSecretChat);
                }
                if (mobilesetting[i].equalsIgnoreCase(mActivity.getString(R.string.video)) && 2 == Integer.parseInt(messageObject.getMessageType())) {
                    fileUploadDownloadManager.startFileDownload(EventBus.getDefault(), messageObject, isSecretChat);
                }
                if (mobilesetting[i].equalsIgnoreCase(mActivity.getString(R.string.doc)) && 6 == Integer.parseInt(messageObject.getMessageType())) {
                    fileUploadDownloadManager.startFileDownload(EventBus.getDefault(), messageObject, isSecretChat);
                }
            }
        }
    }

    /**
     * Returns the name of the mobile network's NetworkInfo.State, such as CONNECTED or
     * DISCONNECTED. It returns an empty string when the device reports no mobile network or the
     * lookup throws.
     */
    public String chkmobiledataon(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (null != network) {
                String state = network.getState().toString();
                return state;
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "chkmobiledataon: ", e);
        }
        return "";

    }

    /**
     * Maps only the value 1 to true. A missing setting raises SettingNotFoundException and gives
     * false. The result is boxed and is unboxed where checkAndAutoDownload tests it.
     */
    public Boolean isDataRoamingEnabled(Context context) {
        try {

            int role = Settings.Secure.getInt(context.getContentResolver(),
                    "data_roaming");
            if (role == 1) {
                return true;
            } else {
                return false;
            }

        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }

    /**
     * Reports whether the Wi-Fi radio is switched on, not whether a network is joined; any
     * exception gives false.
     */
    public boolean isWifiEnabled(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            return wifi.isWifiEnabled();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True only when a Wi-Fi NetworkInfo exists and is connected; a null result or any exception
     * gives false.
     */
    private boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return null != network && network.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Roaming is read from the mobile NetworkInfo. Without mobile network info, or on an
     * exception, the device is treated as not roaming, which leaves checkAndAutoDownload to try
     * the mobile branch.
     */
    private boolean isNetworkRoaming(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            return null != network && network.isRoaming();
        } catch (Exception e) {
            return false;
        }
    }
}
