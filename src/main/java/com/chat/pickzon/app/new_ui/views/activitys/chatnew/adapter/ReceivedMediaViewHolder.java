/*
 * Holds and binds the views of one received video message row in a chat list. The constructor
 * looks up the views once. Each onBind resets and fills them from a FeedsUsersChatPayload
 * (selection background, forward label, caption, 12-hour time, date label, duration and thumbnail)
 * and installs the click and long-click lambdas. The lambdas call public static wrappers around
 * private handlers: in select-all mode these report taps to the OnChatItemClickListener, otherwise
 * a thumbnail tap opens ImageZoomNew with the first media URL. The thumbnail loads through Glide
 * into a ThumbnailTarget, which shares the chosen URL through a Ref.ObjectRef and writes network
 * results to the chat image cache that offline binds read from.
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.ImageZoomNew;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.FeedsUserChatAdapter.OnChatItemClickListener;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.DateUtils;
import com.chat.pickzon.app.widget.TopCropImageView;
import com.chat.pickzon.app.utils.NetworkUtils;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

import app.chat.model2.FeedsUsersChatPayload;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import app.message.MediaInfo;

public final class ReceivedMediaViewHolder extends RecyclerView.ViewHolder {
    /**
     * Not assigned by the constructor or onBind. getFeedsFragment2 throws until setFeedsFragment2
     * has stored a value.
     */
    public FeedsFragment feedsFragment2;
    /**
     * Looks up each view once, so onBind does not call findViewById on every bind. An id missing
     * from the inflated layout leaves its field null; onBind's checkNotNull calls then throw, and
     * the catch at its end absorbs the exception.
     */
    public ReceivedMediaViewHolder(@NonNull View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        ReceivedMediaViewHolder v = this;
        // The row root. onBind null-checks it and tags it with this holder before anything else.
        v.parent = itemView;
        v.video_receiver_top_crop_imageview = (TopCropImageView)itemView.findViewById(R.id.video_receiver_top_crop_imageview);
        v.received_image_date_time = (TextView)itemView.findViewById(R.id.received_image_date_time);
        v.tvDateLbl = (TextView)itemView.findViewById(R.id.tvDateLbl);
        v.receive_image_caption_text = (TextView)itemView.findViewById(R.id.receive_image_caption_text);
        v.video_chat_received_layout = (RelativeLayout)itemView.findViewById(R.id.video_chat_received_layout);
        v.imgProfile = (ImageView)itemView.findViewById(R.id.imgProfile);
        v.linearForward = (LinearLayout)itemView.findViewById(R.id.linearForward);
        v.txtFowrded = (TextView)itemView.findViewById(R.id.txtFowrded);
        v.txtDuration = (TextView)itemView.findViewById(R.id.txtDuration);
    }

    /**
     * Returns true, so the long press is reported as consumed.
     */
    private static final boolean handleLongClick(OnChatItemClickListener $listener,
                                                        ReceivedMediaViewHolder this$0, int $position,
                                                        FeedsUsersChatPayload $feedsUsersChatPayload,
                                                        View it) {
        Intrinsics.checkNotNullParameter($listener, "$listener");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($feedsUsersChatPayload, "$feedsUsersChatPayload");
        // Reports the thumbnail view rather than the row as the pressed view, along with the
        // message id from get_id() and the full payload.
        $listener.onItemLongClick(this$0.video_receiver_top_crop_imageview, $position, $feedsUsersChatPayload.get_id(),
                $feedsUsersChatPayload);
        return true;
    }

    /**
     * In select-all mode, a tap on the thumbnail toggles selection through the listener instead of
     * opening the player. That mode is read from the static
     * FeedsUserChatAdapter.feedsUserChatListDetail, not from the detail passed to onBind.
     */
    private static final void handleMediaClick(OnChatItemClickListener $listener,
                                                      ReceivedMediaViewHolder this$0, int $position,
                                                      FeedsUsersChatPayload $feedsUsersChatPayload,
                                                      @NonNull Context $context, View it) {
        Intrinsics.checkNotNullParameter($listener, "$listener");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($feedsUsersChatPayload, "$feedsUsersChatPayload");
        Intrinsics.checkNotNullParameter($context, "$context");
        if (FeedsUserChatAdapter.feedsUserChatListDetail.isSelectedAll()) {
            $listener.onItemClick(this$0.video_receiver_top_crop_imageview, $position, $feedsUsersChatPayload.get_id(),
                    $feedsUsersChatPayload);
        } else {
            // A non-empty media list is required: an empty list makes get(0) throw here, and this
            // handler runs from a click, outside onBind's try. A null first URL makes the tap do
            // nothing.
            if ($feedsUsersChatPayload.getMedia() != null && $feedsUsersChatPayload.getMedia().get(0).getUrl()
                    != null) {
                Intent intent = new Intent($context, ImageZoomNew.class);
                intent.putExtra("from", "video");
                intent.putExtra("video", $feedsUsersChatPayload.getMedia().get(0).getUrl());
                intent.putExtra("playPost", "0");
                $context.startActivity(intent);
            }
        }

    }

    /**
     * Outside select-all mode, a tap on the row background does nothing. In select-all mode it
     * reports the row layout to the listener, the same way a thumbnail tap does.
     */
    private static final void handleLayoutClick(OnChatItemClickListener $listener,
                                                       ReceivedMediaViewHolder this$0, int $position,
                                                       FeedsUsersChatPayload $feedsUsersChatPayload, View it) {
        Intrinsics.checkNotNullParameter($listener, "$listener");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($feedsUsersChatPayload, "$feedsUsersChatPayload");
        if (FeedsUserChatAdapter.feedsUserChatListDetail.isSelectedAll()) {
            $listener.onItemClick(this$0.video_chat_received_layout, $position, $feedsUsersChatPayload.get_id(),
                    $feedsUsersChatPayload);
        }

    }

    /**
     * Fills every view for this position and installs the handlers. The parameter checks run
     * before the try and can throw to the caller; after them, any exception stops binding at that
     * step, and later views keep whatever an earlier bind left. The passed feedsUserChatListDetail
     * is used only to load the profile image; select-all mode is read elsewhere.
     */
    public final void onBind(final int position, @NonNull final FeedsUsersChatPayload feedsUsersChatPayload,
                             @NonNull final Context context, @NonNull final OnChatItemClickListener listener,
                             @NonNull final FeedsUserChatListDetail feedsUserChatListDetail) {
        Intrinsics.checkNotNullParameter(feedsUsersChatPayload, "feedsUsersChatPayload");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(feedsUserChatListDetail, "feedsUserChatListDetail");
        View targetView = this.parent;
        Intrinsics.checkNotNull(targetView);
        // Tags the row root with this holder, so code that has only the view can get back to it.
        targetView.setTag(this);

        try {
            RelativeLayout chatLayout = this.video_chat_received_layout;
            Intrinsics.checkNotNull(chatLayout);
            // Color int 0 is fully transparent, so unselected rows show no background color. This
            // branch runs on every bind, which clears the highlight a recycled row may carry from
            // an earlier selected message.
            byte noColor = 0;
            int backgroundColor;
            if (feedsUsersChatPayload.isSelected()) {
                backgroundColor = ContextCompat.getColor(context, R.color.selected_chat);
            } else {
                backgroundColor = noColor;
            }

            chatLayout.setBackgroundColor(backgroundColor);

            View durationView = this.txtDuration;
            Intrinsics.checkNotNull(durationView);
            // The duration is hidden first and shown again below only when the media has one, so a
            // recycled row never keeps an old duration.
            durationView.setVisibility(View.GONE);
            PickzonAppUtils.loadChatProfileImage(context, feedsUserChatListDetail, this.imgProfile);
            feedsUsersChatPayload.getMessageForward();
            Integer forwardType = 0;
            // Forward state 0 hides the label, 1 shows the single forwarded text, and 2 shows the
            // multiple forwarded text. areEqual tolerates null, but a null or any other value
            // leaves linearForward as an earlier bind set it.
            if (Intrinsics.areEqual(feedsUsersChatPayload.getMessageForward(), forwardType)) {
                targetView = this.linearForward;
                Intrinsics.checkNotNull(targetView);
                targetView.setVisibility(View.GONE);
            } else {
                forwardType = 1;
                if (Intrinsics.areEqual(feedsUsersChatPayload.getMessageForward(), forwardType)) {
                    targetView = this.linearForward;
                    Intrinsics.checkNotNull(targetView);
                    targetView.setVisibility(View.VISIBLE);
                    TextView forwardedText = this.txtFowrded;
                    Intrinsics.checkNotNull(forwardedText);
                    forwardedText.setText((CharSequence)context.getResources().getString(R.string.forwarded));
                } else {
                    forwardType = 2;
                    if (Intrinsics.areEqual(feedsUsersChatPayload.getMessageForward(), forwardType)) {
                        targetView = this.linearForward;
                        Intrinsics.checkNotNull(targetView);
                        targetView.setVisibility(View.VISIBLE);
                        TextView forwardedMultipleText = this.txtFowrded;
                        Intrinsics.checkNotNull(forwardedMultipleText);
                        forwardedMultipleText.setText((CharSequence)context.getResources().getString(R.string.forwardedmultiples));
                    }
                }
            }

            CharSequence text = (CharSequence)feedsUsersChatPayload.getPayload();
            boolean isEmpty;
            if (text != null && text.length() != 0) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }

            // An empty or null caption hides the caption view.
            if (!isEmpty) {
                TextView captionView = this.receive_image_caption_text;
                Intrinsics.checkNotNull(captionView);
                captionView.setVisibility(View.VISIBLE);
                captionView = this.receive_image_caption_text;
                Intrinsics.checkNotNull(captionView);
                captionView.setText((CharSequence)feedsUsersChatPayload.getPayload());
            } else {
                TextView captionView = this.receive_image_caption_text;
                Intrinsics.checkNotNull(captionView);
                captionView.setVisibility(View.GONE);
            }

            // get12HrTimeFormat must return non-null, or checkNotNullExpressionValue throws into
            // the catch and the rest of the row is not bound.
            String timeText = DateUtils.get12HrTimeFormat(context, String.valueOf(feedsUsersChatPayload.getTimeStamp()));
            Intrinsics.checkNotNullExpressionValue(timeText, "ts");
            // Removes every dot, so a time string such as "9:05 p.m." would show as "9:05 pm".
            final String ts = StringsKt.replace(timeText, ".", "", false);
            TextView dateTimeView = this.received_image_date_time;
            Intrinsics.checkNotNull(dateTimeView);
            dateTimeView.setText((CharSequence)ts);
            MediaHelpers.configureDateLabel(this.tvDateLbl, position, feedsUsersChatPayload.getTimeStamp());
            // A Ref.ObjectRef, so ThumbnailTarget can later read the same URL when the bitmap
            // arrives. It is set once below, before the target is created, and not changed
            // afterwards.
            final Ref.ObjectRef<String> thumbUrl = new Ref.ObjectRef<>();
            thumbUrl.element = "";
            ArrayList<MediaInfo> media = feedsUsersChatPayload.getMedia();
            // A null media list throws here. That skips the duration, both thumbnail listeners,
            // the image load and the row click listener. Only the first media entry is used from
            // here on.
            Intrinsics.checkNotNull(media);
            text = (CharSequence)media.get(0).getThumbUrl();
            if (text != null && text.length() != 0) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }

            // Prefers the thumbnail URL; when it is null or empty, the media URL itself becomes
            // the Glide model. A null media URL in that case throws on toString.
            if (!isEmpty) {
                AppLogger.debug("Print thumbUrl", "yessss");
                thumbUrl.element = feedsUsersChatPayload.getMedia().get(0).getThumbUrl().toString();
            } else {
                thumbUrl.element = feedsUsersChatPayload.getMedia().get(0).getUrl().toString();
            }

            text = (CharSequence)feedsUsersChatPayload.getMedia().get(0).getDuration();
            boolean durationEmpty;
            if (text != null && text.length() != 0) {
                durationEmpty = false;
            } else {
                durationEmpty = true;
            }

            // No else branch is needed, because the duration view was hidden at the start of this
            // bind.
            if (!durationEmpty) {
                targetView = this.txtDuration;
                Intrinsics.checkNotNull(targetView);
                targetView.setVisibility(View.VISIBLE);
                TextView durationText = this.txtDuration;
                Intrinsics.checkNotNull(durationText);
                durationText.setText((CharSequence)feedsUsersChatPayload.getMedia().get(0).getDuration());
            }

            TopCropImageView thumbnailView = this.video_receiver_top_crop_imageview;
            Intrinsics.checkNotNull(thumbnailView);
            // These lambdas capture this bind's position and payload. They stay in effect until
            // the next onBind replaces them.
            thumbnailView.setOnLongClickListener(v -> onBindLongClick(listener, this, position, feedsUsersChatPayload, v));
            thumbnailView = this.video_receiver_top_crop_imageview;
            Intrinsics.checkNotNull(thumbnailView);
            thumbnailView.setOnClickListener(v -> onBindMediaClick(listener, this, position, feedsUsersChatPayload, context, v));
            RequestBuilder<Bitmap> request = Glide.with(context).asBitmap();
            // offline, load the previously cached copy of the thumbnail
            Object model;
            // Online, the URL string itself is the Glide model. Offline, the model is whatever
            // MediaHelpers.loadCacheImage returns for that URL and the message id under
            // "chatfrom", the same URL, id and name ThumbnailTarget saves under.
            if (NetworkUtils.isConnected(context)) {
                model = thumbUrl.element;
            } else {
                model = MediaHelpers.loadCacheImage((String)thumbUrl.element,feedsUsersChatPayload.get_id(), "chatfrom");
            }

            RequestBuilder<Bitmap> thumbRequest = request.load(model).diskCacheStrategy(DiskCacheStrategy.ALL);
            thumbRequest.thumbnail(0.05F);

            RequestBuilder<Bitmap> target = thumbRequest.placeholder(context.getResources().getDrawable(R.drawable.place_holder_image));
            // ThumbnailTarget sets the bitmap on the thumbnail view and, when online, also writes
            // it to the chat cache.
            target.into(new ThumbnailTarget(thumbUrl, context, feedsUsersChatPayload, this.video_receiver_top_crop_imageview));
            chatLayout = this.video_chat_received_layout;
            Intrinsics.checkNotNull(chatLayout);
            // Set last, so if any earlier step threw, the row keeps the layout click listener from
            // a previous bind, or has none.
            chatLayout.setOnClickListener(v -> onBindLayoutClick(listener, this, position, feedsUsersChatPayload,
                    v));
        } catch (Exception e) {
            // Failures after the parameter checks are only printed and are not passed on to the
            // adapter.
            e.printStackTrace();
        }

    }
    /**
     * Rejects null, reporting "<set-?>" as the parameter name.
     */
    public final void setFeedsFragment2(@NotNull FeedsFragment feedsFragment2) {
        Intrinsics.checkNotNullParameter(feedsFragment2, "<set-?>");
        this.feedsFragment2 = feedsFragment2;
    }

    /**
     * Public static wrappers that let the lambdas installed in onBind reach the private handlers.
     */
    public static boolean onBindLongClick(OnChatItemClickListener listener, ReceivedMediaViewHolder holder, int position,
                                          FeedsUsersChatPayload payload, View view) {
        return handleLongClick(listener, holder, position, payload, view);
    }

    public static void onBindMediaClick(OnChatItemClickListener listener, ReceivedMediaViewHolder holder, int position,
                                        FeedsUsersChatPayload payload, Context context, View view) {
        handleMediaClick(listener, holder, position, payload, context, view);
    }

    public static void onBindLayoutClick(OnChatItemClickListener listener, ReceivedMediaViewHolder holder, int position,
                                         FeedsUsersChatPayload payload, View view) {
        handleLayoutClick(listener, holder, position, payload, view);
    }

    /**
     * Throws UninitializedPropertyAccessException when feedsFragment2 was never set, instead of
     * returning null.
     */
    @NotNull
    public final FeedsFragment getFeedsFragment2() {
        FeedsFragment feedsFragment = this.feedsFragment2;
        if (feedsFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feedsFragment2");
        }

        return feedsFragment;
    }
    /**
     * View references filled by the constructor. onBind null-checks each one before using it,
     * except imgProfile, which goes straight to loadChatProfileImage.
     */
    private View parent;
    private TopCropImageView video_receiver_top_crop_imageview;
    private TextView received_image_date_time;
    private TextView tvDateLbl;
    private TextView receive_image_caption_text;
    private RelativeLayout video_chat_received_layout;
    private ImageView imgProfile;
    private LinearLayout linearForward;
    private TextView txtFowrded;
    private TextView txtSuggestionSeeAll;
    private TextView txtDuration;

    public final ImageView getImgProfile() {
        return this.imgProfile;
    }

    public final void setImgProfile(ImageView imgProfile) {
        this.imgProfile = imgProfile;
    }

    public final LinearLayout getLinearForward() {
        return this.linearForward;
    }

    public final void setLinearForward(LinearLayout linearForward) {
        this.linearForward = linearForward;
    }

    public final TextView getReceive_image_caption_text() {
        return this.receive_image_caption_text;
    }

    public final void setReceive_image_caption_text(TextView receive_image_caption_text) {
        this.receive_image_caption_text = receive_image_caption_text;
    }

    public final TextView getReceived_image_date_time() {
        return this.received_image_date_time;
    }

    public final void setReceived_image_date_time(TextView received_image_date_time) {
        this.received_image_date_time = received_image_date_time;
    }

    public final TextView getTvDateLbl() {
        return this.tvDateLbl;
    }

    public final void setTvDateLbl(TextView tvDateLbl) {
        this.tvDateLbl = tvDateLbl;
    }

    public final TextView getTxtDuration() {
        return this.txtDuration;
    }

    /**
     * A view set through these setters is used from the next onBind on. Setting txtDuration to
     * null, for example, makes that bind stop right after the background step, because its
     * checkNotNull throws into the catch.
     */
    public final void setTxtDuration(TextView txtDuration) {
        this.txtDuration = txtDuration;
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

    public final RelativeLayout getVideo_chat_received_layout() {
        return this.video_chat_received_layout;
    }

    public final void setVideo_chat_received_layout(RelativeLayout video_chat_received_layout) {
        this.video_chat_received_layout = video_chat_received_layout;
    }

    public final TopCropImageView getVideo_receiver_top_crop_imageview() {
        return this.video_receiver_top_crop_imageview;
    }

    public final void setVideo_receiver_top_crop_imageview(TopCropImageView video_receiver_top_crop_imageview) {
        this.video_receiver_top_crop_imageview = video_receiver_top_crop_imageview;
    }

}
