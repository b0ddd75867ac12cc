/*
 * Binds one sent-image chat message to a RecyclerView row. onBind first attaches click and
 * long-click handlers to the image and its two containers, then fills the selection highlight,
 * forwarded label, caption, time, date label and delivery tick, and finally loads the first media
 * item with Glide. GIF extensions load as animated GIFs. Any other image loads as a bitmap, from
 * the URL when online or from a local cache path when offline, into ChatImageCacheTarget, which
 * saves bitmaps received while online back to that cache. Taps check the static
 * FeedsUserChatAdapter.feedsUserChatListDetail, so it must be set before any tap reaches this
 * holder.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.ImageZoomNew;
import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.DateUtils;
import com.chat.pickzon.app.widget.TopCropImageView;
import com.chat.pickzon.app.utils.NetworkUtils;

import kotlin.jvm.internal.Intrinsics;

import app.chat.model2.FeedsUsersChatPayload;

/**
 * Each view field is looked up once in the constructor, and the setters below can swap it later;
 * onBind always works on whatever the fields hold at bind time.
 */
public final class SentImageViewHolder extends RecyclerView.ViewHolder {
    private View parent;
    private TopCropImageView top_crop_imageview;
    private TextView send_image_caption_text;
    private TextView sent_text_date_time;
    private ImageView sent_text_message_tick_icon;
    private RelativeLayout image_send_layout;
    private FrameLayout sender_image_fragment_layout;
    private TextView tvDateLbl;
    private RelativeLayout send_image_relativelayout;
    private LinearLayout linearForward;
    private TextView txtFowrded;
    /**
     * The constructor does not look this view up, so it stays null until setTxtSuggestionSeeAll is
     * called.
     */
    private TextView txtSuggestionSeeAll;
    /**
     * This is read through getFeedsFragment2, which throws while it is null; only
     * setFeedsFragment2 or direct access from outside assigns it.
     */
    public FeedsFragment feedsFragment2;
    private FeedsUserChatAdapter.OnChatItemClickListener listener;

    /**
     * The casts require the inflated layout to hold these exact view types under these ids; a
     * mismatch throws ClassCastException when the holder is created.
     */
    public SentImageViewHolder(View itemView) {
        super(itemView);
        this.parent = itemView;

        this.top_crop_imageview = (TopCropImageView) itemView.findViewById(R.id.top_crop_imageview);
        this.send_image_caption_text = (TextView) itemView.findViewById(R.id.send_image_caption_text);
        this.sent_text_date_time = (TextView) itemView.findViewById(R.id.sent_text_date_time);
        this.sent_text_message_tick_icon = (ImageView) itemView.findViewById(R.id.sent_text_message_tick_icon);
        this.image_send_layout = (RelativeLayout) itemView.findViewById(R.id.image_send_layout);
        this.sender_image_fragment_layout = (FrameLayout) itemView.findViewById(R.id.sender_image_fragment_layout);
        this.tvDateLbl = (TextView) itemView.findViewById(R.id.tvDateLbl);
        this.send_image_relativelayout = (RelativeLayout) itemView.findViewById(R.id.send_image_relativelayout);
        this.linearForward = (LinearLayout) itemView.findViewById(R.id.linearForward);
        this.txtFowrded = (TextView) itemView.findViewById(R.id.txtFowrded);

    }

