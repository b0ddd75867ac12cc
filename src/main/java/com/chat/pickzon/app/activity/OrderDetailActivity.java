/*
 * Shows three order lists, active, scheduled and expired, as swipeable pages under a tab bar whose
 * tabs get custom views with a label and an icon. A report button opens a report URL for the
 * current user in an external viewer. onCreate attaches the adapter to the pager and binds the tab
 * bar to the pager. Only then does it build the custom tab views, because binding is what creates
 * the tabs from the adapter.
 */
package com.chat.pickzon.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chat.pickzon.R;
import com.chat.pickzon.core.SessionManager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends AppCompatActivity {

    //declaring variables for viewpager, tabLayout.
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Read in parallel by index with tabIconArray; entries beyond the adapter's three pages find
     * no tab and get no custom view, while tabIconArray must be at least as long as this array.
     */
    private String[] tabArray;
    private int[] tabIconArray;
    private Button report;

    //setting Custom tabs
    private void setUpCustomTabs() {
        for (int i = 0; i < tabArray.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.custom_tab_layout, null);
            TextView textView = view.findViewById(R.id.custom_tab_text);
            ImageView imageView = view.findViewById(R.id.custom_tab_imageView);
            textView.setText(tabArray[i]);
            imageView.setBackgroundResource(tabIconArray[i]);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // getTabAt gives null for an index with no tab, for example if this ran before
            // setupWithViewPager.
            if (tab != null) {
                tab.setCustomView(view);
            }
        }
    }


    //setting viewpager
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive, so from the middle page all three
        // fragments stay created.
        viewPager.setOffscreenPageLimit(1);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);


        viewPager = findViewById(R.id.viewpager);
        report = findViewById(R.id.report);
        setupViewPager(viewPager);
        tabLayout = findViewById(R.id.tablayout);
        // Creates one tab per adapter page, titled from getPageTitle; setUpCustomTabs later gives
        // these tabs their custom views.
        tabLayout.setupWithViewPager(viewPager);
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
           // The current user's phone number from the session is appended as the msisdn query
           // parameter; ACTION_VIEW hands the URL to whichever app can show it.
           String url="https://apps.chatservice.example/api/getadsreport?msisdn="
                        + SessionManager.getInstance(OrderDetailActivity.this).getPhoneNumberOfCurrentUser();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);

            }
        });

        tabArray = new String[]{"Active", "Scheduled", "Expired"};
        tabIconArray = new int[]{R.drawable.ic_active, R.drawable.ic_schedule, R.drawable.ic_expired};
        // Must come after setupWithViewPager and after both arrays are filled, since it reads the
        // tabs and the arrays.
        setUpCustomTabs();

    }

    /**
     * FragmentPagerAdapter keeps each created fragment in the fragment manager and reuses it, so
     * getItem runs only when a position has no fragment yet.
     */
    public final class TabPagerAdapter extends FragmentPagerAdapter {

        private final List<String> mFragmentTitleList = new ArrayList<>();

        public TabPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position outside 0 to 2 falls back to ActiveOrderFragment.
            Fragment fragment = new ActiveOrderFragment();
            if (position == 0) {
                fragment = new ActiveOrderFragment();
            } else  if (position == 1) {
                fragment = new ScheduleOrderFragment();
            } else if (position == 2) {
                fragment = new ExpiredOrderFragment();
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the length of tabArray and the branches in getItem and getPageTitle.
            return 3;
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // These titles label the tabs made by setupWithViewPager; the custom views set
            // afterwards show the tabArray text instead.
            if (position == 0) {
                return "ACTIVE";
            } else if (position == 1) {
                return "SCHEDULED";
            } else if (position == 2) {
                return "EXPIRED";
            } else {
                return null;
            }
        }
    }
}
