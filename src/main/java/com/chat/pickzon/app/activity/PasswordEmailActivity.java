/*
 * Shows the password_mail layout with a back arrow that closes the screen, and holds no other
 * logic.
 */
package com.chat.pickzon.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chat.pickzon.R;
import com.chat.pickzon.core.BaseActivity;

public class PasswordEmailActivity extends BaseActivity {
    ImageView back_navigator;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.password_mail);
        back_navigator = findViewById(R.id.back_navigator);
        back_navigator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish returns to the previous screen on the back stack and sets no result.
                finish();
            }
        });

    }

}
