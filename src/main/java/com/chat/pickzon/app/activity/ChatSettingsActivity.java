/*
 * Settings screen for a chat lock that depends on the device's own screen lock. The switch and the
 * settings list both follow the stored value from AppUtils.isDeviceLockEnabled. A toggle is saved
 * through SessionManager only when LoginAuthUtils reports a device lock; otherwise the switch is
 * turned back off. onCreate builds the views, and onResume re-syncs them.
 */
package com.chat.pickzon.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.adapter.DeviceLockSettingsAdapter;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.LoginAuthUtils;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.SessionManager;
import com.kyleduo.switchbutton.SwitchButton;

public class ChatSettingsActivity extends BaseActivity {
    private SwitchButton switchButton;
    private RecyclerView recyclerView;

    private void initView() {
        switchButton = findViewById(R.id.switch_chat_lock);
        recyclerView = findViewById(R.id.rv_chat_settings);
        recyclerView.setLayoutManager(AppUtils.getDefaultLayoutManger(this));
        setAdapter();
        // Runs before the listener below is attached, so this first sync cannot trigger a write to
        // the session.
        setSwitchSelection();

        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Enabling or disabling is saved only when the device has a lock; without one, the
                // stored setting stays as it was.
                if(LoginAuthUtils.isDeviceHasLock(ChatSettingsActivity.this))
                     SessionManager.getInstance(ChatSettingsActivity.this).setDeviceLock(isChecked);
                else {
                    switchButton.setChecked(false);
                    Toast.makeText(ChatSettingsActivity.this,"Your device not have default lock settings. Please enable & try again",Toast.LENGTH_SHORT).show();
                }
                // Visibility is read from the stored setting, not from isChecked, so the list
                // matches what was actually saved.
                setListVisiblity();

            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
    }

    private void setAdapter() {
        DeviceLockSettingsAdapter adapter = new DeviceLockSettingsAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private void setListVisiblity() {
        if(AppUtils.isDeviceLockEnabled(this))
            recyclerView.setVisibility(View.VISIBLE);
        else recyclerView.setVisibility(View.INVISIBLE);
    }

    private void setSwitchSelection(){
        if(AppUtils.isDeviceLockEnabled(this))
            switchButton.setChecked(true);
        else
            switchButton.setChecked(false);
        setListVisiblity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_settings);
        initView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored state each time the screen comes back to the foreground.
        setSwitchSelection();
    }
}
