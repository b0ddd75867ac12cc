/*
 * Binds Listing objects to card rows in a RecyclerView. A listing's title and price come from
 * scanning its attribute list, and its address is joined from city, state and country. Its
 * wishlist flag picks a heart icon. Card clicks and heart clicks go to an ItemClickListener
 * registered through OnItemClickCallBacks. A heart click also flips the wishlist flag on the
 * listing object and swaps the icon in place, so later binds of that row show the new state.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chat.pickzon.R;
import com.chat.pickzon.app.model.ProductAttribute;
import com.chat.pickzon.app.model.Listing;
import com.chat.pickzon.core.SessionManager;
import kotlin.text.StringsKt;
import app.network.task.HttpPostTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class ListingAdapter2 extends RecyclerView.Adapter<ListingAdapter2.ListingViewHolder> {
    /**
     * May be null; both click paths check it before calling, so clicks before registration report
     * nothing.
     */
    private ItemClickListener click;
    private Context context;
    /**
     * Held as a wildcard list; getDatalist exposes it as List of Listing through an unchecked
     * cast.
     */
    private List<? extends Listing> datalist;


    public ListingAdapter2(Context context, List<? extends Listing> datalist) {
        this.context = context;
        this.datalist = datalist;
    }

    public final void OnItemClickCallBacks(ItemClickListener itemClickListener) {
        this.click = itemClickListener;
    }



    @Override
    public ListingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view is not attached here because RecyclerView adds it to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listing, parent, false);

        return new ListingViewHolder(v);
    }

    /**
     * Looks up each row's child views once per inflation so binds avoid repeated findViewById. The
     * progress bar comes from the addressdeleteprogress id.
     */
    public static final class ListingViewHolder extends  RecyclerView.ViewHolder{
        private TextView amount;

        private TextView title;

        private RelativeLayout relativeback;

        private TextView address;


        private ImageView image_view;
        private ImageView image_view2;

        private CardView cardViewMain;


        private ProgressBar progress_bar;
        public ListingViewHolder(View view) {
            super(view);
            amount =(TextView) view.findViewById(R.id.amount);
            title =(TextView)view.findViewById(R.id.title);
            this.relativeback = (RelativeLayout) view.findViewById(R.id.relativeback);
            this.address = (TextView) view.findViewById(R.id.address);
            this.image_view = (ImageView) view.findViewById(R.id.image_view);
            this.image_view2 = (ImageView) view.findViewById(R.id.image_view2);
            this.cardViewMain = (CardView) view.findViewById(R.id.cardViewMain);
            this.progress_bar = (ProgressBar) view.findViewById(R.id.addressdeleteprogress);
        }

        public final TextView getAddress() {
            return this.address;
        }

        public final TextView getAmount() {
            return this.amount;
        }

        public final CardView getCardViewMain() {
            return this.cardViewMain;
        }

        public final ImageView getImage_view() {
            return this.image_view;
        }

        public final ImageView getImage_view2() {
            return this.image_view2;
        }

        public final ProgressBar getProgress_bar() {
            return this.progress_bar;
        }

        public final RelativeLayout getRelativeback() {
            return this.relativeback;
        }

        public final TextView getTitle() {
            return this.title;
        }

        public final void setAddress(TextView address) {
            this.address = address;
        }

        public final void setAmount(TextView amount) {
            this.amount = amount;
        }

        public final void setCardViewMain(CardView cardViewMain) {
            this.cardViewMain = cardViewMain;
        }

        public final void setImage_view(ImageView image_view) {
            this.image_view = image_view;
        }

        public final void setImage_view2(ImageView image_view2) {
            this.image_view2 = image_view2;
        }

        public final void setProgress_bar(ProgressBar progress_bar) {
            this.progress_bar = progress_bar;
        }

        public final void setRelativeback(RelativeLayout relativeback) {
            this.relativeback = relativeback;
        }


        public final void setTitle(TextView title) {
            this.title = title;
        }
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setDatalist(List<? extends Listing> datalist) {
        this.datalist = datalist;
    }

    @Override
    public void onBindViewHolder(ListingViewHolder holder, int position1) {
        // The loop bound is read once from the attribute list of the listing being bound.
        int i =0, size = this.datalist.get(position1).getadditionattribute().size();
        final int position = position1;

        while (i < size) {
            // Names are compared ignoring case. If the same name appears twice, the later
            // attribute overwrites the earlier text.
            if (StringsKt.equals(((ProductAttribute) this.datalist.get(position).getadditionattribute().get(i)).getattributename(), "ad Title", true)) {
                TextView titleView = holder.getTitle();
                titleView.setText(((ProductAttribute) this.datalist.get(position).getadditionattribute().get(i)).getattributevalue());
            }

            StringBuilder priceText;
            if (StringsKt.equals(((ProductAttribute) this.datalist.get(position).getadditionattribute().get(i)).getattributename(), "Price", true)) {
                TextView amountView = holder.getAmount();
                priceText = new StringBuilder();
                Object currency = this.datalist.get(position).getCurrency();
                // Currency, a space and the value are joined. For example, currency "USD" with
                // value "250" shows "USD 250".
                priceText.append(currency).append(" ").append(((ProductAttribute) datalist.get(position).getadditionattribute().get(i)).getattributevalue());
                amountView.setText(priceText.toString());
            }

            ++i;
        }

        String address2 = "";
        // Each non-empty part is added in turn. City "Lyon", empty state and country "France" give
        // " Lyon, France", while an empty city with state "Goa" starts as ", Goa".
        if (this.datalist.get(position).getcity().length() > 0) {
            address2 = " " + this.datalist.get(position).getcity();
        }

        if (this.datalist.get(position).getstate().length() > 0) {
            address2 = new StringBuilder().append(address2).append(", ").append(this.datalist.get(position).getstate()).toString();
        }

        if (this.datalist.get(position).getcountry().length() > 0) {
            address2 = new StringBuilder().append(address2).append(", ").append(this.datalist.get(position).getcountry()).toString();
        }

        TextView addressView = holder.getAddress();
        addressView.setText(address2);
        // A value of 1 shows ic_custome_favorite_add, and any other value shows
        // ic_custome_favorite.
        if (this.datalist.get(position).getwishlist() == 1) {
            ImageView wishlistIcon = holder.getImage_view2();
            wishlistIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_custome_favorite_add));
        } else {
            ImageView wishlistIcon = holder.getImage_view2();
            wishlistIcon.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_custome_favorite));
        }

        // Every "./" in the image URL is replaced case-sensitively with a fixed base address, and
        // the result is trimmed. The placeholder drawable shows while the image loads.
        RequestBuilder builder = (RequestBuilder) Glide.with(this.context).load(StringsKt.trim((CharSequence) StringsKt.replace(datalist.get(position).getimageurl(), "./", "https://apps.example/", false)).toString()).placeholder(context.getResources().getDrawable(R.drawable.place_holder_image));
        ImageView imageView = holder.getImage_view();
        builder.into(imageView);
        View clickTarget = holder.getCardViewMain();
        // Listeners are set again on every bind, so a recycled holder reports the position
        // captured in this bind, not its earlier one.
        clickTarget.setOnClickListener(v -> lambdaImageClick(this, position, v));
        clickTarget = holder.getImage_view2();
        clickTarget.setOnClickListener(v -> lambdaWishlistClick(this, position, holder, v));
    }

    /**
     * Does nothing without a registered listener. Otherwise it reads the id fields with get_id and
     * the owner's username from the item at the captured position.
     */
    private static final void lambdaImageClick(ListingAdapter2 adapter, int position, View it) {
        if (adapter.click != null) {
            ItemClickListener listener = adapter.click;
            String listingId = adapter.datalist.get(position).get_id();
            String ownerId = adapter.datalist.get(position).get_id();
            String ownerName = adapter.datalist.get(position).getuser().getusername();
            listener.OnCLikcToImage(position, listingId, ownerId, ownerName);
        }

    }

    private static final void lambdaWishlistClick(ListingAdapter2 adapter, int position, ListingViewHolder holder, View it) {
        // Objects.equals also tolerates a null id on either side. When the session user owns the
        // listing, only a toast is shown and the flag stays unchanged.
        if (Objects.equals(SessionManager.getInstance(adapter.context).getCurrentUserID(), adapter.datalist.get(position).getuser().getid())) {
            Toast.makeText(adapter.context, (CharSequence)"Sorry : Listing owner not able to add wishlist", Toast.LENGTH_SHORT).show();
        } else {
            ItemClickListener listener;
            String listingId;
            ImageView wishlistIcon;
            // A flag of 0 becomes 1 and is reported as "1"; any other value becomes 0 and is
            // reported as "0". The icon on this holder is swapped directly, without notifying the
            // adapter.
            if (adapter.datalist.get(position).getwishlist() == 0) {
                adapter.datalist.get(position).setwishlist(1);
                if (adapter.click != null) {
                    listener = adapter.click;
                    listingId = adapter.datalist.get(position).get_id();
                    listener.OnAddTOWishList(listingId, "1", position);
                }

                wishlistIcon = holder.getImage_view2();
                wishlistIcon.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_custome_favorite_add));
            } else {
                adapter.datalist.get(position).setwishlist(0);
                if (adapter.click != null) {
                    listener = adapter.click;
                    listingId = adapter.datalist.get(position).get_id();
                    listener.OnAddTOWishList(listingId, "0", position);
                }

                wishlistIcon = holder.getImage_view2();
                wishlistIcon.setImageDrawable(adapter.context.getResources().getDrawable(R.drawable.ic_custome_favorite));
            }
        }

    }

    /**
     * Accepts the HTTP response and discards it.
     */
    private static final void lambdaIgnore(Object context) {
    }

    public final Context getContext() {
        return this.context;
    }

    public final List<Listing> getDatalist() {
        return (List)this.datalist;
    }

    public int getItemCount() {
        return this.datalist.size();
    }

    private void add_wishlist(String listing_id, String action) {
        // HttpPostTask is given the "Please Wait..." text and a callback that ignores the reply.
        HttpPostTask task = new HttpPostTask(this.context, 0, "Please Wait...", response -> lambdaIgnore(response));
        List<NameValuePair> params = new ArrayList<>();
        // Sends the current user's phone number as msisdn, with the listing id and the "1" or "0"
        // action, to api/addwishlist.
        params.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(this.context).getPhoneNumberOfCurrentUser()));
        params.add(new BasicNameValuePair("listingid", listing_id));
        params.add(new BasicNameValuePair("action", action));
        task.setConfig("https://apps.example/", "api/addwishlist", params);
        task.execute(new Void[0]);
    }



    /**
     * Callbacks from row clicks. The selected argument carries the wishlist state after the
     * toggle, as "1" or "0".
     */
    public interface ItemClickListener {
        void OnAddTOWishList(String listid, String selected, int position);

        void OnCLikcToImage(int position, String listid, String ownerId, String ownername);
    }
}
