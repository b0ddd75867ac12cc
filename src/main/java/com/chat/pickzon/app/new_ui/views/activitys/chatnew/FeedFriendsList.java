/*
 * Shows a searchable, paged list of friend users. onCreate binds the views and attaches a search
 * listener and a ScrollListener, then initSock loads page 1 with no search text. getAllFriendList
 * asks SocialFeedRepository for a page of 25 and observes the LiveData it returns. Page 1 replaces
 * the list and adapter, later pages are appended, and replies for outdated search text are
 * dropped. pageNo and isLoading are shared with ScrollListener, which advances the page and sets
 * isLoading; the observer clears it. While started, the activity listens on the EventBus and logs
 * replies named sio-feed-fetch-chat-list.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.OutlinedCalls;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.FriendListResponse;
import com.chat.pickzon.app.new_ui.model_class.FriendUser;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.adapter.FriendListAdapter;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeedFriendsList extends BaseActivity {
    /**
     * Replaced with a new list on page 1 or new search text, each time with a new
     * FriendListAdapter built over it; later pages are added to it in place.
     */
    private ArrayList<FriendUser> friendUserList;
    private RecyclerView friendListRecyclerView;
    private SearchView searchView;
    private ImageView back_btn;
    private TextView titleTextView;
    private FriendListAdapter feedFriendAdapter;
    private TextView noTextView;
    private ProgressBar progress_bar;
    /**
     * Page last requested, starting at 1. It is package-private so ScrollListener can increment it
     * directly before asking for the next page.
     */
    int pageNo;
    /**
     * True from the moment ScrollListener asks for another page until the observer receives the
     * next reply for the current search text. ScrollListener makes no request while it is true.
     */
    private boolean isLoading;
    /**
     * Search text of the newest request; the observer compares each reply's search key with it and
     * ignores replies for older text.
     */
    private String currentSearchKey = "";
    private SocialFeedRepository feedViewModel;

    /**
     * Views must be found and listeners attached before initSock runs, since its reply is applied
     * through these fields.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.feedViewModel = new SocialFeedRepository();
        this.setContentView(R.layout.activity_all_feed_frienduser);
        MediaHelpers.setStatusBarTranslucent(false, this);
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }

        this.friendUserList = new ArrayList();
        this.friendListRecyclerView = (RecyclerView)this.findViewById(R.id.friendListRecyclerView);
        this.back_btn = (ImageView)this.findViewById(R.id.back_btn);
        this.searchView = (SearchView)this.findViewById(R.id.searchView);
        this.titleTextView = (TextView)this.findViewById(R.id.titleTextView);
        this.progress_bar = (ProgressBar)this.findViewById(R.id.progress_bar);
        this.noTextView = (TextView)this.findViewById(R.id.noTextView);
        RecyclerView friendListRecyclerView = this.friendListRecyclerView;
        if (friendListRecyclerView != null) {
            friendListRecyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        RecyclerView friendListRecyclerView2 = this.friendListRecyclerView;
        if (friendListRecyclerView2 != null) {
            friendListRecyclerView2.setLayoutManager(linearLayoutManager);
        }

        View backButton = this.back_btn;
        if (backButton != null) {
            backButton.setOnClickListener(view -> this.onBackPressed());
        }

        RecyclerView recyclerView = this.friendListRecyclerView;
        // The listener keeps this same layout manager so it can read item counts and visible
        // positions from it.
        recyclerView.addOnScrollListener(new ScrollListener(linearLayoutManager, this));
        SearchView searchView = this.searchView;
        if (searchView != null) {
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    // Submitting adds nothing of its own, because results already follow each text
                    // change.
                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }

                    // Every keystroke starts over. An empty list and adapter are installed at once
                    // so old rows vanish, the page resets to 1 and page 1 is requested for the new
                    // text. Returning false leaves SearchView's default handling in place.
                    public boolean onQueryTextChange(String newText) {
                        friendUserList = new ArrayList<>();
                        feedFriendAdapter = new FriendListAdapter(FeedFriendsList.this, friendUserList);
                        if (friendListRecyclerView != null) {
                            friendListRecyclerView.setAdapter(feedFriendAdapter);
                        }
                        pageNo = 1;
                        getAllFriendList(pageNo,newText);
                        return false;
                    }
                });

        }

        this.initSock();
    }

    /**
     * Loads the first page with empty search text, and resets pageNo so later scrolls count up
     * from 1.
     */
    public final void initSock() {
      pageNo = 1;
        getAllFriendList(1,"");
    }

    private final void getAllList() {
        View progressBar = this.progress_bar;
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        EventMessage eventObject = OutlinedCalls.eventMessage("sio-feed-fetch-chat-list");
        JSONObject params = new JSONObject();

        try {
            params.put("authToken", SessionManager.getInstance(this).getSecurityToken());
        } catch (JSONException e) {
            // no op
        }

        OutlinedExpressions.postWithObject(eventObject, params, eventObject);
    }

    final void getAllFriendList(int pageNumber, String searchKey) {
        View progressBar = this.progress_bar;
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // ViewModelProvider returns the same SocialFeedRepository for this activity on every call,
        // replacing the instance created in onCreate.
        this.feedViewModel = (new ViewModelProvider(this)).get(SocialFeedRepository.class);

        LiveData it;

        // Recorded before the request, so a reply for earlier text that arrives later is
        // recognised as stale.
        currentSearchKey = searchKey;
        // Requests 25 items per page. The observer is bound to this activity's lifecycle, so
        // replies are delivered only while it is active.
        it = this.feedViewModel.getAllFriendUserListNew(pageNumber, 25, searchKey);
        if (it != null) {
            it.observe(this, new Observer<FriendListResponse>() {
                public void onChanged(FriendListResponse response) {
                    // Example: typing "ab" then "abc" sends two requests. If the "ab" reply
                    // arrives after currentSearchKey became "abc", it is dropped here and
                    // isLoading is left unchanged.
                    if (!TextUtils.equals(searchKey, currentSearchKey)) {
                        return;
                    }
                    // Cleared on every emission for the current search text, including null and
                    // failed responses, so scrolling can always trigger the next page.
                    setLoading(false);
                    // Progress is hidden for any non-null reply before its status is checked.
                    if (response != null) {
                        View progressView = getProgress_bar();
                        if (progressView != null) {
                            progressView.setVisibility(View.GONE);
                        }

                        try {
                            // lets the IOException handler below compile
                            if (false) {
                                throw (IOException) null;
                            }
                            response.getStatus();
                            // Rows are shown only for status 1 with a non-empty friend list; every
                            // other reply falls through to the empty-state check below.
                            if (response.getStatus() == 1) {
                                List friendList = response.getFriendList();
                                if (friendList.size() > 0) {
                                    // Later pages are appended in place and the adapter is told to
                                    // redraw. Page 1 replaces the list and installs a new adapter,
                                    // so rows from an earlier search are not kept.
                                    if (pageNumber > 1) {
                                        ArrayList userList = getFriendUserList();
                                        List newFriends = response.getFriendList();
                                        userList.addAll(newFriends);
                                        RecyclerView.Adapter adapter = getFeedFriendAdapter();
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        List newFriends = response.getFriendList();
                                        // The cast requires getFriendList to return an ArrayList.
                                        setFriendUserList((ArrayList)newFriends);
                                        setFeedFriendAdapter(new FriendListAdapter(FeedFriendsList.this, getFriendUserList()));
                                        RecyclerView listView = getFriendListRecyclerView();
                                        if (listView != null) {
                                            listView.setAdapter(getFeedFriendAdapter());
                                        }
                                    }

                                    // Any rows loaded hide the empty text.
                                    View emptyView = getNoTextView();
                                    if (emptyView == null) {
                                        return;
                                    }

                                    emptyView.setVisibility(View.GONE);
                                    return;
                                }
                            }

                            // Empty text is shown only on page 1. An empty or failed later page,
                            // as at the end of the list, leaves the rows already loaded as they
                            // are.
                            View emptyView = getNoTextView();
                            if (emptyView != null && pageNumber <= 1) {
                                emptyView.setVisibility(View.VISIBLE);
                                return;
                            }
                        } catch (IOException e) {
                            // Hides both progress and empty text so neither is left showing after
                            // the exception.
                            progressView = getProgress_bar();
                            if (progressView != null) {
                                progressView.setVisibility(View.GONE);
                            }

                            View emptyView = getNoTextView();
                            if (emptyView != null) {
                                emptyView.setVisibility(View.GONE);
                            }

                            e.printStackTrace();
                        }
                    } else {
                        // A null reply hides both progress and empty text, leaving whatever rows
                        // are already listed.
                        View progressView = getProgress_bar();
                        if (progressView != null) {
                            progressView.setVisibility(View.GONE);
                        }

                        View emptyView = getNoTextView();
                        if (emptyView != null) {
                            emptyView.setVisibility(View.GONE);
                        }
                    }

                }
            });
        }
    }

    private final void filterData(String searchString) {
        ArrayList newFilterList = new ArrayList();
        ArrayList userList = this.friendUserList;
        if (userList != null) {
            Iterator iterator = userList.iterator();

            while(iterator.hasNext()) {
                FriendUser userData = (FriendUser)iterator.next();
                String name = userData.getName();
                Boolean matches;
                if (name != null) {
                    String nameLower = name.toLowerCase();
                    String searchLower;
                    if (searchString != null) {
                        searchLower = searchString.toLowerCase();
                    } else {
                        searchLower = null;
                    }

                    matches = StringsKt.contains(nameLower, searchLower, false);
                } else {
                    matches = null;
                }

                if (matches) {
                    newFilterList.add(userData);
                }
            }

            if (!newFilterList.isEmpty()) {
                FriendListAdapter adapter = this.feedFriendAdapter;
                if (adapter != null) {
                    adapter.filterList(newFilterList);
                    return;
                }
            }

        }
    }

    /**
     * Runs on the main thread for every EventBus event while registered. Only
     * sio-feed-fetch-chat-list replies are handled, matched case-insensitively, by parsing the
     * first payload object as JSON and logging it. Parse errors, including an empty payload array,
     * are printed and swallowed.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onMessageEvent(EventData event) {
        String eventName = event.getEventName();
        if (StringsKt.equals(eventName, "sio-feed-fetch-chat-list", true)) {
            Object[] responseArray = event.getObjectsArray();

            try {
                JSONObject jsonObject = new JSONObject(responseArray[0].toString());
                Log.d("jsonObjectRetttt", jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Registering here and unregistering in onStop limit onMessageEvent to the time the activity
     * is started.
     */
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public final ImageView getBack_btn() {
        return back_btn;
    }

    public final FriendListAdapter getFeedFriendAdapter() {
        return feedFriendAdapter;
    }

    public final SocialFeedRepository getFeedViewModel() {
        return feedViewModel;
    }

    public final RecyclerView getFriendListRecyclerView() {
        return friendListRecyclerView;
    }

    public final ArrayList<FriendUser> getFriendUserList() {
        return friendUserList;
    }

    public final TextView getNoTextView() {
        return noTextView;
    }

    public final ProgressBar getProgress_bar() {
        return progress_bar;
    }

    public final SearchView getSearchView() {
        return searchView;
    }

    public final TextView getTitleTextView() {
        return titleTextView;
    }

    public final boolean isLoading() {
        return isLoading;
    }

    public final void setBack_btn(ImageView back_btn) {
        this.back_btn = back_btn;
    }

    public final void setFeedFriendAdapter(FriendListAdapter feedFriendAdapter) {
        this.feedFriendAdapter = feedFriendAdapter;
    }

    public final void setFeedViewModel(SocialFeedRepository feedViewModel) {
        this.feedViewModel = feedViewModel;
    }

    public final void setFriendListRecyclerView(RecyclerView friendListRecyclerView) {
        this.friendListRecyclerView = friendListRecyclerView;
    }

    public final void setFriendUserList(ArrayList<FriendUser> friendUserList) {
        this.friendUserList = friendUserList;
    }

    /**
     * Called with true by ScrollListener before a page request and with false by the observer on
     * each current reply.
     */
    public final void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public final void setNoTextView(TextView noTextView) {
        this.noTextView = noTextView;
    }

    public final void setProgress_bar(ProgressBar progress_bar) {
        this.progress_bar = progress_bar;
    }

    public final void setSearchView(SearchView searchView) {
        this.searchView = searchView;
    }

    public final void setTitleTextView(TextView titleTextView) {
        this.titleTextView = titleTextView;
    }
}
