/*
 * Shows the user's saved contacts from the local contact database in a name-sorted list and, on a
 * tap, opens the secret-chat screen for that contact and closes itself. onCreate wires the views,
 * registers a broadcast receiver for contact refreshes and loads the list through
 * loadContactsFromDB. loadContactsFromDB stores the entries in scimboEntries and rebuilds the
 * adapter in setAdapter. A search mode swaps the header views for a text field whose text filters
 * the adapter. An overflow dialog offers invite, device contact pick, contact resync and
 * about-and-help actions. Scroll callbacks record the visible row range, so user-detail events
 * from the EventBus, received between onStart and onStop, refresh only the rows on screen.
 */
package com.chat.pickzon.app.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.adapter.RecyclerItemTouchListener;
import com.chat.pickzon.app.adapter.SecretChatAdapter;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.ChatContactUtils;
import com.chat.pickzon.app.widget.AvnNextLTProDemiTextView;
import com.chat.pickzon.app.widget.AvnNextLTProRegTextView;
import com.chat.pickzon.core.ActivityLauncher;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.Contact;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.service.AppConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UiHelpers;

public class SelectSecretChatContact extends BaseActivity implements AdapterView.OnItemClickListener,
        LoaderManager.LoaderCallbacks<Object>{
    private static final String TAG = "SelectSecretChatContact";
    private ArrayList<ChatMessage> mChatData = new ArrayList<ChatMessage>();
    /**
     * Each scroll updates the cached first and last visible positions that loadUserDetails scans;
     * the state-change callback adds nothing beyond the default.
     */
    private RecyclerView.OnScrollListener contactScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            notifyScrollChanged();

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }
    };
    private LinearLayoutManager mContactListManager;
    /**
     * Visible window of the list, written only by notifyScrollChanged; both stay 0 until the first
     * scroll event.
     */
    private int mFirstVisibleItemPosition, mLastVisibleItemPosition;
    String profileimage;
    AvnNextLTProRegTextView contact_empty;
    /**
     * Full, sorted contact list from the database; clearing the search text hands this list back
     * to the adapter, and loadUserDetails indexes into it.
     */
    private ArrayList<Contact> scimboEntries;
    private SessionManager sessionManager;
    private EditText mSearchEt;
    ProgressDialog dialog;
    SecretChatAdapter adapter;
    RecyclerView lvContacts;
    ImageView backButton, overflow, serach;
    ImageView backarrow;
    InputMethodManager inputMethodManager;

    ChatContactUtils getcontactname;
    EditText etSearch;
    AvnNextLTProDemiTextView selectcontact;
    AvnNextLTProRegTextView selectcontactmember;
    BroadcastReceiver mRegistrationBroadcastReceiver;
    String username;

    String receiverDocumentID;

    String uniqueCurrentID;

    private SearchView searchView;

    /***
     * <p>
     *     Receiver for receiving Contact refresh broadcast. Update the view on contact update.
     * </p>
     */
    ContactsRefreshReceiver contactsRefreshReceiver = new ContactsRefreshReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            // Hides the progress dialog opened by the Refresh menu entry, then rereads and
            // redisplays the contacts.
            hideProgressDialog();
            loadContactsFromDB();
        }
    };

    public static final int CONTACTS_LOADER_ID = 1;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.secret_chat_contact_list);

        // add contacts refresh receiver
        IntentFilter intentFilter = new IntentFilter();
        // Only this action reaches the receiver; the registration is undone in onDestroy, so each
        // onCreate registration is paired with one unregister.
        intentFilter.addAction("com.nowletschat.android.contact_refresh");
        registerReceiver(contactsRefreshReceiver, intentFilter);

        lvContacts = findViewById(R.id.listContacts);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        getcontactname = new ChatContactUtils(this);
        lvContacts.setLayoutManager(layoutManager);
        backButton = (ImageView) findViewById(R.id.backarrow_contactsetting);
        backarrow = findViewById(R.id.backarrow);
        contact_empty=findViewById(R.id.contact_empty);
        overflow = findViewById(R.id.overflow);
        serach = findViewById(R.id.search);
        etSearch = findViewById(R.id.etSearch);
        selectcontact = findViewById(R.id.selectcontact);
        selectcontactmember = findViewById(R.id.selectcontactmember);


        initProgress(getString(R.string.loading_in), true);
        uniqueCurrentID = SessionManager.getInstance(this).getCurrentUserID();

        sessionManager = SessionManager.getInstance(this);


        // This manager replaces the one set a few lines earlier and is the one notifyScrollChanged
        // queries, so it must stay the list's layout manager.
        mContactListManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        lvContacts.setLayoutManager(mContactListManager);
        lvContacts.addOnScrollListener(contactScrollListener);

        // Row taps arrive through this touch listener; it does the same work as onItemClick below,
        // without the slide transition.
        lvContacts.addOnItemTouchListener(new RecyclerItemTouchListener(this, lvContacts, new RecyclerItemTouchListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(SelectSecretChatContact.this, SecretChatViewActivity.class);
                // The position is a row in the list, so the lookup goes through the adapter, whose
                // items can differ from scimboEntries while a search filter is applied.
                Contact contacDatum = adapter.getItem(position);
                // Only contacts with a non-empty status open a chat; a tap on a contact whose
                // status is null or empty does nothing.
                if (null != contacDatum && null != contacDatum.getStatus()
                    && contacDatum.getStatus().length() > 0) {

                    String[] statusSplit = contacDatum.getStatus().split(",");

                    // Both receiverUid and msisdn carry the number stored on the device, while
                    // documentId carries the contact's id.
                    intent.putExtra("receiverUid", contacDatum.getNumberInDevice());
                    intent.putExtra("receiverName",contacDatum.getFirstName());
                    intent.putExtra("documentId", contacDatum.get_id());
                    intent.putExtra("Username", contacDatum.getFirstName());
                    intent.putExtra("Image", contacDatum.getAvatarImageUrl());
                    intent.putExtra("type", 0);
                    intent.putExtra("msisdn", contacDatum.getNumberInDevice());
                    startActivity(intent);
                    // Closing this screen means pressing back in the chat does not return to the
                    // contact picker.
                    finish();
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

        overflow.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // A fresh title-less dialog is built on every overflow tap, so its click handlers
                // always act on the current activity.
                final Dialog dialogcontent = new Dialog(SelectSecretChatContact.this);
                dialogcontent.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogcontent.setContentView(R.layout.overflowcontactdialog);
                WindowManager.LayoutParams wmlp = dialogcontent.getWindow().getAttributes();

                // Anchors the menu to the top corner on the trailing side: top-right for
                // left-to-right locales, top-left for right-to-left ones.
                if(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR) {
                    wmlp.gravity = Gravity.END | Gravity.TOP;
                } else {
                    wmlp.gravity = Gravity.START | Gravity.TOP;
                }
                // With gravity set, x and y are offsets from the anchored corner, so -5 moves the
                // menu 5 pixels toward that edge.
                wmlp.x = -5;   //x position
                wmlp.y = -5;   //y position

                final TextView invitefriends = (TextView) dialogcontent.findViewById(R.id.invitefriends);
                final TextView contacts = (TextView) dialogcontent.findViewById(R.id.contacts);
                final TextView Refresh = (TextView) dialogcontent.findViewById(R.id.Refresh);
                final TextView Aboutandhelp = (TextView) dialogcontent.findViewById(R.id.Aboutandhelp);
                RelativeLayout R1_more = (RelativeLayout) dialogcontent.findViewById(R.id.R1_more);
                RelativeLayout R2_more = (RelativeLayout) dialogcontent.findViewById(R.id.R2_more);
                RelativeLayout R3_more = (RelativeLayout) dialogcontent.findViewById(R.id.R3_more);
                RelativeLayout R4_more = (RelativeLayout) dialogcontent.findViewById(R.id.R4_more);
                dialogcontent.setCanceledOnTouchOutside(true);
                dialogcontent.show();

                Typeface typeface = CoreController.getInstance().getRobotoRegularTypeFace();
                invitefriends.setTypeface(typeface);
                contacts.setTypeface(typeface);
                Refresh.setTypeface(typeface);

                Aboutandhelp.setTypeface(typeface);

                R1_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        performInvite();
                        dialogcontent.dismiss();

                    }
                });

                R2_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the system contact picker limited to phone-number entries, with
                        // request code 1.
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                        startActivityForResult(intent, 1);
                        dialogcontent.dismiss();

                    }
                });

                R3_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogcontent.dismiss();
                        // The dialog stays up until the contact service's refresh broadcast
                        // reaches contactsRefreshReceiver, which hides it.
                        showProgressDialog();

                        ContactStore.startContactService(SelectSecretChatContact.this, true);
                    }
                });

                R4_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityLauncher.launchAbouthelp(SelectSecretChatContact.this);
                        dialogcontent.dismiss();
                    }
                });
            }
        });


        // Returning false lets the EditText still handle the touch for focus and cursor placement.
        etSearch.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    // tapping the clear icon on the right clears the search text
                    if (etSearch.getCompoundDrawables()[2] != null) {
                        // Index 2 is the right-hand compound drawable; a release counts as a tap
                        // on it when its x lies within one drawable width of the view's right
                        // edge. For example, with a right edge at 1000 and a 48-pixel icon, x of
                        // 952 or more clears the text.
                        if (event.getRawX() >= etSearch.getRight() - etSearch.getCompoundDrawables()[2].getBounds().width()) {
                            etSearch.setText("");
                        }
                    }
                }
                return false;
            }
        });

        serach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchActions();
                etSearch.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // The clear icon is added when the text reaches one character and removed
                        // when it becomes empty. Any non-empty text is passed to the adapter's
                        // filter, and empty text restores the full list.
                        if (s.length() > 0) {
                            if (s.length() == 1) {
                                etSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cancel_normal, 0);
                            }
                            // Filter failures, including a null adapter when no contacts were
                            // loaded, are logged instead of ending the activity.
                            try {
                                adapter.getFilter().filter(s);
                            } catch (Exception e) {
                                AppLogger.e(TAG, "onTextChanged: ", e);
                            }
                        } else {
                            etSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            if (adapter != null) {
                                adapter.updateInfo(scimboEntries);
                            }

                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });


                // In search mode the back arrow replaces the back button; tapping it restores the
                // header views and hides the field, but leaves the typed text and the current
                // filter in place.
                backarrow.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.GONE);
                backarrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        etSearch.setVisibility(View.GONE);
                        serach.setVisibility(View.VISIBLE);
                        overflow.setVisibility(View.VISIBLE);
                        selectcontactmember.setVisibility(View.VISIBLE);
                        selectcontact.setVisibility(View.VISIBLE);
                        backarrow.setVisibility(View.GONE);
                        backButton.setVisibility(View.VISIBLE);
                    }
                });
                // Opens the keyboard once the search field is visible and has focus from
                // showSearchActions.
                showKeyboard();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadContactsFromDB();
    }

    /**
     * Hides the title, count, search and overflow views and gives focus to the search field, so
     * typing starts at once.
     */
    private void showSearchActions() {
        backarrow.setVisibility(View.VISIBLE);
        serach.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        selectcontact.setVisibility(View.GONE);
        selectcontactmember.setVisibility(View.GONE);
        overflow.setVisibility(View.GONE);
        etSearch.setVisibility(View.VISIBLE);
        etSearch.requestFocus();
    }

    @Override
    public void onBackPressed() {
        // While searching, back leaves search mode through the back arrow's handler, which exists
        // because the field only becomes visible after the search icon set it up.
        if (etSearch.getVisibility() == View.GONE)
            {
            hideKeyboard();
            super.onBackPressed();
        }
        else
             backarrow.performClick();
    }

    private void loadContactsFromDB() {
        // Each call replaces scimboEntries with a new read, so the search reset and
        // loadUserDetails work on the latest list.
        scimboEntries = CoreController.getContactSqliteDBintstance(this).getSavedScimboContacts();
        setAdapter();
    }


    /**
     * The message is JSON with an "id" field; only positions in the cached visible range are
     * checked, and each matching row is redrawn. For example, with rows 3 to 7 visible, indexes 3
     * through 7 are compared with the id. Malformed JSON or an index past the list end is logged
     * and ignored.
     */
    private void loadUserDetails(String message) {
            try {
                JSONObject currentObject = new JSONObject(message);
                String userId = currentObject.getString("id");
                try {
                    // setAdapter sorted scimboEntries in place and gave that same list to the
                    // adapter, so index i matches adapter row i while no filter is applied.
                    for (int i = mFirstVisibleItemPosition; i <= mLastVisibleItemPosition; i++) {
                        Contact user = scimboEntries.get(i);
                        if (user.get_id().equalsIgnoreCase(userId)) {
                            adapter.notifyItemChanged(i);
                        }
                    }
                } catch (IndexOutOfBoundsException e) {
                    AppLogger.e(TAG, "", e);
                }
            } catch (JSONException e) {
                AppLogger.e(TAG, "", e);
            }
    }

    /**
     * findFirstVisibleItemPosition returns -1 when no row is visible, which makes the lookup in
     * loadUserDetails throw the caught IndexOutOfBoundsException.
     */
    private void notifyScrollChanged() {
        mFirstVisibleItemPosition = mContactListManager.findFirstVisibleItemPosition();
        mLastVisibleItemPosition = mContactListManager.findLastVisibleItemPosition();

        int listsize = scimboEntries.size();

    }

    /**
     * Builds a share chooser: its main entry is an e-mail intent with the app name as subject and
     * the store link as text. Installed plain-text send targets whose package names match the
     * listed substrings are added as extra entries.
     */
    private void performInvite() {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + ":Android");
        i.putExtra(Intent.EXTRA_TEXT, AppConstants.getAppStoreLink(SelectSecretChatContact.this));
        i.putExtra(Intent.EXTRA_TEXT,  AppConstants.getAppStoreLink(SelectSecretChatContact.this));
        i.setType("message/rfc822");
        final PackageManager pm = getApplication().getPackageManager();
        Intent openInChooser = null;
        // The intent built by UiHelpers is used only as the query for installed send targets.
        final Intent chooser = UiHelpers.createTypedIntent(Intent.ACTION_SEND, "text/plain");

        openInChooser = Intent.createChooser(i, "E-mail");
        final List<ResolveInfo> resInfos = pm.queryIntentActivities(chooser, 0);
        final List<LabeledIntent> intents = new ArrayList<LabeledIntent>();
        for (int i1 = 0; i1 < resInfos.size(); i1++) {
            // Extract the label, append it, and repackage it in a LabeledIntent
            final ResolveInfo ri = resInfos.get(i1);
            final String packageName = ri.activityInfo.packageName;
            // A matching e-mail package becomes the main intent's target; if several match, the
            // last one in the query order wins.
            if (packageName.contains("android.email")) {
                i.setPackage(packageName);
            } else if (packageName.contains("twitter") || packageName.contains("facebook")
                    || packageName.contains("mms") || packageName.contains("android.gm")) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(packageName, ri.activityInfo.name));
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Extras depend on the package: two of the matched kinds get no text, messaging
                // gets the link as sms_body and EXTRA_TEXT, and the mail app gets e-mail-style
                // extras with an empty recipient.
                if (packageName.contains("twitter")) {
                    // no extra text for Twitter
                } else if (packageName.contains("facebook")) {
                    // no extra text for Facebook
                } else if (packageName.contains("mms") && packageName != null) {

                    intent.putExtra("sms_body", AppConstants.getAppStoreLink(SelectSecretChatContact.this));
                    intent.putExtra(Intent.EXTRA_TEXT, AppConstants.getAppStoreLink(SelectSecretChatContact.this));
                } else if (packageName.contains("android.gm")) {
                    intent.putExtra(Intent.EXTRA_TEXT,
                            AppConstants.getAppStoreLink(SelectSecretChatContact.this));
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
                    intent.putExtra(Intent.EXTRA_SUBJECT,
                            getResources().getString(R.string.app_name) + ":Android");
                    intent.setType("message/rfc822");
                }

                // Each matched app is wrapped with its own label and icon, so it shows as a
                // separate chooser entry.
                intents.add(new LabeledIntent(intent, packageName, ri.loadLabel(pm), ri.icon));
            }
        }

        // convert intent to array
        LabeledIntent[] extraIntents = intents.toArray(new LabeledIntent[intents.size()]);

        // EXTRA_INITIAL_INTENTS places these labeled entries ahead of the targets the chooser
        // resolves itself.
        openInChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);
        startActivity(openInChooser);


    }

    private void setAdapter() {
        // The count label is updated for any non-null list, so an empty list shows 0 followed by
        // the contacts string.
        if (scimboEntries != null)
            selectcontactmember.setText(scimboEntries.size() + " " + getString(R.string.Contacts));

        if (null != scimboEntries && scimboEntries.size() > 0) {
            // Sorts scimboEntries in place by name ascending and builds a new adapter on every
            // call.
            Collections.sort(this.scimboEntries, ChatContactUtils.nameAscComparator);
            adapter = new SecretChatAdapter(this, this.scimboEntries);
            lvContacts.setVisibility(View.VISIBLE);
            contact_empty.setVisibility(View.GONE);
            lvContacts.setAdapter(adapter);
        } else {
            // A null or empty list hides the list and shows the message, and the previous adapter
            // object is left in the field.
            contact_empty.setVisibility(View.VISIBLE);
            lvContacts.setVisibility(View.GONE);
            contact_empty.setText("No contacts available for chat");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideKeyboard();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(contactsRefreshReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * AdapterView callback with the same checks and extras as the row touch listener, plus a slide
     * transition.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(this, SecretChatViewActivity.class);
        Contact scimboUserModel = adapter.getItem(position);

        if (null != scimboUserModel && null != scimboUserModel.getStatus()
                && scimboUserModel.getStatus().length() > 0) {
            String[] statusSplit = scimboUserModel.getStatus().split(",");

            intent.putExtra("receiverUid", scimboUserModel.getNumberInDevice());
            intent.putExtra("receiverName",scimboUserModel.getFirstName());
            intent.putExtra("documentId", scimboUserModel.get_id());
            intent.putExtra("Username", scimboUserModel.getFirstName());
            intent.putExtra("Image", scimboUserModel.getAvatarImageUrl());
            intent.putExtra("type", 0);
            intent.putExtra("msisdn", scimboUserModel.getNumberInDevice());
            startActivity(intent);
            finish();
            // Applied right after finish so the chat screen slides in from the right and this one
            // leaves to the left.
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }

    }

    /**
     * No loader is created: these callbacks return null or do nothing.
     */
    @Override
    public Loader<Object> onCreateLoader(int id, Bundle args) {
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Object> loader, Object data) {

    }

    @Override
    public void onLoaderReset(Loader<Object> loader) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventData eventData) {

        // Only the user-details event is handled; the string form of its first payload object is
        // parsed as JSON in loadUserDetails.
        if (eventData.getEventName().equalsIgnoreCase("sc_get_user_Details")) {
            loadUserDetails(eventData.getObjectsArray()[0].toString());
        }

    }



    @Override
    public void onStart() {
        super.onStart();
        // Registered only while the screen is started, so user-detail updates arrive only in that
        // window.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

}
