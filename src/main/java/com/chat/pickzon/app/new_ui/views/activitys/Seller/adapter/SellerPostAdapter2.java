/*
 * Displays a seller's posts in a RecyclerView using the same row layout as offers, with address,
 * category, "currency price" and a Glide image on each card. The sold-out badge and its background
 * are made visible on every row. setData appends to the list the adapter owns and then redraws all
 * rows. onCreateViewHolder captures the Context that binding and clicks need. A card tap stores
 * the post id in SessionManager, then opens the detail screen when the current user owns the post
 * and the user listing screen otherwise.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.ListingDetailActivity;
import com.chat.pickzon.app.activity.ListinguserActivity;
import com.chat.pickzon.core.SessionManager;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.Objects;

import app.model4.PostResult;

public final class SellerPostAdapter2 extends
    RecyclerView.Adapter<SellerPostAdapter2.SellerPostViewHolder> {
  /**
   * Created and owned by the adapter; it starts empty and grows only through setData.
   */
  private final ArrayList<PostResult> sellerPostList = new ArrayList();

  /**
   * Set in onCreateViewHolder; getContext throws while it is still null.
   */
  public Context context;

  /**
   * Starts as the empty string and changes only through setSold.
   */
  @NonNull
  private String isSold = "";

  @NonNull
  public final ArrayList<PostResult> getSellerPostList() {
    return this.sellerPostList;
  }

  @NonNull
  public final Context getContext() {
    Context context = this.context;
    if (context != null) {
      return context;
    } else {
      throw new IllegalStateException("context has not been initialized");
    }
  }

  public final void setContext(@NonNull Context context) {
    this.context = context;
  }

  @NonNull
  public final String isSold() {
    return this.isSold;
  }

  public final void setSold(@NonNull String isSold) {
    this.isSold = isSold;
  }

  public final void setData(@NonNull ArrayList<PostResult> data) {
    // Adds to the items already held, so calling it with 3 posts and then 2 posts gives 5 rows.
    this.sellerPostList.addAll(data);
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public SellerPostAdapter2.SellerPostViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                         int viewType) {
    // Saved for Glide and for onPostClick, which reach the context only through getContext.
    this.setContext(parent.getContext());
    View view = LayoutInflater.from(parent.getContext())
        .inflate(com.chat.pickzon.R.layout.row_seller_available_item, parent, false);
    SellerPostAdapter2.SellerPostViewHolder viewHolder = new SellerPostAdapter2.SellerPostViewHolder(
        view);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(@NonNull SellerPostAdapter2.SellerPostViewHolder holder,
      int position) {
    PostResult postReult = sellerPostList.get(position);

    // The badge and its background are shown for every post, whatever the post's data.
    holder.getLinearBg().setVisibility(View.VISIBLE);
    holder.getImgSoldOut().setVisibility(View.VISIBLE);
    holder.getTvLocation().setText(postReult.getAddress());
    // The offer-type label is always hidden.
    holder.getTvOfferType().setVisibility(View.GONE);
    holder.getTvCategoary().setText(postReult.getCategory());
    // Joins currency and price with a space, so "INR" and 500 display as "INR 500".
    holder.getTvPrice().setText(
        postReult.getCurrency() + " " + postReult.getPrice());


    // Each "./" in the URL is replaced with the host prefix to form an absolute URL; a null URL is
    // passed to Glide as null and Glide shows the placeholder.
    String imageurl = postReult.getImageurl();
    RequestBuilder requestBuilder = Glide.with(getContext()).load(imageurl != null ? imageurl.replace("./", "https://apps.sample-store.example/") : null).placeholder(R.drawable.placeholder_icon);
    requestBuilder.into(holder.getIvImage());

    // The bound position is captured in the lambda and used as an index into sellerPostList when
    // the card is tapped.
    holder.getRootCardview()
        .setOnClickListener(view -> onPostClick(this, position, view));
  }

  // The seller's own post opens in the detail screen, any other in the user listing screen.
  public static void onPostClick(SellerPostAdapter2 adapter, int position, View it) {
    // Owner check: equal phone number and username, including both being null, picks the detail
    // screen; unlike the offer adapter, no "userid" extra is sent.
    if (Objects.equals(SessionManager.getInstance(adapter.getContext()).getPhoneNumberOfCurrentUser(),
            adapter.sellerPostList.get(position).getUserDetails().getUsername())) {
      SessionManager.getInstance(adapter.getContext())
          .setlistingid(adapter.sellerPostList.get(position).get_id());
      Intent intent = new Intent(adapter.getContext(), ListingDetailActivity.class);
      intent.putExtra("product_id", adapter.sellerPostList.get(position).get_id());
      intent.putExtra("noti_type", "");
      adapter.getContext().startActivity(intent);
    } else {
      SessionManager.getInstance(adapter.getContext())
          .setlistingid(adapter.sellerPostList.get(position).get_id());
      Intent intent = new Intent(adapter.getContext(), ListinguserActivity.class);
      intent.putExtra("product_id", adapter.sellerPostList.get(position).get_id());
      adapter.getContext().startActivity(intent);
    }

  }


  @Override
  public int getItemCount() {
    return this.sellerPostList.size();
  }

  /**
   * Holds the row's views, found once when the holder is created.
   */
  public final class SellerPostViewHolder extends RecyclerView.ViewHolder {
    private TextView tvPrice;
    private TextView tvLocation;
    private TextView tvCategoary;
    private ShapeableImageView ivImage;
    private LinearLayout linearBg;
    private TextView tvOfferType;
    private CardView rootCardview;
    private ImageView imgSoldOut;

    public final TextView getTvPrice() {
      return this.tvPrice;
    }

    public final void setTvPrice(TextView tvPrice) {
      this.tvPrice = tvPrice;
    }

    public final TextView getTvLocation() {
      return this.tvLocation;
    }



    public final void setTvLocation(TextView tvLocation) {
      this.tvLocation = tvLocation;
    }

    public final TextView getTvCategoary() {
      return this.tvCategoary;
    }

    public final void setTvCategoary(TextView tvCategoary) {
      this.tvCategoary = tvCategoary;
    }

    public final ImageView getImgSoldOut() {
      return this.imgSoldOut;
    }

    public final void setImgSoldOut(ImageView imgSoldOut) {
      this.imgSoldOut = imgSoldOut;
    }

    public final ShapeableImageView getIvImage() {
      return this.ivImage;
    }

    public final void setIvImage(ShapeableImageView ivImage) {
      this.ivImage = ivImage;
    }

    public final LinearLayout getLinearBg() {
      return this.linearBg;
    }

    public final void setLinearBg(LinearLayout linearBg) {
      this.linearBg = linearBg;
    }

    public final TextView getTvOfferType() {
      return this.tvOfferType;
    }

    public final void setTvOfferType(TextView tvOfferType) {
      this.tvOfferType = tvOfferType;
    }

    public final CardView getRootCardview() {
      return this.rootCardview;
    }

    public final void setRootCardview(CardView rootCardview) {
      this.rootCardview = rootCardview;
    }

    public SellerPostViewHolder(@NonNull View view) {
      super(view);
      // Each id must exist in row_seller_available_item; a missing one leaves its field null, and
      // onBindViewHolder then throws.
      this.tvPrice = (TextView) view.findViewById(com.chat.pickzon.R.id.tvPrice);
      this.tvLocation = (TextView) view.findViewById(com.chat.pickzon.R.id.tvLocation);
      this.tvCategoary = (TextView) view.findViewById(com.chat.pickzon.R.id.tvCategoary);
      this.ivImage = (ShapeableImageView) view.findViewById(com.chat.pickzon.R.id.ivImage);
      this.linearBg = (LinearLayout) view.findViewById(com.chat.pickzon.R.id.linearBg);
      this.tvOfferType = (TextView) view.findViewById(com.chat.pickzon.R.id.tvOfferType);
      this.rootCardview = (CardView) view.findViewById(com.chat.pickzon.R.id.rootCardview);
      this.imgSoldOut = (ImageView) view.findViewById(R.id.imgSoldOut);
    }
  }
}
