/*
 * Fills one received chat row that quotes an earlier message from a FeedsUsersChatPayload, and
 * wires the row's taps. RecyclerView creates a holder once per recycled view, the constructor
 * caches the child views, and the adapter calls onBind for each position. onBind first hides every
 * preview part, then sets the time, date label, avatar and quoted sender name, and finally chooses
 * one preview layout from the quoted message's numeric type. The three click methods read the
 * static selection state on FeedsUserChatAdapter.feedsUserChatListDetail only when the tap
 * happens, so that shared object must already be set by then.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.DateUtils;
import com.chat.pickzon.core.SessionManager;

import app.chat.model2.FeedsUsersChatPayload;
import app.message.MediaInfo;
import app.chat.model.ReplyDetails;

import java.util.ArrayList;

/**
 * Binds one received chat row that quotes an earlier message: the quoted preview on top, the row's
 * own text below, plus time, date label, sender avatar and click handling. Every bind sets the
 * row's text and listeners before the preview, so rebinding replaces the previous row's lambdas.
 */
public final class ReceiverReplyViewHolder extends RecyclerView.ViewHolder {
    /**
     * Outer row layout. Its background shows the selection highlight, and its tap is forwarded
     * only in selection mode.
     */
    private RelativeLayout recieved_message_main_layout_reply;
    private TextView receiver_replay_main_message;
    private TextView receiver_replay_message_text;
    private TextView receiver_replay_message_date_time;
    private TextView tvDateLbl;
    private FrameLayout receiver_normal_message_layout;
    private TextView receiver_replay_message_name_text;
    /**
     * Thumbnail beside the quoted preview. It is shown for photo, video and type 6 quotes, and
     * hidden by the reset on every bind.
     */
    private ImageView receiver_replay_image_view;
    /**
     * Inner bubble that takes both the tap and the long press for the row.
     */
    private FrameLayout receiver_replay_message_main_layout;
    /**
     * Small kind icon next to the quoted preview. Each bind tints it, and each preview branch
     * picks its drawable.
     */
    private ImageView receiver_image_photo_icon;
    private ImageView imgProfile;
    /**
     * The item view itself, kept so onBind can tag it with this holder.
     */
    private View parent;
    private FeedsUserChatAdapter.OnChatItemClickListener listener;
    private ImageView imgButton;

    /**
     * Looks the child views up once, so binding never searches the tree again. An id that is
     * missing from the inflated layout makes findViewById return null, and the first call on that
     * field inside onBind would then throw.
     */
    public ReceiverReplyViewHolder(View itemView) {
        super(itemView);
        this.parent = itemView;
        this.receiver_replay_main_message = (TextView) itemView.findViewById(R.id.receiver_replay_main_message);
        this.receiver_replay_message_text = (TextView) itemView.findViewById(R.id.receiver_replay_message_text);
        this.receiver_replay_message_date_time = (TextView) itemView.findViewById(R.id.receiver_replay_message_date_time);
        this.tvDateLbl = (TextView) itemView.findViewById(R.id.tvDateLbl);
        this.recieved_message_main_layout_reply = (RelativeLayout) itemView.findViewById(R.id.recieved_message_main_layout_reply);
        this.receiver_normal_message_layout = (FrameLayout) itemView.findViewById(R.id.receiver_normal_message_layout);
        this.receiver_replay_message_name_text = (TextView) itemView.findViewById(R.id.receiver_replay_message_name_text);
        this.receiver_replay_image_view = (ImageView) itemView.findViewById(R.id.receiver_replay_image_view);
        this.receiver_replay_message_main_layout = (FrameLayout) itemView.findViewById(R.id.receiver_replay_message_main_layout);
        this.receiver_image_photo_icon = (ImageView) itemView.findViewById(R.id.receiver_image_photo_icon);
        this.imgProfile = (ImageView) itemView.findViewById(R.id.imgProfile);
    }

