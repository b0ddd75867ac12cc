/*
 * Shows the feed chat conversations fetched over the socket and links out to the friends list and
 * the mall chat list. onCreate binds the views and calls initSock, which sends the fetch request
 * only when the socket is already connected. The reply arrives as an EventBus EventData with the
 * same event name and is handled on the main thread by onMessageEvent. That method parses the
 * first payload element as JSON and passes it to getChatUserList, which maps it with Gson into a
 * ChatResponse, rebuilds chatUserList and sets a fresh adapter. The screen registers in onStart
 * and unregisters in onStop, so replies posted while it is stopped do not reach it.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.UserChatListActivity;
import com.chat.pickzon.app.new_ui.model_class.ChatConversation;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.response.ChatResponse;
import com.chat.pickzon.app.new_ui.views.adapter.ChatDetailAdapter;
import com.chat.pickzon.app.utils.AppPreferences;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.socket.SocketManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import kotlin.text.StringsKt;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that displays the list of feed chat conversations.
 * It also links to the mall chat list.
 */
public final class FeedsFriendsChatList extends BaseActivity {

    /** Adapter used to display the chat list */
    private ChatDetailAdapter chatFeedAdapter;

    /** List holding all chat conversations for feed view */
    private ArrayList<ChatConversation> chatUserList;

    /** RecyclerView to show the list of chat users */
    private RecyclerView chatUserRecyclerView;

    /** FloatingActionButton to open the friends list screen */
    private FloatingActionButton openUserListFloatingButton;

    /** Back button ImageView */
    private ImageView back_btn;

    /** Layout for chats related to mall users */
    private RelativeLayout mall_chat_layout;

    /** TextView shown when no chats are available */
    private TextView noTextView;

    /** Progress bar displayed while loading chat list */
    private ProgressBar progress_bar;

    /** Feed view model */
    private SocialFeedRepository feedViewModel;

    /** TextView showing unread chat count */
    private TextView chatCountTextView;

    /** Displays unread chat count on resume */
    @Override
    public void onResume() {
        super.onResume();
        // The badge shows the value stored under the "mallChatCount" key of the feed notification
        // counts.
        AppPreferences preferences = AppPreferences.getInstance();
        String notiCount = preferences.getFeedNotiCount(FeedsFriendsChatList.this, "mallChatCount");
        // A null count leaves the badge in whatever state the layout or the last resume left it.
        if (notiCount != null) {
            // Only the exact text "0" hides the badge; any other value, such as "5", makes it
            // visible and is shown verbatim.
            if (notiCount.equals("0")) {
                if (chatCountTextView != null) {
                    chatCountTextView.setVisibility(View.GONE);
                }
            } else {
                if (chatCountTextView != null) {
                    chatCountTextView.setVisibility(View.VISIBLE);
                }
                if (chatCountTextView != null) {
                    chatCountTextView.setText(notiCount);
                }
            }
        }
    }
    /** Initializes the activity and sets up views and click listeners */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout being set first; an id missing from it
        // gives null, which the later null checks guard.
        setContentView(R.layout.activity_feed_chat);

        // The action bar can be absent under some themes, so it is checked before hiding.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        openUserListFloatingButton = findViewById(R.id.openUserListFloatingButton);
        chatUserRecyclerView = findViewById(R.id.chatUserRecyclerView);
        back_btn = findViewById(R.id.back_btn);
        noTextView = findViewById(R.id.noTextView);
        progress_bar = findViewById(R.id.progress_bar);
        mall_chat_layout = findViewById(R.id.mall_chat_layout);
        chatCountTextView = findViewById(R.id.chatCountTextView);

