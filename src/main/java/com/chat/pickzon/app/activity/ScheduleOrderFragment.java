/*
 * Fetches the current user's scheduled ad orders from the server and lists them in a grid, with a
 * synthetic header row first. onCreateView wires the finish button and starts the request. The
 * response goes to Parse_data, which turns the JSON result into AdPromotion objects, prepends the
 * header and hands the list to ScheduleOrderAdapter. The adapter gives row 0 its own view type, so
 * the green header styling stays on that row. When the response reports no records or carries an
 * empty list, blanklayout is shown instead.
 */
package com.chat.pickzon.app.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.ApiClient;
import com.chat.pickzon.app.Simpleclasses.ApiUrls;
import com.chat.pickzon.app.Simpleclasses.ResponseCallback;
import com.chat.pickzon.app.model.AdPromotion;
import com.chat.pickzon.core.SessionManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleOrderFragment extends Fragment {
ScheduleOrderAdapter adaptor;
List<AdPromotion> userSites;
    LinearLayout blanklayout;
     Button finish;
    GridView list;
Context context;
    View view;
    public ScheduleOrderFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
         view = inflater.inflate(R.layout.fragment_scheduleorder, container, false);
        context=getContext();

        list=(GridView)view.findViewById(R.id.list);
        blanklayout=(LinearLayout)view.findViewById(R.id.blanklayout);
        finish=(Button)view.findViewById(R.id.finish);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        // The request starts every time the view is created, so a recreated view fetches the
        // orders again.
        Call_Api_For_get_Listing();
        return view;
    }
    private void Call_Api_For_get_Listing() {
        JSONObject jsonObject_params = new JSONObject();
        // The user's phone number is appended as the msisdn query parameter, and the JSON body
        // stays empty, so the input travels in the URL.
        String url = ApiUrls.getscheduledorder+"?msisdn="+SessionManager.getInstance(context).getPhoneNumberOfCurrentUser() ;
        ApiClient.Call_Api(context, url, jsonObject_params, new ResponseCallback() {
            @Override
            public void Responce(String resp) {

                           // The raw response string is handed straight to Parse_data, which
                           // updates the views.
                           Parse_data(resp);
            }
        });
    }


    public void Parse_data(String responce) {
        try {
            JSONObject responce_Object = new JSONObject(responce);


            // Only errNum equal to the string "99" counts as success, and a missing errNum gives
            // an empty string and falls to the record-not-found branch.
            if (responce_Object.optString("errNum").equals("99")) {

                // success.

                Type type = new TypeToken<List<AdPromotion>>() {
                }.getType();
                // optString yields the result field as JSON text, which Gson maps to a list of
                // AdPromotion, and a missing field gives an empty string that Gson turns into
                // null, hence the empty-list fallback below.
                userSites = new Gson().fromJson(responce_Object.optString("result"), type);
                if (userSites == null) {
                    userSites = new ArrayList<AdPromotion>();
                }
                if (userSites.size() > 0) {

                    // header row shown above the entries
                    AdPromotion  header=new AdPromotion();
                    header.settype("Status");
                    header.setadposition("Screen");
                    header.setscreenposition("Position");
                    header.setamount("Amount");
                    header.setstartdate("Start Date");
                    header.setenddate("End Date");
                    // Inserting at index 0 makes the header the adapter's position 0, so two
                    // orders become three rows, with the orders at positions 1 and 2.
                    userSites.add(0, header);
                    blanklayout.setVisibility(View.GONE);
                   list.setVisibility(View.VISIBLE);
                } else {

                    // An empty list still reaches the adapter below, which then reports zero rows.
                    blanklayout.setVisibility(View.VISIBLE);

                }

                // A new adapter is created on each response rather than updating an existing one.
                adaptor = new ScheduleOrderAdapter(context, userSites);
                list.setAdapter(adaptor);
            } else { //record not found

                blanklayout.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            // On malformed JSON the error is only logged and the views stay as they were.
            e.printStackTrace();
        }
    }

    /**
     * Binds AdPromotion rows to scheduleorder_layout cells and reads the same list object that
     * Parse_data keeps in userSites.
     */
    public final class ScheduleOrderAdapter extends BaseAdapter
    {
        public Context context;
        List<AdPromotion> datalist;
        private LayoutInflater mInflater;

        public ScheduleOrderAdapter(Context context, List<AdPromotion> datalist) {
            this.context = context;
            this.datalist = datalist;
            mInflater = LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            return datalist.size();
        }
        @Override
        public Object getItem(int position) {
            // Rows are bound by position straight from datalist in getView, so item lookup and ids
            // play no part in binding.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep header and entry cells in separate recycling pools, so a
            // header-styled cell is not reused for an entry.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is the header, so getItemViewType(0) is 0 and getItemViewType(3) is
            // 1.
            return position == 0 ? 0 : 1;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {

            ViewHolder holder;

            // Colours are set only when a row is first inflated; the header has its own view type,
            // so a recycled view keeps the right colours. Text is bound on every call.
            if (convertView == null) {

                convertView = mInflater.inflate(R.layout.scheduleorder_layout, parent, false);

                holder = new ViewHolder();


                holder.type = (TextView) convertView.findViewById(R.id.type);
                holder.list = (LinearLayout) convertView.findViewById(R.id.list);
                holder.screen = (TextView) convertView.findViewById(R.id.screen);
                holder.position = (TextView) convertView.findViewById(R.id.position);
                holder.amount = (TextView) convertView.findViewById(R.id.amount);
                holder.startdate = (TextView) convertView.findViewById(R.id.startdate);
                holder.enddate = (TextView) convertView.findViewById(R.id.enddate);

                if (position==0)
                {
                    holder.list.setBackgroundColor(Color.parseColor("#87c13f"));
                    holder.type.setTextColor(Color.parseColor("#ffffff"));
                    holder.screen.setTextColor(Color.parseColor("#ffffff"));
                    holder.position.setTextColor(Color.parseColor("#ffffff"));
                    holder.amount.setTextColor(Color.parseColor("#ffffff"));
                    holder.startdate.setTextColor(Color.parseColor("#ffffff"));
                    holder.enddate.setTextColor(Color.parseColor("#ffffff"));

                }


                convertView.setTag(holder);
                // Stores the position at inflation time under a second tag key, and it is not
                // updated when the view is rebound later.
                convertView.setTag(R.string.position, position);
            } else {
                // A recycled view already carries its holder from its first inflation, so the
                // child lookups are skipped.
                holder = (ViewHolder) convertView.getTag();
            }

            // Every text field is rebound on each call, so recycled cells show the current row's
            // values.
            holder.type.setText(datalist.get(position).gettype());
            holder.screen.setText(datalist.get(position).getadposition());
            holder.position.setText(datalist.get(position).getscreenposition());
            holder.amount.setText(datalist.get(position).getamount());
            holder.startdate.setText(datalist.get(position).getstartdate());
            holder.enddate.setText(datalist.get(position).getenddate());

            return convertView;
        }


        /**
         * Caches a cell's child views so findViewById runs once per inflated cell.
         */
        public final class ViewHolder {
            TextView type, screen, position, amount, startdate, enddate;
            LinearLayout list;

        }
    }
}
