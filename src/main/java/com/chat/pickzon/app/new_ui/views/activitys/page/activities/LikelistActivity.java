/*
 * Shows a searchable, paged list of users for one page: its followers, its blocked users, or, for
 * group sources, only a heading. onCreate reads the intent extras and picks a loader. Each loader
 * observes repository LiveData and either builds a new UserListAdapter for page one or appends to
 * friendslistdata for later pages. PageScrollListener requests those later pages by advancing
 * pageNo and setting isLoading. Row buttons go through BlockClickListener or UnblockClickListener
 * back to blockPageUser, which removes the row on success. filterData and blockPageUser share
 * shownData, so a removal hits the row that is on screen.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.model_class.Friend;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.adapter.UserListAdapter;

import app.model2.FriendsResponse;

import java.util.ArrayList;

public final class LikelistActivity extends com.chat.pickzon.core.BaseActivity {
    private ImageView backicon;
    private RecyclerView Likelist_recycle;
    private UserListAdapter pagelikeAdapter;
    private String pageid = "";
    private EditText search;
    /**
     * Every row loaded so far, in response order. Page one replaces it and later pages append to
     * it. Searches filter from it, and successful block or unblock calls remove rows from it.
     */
    private ArrayList<Friend> friendslistdata;
    /** The rows last handed to the adapter by a search, or null while it shows friendslistdata. */
    private ArrayList<Friend> shownData;
    private TextView heading;
    private String userId = "";
    private String from = "";
    private SocialFeedRepository feedsViewModel;
    public LinearLayout noDataLayout;
    /**
     * PageScrollListener sets this before it requests a page. A non-empty response or an exception
     * clears it, so further scrolling does not fire the same request again while one is pending.
     */
    boolean isLoading;
    /**
     * One-based page of the current request. PageScrollListener raises it before calling a loader.
     * The response handlers read this field, not their argument, to choose between replacing and
     * appending.
     */
    private Integer pageNo = 1;
    /**
     * Page count from the latest non-empty response; null until one arrives.
     */
    private Integer totalPageCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_likelist);
        MediaHelpers.setStatusBarTranslucent(false, this);
        feedsViewModel = new SocialFeedRepository();
        Likelist_recycle = findViewById(R.id.Likelist_recycle);
        search = findViewById(R.id.search);
        backicon = findViewById(R.id.backicon);
        heading = findViewById(R.id.heading);
        noDataLayout = findViewById(R.id.noDataLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(LikelistActivity.this);
        if (Likelist_recycle != null) {
            Likelist_recycle.setLayoutManager(layoutManager);
        }
        friendslistdata = new ArrayList<>();
        // String.valueOf turns a missing extra into the text "null", so the equals checks below
        // never meet a null and an unknown source falls through to the followers branch.
        pageid = String.valueOf(getIntent().getExtras().getString("pageid"));
        userId = String.valueOf(getIntent().getExtras().getString("userId"));
        from = String.valueOf(getIntent().getExtras().getString("from"));

        // Group sources only set the heading and load nothing here; the block list and the default
        // followers list fetch page 1 with a page size of 30.
        if (from.equals("group")) {
            heading.setText("Members");
        } else if (from.equals("groupfollowers")) {
            heading.setText("Members");
        } else if (from.equals("pageblockList")) {
            heading.setText("Block List");
            getPageBlockUser(pageid, pageNo, 30);
        } else {
            getPageFollowers(pageid, pageNo, 30);
        }
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // filter your list from your input
                filterData(search.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (Likelist_recycle != null) {
            // The listener gets the same layoutManager this RecyclerView uses, so its child and
            // item counts describe this list.
            Likelist_recycle.addOnScrollListener(new PageScrollListener(layoutManager, LikelistActivity.this));
        }
        backicon.setOnClickListener((view)-> {
            onBackPressed();
        });

    }

    /**
     * Requests one page of blocked users and shows it only when the response has status 1 and at
     * least one row; a null response, any other status, or an empty list leaves the rows and
     * isLoading as they were.
     */
    public void getPageBlockUser(String pageid, int pageNo, int pageSize) {
        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        LiveData<FriendsResponse> responseLiveData = feedsViewModel.GetPageBlockedList(pageid, pageNo);
        if (responseLiveData != null) {
            responseLiveData.observe(LikelistActivity.this, (friendsResponse)->{
                try {


                    if (friendsResponse != null) {
                        if (friendsResponse.getStatus() != null && friendsResponse.getStatus() == 1) {
                            if (friendsResponse.getFriends().size() > 0) {
                                isLoading = false;
                                totalPageCount = friendsResponse.getTotalPage();
                                // Later pages are appended to the list the adapter already holds,
                                // so notifyDataSetChanged is enough; page one builds a fresh
                                // adapter around the new list.
                                if (this.pageNo > 1) {

                                    if (friendslistdata != null) {
                                        friendslistdata.addAll(friendsResponse.getFriends());
                                    }
                                    pagelikeAdapter.notifyDataSetChanged();
                                } else {
                                    // The cast needs the response list to be an ArrayList; any
                                    // other List type throws here and is caught below.
                                    friendslistdata = (ArrayList<Friend>) friendsResponse.getFriends();
                                    // Rows get the "blocklist" mode and UnblockClickListener,
                                    // which sends flag 0 when the unblockuser button is tapped.
                                    pagelikeAdapter = new UserListAdapter(LikelistActivity.this, friendslistdata, "blocklist", pageid, userId, new UnblockClickListener(LikelistActivity.this, pageid));
                                    Likelist_recycle.setAdapter(pagelikeAdapter);
                                    Likelist_recycle.setNestedScrollingEnabled(false);
                                    Likelist_recycle.setHasFixedSize(true);
                                    pagelikeAdapter.notifyDataSetChanged();

                                }

                            }
                        }
                    }

                } catch (Exception e) {
                    // Clearing isLoading after a failure lets the scroll listener request a page
                    // again.
                    isLoading = false;
                    e.printStackTrace();
                }

            });
        }
    }

    /**
     * Sends a block (blockFlag 1) or unblock (0) request for one user of the page. Any non-null
     * response shows its message in a toast, but only status 1 removes the row.
     */
    public void blockPageUser(int position, String userid, String pageid, int blockFlag) {
        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        LiveData<ErrorResponse> responseLiveData = feedsViewModel.blockPageUser(userid, pageid, blockFlag);
        if (responseLiveData != null) {
            responseLiveData.observe(LikelistActivity.this, (errorResponse)->{

                try {
                    if (errorResponse != null) {

                        // The position refers to the rows the adapter shows, which may be a
                        // search result rather than friendslistdata.
                        if (errorResponse.getStatus() == 1) {
                            // Example: with a search showing [Ana, Dan] taken from [Ana, Bob,
                            // Dan], position 1 is Dan. Dan leaves both lists and the adapter is
                            // given [Ana]. Without a search, position indexes friendslistdata
                            // directly.
                            ArrayList<Friend> shown = shownData != null ? shownData : friendslistdata;
                            Friend friend = shown.get(position);
                            friendslistdata.remove(friend);
                            if (shown != friendslistdata) {
                                // shownData is a separate list, so it must lose the row too;
                                // otherwise filterList would put the row back.
                                shown.remove(friend);
                                pagelikeAdapter.filterList(shown);
                            }
                            pagelikeAdapter.notifyDataSetChanged();
                        }
                        Toast.makeText(LikelistActivity.this, errorResponse.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                } catch (Exception e) {
                    isLoading = false;
                    e.printStackTrace();
                }

            });
        }
    }

    /**
     * Follows the same flow as getPageBlockUser but fetches followers using pageSize. It builds
     * the adapter in "page" mode with BlockClickListener, so each row's blockuser button sends
     * flag 1.
     */
    public void getPageFollowers(String pageid, int pageNo, int pageSize) {
        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        LiveData<FriendsResponse> responseLiveData = feedsViewModel.getpagelikes(pageid, pageNo, pageSize);
        if (responseLiveData != null) {
            responseLiveData.observe(LikelistActivity.this, (friendsResponse)->{
                try {


                    if (friendsResponse != null) {
                        if (friendsResponse.getStatus() != null && friendsResponse.getStatus() == 1) {
                            if (friendsResponse.getFriends().size() > 0) {
                                isLoading = false;
                                totalPageCount = friendsResponse.getTotalPage();
                                // Reads the pageNo field that the scroll listener advanced, not
                                // the method parameter.
                                if (this.pageNo > 1) {

                                    if (friendslistdata != null) {
                                        friendslistdata.addAll(friendsResponse.getFriends());
                                    }
                                    pagelikeAdapter.notifyDataSetChanged();
                                } else {
                                    friendslistdata = (ArrayList<Friend>) friendsResponse.getFriends();
                                    pagelikeAdapter = new UserListAdapter(LikelistActivity.this, friendslistdata, "page", pageid, userId, new BlockClickListener(LikelistActivity.this, pageid));
                                    Likelist_recycle.setAdapter(pagelikeAdapter);
                                    Likelist_recycle.setNestedScrollingEnabled(false);
                                    Likelist_recycle.setHasFixedSize(true);
                                    pagelikeAdapter.notifyDataSetChanged();

                                }

                            }
                        }
                    }

                } catch (Exception e) {
                    isLoading = false;
                    e.printStackTrace();
                }

            });
        }
    }

    /**
     * Keeps friends whose first name contains the text, ignoring case. Empty text keeps everyone,
     * so clearing the box restores the full list; "an" keeps Ana and Dan but not Bob. When nothing
     * matches, the adapter and shownData keep their previous rows.
     */
    private void filterData(String text) {
        ArrayList<Friend> mData_global = new ArrayList<>();
        for (Friend s : friendslistdata) {
            if (s.getFirstName().toLowerCase().contains(text == null ? null : text.toLowerCase())) {
                mData_global.add(s);
            }
        }
        if (!mData_global.isEmpty()) {
            if (pagelikeAdapter != null) {
                // Stored so blockPageUser can map an adapter position back to a Friend in this
                // filtered list.
                shownData = mData_global;
                pagelikeAdapter.filterList(mData_global);
            }
        }
    }

    public ImageView getBackicon() {
        return backicon;
    }

    public SocialFeedRepository getFeedsViewModel() {
        return feedsViewModel;
    }

    public ArrayList<Friend> getFriendslistdata() {
        return friendslistdata;
    }

    public String getFrom() {
        return from;
    }

    public TextView getHeading() {
        return heading;
    }

    public RecyclerView getLikelist_recycle() {
        return Likelist_recycle;
    }

    public LinearLayout getNoDataLayout() {
        return noDataLayout;
    }

    /**
     * PageScrollListener reads this together with getTotalPageCount to decide whether another page
     * remains.
     */
    public Integer getPageNo() {
        return pageNo;
    }

    public String getPageid() {
        return pageid;
    }

    public UserListAdapter getPagelikeAdapter() {
        return pagelikeAdapter;
    }

    public EditText getSearch() {
        return search;
    }

    public Integer getTotalPageCount() {
        return totalPageCount;
    }

    /**
     * Returns the userId extra, which is passed to each UserListAdapter built here.
     */
    public String getPageUserId() {
        return userId;
    }

    public void setBackicon(ImageView backicon) {
        this.backicon = backicon;
    }

    public void setFeedsViewModel(SocialFeedRepository feedsViewModel) {
        this.feedsViewModel = feedsViewModel;
    }

    public void setFriendslistdata(ArrayList<Friend> friendslistdata) {
        this.friendslistdata = friendslistdata;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setHeading(TextView heading) {
        this.heading = heading;
    }

    public void setLikelist_recycle(RecyclerView likelistRecycle) {
        this.Likelist_recycle = likelistRecycle;
    }

    public void setNoDataLayout(LinearLayout noDataLayout) {
        this.noDataLayout = noDataLayout;
    }

    /**
     * PageScrollListener calls this before it starts a load; the loaders read the new value when
     * their response arrives.
     */
    public void setPageNo(Integer pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageid(String pageid) {
        this.pageid = pageid;
    }

    public void setPagelikeAdapter(UserListAdapter pagelikeAdapter) {
        this.pagelikeAdapter = pagelikeAdapter;
    }

    public void setSearch(EditText search) {
        this.search = search;
    }

    public void setTotalPageCount(Integer totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