        // This horizontal manager is replaced just below by a default vertical
        // LinearLayoutManager, so the list ends up scrolling vertically.
        if (chatUserRecyclerView != null) {
            chatUserRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        if (chatUserRecyclerView != null) {
            chatUserRecyclerView.setLayoutManager(layoutManager);
        }

        // The button opens FeedFriendsList and the mall layout opens UserChatListActivity; neither
        // call finishes this screen, so back returns here.
        if (openUserListFloatingButton != null) {
            openUserListFloatingButton.setOnClickListener(v -> startActivity(new Intent(FeedsFriendsChatList.this, FeedFriendsList.class)));
        }
        if (back_btn != null) {
            back_btn.setOnClickListener(v -> onBackPressed());
        }
        if (mall_chat_layout != null) {
            mall_chat_layout.setOnClickListener(v -> startActivity(new Intent(FeedsFriendsChatList.this, UserChatListActivity.class)));
        }

        // This is the only call to initSock in the class; if the socket is not yet connected,
        // nothing here retries the load.
        initSock();
    }
    /** Loads the chat list if the socket is connected */
    public final void initSock() {
        // When the socket is disconnected no request is sent and the spinner is not shown, so the
        // list stays empty.
        if (SocketManager.getInstance().isConnected()) {
            getUserList();
        }
    }

    /** Fetches the user chat list from server */
    private void getUserList() {
        // The spinner stays visible until a reply with this event name reaches onMessageEvent and
        // is parsed.
        if (progress_bar != null) {
            progress_bar.setVisibility(View.VISIBLE);
        }
        // The same name is sent with the request and matched, ignoring case, on the reply in
        // onMessageEvent.
        String messageType = "sio-feed-fetch-chat-list";

        // Builds an EventMessage for this event name through a shared helper.
        EventMessage createLeaveGroupMessage = androidx.activity.result.OutlinedCalls.eventMessage(messageType);
        JSONObject jsonObject = new JSONObject();
        try {
            // A null token leaves the authToken key out, since JSONObject.put with a null value
            // removes the key; the empty catch lets the request go out either way.
            jsonObject.put("authToken", SessionManager.getInstance(FeedsFriendsChatList.this).getSecurityToken());
        } catch (JSONException e) {
        }
        // Hands the message and the JSON body to a shared helper; no reply is awaited here, as it
        // arrives later through onMessageEvent.
        androidx.appcompat.widget.OutlinedExpressions.postWithObject(createLeaveGroupMessage, jsonObject, createLeaveGroupMessage);
    }

