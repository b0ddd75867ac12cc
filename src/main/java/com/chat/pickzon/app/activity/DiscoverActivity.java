/*
 * Runs a search screen whose tab pager is rebuilt from the current query text. onCreate binds the
 * views, fills the search box from the "value" intent extra and calls Set_tabs, which picks the
 * tabs and their order from the "call_page" extra. The search button and the keyboard search
 * action each rebuild the tabs when the box is not empty, then hide the keyboard. The views sit in
 * public static fields: onStart points them back at this instance, and onDestroy clears them only
 * while they still hold this instance's views.
 */
package com.chat.pickzon.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Search.SearchFragment;
import com.chat.pickzon.app.Simpleclasses.FragmentTabAdapter;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.adsboost.LockableViewPager;
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter.RecentSearchAdapter;
import com.chat.pickzon.core.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.search.model.SearchHistoryPayload;

public class DiscoverActivity extends BaseActivity {

    /**
     * These statics are reassigned on every onCreate and onStart, so they refer to the most
     * recently started instance.
     */
    public static EditText search_edit;
    TextView searchTextView;
    public static TextView search_btn;
    Context context;
    public static LockableViewPager menu_pager;
    public static TabLayout tabLayout;
    public static RecentSearchAdapter searchHistoryAdapter;
    public static ArrayList<SearchHistoryPayload> searchHistoryArrayList;
    FragmentTabAdapter adapter;
    public static int pageNumber = 1;


    /**
     * Builds a fresh FragmentTabAdapter on each call, so every rebuild hands the fragments the
     * query text as it stands at that moment. It requires menu_pager, tabLayout and search_edit to
     * be bound already.
     */
    public void Set_tabs() {
        adapter = new FragmentTabAdapter(getSupportFragmentManager());
        // "feed_home" gives People, Hashtag, Media; "hastag" gives the same three with Hashtag
        // first; any other value gives only People.
        if (getIntent().getStringExtra("call_page").equals("feed_home")) {
            // With three tabs and a limit of 3, pages 1 and 2 both fall within range of page 0, so
            // switching tabs never destroys a page.
            menu_pager.setOffscreenPageLimit(3);
            SearchFragment usersfragList = new SearchFragment("users", search_edit.getText().toString(), "feed_home");
            adapter.addFrag(usersfragList, "People");
            SearchFragment hashfragList = new SearchFragment("hashTag", search_edit.getText().toString(), "feed_home");
            adapter.addFrag(hashfragList, "Hashtag");

            SearchFragment mediafragList = new SearchFragment("media", search_edit.getText().toString(), "feed_home");
            adapter.addFrag(mediafragList, "Media");
        } else if (getIntent().getStringExtra("call_page").equals("hastag")) {
            menu_pager.setOffscreenPageLimit(3);

            SearchFragment hashfragList = new SearchFragment("hashTag", search_edit.getText().toString(), "feed_home");
            adapter.addFrag(hashfragList, "Hashtag");

            SearchFragment usersfragList = new SearchFragment("users", search_edit.getText().toString(), "feed_home");
            adapter.addFrag(usersfragList, "People");

            SearchFragment mediafragList = new SearchFragment("media", search_edit.getText().toString(), "feed_home");
            adapter.addFrag(mediafragList, "Media");
        } else {
            menu_pager.setOffscreenPageLimit(1);
            SearchFragment usersfragList = new SearchFragment("users", search_edit.getText().toString(), "feed_home");
            adapter.addFrag(usersfragList, "People");

        }
        // The adapter must be set before setupWithViewPager, because the tabs take their titles
        // from it.
        menu_pager.setAdapter(adapter);
        tabLayout.setupWithViewPager(menu_pager);
    }


    public void closeKeyboard() {
        // Focus is cleared first so the field does not keep the cursor once the keyboard is
        // hidden.
        search_edit.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(search_edit.getWindowToken(), 0);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover);
        context = DiscoverActivity.this;
        MediaHelpers.setStatusBarTranslucent(false, this);

        search_edit = findViewById(R.id.search_edit);
        search_btn = findViewById(R.id.search_btn);
        searchTextView = findViewById(R.id.searchTextView);
        menu_pager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        menu_pager.setSwipeable(false);
        String session_value = getIntent().getStringExtra("value");
        // The text is set before Set_tabs so the first fragments receive the query passed in the
        // intent.
        search_edit.setText(session_value);
        Set_tabs();
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("searchclick", "searchclick");

                // The button stays disabled for 2000 ms to absorb repeated taps. The posted
                // runnable re-enables it through v, which is this same button.
                search_btn.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                        Log.d("TAG", "resend1");
                    }
                }, 2000);
                // Only a truly empty box is rejected. Text made only of spaces passes and still
                // triggers a rebuild.
                if (search_edit.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(context, "Enter valid text...", Toast.LENGTH_SHORT).show();
                } else {
                    if (menu_pager != null) {
                        // Clears the old page views before Set_tabs installs a new adapter over
                        // the same pager.
                        menu_pager.removeAllViews();
                    }
                    Set_tabs();
                }
                // The keyboard is hidden on both paths, including after the empty-text toast.
                closeKeyboard();
            }
        });
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false for any other action leaves
                // it to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (search_edit.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(context, "Enter valid text...", Toast.LENGTH_SHORT).show();
                    } else {
                        if (menu_pager != null) {
                            menu_pager.removeAllViews();
                        }
                        Set_tabs();
                    }
                    closeKeyboard();

                    return true;
                }
                return false;
            }
        });

        findViewById(R.id.back_btn).setOnClickListener(view -> onBackPressed());

    }

    @Override
    public void onStart() {
        super.onStart();
        // A later instance may have taken (and on its destroy cleared) the statics; its fragments
        // read them, so this instance takes them back before they run again.
        search_edit = findViewById(R.id.search_edit);
        search_btn = findViewById(R.id.search_btn);
        menu_pager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
    }

    @Override
    public void onDestroy() {
        // The identity check keeps a newer instance's views in the statics. Only references that
        // still point at this activity's own views are cleared.
        if (search_edit == findViewById(R.id.search_edit)) {
            search_edit = null;
        }
        if (search_btn == findViewById(R.id.search_btn)) {
            search_btn = null;
        }
        if (menu_pager == findViewById(R.id.viewpager)) {
            menu_pager = null;
        }
        if (tabLayout == findViewById(R.id.tabs)) {
            tabLayout = null;
        }
        // The statics are released before the superclass tears the activity down.
        super.onDestroy();
    }

}
