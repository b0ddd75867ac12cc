/*
 * Shows a seller's offers in a RecyclerView, one card per OfferPostResult, with its address, offer
 * name, offer type and an image loaded through Glide. onCreateViewHolder captures the Context that
 * every later step reads, so getContext throws until the first row is created. The delete icon is
 * shown only when the signed-in user's phone number equals the offer owner's username. Tapping the
 * icon passes the row position and offer id to the OfferClickCallback, which must be set through
 * setClick or OnDeletOfferItem first. Tapping a card opens the user listing screen and closes the
 * hosting seller profile screen.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.ListingDetailActivity;
import com.chat.pickzon.app.activity.ListinguserActivity;
import com.chat.pickzon.app.new_ui.views.activitys.SellerProfileActivity;
import com.chat.pickzon.core.SessionManager;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.Objects;

import app.model4.OfferPostResult;

public final class SellerOfferAdapter extends
    RecyclerView.Adapter<SellerOfferAdapter.SellerOfferViewHolder> {
  /**
   * The constructor stores this list itself, not a copy, so the clear and addAll in setData also
   * change the caller's list.
   */
  private final ArrayList<OfferPostResult> arrayList;

  /**
   * Taken from the parent view in onCreateViewHolder and read through getContext, which throws
   * while it is still null.
   */
  public Context context;

  /**
   * Receives delete taps; it stays null until setClick or OnDeletOfferItem is called, and getClick
   * throws before then.
   */
  public OfferClickCallback click;

  public SellerOfferAdapter(@NonNull ArrayList<OfferPostResult> arrayList) {
    this.arrayList = arrayList;
  }

  @NonNull
  @Override
  public SellerOfferViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Stored here because the static click handlers and Glide reach the context only through the
    // adapter.
    setContext(parent.getContext());
    View view = LayoutInflater.from(getContext())
        .inflate(R.layout.row_seller_available_item, parent, false);
    SellerOfferViewHolder sellerOfferViewHolder = new SellerOfferViewHolder(view);
    return sellerOfferViewHolder;
  }

  @Override
  public void onBindViewHolder(@NonNull SellerOfferViewHolder holder, int position) {
    OfferPostResult offerPostResult = arrayList.get(position);
    holder.tvOfferType.setVisibility(View.GONE);
    holder.tvLocation.setText(offerPostResult.getAddress());
    // The category view shows the offer name and the price view shows the offer type, because this
    // row layout is shared with posts.
    holder.tvCategoary.setText(offerPostResult.getOffer().getOffername());
    holder.tvPrice.setText(offerPostResult.getOffer().getOffertype());
    // Objects.equals treats two nulls as equal, so a user with no stored phone number also sees
    // the delete icon on an offer whose username is null.
    if (Objects.equals(SessionManager.getInstance(getContext()).getPhoneNumberOfCurrentUser(),
        offerPostResult.getUserDetails().getUsername())) {
      holder.imgDelet.setVisibility(View.VISIBLE);
    } else {
      holder.imgDelet.setVisibility(View.GONE);
    }
    // The position is captured when the row is bound and is not read again when the tap happens.
    holder.imgDelet.setOnClickListener(
        view -> onOfferClick(this, position, offerPostResult, view));
    holder.rootCardview.setOnClickListener(
        view -> openListing(this, position, view));
    // Every "./" in the URL is replaced with the fixed host prefix, so "./img/a.jpg" becomes an
    // absolute URL; a null URL is passed to Glide as null, and Glide then falls back to the
    // placeholder.
    String imageurl = offerPostResult.getImageurl();
    RequestBuilder requestBuilder = Glide.with(getContext())
        .load(imageurl != null ? imageurl.replace("./",
            "https://apps.sample-store.example/") : null)
        .placeholder(R.drawable.placeholder_icon);
    requestBuilder.into(holder.ivImage);
    // Replaces the card listener set above.
    holder.rootCardview
        .setOnClickListener(view -> openListingFromProfile(this, offerPostResult, view));
  }

  @Override
  public int getItemCount() {
    return arrayList.size();
  }

  /**
   * The offer id is joined with "" to make a String, so id 42 reaches the callback as "42";
   * getClick throws if no callback was registered.
   */
  public static void onOfferClick(SellerOfferAdapter adapter, int position, OfferPostResult check, View view) {
    adapter.getClick().OntemClickCallBack(position, check.getOffer().getId() + "");
  }

  // The seller's own listing opens in the detail screen, any other in the user listing screen.
  public static void openListing(SellerOfferAdapter adapter, int position, View view) {
    // Both branches store the listing id in SessionManager before starting the activity; only the
    // owner's branch also sends the username as "userid" and an empty "noti_type".
    if (Objects.equals(SessionManager.getInstance(adapter.getContext()).getPhoneNumberOfCurrentUser(),
        adapter.arrayList.get(position).getUserDetails().getUsername())) {
      SessionManager.getInstance(adapter.getContext())
          .setlistingid(adapter.arrayList.get(position).get_id());
      Intent intent = new Intent(adapter.getContext(), ListingDetailActivity.class);
      intent.putExtra("product_id", adapter.arrayList.get(position).get_id());
      intent.putExtra("userid", adapter.arrayList.get(position).getUserDetails().getUsername());
      intent.putExtra("noti_type", "");
      adapter.getContext().startActivity(intent);
    } else {
      SessionManager.getInstance(adapter.getContext())
          .setlistingid(adapter.arrayList.get(position).get_id());
      Intent intent = new Intent(adapter.getContext(), ListinguserActivity.class);
      intent.putExtra("product_id", adapter.arrayList.get(position).get_id());
      adapter.getContext().startActivity(intent);
    }
  }

  // Opens the listing and closes the hosting seller profile screen.
  public static void openListingFromProfile(SellerOfferAdapter adapter, OfferPostResult data, View view) {
    // The hosting context must be a SellerProfileActivity, because the cast after startActivity
    // would otherwise throw.
    Intent intent = new Intent(adapter.getContext(), ListinguserActivity.class);
    intent.putExtra("product_id", data.get_id());
    adapter.getContext().startActivity(intent);
    ((SellerProfileActivity) adapter.getContext()).finish();
  }

  @NonNull
  public final ArrayList<OfferPostResult> getArrayList() {
    return this.arrayList;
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
  public final OfferClickCallback getClick() {
    OfferClickCallback callback = this.click;
    if (callback != null) {
      return callback;
    } else {
      throw new IllegalStateException("click has not been initialized");
    }
  }

  public final void setClick(@NonNull OfferClickCallback click) {
    this.click = click;
  }

  /**
   * Does the same as setClick and registers the receiver of delete taps.
   */
  public final void OnDeletOfferItem(@NonNull OfferClickCallback click) {
    this.setClick(click);
  }

  public final void setData(@NonNull ArrayList<OfferPostResult> arrayList) {
    // The copy is taken first, so passing this adapter's own list, for example from getArrayList,
    // does not end up empty once clear runs.
    ArrayList<OfferPostResult> newItems = new ArrayList<>(arrayList);
    this.arrayList.clear();
    this.arrayList.addAll(newItems);
    // Rebinds every row, because no per-item change is worked out.
    notifyDataSetChanged();
  }



  /**
   * Looks up the row's views once so that binding does not search the layout again.
   */
  public final class SellerOfferViewHolder extends RecyclerView.ViewHolder {
    private TextView tvPrice;
    private TextView tvLocation;
    private TextView tvCategoary;
    private ShapeableImageView ivImage;
    private TextView tvOfferType;
    private CardView rootCardview;
    private ImageView imgDelet;


    public final ImageView getImgDelet() {
      return this.imgDelet;
    }

    public final void setImgDelet(ImageView imgDelet) {
      this.imgDelet = imgDelet;
    }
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

    public final ShapeableImageView getIvImage() {
      return this.ivImage;
    }

    public final void setIvImage(ShapeableImageView ivImage) {
      this.ivImage = ivImage;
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

    public SellerOfferViewHolder(@NonNull View view) {
      super(view);
      // These ids must exist in row_seller_available_item; a missing id leaves its field null, and
      // binding then throws.
      this.tvPrice = (TextView) view.findViewById(R.id.tvPrice);
      this.tvLocation = (TextView) view.findViewById(R.id.tvLocation);
      this.tvCategoary = (TextView) view.findViewById(R.id.tvCategoary);
      this.ivImage = (ShapeableImageView) view.findViewById(R.id.ivImage);
      this.tvOfferType = (TextView) view.findViewById(R.id.tvOfferType);
      this.rootCardview = (CardView) view.findViewById(R.id.rootCardview);
      this.imgDelet =(ImageView) view.findViewById(R.id.imgDelet);

    }
  }

  /**
   * Implemented by the host to handle delete taps; offerId is the offer's id in String form.
   */
  public interface OfferClickCallback {
    void OntemClickCallBack(int position, @NonNull String offerId);
  }

}
