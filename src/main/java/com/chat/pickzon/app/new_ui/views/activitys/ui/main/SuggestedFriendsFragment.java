/*
 * Shows a paged list of suggested contacts to follow in a RecyclerView and handles the follow,
 * cancel-request and remove buttons on each row. When the make-UI flag is set, onViewCreated
 * creates an empty list, installs the scroll listener and asks the ReferralViewModel for page 1.
 * Each observed response appends contacts to friendSuggestionList, the same list the adapter
 * shows, and records the total page count that gates further loads. Scrolling to the end raises
 * page and requests the next one, with isLoading blocking overlapping requests. Follow requests go
 * out through an HttpPostTask whose result is parsed in handleFollowResponse, which drops the
 * followed row when the server reports it; removals drop the row locally first, then tell the
 * server.
 */
package com.chat.pickzon.app.new_ui.views.activitys.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.OutlinedCalls;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Following.FollowingUser;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.new_ui.model_class.CancelRequestResponse;
import com.chat.pickzon.app.new_ui.model_class.Contact;
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.model_class.FriendSuggestionResponse;
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils;
import com.chat.pickzon.app.new_ui.views.adapter.FriendSuggestionAdapter;
import com.chat.pickzon.core.SessionManager;

import app.network.task.HttpPostTask;

import java.util.ArrayList;
import java.util.List;

public final class SuggestedFriendsFragment extends Fragment {
    // Entry point for the follow request callback.
    public static void onFollowResponse(SuggestedFriendsFragment fragment, int position, Object response) {
        handleFollowResponse(fragment, position, response);
    }

    /**
     * Static shortcut to Companion.newInstance.
     */
    public static final SuggestedFriendsFragment newInstance(int i, List<? extends Contact> list, boolean isMakeUI) {
        return SuggestedFriendsFragment.Companion.newInstance(i, list, isMakeUI);
    }

    /**
     * Bundle key; onCreate reads the same literal "section_number" to set the view model index.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    private static final String ARG_USER_LIST = "contactlist";
    private static final String ARG_ISSET = "ismakeui";
    public static final SuggestedFriendsFragment.Companion Companion = new SuggestedFriendsFragment.Companion();
    private RecyclerView exploreRecyclerView;
    private ArrayList<Contact> friendSuggestionList;
    private LinearLayoutManager layoutManager;
    private RelativeLayout no_data_layout;
    /**
     * One-based number of the newest page requested; only the scroll listener raises it, through
     * setPage.
     */
    private Integer page = 1;
    /**
     * Page size sent with every getSuggestionListContact call.
     */
    private final int pageLimit = 24;
    /**
     * Starts at 1 so no second page is requested until a non-empty response sets it from
     * getTotalPage.
     */
    private int totalPageCount = 1;
    /**
     * Set true by the scroll listener just before a request and reset to false by every observed
     * response, so at most one scroll-triggered load is pending.
     */
    private boolean isLoading;
    private ReferralViewModel pageViewModel;
    /**
     * When false, onViewCreated builds nothing: the list stays null and no request is made.
     * Companion.newInstance sets it before the fragment is attached.
     */
    private boolean isMakeUi;
    private TextView textMsg;
    /**
     * Wraps the same ArrayList as friendSuggestionList, so edits to that list followed by
     * notifyDataSetChanged show up in the rows.
     */
    private FriendSuggestionAdapter friendsSuggestionAdapter;

    public final boolean isMakeUi() {
        return this.isMakeUi;
    }

