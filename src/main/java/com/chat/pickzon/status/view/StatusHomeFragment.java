/*
 * Shows the status home screen: the current user's own status card and three lists of other users'
 * statuses (unviewed, fully viewed and muted), all built from the local status database. While the
 * fragment is started, server events arrive over EventBus and add, delete, acknowledge or mute
 * statuses in the database, then call refreshStatus, which re-queries every user and rebuilds all
 * three adapters. onResume runs the main cycle: it redraws the own-status card, rebuilds the
 * lists, requests history and pending fetches, and starts the uploader. The search view filters
 * all three adapters at once. Each adapter reports its remaining row count back through
 * onItemClick, which decides whether that section is shown and whether the empty-search message
 * appears.
 */
package com.chat.pickzon.status.view;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.dialog.ConfirmDialog;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.WhatsappStatusCircle;
import com.chat.pickzon.app.widget.CircleImageView;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.connectivity.NetworkChangeReceiver;
import com.chat.pickzon.core.database.ContactDatabase;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.service.AppConstants;
import com.chat.pickzon.core.socket.MessageService;
import com.chat.pickzon.core.uploadtoserver.FileUploadDownloadManager;
import com.chat.pickzon.status.controller.interfaces.NetworkAvailabilityListener;
import com.chat.pickzon.status.controller.interfaces.ItemClickListener;
import com.chat.pickzon.status.view.activity.MyStatusListActivity;
import com.chat.pickzon.status.view.activity.StatusAddActivity;
import com.chat.pickzon.status.view.activity.StatusPrivacyActivity;
import com.chat.pickzon.status.view.activity.StatusViewActivity;
import com.chat.pickzon.status.view.adapter.StatusListAdapter;
import com.chat.pickzon.textstatus.CircleView.CircularStatusView;
import com.chat.pickzon.textstatus.TextStatusActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import app.status.model.StatusItem;
import status.GallerySelection;
import status.StatusPreferences;
import status.StatusSocketEvents;
import status.StatusUploader;
import status.StatusUtil;

/**
 * One instance receives several kinds of callback: adapter clicks, view clicks, connectivity
 * changes from the receiver, and the mute dialog's confirm and cancel.
 */
