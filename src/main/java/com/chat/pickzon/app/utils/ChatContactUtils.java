/*
 * Contact and chat helpers for screens: comparators for sorting contacts, group members and
 * strings, app version lookups, an email check, and the rules for showing profile pictures and
 * status text. The instance methods read the contact SQLite store obtained through CoreController.
 * Before they trust a stored first name, they compare the record's saved revision with the
 * session's contact revision. The profile picture methods all use the same gate: the blocked flag
 * first, then the picture visibility setting, then the contact status, and only then do they build
 * a URL and pass it to an image loader. The navigation methods build Intents for the chat screens
 * from a message or a contact and start them with the stored context.
 */
package com.chat.pickzon.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.ChatPageActivity;
import com.chat.pickzon.app.activity.SecretChatViewActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.database.ContactDatabase;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.ChatUser;
import com.chat.pickzon.core.model.Contact;
import com.chat.pickzon.core.service.AppConstants;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import unnamed.UiHelpers;
import android.graphics.drawable.Drawable;

import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state between calls except the fields set in the constructor and receiverDocumentID,
 * which the message navigation method overwrites.
 */
public final class ChatContactUtils {
    private static final String TAG = "p";
    public UserSession session;
    Context context;
    ContactDatabase contactDB_sqlite;
    /**
     * uniqueCurrentID is read once at construction, so a user switch after that is not reflected
     * here; receiverDocumentID is only assigned inside navigateToChatViewpagewithmessageitems.
     */
    String uniqueCurrentID, receiverDocumentID;

    public static Comparator<Contact> nameAscComparator = new Comparator<Contact>() {
        @Override
        public int compare(Contact contact, Contact t1) {
            try {
                // Null contacts or null first names sort before named contacts and compare as equal
                // to each other. The comparison ignores case by upper-casing both names.
                if (contact != null && t1 != null && contact.getFirstName() != null && t1.getFirstName() != null) {
                    String str1 = contact.getFirstName();
                    String str2 = t1.getFirstName();
                    return (str1.toUpperCase()).compareTo(str2.toUpperCase());
                }
            } catch (Exception e) {
                // If the comparison throws, control falls through to the null-based ordering
                // below, which returns 0 when both contacts have names.
                AppLogger.e(TAG, "compare: ", e);
            }

            boolean noName1 = contact == null || contact.getFirstName() == null;
            boolean noName2 = t1 == null || t1.getFirstName() == null;
            // Worked example: a null first contact against a named one gives noName1 true and
            // noName2 false, so Boolean.compare(false, true) returns -1 and the null one comes
            // first.
            return Boolean.compare(noName2, noName1);
        }
    };


    /**
     * Orders group members by contact name, ignoring case by upper-casing both names; there is no
     * null guard, so both names must be non-null.
     */
    public static Comparator<ChatUser> groupMemberAsc = new Comparator<ChatUser>() {

        public int compare(ChatUser t1, ChatUser t2) {

            String str1 = t1.getContactName();
            String str2 = t2.getContactName();
            return (str1.toUpperCase()).compareTo(str2.toUpperCase());
        }
    };
    /**
     * Case-insensitive ordering by upper-casing; both strings must be non-null.
     */
    public static Comparator<String> stringAsc = new Comparator<String>() {

        public int compare(String str1, String str2) {


            return (str1.toUpperCase()).compareTo(str2.toUpperCase());
        }
    };

    /**
     * Caches the current user id from SessionManager and the contact database instance; every
     * instance method that uses the fields relies on this constructor having run with a valid
     * Context.
     */
    public ChatContactUtils(Context cont) {
        this.context = cont;
        session = new UserSession(context);
        uniqueCurrentID = SessionManager.getInstance(cont).getCurrentUserID();
        contactDB_sqlite = CoreController.getContactSqliteDBintstance(cont);

    }

