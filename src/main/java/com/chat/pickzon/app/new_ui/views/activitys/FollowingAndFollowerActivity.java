/*
 * Shows a paged, searchable list of users in one of three modes, chosen by the "from_where" extra:
 * "following", "followers" or "common". onCreate reads the extras, and callApi resets the list to
 * page 1. Call_Api_For_get_Allfollowing then asks SocialFeedRepository for a page and observes the
 * result. Each mode has its own parser, which appends the page to the shared datalist, builds a
 * new FollowingAdapter on page 1 and only notifies it on later pages. A scroll listener requests
 * the next page once the end of the list is visible, and isLoading guards it against duplicate
 * requests. Tapping an item's action view toggles follow through an HTTP POST.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Following.FollowingAdapter;
import com.chat.pickzon.app.Following.FollowingUser;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.core.BaseActivity;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.network.task.HttpPostTask;
import app.network.task.ResponseCallback;

import okhttp3.ResponseBody;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import userinfo.GetUserinfoModel;

    /**
     * Keeps the paging state (pageNo, isLoading) and the accumulated datalist that all three
     * parsers append to and every adapter displays.
     */
    public class FollowingAndFollowerActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private RelativeLayout no_data_layout;
    private ShimmerFrameLayout shimmerLayout;
    private ProgressBar progressBar;
    private TextView title_txt;
    /**
     * Starts at 0, but callApi sets it to 1 before the first request; each parser treats pageNo ==
     * 1 as the signal to build a fresh adapter.
     */
    private int pageNo = 0;
    public static String pageLimit = "30";
    /**
     * Set to true only by the scroll listener and cleared by the parsers and the error paths, so
     * that at most one next-page request is in flight.
     */
    private Boolean isLoading = false;
    /**
     * Replaced with a fresh list on every restart (first load, search, cancel) and appended to by
     * the parsers; the page-1 adapter is built on whichever list this field holds at that moment.
     */
    private ArrayList<FollowingUser> datalist;
    private Context context;
    LinearLayoutManager layoutManager;
    private SocialFeedRepository feedsViewModel = null;
    private FollowingAdapter adapter;
    /**
     * Overwritten in getIntentData by the "from_where" extra; all later checks compare it with the
     * lowercase values "following", "followers" and "common".
     */
    private String following_or_fan = "Followers";
    private String followed_msisdn = "";
    /**
     * Holds the "followedUserId" extra, which is the user id passed to all three list requests,
     * not only the mutual-friends one.
     */
    private String commonFriends="";
    /**
     * True only in "common" mode; every FollowingAdapter created here receives it.
     */
    private boolean isCommon = false;
    private ImageView searchUsers, searchCancel;
    private EditText search_edit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_following);

        getSupportActionBar().hide();

        MediaHelpers.setStatusBarTranslucent(false,FollowingAndFollowerActivity.this);

        // context must be assigned before initview, because initview builds the
        // LinearLayoutManager from it.
        context = FollowingAndFollowerActivity.this;
        feedsViewModel = new SocialFeedRepository();
        initview();
        // Must run before the mode checks below, since following_or_fan starts as "Followers" and
        // only matches a lowercase mode after the extra is read.
        getIntentData();

        // In "common" mode an adapter is attached at once over the current list;
        // parseCommonFriends attaches a new one when page 1 arrives.
        if (following_or_fan.equals("common")){
            adapter = new FollowingAdapter(this, following_or_fan, datalist,isCommon ,new FollowingAdapter.FollowingItemListener() {
                @Override
                public void onItemClick(View v, int position, FollowingUser followingUser) {
                    if (v.getId() == R.id.action_txt) {
                        Follow_unFollow_User(followingUser, position);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }
        // Pull-to-refresh stays disabled; loading is driven only by callApi, search and scrolling.
        refreshLayout.setEnabled(false);

        callApi(true);

        // The scroll listener is added after the first request is issued, so pagination builds on
        // the page-1 state set by callApi.
        setPagination();

        clickEvents();
    }

    /**
     * The caller must supply "from_where": it is dereferenced immediately, so a missing extra
     * throws here.
     */
    private void getIntentData() {
        following_or_fan = getIntent().getStringExtra("from_where");
        followed_msisdn = getIntent().getStringExtra("followed_msisdn");
        commonFriends = getIntent().getStringExtra("followedUserId");
        if (following_or_fan.equals("common")){
            isCommon = true;
        }
    }

    private void initview() {
        title_txt = findViewById(R.id.title_txt);
        shimmerLayout = findViewById(R.id.shimmerLayout);
        // The shimmer acts as the loading placeholder until a parser or an error path hides it.
        shimmerLayout.setVisibility(View.VISIBLE);
        progressBar = findViewById(R.id.pbar);
        refreshLayout = findViewById(R.id.refreshLayout);
        searchUsers = findViewById(R.id.searchUsers);
        search_edit = findViewById(R.id.search_edit);
        searchCancel = findViewById(R.id.searchCancel);
        no_data_layout = findViewById(R.id.no_data_layout);
        recyclerView = findViewById(R.id.recylerview);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        datalist = new ArrayList<>();
        datalist.clear();
    }

    /**
     * Restarts the list for the current mode: a fresh datalist, pageNo = 1, the mode's title, and
     * a first-page request with an empty search. A mode outside the three values sends no request
     * and leaves the shimmer showing.
     */
    private void callApi(boolean isRefresh) {

        datalist = new ArrayList<>();
        datalist.clear();

        pageNo = 1;
        if (following_or_fan.equals("following")) {

            Call_Api_For_get_Allfollowing(pageNo, "");
            title_txt.setText("Following");

        } else if (following_or_fan.equals("followers")) {

            Call_Api_For_get_Allfollowing(pageNo, "");
            title_txt.setText("Followers");
        }
        else if (following_or_fan.equals("common")){
            Call_Api_For_get_Allfollowing(pageNo, "");
            title_txt.setText("Common Friends");
        }
    }

    /**
     * Wires the back button, the search open/cancel toggle and the keyboard search action.
     */
    private void clickEvents() {

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        searchUsers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opening search focuses the field and shows the keyboard, then swaps the title
                // for the edit field and the search icon for the cancel icon.
                search_edit.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(search_edit, InputMethodManager.SHOW_IMPLICIT);

                title_txt.setVisibility(View.GONE);
                search_edit.setVisibility(View.VISIBLE);
                searchUsers.setVisibility(View.GONE);
                searchCancel.setVisibility(View.VISIBLE);
            }
        });

        searchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancelling restores the title bar and clears the query. The text must be emptied
                // before callApi, because commonFriendsApi and the scroll listener read
                // search_edit at request time.
                datalist = new ArrayList<>();
                datalist.clear();

                title_txt.setVisibility(View.VISIBLE);
                search_edit.setVisibility(View.GONE);
                searchUsers.setVisibility(View.VISIBLE);
                searchCancel.setVisibility(View.GONE);
                search_edit.clearFocus();
                search_edit.setText("");
                closeKeyboard();

                refreshLayout.setEnabled(false);
                callApi(true);
            }
        });

        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                // Only the keyboard's search action runs a query. It restarts at page 1 with a
                // fresh datalist, so the parser builds a new adapter containing only the results.
                // Any other action dismisses the loader and returns false, leaving the event to
                // the system.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    int current_page_number = 1;
                    pageNo = current_page_number;

                    if (following_or_fan.equals("following")) {
                        datalist = new ArrayList<>();
                        Call_Api_For_get_Allfollowing(current_page_number, search_edit.getText().toString().trim());
                    } else if (following_or_fan.equals("followers")) {
                        datalist = new ArrayList<>();
                        Call_Api_For_get_Allfollowing(current_page_number, search_edit.getText().toString().trim());

                    } else if (following_or_fan.equals("common")){
                        datalist = new ArrayList<>();
                        Call_Api_For_get_Allfollowing(current_page_number, search_edit.getText().toString().trim());
                    }

                    closeKeyboard();
                    return true;
                } else
                    LoaderUtils.cancel_loader();
                return false;
            }
        });
    }

    /**
     * Drops focus first, then hides the keyboard using the edit field's window token.
     */
    public void closeKeyboard() {
        search_edit.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(search_edit.getWindowToken(), 0);
    }

    /**
     * Loads the next page when the last rows come into view while scrolling.
     */
    private void setPagination() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                recyclerView.canScrollVertically(1);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 8 rows on screen, the first visible at position 22, and 30 rows in
                // total, 8 + 22 >= 30 holds, so page pageNo + 1 is requested.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                layoutManager.findLastCompletelyVisibleItemPosition();

                // load the next page once the end of the list is reached
                if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                    // findFirstVisibleItemPosition gives -1 when no row is laid out, and this
                    // guard skips that case.
                    if (pastVisibleItems >= 0) {
                        if (!isLoading) {
                            // pageNo is advanced and isLoading is raised before the request, so
                            // further scroll events ignore the end of the list until a parser
                            // clears the flag.
                            pageNo = pageNo + 1;
                            isLoading = true;
                            progressBar.setVisibility(View.VISIBLE);
                            // The current trimmed query is reused, so paging during a search
                            // continues the search results.
                            Call_Api_For_get_Allfollowing(pageNo, search_edit.getText().toString().trim());
                        }
                    }
                }
            }
        });
    }

    private void Call_Api_For_get_Allfollowing(int current_page_number, String search) {
        // ViewModelProvider returns the activity-scoped SocialFeedRepository, replacing the
        // instance built in onCreate; each call still registers a new observer on the returned
        // result.
        feedsViewModel = new ViewModelProvider(FollowingAndFollowerActivity.this).get(SocialFeedRepository.class);

        if (following_or_fan.equals("following")) {
            // Requests 20 users per page; "following" pages go to parseFollowingData and
            // "followers" pages to Parse_following_data.
            feedsViewModel.getUserFollowing(commonFriends, current_page_number, 20,FollowingAndFollowerActivity.this,search).observe(this, new Observer<ResponseBody>() {
                @Override
                public void onChanged(ResponseBody response) {

                    // A null response is ignored, so isLoading and the progress indicators keep
                    // their current state.
                    if (response != null) {
                        try {

                            // Any exception raised while reading the body or during parsing lands
                            // in the catch below, which ends the loading state and hides both
                            // indicators.
                            String resposeString = response.string();

                            parseFollowingData(resposeString);
                        } catch (Exception e) {
                            isLoading = false;
                            progressBar.setVisibility(View.GONE);
                            shimmerLayout.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
        else if (following_or_fan.equals("followers")) {
            feedsViewModel.getUserFollower(commonFriends, current_page_number, 20, FollowingAndFollowerActivity.this,search).observe(this, new Observer<ResponseBody>() {
                @Override
                public void onChanged(ResponseBody response) {

                    if (response != null) {
                        try {

                            String resposeString = response.string();

                            Parse_following_data(resposeString);
                        } catch (Exception e) {
                            isLoading = false;
                            progressBar.setVisibility(View.GONE);
                            shimmerLayout.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
        else if (following_or_fan.equals("common")){
            // Common mode ignores the arguments; commonFriendsApi reads pageNo and the search text
            // from the fields instead.
            commonFriendsApi();
        }
    }

    /**
     * Parses a "following" page and appends it to the shared list. The JSON status must be 1, and
     * a missing payload array adds nothing.
     */
    public void parseFollowingData(String response) {
        progressBar.setVisibility(View.GONE);

        // This local list shadows the field and collects only the current page; this.datalist is
        // the accumulated list.
        ArrayList<FollowingUser> datalist = new ArrayList<>();
        isLoading = false;
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("status") == 1) {
                shimmerLayout.setVisibility(View.GONE);
                // optJSONArray returns null when "payload" is missing or not an array. The adapter
                // is then left alone, but the no-data view is still recomputed below.
                JSONArray jsonArray = jsonObject.optJSONArray("payload");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.optJSONObject(i);
                        JSONObject jsonObject2 = jsonObject1.optJSONObject("follow_Status");

                        FollowingUser item = new FollowingUser();

                        item.fb_id = jsonObject1.optString("_id");
                        item.first_name = jsonObject1.optString("name");
                        item.last_name = jsonObject1.optString("last_name");
                        item.bio = jsonObject1.optString("bio");
                        item.Tiktokname = jsonObject1.optString("pickzonId");
                        item.username = jsonObject1.optString("username");
                        item.celebrity = jsonObject1.optInt("celebrity");

                        // Each "./" in the picture path is replaced with a fixed base address,
                        // turning a relative path into a full URL.
                        item.profile_pic = jsonObject1.optString("profilePic").replace("./", "https://cdn.example/");

                        // A missing "follow" value defaults to 0, which Follow_unFollow_User reads
                        // as not followed.
                        item.follow = jsonObject2.optInt("follow", 0);

                        item.follow_status_button = jsonObject2.optString("follow_status_button");

                        datalist.add(item);

                    }
                    this.datalist.addAll(datalist);
                    // An empty later page changes nothing in the adapter. The no-data view appears only
                    // when the whole accumulated list is empty.
                    if (!this.datalist.isEmpty() || pageNo == 1) {
                        // Page 1 attaches a new adapter over this.datalist; later pages only
                        // notify the one already attached.
                        if (pageNo == 1) {
                            adapter = new FollowingAdapter(this, following_or_fan, this.datalist, isCommon, new FollowingAdapter.FollowingItemListener() {
                                @Override
                                public void onItemClick(View v, int position, FollowingUser followingUser) {
                                    if (v.getId() == R.id.action_txt) {
                                        Follow_unFollow_User(followingUser, position);
                                    }
                                }
                            });

                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                progressBar.setVisibility(View.GONE);

                if (this.datalist.isEmpty()) {
                    no_data_layout.setVisibility(View.VISIBLE);
                } else {
                    no_data_layout.setVisibility(View.GONE);
                }

            } else {
                // On a non-1 status, only page 1 shows the empty state; on later pages the rows
                // already shown stay in place.
                if (pageNo == 1) {
                    shimmerLayout.setVisibility(View.GONE);
                    no_data_layout.setVisibility(View.VISIBLE);
                }
            }

        } catch (JSONException e) {
            // A malformed body is only logged. isLoading was already cleared at the top of the
            // method, so paging can retry.
            Log.d("offer main listing ", "offer response is excc" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Toggles follow for one row. follow == 0 sends "1" (follow) and anything else sends "0".
     * Example: a row with follow 0 posts "1", and on any non-null response its follow becomes 1.
     */
    public void Follow_unFollow_User(FollowingUser followingUser, int position) {

        String send_status = (followingUser.follow == 0) ? "1" : "0";
        // The callback checks only for a non-null response, not its content, before updating the
        // row.
        HttpPostTask taskk = new HttpPostTask(context, 0, getString(R.string.please_wait_msg), new ResponseCallback() {
            @Override
            public void processResponse(Object response) {
                if (response != null) {
                    Log.e("TAG", "respppp  " + response.toString());
                    if (send_status.equals("1")) {
                        followingUser.follow = 1;
                        // Removing and re-inserting the same object at position keeps the row
                        // order; position is the adapter position captured when the item was
                        // tapped.
                        datalist.remove(position);
                        datalist.add(position, followingUser);
                    } else if (send_status.equals("0")) {
                        followingUser.follow = 0;
                        datalist.remove(position);
                        datalist.add(position, followingUser);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Posts to "user/follow-user" with the row's fb_id and the new status, built by
        // ApiRequestUtils.
        taskk.setConfig(ApiRequestUtils.INSTANCE.getBuildUrlNew(), "user/follow-user", ApiRequestUtils.passFollowedID(followingUser.fb_id, send_status));

        taskk.execute();
    }

    /**
     * Parses a "followers" page. Unlike parseFollowingData, it builds the adapter on page 1 even
     * when the page is empty.
     */
    public void Parse_following_data(String response) {

        // Loading state and both indicators are reset before parsing, so they are cleared even
        // when the body holds no rows.
        isLoading = false;
        progressBar.setVisibility(View.GONE);

        shimmerLayout.setVisibility(View.GONE);

        ArrayList<FollowingUser> pagingAdpterList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);

            // optString turns a numeric 1 into "1", so both a number and a string status pass this
            // check.
            if (jsonObject.optString("status").equalsIgnoreCase("1")) {
                shimmerLayout.setVisibility(View.GONE);

                // getJSONArray throws when "payload" is missing, which sends control to the catch
                // that hides the shimmer.
                JSONArray jsonArray = jsonObject.getJSONArray("payload");
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject1 = jsonArray.optJSONObject(i);

                    JSONObject jsonObject2 = jsonObject1.optJSONObject("follow_Status");

                    FollowingUser item = new FollowingUser();

                    item.fb_id = jsonObject1.optString("_id");

                    item.first_name = jsonObject1.optString("name");

                    item.last_name = jsonObject1.optString("last_name");

                    item.bio = jsonObject1.optString("bio");

                    item.Tiktokname = jsonObject1.optString("pickzonId");

                    item.username = jsonObject1.optString("username");

                    item.celebrity = jsonObject1.optInt("celebrity");

                    item.profile_pic = jsonObject1.optString("profilePic").replace("./", "https://cdn.example/");

                    item.follow = jsonObject2.optInt("follow");

                    item.follow_status_button = jsonObject2.optString("follow_status_button");


                    pagingAdpterList.add(item);
                }
                // The page is appended to the field list that the current adapter already
                // displays, so notifyDataSetChanged is enough on later pages.
                datalist.addAll(pagingAdpterList);

                isLoading = false;

                // setAdapter makes the new adapter draw from scratch, so page 1 needs no separate
                // notify call.
                if (pageNo == 1) {
                    adapter = new FollowingAdapter(context, following_or_fan, datalist, isCommon , new FollowingAdapter.FollowingItemListener() {
                        @Override
                        public void onItemClick(View v, int position, FollowingUser followingUser) {
                            if (v.getId() == R.id.action_txt) {
                                Follow_unFollow_User(followingUser, position);
                            }
                        }
                    });
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                progressBar.setVisibility(View.GONE);

                if (datalist.isEmpty()) {
                    no_data_layout.setVisibility(View.VISIBLE);
                } else {
                    no_data_layout.setVisibility(View.GONE);
                }

            } else {
                // Only page 1 shows the empty state on a non-1 status; later pages keep the
                // current rows.
                if (pageNo == 1) {
                    shimmerLayout.setVisibility(View.GONE);
                    no_data_layout.setVisibility(View.VISIBLE);
                }


            }

        } catch (JSONException e) {
            shimmerLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Shows a progress dialog while it resolves fb_id to user info. On status 1 it opens
     * ProfileActivity with the payload's user id as "followed_Id"; otherwise it shows the returned
     * message in a toast. A null payload only hides the dialog.
     */
    public void gotoProfile(String fb_id, String first_name) {
        showProgressDialog();
        feedsViewModel = new ViewModelProvider(FollowingAndFollowerActivity.this).get(SocialFeedRepository.class);
        feedsViewModel.getMsisdnId(fb_id).observe(FollowingAndFollowerActivity.this, new Observer<GetUserinfoModel>() {
            @Override
            public void onChanged(GetUserinfoModel getuserinfoModel) {
                try {
                    hideProgressDialog();
                    if (getuserinfoModel.getPayload() != null) {
                        if (getuserinfoModel.getStatus() ==1){
                        Intent intent = new Intent(context, ProfileActivity.class);
                        intent.putExtra("followed_Id", getuserinfoModel.getPayload().getUserId());
                        context.startActivity(intent);}else {
                            Toast.makeText(FollowingAndFollowerActivity.this, getuserinfoModel.getMessage().toString(),Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    // Any failure in the callback still hides the dialog, so it never stays on
                    // screen.
                    hideProgressDialog();
                    Log.d("String","value"+e);
                }
            }
        });
    }


    /**
     * Requests a page of mutual friends for commonFriends, 20 per page. It relies on
     * feedsViewModel having been set by Call_Api_For_get_Allfollowing and, unlike the other modes,
     * passes the search text untrimmed.
     */
    private void commonFriendsApi() {
        feedsViewModel.getmutualfriends(commonFriends,pageNo, 20, search_edit.getText().toString(),FollowingAndFollowerActivity.this).observe(this, new Observer<ResponseBody>() {
            @Override
            public void onChanged(ResponseBody response) {

                if (response != null) {
                    try {

                        String resposeString = response.string();

                        parseCommonFriends(resposeString);
                    } catch (Exception e) {
                        isLoading = false;
                        progressBar.setVisibility(View.GONE);
                        shimmerLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Parses a mutual-friends page. It reads fewer fields than the other parsers and never reads
     * follow_Status, so follow and follow_status_button are not set on these rows.
     */
    public void parseCommonFriends(String response) {

        isLoading = false;
        progressBar.setVisibility(View.GONE);

        shimmerLayout.setVisibility(View.GONE);

        ArrayList<FollowingUser> pagingAdpterList = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.optString("status").equalsIgnoreCase("1")) {

                shimmerLayout.setVisibility(View.GONE);

                // A missing "payload" makes getJSONArray throw, and the catch then only hides the
                // shimmer.
                JSONArray jsonArray = jsonObject.getJSONArray("payload");

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject1 = jsonArray.optJSONObject(i);

                    FollowingUser item = new FollowingUser();

                    item.fb_id = jsonObject1.optString("_id");

                    item.first_name = jsonObject1.optString("name");

                    item.Tiktokname = jsonObject1.optString("pickzonId");

                    item.celebrity = jsonObject1.optInt("celebrity");

                    item.profile_pic = jsonObject1.optString("profilePic").replace("./", "https://cdn.example/");

                    pagingAdpterList.add(item);
                }
                // The rows are appended to the field list, so the adapter from an earlier page
                // sees them after notifyDataSetChanged.
                datalist.addAll(pagingAdpterList);

                isLoading = false;

                if (pageNo == 1) {
                    adapter = new FollowingAdapter(context, following_or_fan, datalist, isCommon , new FollowingAdapter.FollowingItemListener() {
                        @Override
                        public void onItemClick(View v, int position, FollowingUser followingUser) {
                            if (v.getId() == R.id.action_txt) {
                                Follow_unFollow_User(followingUser, position);
                            }
                        }
                    });
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                progressBar.setVisibility(View.GONE);

                if (datalist.isEmpty()) {
                    no_data_layout.setVisibility(View.VISIBLE);
                } else {
                    no_data_layout.setVisibility(View.GONE);
                }

            } else {
                // As in the other parsers, a non-1 status shows the empty state only on page 1.
                if (pageNo == 1) {
                    shimmerLayout.setVisibility(View.GONE);
                    no_data_layout.setVisibility(View.VISIBLE);
                }


            }

        } catch (JSONException e) {
            shimmerLayout.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }
}
