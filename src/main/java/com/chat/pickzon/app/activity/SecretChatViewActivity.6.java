package com.chat.pickzon.app.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.chat.pickzon.R;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.widget.AvnNextLTProDemiTextView;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.database.ChatDatabase;
import com.chat.pickzon.core.message.AudioMessage;
import com.chat.pickzon.core.message.ContactMessage;
import com.chat.pickzon.core.message.DocumentMessageBuilder;
import com.chat.pickzon.core.message.LocationMessage;
import com.chat.pickzon.core.message.MessageFactory;
import com.chat.pickzon.core.message.TextMessage;
import com.chat.pickzon.core.message.TimerChangeMessage;
import com.chat.pickzon.core.message.VideoMessageBuilder;
import com.chat.pickzon.core.message.WebLinkMessage;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.uploadtoserver.FileDownloadListener;
import com.chat.pickzon.core.uploadtoserver.FileUploadDownloadManager;
import com.google.android.gms.maps.model.LatLng;

import di.c_2;
import h3.i_2;

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends each kind of secret-chat message. Every send stamps the message with the current timer and
 * creator, stores it under the "secret" chat type, appends it to the list once, and redraws.
 */
public class SecretChatViewActivity extends BaseActivity implements View.OnClickListener, View.OnLongClickListener, NumberPicker.OnValueChangeListener,
        ScreenShotDetector.ScreenshotListener, ItemClickListener, FileDownloadListener {

    final Context context = this;
    public String to;
    private String from;
    String secretMsgTimer, secretMsgTimerId;
    Bitmap bitmap;
    UserSession session;

    private RelativeLayout rlWebLink;
    private String webLink, webLinkTitle, webLinkDesc, webLinkImgUrl;
    private boolean hasLinkInfo;
    private ArrayList<ChatMessage> mChatData;
    private ListView recyclerView_chat;
    private EmojiconEditText sendMessage;
    private ImageView close, ivWebLink;
    private AvnNextLTProDemiTextView receiverNameText;
    private String receiverAvatar;
    private String mReceiverId, mCurrentUserId, mLocDbDocId;
    private FileUploadDownloadManager uploadDownloadManager;
    public static String receiverMsisdn;

    /**
     * Nothing happens when filePath is null. The upload is queued only after the local row and
     * list entry exist, so the list shows the message before the file goes out.
     */
    private void sendVideoChatMessage(String filePath, String thumbnailPath) {
        if (filePath != null) {
            VideoMessageBuilder videoMessageBuilder = (VideoMessageBuilder) MessageFactory.getMessage(2, this);
            videoMessageBuilder.getMessageObject(to, filePath, true);
            ChatMessage message = videoMessageBuilder.createMessageItem(true, filePath, "0",
                    mReceiverId, receiverNameText.getText().toString(), thumbnailPath);
            message.setSenderMsisdn(receiverMsisdn);

            // The micro thumbnail is built from the video file itself, whatever thumbnailPath
            // holds, and is sent inline as Base64 PNG.
            Bitmap bmThumbnail = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MICRO_KIND);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bmThumbnail.compress(Bitmap.CompressFormat.PNG, 100, bos);
            byte[] bitMapData = bos.toByteArray();

            try {
                bos.close();
            } catch (IOException e) {
                AppLogger.e(getClass().getSimpleName(), "", e);
            }

            String thumbnailData = Base64.encodeToString(bitMapData, Base64.DEFAULT);
            if (thumbnailData != null) {
                message.setThumbnailData(thumbnailData);
            }
            // These two fields, like the same calls in the other senders, must be set before
            // updateChatMessage, or the stored row lacks the timer.
            message.setSecretTimer(secretMsgTimer);
            message.setSecretTimeCreatedBy(mCurrentUserId);
            CoreController.getDBInstance(this).updateChatMessage(message, "secret");

            // isAlreadyExist keeps a message from being listed twice when the same item is already
            // in mChatData.
            if (!isAlreadyExist(message)) {
                mChatData.add(message);
            }
            notifyDatasetChange();
            String extension = FileUploadDownloadManager.getFileExtnFromPath(filePath);
            // The upload name is the message id followed by the extension. String.valueOf makes a
            // null extension end the name in the text "null".
            String fileName = message.getMessageId() + String.valueOf(extension);
            JSONObject msgJsonobj = (JSONObject) videoMessageBuilder.createVideoUploadObject(message.getMessageId(), mLocDbDocId,
                    fileName, filePath, receiverNameText.getText().toString(), thumbnailPath, "single", true);
            uploadDownloadManager.uploadFile(c_2.b(), msgJsonobj);
        }
    }

    private void sendContactMessage(String contactNameText, String mobileNumberText, String contactUid, String avatarImageUrl, String contacts) {
        EventMessage eventMessage = new EventMessage();
        ContactMessage contactMessage = (ContactMessage) MessageFactory.getMessage(5, this);
        eventMessage.setEventName("sc_message");
        JSONObject contactObject = (JSONObject) contactMessage.getMessageObject(to, contactNameText,
                mobileNumberText, contactUid, avatarImageUrl, contacts, true);
        eventMessage.setMessageObject(contactObject);
        ChatMessage message = contactMessage.createMessageItem(true, contactNameText, "0",
                mReceiverId, receiverNameText.getText().toString(), contactUid, avatarImageUrl,
                mobileNumberText, contacts);
        message.setSenderMsisdn(receiverMsisdn);
        message.setAvatarImageUrl(receiverAvatar);
        message.setDetailedContacts(contacts);
        message.setSecretTimer(secretMsgTimer);
        message.setSecretTimeCreatedBy(mCurrentUserId);
        CoreController.getDBInstance(this).updateChatMessage(message, "secret");
        if (!isAlreadyExist(message)) {
            mChatData.add(message);
        }
        notifyDatasetChange();
        c_2.b().f(eventMessage);
    }

    private void sendAudioMessage(String audioPath, String thumbnailPath, int audioType) {
        AudioMessage audioMessage = (AudioMessage) MessageFactory.getMessage(3, this);
        audioMessage.getMessageObject(to, audioPath, true);
        ChatMessage message = audioMessage.createMessageItem(true, audioPath, thumbnailPath, "0",
                mReceiverId, receiverNameText.getText().toString(), audioType);
        message.setSenderMsisdn(receiverMsisdn);
        message.setaudiotype(audioType);
        message.setSecretTimer(secretMsgTimer);
        message.setSecretTimeCreatedBy(mCurrentUserId);
        CoreController.getDBInstance(this).updateChatMessage(message, "secret");
        if (!isAlreadyExist(message)) {
            mChatData.add(message);
        }
        notifyDatasetChange();
        String extension = FileUploadDownloadManager.getFileExtnFromPath(audioPath);
        // Plain concatenation gives the same result as String.valueOf, including "null" for a null
        // extension.
        String fileName = message.getMessageId() + extension;
        JSONObject object = (JSONObject) audioMessage.createAudioUploadObject(message.getMessageId(), mLocDbDocId, fileName, audioPath, thumbnailPath,
                receiverNameText.getText().toString(), audioType, "single", true);
        uploadDownloadManager.uploadFile(c_2.b(), object);
    }

    private void sendDocumentMessage(String filePath) {
        DocumentMessageBuilder docMessageBuilder = (DocumentMessageBuilder) MessageFactory.getMessage(6, this);
        docMessageBuilder.getMessageObject(to, filePath, true);
        ChatMessage message = docMessageBuilder.createMessageItem(true, filePath, "0",
                mReceiverId, receiverNameText.getText().toString());
        message.setSenderMsisdn(receiverMsisdn);
        message.setSecretTimer(secretMsgTimer);
        message.setSecretTimeCreatedBy(mCurrentUserId);
        CoreController.getDBInstance(this).updateChatMessage(message, "secret");
        if (!isAlreadyExist(message)) {
            mChatData.add(message);
        }
        notifyDatasetChange();
        String extension = FileUploadDownloadManager.getFileExtnFromPath(filePath);
        String fileName = message.getMessageId() + extension;
        JSONObject object = (JSONObject) docMessageBuilder.createDocUploadObject(message.getMessageId(), mLocDbDocId, fileName, filePath,
                receiverNameText.getText().toString(), "single", true);
        uploadDownloadManager.uploadFile(c_2.b(), object);

    }

    private void sendWebLinkMessage() {
        String message = sendMessage.getText().toString().trim();
        // Whitespace-only input sends nothing, but the link preview and input are still cleared
        // below.
        if (!message.equalsIgnoreCase("")) {

            // Sending to this contact takes it out of the single and group archives; the group key
            // adds a "-g" suffix to "from-to".
            if (session.getarchivecount() != 0 && session.getarchive(from + "-" + to)) {
                session.removearchive(from + "-" + to);
            }
            if (session.getarchivecountgroup() != 0 && session.getarchivegroup(from + "-" + to + "-g")) {
                session.removearchivegroup(from + "-" + to + "-g");
            }
            EventMessage eventMessage = new EventMessage();
            WebLinkMessage webLinkMessage = (WebLinkMessage) MessageFactory.getMessage(4, this);
            String encodedImage = null;
            // The preview image travels as Base64 PNG only when the preview view holds a drawable;
            // otherwise encodedImage stays null.
            if (ivWebLink.getDrawable() != null) {
                Bitmap bitmap = ((BitmapDrawable) ivWebLink.getDrawable()).getBitmap();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] b = baos.toByteArray();

                try {
                    baos.close();
                } catch (IOException e) {
                    AppLogger.e(getClass().getSimpleName(), "", e);
                }
                encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
            }
            String nameStatus = receiverNameText.getText().toString();
            JSONObject messageObject = (JSONObject) webLinkMessage.getMessageObject(to, message, true);
            eventMessage.setEventName("sc_message");
            ChatMessage chatMessage = webLinkMessage.createMessageItem(true, message, "0", mReceiverId, nameStatus,
                    webLink, webLinkTitle, webLinkDesc, webLinkImgUrl, encodedImage);
            JSONObject contactObject = (JSONObject) webLinkMessage.getWebLinkObject(messageObject, webLink, webLinkTitle, webLinkDesc, webLinkImgUrl,
                    encodedImage);
            eventMessage.setMessageObject(contactObject);
            ChatDatabase chatDatabase = CoreController.getDBInstance(this);
            chatMessage.setSecretTimer(secretMsgTimer);
            chatMessage.setSecretTimeCreatedBy(mCurrentUserId);
            chatMessage.setSenderMsisdn(receiverMsisdn);
            chatMessage.setSenderName(receiverNameText.getText().toString());
            chatDatabase.updateChatMessage(chatMessage, "secret");
            if (!isAlreadyExist(chatMessage)) {
                mChatData.add(chatMessage);
            }
            c_2.b().f(eventMessage);
            notifyDatasetChange();
        }
        // Link state is reset after every call so the next message does not reuse this preview.
        sendMessage.getText().clear();
        hasLinkInfo = false;
        rlWebLink.setVisibility(View.GONE);
        webLink = "";
        webLinkTitle = "";
        webLinkImgUrl = "";
        webLinkDesc = "";
    }

    private void sendLocationMessage(LatLng latLng, String address, String city) {

        String staticMapUrl = "https://maps.googleapis.com/maps/api/staticmap?center=" + latLng.latitude + ","
                + latLng.longitude + "&zoom=15&size=180x180&maptype=roadmap&markers=color:red%7Clabel:S%7C"
                + latLng.latitude + "," + latLng.longitude + "&key=key";

        // The message is built only once the static map image arrives, so this progress dialog
        // covers the download.
        initProgress(getString((R.string.loading_address)), true);
        // Get the location map as bitmap
        CoreController.getInstance().getImageLoader().get(staticMapUrl, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(final ImageLoader.ImageContainer imageContainer, boolean b) {
                Bitmap bitmap = imageContainer.getBitmap();

                // Volley's ImageLoader may first call onResponse with a null bitmap while the
                // request is still in flight. Only the call that carries the image builds the
                // message and hides the dialog.
                if (bitmap != null) {
                    hideProgressDialog();
                    // The map is shrunk to 100x100 before JPEG encoding to keep the inline
                    // thumbnail small.
                    bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);

                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    byte[] bitMapData = bos.toByteArray();
                    try {
                        bos.close();
                    } catch (IOException e) {
                        AppLogger.e("SecretChatViewActivity", "", e);
                    }

                    String thumbnailData = Base64.encodeToString(bitMapData, Base64.DEFAULT);
                    if (thumbnailData != null) {
                        // Base64.DEFAULT breaks lines every 76 characters. Removing them and
                        // adding the data URI prefix gives a single-line value like
                        // "data:image/jpeg;base64,/9j/...".
                        thumbnailData = thumbnailData.replace("\n", "");
                        if (!thumbnailData.startsWith("data:image/jpeg;base64,")) {
                            thumbnailData = "data:image/jpeg;base64," + thumbnailData;
                        }
                        // The link embeds the raw address text in parentheses with "&amp;"
                        // separators; the address is not URL-encoded.
                        String mapLocation = "https://maps.google.com/maps?q=" + latLng.latitude + "," + latLng.longitude + " (" + address + ")&amp;z=15&amp;hl=en";
                        EventMessage eventMessage = new EventMessage();
                        LocationMessage locationMessage = (LocationMessage) MessageFactory.
                                getMessage(14, SecretChatViewActivity.this);
                        String nameStatus = receiverNameText.getText().toString();
                        JSONObject obj = (JSONObject) locationMessage.getMessageObject(to, "", true);
                        eventMessage.setEventName("sc_message");
                        ChatMessage message = locationMessage.createMessageItem(true, address, "0", mReceiverId,
                                nameStatus, address, city, mapLocation, staticMapUrl, thumbnailData);
                        JSONObject messageObject = (JSONObject) locationMessage.
                                getLocationObject(obj, address, city, mapLocation, staticMapUrl, thumbnailData);
                        eventMessage.setMessageObject(messageObject);
                        ChatDatabase database = CoreController.getDBInstance(SecretChatViewActivity.this);
                        message.setSenderMsisdn(receiverMsisdn);
                        message.setSenderName(receiverNameText.getText().toString());
                        message.setSecretTimer(secretMsgTimer);
                        message.setSecretTimeCreatedBy(mCurrentUserId);
                        database.updateChatMessage(message, "secret");
                        if (!isAlreadyExist(message)) {
                            mChatData.add(message);
                        }
                        c_2.b().f(eventMessage);
                        notifyDatasetChange();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                hideProgressDialog();
                // Only a 403 with a body shows a toast, using the enablepayment string. Other
                // values with a body show nothing, and a missing body shows the network error
                // toast.
                i_2 errorRes = error.a;
                String stringData = "";
                if (errorRes != null && errorRes.b != null) {
                    switch (errorRes.a) {
                        case 403:
                            stringData = new String(errorRes.b);
                            stringData = getResources().getString(R.string.enablepayment);
                            Toast.makeText(context, stringData, Toast.LENGTH_SHORT).show();
                            break;
                    }
                } else {
                    Toast.makeText(context, getString(R.string.networkerror), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * This goes out as "sc_change_timer" rather than "sc_message", and the message itself is not
     * stamped with a secret timer.
     */
    private void sendTimerChangeMessage(String timerText) {

        EventMessage eventMessage = new EventMessage();
        TimerChangeMessage timerChangeMessage = (TimerChangeMessage) MessageFactory.getMessage(13,
                this);
        JSONObject messageObj = (JSONObject) timerChangeMessage.
                getMessageObject(to, timerText, secretMsgTimer, true);
        eventMessage.setEventName("sc_change_timer");

        ChatMessage message = timerChangeMessage.createMessageItem(true, timerText, "0", mReceiverId, receiverNameText.getText().toString(),
                secretMsgTimer + "");
        eventMessage.setMessageObject(messageObj);
        ChatDatabase database = CoreController.getDBInstance(this);
        message.setSenderMsisdn(receiverMsisdn);
        message.setSenderName(receiverNameText.getText().toString());
        // The id of this change is kept and saved with the contact's timer, so the current timer
        // setting can be tied to the message that set it.
        secretMsgTimerId = message.getMessageId();
        CoreController.getContactSqliteDBintstance(SecretChatViewActivity.this)
                .updateSecretMessageTimer(mReceiverId, secretMsgTimer, mCurrentUserId, message.getMessageId());

        database.updateChatMessage(message, "secret");
        if (!isAlreadyExist(message)) {
            mChatData.add(message);
        }
        c_2.b().f(eventMessage);
        notifyDatasetChange();
    }

    /**
     * A screenshot notice is sent as a text message with type 71 in both the outgoing JSON and the
     * local row. The sent text is " took a screenshot!", while the local copy reads "You took a
     * screenshot!".
     */
    private void sendScreenShotMsg() {

        EventMessage eventMessage = new EventMessage();
        TextMessage textMessage = (TextMessage) MessageFactory.getMessage(0, this);
        JSONObject messageObject = (JSONObject) textMessage.getMessageObject(to, " took a screenshot!", true);
        // If the type cannot be set, the notice still goes out without it.
        try {
            messageObject.put("type", 71);
        } catch (Exception e) {
            AppLogger.e(getClass().getSimpleName(), "sendScreenShotMsg: ", e);
        }
        eventMessage.setEventName("sc_message");
        ChatMessage chatMessage = textMessage.
                createMessageItem(true, "You took a screenshot!", "0", mReceiverId, receiverNameText.getText().toString());
        eventMessage.setMessageObject(messageObject);
        ChatDatabase chatDatabase = CoreController.getDBInstance(this);
        chatMessage.setSecretTimer(secretMsgTimer);
        chatMessage.setSecretTimeCreatedBy(mCurrentUserId);
        chatMessage.setSenderMsisdn(receiverMsisdn);
        chatMessage.setSenderName(receiverNameText.getText().toString());
        chatMessage.setMessageType("71");
        chatDatabase.updateChatMessage(chatMessage, "secret");
        if (!isAlreadyExist(chatMessage)) {
            mChatData.add(chatMessage);
        }
        c_2.b().f(eventMessage);

        // The redraw waits 500 ms instead of happening at once as in the other senders.
        recyclerView_chat.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDatasetChange();
            }
        }, 500);

    }

    /**
     * Marks this secret conversation as viewed, with a fixed type of single and mode of phone. A
     * JSON failure is only logged and nothing is sent.
     */
    private void sendViewedStatusToWeb(ChatMessage chatMessage) {
        try {
            JSONObject viewedObject = new JSONObject();
            viewedObject.put("from", mCurrentUserId);
            viewedObject.put("convId", chatMessage.getConvId());
            viewedObject.put("type", "single");
            viewedObject.put("mode", "phone");
            viewedObject.put("chat_type", "secret");
            EventMessage message = new EventMessage();
            message.setEventName("sc_view_chat");
            message.setMessageObject(viewedObject);
            c_2.b().f(message);
        } catch (JSONException e) {
            AppLogger.e(getClass().getSimpleName(), "", e);
        }
    }

    private void sendTextMessage() {
        String message = sendMessage.getText().toString().trim();
        // Whitespace-only input sends nothing and leaves the field untouched.
        if (!message.equalsIgnoreCase("")) {
            EventMessage eventMessage = new EventMessage();
            TextMessage textMessage = (TextMessage) MessageFactory.getMessage(0, this);
            JSONObject messageObject = (JSONObject) textMessage.getMessageObject(to, message, true);
            eventMessage.setEventName("sc_message");
            ChatMessage chatMessage = textMessage.
                    createMessageItem(true, message, "0", mReceiverId, receiverNameText.getText().toString());
            // If the block status for this contact is "1", the message is flagged as blocked but
            // is still stored, listed and sent.
            if (CoreController.getContactSqliteDBintstance(this).
                    getBlockedMineStatus(to, true).equals("1")) {
                chatMessage.setisBlocked(true);
            }
            eventMessage.setMessageObject(messageObject);
            ChatDatabase chatDatabase = CoreController.getDBInstance(this);
            chatMessage.setSecretTimer(secretMsgTimer);
            chatMessage.setSecretTimeCreatedBy(mCurrentUserId);
            chatMessage.setSenderMsisdn(receiverMsisdn);
            chatMessage.setSenderName(receiverNameText.getText().toString());

            chatDatabase.updateChatMessage(chatMessage, "secret");
            if (!isAlreadyExist(chatMessage)) {
                mChatData.add(chatMessage);
            }
            c_2.b().f(eventMessage);
            notifyDatasetChange();
            // The field is cleared only after a send, so text is not lost when nothing went out.
            sendMessage.getText().clear();
        }

    }

}
