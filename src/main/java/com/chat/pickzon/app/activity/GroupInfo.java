/*
 * Shows a group's title, icon, members, media strip and mute switch, and sends exit, delete,
 * remove-member, make-admin and icon-change requests. onCreate runs initView then initData, which
 * reads the cached GroupInfo3 record and chat messages and, for a live group, calls
 * getGroupDetails to render cached member JSON on a GroupDetailsTask and request fresh details
 * over EventBus. onMessageEvent gets replies and group events on the main thread and routes them
 * by event name and groupType. The mute switch, footer buttons, header views and media list arrive
 * through mutecheckbox, footerinit, groupmemberinit, media and rvMediainit and stay null until
 * then.
 */
package com.chat.pickzon.app.activity;

import com.bumptech.glide.request.target.SimpleTarget;
import com.chat.pickzon.app.new_ui.views.activitys.ImageZoomNew;
import com.bumptech.glide.Glide;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.chat.pickzon.R;
import com.chat.pickzon.app.adapter.GroupMembersAdapter;
import com.chat.pickzon.app.adapter.RecyclerItemTouchListener;
import com.chat.pickzon.app.dialog.ConfirmDialog2;
import com.chat.pickzon.app.dialog.ImagePickerDialog;
import com.chat.pickzon.app.dialog.MuteDialog;
import com.chat.pickzon.app.dialog.UnlockChatDialog;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.ChatContactUtils;
import com.chat.pickzon.app.utils.DocumentOpener;
import com.chat.pickzon.app.utils.GroupInfoSession;
import com.chat.pickzon.app.utils.NetworkUtils;
import com.chat.pickzon.app.utils.UserInfoSession;
import com.chat.pickzon.app.widget.AvnNextLTProDemiButton;
import com.chat.pickzon.app.widget.AvnNextLTProDemiTextView;
import com.chat.pickzon.app.widget.AvnNextLTProRegTextView;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.database.ChatDatabase;
import com.chat.pickzon.core.database.ContactDatabase;
import com.chat.pickzon.core.message.MessageFactory;
import com.chat.pickzon.core.message.PictureMessage;
import com.chat.pickzon.core.model.ChatLockData;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.model.GroupInfo3;
import com.chat.pickzon.core.model.MuteInfo;
import com.chat.pickzon.core.model.SecretChatInfo;
import com.chat.pickzon.core.scimbohelperclass.EncodingHelper;
import com.chat.pickzon.core.uploadtoserver.FileUploadDownloadManager;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.soundcloud.android.crop.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import id.zelory.compressor.Compressor;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.UiHelpers;
import com.bumptech.glide.request.transition.Transition;

/**
 * Acts as click listener for the group icon, add-member text and footer buttons, as MuteDialog's
 * close listener and as the member list's item-click callback, so all these events land in methods
 * of this activity.
 */
public class GroupInfo extends BaseActivity implements View.OnClickListener, MuteDialog.MuteDialogCloseListener, RecyclerItemTouchListener.ItemClickCallback {

    private static final String TAG = "GroupInfo";
    private GroupInfo mActivity;
    private Context mContext;
    TextView mediacount;
    /**
     * Horizontal media RecyclerView, stored by rvMediainit; stays null until that call.
     */
    private RecyclerView rvMedia = null;

    private SessionManager sessionManager;
    private String mCurrentUserId;
    /**
     * Local document id '<currentUserId>-<groupId>-g', set once in initData; used to load the
     * group's messages and passed as 'docid' to the media screen.
     */
    private String mLocDbDocId;
    private String mGroupId;
    private String mGroupName;
    private ProgressBar progressBar;

    /**
     * Comma-joined member ids from the last server load, e.g. 'u1,u2,u3'; passed to the add-member
     * screen.
     */
    private String groupUserIds;
    private ArrayList<ChatMessage> mChatData;
    /**
     * File paths kept in step with horizontalList: mediafile appends to both together, so index i
     * here is the file of horizontalList entry i, which mediaClick relies on.
     */
    private ArrayList<String> imgzoompath;
    private Toolbar toolbar;
    /**
     * Backing list of GroupMembersAdapter, rebuilt by notifyAdapter as saved members, then unsaved
     * members, then the current user last. Dialog actions index into it by position.
     */
    private List<com.chat.pickzon.core.model.ChatUser> allMembersList;
    /**
     * Members whose resolved contact name differs from their msisdn.
     */
    private List<com.chat.pickzon.core.model.ChatUser> savedMembersList;
    /**
     * Members whose resolved contact name equals their msisdn; the member dialog offers the
     * add-to-contacts options for these.
     */
    private List<com.chat.pickzon.core.model.ChatUser> unsavedMembersList;
    private GroupMembersAdapter adapter;
    /**
     * Details of the member chosen in the action dialog, set in onDialogItemClick and read later
     * by navigateTochatviewpage and getChatLockdetailfromDB.
     */
    String contactname,uid,msisdn;
    private RecyclerView rvGroupMembers;
    private ImageView ivGroupDp;
    private AvnNextLTProRegTextView tvGroupCreatedInfo, custom_notification;
    private AvnNextLTProRegTextView tvMembersCount, groupempty, tvAddMember;
    AvnNextLTProDemiTextView mute, tvParticipantTitle;

    private AvnNextLTProDemiButton btnExitGroup, btnDeleteGroup;
    private UserSession session;
    /**
     * isAdminUser is true only when the last load marked the current user admin of a live group;
     * isLiveGroup comes from the cached GroupInfo3 and gates add, rename, icon and exit actions.
     */
    private boolean isAdminUser, isLiveGroup;
    /**
     * Member count from the last load; adding members is refused once it reaches 255.
     */
    private int membersCount;
    private SwitchButton swMute;
    private Menu groupMenu;
    /**
     * The current user's row, kept out of the saved and unsaved lists so notifyAdapter can append
     * it last.
     */
    com.chat.pickzon.core.model.ChatUser mCurrentUserData;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    RelativeLayout medialayout;
    LinearLayout media_lineralayout;
    /**
     * Time of the last accepted media click, used to drop clicks within 1000 ms of it.
     */
    private long lastClickTime;
    /**
     * Static so dismissInfo can close the member action dialog without an activity reference;
     * holds the most recently shown one.
     */
    private static ImagePickerDialog dialog;
    private UserInfoSession userInfoSession;
    String image;
    private GroupInfoSession groupInfoSession;
    /**
     * Reported back through changemute when the user leaves via the home button; set true after an
     * unmute request.
     */
    Boolean ismutechange=false,isgroupemty=false;
    Dialog listDialog;
    ChatContactUtils getcontactname;
    /**
     * Media messages whose local files exist, filled by mediafile and shown by MediaAdapter, which
     * holds this same list object.
     */
    private ArrayList<ChatMessage> horizontalList;
    /**
     * Request code shared by both contact intents; the result branch uses savedNumber and
     * savedNumberIndex to know which member was edited.
     */
    private final int ADD_CONTACT = 21;
    private final int GALLERY_REQUEST_CODE = 1;
    private final int CAMERA_REQUEST_CODE = 2;
    private final int ADD_MEMBER_REQUEST_CODE = 3;
    private final int CHANGE_GROUP_NAME_REQUEST_CODE = 4;
    private MediaAdapter horizontalAdapter = null;
    /**
     * Output file Uri for a camera capture; kept across recreation via onSaveInstanceState and
     * read when CAMERA_REQUEST_CODE returns.
     */
    private Uri cameraImageUri;
    /**
     * Index into allMembersList of the member whose action dialog is open; set by onItemClick
     * before ShowListdialog.
     */
    private int valueposition;
    private String value;

    /**
     * Number and list index of the member handed to the contacts app; savedNumberIndex stays -1
     * until addToContact or addToExistingContact runs.
     */
    private String savedNumber = "";
    private int savedNumberIndex = -1;

