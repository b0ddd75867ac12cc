/*
 * Shows the rows of the local group table in a vertical list, with a text view shown in place of
 * the list when the table is empty. The list is read once in onCreate. It is read again in full,
 * with a new adapter, each time a GroupInviteEvent arrives while the screen is started. Event
 * delivery is tied to onStart and onStop, so events posted while the screen is stopped are not
 * received here.
 */
package com.chat.pickzon.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.adapter.GroupRequestAdapter;
import com.chat.pickzon.app.model.GroupData;
import com.chat.pickzon.app.model.GroupInviteEvent;
import com.chat.pickzon.app.widget.AvnNextLTProRegTextView;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewgroupListActivity extends BaseActivity {

    RecyclerView newGrouplists;
    /**
     * Replaced wholesale by initData rather than updated in place, so each adapter keeps the list
     * it was built with.
     */
    List<GroupData> newGroupDetails_modelList = new ArrayList<>();
    GroupRequestAdapter adapter;
    private ImageView backButton;
    private AvnNextLTProRegTextView userMessagechat;


    /**
     * Rebuilds the list from a full query and installs a new adapter on every call. The
     * empty-state text is hidden when at least one row comes back and shown again
     * otherwise.
     */
    private void initData() {
        newGroupDetails_modelList = CoreController.getmNewGroup_db(this).getList("SELECT * FROM table_group");
        if (newGroupDetails_modelList.size() > 0) {
            userMessagechat.setVisibility(View.GONE);
        } else {
            userMessagechat.setVisibility(View.VISIBLE);
        }
        adapter = new GroupRequestAdapter(this, newGroupDetails_modelList);
        newGrouplists.setAdapter(adapter);
        newGrouplists.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        newGrouplists.setLayoutManager(layoutManager);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_group_list);
        newGrouplists = findViewById(R.id.new_group_lists);
        userMessagechat = findViewById(R.id.userMessagechat);
        backButton = findViewById(R.id.backarrow_contactsetting);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The views must be looked up before this call, since initData writes to both the list and
        // the empty-state text.
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only until onStop; the pair must stay balanced, as registering twice
        // without unregistering throws from EventBus.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivers the event on the UI thread, which initData needs because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void groupInviteModified(GroupInviteEvent groupInviteEvent) {
        initData();

    }


    @Override
    public void onBackPressed() {
        // Routes the system back key through the arrow's listener, so both close the screen the
        // same way.
        backButton.performClick();
    }
}
