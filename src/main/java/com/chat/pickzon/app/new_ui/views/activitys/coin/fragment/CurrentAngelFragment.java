/*
 * Shows a paged, searchable list of current angel entries for one user, following the same flow as
 * AngelHistoryFragment. Page 1 is loaded with an empty search when the view is created, and a
 * scroll listener asks for the next page when the last row becomes visible. Page 1 replaces the
 * shared list and builds a new adapter, while later pages are appended. The isLoading flag stops
 * overlapping requests. The host must be an AngelList activity, because the search text is taken
 * from it.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.AngelListData;
import app.billing.AngelListModel;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.AngelList;
import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.AngelListAdapter;

import java.util.ArrayList;

public final class CurrentAngelFragment extends Fragment {

    /**
     * Taken from the "param1" argument and sent as the user id of every request; it is null when
     * no arguments exist.
     */
    private String userId;
    private String param2;

    /**
     * True from when a next page is requested until a non-empty page is received. While it is
     * true, scrolling to the end does nothing.
     */
    private boolean isLoading;

    private AngelListAdapter angelListAdapter;
    private ProgressBar progress_bar;
    private RecyclerView recycler_view;
    /**
     * Holds the last requested page number. The observer does not change it, so after a load it
     * still holds the number the scroll listener chose.
     */
    private int pageNumber = 1;

    /**
     * The adapter shares this list, so appending rows and calling notifyDataSetChanged updates the
     * screen.
     */
    private ArrayList<AngelListData> angelListData = new ArrayList<>();

    public CurrentAngelFragment() {
        // Required empty public constructor
    }


    private SocialFeedRepository feedsViewModel;

    private void pagination() {
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = 0;
                if (recyclerView.getLayoutManager() != null) {
                    visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                }
                int totalItemCount = 0;
                if (recyclerView.getLayoutManager() != null) {
                    totalItemCount = recyclerView.getLayoutManager().getItemCount();
                }
                // Throws ClassCastException unless the layout manager is a LinearLayoutManager.
                int pastVisiblesItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                // Triggers when the last visible position is the final index. For example, with 15
                // rows, position 14 equals 15 - 1, which requests page 2. An empty list gives -1
                // against 0 - 1, which also matches.
                if ((pastVisiblesItems) == totalItemCount - 1) {
                    if (!isLoading()) {
                        // The counter and the flag change before the request, so repeated
                        // onScrolled calls during the load are skipped.
                        pageNumber = pageNumber + 1;
                        setLoading(true);
                        // Uses the activity's search text, trimmed, so each page matches the
                        // current filter. requireActivity throws if the fragment is detached.
                        getAngelList(pageNumber, kotlin.text.StringsKt.trim(((AngelList) (requireActivity())).getSearch_edit().getText().toString()).toString());
                    }
                }

            }
        });
    }

    /**
     * The progress bar stays visible until the result arrives. A pageNo of 1 rebuilds the list,
     * and any other pageNo appends to it.
     */
    public void getAngelList(int pageNo, String search) {
        progress_bar.setVisibility(View.VISIBLE);
        // Returns this fragment's single SocialFeedRepository instance, replacing the object
        // created in onCreateView.
        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        // The third argument is 1 here, where AngelHistoryFragment passes 2. The observer is tied
        // to the view lifecycle and stops when the view is destroyed.
        feedsViewModel.getAngelList(userId, pageNo, 1, search).observe(getViewLifecycleOwner(), new Observer<AngelListModel>() {
            @Override
            public void onChanged(@Nullable AngelListModel angelListModel) {
                progress_bar.setVisibility(View.GONE);
                if (angelListModel != null) {
                    // A page counts only when its status is 1 and its payload is not empty.
                    if (angelListModel.getStatus() == 1 && angelListModel.getPayload().size() > 0) {
                        recycler_view.setVisibility(View.VISIBLE);
                        // The flag is cleared only on this branch, so an empty later page keeps
                        // isLoading true and paging stops.
                        setLoading(false);
                        if (pageNo == 1) {
                            angelListData.clear();
                            angelListData.addAll(angelListModel.getPayload());
                            // Each page 1 result gets a new adapter over the same shared list.
                            angelListAdapter = new AngelListAdapter(getContext(), angelListData);
                            recycler_view.setAdapter(angelListAdapter);
                            getAngelListAdapter().notifyDataSetChanged();
                        } else {
                            angelListData.addAll(angelListModel.getPayload());
                            getAngelListAdapter().notifyDataSetChanged();
                        }
                    } else if (pageNo == 1) {
                        recycler_view.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, userId and param2 remain null.
        if (getArguments() != null) {
            userId = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_current_angel, container, false);
        // Replaced by the ViewModelProvider instance in the getAngelList call below.
        feedsViewModel = new SocialFeedRepository();
        recycler_view = view.findViewById(R.id.recycler_view);
        progress_bar = view.findViewById(R.id.progress_bar);

        // A new view always starts from page 1 with an empty search.
        pageNumber = 1;
        getAngelList(pageNumber, "");

        // Adds one scroll listener to this view's RecyclerView.
        pagination();
        return view;
    }

    public SocialFeedRepository getFeedsViewModel() {
        return feedsViewModel;
    }

    public void setFeedsViewModel(SocialFeedRepository feedsViewModel) {
        this.feedsViewModel = feedsViewModel;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }


    public AngelListAdapter getAngelListAdapter() {
        return angelListAdapter;
    }

    public void setAngelListAdapter(AngelListAdapter angelListAdapter) {
        this.angelListAdapter = angelListAdapter;
    }

    public final static class Factory {
        private Factory() {
        }

        /**
         * Saves both strings under "param1" and "param2" in the arguments Bundle; onCreate reads
         * them back into userId and param2.
         */
        public CurrentAngelFragment newInstance(@NonNull String param1, @NonNull String param2) {
            CurrentAngelFragment fragment = new CurrentAngelFragment();
            Bundle args = new Bundle();
            args.putString("param1", param1);
            args.putString("param2", param2);
            fragment.setArguments(args);
            return fragment;
        }
    }

    public static final Factory Companion = new Factory();

    /**
     * Static shortcut that delegates to Companion.
     */
    public static CurrentAngelFragment newInstance(@NonNull String param1, @NonNull String param2) {
        return Companion.newInstance(param1, param2);
    }
}
