/*
 * Binds one sent video message in the chat list. onBind fills the forwarded label, caption, send
 * time, date label, delivery tick and duration, then loads a thumbnail with Glide into a
 * ChatImageTarget and installs tap and long-press handlers. The image comes from the remote url
 * when online, and from the local copy saved under the tag "chatfrom" when offline, the same tag
 * the target uses when it saves. Taps read selection mode from the static
 * FeedsUserChatAdapter.feedsUserChatListDetail: in selection mode they go to the listener,
 * otherwise a tap on the thumbnail opens ImageZoomNew with the video url. One SimpleCache is
 * created at class load and shared by every holder through Companion.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.utils.VideoCacheManager;
import com.chat.pickzon.app.new_ui.views.activitys.ImageZoomNew;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.DateUtils;
import com.chat.pickzon.app.widget.TopCropImageView;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.app.utils.NetworkUtils;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.util.ArrayList;

import app.chat.model2.FeedsUsersChatPayload;
import kotlin.jvm.internal.Ref;
import app.message.MediaInfo;

public final class SenderVideoViewHolder extends RecyclerView.ViewHolder {
    private static CacheDataSourceFactory cacheDataSourceFactory;
    public static final Companion Companion = new Companion();
    /**
     * Created once when the class is first loaded, with whatever CoreController.mcontext holds at
     * that moment.
     */
    private static final SimpleCache simpleCache = VideoCacheManager.getInstance(CoreController.mcontext);
    public FeedsFragment feedsFragment2;
    /**
     * Not looked up in the constructor, so it stays null unless setTxtSuggestionSeeAll is called.
     */
    private TextView txtSuggestionSeeAll;
    private View parent;
    private TopCropImageView video_sender_image;
    private TextView send_image_caption_text;
    private TextView sent_text_date_time;
    private ImageView sent_text_message_tick_icon;
    private RelativeLayout video_send_layout;
    private TextView tvDateLbl;
    private LinearLayout linearForward;
    private TextView txtFowrded;
    private TextView txtDuration;

    /**
     * Each cast assumes the inflated layout holds a view of that id with that type.
     */
    public SenderVideoViewHolder(View itemView) {
        super(itemView);
        parent = itemView;
        video_sender_image = (TopCropImageView) itemView.findViewById(R.id.video_sender_image);
        send_image_caption_text = (TextView) itemView.findViewById(R.id.send_image_caption_text);
        sent_text_date_time = (TextView) itemView.findViewById(R.id.sent_text_date_time);
        sent_text_message_tick_icon = (ImageView) itemView.findViewById(R.id.sent_text_message_tick_icon);
        video_send_layout = (RelativeLayout) itemView.findViewById(R.id.video_send_layout);
        tvDateLbl = (TextView) itemView.findViewById(R.id.tvDateLbl);
        linearForward = (LinearLayout) itemView.findViewById(R.id.linearForward);
        txtFowrded = (TextView) itemView.findViewById(R.id.txtFowrded);
        txtDuration = (TextView) itemView.findViewById(R.id.txtDuration);
    }

    /**
     * Handles a tap on the thumbnail. Only the first media entry is considered, and if that entry
     * has no url nothing happens outside selection mode.
     */
    private static void onBindMediaClick(FeedsUserChatAdapter.OnChatItemClickListener listener,
            SenderVideoViewHolder holder, int position, FeedsUsersChatPayload feedsUsersChatPayload,
            Context context, View view) {
        // Reads the static screen reference held by FeedsUserChatAdapter, so that reference must be
        // set before any tap arrives.
        if (FeedsUserChatAdapter.feedsUserChatListDetail.isSelectedAll()) {
            // In selection mode the tap is reported to the listener with the thumbnail view and
            // the message id instead of opening the viewer.
            listener.onItemClick(holder.video_sender_image, position, feedsUsersChatPayload.get_id(),
                    feedsUsersChatPayload);
        } else if (feedsUsersChatPayload.getMedia() != null) {
            ArrayList<MediaInfo> media = feedsUsersChatPayload.getMedia();
            if (media.get(0).getUrl() != null) {
                Intent intent = new Intent(context, ImageZoomNew.class);
                // ImageZoomNew receives string extras: "from" set to "video", the url under
                // "video", and "playPost" set to "0".
                intent.putExtra("from", "video");
                intent.putExtra("video", feedsUsersChatPayload.getMedia().get(0).getUrl());
                intent.putExtra("playPost", "0");
                context.startActivity(intent);
            }
        }
    }

    /**
     * Outside selection mode a tap on the surrounding layout does nothing; only the thumbnail
     * opens the viewer.
     */
    private static void onBindLayoutClick(FeedsUserChatAdapter.OnChatItemClickListener listener,
            SenderVideoViewHolder holder, int position, FeedsUsersChatPayload feedsUsersChatPayload, View view) {
        if (FeedsUserChatAdapter.feedsUserChatListDetail.isSelectedAll()) {
            listener.onItemClick(holder.video_send_layout, position, feedsUsersChatPayload.get_id(),
                    feedsUsersChatPayload);
        }
    }

    /**
     * A long press always reaches the listener. Returning true consumes the event, so no click
     * follows on release.
     */
    private static boolean onBindLongClick(FeedsUserChatAdapter.OnChatItemClickListener listener,
            SenderVideoViewHolder holder, int position, FeedsUsersChatPayload feedsUsersChatPayload, View view) {
        listener.onItemLongClick(holder.video_sender_image, position, feedsUsersChatPayload.get_id(),
                feedsUsersChatPayload);
        return true;
    }

    /**
     * Sets every view from the payload each time, because recycled holders still show the previous
     * message.
     */
    public final void onBind(int position, FeedsUsersChatPayload feedsUsersChatPayload, Context context,
            FeedsUserChatAdapter.OnChatItemClickListener listener, FeedsUserChatListDetail feedsUserChatListDetail) {
        // Lets code that only has the row view get back to this holder.
        parent.setTag(this);
        // Any exception, for example from an empty media list, is printed and ends the bind, so
        // views not yet reached keep what the previous message set.
        try {
            int backgroundColor;
            if (feedsUsersChatPayload.isSelected()) {
                backgroundColor = ContextCompat.getColor(context, R.color.selected_chat);
            } else {
                // 0 is a fully transparent colour, clearing a selection highlight left from an
                // earlier bind.
                backgroundColor = 0;
            }
            video_send_layout.setBackgroundColor(backgroundColor);
            // Hidden first and shown again below only when the media has a duration.
            txtDuration.setVisibility(View.GONE);
            feedsUsersChatPayload.getMessageForward();
            // 0 hides the forwarded row, and 1 and 2 show the single and multiple forwarded
            // labels. Other values leave the row as the previous bind left it.
            if (feedsUsersChatPayload.getMessageForward() == 0) {
                linearForward.setVisibility(View.GONE);
            } else if (feedsUsersChatPayload.getMessageForward() == 1) {
                linearForward.setVisibility(View.VISIBLE);
                txtFowrded.setText(context.getResources().getString(R.string.forwarded));
            } else if (feedsUsersChatPayload.getMessageForward() == 2) {
                linearForward.setVisibility(View.VISIBLE);
                txtFowrded.setText(context.getResources().getString(R.string.forwardedmultiples));
            }
            // The caption shows only for a non-empty payload; an empty or null payload keeps it
            // hidden.
            send_image_caption_text.setVisibility(View.GONE);
            String payload = feedsUsersChatPayload.getPayload();
            if (payload != null && payload.length() != 0) {
                send_image_caption_text.setVisibility(View.VISIBLE);
                send_image_caption_text.setText(feedsUsersChatPayload.getPayload());
            }
            String ts = DateUtils.get12HrTimeFormat(context, String.valueOf(feedsUsersChatPayload.getTimeStamp()));
            // Dots are stripped, so a formatted time like "3:05 p.m." shows as "3:05 pm".
            sent_text_date_time.setText(ts.replace(".", ""));
            feedsUsersChatPayload.getTimeStamp();
            MediaHelpers.configureDateLabel(tvDateLbl, position, feedsUsersChatPayload.getTimeStamp());
            feedsUsersChatPayload.getMessageStatus();
            MediaHelpers.setChatDeliveryStatus(feedsUsersChatPayload.getMessageStatus(),
                    sent_text_message_tick_icon);
            // Holder shared with ChatImageTarget, which reads the url when the bitmap arrives to
            // name the cached file.
            Ref.ObjectRef<String> setImageThum = new Ref.ObjectRef<>();
            setImageThum.element = "";
            // The thumbnail url is preferred; the full media url is used only when the thumbnail
            // url is null or empty.
            String thumbUrl = feedsUsersChatPayload.getMedia().get(0).getThumbUrl();
            if (thumbUrl != null && thumbUrl.length() != 0) {
                AppLogger.d("Print thumbUrl", "yessss");
                setImageThum.element = feedsUsersChatPayload.getMedia().get(0).getThumbUrl().toString();
            } else {
                setImageThum.element = feedsUsersChatPayload.getMedia().get(0).getUrl().toString();
            }
            String duration = feedsUsersChatPayload.getMedia().get(0).getDuration();
            if (duration != null && duration.length() != 0) {
                txtDuration.setVisibility(View.VISIBLE);
                txtDuration.setText(feedsUsersChatPayload.getMedia().get(0).getDuration());
            }
            RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
            // Connectivity is checked once here; ChatImageTarget checks again before saving.
            boolean connected = NetworkUtils.isConnected(context);
            // Offline: load the locally cached copy instead of the remote url
            Object model;
            if (connected) {
                model = setImageThum.element;
            } else {
                // Built from the same url, message id and "chatfrom" tag that ChatImageTarget
                // passes when saving, so an offline bind finds the copy saved by an earlier online
                // bind.
                model = MediaHelpers.loadCacheImage(setImageThum.element, feedsUsersChatPayload.get_id(),
                        "chatfrom");
            }
            // ALL keeps both the original data and the decoded result on disk. thumbnail(0.05F)
            // first loads the image at 5 percent of the target size, for example 50 by 40 for a
            // 1000 by 800 view, while the placeholder covers the wait.
            builder.load(model)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .thumbnail(0.05F)
                    .placeholder(context.getResources().getDrawable(R.drawable.place_holder_image))
                    .into(new ChatImageTarget(setImageThum, context, feedsUsersChatPayload, video_sender_image));
            // Each lambda captures the position and payload of this bind; the next bind replaces
            // all three listeners.
            video_sender_image.setOnClickListener(view ->
                    onBindMediaClick(listener, this, position, feedsUsersChatPayload, context, view));
            video_send_layout.setOnClickListener(view ->
                    onBindLayoutClick(listener, this, position, feedsUsersChatPayload, view));
            video_sender_image.setOnLongClickListener(view ->
                    onBindLongClick(listener, this, position, feedsUsersChatPayload, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setFeedsFragment2(FeedsFragment feedsFragment2) {
        this.feedsFragment2 = feedsFragment2;
    }

    public final FeedsFragment getFeedsFragment2() {
        return feedsFragment2;
    }

    /**
     * Accessors expose the views found in the constructor; a setter swaps the view that later
     * onBind calls write to.
     */
    public final LinearLayout getLinearForward() {
        return linearForward;
    }

    public final TextView getSend_image_caption_text() {
        return send_image_caption_text;
    }

    public final TextView getSent_text_date_time() {
        return sent_text_date_time;
    }

    public final ImageView getSent_text_message_tick_icon() {
        return sent_text_message_tick_icon;
    }

    public final TextView getTvDateLbl() {
        return tvDateLbl;
    }

    public final TextView getTxtDuration() {
        return txtDuration;
    }

    public final TextView getTxtFowrded() {
        return txtFowrded;
    }

    public final TextView getTxtSuggestionSeeAll() {
        return txtSuggestionSeeAll;
    }

    public final RelativeLayout getVideo_send_layout() {
        return video_send_layout;
    }

    public final TopCropImageView getVideo_sender_image() {
        return video_sender_image;
    }

    public final void setLinearForward(LinearLayout linearForward) {
        this.linearForward = linearForward;
    }

    public final void setSend_image_caption_text(TextView send_image_caption_text) {
        this.send_image_caption_text = send_image_caption_text;
    }

    public final void setSent_text_date_time(TextView sent_text_date_time) {
        this.sent_text_date_time = sent_text_date_time;
    }

    public final void setSent_text_message_tick_icon(ImageView sent_text_message_tick_icon) {
        this.sent_text_message_tick_icon = sent_text_message_tick_icon;
    }

    public final void setTvDateLbl(TextView tvDateLbl) {
        this.tvDateLbl = tvDateLbl;
    }

    public final void setTxtDuration(TextView txtDuration) {
        this.txtDuration = txtDuration;
    }

    public final void setTxtFowrded(TextView txtFowrded) {
        this.txtFowrded = txtFowrded;
    }

    public final void setTxtSuggestionSeeAll(TextView txtSuggestionSeeAll) {
        this.txtSuggestionSeeAll = txtSuggestionSeeAll;
    }

    public final void setVideo_send_layout(RelativeLayout video_send_layout) {
        this.video_send_layout = video_send_layout;
    }

    public final void setVideo_sender_image(TopCropImageView video_sender_image) {
        this.video_sender_image = video_sender_image;
    }

    /**
     * Holds the static cache accessor; the private constructor leaves the Companion field as its
     * only instance.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns the one cache shared by every holder, not one per row.
         */
        public final SimpleCache getSimpleCache() {
            return SenderVideoViewHolder.simpleCache;
        }
    }
}
