/*
 * Static helpers for status updates: socket event handlers read the first element of an EventData
 * array as JSON and turn it into writes on the status database from CoreController, while other
 * methods build StatusItem objects from JSON, load thumbnails and profile pictures into
 * ImageViews, and open the share, viewer and mute-confirmation screens. Nearly every handler
 * catches and logs its own exceptions, so a malformed payload leaves the database as it was
 * instead of throwing. Mute state is kept in the status database: muteUnmute and the dialog
 * methods read isMutedUser to choose a direction, and afterMuteResponse and statusAckResult write
 * it. A record id stored by myStatusSuccessResponse decides which path statusDelete takes.
 */
package status;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.ShareFromThirdPartyAppActivity;
import com.chat.pickzon.app.dialog.ConfirmDialog;
import com.chat.pickzon.app.dialog.ConfirmDialog.ConfirmDialogListener;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.service.AppConstants;
import com.chat.pickzon.status.view.activity.StatusViewActivity;
import com.squareup.picasso.Picasso;

import app.status.model.StatusItem;
import app.status.model.StatusViewer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static methods and no fields besides the log tag; the methods marked synchronized lock on
 * the class, so they run one at a time with each other but not with the unsynchronized ones.
 */
public final class StatusUtil {
    private static final String TAG = "StatusUtil";

    /**
     * Parses the first payload element only so it can be logged; nothing is stored and mContext is
     * not read.
     */
    public static synchronized void afterFetchAllResponse(EventData objects, Context mContext) {

        try {
            Object[] objectsArray = objects.getObjectsArray();
            String result0 = objectsArray[0].toString();

            // Building the JSONObject also checks the payload: a non-JSON string throws here, the
            // two logs below are skipped, and the catch logs the error.
            Log.e("TAg", "Stuas0==" + new JSONObject(result0).toString());
            Log.e("TAg", "result00==" + result0);
            Log.e("TAg", "resul==" );

        } catch (Exception e) {
            AppLogger.e(TAG, "afterMuteResponse: ", e);
        }
    }

    /**
     * Expects a payload with a "to" user id and marks that user as muted in the status database;
     * if "to" is missing, getString throws, the catch logs it and nothing is updated.
     */
    public static synchronized void afterMuteResponse(EventData objects, Context mContext) {
        try {
            String result = objects.getObjectsArray()[0].toString();
            JSONObject jsonObject = new JSONObject(result);
            String to = jsonObject.getString("to");
            CoreController.getStatusDB(mContext).updateUserMuted(to);
        } catch (Exception e) {
            AppLogger.e(TAG, "afterMuteResponse: ", e);
        }
    }

    /**
     * Returns true as soon as the payload parses, whether or not it held a doc_id, and false only
     * if parsing or the delete throws; {"doc_id":"abc"} deletes row "abc" and returns true, while
     * {} deletes nothing and still returns true.
     */
    public static synchronized boolean afterStatusDelete(EventData objects, Context mContext) {
        try {
            String result = objects.getObjectsArray()[0].toString();
            JSONObject jsonObject = new JSONObject(result);
            AppLogger.e(TAG, "afterStatusDelete: " + jsonObject);
            if (jsonObject.has("doc_id")) {
                String docIdIS = jsonObject.getString("doc_id");
                CoreController
                        .getStatusDB(mContext)
                        .deleteStatus(docIdIS);
            }
            return true;
        } catch (Exception e) {
            AppLogger.e(TAG, "afterStatusDelete: ", e);
        }
        return false;
    }

    /**
     * Removes Picasso's cached entry for this path, so the next load of the same path reads the
     * file again instead of showing the old bitmap.
     */
    public static void clearPicassoCache(String localPath, Context mContext) {
        try {
            Picasso.get().invalidate(localPath);
        } catch (Exception e) {
            AppLogger.e(TAG, "clearPicassoCache: ", e);

        }
    }


