/*
 * Shows the payment layout, whose finish button moves on to the order details screen.
 */
package com.chat.pickzon.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.pickzon.R;

public class PaymentActivity extends AppCompatActivity {
    private static final int REQUEST_CODE_LOCATION = 1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        Button finish=(Button)findViewById(R.id.finish);

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(PaymentActivity.this, OrderDetailActivity.class);
                startActivity(intent);
                // Closing this screen after starting the next one keeps it off the back stack, so
                // going back from order details skips the payment screen.
                finish();
            }
        });
    }


}
