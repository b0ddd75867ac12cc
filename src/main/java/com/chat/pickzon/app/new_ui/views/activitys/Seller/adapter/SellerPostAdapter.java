/*
 * Lists seller listings (PostResult) as cards showing price, location, category and image, and
 * routes card and delete-icon clicks. Data only grows, through setData, which appends and then
 * redraws every row. A card click compares the current user's phone number from SessionManager
 * with the listing owner's username, stores the listing id in SessionManager, and opens
 * ListingDetailActivity on a match or ListinguserActivity otherwise. A delete click reports the
 * row index and listing id to a PostClickCallback that the host sets through setClick or
 * OnDeletOfferItem. The Context used for images, the session and navigation is taken from the
 * parent in onCreateViewHolder.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.ListingDetailActivity;
import com.chat.pickzon.app.activity.ListinguserActivity;
import com.chat.pickzon.core.SessionManager;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.Objects;

import app.model4.PostResult;

public final class SellerPostAdapter extends RecyclerView.Adapter<SellerPostAdapter.SellerPostViewHolder> {
    /**
     * Receiver of delete clicks. It stays null until setClick or OnDeletOfferItem runs, so a
     * delete click before then fails when the callback is called.
     */
    public PostClickCallback click;
    public Context context;
    /**
     * Final list that only grows. Its reference never changes, so anyone holding the result of
     * getSellerPostList sees later additions.
     */
    private final ArrayList<PostResult> sellerPostList = new ArrayList<>();
    private String isSold = "";

    public final ArrayList<PostResult> getSellerPostList() {
        return this.sellerPostList;
    }

    public final String isSold() {
        return this.isSold;
    }

    public final void setSold(String value) {
        this.isSold = value;
    }

    public final PostClickCallback getClick() {
        return this.click;
    }

    public final void setClick(PostClickCallback value) {
        this.click = value;
    }

    public final Context getContext() {
        return this.context;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    /**
     * Same effect as setClick: registers the receiver of delete clicks.
     */
    public final void OnDeletOfferItem(PostClickCallback callback) {
        setClick(callback);
    }

    @Override
    public SellerPostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Kept for binding and click handling, which read it through getContext.
        setContext(context);
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_seller_available_item, parent, false);
        return new SellerPostViewHolder(v);
    }

    /**
     * Appends without clearing, so each call adds to the rows already shown; for example, 10 items
     * and then 5 more give 15 rows. notifyDataSetChanged then rebinds every row.
     */
    public final void setData(ArrayList<PostResult> datas) {
        this.sellerPostList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.sellerPostList.size();
    }

    @Override
    public void onBindViewHolder(SellerPostViewHolder holder, int position) {
        final PostResult data = this.sellerPostList.get(position);
        holder.getTvLocation().setText(data.getAddress());
        holder.getTvCategoary().setText(data.getCategory());
        // Builds the price text as currency, one space, then price; currency USD and price 250
        // give "USD 250". A null value is appended as the text null.
        StringBuilder sb = new StringBuilder();
        sb.append(data.getCurrency());
        sb.append(' ');
        holder.getTvPrice().setText(sb.append(data.getPrice()).toString());
        // The offer type and the delete icon are hidden on every bind, so a
        // recycled row never keeps them visible.
        holder.getTvOfferType().setVisibility(View.GONE);
        holder.getImgDelet().setVisibility(View.GONE);
        Context context = getContext();
        String imageUrl = data.getImageurl();
        // Every "./" in the image path is replaced by the server base address before Glide loads
        // it. The placeholder shows until the image arrives.
        Glide.with(context)
                .load(imageUrl != null ? imageUrl.replace("./", "https://apps.example/") : null)
                .placeholder(R.drawable.placeholder_icon)
                .into(holder.getIvImage());
        // Both listeners capture the position of this bind, not the adapter position at click
        // time.
        holder.getImgDelet().setOnClickListener(v -> onDeleteItemClick(this, position, data, v));
        holder.getRootCardview().setOnClickListener(v -> openListingDetail(this, position, v));
    }

    private static final void onDeleteIconClicked(SellerPostAdapter this$0, int position, PostResult data, View it) {
        // The id becomes a String by concatenation, so a null id arrives as the text null.
        this$0.getClick().OntemClickCallBack(position, "" + data.get_id());
    }

    private static final void onCardClicked(SellerPostAdapter this$0, int position, View it) {
        SessionManager sessionManager = SessionManager.getInstance(this$0.getContext());
        // Objects.equals treats two nulls as equal, so a listing with no username and a user with
        // no stored phone number also take the owner branch.
        if (Objects.equals(sessionManager.getPhoneNumberOfCurrentUser(), this$0.sellerPostList.get(position).getUserDetails().getUsername())) {
            // Both branches store the listing id in SessionManager before starting the activity
            // and pass product_id and userid extras; only this owner branch adds noti_type.
            SessionManager.getInstance(this$0.getContext()).setlistingid(this$0.sellerPostList.get(position).get_id());
            Intent goListingDetails = new Intent(this$0.getContext(), ListingDetailActivity.class);
            goListingDetails.putExtra("product_id", this$0.sellerPostList.get(position).get_id());
            goListingDetails.putExtra("userid", this$0.sellerPostList.get(position).getUserDetails().getUsername());
            goListingDetails.putExtra("noti_type", "");
            this$0.getContext().startActivity(goListingDetails);
            return;
        }
        // Reached when the current user is not the listing owner, so ListinguserActivity opens
        // instead of the detail screen.
        SessionManager.getInstance(this$0.getContext()).setlistingid(this$0.sellerPostList.get(position).get_id());
        Intent goListingUser = new Intent(this$0.getContext(), ListinguserActivity.class);
        goListingUser.putExtra("product_id", this$0.sellerPostList.get(position).get_id());
        goListingUser.putExtra("userid", this$0.sellerPostList.get(position).getUserDetails().getUsername());
        this$0.getContext().startActivity(goListingUser);
    }

    /**
     * Click handler of a listing card.
     */
    public static void openListingDetail(SellerPostAdapter adapter, int position, View view) {
        // Public entry used both by SellerClickDispatcher kind 0 and by the card listener set in
        // onBindViewHolder.
        onCardClicked(adapter, position, view);
    }

    /**
     * Public wrapper that forwards to the private delete handler with the bound row's data.
     */
    public static void onDeleteItemClick(SellerPostAdapter adapter, int position, PostResult data, View view) {
        onDeleteIconClicked(adapter, position, data, view);
    }

    /**
     * Delete-click callback: index is the row position and str is the listing id as text.
     */
    public interface PostClickCallback {
        void OntemClickCallBack(int index, String str);
    }

    /**
     * Looks up the card views once at creation, so each bind only sets their content and
     * listeners.
     */
    public final class SellerPostViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgDelet;
        private ShapeableImageView ivImage;
        private LinearLayout linearBg;
        private CardView rootCardview;
        private TextView tvCategoary;
        private TextView tvLocation;
        private TextView tvOfferType;
        private TextView tvPrice;

        public SellerPostViewHolder(View view) {
            super(view);
            this.tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            this.tvLocation = (TextView) view.findViewById(R.id.tvLocation);
            this.tvCategoary = (TextView) view.findViewById(R.id.tvCategoary);
            this.ivImage = (ShapeableImageView) view.findViewById(R.id.ivImage);
            this.linearBg = (LinearLayout) view.findViewById(R.id.linearBg);
            this.tvOfferType = (TextView) view.findViewById(R.id.tvOfferType);
            this.rootCardview = (CardView) view.findViewById(R.id.rootCardview);
            this.imgDelet = (ImageView) view.findViewById(R.id.imgDelet);
        }

        public final TextView getTvPrice() {
            return this.tvPrice;
        }

        public final TextView getTvLocation() {
            return this.tvLocation;
        }

        public final TextView getTvCategoary() {
            return this.tvCategoary;
        }

        public final ShapeableImageView getIvImage() {
            return this.ivImage;
        }

        public final LinearLayout getLinearBg() {
            return this.linearBg;
        }

        public final TextView getTvOfferType() {
            return this.tvOfferType;
        }

        public final CardView getRootCardview() {
            return this.rootCardview;
        }

        public final ImageView getImgDelet() {
            return this.imgDelet;
        }

        public final void setImgDelet(ImageView imgDelet) {
            this.imgDelet = imgDelet;
        }

        public final void setIvImage(ShapeableImageView ivImage) {
            this.ivImage = ivImage;
        }

        public final void setLinearBg(LinearLayout linearBg) {
            this.linearBg = linearBg;
        }

        public final void setRootCardview(CardView rootCardview) {
            this.rootCardview = rootCardview;
        }

        public final void setTvCategoary(TextView tvCategoary) {
            this.tvCategoary = tvCategoary;
        }

        public final void setTvLocation(TextView tvLocation) {
            this.tvLocation = tvLocation;
        }

        public final void setTvOfferType(TextView tvOfferType) {
            this.tvOfferType = tvOfferType;
        }

        public final void setTvPrice(TextView tvPrice) {
            this.tvPrice = tvPrice;
        }
    }
}
