package com.chat.pickzon.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Server and service status page. The screen is started
 * only through ActivityLauncher; it shows its title.
 */
public class Systemstatus extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("Systemstatus");
        setContentView(title);
    }
}
