/*
 * Shows the search-feed layout and nothing more: it keeps no state, reads no Intent extras and
 * sets no listeners.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.pickzon.R;

public final class SearchFeedActivity
        extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_search_feed);
    }
}
