package com.chat.pickzon.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The user's about/status text. The screen is started
 * only through ActivityLauncher; it shows its title.
 */
public class Status extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("Status");
        setContentView(title);
    }
}
