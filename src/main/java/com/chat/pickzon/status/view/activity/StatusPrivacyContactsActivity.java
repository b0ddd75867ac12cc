/*
 * Picks contacts for the two list-based status privacy modes, named by the type extra.
 * PrivacyContactsAdapter holds the contacts and their selected flags. The floating button gathers
 * the selected ids and passes them to StatusSocketEvents.setStatusPrivacy. A separate search
 * toolbar holds a SearchView whose text drives the adapter's filter, and circleReveal swaps it
 * with the main toolbar. The count in totalSelected sets the subtitle, shows the button and makes
 * back ask before discarding; the activity is registered on the default EventBus only between
 * onStart and onStop.
 */
package com.chat.pickzon.status.view.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.dialog.ConfirmDialog;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.model.Contact;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.status.controller.interfaces.ItemClickListener;
import com.chat.pickzon.status.view.adapter.PrivacyContactsAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;


import status.StatusSocketEvents;

public class StatusPrivacyContactsActivity extends BaseActivity implements View.OnClickListener,
        ItemClickListener {

    private static final String TAG = "StatusPrivacyContactsActivity";
    private Toolbar searchToolbar, toolbar;
    private PrivacyContactsAdapter adapter;
    private RecyclerView rvContactsList;
    private TextView tvToolbarSubTitle;
    /**
     * Appended after the count, so 3 selected under only-share-with reads "3 contacts added".
     */
    private String subTitleContent = "";
    private String type;
    /**
     * Recounted from the adapter by setCount or taken from the adapter's item callback in
     * onItemClick.
     */
    private int totalSelected;
    private FloatingActionButton fabIcon;
    /**
     * Both are set by setSearchToolBar and stay null when the layout has no search toolbar.
     */
    private MenuItem itemSearch;
    private Menu searchMenu;

    private void afterConfirm() {
        if (adapter != null) {
            List<Contact> list = adapter.getData();
            ArrayList<String> userIds = new ArrayList<>();
            ArrayList<Contact> selectedContactList = new ArrayList<>();
            if (list != null && list.size() > 0) {
                // Each selected contact adds its id; with ids a, b and c the joined string is
                // "a,b,c", sent along with the list itself.
                for (Contact contact : list) {
                    if (contact.isSelected()) {
                        selectedContactList.add(contact);
                        userIds.add(contact.get_id());

                    }
                }
            }
            if (userIds.size() > 0) {
                String data = TextUtils.join(",", userIds);
                AppLogger.d(TAG, "afterConfirm userIds: " + data);
                // A type other than the two list modes sends nothing and leaves the screen open.
                switch (type) {
                    case StatusPrivacyActivity.TYPE_ONLY_SHARE_WITH:
                        AppLogger.d(TAG, "afterConfirm: TYPE_ONLY_SHARE_WITH " + selectedContactList.size());
                        StatusSocketEvents.setStatusPrivacy(this, StatusPrivacyActivity.TYPE_ONLY_SHARE_WITH, userIds, data);
                        finish();
                        break;
                    case StatusPrivacyActivity.TYPE_SHARE_ALL_EXCEPT:
                        AppLogger.d(TAG, "afterConfirm: TYPE_SHARE_ALL_EXCEPT " + selectedContactList.size());
                        StatusSocketEvents.setStatusPrivacy(this, StatusPrivacyActivity.TYPE_SHARE_ALL_EXCEPT, userIds, data);
                        finish();
                        break;
                }
            } else {
                // With nobody selected, either list mode falls back to the plain my-contacts
                // setting, sent with a null list and an empty string.
                StatusSocketEvents.setStatusPrivacy(this, StatusPrivacyActivity.TYPE_MY_CONTACTS, null, "");
                finish();
            }
        }
    }

    private void callSearch(String query) {
        //Do searching
        Log.i("query", "" + query);
        // Called for every keystroke and on submit, so each change refilters the adapter's
        // contacts.
        adapter.getFilter().filter(query);

    }

    private void setAdapter() {
        // The adapter is built once and reused if setAdapter runs again.
        if (adapter == null) {
            adapter = new PrivacyContactsAdapter(this, type, false, this);
        }
        rvContactsList.setAdapter(adapter);
    }

    private void setCount() {
        totalSelected = 0;
        // Counts every contact returned by getData, then writes the count with the type's suffix.
        for (Contact contact : adapter.getData()) {
            if (contact.isSelected()) {
                totalSelected++;
            }
        }
        tvToolbarSubTitle.setText(String.valueOf(totalSelected) + subTitleContent);
    }

    public void circleReveal(int viewID, final boolean isShow) {
        final View myView = findViewById(viewID);

        int width = myView.getWidth();

        // The reveal is centred 20 pixels in from the right edge at half height, with the radius
        // growing from 0 to that same distance or shrinking back: for a 1080-pixel-wide bar,
        // centre x and end radius are both 1060.
        width -= 20;

        int cx = width;
        int cy = myView.getHeight() / 2;

        Animator anim;
        if (isShow) {
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, 0, width);
        } else {
            anim = ViewAnimationUtils.createCircularReveal(myView, cx, cy, width, 0);
        }

        anim.setDuration(500);

        // hide the view when the animation is done
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only hiding acts here: the search bar disappears and the main toolbar returns
                // once the circle has fully shrunk.
                if (!isShow) {
                    super.onAnimationEnd(animation);
                    myView.setVisibility(View.GONE);
                    toolbar.setVisibility(View.VISIBLE);
                }
            }
        });

        // make the view visible and start the animation
        if (isShow) {
            myView.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
        }

        // start the animation
        anim.start();


    }

    /**
     * Needs searchMenu, so it is called from setSearchToolBar only after the search menu is
     * inflated.
     */
    public void initSearchView() {


        final SearchView searchView =
                (SearchView) searchMenu.findItem(R.id.action_filter_search).getActionView();

        searchView.setSubmitButtonEnabled(false);
        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        closeButton.setImageResource(R.drawable.close);
        // Alpha and RGB all at 255 tint the close icon opaque white.
        closeButton.setColorFilter(Color.argb(255, 255, 255, 255));
        AutoCompleteTextView searchTextView = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
        searchTextView.setHint("Search..");
        searchTextView.setHintTextColor(Color.WHITE);
        searchTextView.setTextColor(getResources().getColor(R.color.white));
        try {
            // Sets the cursor through TextView's private mCursorDrawableRes field by reflection;
            // if the field is missing or inaccessible, the error is only logged and the default
            // cursor stays.
            final Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.search_cursor); // sets the cursor drawable of the search field
        } catch (Exception e) {
            AppLogger.e(TAG, "initSearchView: ", e);
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit and every text change filter alike; submit also drops focus from the
                // field, and returning true marks the event handled.
                callSearch(query);
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                callSearch(query);
                return true;
            }

        });

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search bar; only when it is hidden does it leave the screen.
        if (searchToolbar != null && searchToolbar.getVisibility() == View.VISIBLE) {
            hideSearchToolBar();
        } else {
            // With a selection pending, leaving needs the DISCARD confirmation, which finishes
            // without sending; the negative handler does nothing, so the screen stays.
            if (totalSelected > 0) {
                ConfirmDialog.showDialog(this, new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onPositiveBtnClick(Object data) {
                        StatusPrivacyContactsActivity.this.finish();
                        StatusPrivacyContactsActivity.this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                    }

                    @Override
                    public void onNegativeBtnClick() {

                    }

                }, "", "Discard Changes", "DISCARD", "CANCEL", "");
            } else {
                super.onBackPressed();
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.fab_ok:
                afterConfirm();
                break;

            case R.id.iv_search:
                // The bar is revealed and its search item expanded; collapsing that item later
                // hides the bar again through setSearchToolBar's listener.
                circleReveal(R.id.search_tool_bar, true);
                itemSearch.expandActionView();
                break;

            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.iv_select_all:
                // Flips select-all, then recounts; the floating button is shown when select-all
                // ends up on, while switching it off leaves the button as it was.
                adapter.setSelectAll(!adapter.getSelectAll());
                setCount();
                if (adapter.getSelectAll()) {
                    fabIcon.show();
                }
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_privacy_contacts);

        toolbar = findViewById(R.id.toolbar);
        searchToolbar = findViewById(R.id.search_tool_bar);
        setSupportActionBar(toolbar);
        AppLogger.d(TAG, "onCreate: ");

        fabIcon = findViewById(R.id.fab_ok);
        fabIcon.setOnClickListener(this);

        findViewById(R.id.iv_select_all).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);

        TextView tvToolbarTitle = findViewById(R.id.toolbar_title);
        tvToolbarSubTitle = findViewById(R.id.tv_toolbar_subtitle);

        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
            // Any type other than only-share-with gets the hide-from title and the excluded
            // suffix.
            if (type.equals(StatusPrivacyActivity.TYPE_ONLY_SHARE_WITH)) {
                tvToolbarTitle.setText("Only share with...");
                subTitleContent = " contacts added";
            } else {
                tvToolbarTitle.setText("Hide status from...");
                subTitleContent = " contacts excluded";
            }
        }
        rvContactsList = findViewById(R.id.rv_contacts_list);
        rvContactsList.setLayoutManager(AppUtils.getDefaultLayoutManger(this));
        // setAdapter must run before setCount, which reads the adapter's data to set the initial
        // count, subtitle and button.
        setSearchToolBar();
        setAdapter();
        setCount();

        if (totalSelected > 0) {
            fabIcon.show();
        } else {
            fabIcon.hide();
        }
    }

    @Override
    public void onItemClick(int position, Object data, boolean value) {
        if (data != null) {
            // The callback's data is the new selected count as text; a positive count shows the
            // button, but this path never hides it.
            totalSelected = AppUtils.parseInt(data.toString());
            if (totalSelected > 0) {
                fabIcon.show();
            }
            tvToolbarSubTitle.setText(String.valueOf(totalSelected) + subTitleContent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventData eventData) {
        if (eventData != null && eventData.getEventName() != null) {
            switch (eventData.getEventName()) {
                case "sc_media_status_ack":
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here pairs with onStart's register, so a restart does not register the
        // same subscriber twice, which EventBus rejects.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.status_privacy_contacts_home, menu);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void setSearchToolBar() {
        if (searchToolbar != null) {
            // The search menu is inflated into the search toolbar itself, not the action bar, so
            // searchMenu and itemSearch come from it.
            searchToolbar.inflateMenu(R.menu.status_privacy_contacts_search);
            searchMenu = searchToolbar.getMenu();

            searchToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSearchToolBar();
                }
            });
            itemSearch = searchMenu.findItem(R.id.action_filter_search);
            MenuItem.OnActionExpandListener callback = new MenuItem.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    // Returning true lets the item collapse, and the bar is hidden with it.
                    hideSearchToolBar();
                    return true;
                }

                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    return true;
                }
            };
            itemSearch.setOnActionExpandListener(callback);
            // Called last, after searchMenu and itemSearch are set, since initSearchView reads
            // searchMenu.
            initSearchView();
        } else {
            AppLogger.d("toolbar", "setSearchToolBar: NULL");
        }

    }

    private void hideSearchToolBar() {
        // Runs the shrinking reveal; the main toolbar only comes back when the animation ends.
        circleReveal(R.id.search_tool_bar, false);
    }
}
