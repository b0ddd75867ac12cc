/*
 * Stateless helpers used across screens: lenient parsing that turns bad input into zero, text
 * helpers for tag markers and paths, session and device lookups through SessionManager, permission
 * and progress-dialog handling, time labels, media queries, file deletion and Glide image loading.
 * loadImage, loadImageSmooth, loadProfilePic and getGlideURL all pass their path through
 * getValidProfilePath, so server-relative paths become full URLs before Glide sees them. The only
 * shared state is the static progressDialog, so at most one dialog is tracked at a time.
 */
package com.chat.pickzon.app.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;
import android.view.Surface;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.chat.pickzon.R;
import com.chat.pickzon.ServerConfig;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;

import app.status.model.StatusItem;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

/** Static helpers shared by the chat, status and profile screens. */
public final class AppUtils {
    /**
     * The dialog from the last showProgressDialog, or null. It is replaced on each show and
     * cleared on each dismiss.
     */
    private static ProgressDialog progressDialog;

    private AppUtils() {
    }

    // ---- parsing and text

    public static long parseLong(String value) {
        // Any failure yields 0, including null (trim throws NullPointerException) and text such as
        // "12a", so callers cannot tell bad input from a real zero.
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    /** File sizes come as text, sometimes with a fraction. */
    public static long parseLongForFile(String value) {
        try {
            // Parses as a double, then the cast truncates toward zero: "1536.7" gives 1536, while
            // "abc" or null give 0. Values beyond the long range saturate at Long.MAX_VALUE or
            // Long.MIN_VALUE.
            return (long) Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isEmpty(String value) {
        // Blank text and the word "null" in any letter case, which is what String.valueOf(null)
        // produces, both count as empty.
        return value == null || value.trim().isEmpty() || value.equalsIgnoreCase("null");
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static String SHA256(String text) {
        try {
            // Hashes the UTF-8 bytes and writes each byte as two lower-case hex digits, so the
            // result is always 64 characters. A null text throws NullPointerException, and ""
            // comes back only if the platform has no SHA-256.
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** Replaces each tag marker "@@***userId@@***" by "@You" for the current user, else "@userId". */
    public static String getTaggedMsgs(String currentUserId, String payload, Context context) {
        if (payload == null || !payload.contains("@@***")) {
            return payload;
        }
        // The limit -1 keeps empty pieces, so odd-indexed parts are always user ids and
        // even-indexed parts are the text between tags. For example, "hi @@***u1@@*** and
        // @@***u2@@***" splits into "hi ", "u1", " and ", "u2", "". With currentUserId "u1" that
        // builds "hi @You and @u2".
        String[] parts = payload.split("@@\\*\\*\\*", -1);
        StringBuilder sb = new StringBuilder(parts[0]);
        for (int i = 1; i < parts.length; i++) {
            if (i % 2 == 1) {
                sb.append('@').append(parts[i].equals(currentUserId) ? "You" : parts[i]);
            } else {
                sb.append(parts[i]);
            }
        }
        return sb.toString();
    }

    public static String getFileNameFromPath(String path) {
        if (path == null) {
            return "";
        }
        // With no '/' in the path, lastIndexOf gives -1 and the whole path is returned. A path
        // ending in '/' yields "".
        return path.substring(path.lastIndexOf('/') + 1);
    }

    // ---- session and device

    public static boolean isEncryptionEnabled(Context context) {
        return SessionManager.getInstance(context).getIsEncryptionEnabled();
    }

    public static boolean isDeviceLockEnabled(Context context) {
        return SessionManager.getInstance(context).isDeviceLockEnabled();
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isConnected(context);
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getDeviceId() {
        // Reads the content resolver through the static CoreController.mcontext rather than a
        // passed context, so that field must be non-null when this runs.
        return Settings.Secure.getString(CoreController.mcontext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The SIM's country (ISO code, upper case), else the locale's. */
    public static String getUserCountry(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = manager == null ? null : manager.getSimCountryIso();
        // A missing or empty SIM country, as with no SIM or no telephony service, falls back to
        // the default locale's country, which can itself be empty.
        if (iso == null || iso.isEmpty()) {
            iso = Locale.getDefault().getCountry();
        }
        return iso.toUpperCase(Locale.ROOT);
    }

    /** Dial code of the user's country, from the "dial code,ISO country" CountryCodes entries. */
    public static String getCountryZipCode(Context context) {
        String country = getUserCountry(context).trim();
        // Each entry is split on its comma and its second field is compared with the country. For
        // an entry "91,IN" and country "IN" the method returns "91". The first match wins, and no
        // match gives "".
        for (String entry : context.getResources().getStringArray(R.array.CountryCodes)) {
            String[] pair = entry.split(",");
            if (pair.length > 1 && pair[1].trim().equals(country)) {
                return pair[0];
            }
        }
        return "";
    }

    /** Posting features need a completed profile. */
    public static boolean isAllowPost(Context context, int type) {
        // The result depends only on the session's profile-complete flag; type does not change it.
        return SessionManager.getInstance(context).isProfileComplete();
    }

    // ---- services, notifications, permissions

    public static void startService(Context context, Class<?> service) {
        context.startService(new Intent(context, service));
    }

    public static boolean isServiceRunning(Context context, Class<?> service) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Matches running services by fully qualified class name. On recent Android releases,
        // getRunningServices reports only the caller's own services.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMyServiceRunning(Context context, Class<?> service) {
        return isServiceRunning(context, service);
    }

    public static void clearNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    /** Asks for storage (and, with camera, camera) access. */
    public static void askForPermission(Activity activity, boolean camera, int requestCode) {
        // With camera the request holds three permissions, otherwise two. The results arrive in
        // the activity's onRequestPermissionsResult under requestCode.
        String[] permissions = camera
                ? new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void showProgressDialog(Context context) {
        // Dismisses any earlier dialog first, so the static field never loses track of a dialog
        // still on screen. The new dialog is not cancelable, so it stays until
        // dismissProgressDialog runs.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a repeated dismiss does nothing.
        progressDialog = null;
    }

    /** Turns the camera preview to the screen's rotation; returns the degrees it set. */
    public static int setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
        }
        int result;
        // Front cameras mirror the preview, so the angles are added and then negated, while back
        // cameras subtract. For a front camera with orientation 270 at rotation 90: (270+90)%360 =
        // 0, then (360-0)%360 = 0. For a back camera with orientation 90: rotation 0 gives 90 and
        // rotation 90 gives 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
        return result;
    }

    // ---- time

    /** End of today (23:59:59.999) in milliseconds. */
    public static long eodMillis() {
        // Keeps today's date in the default time zone and sets the clock fields, giving the last
        // millisecond of the current local day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }

    /** "Today, 10:30 AM" / "Yesterday, 10:30 AM" / "12 Mar, 10:30 AM"; timeOnlyForToday drops "Today, ". */
    public static String getStatusTime(Context context, long timeUploaded, boolean timeOnlyForToday) {
        String time = new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date(timeUploaded));
        if (DateUtils.isToday(timeUploaded)) {
            return timeOnlyForToday ? time : "Today, " + time;
        }
        // Adding one day makes any time from yesterday fall on today. Older times, and future
        // times after today, fall through to the "dd MMM" form, which has no year.
        if (DateUtils.isToday(timeUploaded + DateUtils.DAY_IN_MILLIS)) {
            return "Yesterday, " + time;
        }
        return new SimpleDateFormat("dd MMM", Locale.getDefault()).format(new Date(timeUploaded)) + ", " + time;
    }

    // ---- paths and files

    /** Server-relative ("./uploads/..", "uploads/..") paths become absolute URLs. */
    public static String getValidProfilePath(String path) {
        // Returns unchanged null, "", anything starting with "http" (https too), rooted paths, and
        // file: or content: URIs. Otherwise it drops a leading "./" and prepends
        // ServerConfig.BASE_IP and "/", so "./uploads/a.jpg" becomes BASE_IP + "/uploads/a.jpg".
        if (path == null || path.isEmpty() || path.startsWith("http") || path.startsWith("/")
                || path.startsWith("file:") || path.startsWith("content:")) {
            return path;
        }
        if (path.startsWith("./")) {
            path = path.substring(2);
        }
        return ServerConfig.BASE_IP + "/" + path;
    }

    public static String getValidGroupPath(String path) {
        return getValidProfilePath(path);
    }

    /** The signed-in user's stored profile picture address; empty when they have none. */
    public static String getProfileFilePath(Context context) {
        return SessionManager.getInstance(context).getUserProfilePic();
    }

    /** Folder (ending in "/") for downloaded and trimmed audio. */
    public static String getAlbumStorageDirForQMp3Audio(Context context) {
        // Creates the "Audio" subfolder of the app's external music folder on demand. The trailing
        // '/' lets callers append a file name directly.
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "Audio");
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    /** Paths of the device's images, newest first. */
    /** The device's photos and videos, newest first, each as a status item with its path. */
    public static ArrayList<StatusItem> getAllShownImagesPath(Context context) {
        ArrayList<StatusItem> items = new ArrayList<>();
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Files.FileColumns.MEDIA_TYPE};
        // Selects rows of the external Files table whose media type is image or video, newest
        // DATE_ADDED first, reading each row's file path (DATA) and type.
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?";
        String[] args = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        // try-with-resources closes the cursor. A null cursor leaves the list empty.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                int column = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                int typeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE);
                while (cursor.moveToNext()) {
                    // Each row becomes one StatusItem flagged as exactly one of video or image.
                    boolean isVideo = cursor.getInt(typeColumn) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                    StatusItem item = new StatusItem();
                    item.setLocalPath(cursor.getString(column));
                    item.setVideo(isVideo);
                    item.setImage(!isVideo);
                    items.add(item);
                }
            }
        }
        return items;
    }

    /** Forgets the media picked for a post that was not made (the draft selection). */
    public static void clearAllSelectedData(Context context) {
        // Clears the whole "selected_media" preference file, not single keys.
        context.getSharedPreferences("selected_media", Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static void deleteFileFromPath(String path) {
        if (path != null && !path.isEmpty()) {
            new File(path).delete();
        }
    }

    public static void deleteFolder(String path) {
        if (path != null) {
            deleteRecursive(new File(path));
        }
    }

    public static void deleteUserDownloadedFolder(Context context, String path) {
        deleteFolder(path);
    }

    /**
     * Deletes depth first, children before their folder, because File.delete removes only empty
     * directories. listFiles returns null for a plain file or an unreadable folder, so only that
     * entry itself is deleted. Failed deletes are not reported.
     */
    private static void deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    public static Bitmap getThumbnailFromVideo(String path) {
        // MINI_KIND asks for a small thumbnail. The call returns null when the video cannot be
        // decoded.
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    // ---- lists

    public static LinearLayoutManager getDefaultLayoutManger(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    public static LinearLayoutManager getHorizontalLayoutManger(Context context) {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }

    public static GridLayoutManager getGridLayoutManger(Context context, int spanCount) {
        return new GridLayoutManager(context, spanCount);
    }

    // ---- images

    /** url with the session's auth headers, for Glide. */
    public static GlideUrl getGlideURL(String url, Context context) {
        SessionManager session = SessionManager.getInstance(context);
        // Adds two headers: authToken with the session's security token and cookie with the
        // current user id. String.valueOf sends a missing value as the text "null".
        return new GlideUrl(getValidProfilePath(url), new LazyHeaders.Builder()
                .addHeader("authToken", String.valueOf(session.getSecurityToken()))
                .addHeader("cookie", String.valueOf(session.getCurrentUserID()))
                .build());
    }

    public static void loadglideimage(Context context, GlideUrl url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadProfilePic(Context context, ImageView imageView) {
        String path = getValidProfilePath(SessionManager.getInstance(context).getUserProfilePic());
        Glide.with(context).load(path).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadLocalImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(new File(path)).into(imageView);
    }

    public static void loadLocalImage(Context context, String path, ImageView imageView, int width, int height) {
        Glide.with(context).load(new File(path)).override(width, height).into(imageView);
    }

    public static void loadLocalVideoThumbanail(Context context, String path, ImageView imageView) {
        Glide.with(context).asBitmap().load(Uri.fromFile(new File(path))).into(imageView);
    }

    /** size 0 keeps the image's own size. */
    public static void loadImage(Context context, String url, ImageView imageView, int size, int placeholder) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
        // A positive size decodes to a square size by size. placeholder also serves as the error
        // image.
        if (size > 0) {
            options = options.override(size, size);
        }
        Glide.with(context).load(getValidProfilePath(url)).apply(options).into(imageView);
    }

    /** Like loadImage, cached on disk. */
    public static void loadImageSmooth(Context context, String url, ImageView imageView, int size, int placeholder) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (size > 0) {
            options = options.override(size, size);
        }
        // No fade: the round CircleImageView draws only a transition's first frame.
        Glide.with(context).load(getValidProfilePath(url)).apply(options).dontAnimate().into(imageView);
    }

    /**
     * Calls loadImage with size 0, so no resize is applied.
     */
    public static void LoadImage(Context context, String url, ImageView imageView, int placeholder) {
        loadImage(context, url, imageView, 0, placeholder);
    }

    /** Keeps the user's profile QR link for the profile screen (PickzonAppUtils.userProfileQR). */
    public static void setUserProfileQR(String qrUrl) {
        com.chat.pickzon.app.new_ui.utils.PickzonAppUtils.INSTANCE.setUserProfileQR(qrUrl);
    }
}
