/*
 * Shows a back button and a tab strip over a ViewPager whose pages come from JobPagerAdapter,
 * built from this activity and its support fragment manager. The tab text, icon and colour arrays
 * are only stored and returned by the accessors here.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Job.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.Job.adapter.JobPagerAdapter;
import com.google.android.material.tabs.TabLayout;

public final class MyJobs extends AppCompatActivity {
           public ImageView backicon;
           private ViewPager viewPager;
           private TabLayout tabs;
           public int[] tabIconArray, tabTextColor;
           public String[] tabArray;

           @Override
           public void onCreate(Bundle savedInstanceState) {
               super.onCreate(savedInstanceState);
               setContentView(R.layout.activity_my_jobs);

               tabs=findViewById(R.id.tabs);
               backicon = findViewById(R.id.backicon);
               viewPager = findViewById(R.id.viewpager);
               // The TabLayout is linked before the adapter is set; it listens for the pager's
               // adapter change and builds its tabs at that point. If the tabs view is missing,
               // the pager still works without tabs.
               if (tabs != null) {
                   tabs.setupWithViewPager(viewPager);
               }
               FragmentManager fm = getSupportFragmentManager();
               JobPagerAdapter adapter = new JobPagerAdapter(MyJobs.this, fm, null);
               viewPager.setAdapter(adapter);

               // Back closes this activity and returns to the one beneath it in the task.
               backicon.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       finish();

                   }
               });


           }

           /**
            * These accessors only read or replace fields; replacing a view here does not rewire
            * the pager, the tabs or the click listener already set in onCreate.
            */
           public ImageView getBackicon() {
               return backicon;
           }

           public void setBackicon(ImageView backicon) {
               this.backicon = backicon;
           }

           public String[] getTabArray() {
               return tabArray;
           }

           public void setTabArray(String[] tabArray) {
               this.tabArray = tabArray;
           }

           public int[] getTabIconArray() {
               return tabIconArray;
           }

           public void setTabIconArray(int[] tabIconArray) {
               this.tabIconArray = tabIconArray;
           }

           public int[] getTabTextColor() {
               return tabTextColor;
           }

           public void setTabTextColor(int[] tabTextColor) {
               this.tabTextColor = tabTextColor;
           }

           public TabLayout getTabs() {
               return tabs;
           }

           public void setTabs(TabLayout tabs) {
               this.tabs = tabs;
           }

           public ViewPager getViewPager() {
               return viewPager;
           }

           public void setViewPager(ViewPager viewPager) {
               this.viewPager = viewPager;
           }
       }
