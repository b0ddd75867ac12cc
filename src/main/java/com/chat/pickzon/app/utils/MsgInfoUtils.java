/*
 * Works out a single delivery status code for a group message from its per-member JSON status
 * list. It reads the GroupMessageStatus array and skips the login user's own entry. It counts
 * members whose delivery is still pending and members whose read is still pending, then maps the
 * two counts to "1", "2" or "3".
 */
package com.chat.pickzon.app.utils;

import android.util.Log;

import com.chat.pickzon.core.model.ChatMessage;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A util class to get msg info.
 */

public final class MsgInfoUtils {
    private static final String TAG = "MsgInfoUtils";
    /**
     * Get message status.
     *
     * @param chatMessage        Chat msg with group msg deliver status.
     * @param loginUserId        Login user id.
     *
     * @return Message status.
     */
    public static String getMessageStatus(ChatMessage chatMessage,String loginUserId) {

        Log.d(TAG, "getMessageStatus: ");
        int total = 0;
        int deliverPending = 0;
        int readPending = 0;
        try {
            String groupMsgDeliverStatus = chatMessage.getGroupMsgDeliverStatus();
            JSONObject groupDeliverStatusObj = new JSONObject(groupMsgDeliverStatus);
            // Any failure here, such as unparsable or null JSON or a missing key, jumps to the
            // catch block.
            JSONArray groupMsgDeliverStatusArray = groupDeliverStatusObj.getJSONArray("GroupMessageStatus");
            total = groupMsgDeliverStatusArray.length();
            for (int i = 0; i < groupMsgDeliverStatusArray.length(); i++) {
                JSONObject groupDviStatusObj = groupMsgDeliverStatusArray.getJSONObject(i);
                if (!groupDviStatusObj.getString("UserId").equals(loginUserId)) {
                    String deliverStatus = groupDviStatusObj.getString("DeliverStatus");
                    // A status other than "2" or "3" counts as pending for both counters, "2"
                    // counts only toward readPending, and "3" counts toward neither.
                    if (!deliverStatus.equals("2") && !deliverStatus.equals("3")) {
                        deliverPending++;
                        readPending++;
                    } else if (!deliverStatus.equals("3")) {
                        readPending++;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getMessageStatus: ", e);
            // A failure bumps both counters, so the result is always "1" rather than a status that
            // looks complete.
            deliverPending++;
            readPending++;
        }
        Log.d(TAG, "getMessageStatus: totalMembers " + total);
        Log.d(TAG, "getMessageStatus: deliverPendingCount " + deliverPending);
        Log.d(TAG, "getMessageStatus: readPendingCount " + readPending);
        // Set the msg status.
        String messageStatus = "2";
        if (readPending == 0 && deliverPending == 0) {
            messageStatus = "3";
        } else if (deliverPending != 0) {
            messageStatus = "1";
        }
        Log.d(TAG, "getMessageStatus: " + messageStatus);
        return messageStatus;
    }
}
