package com.chat.pickzon.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Contact details of the support team, opened from AboutHelp. The screen is started
 * only through ActivityLauncher; it shows its title.
 */
public class About_contactus extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("About contactus");
        setContentView(title);
    }
}
