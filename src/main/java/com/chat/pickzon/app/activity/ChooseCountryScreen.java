/*
 * The two string arrays are paired by index: row i shows country i with code i in parentheses, and
 * the clicked position picks from both arrays.
 */
package com.chat.pickzon.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.pickzon.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Country picker: lists R.array.country_list with the dial codes of R.array.country_code and
 * returns the chosen country as "MESSAGE" and its dial code, without '+', as "CODE".
 */
public class ChooseCountryScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String[] countries = getResources().getStringArray(R.array.country_list);
        final String[] codes = getResources().getStringArray(R.array.country_code);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < countries.length; i++) {
            // When the code array is shorter, later rows show the bare country name.
            rows.add(countries[i] + (i < codes.length ? " (" + codes[i] + ")" : ""));
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // A row without a code returns an empty CODE; a leading "+" is stripped, so "+91"
            // comes back as "91".
            String code = position < codes.length ? codes[position] : "";
            Intent result = new Intent();
            result.putExtra("MESSAGE", countries[position]);
            result.putExtra("CODE", code.startsWith("+") ? code.substring(1) : code);
            // The result is set before finish so the caller receives both extras with RESULT_OK.
            setResult(RESULT_OK, result);
            finish();
        });
        setContentView(listView);
    }
}
