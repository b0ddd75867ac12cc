/*
 * Builds JSON payloads for status-related socket events, wraps each one in an EventMessage with an
 * event name and posts it on the default EventBus. Some calls change local state first: mute and
 * unmute update the status database, a status reply is stored in the chat database, and privacy
 * changes are saved to StatusPreferences. Most failures while building a payload are caught and
 * logged, so callers get no error back.
 */
package status;

import android.content.Context;
import android.widget.Toast;

import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.database.ChatDatabase;
import com.chat.pickzon.core.message.AckMessageHandler;
import com.chat.pickzon.core.message.MessageFactory;
import com.chat.pickzon.core.message.TextMessage;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.model.ChatMessage;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("WeakerAccess")
public final class StatusSocketEvents {
    private static final String TAG = "StatusSocketEvents";

    /**
     * Asks for all media statuses; the payload carries only the current user id as from.
     */
    public static void fetchAllStatus(Context context) {
        try {
            SessionManager sessionManager = SessionManager.getInstance(context);
            String from = sessionManager.getCurrentUserID();
            JSONObject mainObject = new JSONObject();
            mainObject.put("from", from);
            EventMessage eventMessage = new EventMessage();
            eventMessage.setEventName("sc_get_media_status");
            eventMessage.setMessageObject(mainObject);
            EventBus.getDefault().post(eventMessage);
        } catch (Exception e) {
            AppLogger.e(TAG, "muteStatus: ", e);
        }
    }

    /**
     * Synchronized on the class so mute updates do not interleave. status starts at "0"; isMute
     * inserts the user as muted and sets "1", and isUnmute marks them un_muted and sets "0". With
     * both flags true the unmute step runs last, so "0" is sent. With neither, "0" is sent and the
     * database is left untouched.
     */
    public static synchronized void muteUnMuteStatus(Context context, String userId, String adminIdForConvId, boolean isMute, boolean isUnmute) {
        String status = "0";
        // These database calls sit outside the try block, so their exceptions reach the caller and
        // no event is posted.
        if (isMute) {
            CoreController.getStatusDB(context).insertMutedUser(userId);
            status = "1";
        }
        if (isUnmute) {
            CoreController.getStatusDB(context).updateMuteStatus(userId, "un_muted");
            status = "0";
        }
        try {
            SessionManager sessionManager = SessionManager.getInstance(context);
            String from = sessionManager.getCurrentUserID();
            // The conversation id is looked up by adminIdForConvId, not by the muted user, whose
            // id goes in to.
            String conversationId = CoreController.getStatusDB(context).getConvId(adminIdForConvId);
            JSONObject mainObject = new JSONObject();
            mainObject.put("from", from);
            mainObject.put("status", status);
            mainObject.put("convId", conversationId);
            mainObject.put("to", userId);
            EventMessage eventMessage = new EventMessage();
            eventMessage.setEventName("sc_mute_status");
            eventMessage.setMessageObject(mainObject);
            EventBus.getDefault().post(eventMessage);
        } catch (Exception e) {
            AppLogger.e(TAG, "muteStatus: ", e);
        }

    }

    /**
     * Type 11 from MessageFactory must be an AckMessageHandler, or the cast throws and nothing
     * here catches it. The builder takes receiverId before docId, unlike this method's parameter
     * order.
     */
    public static synchronized void sendAckToServer(Context context, String from, String convId, String docId, String receiverId) {
        AppLogger.d(TAG, "sendAckToServer: ");
        EventMessage eventMessage = new EventMessage();
        eventMessage.setEventName("sc_media_status_ack");

        AckMessageHandler message;
        message = (AckMessageHandler) MessageFactory
                .getMessage(11, context);
        JSONObject ackObject = (JSONObject) message.getStatusMessageObject(from, convId, receiverId, docId);
        eventMessage.setMessageObject(ackObject);
        EventBus.getDefault().post(eventMessage);
    }