    /**
     * A null or empty url returns without touching img, so it keeps whatever it showed before.
     * Otherwise Glide decodes the URL to a Bitmap asynchronously, and the target callback runs
     * later. Any exception raised while starting the request is logged, not thrown.
     */
    public static void CircleloadImage(final Context context, String url, final ImageView img, int size, int placeholder) {
        try {

            if (url != null && !url.isEmpty()) {
                RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap().load(url);
                builder.into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // The plain bitmap is set first and is then replaced by a circular
                                // RoundedBitmapDrawable built from the same bitmap with the view's
                                // own resources.
                                img.setImageBitmap(resource);

                                Resources resources = img.getContext().getResources();
                                RoundedBitmapDrawable currentPhotoDrawable = RoundedBitmapDrawableFactory.create(resources, resource);
                                currentPhotoDrawable.setCircular(true);
                                img.setImageDrawable(currentPhotoDrawable);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }
                        });

            }
        } catch (Exception e) {
            AppLogger.e(TAG, "LoadImage: ", e);
        }
    }

    /**
     * Returns the versionName of this package, or "" when the package lookup fails.
     */
    public static String getAppVersion(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionName = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.e(TAG, "", e);
        }
        return versionName;
    }

    /**
     * Reads the integer versionCode field and widens it to long; 0 is returned when the package
     * lookup fails.
     */
    public static long getAppVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        long versionCode = 0;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.e(TAG, "", e);

        }
        return versionCode;
    }

    /**
     * Builds a one-key JSON object {"userId": userID}. With a null userID, org.json's put removes
     * the key, giving an empty object.
     */
    public static JSONObject getUserDetailsObject(Context context, String userID) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", userID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static boolean isEmailValid(String email) {
        Pattern pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /*Avathar/frofile pic getting url important load image*/
    private void loadPic(ImageView image, String opponentId, boolean isMine, boolean isListItem, int defaultdrawble) {
        String url = "";
        boolean canshow = false;
        // Each failed check below falls back to setting defaultdrawble as the image resource, so a
        // null or empty id, a blocked flag of "1" or visibility "2" all show the default drawable.
        if (opponentId != null && !opponentId.equals("")) {
            String blocked = contactDB_sqlite.getBlockedMineStatus(opponentId, false);
            if (!blocked.equals("1")) {
                String visibile = contactDB_sqlite.getProfilePicVisibility(opponentId);
                if (!visibile.equals("2")) {
                    // Visibility "0" shows the picture to everyone; any other value except "2"
                    // shows it only when getMyContactStatus returns "1".
                    if (visibile.equals("0"))
                        canshow = true;
                    else {
                        String numberStatus = contactDB_sqlite.getMyContactStatus(opponentId);
                        if (numberStatus.equals("1"))
                            canshow = true;
                    }

                    Log.e(TAG, "configProfilepic: canshow " + canshow);
                    if (canshow) {
                        String UpdatedTime = contactDB_sqlite.getDpUpdatedTime(opponentId);
                        // A missing, empty or "0" update time becomes "1", so the fallback URL
                        // always carries a non-empty id query value, e.g. id "abc" with time "0"
                        // gives USER_PROFILE_URL + "abc?id=1".
                        if (UpdatedTime == null || UpdatedTime.isEmpty() || UpdatedTime.equalsIgnoreCase("0")) {
                            UpdatedTime = "1";
                        }
                        String url1 = contactDB_sqlite.getSingleData(opponentId, "AvatarImageURL");


                        // A stored avatar URL is normalised through getValidProfilePath; only when
                        // AppUtils.isEmpty reports it empty is the URL built from
                        // USER_PROFILE_URL, the id and the update time.
                        if (!AppUtils.isEmpty(url1)) {
                            if (!url1.equalsIgnoreCase("")) {
                                url = AppUtils.getValidProfilePath(url1);
                            } else

                                url = AppConstants.USER_PROFILE_URL + opponentId + "?id=" + UpdatedTime;
                UiHelpers.logErrorMessage("configProfilepic: canshow ", url, TAG);
              } else {
                            url = AppConstants.USER_PROFILE_URL + opponentId + "?id=" + UpdatedTime;
                        }


                        Log.e(TAG, "configProfilepic: isListItem " + isListItem);
                        // Every path below passes url, size 100 and defaultdrawble to
                        // AppUtils.loadImageSmooth; isListItem and the contact_off check only
                        // change what is logged.
                        if (isListItem) {
                            Log.e(TAG, "loadImage: " + isListItem);
                            if( AppUtils. isEncryptionEnabled(context))
                                AppUtils.loadImageSmooth(context, url, image, 100, defaultdrawble);
                            else
                                AppUtils.loadImageSmooth(context, url, image, 100, defaultdrawble);
                        } else {
                            if (defaultdrawble == R.mipmap.contact_off) {
                                Log.e(TAG, "loadImageSmooth: " + isListItem);
                                AppUtils.loadImageSmooth(context, url, image, 100, defaultdrawble);
                            } else {
                                Log.e(TAG, "loadImageSmooth: " + isListItem);
                                AppUtils.loadImageSmooth(context, url, image, 100, defaultdrawble);
                            }
                        }

                    } else {
                        AppLogger.d(TAG, "configProfilepic: not show");
                        image.setImageResource(defaultdrawble);
                    }

                } else
                    image.setImageResource(defaultdrawble);

            } else
                image.setImageResource(defaultdrawble);

        } else
            image.setImageResource(defaultdrawble);

    }

    /**
     * Uses the same block, visibility and contact-status gate as loadPic, but picks a circular or
     * smooth loader at the end.
     */
    public void configCircleProfilepic(ImageView image, String opponentId, boolean isMine, boolean isRound, int defaultdrawble) {

        String url = "";
        boolean canshow = false;
        if (opponentId != null && !opponentId.equals("")) {
            String blocked = contactDB_sqlite.getBlockedMineStatus(opponentId, false);
            if (!blocked.equals("1")) {
                String visibile = contactDB_sqlite.getProfilePicVisibility(opponentId);
                if (!visibile.equals("2")) {
                    if (visibile.equals("0"))
                        canshow = true;
                    else {
                        String numberStatus = contactDB_sqlite.getMyContactStatus(opponentId);
                        if (numberStatus.equals("1"))
                            canshow = true;
                    }


                    if (canshow) {
                        String UpdatedTime = contactDB_sqlite.getDpUpdatedTime(opponentId);
                        if (UpdatedTime == null || UpdatedTime.isEmpty() || UpdatedTime.equalsIgnoreCase("0")) {
                            UpdatedTime = "1";
                        }
                        String url1 = contactDB_sqlite.getSingleData(opponentId, "AvatarImageURL");


                        // Unlike loadPic, there is no outer else here, so when url1 is empty url
                        // stays "" and CircleloadImage then leaves the image unchanged.
                        if (!AppUtils.isEmpty(url1)) {
                            if (!url1.equalsIgnoreCase("")) {
                                url = AppUtils.getValidProfilePath(url1);
                            } else

                                url = AppConstants.USER_PROFILE_URL + opponentId + "?id=" + UpdatedTime;
                        }

                        AppLogger.d(TAG, "configProfilepic: canshow " + url);
                        // Round requests load a circle with size 100. Otherwise, the contact_off
                        // default goes to loadImageSmooth, and any other default loads a circle
                        // with size 0.
                        if (isRound)
                            CircleloadImage(context, url, image, 100, defaultdrawble);
                        else {
                            if (defaultdrawble == R.mipmap.contact_off)
                                AppUtils.loadImageSmooth(context, url, image, 100, defaultdrawble);
                            else
                                CircleloadImage(context, url, image, 0, defaultdrawble);
                        }

                    } else {
                        AppLogger.d(TAG, "configProfilepic: not show");
                        image.setImageResource(defaultdrawble);
                    }

                } else
                    image.setImageResource(defaultdrawble);

            } else
                image.setImageResource(defaultdrawble);

        } else
            image.setImageResource(defaultdrawble);

    }

    /**
     * Delegates unchanged to loadPic, so list and non-list items end up on the same loader.
     */
    public void configProfilepic(ImageView image, String opponentId, boolean isMine, boolean isListItem, int defaultdrawble) {
        loadPic(image, opponentId, isMine, isListItem, defaultdrawble);
    }

    /**
     * Returns "" when the user is hidden, blocked or has no stored avatar. The check needs the
     * blocked flag to be exactly "0", and an update time of "0" is kept as is, unlike in loadPic.
     * A local database reference is fetched, shadowing the field.
     */
    public String getAvatarUrl(String userId) {
        String url = "";
        boolean canshow = false;
        ContactDatabase contactDB_sqlite = CoreController.getContactSqliteDBintstance(context);
        String blocked = contactDB_sqlite.getBlockedMineStatus(userId, false);
        if (blocked.equals("0")) {
            String visibile = contactDB_sqlite.getProfilePicVisibility(userId);
            if (!visibile.equals("2")) {
                if (visibile.equals("0"))
                    canshow = true;
                else {
                    String numberStatus = contactDB_sqlite.getMyContactStatus(userId);
                    if (numberStatus.equals("1"))
                        canshow = true;
                }


                if (canshow) {
                    String UpdatedTime = contactDB_sqlite.getDpUpdatedTime(userId);
                    if (UpdatedTime == null || UpdatedTime.isEmpty()) {
                        UpdatedTime = "1";
                    }
                    String url1 = contactDB_sqlite.getSingleData(userId, "AvatarImageURL");


                    if (!AppUtils.isEmpty(url1)) {
                        if (!url1.equalsIgnoreCase("")) {
                            url = AppUtils.getValidProfilePath(url1);
                        } else

                            url = AppConstants.USER_PROFILE_URL + userId + "?id=" + UpdatedTime;
                    }


                }
            }


        }
        return url;
    }

    /**
     * When the resolved name is still myName, myName is looked up as a mobile number. For example,
     * if myName is "X" and the lookup finds "Alex", the result is "X (Alex)". Nothing is appended
     * when the lookup returns myName itself or nothing.
     */
    public String getGroupMemberName(String userId, String myName) {
        String name = getSendername(userId, myName);
        if (name.equals(myName)) {
            String contactName = getSendername(myName);
            if (contactName != null && contactName.length() > 0 && !contactName.equals(myName)) {
                name += " (" + contactName + ")";
            }
        }
        return name;
    }

    /**
     * Keeps the passed receiverName unless the contact record's saved revision is at least the
     * session's contact revision and a FirstName value exists. An empty stored FirstName replaces
     * the name with "".
     */
    public String getSendername(String receiverUid, String receiverName) {


        if (receiverUid != null) {

            if (CoreController.getContactSqliteDBintstance(context).getOpponenet_UserDetails_savedRevision(receiverUid) >= SessionManager.getInstance(context).getContactSavedRevision()) {
                String myname = CoreController.getContactSqliteDBintstance(context).getSingleData(receiverUid, "FirstName");
                if (myname != null) {
                    if (myname.length() > 0)
                        receiverName = myname;
                    else
                        receiverName = "";

                }
            }

        }

        return receiverName;
    }

    /**
     * Looks the value up as a mobile number and returns the stored name when it is non-empty,
     * otherwise the input string itself.
     */
    public String getSendername(String receiverUid) {


        String data_name = receiverUid;

        String myname = contactDB_sqlite.getNameByMobile(receiverUid);
        if (myname != null) {
            if (myname.length() > 0)
                data_name = myname;
        }
        return data_name;
    }

    /**
     * Same revision check as the two-argument version, but it uses the given context, and an empty
     * stored FirstName keeps receiverName instead of blanking it.
     */
    public String getSendername(String receiverUid, String receiverName, Context context) {
        if (receiverUid != null) {
            ContactDatabase contactDB_sqlite = CoreController.getContactSqliteDBintstance(context);
            if (contactDB_sqlite.getOpponenet_UserDetails_savedRevision(receiverUid) >= SessionManager.getInstance(context).getContactSavedRevision()) {
                String myname = contactDB_sqlite.getSingleData(receiverUid, "FirstName");
                if (myname != null && myname.length() > 0) {
                    receiverName = myname;
                }
            }
        }
        return receiverName;
    }

    /**
     * True when the record's saved revision has caught up with the session's. For example, a
     * session revision of 5 with a record revision of 5 gives true, and a record revision of 4
     * gives false.
     */
    public boolean isContactExists(String receiverUid) {
        long prevRev = SessionManager.getInstance(context).getContactSavedRevision();
        ContactDatabase contactDB_sqlite = CoreController.getContactSqliteDBintstance(context);
        long currRev = contactDB_sqlite.getOpponenet_UserDetails_savedRevision(receiverUid);
        return currRev >= prevRev;

    }

    public void navigateToChatViewpagewithmessageitems(ChatMessage messageItem_toArchive, String type) {
        // Message ids are dash-separated. The first two parts are the two user ids, and the
        // message document id comes after them.
        String strings[] = messageItem_toArchive.getMessageId().split("-");
        Intent intent = new Intent(context, ChatPageActivity.class);
        if (messageItem_toArchive.isSecretChat()) {
            intent = new Intent(context, SecretChatViewActivity.class);

        }



        intent.putExtra("receiverUid", messageItem_toArchive.getNumberInDevice());
        intent.putExtra("receiverName", messageItem_toArchive.getSenderName());



        // Whichever of the first two parts is not the current user becomes receiverDocumentID. If
        // neither matches, the value left from an earlier call is sent.
        if (strings[0].equalsIgnoreCase(uniqueCurrentID)) {
            receiverDocumentID = strings[1];
        } else if (strings[1].equalsIgnoreCase(uniqueCurrentID)) {
            receiverDocumentID = strings[0];
        }
        String messageId = messageItem_toArchive.getMessageId();
        String messageDocumentId = "";
        // Ids containing "-g" carry an extra part, so the document id is at index 3 instead of 2.
        // For example, "me-you-42" gives "42", and "me-grp-g-42" splits into four parts and also
        // gives "42".
        if (messageId.contains("-g"))
            messageDocumentId = strings[3];
        else
            messageDocumentId = strings[2];


        intent.putExtra("documentId", receiverDocumentID);
        intent.putExtra("Username", messageItem_toArchive.getSenderName());
        intent.putExtra("Image", messageItem_toArchive.getAvatarImageUrl());
        intent.putExtra("msisdn", messageItem_toArchive.getSenderMsisdn());

        // Only starred and web-link entries pass the message position, so the chat screen can
        // locate that message.
        if (type.equalsIgnoreCase("star") || type.equalsIgnoreCase("webLink")) {
            intent.putExtra("msgid", messageDocumentId);
            intent.putExtra("starred", messageItem_toArchive.getMessageId());
        }

        intent.putExtra("type", 0);
        // context must be an Activity, because the cast on the next line needs one to apply the
        // transition animation.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.fast_enter, R.anim.fast_exit);


    }

    /**
     * Opens the regular chat screen for a contact, sending an empty name when the first name is
     * null. No transition animation is applied here.
     */
    public void navigateToChatviewPageforScimboModel(Contact scimboArrayList) {


        Intent intent = new Intent(context, ChatPageActivity.class);

        intent.putExtra("receiverUid", scimboArrayList.getNumberInDevice());

        String docid = scimboArrayList.get_id();
        String nickname = scimboArrayList.getFirstName() != null ? scimboArrayList.getFirstName() : "";
        intent.putExtra("receiverName", nickname);
        intent.putExtra("documentId", docid);
        intent.putExtra("Username", nickname);
        intent.putExtra("Image", scimboArrayList.getAvatarImageUrl());
        intent.putExtra("type", 0);
        intent.putExtra("msisdn", scimboArrayList.getMsisdn());


        context.startActivity(intent);


    }

    /**
     * Visibility "0" and any unknown value show the status, "1" shows it only when the contact
     * status is "1", and "2" hides it. A blocked flag of "1" then clears the text whatever the
     * visibility says. The returned flag tells whether the text was shown.
     */
    public boolean setProfileStatusText(TextView profileText, String opponent, String profileStatus, boolean forUserBlock) {
        boolean canshow = false;
        ContactDatabase contactDB_sqlite = CoreController.getContactSqliteDBintstance(context);

        String visibile = contactDB_sqlite.getProfileStatusVisibility(opponent);
        switch (visibile) {
            case "0":
                canshow = true;
                break;

            case"1":
                String numberStatus = contactDB_sqlite.getMyContactStatus(opponent);
                if (numberStatus.equals("1")) {
                    canshow = true;
                }
                break;

            case "2":
                canshow = false;
                break;

            default:
                canshow = true;
                break;
        }

        if (canshow)
            profileText.setText(profileStatus);
        else
            profileText.setText("");

        // The block check runs after the text is set, so it overrides the visibility decision.
        // forUserBlock is passed through to select which block status is read.
        String blocked = contactDB_sqlite.getBlockedMineStatus(opponent, forUserBlock);
        if (blocked.equals("1")) {
            canshow = false;
            profileText.setText("");
        }
        return canshow;
    }

}
