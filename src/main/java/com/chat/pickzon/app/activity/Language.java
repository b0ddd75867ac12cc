/*
 * Language picker screen: one row stores "ar" under the "lan" preference and switches the app
 * resources to the ar-AE locale. The other row stores "en" but does not change the locale. Either
 * choice then rebuilds the task as the home screen with this screen on top, so the activities are
 * created again.
 */
package com.chat.pickzon.app.activity;

import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.utils.AppPreferences;
import com.chat.pickzon.app.widget.AvnNextLTProDemiTextView;
import com.chat.pickzon.core.BaseActivity;

import java.util.Locale;

public class Language extends BaseActivity {
    ImageView backpress;
    RelativeLayout changenumber, privacy, security, deletemyaccount, language;
    AvnNextLTProDemiTextView text_actionbar_1, privacy_text, security_text, change_num_text, delete_text;
    Context mContext;


    /**
     * Builds a Locale from the language and country codes, writes it into the current resource
     * Configuration and applies it with updateConfiguration. It changes only this Resources
     * object, not the stored preference.
     */
    public void CheckLanguage(String language, String country) {
        android.content.res.Configuration config;
        Locale locale = new Locale(language, country);

        android.content.res.Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        config = res.getConfiguration();
        config.locale = locale;
        res.updateConfiguration(config, dm);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lan);
        getSupportActionBar().hide();

        mContext = this;



        privacy_text = findViewById(R.id.account_txt1);
        security_text = findViewById(R.id.account_txt2);
        change_num_text = findViewById(R.id.account_txt3);
        delete_text = findViewById(R.id.account_txt4);
        backpress = findViewById(R.id.backarrow_account);
        privacy = findViewById(R.id.account_r2);
        deletemyaccount = findViewById(R.id.account_r5);


        // Despite its name, the privacy row selects Arabic.
        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppPreferences.getInstance().save(mContext, "lan", "ar");
                CheckLanguage("ar", "AE");
                // TaskStackBuilder starts AppHomeScreenActivty with this screen's own intent on
                // top, so back returns to a fresh home screen.
                TaskStackBuilder.create(mContext)
                        .addNextIntent(new Intent(mContext, AppHomeScreenActivty.class))
                        .addNextIntent(getIntent())
                        .startActivities();

            }
        });
        // Despite its name, the deletemyaccount row selects English; it saves the preference
        // without calling CheckLanguage.
        deletemyaccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPreferences.getInstance().save(mContext, "lan", "en");
                TaskStackBuilder.create(mContext)
                        .addNextIntent(new Intent(mContext, AppHomeScreenActivty.class))
                        .addNextIntent(getIntent())
                        .startActivities();

            }
        });
        backpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

    }

}
