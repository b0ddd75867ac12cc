package com.chat.pickzon.app.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import com.chat.pickzon.R;
import com.chat.pickzon.app.adapter.ChatAdapter;
import com.chat.pickzon.app.dialog.ConfirmDialog2;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.ChatContactUtils;
import com.chat.pickzon.app.utils.UserInfoSession;
import com.chat.pickzon.app.widget.AvnNextLTProRegTextView;
import com.chat.pickzon.app.widget.CircleImageView;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.database.ChatDatabase;
import com.chat.pickzon.core.message.AckMessageHandler;
import com.chat.pickzon.core.message.MessageFactory;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.uploadtoserver.FileDownloadListener;
import events.EventDispatcher;
import java.util.ArrayList;
import java.util.Calendar;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecretChatViewActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener, NumberPicker.OnValueChangeListener,  ScreenShotDetector.ScreenshotListener, ItemClickListener, FileDownloadListener {

    private ArrayList<ChatMessage> mChatData;
    private ListView recyclerView_chat;
    private String mReceiverId, mReceiverName;
    private String mCurrentUserId;
    public String mConvId;
    private long serverTimeDiff;
    private ChatAdapter mAdapter;
    boolean canShowLastSeen;
    private String from;
    public String to;
    private String mLocDbDocId;
    private UserInfoSession userInfoSession;
    private SessionManager mSessionManager;
    private String receiverAvatar;
    public Boolean reply;
    public Boolean isSelectedWithUnStarMsg;
    ArrayList<ChatMessage> selectedChatItems;
    String mypath;
    String secretMsgTimer;
    String secretMsgTimerMode;
    String secretMsgTimerId;
    private AvnNextLTProRegTextView tvTyping, statusTextView;
    private CircleImageView ivProfilePic;
    private ImageView replymess, copy, info, starred;
    ChatContactUtils getcontactname;

    /**
     * This only acts on secret-type events from the open conversation's receiver. Every field is
     * read before the ack is sent, so a missing key throws and logs before any ack goes out or any
     * state changes.
     */
    private void loadSecretTimerChangeMessage(JSONObject jsonObject) {
        // create new message object and refresh adapter
        try {
            String secretType = jsonObject.getString("secret_type");
            String from = jsonObject.getString("from");

            if (secretType.equalsIgnoreCase("yes") && from.equalsIgnoreCase(mReceiverId)) {
                String to = jsonObject.getString("to");
                String convId = jsonObject.getString("convId");
                String recordId = jsonObject.getString("recordId");

                String secret_timer = jsonObject.getString("incognito_timer");
                String secret_timer_mode = jsonObject.getString("incognito_timer_mode");

                // Either spelling of the doc id key is accepted. If neither is present, a
                // JSONException ends the whole update.
                String docId = jsonObject.has("doc_id") ? jsonObject.getString("doc_id") : jsonObject.getString("docId");

                String id = jsonObject.getString("id");
                String ts = jsonObject.getString("timestamp");
                String ContactMsisdn = jsonObject.getString("ContactMsisdn");

                //send ack to server
                sendAckToServer(from, docId, id);

                // The message id is built as to-from-id. For example, to "A", from "B" and id "17"
                // give "A-B-17". Code that splits message ids on "-" relies on this order.
                String docIdBuffer = to + "-" + from;
                String messageId = docIdBuffer + "-" + id;

                ChatMessage message = new ChatMessage();
                message.setIsSelf(false);
                message.setIsDate(true);
                message.setConvId(convId);
                message.setRecordId(recordId);

                message.setSecretTimer(secret_timer);
                message.setSecretTimeCreatedBy(from);
                message.setSecretTimerMode(secret_timer_mode);
                message.setMessageId(messageId);
                message.setTS(ts);
                message.setSenderMsisdn(ContactMsisdn);
                message.setDeliveryStatus("3");
                message.setMessageType("13");

                // The timer fields are stored before the header is refreshed so it shows the new
                // values. They are updated even when the message turns out to be a duplicate.
                SecretChatViewActivity.this.secretMsgTimer = secret_timer;
                SecretChatViewActivity.this.secretMsgTimerMode = secret_timer_mode;
                SecretChatViewActivity.this.secretMsgTimerId = id;

                //refresh imageView
                setSecretTimerText();

                //check if message already exist
                boolean isAlreadyExist = isAlreadyExist(message);
                //if message doesn't exist, add new message view to chat
                if (!isAlreadyExist) {
                    mChatData.add(message);
                }
                mAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            AppLogger.e("SecretChatViewActivity", "", e);
        }
    }

    /**
     * Status is turned into a string, so both 1 and "1" count as online. Only updates about `to`
     * change the label. A missing DateTime or an empty object array is logged and nothing changes.
     */
    private void loadOnlineStatus(EventData data) {
        Object[] objArr = data.getObjectsArray();
        try {
            JSONObject jsonobject = new JSONObject(objArr[0].toString());
            String id = (String) jsonobject.get("_id");
            String Status = String.valueOf(jsonobject.get("Status"));

            if (id.equalsIgnoreCase(to)) {
                if (Status.equalsIgnoreCase("1")) {
                    statusTextView.setText("Online");
                } else {
                    if (canShowLastSeen) {
                        // This is the current user's own last-seen setting. If it is "nobody", the
                        // receiver's time is not shown either.
                        if (mSessionManager.getLastSeenVisibleTo().equalsIgnoreCase("nobody")) {
                            statusTextView.setText("");
                        } else {
                            String string = jsonobject.getString("DateTime");
                            setOnlineStatusText(string);
                        }
                    } else {
                        statusTextView.setText("");
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.e("SecretChatViewActivity", "", e);
        }
    }

    /**
     * Whether the last-seen status can be shown depends on the sender's setting. "mycontacts" only
     * counts when the current user id occurs in the text of contactUserList. A status that reads
     * "online" is never hidden here. Any exception, including a non-string status, is silently
     * dropped.
     */
    private void loadPrivacySetting(EventData data) {
        Object[] objArr = data.getObjectsArray();
        try {
            JSONObject jsonobject = new JSONObject(objArr[0].toString());
            String from = jsonobject.getString("from");
            String status = (String) jsonobject.get("status");
            String last_seen = String.valueOf(jsonobject.get("last_seen"));
            String profile_photo = String.valueOf(jsonobject.get("profile_photo"));
            JSONArray contactUserList = jsonobject.getJSONArray("contactUserList");
            if (from.equalsIgnoreCase(mReceiverId)) {
                Boolean contains = false;
                if (contactUserList != null) {
                    contains = contactUserList.toString().contains(mCurrentUserId);
                }
                if (last_seen.equalsIgnoreCase("nobody")) {
                    canShowLastSeen = false;
                    if (!statusTextView.getText().toString().equalsIgnoreCase("online")) {
                        statusTextView.setVisibility(View.GONE);
                    }
                } else if (last_seen.equalsIgnoreCase("everyone")) {
                    statusTextView.setVisibility(View.VISIBLE);
                    canShowLastSeen = true;
                } else if (last_seen.equalsIgnoreCase("mycontacts") && contains) {
                    canShowLastSeen = true;
                    statusTextView.setVisibility(View.VISIBLE);
                } else {
                    canShowLastSeen = false;
                    if (!statusTextView.getText().toString().equalsIgnoreCase("online")) {
                        statusTextView.setVisibility(View.GONE);
                    }
                }

                profilepicupdation();
            }
        } catch (Exception e) {
            // malformed privacy payloads are ignored
        }
    }

    /**
     * This only acts on err "0" for this conversation. Only the first list entry with the
     * requested id is replaced by its stored copy, and the selection flag is kept so the highlight
     * survives.
     */
    private void loadReplyMessageDetails(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            String err = jsonObject.getString("err");
            JSONObject data = jsonObject.getJSONObject("data");
            String from = data.getString("from");
            String convId = data.getString("convId");
            if (err.equals("0") && convId.equalsIgnoreCase(mConvId)) {

                String to = data.getString("to");
                String requestMsgId = data.getString("requestMsgId");
                String type = data.getString("type");
                String docId;
                if (type.equalsIgnoreCase("group")) {
                    docId = from + "-g-" + to;
                } else {
                    String secret_type = data.getString("secret_type");
                    if (secret_type.equalsIgnoreCase("yes")) {
                        docId = from + "-secret-" + to;
                    } else {
                        docId = from + "-" + to;
                    }
                }
                try {
                    for (int i = 0; i < mChatData.size(); i++) {
                        ChatMessage msgObj = mChatData.get(i);
                        if (msgObj.getMessageId().equalsIgnoreCase(requestMsgId)) {
                            ChatDatabase dbObj = CoreController.getDBInstance(SecretChatViewActivity.this);
                            ChatMessage dbmsgObj = dbObj.getParticularMessage(requestMsgId);
                            dbmsgObj.setSelected(msgObj.isSelected());
                            mChatData.set(i, dbmsgObj);

                            mAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    AppLogger.e("SecretChatViewActivity", "", e);
                }
            }

        } catch (JSONException e) {
            AppLogger.e("SecretChatViewActivity", "", e);
        }

    }

    /**
     * Typing is shown only for single-chat events from `to` in this conversation, and never while
     * the receiver is blocked. The status line is hidden meanwhile.
     */
    private void loadTypingStatus(EventData data) {
        Object[] objArr = data.getObjectsArray();
        try {
            JSONObject jsonobject = new JSONObject(objArr[0].toString());
            String from = (String) jsonobject.get("from");
            String to1 = (String) jsonobject.get("to");
            String convId = (String) jsonobject.get("convId");
            String type = (String) jsonobject.get("type");
            boolean blockedUser = isBlockedUser();

            if (from.equalsIgnoreCase(to) && type.equalsIgnoreCase("single") && convId.equalsIgnoreCase(mConvId) && !blockedUser) {
                tvTyping.setText("typing...");
                tvTyping.setVisibility(View.VISIBLE);
                statusTextView.setVisibility(View.GONE);
                handleReceiverTypingEvent();
            }
        } catch (Exception e) {
            AppLogger.e("SecretChatViewActivity", "", e);
        }
    }

    private void loadStarredMessage(EventData data) {
        Object[] objArr = data.getObjectsArray();
        try {
            JSONObject jsonobject = new JSONObject(objArr[0].toString());
            int errValue = jsonobject.getInt("err");
            if (errValue == 0) {
                String from = jsonobject.getString("from");
                if (from.equalsIgnoreCase(this.from)) {
                    String docId = jsonobject.getString("doc_id");
                    // The doc id is reordered so the sender comes first. For example, from "A"
                    // with doc id "B-A-5" gives "A-B".
                    String[] split = docId.split("-");
                    if (from.equalsIgnoreCase(split[0])) {
                        docId = split[0] + "-" + split[1];
                    } else {
                        docId = split[1] + "-" + split[0];
                    }
                    boolean isGroupMsg = false;
                    if (docId.contains("-g-")) {
                        isGroupMsg = true;
                    }
                    String status = jsonobject.getString("status");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This only acts when the clear was issued by the current user. If star_status is present and
     * non-zero, only unstarred messages (status "0") are removed. Otherwise the whole list is
     * cleared. An empty receiver id changes nothing, but the adapter is still notified.
     */
    private void load_clear_chat(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String receiverId;
            String convId = "";
            try {
                String from = jsonObject.getString("from");
                convId = jsonObject.getString("convId");
                String type = jsonObject.getString("type");
                Boolean isStarred = false;
                if (jsonObject.has("star_status")) {
                    int status = jsonObject.getInt("star_status");
                    if (status == 0) {
                        isStarred = false;
                    } else {
                        isStarred = true;
                    }
                }

                if (from.equalsIgnoreCase(mCurrentUserId)) {

                    if (type.equalsIgnoreCase("group")) {
                        receiverId = convId;
                    } else {
                        receiverId = userInfoSession.getReceiverIdByConvId(convId);
                    }
                    if (!receiverId.equals("")) {
                        String docId = from.concat("-").concat(receiverId);

                        if (type.equalsIgnoreCase("group")) {
                            docId = docId.concat("-g");
                        }

                        if (type.equalsIgnoreCase("group")) {
                            if (isStarred) {
                                // Matches are gathered first and removed afterwards, so the index
                                // loop over mChatData is not run while items are being removed.
                                ArrayList<ChatMessage> selectedChatItems = new ArrayList<>();
                                for (int i = 0; i < mChatData.size(); i++) {
                                    if (mChatData.get(i).getStarredStatus().equalsIgnoreCase("0")) {
                                        selectedChatItems.add(mChatData.get(i));
                                    }
                                }
                                for (int i = 0; i < selectedChatItems.size(); i++) {
                                    if (selectedChatItems.get(i).isMediaPlaying()) {
                                        // Audio is stopped at the message's current position
                                        // before removal, because positions shift once it is
                                        // removed.
                                        int mediaPlayingPos = mChatData.indexOf(selectedChatItems.get(i));
                                        if (mediaPlayingPos > -1) {
                                            if (mChatData.get(mediaPlayingPos).isMediaPlaying()) {
                                                mAdapter.stopAudioOnMessageDelete(mediaPlayingPos);
                                            }
                                        }
                                    }
                                    mChatData.remove(selectedChatItems.get(i));
                                }
                            } else {
                                // Only the group branch stops all audio before clearing. The
                                // single branch clears without this call.
                                mAdapter.stopAudioOnClearChat();
                                mChatData.clear();
                            }

                        } else {
                            if (isStarred) {
                                ArrayList<ChatMessage> selectedChatItems = new ArrayList<>();
                                for (int i = 0; i < mChatData.size(); i++) {
                                    if (mChatData.get(i).getStarredStatus().equalsIgnoreCase("0")) {
                                        selectedChatItems.add(mChatData.get(i));
                                    }
                                }

                                for (int i = 0; i < selectedChatItems.size(); i++) {
                                    if (selectedChatItems.get(i).isMediaPlaying()) {
                                        int mediaPlayingPos = mChatData.indexOf(selectedChatItems.get(i));
                                        if (mediaPlayingPos > -1) {
                                            if (mChatData.get(mediaPlayingPos).isMediaPlaying()) {
                                                mAdapter.stopAudioOnMessageDelete(mediaPlayingPos);
                                            }
                                        }
                                    }
                                    mChatData.remove(selectedChatItems.get(i));
                                }
                            } else {
                                mChatData.clear();
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                AppLogger.e("SecretChatViewActivity", "", e);
            }
        } catch (JSONException e) {
            AppLogger.e("SecretChatViewActivity", "", e);
        }
    }

    private void notifyDatasetChange() {
        mAdapter.notifyDataSetChanged();
        // An empty list is not scrolled, which avoids selecting position -1.
        if (mChatData.size() > 0)
            recyclerView_chat.setSelection(mChatData.size() - 1);

    }

    /**
     * The ack always carries status "3", the same value stored as the delivery status of read
     * messages.
     */
    private void sendAckToServer(String from, String doc_id, String msgId) {

        EventMessage ackMsg = androidx.activity.result.d_2.g("sc_message_ack");

        JSONObject ackMsgObj = (JSONObject) ((AckMessageHandler) (MessageFactory.getMessage(11, this))).getMessageObject(from, doc_id, "3", msgId, true);
        androidx.appcompat.widget.n_2.u(ackMsg, ackMsgObj, ackMsg);
    }

    /**
     * Info messages cannot be selected. A tap toggles selection. Copy shows only when every
     * selected message has type "0", which also holds for an empty selection. Reply shows only for
     * exactly one message, and info only if that one is the user's own. The star icon shows
     * ic_starred if any selected message is unstarred.
     */
    private void performSelection(int position) {
        ChatMessage selectedobject = mChatData.get(position);
        if (!selectedobject.isInfoMsg()) {
            mypath = selectedobject.getChatFileLocalPath();
            mChatData.get(position).setSelected(!selectedobject.isSelected());

            if (!selectedChatItems.contains(selectedobject)) {
                selectedChatItems.add(selectedobject);
            } else {
                selectedChatItems.remove(selectedobject);
            }
            boolean areAllMessagesTypeZero = true;
            for (ChatMessage message : selectedChatItems) {
                if (!message.getMessageType().equals("0")) {
                    areAllMessagesTypeZero = false;
                    break;
                }
            }
            if (areAllMessagesTypeZero) {
                copy.setVisibility(View.VISIBLE);
            } else {
                copy.setVisibility(View.GONE);
            }

            if (selectedChatItems.size() > 0) {
                if (selectedChatItems.size() == 1) {
                    replymess.setVisibility(View.VISIBLE);
                    if (selectedChatItems.get(0).isSelf()) {
                        info.setVisibility(View.VISIBLE);
                    } else {
                        info.setVisibility(View.GONE);
                    }
                } else {
                    replymess.setVisibility(View.GONE);
                    reply = false;
                    info.setVisibility(View.GONE);
                }
                isSelectedWithUnStarMsg = false;
                for (ChatMessage message : selectedChatItems) {
                    if (message.getStarredStatus().equals("0")) {
                        isSelectedWithUnStarMsg = true;
                        break;
                    }
                }

                if (isSelectedWithUnStarMsg) {
                    starred.setImageResource(R.drawable.ic_starred);
                } else {
                    starred.setImageResource(R.drawable.ic_unstarred);
                }
                showBaseActions();
            }

            mAdapter.notifyDataSetChanged();
        } else {
            return;
        }
    }

    /**
     * The prompt depends on the current block state. putBlockUser runs only after Ok, once the
     * dialog is dismissed.
     */
    private void performMenuBlock() {
        String message = isBlockedUser() ? "Do you want to Unblock " + mReceiverName + "?" : "Block " + mReceiverName + "? Blocked contacts will no longer be able to call you or send you messages.";
        ConfirmDialog2 Dialog = new ConfirmDialog2();
        Dialog.setMessage(message);
        Dialog.setPositiveButtonText("Ok");
        Dialog.setNegativeButtonText("Cancel");
        Dialog.setCustomDialogCloseListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void onPositiveButtonClick() {
                Dialog.dismiss();
                putBlockUser();
            }

            @Override
            public void onNegativeButtonClick() {
                Dialog.dismiss();
            }
        });
        Dialog.show(getSupportFragmentManager(), "Block alert");
    }

    /**
     * The type is always "single". If building the object throws, the event is not posted.
     */
    private void notifyMessageDeleteToServer(String convId, String Recordid) {
        EventMessage messageEvent = androidx.activity.result.d_2.g("RemoveMessage");
        try {
            JSONObject messageObject = new JSONObject();
            messageObject.put("from", from);
            messageObject.put("type", "single");
            messageObject.put("convId", convId);
            messageObject.put("status", "1");
            messageObject.put("recordId", Recordid);
            messageObject.put("last_msg", "0");
            messageEvent.setMessageObject(messageObject);
            EventDispatcher.getInstance().post(messageEvent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The picture is only refreshed when an avatar path is known. The path is normalised and
     * stored back before the load for `to`.
     */
    private void profilepicupdation() {
        String receiverAvatar = this.receiverAvatar;
        if (receiverAvatar != null) {
            this.receiverAvatar = AppUtils.getValidProfilePath(receiverAvatar);
            getcontactname.configProfilepic(ivProfilePic, to, true, true, R.mipmap.chat_attachment_profile_default_image_frame);
        }
    }

    /**
     * mChatData is refilled in place instead of being replaced. Acks are sent after the refill
     * because they walk the new list.
     */
    private void reloadAdapter() {
        try {
            ChatDatabase msgDbObj = CoreController.getDBInstance(SecretChatViewActivity.this);
            serverTimeDiff = mSessionManager.getServerTimeDifference();
            ArrayList<ChatMessage> originalchatlist = msgDbObj.selectAllSecretChatMessage(mLocDbDocId, serverTimeDiff);
            mChatData.clear();
            mChatData.addAll(originalchatlist);
            sendAllAcksToServer();
            notifyDatasetChange();
        } catch (Exception e) {
            AppLogger.e("SecretChatViewActivity", "reloadAdapter: ", e);
        }
    }

    private void requestAudioRecordPermission() {
        androidx.core.app.c_2.f(14, this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"});
    }

    /**
     * This marks every incoming message not yet at status "3" as read, in memory and in the
     * database. It sends one read ack, for the last such message only, and only when read receipts
     * are allowed. It also collects record ids of own messages still at "1" or "2" so their info
     * can be fetched.
     */
    private void sendAllAcksToServer() {
        JSONArray unsentStatusRecordIds = new JSONArray();

        ChatDatabase msgDbObj = CoreController.getDBInstance(SecretChatViewActivity.this);
        String docId = mCurrentUserId + "-" + mReceiverId + "-secret";
        // The read time is on the server's clock: the local time minus the stored difference. For
        // example, a local time of 1,000,000 ms with a difference of 5,000 gives 995,000.
        long secretMsgReadAt = Calendar.getInstance().getTimeInMillis() - serverTimeDiff;

        ChatMessage lastMsg = null;

        for (int i = 0; i < mChatData.size(); i++) {
            ChatMessage chatMsgObj = mChatData.get(i);
            //prepare ack data
            String deliveryStatus = chatMsgObj.getDeliveryStatus();

            // mConvId ends up as the last non-empty conversation id in the list.
            if (chatMsgObj.getConvId() != null && !chatMsgObj.getConvId().equals(""))
                mConvId = chatMsgObj.getConvId();

            //update viewed status to db
            if (deliveryStatus != null) {
                if (!chatMsgObj.isSelf() && !deliveryStatus.equalsIgnoreCase("3")) {
                    mChatData.get(i).setDeliveryStatus("3");
                    mChatData.get(i).setSecretMsgReadAt(secretMsgReadAt + "");
                    msgDbObj.updateSecretMessageReadAt(docId, chatMsgObj.getMessageId(), secretMsgReadAt);
                    Log.d("SecretChatViewActivity", "updateChatMessageFrom8 ");
                    msgDbObj.updateChatMessage(docId, chatMsgObj.getMessageId(), "3", secretMsgReadAt + "", false);
                    lastMsg = chatMsgObj;
                } else if (chatMsgObj.isSelf() && (deliveryStatus.equals("1")
                        || deliveryStatus.equals("2")) && chatMsgObj.getRecordId() != null) {
                    // At most 100 record ids go in one request. Any beyond that are left out on
                    // this pass.
                    if (unsentStatusRecordIds.length() < 100)
                        unsentStatusRecordIds.put(chatMsgObj.getRecordId());
                }
            }
            // Details are fetched only for incoming replies whose reply type is still empty.
            if (!chatMsgObj.isSelf() && chatMsgObj.getReplyId() != null && !chatMsgObj.getReplyId().equals("") && (chatMsgObj.getReplyType() == null || chatMsgObj.getReplyType().equals("")))        //ReplyMessageDetails
                getReplyMessageDetails(mReceiverId, chatMsgObj.getReplyId(), "single", "yes", chatMsgObj.getMessageId());
        }
        if (lastMsg != null) {
            //update ack to server
            if (mSessionManager.canSendReadReceipt()) {
                // The message id is split on "-" and index 2 is taken, so this depends on ids
                // shaped like "to-from-id": for "B-A-17" it yields "17". An id with fewer than
                // three parts throws here.
                String[] arrayStrings = lastMsg.getMessageId().split("-");
                String msgId = arrayStrings[2];
                // The ack doc id puts the receiver first, then the current user, then the message
                // number. For example, "B", "A" and "17" give "B-A-17".
                String docid = to.concat("-").concat(mCurrentUserId).concat("-").concat(msgId);
                sendAckToServer(to, docid, msgId);
                sendViewedStatusToWeb(lastMsg);
            }
            mAdapter.notifyDataSetChanged();
        }

        if (unsentStatusRecordIds.length() > 0)
            getMessageInfo(unsentStatusRecordIds);
    }

}
