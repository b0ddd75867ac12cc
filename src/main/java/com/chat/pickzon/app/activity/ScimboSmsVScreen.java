package com.chat.pickzon.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Older SMS code entry screen; the extras it is started with (msisdn, code, phone, otp, hashCode, gcmid) are kept in the intent. The screen is started
 * only through ActivityLauncher; it shows its title.
 */
public class ScimboSmsVScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("ScimboSmsVScreen");
        setContentView(title);
    }
}
