/*
 * Renders one received chat message that replies to a story. The constructor looks up each view
 * once from the row. onBind then hides the story preview views and fills the profile image,
 * selection background, time, date label, header text and reply text. It shows and loads the
 * thumbnail only when the payload's story has a non-empty id and a thumbnail. A click on the story
 * frame goes to handleStoryClick, which reports it to the chat item listener under the same id
 * check. The getters and setters expose the cached view references.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.model2.FeedsUsersChatPayload;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter.FeedsUserChatAdapter.OnChatItemClickListener;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.utils.DateUtils;
import kotlin.jvm.internal.Intrinsics;
import app.chat.model.StoryData;

/**
 * The holder is reused across rows, so onBind must set or reset every view it touches; otherwise a
 * view keeps whatever the previous bind left in it.
 */
public final class ReceivedStoryReplyViewHolder extends RecyclerView.ViewHolder {
    /**
     * The row's root view, kept so onBind can tag it with this holder.
     */
    private View parent;
    private TextView tvDateLbl;
    private RelativeLayout recieved_message_main_layout_reply;
    private FrameLayout receiver_normal_message_layout;
    private TextView receiver_replay_main_message;
    private TextView receiver_replay_message_date_time;
    private TextView receiver_replay_message_name_text;
    private TextView receiver_replay_message_text;
    private FrameLayout receiver_replay_message_main_layout_story;
    private ImageView receiver_image_photo_icon;
    private ImageView receiver_replay_image_view;
    private ImageView imgProfile;
    private ImageView imgButton;

    /**
     * Each lookup runs once per holder rather than once per bind; a view id missing from the
     * layout leaves its field null, and onBind's null check on it then aborts that bind.
     */
    public ReceivedStoryReplyViewHolder(View itemView) {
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
        this.receiver_replay_message_main_layout_story = (FrameLayout) itemView.findViewById(R.id.receiver_replay_message_main_layout_story);
        this.receiver_image_photo_icon = (ImageView) itemView.findViewById(R.id.receiver_image_photo_icon);
        this.imgProfile = (ImageView) itemView.findViewById(R.id.imgProfile);
    }

