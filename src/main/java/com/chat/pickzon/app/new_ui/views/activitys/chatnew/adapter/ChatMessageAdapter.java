/*
 * Adapts a list of chat messages to a RecyclerView, using a sender bubble for messages whose type
 * is 0 and a receiver bubble for any other type. onCreateViewHolder inflates the layout for the
 * type that getItemViewType picks, and onBindViewHolder fills in the text, the time and the day
 * separator. Sender bubbles also show a delivery tick and report long presses to the listener set
 * through setChatListItemClickListener. Each day separator depends on the message just before it
 * in the same list.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.utils.DateUtils;

import app.chat.model2.ChatMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The constructor stores the caller's list itself, so binding reads whatever that list holds
     * at that moment, and a change to it needs a RecyclerView notify call to show.
     */
    ArrayList<ChatMessage> arrayList = new ArrayList<>();
    private Context context;
    /**
     * Matched against ChatMessage.getMessageType(): 0 selects the sender layout, and every other
     * value falls to ITEM_TYPE_TWO.
     */
    public static final int ITEM_TYPE_ONE = 0;
    public static final int ITEM_TYPE_TWO = 1;
    /**
     * Null until setChatListItemClickListener is called; while it is null, no long-press handler
     * is attached.
     */
    private ChatItemClickListener listener;


    public ChatMessageAdapter(Context context, ArrayList<ChatMessage> arrayList) {

        this.context = context;
        this.arrayList = arrayList;

    }


    /**
     * The separator is shown for the first row when its date parses, and for later rows only when
     * their date is not equal to the previous row's date. For example, two messages whose parsed
     * dates are equal show one label, above the first of them.
     */
    private void configureDateLabel(TextView tvDateLbl, int position) {
        // Holders are recycled, so the label is hidden first; otherwise a label from an earlier
        // binding could stay visible.
        tvDateLbl.setVisibility(View.GONE);

        Date ChatDate = null, previousDate = null;
        String prevTimeStamp = "";

        String timestamp = String.valueOf(arrayList.get(position).getTimeStamp());
        ChatDate = DateUtils.getMessageTStoDate(context, timestamp);

        if (position == 0) {
            if (ChatDate != null) {
                tvDateLbl.setVisibility(View.VISIBLE);
                setDateText(tvDateLbl, ChatDate);
            }
        } else {
            prevTimeStamp = String.valueOf(arrayList.get(position - 1).getTimeStamp());
            previousDate = DateUtils.getMessageTStoDate(context, prevTimeStamp);

            // If either timestamp fails to parse to a Date, no separator is shown for this row.
            if (ChatDate == null || previousDate == null) {
                tvDateLbl.setVisibility(View.GONE);
            } else {
                if (!ChatDate.equals(previousDate)) {
                    tvDateLbl.setVisibility(View.VISIBLE);
                    setDateText(tvDateLbl, ChatDate);
                }
            }
        }
    }

    /**
     * Today's date is computed the same way as the message date, through DateUtils, so equals can
     * match them. A message on that date reads as "today", one on the date DateUtils gives for
     * yesterday reads as "yesterday", and any other date shows as a two-digit day, a short English
     * month name and a four-digit year.
     */
    private void setDateText(TextView tvDateLbl, Date chatDate) {

        Calendar calendar = Calendar.getInstance();

        Date CurrentDate = DateUtils.getDateFormat(calendar.getTimeInMillis());
        Date yesterday = DateUtils.getYesterdayDate(CurrentDate);


        if (chatDate.equals(CurrentDate)) {
            tvDateLbl.setText(R.string.today);
        } else if (chatDate.equals(yesterday)) {
            tvDateLbl.setText(R.string.yesterday);
        } else {
            // The ENGLISH locale keeps the month names the same whatever the device language is.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            String formattedDate = sdf.format(chatDate);
            tvDateLbl.setText(formattedDate);
        }

    }

    /**
     * Only the sender holder gets a handler; receiverHolder is accepted but not used here.
     */
    private void setItemClickListener(final SenderTextViewHolder holder, final ReceiverTextViewHolder receiverHolder, final int position) {


        if (listener != null) {

            if (holder != null) {

                holder.linearSender.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // The position and message id come from the position captured at bind
                        // time, not from the holder's current adapter position.
                        listener.onItemLongClick(holder.itemView, position, ChatMessageAdapter.this.arrayList.get(position).get_id());

                        // Returning false leaves the long press unconsumed, so a click listener on
                        // the same view may still fire when the finger is released.
                        return false;
                    }
                });

            }


        }


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row type is computed again from the message rather than read from the holder, so it
        // relies on the list not changing between create and bind.
        int viewType = getItemViewType(position);
        Log.d("PrintViewtype", String.valueOf(viewType));
        if (viewType == ITEM_TYPE_ONE) {
            SenderTextViewHolder senderTextViewHolder = (SenderTextViewHolder) holder;
            senderTextViewHolder.send_Text_message.setText(arrayList.get(position).getPayload());


            String ts = DateUtils.get12HrTimeFormat(context, String.valueOf(arrayList.get(position).getTimeStamp()));
            // Removes every period from the formatted time; for example, a marker written as
            // "p.m." shows as "pm".
            ts = ts.replace(".", "");

            senderTextViewHolder.sent_text_date_time.setText(ts);

            configureDateLabel(senderTextViewHolder.tvDateLbl, position);

            setItemClickListener(senderTextViewHolder, null, position);
            // Clears the tint first because only status 3 sets one, and a recycled holder would
            // otherwise keep a previous message's tint.
            senderTextViewHolder.sent_text_message_tick_icon.clearColorFilter();
            // Status 1, 2 and 3 each pick their own tick drawable, and 3 is also tinted with
            // colorPrimaryDark through MULTIPLY. Any other value, 0 included, shows the waiting
            // icon.
            switch (arrayList.get(position).getMessageStatus()) {
                case 1:
                    senderTextViewHolder.sent_text_message_tick_icon.setImageResource(R.drawable.msg_status_server_receive);
                    break;
                case 2:
                    senderTextViewHolder.sent_text_message_tick_icon.setImageResource(R.drawable.msg_status_client_received);
                    break;
                case 3:
                    senderTextViewHolder.sent_text_message_tick_icon.setImageResource(R.drawable.msg_status_client_read);
                    senderTextViewHolder.sent_text_message_tick_icon.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);
                    break;
                default:
                    senderTextViewHolder.sent_text_message_tick_icon.setImageResource(R.drawable.msg_status_gray_waiting);
                    break;
            }

        } else if (viewType == ITEM_TYPE_TWO) {

            ReceiverTextViewHolder receiverTextViewHolder = (ReceiverTextViewHolder) holder;
            receiverTextViewHolder.received_Text_message.setText(arrayList.get(position).getPayload());

            setItemClickListener(null, receiverTextViewHolder, position);

            String ts = DateUtils.get12HrTimeFormat(context, String.valueOf(arrayList.get(position).getTimeStamp()));
            ts = ts.replace(".", "");

            receiverTextViewHolder.received_text_date_time.setText(ts);

            configureDateLabel(receiverTextViewHolder.tvDateLbl, position);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_ONE) {
            View view = LayoutInflater.from(context).inflate(R.layout.nlc_sender_text, parent, false);

            return new SenderTextViewHolder(view);
        } else if (viewType == ITEM_TYPE_TWO) {
            View view = LayoutInflater.from(context).inflate(R.layout.nlc_receiver_text, parent, false);
            return new ReceiverTextViewHolder(view);
        }

        // getItemViewType returns only ITEM_TYPE_ONE or ITEM_TYPE_TWO, so this fallback is not
        // reached through it.
        return null;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any message type other than 0, negative values included, is treated as a received
        // message.
        if (arrayList.get(position).getMessageType() == ITEM_TYPE_ONE) {
            return ITEM_TYPE_ONE;
        } else {
            return ITEM_TYPE_TWO;
        }
    }


    /**
     * Caches the views of the sender layout so that binding does not search the view tree again.
     * tvNativeUrl is not looked up here and stays null.
     */
    public final class SenderTextViewHolder extends RecyclerView.ViewHolder {
        TextView send_Text_message;
        TextView sent_text_date_time;
        ImageView sent_text_message_tick_icon;
        TextView tvDateLbl;
        TextView tvNativeUrl;
        LinearLayout linearSender;

        public SenderTextViewHolder(View itemView) {
            super(itemView);
            this.send_Text_message = itemView.findViewById(R.id.send_Text_message);
            this.sent_text_date_time = itemView.findViewById(R.id.sent_text_date_time);
            this.sent_text_message_tick_icon = itemView.findViewById(R.id.sent_text_message_tick_icon);
            this.tvDateLbl = itemView.findViewById(R.id.tvDateLbl);
            this.linearSender = itemView.findViewById(R.id.linearSender);
        }


    }


    /**
     * Caches the received-message views. imgButton is not looked up and stays null.
     */
    public final class ReceiverTextViewHolder extends RecyclerView.ViewHolder {
        TextView received_Text_message;
        TextView received_text_date_time;
        TextView tvDateLbl;
        ImageView imgButton;

        public ReceiverTextViewHolder(View itemView) {
            super(itemView);
            this.received_Text_message = itemView.findViewById(R.id.received_Text_message);
            this.received_text_date_time = itemView.findViewById(R.id.received_text_date_time);
            this.tvDateLbl = itemView.findViewById(R.id.tvDateLbl);
        }

    }


    // By using this method implement the item click interface method in Recycler Adapter
    public void setChatListItemClickListener(ChatItemClickListener listener) {
        // Replacing the listener affects only rows bound after this call; rows already bound keep
        // the handler that captured the old field value through the adapter.
        this.listener = listener;
    }

    // click listener interface
    public interface ChatItemClickListener {
        void onItemClick(View view, int pos);

        void onItemLongClick(View view, int pos, String msgId);
    }


}
