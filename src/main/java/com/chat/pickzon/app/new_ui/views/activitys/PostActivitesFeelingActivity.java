/*
 * Lets the user pick either a feeling or an activity from a two-tab grid and returns the choice to
 * the calling screen as a result Intent. onCreate finds the views, wires the listeners and starts
 * the feelings load. Each tab click recolors the tabs, empties the other tab's list and starts the
 * matching network load. checkType is the shared state: TRUE for feelings, FALSE for activities,
 * and each LiveData observer drops any response for a tab that is no longer selected. A grid tap
 * reads the item at that position from the current tab's list, sets the result and finishes.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.Activity2;
import com.chat.pickzon.app.new_ui.model_class.ActivityResponse;
import com.chat.pickzon.app.new_ui.model_class.FeelingItem;
import com.chat.pickzon.app.new_ui.model_class.FeelingResponse;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.adapter.ActivitiesArrayAdapter;
import com.chat.pickzon.app.new_ui.views.adapter.PostFeelingAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

public final class PostActivitesFeelingActivity
        extends AppCompatActivity {
    private SocialFeedRepository feedsViewModel;
    /**
     * Filled from the parsed feelings response. The grid tap indexes into it by position, and
     * switching to the activities tab clears it.
     */
    private ArrayList<FeelingItem> feelingDataList;
    /**
     * Filled from the parsed activities response. The grid tap indexes into it by position, and
     * switching to the feelings tab clears it.
     */
    private ArrayList<Activity2> activitesDataList;
    /**
     * Tab selector read by both observers, both tab handlers and the grid tap. It starts TRUE to
     * match the feelings load issued from onCreate. A null value, which setCheckType allows, makes
     * both observers ignore their responses and sends a grid tap down the activities branch.
     */
    private Boolean checkType = Boolean.TRUE;
    private ActivitiesArrayAdapter postActivitesAdapter;
    private GridView gridView;
    private PostFeelingAdapter postFeelingAdapter;
    private RelativeLayout activites_layout;
    private RelativeLayout feelingLayout;
    private TextView activities_textView;
    private TextView feeling_textView;
    private View feeling_view;
    private View activities_view;
    private ImageView backButton;
    private TextView headerTitleTextView;
    private ProgressBar progress_bar;

    /**
     * Loads activities into the grid. The progress bar is shown here and hidden as soon as a
     * response arrives while the activities tab is showing.
     */
    private final void getActivitiesData() {
        if (this.progress_bar != null) {
            progress_bar.setVisibility(View.VISIBLE);
        }
        // ViewModelProvider scoped to this activity returns the same SocialFeedRepository on each
        // call. Every load adds a new observer, and earlier observers stay attached until the
        // activity is destroyed. So an older request can still deliver, and the checkType test
        // inside the observer is what keeps a stale response off the grid.
        LiveData<ResponseBody> liveData2 = (feedsViewModel = new ViewModelProvider(this)
                .get(SocialFeedRepository.class)).getActivities("");
        if (liveData2 != null) {
            liveData2.observe(this, new Observer<ResponseBody>() {

                @Override
                public void onChanged(ResponseBody value) {
                    try {
                        ProgressBar progress_bar = PostActivitesFeelingActivity.this.getProgress_bar();
                        // Returns when the feelings tab is selected, meaning any checkType other
                        // than FALSE, including null. A late activities response then neither
                        // replaces the grid nor hides the progress bar.
                        if (!Intrinsics.areEqual(PostActivitesFeelingActivity.this.getCheckType(), Boolean.FALSE)) {
                            return;
                        }
                        if (progress_bar != null) {
                            progress_bar.setVisibility(View.GONE);
                        }
                        String responseText = value != null ? value.string() : null;
                        // A null body makes checkNotNull throw; that, a parse failure and an
                        // IOException from reading the body are caught below.
                        Intrinsics.checkNotNull(responseText);
                        ActivityResponse activityresponse = new Gson().fromJson(responseText, ActivityResponse.class);
                        if (activityresponse != null) {
                            // Status 1 is the only value treated as success. Any other status
                            // shows the server message in a long Toast and leaves the grid
                            // unchanged.
                            if (activityresponse.getStatus() == 1) {
                                // The list is stored before the adapter is built from it, so the
                                // grid tap reads items at the same positions the grid shows.
                                PostActivitesFeelingActivity.this.setActivitesDataList((ArrayList) activityresponse.getActivites());
                                PostActivitesFeelingActivity.this.setPostActivitesAdapter(new ActivitiesArrayAdapter(PostActivitesFeelingActivity.this, R.layout.feeling_item_layout, PostActivitesFeelingActivity.this.getActivitesDataList()));
                                GridView gridView = PostActivitesFeelingActivity.this.getGridView();
                                if (gridView != null) {
                                    gridView.setAdapter(PostActivitesFeelingActivity.this.getPostActivitesAdapter());
                                }
                            } else {
                                Toast.makeText(PostActivitesFeelingActivity.this, activityresponse.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    catch (IOException | NullPointerException | JsonParseException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Mirror of getActivitiesData for the feelings tab. It shows the progress bar and requests
     * feelings. Its observer accepts a response only while checkType is TRUE, then stores the
     * parsed list and sets a new PostFeelingAdapter on the grid. Read and parse failures are
     * caught and printed the same way.
     */
    private final void getFeelingData() {
        if (this.progress_bar != null) {
            progress_bar.setVisibility(View.VISIBLE);
        }
        LiveData<ResponseBody> liveData2 = (feedsViewModel = new ViewModelProvider(this)
                .get(SocialFeedRepository.class)).getFeelingData("");
        if (liveData2 != null) {
            liveData2.observe(this, new Observer<ResponseBody>() {

                @Override
                public void onChanged(ResponseBody value) {
                    try {
                        ProgressBar progress_bar = PostActivitesFeelingActivity.this.getProgress_bar();
                        // Any value other than TRUE, including FALSE and null, discards the
                        // response before the progress bar is hidden.
                        if (!Intrinsics.areEqual(PostActivitesFeelingActivity.this.getCheckType(), Boolean.TRUE)) {
                            return;
                        }
                        if (progress_bar != null) {
                            progress_bar.setVisibility(View.GONE);
                        }
                        String responseText = value != null ? value.string() : null;
                        Intrinsics.checkNotNull(responseText);
                        FeelingResponse activityresponse = new Gson().fromJson(responseText, FeelingResponse.class);
                        if (activityresponse != null) {
                            // Same success rule as the activities load: status 1 fills the grid,
                            // and any other status only shows the message.
                            if (activityresponse.getStatus() == 1) {
                                PostActivitesFeelingActivity.this.setFeelingDataList((ArrayList) activityresponse.getFeeling());
                                PostActivitesFeelingActivity.this.setPostFeelingAdapter(new PostFeelingAdapter(PostActivitesFeelingActivity.this, R.layout.feeling_item_layout, PostActivitesFeelingActivity.this.getFeelingDataList()));
                                GridView gridView = PostActivitesFeelingActivity.this.getGridView();
                                if (gridView != null) {
                                    gridView.setAdapter(PostActivitesFeelingActivity.this.getPostFeelingAdapter());
                                }
                            } else {
                                Toast.makeText(PostActivitesFeelingActivity.this, activityresponse.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    catch (IOException | NullPointerException | JsonParseException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    @SuppressLint(value={"ResourceAsColor"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById lookups below; every later use of these
        // views is still guarded against null.
        this.setContentView(R.layout.activity_post_feeling);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // This instance is replaced by the ViewModelProvider one as soon as getFeelingData runs a
        // few lines below.
        this.feedsViewModel = new SocialFeedRepository();
        this.gridView = this.findViewById(R.id.gridView);
        this.activites_layout = this.findViewById(R.id.activites_layout);
        this.feelingLayout = this.findViewById(R.id.feelingLayout);
        this.activities_textView = this.findViewById(R.id.activities_textView);
        this.feeling_textView = this.findViewById(R.id.feeling_textView);
        this.feeling_view = this.findViewById(R.id.feeling_view);
        this.activities_view = this.findViewById(R.id.activities_view);
        this.backButton = this.findViewById(R.id.backButton);
        this.progress_bar = this.findViewById(2131364422);
        this.headerTitleTextView = this.findViewById(R.id.headerTitleTextView);
        RelativeLayout relativeLayout = this.feelingLayout;
        if (relativeLayout != null) {
            relativeLayout.setOnClickListener(v -> onFeelingTabClick(this, v));
        }
        View view = this.activites_layout;
        if (view != null) {
            view.setOnClickListener(v -> onActivitiesTabClick(this, v));
        }
        // The initial load matches the default checkType of TRUE, so the screen opens on the
        // feelings grid without any tab click.
        this.getFeelingData();
        View view2 = this.backButton;
        if (view2 != null) {
            view2.setOnClickListener(v -> onBackButtonClick(this, v));
        }
        GridView gridView = this.gridView;
        if (gridView != null) {
            // The tap handler relies on the current tab's list being the same list the grid's
            // adapter was built from.
            gridView.setOnItemClickListener((parent2, itemView, position, id3) -> onCreate$lambda$3(this, parent2, itemView, position, id3));
        }
    }

    /**
     * Feelings tab handler. It sets checkType first so any activities response still in flight is
     * ignored. It empties the list handed to the activities adapter and notifies that adapter, so
     * stale activities leave the grid, and clears nothing if no activities adapter exists yet. It
     * then colors the feelings tab blue and the activities tab gray, sets the header and reloads
     * feelings.
     */
    private static final void onCreate$lambda$0(PostActivitesFeelingActivity this$0, View view) {
        this$0.checkType = Boolean.TRUE;
        if (this$0.postActivitesAdapter != null) {
            ArrayList<Activity2> arrayList = this$0.activitesDataList;
            if (arrayList != null) {
                arrayList.clear();
            }
            this$0.postActivitesAdapter.notifyDataSetChanged();
        }
        TextView feelingText = this$0.feeling_textView;
        if (feelingText != null) {
            // getColor resolves the color resource to an int for setTextColor, while
            // setBackgroundResource below takes the resource id itself.
            feelingText.setTextColor(this$0.getResources().getColor(R.color.blue));
        }
        View feelingView = this$0.feeling_view;
        if (feelingView != null) {
            feelingView.setBackgroundResource(R.color.blue);
        }
        TextView activitiesText = this$0.activities_textView;
        if (activitiesText != null) {
            activitiesText.setTextColor(this$0.getResources().getColor(R.color.gray));
        }
        View activitiesView = this$0.activities_view;
        if (activitiesView != null) {
            activitiesView.setBackgroundResource(R.color.gray);
        }
        TextView textView = this$0.headerTitleTextView;
        if (textView != null) {
            textView.setText(this$0.getString(R.string.how_feeling));
        }
        this$0.getFeelingData();
    }

    /**
     * Activities tab handler, the mirror of the feelings one. It sets checkType to FALSE before
     * anything else, clears the feelings list and notifies its adapter, swaps the tab colors,
     * shows the activities header and starts the activities load.
     */
    private static final void onCreate$lambda$1(PostActivitesFeelingActivity this$0, View view) {
        this$0.checkType = Boolean.FALSE;
        if (this$0.postFeelingAdapter != null) {
            ArrayList<FeelingItem> arrayList = this$0.feelingDataList;
            if (arrayList != null) {
                arrayList.clear();
            }
            this$0.postFeelingAdapter.notifyDataSetChanged();
        }
        TextView feelingText = this$0.feeling_textView;
        if (feelingText != null) {
            feelingText.setTextColor(this$0.getResources().getColor(R.color.gray));
        }
        View feelingView = this$0.feeling_view;
        if (feelingView != null) {
            feelingView.setBackgroundResource(R.color.gray);
        }
        TextView activitiesText = this$0.activities_textView;
        if (activitiesText != null) {
            activitiesText.setTextColor(this$0.getResources().getColor(R.color.blue));
        }
        View activitiesView = this$0.activities_view;
        if (activitiesView != null) {
            activitiesView.setBackgroundResource(R.color.blue);
        }
        TextView textView = this$0.headerTitleTextView;
        if (textView != null) {
            textView.setText(this$0.getString(R.string.what_activites));
        }
        this$0.getActivitiesData();
    }

    private static final void onCreate$lambda$2(PostActivitesFeelingActivity this$0, View view) {
        this$0.onBackPressed();
    }

    /**
     * Builds the result Intent for a grid tap from the selected tab's list, using position as a
     * direct index into that list. For example, a tap at position 0 on the feelings tab puts that
     * item's id, name and image plus checkType "true" into the Intent. On the activities tab it
     * also adds activityid, which holds the same value as id, and checkType "false".
     */
    private static final void onCreate$lambda$3(PostActivitesFeelingActivity this$0, AdapterView parent2, View view, int position, long id3) {
        ArrayList<Activity2> arrayList2;
        Activity2 activityItem;
        FeelingItem feeling;
        String image = null;
        Intent intent = new Intent();
        // Intrinsics.areEqual is null-safe, so a null checkType counts as not the feelings tab.
        boolean isFeelingTab = Intrinsics.areEqual(this$0.checkType, Boolean.TRUE);
        String activityId = null;
        // The feeling branch always returns RESULT_OK, even when the id, name or image is
        // null.
        if (isFeelingTab == true) {
            ArrayList<FeelingItem> arrayList = this$0.feelingDataList;
            String feelingId = arrayList != null && (feeling = arrayList.get(position)) != null ? feeling.getId() : null;
            intent.putExtra("id", feelingId);
            ArrayList<FeelingItem> arrayList3 = this$0.feelingDataList;
            String feelingName = arrayList3 != null && (feeling = arrayList3.get(position)) != null ? feeling.getName() : null;
            intent.putExtra("name", feelingName);
            ArrayList<FeelingItem> arrayList4 = this$0.feelingDataList;
            if (arrayList4 != null && (feeling = arrayList4.get(position)) != null) {
                image = feeling.getImage();
            }
            intent.putExtra("image", image);
            // checkType goes back as the String "true" or "false", not a boolean extra, so the
            // receiver has to read it with getStringExtra.
            intent.putExtra("checkType", "true");
            this$0.setResult(RESULT_OK, intent);
        } else {
            ArrayList<Activity2> arrayList5 = this$0.activitesDataList;
            activityId = null;
            if (arrayList5 != null && (activityItem = arrayList5.get(position)) != null) {
                activityId = activityItem.getId();
            }
            // An activity with a null or empty id is not returned; the caller gets RESULT_CANCELED
            // with no extras.
            if (activityId != null && activityId.length() != 0) {
                arrayList2 = this$0.activitesDataList;
                String idExtra = arrayList2 != null && (activityItem = arrayList2.get(position)) != null ? activityItem.getId() : null;
                intent.putExtra("id", idExtra);
                ArrayList<Activity2> arrayList6 = this$0.activitesDataList;
                String activityIdExtra = arrayList6 != null && (activityItem = arrayList6.get(position)) != null ? activityItem.getId() : null;
                intent.putExtra("activityid", activityIdExtra);
                ArrayList<Activity2> arrayList7 = this$0.activitesDataList;
                String activityName = arrayList7 != null && (activityItem = arrayList7.get(position)) != null ? activityItem.getName() : null;
                intent.putExtra("name", activityName);
                ArrayList<Activity2> arrayList8 = this$0.activitesDataList;
                if (arrayList8 != null && (activityItem = arrayList8.get(position)) != null) {
                    image = activityItem.getImage();
                }
                intent.putExtra("image", image);
                // Same String form as the feelings branch, with the opposite value.
                intent.putExtra("checkType", "false");
                this$0.setResult(RESULT_OK, intent);
            } else {
                this$0.setResult(RESULT_CANCELED, intent);
            }
        }
        // finish runs on every branch, so the caller receives whichever of RESULT_OK or
        // RESULT_CANCELED was set above.
        this$0.finish();
    }

    /**
     * Public static entry points used by the listeners set in onCreate. Each one only forwards to
     * its handler, so behavior changes belong in the handlers.
     */
    public static void onBackButtonClick(PostActivitesFeelingActivity activity, View view) {
        onCreate$lambda$2(activity, view);
    }

    public static void onActivitiesTabClick(PostActivitesFeelingActivity activity, View view) {
        onCreate$lambda$1(activity, view);
    }

    public static void onFeelingTabClick(PostActivitesFeelingActivity activity, View view) {
        onCreate$lambda$0(activity, view);
    }

    public final ArrayList<Activity2> getActivitesDataList() {
        return this.activitesDataList;
    }

    public final RelativeLayout getActivites_layout() {
        return this.activites_layout;
    }

    public final TextView getActivities_textView() {
        return this.activities_textView;
    }

    public final View getActivities_view() {
        return this.activities_view;
    }

    public final ImageView getBackButton() {
        return this.backButton;
    }

    public final Boolean getCheckType() {
        return this.checkType;
    }

    public final SocialFeedRepository getFeedsViewModel() {
        return this.feedsViewModel;
    }

    public final ArrayList<FeelingItem> getFeelingDataList() {
        return this.feelingDataList;
    }

    public final RelativeLayout getFeelingLayout() {
        return this.feelingLayout;
    }

    public final TextView getFeeling_textView() {
        return this.feeling_textView;
    }

    public final View getFeeling_view() {
        return this.feeling_view;
    }

    public final GridView getGridView() {
        return this.gridView;
    }

    public final TextView getHeaderTitleTextView() {
        return this.headerTitleTextView;
    }

    public final ActivitiesArrayAdapter getPostActivitesAdapter() {
        return this.postActivitesAdapter;
    }

    public final PostFeelingAdapter getPostFeelingAdapter() {
        return this.postFeelingAdapter;
    }

    public final ProgressBar getProgress_bar() {
        return this.progress_bar;
    }

    public final void setActivitesDataList(ArrayList<Activity2> arrayList) {
        this.activitesDataList = arrayList;
    }

    public final void setActivites_layout(RelativeLayout relativeLayout) {
        this.activites_layout = relativeLayout;
    }

    public final void setActivities_textView(TextView textView) {
        this.activities_textView = textView;
    }

    public final void setActivities_view(View view) {
        this.activities_view = view;
    }

    public final void setBackButton(ImageView imageView) {
        this.backButton = imageView;
    }

    /**
     * Changing checkType from outside changes which pending response the observers accept and
     * which list a grid tap reads.
     */
    public final void setCheckType(Boolean bl) {
        this.checkType = bl;
    }

    public final void setFeedsViewModel(SocialFeedRepository socialFeedRepository) {
        this.feedsViewModel = socialFeedRepository;
    }

    public final void setFeelingDataList(ArrayList<FeelingItem> arrayList) {
        this.feelingDataList = arrayList;
    }

    public final void setFeelingLayout(RelativeLayout relativeLayout) {
        this.feelingLayout = relativeLayout;
    }

    public final void setFeeling_textView(TextView textView) {
        this.feeling_textView = textView;
    }

    public final void setFeeling_view(View view) {
        this.feeling_view = view;
    }

    public final void setGridView(GridView gridView) {
        this.gridView = gridView;
    }

    public final void setHeaderTitleTextView(TextView textView) {
        this.headerTitleTextView = textView;
    }

    public final void setPostActivitesAdapter(ActivitiesArrayAdapter activitiesArrayAdapter) {
        this.postActivitesAdapter = activitiesArrayAdapter;
    }

    public final void setPostFeelingAdapter(PostFeelingAdapter postFeelingAdapter) {
        this.postFeelingAdapter = postFeelingAdapter;
    }

    public final void setProgress_bar(ProgressBar progressBar) {
        this.progress_bar = progressBar;
    }
}
