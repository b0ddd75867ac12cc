/*
 * Shows the premium management screen from its layout, with no behavior beyond inflating it.
 */
package com.chat.pickzon.app.new_ui.views.activitys.premium;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.pickzon.R;

public final class ManageMyPremium extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_manage_my_premium);
    }
}
