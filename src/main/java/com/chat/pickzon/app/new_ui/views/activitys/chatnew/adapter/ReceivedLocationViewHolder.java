/*
 * Binds one received location message in the feeds chat list. The constructor resolves the
 * subviews once, and onBind then fills the title, time, date label, selection highlight, profile
 * image and a Glide-loaded map preview, and wires three listeners. Click handling reads the
 * adapter's static feedsUserChatListDetail: while isSelectedAll() is true, taps go to the
 * OnChatItemClickListener; otherwise a map tap opens the location link. Long presses on the frame
 * always go to the listener. Any exception in onBind is printed and the remaining binding steps
 * are skipped.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.DateUtils;
import com.chat.pickzon.app.utils.NetworkUtils;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import app.chat.model2.FeedsUsersChatPayload;

import java.util.Objects;

import kotlin.UninitializedPropertyAccessException;

public final class ReceivedLocationViewHolder extends RecyclerView.ViewHolder {

    /**
     * Not looked up in the constructor, so this stays null until setTvSecretLbl supplies a view.
     */
    private TextView tvSecretLbl;
    private RelativeLayout location_received_layout;
    private ImageView receiver_forward_image;
    private TextView receiver_location_group_sender_name;
    private PorterShapeImageView receive_location_map_image;
    private TextView receiver_location_title;
    private TextView receive_location_address_text;
    private ImageView receive_location_tick_icon;
    private TextView receive_location_date_time;
    private ImageView receiver_location_star_icon;
    private FrameLayout receive_location_frame_layout;
    /**
     * Also absent from the constructor lookups; it is null until setEncryptionlabel is called.
     */
    private TextView encryptionlabel;
    private TextView tvDateLbl;
    private ImageView imgProfile;
    /**
     * The item's root view; onBind tags it with this holder.
     */
    private View parent;
    /**
     * Null until setFeedsFragment2 runs; getFeedsFragment2 throws instead of returning null.
     */
    public FeedsFragment feedsFragment2;

    /**
     * Each findViewById runs once per holder and is reused across binds. An id missing from the
     * inflated layout leaves its field null, and the resulting exception in onBind is caught
     * there.
     */
    public ReceivedLocationViewHolder(View view) {
        super(view);
        this.parent = view;
        location_received_layout = view.findViewById(R.id.location_received_layout);
        receiver_forward_image = view.findViewById(R.id.receiver_forward_image);
        receiver_location_group_sender_name = view.findViewById(R.id.receiver_location_group_sender_name);
        receive_location_map_image = view.findViewById(R.id.receive_location_map_image);
        receiver_location_title = view.findViewById(R.id.receiver_location_title);
        receive_location_address_text = view.findViewById(R.id.receive_location_address_text);
        receive_location_tick_icon = view.findViewById(R.id.receive_location_tick_icon);
        receive_location_date_time = view.findViewById(R.id.receive_location_date_time);
        receiver_location_star_icon = view.findViewById(R.id.receiver_location_star_icon);
        receive_location_frame_layout = view.findViewById(R.id.receive_location_frame_layout);
        tvDateLbl = view.findViewById(R.id.tvDateLbl);
        imgProfile = view.findViewById(R.id.imgProfile);
    }


    public final void onBind(final int position, final FeedsUsersChatPayload feedsUsersChatPayload, final Context context, final FeedsUserChatAdapter.OnChatItemClickListener listener, final FeedsUserChatListDetail feedsUserChatListDetail) {
        View view = this.parent;
        // Tagging the root with the holder lets code that only has the view get back to this
        // holder.
        view.setTag(this);
        try {
            // A colour of 0 is fully transparent, so a recycled row that was selected before loses
            // its highlight when it is rebound unselected.
            this.location_received_layout.setBackgroundColor(
                    feedsUsersChatPayload.isSelected() ? ContextCompat.getColor(context, R.color.selected_chat) : 0);
            // If the profile view was not found, this throws before any text is set, and control
            // jumps to the catch block.
            Objects.requireNonNull(imgProfile);
            PickzonAppUtils.loadChatProfileImage(context, feedsUserChatListDetail, imgProfile);
            this.receiver_location_title.setText(feedsUsersChatPayload.getLocation().getTitle());
            // The numeric timestamp is turned into a string before formatting. The next line then
            // strips every period, so a formatted "9:05 p.m." would be shown as "9:05 pm".
            String iTs13WithTime = DateUtils.get12HrTimeFormat(context, String.valueOf(feedsUsersChatPayload.getTimeStamp()));
            String timeText = iTs13WithTime.replace(".", "");
            this.receive_location_date_time.setText(timeText);
            feedsUsersChatPayload.getTimeStamp();
            // The label decision depends on both the adapter position and this message's
            // timestamp.
            MediaHelpers.configureDateLabel(tvDateLbl, position, feedsUsersChatPayload.getTimeStamp());
            // The lambdas capture this bind's position and payload, so a recycled holder never
            // acts on the item it showed earlier.
            this.receive_location_map_image.setOnClickListener(v -> onMapClick(listener, this, position, feedsUsersChatPayload, context, v));
            if (feedsUsersChatPayload.getLocation().getImage() != null) {
                // when offline, fall back to the locally cached copy of the map image
                RequestBuilder<Bitmap> thumbnail = Glide.with(context).asBitmap().load(NetworkUtils.isConnected(context) ? feedsUsersChatPayload.getLocation().getImage() : MediaHelpers.loadCacheImage(feedsUsersChatPayload.getLocation().getImage(), feedsUsersChatPayload.get_id(), "feedsfrom")).diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(0.05f);
                // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk.
                // thumbnail(0.05f) first shows a copy at 5% of the full size, and the placeholder
                // covers the time before any image arrives.
                thumbnail.placeholder(context.getResources().getDrawable(R.drawable.place_holder_image))
                        .into(new MapImageTarget(this.receive_location_map_image));
            } else {
                // Clearing the bitmap stops a recycled row from showing the map of a previous
                // message.
                this.receive_location_map_image.setImageBitmap(null);
            }
            // Re-registered on every bind for the same stale-capture reason as the map listener.
            this.location_received_layout.setOnClickListener(v -> onLayoutClick(listener, this, position, feedsUsersChatPayload, v));
            this.receive_location_frame_layout.setOnLongClickListener(v -> onFrameLongClick(listener, this, position, feedsUsersChatPayload, v));
        } catch (Exception e) {
            // Failures here are only printed, so a row can be left partly bound, for example with
            // a title but no map listener.
            e.printStackTrace();
        }
    }

    /**
     * Handles a tap on the map preview. While isSelectedAll() is true, the tap counts as selection
     * and goes to the listener. Otherwise it opens the link, or does nothing when the link is
     * null. Any exception, including a null static detail object or no activity able to handle the
     * link, is logged and not thrown.
     */
    private static final void onMapClick(FeedsUserChatAdapter.OnChatItemClickListener listener, ReceivedLocationViewHolder holder, int position, FeedsUsersChatPayload feedsUsersChatPayload, Context context, View view) {
        try {
            if (FeedsUserChatAdapter.feedsUserChatListDetail.isSelectedAll()) {
                listener.onItemClick(holder.receive_location_map_image, position, feedsUsersChatPayload.get_id(), feedsUsersChatPayload);
            } else if (feedsUsersChatPayload.getLocation().getLink() != null) {
                Uri parse = Uri.parse(feedsUsersChatPayload.getLocation().getLink());
                // Clearing the component and selector leaves the target to be chosen only by
                // action, category and data. CATEGORY_BROWSABLE limits it to activities that
                // accept links.
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            AppLogger.e("TAG", "onClick: ", e);
        }
    }

    /**
     * Has no try block, so an exception here, such as a null static detail object, reaches the
     * caller. When isSelectedAll() is false, a tap on the layout has no effect.
     */
    private static final void onLayoutClick(FeedsUserChatAdapter.OnChatItemClickListener listener, ReceivedLocationViewHolder holder, int position, FeedsUsersChatPayload feedsUsersChatPayload, View view) {
        if (FeedsUserChatAdapter.feedsUserChatListDetail.isSelectedAll()) {
            listener.onItemClick(holder.location_received_layout, position, feedsUsersChatPayload.get_id(), feedsUsersChatPayload);
        }
    }

    /**
     * Returns false, so the long press is reported as not consumed, and the view's own long-click
     * handling can still run after the listener.
     */
    static final boolean onFrameLongClick(FeedsUserChatAdapter.OnChatItemClickListener listener, ReceivedLocationViewHolder holder, int position, FeedsUsersChatPayload feedsUsersChatPayload, View view) {
        listener.onItemLongClick(holder.receive_location_frame_layout, position, feedsUsersChatPayload.get_id(), feedsUsersChatPayload);
        return false;
    }

    public final void setFeedsFragment2(FeedsFragment feedsFragment) {
        this.feedsFragment2 = feedsFragment;
    }

    public final TextView getEncryptionlabel() {
        return this.encryptionlabel;
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException when setFeedsFragment2 has not run, so
     * callers must set the fragment before reading it.
     */
    public final FeedsFragment getFeedsFragment2() {
        FeedsFragment feedsFragment = this.feedsFragment2;
        if (feedsFragment != null) {
            return feedsFragment;
        }
        throw new UninitializedPropertyAccessException("lateinit property feedsFragment2 has not been initialized");
    }

    public final ImageView getImgProfile() {
        return this.imgProfile;
    }

    public final RelativeLayout getLocation_received_layout() {
        return this.location_received_layout;
    }

    public final TextView getReceive_location_address_text() {
        return this.receive_location_address_text;
    }

    public final TextView getReceive_location_date_time() {
        return this.receive_location_date_time;
    }

    public final FrameLayout getReceive_location_frame_layout() {
        return this.receive_location_frame_layout;
    }

    public final PorterShapeImageView getReceive_location_map_image() {
        return this.receive_location_map_image;
    }

    public final ImageView getReceive_location_tick_icon() {
        return this.receive_location_tick_icon;
    }

    public final ImageView getReceiver_forward_image() {
        return this.receiver_forward_image;
    }

    public final TextView getReceiver_location_group_sender_name() {
        return this.receiver_location_group_sender_name;
    }

    public final ImageView getReceiver_location_star_icon() {
        return this.receiver_location_star_icon;
    }

    public final TextView getReceiver_location_title() {
        return this.receiver_location_title;
    }

    public final TextView getTvDateLbl() {
        return this.tvDateLbl;
    }

    /**
     * Returns null unless setTvSecretLbl was called, because the constructor never assigns this
     * field.
     */
    public final TextView getTvSecretLbl() {
        return this.tvSecretLbl;
    }

    public final void setEncryptionlabel(TextView textView) {
        this.encryptionlabel = textView;
    }

    /**
     * onBind reads this field on each bind, so passing null here makes the next onBind stop at its
     * requireNonNull check.
     */
    public final void setImgProfile(ImageView imageView) {
        this.imgProfile = imageView;
    }

    public final void setLocation_received_layout(RelativeLayout relativeLayout) {
        this.location_received_layout = relativeLayout;
    }

    public final void setReceive_location_address_text(TextView textView) {
        this.receive_location_address_text = textView;
    }

    public final void setReceive_location_date_time(TextView textView) {
        this.receive_location_date_time = textView;
    }

    public final void setReceive_location_frame_layout(FrameLayout frameLayout) {
        this.receive_location_frame_layout = frameLayout;
    }

    /**
     * Replacing this view does not move click listeners or Glide requests from the old view. Only
     * later binds target the new one.
     */
    public final void setReceive_location_map_image(PorterShapeImageView porterShapeImageView) {
        this.receive_location_map_image = porterShapeImageView;
    }

    public final void setReceive_location_tick_icon(ImageView imageView) {
        this.receive_location_tick_icon = imageView;
    }

    public final void setReceiver_forward_image(ImageView imageView) {
        this.receiver_forward_image = imageView;
    }

    /**
     * This view is looked up in the constructor but never written by onBind, so its content
     * depends on other callers.
     */
    public final void setReceiver_location_group_sender_name(TextView textView) {
        this.receiver_location_group_sender_name = textView;
    }

    public final void setReceiver_location_star_icon(ImageView imageView) {
        this.receiver_location_star_icon = imageView;
    }

    public final void setReceiver_location_title(TextView textView) {
        this.receiver_location_title = textView;
    }

    public final void setTvDateLbl(TextView textView) {
        this.tvDateLbl = textView;
    }

    public final void setTvSecretLbl(TextView textView) {
        this.tvSecretLbl = textView;
    }
}