    public final void onBind(int position, FeedsUsersChatPayload feedsUsersChatPayload, Context context, OnChatItemClickListener listener, FeedsUserChatListDetail feedsUserChatListDetail) {
        View parentView = this.parent;
        // This check sits outside the try block, so a null root throws out of onBind instead of
        // being logged.
        Intrinsics.checkNotNull(parentView);
        // Tagging the root with the holder lets code that only has the row view get back to this
        // holder.
        parentView.setTag(this);

        try {
            // The preview views start out GONE (8) and become VISIBLE (0) below only for a
            // non-empty story id with a thumbnail. Without this, a reused holder could show the
            // previous story's thumbnail.
            ImageView imageView = this.receiver_image_photo_icon;
            Intrinsics.checkNotNull(imageView);
            imageView.setVisibility(View.GONE);
            imageView = this.receiver_replay_image_view;
            Intrinsics.checkNotNull(imageView);
            imageView.setVisibility(View.GONE);
            imageView = this.receiver_image_photo_icon;
            Intrinsics.checkNotNull(imageView);
            imageView.setVisibility(View.GONE);
            View view = this.receiver_replay_message_text;
            Intrinsics.checkNotNull(view);
            view.setVisibility(View.GONE);
            imageView = this.receiver_image_photo_icon;
            Intrinsics.checkNotNull(imageView);
            // SRC_IN paints the icon entirely in the primary dark colour while keeping its
            // transparency, so the photos icon set later shows in that colour.
            int tintColor = ContextCompat.getColor(context, R.color.colorPrimaryDark);
            imageView.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
            imageView = this.imgProfile;
            Intrinsics.checkNotNull(imageView);
            // The profile image comes from the chat detail rather than the message payload, so
            // every row of one chat gets the same picture.
            PickzonAppUtils.loadChatProfileImage(context, feedsUserChatListDetail, imageView);
            RelativeLayout replyLayout = this.recieved_message_main_layout_reply;
            Intrinsics.checkNotNull(replyLayout);
            // A colour of 0 is fully transparent, which clears the highlight a reused holder may
            // still carry from a selected row.
            replyLayout.setBackgroundColor(feedsUsersChatPayload.isSelected() ? ContextCompat.getColor(context, R.color.selected_chat) : 0);
            // The numeric timestamp is passed as a string to the formatter. Removing every dot
            // turns a result such as "10:05 a.m." into "10:05 am".
            String ts = DateUtils.get12HrTimeFormat(context, String.valueOf(feedsUsersChatPayload.getTimeStamp()));
            ts = ts.replace(".", "");
            TextView textView = this.receiver_replay_message_date_time;
            Intrinsics.checkNotNull(textView);
            textView.setText(ts);
            feedsUsersChatPayload.getTimeStamp();
            // The helper receives the position along with the timestamp to decide on the date
            // header above this row.
            MediaHelpers.configureDateLabel(this.tvDateLbl, position, feedsUsersChatPayload.getTimeStamp());
            textView = this.receiver_replay_message_name_text;
            Intrinsics.checkNotNull(textView);
            // The header text is a fixed literal, not a string resource, so it is not localised.
            textView.setText("Replied on story");
            String storyUrl;
            if (feedsUsersChatPayload.getStoryData() != null) {
                StoryData storyData = feedsUsersChatPayload.getStoryData();
                Intrinsics.checkNotNull(storyData);
                CharSequence story_id = storyData.getStoryId();
                int emptyFlag;
                // A null or zero-length id both count as empty (flag 1); only a non-empty id gives
                // flag 0.
                if (story_id != null && story_id.length() != 0) {
                    emptyFlag = 0;
                } else {
                    emptyFlag = 1;
                }

                // With no story data, an empty story id or no thumbnail, the preview stays hidden
                // and the row shows only the reply text.
                if (emptyFlag == 0 && storyData.getThumbnail() != null) {
                    imageView = this.receiver_image_photo_icon;
                    Intrinsics.checkNotNull(imageView);
                    imageView.setVisibility(View.VISIBLE);
                    imageView = this.receiver_replay_image_view;
                    Intrinsics.checkNotNull(imageView);
                    imageView.setVisibility(View.VISIBLE);
                    imageView = this.receiver_image_photo_icon;
                    Intrinsics.checkNotNull(imageView);
                    Resources resources = context.getResources();
                    // The drawable is fetched through Resources with no theme, and the tint set
                    // earlier colours it.
                    Drawable photosIcon = resources.getDrawable(R.drawable.ic_photos);
                    imageView.setImageDrawable(photosIcon);
                    // The story data is read again from the payload, and its thumbnail was already
                    // checked as non-null.
                    storyData = feedsUsersChatPayload.getStoryData();
                    Intrinsics.checkNotNull(storyData);
                    storyUrl = storyData.getThumbnail().toString();
                    // replace swaps every "./" in the string, not only a leading one, for the
                    // fixed base URL. For example, "./media/a.jpg" becomes the base followed by
                    // "media/a.jpg".
                    String image = storyUrl.replace("./", "https://apps.example/");
                    ImageView replyImageView = this.receiver_replay_image_view;
                    Intrinsics.checkNotNull(replyImageView);
                    // The reply value and the "chatfrom" tag are passed on unchanged to the shared
                    // image loader along with the built URL.
                    PickzonAppUtils.INSTANCE.loadDefaultImage(context, image, replyImageView, feedsUsersChatPayload.getReply(), "chatfrom");
                }
            }

            textView = this.receiver_replay_main_message;
            Intrinsics.checkNotNull(textView);
            // The payload text is the reply itself and is set on every bind, whether or not a
            // preview is shown.
            textView.setText(feedsUsersChatPayload.getPayload());
            FrameLayout storyLayout = this.receiver_replay_message_main_layout_story;
            Intrinsics.checkNotNull(storyLayout);
            // A new listener is installed on each bind, replacing the old one, so the lambda
            // always captures this row's position and payload.
            storyLayout.setOnClickListener(v -> handleStoryClick(listener, feedsUsersChatPayload, this, position, v));
        } catch (Exception e) {
            // Any failure, including a null view caught by checkNotNull, is only logged. Views set
            // before the failure keep their new values, and later ones keep those of the previous
            // bind.
            e.printStackTrace();
        }

    }

