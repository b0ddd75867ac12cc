/*
 * Hosts a three-tab marketplace screen. Its pager holds a listing page, the user's own ads and a
 * category page, and swiping is turned off, so only tab taps or selectPage move between them. Each
 * tab shows a custom icon-and-label view, white for the active tab and colorPrimaryDark for the
 * rest. The activity also requests the ads list over EventBus, once at creation and then on a
 * repeating timer while resumed, and hands each reply to mAboutDataListener. Replies only arrive
 * between onStart and onStop, and onResume rebuilds all pages when the session's refresh flag is
 * set.
 */
package com.chat.pickzon.app.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.chat.pickzon.R;
import com.chat.pickzon.app.adapter.Custom_ViewPager;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.fragment.ListingFragment;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LetgoActivity extends BaseActivity {
    RelativeLayout ogLiveLayout;
    private HomePagerAdapter adapter;
    public static TabLayout tabLayout;
    protected Custom_ViewPager pager;
    /**
     * Main-thread handler that runs the ads refresh loop; onPause removes the pending runnable so
     * the loop stops while the screen is not in the foreground.
     */
    Handler handler = new Handler();
    Runnable runnable;
    Context context;
    ProgressDialog progressDialog;
    /**
     * Milliseconds to wait before the next refresh. It starts at 10000 and the first run raises it
     * to 50000. It is never reset, so a later onResume waits 50000 ms before its first refresh.
     */
    int delay = 10000;
    String currencycode = "";
    Boolean checkUserPlane = false;
    /**
     * Receives the raw ads reply from onMessageEvent. It stays null until some page sets it, and
     * replies that arrive while it is null go nowhere.
     */
    public DataPassListener mAboutDataListener;


    /**
     * Posts an "sc_ads_list" request carrying the current user ID and the "Home" type. Replies
     * come back as EventData with the same event name and are handled by onMessageEvent. If
     * putting a value into the JSON fails, the request is still posted with whatever fields were
     * already set.
     */
    private void  Getads(){
        EventMessage messageevent = new EventMessage();
        JSONObject messageobjet = new JSONObject();
        try {
            messageobjet.put("from", SessionManager.getInstance(LetgoActivity.this).getCurrentUserID());
            messageobjet.put("type", "Home");

        } catch (JSONException e) {
        }
        messageevent.setEventName("sc_ads_list");
        messageevent.setMessageObject(messageobjet);
        EventBus.getDefault().post(messageevent);



    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_letgo);
        context = this;

        tabLayout = findViewById(R.id.tabs);
        pager = findViewById(R.id.viewpager);
        ogLiveLayout = findViewById(R.id.ogLiveLayout);
        // With three pages, a limit of 3 keeps every page's fragment alive while another tab is
        // shown.
        pager.setOffscreenPageLimit(3);
        // Swiping is disabled, so the page changes only through tab taps or selectPage.
        pager.setPagingEnabled(false);
        adapter = new HomePagerAdapter(getResources(), getSupportFragmentManager());
        pager.setAdapter(adapter);
        tabLayout.setupWithViewPager(pager);

        Getads();




        // The comparison is called on the literal, so a missing extra (null) is handled and falls
        // through to page 2. "golive" in any letter case opens page 0.
        String adscheck = getIntent().getStringExtra("callPage");
        if ("golive".equalsIgnoreCase(adscheck)) {
            selectPage(0);
        } else {
            selectPage(2);
        }



        ogLiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inent = new Intent(LetgoActivity.this, AppHomeScreenActivty.class);
                // The flags clear the current task, so this screen and anything below it are
                // finished and the home screen is the only activity in the new task.
                inent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(inent);
            }
        });



    }

    /**
     * Runs on the main thread and handles only events named "sc_ads_list". The first element of
     * the event's object array is passed on as a string, so that array must hold at least one
     * element.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventData event) {
        if (event.getEventName().equalsIgnoreCase("sc_ads_list")) {
            Object[] myArray = event.getObjectsArray();
            Bundle bundle = new Bundle();
            bundle.putString("adsvalue", myArray[0].toString());
            if (mAboutDataListener != null)
                mAboutDataListener.passDataToFragment(myArray[0].toString());


        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // When the session's refresh flag is set, every page is rebuilt and the tab views are
        // redrawn with the current page highlighted. Clearing the flag afterwards keeps this to a single
        // rebuild.
        if (SessionManager.getInstance(LetgoActivity.this).getisrefresh()) {
            pager.getAdapter().notifyDataSetChanged();
            setupTabIcons(pager.getCurrentItem());
            SessionManager.getInstance(LetgoActivity.this).setisrefresh(false);
        }

        // Refresh the ads list periodically: first after 10 s, then every 50 s
        handler.postDelayed(runnable = new Runnable() {
            public void run() {
                handler.postDelayed(runnable, delay);
                delay = 50000;
                Getads();
            }
        }, delay);






    }



    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop bound the window in which onMessageEvent
        // can receive ads replies.
        EventBus.getDefault().register(LetgoActivity.this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(LetgoActivity.this);
    }

    /**
     * setupWithViewPager rebuilds the tabs from the adapter and drops any custom tab views.
     * setupTabIcons therefore has to run after it, to put the icons back and highlight pageIndex.
     */
    public void selectPage(int pageIndex) {

        pager.setCurrentItem(pageIndex);
        tabLayout.setupWithViewPager(pager);
        setupTabIcons(pageIndex);
    }

    /**
     * Inflates a fresh icon-and-label view for each of the three tabs and colours them from
     * pageIndex. It then adds a listener that recolours tabs as the selection changes. Example:
     * pageIndex 2 makes the camera tab white and the home tab dark, while any other value, such as
     * 1, makes the home tab white.
     */
    private void setupTabIcons(int pageIndex) {

        View tabOne = LayoutInflater.from(context).inflate(R.layout.item_tablayout, null);
        ImageView tabOne_image = (ImageView) tabOne.findViewById(R.id.image);
        TextView tabOne_text = (TextView) tabOne.findViewById(R.id.text);
        tabOne_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_white));
        tabOne_image.setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
        tabOne_text.setText(getString(R.string.home_text));
        tabOne_text.setTextColor(context.getResources().getColor(R.color.white));
        tabLayout.getTabAt(0).setCustomView(tabOne);


        View tabTwo = LayoutInflater.from(context).inflate(R.layout.item_tablayout, null);
        ImageView tabTwo_image = (ImageView) tabTwo.findViewById(R.id.image);
        TextView tabTwo_text = (TextView) tabTwo.findViewById(R.id.text);
        tabTwo_image.setImageDrawable(getResources().getDrawable(R.drawable.baseline_list_black_48));
        tabTwo_image.setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
        tabTwo_text.setText(getString(R.string.my_ads));
        tabTwo_text.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        tabLayout.getTabAt(1).setCustomView(tabTwo);


        View tabTree = LayoutInflater.from(context).inflate(R.layout.item_tablayout, null);
        ImageView tabThree_image = (ImageView) tabTree.findViewById(R.id.image);
        TextView tabTree_text = (TextView) tabTree.findViewById(R.id.text);
        tabThree_image.setImageDrawable(getResources().getDrawable(R.drawable.baseline_camera_alt_black_48));
        tabThree_image.setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
        tabTree_text.setText(getString(R.string.post_ads));
        tabTree_text.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        tabLayout.getTabAt(2).setCustomView(tabTree);


        // Only tabs 0 and 2 are recoloured here; tab 1 keeps the dark colour set above for every
        // pageIndex.
        if (pageIndex == 2) {
            tabThree_image.setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
            tabTree_text.setTextColor(context.getResources().getColor(R.color.white));
            tabOne_image.setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
            tabOne_text.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
        } else {
            tabThree_image.setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
            tabTree_text.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
            tabOne_image.setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
            tabOne_text.setTextColor(context.getResources().getColor(R.color.white));
        }


        // Selected tabs turn white and unselected ones turn colorPrimaryDark. The drawable is set
        // again in both cases, so each icon matches its tab's position.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                final View view = tab.getCustomView();

                if (view != null) {
                    final ImageView imageView = view.findViewById(R.id.image);
                    final TextView iconName = view.findViewById(R.id.text);
                    switch (tab.getPosition()) {
                        case 0:
                            imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_white));
                            imageView.setColorFilter(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
                            iconName.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
                            break;
                        case 1:
                            imageView.setImageDrawable(getResources().getDrawable(R.drawable.baseline_list_black_48));
                            imageView.setColorFilter(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
                            iconName.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
                            break;

                        case 2:
                            imageView.setImageDrawable(getResources().getDrawable(R.drawable.baseline_camera_alt_black_48));
                            imageView.setColorFilter(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.white), PorterDuff.Mode.SRC_IN);
                            iconName.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
                            break;
                    }
                    tab.setCustomView(view);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // There is no null check here, unlike in onTabSelected, so this relies on every
                // tab having a custom view; setupTabIcons gives one to all three.
                final View view = tab.getCustomView();
                final ImageView tabOne_image = view.findViewById(R.id.image);
                final TextView tabOne_text = view.findViewById(R.id.text);
                switch (tab.getPosition()) {
                    case 0:
                        tabOne_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_white));
                        tabOne_image.setColorFilter(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                        tabOne_text.setTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimaryDark));
                        break;

                    case 1:
                        tabOne_image.setImageDrawable(getResources().getDrawable(R.drawable.baseline_list_black_48));
                        tabOne_image.setColorFilter(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                        tabOne_text.setTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimaryDark));
                        break;

                    case 2:
                        tabOne_image.setImageDrawable(getResources().getDrawable(R.drawable.baseline_camera_alt_black_48));
                        tabOne_image.setColorFilter(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                        tabOne_text.setTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimaryDark));

                        break;
                }
                tab.setCustomView(view);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    /**
     * Supplies the three pages and keeps a position-to-fragment map of the pages currently
     * instantiated, so callers can reach a live page.
     */
    public final class HomePagerAdapter extends FragmentPagerAdapter {
        SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();

        public HomePagerAdapter(Resources resources, FragmentManager fm) {
            super(fm);

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The map entry is dropped before the superclass tears the page down, so
            // getRegisteredFragment does not hand out a page that has been destroyed.
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int pos) {
            // Positions match the tabs: 0 is the listing, 1 the user's ads and 2 the categories.
            // Any other position yields null.
            switch (pos) {
                case 0:
                    return new ListingFragment();
                case 1:
                    return new MyAdsFragment();
                case 2:
                    return CategoryFragment.newInstance("", "");

            }
            return null;
        }

        /**
         * Instantiates the fragment for the position and keeps a reference to it
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may reattach a fragment already held by the FragmentManager instead
            // of calling getItem. Filling the map here covers both new and reattached fragments.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE for every page makes notifyDataSetChanged, as called in
            // onResume, treat all pages as changed. Each page is then passed through destroyItem
            // and instantiateItem again.
            return POSITION_NONE;
        }

        /**
         * Returns null for a position that is not currently instantiated.
         */
        public Fragment getRegisteredFragment(int position) {
            return registeredFragments.get(position);
        }
    }
}
