/*
 * Fetches the current user's subscription plans from the server and shows them in a list, where
 * rows for inactive plans other than Basic offer an upgrade button that opens the payment screen.
 * onCreate binds the views and then starts the request. The response callback hides the progress
 * bar and hands the raw text to Parse_data, which builds SubscriptionPlan objects and attaches a
 * new PlanAdapter. The adapter reads that list by position and sets each row's text, colour and
 * button. The views must be bound before the request starts, because the callback uses
 * progress_bar and planlist.
 */
package com.chat.pickzon.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.core.SessionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpgradePlanActivity extends AppCompatActivity
{
    ProgressBar progress_bar;
    ListView planlist;
    ImageView back_image;
    PlanAdapter adapter;
    ArrayList<SubscriptionPlan> datalist;
    /**
     * getView overwrites price and planId with the values of whichever row it bound last; the
     * upgrade click handler reads the row's plan from datalist instead.
     */
    String price = "";
    String planId = ""; // Initialize it with an empty string or another default value
 
  /**
   * Shows the progress bar, then requests the plan list with the user's phone number from
   * SessionManager as the msisdn query parameter and null as the body argument to ApiClient.
   */
  private void call_api_allplans()
  {
      progress_bar.setVisibility(View.VISIBLE);

      ResponseCallback welcome = new ResponseCallback() {
          @Override
          public void Responce(String data) {
              // The bar is hidden before parsing, so it disappears even when the response turns
              // out to be an error or invalid JSON.
              progress_bar.setVisibility(View.GONE);
              Parse_data(data);
          }
      };
      JSONObject object=new JSONObject();

      String url = ApiUrls.allplans + "?msisdn=" + SessionManager.getInstance(UpgradePlanActivity.this).getPhoneNumberOfCurrentUser();
      ApiClient.Call_Api(UpgradePlanActivity.this, url, null, welcome);
  }
    
    
  /**
   * Each call starts a fresh datalist. An errNum of "99" is the only case this code treats as
   * success; any other value shows the server's msg as a toast. Invalid JSON, or a missing "plan"
   * array, throws JSONException and shows "Could not load plans".
   */
  public void Parse_data(String responce)
  {
      datalist = new ArrayList<>();
      JSONObject object = null;
      try
      {
          Log.d("responcePlan",""+responce);
          object = new JSONObject(responce);

          if (object.optString("errNum").equals("99") )
          {
              JSONArray data_array = object.getJSONArray("plan");

              for (int i = 0; i < data_array.length(); i++)
              {
                  JSONObject jdata = data_array.getJSONObject(i);
                  SubscriptionPlan servicessearchdata = new SubscriptionPlan();

                  servicessearchdata._id = (jdata.optString("_id"));
                  // optInt and optString fall back to 0 and "" when a key is missing, so a plan
                  // without a price is shown as Unlimited.
                  servicessearchdata.isActive=(jdata.optInt("isActive"));
                  servicessearchdata.name=(jdata.optString("name"));
                  servicessearchdata.duration=(jdata.optInt("duration"));
                  servicessearchdata.description=(jdata.optString("description"));
                  servicessearchdata.noOfPost=(jdata.optInt("noOfPost"));
                  servicessearchdata.price=(jdata.optInt("price"));

                  datalist.add(servicessearchdata);
              }
              // A new adapter replaces any earlier one, so the list shows only the latest
              // response.
              adapter=new UpgradePlanActivity.PlanAdapter(UpgradePlanActivity.this, datalist);
              planlist.setAdapter(adapter);

          }
          else
          {
              Toast.makeText(this, ""+object.optString("msg"), Toast.LENGTH_SHORT).show();
          }
      }
      catch (JSONException e)
      {
          e.printStackTrace();
          Toast.makeText(this, "Could not load plans", Toast.LENGTH_SHORT).show();
      }

  }
    
    
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_upgrade_plan_class);
      progress_bar = findViewById(R.id.progress_bar);
      planlist = findViewById(R.id.planlist);
      back_image = findViewById(R.id.back_image);

      back_image.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              finish();
          }
      });

      call_api_allplans();



  }
    
    
  /**
   * Being an inner, non-static class lets the adapter call the activity's getResources and
   * startActivity directly.
   */
  public final class PlanAdapter extends BaseAdapter
  {

      public Context context;
      ArrayList<SubscriptionPlan> datalist;

      private LayoutInflater mInflater;

      public PlanAdapter(Context context, ArrayList<SubscriptionPlan> datalist)
      {
          this.context = context;
          this.datalist = datalist;
          this.mInflater=LayoutInflater.from(context);
      }

      public int getCount()
      {
          return datalist.size();
      }

      /**
       * Rows are read by position from datalist, not through getItem or getItemId.
       */
      public Object getItem(int arg0)
      {
          return null;
      }

      public long getItemId(int arg0)
      {
          return 0;
      }

      /**
       * Uses the view holder pattern: a new row is inflated and its views looked up once, and a
       * recycled row reuses the holder stored in its tag.
       */
      public View getView(final int position, View convertView, ViewGroup parent)
      {
          UpgradePlanActivity.PlanAdapter.PlanViewHolder holder = null;

          if (convertView == null)
          {
              convertView = mInflater.inflate(R.layout.item_getallplan_layout,parent,false);
              holder = new UpgradePlanActivity.PlanAdapter.PlanViewHolder();
              holder.name = (TextView) convertView.findViewById(R.id.name);
              holder.duration = (TextView) convertView.findViewById(R.id.duration);
              holder.description = (TextView) convertView.findViewById(R.id.description);
              holder.noOfPost = (TextView) convertView.findViewById(R.id.noOfpost);
              holder.wholeLayout = (CardView) convertView.findViewById(R.id.wholeLayout);
              holder.btnupgrade = (Button) convertView.findViewById(R.id.btnupgrade);
              holder.price = (TextView) convertView.findViewById(R.id.price);

              holder.main_layout = (LinearLayout)convertView.findViewById(R.id.main_layout);
              convertView.setTag(holder);
          }
          else
          {
              holder=(UpgradePlanActivity.PlanAdapter.PlanViewHolder) convertView.getTag();
          }

          // Bind the row every time so recycled views show the current plan
          holder.name.setText(datalist.get(position).name);
          // The price decides the duration text. For example, a price of 0 shows "Unlimited",
          // while a price of 199 with a duration of 30 shows "30 days".
          if (String.valueOf(datalist.get(position).price).equalsIgnoreCase("0")) {
              holder.duration.setText("Unlimited");
          }else {
              holder.duration.setText(String.valueOf(datalist.get(position).duration) + " days");

          }
          holder.description.setText(datalist.get(position).description );
          holder.noOfPost.setText(String.valueOf(datalist.get(position).noOfPost));
          // The int price goes through a double and back, so 199 becomes "199", then 199.0, and is
          // shown as "199".
          holder.price.setText(String.valueOf((int)Double.parseDouble(String.valueOf(datalist.get(position).price))));
          price = String.valueOf(datalist.get(position).price);
          planId = String.valueOf(datalist.get(position)._id);
          Log.e("TAG", "planIdCheck=="+price+"=="+planId);
          // An isActive of 0 gives a grey row, with the button hidden only for the plan named
          // Basic. Any other value gives a green row with no button.
          if (datalist.get(position).isActive == 0) {
              holder.main_layout.setBackgroundColor(getResources().getColor(R.color.waveformUnselectedBackground));
              if (datalist.get(position).name.equals("Basic")) {
                  holder.btnupgrade.setVisibility(View.GONE);
              } else {
                  holder.btnupgrade.setVisibility(View.VISIBLE);
              }
              // The listener is set again on every bind, so a recycled row never keeps an older
              // row's handler. It captures position and reads that plan's price and _id when
              // clicked, passing both as string extras.
              holder.btnupgrade.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      Intent intent = new Intent(UpgradePlanActivity.this, SelectedPlanPaymentActivity.class);
                      intent.putExtra("price", String.valueOf(datalist.get(position).price));
                      intent.putExtra("planId", String.valueOf(datalist.get(position)._id));
                      startActivity(intent);
                  }
              });
          }else {
              holder.btnupgrade.setVisibility(View.GONE);
              holder.main_layout.setBackgroundColor(getResources().getColor(R.color.light_green));
          }
          // The position is stored under a separate tag key, so the holder stored with
          // setTag(holder) is not replaced.
          convertView.setTag(R.string.position,Integer.valueOf(position));

          return convertView;
      }

      /**
       * Holds the row's looked-up views so that recycled rows skip repeated findViewById calls.
       */
      public final class PlanViewHolder
      {

          TextView name, duration,price, description, noOfPost;
          CardView wholeLayout;
          LinearLayout main_layout;
          Button btnupgrade;

      }


  }


}
