/*
 * Fills an AdapterView from a list of Listing records, inflating one item_listing row on each
 * getView call. A row shows a title and a price, an address, a Glide-loaded image and a wishlist
 * icon. Tapping the card stores the listing id in SessionManager and opens one of two screens,
 * depending on whether the current user owns the listing. Tapping the icon flips the wishlist flag
 * in the model and posts the change through add_wishlist.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.ListingDetailActivity;
import com.chat.pickzon.app.activity.ListinguserActivity;
import com.chat.pickzon.app.model.Listing;
import com.chat.pickzon.app.model.ProductAttribute;
import app.network.task.HttpPostTask;
import app.network.task.ResponseCallback;
import com.chat.pickzon.core.SessionManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class ListingAdapter extends BaseAdapter {
    public Context context;
    List<Listing> datalist;
    private LayoutInflater mInflater;

    public ListingAdapter(Context c, List<Listing> aboutlist) {
        context = c;
        datalist = aboutlist;
        mInflater = (LayoutInflater) LayoutInflater.from(c);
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = mInflater.inflate(R.layout.item_listing, parent, false);
        final ListingViewHolder vh = new ListingViewHolder();

        vh.amount = (TextView)convertView.findViewById(R.id.amount);
        vh.address = (TextView)convertView.findViewById(R.id.address);
        vh.title = (TextView)convertView.findViewById(R.id.title);
        vh.image_view = (ImageView)convertView.findViewById(R.id.image_view);
        vh.cardViewMain = (CardView)convertView.findViewById(R.id.cardViewMain);
        vh.image_view2 = (ImageView)convertView.findViewById(R.id.image_view2);
        vh.progress_bar = (ProgressBar)convertView.findViewById(R.id.progress_bar);

        // When attributes exist, only those whose names match ad Title or Price, ignoring case,
        // set the text; a later match overwrites an earlier one, and if none match, that view is
        // left unset.
        if(datalist.get(position).getadditionattribute()!=null) {
            for (int k = 0; k < datalist.get(position).getadditionattribute().size(); k++) {
                if (((ProductAttribute) datalist.get(position).getadditionattribute().get(k)).getattributename().equalsIgnoreCase("ad Title")) {
                    vh.title.setText(((ProductAttribute) datalist.get(position).getadditionattribute().get(k)).getattributevalue());
                }
                if (((ProductAttribute) datalist.get(position).getadditionattribute().get(k)).getattributename().equalsIgnoreCase("Price")) {
                    // Currency and value are joined by one space, so currency USD with value 25
                    // shows USD 25.
                    vh.amount.setText(datalist.get(position).getCurrency() + " " + ((ProductAttribute) datalist.get(position).getadditionattribute().get(k)).getattributevalue());
                }
            }
        }else{
            vh.title.setText(datalist.get(position).getTitle());
            vh.amount.setText(datalist.get(position).getCurrency() + " " + datalist.get(position).getprice());
        }
        // Each non-empty part is appended with its own prefix: city Pune, an empty state and
        // country India give " Pune, India", while an empty city with state S gives ", S". All
        // three getters must return non-null strings.
        String address="";

        if(datalist.get(position).getcity().length()>0){
            address+=" "+datalist.get(position).getcity();
        }
        if(datalist.get(position).getstate().length()>0){
            address+=", "+datalist.get(position).getstate();
        }
        if(datalist.get(position).getcountry().length()>0){
            address+=", "+datalist.get(position).getcountry();
        }
        vh.address.setText(address);

        // Only a positive wishlist value switches the icon to the added drawable; otherwise the
        // layout's own icon stays.
        if(datalist.get(position).getwishlist()>0){
            vh.image_view2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_custome_favorite_add));
        }



        // The "./" prefix in the stored image path is replaced with the listing host base before
        // Glide loads it.
        RequestBuilder<Drawable> r = Glide.with(context)
                .load(datalist.get(position).getimageurl().replace("./", "https://listings.example/"));


        // Both callbacks hide the spinner and return false, so Glide still goes on to update the
        // target itself.
        r.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                vh.progress_bar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                vh.progress_bar.setVisibility(View.GONE);
                return false;
            }
        });

        r.into(vh.image_view);

        convertView.setTag(vh);
        convertView.setTag(R.string.position, position);
        vh.cardViewMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = position;
                // When the listing's username equals the current user's phone number,
                // ListingDetailActivity opens with an empty noti_type; otherwise
                // ListinguserActivity opens. The Intent carries no id; only the value saved in
                // SessionManager holds it.
                if (SessionManager.getInstance(context).getPhoneNumberOfCurrentUser().equals(datalist.get(pos).getuser().getusername())) {
                    Listing listing = datalist.get(pos);
                    SessionManager.getInstance(context).setlistingid(listing.get_id());
                    Log.d("String","123Value...."+listing.get_id());
                    Intent i = new Intent(context, ListingDetailActivity.class);
                    i.putExtra("noti_type", "");
                    context.startActivity(i);
                }
                else{
                    Listing listing = datalist.get(pos);
                    SessionManager.getInstance(context).setlistingid(listing.get_id());
                    Log.d("String","123Value...."+listing.get_id());
                    Intent i = new Intent(context, ListinguserActivity.class);
                    context.startActivity(i);
                }

            }
        });

        vh.image_view2.setOnClickListener(v -> {
            // Here ownership is judged by user id rather than by username. The owner gets a toast
            // and nothing changes.
            if(SessionManager.getInstance(context).getCurrentUserID().equals(datalist.get(position).getuser().getid()))
            {
                Toast.makeText(context,"Sorry : Listing owner not able to add wishlist",Toast.LENGTH_SHORT).show();

            }
            else {
                // The flag is set in the model first, then the matching action string is sent,
                // then the icon changes. Any value other than 0, such as 2, takes the else branch
                // and becomes 0. The empty response callback leaves the local change in place
                // whatever the server replies.
                if (datalist.get(position).getwishlist() == 0) {
                    datalist.get(position).setwishlist(1);
                    add_wishlist(datalist.get(position).get_id(), "1");
                    vh.image_view2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_custome_favorite_add));
                } else {
                    datalist.get(position).setwishlist(0);
                    add_wishlist(datalist.get(position).get_id(), "0");
                    vh.image_view2.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_custome_favorite));
                }
            }
        });

        return convertView;
    }

    /**
     * Posts msisdn (the current user's phone number), listingid and action ("1" when the flag went
     * from 0 to 1, "0" otherwise) to the addwishlist endpoint through HttpPostTask, and ignores
     * the response.
     */
    private void add_wishlist(String listingid,String action){
        HttpPostTask task = new HttpPostTask(context, 0, "Please Wait...", new ResponseCallback() {
            @Override
            public void processResponse(Object responseObject) {
            }
        });

        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(context).getPhoneNumberOfCurrentUser()));
        params.add(new BasicNameValuePair("listingid", listingid));
        params.add(new BasicNameValuePair("action", action));

        task.setConfig("https://listings.example/", "api/addwishlist", params);
        task.execute();

    }
    public final class ListingViewHolder {
        TextView amount;
        TextView address;
        TextView title;
        ImageView image_view;
        CardView cardViewMain;
        ImageView image_view2;
        ProgressBar progress_bar;
    }
}