    /**
     * Builds the per-member action list and shows it in an ImagePickerDialog. Labels are added
     * conditionally, so the click handler must rebuild the same conditions to map an index back to
     * an action: Message and View always come first, Remove only for admins, Make admin only when
     * an admin opens a non-admin other member, and the two add-contact options only when the
     * member's contact name equals their msisdn.
     */
    private void ShowListdialog(final int position) {

        ArrayList<com.chat.pickzon.core.model.ImageLabel> arrayList = new ArrayList<>();

        com.chat.pickzon.core.model.ImageLabel imgMessage = new com.chat.pickzon.core.model.ImageLabel();
        imgMessage.setLabelText(getString(R.string.message) + "\t" + allMembersList.get(position).getContactName());
        arrayList.add(imgMessage);

        com.chat.pickzon.core.model.ImageLabel imgInfo = new com.chat.pickzon.core.model.ImageLabel();
        imgInfo.setLabelText(getString(R.string.view) + "\t" + allMembersList.get(position).getContactName());
        arrayList.add(imgInfo);

        if(isAdminUser){
            com.chat.pickzon.core.model.ImageLabel imgRemove = new com.chat.pickzon.core.model.ImageLabel();
            imgRemove.setLabelText(getString(R.string.remove) + "\t" + allMembersList.get(position).getContactName());
            arrayList.add(imgRemove);

        }
         // Same test as canMakeAdmin in the click handler; the two must stay identical or clicks
         // map to the wrong action.
         if (isAdminUser && !allMembersList.get(position).getUserId().equalsIgnoreCase(mCurrentUserId)
                && !allMembersList.get(position).getIsAdminUser().equals("1")) {
             com.chat.pickzon.core.model.ImageLabel imgadmin = new com.chat.pickzon.core.model.ImageLabel();

             imgadmin.setLabelText(getString(R.string.make_group_admin));
             arrayList.add(imgadmin);


        }

        // A contact name equal to the msisdn means no saved name was resolved, so both
        // contact-saving options are offered.
        if(allMembersList.get(position).getMsisdn().equals(allMembersList.get(position).getContactName()))
        {
            com.chat.pickzon.core.model.ImageLabel imgAdd = new com.chat.pickzon.core.model.ImageLabel();

            imgAdd.setLabelText(getString(R.string.add_to_contacts));
            arrayList.add(imgAdd);

            com.chat.pickzon.core.model.ImageLabel imgExisting = new com.chat.pickzon.core.model.ImageLabel();

            imgExisting.setLabelText(getString(R.string.add_to_existing_contact));
            arrayList.add(imgExisting);
        }
        // Stored in the static field so dismissInfo can reach it.
        dialog = new ImagePickerDialog();
        dialog.setLabelsList(arrayList);
        dialog.setDialogItemClickListener(new ImagePickerDialog.DialogItemClickListener() {


            @Override
            public void onDialogItemClick(int position) {
                // The callback's own position is the label index; the member is read through
                // valueposition, which onItemClick set before the dialog opened.
                String name=allMembersList.get(valueposition).getName();
                contactname=allMembersList.get(valueposition).getContactName();
                uid=allMembersList.get(valueposition).getUserId();
                image=allMembersList.get(valueposition).getUserDp();
                msisdn=allMembersList.get(valueposition).getMsisdn();
                boolean canMakeAdmin = isAdminUser && !uid.equalsIgnoreCase(mCurrentUserId)
                        && !allMembersList.get(valueposition).getIsAdminUser().equals("1");

                // Label index to action. An admin opening an unsaved non-admin gets [Message,
                // View, Remove, Make admin, Add, Existing], so 4 adds and 5 edits existing. A
                // non-admin opening an unsaved member gets [Message, View, Add, Existing], so 2
                // adds and 3 edits existing. An admin opening an unsaved admin gets [Message,
                // View, Remove, Add, Existing], so 3 adds and 4 edits existing.
                switch (position) {
                    case 0:

                        // Message: when chat locking is enabled in the session and this one-to-one
                        // chat has a lock row with status '1', the unlock dialog is shown first;
                        // otherwise, including when no lock row exists, the chat opens directly.
                        ChatLockData pojo =  getChatLockdetailfromDB(0);
                        if(sessionManager.getLockChatEnabled().equals("1")==true ) {
                            if (pojo != null) {
                                String status = pojo.getStatus();
                                String pwd = pojo.getPassword();
                                // One-to-one document id '<currentUserId>-<memberId>';
                                // openUnlockChatDialog later takes the part after the first '-' as
                                // the member id.
                                String docid_chat = mCurrentUserId + "-" + uid;
                                if (status.equals("1") == true) {
                                    openUnlockChatDialog(docid_chat,status,pwd,contactname,image, msisdn);

                                } else {
                                    navigateTochatviewpage();
                                }
                            } else {
                                navigateTochatviewpage();
                            }
                        }else {
                            navigateTochatviewpage();
                        }

                        break;
                    case 1:
                        Intent intent = new Intent(GroupInfo.this, UserInfo.class);
                        // Members without a contact name are labelled by their msisdn.
                        if (contactname == null || contactname.isEmpty()) {
                            contactname = msisdn;
                        }
                        intent.putExtra("UserId", uid);
                        intent.putExtra("UserName", contactname);
                        intent.putExtra("UserAvatar", image);
                        intent.putExtra("UserNumber", msisdn);
                        intent.putExtra("FromSecretChat", false);
                        startActivity(intent);
                        break;
                    // Index 2 is Remove for admins; for non-admins the Remove label is absent, so
                    // index 2 is Add to contacts.
                    case 2:
                        if(isAdminUser)
                        {
                            showDeleteMemberAlert(valueposition);
                        }
                        else
                          addToContact(msisdn, valueposition);
                        break;
                    // Index 3 is Make admin when offered; otherwise for admins it is Add to
                    // contacts (after Remove), and for non-admins Add to existing contact.
                    case 3:
                        if (canMakeAdmin) {
                            showMakeAdminAlert(valueposition);
                        }
                        else if (isAdminUser)
                            addToContact(msisdn, valueposition);
                        else
                            addToExistingContact(msisdn, valueposition);
                        break;
                    // Index 4 exists only for admins: Add to contacts when Make admin sits at 3,
                    // otherwise Add to existing contact.
                    case 4:
                        if (canMakeAdmin)
                            addToContact(msisdn, valueposition);
                        else
                            addToExistingContact(msisdn, valueposition);
                        break;
                    // Index 5 appears only when all six labels are present.
                    case 5:
                        addToExistingContact(msisdn, valueposition);
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "Profile Pic");
    }
    /**
     * Closes the member action dialog if it is showing; any exception from dismissing is logged,
     * not rethrown.
     */
    public static void dismissInfo()
    {
        try
        {
            if (dialog != null && dialog.isVisible()) dialog.dismiss();
        }
        catch (Exception e)
        {
            AppLogger.e(TAG,"dismissInfo: ",e);
        }
    }

    /**
     * Opens the system new-contact screen with the phone prefilled. Number and index are saved
     * first because the ADD_CONTACT result branch uses them to rename that member's row.
     */
    public void addToContact(String address, final int valueposition) {
        savedNumber = address;
        savedNumberIndex = valueposition;
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, address);
        startActivityForResult(intent, ADD_CONTACT);

    }

    /**
     * Like addToContact, but ACTION_INSERT_OR_EDIT lets the user add the phone to an existing
     * contact instead of creating one.
     */
    public void addToExistingContact(String address, final int valueposition) {
        savedNumber = address;
        savedNumberIndex = valueposition;
        Intent i = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        i.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        i.putExtra(ContactsContract.Intents.Insert.PHONE, address);
        startActivityForResult(i, ADD_CONTACT);

    }

    /**
     * Menu entry for adding members: only a live group with fewer than 255 members opens the add
     * screen; 254 members opens it, 255 shows the full-group toast.
     */
    public void Addmemeber() {
        if (isLiveGroup) {
            if (membersCount < 255)
                goAddMemberScreen();
            else
                Toast.makeText(this, R.string.group_has_max_members, Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(this, R.string.you_are_not_member, Toast.LENGTH_SHORT).show();
    }

    /**
     * Looks up the lock row for the one-to-one chat with the member in uid: '<me>-<uid>' is mapped
     * to a conversation id, that to a receiver id, and the 'single' lock row for it is returned,
     * or null. uid must be set before calling, as onDialogItemClick does.
     */
    private ChatLockData getChatLockdetailfromDB(int position) {
        String convId = mCurrentUserId.concat("-").concat(uid);
        ChatDatabase db=   CoreController.getDBInstance(GroupInfo.this);
        String chatConvId = userInfoSession.getChatConvId(convId);
        String receiverId = userInfoSession.getReceiverIdByConvId(chatConvId);
        ChatLockData data=  db.getChatLockData(receiverId,"single");
        return data;
    }
    /**
     * Refreshes member data in two steps: any cached member JSON for this group is rendered at
     * once on a GroupDetailsTask, then a getGroupDetails request with this user and group is
     * posted on EventBus. The reply arrives in onMessageEvent, which reruns the task only when it
     * differs from the cache.
     */
    private void getGroupDetails() {
        AppLogger.d(TAG, "slowTest getGroupDetails: ");
        if (groupInfoSession.getGroupMembers(mGroupId) != null) {
            String json = groupInfoSession.getGroupMembers(mGroupId);
            // Cache parse failures are logged, and the fresh request below is still posted.
            try {
                JSONObject object = new JSONObject(json);
                new GroupDetailsTask(object).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            } catch (Exception e) {
                AppLogger.e(TAG, "getGroupDetails: ", e);
            }
        }
        EventMessage eventMessage = androidx.activity.result.OutlinedCalls.eventMessage("getGroupDetails");
        try {
            JSONObject object = new JSONObject();
            object.put("from",mCurrentUserId);
            object.put("convId", mGroupId);
            eventMessage.setMessageObject(object);
            EventBus.getDefault().post(eventMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Formats the duration as mm:ss; hours are not shown
    private String getTimeString(long millis) {
        StringBuffer buf = new StringBuffer();
        long hours = millis / 3600000L;
        long remainder = millis % 3600000L;
        // Example: 125000 ms gives remainder 125000, minutes 125000 / 60000 = 2 and seconds 5000 /
        // 1000 = 5, so '02:05'.
        int minutes = (int) (remainder / 60000L);
        int seconds = (int) (remainder % 60000L / 1000L);
        return buf.append(String.format("%02d", minutes)).append(":")
                .append(String.format("%02d", seconds)).toString();
    }

    private void exit_delete() {
        String docId = mCurrentUserId + "-" + mGroupId + "-g";
        if (groupInfoSession.hasGroupInfo(docId)) {
            groupInfoSession.getGroupInfo(docId).isLiveGroup();
        }
    }

    /**
     * Sets ids, toolbar title, member lists and the adapter, then reads cached group state. Needs
     * initView first, since it uses collapsingToolbarLayout, rvGroupMembers and progressBar, and
     * needs horizontalList and imgzoompath to exist, since loadFromDB fills them.
     */
    private void initData() {
        sessionManager = SessionManager.getInstance(this);
        mCurrentUserId = sessionManager.getCurrentUserID();
        Bundle extras =
                getIntent()
                        .getExtras();
        // Without extras the group id and name become empty, so the local document id reads
        // '<me>--g'.
        if (extras != null) {
            mGroupId = extras.getString("GroupId", "");

            mGroupName = extras.getString("GroupName", "");

        } else {
            mGroupId = "";
            mGroupName = "";
        }
        mLocDbDocId = mCurrentUserId.concat("-").concat(mGroupId).concat("-g");

        mChatData = new ArrayList<ChatMessage>();
        loadFromDB();
        collapsingToolbarLayout.setTitle(mGroupName);

        Typeface book = com.chat.pickzon.core.CoreController.getInstance().getAvnNextLTProDemiTypeface();
        collapsingToolbarLayout.setCollapsedTitleTypeface(book);
        collapsingToolbarLayout.setExpandedTitleTypeface(book);
        membersCount = 0;
        allMembersList = new ArrayList<>();
        savedMembersList = new ArrayList<>();
        unsavedMembersList = new ArrayList<>();
        // The adapter is given allMembersList itself, so later rebuilds of that list only need
        // updateList and a notify.
        adapter = new GroupMembersAdapter(mActivity, mContext, allMembersList, getSupportFragmentManager(),this);
        rvGroupMembers.setAdapter(adapter);
        userInfoSession = new UserInfoSession(this);
        groupInfoSession = new GroupInfoSession(this);
        String docId = mCurrentUserId.concat("-").concat(mGroupId).concat("-g");
        // The cached record under '<me>-<groupId>-g' may be absent; then count, icon and
        // membership stay at their defaults and isLiveGroup stays false.
        GroupInfo3 groupInfo = groupInfoSession.getGroupInfo(docId);
        if(groupInfo!=null){
            String members = groupInfo.getGroupMembers();
            AppLogger.d(TAG, "initData: emptygroup set");
            if(members!=null) {
                if (members.equalsIgnoreCase("")) {
                    if (tvMembersCount != null) {
                        tvMembersCount.setVisibility(View.GONE);
                    }
                }
                // membersCount is the number of comma-separated ids; 'a,b,c' gives 3. An empty
                // member string also hides the count view above.
                membersCount = members.split(",").length;
            }
        }
        if (groupInfo != null) {
            // isLiveGroup must be set before the mute view update and the branch below that
            // decides whether to fetch details.
            isLiveGroup = groupInfo.isLiveGroup();
            String serverpath = groupInfo.getAvatarPath();
            if(serverpath!=null) {
                String docId1 = mCurrentUserId.concat("-").concat(mGroupId).concat("-g");
                GroupInfo3 groupInfo1 = groupInfoSession.getGroupInfo(docId1);
                String updatedpath=groupInfo1.getAvatarPath();
                Log.e("TAg", "IAmgepath=== "+serverpath +"   "+ AppUtils.getValidGroupPath(updatedpath));

                // The icon is loaded as a bitmap into ivGroupDp through Glide, using the path from
                // AppUtils.getValidGroupPath.
                RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap();
                builder = builder.load(AppUtils.getValidGroupPath(updatedpath));
                builder.into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ivGroupDp.setImageBitmap(resource);
                    }

                });
            }
        }
        // swMute is only set by mutecheckbox, so it can still be null here; mutecheckbox calls
        // mute_gone_exit itself when it runs.
        if (swMute != null)
            mute_gone_exit();
        // Mute state comes from the contact database; status '1' means muted, and anything else,
        // including no record, leaves the switch off.
        MuteInfo muteInfo =
                CoreController.getContactSqliteDBintstance(GroupInfo.this)
                        .getMuteStatus(mCurrentUserId, null, mGroupId, false);

        if (muteInfo != null && muteInfo.getMuteStatus().equals("1")) {
            if(swMute!=null)
                swMute.setChecked(true);

        } else {
            if(swMute!=null)
                swMute.setChecked(false);
        }

        // Only live groups fetch details; for others no load will hide the progress bar, so it is
        // hidden here.
        if (isLiveGroup) {
            getGroupDetails();
        } else {
            if (!isLiveGroup) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Finds the fixed views and sets up the toolbar and member list layout; runs before initData,
     * which uses these views.
     */
    private void initView() {
        progressBar = findViewById(R.id.pbHeaderProgress);
        // Stays visible until loadGroupDetails finishes or initData finds the group is not live.
        progressBar.setVisibility(View.VISIBLE);
        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        toolbar = findViewById(R.id.toolbar);
        // Making the toolbar the support action bar is what puts onCreateOptionsMenu's items on
        // it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.collapsedappbar);
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.expandedappbar);
        mediacount = findViewById(R.id.mediacount);
        medialayout = findViewById(R.id.medialayout);
        media_lineralayout = findViewById(R.id.media_lineralayout);
        rvGroupMembers = findViewById(R.id.rvGroupMembers);
        session = new UserSession(this);
        ivGroupDp = findViewById(R.id.ivGroupDp);
        ivGroupDp.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvGroupMembers.setLayoutManager(layoutManager);

    }

    private void largeList() {
        View deleteexit_layout = findViewById(R.id.group_delete_exit_layout);
        View top_layout = findViewById(R.id.top_layout);

        RelativeLayout.LayoutParams delete_lay_param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        delete_lay_param.removeRule(RelativeLayout.BELOW);
        delete_lay_param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        deleteexit_layout.setLayoutParams(delete_lay_param);

        RelativeLayout.LayoutParams top_lay_param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        top_lay_param.addRule(RelativeLayout.ABOVE, R.id.group_delete_exit_layout);
        top_layout.setLayoutParams(top_lay_param);

    }

    /**
     * Handles a remove-member event: details are re-requested whatever the result, and on err '0'
     * the raw event is rebroadcast with action com.group.delete.members. Each key read with
     * getString must be present, or JSONException skips the broadcast.
     */
    private void loadDeleteMemberMessage(JSONObject object) {
        getGroupDetails();
        try {
            String err = object.getString("err");
            if (err.equalsIgnoreCase("0")) {
                String groupMessage = object.getString("message");
                String timeStamp = object.getString("id");
                String unixTime = object.getString("timeStamp");
                String removeId = object.getString("removeId");
                String toDocId = object.getString("toDocId");
                String actualFrom = object.getString("from");

                if (removeId.equalsIgnoreCase(mCurrentUserId)) {
                    exit_delete();

                }
                // Other screens get the whole event JSON under 'object'.
                Intent i = new Intent();
                i.setAction("com.group.delete.members");
                i.putExtra("object", object.toString());
                sendBroadcast(i);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles an exit event. Only an exit by the current user from this group closes the screen;
     * exits by other members are ignored here.
     */
    private void loadExitMessage(JSONObject object) {
        try {
            String message = object.getString("message");
            String fromOpponentId = object.getString("groupId");
            String timestamp = object.getString("timeStamp");
            String from = object.getString("from");

            if (mGroupId.equalsIgnoreCase(fromOpponentId) && from.equalsIgnoreCase(mCurrentUserId)) {
                // The group id is passed as the remove_user id.
                removeUser(fromOpponentId);
                Intent intent = new Intent();
                intent.putExtra("exitFromGroup", true);
                // The caller learns through 'exitFromGroup' that the user left.
                setResult(RESULT_OK, intent);
                finish();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reloads this group's messages from the chat database into mChatData and derives the media
     * strip from them.
     */
    private void loadFromDB() {

        ChatDatabase db = CoreController.getDBInstance(this);

        ArrayList<ChatMessage> messages = db.selectAllChatMessages(mLocDbDocId, "group");
        mChatData.clear();
        mChatData.addAll(messages);
        // mediafile appends matching entries to horizontalList and imgzoompath and updates the
        // count view.
        mediafile();


        // The media section is shown when at least one file qualifies; mediafile and rvMediainit
        // hide it when none do.
        if (horizontalList.size() > 0) {
            if(media_lineralayout!=null)
                media_lineralayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Parses the server's group details and rebuilds the member lists. Runs on a GroupDetailsTask
     * background thread, so every view change goes through runOnUiThread. Payloads for other
     * groups are ignored. Any exception, such as a missing key, clears the cached member JSON for
     * this group.
     */
    private void loadGroupDetails(JSONObject object) {
        try {
            AppLogger.d(TAG, "slowTest loadGroupDetails: start"+object);
            // fromOpponentId holds the 'DisplayName' value, used as the group title, and groupName
            // holds 'GroupIcon', stored as the avatar path.
            String fromOpponentId = object.getString("DisplayName");
            String groupName = object.getString("GroupIcon");
            String isAdmin = object.getString("isAdmin");
            String groupId = object.getString("_id");
            if (groupId.equalsIgnoreCase(mGroupId)) {
                groupUserIds = "";
                String currentuserStatus = "";
                mCurrentUserData = null;
                if (fromOpponentId != null && !fromOpponentId.equals("")) {
                    mGroupName = fromOpponentId;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            collapsingToolbarLayout.setTitle(mGroupName);
                        }
                    });
                }
                // Admin flags are written on the main thread; the add-member text and menu item
                // appear only when isAdmin is '1' and the group is live.
                String finalIsAdmin = isAdmin;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalIsAdmin.equalsIgnoreCase("1") && isLiveGroup) {
                            isAdminUser = true;
                            if (tvAddMember != null)
                                tvAddMember.setVisibility(View.VISIBLE);
                            // groupMenu is null until onCreateOptionsMenu has run.
                            if (groupMenu != null) {
                                MenuItem menuItem = groupMenu.findItem(R.id.addNewMember);
                                menuItem.setVisible(true);
                                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                            }
                        } else {
                            isAdminUser = false;
                            if (tvAddMember != null)
                                tvAddMember.setVisibility(View.GONE);
                        }
                    }
                });


                // All three lists are rebuilt from scratch; allMembersList is cleared on the main
                // thread.
                savedMembersList.clear();
                unsavedMembersList.clear();
                // Each entry must carry id, active, isDeleted, msisdn, PhNumber, ContactName,
                // Status, avatar and isAdmin; isPending and Name are optional.
                JSONArray members = object.getJSONArray("GroupUsers");
                membersCount = members.length();
                String memberNames = "";

                for (int i = 0; i < members.length(); i++) {
                    JSONObject userObject = members.getJSONObject(i);
                    String userId = userObject.getString("id");
                    String userActive = userObject.getString("active");
                    String userIsDeleted = userObject.getString("isDeleted");
                    String userMsisdn = userObject.getString("msisdn");
                    String userPhNumber = userObject.getString("PhNumber");
                    String userName = userObject.getString("ContactName");
                    String userStatus = userObject.getString("Status");
                    String userImage = userObject.getString("avatar");
                    String userisAdmin = userObject.getString("isAdmin");
                    // optString yields an empty string when isPending is missing.
                    String userisPending = userObject.optString("isPending");
                    String firstname="";
                    try {
                        if(userObject.has("Name")) {
                            firstname = userObject.getString("Name");
                        }
                    } catch (Exception e) {
                        AppLogger.e(TAG, "loadGroupDetails: ", e);
                    }
                    // Display name comes from ChatContactUtils.getSendername for this id and
                    // msisdn.
                    String contactName = getcontactname.getSendername(userId, userMsisdn);

                    // The current user is shown as 'You' with the status stored in the session
                    // rather than the server's.
                    if (mCurrentUserId.equalsIgnoreCase(userId)) {
                        currentuserStatus = SessionManager.getInstance(GroupInfo.this).getcurrentUserstatus();
                        contactName = "You";
                        userStatus = currentuserStatus;
                    }
                    memberNames = memberNames.concat(contactName);
                    com.chat.pickzon.core.model.ChatUser chatUser = new com.chat.pickzon.core.model.ChatUser();
                    chatUser.setUserId (userId);
                    chatUser.setActive(userActive);
                    chatUser.setIsDeleted(userIsDeleted);
                    chatUser.setMsisdn(userMsisdn);
                    chatUser.setPhNumber(userPhNumber);
                    chatUser.setName(userName);
                    chatUser.setStatus(userStatus);
                    chatUser.setUserDp(userImage);
                    chatUser.setIsAdminUser(userisAdmin);
                    chatUser.setIsPending(userisPending);
                    chatUser.setContactName(contactName);
                    chatUser.setUserOriginalName(firstname);

                    groupUserIds = groupUserIds.concat(userId);

                    // Three buckets: the current user goes to mCurrentUserData, a member whose
                    // contact name equals the msisdn to unsavedMembersList, everyone else to
                    // savedMembersList.
                    if (userId.equalsIgnoreCase(mCurrentUserId)) {
                        mCurrentUserData = chatUser;
                    } else if (userMsisdn.equalsIgnoreCase(contactName)) {
                        unsavedMembersList.add(chatUser);
                    } else {
                        savedMembersList.add(chatUser);
                    }

                    // A comma follows every id except the last; for members u1, u2, u3
                    // groupUserIds becomes 'u1,u2,u3'.
                    if (members.length() - 1 > i) {
                        try {
                            groupUserIds = groupUserIds.concat(",");
                            memberNames = memberNames.concat(",");
                        } catch (Exception e) {

                        }
                    }
                }
                // The cached record is updated in memory with the server's name, member ids, icon
                // and admin flag, or a new one is made when none is cached.
                String docId = mCurrentUserId.concat("-").concat(groupId).concat("-g");
                GroupInfo3 groupInfo;
                if (groupInfoSession.hasGroupInfo(docId)) {
                    groupInfo = groupInfoSession.getGroupInfo(docId);
                } else {
                    groupInfo = new GroupInfo3();
                }
                groupInfo.setGroupId(mGroupId);
                groupInfo.setGroupName(mGroupName);
                groupInfo.setGroupMembers(groupUserIds);
                groupInfo.setAvatarPath(groupName);
                groupInfo.setIsAdminUser(isAdmin);
                final GroupInfo3 infoPojo = groupInfo;
                // allMembersList is cleared and rebuilt on the main thread because the adapter
                // reads it there; fromAdapter true also writes the display-ordered names and ids
                // into infoPojo.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (tvMembersCount != null) {
                            tvMembersCount.setText(membersCount + "");
                            tvMembersCount.setVisibility(View.VISIBLE);
                        }
                        allMembersList.clear();
                        notifyAdapter(docId, infoPojo, true);
                        progressBar.setVisibility(View.GONE);
                    }
                });
                AppLogger.d(TAG, "slowTest loadGroupDetails: end");
            }
        } catch (Exception e) {
            // Clearing the cache makes the next reply differ from it, so onMessageEvent will
            // process that reply.
            groupInfoSession.setGroupMembers(mGroupId,null);
            e.printStackTrace();
        }
    }

    /**
     * Handles an icon-change event for this group with err '0': stores the avatar path in the
     * cached record, sets ChatPageActivity.receiverAvatar, reloads the icon and rebroadcasts the
     * event. Runs on the main thread via onMessageEvent.
     */
    private void loadGroupDpChangeMessage(JSONObject object) {
        try {
            String err = object.getString("err");
            if (err.equalsIgnoreCase("0")) {
                String from = object.getString("from");
                String message = object.getString("message");
                String groupId = object.getString("groupId");
                String avatar = object.getString("avatar");
                String groupName = object.getString("groupName");

                if (groupId.equalsIgnoreCase(mGroupId)) {
                    ChatPageActivity.receiverAvatar = avatar;
                    String docId = mCurrentUserId.concat("-").concat(groupId).concat("-g");
                    GroupInfo3 groupInfo = groupInfoSession.getGroupInfo(docId);

                    groupInfo.setAvatarPath(avatar);
                    groupInfoSession.updateGroupInfo(docId, groupInfo);

                    RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap();
                    builder = builder.load(AppUtils.getValidGroupPath(avatar));
                    builder.into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            ivGroupDp.setImageBitmap(resource);
                            // The success toast appears only once Glide delivers the bitmap.
                            Toast.makeText(GroupInfo.this, "Group Icon Changed Successfully!", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Ends the progress dialog that uploadImage opened.
                    hideProgressDialog();
                    // com.groupprofile.update carries both the new avatar and the full event.
                    Intent i = new Intent();
                    i.setAction("com.groupprofile.update");
                    i.putExtra("image", avatar);
                    i.putExtra("object", object.toString());
                    sendBroadcast(i);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a rename event: when groupId matches, stores and shows the new name. Errors,
     * including a missing key, are only printed.
     */
    private void loadGroupDpChangeName(JSONObject object) {
        try {
            String fromOpponentId = object.getString("groupId");
            if (fromOpponentId.equalsIgnoreCase(mGroupId)) {
                String groupName = object.getString("groupName");
                mGroupName = groupName;
                collapsingToolbarLayout.setTitle(mGroupName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles a make-admin event: details are re-requested whatever the result, and for this group
     * with err '0' the 'admin' value replaces the cached admin ids before the event is rebroadcast
     * as com.group.makeadmin. All listed keys must be present.
     */
    private void loadMakeAdminMessage(JSONObject object) {
        getGroupDetails();

        try {
            String err = object.getString("err");
            if (err.equalsIgnoreCase("0")) {
                String fromOpponentId = object.getString("groupId");
                if (mGroupId.equalsIgnoreCase(fromOpponentId)) {
                    String groupMessage = object.getString("id");
                    String groupTime = object.getString("timeStamp");
                    String toDocId = object.getString("toDocId");
                    String actualFrom = object.getString("from");
                    String newAdminIds = object.getString("admin");
                    String newAdminMsisdns = object.getString("newadminmsisdn");
                    String adminuser = object.getString("adminuser");

                    String docId =
                            SessionManager.getInstance(this).getCurrentUserID().
                                    concat("-").concat(mGroupId).concat("-g");

                    GroupInfo3 groupInfo = groupInfoSession.getGroupInfo(docId);
                    groupInfo.setAdminMembers(newAdminIds);
                    groupInfoSession.updateGroupInfo(docId, groupInfo);
                    sendGroupAckToServer();

                    Intent i = new Intent();
                    i.setAction("com.group.makeadmin");
                    i.putExtra("object", object.toString());
                    sendBroadcast(i);

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a mute or unmute result only for requests by the current user on this group: status
     * '1' checks the switch, anything else unchecks it, and the progress dialog from an unmute
     * request is closed.
     */
    private void loadMuteMessage(com.chat.pickzon.core.model.EventData eventData) {
        try {
            JSONObject responseArgs = new JSONObject(eventData.getObjectsArray()[0].toString());

            String from = responseArgs.getString("from");
            String to = responseArgs.getString("convId");

            if (from.equalsIgnoreCase(mCurrentUserId) && to.equalsIgnoreCase(mGroupId)) {
                String status = responseArgs.getString("status");

                if (status.equals("1")) {
                    swMute.setChecked(true);

                } else {
                    swMute.setChecked(false);
                }
                hideProgressDialog();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reacts to a finished upload: when err is '0', the type is 'group' and the upload came from
     * the current user, a groupType '2' event with the uploaded file as avatar is posted. A later
     * groupType '2' event reaching onMessageEvent is handled by loadGroupDpChangeMessage.
     */
    private void loadProfilePicMessage(com.chat.pickzon.core.model.EventData eventData) {
        Object messageArgsArr[] = eventData.getObjectsArray();

        try {
            JSONObject responseArgs = new JSONObject(messageArgsArr[0].toString());

            String err = responseArgs.getString("err");
            String message = responseArgs.getString("message");

            if (err.equalsIgnoreCase("0")) {
                if (responseArgs.getString("file") != null) {
                    String chatType = responseArgs.getString("type");
                    if (chatType.equalsIgnoreCase("group")) {
                        String from = responseArgs.getString("from");
                        String profilePicFile = responseArgs.getString("file");

                        if (from.equalsIgnoreCase(mCurrentUserId) && chatType.equalsIgnoreCase("group")) {
                            // Send the group icon change event to the group
                            final long timeStamp = Calendar.getInstance().getTimeInMillis();
                            String toDocId = mLocDbDocId + "-" + timeStamp;

                            JSONObject eventObject = new JSONObject();
                            try {
                                eventObject.put("groupType", "2");
                                eventObject.put("from", mCurrentUserId);
                                eventObject.put("groupId", mGroupId);
                                eventObject.put("avatar", profilePicFile);
                                eventObject.put("id", timeStamp);
                                eventObject.put("toDocId", toDocId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            EventMessage eventMsg = new EventMessage();
                            eventMsg.setEventName("group");
                            eventMsg.setMessageObject(eventObject);
                            EventBus.getDefault().post(eventMsg);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadgroupdetail() {
        String docid = mCurrentUserId.concat("-").concat(mGroupId).concat("-g");
        if (groupInfoSession.hasGroupInfo(docid)) {
            GroupInfo3 groupInfo = groupInfoSession.getGroupInfo(docid);
            String groupName = groupInfo.getGroupName();
            String groupImagePath = groupInfo.getAvatarPath();
            groupInfo.getIsAdminUser();

            String groupId = groupInfo.getGroupId();
            isLiveGroup = groupInfo.isLiveGroup();
            AppLogger.e("Check with server data", groupImagePath);

            if (groupId != null && groupId.equalsIgnoreCase(mGroupId)) {
                groupUserIds = "";
                String currentuserStatus = "";
                if (groupName != null && !groupName.equals("")) {
                    mGroupName = groupName;

                    collapsingToolbarLayout.setTitle(mGroupName);
                }
                allMembersList.clear();
                savedMembersList.clear();
                unsavedMembersList.clear();
                String[] membersArray = groupInfo.getGroupMembers().split(",");
                String[] adminsArray = new String[0];
                if (groupInfo.getAdminMembers() != null)
                    adminsArray = groupInfo.getAdminMembers().split(",");
                String groupmembersusrIds = groupInfo.getGroupMembers();
                if (!groupmembersusrIds.isEmpty())
                    membersCount = membersArray.length;

                ContactDatabase contactDB = CoreController.getContactSqliteDBintstance(this);
                for (int i = 0; i < membersArray.length; i++) {
                    if (!membersArray[i].equalsIgnoreCase(mCurrentUserId)) {
                        String userId = null, userImage = null, userMsisdn = null, userStatus = null, userPhNumber = null;

                        com.chat.pickzon.core.model.Contact contact
                                = contactDB.getUserOpponenetDetails(membersArray[i]);

                        if (contact != null) {
                            userId = contact.get_id();
                            userMsisdn = contact.getMsisdn();
                            userPhNumber = contact.getMsisdn();
                            userStatus = contact.getStatus();
                            if (EncodingHelper.isEncodedBase64String(userStatus)) {
                                try {
                                    byte[] data = Base64.decode(userStatus, Base64.DEFAULT);
                                    userStatus = new String(data, StandardCharsets.UTF_8);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            userImage = contact.getAvatarImageUrl();

                        }

                        String isAdminUser1 = "";
                        for (int j = 0; j < adminsArray.length; j++) {
                            if (membersArray[i].equalsIgnoreCase(adminsArray[j])) {
                                isAdminUser1 = "1";
                            }
                        }

                        String contactName = getcontactname.getSendername(userId, userPhNumber);
                        if (mCurrentUserId.equalsIgnoreCase(userId)) {
                            currentuserStatus = SessionManager.getInstance(GroupInfo.this).getcurrentUserstatus();
                            contactName = "You";
                            userStatus = currentuserStatus;
                        }

                        if (isAdminUser1.equalsIgnoreCase("1") && isLiveGroup) {
                            isAdminUser = true;
                            if (mCurrentUserId.equalsIgnoreCase(membersArray[i])) {
                                tvAddMember.setVisibility(View.VISIBLE);
                                if (groupMenu != null) {
                                    MenuItem menuItem = groupMenu.findItem(R.id.addNewMember);
                                    menuItem.setVisible(true);
                                    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                                }
                            } else {
                                isAdminUser = false;
                                tvAddMember.setVisibility(View.GONE);
                            }
                        }
                        com.chat.pickzon.core.model.ChatUser chatUser = new com.chat.pickzon.core.model.ChatUser();
                        chatUser.setUserId(userId);
                        chatUser.setActive("");
                        chatUser.setIsDeleted("");
                        chatUser.setMsisdn(userMsisdn);
                        chatUser.setPhNumber(userPhNumber);
                        chatUser.setName(contactName);
                        chatUser.setStatus(userStatus);
                        chatUser.setUserDp(userImage);
                        chatUser.setIsAdminUser(isAdminUser1);
                        chatUser.setContactName(contactName);

                        if (userId != null)
                            groupUserIds = groupUserIds.concat(userId);
                        if (userId != null && userId.equalsIgnoreCase(mCurrentUserId)) {
                            mCurrentUserData = chatUser;
                        } else if (userMsisdn != null) {
                            if (userMsisdn.equalsIgnoreCase(contactName)) {
                                unsavedMembersList.add(chatUser);
                            } else {
                                savedMembersList.add(chatUser);
                            }
                        }
                    }
                }
                if (tvMembersCount != null) {
                    tvMembersCount.setText(membersCount + "");
                    tvMembersCount.setVisibility(View.VISIBLE);
                }
                notifyAdapter(docid, groupInfo, false);
            }
        }
    }



    /**
     * Opens a media strip item by message type, using the file at the same index in imgzoompath: 1
     * image in ImageZoomNew, 2 video via ACTION_VIEW, 6 document via DocumentOpener, 3 audio via
     * ACTION_VIEW. Other types do nothing.
     */
    private void mediaClick(int position) {
        Log.e("onItemClick", "position" + position);


        if (Integer.parseInt(horizontalList.get(position).getMessageType()) == 1) {
            Log.e("rvMediainit", "ImageZoom");

            Intent intent = new Intent(getApplication(), ImageZoomNew.class);
            intent.putExtra("from", "media");
            intent.putExtra("image", imgzoompath.get(position));
            startActivity(intent);
        }
        if (Integer.parseInt(horizontalList.get(position).getMessageType()) == 2) {
            Log.e("rvMediainit", "video");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(imgzoompath.get(position)));
            intent.setDataAndType(Uri.parse(imgzoompath.get(position)), "video/*");
            startActivity(intent);
        }
        // Type 3 is tested only when type 6 is false; types 1 and 2 are tested separately above,
        // and a message has one type, so at most one viewer opens.
        if (Integer.parseInt(horizontalList.get(position).getMessageType()) == 6) {
            DocumentOpener.openDocument(horizontalList.get(position), GroupInfo.this);
        }

        else if (Integer.parseInt(horizontalList.get(position).getMessageType()) == 3) {
            try {
                Log.e("rvMediainit", "audio");
                String file_path = imgzoompath.get(position);
                File file = new File(file_path);
                Log.d(TAG, "onItemClick: "+file.exists());
                // A file Uri is handed to the audio app with a read grant; a missing player shows
                // a toast, other failures are logged.
                Uri apkURI = Uri.fromFile(file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkURI, "audio/*");
                startActivity(intent);
            }catch (ActivityNotFoundException e){
                Toast.makeText(this, "No app installed to play this audio", Toast.LENGTH_SHORT).show();
            }
            catch (Exception e){
                AppLogger.e(TAG,"onItemClick: ",e);
            }
        }

    }

    /**
     * Shows the mute switch with its label for live groups; for others hides it and says the user
     * is no longer a participant. swMute and mute must both be set.
     */
    private void mute_gone_exit() {
        if (isLiveGroup) {
            swMute.setVisibility(View.VISIBLE);
            mute.setText(getString(R.string.mute_notifications));
        } else {
            swMute.setVisibility(View.GONE);
            mute.setText(getString(R.string.no_longer_participant_in_group));

        }
    }

    /**
     * Opens the one-to-one chat with the member chosen in the action dialog, from the uid,
     * contactname, image and msisdn fields; an empty name falls back to the msisdn.
     */
    private void navigateTochatviewpage() {


        Intent intent = new Intent(getApplicationContext(), ChatPageActivity.class);
        if (contactname == null || contactname.isEmpty()) {
            contactname = msisdn;
        }
        // msisdn is put twice; the later put at the end replaces this empty value.
        intent.putExtra("msisdn", "");
        intent.putExtra("Username", contactname);
        intent.putExtra("documentId", uid);//docid of opponent
        intent.putExtra("receiverUid", "");
        intent.putExtra("Image", image);
        intent.putExtra("type", 0);
        intent.putExtra("receiverName", contactname);
        intent.putExtra("msisdn", msisdn);
        startActivity(intent);
    }

    /**
     * Merges the bucket lists into allMembersList and pushes it to the adapter. When fromAdapter
     * is true it also writes the merged order into groupInfo: for saved Ann (id a), unsaved +123
     * (id b) and You (id c), contact names become 'Ann, +123, You' and members 'a,b,c'.
     */
    private void notifyAdapter(String docId, GroupInfo3 groupInfo, boolean fromAdapter) {
        // Each bucket is sorted by ChatContactUtils.groupMemberAsc; buckets are never interleaved.
        Collections.sort(savedMembersList, ChatContactUtils.groupMemberAsc);
        Collections.sort(unsavedMembersList, ChatContactUtils.groupMemberAsc);

        allMembersList.clear();
        allMembersList.addAll(savedMembersList);
        // Unsaved members are added only when membersCount is above zero.
        if (membersCount > 0)
            allMembersList.addAll(unsavedMembersList);
        // The current user is appended last, and only when found in the last load.
        if (mCurrentUserData != null)
            allMembersList.add(mCurrentUserData);
        if (fromAdapter) {
            String groupContacts = "";
            String groupMembers = "";
            for (int k = 0; k < allMembersList.size(); k++) {
                if (k != 0) {
                    groupContacts = groupContacts.concat(", ");
                    groupMembers = groupMembers.concat(",");
                }
                groupContacts = groupContacts + allMembersList.get(k).getContactName();
                groupMembers = groupMembers + allMembersList.get(k).getUserId();
            }
            groupInfo.setGroupContactNames(groupContacts);
            groupInfo.setGroupMembers(groupMembers);
        }
        if (allMembersList.size() > 5) {
            adapter.updateList(allMembersList);
            adapter.notifyDataSetChanged();
        } else {
            adapter.updateList(allMembersList);
            adapter.notifyDataSetChanged();
        }


    }



    /**
     * Member row clicks arrive with the adapter position, reduced by 4 before indexing
     * allMembersList: position 6 selects index 2. The current user's own row opens nothing, and an
     * out-of-range index throws inside the try and is only logged.
     */
    private void onItemClick(int position) {
        Log.e(TAG, "onItemClickonItemClick" + position);
        position = position - 4;
        try {
            Log.e(TAG, "onItemClickonItemClick" + position);
            if (!allMembersList.get(position).getUserId().equalsIgnoreCase(mCurrentUserId)) {
                // valueposition must be set before ShowListdialog, whose click handler reads it.
                valueposition = position;
                ShowListdialog(position);
            }
        } catch (Exception e) {
            AppLogger.e(TAG,"onItemClick: ",e);
        }
    }


    /**
     * Posts an sc_delete_chat request for this group, then deletes the local group chat under
     * '<me>-<groupId>-g' right away without waiting for any reply.
     */
    private void performDeleteGroup() {
        String type = "group";
        try {
            JSONObject messageObj = new JSONObject();
            messageObj.put("convId", mGroupId);
            messageObj.put("from", mCurrentUserId);
            messageObj.put("type", type);

            EventMessage eventMessage = new EventMessage();
            eventMessage.setEventName("sc_delete_chat");
            eventMessage.setMessageObject(messageObj);

            EventBus.getDefault().post(eventMessage);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String chatDocumentId = mCurrentUserId.concat("-").concat(mGroupId).concat("-g");

        ChatDatabase db = CoreController.getDBInstance(this);
        db.deleteChat(chatDocumentId, "group");
    }

    /**
     * Posts a groupType '4' group event naming uid as removeId; groupType '4' events arriving in
     * onMessageEvent go to loadDeleteMemberMessage.
     */
    private void performDeleteMember(String message, String uid) {
        EventMessage eventObject = androidx.activity.result.OutlinedCalls.eventMessage("group");
        try {
            String deleteMemId = uid;
            String toDocId = mCurrentUserId.concat("-").concat(mGroupId).concat("-g");
            long timeStamp = Calendar.getInstance().getTimeInMillis();
            JSONObject msgObject = new JSONObject();
            msgObject.put("groupType", "4");
            msgObject.put("from", mCurrentUserId);
            msgObject.put("groupId", mGroupId);
            msgObject.put("removeId", deleteMemId);
            msgObject.put("id", timeStamp);
            toDocId = toDocId.concat("-").concat(timeStamp + "");
            msgObject.put("toDocId", toDocId);
            eventObject.setMessageObject(msgObject);
            EventBus.getDefault().post(eventObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a groupType '8' exit request for this group; the screen closes only when a matching
     * exit event by the current user reaches loadExitMessage.
     */
    private void performGroupExit() {
        final long timeStamp = Calendar.getInstance().getTimeInMillis();
        String toDocId = mCurrentUserId + "-" + mGroupId + "-g-" + timeStamp;

        try {

            JSONObject eventObject = new JSONObject();
            eventObject.put("groupType", "8");
            eventObject.put("from", mCurrentUserId);
            eventObject.put("groupId", mGroupId);
            eventObject.put("id", timeStamp);
            eventObject.put("toDocId", toDocId);


            EventMessage eventMsg = new EventMessage();
            eventMsg.setEventName("group");
            eventMsg.setMessageObject(eventObject);
            EventBus.getDefault().post(eventMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void performGroupExit(String groupId) {
        final long timeStamp = Calendar.getInstance().getTimeInMillis();
        String toDocId = mCurrentUserId + "-" + groupId + "-g-" + timeStamp;

        try {

            JSONObject eventObject = new JSONObject();
            eventObject.put("groupType", "8");
            eventObject.put("from", mCurrentUserId);
            eventObject.put("groupId", groupId);
            eventObject.put("id", timeStamp);
            eventObject.put("toDocId", toDocId);


            EventMessage eventMsg = new EventMessage();
            eventMsg.setEventName("group");
            eventMsg.setMessageObject(eventObject);
            EventBus.getDefault().post(eventMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a groupType '7' request naming memberId as 'adminuser'; groupType '7' events arriving
     * in onMessageEvent go to loadMakeAdminMessage.
     */
    private void performMakeAdminUser(String memberId) {

        EventMessage eventObject = androidx.activity.result.OutlinedCalls.eventMessage("group");

        try {
            String newAdminId = memberId;
            String toDocId = mCurrentUserId.concat("-").concat(mGroupId).concat("-g");
            // Here id is sent as a string of the millis.
            final String timeStamp = String.valueOf(Calendar.getInstance().getTimeInMillis());
            JSONObject msgObject = new JSONObject();
            msgObject.put("groupType", "7");
            msgObject.put("from", mCurrentUserId);
            msgObject.put("groupId", mGroupId);
            msgObject.put("adminuser", newAdminId);
            msgObject.put("id", timeStamp);
            toDocId = toDocId.concat("-").concat(timeStamp);
            msgObject.put("toDocId", toDocId);
            eventObject.setMessageObject(msgObject);
            EventBus.getDefault().post(eventObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a remove_user event whose '_id' is the value passed in; loadExitMessage passes the
     * group id. A JSON error is printed and the event is still posted.
     */
    private void removeUser(String toDocId) {
        EventMessage eventObject = androidx.activity.result.OutlinedCalls.eventMessage("remove_user");

        JSONObject msgObject = new JSONObject();

        try {
            msgObject.put("_id", toDocId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        androidx.appcompat.widget.OutlinedExpressions.postWithObject(eventObject, msgObject, eventObject);
    }

    private void sendGroupAckToServer() {
        new EventMessage();
        try {
            JSONObject msgObject = new JSONObject();
            msgObject.put("from", mCurrentUserId);
            msgObject.put("groupId", mGroupId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Confirm dialog for deleting the group; confirming runs performDeleteGroup and opens
     * NewHomeScreenActivty.
     */
    private void showDeleteGroupAlert() {

        ConfirmDialog2 deleteGroupAlert = new ConfirmDialog2();
        deleteGroupAlert.setNegativeButtonText("Cancel");
        deleteGroupAlert.setPositiveButtonText("Delete");
        deleteGroupAlert.setMessage("Delete " + mGroupName + " group");
        deleteGroupAlert.setCustomDialogCloseListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void onPositiveButtonClick() {

                performDeleteGroup();
                Intent intent = new Intent(GroupInfo.this, NewHomeScreenActivty.class);
                startActivity(intent);

            }

            @Override
            public void onNegativeButtonClick() {

                deleteGroupAlert.dismiss();
            }
        });
        deleteGroupAlert.show(getSupportFragmentManager(), "Delete group alert");
    }

    /**
     * Confirm dialog for removing the member at the given allMembersList index; the positive
     * button needs a connection and a non-negative index before performDeleteMember runs.
     */
    private void showDeleteMemberAlert(int position) {
        String title;
        // When R.bool.is_arabic is true a fixed Arabic prompt is built around the contact and
        // group names instead of the English one.
        if (getResources().getBoolean(R.bool.is_arabic)) {
            title = "هل تريد حذق " + allMembersList.get(position).getContactName() + " من " + mGroupName;
        } else {
            title = "Remove " + allMembersList.get(position).getContactName() + " from " + mGroupName + " group";
        }
        ConfirmDialog2 deleteMemberAlert = new ConfirmDialog2();
        deleteMemberAlert.setNegativeButtonText(getString(R.string.cancel));
        deleteMemberAlert.setPositiveButtonText(getString(R.string.confirm));
        deleteMemberAlert.setMessage(title);
        final String finalTitle = title;
        deleteMemberAlert.setCustomDialogCloseListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void onPositiveButtonClick() {
                boolean isInternetPresent = NetworkUtils.isInternetConnected(getApplication());
                if (isInternetPresent) {
                    if (position > -1)
                        performDeleteMember(finalTitle, allMembersList.get(position).getUserId());
                } else {
                    Toast.makeText(GroupInfo.this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onNegativeButtonClick() {
                deleteMemberAlert.dismiss();
            }
        });
        deleteMemberAlert.show(getSupportFragmentManager(), "Delete member alert");
    }

    /**
     * Confirm dialog for leaving the group; with a connection it posts the exit request, and the
     * screen stays open until the exit event arrives.
     */
    private void showExitGroupAlert() {

        ConfirmDialog2 deleteGroupAlert = new ConfirmDialog2();
        deleteGroupAlert.setNegativeButtonText("Cancel");
        deleteGroupAlert.setPositiveButtonText("Exit");
        deleteGroupAlert.setMessage("Exit " + mGroupName + " group");
        deleteGroupAlert.setCustomDialogCloseListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void onPositiveButtonClick() {
                boolean isInternetPresent = NetworkUtils.isInternetConnected(getApplication());
                if (isInternetPresent) {
                    performGroupExit();
                } else {
                    Toast.makeText(GroupInfo.this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onNegativeButtonClick() {
                deleteGroupAlert.dismiss();
            }
        });
        deleteGroupAlert.show(getSupportFragmentManager(), "Exit group alert");
    }

    /**
     * Offers camera or gallery for a new group icon. Both paths return in onActivityResult, then
     * pass through beginCrop and the crop result to uploadImage.
     */
    private void showGroupDpAlert() {
        ArrayList<com.chat.pickzon.core.model.ImageLabel> labels = new ArrayList<>();

        com.chat.pickzon.core.model.ImageLabel camera = new com.chat.pickzon.core.model.ImageLabel();
        camera.setImageResource(R.drawable.blue_camera);
        camera.setLabelText("Take Image From Camera");
        labels.add(camera);

        com.chat.pickzon.core.model.ImageLabel gallery = new com.chat.pickzon.core.model.ImageLabel();
        gallery.setImageResource(R.drawable.gallery);
        gallery.setLabelText("Add Image From Gallery");
        labels.add(gallery);

        ImagePickerDialog profilePic = new ImagePickerDialog();
        profilePic.setTitleText("Profile Picture");
        profilePic.setNegativeButtonText("Cancel");
        profilePic.setLabelsList(labels);
        profilePic.setDialogItemClickListener(new ImagePickerDialog.DialogItemClickListener() {

            @Override
            public void onDialogItemClick(int position) {
                switch (position) {
                    case 0:

                        // On versions above M, UiHelpers.enableVmStrictPolicy is called before a
                        // file Uri is handed to the camera app.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            UiHelpers.enableVmStrictPolicy();
                        }
                        Intent cameraIntent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);

                        // The capture goes to the public Pictures directory under a name from
                        // createCameraImageFileName; the Uri is kept in cameraImageUri for the
                        // result.
                        File finalFile = new File(
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                                createCameraImageFileName());
                        cameraImageUri = Uri.fromFile(finalFile);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                        // Requests the front-facing camera through the
                        // android.intent.extras.CAMERA_FACING extra.
                        cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);

                        startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
                        break;
                    case 1:
                        Intent galleryIntent = UiHelpers.createTypedIntent(Intent.ACTION_PICK, "image/*");
                        startActivityForResult(galleryIntent, GALLERY_REQUEST_CODE);
                        break;
                    default:
                        break;
                }
            }
        });
        profilePic.show(getSupportFragmentManager(), "Profile Pic");
    }

    /**
     * Confirm dialog for promoting the member at the given index; members whose isPending is '1'
     * are refused with a toast before any dialog, and confirming needs a connection.
     */
    private void showMakeAdminAlert(int position) {
        String title = "Make " + allMembersList.get(position).getContactName() + " as admin in " + mGroupName + " group";

        if (allMembersList.get(position).getIsPending().equals("1")) {
            Toast.makeText(this, "You can't make pending member as admin", Toast.LENGTH_SHORT).show();
            return;
        }

        ConfirmDialog2 makeAdmin = new ConfirmDialog2();
        makeAdmin.setNegativeButtonText("Cancel");
        makeAdmin.setPositiveButtonText("Ok");
        makeAdmin.setMessage(title);
        makeAdmin.setCustomDialogCloseListener(new ConfirmDialog2.ConfirmDialogListener() {
            @Override
            public void onPositiveButtonClick() {
                boolean isInternetPresent = NetworkUtils.isInternetConnected(getApplication());
                if (isInternetPresent) {
                    performMakeAdminUser(allMembersList.get(position).getUserId());
                } else {
                    Toast.makeText(GroupInfo.this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onNegativeButtonClick() {
                makeAdmin.dismiss();
            }
        });
        makeAdmin.show(getSupportFragmentManager(), "Make admin alert");
    }

    /**
     * Redraws only the row at savedNumberIndex after a contact name was saved for that member.
     */
    private void updateAdapter() {
        if (adapter != null) {
            adapter.updateList(allMembersList);
            adapter.notifyItemChanged(savedNumberIndex);

        }
    }

    /**
     * Writes the cropped bitmap as a JPEG and starts uploading it as the new group icon; a null
     * bitmap does nothing. The progress dialog opened here is closed by loadGroupDpChangeMessage,
     * or below on failure.
     */
    private void uploadImage(Bitmap bitmap) {

        if (null != bitmap) {
            try {
                //Resultbitmap --> save to file

                File dir = new File(MessageFactory.PROFILE_IMAGE_PATH);
                if (!dir.exists())
                    dir.mkdirs();
                showProgressDialog();
                // Local name is '<millis>_pro.jpg', e.g. '1234_pro.jpg'.
                String fileName =
                        Calendar.getInstance().getTimeInMillis() + "" + "_pro" + ".jpg";
                File destination = new File(dir.getPath() + "/" + fileName);

                String downloadMediaPath = destination.getPath();

                if (destination.exists()) {
                    destination.delete();
                }
                // When the file cannot be created in PROFILE_IMAGE_PATH, a folder named after the
                // app under public Pictures is used instead, with a fresh timestamped name.
                try {
                    destination.createNewFile();
                } catch (Exception e) {
                    File fup_File1 =
                            new File(
                                    Environment.getExternalStoragePublicDirectory(
                                            Environment.DIRECTORY_PICTURES),
                                    getString(R.string.app_name));
                    fup_File1.mkdir();
                    fileName =
                            Calendar.getInstance().getTimeInMillis() + "" + "_pro" + ".jpg";
                    destination = new File(fup_File1.getPath() + "/" + fileName);

                    downloadMediaPath = destination.getPath();
                    AppLogger.d(TAG, "uploadImage: " + destination.createNewFile());
                }

                //write the bytes in file
                FileOutputStream fos = new FileOutputStream(destination);
                // Quality 100 keeps the cropped image without further JPEG loss before upload.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                // The upload name is '<me>-<groupId>-g-<millis>.jpg', separate from the local file
                // name.
                String imageDocId = mCurrentUserId + "-" + mGroupId + "-g-" + Calendar.getInstance().getTimeInMillis();
                String imageName = imageDocId + ".jpg";

                PictureMessage pictureMessage = new PictureMessage(GroupInfo.this);

                // Create group profile image object and upload to server
                JSONObject pictureObject = (JSONObject) pictureMessage.createGroupProfileImageObject(imageName, downloadMediaPath);
                FileUploadDownloadManager fileUploadDownloadManager = new FileUploadDownloadManager(GroupInfo.this);
                Log.d(TAG, "onClick: startFileUpload8");
                // Upload results arrive later as an uploadImage event handled by
                // loadProfilePicMessage.
                fileUploadDownloadManager.startFileUpload(EventBus.getDefault(), pictureObject);
            } catch (Exception e) {
                // Any failure while saving or starting the upload closes the progress dialog and
                // shows a toast.
                e.printStackTrace();
                hideProgressDialog();
                Toast.makeText(this, "Failed to change group icon", Toast.LENGTH_SHORT).show();
            }
        }
    }






    /**
     * Routes returned results by request code. The icon flow chains here: a gallery or camera
     * result goes to beginCrop, whose crop result is compressed and uploaded; add-member and
     * rename results trigger getGroupDetails only when their returned flag is true.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ADD_MEMBER_REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                boolean memberAdded = data.getBooleanExtra("MemberAdded", false);
                if (memberAdded)
                    getGroupDetails();
            }
        } else if (requestCode == CHANGE_GROUP_NAME_REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                boolean groupNameChanged = data.getBooleanExtra("NameChanged", false);

                if (groupNameChanged) {
                    String newGroupName = data.getStringExtra("newGroupName");
                    Toast.makeText(this, "Group name changed to " + newGroupName, Toast.LENGTH_SHORT).show();
                    getGroupDetails();
                }
            }
        } else if (requestCode == GALLERY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    try {
                        // Gallery picks need a connection before cropping, since the crop ends in
                        // an upload; out-of-memory and null errors here are swallowed.
                        Uri uri = data.getData();

                        boolean isInternetPresent = NetworkUtils.isInternetConnected(getApplication());
                        if (isInternetPresent) {
                            beginCrop(uri);
                        } else {
                            Toast.makeText(this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    } catch (OutOfMemoryError | NullPointerException e) {
                    }
                }
            } else if (resultCode != RESULT_CANCELED) {
                // Only a result other than OK or cancel shows the failure toast.
                Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == CAMERA_REQUEST_CODE) {

            if (resultCode == RESULT_OK) {
                boolean isInternetPresent = NetworkUtils.isInternetConnected(getApplication());
                if (isInternetPresent) {
                    // cameraImageUri survives recreation through onSaveInstanceState, so the
                    // captured file is still found here.
                    beginCrop(cameraImageUri);
                } else {
                    Toast.makeText(this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode != RESULT_CANCELED) {
                Toast.makeText(this, "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == com.soundcloud.android.crop.Crop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                // The cropped file's path is read from the EXTRA_OUTPUT Uri that beginCrop set.
                Uri outputUri = data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                String uri = outputUri.getPath();

                File file = new File(uri);
                try {
                    // Compressor shrinks the cropped file into a bitmap before uploadImage writes
                    // it out again; an IOException is logged and no upload starts.
                    Bitmap bitmap = new Compressor(this).compressToBitmap(file);

                    uploadImage(bitmap);
                } catch (java.io.IOException e) {
                    AppLogger.e(TAG, "compress: ", e);
                }
            }
        } else if (requestCode == ADD_CONTACT) {
            // savedNumber is handed to ContactStore, and when it reports a saved name the member
            // at savedNumberIndex gets it as both name and contact name, then only that row is
            // redrawn.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    ContactStore.savedNumber = savedNumber;
                    ContactStore.setBroadCastSavedName(new ContactStore.SavedNameListener() {
                        @Override
                        public void savedName(String savedName) {
                            allMembersList.get(savedNumberIndex).setName(savedName);
                            allMembersList.get(savedNumberIndex).setContactName(savedName);
                            updateAdapter();
                        }
                    });
                }
            });
        }
    }

    /**
     * Handles the icon, add-member, exit and delete buttons registered by initView,
     * groupmemberinit and footerinit.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivGroupDp:
                String docId = mCurrentUserId.concat("-").concat(mGroupId).concat("-g");
                GroupInfo3 groupInfo = groupInfoSession.getGroupInfo(docId);

                // The zoom screen opens only when the cached record has a non-empty avatar path.
                if (groupInfo != null && groupInfo.getAvatarPath() != null && !groupInfo.getAvatarPath().isEmpty()) {
                    Intent intent = new Intent(GroupInfo.this, ImageZoomNew.class);
                    intent.putExtra("ProfilePath", AppUtils.getValidGroupPath(groupInfo.getAvatarPath()));
                    intent.putExtra("from", "");
                    startActivity(intent);
                }
                break;
            case R.id.tvAddMember:
                // Same check as Addmemeber: live group and fewer than 255 members.
                if (isLiveGroup) {
                    if (membersCount < 255)
                        goAddMemberScreen();
                    else
                        Toast.makeText(this, R.string.group_has_max_members, Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(this, R.string.you_are_not_member, Toast.LENGTH_SHORT).show();
                break;
            case R.id.btnExitGroup:
                // Exit is offered only in live groups; others get a toast.
                if (isLiveGroup) {
                    showExitGroupAlert();
                    exit_delete();
                } else
                    Toast.makeText(this, R.string.you_are_not_member, Toast.LENGTH_SHORT).show();
                break;
            case R.id.btnDeleteGroup:
                // Delete is offered whatever the membership state.
                showDeleteGroupAlert();
                break;
        }
    }

    /**
     * Opens AddMemberToGroup with the group id, name and groupUserIds; its result returns under
     * ADD_MEMBER_REQUEST_CODE.
     */
    private void goAddMemberScreen() {
        Intent addIntent = new Intent(this, AddMemberToGroup.class);
        addIntent.putExtra("GroupId", mGroupId);
        addIntent.putExtra("GroupName", mGroupName);
        addIntent.putExtra("GroupUserIds", groupUserIds);
        startActivityForResult(addIntent, ADD_MEMBER_REQUEST_CODE);
    }

    /**
     * Starts CropImageActivity on the source with a 1:1 aspect, writing to a file named 'cropped'
     * in the cache directory; the result comes back under Crop.REQUEST_CROP.
     */
    private void beginCrop(Uri source) {
        Intent intent=androidx.appcompat.widget.OutlinedExpressions.intentWithExtras(source, "output", Uri.fromFile(new File(getCacheDir(), "cropped")), "aspect_x", 1);
        intent.putExtra("aspect_y", 1);
        intent.setClass(this, CropImageActivity.class);
        startActivityForResult(intent, com.soundcloud.android.crop.Crop.REQUEST_CROP);
    }

    /**
     * Order matters: horizontalList, imgzoompath and getcontactname must exist before initData,
     * which fills the media lists and later feeds loadGroupDetails, and initView must run before
     * initData.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.d(TAG, "slowTest onCreate: ");
        setContentView(R.layout.activity_group_info);
        horizontalList = new ArrayList<>();
        mContext = GroupInfo.this;
        imgzoompath = new ArrayList<>();
        getcontactname = new ChatContactUtils(GroupInfo.this);
        mActivity = this;
        // After recreation the camera Uri is restored; otherwise an empty Uri keeps
        // onSaveInstanceState from meeting null.
        if (savedInstanceState != null)
            cameraImageUri = Uri.parse(savedInstanceState.getString("ImageUri"));
        else
            cameraImageUri = Uri.parse("");
        initProgress(getString(R.string.loading_in), true);
        AppLogger.d(TAG, "slowTest onCreate: 2");

        initView();

        AppLogger.d(TAG, "slowTest onCreate: 2b");
        initData();
        exit_delete();
        AppLogger.d(TAG, "slowTest onCreate: 3");


        AppLogger.d(TAG, "slowTest onCreate: 4");


    }

    /**
     * The add-member item starts hidden and is shown by loadGroupDetails for admins, which is why
     * groupMenu is kept. Non-live groups also lose rename and icon change.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.group_info, menu);
        groupMenu = menu;
        MenuItem menuItem = menu.findItem(R.id.addNewMember);
        menuItem.setVisible(false); // Hide add new member menu option
        if (!isLiveGroup) {
            groupMenu.findItem(R.id.editGroupName).setVisible(false);
            groupMenu.findItem(R.id.changeGroupDp).setVisible(false);
        }
        return true;
    }


    /**
     * EventBus entry point, on the main thread. 'group' events are dispatched by groupType: 8
     * exit, 4 member removed, 2 icon changed, 7 admin made, 6 renamed; other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(com.chat.pickzon.core.model.EventData eventData) {

        if (eventData.getEventName().equalsIgnoreCase("group")) {
            try {
                JSONObject responseObj;
                Object[] messageArgsArr = eventData.getObjectsArray();
                responseObj = new JSONObject(messageArgsArr[0].toString());
                String value = responseObj.getString("groupType");
                if (value.equalsIgnoreCase("8")) {
                    loadExitMessage(responseObj);
                } else if (value.equalsIgnoreCase("4")) {
                    loadDeleteMemberMessage(responseObj);
                } else if (value.equalsIgnoreCase("2")) {
                    loadGroupDpChangeMessage(responseObj);
                } else if (value.equalsIgnoreCase("7")) {
                    loadMakeAdminMessage(responseObj);
                } else if (value.equalsIgnoreCase("6")) {
                    loadGroupDpChangeName(responseObj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (eventData.getEventName().equalsIgnoreCase("getGroupDetails")) {
            JSONObject responseObj;

            try {
                Object[] messageArgsArr = eventData.getObjectsArray();
                responseObj = new JSONObject(messageArgsArr[0].toString());
                // A getGroupDetails reply is processed only when no cache exists or it differs
                // from the cached JSON string; it is then rendered on a GroupDetailsTask and
                // stored as the new cache, so an identical reply causes no rebuild.
                if(groupInfoSession.getGroupMembers(mGroupId)==null || !groupInfoSession.getGroupMembers(mGroupId).equals(responseObj.toString())) {
                        new GroupDetailsTask(responseObj).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
                    groupInfoSession.setGroupMembers(mGroupId, responseObj);
                }

            } catch (Exception e) {
                AppLogger.e(TAG,"onMessageEvent: ",e);
            }
        } else if (eventData.getEventName().equalsIgnoreCase("uploadImage")) {
            // A finished upload; loadProfilePicMessage decides whether it was a group icon from
            // this user.
            loadProfilePicMessage(eventData);
        } else if (eventData.getEventName().equalsIgnoreCase("sc_privacy_settings")) {
            loadPrivacySetting(eventData);
        } else if (eventData.getEventName().equalsIgnoreCase("sc_mute_chat")) {
            loadMuteMessage(eventData);
        }
    }


    /**
     * Runs loadGroupDetails on AsyncTask.SERIAL_EXECUTOR, one load after another (the cached and the
     * server's can come at once). That method must therefore route every view change through runOnUiThread.
     */
    public final class GroupDetailsTask extends AsyncTask<Void, Void, Void> {
        /**
         * The parsed details payload handed to loadGroupDetails on the serial executor.
         */
        JSONObject object;

        public GroupDetailsTask(JSONObject object) {
            this.object = object;
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Runs off the main thread; loadGroupDetails posts its own view changes back.
            loadGroupDetails(object);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Rebinds every member row; the event's contents are not read.
     */
    private void loadPrivacySetting(com.chat.pickzon.core.model.EventData eventData) {
        adapter.notifyDataSetChanged();

    }

    /**
     * After the mute dialog closes, the switch is synced with the stored mute state.
     */
    @Override
    public void onMuteDialogClosed(boolean muteForUser) {
        MuteInfo muteInfo =
                CoreController.getContactSqliteDBintstance(GroupInfo.this)
                        .getMuteStatus(mCurrentUserId, null, mGroupId, false);

        if (muteInfo != null && muteInfo.getMuteStatus().equals("1")) {
            swMute.setChecked(true);
        } else {
            // setCheckedNoEvent unchecks without invoking the switch listener, whose unchecked
            // branch would send an unmute request.
            swMute.setCheckedNoEvent(false);
        }
    }
    /**
     * Sets the result extras read by the caller: whether mute changed and whether the group is
     * empty.
     */
    private void changemute()
    {
        Intent intent = new Intent();

        intent.putExtra("ismutechange", ismutechange);
        intent.putExtra("isgroupempty", isgroupemty);
        setResult(RESULT_OK,intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The result must be set before finish for the caller to receive it.
                changemute();
                finish();
                break;
            case R.id.addNewMember:
                Addmemeber();
                break;
            case R.id.editGroupName:
                // Renaming is allowed only in live groups; the result returns under
                // CHANGE_GROUP_NAME_REQUEST_CODE.
                if (isLiveGroup) {
                    Intent editIntent = new Intent(GroupInfo.this, ChangeGroupName.class);
                    editIntent.putExtra("GroupId", mGroupId);
                    editIntent.putExtra("GroupName", mGroupName);
                    startActivityForResult(editIntent, CHANGE_GROUP_NAME_REQUEST_CODE);

                } else {
                    Toast.makeText(this, "You are not a member in this group", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.changeGroupDp:
                if (isLiveGroup) {
                    showGroupDpAlert();
                } else {
                    Toast.makeText(this, "You are not a member", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves the camera Uri so a capture result after recreation can still locate the file.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("ImageUri", cameraImageUri.toString());
    }

    /**
     * Failures while releasing the retriever are logged, not thrown, so a bind is not interrupted.
     */
    private void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            AppLogger.e(TAG, "releaseRetriever: ", e);
        }
    }

    /**
     * Timestamped capture name in the pattern yyyyMMdd_HHmmss plus '.jpg'; two captures in the
     * same second get the same name.
     */
    private String createCameraImageFileName() {
        SimpleDateFormat cameraPicturePrefix = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return androidx.appcompat.widget.OutlinedExpressions.concat(UiHelpers.formatCurrentDate(cameraPicturePrefix), ".jpg");
    }

    /**
     * Events are received only between onStart and onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the password prompt for a locked one-to-one chat. The dialog gets the conversation id,
     * password, member details and the member id taken after the first '-' of docid_chat: 'u1-u2'
     * gives 'u2'. status is always passed as '1'.
     */
    public void openUnlockChatDialog(String docid_chat, String status, String pwd, String contactName, String image, String msisdn) {
        String convId = userInfoSession.getChatConvId(docid_chat);
        UnlockChatDialog unlockDialog = new UnlockChatDialog();
        unlockDialog.setTextLabel1("Enter your Password");
        unlockDialog.setEditTextdata("Enter new Password");
        unlockDialog.setforgotpwdlabel("Forgot Password");
        unlockDialog.setHeader("Unlock Chat");
        unlockDialog.setButtonText("Unlock");
        Bundle args = new Bundle();
        args.putString("convID", convId);
        args.putString("status", "1");
        args.putString("pwd", pwd);
        args.putString("contactName", contactName);
        args.putString("avatar", image);
        args.putString("msisdn", msisdn);
        args.putString("docid",docid_chat.split("-")[1]);
        args.putString("page","chatlist");
        args.putString("type","single");
        args.putString("from",mCurrentUserId);

        unlockDialog.setArguments(args);
        unlockDialog.show(getSupportFragmentManager(), "chatunLock");

    }

    /**
     * Stores the media section views; mediafile and rvMediainit check them for null.
     */
    public void media(LinearLayout media_lineralayout, RelativeLayout medialayout, TextView mediacount) {
        this.media_lineralayout = media_lineralayout;

        this.medialayout = medialayout;
        this.mediacount = mediacount;

    }

    /**
     * Stores the member header views and shows the current count. tvAddMember must not be null; it
     * is shown here only if admin status is already known, and later loads update it.
     */
    public void groupmemberinit(AvnNextLTProDemiTextView tvParticipantTitle, AvnNextLTProRegTextView groupempty, AvnNextLTProRegTextView tvMembersCount, AvnNextLTProRegTextView tvAddMember, LinearLayout media_lineralayout) {
        this.tvParticipantTitle = tvParticipantTitle;
        this.groupempty = groupempty;
        this.tvMembersCount = tvMembersCount;
        this.tvAddMember = tvAddMember;
        this.media_lineralayout = media_lineralayout;
        tvAddMember.setOnClickListener(this);
        if (tvMembersCount != null) {
            tvMembersCount.setText(membersCount + "");
            tvMembersCount.setVisibility(View.VISIBLE);
        }
        if (isAdminUser) {
            tvAddMember.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the exit and delete buttons and routes their clicks to onClick.
     */
    public void footerinit(AvnNextLTProDemiButton btnDeleteGroup, AvnNextLTProDemiButton btnExitGroup) {
        this.btnDeleteGroup = btnDeleteGroup;
        this.btnExitGroup = btnExitGroup;
        btnExitGroup.setOnClickListener(this);
        btnDeleteGroup.setOnClickListener(this);
    }

    /**
     * Stores the mute views and wires the switch. Turning it on opens MuteDialog only when the
     * stored status is '0', with an empty status counted as '0'; turning it off requests an
     * unmute, marks ismutechange and shows progress until loadMuteMessage. Without a connection
     * the switch is flipped back and a toast shown.
     */
    public void mutecheckbox(SwitchButton swMute, AvnNextLTProDemiTextView mute) {
        this.swMute = swMute;
        this.mute = mute;
        mute_gone_exit();
        swMute.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (NetworkUtils.isInternetConnected(GroupInfo.this)) {
                    if (isChecked) {
                        MuteInfo muteInfo =
                                CoreController.getContactSqliteDBintstance(GroupInfo.this)
                                        .getMuteStatus(mCurrentUserId, null, mGroupId, false);

                        if (com.chat.pickzon.app.utils.AppUtils.isEmpty(muteInfo.getMuteStatus()))
                            muteInfo.setMuteStatus("0");

                        // With a stored status of '1' the group is already muted and no dialog
                        // opens.
                        if (muteInfo.getMuteStatus().equals("0")) {
                            SecretChatInfo secretChat = new SecretChatInfo();
                            secretChat.setReceiverId(mGroupId);
                            secretChat.setSecretType("no");
                            secretChat.setChatType("group");

                            ArrayList<SecretChatInfo> chatMsgs = new ArrayList<>();
                            chatMsgs.add(secretChat);

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("MuteUserList", chatMsgs);

                            MuteDialog muteDialog = new MuteDialog();
                            muteDialog.setArguments(bundle);
                            // Not cancellable; its close callback onMuteDialogClosed resyncs the
                            // switch.
                            muteDialog.setCancelable(false);
                            muteDialog.setMuteAlertCloseListener(GroupInfo.this);
                            muteDialog.show(getSupportFragmentManager(), "Mute");
                        }

                    } else {
                        com.chat.pickzon.app.utils.MuteUtils.performUnMute(GroupInfo.this, EventBus.getDefault(), mGroupId, "group", "no");
                        ismutechange=true;
                        GroupInfo.this.showProgressDialog();
                    }
                } else {
                    swMute.setChecked(!isChecked);
                    Toast.makeText(GroupInfo.this, "Check Your Network Connection", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Member list click callback; forwards to the private handler with the adapter position.
     */
    @Override
    public void onItemClick(View view, int position) {
        onItemClick(position);
    }


    /**
     * Long clicks on member rows do nothing.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Binds the media strip. It holds the activity's horizontalList object, so additions made by
     * mediafile show after a notify.
     */
    public final class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {
        private List<ChatMessage> horizontalList;

        public MediaAdapter(List<ChatMessage> horizontalList) {
            this.horizontalList = horizontalList;
        }

        @Override
        public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = androidx.activity.result.OutlinedCalls.inflate(parent, R.layout.horizontal_item_view, parent, false);
            return new MediaViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MediaViewHolder holder, final int position) {

            // Overlays are reset first because holders are reused; each branch turns back on only
            // what its type needs.
            holder.Vido.setVisibility(View.GONE);
            holder.duration.setVisibility(View.GONE);
            holder.durationBg.setVisibility(View.GONE);
            // Two layouts: with fewer than 5 items entries are drawn without arrow handling; with
            // 5 or more the last entry shows an arrow to the full media screen, and video
            // thumbnails go through loadLocalImage instead of loadLocalVideoThumbanail.
            if (horizontalList.size() < 5) {

                if (Integer.parseInt(horizontalList.get(position).getMessageType()) == 3) {

                    String time = "";
                    if (horizontalList.get(position).getaudiotype() == 1) {
                        holder.Vido.setVisibility(View.GONE);
                        holder.duration.setVisibility(View.VISIBLE);
                        holder.durationBg.setVisibility(View.VISIBLE);

                        holder.image.setImageResource(R.drawable.ic_media_audio);
                        // Audio duration comes from the message and is shown only when the local
                        // file exists; otherwise the text is empty.
                        if (androidx.activity.result.OutlinedCalls.fileExists(horizontalList.get(position).getChatFileLocalPath()))
                            time = horizontalList.get(position).getDuration();

                        holder.duration.setText(time);

                    } else if (horizontalList.get(position).getaudiotype() == 2) {
                        holder.Vido.setVisibility(View.GONE);
                        holder.duration.setVisibility(View.VISIBLE);
                        holder.durationBg.setVisibility(View.VISIBLE);

                        holder.image.setImageResource(R.drawable.ic_media_audio);
                        if (androidx.activity.result.OutlinedCalls.fileExists(horizontalList.get(position).getChatFileLocalPath()))
                            time = horizontalList.get(position).getDuration();

                        holder.duration.setText(time);
                    }

                }

                // Images prefer imagePath and fall back to chatFileLocalPath; nothing loads when
                // the file is missing.
                if (Integer.parseInt(horizontalList.get(position).getMessageType()) == 1) {
                    if (horizontalList.get(position).getImagePath() != null) {
                        String path = horizontalList.get(position).getImagePath();
                        boolean con = androidx.activity.result.OutlinedCalls.fileExists(path);
                        if (con) {
                            AppUtils.loadLocalImage(GroupInfo.this, path, holder.image, 100, 100);
                        }

                    } else {
                        if (horizontalList.get(position).getChatFileLocalPath() != null) {
                            String path = horizontalList.get(position).getChatFileLocalPath();
                            boolean con = androidx.activity.result.OutlinedCalls.fileExists(path);
                            if (con) {
                                AppUtils.loadLocalImage(GroupInfo.this, path, holder.image, 100, 100);
                            }
                        }
                    }
                }
                if (Integer.parseInt(horizontalList.get(position).getMessageType()) == 2) {
                    if (horizontalList.get(position).getVideoPath() != null) {
                        String path = horizontalList.get(position).getVideoPath();
                        boolean con = androidx.activity.result.OutlinedCalls.fileExists(path);
                        if (con) {
                            AppUtils.loadLocalVideoThumbanail(GroupInfo.this, path, holder.image);
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(path);
                            // Duration is read from the file's metadata in milliseconds and
                            // formatted by getTimeString, e.g. 125000 becomes '02:05'.
                            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            releaseRetriever(retriever);
                            duration = getTimeString(AppUtils.parseLong(duration));
                            holder.Vido.setVisibility(View.VISIBLE);
                            holder.duration.setVisibility(View.VISIBLE);
                            holder.durationBg.setVisibility(View.VISIBLE);
                            holder.duration.setText(duration);

                        }

                    } else {
                        if (horizontalList.get(position).getChatFileLocalPath() != null) {
                            String path = horizontalList.get(position).getChatFileLocalPath();

                            boolean con = androidx.activity.result.OutlinedCalls.fileExists(path);
                            if (con) {
                                AppUtils.loadLocalVideoThumbanail(GroupInfo.this, path, holder.image);
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                retriever.setDataSource(horizontalList.get(position).getChatFileLocalPath());
                                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                releaseRetriever(retriever);
                                duration = getTimeString(AppUtils.parseLong(duration));
                                holder.Vido.setVisibility(View.VISIBLE);
                                holder.duration.setVisibility(View.VISIBLE);
                                holder.durationBg.setVisibility(View.VISIBLE);
                                holder.duration.setText(duration);
                            }
                        }
                    }
                } else {
                    // Documents get an icon by extension, tested with contains in the order txt,
                    // doc, ppt, xls, pdf, so 'docx' gets the doc icon; any other extension sets no
                    // icon here.
                    if (Integer.parseInt(horizontalList.get(position).getMessageType()) == 6) {
                        holder.Vido.setVisibility(View.GONE);
                        holder.duration.setVisibility(View.GONE);
                        holder.durationBg.setVisibility(View.GONE);
                        String path1 = horizontalList.get(position).getChatFileLocalPath();
                        String fileExtn = FileUploadDownloadManager.getFileExtnFromPath(path1);

                        if (fileExtn.contains("txt")) {
                            holder.image.setImageResource(R.drawable.ic_media_txt);
                        } else if (fileExtn.contains("doc")) {
                            holder.image.setImageResource(R.drawable.ic_media_doc);
                        } else if (fileExtn.contains("ppt")) {
                            holder.image.setImageResource(R.drawable.ic_media_ppt);
                        } else if (fileExtn.contains("xls")) {
                            holder.image.setImageResource(R.drawable.ic_media_xls);
                        } else if (fileExtn.contains("pdf")) {
                            holder.image.setImageResource(R.drawable.ic_media_pdf);
                        }
                    }
                }

            } else if (horizontalList.size() >= 5) {
                if (Integer.parseInt(horizontalList.get(position).getMessageType()) == 3) {
                    String time = "";

                    if (horizontalList.get(position).getaudiotype() == 1) {
                        holder.Vido.setVisibility(View.GONE);
                        holder.duration.setVisibility(View.VISIBLE);
                        holder.durationBg.setVisibility(View.VISIBLE);

                        holder.image.setImageResource(R.drawable.ic_media_audio);
                        if (androidx.activity.result.OutlinedCalls.fileExists(horizontalList.get(position).getChatFileLocalPath()))
                            time = horizontalList.get(position).getDuration();

                        holder.duration.setText(time);

                    } else if (horizontalList.get(position).getaudiotype() == 2) {
                        holder.Vido.setVisibility(View.GONE);
                        holder.duration.setVisibility(View.VISIBLE);
                        holder.durationBg.setVisibility(View.VISIBLE);

                        holder.image.setImageResource(R.drawable.ic_media_audio);
                        if (androidx.activity.result.OutlinedCalls.fileExists(horizontalList.get(position).getChatFileLocalPath()))
                            time = horizontalList.get(position).getDuration();

                        holder.duration.setText(time);
                    }

                }
                if (Integer.parseInt(horizontalList.get(position).getMessageType()) == 1) {
                    if (horizontalList.get(position).getImagePath() != null) {
                        String path = horizontalList.get(position).getImagePath();
                        boolean con = androidx.activity.result.OutlinedCalls.fileExists(path);
                        if (con) {
                            AppUtils.loadLocalImage(GroupInfo.this, path, holder.image, 100, 100);
                        }

                    } else {
                        if (horizontalList.get(position).getChatFileLocalPath() != null) {
                            String path = horizontalList.get(position).getChatFileLocalPath();
                            boolean con = androidx.activity.result.OutlinedCalls.fileExists(path);
                            if (con) {
                                AppUtils.loadLocalImage(GroupInfo.this, path, holder.image, 100, 100);

                            }
                        }
                    }
                }
                if (Integer.parseInt(horizontalList.get(position).getMessageType()) == 2) {
                    if (horizontalList.get(position).getVideoPath() != null) {
                        String path = horizontalList.get(position).getVideoPath();
                        boolean con = androidx.activity.result.OutlinedCalls.fileExists(path);
                        if (con) {
                            AppUtils.loadLocalImage(GroupInfo.this, path, holder.image, 100, 100);

                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(horizontalList.get(position).getChatFileLocalPath());
                            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            releaseRetriever(retriever);
                            duration = getTimeString(AppUtils.parseLong(duration));
                            holder.Vido.setVisibility(View.VISIBLE);
                            holder.duration.setVisibility(View.VISIBLE);
                            holder.durationBg.setVisibility(View.VISIBLE);
                            holder.duration.setText(duration);

                        }

                    } else {
                        if (horizontalList.get(position).getChatFileLocalPath() != null) {
                            String path = horizontalList.get(position).getChatFileLocalPath();
                            boolean con = androidx.activity.result.OutlinedCalls.fileExists(path);
                            if (con) {
                                AppUtils.loadLocalImage(GroupInfo.this, path, holder.image, 100, 100);
                                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                retriever.setDataSource(horizontalList.get(position).getChatFileLocalPath());
                                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                releaseRetriever(retriever);
                                duration = getTimeString(AppUtils.parseLong(duration));
                                holder.Vido.setVisibility(View.VISIBLE);
                                holder.duration.setVisibility(View.VISIBLE);
                                holder.durationBg.setVisibility(View.VISIBLE);
                                holder.duration.setText(duration);
                            }

                        }
                    }

                } else if (Integer.parseInt(horizontalList.get(position).getMessageType()) == 6) {
                    holder.Vido.setVisibility(View.GONE);
                    holder.duration.setVisibility(View.GONE);
                    holder.durationBg.setVisibility(View.GONE);


                    String path = horizontalList.get(position).getChatFileLocalPath();
                    String fileExtn = FileUploadDownloadManager.getFileExtnFromPath(path);

                    if (fileExtn.contains("txt")) {
                        holder.image.setImageResource(R.drawable.ic_media_txt);
                    } else if (fileExtn.contains("doc")) {
                        holder.image.setImageResource(R.drawable.ic_media_doc);
                    } else if (fileExtn.contains("ppt")) {
                        holder.image.setImageResource(R.drawable.ic_media_ppt);
                    } else if (fileExtn.contains("xls")) {
                        holder.image.setImageResource(R.drawable.ic_media_xls);
                    } else if (fileExtn.contains("pdf")) {
                        holder.image.setImageResource(R.drawable.ic_media_pdf);
                    }

                }

                // Only the last item shows the arrow; with 7 items that is position 6.
                if (horizontalList.size() - 1 == position) {
                    holder.arrow.setVisibility(View.VISIBLE);
                } else
                    holder.arrow.setVisibility(View.GONE);
            }
            // The arrow opens MediaAcitivity with the group name and local document id.
            holder.arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GroupInfo.this, MediaAcitivity.class);
                    intent.putExtra("username", mGroupName);
                    intent.putExtra("docid", mLocDbDocId);
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            return horizontalList.size();
        }

        /**
         * Holds the thumbnail, arrow, video marker and the duration text with its background.
         */
        public final class MediaViewHolder extends RecyclerView.ViewHolder {
            public ImageView image, arrow, Vido;

            public View durationBg;
            public AvnNextLTProDemiTextView duration;


            public MediaViewHolder(View view) {
                super(view);
                image = view.findViewById(R.id.Image);
                arrow = view.findViewById(R.id.arrow);
                Vido = view.findViewById(R.id.Vido);

                duration = view.findViewById(R.id.duration);

                durationBg = view.findViewById(R.id.duration_background);
            }
        }
    }

    /**
     * Binds the media strip. The adapter and horizontal layout are created only on the first call;
     * every call notifies the adapter, adds a click listener and sets the media-section click. An
     * empty list hides the section.
     */
    public void rvMediainit(RecyclerView rvmedia) {
        Log.e("onBindViewHolder", "rvMediainit");
        this.rvMedia = rvmedia;
        if(horizontalAdapter==null) {
            horizontalAdapter = new MediaAdapter(horizontalList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(GroupInfo.this, LinearLayoutManager.HORIZONTAL, false);
            rvmedia.setLayoutManager(layoutManager);
            rvmedia.setAdapter(horizontalAdapter);
        }
        if(rvmedia!=null) {
            horizontalAdapter.notifyDataSetChanged();
        }
        if (rvmedia != null) {
            rvmedia.addOnItemTouchListener(new RecyclerItemTouchListener(this, rvmedia, new RecyclerItemTouchListener.ItemClickCallback() {
                @Override
                public void onItemClick(View view, int position) {


                    // Clicks within 1000 ms of the last accepted one are dropped: accepted at 5000
                    // ms, a click at 5800 is ignored and one at 6100 opens.
                    long elapsedTime = System.currentTimeMillis() - lastClickTime;

                    if (elapsedTime > 1000) {
                        lastClickTime = System.currentTimeMillis();
                        // allow click for more than a sec
                        mediaClick(position);
                    }

                }

                @Override
                public void onItemLongClick(View view, int position) {

                }
            }));
        }
        if (medialayout != null) {
            Log.e("rvMediainit", "medialayout");

            medialayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GroupInfo.this, MediaAcitivity.class);
                    intent.putExtra("username", mGroupName);
                    intent.putExtra("docid", mLocDbDocId);
                    startActivity(intent);
                }
            });
            // media_lineralayout must be set whenever medialayout is, since it is hidden here
            // without a check.
            if (horizontalList.size() == 0) {
                media_lineralayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Scans mChatData for media whose local file exists, appending each match to horizontalList
     * and its path to imgzoompath at the same index, then shows the count and wires the media
     * section. An exception for one message, such as a non-numeric type, skips only that message.
     */
    public void mediafile() {
        int mediacount123 = 0;
        for (int i = 0; i < mChatData.size(); i++) {
            try {

                // Images need a non-null chatFileLocalPath but are checked and listed by
                // imagePath.
                if (1 == Integer.parseInt(mChatData.get(i).getMessageType())) {
                    ChatMessage listItem = mChatData.get(i);
                    if (listItem != null && listItem.getChatFileLocalPath() != null) {
                        String image = listItem.getImagePath();
                        boolean con = new File(image).exists();
                        if (con) {

                            horizontalList.add(listItem);
                            imgzoompath.add(image);
                        }
                    }
                }
                if (2 == Integer.parseInt(mChatData.get(i).getMessageType())) {
                    ChatMessage listItem = mChatData.get(i);
                    if (listItem != null && listItem.getChatFileLocalPath() != null) {
                        String image = listItem.getChatFileLocalPath();
                        boolean con = new File(image).exists();
                        // Videos are listed only with upload status 1 and an existing
                        // chatFileLocalPath.
                        if (con && listItem.getUploadStatus() == 1) {

                            horizontalList.add(listItem);

                            imgzoompath.add(image);
                        }
                    }
                }

                // Audio types 1 and 2 prefer audioPath and fall back to chatFileLocalPath.
                if (3 == Integer.parseInt(mChatData.get(i).getMessageType())) {
                    ChatMessage listItem = mChatData.get(i);
                    if (listItem.getaudiotype() == 1) {
                        if (listItem != null && listItem.getAudioPath() != null) {
                            String image = listItem.getAudioPath();

                            boolean con = new File(image).exists();
                            if (con) {
                                horizontalList.add(listItem);
                                imgzoompath.add(image);
                            }
                        } else if (listItem != null && listItem.getChatFileLocalPath() != null) {
                            String image = listItem.getChatFileLocalPath();
                            boolean con = new File(image).exists();
                            if (con) {
                                horizontalList.add(listItem);
                                imgzoompath.add(image);
                            }
                        }
                    }
                    if (listItem.getaudiotype() == 2) {
                        if (listItem != null && listItem.getAudioPath() != null) {
                            String image = listItem.getAudioPath();

                            boolean con = new File(image).exists();
                            if (con) {
                                horizontalList.add(listItem);
                                imgzoompath.add(image);
                            }
                        } else if (listItem != null && listItem.getChatFileLocalPath() != null) {
                            String image = listItem.getChatFileLocalPath();
                            boolean con = new File(image).exists();
                            if (con) {
                                horizontalList.add(listItem);
                                imgzoompath.add(image);
                            }
                        }
                    }
                }
                // Documents are listed by chatFileLocalPath in both branches.
                if (6 == Integer.parseInt(mChatData.get(i).getMessageType())) {
                    ChatMessage listItem = mChatData.get(i);
                    if (listItem != null && listItem.getVideoPath() != null) {
                        String videopath = listItem.getChatFileLocalPath();
                        File f = new File(videopath);
                        if (f.exists()) {
                            Uri URI = Uri.fromFile(f);
                            horizontalList.add(listItem);
                            imgzoompath.add(videopath);
                        }

                    } else if (listItem != null && listItem.getChatFileLocalPath() != null) {
                        String videopath = listItem.getChatFileLocalPath();
                        File f = new File(videopath);
                        if (f.exists()) {
                            Uri URI = Uri.fromFile(f);
                            horizontalList.add(listItem);
                            imgzoompath.add(videopath);
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
        // The count shown is the number of qualifying files, not of all messages.
        mediacount123 = horizontalList.size();

        if (mediacount != null) {
            mediacount.setText(String.valueOf(mediacount123));
        }
        if (medialayout != null) {
            medialayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GroupInfo.this, MediaAcitivity.class);

                    intent.putExtra("username", mGroupName);
                    intent.putExtra("docid", mLocDbDocId);


                    startActivity(intent);
                }
            });
            if (horizontalList.size() == 0) {
                media_lineralayout.setVisibility(View.GONE);
            }
        }
    }

}
