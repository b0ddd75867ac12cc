/*
 * Builds the list of group chats to display as Contact entries, one per live group in the chat
 * database's "group" chat list. For each chat it loads stored group info from GroupInfoSession and
 * skips groups whose ID is on the user's blocked list. It fills in the group name, avatar and a
 * status line of member display names, with the current participant shown as "You". Member names
 * come from the contact database's Msisdn column passed through ChatContactUtils. Only groups
 * whose info reports isLiveGroup are added, and a failure on one chat drops just that chat.
 */
package com.chat.pickzon.app.utils;

import android.app.Activity;
import android.util.Log;

import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.database.ChatDatabase;
import com.chat.pickzon.core.database.ContactDatabase;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.Contact;
import com.chat.pickzon.core.model.GroupInfo3;

import java.util.ArrayList;
import java.util.List;

public final class ChatListUtils {

    private static final String TAG = "ChatListUtil";

    /**
     * Runs database and preference reads on the calling thread and returns a new list, which is
     * empty when there are no group chats or none qualify.
     */
    public static ArrayList<Contact> getGroupList(Activity mActivity) {
        ArrayList<Contact> arrayList = new ArrayList<>();
        ChatDatabase db = CoreController.getDBInstance(mActivity);
        SessionManager sessionManager = SessionManager.getInstance(mActivity);
        UserSession session = new UserSession(mActivity);
        String myJid = sessionManager.getCurrentUserID();
        GroupInfoSession groupInfoSession = new GroupInfoSession(mActivity);
        ContactDatabase contactDatabase = CoreController.getContactSqliteDBintstance(mActivity);
        ChatContactUtils chatContactUtils = new ChatContactUtils(mActivity);

        ArrayList<ChatMessage> groupMessages = db.selectChatList("group");

        List<String> blockedContacts;

        // May be null; a null or empty list sends every chat through the unfiltered branch below.
        blockedContacts = session.getBlockedIds();

        for (ChatMessage chats : groupMessages) {
            try {
                // Group info is stored under "<userId>-<groupId>-g"
                GroupInfo3 groupInfoPojo = groupInfoSession.getGroupInfo(myJid + "-"
                        + chats.getReceiverID() + "-g");

                // With a non-empty blocked list, a chat is dropped when its receiver ID appears in
                // that list.
                if (blockedContacts != null && blockedContacts.size() != 0) {
                    if (!blockedContacts.contains(chats.getReceiverID())) {
                        // A group record without a name yields no entry.
                        if (groupInfoPojo.getGroupName() != null) {
                            Contact contact = new Contact();
                            // The contact ID is the receiver ID up to its first hyphen; an ID
                            // without a hyphen is used whole.
                            contact.set_id(chats.getReceiverID().split("-")[0]);
                            // In this branch the type comes from the chat's group event type.
                            contact.setType(chats.getGroupEventType());

                            contact.setAvatarImageUrl(groupInfoPojo.getAvatarPath());

                            contact.setFirstName(groupInfoPojo.getGroupName());


                            StringBuilder mutualGroupName = null;
                            // The user part of this key is the message ID's prefix before the
                            // first hyphen, not the session's user ID, so this key can differ from
                            // the one looked up at the top of the loop.
                            String jid = chats.getMessageId().split("-")[0];
                            String grpId = chats.getReceiverID();

                            String ApiResponseUrl = jid + "-" + grpId + "-g";

                            if (groupInfoSession.hasGroupInfo(ApiResponseUrl)) {
                                // When this second record exists it replaces the first, so its
                                // isLiveGroup value decides whether the contact is added below.
                                groupInfoPojo = groupInfoSession.getGroupInfo(ApiResponseUrl);
                                mutualGroupName = new StringBuilder();

                                if (groupInfoPojo != null) {
                                    if (groupInfoPojo.getGroupMembers() != null) {
                                        String[] split;
                                        split = groupInfoPojo.getGroupMembers().split(",");

                                        for (int i = 0; i < split.length; i++) {

                                            // Members are compared case-insensitively with the
                                            // message-ID prefix, and a match is written as "You".
                                            // Example: members "a,b,me" with prefix "me", where
                                            // only a has an Msisdn row, gives "<name of a>, You".
                                            if (!split[i].equalsIgnoreCase(jid)) {
                                                // A member without an Msisdn value in the contact
                                                // database is left out of the status line.
                                                String number = contactDatabase.getSingleData(split[i], "Msisdn");
                                                if (number != null) {
                                                    // A separator is added only once text exists, so the
                                                    // first name has no leading comma.
                                                    if (mutualGroupName.length() > 0) {
                                                        mutualGroupName.append(", ");
                                                    }
                                                    mutualGroupName.append(chatContactUtils.getSendername(split[i], number));

                                                }
                                            } else {
                                                if (mutualGroupName.length() > 0) {
                                                    mutualGroupName.append(", ");
                                                }
                                                mutualGroupName.append("You");
                                            }
                                        }
                                    }
                                }
                            }

                            // The status is empty when no group info exists under
                            // ApiResponseUrl, because the builder is then never created.
                            contact.setStatus(mutualGroupName != null ? mutualGroupName.toString() : "");

                            if (groupInfoPojo != null) {
                                if (groupInfoPojo.isLiveGroup()) {
                                    arrayList.add(contact);
                                }
                            }
                        }
                    }
                } else {
                    if (groupInfoPojo.getGroupName() != null) {
                        Contact contact = new Contact();
                        // Sets the same fields as the blocked-list branch, except that the type is
                        // an empty string and the contact is marked as a group.
                        contact.set_id(chats.getReceiverID().split("-")[0]);
                        contact.setType("");

                        contact.setAvatarImageUrl(groupInfoPojo.getAvatarPath());

                        contact.setFirstName(groupInfoPojo.getGroupName());

                        contact.setGroup(true);

                        StringBuilder mutualGroupName = null;
                        String jid = chats.getMessageId().split("-")[0];
                        String grpId = chats.getReceiverID();

                        String ApiResponseUrl = jid + "-" + grpId + "-g";

                        // Same second lookup and member-name list as in the branch above.
                        if (groupInfoSession.hasGroupInfo(ApiResponseUrl)) {
                            groupInfoPojo = groupInfoSession.getGroupInfo(ApiResponseUrl);
                            mutualGroupName = new StringBuilder();

                            if (groupInfoPojo != null) {
                                if (groupInfoPojo.getGroupMembers() != null) {
                                    String[] split;
                                    split = groupInfoPojo.getGroupMembers().split(",");

                                    for (int i = 0; i < split.length; i++) {
                                        if (!split[i].equalsIgnoreCase(jid)) {
                                            String number = contactDatabase.getSingleData(split[i], "Msisdn");
                                            if (number != null) {
                                                if (mutualGroupName.length() > 0) {
                                                    mutualGroupName.append(", ");
                                                }
                                                mutualGroupName.append(chatContactUtils.getSendername(split[i], number));
                                            }

                                        } else {
                                            if (mutualGroupName.length() > 0) {
                                                mutualGroupName.append(", ");
                                            }
                                            mutualGroupName.append("You");
                                        }
                                    }
                                }
                            }
                        }

                        // As above, this is empty when hasGroupInfo was false.
                        contact.setStatus(mutualGroupName != null ? mutualGroupName.toString() : "");

                        if (groupInfoPojo != null) {
                            if (groupInfoPojo.isLiveGroup()) {
                                arrayList.add(contact);
                            }
                        }
                    }
                }

            } catch (Exception e) {

                // Any exception while building one chat's entry is logged, and the loop moves on
                // to the next chat.
                Log.e(TAG, "getGroupList: ", e);
            }
        }

        return arrayList;
    }

}
