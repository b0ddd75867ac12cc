/*
 * Runs one tab of a discover search (users, pages, hashtags or media), chosen by the type string,
 * and shows the results in a single RecyclerView. The query comes from the search box and tab bar
 * that DiscoverActivity holds in static fields. Each request goes through SocialFeedRepository and
 * returns LiveData, and each page of results is appended to a list field bound to an adapter. A
 * scroll listener asks for the next page when the last row is shown, and isLoading holds off a
 * second request until items arrive. Typing more than three characters loads search suggestions
 * into a recent-search list. Clicking a person, page or group opens a detail screen for a result,
 * and onActivityResult writes the returned state back into the row at clickedPostion.
 */
package com.chat.pickzon.app.Search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.backpress.BackPressFragment;

import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.DiscoverActivity;
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.model_class.FeedPost2;
import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails;
import com.chat.pickzon.app.new_ui.views.activitys.group.viewModel.GroupViewModel;
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.GroupSuggestionAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.PageSearchAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.RecentSearchAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.SearchPageAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.SearchPeopleAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.SearchPeopleAdapter2;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail;
import com.chat.pickzon.app.new_ui.views.adapter.ProfileFeedsAdapter2;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

import okhttp3.ResponseBody;
import java.util.ArrayList;

import org.json.JSONObject;

import app.pagesearch.PagesearchPayload;
import app.pagesearch.SearchPageModel;

import app.search.model.SearchHistory;
import app.search.model.SearchHistoryPayload;

import app.page.suggested.FriendSuggested;
import app.page.suggested.GroupSuggested;
import app.page.suggested.PageSuggested;

import search.SearchUserModel;
import search.UserSearchPayload;

/**
 * Acts as the click callback for the recent-search, group, page and people adapters it creates, so
 * every row click ends in one of the On... methods below.
 */
