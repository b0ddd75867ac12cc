/*
 * Shows a list of notification types handed in by the launching intent under "arraylist" and lets
 * the user switch each one on or off. Each switch click edits the shared list items in place,
 * keeps the "all" row consistent with the other rows, refreshes the adapter and sends the clicked
 * type and value to the repository. Once any response comes back, a flag is set, so leaving the
 * screen returns RESULT_OK with a "reload" extra instead of a plain back.
 */
package com.chat.pickzon.app.new_ui.views.activitys.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mitebex.MiteBexNewPayload;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;
import com.chat.pickzon.app.new_ui.viewModel.SocialFeedRepository;
import com.chat.pickzon.app.new_ui.views.adapter.MuteNotificationAdapter;
import com.chat.pickzon.app.utils.AppLogger;

import java.util.ArrayList;

import kotlin.text.StringsKt;

/**
 * Screen that lets the user mute or unmute notification types.
 */
public final class MuteNotifications extends AppCompatActivity {
    private SocialFeedRepository feedsViewModel;

    private RecyclerView notiflist_recycle;
    private ArrayList<MiteBexNewPayload> notifListdata;

    private int pageinvite = 0;
    private int message = 0;
    private boolean isChanges = false;

    private ImageView backButton;

    private MuteNotificationAdapter muteNotificationAdapter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Light mode is set as the default before super.onCreate so the activity is created with
        // the day theme.
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mute_notifications);

        feedsViewModel = new SocialFeedRepository();
        notiflist_recycle = (RecyclerView) findViewById(R.id.notiflist_recycle);
        backButton = (ImageView) findViewById(R.id.backButton);
        RecyclerView recyclerView = notiflist_recycle;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MuteNotifications.this);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(linearLayoutManager);
        }

        notifListdata = new ArrayList<MiteBexNewPayload>();

        backButton.setOnClickListener(this::onBackClicked);

        // The caller's list replaces the empty one made above; the adapter and the click handler
        // both work on this same list object.
        notifListdata = getIntent().getParcelableArrayListExtra("arraylist");

        assert notifListdata != null;
        // The adapter setup needs both the list and the RecyclerView, so it runs only after both
        // are assigned.
        getCreateFormData();

    }


    private void UpdateNotificationSetting(String type, final int value) {

        // Gets the repository through ViewModelProvider scoped to this activity, replacing the
        // instance created in onCreate.
        feedsViewModel = new ViewModelProvider(this).get(SocialFeedRepository.class);
        LiveData<ErrorResponse> updateSettingResponse = feedsViewModel.UpdateNotificationSetting(type, value);
        if (updateSettingResponse != null) {
            // The observer is bound to this activity's lifecycle, so it stops delivering once the
            // activity is destroyed.
            updateSettingResponse.observe(this, response -> onNotificationSettingChanged(this, response));
        }


    }

    /**
     * Any non-null response marks the screen as changed, whatever its content; a null response
     * leaves the flag untouched.
     */
    private static void onNotificationSettingChanged(final MuteNotifications notifications, ErrorResponse errorResponse) {
        if (errorResponse != null) {
            try {
                notifications.isChanges = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    private void onBackClicked(View view) {
        onBackPressed();
    }


    private void getCreateFormData() {

        muteNotificationAdapter = new MuteNotificationAdapter(MuteNotifications.this, notifListdata, "page", new MuteNotificationAdapter.MuteClickListener() {
            @Override
            public void onBtnClick(int pos, MiteBexNewPayload model, View view, int value) {

                // Only clicks on the switch view update data; any other view passed to the
                // listener is ignored.
                if (view.getId() == R.id.NotifSwitch) {
                    // Null-safe, case-sensitive comparison, so only the exact type "all" takes
                    // this branch.
                    if (StringsKt.equals(model.getNotifType(), "all", false)) {
                        //click on All
                        if (value == 1) {
                            int k = 0;
                            for (MiteBexNewPayload itemmodel : notifListdata) {
                                notifListdata.get(k).setValue(1);
                                k++;
                            }
                        } else {
                            int k = 0;
                            for (MiteBexNewPayload itemmodel : notifListdata) {
                                notifListdata.get(k).setValue(0);
                                k++;
                            }
                        }

                        muteNotificationAdapter.notifyDataSetChanged();

                    } else {
                        // Turning one type on sets every row with that type to 1, then
                        // checkIsNotAllselected may switch the "all" row on.
                        if (value == 1) {
                            int k = 0;
                            for (MiteBexNewPayload itemmodel : notifListdata) {
                                // The clicked item's type must be non-null here, since equals is
                                // called on it.
                                if (model.getNotifType().equals(notifListdata.get(k).getNotifType())) {
                                    notifListdata.get(k).setValue(1);
                                }
                                k++;
                            }
                            checkIsNotAllselected();

                        } else {
                            // Turning one type off also clears the "all" row, because not every
                            // type is on any more.
                            int k = 0;
                            for (MiteBexNewPayload itemmodel : notifListdata) {
                                if (model.getNotifType().equals(notifListdata.get(k).getNotifType())) {
                                    notifListdata.get(k).setValue(0);
                                } else {
                                    if (StringsKt.equals(notifListdata.get(k).getNotifType(), "all", false)) {
                                        notifListdata.get(k).setValue(0);
                                    }
                                }
                                k++;
                            }
                        }

                        muteNotificationAdapter.notifyDataSetChanged();
                    }

                    // The repository receives only the clicked type and value; switching "all"
                    // sends a single call with type "all".
                    UpdateNotificationSetting(model.getNotifType(), value);

                }

            }
        });

        notiflist_recycle.setAdapter(muteNotificationAdapter);
        notiflist_recycle.setNestedScrollingEnabled(false);
        // Fixed size lets the RecyclerView skip re-measuring itself when items change, which suits
        // rows that only flip values.
        notiflist_recycle.setHasFixedSize(true);
        muteNotificationAdapter.notifyDataSetChanged();


    }

    /**
     * Treats index 0 as the "all" row and counts rows from index 1 with value 1. If every other
     * row is on, row 0 is set to 1 and the adapter refreshed. Example: 4 rows with rows 1–3 at 1
     * gives count 3 equal to size minus 1, so row 0 becomes 1. With an empty list size minus 1 is
     * -1, so nothing changes. It returns false in every case.
     */
    public final boolean checkIsNotAllselected() {
        int count = 0;
        for (int i = 0; i < notifListdata.size(); i++) {
            AppLogger.d("checkIsNotAllselected ", String.valueOf(notifListdata.get(i).getValue()));
            if (i > 0) {
                if ((notifListdata.get(i).getValue() == 1)) {
                    count++;
                }
            }
        }

        if (notifListdata.size() - 1 == count) {
            notifListdata.get(0).setValue(1);
            muteNotificationAdapter.notifyDataSetChanged();
        }
        return false;


    }


    @Override
    public void onBackPressed() {
        // Only after at least one server response has arrived does back deliver a result;
        // otherwise it closes normally.
        if (isChanges) {
            backIntent();
        } else {
            super.onBackPressed();
        }
    }


    public final void backIntent() {
        try {
            Intent intent = new Intent();
            // Tells the caller to reload its data because settings were changed here.
            intent.putExtra("reload", "yes");
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public final ImageView getBackButton() {
        return this.backButton;
    }


    public final SocialFeedRepository getFeedsViewModel() {
        return this.feedsViewModel;
    }


    public final int getMessage() {
        return this.message;
    }


    public final MuteNotificationAdapter getMuteNotificationAdapter() {
        return this.muteNotificationAdapter;
    }


    public final ArrayList<MiteBexNewPayload> getNotifListdata() {
        return this.notifListdata;
    }


    public final RecyclerView getNotiflist_recycle() {
        return this.notiflist_recycle;
    }


    public final int getPageinvite() {
        return this.pageinvite;
    }


    public final boolean isChanges() {
        return this.isChanges;
    }


    public final void setBackButton(ImageView imageView) {
        this.backButton = imageView;
    }


    public final void setChanges(boolean flag) {
        this.isChanges = flag;
    }


    public final void setFeedsViewModel(SocialFeedRepository feedslistviewnewViewModel) {
        this.feedsViewModel = feedslistviewnewViewModel;
    }


    public final void setMessage(int i) {
        this.message = i;
    }


    public final void setMuteNotificationAdapter(MuteNotificationAdapter muteNotificationAdapter) {
        this.muteNotificationAdapter = muteNotificationAdapter;
    }


    public final void setNotifListdata(ArrayList<MiteBexNewPayload> list) {
        this.notifListdata = list;
    }


    public final void setNotiflist_recycle(RecyclerView recyclerView) {
        this.notiflist_recycle = recyclerView;
    }


    public final void setPageinvite(int i) {
        this.pageinvite = i;
    }


}
