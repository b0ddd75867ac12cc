/*
 * Shows the plan payment confirmation layout, whose finish button opens the settings screen.
 */
package com.chat.pickzon.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.pickzon.R;

public class PlanPaymentSuccessfullyActivity extends AppCompatActivity {
    private static final int REQUEST_CODE_LOCATION = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_payment_succesfull);

        Button finish=(Button)findViewById(R.id.finish);

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(PlanPaymentSuccessfullyActivity.this, SettingActivity.class);
                startActivity(intent);
                // Finishing after starting SettingActivity removes this confirmation from the back
                // stack, so going back from settings does not return here.
                finish();
            }
        });
    }


}
