/*
 * Shows a coin order confirmation for an agency, using order and agency details read from intent
 * extras together with the current user's name from SessionManager. The agency picture loads
 * through Glide, with a placeholder image until it arrives. One button opens the in-app chat with
 * the agency, and another opens a WhatsApp link to the business phone with a pre-filled purchase
 * message. The click lambdas capture the extras read in onCreate, so both actions use the values
 * given at launch.
 */
package com.chat.pickzon.app.new_ui.views.activitys.coin.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.core.SessionManager;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SuccessCoinOrder extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_coin_order);
        MediaHelpers.setStatusBarTranslucent(false, this);
        // Every value is read as a string extra; a missing key gives null.
        Intent intent = getIntent();
        String agencyName = intent.getStringExtra("agencyName");
        String mobileNumber = intent.getStringExtra("mobileNo");
        String profilePIc = intent.getStringExtra("profilePic");
        String coinCount = intent.getStringExtra("coin");
        String pickzonId = intent.getStringExtra("pickzonId");
        String uid = intent.getStringExtra("agencyId");
        String amount = intent.getStringExtra("amount");
        String currency = intent.getStringExtra("currency");
        String businessnumber = intent.getStringExtra("businessphone");
        // Turns a missing or empty currency into "", so the amount line never begins with the word
        // null. For example, "INR" with "500" shows "INR 500", while no currency shows " 500".
        if (currency == null || currency.length() == 0) {
            currency = "";
        }
        ((TextView) findViewById(R.id.AName)).setText(agencyName);
        ((TextView) findViewById(R.id.AngencyNamebottom)).setText(
                agencyName);
        ((TextView) findViewById(R.id.CoinTxt)).setText(
                "" + coinCount);
        ((TextView) findViewById(R.id.Ramount)).setText(
                currency + " " + amount);
        ((TextView) findViewById(R.id.Anumber)).setText(
                mobileNumber);
        ((TextView) findViewById(R.id.UName)).setText(
                SessionManager.getInstance(this).getnameOfCurrentUser());
        ((TextView) findViewById(R.id.ApickzonId)).setText(
                pickzonId);
        ((ImageView) findViewById(R.id.backicon))
                .setOnClickListener(v -> onBackPressed());
        ((LinearLayout) findViewById(R.id.messageNow))
                .setOnClickListener(v -> {
                    Intent chatIntent = new Intent(
                            this, FeedsUserChatListDetail.class
                    );
                    // The chat is opened from the current user's id to the agencyId extra, with
                    // the agency picture used as the peer image.
                    chatIntent.putExtra(
                            "from",
                            SessionManager.getInstance(this).getCurrentUserID()
                    );
                    chatIntent.putExtra("to", uid);
                    chatIntent.putExtra(
                            "userName",
                            SessionManager.getInstance(this).getnameOfCurrentUser()
                    );
                    chatIntent.putExtra("userPic", profilePIc);
                    chatIntent.putExtra("type", 0);
                    chatIntent.putExtra("noti_type", "");
                    startActivity(chatIntent);
                });
        ((TextView) findViewById(R.id.contactAgency))
                .setOnClickListener(view -> {
                    // The action is replaced by VIEW on the next line, so the intent views the
                    // link below and opens in whatever app handles it.
                    Intent whatsappIntent = new Intent("android.intent.action.MAIN");
                    whatsappIntent.setAction("android.intent.action.VIEW");
                    // The pre-filled message holds the amount with a rupee sign, the coin count
                    // and the user's id from getTiktokname, all joined into the query text.
                    whatsappIntent.setData(
                            Uri.parse(
                                    "https://api.whatsapp.com/send?phone=" + businessnumber +
                                            "&text=Hi Agency I want to purchase zentrix cheer coins.\n" +
                                            " \nPrice - \u20b9" + amount + " \nCheer Coins - " + coinCount +
                                            "\nMy Zentrix Id :- " + SessionManager.getInstance(
                                            this
                                    ).getTiktokname()
                            )
                    );
                    startActivity(whatsappIntent);
                });
        // The profile placeholder shows until the agency picture loads, and also when profilePic
        // is missing.
        Glide.with(this)
                .load(profilePIc)
                .placeholder(R.drawable.ic_profile_placeholder)
                .into((CircleImageView) findViewById(R.id.ImageAgency));
    }
}
