package com.chat.pickzon.app.activity;

import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.NumberPicker;
import com.chat.pickzon.R;
import com.chat.pickzon.app.utils.DateUtils;
import com.chat.pickzon.app.utils.UserInfoSession;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.database.ChatDatabase;
import com.chat.pickzon.core.database.ContactDatabase;
import com.chat.pickzon.core.message.IncomingMessageHandler;
import com.chat.pickzon.core.message.MessageFactory;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.uploadtoserver.FileDownloadListener;
import com.chat.pickzon.core.uploadtoserver.FileUploadDownloadManager;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import org.json.JSONException;
import org.json.JSONObject;

public class SecretChatViewActivity extends BaseActivity implements View.OnClickListener,
        View.OnLongClickListener, NumberPicker.OnValueChangeListener, ScreenShotDetector.ScreenshotListener, ItemClickListener, FileDownloadListener {
    String secretMsgTimer;
    String secretMsgTimerMode;
    String secretMsgTimerId;
    public String mConvId;
    public String to;
    com.chat.pickzon.core.UserSession session;

    int lastvisibleitempostion = 0;
    int unreadmsgcount = 0;
    private String from;
    private String mCurrentUserId;
    private String mLocDbDocId;
    private ArrayList<ChatMessage> mChatData;
    private com.chat.pickzon.core.SessionManager mSessionManager;
    private String mReceiverId;
    private String mReceiverName;
    private com.chat.pickzon.app.adapter.ChatAdapter mAdapter;
    private UserInfoSession userInfoSession;
    private long serverTimeDiff;

    private void loadFromDB() {
        ContactDatabase contactSqliteDBintstance = CoreController.getContactSqliteDBintstance(this);
        String secretTimeCreatedBy = contactSqliteDBintstance.getSecretMessageTimer(mReceiverId);
        String timeCreatedByUserId = mCurrentUserId;
        // With no stored timer, or if parsing fails early, the timer stays at the one-hour
        // default: 60 * 60 * 1000 = 3,600,000 ms. Fields parsed before a JSON failure keep their
        // new values, so the creator can change while the timer stays at the default.
        secretMsgTimer = String.valueOf(60 * 60 * 1000);
        secretMsgTimerMode = getResources().getString(R.string.time_1hr);

        if (secretTimeCreatedBy != null) {
            try {
                JSONObject jsonObject = new JSONObject(secretTimeCreatedBy);
                timeCreatedByUserId = jsonObject.getString("TimerCreatedBy");
                secretMsgTimer = jsonObject.getString("Timer");
                secretMsgTimerId = jsonObject.getString("TimerId");


            } catch (JSONException e) {
                com.chat.pickzon.app.utils.AppLogger.e("SecretChatViewActivity", "", e);
            }
        }
        setSecretTimerText();
        // Looks up the receiver's online status 2000 ms later on this thread's looper. It runs
        // even if the activity has closed by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getReceiverOnlineTimeStatus();
            }
        }, 2000);
        // This key reads the stored conversation id and the secret messages from the database.
        // loadMessage and the read-at updates use it too, so every path must build it the same
        // way.
        mLocDbDocId = common.StringUtils.join(new StringBuilder().append(from).append("-"), to, "-secret");
        if (userInfoSession.hasChatConvId(mLocDbDocId))
            mConvId = userInfoSession.getChatConvId(mLocDbDocId);

        ChatDatabase dbInstance = CoreController.getDBInstance(this);

        // Must be read before selectAllSecretChatMessage, which is passed this offset. loadMessage
        // also uses it to turn local time into server time.
        serverTimeDiff = mSessionManager.getServerTimeDifference();

        ArrayList<com.chat.pickzon.core.model.ChatMessage> chatMessages = dbInstance.selectAllSecretChatMessage(mLocDbDocId, serverTimeDiff);
        // Create Secret timer change Message Bubble As Date
        if (chatMessages.size() == 0) {
            // The time is appended with no separator, e.g. "u1" and "u2" at 1234 ms give
            // "u1-u21234".
            String msgId = mCurrentUserId.concat("-").concat(mReceiverId).concat("" + Calendar.getInstance().getTimeInMillis());
            com.chat.pickzon.core.model.ChatMessage timerChangeMsg = new com.chat.pickzon.core.model.ChatMessage();
            timerChangeMsg.setIsDate(true);
            timerChangeMsg.setSecretTimer(secretMsgTimer);
            timerChangeMsg.setSecretTimeCreatedBy(timeCreatedByUserId);
            timerChangeMsg.setMessageType("13");
            timerChangeMsg.setIsInfoMsg(true);
            timerChangeMsg.setMessageId(msgId);
            String serverTimeStamp = DateUtils.getServerTimeStamp(this, Calendar.getInstance().getTimeInMillis());

            timerChangeMsg.setTS(serverTimeStamp);
            chatMessages.add(timerChangeMsg);
        }
        // Check If Receiver Id in DB  else find from server api
        if (contactSqliteDBintstance.getUserOpponenetDetails(to) == null) {
            getUserDetails(to);
        }
        // The list is cleared and refilled in place, so the same instance is kept. Acks are sent
        // only after the list holds the loaded messages, and the view is refreshed last.
        changeBadgeCount();
        mChatData.clear();
        mChatData.addAll(chatMessages);
        sendAllAcksToServer();
        notifyDatasetChange();
    }
    private void loadMessage(EventData data) {
        Object[] messageArray = data.getObjectsArray();
        // Any failure, including a ClassCastException from the casts below or a bad number,
        // reaches the catch blocks. The message is then logged and dropped, and nothing is added
        // to the list.
        try {
            JSONObject res_data = new JSONObject(messageArray[0].toString());
            String type = String.valueOf(res_data.getString("type"));
            String secretType = res_data.getString("secret_type");
            String fromId = res_data.getString("from");

            /* skip messages from blocked users */

          if(isBlockedUser(fromId))
          {

              // Messages from blocked senders are dropped before any parsing, acking or sound.
              return;
          }
            // Only secret messages from the open chat's receiver are handled. Everything else is
            // ignored silently.
            if (secretType.equalsIgnoreCase("yes") && fromId.equalsIgnoreCase(mReceiverId)) {

                // Timer-change events go to their own handler and never enter the message-building
                // path below.
                if (type.equalsIgnoreCase("13")) { //secret chat timer message type

                    loadSecretTimerChangeMessage(res_data);
                } else {

                    String msgBody = res_data.getString("payload");
                    String msgId = (String) res_data.get("id");
                    String docId = (String) res_data.get("doc_id");
                    String filePath = res_data.getString("thumbnail");
                    String fileSize = res_data.getString("filesize");
                    String convId = res_data.getString("convId");
                    mConvId = convId;
                    String recordId = res_data.getString("recordId");
                    res_data.getString("Name");
                    String timeStamp = res_data.getString("timestamp");
                    String starredStatus = res_data.getString("isStar");

                    com.chat.pickzon.core.model.ChatMessage chatMessage = new com.chat.pickzon.core.model.ChatMessage();
                    chatMessage.setTS(timeStamp);
                    chatMessage.setConvId(convId);
                    chatMessage.setRecordId(recordId);
                    chatMessage.setStarredStatus(starredStatus);
                    chatMessage.setReceiverID(from);
                    chatMessage.setDownloadStatus(0);
                    if (res_data.has("ContactMsisdn")) {
                        String number = res_data.getString("ContactMsisdn");
                        chatMessage.setSenderMsisdn(number);
                        chatMessage.setSenderName(number);
                    }


                    if (res_data.has("replyDetails")) {
                        JSONObject replyDetails = res_data.getJSONObject("replyDetails");
                        chatMessage.setReplyMsisdn(replyDetails.getString("From_msisdn"));
                        chatMessage.setReplyFrom(replyDetails.getString("from"));
                        chatMessage.setReplyType(replyDetails.getString("type"));
                        if (replyDetails.has("message")) {
                            replyDetails.getString("message");
                            chatMessage.setReplyMessage(replyDetails.getString("message"));
                        }
                        chatMessage.setReplyId(replyDetails.getString("_id"));
                        chatMessage.setReplyServerLoad(replyDetails.getString("server_load"));
                        if (replyDetails.has("thumbnail_data"))
                            chatMessage.setreplyimagebase64(replyDetails.getString("thumbnail_data"));
                        // The reply label falls back in order: "you" for the current user's own
                        // message, then the receiver's name, then the replied message's msisdn.
                        if (chatMessage.getReplyFrom().equalsIgnoreCase(mCurrentUserId)) {
                            chatMessage.setReplySender("you");
                        } else if (!mReceiverName.equals("")) {


                            if (mReceiverName != null)
                                chatMessage.setReplySender(mReceiverName);
                            else {

                                chatMessage.setReplySender(chatMessage.getReplyMsisdn());
                            }


                        } else {
                            chatMessage.setReplySender(chatMessage.getReplyMsisdn());
                        }
                    }

                    if (from.equalsIgnoreCase(fromId)) {
                        // Own messages get ids of the form currentUser-sender-msgId. Incoming ones
                        // get from-sender-msgId, e.g. "a", "b", "7" gives "a-b-7". Status updates
                        // find messages by comparing against this id, so the format must stay in
                        // step with the server's doc_id.
                        String selfMsgId = mCurrentUserId + "-" + fromId;
                        chatMessage.setIsSelf(true);
                        selfMsgId = selfMsgId.concat("-").concat(msgId);


                        chatMessage.setMessageId(selfMsgId);

                    } else if (to.equalsIgnoreCase(fromId)) {
                        if (convId != null && convId.equals("")) {
                            mConvId = convId;
                        }
                        // The ack to the server is sent only when read receipts are enabled. The
                        // message is still shown and stored as read either way.
                        if (mSessionManager.canSendReadReceipt()) {
                            sendAckToServer(fromId, docId, msgId + "");
                        }
                        String chatMsgId = from + "-" + fromId;
                        chatMsgId = chatMsgId.concat("-").concat(msgId);
                        chatMessage.setMessageId(chatMsgId);
                        changeBadgeCount();
                        chatMessage.setIsSelf(false);
                    }

                    // "link_details" must be present or the message is dropped. Each of its fields
                    // is optional and defaults to "".
                    JSONObject linkDetails = res_data.getJSONObject("link_details");
                    String url = "";
                    if (linkDetails.has("url"))
                        url = linkDetails.getString("url");
                    String linkTitle = "";
                    if (linkDetails.has("title"))
                        linkTitle = linkDetails.getString("title");
                    String linkDescription = "";
                    if (linkDetails.has("description"))
                        linkDescription = linkDetails.getString("description");
                    String imageUrl = "";
                    if (linkDetails.has("image"))
                        imageUrl = linkDetails.getString("image");
                    String imageThumb = "";
                    if (linkDetails.has("thumbnail_data"))
                        imageThumb = linkDetails.getString("thumbnail_data");
                    //set single chat message details
                    chatMessage.setMessageType(type);

                    //Text Message Type
                    if (type.equalsIgnoreCase("0")) {
                        chatMessage.setTextMessage(msgBody);
                    }
                    //Contact Message Type
                    else if (type.equalsIgnoreCase("5")) {
                        String contact_name = res_data.getString("contact_name");
                        String contact_number = res_data.getString("createdTomsisdn");
                        String contact_details = res_data.getString("contact_details");
                        if (res_data.has("createdTo"))
                            chatMessage.setContactScimboId(res_data.getString("createdTo"));
                        chatMessage.setContactName(contact_name);
                        chatMessage.setContactNumber(contact_number);
                        chatMessage.setDetailedContacts(contact_details);
                    }
                    //Image Message Type
                    else if (type.equalsIgnoreCase("1")) {
                        if (filePath != null && !filePath.equals("")) {
                            File sd_images = new File(Environment.getExternalStoragePublicDirectory
                                    (Environment.DIRECTORY_PICTURES), MessageFactory.IMAGE_STORAGE_PATH);
                            if (!sd_images.exists())
                                sd_images.mkdir();
                            String fileUrl = MessageFactory.IMAGE_STORAGE_PATH + MessageFactory.getMessageFileName(1, msgId, FileUploadDownloadManager.getFileExtnFromPath(filePath));
                            chatMessage.setChatFileLocalPath(fileUrl); // local path
                        }
                        chatMessage.setChatFileServerPath(filePath); // server path
                        chatMessage.setFileBufferAt(0);    // how much file downloaded
                        chatMessage.setUploadDownloadProgress(0);  // 0% downloaded
                        chatMessage.setThumbnailData(res_data.getString("thumbnail_data"));
                        chatMessage.setFileSize(fileSize);
                    }
                    //Audio Message Type
                    else if (type.equalsIgnoreCase("3")) {
                        if (filePath != null && !filePath.equals("")) {
                            File sd_audios = new File(MessageFactory.AUDIO_STORAGE_PATH);
                            if (!sd_audios.exists())
                                sd_audios.mkdir();
                            String extn = FileUploadDownloadManager.getFileExtnFromPath(filePath);
                            String fileUrl = MessageFactory.AUDIO_STORAGE_PATH + MessageFactory.getMessageFileName(3, msgId, extn);
                            chatMessage.setChatFileLocalPath(fileUrl); // local path
                        }
                        String audText = "";
                        if (res_data.has("audio_type"))
                            audText = res_data.getString("audio_type");
                        // "audio_type" must be present and numeric. An empty string makes parseInt
                        // throw, and the outer catch drops the message.
                        chatMessage.setaudiotype(Integer.parseInt(audText));
                        chatMessage.setDuration(res_data.getString("duration"));
                        chatMessage.setaudiotype(Integer.parseInt(audText));
                        chatMessage.setChatFileServerPath(filePath);     // server path
                        chatMessage.setFileSize(fileSize);
                    }
                    //Video Message Type
                    else if (type.equalsIgnoreCase("2")) {

                        if (filePath != null && !filePath.equals("")) {
                            File sdVideos = new File(MessageFactory.VIDEO_STORAGE_PATH);
                            if (!sdVideos.exists())
                                sdVideos.mkdir();
                            String fileUrl = MessageFactory.VIDEO_STORAGE_PATH +
                                    MessageFactory.getMessageFileName(2, msgId,
                                            FileUploadDownloadManager.getFileExtnFromPath(filePath)); // file name from file path
                            chatMessage.setChatFileLocalPath(fileUrl); // local path
                        }
                        chatMessage.setChatFileServerPath(filePath); // server path
                        String thumbnail = res_data.getString("thumbnail_data");
                        res_data.getString("duration");
                        chatMessage.setThumbnailData(thumbnail);  // set thumbnail data
                        chatMessage.setFileSize(fileSize);
                    }
                    //Document Message Type
                    else if (type.equalsIgnoreCase("6")) {
                        if (filePath != null && !filePath.equals("")) {

                            File sdDocuments = new File(MessageFactory.DOCUMENT_STORAGE_PATH);
                            if (!sdDocuments.exists())
                                sdDocuments.mkdir();
                            String fileUrl = MessageFactory.DOCUMENT_STORAGE_PATH + MessageFactory.getMessageFileName(6, msgId, FileUploadDownloadManager.getFileExtnFromPath(filePath));
                            chatMessage.setChatFileLocalPath(fileUrl); // local path
                            // For documents, the original file name becomes the text. A non-empty
                            // payload replaces it further down.
                            chatMessage.setTextMessage(res_data.getString("original_filename"));
                        }
                        chatMessage.setChatFileServerPath(filePath); // server path
                        chatMessage.setFileBufferAt(0);    // how much file downloaded
                        chatMessage.setUploadDownloadProgress(0);
                        chatMessage.setFileSize(fileSize);

                    } else if (type.equalsIgnoreCase("13")) {
                        String incognitoTimerMode = res_data.getString("incognito_timer_mode");
                        String incognitoTimer = res_data.getString("incognito_timer");
                        chatMessage.setIsDate(true);
                        if (fromId.equalsIgnoreCase(mReceiverId)) {

                            secretMsgTimerId = chatMessage.getMessageId();
                            secretMsgTimerMode = incognitoTimerMode;
                            secretMsgTimer = incognitoTimer;
                        }
                    }

                    //set those bottom info - incognito chat info
                    String incognitoTimerMode = res_data.getString("incognito_timer_mode");
                    String incognitoTimer = res_data.getString("incognito_timer");
                    // Read time is taken in server time: local now minus the offset. For example,
                    // local 10,000 with an offset of 1,500 gives 8,500. The same value goes into
                    // both database updates below.
                    long msgReadMilliSec = Calendar.getInstance().getTimeInMillis() - serverTimeDiff;
                    chatMessage.setSecretTimeCreatedBy(fromId);
                    chatMessage.setSecretTimer(incognitoTimer);
                    chatMessage.setSecretTimerMode(incognitoTimerMode);
                    chatMessage.setSecretMsgReadAt(msgReadMilliSec + "");
                    // Incoming messages are marked "3" at once, because they arrive while this
                    // chat is open.
                    chatMessage.setDeliveryStatus("3");

                    // For media messages the payload is a caption. When non-empty it overrides any
                    // text set above.
                    if (!msgBody.isEmpty())
                        chatMessage.setTextMessage(msgBody); // set msg body as caption for media messages

                    chatMessage.setWebLink(url);
                    chatMessage.setWebLinkTitle(linkTitle);
                    chatMessage.setWebLinkDesc(linkDescription);
                    chatMessage.setWebLinkImgUrl(imageUrl);
                    chatMessage.setWebLinkImgThumb(imageThumb);

                    //update secret message read at
                    ChatDatabase dbInstance = CoreController.getDBInstance(this);
                    dbInstance.updateSecretMessageReadAt(mLocDbDocId, chatMessage.getMessageId(), msgReadMilliSec);

                    Log.d("SecretChatViewActivity", "updateChatMessageFrom9 ");
                    dbInstance.updateChatMessage(mLocDbDocId, chatMessage.getMessageId(), "3", msgReadMilliSec + "", false);
                    // If the last visible row is above the final item, the message counts toward
                    // the unread indicator and only the adapter is refreshed. Otherwise
                    // notifyDatasetChange is used. Both paths skip messages already in the list.
                    if (lastvisibleitempostion < mChatData.size() - 1) {
                        unreadmsgcount += 1;
                        unreadmessage();
                    if(!isAlreadyExist(chatMessage))
                         mChatData.add(chatMessage);

                        mAdapter.notifyDataSetChanged();

                    } else {
                        if(!isAlreadyExist(chatMessage))
                        mChatData.add(chatMessage);
                        notifyDatasetChange();
                    }

                    // The tone plays only when the in/out tone preference is on.
                    if (session.getPrefsNameintoneouttone()) {
                        final MediaPlayer intone_mp = MediaPlayer.create(this, R.raw.send_message);
                        intone_mp.start();
                    }

                }
            }

        } catch (JSONException e) {
            com.chat.pickzon.app.utils.AppLogger.e("SecretChatViewActivity", "", e);

        }
        catch (Exception e){
            com.chat.pickzon.app.utils.AppLogger.e("SecretChatViewActivity", "", e);

        }

    }
    private void loadMessageRes(EventData data) {
        Object[] messageArray = data.getObjectsArray();
        try {
            JSONObject res_data = new JSONObject(messageArray[0].toString());
            // Responses with a non-zero "err" are ignored, including the tone.
            if (res_data.getInt("err") == 0) { //no error
                String msgId = (String) res_data.get("doc_id");
                // The recipient id is the second '-'-separated part of doc_id, e.g. "a-b-7" gives
                // "a-b" and "b". doc_id needs at least two parts. Otherwise the array index
                // throws, and that is not caught here.
                String[] splitId = msgId.split("-");
                String msg_doc_id = splitId[0] + "-" + splitId[1];
                // "deliver" must be a JSON integer, because the cast fails for strings.
                int deliver = (Integer) res_data.get("deliver");
                String toDocId = msg_doc_id.split("-")[1];

                mSessionManager.setIsFirstMessage(toDocId, true);
                JSONObject data1 = res_data.getJSONObject("data");
                String recordId = data1.getString("recordId");
                String convId = data1.getString("convId");
                String secretType = data1.getString("secret_type");
                if (secretType.equalsIgnoreCase("yes")) {
                    com.chat.pickzon.core.model.ChatMessage savedMsg = null;
                    // Matches the full doc_id against message ids, ignoring case. Only the first
                    // match is updated.
                    savedMsg = mChatData.stream().filter(chat -> chat.getMessageId().equalsIgnoreCase(msgId)).findFirst().orElse(null);
                    if (savedMsg != null) {
                        mConvId = convId;
                        // Sent time uses the same server-time conversion as read time.
                        long msgSentMillSec = Calendar.getInstance().getTimeInMillis() - serverTimeDiff;

                        int readIndex = mChatData.indexOf(savedMsg);
                        mChatData.get(readIndex).setUploadStatus(1);
                        mChatData.get(readIndex).setDeliveryStatus(deliver + "");
                        mChatData.get(readIndex).setRecordId(recordId);
                        mChatData.get(readIndex).setConvId(convId);
                        mChatData.get(readIndex).setMsgSentAt(msgSentMillSec + "");
                        mAdapter.notifyDataSetChanged();
                    } else {

                        // If the message is not in the list, it is rebuilt from the response only
                        // when addressed to the open chat's receiver.
                        String toUserId = data1.getString("to");
                        if (toUserId.equalsIgnoreCase(mReceiverId)) {
                            mConvId = convId;
                            IncomingMessageHandler messageHandler = new IncomingMessageHandler(this);
                            savedMsg = messageHandler.loadSingleMessageFromWeb(res_data);
                            if (savedMsg != null) {
                                long msgSentMillSec = Calendar.getInstance().getTimeInMillis() - serverTimeDiff;
                                savedMsg.setMsgSentAt(msgSentMillSec + "");
                                if(!isAlreadyExist(savedMsg))
                                mChatData.add(savedMsg);
                                notifyDatasetChange();

                            }

                        }
                    }
                }
                // This sits outside the secret-type check, so it plays on every successful
                // response.
                if (session.getPrefsNameintoneouttone()) {
                    final MediaPlayer intone_mp = MediaPlayer.create(this, R.raw.send_message);
                    intone_mp.start();
                }

            }
        } catch (JSONException e) {
            com.chat.pickzon.app.utils.AppLogger.e("SecretChatViewActivity", "", e);

        }
    }
    private void loadMessageStatusupdate(EventData data) {

        Object[] messageArray = data.getObjectsArray();
        try {
            JSONObject res_data = new JSONObject(messageArray[0].toString());
            String from_user = res_data.getString("from");
            res_data.getString("to");
            res_data.getString("msgIds");
            String docId = res_data.getString("doc_id");
            String deliveryStatus = res_data.getString("status");
            String secretTimerStatus = res_data.getString("secret_type");
            // Only secret-chat status updates from the open chat's receiver are applied.
            if (from_user.equalsIgnoreCase(mReceiverId) && secretTimerStatus.equalsIgnoreCase("yes")) {
                // With read receipts off, "3" (read) updates are ignored. The adapter is still
                // refreshed.
                if (!mSessionManager.canSendReadReceipt() && deliveryStatus.equalsIgnoreCase("3")) {

                }else {
                    // Walks the list in order until the exact doc_id match, which takes the new
                    // status, and then stops. Own messages before the match are only moved
                    // forward: "1" goes to "2" on a "2" update, and anything not yet "3" goes to
                    // "3" on a "3" update. Messages after the match and blocked messages are left
                    // untouched.
                    for (int adapterPosition = 0; adapterPosition < mChatData.size(); adapterPosition++) {
                        ChatMessage chatMessage = mChatData.get(adapterPosition);
                        if (!chatMessage.isBlockedMsg()) {
                            if (chatMessage.getMessageId().equalsIgnoreCase(docId)) {
                                chatMessage.setDeliveryStatus(deliveryStatus + "");
                                mChatData.get(adapterPosition).setDeliveryStatus(deliveryStatus);
                                break;
                            } else if (deliveryStatus.equalsIgnoreCase("2") && mChatData.get(adapterPosition).isSelf()) {
                                if (mChatData.get(adapterPosition).getDeliveryStatus().equals("1"))
                                    mChatData.get(adapterPosition).setDeliveryStatus(deliveryStatus);
                            } else if (deliveryStatus.equalsIgnoreCase("3") && mChatData.get(adapterPosition).isSelf()) {
                                if (!mChatData.get(adapterPosition).getDeliveryStatus().equals("3"))
                                    mChatData.get(adapterPosition).setDeliveryStatus(deliveryStatus);
                            }
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();

            }

        } catch (JSONException e) {

            com.chat.pickzon.app.utils.AppLogger.e("SecretChatViewActivity", "", e);
        }
    }


}
