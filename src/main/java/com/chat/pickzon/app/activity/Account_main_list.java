package com.chat.pickzon.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Account menu (privacy, security, change number, delete account). The screen is started
 * only through ActivityLauncher; it shows its title.
 */
public class Account_main_list extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("Account main list");
        setContentView(title);
    }
}
