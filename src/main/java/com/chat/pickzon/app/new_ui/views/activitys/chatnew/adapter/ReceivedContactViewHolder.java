/*
 * Binds one received contact-card chat message into a list row: the constructor looks up the row's
 * child views once, and onBind fills them from a FeedsUsersChatPayload and wires tap and
 * long-press handlers. onBind sets the selection highlight, sender profile image, time, date label
 * and delivery tick. It shows the contact name and number only when they are present. Taps on the
 * add-contact area open the Savecontact screen with the contact's name and number. Taps and long
 * presses on the card are forwarded to the adapter's OnChatItemClickListener, and plain taps are
 * forwarded only while the adapter's shared list detail reports select-all.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.Savecontact;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.DateUtils;
import kotlin.jvm.internal.Intrinsics;
import app.message.ContactInfo;
import app.chat.model2.FeedsUsersChatPayload;

public final class ReceivedContactViewHolder extends RecyclerView.ViewHolder {
    private ImageView imgProfile;
    /**
     * Public and unset until setFeedsFragment2 is called; reading it through getFeedsFragment2
     * before then throws instead of returning null.
     */
    public FeedsFragment feedsFragment2;
    private RelativeLayout receiver_contact_addcontact_layout;
    private TextView receiver_contact_addcontact_text;
    private FrameLayout contact_receive_frame_layout;
    private RelativeLayout contact_received_layout;
    private ImageView receiver_contact_image;
    private TextView receiver_contact_name;
    private TextView receiver_contact_number;
    private ImageView receiver_contact_tick_icon;
    private TextView receiver_contact_date_text;
    private LinearLayout receiver_side_invite_addcontact_layout;
    /**
     * The whole item view handed to the constructor; onBind tags it with this holder so code
     * holding only the row view can get back to the holder.
     */
    private View parent;
    private TextView receiver_contact_group_sender_name;
    private TextView tvDateLbl;
    private TextView receiver_contact_message_text;

    /**
     * Each view is found once here so that onBind, which runs again every time the row is
     * recycled, does no lookups. findViewById gives null for an id the inflated layout lacks, and
     * the checkNotNull calls in onBind would then throw inside its try block.
     */
    public ReceivedContactViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
        this.parent = view;
        this.tvDateLbl = (TextView) view.findViewById(R.id.tvDateLbl);
        this.receiver_contact_group_sender_name = (TextView) view.findViewById(R.id.receiver_contact_group_sender_name);
        this.receiver_contact_image = (ImageView) view.findViewById(R.id.receiver_contact_image);
        this.receiver_contact_name = (TextView) view.findViewById(R.id.receiver_contact_name);
        this.receiver_contact_number = (TextView) view.findViewById(R.id.receiver_contact_number);
        this.receiver_contact_tick_icon = (ImageView) view.findViewById(R.id.receiver_contact_tick_icon);
        this.receiver_contact_date_text = (TextView) view.findViewById(R.id.receiver_contact_date_text);
        this.receiver_side_invite_addcontact_layout = (LinearLayout) view.findViewById(R.id.receiver_side_invite_addcontact_layout);
        this.contact_receive_frame_layout = (FrameLayout) view.findViewById(R.id.contact_receive_frame_layout);
        this.receiver_contact_addcontact_layout = (RelativeLayout) view.findViewById(R.id.receiver_contact_addcontact_layout);
        this.receiver_contact_addcontact_text = (TextView) view.findViewById(R.id.receiver_contact_addcontact_text);
        this.receiver_contact_message_text = (TextView) view.findViewById(R.id.receiver_contact_message_text);
        this.contact_received_layout = (RelativeLayout) view.findViewById(R.id.contact_received_layout);
        this.imgProfile = (ImageView) view.findViewById(R.id.imgProfile);
    }

    /**
     * The position i, the payload and the listener are captured by the handlers set near the end,
     * so each call replaces the previous row's handlers. The feedsUserChatListDetail argument is
     * used only to load the profile image; the click handlers read the adapter's static field of
     * the same name instead. Null payload, context, listener or detail is rejected before any view
     * is touched.
     */
    public final void onBind(final int i, final FeedsUsersChatPayload feedsUsersChatPayload, final Context context, final FeedsUserChatAdapter.OnChatItemClickListener onChatItemClickListener, FeedsUserChatListDetail feedsUserChatListDetail) {
        int backgroundColor;
        Intrinsics.checkNotNullParameter(feedsUsersChatPayload, "feedsUsersChatPayload");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onChatItemClickListener, "listener");
        Intrinsics.checkNotNullParameter(feedsUserChatListDetail, "feedsUserChatListDetail");
        View parent = this.parent;
        Intrinsics.checkNotNull(parent);
        parent.setTag(this);
        // Any exception from here on is printed and ends binding early, so the steps after the
        // failing one are skipped for this bind, including the listener wiring at the end.
        try {
            View contact_received_layout = this.contact_received_layout;
            Intrinsics.checkNotNull(contact_received_layout);
            // Selected rows get the selected_chat colour. Other rows get 0, a fully transparent
            // ARGB value, which clears a highlight left over from whatever message this recycled
            // row showed before.
            if (feedsUsersChatPayload.isSelected()) {
                backgroundColor = ContextCompat.getColor(context, R.color.selected_chat);
            } else {
                backgroundColor = 0;
            }
            contact_received_layout.setBackgroundColor(backgroundColor);
            ImageView imageView = this.imgProfile;
            Intrinsics.checkNotNull(imageView);
            // The image comes from the chat detail passed to onBind, not from the payload, so
            // every received message in one chat shows the same profile picture.
            PickzonAppUtils.loadChatProfileImage(context, feedsUserChatListDetail, imageView);
            View receiver_contact_number = this.receiver_contact_number;
            Intrinsics.checkNotNull(receiver_contact_number);
            // Name and number are hidden first and made visible again only for non-empty values
            // below, so a recycled row never keeps text from an earlier message. For example, a
            // contact whose name is "" leaves the name view GONE.
            receiver_contact_number.setVisibility(View.GONE);
            View receiver_contact_name = this.receiver_contact_name;
            Intrinsics.checkNotNull(receiver_contact_name);
            receiver_contact_name.setVisibility(View.GONE);
            String format = DateUtils.get12HrTimeFormat(context, String.valueOf(feedsUsersChatPayload.getTimeStamp()));
            Intrinsics.checkNotNullExpressionValue(format, "ts");
            // Every dot is removed from the formatted time. For example, a formatter result of
            // "10:30 a.m." would be shown as "10:30 am".
            String timeText = format.replace(".", "");
            TextView receiver_contact_date_text = this.receiver_contact_date_text;
            Intrinsics.checkNotNull(receiver_contact_date_text);
            receiver_contact_date_text.setText(timeText);
            TextView textView = this.tvDateLbl;
            feedsUsersChatPayload.getTimeStamp();
            // The label is configured from both the row position and the message timestamp;
            // MediaHelpers decides what the label shows.
            MediaHelpers.configureDateLabel(textView, i, feedsUsersChatPayload.getTimeStamp());
            feedsUsersChatPayload.getMessageStatus();
            // The tick icon comes from the payload's message status.
            MediaHelpers.setChatDeliveryStatus(feedsUsersChatPayload.getMessageStatus(), this.receiver_contact_tick_icon);
            // With no contact details, the name and number both stay hidden from the reset above,
            // and only the time, tick and image are shown.
            if (feedsUsersChatPayload.getContactDetails() != null) {
                ContactInfo contactDetails = feedsUsersChatPayload.getContactDetails();
                Intrinsics.checkNotNull(contactDetails);
                String name = contactDetails.getName();
                // Null and zero-length names are treated alike; a name made only of spaces still
                // counts as present and is shown.
                if (!(name == null || name.length() == 0)) {
                    View receiver_contact_name1 = this.receiver_contact_name;
                    Intrinsics.checkNotNull(receiver_contact_name1);
                    receiver_contact_name1.setVisibility(View.VISIBLE);
                    TextView receiver_contact_name2 = this.receiver_contact_name;
                    Intrinsics.checkNotNull(receiver_contact_name2);
                    ContactInfo contactDetails2 = feedsUsersChatPayload.getContactDetails();
                    Intrinsics.checkNotNull(contactDetails2);
                    receiver_contact_name2.setText(contactDetails2.getName());
                }
                ContactInfo contactDetails3 = feedsUsersChatPayload.getContactDetails();
                Intrinsics.checkNotNull(contactDetails3);
                String mobileNumber = contactDetails3.getMobileNumber();
                // The number is checked separately from the name, so a card can show a name only,
                // a number only, both, or neither.
                if (!(mobileNumber == null || mobileNumber.length() == 0)) {
                    View receiver_contact_number1 = this.receiver_contact_number;
                    Intrinsics.checkNotNull(receiver_contact_number1);
                    receiver_contact_number1.setVisibility(View.VISIBLE);
                    TextView receiver_contact_number2 = this.receiver_contact_number;
                    Intrinsics.checkNotNull(receiver_contact_number2);
                    ContactInfo contactDetails4 = feedsUsersChatPayload.getContactDetails();
                    Intrinsics.checkNotNull(contactDetails4);
                    receiver_contact_number2.setText(contactDetails4.getMobileNumber());
                }
            }
            RelativeLayout receiver_contact_addcontact_layout = this.receiver_contact_addcontact_layout;
            Intrinsics.checkNotNull(receiver_contact_addcontact_layout);
            // The add-contact tap is handled by onAddContactClick with this context and payload.
            receiver_contact_addcontact_layout.setOnClickListener(v -> onAddContactClick(context, feedsUsersChatPayload, v));
            View contact_receive_frame_layout = this.contact_receive_frame_layout;
            Intrinsics.checkNotNull(contact_receive_frame_layout);
            // The long press reports the frame layout view as the anchor, together with the
            // position captured at this bind.
            contact_receive_frame_layout.setOnLongClickListener(v -> onFrameLayoutLongClick(onChatItemClickListener, this, i, feedsUsersChatPayload, v));
            View contact_receive_frame_layout1 = this.contact_receive_frame_layout;
            Intrinsics.checkNotNull(contact_receive_frame_layout1);
            // Unlike the long press, a plain tap on the frame is forwarded only in select-all
            // mode; see onBind$lambda$2.
            contact_receive_frame_layout1.setOnClickListener(v -> onFrameLayoutClick(onChatItemClickListener, this, i, feedsUsersChatPayload, v));
            View contact_received_layout1 = this.contact_received_layout;
            Intrinsics.checkNotNull(contact_received_layout1);
            // The outer row layout gets its own tap handler so taps outside the frame, such as on
            // the highlighted background, reach the listener too; that handler reports the outer
            // layout as its anchor.
            contact_received_layout1.setOnClickListener(v -> onReceivedLayoutClick(onChatItemClickListener, this, i, feedsUsersChatPayload, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens Savecontact with the contact's name and number as "name" and "number" extras and an
     * empty "contactList" extra. If the payload has no contact details, checkNotNull throws, and
     * that exception, like a failing startActivity, is caught and dropped, so the tap does
     * nothing.
     */
    private static final void onBind$lambda$0(Context context, FeedsUsersChatPayload feedsUsersChatPayload, View view) {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(feedsUsersChatPayload, "$feedsUsersChatPayload");
        try {
            Intent intent = new Intent(context, Savecontact.class);
            ContactInfo contactDetails = feedsUsersChatPayload.getContactDetails();
            Intrinsics.checkNotNull(contactDetails);
            intent.putExtra("name", contactDetails.getName());
            ContactInfo contactDetails2 = feedsUsersChatPayload.getContactDetails();
            Intrinsics.checkNotNull(contactDetails2);
            intent.putExtra("number", contactDetails2.getMobileNumber());
            intent.putExtra("contactList", "");
            context.startActivity(intent);
        } catch (Exception unused) {
        }
    }

    /**
     * The getters and setters below read or replace the views found in the constructor; replacing
     * one changes which view later onBind calls write to. onBind does not reset the replaced view.
     */
    public final FrameLayout getContact_receive_frame_layout() {
        return this.contact_receive_frame_layout;
    }

    public final RelativeLayout getContact_received_layout() {
        return this.contact_received_layout;
    }

    /**
     * Throws instead of returning null while setFeedsFragment2 has never been called.
     */
    public final FeedsFragment getFeedsFragment2() {
        FeedsFragment feedsFragment2 = this.feedsFragment2;
        if (feedsFragment2 != null) {
            return feedsFragment2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("feedsFragment2");
        throw null;
    }

    public final ImageView getImgProfile() {
        return this.imgProfile;
    }

    public final RelativeLayout getReceiver_contact_addcontact_layout() {
        return this.receiver_contact_addcontact_layout;
    }

    public final TextView getReceiver_contact_addcontact_text() {
        return this.receiver_contact_addcontact_text;
    }

    public final TextView getReceiver_contact_date_text() {
        return this.receiver_contact_date_text;
    }

    public final TextView getReceiver_contact_group_sender_name() {
        return this.receiver_contact_group_sender_name;
    }

    public final ImageView getReceiver_contact_image() {
        return this.receiver_contact_image;
    }

    public final TextView getReceiver_contact_message_text() {
        return this.receiver_contact_message_text;
    }

    public final TextView getReceiver_contact_name() {
        return this.receiver_contact_name;
    }

    public final TextView getReceiver_contact_number() {
        return this.receiver_contact_number;
    }

    public final ImageView getReceiver_contact_tick_icon() {
        return this.receiver_contact_tick_icon;
    }

    public final LinearLayout getReceiver_side_invite_addcontact_layout() {
        return this.receiver_side_invite_addcontact_layout;
    }

    public final TextView getTvDateLbl() {
        return this.tvDateLbl;
    }

    public final void setContact_receive_frame_layout(FrameLayout contact_receive_frame_layout) {
        this.contact_receive_frame_layout = contact_receive_frame_layout;
    }

    public final void setContact_received_layout(RelativeLayout contact_received_layout) {
        this.contact_received_layout = contact_received_layout;
    }

    /**
     * Null is rejected, so once the fragment is set, the getter can only return a non-null value.
     */
    public final void setFeedsFragment2(FeedsFragment feedsFragment2) {
        Intrinsics.checkNotNullParameter(feedsFragment2, "<set-?>");
        this.feedsFragment2 = feedsFragment2;
    }

    public final void setImgProfile(ImageView imageView) {
        this.imgProfile = imageView;
    }

    public final void setReceiver_contact_addcontact_layout(RelativeLayout receiver_contact_addcontact_layout) {
        this.receiver_contact_addcontact_layout = receiver_contact_addcontact_layout;
    }

    public final void setReceiver_contact_addcontact_text(TextView receiver_contact_addcontact_text) {
        this.receiver_contact_addcontact_text = receiver_contact_addcontact_text;
    }

    public final void setReceiver_contact_date_text(TextView receiver_contact_date_text) {
        this.receiver_contact_date_text = receiver_contact_date_text;
    }

    public final void setReceiver_contact_group_sender_name(TextView receiver_contact_group_sender_name) {
        this.receiver_contact_group_sender_name = receiver_contact_group_sender_name;
    }

    public final void setReceiver_contact_image(ImageView receiver_contact_image) {
        this.receiver_contact_image = receiver_contact_image;
    }

    public final void setReceiver_contact_message_text(TextView receiver_contact_message_text) {
        this.receiver_contact_message_text = receiver_contact_message_text;
    }

    public final void setReceiver_contact_name(TextView receiver_contact_name) {
        this.receiver_contact_name = receiver_contact_name;
    }

    public final void setReceiver_contact_number(TextView receiver_contact_number) {
        this.receiver_contact_number = receiver_contact_number;
    }

    public final void setReceiver_contact_tick_icon(ImageView receiver_contact_tick_icon) {
        this.receiver_contact_tick_icon = receiver_contact_tick_icon;
    }

    public final void setReceiver_side_invite_addcontact_layout(LinearLayout receiver_side_invite_addcontact_layout) {
        this.receiver_side_invite_addcontact_layout = receiver_side_invite_addcontact_layout;
    }

    public final void setTvDateLbl(TextView tvDateLbl) {
        this.tvDateLbl = tvDateLbl;
    }

    /**
     * Forwards the frame layout, the captured position, the message id from get_id() and the
     * payload itself to the listener's long-click callback.
     */
    private static final boolean onBind$lambda$1(FeedsUserChatAdapter.OnChatItemClickListener onChatItemClickListener, ReceivedContactViewHolder receivedContactViewHolder, int i, FeedsUsersChatPayload feedsUsersChatPayload, View view) {
        Intrinsics.checkNotNullParameter(onChatItemClickListener, "$listener");
        Intrinsics.checkNotNullParameter(receivedContactViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(feedsUsersChatPayload, "$feedsUsersChatPayload");
        onChatItemClickListener.onItemLongClick(receivedContactViewHolder.contact_receive_frame_layout, i, feedsUsersChatPayload.get_id(), feedsUsersChatPayload);
        // Returning true consumes the long press, so the frame's click listener does not also
        // run when the finger lifts.
        return true;
    }

    /**
     * Reads the adapter's static feedsUserChatListDetail rather than the detail passed to onBind.
     * When isSelectedAll() is false, the tap is dropped and nothing is called. If that static
     * field is null, the resulting exception is logged and the tap is also dropped.
     */
    private static final void onBind$lambda$2(FeedsUserChatAdapter.OnChatItemClickListener onChatItemClickListener, ReceivedContactViewHolder receivedContactViewHolder, int i, FeedsUsersChatPayload feedsUsersChatPayload, View view) {
        Intrinsics.checkNotNullParameter(onChatItemClickListener, "$listener");
        Intrinsics.checkNotNullParameter(receivedContactViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(feedsUsersChatPayload, "$feedsUsersChatPayload");
        try {
            if (FeedsUserChatAdapter.feedsUserChatListDetail.isSelectedAll()) {
                onChatItemClickListener.onItemClick(receivedContactViewHolder.contact_receive_frame_layout, i, feedsUsersChatPayload.get_id(), feedsUsersChatPayload);
            }
        } catch (Exception e) {
            AppLogger.e("TAG", "onClick: ", e);
        }
    }

    /**
     * Same rule as the frame tap handler, but it reports contact_received_layout as the anchor
     * view, so the listener can tell which part of the row was tapped.
     */
    private static final void onBind$lambda$3(FeedsUserChatAdapter.OnChatItemClickListener onChatItemClickListener, ReceivedContactViewHolder receivedContactViewHolder, int i, FeedsUsersChatPayload feedsUsersChatPayload, View view) {
        Intrinsics.checkNotNullParameter(onChatItemClickListener, "$listener");
        Intrinsics.checkNotNullParameter(receivedContactViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(feedsUsersChatPayload, "$feedsUsersChatPayload");
        try {
            if (FeedsUserChatAdapter.feedsUserChatListDetail.isSelectedAll()) {
                onChatItemClickListener.onItemClick(receivedContactViewHolder.contact_received_layout, i, feedsUsersChatPayload.get_id(), feedsUsersChatPayload);
            }
        } catch (Exception e) {
            AppLogger.e("TAG", "onClick: ", e);
        }
    }

    // Entry points used by the listener classes created in onBind.
    public static void onAddContactClick(Context context, FeedsUsersChatPayload feedsUsersChatPayload, View view) {
        // Delegates unchanged; the add-contact tap does not go through the item listener at all.
        onBind$lambda$0(context, feedsUsersChatPayload, view);
    }

    /**
     * Plain tap on the frame; forwards only in select-all mode.
     */
    public static void onFrameLayoutClick(FeedsUserChatAdapter.OnChatItemClickListener listener, ReceivedContactViewHolder holder, int i, FeedsUsersChatPayload feedsUsersChatPayload, View view) {
        onBind$lambda$2(listener, holder, i, feedsUsersChatPayload, view);
    }

    /**
     * Returns the delegate's true so the long press is consumed.
     */
    public static boolean onFrameLayoutLongClick(FeedsUserChatAdapter.OnChatItemClickListener listener, ReceivedContactViewHolder holder, int i, FeedsUsersChatPayload feedsUsersChatPayload, View view) {
        return onBind$lambda$1(listener, holder, i, feedsUsersChatPayload, view);
    }

    /**
     * Tap on the outer layout; it follows the same select-all rule as the frame tap.
     */
    public static void onReceivedLayoutClick(FeedsUserChatAdapter.OnChatItemClickListener listener, ReceivedContactViewHolder holder, int i, FeedsUsersChatPayload feedsUsersChatPayload, View view) {
        onBind$lambda$3(listener, holder, i, feedsUsersChatPayload, view);
    }
}