public final class SearchFragment extends BackPressFragment implements RecentSearchAdapter.RecentSearchListener,
        GroupSuggestionAdapter.GroupSuggestionListener,
        PageSearchAdapter.OnPageClickListener, SearchPeopleAdapter.OnSearchPeopleClickListener, SearchPageAdapter.OnPageFollowListener, SearchPeopleAdapter2.SearchPeopleClickListener {
    private View view;
    private int pageStatus = 0;
    SearchPeopleAdapter searchFriendsSuggestedAdapter;
    GroupSuggestionAdapter groupSuggestedAdapter;
    RecentSearchAdapter searchHistoryAdapter;
    PageSearchAdapter pageSuggestedAdapter;
    ArrayList<PageSuggested> pageSuggestedList;
    ArrayList<GroupSuggested> groupSuggestedArrayList;
    ArrayList<FriendSuggested> friendSuggestedArrayList;
    ArrayList<SearchHistoryPayload> searchHistoryArrayList;
    public int count = 0;
    private Handler handler = new Handler();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Starts as a plain new SocialFeedRepository in onCreateView. Each request then replaces it
     * with the instance from ViewModelProvider(this), which is scoped to this fragment.
     */
    private SocialFeedRepository feedsViewModel;

    private ImageView no_data_image;
    private RecyclerView recyclerView;
    /**
     * Search results are appended here page by page, so a row's adapter position is also its index
     * in these lists, which onActivityResult relies on.
     */
    ArrayList<PagesearchPayload> pagesearchArraylist;
    ArrayList<UserSearchPayload> UserSearchArralist;
    private String type, key, call_page;
    ProfileFeedsAdapter2 mediaAdapter;
    ArrayList<FeedPost2> mediaList;
    ProfileFeedsAdapter2 hashtagAdapter;
    ArrayList<FeedPost2> hashtagList;
    SearchPeopleAdapter2 searchUserAdapter;
    SearchPageAdapter searchClickPageAdapter;
    RelativeLayout relSeachHeader;
    RecyclerView recentSearchRecycler;
    TextView tvClearAllHistory;

    /**
     * Only "users", "page", "hashTag" and "media" start a search in onCreateView; any other type
     * leaves the list empty.
     */
    public SearchFragment(String type, String key, String call_page) {
        this.type = type;
        this.key = key;
        this.call_page = call_page;
        // The kind is kept in the arguments too, so a re-created fragment takes it back.
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        setArguments(arguments);
    }

    /**
     * Used by the system to re-create the fragment (rotation, process restore): onCreateView takes
     * type back from the arguments; key and call_page stay null, as nothing reads them.
     */
    public SearchFragment() {
    }

    /**
     * Page size for media and hashtag requests only; user and page searches pass 20 instead.
     */
    int pageLimit = 36;
    /**
     * Reset to 1 in onCreateView and OnNameClickCallback. The scroll listener increments it before
     * each next-page request, so the value always names the page last asked for.
     */
    private int pageNumber = 1;
    /**
     * For users, pages and media, this returns to false only when a response brings items. After
     * an empty page it stays true, so scrolling asks for no more pages. Hashtags reset it whenever
     * the accumulated list is non-empty instead.
     */
    private Boolean isLoading = false;

    private Context context;
    private ProgressBar progressBar;

    // 20: profile result, 22: page detail result, 23: group detail result
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception in the branches below is swallowed and leaves the rows as they were. This
        // covers a missing or non-numeric extra, clickedPostion still -1, and a position past the
        // end of a list.
        try {
            if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Prefixing "" turns a missing extra into the text "null". parseInt then
                    // throws, so the whole update is skipped.
                    int isBlock = Integer.parseInt("" + data.getStringExtra("isBlock"));
                    int follow_s = Integer.parseInt("" + data.getStringExtra("follow_s"));
                    Log.i("follow_s", "" + follow_s);

                    // An empty query means the suggestion list is on screen, so clickedPostion
                    // indexes friendSuggestedArrayList; otherwise it indexes the user search
                    // results.
                    if (DiscoverActivity.search_edit.getText().toString().trim().equals("")) {
                        friendSuggestedArrayList.get(clickedPostion).setBlock(isBlock);
                        // The label follows the returned follow state: 1 gives "Unfollow", 2 gives
                        // "Requested", 0 gives "Follow". Any other value leaves the label
                        // unchanged, though the block flag is still written.
                        if (follow_s == 1)
                            friendSuggestedArrayList.get(clickedPostion).setStatusType("Unfollow");
                        else if (follow_s == 2)
                            friendSuggestedArrayList.get(clickedPostion).setStatusType("Requested");
                        else if (follow_s == 0)
                            friendSuggestedArrayList.get(clickedPostion).setStatusType("Follow");
                        searchFriendsSuggestedAdapter.notifyDataSetChanged();
                    } else {
                        UserSearchArralist.get(clickedPostion).setBlock(isBlock);
                        if (follow_s == 1)
                            UserSearchArralist.get(clickedPostion).setStatusType("Unfollow");
                        else if (follow_s == 2)
                            UserSearchArralist.get(clickedPostion).setStatusType("Requested");
                        else if (follow_s == 0)
                            UserSearchArralist.get(clickedPostion).setStatusType("Follow");
                        searchUserAdapter.notifyDataSetChanged();
                    }
                }
            } else if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String isLike = data.getStringExtra("isLike");
                    String isBlock = data.getStringExtra("isBlock");
                    String userId = data.getStringExtra("userId");
                    String profileurl = data.getStringExtra("profileurl");

                    // Same split as for profiles: an empty query means the clicked row came from
                    // the suggested pages, otherwise from the page search results.
                    if (DiscoverActivity.search_edit.getText().toString().trim().equals("")) {
                        Log.i("follow_sisLike", "" + isLike);
                        // The user id is written before parsing, so a missing isBlock or isLike
                        // extra leaves the new id in place but skips the block, like and image
                        // updates.
                        pageSuggestedList.get(clickedPostion).setUserId(userId);
                        pageSuggestedList.get(clickedPostion).setBlock(Integer.parseInt(isBlock));
                        pageSuggestedList.get(clickedPostion).setLike(Integer.parseInt(isLike));
                        pageSuggestedList.get(clickedPostion).setImages(profileurl);
                        pageSuggestedAdapter.notifyDataSetChanged();
                    } else {
                        Log.i("follow_sisLike2", "" + isLike);
                        pagesearchArraylist.get(clickedPostion).setUserId(userId);
                        pagesearchArraylist.get(clickedPostion).setBlock(Integer.parseInt(isBlock));
                        pagesearchArraylist.get(clickedPostion).setLike(Integer.parseInt(isLike));
                        pagesearchArraylist.get(clickedPostion).setImages(profileurl);
                        searchClickPageAdapter.notifyDataSetChanged();
                    }
                }
            } else if (requestCode == 23 && resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String isLike = data.getStringExtra("isLike");
                    String isBlock = data.getStringExtra("isBlock");
                    String userId = data.getStringExtra("userId");
                    String profile_image_value = data.getStringExtra("profile_image_value");

                    // Group details always update groupSuggestedArrayList, whether or not a query
                    // is typed.
                    groupSuggestedArrayList.get(clickedPostion).setBlock(Integer.parseInt(isBlock));
                    groupSuggestedArrayList.get(clickedPostion).setLike(Integer.parseInt(isLike));
                    groupSuggestedArrayList.get(clickedPostion).setUserId(userId);
                    groupSuggestedArrayList.get(clickedPostion).setImages(profile_image_value);
                    groupSuggestedAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Shown from view creation until the first user or page response arrives. Hashtag and media
     * tabs hide it at once and use progressBar instead.
     */
    private ShimmerFrameLayout shimmerFrameLayout;
    /** Added to DiscoverActivity's search box and tabs with each created view, removed with it. */
    private TextWatcher searchWatcher;
    /**
     * Kept in a field so onDestroyView can remove the same listener object from the shared tab
     * bar.
     */
    private TabLayout.OnTabSelectedListener tabListener;

    @Override
    public void onDestroyView() {
        // The search box and tab bar outlive this fragment's view. Without these removals,
        // listeners from a destroyed view would keep firing against its old views and keep them
        // reachable. The null checks cover the static fields not being set.
        if (DiscoverActivity.search_edit != null) DiscoverActivity.search_edit.removeTextChangedListener(searchWatcher);
        if (DiscoverActivity.tabLayout != null) DiscoverActivity.tabLayout.removeOnTabSelectedListener(tabListener);
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search, container, false);
        context = getContext();
        if (type == null) type = requireArguments().getString("type");

        // Each created view starts with fresh, empty lists, so results from an earlier view of the
        // same fragment are not carried over.
        pageSuggestedList = new ArrayList<>();
        groupSuggestedArrayList = new ArrayList<>();
        friendSuggestedArrayList = new ArrayList<>();
        UserSearchArralist = new ArrayList<>();
        searchHistoryArrayList = new ArrayList<>();
        pagesearchArraylist = new ArrayList<>();
        hashtagList = new ArrayList<>();
        mediaList = new ArrayList<>();
        mediaList.clear();
        hashtagList.clear();
        pageSuggestedList.clear();
        groupSuggestedArrayList.clear();
        friendSuggestedArrayList.clear();
        searchHistoryArrayList.clear();

        tvClearAllHistory = view.findViewById(R.id.tvClearAllHistory);
        tvClearAllHistory.setVisibility(View.VISIBLE);
        no_data_image = (ImageView) view.findViewById(R.id.no_data_image);
        recyclerView = (RecyclerView) view.findViewById(R.id.recylerview);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);

        // Starts as a single-column list; the hashtag and media branches below replace it with a
        // three-column grid.
        linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A plain instance until the first request swaps in the fragment-scoped ViewModel.
        feedsViewModel = new SocialFeedRepository();

        shimmerFrameLayout = view.findViewById(R.id.shimmer_view_container);
        relSeachHeader = view.findViewById(R.id.relSeachHeader);
        recentSearchRecycler = view.findViewById(R.id.recentSearchRecycler);
        shimmerFrameLayout.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
        recentSearchRecycler.setLayoutManager(layoutManager);

        // A re-created view always loads from the first page, matching the emptied lists above.
        pageNumber = 1;
        // User and page searches keep the shimmer visible as the loading state until their
        // response hides it.
        if (type.equals("users")) {
            UserSearch(pageNumber);
        } else if (type.equals("page"))
            PageSearch(pageNumber);
         else if (type.equals("hashTag")) {
            // Hashtag results show as a grid at once, with the empty image, shimmer and recent
            // list hidden before the first page loads.
            no_data_image.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            shimmerFrameLayout.setVisibility(View.GONE);
            relSeachHeader.setVisibility(View.GONE);
            recentSearchRecycler.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false));
            getSearchHashTag(pageNumber);
        }
        if (type.equals("media")) {
            no_data_image.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            shimmerFrameLayout.setVisibility(View.GONE);
            relSeachHeader.setVisibility(View.GONE);
            recentSearchRecycler.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false));
            getSearchMedia(pageNumber);
        }

        // Called once per created view; the RecyclerView is new each time, so only one scroll
        // listener is attached to it.
        managePagination();

        // The watcher is added to the search box owned by DiscoverActivity. Each created view adds
        // it, and onDestroyView removes it again.
        DiscoverActivity.search_edit.addTextChangedListener(searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the trimmed length is tested, but the untrimmed text is sent. For example,
                // "  ab  " trims to length 2 and hides the recent list, while "ab cd" has length 5
                // and fetches suggestions for "ab cd".
                if (s.toString().trim().length() > 3) {
                    getSearchSuggestions(s.toString());
                } else {
                    relSeachHeader.setVisibility(View.GONE);
                    recentSearchRecycler.setVisibility(View.GONE);
                    // The adapter exists only after suggestions have arrived once. Until then
                    // there is nothing to clear, and only the views are hidden.
                    if (searchHistoryAdapter != null) {
                        searchHistoryArrayList.clear();
                        searchHistoryAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // Decides whether the recent-search list is shown when a tab is picked. Tab 0 shows it if
        // any history is held. The second check runs after the first, so tabs 1 to 4, or an empty
        // query on any tab, hide it again. For example, tab 0 with history and query "shoe" shows
        // the list, but tab 0 with an empty box ends hidden.
        DiscoverActivity.tabLayout.addOnTabSelectedListener(tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    if (!searchHistoryArrayList.isEmpty() && searchHistoryArrayList != null) {
                        relSeachHeader.setVisibility(View.VISIBLE);
                        recentSearchRecycler.setVisibility(View.VISIBLE);
                    } else {
                        relSeachHeader.setVisibility(View.GONE);
                        recentSearchRecycler.setVisibility(View.GONE);
                    }
                }
                if (tab.getPosition() == 1 || tab.getPosition() == 2 || tab.getPosition() == 3 || tab.getPosition() == 4
                        || DiscoverActivity.search_edit.getText().toString().trim().equalsIgnoreCase("")) {
                    relSeachHeader.setVisibility(View.GONE);
                    recentSearchRecycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // With an adapter, the server is asked to clear everything, and the local list empties
        // only once the response reports success. Without one, nothing was fetched, so only the
        // local list and views are reset.
        tvClearAllHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (searchHistoryAdapter != null) {
                    // The 0 is passed on as the adapter position clearSearchHistory removes after
                    // success; "all" selects the clear-everything branch there.
                    clearSearchHistory(0, "all", "");
                    searchHistoryAdapter.notifyDataSetChanged();
                } else {
                    searchHistoryArrayList.clear();
                    recentSearchRecycler.setVisibility(View.GONE);
                    relSeachHeader.setVisibility(View.GONE);
                }
            }
        });
        // When a query is already typed, the pager moves to the page of the selected tab. Tabs 1
        // to 4 also hide the recent list. Any position above 4 changes nothing.
        if (!DiscoverActivity.search_edit.getText().toString().trim().equals("")) {
            if (DiscoverActivity.tabLayout.getSelectedTabPosition() == 0) {
                DiscoverActivity.menu_pager.setCurrentItem(0);
            } else if (DiscoverActivity.tabLayout.getSelectedTabPosition() == 1) {
                recentSearchRecycler.setVisibility(View.GONE);
                relSeachHeader.setVisibility(View.GONE);
                DiscoverActivity.menu_pager.setCurrentItem(1);
            } else if (DiscoverActivity.tabLayout.getSelectedTabPosition() == 2) {
                recentSearchRecycler.setVisibility(View.GONE);
                relSeachHeader.setVisibility(View.GONE);
                DiscoverActivity.menu_pager.setCurrentItem(2);
            } else if (DiscoverActivity.tabLayout.getSelectedTabPosition() == 3) {
                recentSearchRecycler.setVisibility(View.GONE);
                relSeachHeader.setVisibility(View.GONE);
                DiscoverActivity.menu_pager.setCurrentItem(3);
            } else if (DiscoverActivity.tabLayout.getSelectedTabPosition() == 4) {
                recentSearchRecycler.setVisibility(View.GONE);
                relSeachHeader.setVisibility(View.GONE);
                DiscoverActivity.menu_pager.setCurrentItem(4);
            }
        }

        return view;
    }

    /**
     * Observed with the activity as lifecycle owner, so the observer stays registered for as long
     * as the activity lives, not just this view.
     */
    private void getSearchSuggestions(String searchtxt) {
        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        feedsViewModel.searchSuggestion(searchtxt).observe(getActivity(), new Observer<SearchHistory>() {
            @Override
            public void onChanged(SearchHistory payloadResponse) {
                if (payloadResponse != null) {
                    if (payloadResponse.getStatus() == 1) {
                        // A successful but empty answer hides the recent list and keeps whatever
                        // it held before.
                        if (payloadResponse.getPayload() == null || payloadResponse.getPayload().isEmpty() || (payloadResponse.getPayload().size() == 0)) {
                            recentSearchRecycler.setVisibility(View.GONE);
                            relSeachHeader.setVisibility(View.GONE);

                        } else {
                            // A non-empty answer replaces the whole history list and builds a new
                            // adapter. The fragment is registered as its deletion listener, so
                            // removals come back to OntemRemoveSearchClickCallBack.
                            searchHistoryArrayList.clear();

                            relSeachHeader.setVisibility(View.VISIBLE);
                            recentSearchRecycler.setVisibility(View.VISIBLE);
                            searchHistoryArrayList.addAll(payloadResponse.getPayload());
                            searchHistoryAdapter = new RecentSearchAdapter(requireActivity(), searchHistoryArrayList);
                            recentSearchRecycler.setAdapter(searchHistoryAdapter);
                            searchHistoryAdapter.notifyDataSetChanged();

                            searchHistoryAdapter.OnDeletHistory(SearchFragment.this);

                        }
                    } else {
                        // Any status other than 1 hides the loaders and the empty image and leaves
                        // the recent list as it was.
                        shimmerFrameLayout.stopShimmer();
                        shimmerFrameLayout.setVisibility(View.GONE);
                        no_data_image.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    /**
     * The query is read from the search box at request time, and the pageNumber parameter is the
     * page being asked for. Results are appended to mediaList, so later pages extend the grid.
     */
    private void getSearchMedia(int pageNumber) {
        progressBar.setVisibility(View.VISIBLE);
        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        feedsViewModel.searchMedia(pageNumber, pageLimit, "media", DiscoverActivity.search_edit.getText().toString().trim()).observe(getActivity(), new Observer<LegacyFeedResponse>() {
            @Override
            public void onChanged(LegacyFeedResponse payloadResponse) {
                try {
                    progressBar.setVisibility(View.GONE);
                    if (payloadResponse != null && payloadResponse.getStatus() == 1) {

                        Log.d("tag", " media response ...." + payloadResponse.toString());

                        progressBar.setVisibility(View.GONE);
                        // Posts are appended only when the page has some. isLoading is reset here,
                        // so the scroll listener can ask for the next page.
                        if (payloadResponse.getWallPost() != null && payloadResponse.getWallPost().size() > 0) {
                            mediaList.addAll(payloadResponse.getWallPost());
                            isLoading = false;

                            if (mediaList != null && mediaList.size() > 0 || mediaList.isEmpty() || mediaList == null) {
                                recyclerView.setVisibility(View.VISIBLE);
                                no_data_image.setVisibility(View.GONE);
                                relSeachHeader.setVisibility(View.GONE);
                                recentSearchRecycler.setVisibility(View.GONE);
                            } else {
                                if (pageNumber == 1) {
                                    recyclerView.setVisibility(View.GONE);
                                    no_data_image.setVisibility(View.VISIBLE);
                                    relSeachHeader.setVisibility(View.GONE);
                                    recentSearchRecycler.setVisibility(View.GONE);
                                }
                            }

                            // The adapter is built only for page 1, and later pages reuse it. Its
                            // click handler captures this call's pageNumber, so it always sends 1
                            // to SavePostActivity.
                            if (pageNumber == 1) {
                                mediaAdapter = new ProfileFeedsAdapter2(getContext(), new ProfileFeedsAdapter2.ItemClickListener(){

                                    @Override
                                    public void onBtnClick(int position, FeedPost2 feedPost, View holder) {

                                        Log.d("tag"," savepost data ..."+mediaList.size());

                                        Intent intent = new Intent(getActivity(), SavePostActivity.class);
                                        // The whole accumulated list and the tapped position are
                                        // sent, so SavePostActivity can open the feed at that
                                        // post.
                                        intent.putParcelableArrayListExtra("wallData", mediaList);
                                        intent.putExtra("call_page", "profile_feed");
                                        intent.putExtra("position", position);
                                        intent.putExtra("pageNumber", pageNumber);
                                        intent.putExtra("totalPageCount", 0);
                                        intent.putExtra("noti_type", "");
                                        intent.putExtra("followedId", feedPost.getId());
                                        startActivity(intent);
                                    }
                                });
                                recyclerView.setAdapter(mediaAdapter);
                            }
                            // The whole accumulated list is handed to the adapter, and
                            // notifyDataSetChanged redraws every row.
                            mediaAdapter.submitList(mediaList);
                            mediaAdapter.notifyDataSetChanged();
                        } else {
                            // An empty later page leaves the loaded posts on screen; only an empty
                            // first page shows the no-data image.
                            if (pageNumber == 1) {
                                no_data_image.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                relSeachHeader.setVisibility(View.GONE);
                                recentSearchRecycler.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        if (pageNumber == 1) {
                            no_data_image.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            relSeachHeader.setVisibility(View.GONE);
                            recentSearchRecycler.setVisibility(View.GONE);
                        }

                    }
                } catch (Exception e) {
                    // Failures are only logged, so the views keep their state from before the
                    // response.
                    e.printStackTrace();
                    Log.i("SearchMedia", "" + e);
                }
            }
        });
    }

    /**
     * Works like getSearchMedia but for hashtag posts. A null response or null post list throws
     * inside the try, and the catch then shows the no-data image and hides the grid, whatever the
     * page.
     */
    private void getSearchHashTag(int pageNumber) {
        progressBar.setVisibility(View.VISIBLE);
        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        feedsViewModel.searchHashTag(pageNumber, pageLimit, "hashTag", DiscoverActivity.search_edit.getText().toString().trim()).observe(getActivity(), new Observer<LegacyFeedResponse>() {
            @Override
            public void onChanged(LegacyFeedResponse payloadResponse) {
                try {
                    progressBar.setVisibility(View.GONE);
                    if (payloadResponse.getStatus() == 1) {
                        hashtagList.addAll(payloadResponse.getWallPost());
                        // The test is on the accumulated list, not the new page. For example, if
                        // page 1 brought 36 posts and page 2 brings none, the 36 stay shown,
                        // isLoading is reset, and the next scroll to the end asks for page 3.
                        if (hashtagList != null && !hashtagList.isEmpty()) {
                            relSeachHeader.setVisibility(View.GONE);
                            recentSearchRecycler.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            no_data_image.setVisibility(View.GONE);
                            isLoading = false;

                            // The adapter and its click handler are created once, on page 1; later
                            // pages only hand over the grown list.
                            if (pageNumber == 1) {
                                hashtagAdapter = new ProfileFeedsAdapter2(getContext(), new ProfileFeedsAdapter2.ItemClickListener() {
                                    @Override
                                    public void onBtnClick(int position, FeedPost2 feedPost, View view) {
                                        Intent intent = new Intent(getActivity(), SavePostActivity.class);
                                        intent.putParcelableArrayListExtra("wallData", hashtagList);
                                        intent.putExtra("call_page", "profile_feed");
                                        intent.putExtra("position", position);
                                        intent.putExtra("pageNumber", pageNumber);
                                        intent.putExtra("totalPageCount", 0);
                                        intent.putExtra("noti_type", "");
                                        intent.putExtra("followedId", feedPost.getId());
                                        startActivity(intent);
                                    }
                                });
                                recyclerView.setAdapter(hashtagAdapter);
                            }

                            hashtagAdapter.submitList(hashtagList);

                            hashtagAdapter.notifyDataSetChanged();
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            no_data_image.setVisibility(View.VISIBLE);
                            relSeachHeader.setVisibility(View.GONE);
                            recentSearchRecycler.setVisibility(View.GONE);
                        }
                    } else {
                        // A failed status shows the no-data image only for the first page, so
                        // posts already loaded stay visible.
                        if (pageNumber == 1) {
                            no_data_image.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }

                    }
                } catch (Exception e) {
                    no_data_image.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Each response first hides the progress bar, shimmer, no-data image and recent list, then
     * rebuilds the visible state from the page it brings. Pages of 20 are requested, and the
     * observer is tied to the activity's lifecycle.
     */
    public void PageSearch(int pageNumber) {
        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        feedsViewModel.pagesearch(pageNumber, 20, "page", DiscoverActivity.search_edit.getText().toString().trim()).observe(requireActivity(), new Observer<SearchPageModel>() {
            @Override
            public void onChanged(SearchPageModel pageResponse) {
                try {
                    progressBar.setVisibility(View.GONE);
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setVisibility(View.GONE);
                    no_data_image.setVisibility(View.GONE);
                    relSeachHeader.setVisibility(View.GONE);
                    recentSearchRecycler.setVisibility(View.GONE);
                    if (pageResponse.getStatus() == 1) {
                        Log.d("tag", "count swipe resss...  " + pageResponse.getPayload());

                        if (type.equalsIgnoreCase("page")) {
                            // Replaced by a new empty list on each page response, so it holds no
                            // suggestions when the emptiness check below runs.
                            pageSuggestedList = new ArrayList<>();
                            pageSuggestedList.clear();
                            // An empty page after the first leaves the pages already shown in place.
                            if (pageResponse.getPayload() == null || pageResponse.getPayload().isEmpty()) {
                                if (pageNumber == 1) recyclerView.setVisibility(View.GONE);
                                no_data_image.setVisibility(View.VISIBLE);
                                relSeachHeader.setVisibility(View.GONE);
                                recentSearchRecycler.setVisibility(View.GONE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                no_data_image.setVisibility(View.GONE);
                                relSeachHeader.setVisibility(View.GONE);
                                recentSearchRecycler.setVisibility(View.GONE);
                                isLoading = false;
                                pagesearchArraylist.addAll(pageResponse.getPayload());

                                // A new adapter is built for every non-empty page and given the
                                // whole accumulated list. The user search builds its adapter only
                                // on page 1. The fragment is passed both as follow listener and as
                                // click listener.
                                searchClickPageAdapter = new SearchPageAdapter();
                                searchClickPageAdapter.setData(pagesearchArraylist, SearchFragment.this);
                                recyclerView.setAdapter(searchClickPageAdapter);
                                searchClickPageAdapter.notifyDataSetChanged();
                                searchClickPageAdapter.setClick(SearchFragment.this);
                            }
                        }
                        // Shown when nothing at all is listed, results included.
                        if (pageSuggestedList.isEmpty() && groupSuggestedArrayList.isEmpty() && friendSuggestedArrayList.isEmpty() && pagesearchArraylist.isEmpty()) {
                            no_data_image.setVisibility(View.VISIBLE);
                        } else {
                            no_data_image.setVisibility(View.GONE);
                        }
                    } else {
                        shimmerFrameLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    shimmerFrameLayout.setVisibility(View.GONE);
                    no_data_image.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fetches page pagee of user results, 20 at a time, for the text in the search box. If the
     * payload is null, isEmpty throws, and the catch hides the shimmer and the no-data image.
     */
    public void UserSearch(int pagee) {
        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        feedsViewModel.usersearch(pagee, 20, "users", DiscoverActivity.search_edit.getText().toString().trim()).observe(requireActivity(), new Observer<SearchUserModel>() {
            @Override
            public void onChanged(SearchUserModel userResponse) {
                try {
                    progressBar.setVisibility(View.GONE);
                    shimmerFrameLayout.stopShimmer();
                    shimmerFrameLayout.setVisibility(View.GONE);
                    no_data_image.setVisibility(View.GONE);
                    relSeachHeader.setVisibility(View.GONE);
                    recentSearchRecycler.setVisibility(View.GONE);
                    if (userResponse.getStatus() == 1) {
                        Log.d("tag", "count swipe resss...  " + userResponse.getPayload());

                        // Results are shown only in a "users" fragment, even when
                        // OnNameClickCallback starts this search from another type.
                        if (type.equalsIgnoreCase("users")) {
                            if (userResponse.getPayload().isEmpty()) {
                                Log.d("searchLog", "payload Empty" + pagee);
                                if (pagee == 1) {
                                    recyclerView.setVisibility(View.GONE);
                                    no_data_image.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Log.d("searchLog", "Not Empty");
                                userResponse.getPayload();
                                recyclerView.setVisibility(View.VISIBLE);
                                no_data_image.setVisibility(View.GONE);
                                isLoading = false;
                                UserSearchArralist.addAll(userResponse.getPayload());
                                // The adapter is built for page 1 only. Later pages pass the whole
                                // grown list through setData on the same adapter, so earlier rows
                                // keep their positions.
                                if (pagee == 1) {
                                    searchUserAdapter = new SearchPeopleAdapter2();
                                    recyclerView.setAdapter(searchUserAdapter);
                                }
                                searchUserAdapter.setData(UserSearchArralist, SearchFragment.this);
                                searchUserAdapter.notifyDataSetChanged();
                                searchUserAdapter.OnSearchPeopleCallback(SearchFragment.this);
                            }
                        }
                    } else {
                        shimmerFrameLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Log.i("Usersexption", "" + e);
                    e.printStackTrace();
                    shimmerFrameLayout.setVisibility(View.GONE);
                    no_data_image.setVisibility(View.GONE);
                }
            }
        });
    }

    String searchName = "";
    int isBlock = 0;
    /**
     * Set by every people, page or group click, so it holds the last clicked row of any kind.
     * onActivityResult decides by request code which list it indexes. Stays -1 until the first
     * click.
     */
    int clickedPostion = -1;

    /**
     * Opens the profile for result with request code 20. The same user id goes under both extra
     * keys ProfileActivity may read.
     */
    @Override
    public void OnItemSearchPeopleClick(int postiodn, String userIdd) {
        clickedPostion = postiodn;
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("followed_msiden", userIdd);
        intent.putExtra("followed_Id", userIdd);
        intent.putExtra("searchKey", "search");
        startActivityForResult(intent, 20);
    }

    /**
     * Restarts the user search from page 1 with a fresh list, using whatever text is in the search
     * box. The clickedPostion parameter shadows the field, so the field keeps its last value.
     */
    @Override
    public void OnNameClickCallback(int clickedPostion, String key) {
        searchName = key;
        UserSearchArralist = new ArrayList<>();
        pageNumber = 1;
        UserSearch(pageNumber);
    }

    /**
     * Deletes one history entry. key is the entry's text sent to the server, and id is the adapter
     * position dropped once the server reports success.
     */
    @Override
    public void OntemRemoveSearchClickCallBack(int id, String key) {
        clearSearchHistory(id, "one", key);
    }

    /**
     * Here type is the parameter ("all" or "one") and shadows the fragment's type field. The
     * response body is parsed as JSON, and status 1 means success. Exceptions are swallowed, and
     * any other status shows a toast.
     */
    private void clearSearchHistory(int id, String type, String question) {
        new ViewModelProvider(this).get(SocialFeedRepository.class).clearSearchHistory(type, question).observe(this, new Observer<ResponseBody>() {
            @Override
            public void onChanged(ResponseBody response) {
                try {
                    if (response != null) {
                        JSONObject jsonObject = new JSONObject(response.string());
                        if (jsonObject.optInt("status") == 1) {
                            // Clearing everything empties the local list before the row removal.
                            // The visibility check below then hides the section.
                            if (type.equalsIgnoreCase("all")) {
                                recentSearchRecycler.setVisibility(View.GONE);
                                relSeachHeader.setVisibility(View.GONE);
                                searchHistoryArrayList.clear();
                            }
                            searchHistoryAdapter.removeAt(id);
                            // The section stays visible only while history entries remain, so
                            // removing the last single entry hides the header too.
                            if (searchHistoryAdapter != null && !searchHistoryArrayList.isEmpty()) {
                                recentSearchRecycler.setVisibility(View.VISIBLE);
                                relSeachHeader.setVisibility(View.VISIBLE);
                            } else {
                                recentSearchRecycler.setVisibility(View.GONE);
                                relSeachHeader.setVisibility(View.GONE);
                            }
                            searchHistoryAdapter.notifyDataSetChanged();

                        } else
                            Toast.makeText(requireContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Opens the page for result with request code 22, which onActivityResult uses to write like,
     * block, owner id and image back into the row.
     */
    @Override
    public void OnItemClickPageFollow(int clickedPostion2, String followedId) {
        clickedPostion = clickedPostion2;
        Intent intent = new Intent(context, PageDetail.class);
        intent.putExtra("pageid", followedId);
        startActivityForResult(intent, 22);
    }

    /**
     * Opens the group for result with request code 23, handled in onActivityResult against the
     * suggested groups list.
     */
    @Override
    public void OnGroupProfileClick(int clickedPostion2, String followedId) {
        clickedPostion = clickedPostion2;
        Intent intent = new Intent(context, GroupDetails.class);
        intent.putExtra("group_id", followedId);
        startActivityForResult(intent, 23);
    }

    /**
     * Joining a suggested group sends action 1; the third argument is not used.
     */
    @Override
    public void OnJoinSuggestGroupss(int id, String key, String s) {
        OnAcceptRejectGroup(id, key, 1);
    }

    /**
     * Dismissing a suggested group sends action 0 through the same request as joining.
     */
    @Override
    public void OnRemoveGroupSuggestionss(int id, String key, String s) {
        OnAcceptRejectGroup(id, key, 0);
    }

    /**
     * Sends the group key and the action as the string "1" or "0". The response is observed with
     * the fragment as lifecycle owner.
     */
    public void OnAcceptRejectGroup(int id, String key, int action) {
        new ViewModelProvider(this).get(GroupViewModel.class).groupSuggestionAcceptReject(key, action + "").observe(this, new Observer<ResponseBody>() {
            @Override
            public void onChanged(ResponseBody response) {
                try {
                    if (response != null) {
                        JSONObject jsonObject = new JSONObject(response.string());
                        int statusCode = jsonObject.optInt("status");

                        Log.d("tag", " joined group " + response.string());

                        if (statusCode == 1) {
                            groupSuggestedAdapter.removeAt(id);
                            groupSuggestedAdapter.notifyDataSetChanged();
                            if (groupSuggestedAdapter != null && !groupSuggestedArrayList.isEmpty()) {
                                recyclerView.setVisibility(View.VISIBLE);
                            } else {
                                recyclerView.setVisibility(View.GONE);
                            }
                            Toast.makeText(requireActivity(), "" + jsonObject.optString("message"), Toast.LENGTH_LONG).show();
                        } else
                            Toast.makeText(requireActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Sends a follow or unfollow for pageId and shows the server's message for any non-null
     * response. On status 1 the row at pos is removed from the page results, or the list is hidden
     * when no page adapter was built.
     */
    public void page_follow_unfollow(String pageId,int pos, int follow,int flag) {
        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);

        feedsViewModel.pagefollowAPI(pageId, follow).observe(this, new Observer<ErrorResponse>() {
            @Override
            public void onChanged(ErrorResponse response) {
                if (response != null) {
                    Toast.makeText(getContext(), "" +response.getMessage(), Toast.LENGTH_LONG).show();
                    if (response.getStatus() == 1) {
                        if (searchClickPageAdapter == null){
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            searchClickPageAdapter.removeAt(pos);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

    }


    /**
     * Infinite scroll for whichever search this fragment runs. When the last item becomes visible
     * and no request is pending, the next page is requested. RecyclerView also calls onScrolled
     * after layout changes, so a first page that fits on screen leads straight to the next
     * request.
     */
    private void managePagination() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // The cast also holds for the grid used by hashtags and media, since
                // GridLayoutManager extends LinearLayoutManager.
                int pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                // load the next page once the last item is shown
                if ((pastVisibleItems) == totalItemCount - 1 && !isLoading) {
                    pageNumber++;
                    isLoading = true;
                    // Hidden again when the response arrives, in each request's observer.
                    progressBar.setVisibility(View.VISIBLE);
                    Log.i("typetype", type);
                    if (type.equalsIgnoreCase("users")) {
                        // Scroll callbacks run on the main thread, where runOnUiThread runs the
                        // request at once.
                        requireActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SearchFragment.this.UserSearch(pageNumber);
                            }
                        });

                    }
                    if (type.equalsIgnoreCase("media"))
                        getSearchMedia(pageNumber);
                    if (type.equalsIgnoreCase("hashTag"))
                        getSearchHashTag(pageNumber);

                    if (type.equals("page"))
                        PageSearch(pageNumber);

                    type.equals("group");
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }
}
