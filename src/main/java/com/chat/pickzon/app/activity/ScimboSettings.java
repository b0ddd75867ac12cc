package com.chat.pickzon.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Settings menu (account, chats, notifications, help). The screen is started
 * only through ActivityLauncher; it shows its title.
 */
public class ScimboSettings extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("ScimboSettings");
        setContentView(title);
    }
}
