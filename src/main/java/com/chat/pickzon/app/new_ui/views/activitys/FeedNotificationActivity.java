/*
 * Shows a list of feed notifications and lets the user delete one or all of them through a bottom
 * sheet. onCreate binds the views and calls getNotificationData, which observes a repository
 * request and builds the adapter over a new feedNotificationList. deleteSingleNotification later
 * edits that same list after a successful delete. Row taps arrive through
 * NotificationItemClickListener, which either calls openBottomFilter to expand the sheet and bind
 * its delete buttons to that row, or calls callAllStoriesList to find a story and open the player.
 * Touches outside the expanded sheet, back presses and the sheet's own controls collapse it before
 * anything else happens.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.new_ui.model_class.HomeFeedResponse;
import com.chat.pickzon.app.new_ui.model_class.WallStatus;
import com.chat.pickzon.app.new_ui.utils.AppUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.viewModel.FeedNotification;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.viewModel.StatusViewModel;
import com.chat.pickzon.app.new_ui.views.adapter.NotificationAdapter;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppPreferences;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.SessionManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Views are bound in onCreate, and most later view uses are null-checked, so a layout that lacks
 * one of those views leaves only that part of the screen idle.
 */
public final class FeedNotificationActivity extends BaseActivity {

    /**
     * Adapter data, replaced on each successful load and then edited in place by deletes, so the
     * adapter and the delete code share one instance until the next load.
     */
    private ArrayList<FeedNotification> feedNotificationList;
    private NotificationAdapter feedNotificationAdapter;
    private RecyclerView notificationRecyclerView;
    private ImageView backButton, backMainView;
    private ProgressBar progress_bar;
    private TextView noDataTextView;
    private LinearLayout bottom_sheet;
    /**
     * Read from the launching intent's "noti_type" extra; in this class it is only stored and
     * exposed through its getter and setter.
     */
    private String noti_type;
    /**
     * Uses a wildcard type because BottomSheetBehavior.from is called on a LinearLayout; only
     * getState and setState are used on it.
     */
    private BottomSheetBehavior<?> sheetBehavior;
    /**
     * Created in onCreate, then replaced before each request by the ViewModelProvider instance for
     * this activity, so the LiveData observers are tied to this activity's lifecycle.
     */
    private SocialFeedRepository feedsViewModel;
    private StatusViewModel statusViewModel;
    private Toolbar toolbar;
    private TextView title_tv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_feed_notification);
        MediaHelpers.setStatusBarTranslucent(false, this);
        
        notificationRecyclerView = findViewById(R.id.notificationRecyclerView);
        toolbar = findViewById(R.id.toolbar);
        backMainView = findViewById(R.id.backMainView);
        setSupportActionBar(toolbar);

        bottom_sheet = findViewById(R.id.bottom_sheet);
        // Must run after setContentView. Back handling, touch dispatch and every click listener
        // read this behavior, so from here on they treat it as non-null.
        sheetBehavior = BottomSheetBehavior.from(bottom_sheet);
        // When AppUtils.isEdgeToEdgeEnabled returns 2, the sheet starts hidden, and every later
        // expand or collapse in this class also toggles its visibility to match.
        if (AppUtils.isEdgeToEdgeEnabled(this) == 2) {
            bottom_sheet.setVisibility(View.GONE);
        }

        // Action 5 is the only code MultiScreenClickListener handles: it opens the home screen
        // when this is the task root, and otherwise uses normal back handling.
        backMainView.setOnClickListener(new MultiScreenClickListener(this, 5));
        getSupportActionBar().setTitle(getString(R.string.Notifications));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);

        // Created directly here. callAllStoriesList returns early if this field is null, and
        // otherwise swaps in the provider instance.
        statusViewModel = new StatusViewModel();

        progress_bar = findViewById(R.id.progress_Bar);
        noDataTextView = findViewById(R.id.noDataTextView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        notificationRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        feedsViewModel = new SocialFeedRepository();

        if (notificationRecyclerView != null) {
            notificationRecyclerView.setLayoutManager(layoutManager);
        }

        noti_type = getIntent().getStringExtra("noti_type");

        if (backButton != null) {
            backButton.setOnClickListener(new FeedNotificationClickListener(this, 1));
        }

        // Only starts the request; the result arrives later through the LiveData observer, after
        // the badge reset below has already run.
        getNotificationData();

        // Stores "0" under the "notiCount" key each time the screen is created, whether or not
        // loading later succeeds.
        AppPreferences.getInstance().setFeedNotiCount(this.getApplicationContext(), "notiCount", "0");
    }

    /**
     * override onSupportNavigateUp() to override default back button
     */
    @Override
    public boolean onSupportNavigateUp() {
        // Sends the toolbar up arrow through onBackPressed, so an expanded sheet is collapsed
        // before the screen is left.
        onBackPressed();
        return true;
    }

    /**
     * Runs before any child view gets the touch. A press whose raw screen position falls outside
     * the expanded sheet's global visible rectangle collapses the sheet. The event is still passed
     * to super, so the view under the finger also reacts. Any exception is printed and dispatch
     * still continues.
     */
    public boolean dispatchTouchEvent(final MotionEvent event) {
        try {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    Rect outRect = new Rect();
                    bottom_sheet.getGlobalVisibleRect(outRect);
                    if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        if (AppUtils.isEdgeToEdgeEnabled(this) == 2)
                            bottom_sheet.setVisibility(View.GONE);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.dispatchTouchEvent(event);
    }

    /*
     * Collapses the bottom sheet if it is expanded; otherwise leaves the screen,
     * opening the home screen when this activity is the task root
     */
    @Override
    public void onBackPressed() {
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            if (AppUtils.isEdgeToEdgeEnabled(this) == 2)
                bottom_sheet.setVisibility(View.GONE);
            return;
        }
        if (isTaskRoot()) {
            startActivity(new Intent(this, AppHomeScreenActivty.class));
            finish();
        }
        else{
            super.onBackPressed();
            finish();
        }
    }

    /**
    * Feeds Notification Api
    * **/
    private void getNotificationData() {
        // Shows progress, then observes one request. A null response hides progress and shows the
        // no-data text. Status 1 with a non-empty list builds a new list and adapter. Any other
        // status, or an empty list, also hides progress and shows the no-data text.
        if (progress_bar!=null) {
            progress_bar.setVisibility(View.VISIBLE);
        }
        // Replaces the field with the instance held in this activity's ViewModelStore before
        // observing the request.
        feedsViewModel=new ViewModelProvider(this).get(SocialFeedRepository.class);
        feedsViewModel.getFeedNotification(1,24,"").observe(this, response -> {
            if (response != null) {
                if (progress_bar!=null) {
                    progress_bar.setVisibility(View.GONE);
                }
                if (response.getStatus() != 1 || response.getNotification().size() == 0) {
                    if (noDataTextView != null) {
                        noDataTextView.setVisibility(View.VISIBLE);
                    }
                }
                if (response.getStatus() == 1) {
                    if (response.getNotification().size() > 0) {
                        if (progress_bar!=null) {
                            progress_bar.setVisibility(View.GONE);
                        }
                        // A new list is built for each response, dropping the previous data.
                        // Deletes later edit this same instance through the field.
                        feedNotificationList = new ArrayList<>();
                        feedNotificationList.addAll(response.getNotification());
                        // One listener serves every row. It reads the sheet state from this
                        // activity at tap time, not at bind time.
                        NotificationItemClickListener listener = new NotificationItemClickListener(FeedNotificationActivity.this);
                        feedNotificationAdapter = new NotificationAdapter(FeedNotificationActivity.this,feedNotificationList,listener);
                        if (notificationRecyclerView != null) {
                            notificationRecyclerView.setAdapter(feedNotificationAdapter);
                        }
                        if (feedNotificationList.size() > 0) {
                            if (noDataTextView != null) {
                                noDataTextView.setVisibility(View.GONE);
                            }
                        }
                        else {
                            if (noDataTextView != null) {
                                noDataTextView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

            } else {
                if (progress_bar != null) {
                    progress_bar.setVisibility(View.GONE);
                }
                if (noDataTextView != null){
                    noDataTextView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Called from NotificationItemClickListener with the row's notification id and adapter
     * position. The sheet is expanded only if it is currently collapsed. Listeners are rebound on
     * every call, so the buttons act on the row chosen most recently. For example, opening row 3's
     * menu makes txtdelete call deleteSingleNotification(false, id, 3), and txtDeleteAll makes the
     * same call with true.
     */
    final void openBottomFilter(String id, int position) {
        if (sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            if (AppUtils.isEdgeToEdgeEnabled(this) == 2)
                bottom_sheet.setVisibility(View.VISIBLE);
        }
        ImageView UpDownImageView = bottom_sheet.findViewById(R.id.UpDownImageView);
        UpDownImageView.setOnClickListener(new ActivityClickRouter(this, 5));

        TextView txtdelete = bottom_sheet.findViewById(R.id.txtdelete);
        txtdelete.setOnClickListener(new ItemActionClickListener(this, id, position, 0));

        TextView txtDeleteAll = bottom_sheet.findViewById(R.id.txtDeleteAll);
        txtDeleteAll.setOnClickListener(new ItemActionClickListener(this, id, position, 1));

        TextView helpSupport = bottom_sheet.findViewById(R.id.helpSupport);
        // Action 0 on this listener only collapses the sheet.
        helpSupport.setOnClickListener(new FeedNotificationClickListener(this, 0));
    }

    /**
     * Handles both kinds of delete: when deleteAll is true the whole list is cleared, and when it
     * is false only the entry at position is removed. The list and adapter must already exist from
     * a successful load, since both are used on success. On a null response or a status other than
     * 1, the list is left unchanged and only the progress bar is hidden.
     */
    private void deleteSingleNotification(boolean deleteAll, String id, int position){
        if (progress_bar!=null){
            progress_bar.setVisibility(View.VISIBLE);
        }
        feedsViewModel=new ViewModelProvider(this).get(SocialFeedRepository.class);
        feedsViewModel.deleteNotification(id,deleteAll).observe(this, response -> {
            if (response != null) {
                if (progress_bar != null) {
                    progress_bar.setVisibility(View.GONE);
                }
                if (response.getStatus() == 1){
                    if (deleteAll) {
                        feedNotificationList.clear();
                        if (feedNotificationList.size() > 0){
                            if (noDataTextView != null) {
                                noDataTextView.setVisibility(View.GONE);
                            }
                        }else {
                            if (noDataTextView != null) {
                                noDataTextView.setVisibility(View.VISIBLE);
                            }
                        }

                    }else {
                        // Removes by index, so position must still match this list; an index at or
                        // past the list size throws IndexOutOfBoundsException.
                        feedNotificationList.remove(position);
                    }
                    // Setting the same adapter again makes the RecyclerView drop its current views
                    // and bind every row again from the edited list.
                    if (notificationRecyclerView!=null){
                        notificationRecyclerView.setAdapter(feedNotificationAdapter);
                    }
                }

            } else {
                if (progress_bar != null) {
                    progress_bar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Finds the status group that holds the story with id statusStoryId and opens the player at
     * that group. A loading dialog is shown first. It is cancelled when a response arrives,
     * whether null or not, or when an exception is thrown during setup. The body is read as a
     * string and parsed with Gson, and only status 1 leads to navigation.
     */
    final void callAllStoriesList(String statusStoryId) {
        try {
            LoaderUtils.loadDialog(FeedNotificationActivity.this, true, getResources().getString(R.string.please_wait_msg));

            if (statusViewModel == null) {
                return;
            }

            // Swapped for the provider instance, so the observer below is scoped to this activity.
            statusViewModel = new ViewModelProvider(FeedNotificationActivity.this).get(StatusViewModel.class);

            LiveData<ResponseBody> responseNew = statusViewModel.getAllStatus(FeedNotificationActivity.this, SessionManager.getInstance(FeedNotificationActivity.this).getPhoneNumberOfCurrentUser());
            if (responseNew != null) {
                responseNew.observe(FeedNotificationActivity.this, new Observer<ResponseBody>() {
                    @Override
                    public void onChanged(ResponseBody responseBody) {

                        if (responseBody != null) {
                            LoaderUtils.cancel_dialog();
                            // A new list is set on every response before parsing, so statuses from
                            // an earlier call are not carried over.
                            setWallStatusList(new ArrayList<>());

                            try {
                                String response = responseBody.string();

                                HomeFeedResponse walnewstatusAllModel = new Gson().fromJson(response, HomeFeedResponse.class);

                                if (walnewstatusAllModel != null && walnewstatusAllModel.getStatus() == 1) {
                                    String cryptAllStatusData = new Gson().toJson(walnewstatusAllModel);
                                    if (getWallStatusList() != null) {
                                        // Appends every group from the payload in order, so index
                                        // i in the loops below matches index i in this list.
                                        getWallStatusList().addAll(walnewstatusAllModel.getCommonPayload().getWallstatus());
                                    }

                                    AppLogger.d("statusObj id", statusStoryId.toString());

                                    // Index i walks the status groups and index j walks each
                                    // group's statuses. If the id matches the first status of the
                                    // third group, i is 2, so the player gets group 2 and "2" as
                                    // playedposition. The break leaves only the inner loop, so the
                                    // remaining groups are still scanned.
                                    for (int i = 0; i < walnewstatusAllModel.getCommonPayload().getWallstatus().size(); i++) {
                                        for (int j = 0; j < walnewstatusAllModel.getCommonPayload().getWallstatus().get(i).getStatus().size(); j++) {
                                            String statusObj = walnewstatusAllModel.getCommonPayload().getWallstatus().get(i).getStatus().get(j).getStatusId();
                                            AppLogger.d("statusObj", String.valueOf(statusObj));

                                            if (statusStoryId.equals(statusObj)) {
                                                AppLogger.d("statusObj Position", String.valueOf(i));
                                                Intent intent = new Intent(FeedNotificationActivity.this, DemoStatusPlayActivity.class);

                                                intent.putExtra("Wallstatus", getWallStatusList().get(i));
                                                // The whole list is passed along with the chosen
                                                // group, so the player receives every group, not
                                                // just the matched one.
                                                intent.putExtra("alldata", getWallStatusList());
                                                intent.putExtra("playedposition", String.valueOf(i));
                                                startActivity(intent);
                                                break;
                                            }
                                        }
                                    }
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            LoaderUtils.cancel_dialog();
                        }
                    }
                });
            }

        }catch (Exception e){
            LoaderUtils.cancel_dialog();
            e.printStackTrace();
        }
    }

    /**
     * Non-static so it can reach sheetBehavior and bottom_sheet directly. Action 0 deletes the
     * single row and any other value deletes all. In both cases the sheet is collapsed before the
     * request starts.
     */
    private class ItemActionClickListener implements View.OnClickListener {
        final FeedNotificationActivity activity;
        public ItemActionClickListener(FeedNotificationActivity activity, String id, int position, int action) {
            this.activity = activity;
            this.id = id;
            this.action = action;
            this.position = position;
        }

        private final String id;
        private final int action;
        private final int position;

        @Override
        public void onClick(View view) {
            boolean someCondition = false;
            if (action != 0){
                someCondition = true;
            }
            if (sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED){
                sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                if (AppUtils.isEdgeToEdgeEnabled(activity) == 2)
                    bottom_sheet.setVisibility(View.GONE);
            }
            deleteSingleNotification(someCondition, id, position);
        }
    }

    /**
     * Action 0 only collapses an expanded sheet, action 1 goes through onBackPressed, and any
     * other value does nothing.
     */
    private static class FeedNotificationClickListener implements View.OnClickListener {
        final FeedNotificationActivity activity;
        public FeedNotificationClickListener(FeedNotificationActivity activity, int action) {
            this.activity = activity;
            this.action = action;
        }

        private final int action;

        @Override
        public void onClick(View view) {
            if (action == 0){
                if (activity.sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    activity.sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    if (AppUtils.isEdgeToEdgeEnabled(activity) == 2)
                        activity.bottom_sheet.setVisibility(View.GONE);
                }
            } else if (action == 1){
                activity.onBackPressed();
            }
        }
    }

    /**
     * Only action 5 has an effect; any other value makes the click a no-op.
     */
    private static class MultiScreenClickListener implements View.OnClickListener {
        final FeedNotificationActivity activity;
        public MultiScreenClickListener(FeedNotificationActivity activity, int action) {
            this.activity = activity;
            this.action = action;
        }

        private final int action;

        @Override
        public void onClick(View view) {
            if (action == 5) {
                if (activity.isTaskRoot()) {
                    activity.startActivity(new Intent(activity, AppHomeScreenActivty.class));
                    activity.finish();
                } else {
                    activity.onBackPressed();
                }
            }
        }
    }

    /**
     * Route 5 collapses an expanded sheet and any other route is ignored; the sheet's arrow icon
     * uses route 5.
     */
    private static class ActivityClickRouter implements View.OnClickListener {
        final FeedNotificationActivity activity;
        public ActivityClickRouter(FeedNotificationActivity activity, int route) {
            this.activity = activity;
            this.route = route;
        }

        private final int route;

        @Override
        public void onClick(View view){
             if (route == 5){
                if (activity.sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED){
                    activity.sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    if (AppUtils.isEdgeToEdgeEnabled(activity) == 2)
                        activity.bottom_sheet.setVisibility(View.GONE);
                }
            }
        }
    }

    public final ImageView getBackButton() {
        return backButton;
    }

    public final ImageView getBackMainView() {
        return backMainView;
    }

    /**
     * NotificationItemClickListener reads this to hide the sheet when AppUtils.isEdgeToEdgeEnabled
     * returns 2.
     */
    public final LinearLayout getBottom_sheet() {
        return bottom_sheet;
    }

    public final NotificationAdapter getFeedNotificationAdapter() {
        return feedNotificationAdapter;
    }

    public final ArrayList<FeedNotification> getFeedNotificationList() {
        return feedNotificationList;
    }

    public final TextView getNoDataTextView() {
        return noDataTextView;
    }

    public final String getNoti_type() {
        return noti_type;
    }

    public final RecyclerView getNotificationRecyclerView() {
        return notificationRecyclerView;
    }

    public final ProgressBar getProgress_bar() {
        return progress_bar;
    }

    /**
     * NotificationItemClickListener reads this to collapse an expanded sheet before routing a tap.
     */
    public final BottomSheetBehavior<?> getSheetBehavior() {
        return sheetBehavior;
    }

    public final StatusViewModel getStatusViewModel() {
        return statusViewModel;
    }

    public final TextView getTitle_tv() {
        return title_tv;
    }

    public final Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Null until callAllStoriesList gets a response and sets a new list.
     */
    public final ArrayList<WallStatus> getWallStatusList() {
        return wallStatusList;
    }

    public final void setBackButton(ImageView backButton) {
        this.backButton = backButton;
    }

    public final void setBackMainView(ImageView backMainView) {
        this.backMainView = backMainView;
    }

    public final void setBottom_sheet(LinearLayout bottom_sheet) {
        this.bottom_sheet = bottom_sheet;
    }

    public final void setFeedNotificationAdapter(NotificationAdapter feedNotificationAdapter) {
        this.feedNotificationAdapter = feedNotificationAdapter;
    }

    public final void setFeedNotificationList(ArrayList<FeedNotification> feedNotificationList) {
        this.feedNotificationList = feedNotificationList;
    }

    public final void setNoDataTextView(TextView noDataTextView) {
        this.noDataTextView = noDataTextView;
    }

    public final void setNoti_type(String noti_type) {
        this.noti_type = noti_type;
    }

    public final void setNotificationRecyclerView(RecyclerView notificationRecyclerView) {
        this.notificationRecyclerView = notificationRecyclerView;
    }

    public final void setProgress_bar(ProgressBar progress_bar) {
        this.progress_bar = progress_bar;
    }

    public final void setSheetBehavior(BottomSheetBehavior<?> sheetBehavior) {
        this.sheetBehavior = sheetBehavior;
    }

    public final void setStatusViewModel(StatusViewModel statusViewModel) {
        this.statusViewModel = statusViewModel;
    }

    public final void setTitle_tv(TextView title_tv) {
        this.title_tv = title_tv;
    }

    public final void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public final void setWallStatusList(ArrayList<WallStatus> wallStatusList) {
        this.wallStatusList = wallStatusList;
    }
    /**
     * Filled by callAllStoriesList from the status payload and passed in full to the story player.
     */
    private ArrayList<WallStatus> wallStatusList;
}
