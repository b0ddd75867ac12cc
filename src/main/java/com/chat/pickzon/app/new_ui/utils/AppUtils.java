/*
 * Static helpers for the app's UI and session code: forwarding calls to PickzonAppUtils.INSTANCE,
 * URL detection and extraction from user text, first-run animation flags kept in a TinyDB, one
 * shared progress dialog, keep-screen-on toggling, cached profile lookup and detection of a cloned
 * install. Most methods stand alone. showProgress and dismissDialog share the static
 * progressDialog and work as a pair. Each animation getter and its setter must use the same
 * preference key. Methods that read CoreController.mcontext need it set before they run.
 */
package com.chat.pickzon.app.new_ui.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.hearlike.SmallBangView;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.UserProfile2;
import com.chat.pickzon.core.service.AppConstants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import androidx.core.content.ContextCompat;

import unnamed.UiHelpers;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppUtils {
    /**
     * Substring that checkAppCloning looks for in the files directory path; any path containing it
     * marks the install as a dual app.
     */
    private static final String DUAL_APP_ID_999 = "999";
    /**
     * Dot threshold for checkAppCloning: a files path with more dots than this marks a dual app.
     * getDotCount stops counting once the count passes it.
     */
    private static final int APP_PACKAGE_DOT_COUNT = 3;
    private static final char DOT = '.';
    /**
     * The one dialog that showProgress tracks. Showing a new one dismisses the old one first, so
     * at most one is referenced at a time.
     */
    private static ProgressDialog progressDialog;
    private static String loadingMesage = "Please wait..";
    private static PowerManager.WakeLock mWakeLock;
    private static PowerManager mPowerManager;

    /** Callers also reach the members below through INSTANCE, as on the Kotlin object PickzonAppUtils. */
    public static final AppUtils INSTANCE = new AppUtils();

    /** The listener type of PickzonAppUtils' post checks, under this class's name. */
    public interface ButtonClickListener extends PickzonAppUtils.ButtonClickListener {
    }

    // The members below stand in PickzonAppUtils; callers reach them under this name.
    public static void checkAPIRespnse(int apiResponseCode, String errorBody, Context context, boolean isSnackbarSetup) {
        PickzonAppUtils.INSTANCE.checkAPIRespnse(apiResponseCode, errorBody, context, isSnackbarSetup);
    }

    public static void likeButtonAnimation(SmallBangView likeImageView) {
        PickzonAppUtils.INSTANCE.likeButtonAnimation(likeImageView);
    }

    public static void loadDefaultImage(Context context, String imageUrl, ImageView view, String id, String from) {
        PickzonAppUtils.INSTANCE.loadDefaultImage(context, imageUrl, view, id, from);
    }

    public static void showInvalidPostContent(Activity context) {
        PickzonAppUtils.INSTANCE.showInvalidPostContent(context);
    }

    public static void checkValidPost(Context context, String postPath, PickzonAppUtils.ButtonClickListener listener) {
        PickzonAppUtils.INSTANCE.checkValidPost(context, postPath, listener);
    }

    public static boolean checkValidPostVideo(Context context, String postImage, long duration,
                                              PickzonAppUtils.ButtonClickListener listener) {
        return PickzonAppUtils.INSTANCE.checkValidPostVideo(context, postImage, duration, listener);
    }

    public static void setPostUploaddetail(String profileImageValue, String pagenameValue) {
        PickzonAppUtils.INSTANCE.setPostUploaddetail(profileImageValue, pagenameValue);
    }

    /**
     * Unlike its neighbours, this call goes to the static method on PickzonAppUtils rather than
     * through INSTANCE.
     */
    public static void loadChatProfileImage(Context context, Object detail, ImageView view) {
        PickzonAppUtils.loadChatProfileImage(context, detail, view);
    }

    public static boolean isImageSAve() {
        return PickzonAppUtils.INSTANCE.isImageSAve();
    }

    public static void setGlobalspotifyToken(String token) {
        PickzonAppUtils.INSTANCE.setGlobalspotifyToken(token);
    }

    public static List<String> getStoriesPathList() {
        return PickzonAppUtils.INSTANCE.getStoriesPathList();
    }

    public static void setStoriesPathList(List<String> storiesPathList) {
        PickzonAppUtils.INSTANCE.setStoriesPathList(storiesPathList);
    }

    /**
     * Splits the input on runs of whitespace and returns true at the first token that matches
     * Patterns.WEB_URL in full. The whole token must match, not just part of it. A null input
     * throws inside the try and ends as false.
     */
    public static boolean containsLink(String input) {
        try {


            String[] splitInput = input.split("\\s+");

            for (String item : splitInput) {


                if (Patterns.WEB_URL.matcher(item).matches()) {
                    Log.d("itemUrrr", item.toString());
                    return true;
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Trims the input and accepts blank input as valid; anything else must match the pattern in
     * full. A null input throws on toString, which is caught, giving false.
     */
    public static boolean IsValidUrl(String url) {
        try {
            url = url.toString().trim();
            if (url.trim().length() > 0) {
                String regex = "^((ftp|http|https):\\/\\/)?(www.)?(?!.*(ftp|http|https|www.))[a-zA-Z0-9_-]+(\\.[a-zA-Z]+)+((\\/)[\\w#]+)*(\\/\\w+\\?[a-zA-Z0-9_]+=\\w+(&[a-zA-Z0-9_]+=\\w+)*)?$";
                Pattern patt = Pattern.compile(regex);
                Matcher matcher = patt.matcher(url);
                return matcher.matches();
            } else {// allowEmpty true
                return true;
            }
        } catch (Exception ex) {
            return false;
        }


    }

    /**
     * Passes only if all three checks succeed: the java.net.URL constructor accepts the string,
     * URLUtil.isValidUrl passes and WEB_URL matches it in full. A bare host with no protocol fails
     * the URL constructor and returns false.
     */
    public static boolean IsValidUrlWeb(String url) {
        try {
            new URL(url);
            return URLUtil.isValidUrl(url) && Patterns.WEB_URL.matcher(url).matches();
        } catch (MalformedURLException ignored) {
        }
        return false;
    }
    /**
     * Reads the flag that setVerificationFirstTimeAnim writes under the same key; any exception
     * from the store gives false.
     */
    public static boolean isVerificationFirstTimeAnim(TinyDB commentLikeInfo) {
        try {

            return commentLikeInfo.getBoolean("profileverifyanim");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Reads the "clipanim" flag that setClipsFirstTimeAnimation writes; any exception gives false.
     */
    public static boolean isFirstTimeAnimation(TinyDB commentLikeInfo) {
        try {

            return commentLikeInfo.getBoolean("clipanim");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    public static void setClipsFirstTimeAnimation(TinyDB commentLikeInfo, boolean IsFirstTimeAnimation) {
        commentLikeInfo.putBoolean("clipanim", IsFirstTimeAnimation);
    }
    public static void setVerificationFirstTimeAnim(TinyDB commentLikeInfo, boolean IsVerifiAnimation) {
        commentLikeInfo.putBoolean("profileverifyanim", IsVerifiAnimation);
    }
    /**
     * Opens a chooser for a plain-text share, with the app name as subject and the referral text
     * from AppConstants.getShareFeferal as body.
     */
    public static void shareApp(Context context, String name) {
        Intent sendIntent = UiHelpers.createTypedIntent(Intent.ACTION_SEND, "text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, AppConstants.getShareFeferal(context, name));
        context.startActivity(Intent.createChooser(sendIntent, "Share"));
    }

    // Counts dots in the path, stopping once the count exceeds APP_PACKAGE_DOT_COUNT
    private static int getDotCount(String filePath) {
        int count = 0;
        int i = 0;
        // The loop ends once count passes APP_PACKAGE_DOT_COUNT, so the result is at most 4. For
        // "a.b.c.d.e.f" it stops after the fourth dot and returns 4, which is still enough for the
        // caller's greater-than test.
        while (i < filePath.length() && count <= APP_PACKAGE_DOT_COUNT) {
            if (filePath.charAt(i) == DOT) {
                count++;
            }
            i++;
        }
        return count;
    }


    /**
     * Dismisses any earlier dialog first so the static reference never loses track of a visible
     * one. The dialog cannot be cancelled by the user, so the caller must call dismissDialog to
     * remove it.
     */
    public static void showProgress(Context context) {
        dismissDialog();
        progressDialog = new ProgressDialog(context, R.style.MyTimePickerDialogTheme);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(loadingMesage);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }


    /**
     * Nulls the reference even when the dialog is no longer showing, so later calls do nothing
     * until showProgress runs again.
     */
    public static void dismissDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            progressDialog = null;
        }
    }
    public static Drawable changeDrawableColor(Context context, int icon, int newColor) {
        // mutate gives this drawable its own state, so the color filter does not tint other
        // drawables loaded from the same resource. SRC_IN keeps the icon's shape and alpha and
        // replaces its color with newColor.
        Drawable mDrawable = ContextCompat.getDrawable(context, icon).mutate();
        mDrawable.setColorFilter(new PorterDuffColorFilter(newColor, PorterDuff.Mode.SRC_IN));
        return mDrawable;
    }
    @SuppressLint("InvalidWakeLockTag")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void turnOffScreen(Activity mContext) {
        Log.v("ProximityActivity", "OFF!");
        // Only clears FLAG_KEEP_SCREEN_ON, so the normal screen timeout applies again; it does not
        // switch the display off itself.
        mContext.getWindow().clearFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    @SuppressLint("InvalidWakeLockTag")
    public static void turnOnScreen(Activity mContext) {


        // Keeps the screen on while this window is visible, until turnOffScreen clears the flag.
        mContext.getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);


            Log.d("ProximityActivity", "ON!");

    }

    /**
     * Returns one of three results. With nothing stored, or when parsing throws, it returns an
     * empty UserProfile2. With a parsed profile that has a non-empty name, it returns that
     * profile. With a stored profile whose name is missing, it returns null. Callers must handle
     * both the empty and the null case.
     */
    public static UserProfile2 getProfileName(Context mContext) {
        UserProfile2 user = new UserProfile2();

        try {
            TinyDB sharedPreferences = new TinyDB(mContext);
            String jsonProfileStatus = sharedPreferences.getString("userProfileStatus");
            if (jsonProfileStatus != null && !jsonProfileStatus.isEmpty()) {
                Gson gson = new GsonBuilder().create();
                UserProfile2 parsed = gson.fromJson(jsonProfileStatus, UserProfile2.class);
                if (parsed.getName() == null || parsed.getName().isEmpty()) {
                    parsed = null;
                }
                user = parsed;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }



    /**
     * Only ever writes true to "dualappuser" and never resets it, so once set the flag stays set.
     * A path containing DUAL_APP_ID_999 sets it whatever its dot count.
     */
    public static void checkAppCloning(Context context) {
        final TinyDB preferences = new TinyDB(context);
        try {
            final String filePath = context.getFilesDir().getPath();
            if (filePath.contains(DUAL_APP_ID_999)) {
                preferences.putBoolean("dualappuser", true);
            } else if (getDotCount(filePath) > APP_PACKAGE_DOT_COUNT) {
                preferences.putBoolean("dualappuser", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Both branches use the same shadow background and differ only in tint and label. Colors come
     * from CoreController.mcontext, not from the views' own context.
     */
    public static void setStatus(boolean isOnline, TextView txtStatus, View viewStatus) {
        if (isOnline) {
            viewStatus.setBackgroundResource(R.drawable.bg_shadow);
            CoreController.getInstance();
            viewStatus.setBackgroundTintList(CoreController.mcontext.getResources().getColorStateList(R.color.status_green));
            txtStatus.setText("Online");
        } else {
            txtStatus.setText("Offline");
            viewStatus.setBackgroundResource(R.drawable.bg_shadow);
            CoreController.getInstance();
            viewStatus.setBackgroundTintList(CoreController.mcontext.getResources().getColorStateList(R.color.darkgray));
        }

    }

    /**
     * Only strings that start with "./" are changed. replace then swaps every "./" in the string,
     * not just the first, for the fixed https base. Null and other strings come back unchanged.
     */
    public static String getValidImage(String url) {
        try {
            if (url!=null && url.startsWith("./")) {
                url = url.replace("./", "https://apps.pickzon.com/");
                return url;
            }
        } catch (Exception e) {
        }
        return url;
    }

    public static int RandomNum(){
        final Random random = new Random();
        // nextInt(8) gives 0 to 7, so the result lies between 7 and 14 inclusive.
        return random.nextInt(8)+7;
    }

    public static boolean isOwnPost(String userId){
        // A null userId gives false. If getCurrentUserID returns null, equals throws
        // NullPointerException.
        if(SessionManager.getInstance(CoreController.mcontext).getCurrentUserID().equals(userId)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * Looks up the framework integer resource by name at runtime and returns its value, or 0 when
     * the device has no such resource.
     */
    public static int isEdgeToEdgeEnabled(Context mContext) {
            final Resources resources = mContext.getResources();
            final int resourceId = resources.getIdentifier("config_navBarInteractionMode", "integer", "android");
            if (resourceId > 0) {
                return resources.getInteger(resourceId);
            }
        return 0;
    }

    public static String[] extractLinks(String text) {
        List<String> links = new ArrayList<>();
        Matcher m = Patterns.WEB_URL.matcher(text);
        while(m.find()) {
            String url = m.group();
            if(url.startsWith("www.")){
                url = "https://"+url;
            }
            links.add(url);
        }
        if(links.toArray(new String[links.size()]) !=null)
        return links.toArray(new String[links.size()]);
        else
            return null;
    }

}