    // Forwards a click on the story preview to the listener when the story has an id.
    public static void handleStoryClick(OnChatItemClickListener listener, FeedsUsersChatPayload feedsUsersChatPayload, ReceivedStoryReplyViewHolder holder, int position, View view) {
        // This repeats onBind's id test but not its thumbnail test, so a story with an id and no
        // thumbnail still reports clicks even though its preview stays hidden.
        if (feedsUsersChatPayload.getStoryData() != null) {
            StoryData storyData = feedsUsersChatPayload.getStoryData();
            Intrinsics.checkNotNull(storyData);
            CharSequence storyId = storyData.getStoryId();
            int emptyFlag;
            if (storyId != null && storyId.length() != 0) {
                emptyFlag = 0;
            } else {
                emptyFlag = 1;
            }

            if (emptyFlag == 0) {
                // The listener receives the holder's story frame rather than the clicked view,
                // along with the message id and the full payload.
                listener.onItemClick(holder.receiver_replay_message_main_layout_story, position, feedsUsersChatPayload.get_id(), feedsUsersChatPayload);
            }
        }

    }

    /**
     * Each setter only swaps the stored reference; the next onBind then updates whichever view was
     * set.
     */
    public final ImageView getReceiver_replay_image_view() {
        return this.receiver_replay_image_view;
    }

    public final void setReceiver_replay_image_view(ImageView receiver_replay_image_view) {
        this.receiver_replay_image_view = receiver_replay_image_view;
    }

    public final TextView getTvDateLbl() {
        return this.tvDateLbl;
    }

    public final void setTvDateLbl(TextView tvDateLbl) {
        this.tvDateLbl = tvDateLbl;
    }

    public final RelativeLayout getRecieved_message_main_layout_reply() {
        return this.recieved_message_main_layout_reply;
    }

    public final void setRecieved_message_main_layout_reply(RelativeLayout recieved_message_main_layout_reply) {
        this.recieved_message_main_layout_reply = recieved_message_main_layout_reply;
    }

    public final FrameLayout getReceiver_normal_message_layout() {
        return this.receiver_normal_message_layout;
    }

    public final void setReceiver_normal_message_layout(FrameLayout receiver_normal_message_layout) {
        this.receiver_normal_message_layout = receiver_normal_message_layout;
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

    public final TextView getReceiver_replay_message_name_text() {
        return this.receiver_replay_message_name_text;
    }

    public final void setReceiver_replay_message_name_text(TextView receiver_replay_message_name_text) {
        this.receiver_replay_message_name_text = receiver_replay_message_name_text;
    }

    public final TextView getReceiver_replay_message_date_time() {
        return this.receiver_replay_message_date_time;
    }

    public final void setReceiver_replay_message_date_time(TextView receiver_replay_message_date_time) {
        this.receiver_replay_message_date_time = receiver_replay_message_date_time;
    }

    public final FrameLayout getReceiver_replay_message_main_layout_story() {
        return this.receiver_replay_message_main_layout_story;
    }

    public final void setReceiver_replay_message_main_layout_story(FrameLayout receiver_replay_message_main_layout_story) {
        this.receiver_replay_message_main_layout_story = receiver_replay_message_main_layout_story;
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
     * The constructor never looks up imgButton, so this returns null until setImgButton is called.
     */
    public final ImageView getImgButton() {
        return this.imgButton;
    }

    public final void setImgButton(ImageView imgButton) {
        this.imgButton = imgButton;
    }
}
