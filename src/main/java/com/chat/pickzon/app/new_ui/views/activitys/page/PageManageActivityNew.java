/*
 * Shows page management on one screen: onCreate sets the layout, turns status-bar translucency off
 * through MediaHelpers, then places a new PageListDashBoardFragment in frameLayout.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;

public final class PageManageActivityNew extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_manage_new);
        MediaHelpers.setStatusBarTranslucent(false, PageManageActivityNew.this);
        // This runs on every onCreate, recreation included, so replace swaps out any fragment the
        // manager restored into the same container.
        loadFragment(new PageListDashBoardFragment());
    }
    private void loadFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frameLayout, fragment, null);
        // commit is asynchronous, so the fragment attaches on a later main-thread pass.
        fragmentTransaction.commit();
    }
}