    public final void onBind(int position,
                       FeedsUsersChatPayload feedsUsersChatPayload,
                       Context context,
                       FeedsUserChatAdapter.OnChatItemClickListener listener,
                       FeedsUserChatListDetail feedsUserChatListDetail) {
        // Storing the holder as the row view's tag lets code that only has the row view get back
        // to this holder.
        this.parent.setTag(this);

        // The lambdas capture this bind's position and payload, and each bind replaces the
        // listeners, so a recycled row never reports its previous message.
        this.top_crop_imageview.setOnClickListener(v -> onTopImageClick(listener, this, position, feedsUsersChatPayload, context, v));
        this.top_crop_imageview.setOnLongClickListener(v -> onTopImageLongClick(listener, this, position, feedsUsersChatPayload, v));
        this.image_send_layout.setOnClickListener(v -> onImageSendClick(listener, this, position, feedsUsersChatPayload, v));
        this.sender_image_fragment_layout.setOnClickListener(v -> onSenderFrameClick(listener, this, position, feedsUsersChatPayload, v));
        this.sender_image_fragment_layout.setOnLongClickListener(v -> onSenderFrameLongClick(listener, this, position, feedsUsersChatPayload, v));

        // If any step below throws, the rest of the bind is skipped and the exception is only
        // printed. The click listeners are attached before this block, so they always belong
        // to the current message.
        try {
            // A color of 0 is fully transparent, which clears a highlight left on a recycled row
            // by an earlier selected message.
            this.image_send_layout.setBackgroundColor(feedsUsersChatPayload.isSelected() ? ContextCompat.getColor(context, R.color.selected_chat) : 0);

            // A forward value other than 0, 1 or 2 leaves linearForward and its text as the
            // previous bind set them.
            if (feedsUsersChatPayload.getMessageForward() == 0) {
                this.linearForward.setVisibility(View.GONE);
            } else if (feedsUsersChatPayload.getMessageForward() == 1) {
                this.linearForward.setVisibility(View.VISIBLE);
                this.txtFowrded.setText(context.getResources().getString(R.string.forwarded));
            } else if (feedsUsersChatPayload.getMessageForward() == 2) {
                this.linearForward.setVisibility(View.VISIBLE);
                this.txtFowrded.setText(context.getResources().getString(R.string.forwardedmultiples));
            }

            // The caption is hidden first so that a recycled row whose message has a null or empty
            // payload does not keep showing an older caption.
            this.send_image_caption_text.setVisibility(View.GONE);

            if (feedsUsersChatPayload.getPayload() != null && feedsUsersChatPayload.getPayload().length() != 0) {
                this.send_image_caption_text.setVisibility(View.VISIBLE);
                this.send_image_caption_text.setText(feedsUsersChatPayload.getPayload());
            }

            // The numeric timestamp is passed to the formatter as its decimal string, and the
            // formatter's context supplies the locale and resources.
            String ts = DateUtils.get12HrTimeFormat(context, String.valueOf(feedsUsersChatPayload.getTimeStamp()));

            // Every period is removed, so a formatted value such as "10:30 p.m." is shown as
            // "10:30 pm".
            ts = ts.replace(".", "");

            this.sent_text_date_time.setText(ts);

            MediaHelpers.configureDateLabel(this.tvDateLbl, position, feedsUsersChatPayload.getTimeStamp());

            // The tick icon is updated on every bind, so a status change shows as soon as the row
            // is rebound.
            MediaHelpers.setChatDeliveryStatus(feedsUsersChatPayload.getMessageStatus(), this.sent_text_message_tick_icon);

            // get(0) throws when the media list is empty, and so does a null list; the catch below
            // then leaves the image view showing whatever it last held. An empty URL gives an
            // empty extension, which is routed to the bitmap branch.
            String extensionImageView = feedsUsersChatPayload.getMedia().get(0).getUrl().toString().length() == 0 ? "" : ApiRequestUtils.getFileImageVideo(Uri.parse(feedsUsersChatPayload.getMedia().get(0).getUrl().toString()));

            // Any extension that contains "gif" takes the animated path. The bitmap path loads the
            // URL when online; offline, it loads the path MediaHelpers.loadCacheImage returns for
            // the same URL, message id and "chatfrom" folder.
            if (extensionImageView.contains("gif")) {
                AppLogger.debug("extensionImageView", extensionImageView);
                // thumbnail(0.05F) first shows a copy decoded at 5% of full size.
                // DiskCacheStrategy.ALL keeps both the source and the decoded data in Glide's disk
                // cache, and the placeholder covers the view until either of them arrives.
                Glide.with(context)
                        .asGif()
                        .load(feedsUsersChatPayload.getMedia().get(0).getUrl().toString())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .thumbnail(0.05F)
                        .placeholder(context.getResources().getDrawable(R.drawable.place_holder_image))
                        .into(this.top_crop_imageview);
            } else {
                // Offline, the image is loaded from the local cache
                Glide.with(context)
                        .asBitmap()
                        .load(NetworkUtils.isConnected(context) ? feedsUsersChatPayload.getMedia().get(0).getUrl().toString() : MediaHelpers.loadCacheImage(feedsUsersChatPayload.getMedia().get(0).getUrl().toString(), feedsUsersChatPayload.get_id(), "chatfrom"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .thumbnail(0.05F)
                        .placeholder(context.getResources().getDrawable(R.drawable.place_holder_image))
                        .into(new ChatImageCacheTarget(context, feedsUsersChatPayload, this.top_crop_imageview));
            }

        } catch (Exception e) {
            // Only the stack trace is printed, so the row stays partly bound and no error reaches
            // the adapter.
            e.printStackTrace();
        }


    }

    /**
     * Each public on* method forwards its arguments unchanged to its private handle* counterpart,
     * and the long-click wrappers pass the handler's boolean back as the listener result.
     */
    public static void onImageSendClick(FeedsUserChatAdapter.OnChatItemClickListener listener, SentImageViewHolder holder, int position,
                                               FeedsUsersChatPayload payload, View v) {
        handleSenderFrameClickImage(listener, holder, position, payload, v);
    }

    public static boolean onTopImageLongClick(FeedsUserChatAdapter.OnChatItemClickListener listener, SentImageViewHolder holder,
                                                     int position, FeedsUsersChatPayload payload, View v) {
        return handleTopImageLongClick(listener, holder, position, payload, v);
    }

    public static void onSenderFrameClick(FeedsUserChatAdapter.OnChatItemClickListener listener, SentImageViewHolder holder,
                                                 int position, FeedsUsersChatPayload payload, View v) {
        handleSenderFrameClick(listener, holder, position, payload, v);
    }

    public static void onTopImageClick(FeedsUserChatAdapter.OnChatItemClickListener listener, SentImageViewHolder holder,
                                              int position, FeedsUsersChatPayload payload, Context context, View v) {
        handleTopImageClick(listener, holder, position, payload, context, v);
    }

    public static boolean onSenderFrameLongClick(FeedsUserChatAdapter.OnChatItemClickListener listener, SentImageViewHolder holder,
                                                        int position, FeedsUsersChatPayload payload, View v) {
        return handleSenderFrameLongClick(listener, holder, position, payload, v);
    }

    /**
     * This acts only while isSelectedAll() is true; in any other state a tap on the layout does
     * nothing. The listener receives the layout itself as the clicked view.
     */
    private static final void handleSenderFrameClickImage(FeedsUserChatAdapter.OnChatItemClickListener listener, SentImageViewHolder this$0, int position, FeedsUsersChatPayload feedsUsersChatPayload, View it) {
        if (FeedsUserChatAdapter.feedsUserChatListDetail.isSelectedAll()) {
            listener.onItemClick(this$0.image_send_layout, position, feedsUsersChatPayload.get_id(), feedsUsersChatPayload);
        }
    }

    /**
     * Returning true consumes the long press, so no normal click is delivered when the finger
     * lifts.
     */
    private static final boolean handleTopImageLongClick(FeedsUserChatAdapter.OnChatItemClickListener listener, SentImageViewHolder this$0, int position, FeedsUsersChatPayload feedsUsersChatPayload, View v) {
        listener.onItemLongClick(this$0.top_crop_imageview, position, feedsUsersChatPayload.get_id(), feedsUsersChatPayload);
        return true;
    }

    /**
     * This follows the same rule as the layout tap: it reports to the listener only while
     * isSelectedAll() is true, and it passes the frame as the clicked view.
     */
    private static final void handleSenderFrameClick(FeedsUserChatAdapter.OnChatItemClickListener listener, SentImageViewHolder this$0, int position, FeedsUsersChatPayload feedsUsersChatPayload, View v) {
        if (FeedsUserChatAdapter.feedsUserChatListDetail.isSelectedAll()) {
            listener.onItemClick(this$0.sender_image_fragment_layout, position, feedsUsersChatPayload.get_id(), feedsUsersChatPayload);
        }
    }

    /**
     * The selection state is checked first, so while isSelectedAll() is true a tap toggles
     * selection instead of opening the zoom screen. Otherwise ImageZoomNew opens only when the
     * first media item has a non-empty URL, and it receives that URL and the message id as extras.
     */
    private static final void handleTopImageClick(FeedsUserChatAdapter.OnChatItemClickListener listener, SentImageViewHolder this$0, int position, FeedsUsersChatPayload feedsUsersChatPayload, Context context, View v) {
        if (FeedsUserChatAdapter.feedsUserChatListDetail.isSelectedAll()) {
            listener.onItemClick(this$0.top_crop_imageview, position, feedsUsersChatPayload.get_id(), feedsUsersChatPayload);
        } else if (feedsUsersChatPayload.getMedia() != null && !feedsUsersChatPayload.getMedia().isEmpty()) {
            CharSequence url = feedsUsersChatPayload.getMedia().get(0).getUrl();
            if (url != null && url.length() != 0) {
                Intent intent = new Intent(context, ImageZoomNew.class);
                intent.putExtra("from", "media");
                intent.putExtra("image", feedsUsersChatPayload.getMedia().get(0).getUrl().toString());
                intent.putExtra("postId", feedsUsersChatPayload.get_id());
                // The shared PickzonAppUtils flag is set just before the zoom screen starts, so it
                // is already set when that activity begins.
                PickzonAppUtils.INSTANCE.setImageSAve(true);
                // Starting an activity this way expects an Activity context; an application
                // context would need FLAG_ACTIVITY_NEW_TASK.
                context.startActivity(intent);
            }
        }

    }

    /**
     * This returns false and leaves the event unconsumed.
     */
    private static final boolean handleSenderFrameLongClick(FeedsUserChatAdapter.OnChatItemClickListener listener, SentImageViewHolder this$0, int position, FeedsUsersChatPayload feedsUsersChatPayload, View v) {
        // Because the press is left unconsumed, lifting the finger after a long press on the frame
        // also triggers the frame's click handler. That handler reports a second, normal click
        // while isSelectedAll() is true.
        listener.onItemLongClick(this$0.sender_image_fragment_layout, position, feedsUsersChatPayload.get_id(), feedsUsersChatPayload);
        return false;
    }

    /**
     * Intrinsics throws Kotlin's UninitializedPropertyAccessException here, so callers must call
     * setFeedsFragment2 before reading this.
     */
    public final FeedsFragment getFeedsFragment2() {
        FeedsFragment feedsFragment2 = this.feedsFragment2;
        if (feedsFragment2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feedsFragment2");
        }

        return feedsFragment2;
    }

    public final void setFeedsFragment2(FeedsFragment feedsFragment2) {
        this.feedsFragment2 = feedsFragment2;
    }

    public final RelativeLayout getImage_send_layout() {
        return this.image_send_layout;
    }

    /**
     * Swapping a view here does not move the listeners onBind attached to the old view; they move
     * only when onBind runs again.
     */
    public final void setImage_send_layout(RelativeLayout image_send_layout) {
        this.image_send_layout = image_send_layout;
    }

    public final LinearLayout getLinearForward() {
        return this.linearForward;
    }

    public final void setLinearForward(LinearLayout linearForward) {
        this.linearForward = linearForward;
    }

    public final TextView getSend_image_caption_text() {
        return this.send_image_caption_text;
    }

    public final void setSend_image_caption_text(TextView send_image_caption_text) {
        this.send_image_caption_text = send_image_caption_text;
    }

    public final RelativeLayout getSend_image_relativelayout() {
        return this.send_image_relativelayout;
    }

    public final void setSend_image_relativelayout(RelativeLayout send_image_relativelayout) {
        this.send_image_relativelayout = send_image_relativelayout;
    }

    public final FrameLayout getSender_image_fragment_layout() {
        return this.sender_image_fragment_layout;
    }

    public final void setSender_image_fragment_layout(FrameLayout sender_image_fragment_layout) {
        this.sender_image_fragment_layout = sender_image_fragment_layout;
    }

    public final TextView getSent_text_date_time() {
        return this.sent_text_date_time;
    }

    public final void setSent_text_date_time(TextView sent_text_date_time) {
        this.sent_text_date_time = sent_text_date_time;
    }

    public final ImageView getSent_text_message_tick_icon() {
        return this.sent_text_message_tick_icon;
    }

    public final void setSent_text_message_tick_icon(ImageView sent_text_message_tick_icon) {
        this.sent_text_message_tick_icon = sent_text_message_tick_icon;
    }

    public final TopCropImageView getTop_crop_imageview() {
        return this.top_crop_imageview;
    }

    public final void setTop_crop_imageview(TopCropImageView top_crop_imageview) {
        this.top_crop_imageview = top_crop_imageview;
    }

    public final TextView getTvDateLbl() {
        return this.tvDateLbl;
    }

    public final void setTvDateLbl(TextView tvDateLbl) {
        this.tvDateLbl = tvDateLbl;
    }

    public final TextView getTxtFowrded() {
        return this.txtFowrded;
    }

    public final void setTxtFowrded(TextView txtFowrded) {
        this.txtFowrded = txtFowrded;
    }

    public final TextView getTxtSuggestionSeeAll() {
        return this.txtSuggestionSeeAll;
    }

    public final void setTxtSuggestionSeeAll(TextView txtSuggestionSeeAll) {
        this.txtSuggestionSeeAll = txtSuggestionSeeAll;
    }

    /**
     * ChatImageCacheTarget shows each loaded bitmap in the TopCropImageView, then writes it to the
     * "chatfrom" image cache under a name built from the first media URL and the message id.
     */
    public static final class ChatImageCacheTarget extends BitmapImageViewTarget {
        private final Context context;
        private final FeedsUsersChatPayload feedsUsersChatPayload;

        public ChatImageCacheTarget(Context context, FeedsUsersChatPayload payload, TopCropImageView view) {
            super(view);
            this.context = context;
            this.feedsUsersChatPayload = payload;
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            // Only the default handling runs, so a failed load keeps whatever Glide's request left
            // in the view, such as the placeholder.
            super.onLoadFailed(errorDrawable);
        }

        @Override
        public void setResource(Bitmap resource) {
            // The bitmap is shown before the save starts, so the image appears even if the cache
            // write fails.
            super.setResource(resource);
            // While online, keep a cached copy for offline viewing
            if (resource != null && NetworkUtils.isConnected(this.context)) {
                MediaHelpers.imageCache.saveToCacheAndGetUri(
                        resource,
                        MediaHelpers.getFileNameFromUrlFeeds(feedsUsersChatPayload.getMedia().get(0).getUrl(), feedsUsersChatPayload.get_id()),
                        "chatfrom"
                );


            }
        }
    }
}
