/*
 * Help screen built in code without a layout: a single button that opens About_contactus.
 */
package com.chat.pickzon.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Help page; its one entry opens the contact details (About_contactus).
 */
public class AboutHelp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button contactUs = new Button(this);
        contactUs.setText("Contact us");
        contactUs.setOnClickListener(v -> startActivity(new Intent(this, About_contactus.class)));
        // The button is the whole content view, so it fills the window.
        setContentView(contactUs);
    }
}