    public final void setMakeUi(boolean isMakeUi) {
        this.isMakeUi = isMakeUi;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) returns the instance scoped to this fragment; the request
        // methods fetch it the same way and get that instance back.
        ReferralViewModel pageViewModel = new ViewModelProvider(this).get(ReferralViewModel.class);
        Bundle arguments = this.getArguments();
        // Uses the section number argument, or 1 when the fragment has no arguments bundle.
        pageViewModel.setIndex(arguments!=null?arguments.getInt("section_number"):1);
        this.pageViewModel =pageViewModel;
    }

    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_suggested_view_main, container, false);
        this.exploreRecyclerView = (RecyclerView)root.findViewById(R.id.list_suggestions);
        Context context = this.requireContext();
        this.layoutManager = new LinearLayoutManager(context);
        RecyclerView recyclerView = exploreRecyclerView;

        recyclerView.setLayoutManager(this.layoutManager);
        this.no_data_layout = root.findViewById(R.id.no_data_layout);
        this.textMsg =root.findViewById(R.id.textMsg);
       recyclerView = this.exploreRecyclerView;
        RecyclerView decorationTarget = this.exploreRecyclerView;
        Context recyclerContext = decorationTarget.getContext();
       // Orientation 1 is DividerItemDecoration.VERTICAL, which draws a line between stacked rows.
       recyclerView.addItemDecoration(new DividerItemDecoration(recyclerContext, 1));
        pageViewModel = new ReferralViewModel();
        return root;
    }


    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list must exist before makeUI reads its size. Because it is always empty here,
        // makeUI shows the no-data view until the first response switches visibility back.
        if (this.isMakeUi) {
            this.friendSuggestionList = new ArrayList();
            this.makeUI();
            this.setPagiNation();
            callforFriendSuggestion(this.page);
        }
    }

    private void callforFriendSuggestion(int pageNum) {
        // Re-fetches the fragment-scoped view model into pageViewModel before each request.
        pageViewModel = (new ViewModelProvider( this)).get(ReferralViewModel.class);
        SessionManager sessionManager = SessionManager.getInstance(this.getContext());
        String userPhoneNumber = sessionManager.getPhoneNumberOfCurrentUser();
        // Bound to the view lifecycle, so the observer stops once the view is destroyed. Each call
        // observes its own LiveData for one page.
        pageViewModel.getSuggestionListContact(userPhoneNumber, pageNum, pageLimit).observe(getViewLifecycleOwner(), new Observer<FriendSuggestionResponse>() {

            @Override
            public void onChanged(FriendSuggestionResponse friendSuggestionResponse) {
                // isLoading is cleared whatever the outcome, so scrolling can trigger the next
                // load again.
                LoaderUtils.cancel_loader();
                isLoading = false;
                // A null response skips every update, and the screen keeps what it showed.
                if ((friendSuggestionResponse != null ? friendSuggestionResponse.toString() : null) != null) {
                    if (friendSuggestionResponse != null && friendSuggestionResponse.getStatus() == 1) {
                        List<Contact> friendSuggestionList = friendSuggestionResponse.getContactSuggestionList();
                        // Only status 1 with a non-empty list updates the rows. Any other result,
                        // on any page, falls through to the no-data view below.
                        if (friendSuggestionList.size() > 0) {
                            // Refreshed on each page. Example: total 3 means pages 2 and 3 load on
                            // scroll, after which page < totalPageCount is false and loading
                            // stops.
                            totalPageCount = friendSuggestionResponse.getTotalPage();
                            SuggestedFriendsFragment.this.getExploreRecyclerView().setVisibility(View.VISIBLE);
                            SuggestedFriendsFragment.this.getNo_data_layout().setVisibility(View.GONE);
                            ArrayList<Contact> currentList;
                            // Page 1 builds a fresh adapter with working click handlers over the
                            // shared list. Later pages only append and notify the adapter already
                            // set.
                            if (pageNum==1) {
                                currentList = SuggestedFriendsFragment.this.friendSuggestionList;
                                currentList.addAll(friendSuggestionResponse.getContactSuggestionList());
                                Context context = SuggestedFriendsFragment.this.getContext();
                                ArrayList<Contact> adapterList = SuggestedFriendsFragment.this.friendSuggestionList;
                                // The listener dispatches on the clicked view's id: cardConnect
                                // goes to the follow logic and cardRemove to local and server
                                // removal.
                                SuggestedFriendsFragment.this.setFriendsSuggestionAdapter(new FriendSuggestionAdapter(context, adapterList, new FriendSuggestionAdapter.ButtonClickListener() {
                                    @Override
                                    public void onBtnClick(int position,Contact item,View view) {
                                        if (view.getId()== R.id.cardConnect) {
                                            Follow_unFollow_User(position, item);
                                        } else if (view.getId()==R.id.cardRemove) {
                                            SuggestedFriendsFragment.this.removeFriendSuggestion(position, item);
                                        }

                                    }
                                }));
                                RecyclerView recyclerView = SuggestedFriendsFragment.this.exploreRecyclerView;
                                if (recyclerView != null) {
                                    recyclerView.setAdapter(SuggestedFriendsFragment.this.friendsSuggestionAdapter);
                                }

                                recyclerView = SuggestedFriendsFragment.this.exploreRecyclerView;
                                if (recyclerView  != null && recyclerView.getAdapter() != null) {
                                    RecyclerView.Adapter  adapter = recyclerView.getAdapter();
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                currentList = SuggestedFriendsFragment.this.friendSuggestionList;
                                currentList.addAll(friendSuggestionResponse.getContactSuggestionList());
                                RecyclerView recyclerView =SuggestedFriendsFragment.this.exploreRecyclerView;
                                if (recyclerView != null) {
                                    RecyclerView.Adapter  adapter =  recyclerView.getAdapter();
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                            // Skips the no-data code below once rows have been shown.
                            return;
                        }
                    }

                    // Reached when the status is not 1 or the page came back empty.
                    TextView textMsg = SuggestedFriendsFragment.this.getTextMsg();
                    textMsg.setText("Oops! You don't have any contacts to follow");
                    View contactListView = SuggestedFriendsFragment.this.getExploreRecyclerView();
                    contactListView.setVisibility(View.GONE);
                    View layout = SuggestedFriendsFragment.this.getNo_data_layout();
                    layout.setVisibility(View.VISIBLE);
                }
            }

        } );
    }


    /**
     * Shows a blocking loader that only this observer dismisses. The row is left in the list
     * whatever the server answers.
     */
    private final void cancelRequest(String contactUserId) {
        LoaderUtils.Show_loader(this.requireContext(), false, false);
        pageViewModel = (new ViewModelProvider(this)).get(ReferralViewModel.class);
        SessionManager sessionManager = SessionManager.getInstance(this.getActivity());
        String userPhoneNumber = sessionManager.getPhoneNumberOfCurrentUser();
        LiveData cancelRequestData = pageViewModel.getCancelRequest(userPhoneNumber, contactUserId);
        if (cancelRequestData != null) {
            cancelRequestData.observe(this, new Observer<CancelRequestResponse>() {
                @Override
                public void onChanged(CancelRequestResponse cancelRequestResponse) {
                    LoaderUtils.cancel_loader();
                }
            });
        }

    }

    /**
     * Status 0 sends a follow with "1". Status 2 only cancels the pending request; no follow call
     * is sent.
     */
    public final void Follow_unFollow_User(int position, Contact item) {
        // The loader is shown before branching. On status 2, cancelRequest shows it again and its
        // observer dismisses it.
        LoaderUtils.Show_loader(this.requireContext(), false, false);
        Integer connectionStatus = item.getStatus();
        String statusString = "0";
        if(connectionStatus!=null && connectionStatus == 0) {
            // Any other status sends "0", as the other follow buttons do.
            statusString = "1";
        }else if(connectionStatus!=null && connectionStatus == 2) {
            String contactId =item.getId();
            cancelRequest(contactId);
            return;
        }
        // Request code 0 and the please-wait text go to HttpPostTask. The lambda passes the raw
        // result and the clicked position to handleFollowResponse.
        HttpPostTask followTask = new HttpPostTask(this.getActivity(), 0, this.getString(R.string.please_wait_msg), result -> handleFollowResponse(this, position, result));
        ApiRequestUtils apiRequestUtils = ApiRequestUtils.INSTANCE;
        String buildUrl = apiRequestUtils.getBuildUrlNew();
        String itemId = item.getId();
        // Posts to "user/follow-user" under the base URL from getBuildUrlNew, with a body built by
        // passFollowedID from the contact id and "1" or "0".
        followTask.setConfig(buildUrl, "user/follow-user", ApiRequestUtils.passFollowedID(itemId, String.valueOf(statusString)));
        followTask.execute(new Void[0]);
    }


    /**
     * With a non-empty list, posts runMakeUi to the UI thread. Otherwise it swaps the RecyclerView
     * for the no-data message.
     */
    public final void makeUI() {
        if (friendSuggestionList.size() > 0) {
            requireActivity().runOnUiThread(() -> runMakeUi());
        } else {
            TextView txtMsg = SuggestedFriendsFragment.this.textMsg;
            txtMsg.setText("Oops! You don't have any contacts to follow");
            View contactListView = SuggestedFriendsFragment.this.exploreRecyclerView;
            contactListView.setVisibility(View.GONE);
           View  layout = SuggestedFriendsFragment.this.no_data_layout;
            layout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Installs an adapter whose click listener does nothing. The page-1 response in
     * callforFriendSuggestion replaces it with one that handles clicks.
     */
    private final void runMakeUi() {
        Context context = SuggestedFriendsFragment.this.getContext();
        ArrayList<Contact> suggestions = SuggestedFriendsFragment.this.friendSuggestionList;
         friendsSuggestionAdapter = new FriendSuggestionAdapter(context, suggestions, new FriendSuggestionAdapter.ButtonClickListener() {
            public void onBtnClick(int position,Contact item,View view)  {
            }
        });
        RecyclerView recyclerView = SuggestedFriendsFragment.this.exploreRecyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(friendsSuggestionAdapter);
        }

        recyclerView = SuggestedFriendsFragment.this.exploreRecyclerView;
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Adds a listener that loads the next page when the last row scrolls into view. It relies on
     * layoutManager and exploreRecyclerView, both set in onCreateView.
     */
    private final void setPagiNation() {
        RecyclerView recyclerView = this.exploreRecyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    recyclerView.canScrollVertically(1);

                }

                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager manager = SuggestedFriendsFragment.this.layoutManager;
                    int current_items = manager.getChildCount();
                    LinearLayoutManager itemManager = SuggestedFriendsFragment.this.layoutManager;
                    int total_items = itemManager.getItemCount();
                    itemManager = SuggestedFriendsFragment.this.layoutManager;
                    int scroll_downs = itemManager.findFirstVisibleItemPosition();
                    // Example: 24 items, 8 rows attached and first visible at 16 gives 8 + 16 >=
                    // 24, so the next page loads if page < totalPageCount and nothing is pending.
                    // scroll_downs >= 0 excludes RecyclerView.NO_POSITION (-1) when no row is
                    // visible.
                    if (current_items + scroll_downs >= total_items && scroll_downs >= 0 && SuggestedFriendsFragment.this.page <totalPageCount  && !SuggestedFriendsFragment.this.isLoading) {
                        isLoading = true;
                        SuggestedFriendsFragment fragment = SuggestedFriendsFragment.this;
                        // The page is advanced before the request, so the stored value matches the
                        // page being fetched.
                        Integer pageNo  = fragment.page + 1;
                        fragment.setPage(pageNo);
                        callforFriendSuggestion(pageNo.intValue());

                    }

                }
            });
        }

    }

    /**
     * Removes the row locally before telling the server. ArrayList.remove throws
     * IndexOutOfBoundsException if position is outside the list.
     */
    public final void removeFriendSuggestion(int position, Contact item) {
        ArrayList<Contact> suggestions = friendSuggestionList;

        suggestions.remove(position);
        RecyclerView.Adapter adapter = friendsSuggestionAdapter;
       adapter.notifyDataSetChanged();
        removeFriend(position, item);
    }

    /**
     * Sends the contact id to removeFriendsSuggestion. The row is already gone locally, so the
     * observer does not touch the list.
     */
    public final void removeFriend(int position, Contact item) {
        pageViewModel = new ViewModelProvider(this).get(ReferralViewModel.class);
        ReferralViewModel viewModel = pageViewModel;

        String itemId =item.getId();
        LiveData removeData = viewModel.removeFriendsSuggestion(itemId);
        if (removeData != null) {
            removeData.observe(this, new Observer<ErrorResponse>() {

                public void onChanged(ErrorResponse userResponse) {
                    try {
                        Integer statusCode  = userResponse != null?userResponse.getStatus():null;
                        if (statusCode!=null) {
                            userResponse.getStatus();
                        }

                    } catch (Exception exception) {
                        // An exception while reading the response dismisses any loader and is
                        // logged under the tag "String".
                        LoaderUtils.cancel_loader();
                        Log.d("String", "value" + exception);
                    }
                }
            });
        }

    }

    /**
     * Parses the follow result text into FollowingUser with fromJson. Only errNum "99" with a
     * non-empty message counts as done: it shows the message and removes the row at position. Any
     * other reply dismisses the loader and leaves the row in place.
     */
    private static void handleFollowResponse(
            SuggestedFriendsFragment fragment,
            int position,
            Object obj) {
        if (obj != null) {
            LoaderUtils.cancel_loader();
            FollowingUser data = (FollowingUser) OutlinedCalls.fromJson(obj.toString(), FollowingUser.class);
            if ("99".equals(data.errNum) && data.message != null) {
                if (!(data.message.length() == 0)) {
                    // The toast needs an attached activity, but the row is removed either way.
                    if (fragment.getActivity() != null) {
                        Toast.makeText(fragment.getActivity(), data.message, Toast.LENGTH_SHORT).show();
                    }
                    ArrayList<Contact> suggestions = fragment.friendSuggestionList;
                    suggestions.remove(position);
                    RecyclerView.Adapter adapter =fragment.friendsSuggestionAdapter;
                    adapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * These accessors are how the response observer and other callers reach the views, list,
     * adapter and page; setPage is how the scroll listener advances paging.
     */
    public final RecyclerView getExploreRecyclerView() {
        return this.exploreRecyclerView;
    }


    public final void setExploreRecyclerView(RecyclerView exploreRecyclerView) {
        this.exploreRecyclerView = exploreRecyclerView;
    }

    public final ArrayList<Contact> getFriendSuggestionList() {
        return this.friendSuggestionList;
    }

    public final void setFriendSuggestionList(ArrayList<Contact> friendSuggestionList) {
        this.friendSuggestionList = friendSuggestionList;
    }

    public final FriendSuggestionAdapter getFriendsSuggestionAdapter() {
        return this.friendsSuggestionAdapter;
    }

    public final void setFriendsSuggestionAdapter(FriendSuggestionAdapter friendsSuggestionAdapter) {
        this.friendsSuggestionAdapter = friendsSuggestionAdapter;
    }

    public final LinearLayoutManager getLayoutManager() {
        return this.layoutManager;
    }

    public final void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public final RelativeLayout getNo_data_layout() {
        return this.no_data_layout;
    }

    public final void setNo_data_layout(RelativeLayout no_data_layout) {
        this.no_data_layout = no_data_layout;
    }

    /**
     * Boxed Integer, so callers unboxing it rely on it having been set. It starts at 1.
     */
    public final Integer getPage() {
        return this.page;
    }

    public final void setPage(Integer page) {
        this.page = page;
    }


    public final TextView getTextMsg() {
        return this.textMsg;
    }

    public final void setTextMsg(TextView textMsg) {
        this.textMsg = textMsg;
    }

    /**
     * Builds the fragment and stores the make-UI flag that decides whether onViewCreated loads
     * anything.
     */
    public static final class Companion {
        public final SuggestedFriendsFragment newInstance(int sectionNumber, List<? extends Contact> contactList, boolean isMakeUI) {
            SuggestedFriendsFragment fragment = new SuggestedFriendsFragment();
            fragment.setMakeUi(isMakeUI);
            return fragment;
        }

        /**
         * Private, so the static Companion field is the only instance.
         */
        private Companion() {
        }
    }
}
