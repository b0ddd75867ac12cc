package com.chat.pickzon.app.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.pickzon.R;
import com.chat.pickzon.core.SessionManager;

/**
 * Picks the reach of an ad in km (CreateAdsActivity shows it and prices the ad by it). The steps
 * are the distances the listing filter offers; the choice is kept in the session as "radius".
 */
public class LocationradiusActivity extends AppCompatActivity {

    private static final String[] RADIUS_KM = {"1", "10", "30", "50", "100", "300", "500"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locationradius);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        String[] labels = new String[RADIUS_KM.length];
        for (int i = 0; i < RADIUS_KM.length; i++) {
            labels[i] = RADIUS_KM[i] + " Km";
        }
        ListView list = findViewById(R.id.radius_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> {
            SessionManager.getInstance(this).setradius(RADIUS_KM[position]);
            finish();
        });
    }
}