public class StatusHomeFragment extends Fragment implements ItemClickListener,
        View.OnClickListener, NetworkAvailabilityListener, ConfirmDialog.ConfirmDialogListener {

    /**
     * Log tag shared by every AppLogger call in this fragment.
     */
    private static final String TAG = "a";
    /**
     * Request code sent with the camera and storage permission request; ActivityCompat is given
     * the activity, so the grant result goes to the activity's callback.
     */
    private static final int STATUS_RUNTIME_PERMISSION_CODE = 10;
    /**
     * These strings are filter keys for getOtherStatus and the adapters. An adapter also hands one
     * back to onItemClick as the model when it reports its row count.
     */
    public static final String TYPE_RECENT = "type_recent";
    public static final String TYPE_VIEWED = "type_viewed";
    public static final String TYPE_MUTED = "type_muted";
    private static final int SEARCH_VISIBLITY_DELAY = 200;

    private String profileImage = "https://www.thefamouspeople.com/profiles/thumbs/sundar-pichai-1.jpg";
    private SessionManager sessionManager;
    private String mCurrentUserId;
    private String from;
    private String currentUserName;
    private ContactDatabase contactDB_sqlite;
    private FileUploadDownloadManager fileUploadDownloadMgnr;
    private TextView tvSearchEmptyMsg;
    private RecyclerView mRvRecent, mRvViewed, mRvMuteList;
    private boolean isMyStatusAvailable = false;
    private SearchView searchView;
    /**
     * Created in onViewCreated without a looper argument, so it binds to the main thread and
     * posted runnables run on the UI thread.
     */
    private Handler mHandler;
    private TextView tvRecentUpdatesTitle, tvViewedUpdatesTitle, tvMuteListTitle;
    private WhatsappStatusCircle whatsappStatusCircleView;
    private StatusListAdapter adapterRecent, adapterViewed, adapterMute;
    private CircleImageView ivMyStatus;
    private ImageView ivMyStatusDetail;
    private ImageView ivStatusAddSmallIcon;
    private TextView tvMyStatusDesc;
    /**
     * True from onResume until onPause; networkAvailable reads it.
     */
    private boolean appOpen;
    // status text:===
    private RelativeLayout status_text_layout;
    private CircularStatusView circular_status_view;
    private de.hdodenhof.circleimageview.CircleImageView status_text_image;
    private TextView text_status_caption;
    private View myStatusContainer;
    /**
     * Count of the current user's own statuses, set by checkMyStatusAvailable and used as the
     * ring's segment count.
     */
    private int myTotalStatusCount = 0;
    /**
     * Becomes true once a loss of connectivity is reported; networkAvailable checks it when the
     * network returns.
     */
    private boolean isNetworkFailed = false;
    /**
     * Created once with the fragment, registered in onStart and unregistered in onStop, so each
     * start and stop must stay paired.
     */
    private NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
    /**
     * Inner text field of the SearchView, captured in onCreateOptionsMenu; it stays null until the
     * menu is built, which the empty-result runnable checks.
     */
    private AutoCompleteTextView searchTextView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_status_home, container, false);
        return view;
    }

    /**
     * Loads the profile picture into the own-status avatar only when the user has no status; when
     * one exists, updateMyStatus draws the status image instead. The check also refreshes
     * myTotalStatusCount.
     */
    private void ImageSet() {
        isMyStatusAvailable = checkMyStatusAvailable();
        if (!isMyStatusAvailable) {

            AppUtils.loadProfilePic(getActivity(), ivMyStatus);


        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLogger.d(TAG, "onViewCreated: ");

        sessionManager = SessionManager.getInstance(getActivity());
        mHandler = new Handler();

        contactDB_sqlite = new ContactDatabase(getActivity());
        from = sessionManager.getCurrentUserID();
        currentUserName = sessionManager.getnameOfCurrentUser();
        mCurrentUserId = sessionManager.getCurrentUserID();
        AppLogger.d(TAG, "onViewCreated: currentUserId: " + mCurrentUserId);
        Log.d("Username", "onViewCreated: currentUsername: " + currentUserName);
        fileUploadDownloadMgnr = new FileUploadDownloadManager(getActivity());
        // Resets the status-running flag each time the view is built; sc_media_status_response
        // also resets it.
        StatusPreferences.setStatusRunning(false);
        ivMyStatusDetail = (ImageView) view.findViewById(R.id.iv_my_status_details);
        // Every view given this listener goes through the shared onClick switch below.
        view.findViewById(R.id.tv_my_status).setOnClickListener(this);
        view.findViewById(R.id.iv_add_status).setOnClickListener(this);
        tvMyStatusDesc = (TextView) view.findViewById(R.id.tv_my_status_desc);
        tvMyStatusDesc.setOnClickListener(this);
        view.findViewById(R.id.fab_add_status).setOnClickListener(this);
        view.findViewById(R.id.fab_text_status).setOnClickListener(this);

        // The text-status button becomes visible only for one specific app name; in all other
        // cases it keeps the visibility set in the layout.
        if (getString(R.string.app_name).equalsIgnoreCase("Sample Talk")) {
            view.findViewById(R.id.fab_text_status).setVisibility(View.VISIBLE);
        }


        // status text:===
        status_text_layout = (RelativeLayout) view.findViewById(R.id.status_text_layout);
        circular_status_view = (CircularStatusView) view.findViewById(R.id.circular_status_view);
        status_text_image = (de.hdodenhof.circleimageview.CircleImageView) view.findViewById(R.id.status_text_image);
        text_status_caption = (TextView) view.findViewById(R.id.text_status_caption);
        circular_status_view = (CircularStatusView) view.findViewById(R.id.circular_status_view);

        status_text_layout.setOnClickListener(this);
        //----status text layout================
        ivMyStatusDetail.setOnClickListener(this);
        view.findViewById(R.id.my_status_click_area).setOnClickListener(this);
        tvSearchEmptyMsg = (TextView) view.findViewById(R.id.search_empty_msg);

        myStatusContainer = view.findViewById(R.id.my_status_container);
        tvRecentUpdatesTitle = (TextView) view.findViewById(R.id.tv_recent_updates);
        tvViewedUpdatesTitle = (TextView) view.findViewById(R.id.tv_viewed_updates);
        tvMuteListTitle = (TextView) view.findViewById(R.id.tv_muted_status);
        mRvRecent = (RecyclerView) view.findViewById(R.id.rv_status_recent);
        mRvViewed = (RecyclerView) view.findViewById(R.id.rv_status_viewed);
        mRvMuteList = (RecyclerView) view.findViewById(R.id.rv_status_mute);
        ivStatusAddSmallIcon = (ImageView) view.findViewById(R.id.iv_add_icon_small);
        whatsappStatusCircleView = (WhatsappStatusCircle) view.findViewById(R.id.whatsapp_status_circle);
        ivMyStatus = (CircleImageView) view.findViewById(R.id.iv_add_status);
        mRvRecent.setLayoutManager(AppUtils.getDefaultLayoutManger(getActivity()));
        mRvViewed.setLayoutManager(AppUtils.getDefaultLayoutManger(getActivity()));
        mRvMuteList.setLayoutManager(AppUtils.getDefaultLayoutManger(getActivity()));
        // Nested scrolling is off so the three lists move with their scrolling parent instead of
        // scrolling on their own.
        mRvRecent.setNestedScrollingEnabled(false);
        mRvViewed.setNestedScrollingEnabled(false);
        mRvMuteList.setNestedScrollingEnabled(false);
        // Without this flag the options-menu callbacks below are never called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        AppLogger.d(TAG, "onCreateOptionsMenu: --Home fragment---");
        if (menu != null) {
            // Clearing first drops items the host activity or other fragments added, so only this
            // fragment's menu is shown.
            menu.clear();
        }
        getActivity().getMenuInflater().inflate(R.menu.fragment_status, menu);

        // Expired statuses are purged every time the menu is built, and again in onResume.
        AppLogger.d(TAG, "onCreateOptionsMenu: deleted result " + CoreController.getStatusDB(getActivity()).deleteOldStatus());


        // The SearchView must be fetched before setSearchViewCollapseExpand runs, because that
        // method installs it as another item's action view.
        searchView = (SearchView) menu.findItem(R.id.search_icon).getActionView();
        setSearchViewCollapseExpand(menu);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The view is collapsed and its text cleared before the submitted query is passed
                // on, so the submitted filter is the last one applied to the lists.
                searchView.setIconifiedByDefault(true);
                searchView.setIconified(true);
                searchView.setQuery("", false);
                searchView.clearFocus();
                setSearchResult(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Every keystroke re-filters the lists; an emptied field restores the full lists
                // through setSearchResult.
                setSearchResult(query);
                return true;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning false lets SearchView carry out its default close handling after the
                // empty-result message is hidden.
                tvSearchEmptyMsg.setVisibility(View.GONE);
                menu.findItem(R.id.status_privacy).setVisible(true);
                return false;
            }
        });
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                menu.findItem(R.id.status_privacy).setVisible(true);
            }
        });

        // The search starts collapsed, with an empty query and no focus.
        searchView.setIconifiedByDefault(true);
        searchView.setQuery("", false);
        searchView.clearFocus();
        searchView.setIconified(true);
        searchTextView = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
        searchTextView.setTextColor(Color.WHITE);
        try {
            // a cursor drawable of 0 makes the cursor take the text color
            Field cursorResField = TextView.class.getDeclaredField("mCursorDrawableRes");
            cursorResField.setAccessible(true);
            cursorResField.set(searchTextView, 0);
        } catch (Exception e) {
            AppLogger.e(TAG, "onCreateOptionsMenu: ", e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow finishes the whole host activity, not just this fragment.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        } else if (item.getItemId() == R.id.status_privacy) {
            startPrivacyActivity();
        }
        // The superclass is called for every item, including the two handled above, and its result
        // is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Acts only when the inflated menu holds the chatsc_searchIcon item: expanding it hides the
     * host's action bar and collapsing it shows the bar again. Both listeners cast the activity to
     * AppHomeScreenActivty, so the item should only be used under that host.
     */
    private void setSearchViewCollapseExpand(Menu menu) {

        MenuItem item = menu.findItem(R.id.chatsc_searchIcon);
        if (item != null) {
            MenuItem.OnActionExpandListener expandListener = new MenuItem.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    // Action Tool bar...

                    ((AppHomeScreenActivty) getActivity()).getSupportActionBar().hide();

                    return true; // Return true to expand menu
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    // Action Tool bar...

                    ((AppHomeScreenActivty) getActivity()).getSupportActionBar().show();

                    return true; // Return true to collapse menu
                }
            };
            item.setOnActionExpandListener(expandListener);
            // The SearchView taken from search_icon is reused as this item's action view.
            item.setActionView(searchView);
        }
    }

    /**
     * A null or empty key brings back the own-status card and rebuilds all three adapters, which
     * throws away any earlier filter. A non-empty key hides the card and filters each adapter.
     * Filtering relies on the adapters that refreshStatus creates in onResume.
     */
    private void setSearchResult(String key) {
        if (key == null || key.length() <= 0) {
            tvSearchEmptyMsg.setVisibility(View.GONE);
            myStatusContainer.setVisibility(View.VISIBLE);
            refreshStatus();
        } else {
            AppLogger.d(TAG, "StatusAdapter setSearchResult: " + key);
            myStatusContainer.setVisibility(View.GONE);
            // Each adapter reports its filtered row count back through onItemClick, which then
            // shows or hides its section.
            adapterRecent.getFilter().filter(key);
            adapterViewed.getFilter().filter(key);
            adapterMute.getFilter().filter(key);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here on, networkAvailable no longer treats the screen as open.
        appOpen = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLogger.d(TAG, "onStart: performance");
        // The EventBus subscription lasts from onStart to onStop, so events posted while the
        // fragment is stopped are not received here. onResume re-reads the database to catch up.
        EventBus.getDefault().register(this);
        registerNetworkReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Mirrors onStart; unregisterReceiver throws if the receiver was never registered.
        EventBus.getDefault().unregister(this);
        unRegisterReceiver();
    }


    @Override
    public void onResume() {
        super.onResume();
        AppLogger.d(TAG, "onResume: performance");
        appOpen = true;
        // Runs before updateMyStatus, which overwrites the avatar when an own status exists.
        ImageSet();
        AppLogger.d(TAG, "onResume deleted result: " + CoreController.getStatusDB(getActivity()).deleteOldStatus());

        AppLogger.d(TAG, "onResume: currentUserId: " + mCurrentUserId);
        // Hides the host's progress dialog one second later; the cast requires the host to be a
        // BaseActivity.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                ((BaseActivity) getActivity()).hidepDialog();
            }
        }, 1000);
        // The own-status card is drawn first, then the other users' lists, both from the local
        // database.
        updateMyStatus();
        // Clears the shared gallery selection on each resume.
        GallerySelection.getInstance().selectedGalleryItems = null;
        refreshStatus();
        MessageService.getStatusHistory(mCurrentUserId);
        // The listener is set again on each resume; the receiver itself was registered in onStart.
        networkChangeReceiver.setListener(this);
        // A full fetch is requested only while StatusPreferences does not mark it as completed.
        if (!StatusPreferences.isFetchAllCompleted()) {
            StatusSocketEvents.fetchAllStatus(getActivity());
        }
        StatusUploader statusUploader = StatusUploader.getInstance();
        // Passes control to the shared StatusUploader singleton on every resume.
        statusUploader.checkAndUploadStatus(getActivity());
        AppLogger.d(TAG, "onResume: 2");
    }

    /**
     * Packs the status id, owner id, formatted upload time and own-status flag as extras for
     * StatusViewActivity.
     */
    private void startStatusViewActivity(String id, String userId, String time, boolean myStatus) {
        Intent intent = new Intent(getActivity(), StatusViewActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("user_id", userId);
        intent.putExtra("status_uploaded_time", time);
        intent.putExtra("my_status", myStatus);
        startActivity(intent);
    }

    private boolean checkCameraPermission() {
        return
                androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkWriteExternalStoragePermission() {
        return
                androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The request goes through the activity, so the grant result reaches the activity's
     * onRequestPermissionsResult rather than this fragment. Nothing here reopens the add page
     * after a grant, so the user has to tap again.
     */
    private void requestPermission() {
        String[] request = new String[]{Manifest.permission.CAMERA, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        androidx.core.app.ActivityCompat.requestPermissions(getActivity(), request,
                STATUS_RUNTIME_PERMISSION_CODE);
    }

    @Override
    public void networkAvailable(boolean isAvailable) {
        AppLogger.d(TAG, "networkAvailable: " + isAvailable);
        if (!isAvailable) {
            isNetworkFailed = true;
        }
        if (appOpen && isAvailable && isNetworkFailed) {
            AppLogger.d(TAG, "networkAvailable: true & app open ");
        }
    }

    /**
     * Handles two kinds of adapter callback. With a StatusItem model, a mute request opens the
     * mute dialog and a plain tap opens the viewer for that user. Otherwise the model is one of
     * the TYPE_ strings and pos carries that section's row count: 0 hides the section and any
     * other value shows it. A null model reaches the String switch and throws, and the catch logs
     * it.
     */
    @Override
    public void onItemClick(int pos, Object model, boolean isRemoveOrMute) {
        try {
            StatusItem statusModel = null;
            if (model instanceof StatusItem) {
                statusModel = (StatusItem) model;
            }
            if (statusModel != null) {
                if (isRemoveOrMute) {
                    // call service to mute/umute status item
                    StatusUtil.showMuteUnDialog(getActivity(), statusModel, StatusHomeFragment.this);
                } else {
                    // Get status other user status view page
                    startStatusViewActivity(statusModel.getId(), statusModel.getUserId()
                            , AppUtils.getStatusTime(getActivity(), statusModel.getTimeUploaded(), false)
                            , false);
                }
            } else {
                String type = (String) model;
                switch (type) {
                    case TYPE_RECENT:
                        // Example: filtering the recent list by "ab" with no match reports pos 0,
                        // so the recent title and list are hidden.
                        if (pos == 0) {
                            tvRecentUpdatesTitle.setVisibility(View.GONE);
                            mRvRecent.setVisibility(View.GONE);
                        } else {

                            tvRecentUpdatesTitle.setVisibility(View.VISIBLE);
                            mRvRecent.setVisibility(View.VISIBLE);
                        }
                        break;
                    case TYPE_MUTED:
                        if (pos == 0) {
                            tvMuteListTitle.setVisibility(View.GONE);
                            mRvMuteList.setVisibility(View.GONE);
                        } else {

                            tvMuteListTitle.setVisibility(View.VISIBLE);
                            // Tapping the muted title toggles only the list; the title itself
                            // stays visible.
                            tvMuteListTitle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mRvMuteList.getVisibility() == View.VISIBLE) {
                                        mRvMuteList.setVisibility(View.GONE);
                                    } else {
                                        mRvMuteList.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                        break;
                    case TYPE_VIEWED:
                        if (pos == 0) {
                            tvViewedUpdatesTitle.setVisibility(View.GONE);
                            mRvViewed.setVisibility(View.GONE);
                        } else {

                            tvViewedUpdatesTitle.setVisibility(View.VISIBLE);
                            mRvViewed.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                // Checks all three lists 300 ms later, after the other adapters' filters may also
                // have reported.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The empty message appears only when no list is visible. It quotes the
                        // current search text, for example No search results found for 'ab'.
                        if (mRvMuteList.getVisibility() != View.VISIBLE
                                && mRvRecent.getVisibility() != View.VISIBLE
                                && mRvViewed.getVisibility() != View.VISIBLE) {

                            if (StatusHomeFragment.this.searchTextView != null) {
                                String query = StatusHomeFragment.this.searchTextView.getText()
                                        .toString();
                                tvSearchEmptyMsg.setText("No search results found for '" + query + "'");
                            }
                            tvSearchEmptyMsg.setVisibility(View.VISIBLE);
                        } else {
                            tvSearchEmptyMsg.setVisibility(View.GONE);

                        }
                    }
                }, 300);

            }
        } catch (Exception e) {
            AppLogger.e(TAG, "onItemClick: ", e);
        }
    }

    @Override
    public void onClick(View v) {
        // Four own-status views share startNextPage; the detail icon opens the list of the user's
        // own statuses instead.
        switch (v.getId()) {
            case R.id.iv_my_status_details:
                startMyStatusListActivity(getActivity());
                break;
            case R.id.tv_my_status:
            case R.id.my_status_click_area:
            case R.id.iv_add_status:
            case R.id.tv_my_status_desc:
                startNextPage();
                break;
            case R.id.fab_add_status:
                startStatusAddPage();
                break;
            case R.id.fab_text_status:
                startActivity(new Intent(getActivity(), TextStatusActivity.class));
                // Replaces the default activity transition with a fade.
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
        }
    }

    /**
     * Opens the viewer on the current user's latest stored status when one exists, and the
     * add-status page otherwise. isMine compares the owner id with the session id and is false
     * when the owner id is null.
     */
    private void startNextPage() {
        StatusItem statusModel = CoreController.getStatusDB(getActivity())
                .getRecentStatus(mCurrentUserId);
        if (statusModel != null) {
            boolean isMine = (statusModel.getUserId() != null
                    && statusModel.getUserId().equals(mCurrentUserId));
            String timeAgo = AppUtils.getStatusTime(getActivity(), statusModel.getTimeUploaded(), true);
            startStatusViewActivity(statusModel.getId(), statusModel.getUserId(), timeAgo, isMine);
        } else {
            startStatusAddPage();
        }
    }

    private void startStatusAddPage() {
        // Both camera and storage permissions must already be granted; otherwise only the
        // permission request is made and no page opens.
        if (checkCameraPermission() && checkWriteExternalStoragePermission()) {
            startActivity(new Intent(getActivity(), StatusAddActivity.class));
            getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
        } else {
            requestPermission();
        }
    }

    /**
     * Started from the activity with request code 9, so the result goes to the activity's
     * onActivityResult, not to this fragment's.
     */
    private void startMyStatusListActivity(FragmentActivity activity) {
        Intent intent = new Intent(getActivity(), MyStatusListActivity.class);
        activity.startActivityForResult(intent, 9);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);

    }
    private void startPrivacyActivity() {
        startActivity(new Intent(getContext(), StatusPrivacyActivity.class));
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }
    /**
     * Each call builds a new adapter from a fresh getOtherStatus query, so any filter on the
     * previous adapter is lost.
     */
    private void setViewedAdapter() {
        List<StatusItem> recentStatuses = getOtherStatus(TYPE_RECENT);
        AppLogger.e(TAG, "Viewed" + recentStatuses.size());
        Log.e("TAg","Viewed===="+recentStatuses.size());
        adapterViewed = new StatusListAdapter(getActivity(), getOtherStatus(TYPE_VIEWED), TYPE_VIEWED, false, StatusHomeFragment.this);
        mRvViewed.setAdapter(adapterViewed);
        adapterViewed.notifyDataSetChanged();
    }
    private void setRecentAdapter() {
        List<StatusItem> recentStatuses = getOtherStatus(TYPE_RECENT);
        AppLogger.e(TAG, "Recent" + recentStatuses.size());
        Log.e("TAg","Recent===="+recentStatuses.size());
        // The recent adapter gets false as its fourth argument, like the viewed adapter.
        adapterRecent = new StatusListAdapter(getActivity(), getOtherStatus(TYPE_RECENT), TYPE_RECENT, false, StatusHomeFragment.this);
        mRvRecent.setAdapter(adapterRecent);
        adapterRecent.notifyDataSetChanged();
    }

    private void setMuteListAdapter() {
        List<StatusItem> recentStatuses = getOtherStatus(TYPE_RECENT);
        AppLogger.e(TAG, "MuteList" + recentStatuses.size());
        // Only the muted adapter is created with true as its fourth argument.
        adapterMute = new StatusListAdapter(getActivity(), getOtherStatus(TYPE_MUTED), TYPE_MUTED, true, StatusHomeFragment.this);
        mRvMuteList.setAdapter(adapterMute);
        adapterMute.notifyDataSetChanged();
    }

    /**
     * Builds one section's list and, as a side effect, sets that section's visibility. Each other
     * user with statuses contributes their latest status. Muted users go only to the muted list;
     * other users go to recent if any of their statuses is unviewed, and to viewed otherwise.
     * Example: 3 statuses with 1 unviewed gives finaladdCnt 2, and 3 > 2 puts the user in recent;
     * with 0 unviewed, 3 == 3 puts them in viewed.
     */
    private List<StatusItem> getOtherStatus(String filterType) {
        List<StatusItem> list = new LinkedList<>();
        Log.e("TAg","resultStausfragmnt=== "+list);
        LinkedList<String> uniqueUserList = CoreController.getStatusDB(getActivity()).getStatusUserIds();
        Log.e("TAg","uniqueUserList==="+uniqueUserList.size());
        // The current user's id is removed because their statuses belong on the own-status card.
        // If nobody else remains, the section is hidden and an empty list is returned.
        uniqueUserList.remove(mCurrentUserId);
        if (uniqueUserList.size() == 0) {
            switch (filterType) {
                case TYPE_RECENT:
                    tvRecentUpdatesTitle.setVisibility(View.GONE);
                    mRvRecent.setVisibility(View.GONE);
                    break;
                case TYPE_VIEWED:
                    tvViewedUpdatesTitle.setVisibility(View.GONE);
                    mRvViewed.setVisibility(View.GONE);
                    break;
                case TYPE_MUTED:
                    tvMuteListTitle.setVisibility(View.GONE);
                    mRvMuteList.setVisibility(View.GONE);
                    break;
            }
        } else {
            // The section is shown here first and hidden again below if no user qualifies.
            switch (filterType) {
                case TYPE_RECENT:
                    tvRecentUpdatesTitle.setVisibility(View.VISIBLE);
                    mRvRecent.setVisibility(View.VISIBLE);
                    break;
                case TYPE_VIEWED:
                    tvViewedUpdatesTitle.setVisibility(View.VISIBLE);
                    mRvViewed.setVisibility(View.VISIBLE);
                    break;
                case TYPE_MUTED:
                    tvMuteListTitle.setVisibility(View.VISIBLE);
                    tvMuteListTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mRvMuteList.getVisibility() == View.VISIBLE) {
                                mRvMuteList.setVisibility(View.GONE);
                            } else {
                                mRvMuteList.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    break;
            }
            for (String userId : uniqueUserList) {
                StatusItem recentStatus = CoreController.getStatusDB(getActivity()).getRecentStatus(userId);
                boolean isMuteIteam = CoreController.getStatusDB(getActivity()).isMutedUser(recentStatus.getUserId());
                int tempCount = CoreController.getStatusDB(getActivity()).getStatusCount(userId);
                int tempVc = CoreController.getStatusDB(getActivity()).getUnViewedStatusCount(recentStatus.getUserId());
                // Total minus unviewed gives the number of this user's statuses that have been
                // viewed.
                int finaladdCnt = tempCount - tempVc;
                Log.e("Allcount", "Counttttt=== " + tempCount + "  " + tempVc + "   " + finaladdCnt);
                if (filterType.equals(TYPE_VIEWED)) {
                    if (tempCount==finaladdCnt){
                        if (!isMuteIteam) {
                            list.add(recentStatus);
                        }
                    }
                } else if (filterType.equals(TYPE_RECENT)) {

                    if (tempCount>finaladdCnt) {
                        if (!isMuteIteam) {
                            list.add(recentStatus);
                        }
                    }
                } else if (filterType.equals(TYPE_MUTED)){
                    if (isMuteIteam) {
                        list.add(recentStatus);

                    }
                }
            }
            // A section whose list came out empty after classification is hidden, even though
            // other users exist.
            switch (filterType) {
                case TYPE_RECENT:
                    if (list.size() == 0) {
                        tvRecentUpdatesTitle.setVisibility(View.GONE);
                        mRvRecent.setVisibility(View.GONE);
                    }
                    break;
                case TYPE_VIEWED:
                    if (list.size() == 0) {
                        tvViewedUpdatesTitle.setVisibility(View.GONE);
                        mRvViewed.setVisibility(View.GONE);
                    }
                    break;
                case TYPE_MUTED:
                    if (list.size() == 0) {
                        tvMuteListTitle.setVisibility(View.GONE);
                        // When the muted list is empty, it also loses its adapter.
                        mRvMuteList.setAdapter(null);
                        mRvMuteList.setVisibility(View.GONE);
                    }
                    break;
            }
        }
        return list;
    }

    /**
     * Rebuilds all three sections in a fixed order, each one querying the database per user. It is
     * called after every change to stored statuses and whenever the search is cleared.
     */
    private void refreshStatus() {
        setRecentAdapter();
        setViewedAdapter();
        setMuteListAdapter();
    }


    /**
     * Parses the first object of the event payload. For offline delivery, a result array is saved
     * item by item and a plain object is saved as one status; live events always carry one object.
     * The method is synchronized, so two calls on this fragment never interleave their saves.
     */
    private synchronized void addNewStatusFromServer(EventData data, boolean isOffline) {
        try {
            Log.e("TAg","addTosever");
            Object[] array  = data.getObjectsArray();
            Log.e(TAG,"addNewStatusFromServer: "+array[0].toString());
            Log.e("TAG","array[0]  new Status"+array[0].toString());
            if (isOffline) {
                JSONObject jsonObject = new JSONObject(array[0].toString());
                if (jsonObject.has("result")) {
                    JSONArray allArray = jsonObject.getJSONArray("result");
                    // An empty result array makes get(0) throw a JSONException here; the outer
                    // catch logs it and nothing is saved.
                    Log.e("TAg","allArray==="+allArray.get(0));
                    if (allArray.length()>0){
                        for (int i=0 ; i<allArray.length();i++){
                            JSONObject StatusObj = allArray.getJSONObject(i);
                            Log.e("TAg","StatusObj==="+StatusObj.toString());
                            StatusItem model = StatusUtil.getPojoFromJson(StatusObj);
                            Log.e("TAg","statusModel==="+model.toString());
                            saveStatus(model);
                        }

                    }
                } else {
                    JSONObject objects = new JSONObject(array[0].toString());
                    Log.e("TAg","objectsSingle==="+objects.toString());
                    StatusItem model = StatusUtil.getPojoFromJson(objects);
                    Log.e("TAg","statusModelBittom==="+model.toString());
                    saveStatus(model);
                }
            } else {
                JSONObject objectslast = new JSONObject(array[0].toString());
                Log.e("TAg","objectslast==="+objectslast.toString());
                StatusItem model = StatusUtil.getPojoFromJson(objectslast);
                Log.e("TAg","statusModellast==="+model.toString());
                saveStatus(model);
            }

        } catch (Exception e) {
            AppLogger.e(TAG, "addNewStatusFromServer: ", e);
        }
    }

    /**
     * Skips the current user's own statuses and those from users blocked in either direction,
     * where the blocked value is "1". A status is stored only when no row has its incoming doc id;
     * each insert triggers a full refresh and an acknowledgment carrying "2".
     */
    private void saveStatus(StatusItem statusModel) {
        if (statusModel != null) {
            AppLogger.d(TAG, "addNewStatusFromServer: " + statusModel.getId());
            if (statusModel.getUserId().equals(mCurrentUserId)) {
                Log.i(TAG, "addNewStatusFromServer: current user status");
                return;
            }
            String bolckedstatus = contactDB_sqlite.getBlockedStatus(statusModel.getUserId(), false);
            if (bolckedstatus.equals("1")) {
                return;
            }
            bolckedstatus = contactDB_sqlite.getBlockedMineStatus(statusModel.getUserId(), false);
            if (bolckedstatus.equals("1")) {
                return;
            }

            // A count of 0 for the incoming doc id means the status is new; any other count skips
            // it as already stored.
            int id = CoreController.getStatusDB(getActivity()).getStatusCountByDocId(statusModel.getDocId());
            AppLogger.e(TAG, "addNewStatusFromServer: " + statusModel.getDocId());
            AppLogger.d(TAG, "addNewStatusFromServer: 0");
            if (id == 0) {
                String receiverId = statusModel.getUserId();
                // The doc id is rebuilt as the owner id and status id joined by a dash, for
                // example user u7 and status 42 give u7-42. This value is both stored and sent in
                // the acknowledgment.
                String docId = statusModel.getUserId() + "-" + statusModel.getId();
                statusModel.setDocId(docId);
                CoreController.getStatusDB(getActivity()).insertNewStatus(Collections.singletonList(statusModel), mCurrentUserId);
                refreshStatus();
                StatusSocketEvents.sendAckToServer(getActivity(), receiverId, docId, statusModel.getId(), "2");
            }
        }
    }

    /**
     * Posts an EventMessage named sc_get_offline_deleted_status with the current user as "from".
     * The deletion list under the same event name is handled in onMessageEvent.
     */
    private void getOfflineDeletedStatus() {
        EventMessage message = androidx.activity.result.OutlinedCalls.eventMessage("sc_get_offline_deleted_status");
        try {
            JSONObject object = new JSONObject();
            object.put("from", mCurrentUserId);
            message.setMessageObject(object);
            EventBus.getDefault().post(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs on the main thread, so the database writes and view updates below happen there; events
     * with no data or no name are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventData data) {

        if (data == null || data.getEventName() == null) {
            return;
        }

        switch (data.getEventName()) {

            case "sc_media_status":
                AppLogger.e(TAG, "onMessageEvent: EVENT_STATUS");
                addNewStatusFromServer(data, false);
                break;
            case "sc_get_offline_status":
                addNewStatusFromServer(data, true);
                AppLogger.d(TAG, "onMessageEvent: EVENT_STATUS_OFFLINE");
                break;

            case "sc_get_media_status":
                AppLogger.d(TAG, "onMessageEvent: EVENT_STATUS_FETCH_ALL");
                StatusUtil.afterFetchAllResponse(data, getActivity());
                break;
            case "sc_media_status_ack":
                try {
                    AppLogger.d(TAG, "onMessageEvent: EVENT_STATUS_ACK ");

                    // The muted-user counts taken before and after the acknowledgment are only
                    // logged.
                    int count = CoreController.getStatusDB(getActivity()).getMutedUsersCount();
                    AppLogger.d(TAG, "onMessageEvent: " + count);
                    // The user id is read again from the session before it is passed on.
                    mCurrentUserId = sessionManager.getCurrentUserID();
                    StatusUtil.statusAckResult(getActivity(), data, mCurrentUserId);
                    int mutedUsersCount = CoreController.getStatusDB(getActivity()).getMutedUsersCount();
                    AppLogger.d(TAG, "onMessageEvent: EVENT_STATUS_ACK ");
                    AppLogger.e(TAG, "onMessageEvent: EVENT_STATUS_ACK " + mutedUsersCount + "mutedOldCount" + count);
                    refreshStatus();
                    AppLogger.e(TAG, "onMessageEvent: EVENT_STATUS_ACK refreshStatus");
                } catch (Exception e) {
                    AppLogger.e(TAG, "onMessageEvent: ", e);
                }
                break;

            case "sc_media_status_response":
                try {
                    AppLogger.d(TAG, "onMessageEvent: EVENT_STATUS_RESPONSE ");
                    StatusPreferences.setStatusRunning(false);
                } catch (Exception e) {
                    AppLogger.e(TAG, "onMessageEvent: ", e);
                }

                break;

            case "sc_mute_status":
                AppLogger.d(TAG, "onMessageEvent: EVENT_STATUS_MUTE");
                StatusUtil.afterMuteResponse(data, getActivity());
                break;
            case "sc_media_message_status_update":
                AppLogger.d(TAG, "onMessageEvent: EVENT_STATUS_UPDATE ");
                StatusUtil.statusAckByOthers(getActivity(), data, mCurrentUserId);
                break;
            case "sc_get_offline_deleted_status":
                // The payload is read as a JSON object with an err field and an optional status
                // array of entries carrying doc_id.
                String messageObject = data.getObjectsArray()[0].toString();
                try {
                    JSONObject json = new JSONObject(messageObject);

                    Log.e(TAG, "EVENT_STATUSDELETE: " + json);
                    if (json.has("err")) {
                        // Deletion runs only when err is 0. Each listed doc_id is removed, an
                        // entry that fails is skipped, and one refresh follows even when no status
                        // array is present.
                        if (Integer.valueOf(json.getString("err")) == 0) {

                            if (json.has("status")) {

                                JSONArray deletearr = json.optJSONArray("status");

                                for (int k = 0; k < deletearr.length(); k++) {
                                    try {
                                        JSONObject obj = deletearr.getJSONObject(k);
                                        String doc_id = obj.getString("doc_id");
                                        CoreController.getStatusDB(getActivity()).deleteStatus(doc_id);
                                    } catch (Exception e) {
                                        // entries that cannot be deleted are skipped
                                    }


                                }
                            }
                            refreshStatus();

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "sc_remove_media_status":
                AppLogger.d(TAG, "onMessageEvent: EVENT_STATUS_DELETE");
                StatusUtil.afterStatusDelete(data, getActivity());
                // The refresh, dialog hiding and own-card update wait one second after the
                // deletion is processed; the cast again needs a BaseActivity host.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshStatus();
                        AppLogger.e(TAG, "HIDE");
                        ((BaseActivity) getActivity()).hidepDialog();
                        updateMyStatus();
                    }
                }, 1000);

                break;


        }
    }

    /**
     * Stores the own-status count and the availability flag in fields as well as returning the
     * flag.
     */
    private boolean checkMyStatusAvailable() {
        AppLogger.d(TAG, "checkMyStatusAvailable: ");
        myTotalStatusCount = CoreController.getStatusDB(getActivity())
                .getStatusCount(mCurrentUserId);
        isMyStatusAvailable = (myTotalStatusCount > 0);
        AppLogger.d(TAG, "checkMyStatusAvailable: " + myTotalStatusCount);
        return isMyStatusAvailable;
    }

    /**
     * Draws the own-status card in one of three forms: a colored text-status circle, the status
     * ring with the latest media image, or the profile picture with the add prompt when no status
     * exists. Any exception stops drawing and is logged, which can leave the card partly updated.
     */
    private void updateMyStatus() {
        Log.d(TAG, "updateMyStatus: ");

        try {
            isMyStatusAvailable = checkMyStatusAvailable();
            if (myTotalStatusCount > 0) {
                ivStatusAddSmallIcon.setVisibility(View.GONE);
                ivMyStatusDetail.setVisibility(View.VISIBLE);
                StatusItem statusModel = CoreController.getStatusDB(getActivity())
                        .getRecentStatus(mCurrentUserId);
                tvMyStatusDesc.setText(AppUtils.getStatusTime(getActivity(), statusModel.getTimeUploaded(), true));

                if (statusModel.isTextstatus()) {
                    whatsappStatusCircleView.setVisibility(View.INVISIBLE);
                    ivMyStatus.setVisibility(View.INVISIBLE);
                    status_text_layout.setVisibility(View.VISIBLE);
                    // txt status : display of text status:
                    circular_status_view.setVisibility(View.VISIBLE);
                    // One ring portion per own status; for example, 3 statuses draw 3 portions.
                    circular_status_view.setPortionsCount(myTotalStatusCount);


                    // status text:
                    int size = 200;
                    // Draws a 200 by 200 pixel oval filled with the status color. Color.parseColor
                    // throws on a code it cannot parse, and the outer catch logs it.
                    status_text_image.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
                    ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
                    drawable.setIntrinsicWidth(size);
                    drawable.setIntrinsicHeight(size);
                    drawable.getPaint().setColor(Color.parseColor(statusModel.getTextstatus_color_code()));
                    status_text_image.setImageDrawable(drawable);
                    String status_caption = statusModel.getTextstatus_caption();
                    text_status_caption.setText(statusModel.getTextstatus_caption());

                }else {

                    status_text_layout.setVisibility(View.GONE);
                    ivMyStatus.setVisibility(View.VISIBLE);

                    whatsappStatusCircleView.setVisibility(View.VISIBLE);
                    // The media ring shows all own statuses with none marked as viewed.
                    whatsappStatusCircleView.setTotal(myTotalStatusCount);
                    whatsappStatusCircleView.setViewed(0);
                    text_status_caption.setText("");
                    StatusUtil.setImage(getActivity(), ivMyStatus, statusModel);



                }
            } else {



                status_text_layout.setVisibility(View.GONE);
                ivMyStatus.setVisibility(View.VISIBLE);
                text_status_caption.setText("");
                // replaceFirst takes a regex, so "./" matches any character followed by a slash;
                // for "./uploads/p.jpg" the result is "uploads/p.jpg".
                String image = SessionManager.getInstance(getActivity()).getUserProfilePic().replaceFirst
                        ("./", "");
                // An empty path leaves the current avatar image in place. Otherwise the path is
                // appended to AppConstants.SOCKET_IP and loaded by Picasso with a placeholder.
                if (!image.isEmpty()) {
                    image = AppConstants.SOCKET_IP + image;
                    RequestCreator creator = Picasso.get()
                            .load(image);

                    creator.placeholder(R.drawable.statusprofie);
                    creator.into(ivMyStatus, null);
                }
                ivMyStatusDetail.setVisibility(View.GONE);
                ivStatusAddSmallIcon.setVisibility(View.VISIBLE);
                whatsappStatusCircleView.setVisibility(View.GONE);
                tvMyStatusDesc.setText(getString(R.string.tap_to_add_status_update));
            }
        } catch (Exception e) {
            Log.e(TAG, "updateMyStatus: ", e);
        }
    }

    @Override
    public void onNegativeBtnClick() {
        AppLogger.d(TAG, "onNegativeBtnClick: cancel ");
    }

    /**
     * Confirm from the mute dialog: passes the item to StatusUtil.muteUnmute, then rebuilds all
     * sections so the user appears in the right one. An object that is not a StatusItem fails the
     * cast, and the catch logs it.
     */
    @Override
    public void onPositiveBtnClick(Object object) {
        try {
            StatusItem statusModel = (StatusItem) object;
            StatusUtil.muteUnmute(getActivity(), statusModel);
            refreshStatus();
        } catch (Exception e) {
            AppLogger.e(TAG, "onPositiveBtnClick: ", e);
        }
    }

    private void unRegisterReceiver() {
        getActivity().unregisterReceiver(networkChangeReceiver);
    }

    /**
     * Register Network Receiver to getActivity()
     */
    private void registerNetworkReceiver() {
        // Listens for the platform connectivity-change broadcast; the receiver reports to
        // networkAvailable once onResume has set this fragment as its listener.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        getActivity().registerReceiver(networkChangeReceiver, intentFilter);
    }


    /**
     * Only logs; results for request code 9 go to the activity instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.e(TAG, "onActivityResult");
    }

    /**
     * Each time the fragment becomes the menu-visible page, getOfflineDeletedStatus asks for
     * deleted statuses before the superclass records the visibility.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        Log.e(TAG, "setMenuVisibility" + menuVisible);
        if (menuVisible) {
            getOfflineDeletedStatus();
        }
        super.setMenuVisibility(menuVisible);
    }
}