    /**
     * The lambdas registered here capture position, payload, context and listener as they are at
     * this bind, so taps report the values from the most recent bind of this view. The quoted
     * preview depends on getReplyDetails() and its message id, type, media list, location or
     * contact details.
     */
    public final void onBind(int position, FeedsUsersChatPayload feedsUsersChatPayload, Context context, FeedsUserChatAdapter.OnChatItemClickListener listener, FeedsUserChatListDetail feedsUserChatListDetail) {
        ReplyDetails replyDetails;
        // Tagging the item view with its holder lets code that only has the View get this holder
        // back.
        this.parent.setTag(this);

        try {
            // The row's own message and listeners are set before the preview, so a preview branch
            // that throws cannot leave the recycled view's text or listeners in place.
            this.receiver_replay_main_message.setText(feedsUsersChatPayload.getPayload());
            this.recieved_message_main_layout_reply.setOnClickListener(view -> lambdaLayoutClick(listener, this, position, feedsUsersChatPayload, view));
            this.receiver_replay_message_main_layout.setOnClickListener(view -> lambdaMainClick(listener, this, position, feedsUsersChatPayload, context, view));
            this.receiver_replay_message_main_layout.setOnLongClickListener(view -> lambdaLongClick(listener, this, position, feedsUsersChatPayload, view));
            // Hiding every preview part first means each branch below only has to show what it
            // fills. A recycled view therefore never keeps the thumbnail, icon or text of the
            // message it showed before.
            this.receiver_image_photo_icon.setVisibility(View.GONE);
            this.receiver_replay_image_view.setVisibility(View.GONE);
            this.receiver_image_photo_icon.setVisibility(View.GONE);
            this.receiver_replay_message_text.setVisibility(View.GONE);
            // SRC_IN keeps each drawable's shape but paints it entirely in colorPrimaryDark, so
            // every icon set later in this bind shares that colour.
            this.receiver_image_photo_icon.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
            PickzonAppUtils.loadChatProfileImage(context, feedsUserChatListDetail, this.imgProfile);

            RelativeLayout replyLayout = this.recieved_message_main_layout_reply;
            boolean selected = feedsUsersChatPayload.isSelected();
            // Colour 0 is fully transparent ARGB. An unselected row therefore clears a highlight
            // left by a recycled, selected row.
            replyLayout.setBackgroundColor(selected ? ContextCompat.getColor(context, R.color.selected_chat) : 0);
            // The numeric timestamp is turned into a string because the formatter takes a string.
            String ts = DateUtils.get12HrTimeFormat(context, String.valueOf(feedsUsersChatPayload.getTimeStamp()));
            // Every '.' is removed, not only the first. A formatted time such as "3:05 p.m."
            // becomes "3:05 pm".
            String time = ts.replace(".", "");
            this.receiver_replay_message_date_time.setText(time);
            MediaHelpers.configureDateLabel(this.tvDateLbl, position, feedsUsersChatPayload.getTimeStamp());
            // The quoted message's author is compared with the signed-in user. If they match, the
            // label reads "You", and otherwise it shows the stored name from the reply details.
            String currentUserID = SessionManager.getInstance(context).getCurrentUserID();
            ReplyDetails senderDetails = feedsUsersChatPayload.getReplyDetails();
            if (!currentUserID.equals(senderDetails.getUserId())) {
                TextView nameText = this.receiver_replay_message_name_text;
                ReplyDetails nameDetails = feedsUsersChatPayload.getReplyDetails();
                nameText.setText(nameDetails.getName());
            } else {
                this.receiver_replay_message_name_text.setText("You");
            }

            ReplyDetails replyDetails1 = feedsUsersChatPayload.getReplyDetails();
            // Logs the quoted type under a debug tag. getType() is called before the null check
            // below, so a missing ReplyDetails throws here and ends up in the catch.
            AppLogger.d("PrintComomjjj extension", String.valueOf(replyDetails1.getType()));
            if (feedsUsersChatPayload.getReplyDetails() != null) {
                ReplyDetails replyDetails2 = feedsUsersChatPayload.getReplyDetails();
                String messageId = replyDetails2.getMessageId();
                // A preview is built only when the quote carries a non-empty message id. Otherwise
                // the icon, thumbnail and quoted text stay hidden from the reset, and only the
                // sender name is filled.
                if (messageId != null && !messageId.isEmpty()) {
                    replyDetails = feedsUsersChatPayload.getReplyDetails();
                    // The quoted type picks exactly one branch: 0, 6, 4, 1 or 3. Any other value
                    // leaves the preview hidden.
                    if (replyDetails.getType() == 0) {
                        TextView replyText = this.receiver_replay_message_text;
                        ReplyDetails textDetails = feedsUsersChatPayload.getReplyDetails();
                        // Type 0 shows the quoted payload as plain text with no icon or thumbnail.
                        replyText.setText(textDetails.getPayload());
                        this.receiver_replay_message_text.setVisibility(View.VISIBLE);
                    } else {
                        replyDetails = feedsUsersChatPayload.getReplyDetails();
                        if (replyDetails.getType() == 6) {
                            ArrayList<MediaInfo> media = feedsUsersChatPayload.getReplyDetails().getMedia();
                            // Only the first media entry is read. An empty list throws
                            // IndexOutOfBoundsException, which the catch absorbs, so nothing after
                            // this point is set.
                            String audioUrl = media.get(0).getUrl();
                            media = feedsUsersChatPayload.getReplyDetails().getMedia();

                            // File name is the part after the last '/'
                            String audioName = audioUrl.substring(media.get(0).getUrl().lastIndexOf('/') + 1);
                            this.receiver_replay_message_text.setVisibility(View.VISIBLE);
                            this.receiver_replay_message_text.setText(audioName);
                            this.receiver_image_photo_icon.setVisibility(View.VISIBLE);
                            this.receiver_image_photo_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.audio));
                            this.receiver_replay_image_view.setVisibility(View.VISIBLE);
                        } else {
                            replyDetails = feedsUsersChatPayload.getReplyDetails();
                            if (replyDetails.getType() == 4) {
                                this.receiver_image_photo_icon.setVisibility(View.VISIBLE);
                                this.receiver_image_photo_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.map));
                                // Location quotes start with the thumbnail hidden, and the map
                                // icon stands in as the visual cue.
                                this.receiver_replay_image_view.setVisibility(View.GONE);
                                String locationText;
                                replyDetails = feedsUsersChatPayload.getReplyDetails();
                                locationText = replyDetails.getLocation().getTitle();
                                // An empty or null title leaves the quoted text hidden from the
                                // reset, while the icon still shows.
                                if (locationText != null && !locationText.isEmpty()) {
                                    this.receiver_replay_message_text.setVisibility(View.VISIBLE);
                                    TextView replyText = this.receiver_replay_message_text;
                                    replyDetails = feedsUsersChatPayload.getReplyDetails();
                                    locationText = replyDetails.getLocation().getTitle();
                                    replyText.setText(locationText);
                                }

                                // Reads the same ReplyDetails object fetched above, and
                                // getLocation() must be non-null for this line as well.
                                String locationImage = replyDetails.getLocation().getImage();
                                String locationImageUrl;
                                if (locationImage == null || locationImage.isEmpty()) {
                                    locationImageUrl = "";
                                } else {
                                    // Resolve the relative path against the media host
                                    locationImageUrl = replyDetails.getLocation().getImage().toString();
                                    locationImageUrl = locationImageUrl.replace("./", "https://media.example/");
                                }

                                // An empty location image is passed on as "", so the loader
                                // receives a blank URL rather than null.
                                PickzonAppUtils.loadDefaultImage(context, locationImageUrl, this.receiver_replay_image_view, feedsUsersChatPayload.getReply(), "chatfrom");
                            } else {
                                replyDetails = feedsUsersChatPayload.getReplyDetails();
                                if (replyDetails.getType() == 1) {
                                    replyDetails = feedsUsersChatPayload.getReplyDetails();
                                    // A null media list skips the whole media preview, and only
                                    // the sender name stays visible.
                                    if (replyDetails.getMedia() != null) {
                                        ArrayList<MediaInfo> media = feedsUsersChatPayload.getReplyDetails().getMedia();
                                        // The preview layout is chosen from the first media URL's
                                        // file type. The result is logged before it is matched
                                        // against "photo", "video" and "document".
                                        String fileType = MediaHelpers.getFileTypeFromURLChat(media.get(0).getUrl());
                                        AppLogger.d("PrintComomjjj extension", fileType);

                                        if (fileType != null) {
                                            // Each hash case is paired with an equals test on the
                                            // exact string, because different strings can share a
                                            // hash. A null file type, or any string other than the
                                            // three, leaves the preview hidden.
                                            switch (fileType.hashCode()) {
                                                case 106642994:
                                                    if (fileType.equals("photo")) {
                                                        this.receiver_image_photo_icon.setVisibility(View.VISIBLE);
                                                        this.receiver_replay_image_view.setVisibility(View.VISIBLE);
                                                        this.receiver_image_photo_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_photos));
                                                        ArrayList<MediaInfo> photoMedia = feedsUsersChatPayload.getReplyDetails().getMedia();
                                                        String photoUrl = photoMedia.get(0).getUrl().toString();
                                                        // Turns a relative photo path into an absolute URL
                                                        // with the same "./" replacement used for locations,
                                                        // before the thumbnail is loaded.
                                                        photoUrl = photoUrl.replace("./", "https://media.example/");
                                                        PickzonAppUtils.loadDefaultImage(context, photoUrl, this.receiver_replay_image_view, feedsUsersChatPayload.getReply(), "chatfrom");
                                                    }
                                                    break;
                                                case 112202875:
                                                    if (fileType.equals("video")) {
                                                        this.receiver_image_photo_icon.setVisibility(View.VISIBLE);
                                                        this.receiver_replay_image_view.setVisibility(View.VISIBLE);
                                                        this.receiver_image_photo_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.video));
                                                        String thumbUrl = feedsUsersChatPayload.getReplyDetails().getMedia().get(0).getThumbUrl();
                                                        String videoImageUrl;
                                                        // The thumbnail URL is preferred when it is present.
                                                        // If it is null or empty, the video's own URL is
                                                        // passed to the image loader instead.
                                                        if (thumbUrl == null || thumbUrl.isEmpty()) {
                                                            ArrayList<MediaInfo> videoMedia = feedsUsersChatPayload.getReplyDetails().getMedia();
                                                            videoImageUrl = videoMedia.get(0).getUrl().toString().replace("./", "https://media.example/");
                                                        } else {
                                                            ArrayList<MediaInfo> videoMedia = feedsUsersChatPayload.getReplyDetails().getMedia();
                                                            videoImageUrl = videoMedia.get(0).getThumbUrl().toString().replace("./", "https://media.example/");
                                                        }

                                                        PickzonAppUtils.loadDefaultImage(context, videoImageUrl, this.receiver_replay_image_view, feedsUsersChatPayload.getReply(), "chatfrom");
                                                    }
                                                    break;
                                                case 861720859:
                                                    if (fileType.equals("document")) {
                                                        // Document quotes show the ic_document icon and the
                                                        // file name only; the thumbnail stays hidden from
                                                        // the reset.
                                                        ArrayList<MediaInfo> documentMedia = feedsUsersChatPayload.getReplyDetails().getMedia();
                                                        String documentUrl = documentMedia.get(0).getUrl();
                                                        documentMedia = feedsUsersChatPayload.getReplyDetails().getMedia();

                                                        // File name is the part after the last '/'
                                                        String documentName = documentUrl.substring(documentMedia.get(0).getUrl().lastIndexOf('/') + 1);
                                                        this.receiver_image_photo_icon.setVisibility(View.VISIBLE);
                                                        this.receiver_image_photo_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_document));
                                                        this.receiver_replay_message_text.setVisibility(View.VISIBLE);
                                                        this.receiver_replay_message_text.setText(documentName);
                                                    }
                                            }
                                        }
                                    }
                                } else {
                                    replyDetails = feedsUsersChatPayload.getReplyDetails();
                                    if (replyDetails.getType() == 3) {
                                        // Type 3 always shows the add_participant icon. The quoted
                                        // text appears only when contact details are present.
                                        this.receiver_image_photo_icon.setVisibility(View.VISIBLE);
                                        this.receiver_image_photo_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.add_participant));
                                        replyDetails = feedsUsersChatPayload.getReplyDetails();
                                        if (replyDetails.getContactDetails() != null) {
                                            this.receiver_replay_message_text.setVisibility(View.VISIBLE);
                                            TextView replyText = this.receiver_replay_message_text;
                                            ReplyDetails contactReply = feedsUsersChatPayload.getReplyDetails();
                                            String contactName = contactReply.getContactDetails().getName();
                                            replyText.setText(contactName);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Any exception in the bind stops it at the failing step. Views that were already set
            // keep their new values, and the rest keep what the reset or the previous bind left.
            e.printStackTrace();
        }

    }

    /**
     * Taps on the outer layout are forwarded only while the shared selection mode is on; otherwise
     * they do nothing. The static FeedsUserChatAdapter.feedsUserChatListDetail must be set before any
     * row is tapped.
     */
    private static final void lambdaLayoutClick(FeedsUserChatAdapter.OnChatItemClickListener listener, ReceiverReplyViewHolder this$0, int position, FeedsUsersChatPayload feedsUsersChatPayload, View value) {
        // The selection flag is read at tap time from shared static state, not captured at bind. A
        // tap made right after selection mode is switched on or off follows the new state.
        if (FeedsUserChatAdapter.feedsUserChatListDetail.isSelectedAll()) {
            // The outer layout, the position captured at bind, and the payload's id are handed to
            // the adapter's listener.
            listener.onItemClick(this$0.recieved_message_main_layout_reply, position, feedsUsersChatPayload.get_id(), feedsUsersChatPayload);
        }

    }

    /**
     * In selection mode a tap on the bubble behaves like a tap on the outer row and is forwarded
     * with the bubble view. Outside selection mode it calls moveReply with this payload, but only
     * when the bind context is a FeedsUserChatListDetail; with any other context the tap does
     * nothing.
     */
    private static final void lambdaMainClick(FeedsUserChatAdapter.OnChatItemClickListener listener, ReceiverReplyViewHolder this$0, int position, FeedsUsersChatPayload feedsUsersChatPayload, Context context, View value) {
        if (FeedsUserChatAdapter.feedsUserChatListDetail.isSelectedAll()) {
            listener.onItemClick(this$0.receiver_replay_message_main_layout, position, feedsUsersChatPayload.get_id(), feedsUsersChatPayload);
        } else if (context instanceof FeedsUserChatListDetail) {
            ((FeedsUserChatListDetail) context).moveReply(feedsUsersChatPayload);
        }
    }

    /**
     * Long presses are always forwarded, in or out of selection mode. Returning true consumes the
     * event, so the click listener above does not also run when the finger lifts.
     */
    private static final boolean lambdaLongClick(FeedsUserChatAdapter.OnChatItemClickListener listener, ReceiverReplyViewHolder this$0, int position, FeedsUsersChatPayload feedsUsersChatPayload, View value) {
        // Forwards the inner bubble as the pressed view, together with the same position and id
        // that the click path uses.
        listener.onItemLongClick(this$0.receiver_replay_message_main_layout, position, feedsUsersChatPayload.get_id(), feedsUsersChatPayload);
        return true;
    }

    public final RelativeLayout getRecieved_message_main_layout_reply() {
        return this.recieved_message_main_layout_reply;
    }

    /**
     * Like the other setters, this replaces only the cached reference. The next onBind writes into
     * whatever view is stored here, and the view tree itself is not changed.
     */
    public final void setRecieved_message_main_layout_reply(RelativeLayout recieved_message_main_layout_reply) {
        this.recieved_message_main_layout_reply = recieved_message_main_layout_reply;
    }

    public final TextView getReceiver_replay_main_message() {
        return this.receiver_replay_main_message;
    }

    public final void setReceiver_replay_main_message(TextView receiver_replay_main_message) {
        this.receiver_replay_main_message = receiver_replay_main_message;
    }

    public final TextView getReceiver_replay_message_text() {
        return this.receiver_replay_message_text;
    }

    public final void setReceiver_replay_message_text(TextView receiver_replay_message_text) {
        this.receiver_replay_message_text = receiver_replay_message_text;
    }

    public final TextView getReceiver_replay_message_date_time() {
        return this.receiver_replay_message_date_time;
    }

    public final void setReceiver_replay_message_date_time(TextView receiver_replay_message_date_time) {
        this.receiver_replay_message_date_time = receiver_replay_message_date_time;
    }

    public final TextView getTvDateLbl() {
        return this.tvDateLbl;
    }

    public final void setTvDateLbl(TextView tvDateLbl) {
        this.tvDateLbl = tvDateLbl;
    }

    public final FrameLayout getReceiver_normal_message_layout() {
        return this.receiver_normal_message_layout;
    }

    public final void setReceiver_normal_message_layout(FrameLayout receiver_normal_message_layout) {
        this.receiver_normal_message_layout = receiver_normal_message_layout;
    }

    public final TextView getReceiver_replay_message_name_text() {
        return this.receiver_replay_message_name_text;
    }

    public final void setReceiver_replay_message_name_text(TextView receiver_replay_message_name_text) {
        this.receiver_replay_message_name_text = receiver_replay_message_name_text;
    }

    public final ImageView getReceiver_replay_image_view() {
        return this.receiver_replay_image_view;
    }

    public final void setReceiver_replay_image_view(ImageView receiver_replay_image_view) {
        this.receiver_replay_image_view = receiver_replay_image_view;
    }

    public final FrameLayout getReceiver_replay_message_main_layout() {
        return this.receiver_replay_message_main_layout;
    }

    public final void setReceiver_replay_message_main_layout(FrameLayout receiver_replay_message_main_layout) {
        this.receiver_replay_message_main_layout = receiver_replay_message_main_layout;
    }

    public final ImageView getReceiver_image_photo_icon() {
        return this.receiver_image_photo_icon;
    }

    public final void setReceiver_image_photo_icon(ImageView receiver_image_photo_icon) {
        this.receiver_image_photo_icon = receiver_image_photo_icon;
    }

    public final ImageView getImgProfile() {
        return this.imgProfile;
    }

    public final void setImgProfile(ImageView imgProfile) {
        this.imgProfile = imgProfile;
    }

    /**
     * imgButton is not looked up in the constructor, so this returns null until setImgButton has
     * been called.
     */
    public final ImageView getImgButton() {
        return this.imgButton;
    }

    public final void setImgButton(ImageView imgButton) {
        this.imgButton = imgButton;
    }
}
