/*
 * Shows a profile screen for one other chat user: the toolbar title and avatar, status and phone
 * number, the media shared in the conversation, the groups whose member list includes that user, a
 * mute switch, block and unblock, call and chat shortcuts, and menu actions on device contacts.
 * onCreate builds the views in initView, which calls initData to read the intent extras, load
 * stored messages and group info, and query the local contact database. Server round trips go
 * through EventBus: getUserDetails posts a request, and the onMessageEvent subscribers update the
 * labels, avatar and mute switch when replies arrive. These subscribers are registered only
 * between onStart and onStop. Conversation keys are built as current user id, a hyphen and the
 * other id, with "-secret" appended for secret chats and "-g" for groups.
 */
package com.chat.pickzon.app.activity;

import android.content.ActivityNotFoundException;
import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextPaint;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.OutlinedCalls;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.adapter.CommonGroupAdapter;
import com.chat.pickzon.app.adapter.RecyclerItemTouchListener;
import com.chat.pickzon.app.calls.CallLauncher;
import com.chat.pickzon.app.calls.CallState;
import com.chat.pickzon.app.dialog.ConfirmDialog;
import com.chat.pickzon.app.dialog.MuteDialog;
import com.chat.pickzon.app.dialog.UnlockChatDialog;
import com.chat.pickzon.app.model.StatusChangedEvent;
import com.chat.pickzon.app.new_ui.views.activitys.ImageZoomNew;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.ChatContactUtils;
import com.chat.pickzon.app.utils.ChatSelection;
import com.chat.pickzon.app.utils.DocumentOpener;
import com.chat.pickzon.app.utils.GroupInfoSession;
import com.chat.pickzon.app.utils.MuteUtils;
import com.chat.pickzon.app.utils.NetworkUtils;
import com.chat.pickzon.app.utils.UserBlockUtils;
import com.chat.pickzon.app.utils.UserInfoSession;
import com.chat.pickzon.app.widget.AvnNextLTProDemiTextView;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.database.ChatDatabase;
import com.chat.pickzon.core.database.ContactDatabase;
import com.chat.pickzon.core.model.ChatLockData;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.CommonGroupItem;
import com.chat.pickzon.core.model.Contact;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.model.GroupInfo3;
import com.chat.pickzon.core.model.MuteInfo;
import com.chat.pickzon.core.model.SecretChatInfo;
import com.chat.pickzon.core.uploadtoserver.FileUploadDownloadManager;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kyleduo.switchbutton.SwitchButton;

import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the profile picture, block row, call, message and secret-chat
 * views, and as MuteDialog's close listener so the mute switch can be brought back in line with
 * the database once that dialog closes.
 */
public class UserInfo extends BaseActivity implements View.OnClickListener, MuteDialog.MuteDialogCloseListener {
    /**
     * Boolean extra, set to true on the insert-contact intent that the add-contact menu item
     * builds in onCreateOptionsMenu.
     */
    public static final String INTENT_KEY_FINISH_ACTIVITY_ON_SAVE_COMPLETED = "finishActivityOnSaveCompleted";
    private static final String TAG = "UserInfo";
    /**
     * Request code for the add-contact insert screen; a RESULT_OK reply with this code makes
     * onActivityResult schedule a toolbar title refresh.
     */
    private final int ADD_CONTACT = 21;
    /**
     * The activity itself, kept as a Context so the anonymous listeners and menu handlers can
     * start activities and show toasts without qualifying this.
     */
    final Context context = this;
    /**
     * Request code passed by editContact when the phone lookup returns contact id 0;
     * onActivityResult answers it by looking up the device name for phNo and refreshing the title.
     */
    final int REQUEST_CODE_PICK_CONTACTS = 1;
    String userName;
    String UserNumber;
    /**
     * Set to 5 by the share menu action just before it is copied into the forwarded contact
     * message as its message type.
     */
    int messagetype;
    /**
     * Raw contact id and phone data row id left behind by doesContactContainHomeEmail;
     * updateContact and insertEmailContact read them afterwards, so that lookup must finish first.
     */
    String mRawContactId, mDataId;
    /**
     * Contact id found by displayContacts; it is reset to null before each lookup, and null
     * afterwards means no device contact matched phNo.
     */
    String contactid26;
    /**
     * Both are set in initData from the FromSecretChat extra, as "yes" with "secret" or "no" with
     * "single"; openChatPage sets chatType back to "single" when chat locking is enabled.
     */
    String secretType, chatType;
    /**
     * Replaced by a fresh one-element list each time the share action runs, then handed to
     * ChatSelection for the forward screen.
     */
    ArrayList<ChatMessage> selectedChatItems = new ArrayList<>();
    final int PICK_CONTACT = 5;
    final int REQUEST_CODE_CONTACTS = 2;
    /**
     * Chat message database, opened in onCreate before initView so that loadFromDB can query it
     * during initData.
     */
    ChatDatabase db;
    /**
     * Profile status text, filled from the contact database in statusUpdation or Base64-decoded
     * from a server reply in loadUserDetails; statusUpdation passes it to setProfileStatusText.
     */
    String status = "";
    /**
     * userId comes from the UserId extra and is used in almost every query; userAvatar is replaced
     * in initData by the avatar URL that ChatContactUtils returns for userId.
     */
    String userId, userAvatar;
    String value;
    /**
     * mChatData holds every stored message of the conversation; horizontalList keeps only the
     * downloaded media items that mediafile selects, and it is the list the media adapter shows.
     */
    private ArrayList<ChatMessage> horizontalList, mChatData;
    private final int AUDIO_RECORD_PERMISSION_REQUEST_CODE = 14;
    /**
     * Local file paths that run parallel to horizontalList: mediafile appends a message and its
     * path together, so the media click handler can use one adapter position for both lists.
     */
    private ArrayList<String> imgzoompath;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private RecyclerView rvCommonGroup, rvMedia;
    private Toolbar toolbar;
    private ImageView ivProfilePic;
    private TextView custom_notification, tvStatus, tvPhone, media, mediacount;
    private UserSession session;
    int screenWidth = 0, screenHeight = 0;
    LinearLayout media_lineralayout;
    RelativeLayout medialayout;
    private TextView user_name_title;
    /**
     * Groups shared with the viewed user, built in initData; the common-group adapter shows this
     * same list, and navigateTochatviewpage reads it by adapter position.
     */
    private ArrayList<CommonGroupItem> commonGroupList;
    private TextView tvCommonGroup, tvgroup_count, head, mute;
    private Typeface avnDemiFont, avnRegFont;
    /**
     * Phone number used for calls, contact edits and sharing; statusUpdation fills it, so it stays
     * null until statusUpdation has run at the end of initData.
     */
    String phNo;
    SessionManager sessionManager;
    SwitchButton swMute;
    /**
     * mLocDbDocId is the conversation key built in initData; mCurrentUserId is the signed-in
     * user's id, read from SessionManager in both initView and initData.
     */
    private String mLocDbDocId, mCurrentUserId;
    /**
     * Boxed flag from the FromSecretChat extra; loadMuteMessage and the mute-status lookups unbox
     * it, so it must be set before any of them run.
     */
    private Boolean isSecretUserInfo;
    /**
     * Becomes true once the user toggles the mute switch while online; changemute returns it to
     * the caller as the "muteactivity" result extra.
     */
    private Boolean ismutecheckchange = false;
    UserInfoSession userInfoSession;
    private MediaAdapter horizontalAdapter;
    CommonGroupAdapter adapter;
    /**
     * Per-group info store; initData reads it with keys of the form currentUserId-groupId-g to
     * find the groups this user shares.
     */
    private GroupInfoSession groupInfoSession;
    /**
     * Label of the block row; it shows "Unblock" when the stored blocked status is "1" and "Block"
     * otherwise, and it changes only when initData runs or an sc_block_user event arrives.
     */
    private TextView tvBlock;

    /**
     * Looks the column up by name and returns null when the cursor lacks it, instead of passing
     * index -1 to getString.
     */
    private static String getCursorString(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return ((index != -1) ? cursor.getString(index) : null);
    }

    /**
     * Shifts the date by i days on a Calendar in the default time zone; negative i moves
     * backwards, and add carries into the larger fields, so adding 1 to December 31 gives January
     * 1 of the next year.
     */
    public static Date addDay(Date date, int i) {

        Calendar cal = Calendar.getInstance();

        cal.setTime(date);

        // manipulate date

        cal.add(Calendar.DAY_OF_YEAR, i);

        return cal.getTime();

    }

    /**
     * Calendar.add with the HOUR field still moves the time by whole hours and carries into the
     * date, so adding 2 to 23:00 gives 01:00 on the next day.
     */
    public static Date addhour(Date date, int i) {

        Calendar cal = Calendar.getInstance();

        cal.setTime(date);

        // manipulate date

        cal.add(Calendar.HOUR, i);

        return cal.getTime();

    }

    /**
     * Calendar.add keeps the day of month within range, so adding 1 year to February 29 gives
     * February 28 of the following year.
     */
    public static Date addYear(Date date, int i) {

        Calendar cal = Calendar.getInstance();

        cal.setTime(date);

        // manipulate date

        cal.add(Calendar.YEAR, i);

        return cal.getTime();

    }

