/*
 * Shows four swipeable tabs of a user's marketplace listings: favourites, selling, expired and
 * sold. onCreate sets the adapter on the ViewPager before linking the TabLayout. It then replaces
 * each generated tab with a custom view built from two parallel arrays of labels and icons.
 * TabPagerAdapter decides which fragment and title belong to each position.
 */
package com.chat.pickzon.app.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.core.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class MyListingActivity extends BaseActivity {
    private ViewPager viewPager;
    private int[] tabIconArray;
    private String[] tabArray;
    private TabLayout tabLayout;


    /**
     * Must run after setupWithViewPager, because tabs exist only once the layout is linked to the
     * adapter. tabArray and tabIconArray are indexed together and must have the same length. Any
     * index beyond the tab count makes getTabAt return null, and that entry is skipped.
     */
    private void setUpCustomTabs() {
        for (int i = 0; i < tabArray.length; i++) {
            View tabView = LayoutInflater.from(this).inflate(R.layout.custom_tab_layout, null);
            TextView textView = tabView.findViewById(R.id.custom_tab_text);
            ImageView imageView = tabView.findViewById(R.id.custom_tab_imageView);
            textView.setText(tabArray[i]);
            imageView.setBackgroundResource(tabIconArray[i]);
            final TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(tabView);
            }
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter;
        adapter = new TabPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_listing);
        MediaHelpers.setStatusBarTranslucent(false, this);



        viewPager = findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);

        // These labels replace the adapter's upper-case titles in the tab strip, so their order
        // must match the positions in getItem.
        tabArray = new String[]{"Favourite", "Selling","Expired","Sold"};
        tabIconArray = new int[]{R.drawable.ic_favrouite, R.drawable.ic_sell,R.drawable.ic_expired,R.drawable.ic_sold};
        setUpCustomTabs();
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Maps positions 0 to 3 to their listing fragments and titles, creating a new fragment each
     * time getItem is called.
     */
    public final class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {

            // Defaults to the wishlist fragment, so any position outside 0 to 3 also gets one.
            Fragment fragment = new WishlistFragment();
            if (position == 0) {
                fragment = new WishlistFragment();
            } else if (position == 1) {
                fragment = new UserListingFragment();
            }else if (position == 2) {
                fragment = new ExpireListingFragment();
            }else if (position == 3) {
                fragment = new SoldListingFragment();
            }


            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at four; it must stay in step with the branches in getItem and getPageTitle
            // and with the arrays built in onCreate.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0)
                return "FAVOURITES";
            else if (position == 1)
                return "SELLING";
            else if (position == 2)
                return "EXPIRED";
            else if (position == 3)
                return "SOLD";
            else
                return null;
        }

    }
}
