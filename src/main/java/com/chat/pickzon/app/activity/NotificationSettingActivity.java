/*
 * Keeps eight on/off notification preferences for the current user in step with a server, keyed by
 * the phone number stored in the session. On create it fetches the stored values and sets each
 * switch, where the string "1" means on and anything else off. Every tap on any switch then posts
 * all eight current states together, not just the one that changed, each as "1" or "0". The fetch
 * goes through ApiClient with a callback, while the save uses a ProgressHttpPostTask built with a
 * "Please Wait..." message.
 */
package com.chat.pickzon.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.core.SessionManager;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import app.network.task.ProgressHttpPostTask;

public class NotificationSettingActivity extends AppCompatActivity {
    /**
     * Each switch maps to one server field: alert to searchalert, price to pricedrop, deals to
     * similardeal, removelisting to listingremoved, favorited to listingfavourite, review to
     * newreview, verification to verificationrequest, verificationcomplete to
     * verificationrequestcomplete.
     */
    SwitchCompat price,removelisting,alert,deals,favorited,review,verification,verificationcomplete;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_setting);

       alert=(SwitchCompat) findViewById(R.id.alert);
        price =(SwitchCompat) findViewById(R.id.price);
        deals =(SwitchCompat) findViewById(R.id.deals);
        removelisting =(SwitchCompat) findViewById(R.id.removelisting);
        favorited =(SwitchCompat) findViewById(R.id.favorited);
        review =(SwitchCompat) findViewById(R.id.review);
        verification =(SwitchCompat) findViewById(R.id.verification);
        verificationcomplete =(SwitchCompat) findViewById(R.id.verificationcomplete);

        // Click listeners are used rather than change listeners, so the setChecked calls in
        // getnotification never start a save; only taps do.
        alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A switch toggles its own state before its click listener runs, so
                // insertnotification already reads the new value of the tapped switch.
                insertnotification();
            }
        });
        price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertnotification();
            }
        });
        deals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertnotification();
            }
        });
        removelisting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertnotification();
            }
        });
        favorited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertnotification();
            }
        });
        review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertnotification();
            }
        });
        verification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertnotification();
            }
        });
        verificationcomplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertnotification();
            }
        });
        // Started after all listeners are attached; until the response arrives the switches show
        // their layout defaults.
        getnotification();
    }

    private void getnotification() {

        JSONObject jsonObject = new JSONObject();
        // The phone number travels as a query parameter on the URL, and the JSON body sent is
        // empty.
        ApiClient.Call_Api(this,ApiUrls.getnotificationsetting+ "?msisdn=" + SessionManager.getInstance(this).getPhoneNumberOfCurrentUser(), jsonObject, new ResponseCallback() {
            @Override
            public void Responce(String resp) {
                // A null response leaves every switch as it was.
                if (resp != null) {

                    try {
                        JSONObject obj = new JSONObject(resp);
                            String errnum = obj.getString("errNum");
                        // Switches change only when errNum is the string "99"; any other value
                        // leaves them untouched, and a missing result object throws into the catch
                        // below.
                        if (errnum.equals("99")) {
                            JSONObject itemObject = obj.getJSONObject("result");
                            // getString throws on a missing key, so switches are set in this order
                            // up to the first absent field; for example, if pricedrop were
                            // missing, alert would be set and the other seven kept as they were.
                            String s1 = itemObject.getString("searchalert");
                            alert.setChecked(s1.equals("1"));
                            String s2 = itemObject.getString("pricedrop");
                            price.setChecked(s2.equals("1"));
                            String s3 = itemObject.getString("similardeal");
                            deals.setChecked(s3.equals("1"));
                            String s4 = itemObject.getString("listingremoved");
                            removelisting.setChecked(s4.equals("1"));
                            String s5 = itemObject.getString("listingfavourite");
                            favorited.setChecked(s5.equals("1"));
                            String s6 = itemObject.getString("newreview");
                            review.setChecked(s6.equals("1"));
                            String s7 = itemObject.getString("verificationrequest");
                            verification.setChecked(s7.equals("1"));
                            String s8 = itemObject.getString("verificationrequestcomplete");
                            verificationcomplete.setChecked(s8.equals("1"));
                        }
                    }
                    catch (JSONException e) {
                        // Parse errors are only logged; the user sees no message.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void insertnotification() {
        AppCompatActivity mcontext= this;
        // Every flag starts at "0" and becomes "1" for a checked switch, so the request always
        // carries all eight fields.
        String alert1="0",price1="0",deals1="0",removelisting1="0",favorited1="0",review1="0",verification1="0",verificationcomplete1="0";
        if(alert.isChecked()){
            alert1="1";
        }
        if(price.isChecked()){
            price1="1";
        }
        if(deals.isChecked()){
            deals1="1";
        }
        if(removelisting.isChecked()){
            removelisting1="1";
        }
        if(favorited.isChecked()){
            favorited1="1";
        }
        if(review.isChecked()){
            review1="1";
        }
        if(verification.isChecked()){
            verification1="1";
        }
        if(verificationcomplete.isChecked()){
            verificationcomplete1="1";
        }
            // Each tap builds and starts its own task, so quick successive taps send several
            // requests, each with the states at the time of its tap.
            ProgressHttpPostTask task = new  ProgressHttpPostTask(mcontext, 0, "Please Wait...", new  app.network.task.ResponseCallback() {
                @Override
                public void processResponse(Object output) {
                    // The toast appears only for a non-null output; a null output shows nothing.
                    if (output != null) {
                       Toast.makeText(NotificationSettingActivity.this, "Setting saved", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            ArrayList<NameValuePair> params = new ArrayList<>();
            // The same session phone number as the fetch identifies whose settings are written.
            params.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(mcontext).getPhoneNumberOfCurrentUser()));
            params.add(new BasicNameValuePair("searchalert", alert1));
            params.add(new BasicNameValuePair("pricedrop", price1));
            params.add(new BasicNameValuePair("similardeal", deals1));
            params.add(new BasicNameValuePair("listingremoved", removelisting1));
            params.add(new BasicNameValuePair("listingfavourite", favorited1));
            params.add(new BasicNameValuePair("newreview", review1));
            params.add(new BasicNameValuePair("verificationrequest", verification1));
            params.add(new BasicNameValuePair("verificationrequestcomplete", verificationcomplete1));
            // The save endpoint is set directly here, while the fetch endpoint comes from ApiUrls.
            task.setConfig("https://apps.chatservice.example/", "api/insertnotificationsetting", params);
            task.execute();

    }
}
