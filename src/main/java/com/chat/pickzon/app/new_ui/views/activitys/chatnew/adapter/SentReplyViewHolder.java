/*
 * Binds an outgoing chat message that quotes an earlier message into one RecyclerView row. The
 * constructor looks up and caches the row's views once, and onBind fills them from a
 * FeedsUsersChatPayload each time the row is shown or recycled. onBind hides every preview view
 * first. It then sets the message text, time, date label, delivery tick and quoted author, and
 * shows only the preview pieces that match the quoted message's type. Taps and long presses go to
 * the adapter's click listener, and the adapter's static feedsUserChatListDetail.isSelectedAll()
 * decides whether a tap selects the row or calls the chat screen's moveReply. Getter and setter
 * pairs let outside code read or swap the cached views.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.app.utils.DateUtils;
import com.chat.pickzon.app.widget.CustomEmojiTextViewBig;
import com.chat.pickzon.core.SessionManager;

import java.util.ArrayList;

import kotlin.text.StringsKt;
import app.message.ContactInfo;
import app.message.LocationShare;
import app.message.MediaInfo;
import org.jetbrains.annotations.NotNull;
import app.chat.model2.FeedsUsersChatPayload;
import app.chat.model.ReplyDetails;

public final class SentReplyViewHolder extends RecyclerView.ViewHolder {
    private FeedsUserChatAdapter.OnChatItemClickListener listener;
    public FeedsFragment feedsFragment2;
    private LinearLayout linearSender;
    private RelativeLayout sent_message_main_layout;
    private FrameLayout send_text_message_normal_layout;
    private FrameLayout send_text_replay_message;
    private TextView sender_replay_main_message,sender_replay_message_name_text,send_Text_message,sent_replay_message_date_time,
            tvDateLbl;
    private TextView tvNativeUrl;
    /**
     * image_photo_icon is the small type icon (photo, video, document, contact, map or audio
     * drawable) and is tinted white on every bind. senter_replay_image_view receives the loaded
     * preview image for photo, video and location replies.
     */
    private ImageView sent_replay_message_tick_icon,senter_replay_image_view,image_photo_icon;
    private CustomEmojiTextViewBig sender_replay_message_text;
    /**
     * Root item view, tagged with this holder at the start of each onBind.
     */
    private View parent;

    /**
     * Resolves each child view by id once, so binding never repeats findViewById. Each cast must
     * match the widget type declared in the layout, or construction throws ClassCastException.
     */
    public SentReplyViewHolder(@NotNull View itemView) {
        super(itemView);
        this.parent = itemView;

        this.send_Text_message = (TextView)itemView.findViewById(R.id.send_Text_message);
        this.sent_replay_message_date_time = (TextView)itemView.findViewById(R.id.sent_replay_message_date_time);
        this.sent_replay_message_tick_icon = (ImageView)itemView.findViewById(R.id.sent_replay_message_tick_icon);
        this.tvDateLbl = (TextView)itemView.findViewById(R.id.tvDateLbl);
        this.sent_message_main_layout = (RelativeLayout)itemView.findViewById(R.id.sent_message_main_layout);
        this.linearSender = (LinearLayout)itemView.findViewById(R.id.linearSender);

        this.send_text_message_normal_layout = (FrameLayout)itemView.findViewById(R.id.send_text_message_normal_layout);
        this.sender_replay_main_message = (TextView)itemView.findViewById(R.id.sender_replay_main_message);
        this.image_photo_icon = (ImageView)itemView.findViewById(R.id.image_photo_icon);
        this.sender_replay_message_text = (CustomEmojiTextViewBig)itemView.findViewById(R.id.sender_replay_message_text);
        this.tvDateLbl = (TextView)itemView.findViewById(R.id.tvDateLbl);
        this.senter_replay_image_view = (ImageView)itemView.findViewById(R.id.senter_replay_image_view);
        this.sender_replay_message_name_text = (TextView)itemView.findViewById(R.id.sender_replay_message_name_text);
        this.send_text_replay_message = (FrameLayout)itemView.findViewById(R.id.send_text_replay_message);
    }


    /**
     * The click listeners are attached first, outside the try block. All other binding runs
     * inside one try block. If any step throws, the exception is printed and the rest is skipped.
     * The row is then left partly bound, possibly with values from the row it was recycled from.
     */
    public final void onBind(final int position, @NotNull final FeedsUsersChatPayload feedsUsersChatPayload, @NotNull final Context context, @NotNull final FeedsUserChatAdapter.OnChatItemClickListener listener, @NotNull FeedsUserChatListDetail feedsUserChatListDetail) {
        View parentView = this.parent;
        // Stores the holder on the root view, so code holding only the row view can reach this
        // holder through getTag().
        parentView.setTag(this);

        // Each lambda captures the position and payload of this bind. Calling setOnClickListener
        // or setOnLongClickListener again on a rebind replaces the old listener, so a recycled row
        // never reacts with a previous message's data.
        View clickTarget = this.send_text_replay_message;
        clickTarget.setOnClickListener(view -> onReplyClick(listener, this, position, feedsUsersChatPayload, context, view));
        clickTarget = this.send_text_replay_message;
        clickTarget.setOnLongClickListener(view -> onReplyLongClick(listener, this, position, feedsUsersChatPayload, view));
        clickTarget = this.sent_message_main_layout;
        clickTarget.setOnClickListener(view -> onMessageLayoutClick(listener, this, position, feedsUsersChatPayload, view));

        try {
            // This is the new message's own text, set before anything that can throw. The quoted
            // content goes into sender_replay_message_text.
            this.sender_replay_main_message.setText(feedsUsersChatPayload.getPayload());
            View replyTextView = this.sender_replay_message_text;
            // These three preview views are reset to GONE because a recycled row keeps the
            // visibility left by its last message. Each type branch below re-shows only what it
            // needs. A reply type with no branch, such as 2 or 5, ends with no preview at all.
            replyTextView.setVisibility(View.GONE);
            ImageView imageView = this.image_photo_icon;
            imageView.setVisibility(View.GONE);
            imageView = this.senter_replay_image_view;
            imageView.setVisibility(View.GONE);
            RelativeLayout mainLayout = this.sent_message_main_layout;
            // A colour value of 0 is fully transparent. Unselected rows must be reset explicitly,
            // or a row recycled from a selected message would keep the highlight colour.
            int backgroundColor = 0;
            if (feedsUsersChatPayload.isSelected()) {
                backgroundColor = ContextCompat.getColor(context, R.color.selected_chat);
            }

            mainLayout.setBackgroundColor(backgroundColor);
            imageView = this.image_photo_icon;
            // SRC_IN keeps the drawable's shape and replaces its colours with white. The filter is
            // applied before a branch swaps in a new drawable, and it stays on the view, so the
            // swapped icon is tinted too.
            imageView.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
            // The timestamp is passed as its decimal string. Every "." is then removed, so a
            // formatted time such as "3:05 p.m." is shown as "3:05 pm".
            String time = DateUtils.get12HrTimeFormat(context, String.valueOf(feedsUsersChatPayload.getTimeStamp()));
            TextView textView = this.sent_replay_message_date_time;
            textView.setText(StringsKt.replace(time, ".", "",
                    false));
            feedsUsersChatPayload.getTimeStamp();
            MediaHelpers.configureDateLabel(this.tvDateLbl, position, feedsUsersChatPayload.getTimeStamp());
            feedsUsersChatPayload.getMessageStatus();
            // The tick icon is chosen by MediaHelpers from the message's delivery status.
            MediaHelpers.setChatDeliveryStatus(feedsUsersChatPayload.getMessageStatus(), this.sent_replay_message_tick_icon);
            // The author label compares the signed-in user's id with the quoted message's user id.
            // When they match, the label reads "You" instead of the user's own name. Any other id
            // shows the name stored in the reply details.
            String currentUserId = SessionManager.getInstance(context).getCurrentUserID();
            ReplyDetails replyDetails = feedsUsersChatPayload.getReplyDetails();
            if (!currentUserId.equals(replyDetails.getUserId())) {
                textView = this.sender_replay_message_name_text;
                replyDetails = feedsUsersChatPayload.getReplyDetails();
                textView.setText(replyDetails.getName());
            } else {
                textView = this.sender_replay_message_name_text;
                textView.setText("You");
            }

            // The quoted content is chosen by getType(). Type 0 shows text, 1 shows media by file
            // type, 3 shows a contact, 4 a location and 6 a file name with the audio icon. Each
            // branch reads getReplyDetails() again rather than reusing the local variable.
            if (feedsUsersChatPayload.getReplyDetails() != null) {
                replyDetails = feedsUsersChatPayload.getReplyDetails();
                // Type 0 shows only the quoted payload as text, with no icon or image.
                if (replyDetails.getType() == 0) {
                    replyTextView = this.sender_replay_message_text;
                    replyTextView.setVisibility(View.VISIBLE);
                    textView = this.sender_replay_message_text;
                    replyDetails = feedsUsersChatPayload.getReplyDetails();
                    textView.setText(replyDetails.getPayload());
                } else {
                    replyDetails = feedsUsersChatPayload.getReplyDetails();
                    ArrayList<MediaInfo> media;
                    if (replyDetails.getType() == 1) {
                        replyDetails = feedsUsersChatPayload.getReplyDetails();
                        if (replyDetails.getMedia() != null) {
                            replyDetails = feedsUsersChatPayload.getReplyDetails();
                            media = replyDetails.getMedia();
                            // Only the first media item is looked at. An empty list makes get(0)
                            // throw, and the catch below absorbs it, leaving the preview hidden. A
                            // null or unrecognised file type also leaves it hidden.
                            String fileType = MediaHelpers.getFileTypeFromURLChat(media.get(0).getUrl());
                            if (fileType != null) {
                                // Media reply: preview depends on the attached file's type
                                switch(fileType.hashCode()) {
                                    case 106642994:
                                        if (fileType.equals("photo")) {
                                            imageView = this.image_photo_icon;
                                            imageView.setVisibility(View.VISIBLE);
                                            imageView = this.senter_replay_image_view;
                                            imageView.setVisibility(View.VISIBLE);
                                            imageView = this.image_photo_icon;
                                            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_photos));
                                            replyDetails = feedsUsersChatPayload.getReplyDetails();
                                            media = replyDetails.getMedia();
                                            // Kotlin's replace swaps every occurrence of "./" for
                                            // the fixed base URL, not just a leading one. So
                                            // "./media/a.jpg" becomes the base followed by
                                            // "media/a.jpg". An already absolute URL without "./"
                                            // passes through unchanged.
                                            String imageUrl = StringsKt.replace(media.get(0).getUrl().toString(), "./", "https://apps.example/", false);
                                            imageView = this.senter_replay_image_view;
                                            PickzonAppUtils.loadDefaultImage(context, imageUrl, imageView, feedsUsersChatPayload.getReply(), "chatfrom");
                                        }
                                        break;
                                    case 112202875:
                                        if (fileType.equals("video")) {
                                            imageView = this.image_photo_icon;
                                            imageView.setVisibility(View.VISIBLE);
                                            imageView = this.senter_replay_image_view;
                                            imageView.setVisibility(View.VISIBLE);
                                            imageView = this.image_photo_icon;
                                            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.video));
                                            replyDetails = feedsUsersChatPayload.getReplyDetails();
                                            media = replyDetails.getMedia();
                                            String thumbUrl = media.get(0).getThumbUrl();

                                            // Prefer the thumbnail, fall back to the video URL
                                            String imageUrl;
                                            // A thumbnail URL that is null or "" falls through to
                                            // the video's own URL. For example, thumbUrl
                                            // "./t/v1.jpg" is loaded, but an empty thumbUrl loads
                                            // the video URL instead.
                                            if (thumbUrl != null && thumbUrl.length() != 0) {
                                                replyDetails = feedsUsersChatPayload.getReplyDetails();
                                                media = replyDetails.getMedia();
                                                imageUrl = StringsKt.replace(media.get(0).getThumbUrl().toString(), "./", "https://apps.example/", false);
                                            } else {
                                                replyDetails = feedsUsersChatPayload.getReplyDetails();
                                                media = replyDetails.getMedia();
                                                imageUrl = StringsKt.replace(media.get(0).getUrl().toString(), "./", "https://apps.example/", false);
                                            }

                                            imageView = this.senter_replay_image_view;
                                            PickzonAppUtils.loadDefaultImage(context, imageUrl, imageView, feedsUsersChatPayload.getReply(), "chatfrom");
                                        }
                                        break;
                                    case 861720859:
                                        // Documents get the document icon and their file name, but
                                        // no image preview.
                                        if (fileType.equals("document")) {
                                            replyDetails = feedsUsersChatPayload.getReplyDetails();
                                            media = replyDetails.getMedia();
                                            String url = media.get(0).getUrl();
                                            replyDetails = feedsUsersChatPayload.getReplyDetails();
                                            media = replyDetails.getMedia();
                                            // The file name is everything after the last '/'. For
                                            // "./files/report.pdf", lastIndexOf gives 7, so
                                            // substring(8) yields "report.pdf". A URL with no '/'
                                            // gives -1 + 1 = 0, so the whole URL is shown.
                                            String fileName = url.substring(media.get(0).getUrl().lastIndexOf('/') + 1);
                                            imageView = this.image_photo_icon;
                                            imageView.setVisibility(View.VISIBLE);
                                            imageView = this.image_photo_icon;
                                            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_document));
                                            replyTextView = this.sender_replay_message_text;
                                            replyTextView.setVisibility(View.VISIBLE);
                                            textView = this.sender_replay_message_text;
                                            textView.setText(fileName);
                                        }
                                }
                            }
                        }
                    } else {
                        replyDetails = feedsUsersChatPayload.getReplyDetails();
                        // Type 3 always shows the contact icon. The contact's name is shown only
                        // when contact details are present; otherwise the text stays hidden.
                        if (replyDetails.getType() == 3) {
                            imageView = this.image_photo_icon;
                            imageView.setVisibility(View.VISIBLE);
                            imageView = this.image_photo_icon;
                            imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.add_participant));
                            replyDetails = feedsUsersChatPayload.getReplyDetails();
                            if (replyDetails.getContactDetails() != null) {
                                replyTextView = this.sender_replay_message_text;
                                replyTextView.setVisibility(View.VISIBLE);
                                textView = this.sender_replay_message_text;
                                replyDetails = feedsUsersChatPayload.getReplyDetails();
                                ContactInfo contactDetails = replyDetails.getContactDetails();
                                textView.setText(contactDetails.getName());
                            }
                        } else {
                            replyDetails = feedsUsersChatPayload.getReplyDetails();
                            // Type 4 shows the map icon and reveals the image view even when no
                            // location is attached. The image is loaded only when a location
                            // exists.
                            if (replyDetails.getType() == 4) {
                                imageView = this.image_photo_icon;
                                imageView.setVisibility(View.VISIBLE);
                                imageView = this.image_photo_icon;
                                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.map));
                                imageView = this.senter_replay_image_view;
                                imageView.setVisibility(View.VISIBLE);
                                replyDetails = feedsUsersChatPayload.getReplyDetails();
                                if (replyDetails.getLocation() != null) {
                                    replyDetails = feedsUsersChatPayload.getReplyDetails();
                                    LocationShare location = replyDetails.getLocation();
                                    String imageUrl = StringsKt.replace(location.getImage().toString(), "./", "https://apps.example/", false);
                                    imageView = this.senter_replay_image_view;
                                    PickzonAppUtils.loadDefaultImage(context, imageUrl, imageView, feedsUsersChatPayload.getReply(), "chatfrom");
                                }

                                replyDetails = feedsUsersChatPayload.getReplyDetails();
                                LocationShare location = replyDetails.getLocation();
                                // The title is shown only if it is non-null and non-empty. A
                                // location with an empty title still gets its map image but no
                                // text.
                                String title = location != null ? location.getTitle() : null;
                                if (title != null && title.length() != 0) {
                                    replyTextView = this.sender_replay_message_text;
                                    replyTextView.setVisibility(View.VISIBLE);
                                    textView = this.sender_replay_message_text;
                                    replyDetails = feedsUsersChatPayload.getReplyDetails();
                                    LocationShare replyLocation = replyDetails.getLocation();
                                    textView.setText(replyLocation.getTitle());
                                }
                            } else {
                                replyDetails = feedsUsersChatPayload.getReplyDetails();
                                // Type 6 uses the same last-'/' file-name rule as documents, with
                                // the audio icon. It reveals senter_replay_image_view without
                                // loading an image into it in this branch.
                                if (replyDetails.getType() == 6) {
                                    replyDetails = feedsUsersChatPayload.getReplyDetails();
                                    media = replyDetails.getMedia();
                                    String url = media.get(0).getUrl();
                                    replyDetails = feedsUsersChatPayload.getReplyDetails();
                                    media = replyDetails.getMedia();
                                    String fileName = url.substring(media.get(0).getUrl().lastIndexOf('/') + 1);
                                    replyTextView = this.sender_replay_message_text;
                                    replyTextView.setVisibility(View.VISIBLE);
                                    textView = this.sender_replay_message_text;
                                    textView.setText(fileName);
                                    imageView = this.image_photo_icon;
                                    imageView.setVisibility(View.VISIBLE);
                                    imageView = this.image_photo_icon;
                                    imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.audio));
                                    imageView = this.senter_replay_image_view;
                                    imageView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A tap on the quoted block means one of two things. In selection mode it is forwarded to the
     * listener as an item click on the quoted frame. Otherwise, when the context is the
     * FeedsUserChatListDetail screen, it calls moveReply with the payload. With any other context,
     * a tap outside selection mode does nothing.
     */
    private static final void onReplyClick(FeedsUserChatAdapter.OnChatItemClickListener listener, SentReplyViewHolder holder, int position, FeedsUsersChatPayload payload, Context context, View view) {
        if (FeedsUserChatAdapter.feedsUserChatListDetail.isSelectedAll()) {
            listener.onItemClick(holder.send_text_replay_message, position, payload.get_id(), payload);
        } else if (context instanceof FeedsUserChatListDetail) {
            FeedsUserChatListDetail chatListDetail = (FeedsUserChatListDetail)context;
            chatListDetail.moveReply(payload);
        }

    }

    /**
     * Long presses are forwarded to the listener whether or not selection mode is on, unlike plain
     * taps.
     */
    private static final boolean onReplyLongClick(FeedsUserChatAdapter.OnChatItemClickListener listener, SentReplyViewHolder holder, int position, FeedsUsersChatPayload payload, View view) {
        listener.onItemLongClick(holder.send_text_replay_message, position, payload.get_id(), payload);
        // Returning true consumes the long press, so the view does not also perform its normal
        // click when the finger lifts.
        return true;
    }

    /**
     * A tap on the whole row is forwarded only in selection mode. Outside it, this handler does
     * nothing.
     */
    private static final void onMessageLayoutClick(FeedsUserChatAdapter.OnChatItemClickListener listener, SentReplyViewHolder holder, int position, FeedsUsersChatPayload payload, View view) {
        if (FeedsUserChatAdapter.feedsUserChatListDetail.isSelectedAll()) {
            listener.onItemClick(holder.sent_message_main_layout, position, payload.get_id(), payload);
        }

    }

    /**
     * Stores a FeedsFragment reference on the holder for outside code; nothing in this class reads
     * it.
     */
    public final void setFeedsFragment2(@NotNull FeedsFragment feedsFragment2) {
        this.feedsFragment2 = feedsFragment2;
    }

    public final FeedsFragment getFeedsFragment2() {
        return this.feedsFragment2;
    }

    public final ImageView getImage_photo_icon() {
        return this.image_photo_icon;
    }

    public final LinearLayout getLinearSender() {
        return this.linearSender;
    }

    public final TextView getSend_Text_message() {
        return this.send_Text_message;
    }

    public final FrameLayout getSend_text_message_normal_layout() {
        return this.send_text_message_normal_layout;
    }

    public final FrameLayout getSend_text_replay_message() {
        return this.send_text_replay_message;
    }

    public final TextView getSender_replay_main_message() {
        return this.sender_replay_main_message;
    }

    public final TextView getSender_replay_message_name_text() {
        return this.sender_replay_message_name_text;
    }

    public final CustomEmojiTextViewBig getSender_replay_message_text() {
        return this.sender_replay_message_text;
    }

    public final RelativeLayout getSent_message_main_layout() {
        return this.sent_message_main_layout;
    }

    public final TextView getSent_replay_message_date_time() {
        return this.sent_replay_message_date_time;
    }

    public final ImageView getSent_replay_message_tick_icon() {
        return this.sent_replay_message_tick_icon;
    }

    public final ImageView getSenter_replay_image_view() {
        return this.senter_replay_image_view;
    }

    public final TextView getTvDateLbl() {
        return this.tvDateLbl;
    }

    /**
     * tvNativeUrl is assigned only by setTvNativeUrl in this class, so this returns null until a
     * caller has set it.
     */
    public final TextView getTvNativeUrl() {
        return this.tvNativeUrl;
    }

    /**
     * The view setters replace the cached references that onBind writes to. A replacement view
     * must already be in the row's hierarchy to be visible, and listeners and tags set on the old
     * view are not moved to it.
     */
    public final void setImage_photo_icon(ImageView image_photo_icon) {
        this.image_photo_icon = image_photo_icon;
    }

    public final void setLinearSender(LinearLayout linearSender) {
        this.linearSender = linearSender;
    }

    public final void setSend_Text_message(TextView send_Text_message) {
        this.send_Text_message = send_Text_message;
    }

    public final void setSend_text_message_normal_layout(FrameLayout send_text_message_normal_layout) {
        this.send_text_message_normal_layout = send_text_message_normal_layout;
    }

    public final void setSend_text_replay_message(FrameLayout send_text_replay_message) {
        this.send_text_replay_message = send_text_replay_message;
    }

    public final void setSender_replay_main_message(TextView sender_replay_main_message) {
        this.sender_replay_main_message = sender_replay_main_message;
    }

    public final void setSender_replay_message_name_text(TextView sender_replay_message_name_text) {
        this.sender_replay_message_name_text = sender_replay_message_name_text;
    }

    public final void setSender_replay_message_text(CustomEmojiTextViewBig sender_replay_message_text) {
        this.sender_replay_message_text = sender_replay_message_text;
    }

    public final void setSent_message_main_layout(RelativeLayout sent_message_main_layout) {
        this.sent_message_main_layout = sent_message_main_layout;
    }

    public final void setSent_replay_message_date_time(TextView sent_replay_message_date_time) {
        this.sent_replay_message_date_time = sent_replay_message_date_time;
    }

    public final void setSent_replay_message_tick_icon(ImageView sent_replay_message_tick_icon) {
        this.sent_replay_message_tick_icon = sent_replay_message_tick_icon;
    }

    public final void setSenter_replay_image_view(ImageView senter_replay_image_view) {
        this.senter_replay_image_view = senter_replay_image_view;
    }

    /**
     * Setting tvDateLbl changes which view configureDateLabel updates on the next bind.
     */
    public final void setTvDateLbl(TextView tvDateLbl) {
        this.tvDateLbl = tvDateLbl;
    }

    /**
     * tvNativeUrl is not touched by onBind, so a view set here keeps whatever content the caller
     * gives it.
     */
    public final void setTvNativeUrl(TextView tvNativeUrl) {
        this.tvNativeUrl = tvNativeUrl;
    }
}
