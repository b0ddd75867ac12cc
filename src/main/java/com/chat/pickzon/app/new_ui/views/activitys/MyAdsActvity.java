/*
 * Menu screen with three rows and a back button. Each row starts another screen: the seller
 * profile of the signed-in user, the user's listings, or the chat feed opened from the mall.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.MyListingActivity;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;

public class MyAdsActvity extends BaseActivity {
    RelativeLayout listing, chatlist, myprofile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ads_actvity);
        MediaHelpers.setStatusBarTranslucent(false, this);
        listing = findViewById(R.id.listing);
        chatlist = findViewById(R.id.chatlist);
        myprofile = findViewById(R.id.myprofile);
        // Passes the current session's user ID under the "userid" key, so the profile screen opens
        // for the signed-in user.
        myprofile.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(MyAdsActvity.this, SellerProfileActivity.class);
                                i.putExtra("userid", SessionManager.getInstance(MyAdsActvity.this).getCurrentUserID());
                                startActivity(i);
                            }
                        });
                listing.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(MyAdsActvity.this, MyListingActivity.class);
                        startActivity(i);
                    }
                });

                // The "openfrom" extra set to "mall" tells ChatFeedsMallNewDesign which context it
                // was opened from.
                chatlist.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(MyAdsActvity.this, ChatFeedsMallNewDesign.class);
                        i.putExtra("openfrom", "mall");
                        startActivity(i);
                    }
                });
                // The back button uses the default back handling and closes this screen.
                findViewById(R.id.back_btn).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

            }
        }
