/*
 * Activity that lists the current user's followed friends page by page, lets the user tick several
 * of them, and forwards chat items to the ticked users over the event bus. getAllFriendList
 * fetches 25 friends per page; page 1 replaces the list and later pages append to it, with the
 * scroll listener and the search box driving the later calls. showCount rebuilds selectedUserId
 * from each friend's isSelected flag. The forward button posts a "sio-feed-send-forward-message"
 * event, and the matching reply handled in onMessageEvent closes the screen through backIntent.
 * The event bus subscription exists only between onStart and onStop.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.FriendListResponse;
import com.chat.pickzon.app.new_ui.model_class.FriendUser;
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.FriendListAdapter;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import okhttp3.ResponseBody;


import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public final class ForwardedChatFriendsList extends BaseActivity {
    private ImageView back_btn;
    private FriendListAdapter forwadedChatFriendAdapter;
    private RecyclerView friendListRecyclerView;
    /**
     * Rows shown by the adapter. A page-1 response swaps in the response's own list, later pages
     * append to it, and a search text change clears it before refetching.
     */
    private ArrayList<FriendUser> friendUserList;
    private ImageView overlapImage;
    private TextView titleTextView;
    private ProgressBar progress_bar;
    /**
     * IDs read from the intent extra "selectedId", but only when fromType is "1". Otherwise this
     * stays null, and it is passed as it stands into the forward payload.
     */
    private ArrayList<String> selectedId;
    private TextView noTextView;

    private SearchView searchView;
    private SocialFeedRepository feedViewModel;
    /**
     * IDs of the ticked friends, kept in step by showCount. Forwarding is refused while this is
     * empty.
     */
    private ArrayList<String> selectedUserId;
    /**
     * Read from the intent extra "fromType". "1" loads selectedId, and "2" lets backIntent return
     * a reload result. It stays "" when the extra is absent.
     */
    private String fromType="";
    /**
     * Set to true by selectAllforForwarded on the first tick and cleared only through its setter.
     * From then on showCount keeps the forward button visible even after every tick is removed.
     */
    private boolean isSelectedAll=false;
    /**
     * Last requested page, counted from 1. It is package-visible so the scroll listener can
     * increment it directly.
     */
    int pageNo;
    /**
     * Becomes true once any page returns friends and is never cleared here. After that, an empty
     * page-1 response, such as a search with no match, does not show noTextView.
     */
    private boolean isDataInList;
    /**
     * Stops the scroll listener from starting another page while one is in flight. The listener
     * sets it, and every response clears it.
     */
    private boolean isLoading;


    /**
     * Case-insensitive substring match on each friend's name. For example, "an" keeps "Anna" and
     * "Dan". When nothing matches, the adapter is not updated, so the rows already shown stay on
     * screen.
     */
    private void filterData(String newText) {
        ArrayList<FriendUser> filterList = new ArrayList<>();
        if (friendUserList != null) {
            for (FriendUser friendUser : friendUserList) {
                boolean isSameUser = (friendUser.getName().toLowerCase()!=null &&
                        friendUser.getName().toLowerCase().contains(newText.toLowerCase()));
                if (isSameUser) {
                    filterList.add(friendUser);
                }
            }
            if (!filterList.isEmpty()) {
                if (forwadedChatFriendAdapter != null)
                    forwadedChatFriendAdapter.filterList(filterList);
            }
        }
    }

    /**
     * Shows the spinner, requests page pageNo of up to 25 followed users filtered by key, and
     * observes the returned LiveData. Each call attaches its own observer to the LiveData it gets
     * back.
     */
    void getAllFriendList(int pageNo,String key) {
        if(progress_bar!=null)
            progress_bar.setVisibility(View.VISIBLE);
        // ViewModelProvider returns the same SocialFeedRepository for this activity on every call.
        // This replaces the plain instance created in onCreate.
        feedViewModel =(new ViewModelProvider(ForwardedChatFriendsList.this)).get(SocialFeedRepository.class);
        LiveData<ResponseBody> responseBodyLiveData = feedViewModel.getUserFollowing(SessionManager.getInstance(ForwardedChatFriendsList.this).getCurrentUserID(),pageNo,25, this,key);
        if (responseBodyLiveData != null) {
                responseBodyLiveData.observe(this, new Observer<ResponseBody>() {
                @Override
                public void onChanged(ResponseBody responseBody) {
                    // Cleared before the body is checked, so a null body or a parse failure still
                    // lets scrolling request the next page.
                    setLoading(false);
                    if(responseBody!=null){
                        if(progress_bar!=null)
                            progress_bar.setVisibility(View.GONE);
                        FriendListResponse loginResponse = null;
                        try {
                            // The body can be read only once, so string() is called a single time
                            // here and its text parsed into FriendListResponse.
                            loginResponse = (FriendListResponse) androidx.activity.result.OutlinedCalls.fromJson(
                                    responseBody.string(),
                                    FriendListResponse.class);
                            int status = loginResponse.getStatus();
                            // Only status 1 with a non-empty friend list counts as data. Any other
                            // status, or an empty list, falls to the else branch.
                            if (status == 1 &&
                                    loginResponse.getFriendList().size()>0) {
                                setDataInList(true);
                                // Uses the pageNo argument captured for this request, not the
                                // field. Later pages extend the existing list in place. Page 1
                                // builds a new adapter over the response list, which is how a
                                // search result replaces the old rows.
                                if(pageNo>1){
                                    getFriendUserList().addAll(loginResponse.getFriendList());
                                    getForwadedChatFriendAdapter().notifyDataSetChanged();
                                }else {
                                    // The cast requires the parsed friend list to be an ArrayList.
                                    setFriendUserList((ArrayList<FriendUser>) loginResponse.getFriendList());
                                    setForwadedChatFriendAdapter(new FriendListAdapter(ForwardedChatFriendsList.this, getFriendUserList()));
                                    if (friendListRecyclerView != null)
                                        friendListRecyclerView.setAdapter(getForwadedChatFriendAdapter());
                                }
                                if(noTextView!=null)
                                noTextView.setVisibility(View.GONE);
                            }else {
                                // An empty later page just ends the paging with no visible change.
                                // An empty page 1 shows noTextView only if no page has ever
                                // returned data.
                                if(pageNo==1 && !isDataInList()) {
                                    if(noTextView!=null)
                                    noTextView.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (IOException e) {
                            // An IOException while reading the body hides both the spinner and the
                            // empty text and leaves the list as it was.
                            if (progress_bar != null)
                                progress_bar.setVisibility(View.GONE);
                            if(noTextView!=null)
                                noTextView.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }else {
                        // A null body is treated like a read failure: the spinner and the empty
                        // text are hidden, and the list is unchanged.
                        if (progress_bar != null)
                            progress_bar.setVisibility(View.GONE);
                        if(noTextView!=null)
                        noTextView.setVisibility(View.GONE);
                    }

                }
            });
        }
    }

    /**
     * Goes through onBackPressed, so the back button and the system back both end in backIntent.
     */
    private static final void handleBackClick(ForwardedChatFriendsList forwardedChatFriendsList, View view) {
        forwardedChatFriendsList.onBackPressed();

    }

    /**
     * Forwarding needs at least one ticked friend. Otherwise a snackbar asks the user to pick one,
     * and nothing is sent.
     */
    private static final void handleForwardClick(ForwardedChatFriendsList forwardedChatFriendsList, View view) {
        if(forwardedChatFriendsList.selectedUserId.size()>0)
            forwardedChatFriendsList.sendForwardChat();
        else
            SnackbarHelper.setMessage(SnackbarHelper.setView(forwardedChatFriendsList),"Please select friend from list to forward!");
    }


    /**
     * Sets isbackEnable so that backIntent later reports a reload. It then posts the forward
     * request built from selectedUserId and selectedId. The spinner is not hidden here; the screen
     * closes when onMessageEvent receives the reply.
     */
    private void sendForwardChat() {
        ApiRequestUtils.INSTANCE.setIsbackEnable(true);
        if(progress_bar!=null)
        progress_bar.setVisibility(View.VISIBLE);
        EventMessage eventMessage = androidx.activity.result.OutlinedCalls.eventMessage("sio-feed-send-forward-message");
        eventMessage.setMessageObject(PickzonAppUtils.INSTANCE.retunrFeedForwardedChat(selectedUserId,selectedId));
        EventBus.getDefault().post(eventMessage);
    }

    /**
     * Only when fromType is "2" and isbackEnable is set does it return RESULT_OK with reload "yes"
     * and fromType "2". It then clears the flag, so the result is reported once per send. The
     * activity finishes in every case.
     */
    public final void backIntent() {
        if(fromType.equals("2")){
            if(ApiRequestUtils.INSTANCE.getIsbackEnable()){
                Intent intent = new Intent();
                intent.putExtra("reload", "yes");
                intent.putExtra("fromType","2");
                setResult(RESULT_OK, intent);
                ApiRequestUtils.INSTANCE.setIsbackEnable(false);
            }
        }
        finish();
    }

    /**
     * Starts paging from page 1 with no search key.
     */
    public final void initSock() {
        pageNo = 1;
        getAllFriendList(pageNo,"");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placeholder repository. getAllFriendList replaces it with the activity-scoped one before
        // its first request.
        feedViewModel = new SocialFeedRepository();
        this.setContentView(R.layout.activity_all_feed_frienduser);
        MediaHelpers.setStatusBarTranslucent(false,ForwardedChatFriendsList.this);
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }

            this.friendUserList = new ArrayList<>();
        this.friendListRecyclerView = (RecyclerView)this.findViewById(R.id.friendListRecyclerView);
        this.back_btn = (ImageView)this.findViewById(R.id.back_btn);
        this.searchView = (SearchView)this.findViewById(R.id.searchView);
        this.titleTextView = (TextView)this.findViewById(R.id.titleTextView);
        this.progress_bar = (ProgressBar)findViewById(2131364422);
        this.noTextView = (TextView) findViewById(R.id.noTextView);
        this.overlapImage = (ImageView)this.findViewById(R.id.overlapImage);
            selectedUserId = new ArrayList<>();
        // Without the extra, fromType stays "" and neither the "1" nor the "2" behaviour applies.
        if(getIntent().getStringExtra("fromType")!=null){
            fromType=String.valueOf(getIntent().getStringExtra("fromType"));
            if(fromType.equals("1")){
                selectedId = getIntent().getStringArrayListExtra("selectedId");
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        friendListRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        friendListRecyclerView.setLayoutManager(layoutManager);
        if (back_btn != null)
            back_btn.setOnClickListener(v -> dispatchBackClick(this, v));
        overlapImage.setOnClickListener(v -> dispatchForwardClick(this, v));
        // The listener shares this layout manager to read the visible positions, and it reads and
        // writes pageNo and isLoading on this activity.
        friendListRecyclerView.addOnScrollListener(new ForwardedChatFriendsListScrollListener(layoutManager, this));

        if (this.searchView != null) {
            this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Each keystroke clears the rows and refetches page 1 with the text as the
                    // server-side key. An empty text therefore reloads the unfiltered list.
                    friendUserList.clear();
                    if (forwadedChatFriendAdapter != null)
                        forwadedChatFriendAdapter.notifyDataSetChanged();
                    pageNo = 1;
                    getAllFriendList(pageNo,newText);
                    // Returning false leaves the SearchView's default handling in place.
                    return false;
                }
            });
        }

        // First load, made after the views and listeners are set up so the response has a
        // RecyclerView to attach to.
        initSock();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(EventData event) {
        // Only the forward reply is handled; other event names are ignored.
        if ("sio-feed-send-forward-message".equalsIgnoreCase(event.getEventName())) {
            Object[] dataArray = event.getObjectsArray();

            try {
                // The reply is accepted only if its first element parses as a JSON object. A parse
                // error or an empty array is caught, and the screen stays open.
                new JSONObject(dataArray[0].toString());
                ForwardedChatFriendsList.this.backIntent();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so a forward reply is handled only
        // while the screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Flips one friend's isSelected flag rather than selecting everyone. It needs the adapter,
     * which exists once a page has loaded. showCount then recomputes the title and the ID list.
     */
    public final void selectAllforForwarded(FriendUser friendList) {
        if (!friendList.isSelected()) {
            friendList.setSelected(true);
        } else {
            friendList.setSelected(false);
        }
        isSelectedAll=true;
        forwadedChatFriendAdapter.notifyDataSetChanged();
        showCount();
    }

    public final void setFromType(String fromType) {
        this.fromType = fromType;
    }

    /**
     * Walks the whole list, adding each ticked ID at most once and removing each unticked one. For
     * example, 3 friends with 2 ticked gives the title "2 Selected" and those two IDs. IDs of
     * friends no longer in the list, for example after a search replaced it, are left in
     * selectedUserId and still go into the forward payload.
     */
    public final void showCount() {
        int count = 0;
        for(int i=0;i<friendUserList.size();i++){
            if(friendUserList.get(i).isSelected()) {
                if(!selectedUserId.contains(friendUserList.get(i).getId())) {
                    selectedUserId.add(friendUserList.get(i).getId());
                }
                count++;
            } else {
                selectedUserId.remove(friendUserList.get(i).getId());
            }
        }
        if(count>0){
            titleTextView.setText(count+" Selected");
        }else {
            titleTextView.setText(R.string.friend_list);
        }
        // The forward button depends only on isSelectedAll, not on the count.
        if(isSelectedAll)
            overlapImage.setVisibility(View.VISIBLE);
        else
            overlapImage.setVisibility(View.GONE);
    }

    // Entry points used by the click listeners attached in onCreate.
    public static void dispatchForwardClick(ForwardedChatFriendsList list, View view) {
        handleForwardClick(list, view);
    }

    public static void dispatchBackClick(ForwardedChatFriendsList list, View view) {
        handleBackClick(list, view);
    }

    public final ImageView getBack_btn() {
        return back_btn;
    }

    public final SocialFeedRepository getFeedViewModel() {
        return feedViewModel;
    }

    public final FriendListAdapter getForwadedChatFriendAdapter() {
        return forwadedChatFriendAdapter;
    }

    public final RecyclerView getFriendListRecyclerView() {
        return friendListRecyclerView;
    }

    public final ArrayList<FriendUser> getFriendUserList() {
        return friendUserList;
    }

    public final String getFromType() {
        return fromType;
    }

    public final TextView getNoTextView() {
        return noTextView;
    }

    public final ImageView getOverlapImage() {
        return overlapImage;
    }

    public final ProgressBar getProgress_bar() {
        return progress_bar;
    }

    public final SearchView getSearchView() {
        return searchView;
    }

    public final ArrayList<String> getSelectedId() {
        return selectedId;
    }

    public final ArrayList<String> getSelectedUserId() {
        return selectedUserId;
    }

    public final TextView getTitleTextView() {
        return titleTextView;
    }

    public final boolean isDataInList() {
        return isDataInList;
    }

    public final boolean isLoading() {
        return isLoading;
    }

    public final boolean isSelectedAll() {
        return isSelectedAll;
    }

    /**
     * System back runs backIntent instead of the default handling, so the reload result is set
     * before the activity finishes.
     */
    @Override
    public void onBackPressed() {
        backIntent();
    }

    public final void setBack_btn(ImageView back_btn) {
        this.back_btn = back_btn;
    }

    public final void setDataInList(boolean isDataInList) {
        this.isDataInList = isDataInList;
    }

    public final void setFeedViewModel(SocialFeedRepository feedViewModel) {
        this.feedViewModel = feedViewModel;
    }

    public final void setForwadedChatFriendAdapter(FriendListAdapter forwadedChatFriendAdapter) {
        this.forwadedChatFriendAdapter = forwadedChatFriendAdapter;
    }

    public final void setFriendListRecyclerView(RecyclerView friendListRecyclerView) {
        this.friendListRecyclerView = friendListRecyclerView;
    }

    public final void setFriendUserList(ArrayList<FriendUser> friendUserList) {
        this.friendUserList = friendUserList;
    }

    public final void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public final void setNoTextView(TextView noTextView) {
        this.noTextView = noTextView;
    }

    public final void setOverlapImage(ImageView overlapImage) {
        this.overlapImage = overlapImage;
    }

    public final void setProgress_bar(ProgressBar progress_bar) {
        this.progress_bar = progress_bar;
    }

    public final void setSearchView(SearchView searchView) {
        this.searchView = searchView;
    }

    public final void setSelectedAll(boolean isSelectedAll) {
        this.isSelectedAll = isSelectedAll;
    }

    public final void setSelectedId(ArrayList<String> selectedId) {
        this.selectedId = selectedId;
    }

    public final void setSelectedUserId(ArrayList<String> selectedUserId) {
        this.selectedUserId = selectedUserId;
    }

    public final void setTitleTextView(TextView titleTextView) {
        this.titleTextView = titleTextView;
    }

}
