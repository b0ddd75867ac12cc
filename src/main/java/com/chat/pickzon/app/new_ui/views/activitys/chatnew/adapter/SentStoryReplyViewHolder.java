/*
 * Shows one chat message in which the current user replied to a story, and routes taps on that
 * reply to the chat item listener. The constructor looks each view up once. onBind then resets the
 * row's visible state and fills in the time, date label, delivery tick, a fixed label and the
 * message text. It shows the story thumbnail when the payload has a usable one and attaches a
 * click listener that calls handleStoryClick, which forwards to the listener only for payloads
 * with a non-empty story id. The remaining members read or replace the stored fields.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.model2.FeedsUsersChatPayload;
import kotlin.jvm.internal.Intrinsics;
import app.chat.model.StoryData;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.app.utils.DateUtils;
import com.chat.pickzon.app.widget.CustomEmojiTextViewBig;

public final class SentStoryReplyViewHolder extends RecyclerView.ViewHolder {
    /**
     * Public and settable through setFeedsFragment2, but getFeedsFragment2 throws until a fragment
     * has been set.
     */
    public FeedsFragment feedsFragment2;
    private ImageView image_photo_icon;
    private LinearLayout linearSender;
    private TextView send_Text_message;
    private FrameLayout send_text_message_normal_layout_story;
    private FrameLayout send_text_replay_message_story;
    private TextView sender_replay_main_message;
    private TextView sender_replay_message_name_text;
    private CustomEmojiTextViewBig sender_replay_message_text;
    private RelativeLayout sent_message_main_layout;
    private TextView sent_replay_message_date_time;
    private ImageView sent_replay_message_tick_icon;
    private ImageView senter_replay_image_view;
    private TextView tvDateLbl;
    /**
     * Not looked up in the constructor, so it stays null until setTvNativeUrl is called.
     */
    private TextView tvNativeUrl;
    private View parent;
    private FeedsUserChatAdapter.OnChatItemClickListener listener;


    /**
     * findViewById returns null when the inflated layout lacks an id. For each view onBind checks,
     * that null makes onBind throw at the matching checkNotNull, inside its try block.
     */
    public SentStoryReplyViewHolder(View parent) {
        super(parent);

        this.parent = parent;
        this.send_Text_message = parent.findViewById(R.id.send_Text_message);
        this.sent_replay_message_date_time = parent.findViewById(R.id.sent_replay_message_date_time);
        this.sent_replay_message_tick_icon = parent.findViewById(R.id.sent_replay_message_tick_icon);
        this.tvDateLbl = parent.findViewById(R.id.tvDateLbl);
        this.sent_message_main_layout = parent.findViewById(R.id.sent_message_main_layout);
        this.linearSender = parent.findViewById(R.id.linearSender);
        this.send_text_message_normal_layout_story = parent.findViewById(R.id.send_text_message_normal_layout_story);
        this.sender_replay_main_message = parent.findViewById(R.id.sender_replay_main_message);
        this.image_photo_icon = parent.findViewById(R.id.image_photo_icon);
        this.sender_replay_message_text = parent.findViewById(R.id.sender_replay_message_text);
        this.tvDateLbl = parent.findViewById(R.id.tvDateLbl);
        this.senter_replay_image_view = parent.findViewById(R.id.senter_replay_image_view);
        this.sender_replay_message_name_text = parent.findViewById(R.id.sender_replay_message_name_text);
        this.send_text_replay_message_story = parent.findViewById(R.id.send_text_replay_message_story);
    }


    /**
     * All four object parameters must be non-null or the checks below throw before any view
     * changes. Position feeds the date label and is also the position later reported on click.
     */
    public final void onBind(
            int position,
            FeedsUsersChatPayload feedsUsersChatPayload,
            Context context,
            FeedsUserChatAdapter.OnChatItemClickListener listener,
            FeedsUserChatListDetail feedsUserChatListDetail
    ) {
        Intrinsics.checkNotNullParameter(feedsUsersChatPayload, "feedsUsersChatPayload");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(feedsUserChatListDetail, "feedsUserChatListDetail");
        View parentView = this.parent;
        Intrinsics.checkNotNull(parentView);
        // Tagging the row view with this holder lets code that only has the view get back to the
        // holder.
        parentView.setTag(this);
        // Any exception from here on is printed and dropped. A failure part way therefore leaves
        // the row half bound, for example with text from its previous item or without the click
        // listener that is set at the end.
        try {
            // The plain text, photo icon and thumbnail are hidden first because a recycled holder
            // may still show them from its previous row. Only the thumbnail branch below makes the
            // icon and thumbnail visible again.
            View view = this.sender_replay_message_text;
            Intrinsics.checkNotNull(view);
            view.setVisibility(View.GONE);
            ImageView imageView = this.image_photo_icon;
            Intrinsics.checkNotNull(imageView);
            imageView.setVisibility(View.GONE);
            ImageView imageView2 = this.senter_replay_image_view;
            Intrinsics.checkNotNull(imageView2);
            imageView2.setVisibility(View.GONE);
            RelativeLayout relativeLayout = this.sent_message_main_layout;
            Intrinsics.checkNotNull(relativeLayout);
            // Zero is fully transparent in Android's ARGB colors, so unselected rows clear any
            // highlight left from a previously selected row.
            int num = 0;
            if (feedsUsersChatPayload.isSelected()) {
                num = ContextCompat.getColor(context, R.color.selected_chat);
            }
            relativeLayout.setBackgroundColor(num);
            ImageView imageView4 = this.image_photo_icon;
            Intrinsics.checkNotNull(imageView4);
            // SRC_IN keeps the icon's shape and replaces its color with white.
            imageView4.setColorFilter(
                    ContextCompat.getColor(context, R.color.white),
                    PorterDuff.Mode.SRC_IN
            );
            String timeText = DateUtils.get12HrTimeFormat(context, String.valueOf(feedsUsersChatPayload.getTimeStamp()));
            Intrinsics.checkNotNullExpressionValue(timeText, "ts");
            // Removes every dot from the formatted time, so a text such as 7:05 p.m. would show as
            // 7:05 pm.
            String formattedTime = timeText.replace(".", "");
            TextView textView2 = this.sent_replay_message_date_time;
            Intrinsics.checkNotNull(textView2);
            textView2.setText(formattedTime);
            feedsUsersChatPayload.getTimeStamp();
            MediaHelpers.configureDateLabel(this.tvDateLbl, position, feedsUsersChatPayload.getTimeStamp());
            feedsUsersChatPayload.getMessageStatus();
            MediaHelpers.setChatDeliveryStatus(feedsUsersChatPayload.getMessageStatus(), this.sent_replay_message_tick_icon);
            TextView textView4 = this.sender_replay_message_name_text;
            Intrinsics.checkNotNull(textView4);
            // Every row of this kind shows the same label; the message text under it comes from
            // the payload.
            textView4.setText("Replied to story");
            TextView textView5 = this.sender_replay_main_message;
            Intrinsics.checkNotNull(textView5);
            textView5.setText(feedsUsersChatPayload.getPayload());
            // The thumbnail is shown only when story data exists, its id is non-empty and it has a
            // thumbnail. handleStoryClick tests only the id, so a row without a story id ignores
            // clicks.
            if (feedsUsersChatPayload.getStoryData() != null) {
                StoryData storyData = feedsUsersChatPayload.getStoryData();
                Intrinsics.checkNotNull(storyData);
                String storyId = storyData.getStoryId();
                if ((storyId != null) && !storyId.isEmpty() && storyData.getThumbnail() != null) {
                    ImageView imageView5 = this.image_photo_icon;
                    Intrinsics.checkNotNull(imageView5);
                    imageView5.setVisibility(View.VISIBLE);
                    ImageView imageView6 = this.senter_replay_image_view;
                    Intrinsics.checkNotNull(imageView6);
                    imageView6.setVisibility(View.VISIBLE);
                    ImageView imageView7 = this.image_photo_icon;
                    Intrinsics.checkNotNull(imageView7);
                    imageView7.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_photos));
                    StoryData storyData1 = feedsUsersChatPayload.getStoryData();
                    Intrinsics.checkNotNull(storyData1);
                    // The thumbnail was checked for null above, so this check does not throw.
                    String thumbnail = storyData1.getThumbnail();
                    Intrinsics.checkNotNull(thumbnail);
                    // The thumbnail path is relative; resolve it against the media host.
                    String thumbnailUrl = thumbnail.replace("./", "https://media.example/");
                    ImageView imageView8 = this.senter_replay_image_view;
                    Intrinsics.checkNotNull(imageView8);
                    PickzonAppUtils.loadDefaultImage(
                            context,
                            thumbnailUrl,
                            imageView8,
                            feedsUsersChatPayload.getReply(),
                            "chatfrom"
                    );
                }
            }
            // The story frame gets a listener whether or not a thumbnail is shown, so a row with a
            // story id but no thumbnail still responds to taps. The lambda keeps the position from
            // bind time, so a row shifted by a later insert reports its old position until it is
            // bound again.
            View frameLayout = this.send_text_replay_message_story;
            Intrinsics.checkNotNull(frameLayout);
            // The listener is set on every bind, replacing the one from the row this holder
            // showed before.
            frameLayout.setOnClickListener(v -> handleStoryClick(
                    listener,
                    feedsUsersChatPayload,
                    this,
                    position,
                    v
            ));
        } catch (Exception exception) {
            // Errors only go to the log, and the caller gets no signal that binding failed.
            exception.printStackTrace();
        }
    }


    /**
     * Rejects null, so after one call getFeedsFragment2 returns without throwing.
     */
    public final void setFeedsFragment2(FeedsFragment feedsFragment) {
        Intrinsics.checkNotNullParameter(feedsFragment, "<set-?>");
        this.feedsFragment2 = feedsFragment;
    }


    /**
     * Static so that ChatClickDispatcher can call it for its kind 5 as well as the listener set in
     * onBind. The click is forwarded only when story data exists with a non-null, non-empty id.
     * The listener then receives the holder's story frame rather than the view argument, together
     * with position, the payload's id and the payload itself.
     */
    public static void handleStoryClick(
            FeedsUserChatAdapter.OnChatItemClickListener onChatItemClickListener,
            FeedsUsersChatPayload feedsUsersChatPayload,
            SentStoryReplyViewHolder viewHolder,
            int position,
            View view
    ) {
        // A null listener, payload or holder throws here before anything else is read.
        Intrinsics.checkNotNullParameter(onChatItemClickListener, "$listener");
        Intrinsics.checkNotNullParameter(feedsUsersChatPayload, "$feedsUsersChatPayload");
        Intrinsics.checkNotNullParameter(viewHolder, "this$0");
        if (feedsUsersChatPayload.getStoryData() != null) {
            StoryData storyData = feedsUsersChatPayload.getStoryData();
            Intrinsics.checkNotNull(storyData);
            CharSequence storyId = storyData.getStoryId();
            if ((storyId != null && storyId.length() != 0)) {
                // Reads send_text_replay_message_story at click time. If
                // setSend_text_replay_message_story replaced the frame after binding, the listener
                // gets the new frame even though the tap came from the old one.
                onChatItemClickListener.onItemClick(
                        viewHolder.send_text_replay_message_story,
                        position,
                        feedsUsersChatPayload.get_id(),
                        feedsUsersChatPayload
                );
            }
        }
    }

    /**
     * Throws UninitializedPropertyAccessException while no fragment has been set; the throw after
     * it is never reached because that call always throws.
     */
    public final FeedsFragment getFeedsFragment2() {
        FeedsFragment fragment = this.feedsFragment2;
        if (fragment != null) {
            return fragment;
        }
        Intrinsics.throwUninitializedPropertyAccessException("feedsFragment2");
        throw null;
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

    public final FrameLayout getSend_text_message_normal_layout_story() {
        return this.send_text_message_normal_layout_story;
    }

    public final FrameLayout getSend_text_replay_message_story() {
        return this.send_text_replay_message_story;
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

    public final TextView getTvNativeUrl() {
        return this.tvNativeUrl;
    }

    /**
     * These setters accept null. onBind checks several of these fields with checkNotNull, so a
     * null stored here makes the next bind stop at that view and skip every later step, the click
     * listener included.
     */
    public final void setImage_photo_icon(ImageView imageView) {
        this.image_photo_icon = imageView;
    }

    public final void setLinearSender(LinearLayout linearLayout) {
        this.linearSender = linearLayout;
    }

    public final void setSend_Text_message(TextView textView) {
        this.send_Text_message = textView;
    }

    public final void setSend_text_message_normal_layout_story(FrameLayout frameLayout) {
        this.send_text_message_normal_layout_story = frameLayout;
    }

    /**
     * Replacing the frame does not move the click listener onBind attached to the old one; the new
     * frame gets a listener only on the next bind.
     */
    public final void setSend_text_replay_message_story(FrameLayout frameLayout) {
        this.send_text_replay_message_story = frameLayout;
    }

    public final void setSender_replay_main_message(TextView textView) {
        this.sender_replay_main_message = textView;
    }

    public final void setSender_replay_message_name_text(TextView textView) {
        this.sender_replay_message_name_text = textView;
    }

    public final void setSender_replay_message_text(CustomEmojiTextViewBig customEmojiTextViewBig) {
        this.sender_replay_message_text = customEmojiTextViewBig;
    }

    public final void setSent_message_main_layout(RelativeLayout relativeLayout) {
        this.sent_message_main_layout = relativeLayout;
    }

    public final void setSent_replay_message_date_time(TextView textView) {
        this.sent_replay_message_date_time = textView;
    }

    public final void setSent_replay_message_tick_icon(ImageView imageView) {
        this.sent_replay_message_tick_icon = imageView;
    }

    public final void setSenter_replay_image_view(ImageView imageView) {
        this.senter_replay_image_view = imageView;
    }

    public final void setTvDateLbl(TextView textView) {
        this.tvDateLbl = textView;
    }

    public final void setTvNativeUrl(TextView textView) {
        this.tvNativeUrl = textView;
    }
}
