/*
 * Binds one contact message row in the feeds chat list and wires its taps to the chat adapter's
 * listener. The constructor caches the row's child views by id, and onBind then fills them for one
 * message, resetting the selection colour and the name and number visibility on each call so a
 * recycled row does not keep the last message's state. Taps on the outer frame and the inner
 * layout go through public static wrappers to private handlers, which read the select-all state
 * held statically on FeedsUserChatAdapter before forwarding; long presses on the frame always
 * forward.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import app.chat.model2.FeedsUsersChatPayload;
import app.message.ContactInfo;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.app.utils.DateUtils;
import com.chat.pickzon.app.widget.CircleImageView;

import kotlin.jvm.internal.Intrinsics;

public final class FeedsContactViewHolder extends RecyclerView.ViewHolder {
    /**
     * Throws an uninitialized-property exception while the field is null, so setFeedsFragment2
     * must run before any read through this getter; the return after it is never reached.
     */
    public final FeedsFragment getFeedsFragment2() {
        FeedsFragment feedsFragment = this.feedsFragment2;
        if (feedsFragment != null) {
            return feedsFragment;
        }
        Intrinsics.throwUninitializedPropertyAccessException("feedsFragment2");
        return null;
    }

    public FeedsFragment feedsFragment2;

    /**
     * Kept so onBind can tag the whole row with this holder.
     */
    private View parent;
    private TextView tvDateLbl;
    private CircleImageView senter_contact_image;
    private TextView senter_contact_name;
    private TextView senter_contact_number;
    private TextView senter_contact_date_text;
    private ImageView senter_contact_tick_icon;
    private RelativeLayout contact_send_layout;
    private FrameLayout frame_contact_send;

    /**
     * Each child is looked up once by id; a layout lacking one of these ids leaves that field
     * null, and the checkNotNull calls in onBind would then throw inside its try block.
     */
    public FeedsContactViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        this.parent = itemView;
        this.tvDateLbl = (TextView) itemView.findViewById(R.id.tvDateLbl);
        this.senter_contact_image = (CircleImageView) itemView.findViewById(R.id.senter_contact_image);
        this.senter_contact_name = (TextView) itemView.findViewById(R.id.senter_contact_name);
        this.senter_contact_number = (TextView) itemView.findViewById(R.id.senter_contact_number);
        this.senter_contact_date_text = (TextView) itemView.findViewById(R.id.senter_contact_date_text);
        this.senter_contact_tick_icon = (ImageView) itemView.findViewById(R.id.senter_contact_tick_icon);
        this.contact_send_layout = (RelativeLayout) itemView.findViewById(R.id.contact_send_layout);
        this.frame_contact_send = (FrameLayout) itemView.findViewById(R.id.frame_contact_send);
    }

    // Clicks are only forwarded while the chat list is in select-all mode.
    private static final void handleFrameClick(FeedsUserChatAdapter.OnChatItemClickListener listener,
            FeedsContactViewHolder holder, int position, FeedsUsersChatPayload payload, View view) {
        // Each check throws on a null argument before anything is forwarded.
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(payload, "$feedsUsersChatPayload");
        // Select-all is read at tap time, not bind time, so toggling it takes effect without
        // rebinding the row.
        if (FeedsUserChatAdapter.feedsUserChatListDetail.isSelectedAll()) {
            listener.onItemClick(holder.frame_contact_send, position, payload.get_id(), payload);
        }
    }

    /**
     * Long press is forwarded whether or not select-all is on. Returning true consumes the press,
     * so the frame's click handler does not also run on release.
     */
    private static final boolean handleFrameLongClick(FeedsUserChatAdapter.OnChatItemClickListener listener,
            FeedsContactViewHolder holder, int position, FeedsUsersChatPayload payload, View view) {
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(payload, "$feedsUsersChatPayload");
        // The frame is reported as the view, matching handleFrameClick.
        listener.onItemLongClick(holder.frame_contact_send, position, payload.get_id(), payload);
        return true;
    }

    /**
     * Same select-all gate as handleFrameClick, but it reports the inner contact layout instead of
     * the frame.
     */
    private static final void handleLayoutClick(FeedsUserChatAdapter.OnChatItemClickListener listener,
            FeedsContactViewHolder holder, int position, FeedsUsersChatPayload payload, View view) {
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(payload, "$feedsUsersChatPayload");
        if (FeedsUserChatAdapter.feedsUserChatListDetail.isSelectedAll()) {
            listener.onItemClick(holder.contact_send_layout, position, payload.get_id(), payload);
        }
    }

    /**
     * Position feeds both the date label and the index the listeners report; the listeners capture
     * it at bind time, so a row moved without rebinding reports its old position.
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
        View view = this.parent;
        Intrinsics.checkNotNull(view);
        // The tag lets code holding only the row view get back to this holder.
        view.setTag(this);
        // Any exception below is only printed and the rest of the binding is skipped, so a failure
        // part-way can leave listeners from an earlier bind in place.
        try {
            View sendLayout = this.contact_send_layout;
            Intrinsics.checkNotNull(sendLayout);
            // Zero is a fully transparent colour; setting a colour on both branches clears a
            // highlight left by a recycled row.
            int backgroundColor = 0;
            if (feedsUsersChatPayload.isSelected()) {
                backgroundColor = ContextCompat.getColor(context, R.color.selected_chat);
            }
            sendLayout.setBackgroundColor(backgroundColor);
            View view3 = this.senter_contact_number;
            Intrinsics.checkNotNull(view3);
            // Name and number start hidden each bind and are shown below only when the contact has
            // a non-empty value.
            view3.setVisibility(View.GONE);
            View view4 = this.senter_contact_name;
            Intrinsics.checkNotNull(view4);
            view4.setVisibility(View.GONE);
            String s_time = DateUtils.get12HrTimeFormat(context, String.valueOf(feedsUsersChatPayload.getTimeStamp()));
            Intrinsics.checkNotNullExpressionValue(s_time, "ts");
            // Periods are stripped from the formatted time; a value of "9:05 a.m." would become
            // "9:05 am".
            String joinedTime = s_time.replace(".", "");
            TextView senterContactDateText = this.senter_contact_date_text;
            Intrinsics.checkNotNull(senterContactDateText);
            senterContactDateText.setText(joinedTime);
            feedsUsersChatPayload.getTimeStamp();
            MediaHelpers.configureDateLabel(tvDateLbl, position, feedsUsersChatPayload.getTimeStamp());
            feedsUsersChatPayload.getMessageStatus();
            MediaHelpers.setChatDeliveryStatus(feedsUsersChatPayload.getMessageStatus(), this.senter_contact_tick_icon);
            // Without contact details both lines stay hidden; with details, name and number are
            // checked separately, so a contact with a number but an empty name shows only the
            // number.
            if (feedsUsersChatPayload.getContactDetails() != null) {
                boolean nameIsNullOrBlank;
                ContactInfo contactDetails = feedsUsersChatPayload.getContactDetails();
                Intrinsics.checkNotNull(contactDetails);
                String contactName = contactDetails.getName();
                // Only null and zero-length count as blank, so a name of spaces is still shown.
                if (contactName == null || contactName.length() == 0) {
                    nameIsNullOrBlank = true;
                } else {
                    nameIsNullOrBlank = false;
                }
                if (!nameIsNullOrBlank) {
                    View nameView = this.senter_contact_name;
                    Intrinsics.checkNotNull(nameView);
                    nameView.setVisibility(View.VISIBLE);
                    TextView senterContactName = this.senter_contact_name;
                    Intrinsics.checkNotNull(senterContactName);
                    ContactInfo contactDetails2 = feedsUsersChatPayload.getContactDetails();
                    Intrinsics.checkNotNull(contactDetails2);
                    senterContactName.setText(contactDetails2.getName());
                }
                ContactInfo contactDetails3 = feedsUsersChatPayload.getContactDetails();
                Intrinsics.checkNotNull(contactDetails3);
                String contactNumber = contactDetails3.getMobileNumber();
                // An empty or null number leaves the line hidden from the reset above.
                if (contactNumber == null || contactNumber.length() == 0) {
                } else {
                    View numberView = this.senter_contact_number;
                    Intrinsics.checkNotNull(numberView);
                    numberView.setVisibility(View.VISIBLE);
                    TextView senterContactNumber = this.senter_contact_number;
                    Intrinsics.checkNotNull(senterContactNumber);
                    ContactInfo contactDetails4 = feedsUsersChatPayload.getContactDetails();
                    Intrinsics.checkNotNull(contactDetails4);
                    senterContactNumber.setText(contactDetails4.getMobileNumber());
                }
            }
            View selectLayout = this.frame_contact_send;
            Intrinsics.checkNotNull(selectLayout);
            // The lambdas capture this bind's position and payload; a later complete bind replaces
            // them.
            selectLayout.setOnClickListener(v -> onFrameClick(listener, this, position, feedsUsersChatPayload, v));
            View selectView = this.frame_contact_send;
            Intrinsics.checkNotNull(selectView);
            selectView.setOnLongClickListener(v -> onFrameLongClick(listener, this, position, feedsUsersChatPayload, v));
            View contactLayout = this.contact_send_layout;
            Intrinsics.checkNotNull(contactLayout);
            // The inner layout gets a click handler but no long-press handler.
            contactLayout.setOnClickListener(v -> onLayoutClick(listener, this, position, feedsUsersChatPayload, v));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Public static entry points for the lambdas in onBind; each only delegates to its private
     * handler and passes back its result.
     */
    public static boolean onFrameLongClick(FeedsUserChatAdapter.OnChatItemClickListener listener,
            FeedsContactViewHolder holder, int position, FeedsUsersChatPayload payload, View view) {
        return handleFrameLongClick(listener, holder, position, payload, view);
    }

    public static void onFrameClick(FeedsUserChatAdapter.OnChatItemClickListener listener,
            FeedsContactViewHolder holder, int position, FeedsUsersChatPayload payload, View view) {
        handleFrameClick(listener, holder, position, payload, view);
    }

    public static void onLayoutClick(FeedsUserChatAdapter.OnChatItemClickListener listener,
            FeedsContactViewHolder holder, int position, FeedsUsersChatPayload payload, View view) {
        handleLayoutClick(listener, holder, position, payload, view);
    }

    public final RelativeLayout getContact_send_layout() {
        return this.contact_send_layout;
    }

    public final FrameLayout getFrame_contact_send() {
        return this.frame_contact_send;
    }

    public final TextView getSenter_contact_date_text() {
        return this.senter_contact_date_text;
    }

    public final CircleImageView getSenter_contact_image() {
        return this.senter_contact_image;
    }

    public final TextView getSenter_contact_name() {
        return this.senter_contact_name;
    }

    public final TextView getSenter_contact_number() {
        return this.senter_contact_number;
    }

    public final ImageView getSenter_contact_tick_icon() {
        return this.senter_contact_tick_icon;
    }

    public final TextView getTvDateLbl() {
        return this.tvDateLbl;
    }

    public final void setContact_send_layout(RelativeLayout relativeLayout) {
        this.contact_send_layout = relativeLayout;
    }

    /**
     * Rejects null, so a value set through here passes the getter's check.
     */
    public final void setFeedsFragment2(FeedsFragment feedsFragment) {
        Intrinsics.checkNotNullParameter(feedsFragment, "<set-?>");
        this.feedsFragment2 = feedsFragment;
    }

    public final void setFrame_contact_send(FrameLayout frameLayout) {
        this.frame_contact_send = frameLayout;
    }

    public final void setSenter_contact_date_text(TextView text) {
        this.senter_contact_date_text = text;
    }

    public final void setSenter_contact_image(CircleImageView image) {
        this.senter_contact_image = image;
    }

    public final void setSenter_contact_name(TextView textView) {
        this.senter_contact_name = textView;
    }

    public final void setSenter_contact_number(TextView textView) {
        this.senter_contact_number = textView;
    }

    public final void setSenter_contact_tick_icon(ImageView imageView) {
        this.senter_contact_tick_icon = imageView;
    }

    public final void setTvDateLbl(TextView textView) {
        this.tvDateLbl = textView;
    }
}
