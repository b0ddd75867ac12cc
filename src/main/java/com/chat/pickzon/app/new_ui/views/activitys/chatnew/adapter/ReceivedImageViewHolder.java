/*
 * Binds one received image message to its chat row. It fills in the sender's profile picture,
 * selection highlight, forwarded label, caption, time and date label, then attaches click handlers
 * and loads the image with Glide. GIF URLs load straight from the URL. Other images load from the
 * URL when online, or from the saved copy when offline, through ReceivedImageTarget. The click
 * handlers read the shared select-all state on FeedsUserChatAdapter.feedsUserChatListDetail. In
 * that mode taps are reported to the listener as item clicks; outside it, an image tap opens the
 * zoom screen.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.ImageZoomNew;
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.DateUtils;
import com.chat.pickzon.app.widget.TopCropImageView;
import com.chat.pickzon.app.utils.NetworkUtils;

import app.chat.model2.FeedsUsersChatPayload;

public final class ReceivedImageViewHolder extends RecyclerView.ViewHolder {


//    InternalVariable here for binding ui view variable to holder


    private View parent;
    private RelativeLayout image_received_layout;
    private TopCropImageView receiver_top_crop_imageview;
    public FeedsFragment feedsFragment2;

    private TextView received_image_date_time;
    private TextView   tvDateLbl;

    private LinearLayout linearForward;

    private TextView receive_image_caption_text;
    private TextView txtSuggestionSeeAll;
    private TextView txtFowrded;
    private ImageView imgProfile;

    /**
     * The views are looked up once here, and every later bind of this recycled row reuses them.
     */
    public ReceivedImageViewHolder(View view) {
        super(view);
        parent = view;
        receiver_top_crop_imageview = view.findViewById(R.id.receiver_top_crop_imageview);
        received_image_date_time = view.findViewById(R.id.received_image_date_time);
        tvDateLbl = view.findViewById(R.id.tvDateLbl);
        image_received_layout = view.findViewById(R.id.image_received_layout);
        receive_image_caption_text = view.findViewById(R.id.receive_image_caption_text);
        imgProfile = view.findViewById(R.id.imgProfile);
        linearForward=view.findViewById(R.id.linearForward);
        txtFowrded=view.findViewById(R.id.txtFowrded);
    }

    public void onBind(final int position, final FeedsUsersChatPayload feedsUsersChatPayload, final Context context, final FeedsUserChatAdapter.OnChatItemClickListener listener, FeedsUserChatListDetail feedsUserChatListDetail) {

        // Tagging the row with its holder lets code that has only the row view get back to this
        // holder.
        parent.setTag(this);
        try {
            assert imgProfile != null;

            PickzonAppUtils.loadChatProfileImage(context,feedsUserChatListDetail,imgProfile);
            assert image_received_layout != null;
            // Selected messages get the selected_chat colour. All others are set to transparent,
            // which also clears the highlight left by an earlier bind of this recycled row.
            image_received_layout.setBackgroundColor(feedsUsersChatPayload.isSelected() ? ContextCompat.getColor(context, R.color.selected_chat) : Color.TRANSPARENT);
            // A value of 0 hides the label, 1 shows the single "forwarded" text and 2 shows the
            // multiple-forward text. Any other value changes neither the label's visibility nor
            // its text.
            if(feedsUsersChatPayload.getMessageForward()==0){
                linearForward.setVisibility(View.GONE);
            }else if(feedsUsersChatPayload.getMessageForward()==1){
                linearForward.setVisibility(View.VISIBLE);
                txtFowrded.setText(context.getResources().getString(R.string.forwarded));
            }else if(feedsUsersChatPayload.getMessageForward()==2){
                linearForward.setVisibility(View.VISIBLE);
                txtFowrded.setText(context.getResources().getString(R.string.forwardedmultiples));
            }

            // The caption shows only for a non-null, non-empty payload. An empty string hides it,
            // the same as null.
            if (!(feedsUsersChatPayload.getPayload() == null || feedsUsersChatPayload.getPayload().length() == 0)) {
                receive_image_caption_text.setVisibility(View.VISIBLE);
                receive_image_caption_text.setText(feedsUsersChatPayload.getPayload());
            } else {
                receive_image_caption_text.setVisibility(View.GONE);
            }
            // The timestamp is formatted from its string form, then every period is removed. For
            // example, a result such as "3:05 p.m." would become "3:05 pm".
            String ts = DateUtils.get12HrTimeFormat(context,String.valueOf(feedsUsersChatPayload.getTimeStamp()));
            ts = ts.replace(".", "");
            received_image_date_time.setText(ts);


            // The date label's visibility and text are decided from the row position and the
            // message timestamp.
            MediaHelpers.configureDateLabel(tvDateLbl,position,feedsUsersChatPayload.getTimeStamp());

//            ///LongClick
            receiver_top_crop_imageview.setOnLongClickListener(v -> invokeLongClick(listener, this, position, feedsUsersChatPayload, v));

//            Selection All mode or Purpose -> listener or user click image for action or other entre
            receiver_top_crop_imageview.setOnClickListener(v -> invokeImageClick(
                    listener,
                    this,
                    position,
                    feedsUsersChatPayload,
                    context,
                    v
            ));

            assert image_received_layout != null;
            // A tap on the row background only matters in select-all mode (see invokeLayoutClick).
            image_received_layout.setOnClickListener(v -> invokeLayoutClick(listener, this, position, feedsUsersChatPayload, v));

            // The placeholder goes in before the load starts, so a recycled row does not keep
            // showing the previous message's image.
            receiver_top_crop_imageview.setImageResource(R.drawable.place_holder_image);


            // If the URL is empty, the extension stays "" and the image takes the bitmap branch.
            // getMedia().get(0) throws on an empty media list, and the catch below absorbs it.
            String extensionImageView="";
            if(!(feedsUsersChatPayload.getMedia().get(0).getUrl().toString().isEmpty())) {
                Uri namedLocal =
                        Uri.parse(feedsUsersChatPayload.getMedia().get(0).getUrl().toString());
                extensionImageView = ApiRequestUtils.getFileImageVideo(namedLocal);
            }
            assert extensionImageView != null;
            // The check is a substring match, so any extension text that contains "gif" takes the
            // GIF path.
            if (extensionImageView.contains("gif")){

                AppLogger.d("extensionImageView",extensionImageView.toString());
                RequestBuilder gifRequest = Glide.with(context)
                        .asGif()
                        .load(feedsUsersChatPayload.getMedia().get(0).getUrl().toString());
                // DiskCacheStrategy.ALL keeps both the fetched data and the decoded result on
                // disk. thumbnail(0.05f) first shows a copy at 5% of the full size.
                RequestBuilder cachedGifRequest = (RequestBuilder) gifRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
                cachedGifRequest = cachedGifRequest.thumbnail(0.05f);
                ((RequestBuilder) cachedGifRequest.placeholder(context.getResources().getDrawable(R.drawable.place_holder_image)))
                        .into(receiver_top_crop_imageview);
            }else{

                // The request is set up as a bitmap load so the result can reach
                // ReceivedImageTarget.setResource as a Bitmap.
                RequestBuilder bitmapRequest = Glide.with(context)
                        .asBitmap();
                boolean isNetworkConnected = NetworkUtils.isConnected(context);
                Object filePath = null;
                // Online, the image is loaded from the remote URL. Offline, it comes from the copy
                // saved under the URL, the message id and "chatfrom". That folder name must match
                // the one ReceivedImageTarget writes to.
                if (isNetworkConnected) {
                     filePath = feedsUsersChatPayload.getMedia().get(0).getUrl().toString();
                } else {

                  filePath= MediaHelpers.loadCacheImage(feedsUsersChatPayload.getMedia().get(0).getUrl().toString(),feedsUsersChatPayload.get_id(),"chatfrom");
                }
                // Offline, this loads whatever loadCacheImage returned for the URL, the message id
                // and "chatfrom".
                bitmapRequest = bitmapRequest.load(filePath);
                // Unlike the gif path, this result goes to ReceivedImageTarget, which also stores the
                // bitmap for later offline binds.
                RequestBuilder cachedBitmapRequest = (RequestBuilder) bitmapRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
                cachedBitmapRequest = cachedBitmapRequest.thumbnail(0.05f);
                ((RequestBuilder) cachedBitmapRequest.placeholder(context.getResources().getDrawable(R.drawable.place_holder_image)))
                  .into(new ReceivedImageTarget(context,feedsUsersChatPayload, receiver_top_crop_imageview));
            }

        } catch (Exception e) {
            // Any failure above is printed and ends the bind at that step. The click listeners are
            // attached before the media lookup, so a failure in image loading still leaves the row
            // clickable.
            e.printStackTrace();
        }
    }

    public void setFeedsFragment2(FeedsFragment feedsFragment2) {
        this.feedsFragment2 = feedsFragment2;
    }

   /**
    * Outside select-all mode, a tap on the layout does nothing. Inside it, the layout itself is
    * passed as the clicked view.
    */
   public static void invokeLayoutClick(FeedsUserChatAdapter.OnChatItemClickListener listener, ReceivedImageViewHolder holder, int position, FeedsUsersChatPayload feedsUsersChatPayload, View view) {

        if (FeedsUserChatAdapter.feedsUserChatListDetail.isSelectedAll()) {
            listener.onItemClick(holder.image_received_layout, position, feedsUsersChatPayload.get_id(), feedsUsersChatPayload);
        }
    }
   /**
    * This always returns true, so the long press is consumed and no click follows on release.
    */
   public static boolean invokeLongClick(FeedsUserChatAdapter.OnChatItemClickListener listener, ReceivedImageViewHolder holder, int position, FeedsUsersChatPayload payload, View view) {

        // The image view is passed as the pressed view, not the layout the click handlers report.
        listener.onItemLongClick(holder.receiver_top_crop_imageview, position, payload.get_id(),payload);

        return true;
    }

    /**
     * In select-all mode an image tap counts as an item click on the layout. Otherwise it opens
     * ImageZoomNew for the first media URL, but only when that URL is non-null and non-empty.
     */
    public static void invokeImageClick(FeedsUserChatAdapter.OnChatItemClickListener listener, ReceivedImageViewHolder holder, int position, FeedsUsersChatPayload payload, Context context, View view) {

        if (FeedsUserChatAdapter.feedsUserChatListDetail.isSelectedAll()) {
            listener.onItemClick(holder.image_received_layout, position, payload.get_id(), payload);
        } else if(payload.getMedia() != null && !payload.getMedia().isEmpty() && payload.getMedia().get(0).getUrl() != null && payload.getMedia().get(0).getUrl().length() != 0) {
            Intent i = new Intent(context, ImageZoomNew.class);
            i.putExtra("from","media");
            // The zoom screen gets the first media URL, the message id and the source "media" as
            // extras.
            i.putExtra("image", payload.getMedia().get(0).getUrl().toString());
            i.putExtra("postId", payload.get_id());
            // A flag is set on the shared PickzonAppUtils instance before the zoom screen starts.
            PickzonAppUtils.INSTANCE.setImageSAve(true);
            context.startActivity(i);
        }
    }

    /**
     * Each setter below replaces the view that later binds write to. The layout keeps its original
     * view.
     */
    public RelativeLayout getImage_received_layout() {
        return image_received_layout;
    }

    public void setImage_received_layout(RelativeLayout image_received_layout) {
        this.image_received_layout = image_received_layout;
    }

    public TopCropImageView getReceiver_top_crop_imageview() {
        return receiver_top_crop_imageview;
    }

    public void setReceiver_top_crop_imageview(TopCropImageView receiver_top_crop_imageview) {
        this.receiver_top_crop_imageview = receiver_top_crop_imageview;
    }

    public TextView getReceived_image_date_time() {
        return received_image_date_time;
    }

    public void setReceived_image_date_time(TextView received_image_date_time) {
        this.received_image_date_time = received_image_date_time;
    }

    public TextView getTvDateLbl() {
        return tvDateLbl;
    }

    public void setTvDateLbl(TextView tvDateLbl) {
        this.tvDateLbl = tvDateLbl;
    }


    public TextView getReceive_image_caption_text() {
        return receive_image_caption_text;
    }

    public void setReceive_image_caption_text(TextView receive_image_caption_text) {
        this.receive_image_caption_text = receive_image_caption_text;
    }

    public TextView getTxtSuggestionSeeAll() {
        return txtSuggestionSeeAll;
    }

    public void setTxtSuggestionSeeAll(TextView txtSuggestionSeeAll) {
        this.txtSuggestionSeeAll = txtSuggestionSeeAll;
    }

    public ImageView getImgProfile() {
        return imgProfile;
    }

    public void setImgProfile(ImageView imgProfile) {
        this.imgProfile = imgProfile;
    }
    public FeedsFragment getFeedsFragment2() {
        return feedsFragment2;
    }

    public TextView getTxtFowrded() {
        return txtFowrded;
    }

    public void setTxtFowrded(TextView txtFowrded) {
        this.txtFowrded = txtFowrded;
    }

    public LinearLayout getLinearForward() {
        return linearForward;
    }

    public void setLinearForward(LinearLayout linearForward) {
        this.linearForward = linearForward;
    }
}