    /**
     * Does nothing when textStatusMessage is empty, and throws when it is null. Otherwise it
     * clears any archive entry keyed statusDocId-senderMsisdn, builds a text chat payload, stores
     * a matching ChatMessage as a single chat, and then posts the payload as ReplyMessage.
     */
    public static void sendStatusReply(Context context, String statusDocId, String senderMsisdn, String senderName, String message, String senderStatusId, boolean isMyReplyWithoutText, String replyImageThumb, String replyMessageType, String replyImagePath, String textStatusMessage, String recordId) {
        UserSession session = new UserSession(context);
        {
            if (!textStatusMessage.equalsIgnoreCase("")) {
                if (session.getarchivecount() != 0) {
                    if (session.getarchive(statusDocId + "-" + senderMsisdn)) {
                        session.removearchive(statusDocId + "-" + senderMsisdn);
                    }
                }

                EventMessage eventMessage = new EventMessage();
                TextMessage mTextMessage;
                mTextMessage = (TextMessage) MessageFactory
                        .getMessage(0, context);
                eventMessage.setEventName("ReplyMessage");
                JSONObject chatmsg = null;
                try {
                    chatmsg = (JSONObject) mTextMessage.getMessageObject(senderMsisdn,
                            textStatusMessage, false);
                    chatmsg.put("recordId", senderStatusId);
                    chatmsg.put("reply_type", "status");
                    eventMessage.setMessageObject(chatmsg);
                } catch (Exception e) {
                    AppLogger.e(TAG, "sendStatusReply: ", e);
                }
                ChatMessage chatMessage = mTextMessage.createMessageItem(true,
                        textStatusMessage, "0", senderMsisdn, senderName);

                chatMessage.setReplyType("1");

                // Without text, the reply message is blanked and only the thumbnail is kept;
                // otherwise the image path is stored along with the thumbnail.
                if (isMyReplyWithoutText) {
                    chatMessage.setReplyMessage("");
                    chatMessage.setreplyimagebase64(replyImageThumb);

                } else {
                    chatMessage.setreplyimagepath(replyImagePath);
                    chatMessage.setreplyimagebase64(replyImageThumb);
                }
                chatMessage.setReplySender(senderName);

                chatMessage.setSenderMsisdn(replyMessageType);
                chatMessage.setSenderName(senderName);
                chatMessage.setStatusReply(true);
                // The stored message links to recordId, while the payload's recordId field carries
                // senderStatusId.
                chatMessage.setStatusDocId(recordId);
                ChatDatabase chatDatabase = CoreController.getDBInstance(context);
                chatDatabase.updateChatMessage(chatMessage, "single");
                EventBus.getDefault().post(eventMessage);
            }
        }

    }

    public static void setStatusPrivacy(Context context, String privacyType, List<String> statusToIds,String selectedContactIds) {
        try {
            SessionManager sessionManager = SessionManager.getInstance(context);
            String from = sessionManager.getCurrentUserID();
            // Preferences are saved before the payload is built, so they are kept even if building
            // it fails.
            StatusPreferences.setStatusPrivacy(privacyType,selectedContactIds);
            JSONObject mainObject = new JSONObject();
            mainObject.put("from", from);
            mainObject.put("privacy", privacyType);
            // statusToID is sent only for a non-null, non-empty list; otherwise the key is left
            // out.
            if(statusToIds!=null) {
                if (statusToIds.size() > 0) {
                    mainObject.put("statusToID", new JSONArray(statusToIds));
                }
            }
            EventMessage eventMessage = new EventMessage();
            eventMessage.setEventName("sc_media_status_privacy");
            eventMessage.setMessageObject(mainObject);
            EventBus.getDefault().post(eventMessage);
            // Toast.makeText needs a thread with a Looper. If it throws, the event has already
            // been posted and the error is only logged.
            Toast.makeText(context, "Your status privacy settings updated successfully", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            AppLogger.e(TAG, "muteStatus: ", e);
        }

    }
}
