/*
 * Runs a Razorpay checkout for a plan price passed in the launching intent and, on success,
 * reports the payment to the server. onCreate reads "price" and "planId", converts the price to
 * the smallest currency unit and calls startPayment, which builds the checkout options and opens
 * the checkout. The result comes back through onPaymentSuccess, which shows the finish panel and
 * posts the transaction, plan and user ids, or onPaymentError, which closes the screen. The finish
 * button restarts LetgoActivity in a cleared task with callPage set to "golive".
 */
package com.chat.pickzon.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.pickzon.R;
import com.chat.pickzon.core.SessionManager;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.ArrayList;

import app.network.task.HttpPostTask;
import app.network.task.ResponseCallback;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SelectedPlanPaymentActivity extends AppCompatActivity implements  PaymentResultListener {

    Button finish;
    LinearLayout linearMain;
    /**
     * The defaults are replaced by the intent extras, which may be null; a null or non-numeric
     * price makes parseDouble throw, which ends in the toast in onCreate.
     */
    String price="",planId="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_plan_payment);
        price=getIntent().getStringExtra("price");
        planId=getIntent().getStringExtra("planId");
        Log.e("TAg","check data from intent=="+price+"=="+planId);
        finish=findViewById(R.id.finish);
        linearMain=findViewById(R.id.linearMain);

        // Hidden until onPaymentSuccess shows it, so the finish button only appears after a
        // successful payment.
        linearMain.setVisibility(View.GONE);

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SelectedPlanPaymentActivity.this, LetgoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // NEW_TASK with CLEAR_TASK empties the task, so LetgoActivity becomes its only
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("callPage", "golive");
                startActivity(intent);
                finish();
            }
        });
        try {
            // Initialise Razorpay Checkout
            double amounts=Math.round(Double.parseDouble(price)*100);
            startPayment(amounts);
        }  catch (Exception e) {
            Log.e("Exception",e.toString());
            Toast.makeText(SelectedPlanPaymentActivity.this,"Please contect to admin", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPaymentSuccess(String s) {
        try {
            linearMain.setVisibility(View.VISIBLE);
            HttpPostTask task = new HttpPostTask(SelectedPlanPaymentActivity.this, 0,
                    getString(R.string.please_wait_msg), new ResponseCallback() {
                @Override
                public void processResponse(Object response) {

                }
            });
            ArrayList<NameValuePair> pairs = new ArrayList<>();
            pairs.add(new BasicNameValuePair("transactionId", s));
            pairs.add(new BasicNameValuePair("planId", planId));
            pairs.add(new BasicNameValuePair("userId", SessionManager.getInstance(SelectedPlanPaymentActivity.this).getCurrentUserID()));

            Log.e("TAG", "assignplanarugumnets" + pairs.toString());
            Log.e("TAG", "assignplanarugumneUserID" + SessionManager.getInstance(SelectedPlanPaymentActivity.this).getCurrentUserID());
            Log.e("TAG", "assignplanarugumnePlanId" + planId);
            Log.e("TAG", "assignplanarugumneTransactionId" + s);

            // Posts the transaction id, plan id and user id to the assignPlan path; any error
            // while setting up the request is swallowed.
            task.setConfig("https://apps.example/", "api/assignPlan", pairs);
            task.execute();
        }catch (Exception e)
        {
        }

    }

    @Override
    public void onPaymentError(int i, String s) {
        try {
            // Any payment error closes the screen without a message.
            finish();
        }catch (Exception e)
        {
        }

    }

    @Override
    public void onBackPressed() {

    }

    public void startPayment(double money) {

        final Checkout checkout = new Checkout();

        try {
            JSONObject options = new JSONObject();
            options.put("name", "ExampleChat");
            options.put("description", "Account Upgrade");
            options.put("image", "");

            Log.d("PrintCountry", SessionManager.getInstance(this).getcountry());
            // Country India selects INR, any other country USD; both branches pass the same amount
            // in the smallest unit.
            if (SessionManager.getInstance(this).getcountry().equalsIgnoreCase("India")) {
                options.put("currency", "INR");
                options.put("amount", money);
            } else {
                options.put("currency", "USD");
                options.put("amount", money);
            }
            JSONObject preFill = new JSONObject();
            preFill.put("email", "payments@shop.example");
            preFill.put("contact", SessionManager.getInstance(this).getPhoneNumberOfCurrentUser());
            // org.json accepts this lenient text with an unquoted key and single quotes.
            JSONObject theme = new JSONObject("{color: '#13BA51'}");
            options.put("theme", theme);
            options.put("prefill", preFill);
            checkout.open(SelectedPlanPaymentActivity.this, options);
        } catch (Exception e) {
            Log.e("Exception",e.toString());
            finish();
        }
    }
}