    /** Receives socket messages and processes chat list data */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(EventData event) {
        // Other events on the bus are ignored; the check ignores case, so
        // "SIO-FEED-FETCH-CHAT-LIST" also matches.
        if (StringsKt.equals(event.getEventName(), "sio-feed-fetch-chat-list", true)) {
            Object[] objectsMessage = event.getObjectsArray();
            try {
                // Only the first element of the payload is read. An empty array or non-JSON text
                // is printed, the spinner is hidden and the empty-state text shows; the current
                // list stays as it is.
                JSONObject jsonObject = new JSONObject(objectsMessage[0].toString());
                // The full JSON is logged twice: once whole under one tag, then again in
                // 3000-character chunks by logLargeString.
                Log.d("jsonObjectRetttt", jsonObject.toString());
                logLargeString(jsonObject.toString());

                getChatUserList(jsonObject);


            } catch (Exception e) {
                e.printStackTrace();
                if (progress_bar != null) {
                    progress_bar.setVisibility(View.GONE);
                }
                if (noTextView != null) {
                    noTextView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /** Parses chat user list from server response */
    private void getChatUserList(JSONObject jsonObject) {
        // One try covers the whole parse, and its catch does nothing: a Gson mapping error, such
        // as a field with the wrong JSON type, throws before the spinner is hidden, so the spinner
        // stays shown and the empty-state text is not changed.
        try {
            // A new Gson is built on each call, and the JSONObject is turned back into text for
            // it.
            Gson gson = new GsonBuilder().create();

            ChatResponse chatResponse = null;

            chatResponse = gson.fromJson(jsonObject.toString(), ChatResponse.class);

            // The spinner is hidden as soon as mapping succeeds, before the list contents are
            // checked.
            if (progress_bar != null) {
                progress_bar.setVisibility(View.GONE);
            }

            if (chatResponse != null) {
                // A fresh list replaces the previous one on every reply, so nothing from an
                // earlier fetch is kept.
                chatUserList = new ArrayList<>();
                // Missing data or response leaves the list empty, which shows the empty-state
                // text. getChatDetails itself is not checked, and addAll on null throws, which
                // ends in the silent catch with the spinner already hidden.
                if (chatResponse.getData() != null && chatResponse.getData().getResponse() != null) {
                    chatUserList.addAll(chatResponse.getData().getResponse().getChatDetails());
                }
                // Size below 1 means empty: 0 details show noTextView, while 3 details hide it.
                if (chatUserList.size() < 1) {
                    if (noTextView != null) {
                        noTextView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (noTextView != null) {
                        noTextView.setVisibility(View.GONE);
                    }
                }
                // A new adapter wraps the new list on every reply, and chatFeedAdapter keeps only
                // the latest one.
                chatFeedAdapter = new ChatDetailAdapter(FeedsFriendsChatList.this, chatUserList);
                if (chatUserRecyclerView != null) {
                    chatUserRecyclerView.setAdapter(chatFeedAdapter);
                }
            } else {
                if (progress_bar != null) {
                    progress_bar.setVisibility(View.GONE);
                }
                if (noTextView != null) {
                    noTextView.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
        }
    }

    /** Logs long JSON or string messages in chunks for debugging */
    public final void logLargeString(String str) {
        // Splits recursively at 3000 characters: a 7000-character string logs 3000, 3000 and then
        // 1000 characters over three calls, while one of exactly 3000 logs once.
        if (str.length() > 3000) {
            Log.i(" SampleAppLogg", str.substring(0, 3000));
            logLargeString(str.substring(3000));
        } else {
            Log.i(" SampleAppLogg", str);
        }
    }

    /** Registers for EventBus events */
    @Override
    public void onStart() {
        super.onStart();
        // Registering on every start and unregistering on every stop keeps the pair balanced;
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    /** Unregisters from EventBus */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The accessors below only read or replace fields; a view swapped in here gets no click
     * listener, layout manager or adapter from this class.
     */
    public final void setBack_btn(ImageView back_btn) {
        this.back_btn = back_btn;
    }

    public final void setChatCountTextView(TextView chatCountTextView) {
        this.chatCountTextView = chatCountTextView;
    }

    public final void setChatUserList(ArrayList<ChatConversation> chatUserList) {
        this.chatUserList = chatUserList;
    }

    public final void setChatFeedAdapter(ChatDetailAdapter chatFeedAdapter) {
        this.chatFeedAdapter = chatFeedAdapter;
    }

    public final void setChatUserRecyclerView(RecyclerView chatUserRecyclerView) {
        this.chatUserRecyclerView = chatUserRecyclerView;
    }

    public final void setFeedViewModel(SocialFeedRepository feedViewModel) {
        this.feedViewModel = feedViewModel;
    }

    public final void setMall_chat_layout(RelativeLayout mall_chat_layout) {
        this.mall_chat_layout = mall_chat_layout;
    }

    public final void setNoTextView(TextView noTextView) {
        this.noTextView = noTextView;
    }

    public final void setOpenUserListFloatingButton(FloatingActionButton openUserListFloatingButton) {
        this.openUserListFloatingButton = openUserListFloatingButton;
    }

    public final void setProgress_bar(ProgressBar progress_bar) {
        this.progress_bar = progress_bar;
    }

    public final ImageView getBack_btn() {
        return this.back_btn;
    }

    public final TextView getChatCountTextView() {
        return this.chatCountTextView;
    }

    public final ArrayList<ChatConversation> getChatUserList() {
        return this.chatUserList;
    }

    public final ChatDetailAdapter getChatFeedAdapter() {
        return this.chatFeedAdapter;
    }

    public final RecyclerView getChatUserRecyclerView() {
        return this.chatUserRecyclerView;
    }

    public final SocialFeedRepository getFeedViewModel() {
        return this.feedViewModel;
    }

    public final RelativeLayout getMall_chat_layout() {
        return this.mall_chat_layout;
    }

    public final TextView getNoTextView() {
        return this.noTextView;
    }

    public final FloatingActionButton getOpenUserListFloatingButton() {
        return this.openUserListFloatingButton;
    }

    public final ProgressBar getProgress_bar() {
        return this.progress_bar;
    }

}
