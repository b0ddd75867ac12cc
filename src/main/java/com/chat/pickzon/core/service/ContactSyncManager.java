/*
 * Applies one contact record from a server event to local storage. updateContact parses the
 * event's first object and reads the first element of its "Favorites" array. It fills a single
 * Contact in the shared static contactEntries list, writes that contact's privacy codes, security
 * token and details to the contact database, and requests any missing normal or secret
 * conversation ids over EventBus. It then saves the contact revision, splits entries into app
 * users and others, prunes duplicates and the current user's own number, and broadcasts that the
 * refresh finished. The instance is a singleton and its fields are reassigned on every call, so
 * all calls share that state.
 */
package com.chat.pickzon.core.service;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.UserInfoSession;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.database.ContactDatabase;
import com.chat.pickzon.core.model.Contact;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.scimbohelperclass.EncodingHelper;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ContactSyncManager {
    private static final String TAG = "UpdateContactResponse";
    private static final ContactSyncManager ourInstance = new ContactSyncManager();
    /**
     * Assigned from the session at the start of updateContact. getConvId sends it as the "from"
     * value, so it holds a real id only once updateContact has run.
     */
    private String uniqueCurrentID;
    private UserInfoSession userInfoSession;
    /**
     * Static and shared across calls. updateContact clears it and appends one entry, while the
     * three lists below are rebuilt on every call.
     */
    public static List<Contact> contactEntries = new ArrayList<>();
    /**
     * Rebuilt on each call as the app-user entries followed by the other entries.
     */
    private List<Contact> contacts = new ArrayList<>();
    /**
     * Entries whose id differs from the current user's id. Only the first favorite is read, so a
     * call adds at most one.
     */
    private List<Contact> scimboEntries = new ArrayList<>();
    /**
     * Entries from contactEntries whose id is null.
     */
    private List<Contact> othercontacts = new ArrayList<>();

    /**
     * Requests the conversation id for a secret or normal chat with the given user.
     **/
    private void getConvId(String userId, String isSec) {
        try {
            // The request is posted as a "getMobileConvId" EventMessage on the default EventBus,
            // not sent directly. For example, from "u1", to "u2" and isSec "yes" give
            // {"from":"u1","to":"u2","secret_type":"yes"}. A JSON error is only logged.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from", uniqueCurrentID);
            jsonObject.put("to", userId);
            jsonObject.put("secret_type", isSec);
            EventMessage eventMessage = new EventMessage();
            eventMessage.setEventName("getMobileConvId");
            eventMessage.setMessageObject(jsonObject);
            EventBus.getDefault().post(eventMessage);
        } catch (JSONException e) {
            AppLogger.e(TAG, "", e);
        }
    }

    private void sendContactBroadcast(boolean refreshCompleted, Context context) {
        // updateContact sends this with true only after a full pass. An exception earlier in that
        // method means no broadcast.
        Intent intent = new Intent("com.nowletschat.android.contact_refresh");
        intent.putExtra("RefreshCompleted", refreshCompleted);
        context.sendBroadcast(intent);
    }

    public void updateContact(EventData event, Context context) {
        AppLogger.d(TAG, "setAdapter() ");
        // Every failure, including a missing key under getString, ends in the final catch and is
        // only logged. Database writes already made stay in place, while the revision is not saved
        // and no broadcast is sent.
        ContactDatabase sqliteDBintstance = CoreController.getContactSqliteDBintstance(context);
        // The revision is read before parsing and written back unchanged, both to the session and
        // to the updated contact row. This method never advances it.
        long revision = SessionManager.getInstance(context).getContactSavedRevision();
        try {
            Object[] objectsArray = event.getObjectsArray();
            // Only the first event object is used. Round-tripping it through JSONObject makes a
            // non-object payload fail here, before any field is read.
            String obj = new JSONObject(objectsArray[0].toString()).toString();
            uniqueCurrentID = SessionManager.getInstance(context).getCurrentUserID();
            contacts = new ArrayList<>();
            scimboEntries = new ArrayList<>();
            othercontacts = new ArrayList<>();
            userInfoSession = new UserInfoSession(context);
            String idScimboUserId;
            String countryCode;
            String profileImg;
            String mobile;
            String status;
            String receiverId;
            String lastSeenStatus;
            JSONObject privacyJsonObject;
            String profilePhotoStatus;
            String profilePhotoStatusPrivacy;
            String conversationStatusPrivacy;
            String securityToken;
            String contactName;
            String contactNumber;
            String myContactStatus;
            JSONObject obj_msg = new JSONObject(obj);
            // A payload with no "Favorites" key or an empty array skips straight to saving the
            // revision and broadcasting.
            if (obj_msg.has("Favorites")) {
                JSONArray jsonArray = obj_msg.getJSONArray("Favorites");
                if (jsonArray.length() > 0) {
                    // Only element 0 is read; further favorites are ignored.
                    JSONObject jObjt = new JSONObject(jsonArray.get(0).toString());

                    // get securityToken when encryption enabled
                    if (AppUtils.isEncryptionEnabled(context) && jObjt.has("security_code"))
                        securityToken = jObjt.getString("security_code");
                    else
                        securityToken = null;

                    // These calls throw when a key is missing, which aborts the rest of the
                    // update.
                    mobile = jObjt.getString("msisdn");
                    idScimboUserId = jObjt.getString("_id");
                    countryCode = jObjt.getString("CountryCode");
                    profileImg = jObjt.getString("ProfilePic");
                    status = jObjt.getString("Status");
                    receiverId = jObjt.getString("PhNumber");
                    JSONObject privacy = jObjt.getJSONObject("privacy");
                    lastSeenStatus = privacy.getString("last_seen");
                    profilePhotoStatusPrivacy = privacy.getString("profile_photo");
                    conversationStatusPrivacy = privacy.getString("status");
                    profilePhotoStatus = privacy.getString("profile_photo_status");
                    contactNumber = jObjt.getString("contactPhno");
                    contactName = jObjt.getString("contactName");
                    // contactUserList is read as a string and tested with contains. The current
                    // user counts as listed when their id appears anywhere in that text; otherwise
                    // the flag is "0".
                    if (privacy.has("contactUserList") && privacy.getString("contactUserList").contains(uniqueCurrentID)) {
                        myContactStatus = "1";
                    } else {
                        myContactStatus = "0";
                    }

                    // Cached conversation ids use the keys "<me>-<them>" and "<me>-<them>-secret".
                    // For ids "a" and "b" these are "a-b" and "a-b-secret". Each key that is
                    // missing or empty triggers its own request.
                    String convRecId = uniqueCurrentID + "-" + idScimboUserId;
                    String convId = userInfoSession.getChatConvId(convRecId);
                    if (convId == null || convId.equals("")) {
                        getConvId(idScimboUserId, "no");
                    }
                    String secRecId = convRecId + "-" + "secret";
                    String seccnvId = userInfoSession.getChatConvId(secRecId);
                    if (seccnvId == null || seccnvId.equals("")) {
                        getConvId(idScimboUserId, "yes");
                    }

                    // The fields below are set on the element at index 0 of the shared list, which
                    // is the one just appended.
                    contactEntries.clear();
                    // contactEntries is cleared only inside this branch. When no favorite is read,
                    // it still holds the previous call's entry, and the steps below reuse it.
                    contactEntries.add(new Contact());

                    try {
                        // The status is decoded as UTF-8 when EncodingHelper reports Base64. If
                        // decoding throws, the raw status is kept.
                        if (EncodingHelper.isEncodedBase64String(status)) {
                            status = new String(Base64.decode(status, Base64.DEFAULT), StandardCharsets.UTF_8);
                        }
                    } catch (Exception e) {
                        AppLogger.e(TAG, "setAdapter: ", e);
                    }
                    contactEntries.get(0).set_id(idScimboUserId);
                    contactEntries.get(0).setStatus(status);
                    contactEntries.get(0).setCountryCode(countryCode);
                    contactEntries.get(0).setMsisdn(mobile);
                    // The avatar URL is set only when profile_photo is not "nobody" and
                    // profile_photo_status is not "0", both compared ignoring case.
                    if (!profilePhotoStatusPrivacy.equalsIgnoreCase("nobody")
                            && !profilePhotoStatus.equalsIgnoreCase("0"))
                        contactEntries.get(0).setAvatarImageUrl(profileImg);
                    contactEntries.get(0).setNumberInDevice(mobile);
                    Log.e(TAG, "setNumberInDevice" + mobile);
                    contactEntries.get(0).setFirstName(contactName);
                    contactEntries.get(0).setType("mobile");
                    sqliteDBintstance.updateMyContactStatus(idScimboUserId, myContactStatus);
                    // Privacy words are stored as codes through getPrivacyStatus: "mycontacts"
                    // becomes "1", "nobody" becomes "2", and "everyone" or any other word becomes
                    // "0".
                    sqliteDBintstance.updateLastSeenVisibility(idScimboUserId, getPrivacyStatus(lastSeenStatus));
                    sqliteDBintstance.updateProfilePicVisibility(idScimboUserId, getPrivacyStatus(profilePhotoStatusPrivacy));
                    sqliteDBintstance.updateProfileStatusVisibility(idScimboUserId, getPrivacyStatus(conversationStatusPrivacy));

                    // This repeats the condition that assigned securityToken, so a null token is
                    // never written here.
                    if (AppUtils.isEncryptionEnabled(context) && jObjt.has("security_code"))
                        sqliteDBintstance.updateSecurityToken_(idScimboUserId, securityToken);

                    Contact contact = contactEntries.get(0);
                    // The current user's own record is left out of scimboEntries and gets no
                    // detail or revision update.
                    if (!idScimboUserId.equalsIgnoreCase(uniqueCurrentID)) {
                        scimboEntries.add(contact);
                        sqliteDBintstance.updateUserDetails(idScimboUserId, contact);
                        sqliteDBintstance.updateSavedRevision(idScimboUserId, revision);
                        AppLogger.d("Scimbo_contacts", contact.getFirstName() + "    ---" + idScimboUserId);
                    }
                }
            }

            SessionManager.getInstance(context).setContactSavedRevision(revision);
            AppLogger.d(TAG, String.valueOf(revision));

            // Entries with a null id are the non-app contacts. An entry built above always has its
            // id set from "_id".
            for (int i = 0; i < contactEntries.size(); i++) {
                if (contactEntries.get(i).get_id() == null) {
                    othercontacts.add(contactEntries.get(i));
                }
            }
            String list_id;
            // Removes later entries whose id matches an earlier one, ignoring case. Null ids are
            // never compared.
            for (int i = 0; i < scimboEntries.size(); i++) {
                list_id = scimboEntries.get(i).get_id();
                for (int k = i + 1; k < scimboEntries.size(); k++) {
                    String list_id1 = scimboEntries.get(k).get_id();
                    if ((list_id != null) && (list_id1 != null)) {
                        if (list_id.equalsIgnoreCase(list_id1)) {
                            scimboEntries.remove(scimboEntries.get(k));
                        }
                    }
                }
            }
            String number;
            // Same pruning as above, keyed on the device number instead of the id.
            for (int i = 0; i < othercontacts.size(); i++) {
                number = othercontacts.get(i).getNumberInDevice();
                for (int k = i + 1; k < othercontacts.size(); k++) {
                    String number2 = othercontacts.get(k).getNumberInDevice();
                    if ((number != null) && (number2 != null)) {
                        if (number.equalsIgnoreCase(number2)) {
                            othercontacts.remove(othercontacts.get(k));
                        }
                    }
                }
            }


            // Drops the entry holding the current user's own number. A device number that starts
            // with the user's country code is compared with the full stored number; otherwise it
            // is compared with that number with the code removed. With code "+91" and number
            // "+919876543210", an entry "9876543210" matches the stripped form.
            for (int k = 0; k < othercontacts.size(); k++) {
                String phoneNumberOfCurrentUser = SessionManager.getInstance(context).getPhoneNumberOfCurrentUser();
                String currentUserCountryCode = SessionManager.getInstance(context).getCountryCodeOfCurrentUser();
                String contac = othercontacts.get(k).getNumberInDevice();
                if (contac.startsWith(currentUserCountryCode)) {
                    if (othercontacts.get(k).getNumberInDevice().equalsIgnoreCase(phoneNumberOfCurrentUser)) {
                        othercontacts.remove(k);
                    }
                } else {
                    contac = phoneNumberOfCurrentUser.replace(currentUserCountryCode, "");
                    if (othercontacts.get(k).getNumberInDevice().equalsIgnoreCase(contac)) {
                        othercontacts.remove(k);
                    }
                }

            }

            // App users come first, followed by the other contacts.
            contacts.addAll(scimboEntries);
            contacts.addAll(othercontacts);
            sendContactBroadcast(true, context);
            AppLogger.d(TAG, "setAdapter: end");

        } catch (Exception e) {
            AppLogger.e(TAG, "", e);
        }
    }

    /**
     * The instance is created eagerly when the class loads.
     */
    public static ContactSyncManager getInstance() {
        return ourInstance;
    }

    private ContactSyncManager() {
    }

    /**
     * Compares in lower case, so "NoBody" gives "2". Any unlisted value keeps the default "0", and
     * a null argument throws from toLowerCase.
     */
    private String getPrivacyStatus(String lastSeenStr) {
        String status = "0";
        switch (lastSeenStr.toLowerCase()) {
            case "mycontacts":
                status = "1";
                break;
            case "nobody":
                status = "2";
                break;
            case "everyone":
                status = "0";
                break;
        }
        return status;
    }


}
