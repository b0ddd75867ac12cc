package com.chat.pickzon.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Second step of changing the phone number. The screen is started
 * only through ActivityLauncher; it shows its title.
 */
public class ChangeNumber_sub extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("ChangeNumber sub");
        setContentView(title);
    }
}
