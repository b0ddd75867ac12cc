/*
 * Binds one sent location message, with its title, time, day label, delivery tick and map image,
 * into a recycled row, and routes the row's taps to the chat listener. onBind fills the views from
 * a FeedsUsersChatPayload and attaches three lambdas that go through public static wrappers to
 * private handlers. Whether a tap selects the message or opens its link depends on the static
 * FeedsUserChatAdapter.feedsUserChatListDetail selection state, not on the detail object passed to
 * onBind. The map image is loaded by Glide into a PorterImageTarget, taken from the network when
 * connected and from a local cache otherwise.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.DateUtils;
import com.chat.pickzon.app.utils.NetworkUtils;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

import kotlin.UninitializedPropertyAccessException;
import app.chat.model2.FeedsUsersChatPayload;

public final class ImageSenderViewHolder extends RecyclerView.ViewHolder {
    @Nullable
    private ImageView sender_forward_image;
    private View parent;
    @Nullable
    private TextView senter_location_address_title;
    @Nullable
    private TextView senter_location_address_text;
    private PorterShapeImageView senter_location_map_image;
    private TextView encryptionlabel;
    /**
     * Has no value until setFeedsFragment2 is called; getFeedsFragment2 throws before that.
     */
    public FeedsFragment feedsFragment2;
    private ImageView senter_location_star_icon;
    private RelativeLayout location_send_layout;
    private TextView sent_location_date_time;
    private TextView tvSecretLbl;
    private ImageView sent_location_tick_icon;
    private TextView tvDateLbl;

    /**
     * encryptionlabel and tvSecretLbl are not looked up here, so they hold only what their setters
     * assign and are null until then.
     */
    public ImageSenderViewHolder(View itemView) {
        super(itemView);
        this.parent = itemView;
        sender_forward_image = itemView.findViewById(R.id.sender_forward_image);
        senter_location_map_image = itemView.findViewById(R.id.senter_location_map_image);
        senter_location_address_title = itemView.findViewById(R.id.senter_location_address_title);
        senter_location_address_text = itemView.findViewById(R.id.senter_location_address_text);
        sent_location_tick_icon = itemView.findViewById(R.id.sent_location_tick_icon);
        sent_location_date_time = itemView.findViewById(R.id.sent_location_date_time);
        senter_location_star_icon = itemView.findViewById(R.id.senter_location_star_icon);
        location_send_layout = itemView.findViewById(R.id.location_send_layout);
        tvDateLbl = itemView.findViewById(R.id.tvDateLbl);

    }

    public final void onBind(int position, FeedsUsersChatPayload feedsUsersChatPayload, Context context, FeedsUserChatAdapter.OnChatItemClickListener listener, FeedsUserChatListDetail feedsUserChatListDetail) {

        // Puts the holder in the row's tag so that code holding only the view can get back to this
        // holder.
        parent.setTag(this);
        // Any exception during binding is only printed, so a failure part-way leaves the earlier
        // views updated and the later ones, including the click handlers, as the recycled row had
        // them.
        try {

            // Color 0 is fully transparent, which clears the selection highlight a recycled row
            // may still carry.
            location_send_layout.setBackgroundColor(feedsUsersChatPayload.isSelected() ? ContextCompat.getColor(context, R.color.selected_chat) : 0);

            senter_location_address_title.setText(feedsUsersChatPayload.getLocation().getTitle());

            String ts = DateUtils.get12HrTimeFormat(context, String.valueOf(feedsUsersChatPayload.getTimeStamp()));
            ts = ts.replace(".", "");

            sent_location_date_time.setText(ts);

            MediaHelpers.configureDateLabel(tvDateLbl, position, feedsUsersChatPayload.getTimeStamp());
            MediaHelpers.setChatDeliveryStatus(feedsUsersChatPayload.getMessageStatus(), sent_location_tick_icon);


            // Without an image reference the bitmap is cleared in the else branch, so a recycled
            // row never shows another message's map.
            if (feedsUsersChatPayload.getLocation().getImage() != null) {
                RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();

                // Offline: fall back to the locally cached copy of the map image
                Object object = NetworkUtils.isConnected(context) ? feedsUsersChatPayload.getLocation().getImage() :
                        MediaHelpers.loadCacheImage(feedsUsersChatPayload.getLocation().getImage(), feedsUsersChatPayload.get_id(), "feedsfrom");

                // The load model is either the remote image reference or whatever loadCacheImage
                // returns for this message id under the "feedsfrom" key.
                builder.load(object);
                PorterImageTarget target = new PorterImageTarget(senter_location_map_image);

                // DiskCacheStrategy.ALL keeps both the original and the decoded image on disk.
                // thumbnail(0.05f) asks Glide to show a copy at 5% of the size while the full
                // image loads.
                RequestBuilder<Bitmap> req = builder.diskCacheStrategy(DiskCacheStrategy.ALL);
                req.thumbnail(0.05f);
                req.placeholder(context.getResources().getDrawable(R.drawable.place_holder_image)).into(target);


            } else {
                senter_location_map_image.setImageBitmap(null);
            }

            // The lambdas capture position and payload at bind time, so a tap reports the values
            // of the latest bind.
            location_send_layout.setOnClickListener(v -> onBindClick(listener, this, position, feedsUsersChatPayload, v));

            senter_location_map_image.setOnLongClickListener(v -> onBindLongClick(listener, this, position, feedsUsersChatPayload, v));

            senter_location_map_image.setOnClickListener(v -> onBindLocationClick(listener, this, position, feedsUsersChatPayload, context, v));

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Taps on the bubble do something only while the shared selection mode is on; they then
     * forward the tap as an item click on the bubble layout, and otherwise the tap is ignored.
     */
    private static void handleClick(final FeedsUserChatAdapter.OnChatItemClickListener listener, final ImageSenderViewHolder holder, final int position, final FeedsUsersChatPayload payload, View v) {

        if (FeedsUserChatAdapter.feedsUserChatListDetail.isSelectedAll()) {
            listener.onItemClick(holder.location_send_layout, position, payload.get_id(), payload);
        }
    }


    /**
     * The listener always gets the long press. Returning true consumes the event, so the release
     * does not also fire the click listener.
     */
    static boolean handleLongClick(final FeedsUserChatAdapter.OnChatItemClickListener listener, final ImageSenderViewHolder holder, final int position, final FeedsUsersChatPayload payload, View v) {

        listener.onItemLongClick(holder.senter_location_map_image, position, payload.get_id(), payload);

        return true;


    }

    /**
     * In selection mode the tap toggles the selection through the listener. Otherwise, if the
     * location has a link, the link is parsed into a Uri and opened with an ACTION_VIEW intent;
     * with no link, nothing happens.
     */
    private static void handleLocationClick(final FeedsUserChatAdapter.OnChatItemClickListener listener, final ImageSenderViewHolder holder, final int position, final FeedsUsersChatPayload payload, Context context, View v) {


        Intent i;


        try {
            if (FeedsUserChatAdapter.feedsUserChatListDetail.isSelectedAll()) {
                listener.onItemClick(holder.senter_location_map_image, position, payload.get_id(), payload);
            } else if (payload.getLocation().getLink() != null) {
                Uri uri = Uri.parse(payload.getLocation().getLink());
                i = new Intent("android.intent.action.VIEW", uri);
                context.startActivity(i);
            }
        } catch (Exception e) {

            // Covers a link that no installed app can open, which makes startActivity throw, as
            // well as a null location; the tap is then only logged.
            AppLogger.e("TAG", "onClick: ", e);
        }

    }


    /**
     * Public static entry points used by the bind lambdas; each one only forwards its arguments to
     * the matching private handler.
     */
    public static boolean onBindLongClick(final FeedsUserChatAdapter.OnChatItemClickListener listener, final ImageSenderViewHolder holder, final int position, final FeedsUsersChatPayload payload, View v) {
        return handleLongClick(listener, holder, position, payload, v);
    }

    public static void onBindClick(final FeedsUserChatAdapter.OnChatItemClickListener listener, final ImageSenderViewHolder holder, final int position, final FeedsUsersChatPayload payload, View v) {
        handleClick(listener, holder, position, payload, v);
    }

    public static void onBindLocationClick(final FeedsUserChatAdapter.OnChatItemClickListener listener, final ImageSenderViewHolder holder, final int position, final FeedsUsersChatPayload payload, Context context, View v) {
        handleLocationClick(listener, holder, position, payload, context, v);
    }

    /**
     * Mirrors a Kotlin lateinit getter: reading before setFeedsFragment2 throws
     * UninitializedPropertyAccessException instead of returning null.
     */
    public final FeedsFragment getFeedsFragment2() {
        FeedsFragment feedsFragment2 = this.feedsFragment2;
        if (feedsFragment2 == null) {
            throw new UninitializedPropertyAccessException("lateinit property feedsFragment2 has not been initialized");
        }

        return feedsFragment2;
    }

    public final void setFeedsFragment2(FeedsFragment feedsFragment2) {
        this.feedsFragment2 = feedsFragment2;
    }

    public final TextView getEncryptionlabel() {
        return this.encryptionlabel;
    }

    public final void setEncryptionlabel(TextView encryptionlabel) {
        this.encryptionlabel = encryptionlabel;
    }

    @Nullable
    public final ImageView getSender_forward_image() {
        return this.sender_forward_image;
    }

    public final void setSender_forward_image(@Nullable ImageView sender_forward_image) {
        this.sender_forward_image = sender_forward_image;
    }

    public final TextView getTvDateLbl() {
        return tvDateLbl;
    }

    public final void setTvDateLbl(TextView tvDateLbl) {
        this.tvDateLbl = tvDateLbl;
    }

    public final TextView getTvSecretLbl() {
        return tvSecretLbl;
    }

    public final void setTvSecretLbl(TextView tvSecretLbl) {
        this.tvSecretLbl = tvSecretLbl;
    }

    @Nullable
    public final TextView getSenter_location_address_title() {
        return this.senter_location_address_title;
    }

    public final void setSenter_location_address_title(@Nullable TextView senter_location_address_title) {
        this.senter_location_address_title = senter_location_address_title;
    }

    @Nullable
    public final TextView getSenter_location_address_text() {
        return this.senter_location_address_text;
    }

    public final void setSenter_location_address_text(@Nullable TextView senter_location_address_text) {
        this.senter_location_address_text = senter_location_address_text;
    }

    public final PorterShapeImageView getSenter_location_map_image() {
        return this.senter_location_map_image;
    }

    public final void setSenter_location_map_image(PorterShapeImageView senter_location_map_image) {
        this.senter_location_map_image = senter_location_map_image;
    }

    public final ImageView getSenter_location_star_icon() {
        return this.senter_location_star_icon;
    }

    public final void setSenter_location_star_icon(ImageView senter_location_star_icon) {
        this.senter_location_star_icon = senter_location_star_icon;
    }

    public final RelativeLayout getLocation_send_layout() {
        return this.location_send_layout;
    }

    public final void setLocation_send_layout(RelativeLayout location_send_layout) {
        this.location_send_layout = location_send_layout;
    }

    public final TextView getSent_location_date_time() {
        return this.sent_location_date_time;
    }

    public final void setSent_location_date_time(TextView sent_location_date_time) {
        this.sent_location_date_time = sent_location_date_time;
    }

    public final ImageView getSent_location_tick_icon() {
        return this.sent_location_tick_icon;
    }

    public final void setSent_location_tick_icon(ImageView sent_location_tick_icon) {
        this.sent_location_tick_icon = sent_location_tick_icon;
    }
}
