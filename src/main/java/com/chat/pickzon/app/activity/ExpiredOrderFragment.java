/*
 * Shows the current user's expired ad promotion orders in a grid, with a header row of column
 * labels. onCreateView binds the views, wires the finish button and starts a request keyed by the
 * user's phone number. Parse_data receives the response, turns the JSON result into AdPromotion
 * objects, puts a header entry at the front and hands the list to ExpiredOrderAdapter. The adapter
 * treats position 0 as its own view type, styled as the header, and binds every row by position
 * from the shared list. The view fields must be bound before the response arrives, because
 * Parse_data writes to them.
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

public class ExpiredOrderFragment extends Fragment {
    ExpiredOrderAdapter adaptor;
    LinearLayout blanklayout;
    Button finish;
    GridView list;
    /**
     * Taken from getContext in onCreateView and used for both the request and the adapter, so the
     * API call must not start before this assignment.
     */
    Context context;
    View view;
    /**
     * Replaced on every accepted response and handed by reference to the adapter, so index 0 holds
     * the header entry whenever the list is non-empty.
     */
    List<AdPromotion> userSites;


    //get expired orders of the current user
    private void Call_Api_For_get_Listing() {
        // The body is an empty JSON object; the user is identified only by the msisdn query
        // parameter appended to the URL.
        JSONObject jsonObject = new JSONObject();

        String url = ApiUrls.getexpiredorder + "?msisdn=" + SessionManager.getInstance(context).getPhoneNumberOfCurrentUser();

        // The reply goes straight to Parse_data, which changes views, so the fragment's views must
        // still exist when it arrives.
        ApiClient.Call_Api(context, url, jsonObject, new ResponseCallback() {
            @Override
            public void Responce(String resp) {
                Parse_data(resp);
            }
        });
    }
    public void Parse_data(String responce) {
        try {
            JSONObject jsonObject = new JSONObject(responce);

            // Only an errNum equal to the string "99" fills the grid; any other value, or a
            // missing errNum, takes the else branch, since optString does not return null.
            if (jsonObject.optString("errNum").equals("99")) {
                Type listType = new TypeToken<List<AdPromotion>>() {
                }.getType();
                // The null check below covers a result Gson cannot turn into a list, such as an
                // absent or null value, so later steps can rely on a non-null list.
                userSites = (List<AdPromotion>) new Gson().fromJson(jsonObject.optString("result"), listType);
                if (userSites == null) {
                    userSites = new ArrayList<AdPromotion>();
                }

                // The header is added only when real rows exist: three orders become a list of
                // four with the labels at index 0, while zero orders leave the list empty and the
                // adapter reports no rows.
                if (userSites.size() > 0) {
                    // A placeholder whose fields carry the column titles, so the header is drawn
                    // by the same binding code as the data rows.
                    AdPromotion userSite = new AdPromotion();

                    userSite.settype("Status");
                    userSite.setadposition("Screen");
                    userSite.setscreenposition("Position");
                    userSite.setamount("Amount");
                    userSite.setstartdate("Start Date");
                    userSite.setenddate("End Date");

                    userSites.add(0, userSite);

                    blanklayout.setVisibility(View.GONE);
                    list.setVisibility(View.VISIBLE);
                } else {
                    // Only the blank layout is switched on here; the grid's visibility is left as
                    // the layout set it.
                    blanklayout.setVisibility(View.VISIBLE);
                }

                // A new adapter is built for each accepted response instead of the old one being
                // updated.
                adaptor = new ExpiredOrderAdapter(context, userSites);
                list.setAdapter(adaptor);


            }else{
                blanklayout.setVisibility(View.VISIBLE);
            }
        } catch (JSONException je) {

            // A malformed body is only logged, so the grid and the blank layout keep whatever
            // state they had.
            je.printStackTrace();
        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view=inflater.inflate(R.layout.fragment_expiredorder, container, false);
        context=getContext();

        list=(GridView) view.findViewById(R.id.list);
        blanklayout=(LinearLayout) view.findViewById(R.id.blanklayout);

        finish=(Button) view.findViewById(R.id.finish);

        finish.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Closes the whole hosting activity, not just this fragment.
                getActivity().finish();

            }
        });

        Call_Api_For_get_Listing();

        return view;
    }
    public final class ExpiredOrderAdapter extends BaseAdapter {

        public Context context;

        List<AdPromotion> datalist;
        private LayoutInflater mInflater;
        public ExpiredOrderAdapter(Context con, List<AdPromotion> lang) {

            context=con;

            datalist= lang;

            this.mInflater = LayoutInflater.from(context);
        }

        public int getCount() {

            return datalist.size();
        }

        public Object getItem(int position) {

            return null;
        }

        public long getItemId(int position) {

            return 0;
        }

        /**
         * Two view types keep the styled header view apart from ordinary rows when views are
         * recycled, so the header colours set at inflation never reach a data row.
         */
        public int getViewTypeCount() {

            return 2;
        }

        public int getItemViewType(int position) {

            // Position 0 is the header because Parse_data inserts it there; an empty list has no
            // positions at all.
            return position == 0 ? 0 : 1;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            ExpiredOrderViewHolder holder;

            // View lookup and header styling happen only when a row is first inflated; a recycled
            // view reuses the holder kept in its tag.
            if (convertView == null) {


                convertView = mInflater.inflate(R.layout.scheduleorder_layout, parent, false);
                holder = new ExpiredOrderViewHolder();


                holder.type = (TextView) convertView.findViewById(R.id.type);
                holder. list= (LinearLayout) convertView.findViewById(R.id.list);
                holder. screen= (TextView) convertView.findViewById(R.id.screen);
                holder. position= (TextView) convertView.findViewById(R.id.position);
                holder. amount= (TextView) convertView.findViewById(R.id.amount);
                holder. startdate= (TextView) convertView.findViewById(R.id.startdate);
                holder. enddate= (TextView) convertView.findViewById(R.id.enddate);

                 // Header colours are applied once, at inflation; this depends on view type 0, so
                 // that only position 0 ever receives this view.
                 if(position==0){

                    holder. list. setBackgroundColor(Color.parseColor("#87c13f"));
                    holder.type.setTextColor(Color.parseColor("#ffffff"));
                     holder. screen.setTextColor(Color.parseColor("#ffffff"));
                     holder. position.setTextColor(Color.parseColor("#ffffff"));
                     holder. amount.setTextColor(Color.parseColor("#ffffff"));
                     holder. startdate.setTextColor(Color.parseColor("#ffffff"));
                     holder. enddate.setTextColor(Color.parseColor("#ffffff"));

                }

                convertView.setTag(holder);
                // The inflation position is stored under a separate key so it does not replace the
                // holder kept in the default tag.
                convertView.setTag(R.string.position, position);
            } else {
                holder = (ExpiredOrderViewHolder) convertView.getTag();

            }

            // recycled rows are bound again to the current position
            holder. type.setText(datalist.get(position).gettype());
            holder. screen.setText(datalist.get(position).getadposition());
            holder. position.setText(datalist.get(position).getscreenposition());
            holder. amount.setText(datalist.get(position).getamount());
            holder. startdate.setText(datalist.get(position).getstartdate());
            holder. enddate.setText(datalist.get(position).getenddate());


            return convertView;
        }

        /**
         * Caches the row's child views so that recycled rows skip the findViewById searches.
         */
        public final class ExpiredOrderViewHolder {

            TextView type,screen,position,amount,startdate,enddate;
            LinearLayout list;
        }
    }
}
