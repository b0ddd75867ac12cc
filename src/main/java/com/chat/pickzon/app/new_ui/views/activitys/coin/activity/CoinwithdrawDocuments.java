/*
 * Shows a static screen. onCreate only sets activity_coinwithdraw_documents as the content view,
 * and reads no extras and sets no listeners.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.pickzon.R;

public final class CoinwithdrawDocuments extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_coinwithdraw_documents);
    }
}
