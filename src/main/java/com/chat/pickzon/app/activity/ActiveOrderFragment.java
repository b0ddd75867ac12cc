/*
 * Shows the current user's active ad-promotion orders as a table in a grid. onCreateView binds the
 * views and the finish button, then requests the orders; the callback passes the raw response to
 * Parse_data. Parse_data turns a successful "result" array into AdPromotion objects, puts a header
 * entry at index 0 and attaches a new ActiveOrderAdapter, or shows the blank layout when nothing
 * came back. The adapter draws index 0 as the styled header and each later index as an order row.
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
import android.widget.ImageView;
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

public class ActiveOrderFragment extends	Fragment {
	
	 
	ActiveOrderAdapter adaptor;
	Context context;
	GridView list;
	LinearLayout blanklayout;
	View view;
	Button finish;
	
	/**
	 * After a successful parse, index 0 is the header entry and the orders follow in server order.
	 */
	List<AdPromotion> userSites;
	
	/**
	 * The user is identified only by the msisdn query value appended to the URL; the JSON body
	 * sent is empty.
	 */
	private void Call_Api_For_get_Listing() {
		JSONObject object = new JSONObject();
		String url =ApiUrls.getactiveorder + "?msisdn="
				+ SessionManager.getInstance(context).getPhoneNumberOfCurrentUser();
		
		ApiClient.Call_Api(context, url, object, new ResponseCallback() {
			@Override
			public void Responce(String response) {
				Parse_data(response);
			}
		});
	}


	
	
	 public final class ActiveOrderAdapter extends BaseAdapter
	    {

		    public Context context;
	        private LayoutInflater mInflater;
	        List<AdPromotion> datalist;
			/**
			 * Keeps the caller's list itself, so the header that Parse_data inserted stays at
			 * position 0.
			 */
			public ActiveOrderAdapter(Context context, List<AdPromotion> sites) {

	        	  this.context = context;
	        	  datalist=sites;
	            this.mInflater = LayoutInflater.from(context);
	        }

	        @Override
			public int getCount() {
	            return datalist.size();
	        }

	        @Override
			public Object getItem(int position) {
	            return null;
	        }

	        @Override
			public long getItemId(int position) {
	            return 0;
	        }

	        /**
	         * With three orders, positions 0 to 3 map to view types 0, 1, 1, 1.
	         */
	        @Override
			public int getViewTypeCount() {
	            return 2;
	        }

	        // The header row's colours are set on its own view, which is never reused for a data row.
	        @Override
			public int getItemViewType(int position) {
	            return position == 0 ? 0 : 1;
	        }

	        @Override
			public View getView(final int position, View convertView, ViewGroup parent) {
	            final ActiveOrderViewHolder holder;
	          
	            // Only a freshly inflated row looks up its child views; a recycled row gets its
	            // holder back from the default tag.
	            if (convertView == null) {
	            	convertView = mInflater.inflate(R.layout.activeorder_layout, parent,false);
	            	holder = new ActiveOrderViewHolder();

	            	holder.type = (TextView)convertView.findViewById(R.id.type);
	            	holder.list = (LinearLayout) convertView.findViewById(R.id.list);
	            	holder.screen = (TextView)convertView.findViewById(R.id.screen);
	            	holder.position = (TextView)convertView.findViewById(R.id.position);
	            	holder.amount = (TextView)convertView.findViewById(R.id.amount);
	            	holder.view = (TextView)convertView.findViewById(R.id.view);
	            	holder.imageView1 = (ImageView)convertView.findViewById(R.id.imageView1);
	            	
	            	convertView.setTag(holder);
	            } else {
	            	holder = (ActiveOrderViewHolder) convertView.getTag();
	            }
	            // The position goes under a separate keyed tag so it doesn't overwrite the holder
	            // in the default tag.
	            convertView.setTag(R.string.position, Integer.valueOf(position));
	            	
	            	// Text is rebound on every call because a recycled row still shows the
	            	// previous order's values; for the header these setters print the column
	            	// labels.
	            	holder.type.setText(datalist.get(position).gettype());
	            	holder.screen.setText(datalist.get(position).getadposition());
	            	holder.position.setText(datalist.get(position).getscreenposition());
	            	holder.amount.setText(datalist.get(position).getamount());
	            	holder.view.setText(datalist.get(position).getvieweduser());
	            	
	            	// The first row is the column header.
	            	if(position==0){
	            		holder.list.setBackgroundColor(Color.parseColor("#87c13f"));
	            		
	            		holder.type.setTextColor(Color.parseColor("#ffffff"));
	            		holder.screen.setTextColor(Color.parseColor("#ffffff"));
	            		holder.position.setTextColor(Color.parseColor("#ffffff"));
	            		holder.amount.setTextColor(Color.parseColor("#ffffff"));
	            		holder.view.setTextColor(Color.parseColor("#ffffff"));
	            		holder.imageView1.setVisibility(View.GONE);
	            		}

	            return convertView;
	        }
	        
	        public final class ActiveOrderViewHolder {
	            TextView type;
	            TextView position;
	            TextView screen;
	            TextView amount;
	            TextView view;
	            ImageView imageView1;
	            LinearLayout list;
	        }
	    }

	 
	 
	/**
	 * Any reply whose errNum isn't "99" shows the blank layout, and malformed JSON is only logged.
	 */
	public void Parse_data(String response) {
		
		try {
			
			JSONObject object = new JSONObject(response);
			if (object.optString("errNum").equals("99")) {
				Type listType = new TypeToken<List<AdPromotion>>() {
				}.getType();
				// A missing "result" is read as an empty string; if Gson yields null, the next
				// check swaps in an empty list so the size test works.
				userSites = (List<AdPromotion>) new Gson().fromJson(object.optString("result"), listType);
				if (userSites == null) {
					userSites = new ArrayList<AdPromotion>();
				}
			 // Example: three orders come back, the header is inserted, the list holds four
			 // entries and the grid shows a header plus three rows.
			 if (userSites.size() > 0) {
				 
				AdPromotion demo= new AdPromotion();
				demo.settype("Status");
				demo.setadposition("Screen");
				demo.setscreenposition("Position");
				demo.setamount("Amount");
				demo.setvieweduser("Impression");
				
				userSites.add(0, demo);
					blanklayout.setVisibility(View.GONE);
					list.setVisibility(View.VISIBLE);
					
				 
	            }else{
	            	// An empty result still gets an adapter below over an empty list, so the grid
	            	// shows nothing behind the blank layout.
	            	blanklayout.setVisibility(View.VISIBLE);
	            } 
				
				adaptor = new ActiveOrderAdapter(context,userSites);
			
				list.setAdapter(adaptor);
				
			} else {
				blanklayout.setVisibility(View.VISIBLE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	  @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
		  view = inflater.inflate(R.layout.fragment_activeorder, container, false);
		  context= getContext();
		  list= (GridView)view.findViewById(R.id.list);
		  blanklayout= (LinearLayout)view.findViewById(R.id.blanklayout);
		  finish=(Button)view.findViewById(R.id.finish);
		  finish.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
			    	getActivity().finish();
			    	
			    }
			});
	
		  // Runs on every view creation, so recreating the view fetches the orders again.
		  Call_Api_For_get_Listing();

	        return view ;
	    }

}
