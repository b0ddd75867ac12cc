package com.chat.pickzon.status.view.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.status.view.adapter.StatusAdapter;

/**
 * The user's own statuses, newest first (StatusHomeFragment's "my status" details). The rows come
 * from the local status store; StatusAdapter opens a status's viewers on tap.
 */
public class MyStatusListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_status_list);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.rv_my_status);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new StatusAdapter(this, CoreController.getStatusDB(this).getMyAllStatus(), null));
    }
}