    /**
     * Returns a decoded bitmap, scaled to newWidth by newHeight when scale is true, or null on any
     * failure: null input, invalid base64, or bytes BitmapFactory cannot read.
     */
    public static Bitmap decodeBitmapFromBase64(String Base64Data, int newWidth, int newHeight, boolean scale) {
        try {
            // Only this jpeg data-URI prefix is stripped; replace removes every occurrence of it,
            // not just the leading one.
            if (Base64Data.startsWith("data:image/jpeg;base64,")) {
                Base64Data = Base64Data.replace("data:image/jpeg;base64,", "");
            }
            byte[] decodedString = Base64.decode(Base64Data, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image; with scale false that
            // null is returned directly, and with scale true createScaledBitmap throws and the
            // catch returns null.
            Bitmap b = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            if (scale) {
                b = Bitmap.createScaledBitmap(b, newWidth, newHeight, true);
            }
            return b;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Reads the "FirstName" column for this id from the contact database; gives null for a null
     * context, a null or empty id, or an exception, and otherwise whatever getSingleData returns.
     */
    public static String getNameById(Context context, String id) {
        try {
            if (context != null && id != null && !id.isEmpty()) {

                String name = CoreController.getContactSqliteDBintstance(context).getSingleData(id, "FirstName");
                return name;
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Returns null for null input or an empty "from"; after that, an exception from a required
     * field is only logged and the partly filled item is returned. For example,
     * {"from":"u1","type":"1"} with no timestamp gives an item with its user id and the
     * empty-string fields set, but no flags, file size or msisdn.
     */
    public static StatusItem getPojoFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        StatusItem statusItem = new StatusItem();
        try {
            String from = getSafeJsonString("from", jsonObject);
            // The user id is set before the check, but an item with an empty "from" is thrown away
            // below, so no caller sees it.
            statusItem.setUserId(from);
            if (from == null || from.isEmpty()) {
                return null;
            }
            String type = getSafeJsonString("type", jsonObject);

            String msgId = getSafeJsonString("msgId", jsonObject);
            statusItem.setId(msgId);

            String docId = getSafeJsonString("doc_id", jsonObject);
            statusItem.setDocId(docId);

            String caption = getSafeJsonString("payload", jsonObject);
            statusItem.setCaption(caption);

            String userProfileUrl = getSafeJsonString("From_avatar", jsonObject);
            statusItem.setProfileURL(userProfileUrl);

            // "timestamp" is required: getLong throws when it is missing or not numeric, and that
            // skips every field set below.
            long timestamp = jsonObject.getLong("timestamp");
            statusItem.setTimeUploaded(timestamp);

            // A string filesize becomes 0, and a Long is copied; an Integer or other number
            // matches neither branch here, but image and video types set the size again below with
            // getLong, which reads any number.
            if (jsonObject.has("filesize")) {

                Object filesize = jsonObject.get("filesize");
                if (filesize instanceof String) {
                    statusItem.setFileSize(0);
                } else if (filesize instanceof Long) {
                    statusItem.setFileSize(jsonObject.getLong("filesize"));
                }
            }


            String msisdn = getSafeJsonString("From_msisdn", jsonObject);
            statusItem.setMobileNumber(msisdn);
            String thumbnail = getSafeJsonString("thumbnail_data", jsonObject);
            statusItem.setThumbNail(thumbnail);

            String recordId = getSafeJsonString("recordId", jsonObject);
            statusItem.setRecordId(recordId);

            String serverPath = getSafeJsonString("thumbnail", jsonObject);
            // Only paths that start with "./" get a server path. replaceFirst takes a regular
            // expression, but the startsWith guard means the first match is the leading two
            // characters, so "./media/a.jpg" becomes "media/a.jpg" and is appended to SOCKET_IP.
            if (serverPath != null && !serverPath.isEmpty() && serverPath.startsWith("./")) {
                serverPath = serverPath.replaceFirst("./", "");
                statusItem.setServerPath(AppConstants.SOCKET_IP + serverPath);
            }

            // type: 0 = text, 1 = image, 2 = video
            if (type.equalsIgnoreCase("0")) {
                // Text statuses take their colour and font from the theme fields; the payload is
                // read again as the text caption, so it matches the plain caption set above.
                String colorCode = getSafeJsonString("theme_color", jsonObject);
                String textFont = getSafeJsonString("theme_font", jsonObject);
                String textCaption = getSafeJsonString("payload", jsonObject);

                statusItem.setTextstatus(true);
                statusItem.setImage(false);
                statusItem.setVideo(false);
                statusItem.setTextstatus_color_code(colorCode);
                statusItem.setTextstatus_text_font(textFont);
                statusItem.setTextstatus_caption(textCaption);
                // Text statuses carry no file, so any size read earlier is overwritten with 0.
                statusItem.setFileSize(0);
            } else if (type.equalsIgnoreCase("1")) {
                // Image and video statuses require "filesize"; if it is missing, getLong throws,
                // the media flags and msisdn stay unset, and the item is still returned. A type
                // other than "0", "1" or "2" leaves all three flags unset.
                statusItem.setFileSize(jsonObject.getLong("filesize"));
                statusItem.setImage(true);
                statusItem.setTextstatus(false);
                statusItem.setVideo(false);

            } else if (type.equalsIgnoreCase("2")) {
                statusItem.setFileSize(jsonObject.getLong("filesize"));
                statusItem.setVideo(true);
                statusItem.setTextstatus(false);
                statusItem.setImage(false);
            }


            //this is for addjusting contact or number

            String number = getSafeJsonString("From_msisdn", jsonObject);

            // The msisdn falls back to "ContactMsisdn" only when "From_msisdn" is absent or empty,
            // while setMobileNumber above always keeps the raw "From_msisdn" value, even when that
            // is empty.
            if (number == null || number.isEmpty()) {
                number = getSafeJsonString("ContactMsisdn", jsonObject);
            }

            statusItem.setMsisdn(number);


        } catch (Exception e) {
            AppLogger.e(TAG, "getPojoFromJson: ", e);
        }
        return statusItem;
    }


    /**
     * Returns the value as a string, or "" when the key is absent, so callers check for an empty
     * string rather than null; getString turns non-string values into text, so a number 5 comes
     * back as "5".
     */
    private static String getSafeJsonString(String key, JSONObject jsonObject) {
        try {
            if (jsonObject.has(key) && jsonObject.getString(key) != null) {
                return jsonObject.getString(key);
            }
        } catch (JSONException e) {
            AppLogger.e(TAG, "getSafeJsonString: ", e);
        }
        return "";
    }


    /**
     * Reads the "AvatarImageURL" column for this user; it has no try block, so a database
     * exception reaches the caller, and both callers run it inside their own try blocks.
     */
    private static String getUserProfileById(Context context, String userId) {
        if (context != null && userId != null && !userId.isEmpty()) {

            String profileUrl = CoreController.getContactSqliteDBintstance(context).getSingleData(userId, "AvatarImageURL");
            return profileUrl;
        }
        return null;
    }

    /**
     * Returns the duration in milliseconds from the media metadata, or 0 on any failure; a file
     * with no duration key makes parseLong(null) throw, which is caught and leaves the value at 0.
     */
    public static long getVideoDuration(String path, boolean isOnline) {

        long timeInMilliseconds = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Online sources use the overload that takes request headers, here an empty map, and
            // local paths use the single-argument form.
            if (isOnline) {
                HashMap<String, String> headers = new HashMap<String, String>();
                retriever.setDataSource(path, headers);
            } else {
                retriever.setDataSource(path);
            }
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            timeInMilliseconds = Long.parseLong(time);
        } catch (Exception e) {
            AppLogger.e(TAG, "getVideoDuration: ", e);

        } finally {
            try {
                // Release runs in finally, so the retriever's native resources are freed on
                // success and on failure alike.
                retriever.release();
            } catch (Exception e) {
                AppLogger.e(TAG, "getVideoDuration: ", e);
            }
        }
        return timeInMilliseconds;
    }

    /**
     * Only checks and logs the reply; an empty or null array returns before parsing, and no state
     * changes.
     */
    public static void muteUnMuteResponse(Context context, EventData objects) {
        try {
            Object[] objectsArray = objects.getObjectsArray();
            if (objectsArray == null || objectsArray.length == 0) {
                return;
            }
            String s = objectsArray[0].toString();
            JSONObject jsonObject = new JSONObject(s);
            Log.i(TAG, "muteUnMuteResponse: " + jsonObject.toString());

        } catch (Exception e) {
            AppLogger.e(TAG, "muteUnMuteResponse: ", e);
        }
    }

    /**
     * Sends the opposite of the current mute state: a muted user gets the flag pair (false, true)
     * and an unmuted one (true, false). The local database is not changed here, and a null user id
     * sends nothing.
     */
    public static void muteUnmute(Context context, StatusItem statusItem) {
        String userId = statusItem.getUserId();

        if (userId != null) {

            boolean ismuted = CoreController.getStatusDB(context).isMutedUser(userId);
            if (ismuted) {
                StatusSocketEvents.muteUnMuteStatus(context, statusItem.getUserId(), statusItem.getDocId(), false, true);
            } else {
                StatusSocketEvents.muteUnMuteStatus(context, statusItem.getUserId(), statusItem.getDocId(), true, false);
            }
        }
    }

    /**
     * Requires "doc_id" and "data.recordId", and stores the record id on the status row with that
     * doc id; statusDelete later uses a non-empty record id to ask the server to remove the status
     * instead of deleting it locally.
     */
    public static synchronized void myStatusSuccessResponse(Context context, EventData objects) {

        try {
            Object[] objectsArray = objects.getObjectsArray();
            if (objectsArray == null || objectsArray.length == 0) {
                return;
            }
            String s = objectsArray[0].toString();
            JSONObject jsonObject = new JSONObject(s);
            String docId = jsonObject.getString("doc_id");

            AppLogger.e(TAG, "objects### myStatusSuccessResponse: " + jsonObject);
            AppLogger.d(TAG, "DOCID_TEST myStatusSuccessResponse: " + docId);

            JSONObject dataObj = jsonObject.getJSONObject("data");
            String recordId = dataObj.getString("recordId");

            AppLogger.d(TAG, "myStatusSuccessResponse: record id " + recordId);
            AppLogger.d(TAG, "myStatusSuccessResponse: docId  " + docId);

            if (docId != null && recordId != null)
                CoreController.getStatusDB(context).updateRecordId(recordId, docId);
        } catch (Exception e) {
            AppLogger.e(TAG, "myStatusUpdate: ", e);
            AppLogger.e(TAG, "objects###: ", e);
        }

    }

    /**
     * Image statuses load their local file; every other item, text ones included, gets a video
     * thumbnail made from the same local path. A null item leaves the ImageView unchanged.
     */
    public synchronized static void setImage(Context context, ImageView imageView, StatusItem statusItem) {
        if (statusItem != null) {
            if (statusItem.isImage()) {
                AppUtils.loadLocalImage(context, statusItem.getLocalPath(), imageView);
            } else {
                imageView.setImageBitmap(AppUtils.getThumbnailFromVideo(statusItem.getLocalPath()));
            }
        }
    }

    /**
     * Always treats the item's thumbnail value as a video path and shows a frame taken from it.
     */
    public synchronized static void setImage2(Context context, ImageView imageView, com.chat.pickzon.app.new_ui.model_class.StatusItem statusItem) {
        if (statusItem != null) {

            imageView.setImageBitmap(AppUtils.getThumbnailFromVideo(statusItem.getThumbnail()));

        }
    }

    /**
     * Uses the given URL when it is not empty; otherwise builds one from the sender id and the
     * stored picture-update time, which is added as a query value so the URL changes whenever that
     * time changes.
     */
    public static void setProfileImage(ImageView imageView, Context context, String profileUrl, String from) {

        if (context == null) {
            return;
        }

        try {
            if (profileUrl != null && !profileUrl.isEmpty()) {
                AppUtils.loadImageSmooth(context, profileUrl, imageView, 100, R.drawable.placeholder_icon);
            } else {

                String msisdn = from;
                String dpUpdatedTime = CoreController.getContactSqliteDBintstance(context).getDpUpdatedTime(msisdn);
                if (dpUpdatedTime == null || dpUpdatedTime.isEmpty()) {
                    // With no stored time, "1" is used, so sender "u42" gives USER_PROFILE_URL +
                    // "u42.jpg?id=1".
                    dpUpdatedTime = "1";
                }
                profileUrl = AppConstants.USER_PROFILE_URL + msisdn + ".jpg?id=" + dpUpdatedTime;
                if (!profileUrl.isEmpty()) {
                    AppLogger.d(TAG, "onBindViewHolder profile from Db: " + profileUrl);
                    AppUtils.LoadImage(context, profileUrl, imageView, R.drawable.placeholder_icon);
                }
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "setProfileImage: ", e);
        }
    }

    public static void shareImageOrVideo(String caption, Uri imageUri, boolean isImage, Context mContext) {
        try {
            // The intent names ShareFromThirdPartyAppActivity directly, so the share opens in this
            // app rather than in a system chooser.
            Intent shareIntent = new Intent(mContext, ShareFromThirdPartyAppActivity.class);
            shareIntent.setAction(Intent.ACTION_SEND);
            if (caption != null)
                shareIntent.putExtra(Intent.EXTRA_TEXT, caption);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            if (isImage) {
                shareIntent.setType("image/*");
            } else {
                shareIntent.setType("video/*");
            }
            // NEW_TASK is needed because Android refuses to start an activity from a non-Activity
            // context without it, and the context here may be an application or service context.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(shareIntent);
        } catch (Exception e) {
            AppLogger.e(TAG, "shareImageOrVideo: ", e);
        }
    }

    public static void shareMultipleStatus(ArrayList<StatusItem> statusItems, Context mContext) {
        try {
            Intent shareIntent = new Intent(mContext, ShareFromThirdPartyAppActivity.class);
            shareIntent.setAction("action_status_messages");

            Bundle bundle = new Bundle();
            // putSerializable needs every StatusItem to be serializable when the intent is
            // written; a failure there happens in startActivity and is caught below.
            bundle.putSerializable(Intent.EXTRA_TEXT, statusItems);

            shareIntent.putExtras(bundle);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.setType("image/*");
            mContext.startActivity(shareIntent);
        } catch (Exception e) {
            AppLogger.e(TAG, "shareImageOrVideo: ", e);
        }
    }

    /**
     * Resolves a display name, the contact's first name or else the item's msisdn, and shows a
     * confirm dialog worded for unmute or mute according to the database. No dialog is shown for
     * the signed-in user's own status or a null user id, and the item is passed to ConfirmDialog
     * along with the listener.
     */
    public static void showMuteUnDialog(Context context, StatusItem statusDTO, ConfirmDialogListener listener) {

        if (context == null || statusDTO == null) {
            return;
        }

        String userId = statusDTO.getUserId();
        String name = getNameById(context, userId);
        String myUserId = SessionManager.getInstance(context).getCurrentUserID();
        if (name == null) {
            name = "";
        }
        //to if name is not in my contact
        if (name.isEmpty()) {
            name = statusDTO.getMsisdn();
        }

        //for tyhe current user cannot mute
        if (userId == null || userId.equals(myUserId)) {
            return;
        }

        String popUpTitle;
        String message;
        String primaryText;


        if (CoreController.getStatusDB(context).isMutedUser(userId)) {
            //we are unmuting
            message = context.getString(R.string.unmute_dialog_text1) + name + context.getString(R.string.unmute_dialog_text2);
            // The title and button labels are fixed English strings, while the message body is
            // built from string resources around the name.
            popUpTitle = "Unmute " + name + " status updates?";
            primaryText = "UNMUTE";

        } else {
            //we are muting
            message = context.getString(R.string.mute_dialog_text1) + name + context.getString(R.string.mute_dialog_text2);
            popUpTitle = "Mute " + name + " status updates?";
            primaryText = "MUTE";
        }

        //now show dialog
        ConfirmDialog.showDialog(context, listener, popUpTitle, message, primaryText, "CANCEL", statusDTO);


    }

    /**
     * Same flow for the other StatusItem model, but the id comes from getStatusId and there is no
     * msisdn fallback, so an unknown contact gives an empty name and the title "Mute  status
     * updates?".
     */
    public static void showMuteUnDialog2(Context context, com.chat.pickzon.app.new_ui.model_class.StatusItem statusDTO, ConfirmDialogListener listener) {

        if (context == null || statusDTO == null) {
            return;
        }

        String userId = statusDTO.getStatusId();
        String name = getNameById(context, userId);
        String myUserId = SessionManager.getInstance(context).getCurrentUserID();
        if (name == null) {
            name = "";
        }


        //for tyhe current user cannot mute
        if (userId == null || userId.equals(myUserId)) {
            return;
        }

        String popUpTitle;
        String message;
        String primaryText;


        if (CoreController.getStatusDB(context).isMutedUser(userId)) {
            //we are unmuting
            message = context.getString(R.string.unmute_dialog_text1) + name + context.getString(R.string.unmute_dialog_text2);
            popUpTitle = "Unmute " + name + " status updates?";
            primaryText = "UNMUTE";

        } else {
            //we are muting
            message = context.getString(R.string.mute_dialog_text1) + name + context.getString(R.string.mute_dialog_text2);
            popUpTitle = "Mute " + name + " status updates?";
            primaryText = "MUTE";
        }

        //now show dialog
        ConfirmDialog.showDialog(context, listener, popUpTitle, message, primaryText, "CANCEL", statusDTO);


    }

    /**
     * Opens the viewer for one user's statuses and waits for a result with request code 17, which
     * the calling activity's onActivityResult must match; a null item opens nothing.
     */
    public static void startStatusViewActivity(Activity activity, StatusItem statusItem, boolean isMyStatus, boolean isMyStatusSingle, boolean show_popup) {
        Intent statusViewIntent = new Intent(activity, StatusViewActivity.class);

        if (statusItem != null) {
            statusViewIntent.putExtra("user_id", statusItem.getUserId());
            statusViewIntent.putExtra("my_status", isMyStatus);
            statusViewIntent.putExtra("my_status_single", isMyStatusSingle);
            statusViewIntent.putExtra("id", statusItem.getId());
            // The viewer gets the upload time already formatted by AppUtils.getStatusTime, not the
            // raw timestamp.
            statusViewIntent.putExtra("status_uploaded_time", AppUtils.getStatusTime(activity, statusItem.getTimeUploaded(), false));
            statusViewIntent.putExtra("show_popup", show_popup);

            activity.startActivityForResult(statusViewIntent, 17);
        }

    }

    /**
     * Handles a live view receipt; if "from" equals userId, ignoring case, nothing changes.
     * Otherwise the status id is the second "-"-separated part of doc_id, so "abc-123-x" gives
     * 123, and a doc_id with no "-" throws, is caught, and records nothing.
     */
    public synchronized static void statusAckByOthers(Context mContext, EventData objects, String userId) {

        try {
            AppLogger.d(TAG, "statusAckByOthers: ");
            String result = objects.getObjectsArray()[0].toString();
            JSONObject jsonObject = new JSONObject(result);

            String from = jsonObject.getString("from");
            String docID = jsonObject.getString("doc_id");
            String status = jsonObject.getString("status");

            AppLogger.d(TAG, "DOCID_TEST statusAckByOthers docId: " + docID);


            if (from.equalsIgnoreCase(userId)) {
                AppLogger.d(TAG, "statusAckResult: no need update. its current userid");

            } else {
                AppLogger.d(TAG, "statusAckByOthers: not current user " + from);

                String doc_Id = jsonObject.getString("doc_id");
                // "currenttime" is required once the sender is someone else; if it is missing,
                // getString throws before any update.
                String timeToSeen = jsonObject.getString("currenttime");
                Log.e("chatId", "chatId" + doc_Id);
                if (doc_Id != null) {
                    String[] split = doc_Id.split("-");

                    String id = split[1];

                    Log.e("id", "id" + id);
                    Log.e("status", "status" + status);
                    // Only status "3" is recorded: the status row is updated, and a viewer entry
                    // with the sender's name, profile and view time is added to the history stored
                    // under the full doc_id.
                    if (status != null && status.equals("3")) {
                        CoreController.getStatusDB(mContext).updateStatusOfStatus(AppUtils.parseLong(id), "3");
                        StatusViewer statusViewer = new StatusViewer();
                        statusViewer.setUserId(from);
                        statusViewer.setViewedAt(AppUtils.parseLong(timeToSeen));

                        String name = getNameById(mContext, from);
                        if (name != null) {
                            statusViewer.setName(name);
                        }

                        String profile = AppUtils.getValidProfilePath(getUserProfileById(mContext, from));
                        statusViewer.setProfileUrl(profile);
                        AppLogger.d(TAG, "statusAckByOthers: timestamp: " + timeToSeen);
                        CoreController
                                .getStatusDB(mContext)
                                .addStatusViewedHistory(docID, statusViewer);

                    }
                }
            }


        } catch (Exception e) {
            AppLogger.e(TAG, "statusAckResult: ", e);
        }

    }

    /**
     * Batch version of statusAckByOthers: the reply must have "err" equal to 0, and each
     * statusDetails entry supplies a doc_id and a "to" list of recipients. Everything runs in one
     * try, so a malformed entry stops all later entries, while rows written for earlier ones are
     * kept.
     */
    public synchronized static void statusAckByOthersOffline(Context mContext, EventData objects, String userId) {

        try {
            String result = objects.getObjectsArray()[0].toString();
            JSONObject jsonObject = new JSONObject(result);
            Log.e(TAG,"statusAckByOthers: "+jsonObject);
            String errorCode = jsonObject.getString("err");


            if (Integer.parseInt(errorCode)==0){

                JSONArray statusDetails = jsonObject.getJSONArray("statusDetails");
                if (statusDetails.length()>0){
                    for (int i=0;i<statusDetails.length();i++){
                        JSONObject jsonObject2= (JSONObject) statusDetails.getJSONObject(i);

                        String status_id = jsonObject2.getString("_id");
                        String doc_id = jsonObject2.getString("doc_id");

                        String mMsgId="";
                        if (doc_id!=null) {
                            String[] split = doc_id.split("-");
                            // The message id is the second "-"-separated part of doc_id; a doc_id
                            // with no "-" throws here and ends the batch.
                            mMsgId = split[1];
                            Log.e("mMsgId", "mMsgId" + mMsgId);
                        }

                        JSONArray toArray = jsonObject2.getJSONArray("to");
                        if (toArray.length()>0){
                             for (int j=0;j<toArray.length();j++){
                                 JSONObject jsonObject3= (JSONObject) toArray.getJSONObject(j);
                                 String   status = jsonObject3.getString("status");
                                 // Only recipients with status 3 are recorded, and each such entry
                                 // must also have "time_to_deliever", "convId", "time_to_seen" and
                                 // "id", since getString throws for any missing key.
                                 if (Integer.parseInt(status)==3){
                                     String   time_to_deliever = jsonObject3.getString("time_to_deliever");
                                     String   convId = jsonObject3.getString("convId");
                                     String   time_to_see = jsonObject3.getString("time_to_seen");
                                     String   id = jsonObject3.getString("id");

                                     AppLogger.d(TAG, "statusAckByOthers:  current user " +id);
                                     if (status != null && status.equals("3")) {
                                         CoreController.getStatusDB(mContext).updateStatusOfStatus(AppUtils.parseLong(mMsgId),"3");
                                         StatusViewer statusViewer = new StatusViewer();
                                         // The recipient's "id" becomes the viewer, and its
                                         // "time_to_seen" the view time for the history stored
                                         // under this doc_id.
                                         statusViewer.setUserId(id);
                                         statusViewer.setViewedAt(AppUtils.parseLong(time_to_see));

                                         String name = getNameById(mContext, id);

                                         if (name != null) {
                                             statusViewer.setName(name);
                                         }

                                         String profile = AppUtils.getValidProfilePath(getUserProfileById(mContext, id));
                                         statusViewer.setProfileUrl(profile);
                                         AppLogger.d(TAG, "statusAckByOthers: timestamp: " + time_to_see);
                                         CoreController
                                                 .getStatusDB(mContext)
                                                 .addStatusViewedHistory(doc_id, statusViewer);
                                       // The list of the user's own statuses is read only to be
                                       // logged.
                                       List<StatusItem> statusItemList=CoreController
                                                 .getStatusDB(mContext).getMyAllStatus();
                                       if (statusItemList!=null && statusItemList.size()>0){
                                         Log.e("StatusUtil","myStatusList: myStatusList: "+statusItemList.size());
                                         Log.e("StatusUtil","myStatusList: myStatusList: "+statusItemList.toString());
                                       }
                                     }




                                 }
                             }
                        }

                    }
                }
            }





        } catch (Exception e) {
            AppLogger.e(TAG, "statusAckResult: ", e);
        }

    }

    /**
     * "from" is optional and defaults to "". The handling below marks a status 3 by id, stores the
     * convId against the doc id, and records a mute for the sender when the reply says so.
     */
    public static void statusAckResult(Context mContext, EventData objects, String currentUserId) {

        try {
            String result = objects.getObjectsArray()[0].toString();
            JSONObject jsonObject = new JSONObject(result);

            Log.e(TAG, "statusAckResult" + jsonObject);

            String from = "";
            if (jsonObject.has("from"))
                from = jsonObject.getString("from");


            // never true: every ack is handled by the else branch
            if (from.equalsIgnoreCase(currentUserId) && !from.equalsIgnoreCase(currentUserId)) {

                AppLogger.d(TAG, "statusAckResult: no need update. its current userid");
                String docId = jsonObject.getString("doc_id");
                if (jsonObject.has("current_status")) {

                    JSONObject statusJO = jsonObject.getJSONObject("current_status");
                    String convId = statusJO.getString("convId");
                    CoreController.getStatusDB(mContext).updateConvId(docId, convId);


                    //mute check
                    Object mutedRaw = statusJO.get("muted");
                    String removedRaw = statusJO.getString("removed");
                    if (mutedRaw != null && mutedRaw.equals(1)) {
                        CoreController.getStatusDB(mContext).insertMutedUser(from);
                    }
                }
            } else {
                String docId = jsonObject.getString("doc_id");
                Log.e("docId", "docId" + docId);

                String id = null;
                // A doubled "--" is reduced to one "-" before splitting, so "u1--77" becomes
                // "u1-77" and the id is 77 rather than an empty piece; a doc_id with no "-" leaves
                // id null and the status is not changed.
                if (docId != null && docId.contains("--") || docId.contains("-")) {
                    if (docId.contains("--")) {
                        docId = docId.replaceFirst("--", "-");
                    }

                    String[] split = docId.split("-");

                    id = split[1];
                }

                Log.e("id", "id" + id);


                if (id != null) {
                    // A non-numeric "status" makes parseInt throw, and the catch skips the convId
                    // and mute steps too.
                    int myStatus = Integer.parseInt(jsonObject.getString("status"));

                    if (myStatus == 3)
                        CoreController.getStatusDB(mContext).updateStatusOfStatus(AppUtils.parseLong(id), "3");
                }


                if (jsonObject.has("current_status")) {

                    JSONObject statusJO = jsonObject.getJSONObject("current_status");
                    String convId = statusJO.getString("convId");
                    // The convId is stored under the doc id after any "--" rewrite, not under the
                    // raw value from the payload.
                    CoreController.getStatusDB(mContext).updateConvId(docId, convId);


                    //mute check
                    Object mutedRaw = statusJO.get("muted");
                    // "removed" must exist even though it is never used: if it is missing,
                    // getString throws after the convId update and the mute check is skipped.
                    String removedRaw = statusJO.getString("removed");
                    // equals(1) compares with the Integer 1, so only an integer 1 in the JSON
                    // matches; "1", true or 1.0 do not mark the sender as muted.
                    if (mutedRaw != null && mutedRaw.equals(1)) {
                        CoreController.getStatusDB(mContext).insertMutedUser(from);
                    }
                }
            }

        } catch (JSONException e) {
            AppLogger.e(TAG, "statusAckResult: ", e);
        } catch (Exception e) {
            AppLogger.e(TAG, "statusAckResult: ", e);
        }

    }

    /**
     * Returns true only when this call deleted the local row itself. With a record id, it posts a
     * removal request on the default EventBus and returns false without touching the database;
     * without one, it deletes by doc id, or returns false when that is also null. statusItem must
     * not be null, since getRecordId is called outside any try.
     */
    public static synchronized boolean statusDelete(StatusItem statusItem, Context mContext) {

        if (statusItem.getRecordId() != null && !statusItem.getRecordId().isEmpty()) {
            EventMessage eventmessage = new EventMessage();
            eventmessage.setEventName("sc_remove_media_status");

            try {
                JSONObject statusObj = new JSONObject();
                statusObj.put("from", statusItem.getUserId());
                statusObj.put("recordId", statusItem.getRecordId());
                // The message sends the owner, the record id and the fixed status value "2" as the
                // event's JSON body.
                statusObj.put("status", "2");

                eventmessage.setMessageObject(statusObj);
                org.greenrobot.eventbus.EventBus.getDefault().post(eventmessage);
            } catch (Exception e) {
                AppLogger.e(TAG, "statusDelete: ", e);
            }
            return false;
        } else {
            if (statusItem.getDocId() != null) {
                CoreController
                        .getStatusDB(mContext)
                        .deleteStatus(statusItem.getDocId());
                return true;
            }
            return false;
        }
    }

}
