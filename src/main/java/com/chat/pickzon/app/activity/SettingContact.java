package com.chat.pickzon.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Settings page for contacts. The screen is started
 * only through ActivityLauncher; it shows its title.
 */
public class SettingContact extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("SettingContact");
        setContentView(title);
    }
}
