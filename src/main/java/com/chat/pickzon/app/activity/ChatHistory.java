package com.chat.pickzon.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Chat history settings (export, archive and clear all chats). The screen is started
 * only through ActivityLauncher; it shows its title.
 */
public class ChatHistory extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("ChatHistory");
        setContentView(title);
    }
}