    /**
     * sets up the layout, the databases and the views of this screen
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        db = CoreController.getDBInstance(this);
        groupInfoSession = new GroupInfoSession(this);
        // The zoom path and URI lists must exist before initView, because initView calls initData,
        // whose loadFromDB and mediafile calls append to imgzoompath.
        imgzoompath = new ArrayList<>();
        uriList = new ArrayList<>();
        // Clears the shared saved name; registerReceiverForName later sets it when a contact name
        // is broadcast, and this screen then shows that name as its title.
        ContactStore.savedName = "";
        initView();


    }

    /**
     * Shown by makeCall when the user is blocked. The dialog cannot be cancelled, so the user must
     * pick a button; Unblock sends the block-status change through putBlockUser.
     */
    private void DisplayAlert(String message) {
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.setMessage(message);
        dialog.setNegativeButtonText("Cancel");
        dialog.setPositiveButtonText("Unblock");
        dialog.setCancelable(false);
        dialog.setCustomDialogCloseListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onPositiveButtonClick() {
                putBlockUser();
                dialog.dismiss();
            }

            @Override
            public void onNegativeButtonClick() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "Unblock a person");
    }

    /**
     * Used by both call buttons. It checks the network first, then the stored blocked status, and
     * only then starts the call through CallLauncher with userId and phNo; a blocked user gets the
     * unblock prompt instead.
     */
    private void makeCall(boolean isVideoCall) {
        if (AppUtils.isNetworkAvailable(UserInfo.this)) {
            ContactDatabase contactDB_sqlite = CoreController.getContactSqliteDBintstance(UserInfo.this);
            // The result is compared with equals straight away, so the contact database must
            // return a non-null string here.
            String blockedStatus = contactDB_sqlite.getBlockedStatus(userId, false);
            if (blockedStatus.equals("1")) {
                DisplayAlert("Unblock " + userName + " to place a " + getString(R.string.app_name) + " call");
            } else {
                new CallLauncher().performCall(UserInfo.this, isVideoCall, userId, phNo);
            }
        } else {
            Toast.makeText(context, getString(R.string.check_internet_connection), Toast.LENGTH_SHORT).show();
        }

    }

    private void performCall(boolean isVideoCall) {
        if (NetworkUtils.isInternetConnected(this)) {
            if (checkAudioRecordPermission()) {
                if (!CallState.isAlreadyCallClick) {
                    JSONObject callObject = (JSONObject) new CallState(this).getMessageObject(userId, isVideoCall ? 1 : 0);
                    if (callObject != null) {
                        EventMessage eventMessage = new EventMessage();
                        eventMessage.setEventName("sc_call");
                        eventMessage.setMessageObject(callObject);
                        EventBus.getDefault().post(eventMessage);
                    }
                    CallState.setCallClickTimeout();
                } else {
                    Toast.makeText(this, "Call in progress", Toast.LENGTH_SHORT).show();
                }
            } else {
                requestAudioRecordPermission();
            }
        } else {
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void requestAudioRecordPermission() {
        androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"}, AUDIO_RECORD_PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onClick(View view) {
        // Sends each registered view to its action; the row and button ids match the listeners
        // attached in initView.
        switch (view.getId()) {
            case R.id.ivProfilePic:

                String imagePath = userAvatar;
                // Nothing opens for an empty or null avatar. When the stored visibility is "2" the
                // field itself is cleared before the zoom screen starts, so that screen and any
                // later intent from this activity receive an empty avatar.
                if (imagePath != null && !imagePath.isEmpty()) {
                    ContactDatabase contactDB_sqlite = CoreController.getContactSqliteDBintstance(this);
                    //checking my profile photo status is nobody or not while click opponen't profile image
                    String profilePicVisibility = contactDB_sqlite.getProfilePicVisibility(userId);
                    if (profilePicVisibility.equals("2")) {
                        userAvatar = "";
                    }
                    Intent im = new Intent(UserInfo.this, ImageZoomNew.class);
                    im.putExtra("ProfilePath", userAvatar);
                    im.putExtra("from", "");
                    startActivity(im);
                }

                break;
            case R.id.block_layout:
                blockUser();
                break;

            case R.id.iv_audio_call:
                makeCall(false);
                break;

            case R.id.iv_video_call:
                makeCall(true);
                break;

            case R.id.iv_msg:
                openChatPage();
                break;

            case R.id.tv_start_secret_chat:
                startSecretChat();
                break;
        }
    }

    /**
     * open Chatview page
     */
    private void openChatPage() {
        // The second msisdn extra overwrites the empty one, so the chat page receives phNo, which
        // statusUpdation has filled.
        Intent intent = new Intent(getApplicationContext(), ChatPageActivity.class);
        intent.putExtra("msisdn", "");
        intent.putExtra("Username", userName);
        intent.putExtra("documentId", userId);
        intent.putExtra("receiverUid", "");
        intent.putExtra("Image", userAvatar);
        intent.putExtra("type", 0);
        intent.putExtra("receiverName", userName);
        intent.putExtra("msisdn", phNo);
        if (sessionManager != null) {
            // With chat locking enabled ("1"), the single-chat key currentUserId-userId gives the
            // conversation id and then the receiver id; if lock data exists for that receiver, the
            // chat page is told the chat is locked.
            final String pickzonlockchat = sessionManager.getLockChatEnabled();
            if (pickzonlockchat.equals("1")) {
                chatType = "single";
                String convKey = mCurrentUserId + "-" + userId;
                String convId = userInfoSession.getChatConvId(convKey);
                String receiverId = userInfoSession.getReceiverIdByConvId(convId);
                ChatLockData chatlockdata = db.getChatLockData(receiverId, chatType);
                if (chatlockdata != null) {
                    intent.putExtra("isLockChat", true);
                }
            }
        }
        startActivity(intent);
    }

    /**
     * start the secret chat and move to secret chatview page
     */
    private void startSecretChat() {
        // userId is passed as both the receiver uid and the document id, and phNo as the number;
        // the slide animation replaces the default transition.
        Intent intent = new Intent(UserInfo.this, SecretChatViewActivity.class);
        intent.putExtra("receiverUid", userId);
        intent.putExtra("receiverName", userName);
        intent.putExtra("documentId", userId);
        intent.putExtra("Username", userName);
        intent.putExtra("Image", userAvatar);
        intent.putExtra("msisdn", phNo);
        intent.putExtra("type", 0);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * block or Unblock the user when tap the block layout
     */
    private void blockUser() {
        // The prompt wording follows the current stored status, but both outcomes go through
        // putBlockUser after the dialog closes. The row label does not change here; it waits for
        // the sc_block_user reply, which blockunblockcontact handles.
        String message, blocedStatus;
        ContactDatabase contactDB_sqlite = CoreController.getContactSqliteDBintstance(UserInfo.this);
        blocedStatus = contactDB_sqlite.getBlockedStatus(userId, false);
        if (blocedStatus.equals("1")) {
            message = "Do you want to Unblock " + userName + "?";
        } else {
            message = "Block " + userName + "? Blocked contacts will no longer be able to call you or send you messages.";
        }
        final ConfirmDialog dialog = new ConfirmDialog();
        dialog.setMessage(message);
        dialog.setPositiveButtonText("Ok");
        dialog.setNegativeButtonText("Cancel");
        dialog.setCustomDialogCloseListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onPositiveButtonClick() {
                dialog.dismiss();
                putBlockUser();
            }

            @Override
            public void onNegativeButtonClick() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "Block alert");

    }

    /**
     * update the block label when the block status of the user changes
     */
    private void blockunblockcontact(EventData eventData) {
        // Reads the first object of the event as JSON with status, to and from. The label changes
        // only when the current user did the blocking and the target is the viewed user: with
        // current id A, viewed id B and {from:A, to:B, status:"1"}, the label becomes Unblock. A
        // missing key throws and is only logged.
        try {
            Object[] objcts = eventData.getObjectsArray();
            JSONObject jsonObject = new JSONObject(objcts[0].toString());
            String status = jsonObject.getString("status");
            String jsonUserId = jsonObject.getString("to");
            String blockedWhom = jsonObject.getString("from");

            if (mCurrentUserId.equalsIgnoreCase(blockedWhom) && jsonUserId.equalsIgnoreCase(userId)) {
                if (status.equalsIgnoreCase("1")) {
                    tvBlock.setText("Unblock");
                    Toast.makeText(UserInfo.this, "Number is blocked", Toast.LENGTH_SHORT).show();
                } else {
                    tvBlock.setText("Block");
                    Toast.makeText(UserInfo.this, "Number is Unblocked", Toast.LENGTH_SHORT).show();
                }
            } else if (mCurrentUserId.equalsIgnoreCase(jsonUserId)) {
                blockedWhom.equalsIgnoreCase(userId);
            }

        } catch (Exception e) {
            AppLogger.e(TAG, "blockunblockcontact: ", e);
        }
    }

    /**
     * get the user details from the socket using userid
     */
    public void getUserDetails(String userId) {
        // Posts an sc_get_user_Details request; the reply arrives as an EventData with the same
        // name, and onMessageEvent handles it with loadUserDetails followed by statusUpdation.
        JSONObject jsonObject = ChatContactUtils.getUserDetailsObject(this, userId);
        EventMessage eventMessage = new EventMessage();
        eventMessage.setEventName("sc_get_user_Details");
        eventMessage.setMessageObject(jsonObject);
        EventBus.getDefault().post(eventMessage);

    }

    /**
     * initdata/initiate the data added to all components used in this screen.
     */
    private void initData() {

        // The intent must supply UserId; nearly every later query here and in statusUpdation uses
        // it, and statusUpdation dereferences it.
        userId = getIntent().getStringExtra("UserId");
        userName = getIntent().getStringExtra("UserName");
        UserNumber = getIntent().getStringExtra("UserNumber");

        userAvatar = getIntent().getStringExtra("UserAvatar");
        isSecretUserInfo = getIntent().getBooleanExtra("FromSecretChat", false);
        mCurrentUserId = SessionManager.getInstance(this).getCurrentUserID();
        ChatContactUtils chatContactUtils = new ChatContactUtils(this);
        // Replaces the UserAvatar extra with the URL that ChatContactUtils returns, so from here
        // on the extra's value is not used.
        userAvatar = chatContactUtils.getAvatarUrl(userId);
        // Conversation key: current user "u1" and viewed user "u2" give "u1-u2", or "u1-u2-secret"
        // when the screen was opened from a secret chat.
        mLocDbDocId = mCurrentUserId.concat("-").concat(userId);
        if (isSecretUserInfo) {
            mLocDbDocId = mLocDbDocId + "-secret";
            secretType = "yes";
            chatType = "secret";
        } else {
            secretType = "no";
            chatType = "single";
        }

        // mChatData has to exist before loadFromDB, which clears it and refills it from the
        // database.
        mChatData = new ArrayList<>();
        loadFromDB();
        ContactDatabase contactDB_sqlite = CoreController.getContactSqliteDBintstance(this);

        String blockedStatus = contactDB_sqlite.getBlockedStatus(userId, false);

        String convId = userInfoSession.getChatConvId(mLocDbDocId);
        // Sets the switch from the stored mute status. initView attaches the switch listener only
        // after initData returns, so these setChecked calls do not open the mute dialog or start
        // an unmute.
        MuteInfo receiverMuteInfo = contactDB_sqlite.getMuteStatus(mCurrentUserId, userId, convId, isSecretUserInfo);
        if (receiverMuteInfo != null && receiverMuteInfo.getMuteStatus().equals("1")) {
            swMute.setChecked(true);
        } else {
            swMute.setChecked(false);
        }

        if (blockedStatus.equals("1")) {
            tvBlock.setText("Unblock");
        } else {
            tvBlock.setText("Block");
        }
        avnDemiFont = CoreController.getInstance().getAvnNextLTProDemiTypeface();
        // Has to run after the fonts are available; it reaches into the title paint through
        // reflection and silently does nothing if that fails.
        makeCollapsingToolbarLayoutLooksGood(collapsingToolbarLayout);
        collapsingToolbarLayout.setTitle(userName);
        // Requests fresh details from the server, then sets the avatar from local privacy data;
        // the reply later updates the status through onMessageEvent.
        getUserDetails(userId);
        profilepicUpdation();
        ChatDatabase db = CoreController.getDBInstance(this);

        commonGroupList = new ArrayList<>();
        // Scans every stored group chat and keeps the groups whose stored info marks them live and
        // whose comma-separated member string contains userId, which is a plain substring test on
        // that string.
        ArrayList<ChatMessage> groupList = db.selectChatList("group");

        ChatContactUtils contactUtils = new ChatContactUtils(this);
        for (ChatMessage chatMessage : groupList) {
            String docId = mCurrentUserId + "-" + chatMessage.getReceiverID() + "-g";
            if (groupInfoSession.hasGroupInfo(docId)) {
                GroupInfo3 groupInfo = groupInfoSession.getGroupInfo(docId);
                if (groupInfo.getGroupMembers() != null && groupInfo.getGroupMembers().contains(userId) && groupInfo.isLiveGroup()) {
                    StringBuilder groupMembersName = new StringBuilder();
                    // Builds the member-name line: the current user appears as "You", and members
                    // without a contact row are skipped along with their separator. For members
                    // "me,a,b" where a has no row, the result is "You, " followed by b's name.
                    String[] membersList = groupInfo.getGroupMembers().split(",");
                    for (int i = 0; i < membersList.length; i++) {
                        if (!membersList[i].equalsIgnoreCase(mCurrentUserId)) {
                            String memberId = membersList[i];
                            Contact contact = contactDB_sqlite.getUserOpponenetDetails(memberId);
                            if (contact != null) {
                                String match = contact.getMsisdn();
                                groupMembersName.append(contactUtils.getSendername(memberId, match));
                                if (membersList.length - 1 != i) {
                                    groupMembersName.append(", ");
                                }
                            }
                        } else {
                            groupMembersName.append("You");
                            if (membersList.length - 1 != i) {
                                groupMembersName.append(", ");
                            }
                        }
                    }
                    CommonGroupItem commonGroup = new CommonGroupItem();
                    commonGroup.setGroupName(groupInfo.getGroupName());
                    commonGroup.setAvatarPath(groupInfo.getAvatarPath());
                    commonGroup.setGroupContactNames(groupMembersName.toString());
                    commonGroup.setGroupId(groupInfo.getGroupId());
                    commonGroupList.add(commonGroup);
                }
            }
        }


        // The list is never null at this point; when no group matched, the count is cleared and
        // the whole common-group section is hidden.
        if (commonGroupList == null || commonGroupList.size() == 0) {
            tvgroup_count.setText("");
            findViewById(R.id.group_common_layout).setVisibility(View.GONE);
        } else {
            Integer count = commonGroupList.size();
            tvgroup_count.setText(count + "");
        }
        // The adapter shares commonGroupList, so a click position indexes the same item in both
        // the adapter and navigateTochatviewpage.
        adapter = new CommonGroupAdapter(this, commonGroupList);
        rvCommonGroup.setAdapter(adapter);

        // Must come last: it fills phNo and the phone label, which the call, chat and menu actions
        // rely on.
        statusUpdation();
    }

    /**
     * initView registers this before initData creates the adapter; the callback reads the adapter
     * only when a click arrives, so the later assignment is in place by then.
     */
    private void setItemTouchListener() {
        rvCommonGroup.addOnItemTouchListener(new RecyclerItemTouchListener(this,
                rvCommonGroup, new RecyclerItemTouchListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {

                // A locked group (chat locking enabled, lock data present and lock status "1")
                // opens the unlock dialog with the stored password; every other case opens the
                // group chat directly.
                ChatLockData lockData = getChatLockdetailfromDB(position);
                if (sessionManager.getLockChatEnabled().equals("1") && (lockData != null)) {
                    String status = lockData.getStatus();
                    String inputPassword = lockData.getPassword();
                    String groupId = adapter.getItem(position).getGroupId();
                    String convKey = mCurrentUserId.concat("-").concat(groupId).concat("-g");
                    if (status.equals("1")) {
                        openUnlockChatDialog(convKey, status, inputPassword, position);
                    } else {
                        navigateTochatviewpage(position);
                    }
                } else {
                    navigateTochatviewpage(position);
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    /**
     * Uses the same key format as the group lookup in initData, currentUserId-groupId-g, then maps
     * it through the session to a conversation id and a receiver id before reading the group's
     * lock data.
     */
    private ChatLockData getChatLockdetailfromDB(int position) {
        String groupId = adapter.getItem(position).getGroupId();
        String convKey = mCurrentUserId.concat("-").concat(groupId).concat("-g");
        ChatDatabase db = CoreController.getDBInstance(this);
        String convId = userInfoSession.getChatConvId(convKey);
        String receiverId = userInfoSession.getReceiverIdByConvId(convId);
        ChatLockData chatLockData = db.getChatLockData(receiverId, "group");
        return chatLockData;

    }

    /**
     * The conversation id is the second hyphen-separated part of the key: "u1-g7-g" gives "g7".
     * This holds only while neither id contains a hyphen. The bundle always carries status "1",
     * whatever status argument was passed.
     */
    private void openUnlockChatDialog(String convKey, String status, String inputPassword, int position) {
        String convID = convKey.split("-")[1];

        final UnlockChatDialog textCustomDialog = new UnlockChatDialog();
        textCustomDialog.setTextLabel1("Enter your Password");
        textCustomDialog.setEditTextdata("Enter new Password");
        textCustomDialog.setforgotpwdlabel("Forgot Password");
        textCustomDialog.setHeader("Unlock Chat");
        textCustomDialog.setButtonText("UNLOCK");

        Bundle bundle = new Bundle();
        // A negative position skips the group item, and the dialog is opened without it.
        if (position >= 0) {
            CommonGroupItem commonGroupItem = adapter.getItem(position);
            bundle.putSerializable("commoningroup", commonGroupItem);
        }
        bundle.putString("convID", convID);
        bundle.putString("status", "1");
        bundle.putString("pwd", inputPassword);
        bundle.putString("page", "chatlist");
        bundle.putString("type", "group");
        bundle.putString("from", mCurrentUserId);
        textCustomDialog.setArguments(bundle);
        textCustomDialog.show(getSupportFragmentManager(), "chatunLock");

    }

    /**
     * Opens the tapped group in the chat page, with the group id as both receiver uid and document
     * id and no phone number.
     */
    private void navigateTochatviewpage(int position) {
        Intent intent = new Intent(UserInfo.this, com.chat.pickzon.app.activity.ChatPageActivity.class);

        CommonGroupItem chatMessage = commonGroupList.get(position);
        String alias = chatMessage.getGroupName();
        String img = chatMessage.getAvatarPath();
        intent.putExtra("receiverUid", chatMessage.getGroupId());
        intent.putExtra("receiverName", alias);
        intent.putExtra("documentId", chatMessage.getGroupId());
        intent.putExtra("Username", alias);
        intent.putExtra("Image", img);
        intent.putExtra("msisdn", "");
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    /**
     * initiate the shared pref and change the font of collapsingtoolbar.
     */
    private void initView() {
        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        userInfoSession = new UserInfoSession(this);
        // The collapsed and expanded titles both use the same font;
        // makeCollapsingToolbarLayoutLooksGood later also sets it on the inner title paint.
        Typeface tf = CoreController.getInstance().getAvnNextLTProDemiTypeface();
        collapsingToolbarLayout.setCollapsedTitleTypeface(tf);
        collapsingToolbarLayout.setExpandedTitleTypeface(tf);
        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.collapsedappbar);
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.expandedappbar);

        mediacount = (TextView) findViewById(R.id.mediacount);
        ivProfilePic = findViewById(R.id.ivProfilePic);
        user_name_title = findViewById(R.id.user_name_title);

        horizontalList = new ArrayList<>();

        tvStatus = findViewById(R.id.tvStatus);
        tvPhone = findViewById(R.id.tvPhone);
        medialayout = findViewById(R.id.medialayout);
        tvgroup_count = findViewById(R.id.tvCommonGroup_Count);
        tvCommonGroup = findViewById(R.id.tvCommonGroup);

        head = findViewById(R.id.head);
        media = findViewById(R.id.media);
        mute = findViewById(R.id.mute);
        custom_notification = findViewById(R.id.custom_notification);


        media_lineralayout = findViewById(R.id.media_lineralayout);
        rvMedia = findViewById(R.id.rvMedia);
        // Shared media scroll horizontally; the common groups use a vertical list.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(UserInfo.this, LinearLayoutManager.HORIZONTAL, false);
        rvMedia.setLayoutManager(horizontalLayoutManager);


        rvCommonGroup = findViewById(R.id.rvCommonGroup);
        LinearLayoutManager LinearLayoutManager = new LinearLayoutManager(this);
        rvCommonGroup.setLayoutManager(LinearLayoutManager);
        // The session and current user id must be set before initData, which builds keys from
        // mCurrentUserId and reads the lock-chat setting.
        sessionManager = SessionManager.getInstance(this);
        session = new UserSession(this);
        mCurrentUserId = sessionManager.getCurrentUserID();

        tvBlock = (TextView) findViewById(R.id.tv_block);
        swMute = (SwitchButton) findViewById(R.id.swMute);
        findViewById(R.id.block_layout).setOnClickListener(this);
        findViewById(R.id.iv_msg).setOnClickListener(this);
        findViewById(R.id.iv_audio_call).setOnClickListener(this);
        findViewById(R.id.iv_video_call).setOnClickListener(this);
        findViewById(R.id.tv_start_secret_chat).setOnClickListener(this);

        // Prepares the progress dialog that the unmute path shows and that loadMuteMessage hides
        // once the server confirms.
        initProgress(getString(R.string.loading_in), true);

        // Order matters: the group touch listener is registered first, initData then fills every
        // view, and only afterwards are the profile click and mute switch listeners attached, so
        // the initial state set by initData does not fire them.
        setItemTouchListener();
        initData();
        ivProfilePic.setOnClickListener(this);

        // When offline, the switch is flipped back and a toast is shown. Turning mute on opens
        // MuteDialog for this one chat, but only if the stored status is absent or "0"; an empty
        // stored status counts as "0". Turning it off unmutes through MuteUtils and shows progress
        // until the sc_mute_chat reply arrives.
        swMute.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (!NetworkUtils.isInternetConnected(UserInfo.this)) {
                    swMute.setChecked(!b);
                    Toast.makeText(UserInfo.this, "Check Your Network Connection", Toast.LENGTH_SHORT).show();
                } else {

                    if (b) {
                        ismutecheckchange = true;
                        ContactDatabase contactDB_sqlite = CoreController.getContactSqliteDBintstance(UserInfo.this);
                        String convId = userInfoSession.getChatConvId(mLocDbDocId);
                        MuteInfo receiverMuteInfo = contactDB_sqlite.getMuteStatus(mCurrentUserId, userId, convId, isSecretUserInfo);
                        if (receiverMuteInfo != null && AppUtils.isEmpty(receiverMuteInfo.getMuteStatus()) && ismutecheckchange) {
                            receiverMuteInfo.setMuteStatus("0");
                        }
                        if (receiverMuteInfo == null || receiverMuteInfo.getMuteStatus().equals("0")) {
                            SecretChatInfo info = new SecretChatInfo();
                            info.setReceiverId(userId);
                            info.setChatType("single");
                            if (isSecretUserInfo) {
                                info.setSecretType("yes");
                            } else {
                                info.setSecretType("no");
                            }
                            ArrayList<SecretChatInfo> muteUserList = new ArrayList<>();
                            muteUserList.add(info);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("MuteUserList", muteUserList);
                            MuteDialog muteDialog = new MuteDialog();
                            muteDialog.setArguments(bundle);
                            muteDialog.setCancelable(false);
                            // MuteDialog reports back through onMuteDialogClosed, which re-reads
                            // the stored status and corrects the switch if the user backed out.
                            muteDialog.setMuteAlertCloseListener(UserInfo.this);
                            muteDialog.show(getSupportFragmentManager(), "Mute");
                        }
                    } else {
                        ismutecheckchange = true;
                        MuteUtils.performUnMute(UserInfo.this, EventBus.getDefault(), userId, "single", secretType);
                        showProgressDialog();
                    }
                }
            }
        });

    }

    /**
     * applies the app font and a white colour to the toolbar title paint
     */
    private void makeCollapsingToolbarLayoutLooksGood(CollapsingToolbarLayout collapsingToolbarLayout) {
        // The title paint can only be reached through the private mCollapsingTextHelper and
        // mTextPaint fields. If either lookup or cast fails, the empty catch keeps the typeface
        // that initView already set.
        try {
            // the title paint is not exposed, so it is reached through reflection
            Field helperField = collapsingToolbarLayout.getClass().getDeclaredField("mCollapsingTextHelper");
            helperField.setAccessible(true);
            Object collapsingTextHelper = helperField.get(collapsingToolbarLayout);
            Field textPaintField = collapsingTextHelper.getClass().getDeclaredField("mTextPaint");
            textPaintField.setAccessible(true);
            avnDemiFont = CoreController.getInstance().getAvnNextLTProDemiTypeface();
            ((TextPaint) textPaintField.get(collapsingTextHelper)).setTypeface(avnDemiFont);
            ((TextPaint) textPaintField.get(collapsingTextHelper)).setColor(getResources().getColor(R.color.white));
        } catch (Exception e) {
        }
    }

    /**
     * open the contact in the edit gallery
     */
    private void editContact(String matchedNumber, String usernumber) {
        // Looks phNo up in device contacts and uses the first row only. A non-zero id opens that
        // contact for editing; id 0 opens the insert screen with the second argument as the name.
        // No match launches nothing, and every error is only logged.
        try {
            Uri contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(matchedNumber));
            String[] PROJECTION = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID};
            Cursor cursor = this.getContentResolver().query(contactUri, PROJECTION, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        String idStr = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup._ID));
                        long id = Long.valueOf(idStr);
                        AppLogger.d("", "Contact id::" + id);
                        if (id != 0) {
                            Intent editIntent = new Intent(Intent.ACTION_EDIT);
                            Uri uri = ContentUris.withAppendedId(
                                    ContactsContract.Contacts.CONTENT_URI, id);
                            editIntent.setData(uri);
                            startActivity(editIntent);
                        } else {
                            Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
                            intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                            intent.putExtra(ContactsContract.Intents.Insert.NAME, usernumber);
                            intent.putExtra(ContactsContract.Intents.Insert.PHONE, matchedNumber);
                            startActivityForResult(intent, REQUEST_CODE_PICK_CONTACTS);
                        }
                    }
                } catch (Throwable t) {
                    cursor.close();
                    throw t;
                }
            }
            cursor.close();
        } catch (Exception e) {
            AppLogger.e(TAG, "editContact: ", e);
        }

    }

    /**
     * Prints only minutes and seconds, each padded to two digits: 125000 ms gives 2 minutes and 5
     * seconds, "02:05". Hours are not part of the output.
     */
    private String getTimeString(long milliSeconds) {
        StringBuffer buf = new StringBuffer();
        int hours = (int) (milliSeconds / (1000 * 60 * 60));
        int minutes = (int) ((milliSeconds % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) (((milliSeconds % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
        buf.append(String.format("%02d", minutes))
                .append(":")
                .append(String.format("%02d", seconds));
        return buf.toString();
    }

    public void mediafile() {
        // Keeps only messages whose download status is 2 and whose local file still exists, for
        // types 1, 2, 3 and 6, and appends each message and its path to both lists in step.
        // getMessageType must be numeric, because parseInt throws otherwise.
        for (int i = 0; i < mChatData.size(); i++) {
            int messagetype = Integer.parseInt(mChatData.get(i).getMessageType());
            if (1 == messagetype) {
                ChatMessage chatMessage = mChatData.get(i);
                if (chatMessage.getDownloadStatus() == 2) {
                    // Image messages prefer the image path and fall back to the general local file
                    // path.
                    if (chatMessage.getImagePath() != null) {
                        String chatFileLocalPath = chatMessage.getImagePath();
                        if (OutlinedCalls.fileExists(chatFileLocalPath)) {
                            horizontalList.add(chatMessage);
                            imgzoompath.add(chatFileLocalPath);
                        }

                    } else if (chatMessage.getChatFileLocalPath() != null) {
                        String chatFileLocalPath = chatMessage.getChatFileLocalPath();
                        if (OutlinedCalls.fileExists(chatFileLocalPath)) {
                            horizontalList.add(chatMessage);
                            imgzoompath.add(chatFileLocalPath);
                        }
                    }

                }

            }

            if (2 == messagetype) {
                ChatMessage chatMessage = mChatData.get(i);
                if (chatMessage.getDownloadStatus() == 2) {
                    // Video messages check the general local path first and then the video path.
                    if (chatMessage.getChatFileLocalPath() != null) {
                        String chatFileLocalPath = chatMessage.getChatFileLocalPath();
                        if (OutlinedCalls.fileExists(chatFileLocalPath)) {
                            horizontalList.add(chatMessage);
                            imgzoompath.add(chatFileLocalPath);
                        }
                    } else if (chatMessage.getVideoPath() != null) {
                        String chatFileLocalPath = chatMessage.getVideoPath();
                        if (OutlinedCalls.fileExists(chatFileLocalPath)) {
                            horizontalList.add(chatMessage);
                            imgzoompath.add(chatFileLocalPath);
                        }
                    }

                }

            }

            if (6 == messagetype) {
                ChatMessage chatMessage = mChatData.get(i);
                if (chatMessage.getDownloadStatus() == 2) {
                    if (chatMessage.getVideoPath() != null) {
                        String chatFileLocalPath = chatMessage.getChatFileLocalPath();
                        if (OutlinedCalls.fileExists(chatFileLocalPath)) {
                            horizontalList.add(chatMessage);
                            imgzoompath.add(chatFileLocalPath);
                        }
                    } else if (chatMessage.getChatFileLocalPath() != null) {
                        String chatFileLocalPath = chatMessage.getChatFileLocalPath();
                        if (OutlinedCalls.fileExists(chatFileLocalPath)) {
                            horizontalList.add(chatMessage);
                            imgzoompath.add(chatFileLocalPath);
                        }
                    }
                }

            }

            if (3 == messagetype) {
                ChatMessage chatMessage = mChatData.get(i);
                if (chatMessage.getDownloadStatus() == 2) {
                    AppLogger.e(TAG, "audio" + chatMessage.getaudiotype());
                    // Only audio types 1 and 2 are collected; each prefers the audio path over the
                    // general local path.
                    if (chatMessage.getaudiotype() == 1) {
                        if (chatMessage.getAudioPath() != null) {
                            String chatFileLocalPath = chatMessage.getAudioPath();
                            if (OutlinedCalls.fileExists(chatFileLocalPath)) {
                                horizontalList.add(chatMessage);
                                imgzoompath.add(chatFileLocalPath);
                            }
                        } else if (chatMessage.getChatFileLocalPath() != null) {
                            String chatFileLocalPath = chatMessage.getChatFileLocalPath();
                            if (OutlinedCalls.fileExists(chatFileLocalPath)) {
                                horizontalList.add(chatMessage);
                                imgzoompath.add(chatFileLocalPath);
                            }
                        }

                    } else if (chatMessage.getaudiotype() == 2) {
                        if (chatMessage.getAudioPath() != null) {
                            String chatFileLocalPath = chatMessage.getAudioPath();
                            if (OutlinedCalls.fileExists(chatFileLocalPath)) {
                                horizontalList.add(chatMessage);
                                imgzoompath.add(chatFileLocalPath);
                            }
                        } else if (chatMessage.getChatFileLocalPath() != null) {
                            String chatFileLocalPath = chatMessage.getChatFileLocalPath();
                            if (OutlinedCalls.fileExists(chatFileLocalPath)) {
                                horizontalList.add(chatMessage);
                                imgzoompath.add(chatFileLocalPath);
                            }
                        }

                    }

                }

            }

        }

        // The count label shows how many media items mediafile kept.
        horizontalAdapter = new MediaAdapter(horizontalList);
        rvMedia.setAdapter(horizontalAdapter);
        int size = horizontalList.size();
        mediacount.setText(String.valueOf(size));

        //this is the call back for media item click callback
        rvMedia.addOnItemTouchListener(new RecyclerItemTouchListener(UserInfo.this, rvMedia, new RecyclerItemTouchListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {
                if (Integer.parseInt(horizontalList.get(position).getMessageType()) == 1) {
                    Intent intent = new Intent(getApplication(), ImageZoomNew.class);
                    intent.putExtra("from", "media");
                    intent.putExtra("image", imgzoompath.get(position));
                    startActivity(intent);
                } else if (Integer.parseInt(horizontalList.get(position).getMessageType()) == 2) {
                    try {
                        Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(imgzoompath.get(position)));
                        intent2.setDataAndType(Uri.parse(imgzoompath.get(position)), "video/*");
                        startActivity(intent2);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(UserInfo.this, "No app installed to play this video", Toast.LENGTH_SHORT).show();

                    }

                } else if (Integer.parseInt(horizontalList.get(position).getMessageType()) == 3) {
                    try {
                        File file = new File(imgzoompath.get(position));
                        Log.d(TAG, "onItemClick: "+file.exists());
                        // A file: URI built from the stored path, with the read-permission flag
                        // set on the intent.
                        Uri uri = Uri.fromFile(file);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        String mime = "audio/*";
                        intent.setDataAndType(uri, mime);
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(UserInfo.this, "No app installed to play this audio", Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        AppLogger.e(TAG, "onItemClick: ", e);
                    }

                } else if (Integer.parseInt(horizontalList.get(position).getMessageType()) == 6) {
                    DocumentOpener.openDocument(horizontalList.get(position), UserInfo.this);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        // Tapping the media header opens the full media screen for this conversation key.
        medialayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(UserInfo.this, MediaAcitivity.class);
                i.putExtra("username", userName);
                i.putExtra("docid", mLocDbDocId);
                startActivity(i);

            }
        });

        //hide the media section when there is no media
        if (horizontalList.size() == 0) {
            media_lineralayout.setVisibility(View.GONE);
        }
    }

    /**
     * load the message from the DB
     */
    private void loadFromDB() {
        // Loads every stored message for the conversation key and chat type; mediafile then adds
        // to horizontalList without clearing it first.
        ArrayList<ChatMessage> chatMessageList = db.selectAllChatMessages(mLocDbDocId, chatType);

        mChatData.clear();
        mChatData.addAll(chatMessageList);
        mediafile();
        if (horizontalList.size() > 0) {
            media_lineralayout.setVisibility(View.VISIBLE);
        }

    }

    private ArrayList<Uri> uriList;

    /**
     * handle the results of the add contact and pick contact screens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three result paths: the insert screen from editContact looks up the new device name for
        // phNo; a contact picked from "add to existing" gets phNo added or updated in the
        // background; the add-contact screen only schedules a title refresh. Every path requires
        // RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_CONTACTS && resultCode == RESULT_OK) {
            if (data != null) {
                getContactName(context, phNo);
                registerReceiverForName();

            }
        } else if (requestCode == PICK_CONTACT_REQUEST && resultCode == RESULT_OK) {
            // - Read Contact ID
            Uri contactUri = data.getData();
            loadContactInfo(contactUri);

            registerReceiverForName();

        } else if (requestCode == ADD_CONTACT && resultCode == RESULT_OK) {
            registerReceiverForName();
        }

    }

    /**
     * setUserName sets the title back to userName after two seconds. On the UI thread, the current
     * title is saved as ContactStore.savedNumber, and a listener is registered that posts any
     * broadcast name into the title and ContactStore.savedName.
     */
    private void registerReceiverForName() {    //User Registered Recevier for getting Contact's name
        setUserName();
        runOnUiThread(new Runnable() {
            public void run() {
                ContactStore.savedNumber = collapsingToolbarLayout.getTitle().toString();
                ContactStore.setBroadCastSavedName(new ContactStore.SavedNameListener() {
                    @Override
                    public void savedName(final String name) {
                        collapsingToolbarLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                collapsingToolbarLayout.setTitle(name);
                                ContactStore.savedName = name;
                            }
                        });
                    }
                });
            }
        });


    }

    /**
     * Runs on the AsyncTask worker thread. It takes the contact's _id, collects all of its raw
     * contact ids, and then looks for a phone data row of type OTHER under each one. The first hit
     * stores mRawContactId and mDataId and returns true. With no hit, mRawContactId holds the last
     * raw id tried, and insertEmailContact adds the number there.
     */
    private Boolean doesContactContainHomeEmail(Uri contactUri) {
        Boolean containsEmailDetails = false;

        Cursor cursor = getContentResolver().query(contactUri, null, null, null, null);

        Log.v("Contact", "Got Contact Cursor");

        try {
            if (cursor.moveToFirst()) {
                String id = getCursorString(cursor, "_id");


                // Lists every raw contact of the picked contact; an aggregated contact can have
                // several.
                Cursor rawContact = getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, null, "contact_id = ?", new String[]{id}, null);

                Log.v("RawContact", "Got RawContact Cursor");
                try {
                    List<String> rawIDs = new ArrayList<String>();

                    while (rawContact.moveToNext()) {
                        String aid = getCursorString(rawContact, "_id");
                        Log.v("RawContact", "ID: " + aid);

                        rawIDs.add(aid);
                    }

                    for (String rawID : rawIDs) {
                        mRawContactId = rawID;

                        String whereData = ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.CommonDataKinds.Phone.TYPE + " = ?";
                        String[] dataArgs = new String[]{mRawContactId, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, String.valueOf(ContactsContract.CommonDataKinds.Phone.TYPE_OTHER)};

                        Cursor data = getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, whereData, dataArgs, null);
                        if (data.getCount() <= 0) {
                            Log.v("Data", "Data doesn't contain MIMETYPE and EMAIL.TYPE");
                            data.close();
                        } else {
                            data.moveToFirst();
                            containsEmailDetails = true;
                            mDataId = getCursorString(data, "_id");
                            Log.v("Data", "Found data item with MIMETYPE and EMAIL.TYPE");
                            data.close();
                            break;
                        }
                    }
                } finally {
                    rawContact.close();
                }
            }
        } catch (Exception e) {
            Log.w("UpdateContact", e.getMessage());
            StackTraceElement[] stack = e.getStackTrace();
            for (int i = 0; i < stack.length; i++) {
                Log.w("UpdateContact", "\t" + stack[i].toString());
            }
            throw new RuntimeException();
        } finally {
            cursor.close();
        }

        return containsEmailDetails;
    }

    private void loadContactInfo(Uri contactUri) {
        // The lookup runs off the main thread, and the ids it stores are read in onPostExecute on
        // the main thread, which AsyncTask runs only after doInBackground returns: true updates
        // the existing row, false inserts a new one.
        new AsyncTask<Uri, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Uri... params) {
                Uri contactUri = params[0];
                Log.v("Retreived ContactURI", "" + contactUri.toString());

                return doesContactContainHomeEmail(contactUri);
            }

            @Override
            protected void onPostExecute(Boolean retreivedContainsEmail) {
                if (retreivedContainsEmail) {
                    Log.v("", "Updating...");
                    updateContact();
                } else {
                    Log.v("", "Inserting...");
                    insertEmailContact();
                }
            }
        }.execute(contactUri);
    }

    public void updateContact() {
        try {
            ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
            // ContentProviderOperation.Builder.withSelection replaces any earlier selection, so
            // the row is matched by _ID = mDataId alone; its number becomes phNo and its type
            // OTHER. A failure shows a toast.
            ops.add(ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                    .withSelection(ContactsContract.Data.RAW_CONTACT_ID + " = ?", new String[]{mRawContactId})
                    .withSelection(ContactsContract.Data._ID + " = ?", new String[]{mDataId})
                    .withValue(ContactsContract.CommonDataKinds.Phone.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phNo)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER)
                    .build());
            getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);

        } catch (Exception e) {
            Log.w("UpdateContact", e.getMessage());
            StackTraceElement[] stack = e.getStackTrace();
            for (int i = 0; i < stack.length; i++) {
                Log.w("UpdateContact", "\t" + stack[i].toString());
            }
            Toast.makeText(getApplicationContext(),
                    "Update failed", Toast.LENGTH_SHORT).show();
        }
    }

    public void insertEmailContact() {
        try {
            ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
            // Adds a phone data row holding phNo, of type OTHER, under mRawContactId, which
            // doesContactContainHomeEmail left behind.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValue(ContactsContract.Data.RAW_CONTACT_ID, mRawContactId)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phNo)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER)
                    .build());

            getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);

        } catch (Exception e) {
            Log.w("UpdateContact", e.getMessage());
            StackTraceElement[] stack = e.getStackTrace();
            for (int i = 0; i < stack.length; i++) {
                Log.w("UpdateContact", "\t" + stack[i].toString());
            }

            Toast toast = Toast.makeText(getApplicationContext(),
                    "Update failed", Toast.LENGTH_SHORT);
            AppLogger.e(TAG, "", e);
            toast.show();


        }
    }

    private String getNameByURI(Uri contactUri) {

        Cursor cursor = context.getContentResolver().query(contactUri,
                null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            }
            cursor.close();
        }
        return name;
    }

    String name;

    /**
     * get the contact name of a number from the device contacts.
     */
    private String getContactName(Context context, String number) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        String[] projection = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID};

        // name is reset first, so a failed lookup leaves it null rather than holding an earlier
        // result; only the first match's display name is kept.
        name = null;
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            }
            cursor.close();
        }
        return name;
    }

    private void displayContacts() {
        // Every match is read, and contactid26 keeps the last row's id; that contact opens in the
        // system contact viewer, and no match shows a toast instead.
        contactid26 = null;
        String bname = phNo;
        Uri contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(bname));
        final Cursor contactLookup = getContentResolver().query(contactUri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID}, null, null, null);

        if (contactLookup != null) {
            while (contactLookup.moveToNext()) {
                contactLookup.getString(contactLookup.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME));
                contactid26 = contactLookup.getString(contactLookup.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
            }
            contactLookup.close();
        }
        if (contactid26 == null) {

            Toast.makeText(this, "No contact found associated with this number", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI,
                    String.valueOf(contactid26)));
            startActivity(intent);
        }


    }

    private void setUserName() {
        try {
            // The Handler is created on the calling main thread, so the delayed title reset runs
            // on the UI thread two seconds later.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CoreController.getContactSqliteDBintstance(UserInfo.this).getNameByUserId(userId);
                    collapsingToolbarLayout.setTitle(userName);
                }
            }, 2000);
        } catch (Exception e) {
            Log.e(TAG, "setUserName: ", e);
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // Events posted while the screen is stopped are not delivered, so the switch and labels
        // can lag until initData runs again on a fresh onCreate.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventData eventData) {
        // Routes server replies by event name, ignoring case. statusUpdation runs after
        // loadUserDetails and, when it finds the user in the contact database, replaces the
        // decoded status with the stored one.
        if (eventData.getEventName().equalsIgnoreCase("sc_privacy_settings")) {
            loadPrivacySetting(eventData);

        } else if (eventData.getEventName().equalsIgnoreCase("sc_get_user_Details")) {
            loadUserDetails(eventData);
            statusUpdation();
        } else if (eventData.getEventName().equalsIgnoreCase("sc_mute_chat")) {
            loadMuteMessage(eventData);
        } else if (eventData.getEventName().equalsIgnoreCase("sc_block_user")) {
            blockunblockcontact(eventData);
        }
    }

    private void loadMuteMessage(EventData eventData) {
        // Acts only on the current user's own mute events. The receiver is taken from "to", or
        // looked up from convId if that key is absent, and must equal userId. secret_type defaults
        // to "no", and the switch moves only when that secret flag matches this screen, but the
        // progress dialog is hidden on every matching event.
        try {
            JSONObject jsonObject = new JSONObject(eventData.getObjectsArray()[0].toString());
            String from = jsonObject.getString("from");
            if (from.equalsIgnoreCase(mCurrentUserId)) {
                String convId = jsonObject.getString("convId");
                String receiverID;
                if (jsonObject.has("to")) {
                    receiverID = jsonObject.getString("to");
                } else {
                    receiverID = userInfoSession.getReceiverIdByConvId(convId);
                }
                if (receiverID != null && !receiverID.equals("") && receiverID.equalsIgnoreCase(userId)) {
                    String secretType;
                    if (jsonObject.has("secret_type")) {
                        secretType = jsonObject.getString("secret_type");
                    } else {
                        secretType = "no";
                    }
                    boolean isSecret = secretType.equalsIgnoreCase("yes");
                    String muteStatus = jsonObject.getString("status");
                    if (muteStatus.equals("1")) {
                        // On the secret screen, an event without secret_type gives isSecret false,
                        // so the switch is left as it is.
                        if (isSecret == isSecretUserInfo) {
                            swMute.setChecked(true);
                        }
                    } else {
                        if (isSecret == isSecretUserInfo) {
                            swMute.setChecked(false);
                        }
                    }
                    hideProgressDialog();
                }
            }
        } catch (JSONException e) {
            AppLogger.e(TAG, "", e);
        }
    }

    private void loadPrivacySetting(EventData eventData) {
        Object[] objectsArray = eventData.getObjectsArray();
        try {
            // Every key is read without a default, so a missing key or a non-string "status"
            // throws, and the empty catch leaves the views as they were.
            JSONObject jsonObject = new JSONObject(objectsArray[0].toString());
            String privacyStatus = (String) jsonObject.get("status");
            String lastSeenData = String.valueOf(jsonObject.get("last_seen"));
            String profilePhoto = String.valueOf(jsonObject.get("profile_photo"));
            JSONArray jsonArray = jsonObject.getJSONArray("contactUserList");
            Boolean checkStatusContacts = false;
            if (jsonArray != null) {
                // A substring test on the serialized contact list tells whether the current user
                // counts as one of the viewed user's contacts.
                checkStatusContacts = jsonArray.toString().contains(mCurrentUserId);
            }

            // The avatar rules run only when an avatar URL exists: "nobody" shows the placeholder,
            // "everyone" loads the image, "mycontacts" loads it only for a listed contact, and any
            // other value shows the placeholder.
            if (userAvatar != null && !userAvatar.equals("")) {
                if (profilePhoto.equalsIgnoreCase("nobody")) {
                    ivProfilePic.setImageResource(R.drawable.group_icon2);
                } else if (profilePhoto.equalsIgnoreCase("everyone")) {
                    String avatarimage = AppUtils.getValidProfilePath(userAvatar);
                    AppUtils.loadImage(UserInfo.this, avatarimage, ivProfilePic,0,R.drawable.group_icon2);
                } else if (profilePhoto.equalsIgnoreCase("mycontacts") && checkStatusContacts) {
                    String avatarimage = AppUtils.getValidProfilePath(userAvatar);
                    AppUtils.loadImage(UserInfo.this, avatarimage, ivProfilePic,0,R.drawable.group_icon2);
                } else {
                    ivProfilePic.setImageResource(R.drawable.group_icon2);
                }
            }

            // The status line follows the same rules as the avatar, but it is applied even when
            // there is no avatar.
            if (privacyStatus.equalsIgnoreCase("nobody")) {
                tvStatus.setVisibility(View.GONE);
            } else if (privacyStatus.equalsIgnoreCase("everyone")) {
                tvStatus.setVisibility(View.VISIBLE);
            } else if (privacyStatus.equalsIgnoreCase("mycontacts") && checkStatusContacts) {
                tvStatus.setVisibility(View.VISIBLE);
            } else {
                tvStatus.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }

    }

    private void loadUserDetails(EventData eventData) {
        Object[] objectsArray = eventData.getObjectsArray();
        try {

            JSONObject jsonObject = new JSONObject(objectsArray[0].toString());
            // The server sends the status Base64-encoded, and it is decoded as UTF-8; without the
            // key, the default status string from resources is used.
            if (jsonObject.has("Status")) {
                status = jsonObject.getString("Status");
                byte[] data = Base64.decode(status, Base64.DEFAULT);
                status = new String(data, StandardCharsets.UTF_8);
            } else {
                status = getResources().getString(R.string.default_user_status);
            }

        } catch (JSONException je) {
            AppLogger.e(TAG, "", je);
        }
    }

    private static final int PICK_CONTACT_REQUEST = 10;

    /*update the profile pic shown on this screen*/
    private void profilepicUpdation() {
        // The first rule that applies decides: blocked-mine status "1" shows the placeholder,
        // visibility "2" shows the placeholder, and visibility "0" or a my-contact status of "1"
        // loads the avatar when one is set. Every other case shows the placeholder.
        ContactDatabase db = CoreController.getContactSqliteDBintstance(this);
        String blockedMineStatus = db.getBlockedMineStatus(userId, isSecretUserInfo);
        Integer avatar = R.drawable.group_icon2;
        if (blockedMineStatus.equals("1")) {
            Glide.with(context).load(avatar).into(ivProfilePic);
        } else {
            String profilePicVisibility = db.getProfilePicVisibility(userId);
            if (profilePicVisibility.equals("2")) {
                Glide.with(context).load(avatar).into(ivProfilePic);
            } else {
                boolean myContact = profilePicVisibility.equals("0") || db.getMyContactStatus(userId).equals("1");
                if (myContact) {
                    if (userAvatar != null) {
                        String avatarimage = AppUtils.getValidProfilePath(userAvatar);
                        AppUtils.loadImage(context, avatarimage, ivProfilePic,0,R.drawable.group_icon2);
                    } else {
                        Glide.with(context).load(avatar).into(ivProfilePic);
                    }
                } else {
                    Glide.with(context).load(avatar).into(ivProfilePic);
                }
            }
        }
    }


    /*refresh the mute switch from the stored mute status*/
    @Override
    public void onMuteDialogClosed(boolean isMutedState) {
        // Re-reads the stored status instead of trusting the dialog's outcome. If the user did not
        // mute, setCheckedNoEvent turns the switch off without calling the listener, so no unmute
        // request is sent.
        ContactDatabase contactDB_sqlite = CoreController.getContactSqliteDBintstance(this);
        String convId = userInfoSession.getChatConvId(mLocDbDocId);
        MuteInfo receiverMuteInfo = contactDB_sqlite.getMuteStatus(mCurrentUserId, userId, convId, isSecretUserInfo);
        if (receiverMuteInfo != null && receiverMuteInfo.getMuteStatus().equals("1")) {
            swMute.setChecked(true);
        } else {
            swMute.setCheckedNoEvent(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.user_screen, menu);
        // The menu depends on whether userId is a saved contact. Non-contacts get "add" and "add
        // to existing", and contacts get share, edit and view. Both add listeners return false, so
        // onOptionsItemSelected still runs, but no branch there matches those ids.
        MenuItem addContact = menu.findItem(R.id.add_contact);
        MenuItem existing = menu.findItem(R.id.add_existing_contact);
        MenuItem share = menu.findItem(R.id.share);
        MenuItem edit = menu.findItem(R.id.edit);
        MenuItem view = menu.findItem(R.id.view);
        ChatContactUtils chatContactUtils = new ChatContactUtils(this);
        boolean isExists = chatContactUtils.isContactExists(userId);
        if (!isExists) {
            addContact.setVisible(true);
            existing.setVisible(true);
            share.setVisible(false);
            edit.setVisible(false);
            view.setVisible(false);
            addContact.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    // Opens the system insert-contact screen with phNo prefilled; RESULT_OK comes
                    // back to onActivityResult under ADD_CONTACT.
                    Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
                    intent.putExtra(INTENT_KEY_FINISH_ACTIVITY_ON_SAVE_COMPLETED, true);
                    intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
                    intent.putExtra(ContactsContract.Intents.Insert.PHONE, phNo);
                    startActivityForResult(intent, ADD_CONTACT);
                    return false;
                }
            });

            existing.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    // Lets the user pick an existing contact; onActivityResult then adds phNo to
                    // it through loadContactInfo.
                    startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), PICK_CONTACT_REQUEST);
                    return false;
                }
            });
        } else {
            share.setVisible(true);
            edit.setVisible(true);
            view.setVisible(true);
        }
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up navigation first stores the mute result for the caller and then finishes.
        if (item.getItemId() == android.R.id.home) {
            changemute();
            finish();
        } else if (item.getItemId() == R.id.edit) {
            editContact(phNo, userName);
        } else if (item.getItemId() == R.id.view) {

            displayContacts();
        } else if (item.getItemId() == R.id.share) {
            // Finds the saved contact whose device number or msisdn equals phNo, ignoring case;
            // when none matches, the contact id stays empty.
            ArrayList<Contact> contactlist = CoreController.getContactSqliteDBintstance(this).getSavedScimboContacts();
            String contactId = "";
            if (contactlist != null) {
                for (Contact contact : contactlist) {
                    if ((contact.getNumberInDevice() != null && contact.getNumberInDevice().equalsIgnoreCase(phNo))
                            || (contact.getMsisdn() != null && contact.getMsisdn().equalsIgnoreCase(phNo))) {
                        contactId = contact.get_id();
                        break;
                    }
                }
            }

            // Builds one contact-card message (type 5) with the name, number and contact id,
            // stores it in ChatSelection, and opens the forward screen with a boolean flag extra.
            messagetype = 5;
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.setContactName(userName);
            chatMessage.setContactNumber(phNo);
            chatMessage.setContactScimboId(contactId);
            chatMessage.setMessageType("" + messagetype);

            selectedChatItems = new ArrayList<>();
            selectedChatItems.add(chatMessage);
            Bundle bundle = new Bundle();
            bundle.putBoolean("FromScimbo", true);

            ChatSelection.setForwardedItems(selectedChatItems);

            Intent intent = new Intent(context, ForwardContact.class);
            intent.putExtras(bundle);

            context.startActivity(intent);

        }
        return super.onOptionsItemSelected(item);
    }

    private void changemute() {
        // The result is RESULT_OK with "muteactivity" set to whether the switch was toggled on
        // this screen.
        Intent back = new Intent();
        back.putExtra("muteactivity", ismutecheckchange);
        setResult(RESULT_OK, back);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StatusChangedEvent event) {
        // Incomplete events are dropped, and the status is refreshed only for the user shown here,
        // comparing ids without regard to case.
        if (event == null || event.getUserId() == null || event.getStatus() == null) {
            return;
        }
        if (userId != null && userId.equalsIgnoreCase(event.getUserId())) {
            statusUpdation();
        }
    }

    private void statusUpdation() {

        // First searches saved contacts for userId: on a match, phNo becomes the device number and
        // the label prefers the msisdn. Otherwise the other party's stored details supply the
        // msisdn for both. userId must be non-null, because it is dereferenced in the loop.
        ContactDatabase contactDB_sqlite = CoreController.getContactSqliteDBintstance(this);
        ArrayList<Contact> scimboContacts = contactDB_sqlite.getSavedScimboContacts();
        boolean isContains = false;
        if (scimboContacts != null) {
            for (int i = 0; i < scimboContacts.size(); i++) {
                Contact contact = scimboContacts.get(i);
                String receiverId = userId;
                if (receiverId.equalsIgnoreCase(contact.get_id())) {
                    isContains = true;
                    status = contact.getStatus();
                    phNo = contact.getNumberInDevice();
                    String mSisdn = contact.getMsisdn();
                    if (mSisdn != null && !mSisdn.equals("")) {
                        tvPhone.setText(mSisdn);
                    } else {
                        tvPhone.setText(phNo);
                    }
                    break;
                }
            }

        }

        if (!isContains) {
            Contact contact = contactDB_sqlite.getUserOpponenetDetails(userId);
            if (contact != null) {
                status = contact.getStatus();
                tvPhone.setText(contact.getMsisdn());
                phNo = contact.getMsisdn();
            }
        }

        ChatContactUtils contactUtils = new ChatContactUtils(this);

        // ChatContactUtils writes the status text and reports whether it should be shown; the
        // view's visibility follows that result.
        boolean statusText = contactUtils.setProfileStatusText(tvStatus, userId, status, isSecretUserInfo);

        if (!statusText) {
            tvStatus.setVisibility(View.GONE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
        }

        AppLogger.d("VisibilityS", tvStatus.getText().toString() + "," + tvStatus.getVisibility());
    }

    /***  Media Adapter Class ****/
    public final class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {


        //images
        private List<ChatMessage> horizontalList;

        /**
         * Holds the activity's horizontalList by reference, so the positions it binds match those
         * in imgzoompath.
         */
        public MediaAdapter(List<ChatMessage> horizontalList) {
            this.horizontalList = horizontalList;
        }

        public Bitmap RotateBitmap(Bitmap source, float angle) {
            try {
                if (source != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(angle);

                    int width = source.getWidth();
                    int height = source.getHeight();
                    return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
                }
                return null;
            } catch (Exception e) {
                AppLogger.e(TAG, "RotateBitmap: ", e);
            }

            return null;
        }

        @Override
        public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = OutlinedCalls.inflate(parent, R.layout.horizontal_item_view, parent, false);
            return new MediaViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MediaViewHolder holder, final int position) {
            // Holders are reused, so every bind first hides the video badge and the duration
            // overlay; only the video and audio branches turn them back on.
            holder.Vido.setVisibility(View.GONE);
            holder.duration.setVisibility(View.GONE);
            holder.durationBg.setVisibility(View.GONE);

            if (Integer.parseInt(horizontalList.get(position).getMessageType()) == 1) {
                if (horizontalList.get(position).getImagePath() != null) {
                    String imagePath = horizontalList.get(position).getImagePath();
                    AppUtils.loadLocalImage(UserInfo.this, imagePath, holder.image);
                } else if (horizontalList.get(position).getChatFileLocalPath() != null) {
                    String chatFileLocalPath = horizontalList.get(position).getChatFileLocalPath();

                    AppUtils.loadLocalImage(UserInfo.this, chatFileLocalPath, holder.image);
                }

            } else if (Integer.parseInt(horizontalList.get(position).getMessageType()) == 2) {
                // The thumbnail comes from the video path. The duration is read from the general
                // local path with MediaMetadataRetriever, which is released in finally. Any
                // failure is logged and leaves the overlay hidden.
                try {
                    if (horizontalList.get(position).getVideoPath() != null) {
                        String videoPath = horizontalList.get(position).getVideoPath();

                        AppUtils.loadLocalVideoThumbanail(UserInfo.this, videoPath, holder.image);

                        //setting the duration for video
                        try {
                            MediaMetadataRetriever mMMR = new MediaMetadataRetriever();
                            String durationStr;
                            try {
                                mMMR.setDataSource(horizontalList.get(position).getChatFileLocalPath());
                                durationStr = mMMR.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            } finally {
                                mMMR.release();
                            }
                            // The duration metadata is in milliseconds and is formatted as minutes
                            // and seconds by getTimeString.
                            String time = getTimeString(Long.parseLong(durationStr));
                            holder.Vido.setVisibility(View.VISIBLE);
                            holder.duration.setVisibility(View.VISIBLE);
                            holder.durationBg.setVisibility(View.VISIBLE);
                            holder.duration.setText(time);

                        } catch (Exception e) {
                            AppLogger.e(TAG, "onBindViewHolder: ", e);
                        }
                    } else if (horizontalList.get(position).getChatFileLocalPath() != null) {
                        String chatFileLocalPath = horizontalList.get(position).getChatFileLocalPath();

                        AppUtils.loadLocalVideoThumbanail(UserInfo.this, chatFileLocalPath, holder.image);

                        //setting the duration for video
                        try {
                            MediaMetadataRetriever mMMR = new MediaMetadataRetriever();
                            String durationStr;
                            try {
                                mMMR.setDataSource(horizontalList.get(position).getChatFileLocalPath());
                                durationStr = mMMR.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            } finally {
                                mMMR.release();
                            }
                            String time = getTimeString(Long.parseLong(durationStr));
                            holder.Vido.setVisibility(View.VISIBLE);
                            holder.duration.setVisibility(View.VISIBLE);
                            holder.durationBg.setVisibility(View.VISIBLE);
                            holder.duration.setText(time);

                        } catch (Exception e) {
                            AppLogger.e(TAG, "onBindViewHolder: ", e);
                        }

                    }

                } catch (Exception e) {
                    AppLogger.e(TAG, "", e);
                }

            } else if (Integer.parseInt(horizontalList.get(position).getMessageType()) == 3) {

                // Audio shows a fixed icon; the stored duration text is shown only while the local
                // file exists and is blank otherwise.
                if (horizontalList.get(position).getaudiotype() == 1) {
                    holder.Vido.setVisibility(View.GONE);
                    holder.duration.setVisibility(View.VISIBLE);
                    holder.durationBg.setVisibility(View.VISIBLE);
                    holder.image.setImageResource(R.drawable.ic_media_audio);
                    String duration = OutlinedCalls.fileExists(horizontalList.get(position).getChatFileLocalPath()) ? horizontalList.get(position).getDuration() : "";
                    holder.duration.setText(duration);
                } else if (horizontalList.get(position).getaudiotype() == 2) {
                    holder.Vido.setVisibility(View.GONE);
                    holder.duration.setVisibility(View.VISIBLE);
                    holder.durationBg.setVisibility(View.VISIBLE);
                    holder.image.setImageResource(R.drawable.ic_media_audio);
                    String duration = OutlinedCalls.fileExists(horizontalList.get(position).getChatFileLocalPath()) ? horizontalList.get(position).getDuration() : "";
                    holder.duration.setText(duration);
                }

            } else if (Integer.parseInt(horizontalList.get(position).getMessageType()) == 6) {
                holder.Vido.setVisibility(View.GONE);
                holder.duration.setVisibility(View.GONE);
                holder.durationBg.setVisibility(View.GONE);

                // The icon is chosen by substring, in the order txt, doc, ppt, xls, pdf, so "docx"
                // gets the doc icon and "xlsx" the xls icon.
                String extn = FileUploadDownloadManager.getFileExtnFromPath(horizontalList.get(position).getChatFileLocalPath());
                if (extn.contains("txt")) {
                    holder.image.setImageResource(R.drawable.ic_media_txt);
                } else if (extn.contains("doc")) {
                    holder.image.setImageResource(R.drawable.ic_media_doc);
                } else if (extn.contains("ppt")) {
                    holder.image.setImageResource(R.drawable.ic_media_ppt);
                } else if (extn.contains("xls")) {
                    holder.image.setImageResource(R.drawable.ic_media_xls);
                } else if (extn.contains("pdf")) {
                    holder.image.setImageResource(R.drawable.ic_media_pdf);
                }

            }

            // With five or more items, only the last position shows the arrow that opens the full
            // media screen: with 7 items that is position 6. Lists of fewer than five items never
            // change the arrow here.
            if (horizontalList.size() >= 5) {
                if (horizontalList.size() - 1 == position) {
                    holder.arrow.setVisibility(View.VISIBLE);
                    holder.arrow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent i = new Intent(UserInfo.this, MediaAcitivity.class);
                            i.putExtra("username", userName);
                            i.putExtra("docid", mLocDbDocId);
                            startActivity(i);
                        }
                    });
                } else {
                    holder.arrow.setVisibility(View.GONE);
                    holder.arrow.setOnClickListener(null);
                }
            }
        }

        @Override
        public int getItemCount() {
            return horizontalList.size();
        }

        public final class MediaViewHolder extends RecyclerView.ViewHolder {

            /**
             * Views of one media tile: the thumbnail or icon, the arrow to the full media screen,
             * the video badge, and the duration text over its background.
             */
            public ImageView image, arrow, Vido;
            public AvnNextLTProDemiTextView duration;
            public View durationBg;

            public MediaViewHolder(View view) {
                super(view);
                image = (ImageView) view.findViewById(R.id.Image);
                arrow = (ImageView) view.findViewById(R.id.arrow);
                Vido = (ImageView) view.findViewById(R.id.Vido);
                duration = (AvnNextLTProDemiTextView) view.findViewById(R.id.duration);
                durationBg = view.findViewById(R.id.duration_background);
            }
        }
    }

    com.bumptech.glide.request.target.SimpleTarget profileImageTarget = new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {

        @Override
        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
            ivProfilePic.setImageBitmap(bitmap);
        }
    };

    private void Activecall(boolean videocall) {
        CallState callState = new CallState(this);
        callState.getroomid();
        String sessionId = callState.getroomid();
        AppLogger.d(TAG, "openCallScreen: start");
    }

    private void putBlockUser() {
        UserBlockUtils.changeUserBlockedStatus(this, EventBus.getDefault(), mCurrentUserId, userId, false);
    }
}
